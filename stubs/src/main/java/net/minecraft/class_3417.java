package net.minecraft;

/** Stand-in for Minecraft's SoundEvents: the few game sounds the mods play. */
public class class_3417 {
    public static final class_3414 field_14574 = register("block.anvil.use");
    public static final class_3414 field_15026 = register("block.anvil.break");
    public static final class_3414 field_15075 = register("entity.item.break");
    public static final class_3414 field_23118 = register("block.respawn_anchor.charge");
    public static final class_6880.class_6883<class_3414> field_14622 = reference("block.note_block.pling");
    public static final class_6880.class_6883<class_3414> field_14793 = reference("block.note_block.bell");

    private static class_3414 register(String id) {
        class_2960 key = new class_2960("minecraft", id);
        return class_2378.method_10230(class_7923.SOUND_EVENT, key, new class_3414(key));
    }

    private static class_6880.class_6883<class_3414> reference(String id) {
        return ((StandinRegistry<class_3414>) class_7923.SOUND_EVENT).entryOf(register(id));
    }
}
