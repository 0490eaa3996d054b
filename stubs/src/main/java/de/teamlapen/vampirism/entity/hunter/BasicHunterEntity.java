// Stand-in for Vampirism's BasicHunterEntity, holding only what this mod calls.
package de.teamlapen.vampirism.entity.hunter;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class BasicHunterEntity extends Mob {

    public BasicHunterEntity(Level level) {
        super(level);
    }
}
