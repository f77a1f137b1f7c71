package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

/** Stand-in for Fabric API: what a world-render callback is given. */
public interface WorldRenderContext {
    class_4184 camera();

    class_4587 matrixStack();

    class_9779 tickCounter();
}
