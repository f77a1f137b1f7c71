package net.minecraft;

import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayerEntity: the player on the server, in survival. Its chat
 * and action-bar lines go to its connection (the client). Dying puts it back at the world spawn.
 * It is the host of a singleplayer world with cheats on: permission level 4.
 */
public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private BiConsumer<class_2561, Boolean> connection = (message, actionBar) -> {};

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name, null, null);
        this.server = server;
    }

    public void setConnection(BiConsumer<class_2561, Boolean> connection) { this.connection = connection; }

    @Override public MinecraftServer method_5682() { return server; }

    @Override public int getPermissionLevel() { return 4; }

    @Override public void method_7353(class_2561 message, boolean actionBar) { connection.accept(message, actionBar); }

    /** Opens a container, as using a chest does. */
    public void openContainer(class_2338 pos) { field_7512 = new class_1703.Container(pos); }

    @Override
    public void tick() {
        method_7357().tick();
        super.tick();
    }

    @Override
    protected void onDeath(class_1282 source) {
        method_7353(class_2561.method_43470(method_5477().getString() + " died"), false);
        setHealth(method_6063());
        method_5814(0.5, 64, 0.5);
        method_18800(0, 0, 0);
    }
}
