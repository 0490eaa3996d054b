// Stand-in for Minecraft's ItemStack, holding only what this mod calls.
package net.minecraft.world.item;

public record ItemStack(Item getItem) {

    public static final ItemStack EMPTY = new ItemStack(new Item("air"));
}
