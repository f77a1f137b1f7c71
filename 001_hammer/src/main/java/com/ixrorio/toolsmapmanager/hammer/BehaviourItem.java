/*
 * An item type with no behaviour beyond its base settings.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1792;

public class BehaviourItem extends class_1792 {
    public BehaviourItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
