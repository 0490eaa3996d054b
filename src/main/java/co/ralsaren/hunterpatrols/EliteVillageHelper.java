package co.ralsaren.hunterpatrols;

import de.teamlapen.vampirism.entity.hunter.AdvancedHunterEntity;
import de.teamlapen.vampirism.entity.hunter.BasicHunterEntity;
import de.teamlapen.vampirism.entity.vampire.AdvancedVampireEntity;
import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * A patrol turns elite in a village. HunterPatrolHandler hands this class its events.
 */
public final class EliteVillageHelper {

    /**
     * These must match the tag strings in HunterPatrolHandler, PatrolFollowHandler and PatrolCleanupHandler.
     */
    private static final String HUNTER_LEADER_TAG = "vco_hunter_patrol_leader";
    private static final String VAMPIRE_LEADER_TAG = "vco_vampire_patrol_leader";
    private static final String HUNTER_ESCORT_TAG = "vco_hunter_patrol_escort";
    private static final String VAMPIRE_ESCORT_TAG = "vco_vampire_patrol_escort";
    private static final String ELITE_ESCORT_TAG = "vco_elite_patrol_escort";

    /**
     * 600 ticks is one village check every 30 seconds.
     */
    private static final int VILLAGE_CHECK_INTERVAL = 600;
    /**
     * Basic hunters or vampires within 12 blocks of the leader are promoted.
     */
    private static final double PROMOTE_RADIUS = 12.0D;
    /**
     * Patrol members within 16 blocks of a killed elite escort turn on its killer.
     */
    private static final double CALL_RADIUS = 16.0D;
    /**
     * Like the leader's omen, the Strength never runs out in practice.
     */
    private static final int ELITE_STRENGTH_DURATION = Integer.MAX_VALUE;

    private EliteVillageHelper() {
    }

    /**
     * A tagged leader is checked every 600 ticks of its own tickCount, tick 0 skipped, so that a patrol which walks
     * into a village turns elite there.
     */
    public static void tryVillagePatrol(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        if (entity.tickCount <= 0 || entity.tickCount % VILLAGE_CHECK_INTERVAL != 0) return;
        if (!(entity.level() instanceof ServerLevel level)) return;

        if (entity instanceof AdvancedHunterEntity leader && leader.getPersistentData().getBoolean(HUNTER_LEADER_TAG)) {
            maybePromoteEscorts(level, leader, true);
        } else if (entity instanceof AdvancedVampireEntity leader && leader.getPersistentData().getBoolean(VAMPIRE_LEADER_TAG)) {
            maybePromoteEscorts(level, leader, false);
        }
    }

    /**
     * Only in a village, each basic hunter (or vampire) near the leader that is not elite yet gets the elite tag and
     * Strength at amplifier 0.
     */
    public static void maybePromoteEscorts(ServerLevel level, Mob leader, boolean hunter) {
        if (!level.isVillage(leader.blockPosition())) return;

        Class<? extends Mob> escortClass = hunter ? BasicHunterEntity.class : BasicVampireEntity.class;
        for (Mob escort : level.getEntitiesOfClass(escortClass, leader.getBoundingBox().inflate(PROMOTE_RADIUS))) {
            if (escort.distanceToSqr(leader) > PROMOTE_RADIUS * PROMOTE_RADIUS) continue;
            if (escort.getPersistentData().getBoolean(ELITE_ESCORT_TAG)) continue;

            escort.getPersistentData().putBoolean(ELITE_ESCORT_TAG, true);
            escort.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, ELITE_STRENGTH_DURATION, 0, false, false, true));
        }
    }

    /**
     * When a player or a mob kills an elite escort, the patrol members near it target the killer.
     */
    public static void handleEliteEscortDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (!dead.getPersistentData().getBoolean(ELITE_ESCORT_TAG)) return;
        if (!(event.getSource().getEntity() instanceof LivingEntity killer)) return;

        for (Mob member : dead.level().getEntitiesOfClass(Mob.class, dead.getBoundingBox().inflate(CALL_RADIUS))) {
            if (member == dead || member == killer || member.distanceToSqr(dead) > CALL_RADIUS * CALL_RADIUS) continue;

            if (member.getPersistentData().getBoolean(HUNTER_LEADER_TAG)
                    || member.getPersistentData().getBoolean(VAMPIRE_LEADER_TAG)
                    || member.getPersistentData().getBoolean(HUNTER_ESCORT_TAG)
                    || member.getPersistentData().getBoolean(VAMPIRE_ESCORT_TAG)) {
                member.setTarget(killer);
            }
        }
    }
}
