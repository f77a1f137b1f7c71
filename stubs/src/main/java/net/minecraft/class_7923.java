package net.minecraft;

/**
 * Stand-in for Minecraft's Registries. The game's own blocks, items, entity types and sounds
 * register themselves when their classes load; bootstrap() loads them before the first read.
 */
public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new StandinRegistry<>(class_7924.BLOCK, "air");
    public static final class_7922<class_1792> field_41178 = new StandinRegistry<>(class_7924.ITEM, "air");
    public static final class_7922<class_1299<?>> field_41177 = new StandinRegistry<>(class_7924.ENTITY_TYPE, "pig");
    public static final class_2378<class_3414> SOUND_EVENT = new StandinRegistry<>(class_7924.SOUND_EVENT, null);

    private static boolean bootstrapped;

    static synchronized void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        // Loading a class registers its content; a class already loading is left to finish.
        for (String content : new String[] {"class_2246", "class_1802", "class_1299", "class_3417"}) {
            try {
                Class.forName("net.minecraft." + content, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
