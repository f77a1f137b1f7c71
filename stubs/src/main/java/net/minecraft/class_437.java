package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen: a title and the children added in its init. Clicks go to the
 * first child that takes them, which gets the focus; keys and typed characters go to the focused
 * child; Escape (256) closes the screen.
 */
public abstract class class_437 implements GuiElement {
    private final class_2561 title;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<GuiElement> children = new ArrayList<>();
    private GuiElement focused;

    protected class_437(class_2561 title) { this.title = title; }

    public class_2561 getTitle() { return title; }

    public List<GuiElement> method_25396() { return children; }

    /** Opens (or re-opens) the screen at this size: its children are made again by method_25426. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        setFocused(null);
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends GuiElement> T addElement(T element) {
        children.add(element);
        return element;
    }

    /** Removes the children; the focus stays where it is, so a rebuilt screen keeps typing into its focused field. */
    protected void method_37067() { children.clear(); }

    public void method_25419() { field_22787.method_1507(null); }

    public boolean shouldPause() { return true; }

    /** Whether shift is held. */
    public static boolean method_25442() { return class_310.method_1551().isShiftDown(); }

    public GuiElement method_25399() { return focused; }

    public void setFocused(GuiElement element) {
        if (focused != null) focused.setFocused(false);
        focused = element;
        if (element != null) element.setFocused(true);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (GuiElement child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                if (children.contains(child)) setFocused(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (GuiElement child : children) {
            if (child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) return true;
        }
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(field_22793, title.getString(), field_22789 / 2 - field_22793.method_1727(title.getString()) / 2, 4, 0xFFFFFF, true);
        for (GuiElement child : new ArrayList<>(children)) child.method_25394(context, mouseX, mouseY, delta);
    }
}
