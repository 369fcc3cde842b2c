/*
 * Sends coloured text to an entity's chat. Each send first replaces {tag} placeholders through
 * TagHandler.tagString, then splits the text on spaces and puts the formatting codes before each
 * word. The result is wrapped in a ChatComponentText and handed to the entity.
 */
package com.dratedor.ConfigChecker.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class ChatMessage {

    public static void sendChatMessage(Entity entityPlayerSP, String textToSend, ModData.TextFormattingColor messageColour){
        sendChatMessage(entityPlayerSP, textToSend, messageColour, false);
    }

    public static void sendChatMessage(Entity entityPlayerSP, String textToSend, ModData.TextFormattingColor messageColour, boolean isBold){
        if(isBold)
            entityPlayerSP.func_145747_a(new ChatComponentText(setcolours(TagHandler.tagString(textToSend), ModData.parseGreetingColor(messageColour), EnumChatFormatting.BOLD)));
        else
            entityPlayerSP.func_145747_a(new ChatComponentText(setcolours(TagHandler.tagString(textToSend), ModData.parseGreetingColor(messageColour))));
    }

    // Prefixes every word with the formatting codes so they survive line wrapping
    static String setcolours( String text,EnumChatFormatting colour1, EnumChatFormatting colour2){
        String result="";
        // Splitting on a single space keeps empty words for repeated spaces, so spacing survives;
        // with BLUE and BOLD, "hi you" becomes BLUE BOLD "hi " BLUE BOLD "you ", ending in one
        // trailing space.
        String[] words=text.split(" ");
        for(String word:words)
        {
            result=result+colour1+""+colour2;
            result=result+word;
            result=result+" ";
        }
        return result;
    }
    static String setcolours( String text,EnumChatFormatting colour1){
        String result="";
        String[] words=text.split(" ");
        for(String word:words)
        {
            result=result+colour1;
            result=result+word;
            result=result+" ";
        }
        return result;
    }
}
