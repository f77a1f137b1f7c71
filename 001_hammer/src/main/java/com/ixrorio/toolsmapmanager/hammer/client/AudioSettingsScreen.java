/*
 * Edits one AudioManager.AudioData record through a form. The constructor copies the record's
 * toggles into fields, and method_25426 builds text fields and buttons from the record. Button
 * handlers change only the screen's own copies. method_25419 writes the name, path, toggles and
 * parsed numbers back into the same record, then saves through AudioManager when a server object
 * is present. updateFields shows the file picker and the distance field only for the choices they
 * belong to.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.AudioManager;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.util.tinyfd.TinyFileDialogs;

public class AudioSettingsScreen extends class_437 {
    /**
     * Shared record that is edited in place; nothing is written into it until method_25419 runs.
     */
    private final AudioManager.AudioData data;

    private class_342 nameField;
    private class_342 pathField;
    private class_342 volumeField;
    private class_342 distanceField;

    private class_4185 stateButton;
    private class_4185 typeButton;
    private class_4185 loopButton;
    private class_4185 fileButton;
    private class_4185 mode3DButton;

    /**
     * Working copies of the record's toggles; the buttons flip these, and they reach data only in
     * method_25419.
     */
    private boolean isActive;
    private int typeIndex;
    private boolean loop;
    private boolean is3D;

    /**
     * Indexed by typeIndex, so a stored index other than 0 or 1 makes building the type button's
     * label throw.
     */
    private static final String[] TYPES = {"Built-in", "Custom"};

    public AudioSettingsScreen(AudioManager.AudioData data) {
        super(class_2561.method_43470("Audio Settings"));
        this.data = data;
        this.isActive = data.isActive;
        this.typeIndex = data.typeIndex;
        this.loop = data.loop;
        this.is3D = data.is3D;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        this.nameField = new class_342(this.field_22793, cx - 150, 30, 300, 20, class_2561.method_43470(""));
        this.nameField.method_1852(data.name);
        this.method_37063(this.nameField);

        this.typeButton = class_4185.method_46430(class_2561.method_43470("Type: " + TYPES[typeIndex]), button -> {
            // With two entries this cycles 0 → 1 → 0; it then refreshes which widgets apply to the
            // new type.
            typeIndex = (typeIndex + 1) % TYPES.length;
            button.method_25355(class_2561.method_43470("Type: " + TYPES[typeIndex]));
            updateFields();
        }).method_46434(cx - 150, 70, 145, 20).method_46431();
        this.method_37063(typeButton);

        this.stateButton = class_4185.method_46430(class_2561.method_43470("State: " + (isActive ? "On" : "Off")), button -> {
            isActive = !isActive;
            button.method_25355(class_2561.method_43470("State: " + (isActive ? "On" : "Off")));
        }).method_46434(cx + 5, 70, 145, 20).method_46431();
        this.method_37063(stateButton);

        this.pathField = new class_342(this.field_22793, cx - 150, 110, 300, 20, class_2561.method_43470(""));
        // The 2048 limit is set before the stored path is put in, so a long path from data is held
        // against that limit.
        this.pathField.method_1880(2048);
        this.pathField.method_1852(data.soundPath);
        this.method_37063(this.pathField);

        this.fileButton = class_4185.method_46430(class_2561.method_43470("Select File (PC)"), button -> {
            // Opens a native open-file dialog with no filter; a cancelled dialog returns null and
            // leaves the typed path unchanged.
            String path = TinyFileDialogs.tinyfd_openFileDialog("Select Audio", "", null, null, false);
            if (path != null) pathField.method_1852(path);
        }).method_46434(cx - 150, 140, 300, 20).method_46431();
        this.method_37063(fileButton);

        this.loopButton = class_4185.method_46430(class_2561.method_43470("Loop: " + (loop ? "True" : "False")), button -> {
            loop = !loop;
            button.method_25355(class_2561.method_43470("Loop: " + (loop ? "True" : "False")));
        }).method_46434(cx - 150, 180, 145, 20).method_46431();
        this.method_37063(loopButton);

        this.volumeField = new class_342(this.field_22793, cx + 5, 180, 145, 20, class_2561.method_43470(""));
        this.volumeField.method_1852(String.valueOf(data.volume));
        this.method_37063(this.volumeField);

        this.mode3DButton = class_4185.method_46430(class_2561.method_43470("Mode: " + (is3D ? "3D" : "2D")), button -> {
            is3D = !is3D;
            button.method_25355(class_2561.method_43470("Mode: " + (is3D ? "3D" : "2D")));
            updateFields();
        }).method_46434(cx - 150, 220, 145, 20).method_46431();
        this.method_37063(mode3DButton);

        this.distanceField = new class_342(this.field_22793, cx + 5, 220, 145, 20, class_2561.method_43470(""));
        this.distanceField.method_1852(String.valueOf(data.maxDistance));
        this.method_37063(this.distanceField);

        // Applies visibility once all widgets exist, because updateFields touches both fileButton
        // and distanceField.
        updateFields();
    }

    private void updateFields() {
        // The file picker shows only for the Custom type (index 1), and the distance field only in
        // 3D mode, matching the label drawn in method_25394.
        fileButton.field_22764 = (typeIndex == 1);
        distanceField.field_22764 = is3D;
    }

    @Override
    public void method_25419() {
        data.name = nameField.method_1882();
        data.soundPath = pathField.method_1882();
        data.isActive = this.isActive;
        data.typeIndex = this.typeIndex;
        data.loop = this.loop;
        data.is3D = this.is3D;

        try {
            // Commas become dots, so "0,5" parses as 0.5. The result is clamped to 0–1, so "1.7"
            // stores 1.0, and text that does not parse also stores 1.0.
            data.volume = Float.parseFloat(volumeField.method_1882().replace(",", "."));
            if (data.volume < 0.0f) data.volume = 0.0f;
            if (data.volume > 1.0f) data.volume = 1.0f;
        } catch (NumberFormatException e) { data.volume = 1.0f; }

        try {
            data.maxDistance = Float.parseFloat(distanceField.method_1882().replace(",", "."));
            // Distances under 1 are raised to 1, so "0.5" stores 1.0; text that does not parse
            // stores 16.0.
            if (data.maxDistance < 1.0f) data.maxDistance = 1.0f;
        } catch (NumberFormatException e) { data.maxDistance = 16.0f; }

        class_310 client = class_310.method_1551();
        // The record is saved through AudioManager only when method_1576 returns non-null;
        // otherwise the edits stay only in data.
        if (client.method_1576() != null) {
            AudioManager.save(client.method_1576());
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        context.method_51433(this.field_22793, "Audio Name:", cx - 150, 18, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Sound Command / File Path:", cx - 150, 98, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Volume (0.0 - 1.0):", cx + 5, 168, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Audio Format:", cx - 150, 208, 0xAAAAAA, false);
        // This label is drawn only alongside the distance field it names.
        if (is3D) {
            context.method_51433(this.field_22793, "Hearing Zone (Blocks):", cx + 5, 208, 0xAAAAAA, false);
        }
    }
}
