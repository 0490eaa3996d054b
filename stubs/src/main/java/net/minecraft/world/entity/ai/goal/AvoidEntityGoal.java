// Stand-in for Minecraft's AvoidEntityGoal, holding only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class AvoidEntityGoal extends Goal {
}
