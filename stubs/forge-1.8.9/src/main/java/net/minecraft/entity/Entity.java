// Stand-in for Minecraft 1.8.9's Entity: any entity, which ignores chat lines.
package net.minecraft.entity;

import net.minecraft.util.ChatComponentText;

public class Entity {

    /** addChatMessage: only a player shows it. */
    public void func_145747_a(ChatComponentText message) {
    }
}
