/*
 * Edits one TriggerManager.TriggerData record through a form with two name fields, three cycling
 * buttons, a delay field and a two-column grid of ten command fields. The constructor copies the
 * event, target and active values into local state and replaces a null command list or target
 * name. method_25426 builds the widgets from the record, and button clicks change only the local
 * copies. method_25419 writes everything back, clamps the delay, saves through TriggerManager when
 * method_1576 returns non-null, then calls the parent method.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import com.ixrorio.toolsmapmanager.hammer.TriggerManager;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TriggerSettingsScreen extends class_437 {

    private final TriggerManager.TriggerData data;
    private class_342 nameField;
    private class_342 targetNameField;
    private class_342 delayField;
    private class_4185 stateButton;
    private class_4185 eventButton;
    private class_4185 targetButton;
    /**
     * One field per command slot; this array and the record's commandsList are both indexed 0..9
     * in step.
     */
    private final class_342[] cmdFields = new class_342[10];

    private static final String[] EVENTS = {"Enter", "Exit", "Jump", "Walk", "Take Damage"};
    private static final String[] TARGETS = {"Player", "Mob", "All"};

    /**
     * Working copies of the record's toggle and indexes; eventIndex must be 0..4 and targetIndex
     * 0..2, because they index EVENTS and TARGETS directly.
     */
    private boolean isActive;
    private int eventIndex;
    private int targetIndex;

    public TriggerSettingsScreen(TriggerManager.TriggerData data) {
        super(class_2561.method_43470("Trigger Settings"));
        this.data = data;
        this.isActive = data.isActive;
        this.eventIndex = data.eventTypeIndex;
        this.targetIndex = data.targetTypeIndex;

        // A missing list becomes ten null slots; an existing list needs at least ten entries,
        // since both loops read and write indexes 0 to 9.
        if (this.data.commandsList == null) {
            this.data.commandsList = new String[10];
        }
        if (this.data.targetName == null) {
            this.data.targetName = "";
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        this.nameField = new class_342(this.field_22793, cx - 155, 30, 150, 20, class_2561.method_43470(""));
        this.nameField.method_1852(data.name);
        this.method_37063(this.nameField);

        this.targetNameField = new class_342(this.field_22793, cx + 5, 30, 150, 20, class_2561.method_43470(""));
        this.targetNameField.method_1852(data.targetName);
        this.method_37063(this.targetNameField);

        this.eventButton = class_4185.method_46430(class_2561.method_43470(EVENTS[eventIndex]), b -> {
            eventIndex = (eventIndex + 1) % EVENTS.length;
            b.method_25355(class_2561.method_43470(EVENTS[eventIndex]));
        }).method_46434(cx - 155, 65, 100, 20).method_46431();
        this.method_37063(eventButton);

        this.targetButton = class_4185.method_46430(class_2561.method_43470(TARGETS[targetIndex]), b -> {
            targetIndex = (targetIndex + 1) % TARGETS.length;
            b.method_25355(class_2561.method_43470(TARGETS[targetIndex]));
        }).method_46434(cx - 50, 65, 100, 20).method_46431();
        this.method_37063(targetButton);

        this.stateButton = class_4185.method_46430(class_2561.method_43470(isActive ? "On" : "Off"), b -> {
            isActive = !isActive;
            b.method_25355(class_2561.method_43470(isActive ? "On" : "Off"));
        }).method_46434(cx + 55, 65, 100, 20).method_46431();
        this.method_37063(stateButton);

        this.delayField = new class_342(this.field_22793, cx - 155, 100, 310, 20, class_2561.method_43470(""));
        this.delayField.method_1852(String.valueOf(data.delaySeconds));
        this.method_37063(this.delayField);

        // Slots 0-4 fill the left column and 5-9 the right, 24 pixels per row; slot 7 gives col 1
        // and row 2, so x = cx + 5 and y = 183.
        for (int i = 0; i < 10; i++) {
            int col = (i < 5) ? 0 : 1;
            int row = i % 5;
            int x = cx - 155 + col * 160;
            int y = 135 + row * 24;

            cmdFields[i] = new class_342(this.field_22793, x, y, 150, 20, class_2561.method_43470(""));
            cmdFields[i].method_1880(256);
            // A null slot leaves its field empty.
            if (data.commandsList[i] != null) {
                cmdFields[i].method_1852(data.commandsList[i]);
            }
            this.method_37063(cmdFields[i]);
        }
    }

    @Override
    public void method_25419() {
        data.name = this.nameField.method_1882();
        data.targetName = this.targetNameField.method_1882();
        data.isActive = this.isActive;
        data.eventTypeIndex = this.eventIndex;
        data.targetTypeIndex = this.targetIndex;

        // Every slot is overwritten with its field's text, so afterwards each entry is a string,
        // empty ones included, never null.
        for (int i = 0; i < 10; i++) {
            data.commandsList[i] = cmdFields[i].method_1882();
        }

        try {
            // Commas count as decimal points, so "0,5" gives 0.5; a negative value such as -2 is
            // clamped to 0, and unparsable text also gives 0.
            data.delaySeconds = Float.parseFloat(this.delayField.method_1882().replace(",", "."));
            if (data.delaySeconds < 0) data.delaySeconds = 0;
        } catch (NumberFormatException e) {
            data.delaySeconds = 0.0f;
        }

        class_310 client = class_310.method_1551();
        // When method_1576 returns null, the changes stay in the record in memory only.
        if (client.method_1576() != null) {
            TriggerManager.save(client.method_1576());
        }

        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        // Captions sit 11 to 12 pixels above their widgets (18 over 30, 54 over 65, 89 over 100),
        // each starting at its widget's left edge.
        context.method_51433(this.field_22793, "Trigger Name:", cx - 155, 18, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Target Name (empty = all):", cx + 5, 18, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Event:", cx - 155, 54, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Target Type:", cx - 50, 54, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Status:", cx + 55, 54, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Execution Delay (sec):", cx - 155, 89, 0xAAAAAA, false);
    }
}
