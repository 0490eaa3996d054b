// Stand-in for Minecraft's ServerLevel, holding only what this mod calls.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    private final Map<BlockPos, Integer> villages = new HashMap<>();
    private final Map<BlockPos, Integer> raids = new HashMap<>();

    public ServerLevel(String dimension) {
        super(dimension);
    }

    public void addVillage(BlockPos centre, int radius) {
        villages.put(centre, radius);
    }

    public void startRaid(BlockPos centre) {
        raids.put(centre, 96);
    }

    /**
     * Tests hand-placed circles, where Minecraft looks for village points of interest within one
     * chunk section.
     */
    public boolean isVillage(BlockPos pos) {
        return near(villages, pos);
    }

    public boolean isRaided(BlockPos pos) {
        return near(raids, pos);
    }

    private static boolean near(Map<BlockPos, Integer> areas, BlockPos pos) {
        return areas.entrySet().stream().anyMatch(area -> area.getKey().distSqr(pos) <= area.getValue() * area.getValue());
    }
}
