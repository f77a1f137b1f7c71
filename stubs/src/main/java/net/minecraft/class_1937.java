/*
 * Everything the world holds lives in maps and a list in the shared store, so no chunks are loaded
 * and no neighbour updates or packets are sent.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's World: block states, block entities, per-column biomes, entities
 * and game rules, kept in a WorldStore that a server world shares with its client view.
 */
public abstract class class_1937 implements class_1920 {
    public final boolean field_9236;
    protected final WorldStore store;
    private final class_5321<class_1937> key;
    private final class_1928 gameRules;
    private final Random random = new Random();
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient, WorldStore store, class_5321<class_1937> key, class_1928 gameRules) {
        this.field_9236 = isClient;
        this.store = store;
        this.key = key;
        this.gameRules = gameRules;
    }

    public WorldStore getStore() { return store; }
    public boolean method_8608() { return field_9236; }
    public abstract MinecraftServer method_8503();
    public class_5321<class_1937> method_27983() { return key; }
    public class_1928 method_8450() { return gameRules; }
    public class_5455 method_30349() { return class_5455.INSTANCE; }
    public class_5819 method_8409() { return random::nextInt; }
    public class_8109 method_48963() { return damageSources; }
    public long method_8510() { return store.time; }
    public int method_31607() { return WorldStore.BOTTOM_Y; }
    public int method_31600() { return WorldStore.TOP_Y; }

    // Blocks.

    private boolean outside(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600(); }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        if (outside(pos)) return class_2246.field_10124.method_9564();
        class_2680 state = store.blocks.get(pos.asLong());
        return state != null ? state : WorldStore.generated(pos.method_10264());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** Sets the state; a block with a block entity gets a new one, and loses it when replaced. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags argument is ignored, and no block's placed or removed callbacks run; in the
        // game the flags choose neighbour updates and client sync.
        if (outside(pos)) return false;
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        long key = pos.asLong();
        if (state.equals(WorldStore.generated(pos.method_10264()))) store.blocks.remove(key);
        else store.blocks.put(key, state);
        store.blockEntities.remove(key);
        if (state.method_26204().hasBlockEntity) store.blockEntities.put(key, new class_2586(pos) {});
        return true;
    }

    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }

    /** Breaks the block: with drop, its item falls where it stood. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        // This drops one stack of the block's own item at a fixed point, with no break particles
        // or sound; the game instead rolls the block's loot table.
        if (drop && state.method_26204().method_8389() != class_1802.field_8162) {
            method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, new class_1799(state.method_26204())));
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public class_2586 method_8321(class_2338 pos) { return store.blockEntities.get(pos.asLong()); }

    /** Whether a solid block overlaps the box (touching faces do not count). */
    public boolean hasSolid(class_238 box) {
        for (int x = (int) Math.floor(box.field_1323 + 1.0E-7); x <= (int) Math.floor(box.field_1320 - 1.0E-7); x++)
            for (int y = (int) Math.floor(box.field_1322 + 1.0E-7); y <= (int) Math.floor(box.field_1325 - 1.0E-7); y++)
                for (int z = (int) Math.floor(box.field_1321 + 1.0E-7); z <= (int) Math.floor(box.field_1324 - 1.0E-7); z++)
                    if (method_8320(new class_2338(x, y, z)).isSolid()) return true;
        return false;
    }

    /** The top of the highest solid block under the box's footprint between its bottom and minY, or NaN. */
    public double highestSolidTopBelow(class_238 box, double minY) {
        for (int y = (int) Math.floor(box.field_1322 - 1.0E-7); y >= (int) Math.floor(minY); y--)
            for (int x = (int) Math.floor(box.field_1323 + 1.0E-7); x <= (int) Math.floor(box.field_1320 - 1.0E-7); x++)
                for (int z = (int) Math.floor(box.field_1321 + 1.0E-7); z <= (int) Math.floor(box.field_1324 - 1.0E-7); z++)
                    if (method_8320(new class_2338(x, y, z)).isSolid()) return y + 1;
        return Double.NaN;
    }

    /** The first block with an outline along the segment, entered through which face; a miss at the end otherwise. */
    public class_3965 raycastBlocks(class_243 start, class_243 end) {
        class_243 d = end.method_1020(start);
        int x = (int) Math.floor(start.field_1352), y = (int) Math.floor(start.field_1351), z = (int) Math.floor(start.field_1350);
        int stepX = (int) Math.signum(d.field_1352), stepY = (int) Math.signum(d.field_1351), stepZ = (int) Math.signum(d.field_1350);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1 / d.field_1352);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1 / d.field_1351);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1 / d.field_1350);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - start.field_1352 : start.field_1352 - x);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - start.field_1351 : start.field_1351 - y);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - start.field_1350 : start.field_1350 - z);
        class_2350 side = null;
        double t = 0;
        while (t <= 1) {
            class_2338 pos = new class_2338(x, y, z);
            if (side != null && method_8320(pos).hasOutline()) return new class_3965(start.method_1019(d.method_1021(t)), side, pos, false);
            if (tMaxX < tMaxY && tMaxX < tMaxZ) { t = tMaxX; tMaxX += tDeltaX; x += stepX; side = stepX > 0 ? class_2350.field_11039 : class_2350.field_11034; }
            else if (tMaxY < tMaxZ) { t = tMaxY; tMaxY += tDeltaY; y += stepY; side = stepY > 0 ? class_2350.field_11033 : class_2350.field_11036; }
            else { t = tMaxZ; tMaxZ += tDeltaZ; z += stepZ; side = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035; }
        }
        return new class_3965(end, class_2350.method_10142(-d.field_1352, -d.field_1351, -d.field_1350), class_2338.method_49638(end), true);
    }

    // Biomes.

    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_6880<class_1959> biome = store.biomes.get(WorldStore.column(pos.method_10263(), pos.method_10260()));
        return biome != null ? biome : class_1959.entry(store.defaultBiome);
    }

    public void setBiome(int x, int z, class_6880<class_1959> biome) { store.biomes.put(WorldStore.column(x, z), biome); }

    // Entities.

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        if (!store.entities.contains(entity)) store.entities.add(entity);
        // This always returns true and silently skips an entity that is already present; the
        // game's server world refuses an entity whose UUID it already holds and returns false.
        return true;
    }

    public void removeEntity(class_1297 entity) { store.entities.remove(entity); }

    public List<class_1297> getEntities() {
        List<class_1297> alive = new ArrayList<>();
        for (class_1297 e : store.entities) if (!e.method_31481()) alive.add(e);
        return alive;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : getEntities()) {
            if (e != except && e.method_5829().method_994(box) && predicate.test(e)) found.add(e);
        }
        return found;
    }

    /** Entities of the class whose box meets the given box; as in the game, the box is needed to look them up. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        class_238 search = box.method_1014(1.0E-7);
        List<T> found = new ArrayList<>();
        for (class_1297 e : getEntities()) {
            if (type.isInstance(e) && e.method_5829().method_994(search) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public List<class_3222> getPlayers() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : getEntities()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** The nearest player within maxDistance (any distance when negative); creative players are none here. */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        // ignoreCreative is never read, so creative and spectator players can be found here; the
        // game skips them when the flag is true.
        for (class_1657 player : getPlayers()) {
            double d = player.method_19538().method_1028(x, y, z);
            if (d < best) { best = d; nearest = player; }
        }
        return nearest;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // This only records a line of text, ignores except and sends nothing to clients; the game
        // plays the sound to the nearby players other than except.
        store.sounds.add(sound + " " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + " " + volume + " " + pitch);
    }

    /** One world tick: the time, then every entity; removed ones and those fallen out of the world leave. */
    public void tick() {
        store.time++;
        for (class_1297 e : new ArrayList<>(store.entities)) {
            if (!e.method_31481()) e.tick();
            if (e.method_23318() < method_31607() - 64) e.method_31472();
        }
        store.entities.removeIf(class_1297::method_31481);
    }
}
