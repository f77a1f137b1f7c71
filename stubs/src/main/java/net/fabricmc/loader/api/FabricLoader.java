package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader's public face; the stand-in loader (standin.Loader) serves it. */
public interface FabricLoader {
    static FabricLoader getInstance() { return standin.Loader.get(); }

    /** The game directory's config folder. */
    Path getConfigDir();
}
