package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric API: the data generator of one mod. Each pack it creates gets its folder
 * under the mod's output folder; with no providers added, a pack writes no files.
 */
public final class FabricDataGenerator {
    private final String modId;
    private final Path output;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(String modId, Path output) {
        this.modId = modId;
        this.output = output;
    }

    public Pack createPack() {
        Pack pack = new Pack(output.resolve(modId));
        pack.output.toFile().mkdirs();
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() { return Collections.unmodifiableList(packs); }

    public static final class Pack {
        private final Path output;

        private Pack(Path output) { this.output = output; }
    }
}
