package net.fabricmc.fabric.api.datagen.v1;

/** Stand-in for Fabric API: the "fabric-datagen" entrypoint, run only by a data generation run. */
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
