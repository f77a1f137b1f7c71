package net.minecraft;

/** Stand-in for Minecraft's PositionFlag: teleport coordinates taken as relative. */
public enum class_2709 {
    X, Y, Z, Y_ROT, X_ROT
}
