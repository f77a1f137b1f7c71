package net.minecraft;

/** Stand-in for Minecraft's Element and Drawable: a part of a screen that takes input and draws itself. */
public interface GuiElement {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean method_25400(char chr, int modifiers) { return false; }
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
    default void setFocused(boolean focused) {}
    default boolean method_25370() { return false; }
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
