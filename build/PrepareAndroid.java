import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin): unpacks the classes of every AAR that
 * target/aars.txt lists into target/classes, makes R for the app and each library with Debian's
 * aapt, and writes the properties that Robolectric reads to find the manifest and resources.
 * Usage: java build/PrepareAndroid.java BASEDIR TARGETDIR
 */
public class PrepareAndroid {
    /**
     * The framework resources that aapt links against with -I, so android: attributes and styles
     * resolve. The path is where Debian's package installs them.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** material's resources need libraries that are left out; the app uses none of them. */
    static final List<String> SKIP_RES = List.of("com.google.android.material");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path classes = Files.createDirectories(target.resolve("classes"));
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        String list = Files.readString(target.resolve("aars.txt")).trim();
        // aars.txt holds AAR paths joined by the platform path separator. trim() keeps a trailing
        // newline out of the last path, and a blank entry, such as the one an empty file gives, is
        // skipped.
        for (String aar : list.split(File.pathSeparator)) {
            if (aar.isBlank()) continue;
            Path dir = target.resolve("aars").resolve(Path.of(aar).getFileName().toString().replace(".aar", ""));
            // An existing folder is reused as it is, so rewriteRes runs only on a fresh unpack.
            // Delete target/aars to redo it.
            if (!Files.isDirectory(dir)) {
                unzip(Path.of(aar), dir);
                rewriteRes(dir.resolve("res"));
            }
            // unzip returns when classes.jar is absent. A class found in several jars ends up as
            // the copy from the jar unpacked last.
            unzip(dir.resolve("classes.jar"), classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> jars = Files.list(libs)) {
                    for (Path jar : (Iterable<Path>) jars::iterator) unzip(jar, classes);
                }
            }
            Path res = dir.resolve("res");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Only libraries with a manifest package and at least one resource file get an -S and
            // an R. resDirs and packages grow together, in list order.
            if (pkg != null && !SKIP_RES.contains(pkg) && hasFiles(res)) {
                resDirs.add(res.toString());
                packages.add(pkg);
            }
        }

        Path rDir = Files.createDirectories(target.resolve("generated-sources/r"));
        Path apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // The app's own res is the first -S. --auto-add-overlay lets resources that exist only in
        // a later -S directory be added.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // --extra-packages joins the packages with ':', and aapt writes an R for each of them into
        // -J.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rDir.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log. A nonzero exit stops the build and shows
        // the full command.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // Robolectric reads com/android/tools/test_config.properties from the test classpath, and
        // android_custom_package names the package of R.
        Path config = Files.createDirectories(target.resolve("test-classes/com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=com.draritia.ai\n");
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> files = Files.walk(dir)) {
            return files.anyMatch(Files::isRegularFile);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // This takes the first package="..." in the text, found by a regex rather than by XML
        // parsing. With no match it returns null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Extracts a zip's files into dir, leaving out jar metadata that would clash across jars. */
    static void unzip(Path zip, Path dir) throws IOException {
        if (!Files.exists(zip)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Directory entries are skipped because each file creates its own parents.
                if (e.isDirectory() || name.equals("module-info.class") || name.equals("META-INF/MANIFEST.MF")) continue;
                Path out = dir.resolve(name).normalize();
                // An entry whose path normalizes to somewhere outside dir, such as one starting
                // with "../", is skipped.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the <id name=".."/> of lifecycle and savedstate, which aapt 10 rejects. */
    static void rewriteRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        try (Stream<Path> files = Files.walk(res)) {
            // The whole list is collected first, so the walk is closed before any file is
            // rewritten.
            xmls = files.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        for (Path xml : xmls) {
            String text = Files.readString(xml, StandardCharsets.UTF_8);
            // For example, <id name="x" /> becomes <item type="id" name="x"/>.
            String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Only changed files are written, so unchanged ones keep their timestamps.
            if (!fixed.equals(text)) Files.writeString(xml, fixed, StandardCharsets.UTF_8);
        }
    }
}
