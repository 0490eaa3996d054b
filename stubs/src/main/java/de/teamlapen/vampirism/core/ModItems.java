// Stand-in for Vampirism's ModItems, holding only what this mod calls.
package de.teamlapen.vampirism.core;

import de.teamlapen.vampirism.items.crossbow.VampirismCrossbowItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

public final class ModItems {

    public static final DeferredItem<Item> HUNTER_COAT_CHEST_ULTIMATE = item("hunter_coat_chest_ultimate");
    public static final DeferredItem<VampirismCrossbowItem> ENHANCED_DOUBLE_CROSSBOW = new DeferredItem<>(new VampirismCrossbowItem("enhanced_double_crossbow"));
    public static final DeferredItem<Item> HUNTER_AXE_ENHANCED = item("hunter_axe_enhanced");
    public static final DeferredItem<Item> VAMPIRE_CLOAK_BLACK_BLUE = item("vampire_cloak_black_blue");
    public static final DeferredItem<Item> VAMPIRE_CLOAK_BLACK_RED = item("vampire_cloak_black_red");
    public static final DeferredItem<Item> VAMPIRE_CLOAK_BLACK_WHITE = item("vampire_cloak_black_white");
    public static final DeferredItem<Item> VAMPIRE_CLOAK_RED_BLACK = item("vampire_cloak_red_black");
    public static final DeferredItem<Item> VAMPIRE_CLOAK_WHITE_BLACK = item("vampire_cloak_white_black");

    private ModItems() {
    }

    /**
     * Makes the item directly, with no registry, where Vampirism registers each item through a
     * deferred register.
     */
    private static DeferredItem<Item> item(String name) {
        return new DeferredItem<>(new Item(name));
    }
}
