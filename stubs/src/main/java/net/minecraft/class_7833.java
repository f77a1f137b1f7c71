package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's RotationAxis: rotations about the positive axes. */
@FunctionalInterface
public interface class_7833 {
    /**
     * Only the positive axes exist here; Minecraft's RotationAxis also has the three negative
     * ones.
     */
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad);
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad);
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad);

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) { return rotation((float) Math.toRadians(deg)); }
}
