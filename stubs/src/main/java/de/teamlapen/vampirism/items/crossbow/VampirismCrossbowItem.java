// Stand-in for Vampirism's VampirismCrossbowItem, holding only what this mod calls.
package de.teamlapen.vampirism.items.crossbow;

import net.minecraft.world.item.Item;

public class VampirismCrossbowItem extends Item {

    public VampirismCrossbowItem(String name) {
        super(name);
    }
}
