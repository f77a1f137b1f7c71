/*
 * Toggles a physics flag for the clicked block through PhysicsManager, keyed by the dimension id
 * string and the block position. It confirms the new state with a message and sound, then saves
 * the physics data.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SetPhysicsItem extends class_1792 {
    public SetPhysicsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        // Uses without a player do nothing and pass.
        if (player == null) return class_1269.field_5811;

        if (!world.method_8608()) {
            class_2338 pos = context.method_8037();
            class_2680 state = world.method_8320(pos);


            // Only blocks without a block entity whose hardness isn't negative qualify; negative
            // hardness marks a block that can't be broken.
            if (world.method_8321(pos) == null && state.method_26214(world, pos) >= 0.0f) {
                String dim = world.method_27983().method_29177().toString();
                PhysicsManager.toggle(dim, pos);

                // The flag is read back after toggling to pick the feedback: a high-pitched sound
                // (1.5) when physics is on, a low one (0.5) when it is off.
                if (PhysicsManager.hasPhysics(dim, pos)) {
                    player.method_7353(class_2561.method_43470("§aPhysics added (Physics Enabled)"), true);
                    world.method_8396(null, pos, class_3417.field_14574, class_3419.field_15248, 1.0f, 1.5f);
                } else {
                    player.method_7353(class_2561.method_43470("§cPhysics has been removed(Physics Disabled)"), true);
                    world.method_8396(null, pos, class_3417.field_15026, class_3419.field_15248, 1.0f, 0.5f);
                }

                // The data is saved after every toggle, not only when the server stops.
                if (world.method_8503() != null) PhysicsManager.save(world.method_8503());
            } else {
                player.method_7353(class_2561.method_43470("§cThis block does not support physics (has NBT or is indestructible)"), true);
            }
        }
        return class_1269.field_5812;
    }
}
