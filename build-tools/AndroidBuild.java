// The Android part of the Maven build, run as a single-file Java program by exec-maven-plugin:
// unpacks the AARs that maven-dependency-plugin copied (their classes into target/classes, the
// test-only ones into target/test-classes), rewrites their resources for Debian's aapt 1, links the
// app's and the libraries' resources with aapt into the resource APK that Robolectric loads, writes
// com.fsttaf.viq.R and an R class per library package, and tells Robolectric where all this is.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All work happens in one pass of main; the helpers below are static and share only the three
 * paths that main sets first, so none of them may be called before main has set them.
 */
public class AndroidBuild {
    /**
     * The Robolectric config names this package, and writeLibraryR skips any library whose
     * manifest package equals it, so the R class that aapt writes for the app is never
     * overwritten.
     */
    static final String APP_PACKAGE = "com.fsttaf.viq";
    /**
     * extractFrom finds inline resource elements by this namespace URI and not by their aapt
     * prefix, so a file that binds the namespace to another prefix is handled too.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Library resource folders qualified above this API level are deleted by rewrite; for example
     * values-v31 goes, while values-v29 and drawable-v24 stay.
     */
    static final int MAX_API = 29;

    /**
     * base is the project folder, target the build output folder, and work the scratch folder
     * target/android that every full run rebuilds from empty.
     */
    static Path base, target, work;

    /**
     * args must hold the project folder, the build output folder and the framework jar that aapt
     * gets as -I; a shorter array fails here before anything is touched.
     */
    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        target = Path.of(args[1]);
        String framework = args[2];
        work = target.resolve("android");
        // The stamp lives inside work, so deleteTree(work) removes it; a run that fails partway
        // leaves no stamp, and the next run rebuilds everything.
        Path stamp = work.resolve("stamp");
        // The build is skipped only when every file and folder under these five inputs is older
        // than the stamp; newest gives 0 for missing inputs, so an absent folder never forces a
        // rebuild.
        if (Files.exists(stamp) && newest(base.resolve("src/main/res"), base.resolve("src/main/assets"),
                base.resolve("src/main/AndroidManifest.xml"), base.resolve("pom.xml"),
                base.resolve("build-tools")) < Files.getLastModifiedTime(stamp).toMillis()) {
            System.out.println("Android resources are up to date");
            return;
        }
        deleteTree(work);
        Files.createDirectories(work);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path assets = work.resolve("assets");
        Files.createDirectories(assets);
        // App assets are copied before any AAR is unpacked, so an AAR asset with the same relative
        // path overwrites the app's copy.
        copyTree(base.resolve("src/main/assets"), assets);

        // libRes keeps the unpacked res folders in sorted AAR order, which is also their -S order
        // for aapt; libSymbols groups R.txt files by manifest package, so two AARs that share a
        // package feed one R class.
        List<Path> libRes = new ArrayList<>();
        Map<String, List<Path>> libSymbols = new TreeMap<>();
        Set<String> mainNames = new HashSet<>();
        for (Path aar : list(target.resolve("aar/main"), ".aar")) {
            mainNames.add(aar.getFileName().toString());
            Path dir = work.resolve("aars").resolve(aar.getFileName().toString().replace(".aar", ""));
            String pkg = unpack(aar, dir, classes, assets);
            if (Files.isDirectory(dir.resolve("res"))) libRes.add(dir.resolve("res"));
            if (pkg != null && Files.exists(dir.resolve("R.txt")))
                libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
        }
        // A test AAR with the same file name as a main AAR is skipped because its classes are
        // already in target/classes; the rest yield classes only, since a null assets folder makes
        // unpack skip res, R.txt and assets.
        for (Path aar : list(target.resolve("aar/test"), ".aar"))
            if (!mainNames.contains(aar.getFileName().toString()))
                unpack(aar, work.resolve("test-aars").resolve(aar.getFileName().toString()), testClasses, null);

        // All macros are collected before any folder is rewritten, because rewrite deletes the
        // macro definitions; a name defined twice keeps the value read last.
        Map<String, String> macros = new HashMap<>();
        for (Path res : libRes) collectMacros(res, macros);
        for (Path res : libRes) rewrite(res, macros);

