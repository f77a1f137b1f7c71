package net.fabricmc.api;

/** Stand-in for Fabric Loader: the "main" entrypoint, run for every mod at start. */
public interface ModInitializer {
    void onInitialize();
}
