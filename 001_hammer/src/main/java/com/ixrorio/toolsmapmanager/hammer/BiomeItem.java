/*
 * An item type with no behaviour beyond its base settings.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1792;

public class BiomeItem extends class_1792 {
    public BiomeItem(class_1792.class_1793 s) { super(s); }
}
