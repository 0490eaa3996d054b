/*
 * Checks the stop counter kept in a text file in the world folder: each ServerStoppingEvent moves
 * it from 1 to 2 and then back to 0. Only the stop that writes 0 discards the tagged patrol
 * members, in whatever level they are, while an untagged hunter stays.
 */
package co.ralsaren.hunterpatrols;

import static org.junit.jupiter.api.Assertions.*;

import de.teamlapen.vampirism.entity.hunter.AdvancedHunterEntity;
import de.teamlapen.vampirism.entity.hunter.BasicHunterEntity;
import de.teamlapen.vampirism.entity.vampire.BasicVampireEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import org.junit.jupiter.api.Test;

class PatrolCleanupHandlerTest extends PatrolWorld {

    @Test
    void everyThirdStopDiscardsThePatrolsAndJunkCountsAsZero() throws Exception {
        open(0);
        Entity leader = add(tagged(new AdvancedHunterEntity(level), "vco_hunter_patrol_leader"), 40);
        // This escort lives in the nether level, so the test expects the cleanup to reach levels
        // besides the overworld.
        Entity escort = add(tagged(new BasicVampireEntity(server.getAllLevels().get(1)), "vco_vampire_patrol_escort"), 40);
        Entity stranger = add(new BasicHunterEntity(level), 40);
        // Unreadable content counts as 0, so the first stop writes 1.
        Path counter = Files.writeString(folder.resolve("vco_hunter_patrols_exit_count.txt"), "junk");
        for (String count : List.of("1", "2", "0")) {
            NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
            assertEquals(count, Files.readString(counter));
            for (Entity member : List.of(leader, escort)) assertEquals(!count.equals("0"), member.level().getAllEntities().contains(member));
        }
        assertTrue(level.getAllEntities().contains(stranger));
    }
}
