/*
 * Places a sound emitter when the item is used on a block. On the server side it takes the block
 * next to the clicked face and records a new AudioManager entry for that spot and dimension. It
 * then plays a placement sound and saves the whole list at once, so the entry survives a restart.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AudioItem extends class_1792 {
    public AudioItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        
        // With no player in the context the use passes and nothing is placed.
        if (player == null) return class_1269.field_5811;

        // Solo procesamos en el servidor
        if (!world.method_8608()) {
            // The clicked block is offset one step toward the face that was hit, so the emitter
            // sits in the space in front of that face rather than inside the block.
            class_2338 pos = context.method_8037().method_10093(context.method_8038());
            class_243 vec = class_243.method_24953(pos);
            String dim = world.method_27983().method_29177().toString();

            // x and z come from the vector built from pos, and y is the block's own coordinate, so
            // the entry's one-block box lines up with that block.
            AudioManager.AUDIOS.add(new AudioManager.AudioData(dim, vec.field_1352, pos.method_10264(), vec.field_1350));

            // Sonido de colocación
            world.method_8396(null, pos, class_3417.field_14793.comp_349(), class_3419.field_15248, 1f, 1f);
            
            if (world.method_8503() != null) {
                AudioManager.save(world.method_8503());
            }
        }
        return class_1269.field_5812;
    }
}
