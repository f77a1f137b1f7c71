/*
 * Edits a DestroyerManager.DestroyerData in place: its name, state, start delay, destroy type,
 * replace flag and block, and instant or gradual speed with a duration and direction. The
 * constructor copies the button-driven values into fields that the buttons cycle, and method_25426
 * fills the text fields straight from data. Nothing reaches data until method_25419 copies every
 * value back, parses the two numeric fields and calls DestroyerManager.save when the client's
 * method_1576 result is non-null. updateVisibility hides the gradual row unless the speed mode is
 * Gradual.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.DestroyerManager;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class DestroyerSettingsScreen extends class_437 {
    private final DestroyerManager.DestroyerData data;
    private class_342 nameField;
    private class_342 delayField;
    private class_342 blockField;
    private class_4185 stateButton;
    private class_4185 typeButton;
    private class_4185 replaceButton;
    private class_4185 speedModeButton;
    private class_342 gradualSecondsField;
    private class_4185 gradualDirectionButton;

    /**
     * The position of each label sets what a stored destroyTypeIndex means, so reordering entries
     * changes how saved data is shown and written back.
     */
    private static final String[] TYPES = {"Break (drop)", "Destroy (no drop)", "Replace Only"};
    private static final String[] SPEED_MODES = {"Instant", "Gradual"};
    /**
     * Labels indexed by gradualDirectionIndex, cycled 0, 1, 2, 0 and stored back as that index.
     */
    private static final String[] GRADUAL_DIRS = {"Random", "From: Center", "From: Left Edge"};

    /**
     * Working copies of the choice-valued fields; buttons change only these until method_25419
     * copies them into data.
     */
    private boolean isActive;
    private int typeIndex;
    private boolean replace;
    private int speedModeIndex;
    private int gradualDirectionIndex;

    public DestroyerSettingsScreen(DestroyerManager.DestroyerData data) {
        super(class_2561.method_43470("Destroyer Settings"));
        this.data = data;
        this.isActive = data.isActive;
        this.typeIndex = data.destroyTypeIndex;
        this.replace = data.replace;
        this.speedModeIndex = data.speedModeIndex;
        this.gradualDirectionIndex = data.gradualDirectionIndex;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        // Row 1: Name
        this.nameField = new class_342(this.field_22793, cx - 150, 40, 300, 20, class_2561.method_43470(""));
        this.nameField.method_1852(data.name);
        this.method_37063(this.nameField);

        // Row 2: State & Delay
        this.stateButton = class_4185.method_46430(class_2561.method_43470("State: " + (isActive ? "On" : "Off")), (b) -> {
            isActive = !isActive;
            b.method_25355(class_2561.method_43470("State: " + (isActive ? "On" : "Off")));
        }).method_46434(cx - 150, 70, 145, 20).method_46431();
        this.method_37063(this.stateButton);

        this.delayField = new class_342(this.field_22793, cx + 5, 70, 145, 20, class_2561.method_43470(""));
        // The numbers are shown through String.valueOf and parsed back from the text in
        // method_25419.
        this.delayField.method_1852(String.valueOf(data.delaySeconds));
        this.method_37063(this.delayField);

        // Row 3: Type & Replace
        this.typeButton = class_4185.method_46430(class_2561.method_43470("Type: " + TYPES[typeIndex]), (b) -> {
            // Wraps with modulo, so a press from index 2 returns to index 0.
            typeIndex = (typeIndex + 1) % TYPES.length;
            b.method_25355(class_2561.method_43470("Type: " + TYPES[typeIndex]));
        }).method_46434(cx - 150, 100, 145, 20).method_46431();
        this.method_37063(this.typeButton);

        this.replaceButton = class_4185.method_46430(class_2561.method_43470("Replace Blocks: " + (replace ? "Yes" : "No")), (b) -> {
            replace = !replace;
            b.method_25355(class_2561.method_43470("Replace Blocks: " + (replace ? "Yes" : "No")));
        }).method_46434(cx + 5, 100, 145, 20).method_46431();
        this.method_37063(this.replaceButton);

        // Row 4: Replace Block Input
        this.blockField = new class_342(this.field_22793, cx - 150, 130, 300, 20, class_2561.method_43470(""));
        this.blockField.method_1852(data.replaceBlock);
        this.method_37063(this.blockField);

        // Row 5: Speed Mode
        this.speedModeButton = class_4185.method_46430(class_2561.method_43470("Mode: " + SPEED_MODES[speedModeIndex]), (b) -> {
            speedModeIndex = (speedModeIndex + 1) % SPEED_MODES.length;
            b.method_25355(class_2561.method_43470("Mode: " + SPEED_MODES[speedModeIndex]));
            // Re-runs the visibility check at once so the gradual row appears or hides along with
            // the new mode.
            updateVisibility();
        }).method_46434(cx - 150, 160, 300, 20).method_46431();
        this.method_37063(this.speedModeButton);

        // Row 6: Gradual Settings (Seconds & Direction)
        this.gradualSecondsField = new class_342(this.field_22793, cx - 150, 190, 145, 20, class_2561.method_43470(""));
        this.gradualSecondsField.method_1852(String.valueOf(data.gradualSeconds));
        this.method_37063(this.gradualSecondsField);

        this.gradualDirectionButton = class_4185.method_46430(class_2561.method_43470(GRADUAL_DIRS[gradualDirectionIndex]), (b) -> {
            gradualDirectionIndex = (gradualDirectionIndex + 1) % GRADUAL_DIRS.length;
            b.method_25355(class_2561.method_43470(GRADUAL_DIRS[gradualDirectionIndex]));
        }).method_46434(cx + 5, 190, 145, 20).method_46431();
        this.method_37063(this.gradualDirectionButton);

        // Must follow the creation of gradualSecondsField and gradualDirectionButton, which
        // updateVisibility reads. It sets their first visibility from the stored speed mode.
        updateVisibility();
    }

    private void updateVisibility() {
        // Index 1 is Gradual in SPEED_MODES; index 0 hides both gradual widgets.
        boolean isGradual = (speedModeIndex == 1);
        gradualSecondsField.field_22764 = isGradual;
        gradualDirectionButton.field_22764 = isGradual;
    }

    @Override
    public void method_25419() {
        // Every value is copied even while the gradual row is hidden, so a hidden duration is
        // still parsed and stored.
        data.name = this.nameField.method_1882();
        data.isActive = this.isActive;
        data.destroyTypeIndex = this.typeIndex;
        data.replace = this.replace;
        data.replaceBlock = this.blockField.method_1882();
        data.speedModeIndex = this.speedModeIndex;
        data.gradualDirectionIndex = this.gradualDirectionIndex;

        // Text that does not parse, an empty field included, stores 5; a negative number parses
        // and is stored as typed. Example: "abc" gives 5, "-3" gives -3.
        try { data.delaySeconds = Integer.parseInt(this.delayField.method_1882()); }
        catch (NumberFormatException e) { data.delaySeconds = 5; }

        try { data.gradualSeconds = Integer.parseInt(this.gradualSecondsField.method_1882()); }
        catch (NumberFormatException e) { data.gradualSeconds = 5; }

        class_310 client = class_310.method_1551();
        // When method_1576 returns null, the edits live only in the data object and are not saved.
        if (client.method_1576() != null) {
            DestroyerManager.save(client.method_1576());
        }

        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;

        context.method_51433(this.field_22793, "Destroyer Name:", cx - 150, 28, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Start Delay (sec):", cx + 5, 58, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Replacement Block (e.g. minecraft:stone):", cx - 150, 118, 0xAAAAAA, false);

        // Drawn only in Gradual mode, the same condition under which updateVisibility shows the
        // duration field below it.
        if (speedModeIndex == 1) {
            context.method_51433(this.field_22793, "Destruction Duration (sec):", cx - 150, 178, 0xAAAAAA, false);
        }
    }
}
