// Stand-in for Minecraft's GoalSelector, holding only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

public class GoalSelector extends java.util.ArrayList<Goal> {

    public void addGoal(int priority, Goal goal) {
        add(goal);
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        removeIf(filter);
    }
}
