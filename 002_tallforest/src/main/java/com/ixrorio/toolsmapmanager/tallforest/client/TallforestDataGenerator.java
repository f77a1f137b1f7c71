/*
 * Fabric data generation entry point that only asks the generator to create a pack.
 */
package com.ixrorio.toolsmapmanager.tallforest.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class TallforestDataGenerator implements  DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // The returned pack is discarded, so nothing is registered into it here.
        fabricDataGenerator.createPack();
    }
}
