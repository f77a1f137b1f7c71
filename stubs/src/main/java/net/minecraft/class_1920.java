package net.minecraft;

/** Stand-in for Minecraft's BlockRenderView: a block view that can be drawn. */
public interface class_1920 extends class_1922 {
}
