/*
 * Base for the patrol tests: the static block loads the mod once, when the class is first loaded,
 * and each test then calls open to build a fresh server in a temporary folder, pick one of its
 * levels and place a player there. The helpers place entities at y 64 and z 0.5, tag them, tick
 * the server and post death events.
 */
package co.ralsaren.hunterpatrols;

import example.ExampleServer;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import org.junit.jupiter.api.io.TempDir;

/** The mod, loaded once as the example server loads it, and a world for each test. */
abstract class PatrolWorld {

    @TempDir
    Path folder;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    static {
        ExampleServer.loadMod();
    }

    /** A player at the origin whose every roll is 0: a patrol 40 blocks east, vampires at night. */
    void open(int dimension) {
        server = new MinecraftServer(folder);
        level = server.getAllLevels().get(dimension);
        // java.util.Random derives nextInt, nextBoolean and nextDouble from next, so returning 0
        // here makes each of them give 0 or false, and spawns repeat from run to run.
        player = add(new ServerPlayer(level, new RandomSource() {
            @Override
            protected int next(int bits) {
                return 0;
            }
        }), 0.5D);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // Looks only in the level that open picked.
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    static <T extends Entity> T add(T entity, double x) {
        entity.setPos(x, 64, 0.5D);
        entity.level().addFreshEntity(entity);
        return entity;
    }

    static <T extends Entity> T tagged(T entity, String tag) {
        entity.getPersistentData().putBoolean(tag, true);
        return entity;
    }

    static void kill(LivingEntity entity, Entity killer) {
        // Only posts the death event, so the entity stays in the level.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(entity, new DamageSource(killer)));
    }
}
