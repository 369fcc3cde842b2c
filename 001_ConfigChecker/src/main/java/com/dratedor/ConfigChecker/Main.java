/*
 * Runs the modpack's start-up checks during Forge pre-initialization on the client. preInit first
 * loads the settings file into the shared ModData.config object. It then runs the memory,
 * approved-mod, webpage and message checks in a fixed order, and some of them show a Swing popup
 * and call System.exit. gameLaunchTimeout leaves a timer pending that exits the game unless
 * ModData.gameBooting is cleared first, and EventManager, registered at the end, clears it when
 * the main menu opens. Every check method reads ModData.config, so it must be filled before any of
 * them runs.
 */
package com.dratedor.ConfigChecker;

import com.dratedor.ConfigChecker.components.ApprovedModChecker;
import com.dratedor.ConfigChecker.components.EventManager;
import com.dratedor.ConfigChecker.config.MCCConfigScreen;
import com.dratedor.ConfigChecker.util.ModData;
import com.dratedor.ConfigChecker.util.PopupMessage;
import com.dratedor.ConfigChecker.util.TagHandler;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * All mod metadata comes from ModData constants; FML creates one instance of this class and calls
 * its annotated event handlers.
 */
@Mod(modid = ModData.MODID, name = ModData.NAME, version = ModData.VERSION, acceptedMinecraftVersions = ModData.ACCEPTED_VERSIONS, dependencies = ModData.DEPENDENCIES)
public class Main {

    /**
     * Location of the settings file that preInit reads and writes back; after the first run it
     * holds every entry with its default.
     */
    public String configlocation = "config/concheckrmd.cfg";

