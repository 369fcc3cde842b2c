/*
 * Checks the helpers that the start-up and chat code rest on directly, without starting the
 * client: byte-count formatting, per-word chat colouring, tag replacement, and the popup's buttons
 * and return values. The popup test relies on Game.answer's thread clicking one button a popup, in
 * the order the popups appear.
 */
package com.dratedor.ConfigChecker.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dratedor.ConfigChecker.Game;

import javax.swing.JFrame;

import net.minecraft.util.EnumChatFormatting;
import org.junit.jupiter.api.Test;

/** The rules the start-up checks and chat messages rest on. */
class RulesTest {

    @Test
    void byteCountsUseBase1024WithSiOrBinaryPrefixes() {
        // Under 1024 the count stays in B; 1536 / 1024 = 1.5 gives kB, and 3221225472 = 3 x 1024^3
        // gives 3.0, shown as GB when the flag is true and GiB when it is false.
        assertEquals("1023 B", ModData.humanReadableByteCount(1023, true));
        assertEquals("1.5 kB", ModData.humanReadableByteCount(1536, true));
        assertEquals("3.0 GB", ModData.humanReadableByteCount(3221225472L, true));
        assertEquals("3.0 GiB", ModData.humanReadableByteCount(3221225472L, false));
    }

    @Test
    void everyWordIsPrefixedWithTheColourThenBold() {
        // The double space yields an empty word, which still gets its colour code and its trailing
        // space.
        assertEquals("\u00a79Hi \u00a79 \u00a79there ", ChatMessage.setcolours("Hi  there", EnumChatFormatting.BLUE));
        assertEquals("\u00a7c\u00a7lHi \u00a7c\u00a7lthere ", ChatMessage.setcolours("Hi there", EnumChatFormatting.RED, EnumChatFormatting.BOLD));
    }

    @Test
    void registeredTagsAreReplacedAndOthersKept() {
        // Tags must be registered before tagString can replace them; an unknown tag is kept as
        // written.
        TagHandler.registerTags();
        long mb = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        assertEquals(mb + " MB, {memory.unknown}", TagHandler.tagString("{memory.current.mb} MB, {memory.unknown}"));
    }

    @Test
    void popupButtonsComeInTheOrderMainReadsAndEmptyMemoryHidesTheRows() {
        Game.popups.clear();
        // Warning, error, information in turn: Close Game returns 1 as the second button on the
        // warning, Close Game returns 0 on the error, and Continue returns 0 on the information
        // popup, whose calls pass no memory strings.
        Game.answer("Close Game", "Close Game", "Continue");
        assertEquals(1, new PopupMessage().PopulateMessage(new JFrame(), "Title", "Text", "1 GB", "2 GB", 0));
        assertEquals(0, new PopupMessage().PopulateMessage(new JFrame(), "Title", "Text", 1));
        assertEquals(0, new PopupMessage().PopulateMessage(new JFrame(), "Title", "Text", 2));
        assertEquals("Modpack Configuration Checker - Warning\nTitle\n\nCurrent Memory:\nRecommended:\n1 GB\n2 GB\nText\n<HTML><U>Click Here for Help</U></HTML>\n[Continue]\n[Close Game]", Game.popups.get(0));
        assertEquals("Modpack Configuration Checker - Error\nTitle\n\nText\n[Close Game]", Game.popups.get(1));
        assertEquals("Modpack Configuration Checker - Information\nTitle\n\nText\n[Continue]", Game.popups.get(2));
    }
}
