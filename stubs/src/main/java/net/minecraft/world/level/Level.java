// Stand-in for Minecraft's Level, holding only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level {

    public static final String OVERWORLD = "minecraft:overworld";

    public long dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    private final String dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final List<AABB> water = new ArrayList<>();

    public Level(String dimension) {
        this.dimension = dimension;
    }

    public String dimension() {
        return dimension;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public Difficulty getCurrentDifficultyAt(BlockPos pos) {
        return difficulty;
    }

    /**
     * Decides by day time alone, while Minecraft's isDay goes by how dark the sky is.
     */
    public boolean isDay() {
        return dayTime % 24000 < 13000;
    }

    public RegistryAccess registryAccess() {
        return new RegistryAccess();
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            AABB at = entity.getBoundingBox();
            if (type.isInstance(entity) && box.contains(at.minX(), at.minY(), at.minZ())) found.add(type.cast(entity));
        }
        return found;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos column) {
        // Always answers height 64 for any column, unlike Minecraft, which reads the top block of
        // the column.
        return new BlockPos(column.getX(), 64, column.getZ());
    }

    public void addWater(AABB region) {
        water.add(region);
    }

    public FluidState getFluidState(BlockPos pos) {
        return new FluidState(water.stream().noneMatch(region -> region.contains(pos.getX(), pos.getY(), pos.getZ())));
    }
}
