package co.ralsaren.hunterpatrols;

import net.minecraft.server.level.ServerPlayer;

/**
 * Holds patrols back while a raid is on: no patrol is spawned for a player who stands in a raid.
 */
public final class PatrolRaidGate {

    private PatrolRaidGate() {
    }

    public static boolean isRaidActivePlayer(ServerPlayer player) {
        return player.serverLevel().isRaided(player.blockPosition());
    }
}
