/*
 * Enforces an approved-mods list at start-up. StartChecks looks in four fixed places in order and
 * uses only the first file it finds; the two .locked variants hold the list Base64-encoded. The
 * decoded lines fill the shared allowedMods list, which GetMods then checks against each file name
 * in the mods folder. When none of the four files exists, nothing is checked and start-up
 * continues.
 */
package com.dratedor.ConfigChecker.components;

import com.dratedor.ConfigChecker.util.PopupMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.swing.JFrame;

/**
 * Compares every file in the mods folder against an approved list. It exits on the first file not
 * listed, or on any error while reading the list.
 */
public class ApprovedModChecker {


    /**
     * Filled by StartChecks before GetMods reads it, one entry per line of the list file, matched
     * by exact, case-sensitive file name.
     */
    static List<String> allowedMods;

    static String[] fileExtentions = {".jar", ".zip", ".litemod"};

    public static void StartChecks() {

        try {
            if (new File("approvedmods.locked").exists()) {
                String content = new String(Files.readAllBytes(Paths.get("approvedmods.locked")));
                // A .locked file must hold one Base64 block without line breaks, since the basic
                // decoder rejects characters outside its alphabet; the decoded text is then split
                // on LF or CRLF.
                allowedMods = Arrays.asList(decodeString(content).split("\\r?\\n"));
                GetMods();
            } else if (new File("approvedmods").exists()) {
                String content = new String(Files.readAllBytes(Paths.get("approvedmods")));
                // The plain list is split the same way, so a trailing space on a line keeps that
                // name from matching.
                allowedMods = Arrays.asList(content.split("\\r?\\n"));
                GetMods();
            } else if (new File("config//MCC Extras//approvedmods.locked").exists()) {
                String content = new String(Files.readAllBytes(Paths.get("config//MCC Extras//approvedmods.locked")));
                allowedMods = Arrays.asList(decodeString(content).split("\\r?\\n"));
                GetMods();
            } else if (new File("config//MCC Extras//approvedmods").exists()) {
                String content = new String(Files.readAllBytes(Paths.get("config//MCC Extras//approvedmods")));
                allowedMods = Arrays.asList(content.split("\\r?\\n"));
                GetMods();
            }
        } catch (IllegalArgumentException ex) {
            JFrame jf = new JFrame();
            jf.setAlwaysOnTop(true);
            new PopupMessage().PopulateMessage(jf, "A Problem was Detected while Launching the Game", "Modpack Configuration Checker has detected that the modpacks approved mods file has been tampered with and is now invalid.\r\n\r\nPlease restore this file to it's unmodified state or contact the modpack author for assistance.", "", "", 1);

            System.exit(0);
        } catch (Exception e) {
            JFrame jf = new JFrame();
            jf.setAlwaysOnTop(true);
            new PopupMessage().PopulateMessage(jf, "A Problem was Detected while Launching the Game", "Modpack Configuration Checker has encountered an error while checking the modpacks approved mod list.\r\n\r\nThe game is unable to launch without passing this check. Please contact the modpack author for assistance.\r\n\r\nError Message: " + e.getMessage(), "", "", 1);

            System.exit(0);
        }
    }

    private static String encodeString(String input) {
        return Base64.getEncoder().encodeToString(input.getBytes());
    }

    private static String decodeString(String input) {
        return new String(Base64.getDecoder().decode(input));
    }

    /**
     * listFiles gives no fixed order, so when several files are unlisted, which one gets named can
     * differ between runs.
     */
    private static void GetMods() {

        // listFiles returns null if mods is absent or not a directory. requireNonNull turns that
        // into an exception, so StartChecks reports it and exits. Subdirectories are skipped.
        for (File file : Objects.requireNonNull(new File("mods").listFiles())) {
            if (!file.isDirectory()) {

                // Only the bare file name is compared, not the path, so list entries must be plain
                // names as they appear in mods.
                if (allowedMods.contains(file.getName())) {
                    System.out.println("[APPROVED] " + file.getName());
                } else {
                    InvalidModFound(file.getName());
                    System.out.println("[REJECTED] " + file.getName());
                }

            }
        }
    }

    private static void InvalidModFound(String name) {
        JFrame jf = new JFrame();
        jf.setAlwaysOnTop(true);
        new PopupMessage().PopulateMessage(jf, "A Problem was Detected while Launching the Game", "Modpack Configuration Checker has detected that the following mod is not approved by the modpack author.\r\n\r\nPlease delete this mod or contact the modpack author for assistance.\r\n\r\nRejected Mod: " + name, "", "", 1);

        System.exit(0);
    }
}
