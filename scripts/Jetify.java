/*
 * Rewrites, in place, every .class file under the directory given as the first argument, so that
 * type names starting with a listed prefix take the replacement prefix instead. Each file is read,
 * passed through ASM's ClassRemapper with a prefix-matching Remapper, and written back over
 * itself.
 */
import java.nio.file.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

// Build tool: rewrites support-library references in class files to their AndroidX names (in place).
public class Jetify {
    /**
     * Pairs of old prefix and new prefix, tried in order, and the first match wins, so ViewPager
     * must stay above the general v4/view entry.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };
    public static void main(String[] a) throws Exception {
        Remapper r = new Remapper() {
            @Override public String map(String name) {
                // For example, android/support/v4/view/ViewCompat matches the v4/view entry and
                // becomes androidx/core/view/ViewCompat.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (var s = Files.walk(Paths.get(a[0]))) {
            for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader cr = new ClassReader(Files.readAllBytes(p));
                ClassWriter cw = new ClassWriter(0);
                cr.accept(new ClassRemapper(cw, r), 0);
                Files.write(p, cw.toByteArray());
            }
        }
    }
}
