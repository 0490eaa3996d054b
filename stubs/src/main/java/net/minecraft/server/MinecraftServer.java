// Stand-in for Minecraft's MinecraftServer, holding only what this mod calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class MinecraftServer {

    private final Path worldFolder;
    private final List<ServerLevel> levels = List.of(new ServerLevel(Level.OVERWORLD), new ServerLevel("minecraft:the_nether"));

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    /**
     * Ignores the resource and returns the world folder itself, where Minecraft resolves the
     * resource inside that folder.
     */
    public Path getWorldPath(LevelResource resource) {
        return worldFolder;
    }

    public List<ServerLevel> getAllLevels() {
        return levels;
    }

    public void tick() {
        for (ServerLevel level : levels) {
            level.dayTime++;
            // Over a copy, since handlers add and discard entities.
            for (Entity entity : List.copyOf(level.getAllEntities())) {
                if (!level.getAllEntities().contains(entity)) continue;
                entity.tickCount++;
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }
}
