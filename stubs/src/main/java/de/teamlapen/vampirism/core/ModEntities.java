// Stand-in for Vampirism's ModEntities, holding only what this mod calls.
package de.teamlapen.vampirism.core;

import de.teamlapen.vampirism.entity.hunter.AdvancedHunterEntity;
import de.teamlapen.vampirism.entity.hunter.BasicHunterEntity;
import de.teamlapen.vampirism.entity.vampire.AdvancedVampireEntity;
import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public final class ModEntities {

    /**
     * Each get makes a new EntityType, where Vampirism's registered holders give back one shared
     * type.
     */
    public static final Supplier<EntityType<AdvancedHunterEntity>> ADVANCED_HUNTER = () -> new EntityType<>(AdvancedHunterEntity::new);
    public static final Supplier<EntityType<AdvancedVampireEntity>> ADVANCED_VAMPIRE = () -> new EntityType<>(AdvancedVampireEntity::new);
    public static final Supplier<EntityType<BasicHunterEntity>> HUNTER = () -> new EntityType<>(BasicHunterEntity::new);
    public static final Supplier<EntityType<BasicVampireEntity>> VAMPIRE = () -> new EntityType<>(BasicVampireEntity::new);

    private ModEntities() {
    }
}
