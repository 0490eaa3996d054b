/*
 * Spawns hunter or vampire patrols near players in the overworld and raises a player's bad omen
 * level when they kill a patrol leader. On each player tick, a sequence of cheap checks gates a
 * roll: find a dry surface spot about 40 blocks away, pick the faction, then create an advanced
 * leader. The leader is moved there, added to the world, tagged and equipped, and three or five
 * basic escorts are placed around it. The leader tag written into persistent data is what
 * onLeaderDeath checks on a kill. Escorts are not tagged here.
 */
package co.ralsaren.hunterpatrols;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.core.ModEffects;
import de.teamlapen.vampirism.core.ModEntities;
import de.teamlapen.vampirism.core.ModItems;
import de.teamlapen.vampirism.entity.hunter.AdvancedHunterEntity;
import de.teamlapen.vampirism.entity.hunter.BasicHunterEntity;
import de.teamlapen.vampirism.entity.vampire.AdvancedVampireEntity;
import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;
import de.teamlapen.vampirism.items.crossbow.VampirismCrossbowItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber(modid = VcoHunterPatrols.MOD_ID)
public final class HunterPatrolHandler {

    /**
     * Persistent-data keys marking leaders; the same strings are read by the follow and cleanup
     * handlers, so they must stay in sync.
     */
    private static final String HUNTER_LEADER_TAG = "vco_hunter_patrol_leader";
    private static final String VAMPIRE_LEADER_TAG = "vco_vampire_patrol_leader";

    /**
     * Integer.MAX_VALUE ticks makes the leader's omen effect last for as long as the leader lives.
     */
    private static final int LEADER_OMEN_DURATION = Integer.MAX_VALUE;
    /**
     * 120000 ticks is 100 minutes at 20 ticks per second.
     */
    private static final int PLAYER_OMEN_DURATION = 120000;
    /**
     * Cap on the player's omen amplifier, so the highest level reached is amplifier 4.
     */
    private static final int MAX_OMEN_AMPLIFIER = 4;

    private static final boolean TEST_BUILD = false;

    /**
     * With TEST_BUILD false this is 600 ticks, so each player gets one roll every 30 seconds.
     */
    private static final int ATTEMPT_INTERVAL = TEST_BUILD ? 20 : 20 * 30;

