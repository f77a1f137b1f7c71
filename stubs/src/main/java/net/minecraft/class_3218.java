package net.minecraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld: one dimension of the server. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2960 defaultBiome, class_1928 gameRules) {
        super(false, new WorldStore(defaultBiome), key, gameRules);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : getEntities()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public List<class_3222> method_18456() { return getPlayers(); }

    /** A snapshot of the entities, so a loop over it may remove them. */
    public Iterable<class_1297> method_27909() { return getEntities(); }
}
