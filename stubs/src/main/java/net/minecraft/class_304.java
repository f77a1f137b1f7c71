package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: a key, held or not, and the presses not yet handled. */
public class class_304 {
    private final String name;
    private boolean pressed;
    private int timesPressed;

    public class_304(String name) { this.name = name; }

    public boolean method_1434() { return pressed; }

    public void setPressed(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    /** Takes one press not yet handled. */
    public boolean wasPressed() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void unpress() {
        pressed = false;
        timesPressed = 0;
    }

    @Override public String toString() { return name; }
}
