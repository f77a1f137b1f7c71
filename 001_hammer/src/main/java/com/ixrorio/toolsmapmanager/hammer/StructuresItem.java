/*
 * An item with no behaviour of its own beyond the base item settings.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1792;

public class StructuresItem extends class_1792 {


    public StructuresItem(class_1792.class_1793 settings) {
        super(settings);
    }

}
