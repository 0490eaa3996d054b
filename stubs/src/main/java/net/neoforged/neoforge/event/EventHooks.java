// Stand-in for NeoForge's EventHooks, holding only what this mod calls.
package net.neoforged.neoforge.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

public final class EventHooks {

    private EventHooks() {
    }

    public static void finalizeMobSpawn(Mob mob, ServerLevel level, Difficulty difficulty, MobSpawnType type, Object data) {
        mob.finalizeSpawn();
    }
}
