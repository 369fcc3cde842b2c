/*
 * Reacts to Forge events after start-up. Opening the main menu runs the first-launch message
 * check, clears ModData.gameBooting so the launch timeout no longer exits, and sets
 * ModData.vistedMainMenu. The next player join on a server-side world then sends the greeting and
 * memory chat messages once and clears that flag.
 */
package com.dratedor.ConfigChecker.components;

import com.dratedor.ConfigChecker.util.ChatMessage;
import com.dratedor.ConfigChecker.util.ModData;

import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EventManager {

    public static void registerClientEvents() {
        MinecraftForge.EVENT_BUS.register(new EventManager());
    }

    @SubscribeEvent
    public void EntityJoin(EntityJoinWorldEvent event) {

        if (!(event.entity instanceof EntityPlayer)) {
            return;
        }

        // field_72995_K: whether the world is client-side
        if (!event.world.field_72995_K) {
            // The flag allows one message round per main-menu visit, and later joins, such as
            // after a dimension change, find it false; only server-side worlds pass, so messages
            // go out only when this game process hosts the world.
            if (ModData.vistedMainMenu) {
                runJoinMethods(event.entity);
                ModData.vistedMainMenu = false;
            }
        }

    }

    @SubscribeEvent
    public void onGuiOpenEvent(GuiOpenEvent event) {
        if (event.gui instanceof GuiMainMenu) {
            FirstLaunchMessageHandler.RunChecks();
            ModData.gameBooting = false;
            ModData.vistedMainMenu = true;
        }
    }

    void runJoinMethods(Entity entity) {

        if (ModData.config.chatGreetingMessage.enabled) {
            ChatMessage.sendChatMessage(entity, ModData.config.chatGreetingMessage.message, ModData.config.chatGreetingMessage.colour);
        }

        handleRamChatMessage(entity);

        ModData.vistedMainMenu = false;

    }

    void handleRamChatMessage(Entity entity) {

        if (!ModData.config.ramRecommendedChatMessage.enabled) {
            return;
        }

        int currentraminmb = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 1024);

        // Strictly greater, so a heap of exactly the recommended MB sends nothing; the MB value is
        // truncated the same way as in the start-up check.
        if (ModData.config.ramRecommendedChatMessage.ramRecommendedInMB > currentraminmb) {
            if (ModData.config.ramRecommendedChatMessage.useCustomMessage) {
                ChatMessage.sendChatMessage(entity, ModData.config.ramRecommendedChatMessage.message, ModData.TextFormattingColor.Yellow);
            } else {
                ChatMessage.sendChatMessage(entity, "[Modpack Configuration Checker] You only have {memory.current.formatted} of memory assigned to this modpack. You may experience performance issues.", ModData.TextFormattingColor.Yellow);
            }
        }

    }
}
