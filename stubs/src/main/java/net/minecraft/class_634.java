package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ClientPlayNetworkHandler. Singleplayer has no network here: a
 * command the client sends runs on the integrated server's next tick, as the player.
 */
public class class_634 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_634(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public Set<class_5321<class_1937>> method_29356() { return new LinkedHashSet<>(server.getWorldKeys()); }

    public void method_45730(String command) { server.execute(() -> server.method_3734().method_44252(player.method_5671(), command)); }

    public boolean method_45731(String command) {
        method_45730(command);
        return true;
    }
}
