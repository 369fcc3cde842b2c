// Stand-in for Forge 1.8.9's Side: the physical side, client or dedicated server.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
