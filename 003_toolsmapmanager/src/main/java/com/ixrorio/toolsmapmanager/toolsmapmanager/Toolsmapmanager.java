/*
 * Registers a ModInitializer entry point whose onInitialize body is empty.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager;

import net.fabricmc.api.ModInitializer;

public class Toolsmapmanager implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
