package com.dratedor.ConfigChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.GameClient;

/** The later-Forge part: its config as the client loads it, and its popup panel. */
class ConfigCheckerTest {

	@Test
	void clientWritesTheConfigAndReadsEditsPuttingBackValuesOutOfRange() throws Exception {
		Path file = Paths.get("config/concheckrmd-client.toml");
		// Deleting the file first makes the run write every default.
		Files.deleteIfExists(file);
		GameClient.run("com.dratedor.ConfigChecker.Main");
		String written = Files.readString(file);
		// Counts the lines that open with "[", which are the section headers of the TOML file.
		assertEquals(8, written.lines().filter(line -> line.startsWith("[")).count());
		assertTrue(written.contains("\t#The maximum amount of time the game will be allowed to spend booting. (IN SECONDS)\n\t\"#1) Launch Timeout (IN SECONDS)\" = 30\n"));
		assertTrue(written.contains("\"#3) Greeting Message Color\" = \"Purple\""));

		// The first of the two recommendations, under "RAM Recommended for Game to Start".
		String ram = "\"#1) Ram Recommended (IN MB)\" = ";
		// replaceFirst changes only the first 2048 recommendation, so the second one stays at
		// 2048; the timeout of 2 and Pink are values the load should reject.
		Files.writeString(file, written.replaceFirst(Pattern.quote(ram + 2048), ram + 4096)
				.replace("\"#1) Launch Timeout (IN SECONDS)\" = 30", "\"#1) Launch Timeout (IN SECONDS)\" = 2")
				.replace("\"Purple\"", "\"Pink\""));
		GameClient.run("com.dratedor.ConfigChecker.Main");
		// The valid edit is read, while the rejected timeout and colour come back as 30 and
		// Purple, and the file is rewritten with 30.
		assertEquals(4096, ModConfigManager.ramlaunch.launchrecommendedraminmb.get());
		assertEquals(2048, ModConfigManager.ramgame.chatrecommendedraminmb.get());
		assertEquals(30, ModConfigManager.launchtimeout.launchtimeoutinseconds.get());
		assertEquals(ModConfigManager.TextFormattingColor.Purple, ModConfigManager.customg.greetingmessagecolor.get());
		assertTrue(Files.readString(file).contains("\"#1) Launch Timeout (IN SECONDS)\" = 30"));
	}

	@Test
	void panelsShowTheirButtonsAndReturnTheIndexClicked() throws Exception {
		MessageClass warning = new MessageClass();
		// On the warning popup, Close Game is the second button, so the call returns index 1.
		assertEquals(1, clicked("Close Game", () -> warning.PopulateMessage(new JFrame(), "Low memory", "Text", "1.0 GB", "2.0 GB", 0)));
		assertTrue(warning.currentMemory.isVisible());
		assertEquals("Recommended:", warning.recommendedLabel.getText());
		assertNotNull(warning.imageLabel.getIcon());

		MessageClass error = new MessageClass();
		assertEquals(0, clicked("Close Game", () -> error.PopulateMessage(new JFrame(), "No memory", "Text", "1.0 GB", "2.0 GB", 1)));
		assertEquals("Required:", error.recommendedLabel.getText());

		MessageClass information = new MessageClass();
		// Empty memory strings hide both memory labels and the current-memory row.
		assertEquals(0, clicked("Continue", () -> information.PopulateMessage(new JFrame(), "Hello", "Text", "", "", 2)));
		assertFalse(information.currentMemory.isVisible() || information.currentLabel.isVisible() || information.recommendedLabel.isVisible());
		assertEquals(List.of("Modpack Configuration Checker - Warning [Continue, Close Game]", "Modpack Configuration Checker - Error [Close Game]",
				"Modpack Configuration Checker - Information [Continue]"), shown);
	}

	/** Each popup answered: its title and buttons. */
	private final List<String> shown = new ArrayList<>();

	/** Clicks the button on the popup that the call shows, and returns what the call returns. */
	private int clicked(String button, Callable<Integer> call) throws Exception {
		Thread user = new Thread(() -> {
			try {
				JDialog dialog = null;
				// Polls every 50 ms until some JDialog is showing.
				while (dialog == null) {
					Thread.sleep(50);
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							dialog = (JDialog) window;
						}
					}
				}
				// JOptionPane resets a choice made before it has handled being shown.
				Thread.sleep(300);
				List<AbstractButton> buttons = new ArrayList<>();
				findButtons(dialog, buttons);
				shown.add(dialog.getTitle() + " " + buttons.stream().map(AbstractButton::getText).toList());
				// doClick runs on the event thread, as Swing components require.
				buttons.stream().filter(b -> b.getText().equals(button)).forEach(b -> SwingUtilities.invokeLater(b::doClick));
			} catch (InterruptedException e) {
				// An interrupt during a sleep ends the thread with this exception instead of
				// leaving it polling.
				throw new IllegalStateException(e);
			}
		});
		user.start();
		// The panel runs on this thread, and its result comes back once the click closes the
		// popup.
		return call.call();
	}

	/**
	 * Hidden components and everything inside them are skipped, and a button's own children are
	 * not searched.
	 */
	private static void findButtons(Container container, List<AbstractButton> buttons) {
		for (Component c : container.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			if (c instanceof AbstractButton) {
				buttons.add((AbstractButton) c);
			} else if (c instanceof Container) {
				findButtons((Container) c, buttons);
			}
		}
	}
}
