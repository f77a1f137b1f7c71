/*
 * Another class_1792 subclass whose constructor only forwards the given settings.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1792;

public class MeasurementItem extends class_1792 {
    public MeasurementItem(class_1792.class_1793 settings) { super(settings); }
}
