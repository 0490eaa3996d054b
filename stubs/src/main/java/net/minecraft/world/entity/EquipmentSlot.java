// Stand-in for Minecraft's EquipmentSlot, holding only what this mod calls.
package net.minecraft.world.entity;

public enum EquipmentSlot { HEAD, CHEST, LEGS, FEET, MAINHAND, OFFHAND }
