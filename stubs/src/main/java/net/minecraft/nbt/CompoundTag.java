// Stand-in for Minecraft's CompoundTag, holding only what this mod calls.
package net.minecraft.nbt;

public class CompoundTag extends java.util.HashMap<String, Boolean> {

    public boolean getBoolean(String key) {
        return getOrDefault(key, false);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
