package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

/**
 * Stand-in for Minecraft's MinecraftServer: its three worlds (overworld, the_nether, the_end),
 * its world folder, game rules, one command dispatcher, and a log. What the client sends it
 * (commands, uses, attacks) waits for its next tick, as a packet does; each tick runs those
 * tasks, then the worlds, then END_SERVER_TICK.
 */
public abstract class MinecraftServer implements Executor {
    public static final class_5321<class_1937> OVERWORLD = world("overworld");
    public static final class_5321<class_1937> NETHER = world("the_nether");
    public static final class_5321<class_1937> END = world("the_end");

    private final Path worldDir;
    private final class_1928 gameRules = new class_1928();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_2170 commandManager;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    protected MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        worldDir.toFile().mkdirs();
        // Builds the three worlds in the constructor; Minecraft creates its worlds later, while
        // loading, from the world's saved dimensions.
        worlds.put(OVERWORLD, new class_3218(this, OVERWORLD, new class_2960("minecraft", "plains"), gameRules));
        worlds.put(NETHER, new class_3218(this, NETHER, new class_2960("minecraft", "nether_wastes"), gameRules));
        worlds.put(END, new class_3218(this, END, new class_2960("minecraft", "the_end"), gameRules));
        commandManager = new class_2170(this);
    }

    private static class_5321<class_1937> world(String id) {
        return class_5321.method_29179(class_5321.<class_1937>ofRegistry(new class_2960("minecraft", "dimension")), new class_2960("minecraft", id));
    }

    public class_2170 method_3734() { return commandManager; }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public Collection<class_5321<class_1937>> getWorldKeys() { return worlds.keySet(); }
    public class_3218 getWorld(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 getOverworld() { return worlds.get(OVERWORLD); }

    /** The path within the world folder. */
    public Path method_27050(class_5218 path) { return worldDir.resolve(path.getRelativePath()).normalize(); }

    /** The server console as a command source: its answers go to the log. */
    public class_2168 method_3739() {
        return new class_2168(this, getOverworld(), null, false, message -> log(message.getString()));
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[Server] " + line);
    }

    public List<String> getLog() { return log; }

    /**
     * Always queues the task for the next tick; Minecraft's server runs a task at once when it is
     * called on its own thread and queues it otherwise.
     */
    @Override public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void tick() {
        runTasks();
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
