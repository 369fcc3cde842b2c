// Stand-in for Minecraft 1.8.9's World: only whether it is the client-side copy.
package net.minecraft.world;

public class World {

    /** isRemote: true for the client's copy of a world, false for the (integrated) server's. */
    public final boolean field_72995_K;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }
}
