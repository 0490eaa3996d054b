// Stand-in for Minecraft's Heightmap, holding only what this mod calls.
package net.minecraft.world.level.levelgen;

public final class Heightmap {

    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
