package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's TextFieldWidget: an edit line, 32 characters long unless set otherwise. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    public String method_1882() { return text; }

    public void method_1863(Consumer<String> listener) { changedListener = listener; }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    private void changed() { if (changedListener != null) changedListener.accept(text); }

    /** A typed character goes at the end while the field has the focus and room. */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || !field_22764 || chr < ' ' || chr == '§' || chr == 127) return false;
        // Minecraft's TextFieldWidget types at the cursor and replaces any selection. This stub
        // has no cursor or selection, so typing always appends and backspace always drops the last
        // character.
        if (text.length() < maxLength) {
            text += chr;
            changed();
        }
        return true;
    }

    /** Backspace (259) removes the last character. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370() || !field_22764) return false;
        if (keyCode == 259) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
                changed();
            }
            return true;
        }
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) context.method_51433(null, text, getX() + 4, getY() + (getHeight() - 8) / 2, 0xE0E0E0, true);
    }
}
