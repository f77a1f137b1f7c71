package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's ItemCooldownManager: items a player cannot use for some ticks. */
public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    public boolean method_7904(class_1792 item) { return cooldowns.getOrDefault(item, 0) > 0; }

    public void method_7906(class_1792 item, int ticks) { cooldowns.put(item, ticks); }

    /** One tick passes. */
    public void tick() { cooldowns.replaceAll((item, ticks) -> ticks - 1); cooldowns.values().removeIf(t -> t <= 0); }
}
