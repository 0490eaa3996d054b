// Stand-in for Minecraft's ServerPlayer, holding only what this mod calls.
package net.minecraft.server.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {

    public ServerPlayer(ServerLevel level, RandomSource random) {
        super(level);
        this.random = random;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }
}
