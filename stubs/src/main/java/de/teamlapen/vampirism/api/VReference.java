// Stand-in for Vampirism's VReference, holding only what this mod calls.
package de.teamlapen.vampirism.api;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class VReference {

    public static final Faction HUNTER_FACTION = new Faction(new Item("hunter_banner"));
    public static final Faction VAMPIRE_FACTION = new Faction(new Item("vampire_banner"));

    private VReference() {
    }

    public record Faction(Item banner) {

        public Faction getVillageData() {
            return this;
        }

        /**
         * Ignores its argument; Vampirism uses the registries to build a patterned banner.
         */
        public ItemStack getBanner(RegistryAccess registryAccess) {
            return banner.getDefaultInstance();
        }
    }
}
