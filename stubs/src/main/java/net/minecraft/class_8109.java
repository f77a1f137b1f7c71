package net.minecraft;

/** Stand-in for Minecraft's DamageSources: makes the damage sources of a world. */
public class class_8109 {
    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", attacker); }

    public class_1282 playerAttack(class_1657 attacker) { return new class_1282("player", attacker); }

    public class_1282 generic() { return new class_1282("generic", null); }
}
