/*
 * Defines the mod's initializer and a shared static key built from the identifier
 * tallforest:tall_forest; initialization itself does nothing.
 */
package com.ixrorio.toolsmapmanager.tallforest;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class Tallforest implements ModInitializer {
	/**
	 * Built once at class load, so every reference to this constant uses the same key instance.
	 */
	public static final class_5321<class_1959> TALL_FOREST =
			class_5321.method_29179(class_7924.field_41236, new class_2960("tallforest", "tall_forest"));


	@Override
	public void onInitialize() {

	}
}
