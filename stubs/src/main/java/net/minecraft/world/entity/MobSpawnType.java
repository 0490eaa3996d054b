// Stand-in for Minecraft's MobSpawnType, holding only what this mod calls.
package net.minecraft.world.entity;

public enum MobSpawnType { PATROL }
