// Stand-in for Minecraft 1.8.9's EntityPlayer: shows the chat lines it is sent on standard output.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.ChatComponentText;

public class EntityPlayer extends Entity {

    @Override
    public void func_145747_a(ChatComponentText message) {
        System.out.println("[CHAT] " + message.text);
    }
}
