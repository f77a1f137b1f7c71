package net.minecraft;

/** Stand-in for Minecraft's LevelSummary: a world folder's id and when it was last played. */
public class class_34 {
    private final String name;
    private final long lastPlayed;

    public class_34(String name, long lastPlayed) { this.name = name; this.lastPlayed = lastPlayed; }

    public String method_248() { return name; }
    public long method_249() { return lastPlayed; }
}
