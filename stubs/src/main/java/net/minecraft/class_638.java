package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ClientWorld: the client's view of a server world (the same blocks, entities and rules). */
public class class_638 extends class_1937 {
    public class_638(class_3218 world) {
        super(true, world.getStore(), world.method_27983(), world.method_8450());
    }

    @Override public MinecraftServer method_8503() { return null; }
}
