// Stand-in for Minecraft 1.8.9's ChatComponentText: a chat line of text with its formatting codes.
package net.minecraft.util;

public class ChatComponentText {

    public final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }
}
