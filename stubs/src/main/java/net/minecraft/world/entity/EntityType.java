// Stand-in for Minecraft's EntityType, holding only what this mod calls.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {

    private final Function<Level, T> factory;

    public EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /**
     * Ignores the consumer, spawn type and flags, while Minecraft's version also finalizes a
     * spawned mob.
     */
    public T create(ServerLevel level, Object consumer, BlockPos pos, MobSpawnType type, boolean b1, boolean b2) {
        T entity = factory.apply(level);
        entity.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        return entity;
    }
}
