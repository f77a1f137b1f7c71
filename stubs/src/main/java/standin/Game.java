package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1132;
import net.minecraft.class_1959;
import net.minecraft.GuiElement;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

import terrablender.api.Regions;

/**
 * Stand-in game: starts the mods as the game does ("main" entrypoints, then TerraBlender's start
 * with the "terrablender" ones, then "client"), opens a world in the integrated server with one
 * player, and ticks client and server 20 times a second. Each line typed on standard input is
 * sent as a command of the player; the end of input stops the server.
 *
 * Usage: Game [gameDir] [--world name] [--datagen]
 */
public class Game {
    private static boolean modsStarted;

    static {
        // As the game's main does: AWT (the mods' image work) stays headless beside the game's own window.
        System.setProperty("java.awt.headless", "true");
    }

    public final class_310 client;
    public final class_1132 server;
    public final class_3222 player;

    private Game(Path gameDir, String worldName) {
        Loader.get().setGameDir(gameDir);
        startMods();
        client = new class_310(gameDir);
        server = new class_1132(gameDir.resolve("saves").resolve(worldName));
        player = new class_3222(server, server.getOverworld(), "Player");
        player.method_5814(0.5, 64, 0.5);
        server.getOverworld().method_8649(player);
        client.joinWorld(server, player);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /** Starts the game with the mods (once per run) and opens the world in the game folder's saves. */
    public static Game start(Path gameDir, String worldName) { return new Game(gameDir, worldName); }

    private static synchronized void startMods() {
        if (modsStarted) return;
        modsStarted = true;
        for (ModInitializer mod : Loader.get().entrypoints("main", ModInitializer.class)) mod.onInitialize();
        class_2378<class_1959> biomes = class_5455.INSTANCE.method_30530(class_7924.field_41236);
        Regions.start(biomes);
        for (ClientModInitializer mod : Loader.get().entrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
    }

    /** One tick: the client (keys, then END_CLIENT_TICK), the server (only what was sent to it while paused), then a frame. */
    public void tick() {
        client.tick();
        if (client.method_1493()) server.runTasks();
        else server.tick();
        client.render();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    // The player's keyboard and mouse.

    /** Turns the player's head: yaw 0 looks south (+z), 90 west; pitch 90 looks straight down. */
    public void look(float yaw, float pitch) {
        player.method_36456(yaw);
        player.setPitch(pitch);
    }

    /** Turns the player's eye toward the point. */
    public void lookAt(double x, double y, double z) {
        class_243 d = new class_243(x, y, z).method_1020(player.method_5836(1.0f));
        look((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)), (float) Math.toDegrees(-Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
    }

    /** Puts the player's feet at the point. */
    public void moveTo(double x, double y, double z) {
        player.method_5814(x, y, z);
        player.method_18800(0, 0, 0);
    }

    /** A number key: the hotbar slot (0-8) to hold. */
    public void select(int slot) { player.method_31548().setSelectedSlot(slot); }

    /** Holds shift: the player sneaks, and screens see shift held. */
    public void shift(boolean down) { client.setShiftDown(down); }

    /** Clicks the use key (right button): pressed for a tick, then let go for a tick. */
    public void use() { click(client.field_1690.field_1904); }

    /** Clicks the attack key (left button): pressed for a tick, then let go for a tick. */
    public void attack() { click(client.field_1690.field_1886); }

    private void click(class_304 key) {
        key.setPressed(true);
        tick();
        key.setPressed(false);
        tick();
    }

    /** The mouse clicks the open screen at this point. */
    public void click(double x, double y) {
        client.mouseX = x;
        client.mouseY = y;
        if (client.field_1755 != null) client.field_1755.method_25402(x, y, 0);
    }

    /** The mouse clicks the middle of the visible button whose message starts with this text. */
    public void click(String label) {
        for (GuiElement element : client.field_1755.method_25396()) {
            if (element instanceof class_4185 b && b.field_22764 && b.getMessage().getString().startsWith(label)) {
                click(b.getX() + b.getWidth() / 2.0, b.getY() + b.getHeight() / 2.0);
                return;
            }
        }
        throw new IllegalArgumentException("No button '" + label + "' on " + client.field_1755.getTitle().getString());
    }

    /** Clicks a text field, empties it and types the text. */
    public void fill(class_342 field, String text) {
        click(field.getX() + 1, field.getY() + 1);
        while (!field.method_1882().isEmpty()) key(259);
        type(text);
    }

    /** Types the characters into the open screen. */
    public void type(String text) {
        for (char c : text.toCharArray()) client.field_1755.method_25400(c, 0);
    }

    /** Presses a key on the open screen (GLFW key codes: 256 Escape, 259 Backspace, 261 Delete). */
    public void key(int keyCode) { client.field_1755.method_25404(keyCode, 0, 0); }

    /** Turns the mouse wheel over the open screen (positive up). */
    public void scroll(double amount) { client.field_1755.method_25401(client.mouseX, client.mouseY, 0, amount); }

    /** A line typed in chat: a command (with or without its slash) sent by the player; the server runs it in the next tick, which passes. */
    public void command(String line) {
        client.method_1562().method_45730(line.startsWith("/") ? line.substring(1) : line);
        tick();
    }

    /** Leaves the world: the server stops (SERVER_STOPPING). */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        client.disconnect();
    }

    /** A data generation run: each mod's "fabric-datagen" entrypoints, each with the mod's generator. */
    public static void datagen(Path output) {
        for (Loader.Mod mod : Loader.get().mods()) {
            FabricDataGenerator generator = new FabricDataGenerator(mod.id(), output);
            for (DataGeneratorEntrypoint entrypoint : Loader.get().entrypoints(mod, "fabric-datagen", DataGeneratorEntrypoint.class)) {
                entrypoint.onInitializeDataGenerator(generator);
            }
            System.out.println("[Datagen] " + mod.id() + ": " + generator.getPacks().size() + " pack(s) in " + output.resolve(mod.id()));
        }
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        String world = "world";
        boolean datagen = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--world")) world = args[++i];
            else if (args[i].equals("--datagen")) datagen = true;
            else gameDir = Path.of(args[i]);
        }
        if (datagen) {
            datagen(gameDir.resolve("generated"));
            return;
        }
        Game game = start(gameDir, world);
        System.out.println("[Game] " + Loader.get().mods().size() + " mods loaded; world " + gameDir.resolve("saves").resolve(world) + " open. Type commands; end of input stops.");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {}
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        while (reader.isAlive() || !lines.isEmpty()) {
            long start = System.nanoTime();
            String line = lines.poll();
            if (line != null && !line.isBlank()) {
                System.out.println("> " + line);
                game.command(line.strip());
            } else {
                game.tick();
            }
            long left = 50_000_000L - (System.nanoTime() - start);
            if (left > 0) Thread.sleep(left / 1_000_000L, (int) (left % 1_000_000L));
        }
        game.stop();
        System.out.println("[Game] Server stopped.");
    }
}
