package net.fabricmc.api;

/** Stand-in for Fabric Loader: the "client" entrypoint, run after every "main" one. */
public interface ClientModInitializer {
    void onInitializeClient();
}
