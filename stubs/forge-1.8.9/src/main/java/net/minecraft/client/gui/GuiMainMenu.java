// Stand-in for Minecraft 1.8.9's GuiMainMenu: the main menu screen.
package net.minecraft.client.gui;

public class GuiMainMenu {
}
