// Stand-in for Minecraft's PathNavigation, holding only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {

    public Entity target;
    public double speed;

    public void moveTo(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
    }
}
