// Stand-in for Vampirism's AdvancedVampireEntity, holding only what this mod calls.
package de.teamlapen.vampirism.entity.vampire;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AdvancedVampireEntity extends Mob {

    public AdvancedVampireEntity(Level level) {
        super(level);
    }
}
