/*
 * Drives the patrol spawner through PatrolWorld's ticking server and checks what appears after 600
 * ticks: a hunter patrol by day or a vampire patrol by night, with a tagged, persistent leader
 * that carries its faction's omen at amplifier 0 and wears faction gear. Other cases check that
 * nothing spawns off the 600-tick beat, on peaceful, in a raid, over water or outside the
 * overworld. They also check that killing tagged leaders stacks the omen on the player, and that a
 * patrol in a village turns its escorts elite and sets them on whoever kills one.
 */
package co.ralsaren.hunterpatrols;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.core.ModEffects;
import de.teamlapen.vampirism.core.ModItems;
import de.teamlapen.vampirism.entity.hunter.AdvancedHunterEntity;
import de.teamlapen.vampirism.entity.hunter.BasicHunterEntity;
import de.teamlapen.vampirism.entity.vampire.AdvancedVampireEntity;
import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.Test;

class HunterPatrolHandlerTest extends PatrolWorld {

    @Test
    void hunterPatrolSpawnsByDay() {
        open(0);
        // Six hundred ticks brings the player's first patrol check; with every roll 0, the spawn
        // lands at the same spot on every run.
        tick(600);
        AdvancedHunterEntity leader = all(AdvancedHunterEntity.class).get(0);
        // 40 * 40: the player stands at x 0.5 and z 0.5, and with rolls of 0 the leader stands
        // exactly 40 blocks away.
        assertEquals(40 * 40, leader.distanceToSqr(player));
        assertTrue(leader.getPersistentData().getBoolean("vco_hunter_patrol_leader") && leader.isPersistenceRequired());
        assertEquals(0, leader.getEffect(ModEffects.BAD_OMEN_HUNTER).getAmplifier());
        assertEquals(VReference.HUNTER_FACTION.getVillageData().getBanner(null), leader.getItemBySlot(HEAD));
        assertEquals(ModItems.HUNTER_COAT_CHEST_ULTIMATE.get(), leader.getItemBySlot(CHEST).getItem());
        ItemStack crossbow = ModItems.ENHANCED_DOUBLE_CROSSBOW.get().getDefaultInstance();
        ItemStack axe = ModItems.HUNTER_AXE_ENHANCED.get().getDefaultInstance();
        List<ItemStack> hands = List.of(leader.getMainHandItem(), leader.getItemBySlot(OFFHAND));
        // The expected pair is chosen from what the main hand holds, so the enhanced double
        // crossbow with an empty offhand passes, and so does an enhanced axe in both hands, but
        // any mix of the two fails.
        assertEquals(hands.get(0).equals(crossbow) ? List.of(crossbow, ItemStack.EMPTY) : List.of(axe, axe), hands);

        List<BasicHunterEntity> escorts = all(BasicHunterEntity.class);
        // Only escort counts of 3 or 5 pass.
        assertTrue(List.of(3, 5).contains(escorts.size()));
        // Lists are equal only with the same members in the same order, so every basic hunter in
        // the level must stand inside the leader's box grown by 4.
        assertEquals(escorts, level.getEntitiesOfClass(BasicHunterEntity.class, leader.getBoundingBox().inflate(4)));
        // Outside a village the escorts get no Strength.
        escorts.forEach(escort -> assertTrue(escort.isPersistenceRequired() && escort.getEffect(MobEffects.DAMAGE_BOOST) == null));
    }

    @Test
    void vampirePatrolSpawnsAtNight() {
        open(0);
        // 13000 falls in the night part of the 24000-tick day, and the 600 ticks that follow keep
        // it there, so a vampire patrol is expected.
        level.dayTime = 13000;
        tick(600);
        AdvancedVampireEntity leader = all(AdvancedVampireEntity.class).get(0);
        assertEquals(0, leader.getEffect(ModEffects.BAD_OMEN_VAMPIRE).getAmplifier());
        assertEquals(VReference.VAMPIRE_FACTION.getVillageData().getBanner(null), leader.getItemBySlot(HEAD));
        // Any vampire cloak colour passes, so the test does not fix which one is picked.
        assertTrue(leader.getItemBySlot(CHEST).getItem().toString().startsWith("vampire_cloak_"));
        assertEquals(List.of(ItemStack.EMPTY, ItemStack.EMPTY, Items.DIAMOND_SWORD.getDefaultInstance(), ItemStack.EMPTY),
                List.of(leader.getItemBySlot(LEGS), leader.getItemBySlot(FEET), leader.getMainHandItem(), leader.getItemBySlot(OFFHAND)));
        assertFalse(all(BasicVampireEntity.class).isEmpty());
        all(BasicVampireEntity.class).forEach(escort -> assertEquals(Items.IRON_SWORD, escort.getMainHandItem().getItem()));
    }

