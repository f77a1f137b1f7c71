package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's Box: an axis-aligned box between two corners. */
public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2); this.field_1322 = Math.min(y1, y2); this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2); this.field_1325 = Math.max(y1, y2); this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_1012(double x, double y, double z) {
        return new class_238(field_1323 + Math.min(0, x), field_1322 + Math.min(0, y), field_1321 + Math.min(0, z), field_1320 + Math.max(0, x), field_1325 + Math.max(0, y), field_1324 + Math.max(0, z));
    }

    public class_238 method_1014(double value) { return method_1009(value, value, value); }

    public class_238 offset(double x, double y, double z) {
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public boolean contains(class_243 p) {
        return p.field_1352 >= field_1323 && p.field_1352 < field_1320 && p.field_1351 >= field_1322 && p.field_1351 < field_1325 && p.field_1350 >= field_1321 && p.field_1350 < field_1324;
    }

    /**
     * Where the segment from..to first enters the box through a face. A segment that starts
     * inside the box crosses no face inwards and hits nothing.
     */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double dx = to.field_1352 - from.field_1352, dy = to.field_1351 - from.field_1351, dz = to.field_1350 - from.field_1350;
        double best = 1.0;
        boolean hit = false;
        double[][] faces = {
            {dx, dx > 0 ? field_1323 : field_1320, from.field_1352, 0},
            {dy, dy > 0 ? field_1322 : field_1325, from.field_1351, 1},
            {dz, dz > 0 ? field_1321 : field_1324, from.field_1350, 2}};
        for (double[] face : faces) {
            if (Math.abs(face[0]) < 1.0E-7) continue;
            double t = (face[1] - face[2]) / face[0];
            if (t <= 0 || t >= best) continue;
            double x = from.field_1352 + dx * t, y = from.field_1351 + dy * t, z = from.field_1350 + dz * t;
            int axis = (int) face[3];
            boolean inX = axis == 0 || x > field_1323 - 1.0E-7 && x < field_1320 + 1.0E-7;
            boolean inY = axis == 1 || y > field_1322 - 1.0E-7 && y < field_1325 + 1.0E-7;
            boolean inZ = axis == 2 || z > field_1321 - 1.0E-7 && z < field_1324 + 1.0E-7;
            if (inX && inY && inZ) { best = t; hit = true; }
        }
        return hit ? Optional.of(new class_243(from.field_1352 + dx * best, from.field_1351 + dy * best, from.field_1350 + dz * best)) : Optional.empty();
    }

    @Override public String toString() { return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]"; }
}
