/*
 * Mod entry point that holds the mod id used by every event subscriber annotation; its constructor
 * registers nothing.
 */
package co.ralsaren.hunterpatrols;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(VcoHunterPatrols.MOD_ID)
public final class VcoHunterPatrols {

    public static final String MOD_ID = "vco_hunter_patrols";

    public VcoHunterPatrols(IEventBus modBus, ModContainer container) {
    }
}
