package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's NbtHelper: block states to and from NBT ({Name, Properties}). */
public final class class_2512 {
    private class_2512() {}

    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        if (!state.getProperties().isEmpty()) {
            class_2487 properties = new class_2487();
            for (Map.Entry<class_2769<?>, Comparable<?>> e : state.getProperties().entrySet()) properties.method_10582(e.getKey().getName(), e.getValue().toString());
            nbt.method_10566("Properties", properties);
        }
        return nbt;
    }

    /** The state named by the NBT; air when the block is unknown. Unknown or bad properties keep their default. */
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("Name"));
        if (id == null) return class_2246.field_10124.method_9564();
        class_2680 state = blocks.method_46746(class_5321.method_29179(class_7924.BLOCK, id)).map(e -> e.comp_349().method_9564()).orElse(class_2246.field_10124.method_9564());
        class_2487 properties = nbt.method_10562("Properties");
        for (class_2769<?> property : state.method_26204().getProperties()) {
            if (properties.method_10545(property.getName())) state = state.withParsed(property, properties.method_10558(property.getName()));
        }
        return state;
    }
}