    /**
     * FML strips this client-only method on a dedicated server, so none of the popups, browser
     * calls or exits below happen there.
     */
    @SideOnly(Side.CLIENT)
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {

        // The path is relative to the game's working directory.
        Configuration config = new Configuration(new File(configlocation));

        // Stored values are read before the get calls below; each get adds a missing entry with
        // its default, so an absent or partial file still gives a full set of settings.
        config.load();

        // A fresh settings object replaces any earlier one; every check below and the event
        // handlers read this shared instance.
        ModData.config = new MCCConfigScreen();

        // get(category, key, default) returns the stored value or the default; getInt falls back
        // to the default when the stored text is not a number.
        ModData.config.ramRecommendedAtStart.ramRecommendedInMB = config.get("RAM Recommendation", "1. Ram Recommended (IN MB)", 2048).getInt();
        ModData.config.ramRecommendedAtStart.enabled = config.get("RAM Recommendation", "2. Check RAM meets recommendation?", true).getBoolean();
        ModData.config.ramRecommendedAtStart.topmost = config.get("RAM Recommendation", "3. Display message box on top of all other windows?", true).getBoolean();
        ModData.config.ramRecommendedAtStart.useCustomMessage = config.get("RAM Recommendation", "4. Display custom text in message box if RAM recommendations not met?", false).getBoolean();
        // getString takes the key first and the category second, the reverse of get, followed by
        // the default and the comment written to the file.
        ModData.config.ramRecommendedAtStart.message = config.getString("5. Custom recommendation text", "RAM Recommendation", "You should assign more RAM to experience better performance.", "Enter custom text to be shown if RAM recommendation not met. Will only display if 'Display custom text in message box if RAM recommendation not met?' equals true");

        ModData.config.ramRecommendedChatMessage.enabled = config.get("RAM Recommendation", "6. Show warning in game chat if RAM recommendation not met?", true).getBoolean();
        // Reads the same category and key as the start-up recommendation, so the popup and chat
        // checks use one configured number.
        ModData.config.ramRecommendedChatMessage.ramRecommendedInMB = config.get("RAM Recommendation", "1. Ram Recommended (IN MB)", 2048).getInt();
        ModData.config.ramRecommendedChatMessage.useCustomMessage = config.get("RAM Recommendation", "7. Customise game chat RAM recommendation message?", false).getBoolean();
        ModData.config.ramRecommendedChatMessage.message = config.getString("8. Custom chat message", "RAM Recommendation", "[WARNING] You should assign more RAM to experience better performance.", "Enter custom text to be shown in game chat if RAM recommendation not met. Will only display if 'Set custom message for RAM recommendation when joining a world?' equals true");

        ModData.config.ramRequired.ramRequiredInMB = config.get("RAM Requirement", "1. Ram Required (IN MB)", 1024).getInt();
        // Off by default, unlike the recommendation, because a failed requirement always exits the
        // game.
        ModData.config.ramRequired.enabled = config.get("RAM Requirement", "2. Check RAM meets requirement?", false).getBoolean();
        ModData.config.ramRequired.topmost = config.get("RAM Requirement", "3. Display message box on top of all other windows?", true).getBoolean();
        ModData.config.ramRequired.useCustomMessage = config.get("RAM Requirement", "4. Display custom text in message box if RAM requirement not met?", false).getBoolean();
        ModData.config.ramRequired.message = config.getString("5. Custom requirement text", "RAM Requirement", "You need more RAM.", "Enter custom text to be shown if RAM requirement not met. Will only display if 'Display custom text in message box if RAM requirement not met?' equals true");

        ModData.config.chatGreetingMessage.enabled = config.get("Custom Greeting Message", "1. Display custom greeting message when joining a world?", true).getBoolean();
        ModData.config.chatGreetingMessage.message = config.getString("2. Custom greeting message text", "Custom Greeting Message", "Thank you for installing Modpack Configuration Checker! Please configure this greeting message from within the mod configuration.", "A message that will be displayed in chat when a game is loaded. Will only display if 'Display custom greeting message when joining a world?' equals true");

        ModData.config.displayWebpage.url = config.getString("2. URL to webpage", "Display Webpage", "http://minecraft.curseforge.com/projects/config-checker", "Enter URL to be launched. Will only display if 'Open web browser to URL when game loads?' equals true");
        ModData.config.displayWebpage.enabled = config.get("Display Webpage", "1. Open web browser to URL when game loads?", false).getBoolean();

        ModData.config.eachStartMessageBox.message = config.getString("3. Custom Messagebox text", "Custom Messagebox", "Hello. Welcome to my modpack!", "Enter popup text. Will only display if 'Show custom messagebox when game loads?' equals true");
        ModData.config.eachStartMessageBox.enabled = config.get("Custom Messagebox", "1. Show custom messagebox when game loads?", false).getBoolean();
        ModData.config.eachStartMessageBox.topmost = config.get("Custom Messagebox", "2. Display message box on top of all other windows?", true).getBoolean();

        ModData.config.firstStartMessageBox.message = config.getString("3. First launch Messagebox text", "First Launch Messagebox", "Hello. Welcome to my modpack!", "Enter popup text. Will only display if 'Show messagebox the first time the game loads?' equals true");
        ModData.config.firstStartMessageBox.enabled = config.get("First Launch Messagebox", "1. Show messagebox the first time the game loads?", false).getBoolean();
        ModData.config.firstStartMessageBox.topmost = config.get("First Launch Messagebox", "2. Display message box on top of all other windows?", true).getBoolean();

        // Stored in seconds; gameLaunchTimeout converts it to milliseconds, so the default 60
        // becomes a 60,000 ms delay.
        ModData.config.gameLaunchTimeout.timeoutInSeconds = config.get("Game Launch Timeout", "1. Launch timeout (IN SECONDS)", 60).getInt();
        ModData.config.gameLaunchTimeout.enabled = config.get("Game Launch Timeout", "2. Close game if it takes too long to launch?", false).getBoolean();
        ModData.config.gameLaunchTimeout.topmost = config.get("Game Launch Timeout", "3. Display message box on top of all other windows?", true).getBoolean();
        ModData.config.gameLaunchTimeout.useCustomMessage = config.get("Game Launch Timeout", "4. Display custom text in message box if game takes too long to launch?", false).getBoolean();
        ModData.config.gameLaunchTimeout.message = config.getString("5. Custom timeout text", "Game Launch Timeout", "The game has taken too long to start this modpack. This is probably due to insufficient system resources. The game will now close.", "Enter custom text to be shown if the game takes too long to launch. Will only display if 'Display custom text in message box if game takes too long to launch?' equals true");

        // The version value is read and dropped; the call only makes sure the entry is present
        // when the file is saved.
        config.get("Version Setting", "Config Version", 1).getInt();

        // Writes the file back so entries added by the calls above are stored for the next launch.
        config.save();

        TagHandler.registerTags();

        // The required checks run first because they always exit when they fail. A user who cannot
        // continue never sees the softer recommendation, webpage or message. The timeout is armed
        // after the other start-up dialogs.
        ramRequiredAtStart();
        // Exits the game if a file in the mods folder is missing from an approved list, when such
        // a list file exists.
        ApprovedModChecker.StartChecks();
        ramRecommendedAtStart();
        displayWebpageAtStart();
        displayMessageAtStart();
        gameLaunchTimeout();

        // Registered after the checks; its main-menu handler clears ModData.gameBooting, which is
        // what keeps the pending timeout from closing the game.
        EventManager.registerClientEvents();
    }

