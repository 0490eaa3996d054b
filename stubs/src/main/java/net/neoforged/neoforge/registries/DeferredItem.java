// Stand-in for NeoForge's DeferredItem, holding only what this mod calls.
package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;

public record DeferredItem<T extends Item>(T get) {
}
