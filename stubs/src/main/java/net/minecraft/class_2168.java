package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerCommandSource: who runs a command, where, and where its answers go. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_1297 entity;
    private final boolean silent;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_3218 world, class_1297 entity, boolean silent, Consumer<class_2561> output) {
        this.server = server;
        this.world = world;
        this.entity = entity;
        this.silent = silent;
        this.output = output;
    }

    public MinecraftServer method_9211() { return server; }
    public class_3218 method_9225() { return world; }
    public class_1297 method_9228() { return entity; }

    /** Whether the source's permission level (the console's is 4) reaches this one. */
    public boolean method_9259(int level) { return (entity == null ? 4 : entity.getPermissionLevel()) >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here", null, -1);
    }

    /** The same source whose answers are not shown. */
    public class_2168 method_9217() { return new class_2168(server, world, entity, true, output); }

    public void method_45068(class_2561 message) { if (!silent) output.accept(message); }

    public void method_9213(class_2561 message) { if (!silent) output.accept(class_2561.method_43470("§c" + message.getString())); }
}
