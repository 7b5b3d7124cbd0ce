/*
 * Checks the manifest that Robolectric loads: exactly one launcher entry, which must be the start
 * screen, and every concrete Activity found by scanning the source tree must be declared in it.
 * Source activities are found by matching a pattern against each file's text, and their class
 * names are built from file paths.
 */
package com.garvolin.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;


import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest that the build writes: the launcher and every Activity of the source tree. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestTest {
    /**
     * Matches a Java "extends" or Kotlin ":" superclass whose whole name ends in Activity or
     * ActivityNew, with optional generic parameters after the class name.
     */
    private static final Pattern ACTIVITY = Pattern.compile(
            "class \\w+(<[^>{]*>)?\\s*(extends|:)\\s*(\\w*Activity(New)?)\\b(?!Binding)");

    @Test
    public void launcherIsStartActivityAndEveryActivityIsDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // setPackage limits the query to this app's own launcher entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals("com.garvolin.connect.activity.StartActivity", launchers.get(0).activityInfo.name);

        Set<String> declared = new TreeSet<>();
        for (ActivityInfo a : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(a.name);
        }
        // sourceActivities returns a mutable TreeSet, so removeAll works on it and the missing
        // names print sorted.
        Set<String> missing = sourceActivities();
        missing.removeAll(declared);
        assertTrue("not in the manifest: " + missing, missing.isEmpty());
    }

    private static Set<String> sourceActivities() throws IOException {
        Path root = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(root)) {
            // Names come from paths, so each file name must equal its class name; for example
            // "a/b/FooActivity.kt" becomes "a.b.FooActivity". The '/' replacement assumes
            // forward-slash separators.
            return files.filter(p -> p.toString().matches(".*\\.(java|kt)"))
                    .filter(p -> !p.toString().contains("databinding"))
                    .filter(ManifestTest::isConcreteActivity)
                    .map(p -> root.relativize(p).toString().replaceAll("\\.(java|kt)$", "").replace('/', '.'))
                    .collect(Collectors.toCollection(TreeSet::new));
        }
    }

    private static boolean isConcreteActivity(Path p) {
        try {
            String s = new String(Files.readAllBytes(p));
            // A file containing "abstract class" anywhere is left out entirely, even if it also
            // declares a concrete activity.
            return ACTIVITY.matcher(s).find() && !s.contains("abstract class");
        } catch (IOException e) {
            // Wrapped as unchecked because this method is used as a stream filter, which cannot
            // throw IOException.
            throw new RuntimeException(e);
        }
    }
}
