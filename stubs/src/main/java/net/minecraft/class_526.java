package net.minecraft;

/** Stand-in for Minecraft's SelectWorldScreen: the search field (it keeps its text), the list of worlds and a Cancel button. */
public class class_526 extends class_437 {
    private final class_437 parent;
    private class_528 field_3218;

    public class_526(class_437 parent) {
        super(class_2561.method_43470("Select World"));
        this.parent = parent;
    }

    public class_528 getLevelList() { return field_3218; }

    @Override
    protected void method_25426() {
        field_3218 = addElement(new class_528(this, field_22787, field_22789, field_22790 - 112, 48, 36));
        // The search field here does not filter the list; in Minecraft typing in it narrows the
        // worlds shown.
        method_37063(new class_342(field_22793, field_22789 / 2 - 100, 22, 200, 20, class_2561.method_43470("Search")));
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419()).method_46434(field_22789 / 2 + 82, field_22790 - 28, 72, 20).method_46431());
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return super.method_25404(keyCode, scanCode, modifiers); }

    @Override
    public void method_25419() { field_22787.method_1507(parent); }
}