    /**
     * Arms a one-shot timer that closes the game if the main menu has not opened within the
     * configured time.
     */
    public static void gameLaunchTimeout() {

        if (!ModData.config.gameLaunchTimeout.enabled) {
            return;
        }

        // Set before scheduling so the task sees true unless the main-menu handler clears it
        // first; once cleared, the task does nothing when it fires.
        ModData.gameBooting = true;
        Timer timer = new Timer();
        final JFrame jf = new JFrame();

        // For example 90 seconds gives 90,000 ms; a negative setting gives a negative delay, which
        // Timer.schedule rejects with IllegalArgumentException.
        long maximumLaunchTime = TimeUnit.SECONDS.toMillis(ModData.config.gameLaunchTimeout.timeoutInSeconds);


        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Read when the delay ends, on the timer's own thread, not when the task was
                // scheduled.
                if (ModData.gameBooting) {

                    if (ModData.config.gameLaunchTimeout.topmost) {
                        jf.setAlwaysOnTop(true);
                    }

                    if (ModData.config.gameLaunchTimeout.useCustomMessage) {
                        new PopupMessage().PopulateMessage(jf, "Message from Modpack Author", ModData.config.gameLaunchTimeout.message, 1);
                    } else {
                        new PopupMessage().PopulateMessage(jf, "Message from Modpack Author", "Modpack Configuration Checker has detected that the game has taken too long to start.\r\n\r\nThis may be due to this computer not being powerful enough to run this modpack, or the game may not be configured correctly.\r\n\r\nPlease contact the modpack author for assistance.", 1);
                    }

                    // Ends the whole process, including the partly started game.
                    System.exit(0);
                }
            }

        }, maximumLaunchTime);
    }

    /**
     * Opens the configured URL in the system browser. An IOException or an invalid URL is printed
     * and shown in an always-on-top error box, and start-up continues.
     */
    public static void displayWebpageAtStart() {

        if (!ModData.config.displayWebpage.enabled) {
            return;
        }

        Desktop desktop = Desktop.getDesktop();
        try {
            if (ModData.config.displayWebpage.url.startsWith("http")) {
                desktop.browse(URI.create(ModData.config.displayWebpage.url));
            } else {
                desktop.browse(URI.create("http://" + ModData.config.displayWebpage.url));
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();

            final JFrame jf = new JFrame();
            jf.setAlwaysOnTop(true);
            JOptionPane.showMessageDialog(jf, "Error opening webpage. The error is: " + e.getMessage(), "Error Opening Webpage", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Shows the every-launch message box when enabled, passing empty strings where the memory
     * checks pass memory sizes.
     */
    public static void displayMessageAtStart() {

        if (!ModData.config.eachStartMessageBox.enabled) {
            return;
        }

        final JFrame jf = new JFrame();

        if (ModData.config.eachStartMessageBox.topmost) {
            jf.setAlwaysOnTop(true);
        }

        new PopupMessage().PopulateMessage(jf, "Message from Modpack Author", ModData.config.eachStartMessageBox.message, "", "", 2);

    }

    /**
     * Warns when the JVM's maximum heap is below the recommended size and lets the dialog result
     * decide whether start-up goes on.
     */
    public static void ramRecommendedAtStart() {

        if (!ModData.config.ramRecommendedAtStart.enabled) {
            return;
        }

        // maxMemory is in bytes and the two integer divisions truncate to whole MB, so
        // 2,040,000,000 bytes gives 1,945 MB, below the default 2,048.
        int currentMemory = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 1024);

        // Equal counts pass, so a heap of exactly the recommended MB shows nothing.
        if (ModData.config.ramRecommendedAtStart.ramRecommendedInMB <= currentMemory) {
            return;
        }

        // The long factor keeps the byte conversion below from overflowing int: 2,048 MB becomes
        // 2,097,152 KB and then 2,147,483,648 bytes, one more than Integer.MAX_VALUE.
        long ramRecommendedInKB = ModData.config.ramRecommendedAtStart.ramRecommendedInMB * 1024L;

        final JFrame jf = new JFrame();

        if (ModData.config.ramRecommendedAtStart.topmost) {
            jf.setAlwaysOnTop(true);
        }

        int dialogResult;

        if (ModData.config.ramRecommendedAtStart.useCustomMessage) {
            dialogResult = new PopupMessage().PopulateMessage(jf, "A Problem was Detected while Launching the Game", ModData.config.ramRecommendedAtStart.message, ModData.humanReadableByteCount(Runtime.getRuntime().maxMemory(), true), ModData.humanReadableByteCount(ramRecommendedInKB * 1024, true), 0);
        } else {
            dialogResult = new PopupMessage().PopulateMessage(jf, "A Problem was Detected while Launching the Game", "Modpack Configuration Checker has detected that you have not assigned the recommended amount of memory to this modpack.\r\n\r\nNot meeting the memory requirements can result in degraded performance, resulting in freezing and crashes.\r\n\r\nIt is recommended that you exit the game and assign more memory to this modpack now.", ModData.humanReadableByteCount(Runtime.getRuntime().maxMemory(), true), ModData.humanReadableByteCount(ramRecommendedInKB * 1024, true), 0);
        }

        // Only a result of 1 closes the game; any other result lets start-up continue.
        if (dialogResult == 1) {
            System.exit(0);
        }
    }

    /**
     * Uses the same memory test as the recommendation, but a shortfall always ends in the popup
     * and System.exit with no choice to continue.
     */
    public static void ramRequiredAtStart() {

        if (!ModData.config.ramRequired.enabled) {
            return;
        }

        int currentMemory = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 1024);

        // Equal counts pass here too; the default requirement is 1,024 MB.
        if (ModData.config.ramRequired.ramRequiredInMB <= currentMemory) {
            return;
        }

        long ramRequiredInKB = ModData.config.ramRequired.ramRequiredInMB * 1024L;

        final JFrame jf = new JFrame();

        if (ModData.config.ramRequired.topmost) {
            jf.setAlwaysOnTop(true);
        }

        if (ModData.config.ramRequired.useCustomMessage) {
            new PopupMessage().PopulateMessage(jf, "A Problem was Detected while Launching the Game", ModData.config.ramRequired.message, ModData.humanReadableByteCount(Runtime.getRuntime().maxMemory(), true), ModData.humanReadableByteCount(ramRequiredInKB * 1024, true), 1);
        } else {
            new PopupMessage().PopulateMessage(jf, "A Problem was Detected while Launching the Game", "Modpack Configuration Checker has detected that you have not assigned the required amount of memory to this modpack.\r\n\r\nNot meeting the memory requirements will result in poor performance, resulting in freezing and crashes.\r\n\r\nTo play this modpack you must exit the game and assign more memory to this modpack now.", ModData.humanReadableByteCount(Runtime.getRuntime().maxMemory(), true), ModData.humanReadableByteCount(ramRequiredInKB * 1024, true), 1);
        }

        // Runs after the popup whatever it returns, so a failed requirement never lets start-up
        // continue.
        System.exit(0);
    }
}