        Path gen = target.resolve("generated-sources/r");
        // Clearing gen first means an R class for a package that no AAR supplies any more does not
        // stay behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes aapt place R.java under package folders in -J, and --auto-add-overlay lets a
        // later -S folder add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        for (Path res : libRes) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        // --output-text-symbols writes the linked ids to work/R.txt, which readSymbols reads next;
        // -F writes the resource APK that the config points to.
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F",
                work.resolve("resources.ap_").toString(), "--output-text-symbols", work.toString()));
        // inheritIO shows aapt's messages in the build log; a non-zero exit stops the run before
        // the config and the stamp are written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R.txt holds the final id of every linked resource, library ones included, so
        // each library R class takes its values from it.
        Map<String, String> appSymbols = readSymbols(work.resolve("R.txt"));
        for (Map.Entry<String, List<Path>> e : libSymbols.entrySet())
            if (!e.getKey().equals(APP_PACKAGE)) writeLibraryR(gen, e.getKey(), e.getValue(), appSymbols);

        // The file is written into test-classes so that it is on the test classpath; the manifest
        // entry points at the app's own manifest, since no merged manifest is made.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        // The stamp is written last, so its time marks a run in which every step succeeded.
        Files.writeString(stamp, "");
    }

    /** Unpacks one AAR: classes.jar and libs/*.jar into the class folder, res and R.txt into dir. */
    static String unpack(Path aar, Path dir, Path classes, Path assets) throws IOException {
        // Returns the package attribute of the AAR's manifest, or null when the AAR has no
        // manifest or the pattern finds none.
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // Nested jars are read as streams, and each .class entry is copied out under its
                // own path, so a class appearing in two jars ends up as the copy read last;
                // module-info.class is left out.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            if (c.isDirectory() || !c.getName().endsWith(".class")
                                    || c.getName().endsWith("module-info.class")) continue;
                            Path out = classes.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            // Copying from a ZipInputStream stops at the end of the current entry,
                            // so the loop then moves on to the next entry.
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (name.startsWith("res/") || name.equals("R.txt")) {
                    // A null assets folder marks a test AAR, whose resources and R.txt are not
                    // needed.
                    if (assets == null) continue;
                    Path out = dir.resolve(name);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (name.startsWith("assets/") && assets != null) {
                    // The assets/ prefix is stripped, so assets/fonts/a.ttf lands at
                    // work/assets/fonts/a.ttf.
                    Path out = assets.resolve(name.substring("assets/".length()));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (name.equals("AndroidManifest.xml")) {
                    String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    // The package is taken from the first package="..." in the raw manifest text,
                    // by regex rather than by XML parsing.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) pkg = m.group(1);
                }
            }
        }
        return pkg;
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files(res, "values")) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /** Rewrites one library's res folder into a form that aapt 1 links. */
    static void rewrite(Path res, Map<String, String> macros) throws Exception {
        // The pattern matches a version qualifier anywhere in a folder name: values-night-v31
        // gives 31, which is above MAX_API, so the folder is deleted, while layout has no match
        // and is kept.
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path d : dirs) {
                Matcher m = version.matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) deleteTree(d);
            }
        }
        // An empty prefix selects every file in every folder; only .xml files are edited.
        for (Path f : files(res, "")) {
            if (!f.toString().endsWith(".xml")) continue;
            String text = Files.readString(f);
            String orig = text;
            // Each @macro/name becomes its collected value, and unknown names become @null;
            // quoteReplacement keeps any $ or \ in a value literal.
            if (text.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(sb);
                text = sb.toString();
            }
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Macro definitions are deleted from values files only after every reference has
                // been expanded.
                text = text.replaceAll("(?s)<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Both the self-closed and the empty-body forms of an id element become an item of
                // type id; the next line handles the empty-body form.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // This must come before the two generic android: lines below, which would
                // otherwise turn the lStar declaration into a reference to android:lStar.
                text = text.replaceAll("<attr\\s[^>]*?name=\"android:lStar\"[^>]*?/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // A declaration of an android: attribute that has a body, such as enum values, is
                // reduced to a bare reference; the next line does the same for the self-closed
                // form that carries a format.
                text = text.replaceAll("(?s)<attr\\s[^>/]*?name=\"(android:[^\"]+)\"[^>/]*>.*?</attr>", "<attr name=\"$1\"/>");
                text = text.replaceAll("<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*?/>", "<attr name=\"$1\"/>");
                // A dimension whose value ends in % becomes a fraction item; for example, a dimen
                // holding 50% keeps its name and its 50% value.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                text = text.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
            } else {
                // Outside values folders every @id/ becomes @+id/, so aapt creates an id even when
                // no values file declares it.
                text = text.replaceAll("=\"@id/", "=\"@+id/");
                text = text.replaceAll("\\s(android:)?lStar=\"[^\"]*\"", "");
            }
            // A file is written back only when some replacement changed it.
            if (!text.equals(orig)) Files.writeString(f, text);
            // This runs after the write because extractInline parses the file again from disk.
            if (!values && text.contains("aapt:attr")) extractInline(f);
        }
    }

    /** Moves each &lt;aapt:attr&gt; inline resource into a file of its own and references it. */
    static void extractInline(Path f) throws Exception {
        // Namespace awareness is needed so that getElementsByTagNameNS can match the inline
        // elements by URI.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(f.toFile());
        String folder = f.getParent().getFileName().toString();
        // The qualifiers after the first dash are kept: a file in drawable-v24 sends its extracted
        // animators to animator-v24, and a file in drawable sends them to animator.
        String qualifiers = folder.contains("-") ? folder.substring(folder.indexOf('-')) : "";
        String stem = f.getFileName().toString().replace(".xml", "");
        // A one-element array is shared by the recursive calls, so every file extracted from one
        // source gets its own number, as in ic_a__0, ic_a__1 and so on.
        int[] counter = {0};
        // The parent of the file's folder is the res root that the new type folders are created
        // in.
        extractFrom(doc, dbf, f.getParent().getParent(), qualifiers, stem, counter);
        write(doc, f);
    }

    static void extractFrom(Document doc, DocumentBuilderFactory dbf, Path res, String qualifiers, String stem,
                            int[] counter) throws Exception {
        // The NodeList is live: removing each handled element shrinks it, so item(0) is always the
        // next unhandled one, and the loop ends once none are left.
        NodeList inline = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        while (inline.getLength() > 0) {
            Element attr = (Element) inline.item(0);
            Element parent = (Element) attr.getParentNode();
            Element content = null;
            // The last element child is taken as the resource content.
            for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) content = (Element) n;
            String tag = content.getLocalName() != null ? content.getLocalName() : content.getTagName();
            String type = tag.endsWith("Interpolator") ? "interpolator"
                    : tag.equals("objectAnimator") || tag.equals("set") || tag.equals("animator")
                    || tag.equals("propertyValuesHolder") ? "animator" : "drawable";
            // The number is taken before the recursion, so an outer resource gets a lower number
            // than those nested in it, for example outer __0 and inner __1.
            String name = stem + "__" + (counter[0]++);
            Document part = dbf.newDocumentBuilder().newDocument();
            Element copy = (Element) part.importNode(content, true);
            part.appendChild(copy);
            // The android prefix is declared on the new root, so the written file binds the
            // android attributes it carries.
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
            // Inline elements inside the copy are extracted and replaced the same way before the
            // copy is written.
            extractFrom(part, dbf, res, qualifiers, stem, counter);
            Path out = res.resolve(type + qualifiers).resolve(name + ".xml");
            Files.createDirectories(out.getParent());
            write(part, out);
            String attrName = attr.getAttribute("name");
            // attrName is qualified, such as android:drawable, and gets a reference like
            // @drawable/ic_a__0; the inline element is then removed from the tree.
            parent.setAttributeNS("http://schemas.android.com/apk/res/android", attrName, "@" + type + "/" + name);
            parent.removeChild(attr);
        }
    }

    static void write(Document doc, Path out) throws Exception {
        // The identity transform serializes the DOM as UTF-8, overwriting the target file.
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(out)) {
            t.transform(new DOMSource(doc), new StreamResult(os));
        }
    }

    /** R.txt lines keyed by "type name", valued by the rest ("int 0x7f..." or "int[] { ... }"). */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        // LinkedHashMap keeps the R.txt order; a later line with the same type and name replaces
        // the earlier value.
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // "int attr colorA 0x7f040001" gives the key "attr colorA" and the value "int
            // 0x7f040001"; with the limit of 4, an array line keeps its whole brace list in
            // parts[3].
            String[] parts = line.split(" ", 4);
            // Lines with fewer than four fields are skipped.
            if (parts.length < 4) continue;
            symbols.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
        }
        return symbols;
    }

    static void writeLibraryR(Path gen, String pkg, List<Path> rtxts, Map<String, String> app) throws IOException {
        // The TreeMaps sort types and names, so the output is stable, and a symbol listed in
        // several R.txt files appears only once.
        Map<String, Map<String, String>> byType = new TreeMap<>();
        for (Path rtxt : rtxts)
            for (String key : readSymbols(rtxt).keySet()) {
                String[] tn = key.split(" ");
                String value = app.get(key);
                // A symbol the app's R.txt lacks gets a placeholder, an empty array or 0,
                // according to whether the library's own value is an array.
                if (value == null) value = readSymbols(rtxt).get(key).startsWith("int[]") ? "int[] { }" : "int 0";
                byType.computeIfAbsent(tn[0], k -> new TreeMap<>()).put(tn[1], value);
            }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : byType.entrySet()) {
            sb.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (Map.Entry<String, String> s : type.getValue().entrySet()) {
                // "int 0" splits into int and 0 and gives "public static final int name = 0;";
                // array values keep their brace list as the initializer.
                String[] tv = s.getValue().split(" ", 2);
                sb.append("    public static final ").append(tv[0]).append(' ').append(s.getKey()).append(" = ")
                        .append(tv[0].equals("int[]") ? tv[1].replace("{", "{ ").trim() : tv[1]).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // The package a.b gives gen/a/b/R.java.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /**
     * A missing folder gives an empty list; the result is sorted, which fixes the order in which
     * macros override one another.
     */
    static List<Path> files(Path res, String folderPrefix) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(Files::isRegularFile)
                    .filter(p -> p.getParent().getFileName().toString().startsWith(folderPrefix))
                    .sorted().collect(Collectors.toList());
        }
    }

    /**
     * Only the direct children of dir whose path ends with the suffix are returned, sorted; a
     * missing folder gives an empty list.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The walk includes folders, so adding or removing a file changes its folder's time; if no
     * path exists, the result is 0.
     */
    static long newest(Path... paths) throws IOException {
        long newest = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator)
                    newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return newest;
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // The relative path is resolved as a string, so from and to may belong to
                // different file systems.
                Path out = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(out);
                else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse order, a child's path sorts before its parent's, so every folder is
            // already empty when Files.delete reaches it.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
