package terrablender.api;

import java.util.function.Consumer;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Stand-in for TerraBlender: a named region of a dimension, with a weight against the other
 * regions, whose addBiomes hands the biomes it places to the mapper. (The real one pairs each
 * biome with climate parameters; the stand-in places no terrain, so it keeps the biomes alone.)
 */
public abstract class Region {
    private final class_2960 name;
    private final RegionType type;
    private final int weight;

    public Region(class_2960 name, RegionType type, int weight) {
        this.name = name;
        this.type = type;
        this.weight = weight;
    }

    public class_2960 getName() { return name; }

    public RegionType getType() { return type; }

    public int getWeight() { return weight; }

    public void addBiomes(class_2378<class_1959> registry, Consumer<class_5321<class_1959>> mapper) {}
}
