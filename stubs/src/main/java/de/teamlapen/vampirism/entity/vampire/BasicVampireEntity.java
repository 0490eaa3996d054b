// Stand-in for Vampirism's BasicVampireEntity, holding only what this mod calls.
package de.teamlapen.vampirism.entity.vampire;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.level.Level;

public class BasicVampireEntity extends Mob {

    public BasicVampireEntity(Level level) {
        super(level);
        goalSelector.addGoal(3, new AvoidEntityGoal());
    }
}
