package com.dratedor.ConfigChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The start-up checks and chat messages, each run from the stand-in client; the heap is 3 GB (3072 MB). */
class StartUpTest {

    @BeforeEach
    void newGameFolder() throws Exception {
        Game.clean();
    }

    @Test
    void firstStartWritesTheConfigAndTheNextStartReadsAnEdit() throws Exception {
        // With no config present, the first start writes every category with its comments and
        // default values; no popup is expected, so answer() is not set.
        Game.start(0);
        Path file = Paths.get("config/concheckrmd.cfg");
        String written = Files.readString(file);
        for (String category : new String[]{"RAM Recommendation", "RAM Requirement", "Custom Greeting Message", "Display Webpage", "Custom Messagebox", "Version Setting"}) {
            assertTrue(written.contains("[\"" + category + "\"]"), category);
        }
        assertTrue(written.contains("\"1. Ram Required (IN MB)\" = 1024"));
        assertTrue(written.contains("#Enter popup text. Will only display if"));
        assertTrue(written.contains("\"3. Custom Messagebox text\" = \"Hello. Welcome to my modpack!\""));

        // The replacements match exact text, so they rely on the written default being false and
        // 1024; 4096 MB is above the 3072 MB heap, so the next start shows the requirement error.
        Files.writeString(file, written.replace("\"2. Check RAM meets requirement?\" = false", "\"2. Check RAM meets requirement?\" = true")
                .replace("\"1. Ram Required (IN MB)\" = 1024", "\"1. Ram Required (IN MB)\" = 4096"));
        Game.answer("Close Game");
        Game.start(0);
        assertEquals(0, Game.exitStatus);
        assertTrue(Game.popups.get(0).contains("Required:"));
    }

    @Test
    void ramRequirementShowsTheErrorAndExitsOnlyWhenNotMet() throws Exception {
        // Requiring 4096 MB against the 3072 MB heap fails the check, and the custom text carries
        // a tag.
        Game.config("RAM Requirement", "2. Check RAM meets requirement?", true, "RAM Requirement", "1. Ram Required (IN MB)", 4096,
                "RAM Requirement", "4. Display custom text in message box if RAM requirement not met?", true, "RAM Requirement", "5. Custom requirement text", "Get {memory.current.mb} more");
        // Closing the popup's window instead of clicking a button still ends with exit status 0.
        Game.answer(Game.CLOSE_WINDOW);
        Game.start(0);
        assertEquals(0, Game.exitStatus);
        String popup = Game.popups.get(0);
        assertTrue(popup.startsWith("Modpack Configuration Checker - Error"));
        // After the heading come the current and required amounts: 3072 MB / 1024 = 3.0 GB and
        // 4096 MB / 1024 = 4.0 GB.
        assertTrue(popup.contains("Required:\n3.0 GB\n4.0 GB"), popup);
        assertTrue(popup.contains("Get 3072 more"));

        // Game.config overwrites the file, so the custom-text keys fall back to their defaults; a
        // requirement equal to the heap passes, with no popup and no exit.
        Game.config("RAM Requirement", "2. Check RAM meets requirement?", true, "RAM Requirement", "1. Ram Required (IN MB)", 3072);
        assertTrue(Game.start(0).contains("[CLIENT] Joining a world"));
        assertNull(Game.exitStatus);
        assertEquals(1, Game.popups.size());
    }

    @Test
    void ramRecommendationWarnsAndOnlyCloseGameExits() throws Exception {
        // Only the amount is set, yet the warning popup appears, whereas the chat-warning test
        // turns the check key off to avoid that popup.
        Game.config("RAM Recommendation", "1. Ram Recommended (IN MB)", 4096);
        Game.answer("Continue");
        assertTrue(Game.start(0).contains("[CLIENT] Joining a world"));
        assertNull(Game.exitStatus);
        assertTrue(Game.popups.get(0).contains("Modpack Configuration Checker - Warning"));
        assertTrue(Game.popups.get(0).contains("not assigned the recommended amount of memory"));

        Game.answer("Close Game");
        // Close Game exits with 0 before the client prints its main menu line.
        assertFalse(Game.start(0).contains("[CLIENT] Main menu"));
        assertEquals(0, Game.exitStatus);
    }

    @Test
    void startMessageBoxShowsTheTextWithTagsReplaced() throws Exception {
        Game.config("Custom Messagebox", "1. Show custom messagebox when game loads?", true, "Custom Messagebox", "3. Custom Messagebox text", "You have {memory.current.mb} MB");
        Game.answer("Continue");
        Game.start(0);
        assertTrue(Game.popups.get(0).startsWith("Modpack Configuration Checker - Information"));
        assertTrue(Game.popups.get(0).contains("You have 3072 MB"));
        assertNull(Game.exitStatus);
    }

    @Test
    void greetingIsSentOnTheFirstJoinAfterTheMenuToAPlayerOnly() throws Exception {
        Game.config("Custom Greeting Message", "2. Custom greeting message text", "Hi {memory.current.gb} GB");
        assertTrue(Game.start(0).contains("[CHAT] \u00a79Hi \u00a793 \u00a79GB \n"));

        // The start's own join has already received the greeting, so a further player join prints
        // nothing; after the main-menu event, a non-player join still prints nothing, and only the
        // next player join gets the greeting again.
        String later = chatOf(new EntityPlayer());
        MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(new GuiMainMenu()));
        later += chatOf(new Entity());
        assertEquals("", later);
        assertTrue(chatOf(new EntityPlayer()).contains("Hi"));
    }

    @Test
    void ramChatWarningIsYellowWithDefaultOrCustomText() throws Exception {
        Game.config("RAM Recommendation", "1. Ram Recommended (IN MB)", 4096, "RAM Recommendation", "2. Check RAM meets recommendation?", false);
        assertTrue(Game.start(0).contains("\u00a7eYou \u00a7eonly \u00a7ehave \u00a7e3.0 \u00a7eGB \u00a7eof \u00a7ememory"));

        Game.config("RAM Recommendation", "1. Ram Recommended (IN MB)", 4096, "RAM Recommendation", "2. Check RAM meets recommendation?", false,
                "RAM Recommendation", "7. Customise game chat RAM recommendation message?", true, "RAM Recommendation", "8. Custom chat message", "Low: {memory.current.mb}");
        assertTrue(Game.start(0).contains("[CHAT] \u00a7eLow: \u00a7e3072 \n"));
    }

    private static String chatOf(Entity entity) throws Exception {
        // Posts a join event in a World built with false, which is not the client copy, and
        // returns whatever the join printed.
        return Game.printedBy(() -> MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, new World(false))));
    }
}
