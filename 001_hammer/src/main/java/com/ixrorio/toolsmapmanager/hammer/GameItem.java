/*
 * Item subclass of class_1792 that only passes its settings to super.
 */
package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1792;

public class GameItem extends class_1792 {
    public GameItem(class_1792.class_1793 settings) { super(settings); }
}
