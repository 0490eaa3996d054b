/*
 * Every 10 ticks, makes basic hunters and vampires in a server level walk toward the nearest
 * tagged leader of their faction within 64 blocks. A basic mob is tagged as an escort the first
 * time it is within 12 blocks of such a leader. Once tagged, it keeps following at any distance up
 * to 64 blocks. The escort tags set here are what the cleanup handler later uses to find escorts.
 */
package co.ralsaren.hunterpatrols;

import de.teamlapen.vampirism.entity.hunter.AdvancedHunterEntity;
import de.teamlapen.vampirism.entity.hunter.BasicHunterEntity;
import de.teamlapen.vampirism.entity.vampire.AdvancedVampireEntity;
import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = VcoHunterPatrols.MOD_ID)
public final class PatrolFollowHandler {

    private static final String HUNTER_LEADER_TAG = "vco_hunter_patrol_leader";
    private static final String VAMPIRE_LEADER_TAG = "vco_vampire_patrol_leader";
    private static final String HUNTER_ESCORT_TAG = "vco_hunter_patrol_escort";
    private static final String VAMPIRE_ESCORT_TAG = "vco_vampire_patrol_escort";

    private PatrolFollowHandler() {
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Checking only every tenth tick keeps the entity searches below infrequent.
        if ((entity.tickCount % 10) != 0) return;
        if (!(entity.level() instanceof ServerLevel level)) return;

        if (entity instanceof BasicHunterEntity hunter) {
            followHunter(level, hunter);
            return;
        }

        if (entity instanceof BasicVampireEntity vampire) {
            followVampire(level, vampire);
        }
    }

    private static void followHunter(ServerLevel level, BasicHunterEntity hunter) {
        AdvancedHunterEntity leader = nearestHunterLeader(level, hunter, 64.0D);
        if (leader == null) return;

        boolean wasTaggedEscort = hunter.getPersistentData().getBoolean(HUNTER_ESCORT_TAG);
        double distanceSq = hunter.distanceToSqr(leader);

        // Any basic hunter, including ones not spawned with a patrol, is tagged once it comes
        // within 12 blocks of a leader.
        if (!wasTaggedEscort) {
            if (distanceSq > 12.0D * 12.0D) return;
            hunter.getPersistentData().putBoolean(HUNTER_ESCORT_TAG, true);
        }

        follow(hunter, leader, distanceSq);
    }

    private static void followVampire(ServerLevel level, BasicVampireEntity vampire) {
        // Called on every basic vampire, before checking for a leader.
        PatrolVampireAI.keepPatrolVampireBrave(vampire);

        AdvancedVampireEntity leader = nearestVampireLeader(level, vampire, 64.0D);
        if (leader == null) return;

        boolean wasTaggedEscort = vampire.getPersistentData().getBoolean(VAMPIRE_ESCORT_TAG);
        double distanceSq = vampire.distanceToSqr(leader);

        if (!wasTaggedEscort) {
            if (distanceSq > 12.0D * 12.0D) return;
            vampire.getPersistentData().putBoolean(VAMPIRE_ESCORT_TAG, true);
        }

        follow(vampire, leader, distanceSq);
    }

    /**
     * An escort with a target keeps fighting, and one within 5 blocks stays put. Otherwise speed
     * depends on distance; for example, 20 blocks gives 400, above 256, so it moves at 1.35.
     */
    private static void follow(Mob escort, Entity leader, double distanceSq) {
        if (escort.getTarget() != null) return;
        if (distanceSq <= 5.0D * 5.0D) return;

        double speed = distanceSq > 16.0D * 16.0D ? 1.35D : 1.15D;
        escort.getNavigation().moveTo(leader, speed);
    }

    /**
     * The inflated box is a cube, so starting the best distance at radius squared also drops
     * candidates in its corners beyond 64 blocks. Untagged advanced hunters are ignored, and null
     * means no leader in range.
     */
    private static AdvancedHunterEntity nearestHunterLeader(ServerLevel level, Entity source, double radius) {
        List<AdvancedHunterEntity> hunters = level.getEntitiesOfClass(
                AdvancedHunterEntity.class,
                source.getBoundingBox().inflate(radius)
        );

        AdvancedHunterEntity nearest = null;
        double bestDistanceSq = radius * radius;

        for (AdvancedHunterEntity hunter : hunters) {
            if (!hunter.getPersistentData().getBoolean(HUNTER_LEADER_TAG)) continue;

            double distanceSq = source.distanceToSqr(hunter);
            if (distanceSq < bestDistanceSq) {
                bestDistanceSq = distanceSq;
                nearest = hunter;
            }
        }

        return nearest;
    }

    private static AdvancedVampireEntity nearestVampireLeader(ServerLevel level, Entity source, double radius) {
        List<AdvancedVampireEntity> vampires = level.getEntitiesOfClass(
                AdvancedVampireEntity.class,
                source.getBoundingBox().inflate(radius)
        );

        AdvancedVampireEntity nearest = null;
        double bestDistanceSq = radius * radius;

        for (AdvancedVampireEntity vampire : vampires) {
            if (!vampire.getPersistentData().getBoolean(VAMPIRE_LEADER_TAG)) continue;

            double distanceSq = source.distanceToSqr(vampire);
            if (distanceSq < bestDistanceSq) {
                bestDistanceSq = distanceSq;
                nearest = vampire;
            }
        }

        return nearest;
    }
}