    private HunterPatrolHandler() {
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Runs before the player filter, so the village patrol hook sees every entity tick, not
        // just players.
        EliteVillageHelper.tryVillagePatrol(event);

        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // tickCount above zero skips the first tick after a player is created, since 0 % 600 would
        // also pass.
        if (player.tickCount <= 0 || player.tickCount % ATTEMPT_INTERVAL != 0) return;
        if (PatrolRaidGate.isRaidActivePlayer(player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;
        if (!Level.OVERWORLD.equals(level.dimension())) return;
        if (level.getDifficulty() == Difficulty.PEACEFUL) return;

        RandomSource random = player.getRandom();

        if (!TEST_BUILD) {
            // Only 5% of the 600-tick checks go on, so on average one in twenty checks, about
            // every 10 minutes, reaches the spawn attempt.
            if (random.nextFloat() >= 0.05F) return;
        }

        BlockPos target = findTarget(level, player, random);
        if (target == null) return;

        // Vampires are only possible at night, and then at even odds; in daytime every patrol is a
        // hunter patrol.
        boolean vampire = TEST_BUILD
                ? random.nextBoolean()
                : (!level.isDay() && random.nextInt(2) == 0);

        if (vampire) {
            AdvancedVampireEntity vampireLeader = spawnAdvancedVampireNear(level, player);
            // A null from create aborts the whole patrol, so no escorts are spawned without a
            // leader.
            if (vampireLeader == null) return;

            moveToSurface(vampireLeader, target);
            makeVampireLeaderAndSpawnEscorts(level, player, vampireLeader);
        } else {
            AdvancedHunterEntity hunterLeader = spawnAdvancedHunterNear(level, player);
            if (hunterLeader == null) return;

            moveToSurface(hunterLeader, target);
            makeHunterLeaderAndSpawnEscorts(level, player, hunterLeader);
        }
    }

    /**
     * Samples up to 32 points on a circle of radius 40 around the player, for example angle 0
     * gives offset (40, 0). The heightmap gives the top non-leaf motion-blocking surface of that
     * column. A point is accepted only when neither that block nor the one below holds fluid.
     * Returns null when all 32 samples are wet.
     */
    private static BlockPos findTarget(ServerLevel level, ServerPlayer player, RandomSource random) {
        BlockPos origin = player.blockPosition();

        for (int attempts = 0; attempts < 32; attempts++) {
            double angle = random.nextDouble() * (Math.PI * 2.0D);
            int dx = (int) Math.round(Math.cos(angle) * 40.0D);
            int dz = (int) Math.round(Math.sin(angle) * 40.0D);
            BlockPos column = origin.offset(dx, 0, dz);
            BlockPos target = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column);
            if (level.getFluidState(target).isEmpty() && level.getFluidState(target.below()).isEmpty()) {
                return target;
            }
        }

        return null;
    }

    /**
     * Centres the entity on the block and, for mobs in a server level, finalizes the spawn as a
     * patrol and adds it to the world. Entities from the spawn helpers are not in the world until
     * this runs, so it must come before anything that expects the mob to be live.
     */
    private static void moveToSurface(Entity entity, BlockPos pos) {
        entity.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);

        if (entity instanceof Mob mob && entity.level() instanceof ServerLevel level) {
            EventHooks.finalizeMobSpawn(
                    mob,
                    level,
                    entity.level().getCurrentDifficultyAt(pos),
                    MobSpawnType.PATROL,
                    null
            );
            level.addFreshEntity(mob);
        }
    }

    /**
     * Creates the entity at the player's position without adding it to the level; callers relocate
     * it with moveToSurface.
     */
    private static AdvancedHunterEntity spawnAdvancedHunterNear(ServerLevel level, ServerPlayer player) {
        BlockPos pos = player.blockPosition();
        return ModEntities.ADVANCED_HUNTER.get().create(level, null, pos, MobSpawnType.PATROL, false, false);
    }

    private static AdvancedVampireEntity spawnAdvancedVampireNear(ServerLevel level, ServerPlayer player) {
        BlockPos pos = player.blockPosition();
        return ModEntities.ADVANCED_VAMPIRE.get().create(level, null, pos, MobSpawnType.PATROL, false, false);
    }

    private static BasicHunterEntity spawnBasicHunterNear(ServerLevel level, ServerPlayer player) {
        BlockPos pos = player.blockPosition();
        return ModEntities.HUNTER.get().create(level, null, pos, MobSpawnType.PATROL, false, false);
    }

    private static BasicVampireEntity spawnBasicVampireNear(ServerLevel level, ServerPlayer player) {
        BlockPos pos = player.blockPosition();
        return ModEntities.VAMPIRE.get().create(level, null, pos, MobSpawnType.PATROL, false, false);
    }

    /**
     * Picks a column offset from -4 to 4 on each axis, with (0, 0) replaced by (2, 0) so an escort
     * never lands on the leader's own column. When the surface there has fluid, it falls back to
     * the leader's position instead of retrying.
     */
    private static BlockPos validTargetNear(ServerLevel level, BlockPos origin, RandomSource random) {
        int dx = random.nextInt(9) - 4;
        int dz = random.nextInt(9) - 4;

        if (dx == 0 && dz == 0) {
            dx = 2;
        }

        BlockPos column = origin.offset(dx, 0, dz);
        BlockPos target = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column);

        if (level.getFluidState(target).isEmpty() && level.getFluidState(target.below()).isEmpty()) {
            return target;
        }

