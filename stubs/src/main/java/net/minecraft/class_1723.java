package net.minecraft;

/** Stand-in for Minecraft's PlayerScreenHandler: the player's own inventory, always open underneath. */
public class class_1723 extends class_1703 {
}
