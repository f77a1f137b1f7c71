/*
 * Fixes the region type to RegionType.OVERWORLD and takes the name and weight from the caller;
 * TallForestTest expects the name tallforest:overworld with weight 5.
 */
package com.ixrorio.toolsmapmanager.tallforest;

import java.util.function.Consumer;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

import terrablender.api.Region;
import terrablender.api.RegionType;

/**
 * An overworld region, registered by TallforestTerraBlender, that places Tallforest.TALL_FOREST.
 */
public class TallForestRegion extends Region {
    public TallForestRegion(class_2960 name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(class_2378<class_1959> registry, Consumer<class_5321<class_1959>> mapper) {
        // Only this key reaches the mapper, so Regions.getBiomes lists it alone.
        mapper.accept(Tallforest.TALL_FOREST);
    }
}
