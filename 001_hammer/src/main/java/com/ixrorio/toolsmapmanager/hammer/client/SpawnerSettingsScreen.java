/*
 * Edits one spawner's settings through text fields and two toggle buttons, and writes them back
 * when the screen closes. The constructor copies the on/off and show-name flags into the screen,
 * and method_25426 fills the fields from the SpawnerData. method_25419 parses and bounds the text,
 * stores every value into that same SpawnerData object, and then calls SpawnerManager.save when
 * client.method_1576() is not null.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.SpawnerManager;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SpawnerSettingsScreen extends class_437 {
    private final SpawnerManager.SpawnerData data;
    private class_342 nameField, itemField, speedField, radiusField;
    private class_4185 stateButton, showNameButton;
    /**
     * Working copies of the two flags. The toggle buttons change these, and they reach the
     * SpawnerData only in method_25419.
     */
    private boolean isActive, showName;

    public SpawnerSettingsScreen(SpawnerManager.SpawnerData data) {
        super(class_2561.method_43470("Spawner Settings"));
        this.data = data;
        this.isActive = data.isActive;
        this.showName = data.showName;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        this.nameField = new class_342(this.field_22793, cx - 150, 30, 300, 20, class_2561.method_43470(""));
        this.nameField.method_1852(this.data.name);
        this.method_37063(this.nameField);

        this.itemField = new class_342(this.field_22793, cx - 150, 70, 300, 20, class_2561.method_43470(""));
        this.itemField.method_1852(this.data.itemToSpawn);
        this.method_37063(this.itemField);

        this.speedField = new class_342(this.field_22793, cx - 150, 110, 145, 20, class_2561.method_43470(""));
        this.speedField.method_1852(String.valueOf(this.data.spawnSpeedSec));
        this.method_37063(this.speedField);

        this.radiusField = new class_342(this.field_22793, cx + 5, 110, 145, 20, class_2561.method_43470(""));
        // A radius of zero or less is shown as "0".
        this.radiusField.method_1852(this.data.activationRadius <= 0 ? "0" : String.valueOf(this.data.activationRadius));
        this.method_37063(this.radiusField);

        this.stateButton = class_4185.method_46430(class_2561.method_43470("State: " + (this.isActive ? "On" : "Off")), button -> {
            this.isActive = !this.isActive;
            button.method_25355(class_2561.method_43470("State: " + (this.isActive ? "On" : "Off")));
        }).method_46434(cx - 150, 140, 145, 20).method_46431();
        this.method_37063(this.stateButton);

        this.showNameButton = class_4185.method_46430(class_2561.method_43470("Show Name: " + (this.showName ? "Yes" : "No")), button -> {
            this.showName = !this.showName;
            button.method_25355(class_2561.method_43470("Show Name: " + (this.showName ? "Yes" : "No")));
        }).method_46434(cx + 5, 140, 145, 20).method_46431();
        this.method_37063(this.showNameButton);
    }

    @Override
    public void method_25419() {
        // Every field is written back on close and there is no cancel path, so closing always
        // stores whatever the fields hold.
        this.data.name = this.nameField.method_1882();
        this.data.itemToSpawn = this.itemField.method_1882();
        this.data.isActive = this.isActive;
        this.data.showName = this.showName;

        try {
            // A comma is accepted as the decimal mark, so "2,5" becomes 2.5. Values under 0.1,
            // such as 0, are raised to 0.1, and text that does not parse resets the speed to 5.0.
            this.data.spawnSpeedSec = Float.parseFloat(this.speedField.method_1882().replace(",", "."));
            if (this.data.spawnSpeedSec < 0.1f) this.data.spawnSpeedSec = 0.1f;
        } catch (NumberFormatException e) { this.data.spawnSpeedSec = 5.0f; }

        // Сохраняем радиус стопа (0 будет значить, что спавн идет всегда)
        try {
            // Uses the same comma handling. Negative values become 0, and text that does not parse
            // also gives 0.
            this.data.activationRadius = Double.parseDouble(this.radiusField.method_1882().replace(",", "."));
            if (this.data.activationRadius < 0) this.data.activationRadius = 0;
        } catch (NumberFormatException e) { this.data.activationRadius = 0; }

        class_310 client = class_310.method_1551();
        // Saving runs only after all values are written, so it stores the edited data. When
        // method_1576 returns null nothing is saved, but the SpawnerData object still holds the
        // changes.
        if (client.method_1576() != null) {
            SpawnerManager.save(client.method_1576());
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        // Each label is drawn 12 pixels above the field it names.
        context.method_51433(this.field_22793, "Spawner Name:", cx - 150, 18, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Item to Spawn (e.g. minecraft:apple):", cx - 150, 58, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Spawn Speed (sec):", cx - 150, 98, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Stop Radius (0 = Always spawn):", cx + 5, 98, 0xAAAAAA, false);
    }
}
