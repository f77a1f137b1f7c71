package com.ixrorio.toolsmapmanager.hammer;

import net.minecraft.class_1792;

/**
 * Adds no behaviour; only passes settings to superclass. Its use is handled by Hammer's
 * checkInteraction and HammerClient, which opens RulesWorldScreen.
 */
public class RulesWorldItem extends class_1792 {
    public RulesWorldItem(class_1792.class_1793 settings) { super(settings); }
}
