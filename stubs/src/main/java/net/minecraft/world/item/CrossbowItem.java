// Stand-in for Minecraft's CrossbowItem, holding only what this mod calls.
package net.minecraft.world.item;

public class CrossbowItem extends Item {

    public CrossbowItem(String name) {
        super(name);
    }
}
