// Stand-in for Vampirism's AdvancedHunterEntity, holding only what this mod calls.
package de.teamlapen.vampirism.entity.hunter;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class AdvancedHunterEntity extends Mob {

    public AdvancedHunterEntity(Level level) {
        super(level);
    }

    /**
     * Unlike Minecraft's finalizeSpawn, this one takes no arguments.
     */
    @Override
    public void finalizeSpawn() {
        setItemSlot(EquipmentSlot.MAINHAND, (getRandom().nextBoolean() ? Items.CROSSBOW : Items.IRON_AXE).getDefaultInstance());
    }
}
