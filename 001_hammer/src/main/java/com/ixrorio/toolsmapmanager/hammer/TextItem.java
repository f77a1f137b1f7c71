/*
 * Adds text markers to TextManager.TEXTS and saves the list after each addition. Using the item on
 * a block puts the marker just outside the clicked face; using it in the air puts the marker two
 * blocks along the player's look direction. Both paths skip placement when a marker already lies
 * within about 0.22 blocks (squared distance under 0.05).
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TextItem extends class_1792 {
    public TextItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        // Uses without a player do nothing and pass.
        if (player == null) return class_1269.field_5811;

        if (!world.method_8608()) {
            class_2350 side = context.method_8038();

            // Pushes the block centre 0.51 along the face normal, just past the face surface. For
            // the north face of the block at (0, 64, 0), this gives (0.5, 64.5, -0.01).
            class_243 pos = class_243.method_24953(context.method_8037()).method_1019(class_243.method_24954(side.method_10163()).method_1021(0.51));


            for (TextManager.TextData data : TextManager.TEXTS) {
                // A marker this close counts as the same spot, so nothing is added.
                if (pos.method_1028(data.x, data.y, data.z) < 0.05) return class_1269.field_5814;
            }

            // The clicked face's horizontal index and the player's yaw are stored with the
            // position.
            TextManager.TEXTS.add(new TextManager.TextData(pos.field_1352, pos.field_1351, pos.field_1350, side.method_10151(), player.method_36454()));
            world.method_8396(null, context.method_8037(), class_3417.field_14622.comp_349(), class_3419.field_15248, 1.0f, 1.5f);
            if (world.method_8503() != null) TextManager.save(world.method_8503());
        }
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {

            // The point two blocks ahead of the eyes is used, and the stored facing is the
            // opposite of the player's horizontal facing, so it points back toward the player.
            class_243 pos = user.method_5836(1.0f).method_1019(user.method_5828(1.0f).method_1021(2.0));
            class_2350 dir = user.method_5735().method_10153();

            for (TextManager.TextData data : TextManager.TEXTS) {
                // A duplicate spot makes the use fail without adding anything.
                if (pos.method_1028(data.x, data.y, data.z) < 0.05) return class_1271.method_22431(user.method_5998(hand));
            }

            TextManager.TEXTS.add(new TextManager.TextData(pos.field_1352, pos.field_1351, pos.field_1350, dir.method_10151(), user.method_36454()));
            world.method_8396(null, user.method_24515(), class_3417.field_14622.comp_349(), class_3419.field_15248, 1.0f, 1.5f);
            if (world.method_8503() != null) TextManager.save(world.method_8503());
        }
        return class_1271.method_22427(user.method_5998(hand));
    }
}
