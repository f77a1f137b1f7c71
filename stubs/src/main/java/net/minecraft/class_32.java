package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** Stand-in for Minecraft's LevelStorage: the world folders of a saves folder. */
public class class_32 {
    private final Path savesDir;

    public class_32(Path savesDir) { this.savesDir = savesDir; }

    public Path method_19636() { return savesDir; }

    /** Every world folder: id = folder name, last played = the folder's modification time; newest first. */
    public List<class_34> getLevelList() {
        List<class_34> levels = new ArrayList<>();
        File[] dirs = savesDir.toFile().listFiles(File::isDirectory);
        if (dirs != null) for (File dir : dirs) levels.add(new class_34(dir.getName(), dir.lastModified()));
        levels.sort(Comparator.comparingLong(class_34::method_249).reversed());
        return levels;
    }

    public class_5143 method_27002(String levelId) throws IOException {
        Path dir = savesDir.resolve(levelId);
        if (!Files.isDirectory(dir)) throw new IOException("No world " + levelId);
        return new class_5143(dir);
    }

    /** Stand-in for LevelStorage.Session: an open world folder. */
    public static class class_5143 implements AutoCloseable {
        private final Path dir;

        class_5143(Path dir) { this.dir = dir; }

        /** Deletes the world folder with everything in it. */
        public void method_27015() throws IOException {
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }

        @Override public void close() throws IOException {}
    }
}
