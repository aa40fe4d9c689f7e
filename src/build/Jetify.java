/*
 * Rewrites compiled classes in place so that references to old support-library types point at
 * their androidx or Material replacements. main builds one Remapper from the PREFIXES table and
 * applies it to every .class file under each directory argument. Each file goes through ASM:
 * ClassReader, then ClassRemapper, then ClassWriter. The new bytes overwrite the original file.
 * Running the tool twice changes nothing more, because no replacement name starts with any key in
 * the table.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What Gradle's Jetifier does for the SmartRefreshLayout 2.x AARs, which are built against the old
 * support library: rewrites their android.support references to the androidx classes in the build.
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java DIR...
 */
public class Jetify {
    /**
     * Keys and values are JVM internal names with slashes, not dots. Insertion order matters: the
     * map is a LinkedHashMap, and map() returns the first key that matches.
     */
    private static final Map<String, String> PREFIXES = new LinkedHashMap<>();

    static {
        PREFIXES.put("android/support/annotation/", "androidx/annotation/");
        PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PREFIXES.put("android/support/v4/app/", "androidx/fragment/app/");
        PREFIXES.put("android/support/v4/content/", "androidx/core/content/");
        // Must stay above the broader v4/view/ key. Otherwise ViewPager would land in
        // androidx/core/view/. For example, android/support/v4/view/ViewPager$OnPageChangeListener
        // becomes androidx/viewpager/widget/ViewPager$OnPageChangeListener.
        PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PREFIXES.put("android/support/v4/view/", "androidx/core/view/");
        PREFIXES.put("android/support/v4/widget/", "androidx/core/widget/");
        PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Only the matched prefix is replaced and the tail is kept. For example,
                        // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                // Names that match no key are returned unchanged, so ordinary JDK and app classes
                // pass through.
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The file list is collected and the walk stream is closed before any file is
            // rewritten, so the writes do not run while the directory is still being walked.
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Flags of 0 mean frames and max stack values are not recomputed. Renaming types
                // does not change stack sizes, so the mapped values read from the input stay
                // valid.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Overwrites the input file. A class that fails to parse throws an IOException or
                // a runtime exception, which stops the whole run.
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
