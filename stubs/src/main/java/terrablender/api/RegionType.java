package terrablender.api;

/** Stand-in for TerraBlender: the dimension a region places its biomes in. */
public enum RegionType {
    OVERWORLD,
    NETHER
}
