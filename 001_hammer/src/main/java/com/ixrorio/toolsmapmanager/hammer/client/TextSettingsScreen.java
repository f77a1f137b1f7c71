/*
 * Lets a user edit one TextManager.TextData record in a form. The constructor fills a null name or
 * text with empty strings, copies the toggles and indexes into local state, and turns the color
 * name into a COLORS index. method_25426 builds the fields and cycling buttons from that state,
 * and method_25394 draws captions above the fields. Clicks change only the local copies.
 * method_25419 copies the fields and state back into the record, saves through TextManager when
 * method_1576 returns non-null, then calls the parent method.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.TextManager;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TextSettingsScreen extends class_437 {

    /**
     * Edited in place: method_25419 writes into this same object, so whoever holds it sees the
     * changes.
     */
    private final TextManager.TextData textData;
    private class_342 nameField;
    private class_342 textField;
    private class_342 sizeField;
    private class_4185 colorButton;
    private class_4185 alignButton;
    private class_4185 rotationButton;
    private class_4185 glowingButton;
    private class_4185 seeThroughButton;

    /**
     * Index into COLORS; stays 0 when the record's color name matches no entry.
     */
    private int colorIndex = 0;
    private int alignIndex;
    private int rotationIndex;
    private boolean glowing;
    private boolean seeThrough;

    /**
     * Array order defines the stored values: alignment and rotation are saved as positions in
     * these arrays, color as the COLORS string itself.
     */
    private static final String[] COLORS = {"white", "red", "green", "blue", "yellow", "gold", "aqua", "black"};
    private static final String[] ALIGNS = {"Left", "Center", "Right"};
    private static final String[] ROTATIONS = {"Default", "Upside Down", "Left", "Right"};

    public TextSettingsScreen(TextManager.TextData textData) {
        super(class_2561.method_43470("Text Settings"));
        this.textData = textData;

        if (this.textData.name == null) this.textData.name = "";
        if (this.textData.text == null) this.textData.text = "";

        // alignIndex must lie in 0..2 and rotationIndex in 0..3, because both index the label
        // arrays directly when the buttons are built.
        this.alignIndex = textData.alignIndex;
        this.rotationIndex = textData.rotationIndex;
        this.glowing = textData.glowing;
        this.seeThrough = textData.seeThrough;

        // Matching ignores case, so "Gold" gives 5; a null or unknown name matches nothing and
        // leaves 0.
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i].equalsIgnoreCase(textData.colorName)) {
                this.colorIndex = i;
            }
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Full-width widgets span cx - 150 to cx + 150; half-width ones are 145 wide at cx - 150
        // and cx + 5, leaving a 10 pixel gap between them.
        int cx = this.field_22789 / 2;

        this.nameField = new class_342(this.field_22793, cx - 150, 30, 300, 20, class_2561.method_43470(""));
        this.nameField.method_1852(textData.name);
        this.method_37063(this.nameField);

        this.textField = new class_342(this.field_22793, cx - 150, 70, 300, 20, class_2561.method_43470(""));
        this.textField.method_1880(256);
        this.textField.method_1852(textData.text);
        this.method_37063(this.textField);

        this.sizeField = new class_342(this.field_22793, cx - 150, 110, 145, 20, class_2561.method_43470(""));
        this.sizeField.method_1852(String.valueOf(textData.size));
        this.method_37063(this.sizeField);

        this.colorButton = class_4185.method_46430(class_2561.method_43470("Color: " + COLORS[colorIndex]), b -> {
            // Modulo wraps the cycle: from index 7, (7 + 1) % 8 returns to 0. The label is fixed
            // text, so it is rebuilt on each click.
            colorIndex = (colorIndex + 1) % COLORS.length;
            b.method_25355(class_2561.method_43470("Color: " + COLORS[colorIndex]));
        }).method_46434(cx + 5, 110, 145, 20).method_46431();
        this.method_37063(colorButton);

        this.alignButton = class_4185.method_46430(class_2561.method_43470("Alignment: " + ALIGNS[alignIndex]), b -> {
            alignIndex = (alignIndex + 1) % ALIGNS.length;
            b.method_25355(class_2561.method_43470("Alignment: " + ALIGNS[alignIndex]));
        }).method_46434(cx - 150, 140, 145, 20).method_46431();
        this.method_37063(alignButton);

        this.rotationButton = class_4185.method_46430(class_2561.method_43470("Rotation: " + ROTATIONS[rotationIndex]), b -> {
            rotationIndex = (rotationIndex + 1) % ROTATIONS.length;
            b.method_25355(class_2561.method_43470("Rotation: " + ROTATIONS[rotationIndex]));
        }).method_46434(cx + 5, 140, 145, 20).method_46431();
        this.method_37063(rotationButton);

        this.glowingButton = class_4185.method_46430(class_2561.method_43470("Glowing: " + (glowing ? "Yes" : "No")), b -> {
            glowing = !glowing;
            b.method_25355(class_2561.method_43470("Glowing: " + (glowing ? "Yes" : "No")));
        }).method_46434(cx - 150, 170, 145, 20).method_46431();
        this.method_37063(glowingButton);

        this.seeThroughButton = class_4185.method_46430(class_2561.method_43470("See-Through: " + (seeThrough ? "Yes" : "No")), b -> {
            seeThrough = !seeThrough;
            b.method_25355(class_2561.method_43470("See-Through: " + (seeThrough ? "Yes" : "No")));
        }).method_46434(cx + 5, 170, 145, 20).method_46431();
        this.method_37063(seeThroughButton);
    }

    @Override
    public void method_25419() {
        textData.name = this.nameField.method_1882();
        textData.text = this.textField.method_1882();
        textData.colorName = COLORS[colorIndex];
        textData.alignIndex = alignIndex;
        textData.rotationIndex = rotationIndex;
        textData.glowing = glowing;
        textData.seeThrough = seeThrough;
        try {
            // A comma counts as a decimal point, so "1,5" gives 1.5; text that still fails to
            // parse sets 1.0 rather than keeping the old size.
            textData.size = Float.parseFloat(this.sizeField.method_1882().replace(",", "."));
        } catch (NumberFormatException e) {
            textData.size = 1.0f;
        }

        class_310 client = class_310.method_1551();
        // When method_1576 returns null, the record is still updated in memory but
        // TextManager.save is skipped.
        if (client.method_1576() != null) {
            TextManager.save(client.method_1576());
        }

        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        // Captions sit 12 pixels above their fields: 18 over 30, 58 over 70, 98 over 110.
        context.method_51433(this.field_22793, "Text Name (for commands):", cx - 150, 18, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Text (use \\n for new line):", cx - 150, 58, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Text Size:", cx - 150, 98, 0xAAAAAA, false);
    }
}
