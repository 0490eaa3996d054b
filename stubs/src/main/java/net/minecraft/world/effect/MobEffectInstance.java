// Stand-in for Minecraft's MobEffectInstance, holding only what this mod calls.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect getEffect, int getDuration, int getAmplifier,
                                boolean ambient, boolean visible, boolean showIcon) {
}
