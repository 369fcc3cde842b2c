package com.dratedor.ConfigChecker;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import standin.GameClient;

/**
 * Starts the mod in the stand-in client, in the game folder that is the tests' working directory.
 * It answers the popups as a user would and catches System.exit.
 */
public class Game {

    /** What each answered popup showed: its title, texts and buttons, one string a popup. */
    public static final List<String> popups = new ArrayList<>();
    /**
     * Set when the mod calls System.exit, and read by the tests; null after a start means the mod
     * did not exit.
     */
    public static volatile Integer exitStatus;
    /**
     * Dialogs already answered, so one still showing is not answered twice; it is never cleared.
     */
    private static final Set<Window> answered = new HashSet<>();
    private static Thread answering;

    static {
        // Since Java 18, setSecurityManager throws unless the JVM runs with
        // -Djava.security.manager=allow. The empty checkPermission lets every other action
        // through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The caller of System.exit: the mod's exits are caught, the test runner's are not.
                // An Error, so that the mod's own catch blocks go on as if the game had ended.
                if (new Throwable().getStackTrace()[3].getClassName().startsWith("com.dratedor.ConfigChecker")) {
                    exitStatus = status;
                    throw new Error("System.exit(" + status + ")");
                }
            }
        });
    }

    /** Empties the game folder. */
    public static void clean() throws IOException {
        // The working directory; the folder itself is kept and only its contents go.
        Path folder = Paths.get("").toAbsolutePath();
        try (Stream<Path> files = Files.walk(folder)) {
            // Reverse order lists children before their parents, so each folder is empty when it
            // is deleted. A failed delete is ignored.
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(folder)).forEach(p -> p.toFile().delete());
        }
        popups.clear();
        // Ends a thread still waiting from the last test, so it cannot answer this test's popups.
        if (answering != null) {
            answering.interrupt();
        }
    }

    /** Writes config/concheckrmd.cfg with the given category, key, value triples; start-up adds the rest. */
    public static void config(Object... categoryKeyValue) throws IOException {
        StringBuilder toml = new StringBuilder();
        // Arguments must come in threes, or the last read runs past the array. ("A", "k", 1) gives
        // "A"."k" = 1, and only Strings get quotes.
        for (int i = 0; i < categoryKeyValue.length; i += 3) {
            Object value = categoryKeyValue[i + 2];
            toml.append(String.format("\"%s\".\"%s\" = %s%n", categoryKeyValue[i], categoryKeyValue[i + 1], value instanceof String ? "\"" + value + "\"" : value));
        }
        Files.createDirectories(Paths.get("config"));
        // Replaces the whole file.
        Files.writeString(Paths.get("config/concheckrmd.cfg"), toml);
    }

    /** Not a button: the user closes the popup's window instead. */
    public static final String CLOSE_WINDOW = "close the window";

    /** Clicks the named buttons on the next popups, one a popup, in the order they show. */
    public static void answer(String... buttons) {
        answering = new Thread(() -> {
            for (String button : buttons) {
                JDialog dialog = nextDialog();
                List<String> texts = new ArrayList<>();
                texts.add(dialog.getTitle());
                List<AbstractButton> clickable = new ArrayList<>();
                collect(dialog, texts, clickable);
                popups.add(String.join("\n", texts));
                // Clicks happen on the event thread. A text that no button shows, such as
                // CLOSE_WINDOW, disposes the dialog.
                clickable.stream().filter(b -> b.getText().equals(button)).findFirst()
                        .ifPresentOrElse(b -> SwingUtilities.invokeLater(b::doClick), () -> SwingUtilities.invokeLater(dialog::dispose));
            }
        });
        // Daemon, so a thread waiting for a popup that never comes does not keep the JVM running.
        answering.setDaemon(true);
        answering.start();
    }

    private static JDialog nextDialog() {
        while (true) {
            for (Window window : Window.getWindows()) {
                // add is false for a window already answered.
                if (window instanceof JDialog && window.isShowing() && answered.add(window)) {
                    // Gives JOptionPane time to handle its own componentShown, which resets a choice made sooner.
                    pause(300);
                    return (JDialog) window;
                }
            }
            // Polls every 50 ms with no limit; only an interrupt ends the wait.
            pause(50);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interrupt into an exception that ends the answering thread.
            throw new IllegalStateException(e);
        }
    }

    private static void collect(Container container, List<String> texts, List<AbstractButton> buttons) {
        for (Component c : container.getComponents()) {
            // Hidden parts, such as a popup's hidden memory rows, are left out of the text.
            if (!c.isVisible()) {
                continue;
            }
            if (c instanceof AbstractButton) {
                buttons.add((AbstractButton) c);
                texts.add("[" + ((AbstractButton) c).getText() + "]");
            } else if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof JTextComponent) {
                texts.add(((JTextComponent) c).getText());
            }
            // Every Swing component is a Container, so buttons and labels are searched as well.
            if (c instanceof Container) {
                collect((Container) c, texts, buttons);
            }
        }
    }

    /**
     * Runs the client with the given loading time and returns what it printed. Waits for the
     * popups that answer() was given.
     */
    public static String start(long loadingMillis) throws Exception {
        // Clears the exit of an earlier start.
        exitStatus = null;
        String printed = printedBy(() -> {
            try {
                GameClient.run("com.dratedor.ConfigChecker.Main", loadingMillis);
            } catch (Exception e) {
                // After a caught exit, the failure is taken as the game ending, not as a test
                // error.
                if (exitStatus == null) {
                    throw e;
                }
            }
        });
        if (answering != null) {
            // Waits up to 10 s for the remaining popups, then gives up any still awaited.
            answering.join(10000);
            answering.interrupt();
            answering = null;
        }
        return printed;
    }

    /** Returns what the step printed. */
    public static String printedBy(Step step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush, so each line reaches the buffer as it is printed.
        System.setOut(new PrintStream(printed, true));
        try {
            step.run();
        } finally {
            // Restored even when the step throws; its output is then neither echoed nor returned.
            System.setOut(out);
        }
        // Echoed to the real output so the test log still shows it.
        out.print(printed);
        return printed.toString();
    }

    public interface Step {
        void run() throws Exception;
    }
}
