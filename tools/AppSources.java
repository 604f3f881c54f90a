/*
 * Build helper run by exec-maven-plugin as a single-file Java program:
 *   java tools/AppSources.java SRC_DIR EXCLUDE_LIST OUT_DIR
 * Copies SRC_DIR into a fresh OUT_DIR, leaving out every path (relative to SRC_DIR) named on
 * EXCLUDE_LIST: one path a line; '#' starts a comment, blank lines are skipped.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class AppSources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), list = Paths.get(args[1]), out = Paths.get(args[2]);
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(list)) {
            String path = line.replaceFirst("#.*", "").trim();
            if (path.isEmpty()) continue;
            if (!Files.isRegularFile(src.resolve(path))) throw new IllegalStateException("excluded file not found: " + path);
            excluded.add(path);
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
            }
        }
        int copied = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
                copied++;
            }
        }
        System.out.println("[app-sources] " + copied + " files compiled, " + excluded.size() + " left out (build-excluded.txt)");
    }
}
