package net.minecraft;

/** Stand-in for Minecraft's Monster: hostile mobs, which hunt the nearest player. */
public interface class_1569 {
}
