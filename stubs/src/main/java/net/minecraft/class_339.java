package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget: a widget with a place, a message, and visible/focused flags. */
public abstract class class_339 implements GuiElement {
    private int x, y;
    private final int width, height;
    private class_2561 message;
    public boolean field_22764 = true;
    public boolean active = true;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public class_2561 getMessage() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }

    @Override public boolean method_25370() { return focused; }
    @Override public void setFocused(boolean focused) { this.focused = focused; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A left click on the visible, active widget is its own; it then acts. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Minecraft's ClickableWidget plays the button click sound before acting on a click, but
        // this stub makes no sound and goes straight to onClick.
        if (!active || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) context.method_51433(null, message.getString(), x + 4, y + (height - 8) / 2, 0xFFFFFF, true);
    }
}
