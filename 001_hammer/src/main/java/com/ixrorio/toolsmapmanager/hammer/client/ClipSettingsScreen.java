/*
 * Edits a ClipManager.ClipData's name and on/off state through one text field and one toggle
 * button. The constructor copies isActive into the screen and turns a null name into an empty
 * string so the field can be filled. method_25426 builds the two widgets. method_25419 writes the
 * field text and the toggle back into the same ClipData object, then calls ClipManager.save when
 * the client's method_1576 result is non-null. method_25394 only draws the fixed labels.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.ClipManager;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClipSettingsScreen extends class_437 {
    private final ClipManager.ClipData clipData;
    private class_342 nameField;
    private class_4185 stateButton;
    private boolean isActive;

    public ClipSettingsScreen(ClipManager.ClipData clipData) {
        super(class_2561.method_43470("Clip Settings"));
        this.clipData = clipData;
        // This writes into the shared ClipData itself, so a null name becomes "" there even before
        // anything is edited.
        if (this.clipData.name == null) this.clipData.name = "";
        this.isActive = clipData.isActive;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        this.nameField = new class_342(this.field_22793, cx - 100, 50, 200, 20, class_2561.method_43470(""));
        this.nameField.method_1852(clipData.name);
        this.method_37063(this.nameField);

        // Pressing the button only flips the screen's copy and rebuilds the label;
        // clipData.isActive changes only when method_25419 copies it back.
        this.stateButton = class_4185.method_46430(class_2561.method_43470("State: " + (isActive ? "On" : "Off")), (b) -> {
            isActive = !isActive;
            b.method_25355(class_2561.method_43470("State: " + (isActive ? "On" : "Off")));
        }).method_46434(cx - 100, 80, 200, 20).method_46431();
        this.method_37063(this.stateButton);
    }

    @Override
    public void method_25419() {
        clipData.name = this.nameField.method_1882();
        clipData.isActive = this.isActive;

        class_310 client = class_310.method_1551();
        // When method_1576 returns null nothing is saved, and the edits stay only in the in-memory
        // ClipData.
        if (client.method_1576() != null) {
            ClipManager.save(client.method_1576());
        }

        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;

        context.method_51433(this.field_22793, "Clip Settings", cx - 100, 20, 0xFFFFFF, false);
        context.method_51433(this.field_22793, "Name (for commands):", cx - 100, 38, 0xAAAAAA, false);
    }
}
