package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's IntegratedServer: the singleplayer server inside the client. */
public class class_1132 extends MinecraftServer {
    public class_1132(Path worldDir) { super(worldDir); }
}
