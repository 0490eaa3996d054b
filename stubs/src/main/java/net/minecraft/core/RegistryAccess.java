// Stand-in for Minecraft's RegistryAccess, holding only what this mod calls.
package net.minecraft.core;

public final class RegistryAccess {
}
