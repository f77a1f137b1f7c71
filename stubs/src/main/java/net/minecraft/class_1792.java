package net.minecraft;

/** Stand-in for Minecraft's Item: a kind of item; using it does nothing unless a subclass says so. */
public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) { this.maxCount = settings.maxCount; }

    public int method_7882() { return maxCount; }

    /** Use in the air. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** Use on a block. */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    @Override public class_1792 method_8389() { return this; }

    @Override public String toString() { return class_7923.field_41178.method_10221(this).getPath(); }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;

        public class_1793() {}

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
