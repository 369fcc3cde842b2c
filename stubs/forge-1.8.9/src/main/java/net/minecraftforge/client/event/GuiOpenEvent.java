// Stand-in for Forge 1.8.9's GuiOpenEvent: posted when the game opens a screen.
package net.minecraftforge.client.event;

public class GuiOpenEvent {

    public Object gui;

    public GuiOpenEvent(Object gui) {
        this.gui = gui;
    }
}
