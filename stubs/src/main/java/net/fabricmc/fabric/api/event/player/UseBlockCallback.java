package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

/**
 * Stand-in for Fabric API: a player uses a block. A non-PASS result ends the use; PASS lets the
 * held item's own method_7884 run.
 */
public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = EventFactory.createArrayBacked(UseBlockCallback.class, callbacks -> (player, world, hand, hitResult) -> {
        for (UseBlockCallback callback : callbacks) {
            class_1269 result = callback.interact(player, world, hand, hitResult);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
