/*
 * Runs when TerraBlender initializes and registers a single TallForestRegion, named
 * tallforest:overworld.
 */
package com.ixrorio.toolsmapmanager.tallforest;

import net.minecraft.class_2960;

import terrablender.api.Regions;
import terrablender.api.TerraBlenderApi;

public class TallforestTerraBlender implements TerraBlenderApi {

    public void onTerraBlenderInitialized() {
            // The 5 is passed straight to the region's constructor.
            Regions.register(new TallForestRegion(new class_2960("tallforest", "overworld"),5));
    }
}
