// Stand-in for Minecraft's LevelResource, holding only what this mod calls.
package net.minecraft.world.level.storage;

public enum LevelResource { ROOT }
