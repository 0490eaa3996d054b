/*
 * Places a tagged leader at x 0 and basic hunters or vampires along the x axis, ticks the server a
 * few times, then reads the target and speed of each mob's navigation. A basic hunter within 12
 * blocks of the leader gets the escort tag and paths to the leader. A stranger beyond 12 blocks,
 * an escort that already has a target and an escort within 5 blocks of the leader get no path. A
 * vampire escort loses its avoid goals.
 */
package co.ralsaren.hunterpatrols;

import static org.junit.jupiter.api.Assertions.*;

import de.teamlapen.vampirism.entity.hunter.AdvancedHunterEntity;
import de.teamlapen.vampirism.entity.hunter.BasicHunterEntity;
import de.teamlapen.vampirism.entity.vampire.AdvancedVampireEntity;
import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

class PatrolFollowHandlerTest extends PatrolWorld {

    static final String ESCORT = "vco_hunter_patrol_escort";

    @Test
    void basicHuntersNearALeaderFollowIt() {
        open(0);
        AdvancedHunterEntity leader = add(tagged(new AdvancedHunterEntity(level), "vco_hunter_patrol_leader"), 0);
        BasicHunterEntity near = add(new BasicHunterEntity(level), 10);
        BasicHunterEntity far = add(tagged(new BasicHunterEntity(level), ESCORT), -20);
        tick(10);
        assertTrue(near.getPersistentData().getBoolean(ESCORT));
        // The escort 20 blocks from the leader is sent at 1.35, faster than the 1.15 used for the
        // one 10 blocks away.
        assertEquals(List.of(leader, 1.15D, leader, 1.35D),
                List.of(near.getNavigation().target, near.getNavigation().speed, far.getNavigation().target, far.getNavigation().speed));
    }

    @Test
    void noPathForAStrangerBeyond12AnEscortWithATargetOrOneWithin5() {
        open(0);
        add(tagged(new AdvancedHunterEntity(level), "vco_hunter_patrol_leader"), 0);
        BasicHunterEntity stranger = add(new BasicHunterEntity(level), 13);
        BasicHunterEntity fighting = add(tagged(new BasicHunterEntity(level), ESCORT), -10);
        fighting.setTarget(player);
        BasicHunterEntity close = add(tagged(new BasicHunterEntity(level), ESCORT), 5);
        tick(10);
        assertFalse(stranger.getPersistentData().getBoolean(ESCORT));
        for (BasicHunterEntity hunter : List.of(stranger, fighting, close)) assertNull(hunter.getNavigation().target);
    }

    @Test
    void aVampireEscortStopsAvoidingHunters() {
        open(0);
        add(tagged(new AdvancedVampireEntity(level), "vco_vampire_patrol_leader"), 0);
        BasicVampireEntity escort = add(new BasicVampireEntity(level), 8);
        BasicVampireEntity stray = add(new BasicVampireEntity(level), 90);
        tick(20);
        assertTrue(escort.goalSelector.isEmpty());
        // The stray stands 90 blocks away, so it keeps the single AvoidEntityGoal that a basic
        // vampire starts with.
        assertEquals(1, stray.goalSelector.size());
    }
}
