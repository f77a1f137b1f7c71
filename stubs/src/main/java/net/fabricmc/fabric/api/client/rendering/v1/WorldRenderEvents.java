package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/** Stand-in for Fabric API: the last step of rendering the world, once a frame. */
public final class WorldRenderEvents {
    private WorldRenderEvents() {}

    public static final Event<Last> LAST = EventFactory.createArrayBacked(Last.class, callbacks -> context -> {
        for (Last callback : callbacks) callback.onLast(context);
    });

    @FunctionalInterface
    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
