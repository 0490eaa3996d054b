// Stand-in for the game server that loads this mod: it does the host's part and no more. Run it as
// ExampleServer <world folder> [ticks] [village|raid].
package example;

import co.ralsaren.hunterpatrols.HunterPatrolHandler;
import co.ralsaren.hunterpatrols.PatrolCleanupHandler;
import co.ralsaren.hunterpatrols.PatrolFollowHandler;
import co.ralsaren.hunterpatrols.VcoHunterPatrols;
import de.teamlapen.vampirism.core.ModEffects;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public final class ExampleServer {

    private ExampleServer() {
    }

    // Loads the mod as FML does: constructs it, then registers its subscribers on the game bus.
    public static void loadMod() {
        // The mod gets a fresh bus that nothing else posts to, so none of the mod-bus events that
        // FML fires while loading, such as registration and setup, reach it.
        new VcoHunterPatrols(BusBuilder.builder().build(), new ModContainer());
        // FML finds classes marked with @EventBusSubscriber by scanning; here the subscriber
        // classes are named by hand.
        for (Class<?> subscriber : List.of(HunterPatrolHandler.class, PatrolFollowHandler.class, PatrolCleanupHandler.class)) {
            NeoForge.EVENT_BUS.register(subscriber);
        }
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        Path world = Files.createDirectories(Path.of(args[0]));
        MinecraftServer server = new MinecraftServer(world);
        ServerLevel level = server.getAllLevels().get(0);
        // A small lake on the 40-block ring, below where mobs stand.
        level.addWater(new AABB(30, 63, -15, 50, 63, 15));
        if (List.of(args).contains("village")) level.addVillage(new BlockPos(0, 64, 0), 48);
        if (List.of(args).contains("raid")) level.startRaid(new BlockPos(0, 64, 0));
        ServerPlayer player = new ServerPlayer(level, new RandomSource());
        player.setPos(0.5D, 64, 0.5D);
        level.addFreshEntity(player);

        for (int tick = args.length > 1 ? Integer.parseInt(args[1]) : 72000; tick > 0; tick--) server.tick();

        for (Entity member : patrolMembers(level)) {
            String tag = tagOf(member);
            String line = tag + " at " + member.blockPosition();
            for (EquipmentSlot slot : EquipmentSlot.values()) line += ", " + slot + " " + ((LivingEntity) member).getItemBySlot(slot).getItem();
            System.out.println(line + (member.getPersistentData().getBoolean("vco_elite_patrol_escort") ? ", elite" : ""));
            if (!tag.endsWith("leader")) continue;
            // Posts the death event and then discards the entity, skipping the rest of Minecraft's
            // death handling, such as drops.
            NeoForge.EVENT_BUS.post(new LivingDeathEvent((LivingEntity) member, new DamageSource(player)));
            member.discard();
        }
        System.out.println("the player killed every leader; omen levels: hunter " + omenLevel(player.getEffect(ModEffects.BAD_OMEN_HUNTER))
                + ", vampire " + omenLevel(player.getEffect(ModEffects.BAD_OMEN_VAMPIRE)));

        int left = patrolMembers(level).size();
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        System.out.println("stop counter: " + Files.readString(world.resolve("vco_hunter_patrols_exit_count.txt"))
                + ", patrol members discarded: " + (left - patrolMembers(level).size()));
    }

    private static String tagOf(Entity entity) {
        return List.of("hunter_patrol_leader", "vampire_patrol_leader", "hunter_patrol_escort", "vampire_patrol_escort").stream()
                .filter(tag -> entity.getPersistentData().getBoolean("vco_" + tag)).findFirst().orElse(null);
    }

    private static List<Entity> patrolMembers(ServerLevel level) {
        return level.getAllEntities().stream().filter(entity -> tagOf(entity) != null).toList();
    }

    private static int omenLevel(MobEffectInstance omen) {
        return omen == null ? 0 : omen.getAmplifier() + 1;
    }
}
