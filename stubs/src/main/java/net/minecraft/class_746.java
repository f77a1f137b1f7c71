package net.minecraft;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's ClientPlayerEntity. Singleplayer has no network here: the client
 * player is the server player seen from the client, so it shares the server player's position,
 * look, velocity, inventory, cooldowns, attributes and health, and sits in the client world.
 */
public class class_746 extends class_1657 {
    private final class_3222 player;
    public final class_634 field_3944;

    public class_746(class_638 world, class_3222 player, class_634 networkHandler) {
        super(world, player.method_5477().getString(), player.method_31548(), player.method_7357());
        this.player = player;
        this.field_3944 = networkHandler;
    }

    public class_3222 getServerPlayer() { return player; }

    @Override public double method_23317() { return player.method_23317(); }
    @Override public double method_23318() { return player.method_23318(); }
    @Override public double method_23321() { return player.method_23321(); }
    @Override public void method_5814(double x, double y, double z) { player.method_5814(x, y, z); }
    @Override public class_243 method_18798() { return player.method_18798(); }
    @Override public void method_18800(double x, double y, double z) { player.method_18800(x, y, z); }
    @Override public float method_36454() { return player.method_36454(); }
    @Override public float method_36455() { return player.method_36455(); }
    @Override public void method_36456(float yaw) { player.method_36456(yaw); }
    @Override public void setPitch(float pitch) { player.setPitch(pitch); }
    @Override public boolean method_24828() { return player.method_24828(); }
    @Override public void method_24830(boolean onGround) { player.method_24830(onGround); }
    @Override public boolean method_5715() { return player.method_5715(); }
    @Override public void setSneaking(boolean sneaking) { player.setSneaking(sneaking); }
    @Override public UUID method_5667() { return player.method_5667(); }
    @Override public float method_6032() { return player.method_6032(); }
    @Override public void setHealth(float health) { player.setHealth(health); }
    @Override public boolean method_31481() { return player.method_31481(); }
    @Override public class_2168 method_5671() { return player.method_5671(); }
    @Override protected Map<class_6880<class_1320>, class_1324> attributes() { return player.attributes(); }
    @Override public boolean method_5643(class_1282 source, float amount) { return false; }
    @Override public void method_7353(class_2561 message, boolean actionBar) { player.method_7353(message, actionBar); }

    /** The client player does not move on its own; the server player's tick moves them both. */
    @Override public void tick() {}
}
