/*
 * Edits deleter settings read from an item stack's NBT and sends them to the server as a chat
 * command instead of writing the stack. The constructor reads each D_* key only when it is present
 * and otherwise uses a fixed default. method_25426 builds cycling buttons and text fields, and
 * updateVis shows only the controls that apply to the current mode and target. method_25419 parses
 * and bounds the text fields, then formats every value into one "hammer edit save_deleter"
 * command.
 */
package com.ixrorio.toolsmapmanager.hammer.client;

import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class DeleterSettingsScreen extends class_437 {
    private final class_1799 stack;
    /**
     * Index into MODES: 0 destroys, 1 replaces; the raw index goes into the command.
     */
    private int mode;
    private boolean allBlocks;
    private String targetBlock;
    private String replaceBlock;
    private int radius;
    private boolean drop;
    /**
     * Index into SHAPES, cycled 0, 1, 2, 0 and sent as a number.
     */
    private int shape;

    private class_4185 modeBtn, targetBtn, dropBtn, shapeBtn;
    private class_342 targetField, replaceField, radiusField;

    private static final String[] SHAPES = {"Cube", "Sphere", "Pyramid"};
    private static final String[] MODES = {"Destroy", "Replace"};

    public DeleterSettingsScreen(class_1799 stack) {
        super(class_2561.method_43470("Deleter Settings"));
        this.stack = stack;
        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        // Defaults when keys are missing: mode 0, target minecraft:stone, replacement
        // minecraft:air, radius 5, shape 0.
        this.mode = nbt.method_10545("D_Mode") ? nbt.method_10550("D_Mode") : 0;
        // A missing D_AllBlocks means true, while a missing D_Drop means false.
        this.allBlocks = !nbt.method_10545("D_AllBlocks") || nbt.method_10577("D_AllBlocks");
        this.targetBlock = nbt.method_10545("D_TargetBlock") ? nbt.method_10558("D_TargetBlock") : "minecraft:stone";
        this.replaceBlock = nbt.method_10545("D_ReplaceBlock") ? nbt.method_10558("D_ReplaceBlock") : "minecraft:air";
        this.radius = nbt.method_10545("D_Radius") ? nbt.method_10550("D_Radius") : 5;
        this.drop = nbt.method_10545("D_Drop") && nbt.method_10577("D_Drop");
        this.shape = nbt.method_10545("D_Shape") ? nbt.method_10550("D_Shape") : 0;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        modeBtn = class_4185.method_46430(class_2561.method_43470("Mode: " + MODES[mode]), b -> {
            // Wraps with modulo, so from 1 a press returns to 0; updateVis then shows or hides the
            // dependent widgets at once.
            mode = (mode + 1) % MODES.length;
            b.method_25355(class_2561.method_43470("Mode: " + MODES[mode]));
            updateVis();
        }).method_46434(cx - 150, 20, 300, 20).method_46431();
        method_37063(modeBtn);

        targetBtn = class_4185.method_46430(class_2561.method_43470("Target: " + (allBlocks ? "All Blocks" : "Specific Block")), b -> {
            allBlocks = !allBlocks;
            b.method_25355(class_2561.method_43470("Target: " + (allBlocks ? "All Blocks" : "Specific Block")));
            updateVis();
        }).method_46434(cx - 150, 50, 300, 20).method_46431();
        method_37063(targetBtn);

        targetField = new class_342(this.field_22793, cx - 150, 80, 145, 20, class_2561.method_43470(""));
        targetField.method_1852(targetBlock);
        method_37063(targetField);

        replaceField = new class_342(this.field_22793, cx + 5, 80, 145, 20, class_2561.method_43470(""));
        replaceField.method_1852(replaceBlock);
        method_37063(replaceField);

        radiusField = new class_342(this.field_22793, cx - 150, 110, 145, 20, class_2561.method_43470(""));
        radiusField.method_1852(String.valueOf(radius));
        method_37063(radiusField);

        dropBtn = class_4185.method_46430(class_2561.method_43470("Drop Items: " + drop), b -> {
            drop = !drop;
            b.method_25355(class_2561.method_43470("Drop Items: " + drop));
        }).method_46434(cx + 5, 110, 145, 20).method_46431();
        method_37063(dropBtn);

        shapeBtn = class_4185.method_46430(class_2561.method_43470("Shape: " + SHAPES[shape]), b -> {
            shape = (shape + 1) % SHAPES.length;
            b.method_25355(class_2561.method_43470("Shape: " + SHAPES[shape]));
        }).method_46434(cx - 150, 140, 300, 20).method_46431();
        method_37063(shapeBtn);

        // Runs after all four widgets it touches exist, since updateVis dereferences each of them;
        // calling it earlier would throw a NullPointerException.
        updateVis();
    }

    private void updateVis() {
        targetBtn.field_22764 = (mode == 0);
        // One field serves two roles: the block to destroy in mode 0 when a specific block is
        // targeted, and the block to replace in mode 1.
        targetField.field_22764 = (mode == 0 && !allBlocks) || mode == 1;
        replaceField.field_22764 = (mode == 1);
        dropBtn.field_22764 = (mode == 0);
    }

    @Override
    public void method_25419() {
        // Unparsable text falls back to 5. The result is then clamped to 0..32, matching the
        // label drawn in method_25394 and the server's own limit.
        try { radius = Integer.parseInt(radiusField.method_1882()); } catch(Exception e) { radius = 5; }
        if (radius > 32) radius = 32;
        if (radius < 0) radius = 0;

        // Blank fields fall back to the constructor's defaults. Hidden fields are still read, so
        // their values are sent even when the mode ignores them.
        targetBlock = targetField.method_1882().trim();
        if (targetBlock.isEmpty()) targetBlock = "minecraft:stone";
        replaceBlock = replaceField.method_1882().trim();
        if (replaceBlock.isEmpty()) replaceBlock = "minecraft:air";

        // The command is built only when field_22787 and its field_1724 are non-null; otherwise
        // the edits are dropped when the screen closes.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // Locale.US fixes how %d and %b are written, and the quotes keep each block id a
            // single argument. Example: mode 1, allBlocks true, stone to air, radius 5, drop
            // false, shape 1 gives: hammer edit save_deleter 1 true "minecraft:stone"
            // "minecraft:air" 5 false 1.
            String cmd = String.format(Locale.US, "hammer edit save_deleter %d %b \"%s\" \"%s\" %d %b %d", mode, allBlocks, targetBlock, replaceBlock, radius, drop, shape);
            this.field_22787.field_1724.field_3944.method_45731(cmd);
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;

        // The labels follow the same rules as updateVis: no label in mode 0 with all blocks, and
        // two labels above the two fields in mode 1.
        if (mode == 0) {
            if (!allBlocks) {
                context.method_51433(this.field_22793, "Block to Destroy:", cx - 150, 70, 0xAAAAAA, false);
            }
        } else {
            context.method_51433(this.field_22793, "Block to Replace:", cx - 150, 70, 0xAAAAAA, false);
            context.method_51433(this.field_22793, "New Block:", cx + 5, 70, 0xAAAAAA, false);
        }

        context.method_51433(this.field_22793, "Radius (max 32):", cx - 150, 100, 0xAAAAAA, false);
    }
}
