package co.ralsaren.hunterpatrols;

import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;

import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;

/**
 * Keeps vampire escorts with their leader instead of fleeing from hunters.
 */
public final class PatrolVampireAI {

    /**
     * This must match the tag string in HunterPatrolHandler, PatrolFollowHandler and PatrolCleanupHandler.
     */
    private static final String VAMPIRE_ESCORT_TAG = "vco_vampire_patrol_escort";

    private PatrolVampireAI() {
    }

    /**
     * A basic vampire avoids hunters. Once it carries the escort tag, every AvoidEntityGoal is removed. A vampire
     * without the tag keeps its goals.
     */
    public static void keepPatrolVampireBrave(BasicVampireEntity vampire) {
        if (!vampire.getPersistentData().getBoolean(VAMPIRE_ESCORT_TAG)) return;
        vampire.goalSelector.removeAllGoals(goal -> goal instanceof AvoidEntityGoal);
    }
}