    @Test
    void noPatrolOffTheBeatOnPeacefulInARaidOnWaterOrOutsideTheOverworld() {
        open(0);
        // Posting the event by hand leaves the player's tickCount where it was before any tick, so
        // this checks that the check at tick 0 spawns nothing.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(player));
        // Ticks 1 to 599 fall off the 600-tick beat.
        tick(599);
        // The player's checks at 600 and 1200 both fall on peaceful.
        level.difficulty = Difficulty.PEACEFUL;
        tick(601);
        level.difficulty = Difficulty.NORMAL;
        // The raid is centred on the origin, where the player stands, so the check at 1800 falls
        // inside it.
        level.startRaid(new BlockPos(0, 64, 0));
        tick(600);
        assertTrue(all(Mob.class).isEmpty());

        open(0);
        // The water fills y 63 across the square from -41 to 41, so every spot on the 40-block
        // ring is over water.
        level.addWater(new AABB(-41, 63, -41, 41, 64, 41));
        tick(600);
        assertTrue(all(Mob.class).isEmpty());

        // Level 1 of the server is the nether, so no patrol is expected there.
        open(1);
        tick(600);
        assertTrue(all(Mob.class).isEmpty());
    }

    @Test
    void killingLeadersStacksTheOmenUpToLevelFive() {
        open(0);
        // The first five leader kills raise the amplifier one step at a time, from 0 to 4; the
        // sixth leaves it at 4, which is omen level five.
        for (int amplifier : new int[]{0, 1, 2, 3, 4, 4}) {
            kill(tagged(new AdvancedHunterEntity(level), "vco_hunter_patrol_leader"), player);
            assertEquals(amplifier, player.getEffect(ModEffects.BAD_OMEN_HUNTER).getAmplifier());
            // 120000 ticks is 100 minutes at 20 ticks a second.
            assertEquals(120000, player.getEffect(ModEffects.BAD_OMEN_HUNTER).getDuration());
        }
        // An untagged vampire killed by the player, and then a tagged leader killed by a hunter
        // instead of the player, must both leave the player without the vampire omen.
        kill(new AdvancedVampireEntity(level), player);
        kill(tagged(new AdvancedVampireEntity(level), "vco_vampire_patrol_leader"), new BasicHunterEntity(level));
        assertNull(player.getEffect(ModEffects.BAD_OMEN_VAMPIRE));
    }

    @Test
    void aPatrolInAVillageIsEliteAndTurnsOnWhoKillsAnEscort() {
        open(0);
        // A village radius of 48 around the origin covers the patrol spawned 40 blocks out.
        level.addVillage(new BlockPos(0, 64, 0), 48);
        tick(600);
        for (BasicHunterEntity escort : all(BasicHunterEntity.class)) {
            assertTrue(escort.getPersistentData().getBoolean("vco_elite_patrol_escort"));
            assertEquals(0, escort.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        }
        // A hunter that joins later turns elite at the leader's 600-tick check.
        level.difficulty = Difficulty.PEACEFUL;
        // Peaceful keeps a second patrol from spawning at the player's check at 1200; the late
        // hunter stands 2 blocks past the leader's spawn point at 40.
        BasicHunterEntity late = add(new BasicHunterEntity(level), 42);
        // The leader was added during tick 600 after that tick's entity copy was taken, so its own
        // tickCount starts counting here; 610 more ticks carry it past 600, its first village
        // check.
        tick(610);
        assertTrue(late.getPersistentData().getBoolean("vco_elite_patrol_escort"));
        kill(late, player);
        // kill only posts the death event, so the late hunter stays in the level; it is skipped as
        // the dead one and keeps no target, while every other mob must now target the player.
        for (Mob member : all(Mob.class)) assertEquals(member == late ? null : player, member.getTarget());
    }
}
