package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's Entity: position, box, velocity, look, tags and a UUID, moved by its
 * velocity each tick with gravity and collision against solid blocks. Everything derived
 * (box, eye, look vector, block position) goes through the few state accessors, which the
 * client player overrides to see the server player's state.
 */
public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 world;
    private double x, y, z;
    private class_243 velocity = class_243.ZERO;
    private float yaw, pitch;
    private boolean onGround;
    private boolean sneaking;
    private boolean noGravity;
    private boolean glowing;
    private boolean removed;
    private UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new HashSet<>();
    private class_2561 customName;
    public int field_6012;
    public float field_6017;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    // State: position, velocity, look, ground, sneaking.

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = Math.max(-90, Math.min(90, pitch)); }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    // What follows from the state.

    public class_243 method_19538() { return new class_243(method_23317(), method_23318(), method_23321()); }
    public class_2338 method_24515() { return class_2338.method_49637(method_23317(), method_23318(), method_23321()); }

    public float getWidth() { return type.width; }
    public float getHeight() { return type.height; }
    public float getEyeHeight() { return getHeight() * 0.85f; }

    /** The box: centred on x and z, from y up by the height. */
    public class_238 method_5829() {
        double w = getWidth() / 2.0;
        return new class_238(method_23317() - w, method_23318(), method_23321() - w, method_23317() + w, method_23318() + getHeight(), method_23321() + w);
    }

    public class_243 method_5836(float tickDelta) { return new class_243(method_23317(), method_23318() + getEyeHeight(), method_23321()); }

    /** The unit vector the entity looks along. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(method_36455()), w = Math.toRadians(-method_36454());
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_2350 method_5735() { return class_2350.fromYaw(method_36454()); }

    public float method_5739(class_1297 other) { return (float) method_19538().method_1022(other.method_19538()); }

    /** The first block the look ray meets within maxDistance, or a miss at its end. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean fluids) {
        class_243 start = method_5836(tickDelta);
        return method_37908().raycastBlocks(start, start.method_1019(method_5828(tickDelta).method_1021(maxDistance)));
    }

    // Identity, world and tags.

    public class_1299<?> method_5864() { return type; }
    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world.method_8503(); }
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }
    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.add(tag); }
    public void method_5834(boolean glowing) { this.glowing = glowing; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean hasNoGravity() { return noGravity; }
    public void method_5636(float yaw) {}
    public void method_5847(float yaw) {}
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }

    /** A command source at the entity, answering to it. */
    public class_2168 method_5671() {
        return new class_2168(method_5682(), (class_3218) world, this, false, this::receiveMessage);
    }

    /** The permission level of the commands it runs: none, but for players. */
    public int getPermissionLevel() { return 0; }

    /** A message to this entity from a command it runs; only players read them. */
    protected void receiveMessage(class_2561 message) {}

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8396(null, method_24515(), sound, class_3419.field_15254, volume, pitch);
    }

    /** Moves the entity to the point, into another world if it is not the entity's. */
    public boolean method_48105(class_3218 target, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        if (target != world) {
            world.removeEntity(this);
            world = target;
            target.method_8649(this);
        }
        method_5814(x, y, z);
        method_36456(yaw);
        setPitch(pitch);
        return true;
    }

    // NBT.

    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(method_23317(), method_23318(), method_23321()));
        nbt.method_10566("Motion", doubles(method_18798().field_1352, method_18798().field_1351, method_18798().field_1350));
        nbt.method_10566("Rotation", doubles(method_36454(), method_36455()));
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10556("OnGround", method_24828());
        nbt.method_10582("UUID", uuid.toString());
        if (noGravity) nbt.method_10556("NoGravity", true);
        if (glowing) nbt.method_10556("Glowing", true);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        if (!commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String tag : commandTags) tags.add(new class_2520.Value(tag));
            nbt.method_10566("Tags", tags);
        }
        writeCustomData(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.getList("Pos"), motion = nbt.getList("Motion"), rotation = nbt.getList("Rotation");
        method_5814(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        method_18800(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        method_36456((float) rotation.getDouble(0));
        setPitch((float) rotation.getDouble(1));
        field_6017 = nbt.method_10583("FallDistance");
        method_24830(nbt.method_10577("OnGround"));
        if (nbt.method_10545("UUID")) uuid = UUID.fromString(nbt.method_10558("UUID"));
        noGravity = nbt.method_10577("NoGravity");
        glowing = nbt.method_10577("Glowing");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        if (nbt.method_10545("Tags")) {
            commandTags.clear();
            for (class_2520 tag : nbt.getList("Tags")) commandTags.add((String) ((class_2520.Value) tag).value());
        }
        readCustomData(nbt);
    }

    /** Writes the type id and the entity; false for entities that are not saved (players, removed ones). */
    public boolean method_5662(class_2487 nbt) {
        if (removed || !type.saveable) return false;
        nbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
        method_5647(nbt);
        return true;
    }

    protected void writeCustomData(class_2487 nbt) {}

    protected void readCustomData(class_2487 nbt) {}

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(new class_2520.Value(v));
        return list;
    }

    // Ticking.

    protected double getGravity() { return 0.04; }

    public void tick() {
        field_6012++;
        class_243 v = method_18798();
        if (!hasNoGravity()) v = new class_243(v.field_1352, v.field_1351 - getGravity(), v.field_1350);
        move(v);
        v = method_18798();
        double friction = method_24828() ? 0.546 : 0.91;
        method_18800(v.field_1352 * friction, v.field_1351 * 0.98, v.field_1350 * friction);
    }

    /** Moves by v, stopping against solid blocks: on each axis the move is cut where the box would enter one. */
    protected void move(class_243 v) {
        double dy = v.field_1351;
        class_238 box = method_5829();
        double landed = dy < 0 ? world.highestSolidTopBelow(box, box.field_1322 + dy) : Double.NaN;
        boolean ground = false;
        if (!Double.isNaN(landed)) { dy = landed - box.field_1322; ground = true; }
        else if (dy > 0 && world.hasSolid(box.offset(0, dy, 0))) dy = 0;
        double dx = world.hasSolid(box.offset(v.field_1352, dy, 0)) ? 0 : v.field_1352;
        double dz = world.hasSolid(box.offset(dx, dy, v.field_1350)) ? 0 : v.field_1350;
        method_5814(method_23317() + dx, method_23318() + dy, method_23321() + dz);
        method_18800(dx == 0 ? 0 : v.field_1352, ground || dy == 0 && v.field_1351 > 0 ? 0 : v.field_1351, dz == 0 ? 0 : v.field_1350);
        if (ground) field_6017 = 0;
        else if (dy < 0) field_6017 -= (float) dy;
        method_24830(ground);
    }

    @Override public String toString() { return getClass().getSimpleName() + "['" + method_5477().getString() + "', " + method_19538() + "]"; }
}
