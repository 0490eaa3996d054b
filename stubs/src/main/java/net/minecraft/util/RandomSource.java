// Stand-in for Minecraft's RandomSource, holding only what this mod calls.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
}
