/*
 * Edits behaviour settings kept as B_-prefixed NBT keys on an item stack and passes them on as a
 * command. The constructor reads each key with a default, and method_25426 builds widgets from
 * those values. updateVis shows only the widgets that apply to the current mode and target type.
 * method_25419 parses the text fields, formats all twelve values into one "hammer edit
 * apply_behaviour_item" command and sends it with method_45731.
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

public class BehaviourSettingsScreen extends class_437 {
    private final class_1799 stack;

    /**
     * mode, targetType and neutralCond index MODES, TARGETS and CONDS. A loaded value outside
     * those arrays makes building the matching button label throw.
     */
    private int mode;
    private float damage;
    private float radius;
    private int targetType;
    private String targetName;
    private boolean canUseDoors;
    private boolean canDamage;
    private int neutralCond;
    private boolean flee;
    private float regen;
    private float minSpeed;
    private float maxSpeed;

    private class_4185 modeBtn;
    private class_4185 targetBtn;
    private class_4185 doorsBtn;
    private class_4185 damageBtn;
    private class_4185 condBtn;
    private class_4185 fleeBtn;

    private class_342 damageField;
    private class_342 radiusField;
    private class_342 targetNameField;
    private class_342 regenField;
    private class_342 minSpeedField;
    private class_342 maxSpeedField;

    private static final String[] MODES = {"Hostile", "Neutral", "Peaceful"};
    private static final String[] TARGETS = {"All", "Only Player", "Only Mobs", "Specific Player", "Specific Mob"};
    private static final String[] CONDS = {"If Hit > 1", "Low Mob HP", "Low Player HP", "Always"};

    public BehaviourSettingsScreen(class_1799 stack) {
        super(class_2561.method_43470("Behaviour Settings"));
        this.stack = stack;

        // Falls back to the empty default component when the stack has none, so every key below
        // then takes its default value.
        class_9279 nbtComponent = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 nbt = nbtComponent.method_57461();

        this.mode = nbt.method_10545("B_Mode") ? nbt.method_10550("B_Mode") : 0;
        this.damage = nbt.method_10545("B_Damage") ? nbt.method_10583("B_Damage") : 2.0f;
        this.radius = nbt.method_10545("B_Radius") ? nbt.method_10583("B_Radius") : 16.0f;
        this.targetType = nbt.method_10545("B_TargetType") ? nbt.method_10550("B_TargetType") : 0;
        this.targetName = nbt.method_10545("B_TargetName") ? nbt.method_10558("B_TargetName") : "";
        // Doors and player damage default to true when the key is absent. Flee defaults to false,
        // so only an explicit true enables it.
        this.canUseDoors = !nbt.method_10545("B_Doors") || nbt.method_10577("B_Doors");
        this.canDamage = !nbt.method_10545("B_CanDamage") || nbt.method_10577("B_CanDamage");
        this.neutralCond = nbt.method_10545("B_NeutralCond") ? nbt.method_10550("B_NeutralCond") : 0;
        this.flee = nbt.method_10545("B_Flee") && nbt.method_10577("B_Flee");
        this.regen = nbt.method_10545("B_Regen") ? nbt.method_10583("B_Regen") : 0.0f;
        this.minSpeed = nbt.method_10545("B_MinSpeed") ? nbt.method_10583("B_MinSpeed") : 1.0f;
        this.maxSpeed = nbt.method_10545("B_MaxSpeed") ? nbt.method_10583("B_MaxSpeed") : 1.2f;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int cx = this.field_22789 / 2;

        this.modeBtn = class_4185.method_46430(class_2561.method_43470("Mode: " + MODES[mode]), b -> {
            // Cycles 0 Hostile → 1 Neutral → 2 Peaceful → 0, then re-runs updateVis so the form
            // switches its fields.
            mode = (mode + 1) % MODES.length;
            b.method_25355(class_2561.method_43470("Mode: " + MODES[mode]));
            updateVis();
        }).method_46434(cx - 150, 20, 300, 20).method_46431();
        this.method_37063(modeBtn);

        this.damageField = new class_342(this.field_22793, cx - 150, 55, 145, 20, class_2561.method_43470(""));
        this.damageField.method_1852(String.valueOf(damage));
        this.method_37063(damageField);

        this.radiusField = new class_342(this.field_22793, cx + 5, 55, 145, 20, class_2561.method_43470(""));
        this.radiusField.method_1852(String.valueOf(radius));
        this.method_37063(radiusField);

        this.targetBtn = class_4185.method_46430(class_2561.method_43470("Target: " + TARGETS[targetType]), b -> {
            targetType = (targetType + 1) % TARGETS.length;
            b.method_25355(class_2561.method_43470("Target: " + TARGETS[targetType]));
            updateVis();
        }).method_46434(cx - 150, 90, 145, 20).method_46431();
        this.method_37063(targetBtn);

        this.targetNameField = new class_342(this.field_22793, cx + 5, 90, 145, 20, class_2561.method_43470(""));
        this.targetNameField.method_1852(targetName);
        this.method_37063(targetNameField);

        this.doorsBtn = class_4185.method_46430(class_2561.method_43470("Can Use Doors: " + canUseDoors), b -> {
            canUseDoors = !canUseDoors;
            b.method_25355(class_2561.method_43470("Can Use Doors: " + canUseDoors));
        }).method_46434(cx - 150, 125, 145, 20).method_46431();
        this.method_37063(doorsBtn);

        this.damageBtn = class_4185.method_46430(class_2561.method_43470("Player Can Damage: " + canDamage), b -> {
            canDamage = !canDamage;
            b.method_25355(class_2561.method_43470("Player Can Damage: " + canDamage));
        }).method_46434(cx + 5, 125, 145, 20).method_46431();
        this.method_37063(damageBtn);

        this.condBtn = class_4185.method_46430(class_2561.method_43470("Condition: " + CONDS[neutralCond]), b -> {
            neutralCond = (neutralCond + 1) % CONDS.length;
            b.method_25355(class_2561.method_43470("Condition: " + CONDS[neutralCond]));
        }).method_46434(cx - 150, 160, 300, 20).method_46431();
        this.method_37063(condBtn);

        this.fleeBtn = class_4185.method_46430(class_2561.method_43470("Flees: " + flee), b -> {
            flee = !flee;
            b.method_25355(class_2561.method_43470("Flees: " + flee));
        }).method_46434(cx - 150, 55, 145, 20).method_46431();
        this.method_37063(fleeBtn);

        this.regenField = new class_342(this.field_22793, cx + 5, 55, 145, 20, class_2561.method_43470(""));
        this.regenField.method_1852(String.valueOf(regen));
        this.method_37063(regenField);

        this.minSpeedField = new class_342(this.field_22793, cx - 150, 195, 145, 20, class_2561.method_43470(""));
        this.minSpeedField.method_1852(String.valueOf(minSpeed));
        this.method_37063(minSpeedField);

        this.maxSpeedField = new class_342(this.field_22793, cx + 5, 195, 145, 20, class_2561.method_43470(""));
        this.maxSpeedField.method_1852(String.valueOf(maxSpeed));
        this.method_37063(maxSpeedField);

        // Runs only after every widget exists, because updateVis reads all of them.
        updateVis();
    }

    private void updateVis() {
        boolean isHostileOrNeutral = mode == 0 || mode == 1;
        damageField.field_22764 = isHostileOrNeutral;
        radiusField.field_22764 = isHostileOrNeutral;
        targetBtn.field_22764 = isHostileOrNeutral;
        // The name field shows only for Specific Player (3) or Specific Mob (4) targets, and only
        // in Hostile or Neutral mode.
        targetNameField.field_22764 = isHostileOrNeutral && (targetType == 3 || targetType == 4);

        // The condition button applies only to Neutral, while flee and regen apply only to
        // Peaceful.
        condBtn.field_22764 = (mode == 1);

        fleeBtn.field_22764 = (mode == 2);
        regenField.field_22764 = (mode == 2);
    }

    @Override
    public void method_25419() {
        // No comma swap is done here, so "2,5" fails and stores 0. Speeds fall back to 1.0 and
        // 1.2, the constructor's defaults. Fields hidden by the current mode are still parsed and
        // sent.
        try { damage = Float.parseFloat(damageField.method_1882()); } catch (Exception e) { damage = 0; }
        try { radius = Float.parseFloat(radiusField.method_1882()); } catch (Exception e) { radius = 0; }
        try { regen = Float.parseFloat(regenField.method_1882()); } catch (Exception e) { regen = 0; }
        try { minSpeed = Float.parseFloat(minSpeedField.method_1882()); } catch (Exception e) { minSpeed = 1.0f; }
        try { maxSpeed = Float.parseFloat(maxSpeedField.method_1882()); } catch (Exception e) { maxSpeed = 1.2f; }

        targetName = targetNameField.method_1882();
        // An empty name is sent as "-" so the quoted argument is never blank.
        String safeName = targetName.isEmpty() ? "-" : targetName;

        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // Locale.US keeps dots as decimal marks whatever the system locale. With the defaults
            // this gives: hammer edit apply_behaviour_item 0 2.00 16.00 0 "-" true true 0 false
            // 0.00 1.00 1.20.
            String cmd = String.format(Locale.US,
                    "hammer edit apply_behaviour_item %d %.2f %.2f %d \"%s\" %b %b %d %b %.2f %.2f %.2f",
                    mode, damage, radius, targetType, safeName, canUseDoors, canDamage, neutralCond, flee, regen, minSpeed, maxSpeed);
            this.field_22787.field_1724.field_3944.method_45731(cmd);
        }
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;

        // Labels follow updateVis. Damage and Radius are drawn for Hostile or Neutral; otherwise
        // only Regen Rate is drawn, since the flee button carries its own text.
        if (mode == 0 || mode == 1) {
            context.method_51433(this.field_22793, "Damage:", cx - 150, 45, 0xAAAAAA, false);
            context.method_51433(this.field_22793, "Radius:", cx + 5, 45, 0xAAAAAA, false);
        } else {
            context.method_51433(this.field_22793, "Regen Rate:", cx + 5, 45, 0xAAAAAA, false);
        }

        // Both speed fields are shown in every mode, so their labels are drawn unconditionally.
        context.method_51433(this.field_22793, "Min Speed (Wander):", cx - 150, 185, 0xAAAAAA, false);
        context.method_51433(this.field_22793, "Max Speed (Chase/Flee):", cx + 5, 185, 0xAAAAAA, false);
    }
}
