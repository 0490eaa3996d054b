// Stand-in for Minecraft's Items, holding only what this mod calls.
package net.minecraft.world.item;

public final class Items {

    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
    public static final Item IRON_SWORD = new Item("iron_sword");
    public static final Item IRON_AXE = new Item("iron_axe");
    public static final Item CROSSBOW = new CrossbowItem("crossbow");

    private Items() {
    }
}
