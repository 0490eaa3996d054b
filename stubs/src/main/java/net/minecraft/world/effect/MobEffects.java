// Stand-in for Minecraft's MobEffects, holding only what this mod calls.
package net.minecraft.world.effect;

public final class MobEffects {

    public static final MobEffect DAMAGE_BOOST = new MobEffect();

    private MobEffects() {
    }
}