        return origin;
    }

    private static void makeHunterLeaderAndSpawnEscorts(ServerLevel level, ServerPlayer player, AdvancedHunterEntity advancedHunter) {
        // Reads the main hand before it is replaced below, so the spawn-time weapon decides
        // whether the leader gets the crossbow loadout or the two-axe loadout.
        Item spawnMainHand = advancedHunter.getMainHandItem() == null ? null : advancedHunter.getMainHandItem().getItem();
        boolean spawnedWithCrossbow = spawnMainHand instanceof VampirismCrossbowItem || spawnMainHand instanceof CrossbowItem;

        // This tag is how onLeaderDeath and the follow handler tell a patrol leader from other
        // advanced hunters.
        advancedHunter.getPersistentData().putBoolean(HUNTER_LEADER_TAG, true);
        advancedHunter.setPersistenceRequired();
        // Amplifier 0, not ambient, particles hidden but the icon shown.
        advancedHunter.addEffect(new MobEffectInstance(
                ModEffects.BAD_OMEN_HUNTER,
                LEADER_OMEN_DURATION,
                0,
                false,
                false,
                true
        ));

        // The faction banner goes in the head slot.
        advancedHunter.setItemSlot(
                EquipmentSlot.HEAD,
                VReference.HUNTER_FACTION.getVillageData().getBanner(level.registryAccess())
        );
        advancedHunter.setItemSlot(
                EquipmentSlot.CHEST,
                ModItems.HUNTER_COAT_CHEST_ULTIMATE.get().getDefaultInstance()
        );

        if (spawnedWithCrossbow) {
            advancedHunter.setItemSlot(
                    EquipmentSlot.MAINHAND,
                    ModItems.ENHANCED_DOUBLE_CROSSBOW.get().getDefaultInstance()
            );
            advancedHunter.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        } else {
            advancedHunter.setItemSlot(
                    EquipmentSlot.MAINHAND,
                    ModItems.HUNTER_AXE_ENHANCED.get().getDefaultInstance()
            );
            advancedHunter.setItemSlot(
                    EquipmentSlot.OFFHAND,
                    ModItems.HUNTER_AXE_ENHANCED.get().getDefaultInstance()
            );
        }

        // leaderPos is taken once, after moveToSurface, so every escort is placed relative to the
        // leader's surface position.
        int escorts = escortCount(advancedHunter.getRandom());
        BlockPos leaderPos = advancedHunter.blockPosition();

        for (int i = 0; i < escorts; i++) {
            // Escorts are created at the player's position and then moved near the leader; a null
            // escort is skipped, so a patrol can end up with fewer than the rolled count.
            BasicHunterEntity escort = spawnBasicHunterNear(level, player);
            if (escort == null) continue;

            BlockPos escortTarget = validTargetNear(level, leaderPos, advancedHunter.getRandom());
            moveToSurface(escort, escortTarget);
            escort.setPersistenceRequired();
        }

        // The final argument is true for hunter patrols and false in the vampire version.
        EliteVillageHelper.maybePromoteEscorts(level, advancedHunter, true);
    }

    private static void makeVampireLeaderAndSpawnEscorts(ServerLevel level, ServerPlayer player, AdvancedVampireEntity advancedVampire) {
        advancedVampire.getPersistentData().putBoolean(VAMPIRE_LEADER_TAG, true);
        advancedVampire.setPersistenceRequired();
        advancedVampire.addEffect(new MobEffectInstance(
                ModEffects.BAD_OMEN_VAMPIRE,
                LEADER_OMEN_DURATION,
                0,
                false,
                false,
                true
        ));

        advancedVampire.setItemSlot(
                EquipmentSlot.HEAD,
                VReference.VAMPIRE_FACTION.getVillageData().getBanner(level.registryAccess())
        );
        advancedVampire.setItemSlot(
                EquipmentSlot.CHEST,
                randomVampireCloak(advancedVampire.getRandom())
        );
        // Legs and feet are cleared so the leader wears only the banner and a cloak.
        advancedVampire.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        advancedVampire.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        advancedVampire.setItemSlot(
                EquipmentSlot.MAINHAND,
                Items.DIAMOND_SWORD.getDefaultInstance()
        );
        advancedVampire.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);

        int escorts = escortCount(advancedVampire.getRandom());
        BlockPos leaderPos = advancedVampire.blockPosition();

        for (int i = 0; i < escorts; i++) {
            BasicVampireEntity escort = spawnBasicVampireNear(level, player);
            if (escort == null) continue;

            BlockPos escortTarget = validTargetNear(level, leaderPos, advancedVampire.getRandom());
            moveToSurface(escort, escortTarget);
            escort.setPersistenceRequired();
            // The sword is set after moveToSurface has finalized the spawn, so it replaces
            // whatever main-hand item the spawn gave the escort.
            escort.setItemSlot(EquipmentSlot.MAINHAND, Items.IRON_SWORD.getDefaultInstance());
        }

        EliteVillageHelper.maybePromoteEscorts(level, advancedVampire, false);
    }

    private static int escortCount(RandomSource random) {
        // 15% of patrols get five escorts, the rest three.
        return random.nextFloat() < 0.15F ? 5 : 3;
    }

    @SubscribeEvent
    public static void onLeaderDeath(LivingDeathEvent event) {
        // Runs for every death before the killer check, so escort handling does not depend on a
        // player being the killer.
        EliteVillageHelper.handleEliteEscortDeath(event);

        // Only kills credited to a player raise an omen level.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        if (event.getEntity() instanceof AdvancedHunterEntity entity && entity.getPersistentData().getBoolean(HUNTER_LEADER_TAG)) {
            MobEffectInstance currentHunterEffect = player.getEffect(ModEffects.BAD_OMEN_HUNTER);
            // No current effect gives amplifier 0; otherwise one level higher, capped. For
            // example, amplifier 2 becomes 3, and amplifier 4 stays 4. The new instance lasts the
            // full 120000 ticks.
            int nextHunterOmenLevel = currentHunterEffect == null ? 0 : Math.min(currentHunterEffect.getAmplifier() + 1, MAX_OMEN_AMPLIFIER);

            player.addEffect(new MobEffectInstance(
                    ModEffects.BAD_OMEN_HUNTER,
                    PLAYER_OMEN_DURATION,
                    nextHunterOmenLevel,
                    false,
                    true,
                    true
            ));
            // Ends here so a hunter-leader kill never reaches the vampire branch.
            return;
        }

        if (event.getEntity() instanceof AdvancedVampireEntity entity && entity.getPersistentData().getBoolean(VAMPIRE_LEADER_TAG)) {
            MobEffectInstance currentVampireEffect = player.getEffect(ModEffects.BAD_OMEN_VAMPIRE);
            int nextVampireOmenLevel = currentVampireEffect == null ? 0 : Math.min(currentVampireEffect.getAmplifier() + 1, MAX_OMEN_AMPLIFIER);

            player.addEffect(new MobEffectInstance(
                    ModEffects.BAD_OMEN_VAMPIRE,
                    PLAYER_OMEN_DURATION,
                    nextVampireOmenLevel,
                    false,
                    true,
                    true
            ));
        }
    }

    private static ItemStack randomVampireCloak(RandomSource random) {
        // Picks one of the five cloaks with equal chance.
        Item cloak = (Item) (new DeferredItem[]{
                ModItems.VAMPIRE_CLOAK_BLACK_BLUE,
                ModItems.VAMPIRE_CLOAK_BLACK_RED,
                ModItems.VAMPIRE_CLOAK_BLACK_WHITE,
                ModItems.VAMPIRE_CLOAK_RED_BLACK,
                ModItems.VAMPIRE_CLOAK_WHITE_BLACK
        })[random.nextInt(5)].get();
        return cloak.getDefaultInstance();
    }
}
