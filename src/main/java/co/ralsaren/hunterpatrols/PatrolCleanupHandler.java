/*
 * Every third server shutdown, discards all loaded entities tagged as patrol leaders or escorts.
 * The count of shutdowns is kept in a text file in the world folder, so it carries across
 * restarts.
 */
package co.ralsaren.hunterpatrols;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

@EventBusSubscriber(modid = VcoHunterPatrols.MOD_ID)
public final class PatrolCleanupHandler {

    private static final String COUNTER_FILE = "vco_hunter_patrols_exit_count.txt";

    private static final String HUNTER_LEADER = "vco_hunter_patrol_leader";
    private static final String VAMPIRE_LEADER = "vco_vampire_patrol_leader";
    private static final String HUNTER_ESCORT = "vco_hunter_patrol_escort";
    private static final String VAMPIRE_ESCORT = "vco_vampire_patrol_escort";

    private PatrolCleanupHandler() {
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        MinecraftServer server = event.getServer();
        // The file sits in the world's root directory, so each world keeps its own count.
        Path counterPath = server.getWorldPath(LevelResource.ROOT).resolve(COUNTER_FILE);

        int count = 0;
        try {
            // A missing or unreadable file leaves count at 0, so counting starts over.
            count = Integer.parseInt(Files.readString(counterPath).trim());
        } catch (Exception ignored) {
        }

        count++;

        // Every third shutdown, remove all loaded patrol members.
        if (count >= 3) {
            purgeLoadedPatrols(server);
            // For example, a stored 2 becomes 3, triggers the purge, and 0 is written back.
            count = 0;
        }

        try {
            Files.writeString(counterPath, Integer.toString(count));
        } catch (Exception ignored) {
        }
    }

    /**
     * Only entities loaded at shutdown are checked; patrol members in unloaded chunks stay.
     * Matches are collected first and discarded after both loops.
     */
    private static void purgeLoadedPatrols(MinecraftServer server) {
        List<Entity> remove = new ArrayList<>();

        for (ServerLevel level : server.getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                CompoundTag tag = entity.getPersistentData();

                if (tag.getBoolean(HUNTER_LEADER)
                        || tag.getBoolean(VAMPIRE_LEADER)
                        || tag.getBoolean(HUNTER_ESCORT)
                        || tag.getBoolean(VAMPIRE_ESCORT)) {
                    remove.add(entity);
                }
            }
        }

        for (Entity entity : remove) {
            entity.discard();
        }
    }
}
