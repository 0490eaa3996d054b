// Stand-in for Vampirism's ModEffects, holding only what this mod calls.
package de.teamlapen.vampirism.core;

import net.minecraft.world.effect.MobEffect;

public final class ModEffects {

    public static final MobEffect BAD_OMEN_HUNTER = new MobEffect();
    public static final MobEffect BAD_OMEN_VAMPIRE = new MobEffect();

    private ModEffects() {
    }
}
