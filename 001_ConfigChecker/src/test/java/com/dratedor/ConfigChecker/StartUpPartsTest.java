package com.dratedor.ConfigChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dratedor.ConfigChecker.components.FirstLaunchMessageHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The launch timeout, first-launch message, approved mods and webpage, each run from the stand-in client. */
class StartUpPartsTest {

    @BeforeEach
    void newGameFolder() throws Exception {
        // Deletes everything under the working directory, clears the popup list and interrupts a
        // leftover answering thread, so each test begins as a first launch with nothing recorded.
        Game.clean();
    }

    @Test
    void launchTimeoutClosesAGameThatLoadsTooLong() throws Exception {
        // The timeout is 1 second and closing is on, so a start whose loading takes 2500 ms passes
        // it, shows the popup, and Close Game ends with exit status 0.
        Game.config("Game Launch Timeout", "2. Close game if it takes too long to launch?", true, "Game Launch Timeout", "1. Launch timeout (IN SECONDS)", 1);
        Game.answer("Close Game");
        Game.start(2500);
        assertEquals(0, Game.exitStatus);
        assertTrue(Game.popups.get(0).contains("the game has taken too long to start"));

        // A start with no loading time ends well inside the second; the 1500 ms sleep lets a late
        // timeout fire if it were still armed, and the popup count staying at 1 shows it did not.
        Game.start(0);
        Thread.sleep(1500);
        assertNull(Game.exitStatus);
        assertEquals(1, Game.popups.size());
    }

    @Test
    void firstLaunchMessageShowsOnceUntilForcedOrReset() throws Exception {
        Game.config("First Launch Messagebox", "1. Show messagebox the first time the game loads?", true, "First Launch Messagebox", "3. First launch Messagebox text", "Read me");
        Game.answer("Continue");
        Game.start(0);
        assertTrue(Game.popups.get(0).contains("First Launch Message\n\nRead me"));
        // The first start leaves .gamelaunched in the folder, and the second start shows no popup,
        // which is why no answer() comes before it.
        assertTrue(Files.exists(Paths.get(".gamelaunched")));
        Game.start(0);
        assertEquals(1, Game.popups.size());

        // This marker file makes the message show again even though .gamelaunched is present, and
        // that start deletes it.
        Path force = Paths.get("config/MCC Extras/.forcefirstlaunchmessage");
        Files.createDirectories(force.getParent());
        Files.createFile(force);
        Game.answer("Continue");
        Game.start(0);
        assertEquals(2, Game.popups.size());
        assertFalse(Files.exists(force));

        // The test expects true from the first reset and false from the repeat; the next start
        // then shows the message again, bringing the total to three.
        assertTrue(FirstLaunchMessageHandler.ResetFirstStart());
        assertFalse(FirstLaunchMessageHandler.ResetFirstStart());
        Game.answer("Continue");
        Game.start(0);
        assertEquals(3, Game.popups.size());
    }

    @Test
    void onlyListedModsPass() throws Exception {
        // The locked list holds a.jar and b.jar, Base64-encoded; b.litemod is not on it, so a
        // rejection popup names it and Close Game exits with 0, and the subfolder does not appear
        // on the last line before the button.
        Files.createDirectories(Paths.get("mods/folder"));
        Files.createFile(Paths.get("mods/a.jar"));
        Files.createFile(Paths.get("mods/b.litemod"));
        Files.createDirectories(Paths.get("config/MCC Extras"));
        Files.writeString(Paths.get("config/MCC Extras/approvedmods.locked"), Base64.getEncoder().encodeToString("a.jar\nb.jar".getBytes()));
        Game.answer("Close Game");
        Game.start(0);
        assertEquals(0, Game.exitStatus);
        assertTrue(Game.popups.get(0).endsWith("Rejected Mod: b.litemod\n[Close Game]"));

        // a.jar ends in CRLF here, so this start passes only if the carriage return does not stay
        // on the name; the locked list under config/MCC Extras is still there, yet b.litemod is
        // approved, so this plain list at the folder root is the one applied.
        Files.writeString(Paths.get("approvedmods"), "a.jar\r\nb.litemod\n");
        assertTrue(Game.start(0).contains("[APPROVED] b.litemod"));
        assertNull(Game.exitStatus);
    }

    @Test
    void anUnreadableModListStopsTheGame() throws Exception {
        // A locked list at the folder root whose text is not valid Base64 gives the tampering
        // popup.
        Files.writeString(Paths.get("approvedmods.locked"), "not Base64!");
        Game.answer("Close Game");
        Game.start(0);
        assertTrue(Game.popups.get(0).contains("approved mods file has been tampered with"));

        // No mods folder has been made in this test; with the locked list removed, a plain list
        // leads to the error popup, which is get(1) because the tampering popup from the first
        // start is still recorded.
        Files.delete(Paths.get("approvedmods.locked"));
        Files.writeString(Paths.get("approvedmods"), "a.jar");
        Game.answer("Close Game");
        Game.start(0);
        assertTrue(Game.popups.get(1).contains("encountered an error while checking the modpacks approved mod list"));
        assertEquals(0, Game.exitStatus);
    }

    @Test
    void webpageOpensInTheBrowserOrTheErrorIsShown() throws Exception {
        // An http handler for java.awt.Desktop (GIO) that records the URL it is given.
        Path xdg = Paths.get(System.getenv("XDG_DATA_HOME"));
        // The test needs XDG_DATA_HOME set in its environment; the script, desktop entry and
        // mimeapps.list under it make the script the default http handler.
        Path urls = xdg.resolve("urls");
        Files.createDirectories(xdg.resolve("applications"));
        Files.writeString(xdg.resolve("record-url"), "#!/bin/sh\necho \"$1\" >> '" + urls + "'\n");
        xdg.resolve("record-url").toFile().setExecutable(true);
        Files.writeString(xdg.resolve("applications/record-url.desktop"), "[Desktop Entry]\nType=Application\nName=Record URL\nExec='" + xdg.resolve("record-url") + "' %u\nMimeType=x-scheme-handler/http;\n");
        Files.writeString(xdg.resolve("mimeapps.list"), "[Default Applications]\nx-scheme-handler/http=record-url.desktop\n");
        // Removing the old record means the wait below sees only this run's URL.
        Files.deleteIfExists(urls);

        Game.config("Display Webpage", "1. Open web browser to URL when game loads?", true, "Display Webpage", "2. URL to webpage", "example.org/pack");
        Game.start(0);
        // Waits at most 50 times 100 ms, about 5 seconds, because the handler can write after
        // start has returned.
        for (int i = 0; i < 50 && !Files.exists(urls); i++) {
            Thread.sleep(100);
        }
        assertEquals("http://example.org/pack\n", Files.readString(urls));

        // An unknown scheme makes opening fail; the error popup is answered with OK and the client
        // still goes on to join a world.
        Game.config("Display Webpage", "1. Open web browser to URL when game loads?", true, "Display Webpage", "2. URL to webpage", "httpx://example.org/pack");
        Game.answer("OK");
        assertTrue(Game.start(0).contains("[CLIENT] Joining a world"));
        assertTrue(Game.popups.get(0).startsWith("Error Opening Webpage\nError opening webpage. The error is: Failed to show URI:httpx://example.org/pack"));
    }
}
