/*
 * Turns an Android project into plain Java build inputs without the Android SDK: sources are
 * copied minus excluded paths, AAR classes are unpacked into class output folders, and resource
 * folders are rewritten so aapt v1 can link them against the API 29 framework. main runs the steps
 * in a fixed order, and readPublicFramework must fill publicFw before any filterRes call, because
 * every XML fix checks names against it. The paths, parser and writer are static fields set once
 * in main. attrFormatsDeclared is shared by every filterRes call, so app and AAR resources see the
 * same set.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build (no Android SDK here), run in generate-sources as
 * `java buildtool/AndroidBuild.java <basedir>`:
 * 1. copies src/main/java to target/filtered-src, minus the paths of buildtool/excludes.txt;
 * 2. unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to target/classes
 *    (androidx.test ones to target/test-classes), their res is filtered for Debian's aapt v1 (API 29 framework);
 * 3. links src/main/res (filtered too; navigation/ becomes xml/) with all AAR res through aapt, writes R sources to
 *    target/generated-sources/r: the app's and the library's R (plus R.navigation) and each AAR package's R;
 * 4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
 */
public class AndroidBuild {
    /**
     * addNavigation appends to the R.java of both packages, so link must write both of them: the
     * manifest's package and --extra-packages LIB.
     */
    static final String APP = "com.elmebex.predictor", LIB = "com.elmebex.library";
    static final String ANDROID = "http://schemas.android.com/apk/res/android", AAPT = "http://schemas.android.com/aapt";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int MAX_API = 29;
    static final Pattern FW_REF = Pattern.compile("@\\*android:|[@?]android:(?:(\\w+)/)?([\\w.]+)");

    /**
     * work is target/android and holds the filtered res copies, the unpacked AARs, aapt's R.txt
     * and resources.ap_.
     */
    static Path base, target, work;
    static final Set<String> publicFw = new HashSet<>(); // "attr/theme", "color/black", ... public in the framework
    /**
     * Local android_X attrs that already got a format; later declarations of the same name in
     * other styleables or res folders are left without one.
     */
    static final Set<String> attrFormatsDeclared = new HashSet<>();
    static DocumentBuilder parser;
    static Transformer writer;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        // An optional second argument replaces the default target folder.
        target = args.length > 1 ? Path.of(args[1]).toAbsolutePath() : base.resolve("target");
        work = target.resolve("android");
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets fixXml match android: and aapt: nodes by namespace URI and
        // local name.
        f.setNamespaceAware(true);
        parser = f.newDocumentBuilder();
        writer = TransformerFactory.newInstance().newTransformer();

        filterSources();
        readPublicFramework();
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> rTxts = new TreeMap<>(); // AAR package -> its R.txt files
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(filterRes(appRes, work.resolve("res/app")));
        List<Path> aars;
        // Sorted so the -S order given to aapt and the class overwrite order stay the same between
        // runs; a missing target/aars folder makes Files.list throw.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) { aars = s.sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String stem = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = unpack(aar, work.resolve("aar/" + stem));
            // A stem such as "androidx.test.runner" sends its classes to test-classes; every other
            // AAR goes to classes.
            Path classesOut = target.resolve(stem.startsWith("androidx.test.") ? "test-classes" : "classes");
            copyJar(dir.resolve("classes.jar"), classesOut);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) for (Path jar : list(libs)) copyJar(jar, classesOut);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(filterRes(dir.resolve("res"), work.resolve("res/" + stem)));
            Path rTxt = dir.resolve("R.txt");
            // An empty R.txt is skipped, and so is an AAR whose manifest has no package attribute.
            // Several AARs with one package share a list and are merged by writeR.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) rTxts.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rTxt);
            }
        }
        // Runs only after every res folder is filtered, since all of them go into one aapt call;
        // the result maps "type/name" to the value text.
        Map<String, String> symbols = link(resDirs);
        Path gen = target.resolve("generated-sources/r");
        // The R classes of these two packages come from aapt itself, so writeR must not overwrite
        // them.
        rTxts.remove(APP);
        rTxts.remove(LIB);
        for (Map.Entry<String, List<Path>> e : rTxts.entrySet()) writeR(gen, e.getKey(), e.getValue(), symbols);
        addNavigation(gen, appRes, symbols);
        writeTestConfig();
    }

    // ---- 1. sources

    static void filterSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("filtered-src");
        List<String> excludes = Files.readAllLines(base.resolve("buildtool/excludes.txt")).stream().map(String::trim)
                .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
        delete(out);
        int left = 0;
        for (Path p : walk(src)) {
            String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
            // An entry ending in "/" leaves out everything under that folder; any other entry
            // leaves out just the file with that exact relative path. For example, "com/x/" skips
            // "com/x/A.kt", while "com/x/A.kt" skips only that file.
            if (excludes.stream().anyMatch(x -> x.endsWith("/") ? rel.startsWith(x) : rel.equals(x))) { left++; continue; }
            Files.createDirectories(out.resolve(rel).getParent());
            Files.copy(p, out.resolve(rel), StandardCopyOption.COPY_ATTRIBUTES);
        }
        // Only reports stale entries; a missing path does not stop the build.
        for (String x : excludes) if (!Files.exists(src.resolve(x))) System.out.println("excludes.txt: no such path " + x);
        System.out.println("AndroidBuild: " + left + " source files left out (buildtool/excludes.txt)");
    }

    // ---- 2. AARs

    static Path unpack(Path aar, Path dir) throws IOException {
        // Cleared first so entries from an earlier run of the same AAR do not linger.
        delete(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path to = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path would leave dir, such as "../x", are skipped.
                if (!to.startsWith(dir)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(zip, to);
            }
        }
        return dir;
    }

    static void copyJar(Path jar, Path out) throws IOException {
        if (!Files.exists(jar)) return;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Manifests, signature files and module-info.class are left out so they do not mix
                // between jars.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                        || n.endsWith("module-info.class")) continue;
                Path to = out.resolve(n).normalize();
                if (!to.startsWith(out)) continue;
                Files.createDirectories(to.getParent());
                // With REPLACE_EXISTING, a class present in several jars keeps the copy from the
                // last jar processed.
                Files.copy(zip, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- 3. resources: filter a copy of a res dir for aapt v1

    static void readPublicFramework() throws Exception {
        // Stderr is merged into stdout, so reading one stream drains all the output before
        // waitFor.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Lines with this flag are the public entries; group 1 keeps "type/name", for example
        // "attr/theme".
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) publicFw.add(m.group(1));
            }
        }
        // A nonzero exit, or no public entry found, stops the build.
        if (p.waitFor() != 0 || publicFw.isEmpty()) throw new IllegalStateException("aapt dump of " + FRAMEWORK + " failed");
    }

    /** True where every framework resource the text names is public in API 29. */
    static boolean knownToFramework(String text) {
        // Text with no framework reference returns true.
        Matcher m = FW_REF.matcher(text);
        while (m.find()) {
            if (m.group(2) == null || !publicFw.contains((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2))) return false;
        }
        return true;
    }

    /**
     * "values-v31" gives 31 and "drawable-night-v23" gives 23; a folder with no -vN gives 0, so it
     * is always kept.
     */
    static int apiLevel(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)(?:-|$)").matcher(folder);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static Path filterRes(Path src, Path out) throws Exception {
        delete(out);
        // <macro> definitions (material): their uses are replaced by the values
        Map<String, String> macros = new TreeMap<>(Comparator.reverseOrder()); // longer names before their prefixes
        // All macros are gathered from every values folder before any file is rewritten, so a use
        // in any folder can be replaced.
        for (Path values : list(src)) {
            if (!values.getFileName().toString().startsWith("values")) continue;
            for (Path p : list(values)) {
                String text = Files.readString(p);
                if (!text.contains("<macro")) continue;
                NodeList l = parse(text).getElementsByTagName("macro");
                for (int i = 0; i < l.getLength(); i++) {
                    Element m = (Element) l.item(i);
                    macros.put("@macro/" + m.getAttribute("name"), m.getTextContent().trim());
                }
            }
        }
        // ids holds every @+id/ name seen; declaredIds holds those that values files declare as
        // items.
        Set<String> ids = new TreeSet<>(), declaredIds = new HashSet<>();
        for (Path folder : list(src)) {
            String name = folder.getFileName().toString();
            // Folders for API levels above 29 are dropped whole.
            if (apiLevel(name) > MAX_API) continue;
            // "navigation-land" becomes "xml-land", because aapt v1 has no navigation type.
            String outName = name.startsWith("navigation") ? "xml" + name.substring("navigation".length()) : name;
            Path outFolder = out.resolve(outName);
            Files.createDirectories(outFolder);
            for (Path p : list(folder)) {
                String file = p.getFileName().toString();
                // Non-XML files, such as PNGs, are copied unchanged.
                if (!file.endsWith(".xml")) {
                    Files.copy(p, outFolder.resolve(file));
                    continue;
                }
                String text = Files.readString(p).replace("@navigation/", "@xml/");
                // Up to five passes, because a macro value can itself hold @macro/ references; it
                // stops early once none are left.
                for (int i = 0; text.contains("@macro/") && i < 5; i++)
                    for (Map.Entry<String, String> m : macros.entrySet()) text = text.replace(m.getKey(), m.getValue());
                // Scanned on the raw text, before parsing, so ids in attributes that fixes later
                // drop are still predeclared.
                Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(text);
                while (m.find()) ids.add(m.group(1));
                Document doc = parse(text);
                if (name.startsWith("values")) fixValues(doc, declaredIds);
                else fixXml(doc.getDocumentElement(), out, outName, file.replaceFirst("\\.xml$", ""), new int[1]);
                write(doc, outFolder.resolve(file));
            }
        }
        // ids used as @id/ before the file with their @+id/ is read
        ids.removeAll(declaredIds);
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(out.resolve("values"));
        // Written even when no id is left, so every filtered folder gets this values file.
        Files.writeString(out.resolve("values/zz_predeclared_ids.xml"), sb.append("</resources>\n"));
        return out;
    }

    static void fixValues(Document doc, Set<String> declaredIds) {
        // children returns a new list, so removing or replacing nodes inside the loop skips no
        // sibling.
        for (Element e : children(doc.getDocumentElement())) {
            String tag = e.getTagName();
            // Macro definitions are dropped, since their uses were already replaced in the text.
            if (tag.equals("macro")) { e.getParentNode().removeChild(e); continue; }
            // This reads as id, or a dimen ending in "%". For example, <dimen name="w">50%</dimen>
            // becomes <item type="dimen" name="w">50%</item>, with its children moved across.
            if (tag.equals("id") || tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", tag);
                for (Attr a : attrs(e)) item.setAttribute(a.getName(), a.getValue());
                while (e.getFirstChild() != null) item.appendChild(e.getFirstChild());
                e.getParentNode().replaceChild(item, e);
                // e and tag are rebound so the checks below see the new item.
                e = item;
                tag = "item";
            }
            if (tag.equals("item") && e.getAttribute("type").equals("id")) declaredIds.add(e.getAttribute("name"));
            // Apart from styleables, styles and attrs, any element whose text names a non-public
            // framework resource is removed whole.
            if (tag.equals("declare-styleable")) fixStyleable(e);
            else if (tag.equals("style")) {
                for (Element item : children(e)) {
                    String n = item.getAttribute("name");
                    // A style item goes when it sets a non-public android: attr, or when its value
                    // names a non-public framework resource.
                    if (n.startsWith("android:") && !publicFw.contains("attr/" + n.substring(8)) || !knownToFramework(item.getTextContent()))
                        e.removeChild(item);
                }
            } else if (!tag.equals("attr") && !knownToFramework(e.getTextContent())) e.getParentNode().removeChild(e);
        }
    }

    static void fixStyleable(Element styleable) {
        Set<String> seen = new HashSet<>();
        for (Element attr : children(styleable)) {
            String n = attr.getAttribute("name");
            // A repeated attr name inside one styleable is removed.
            if (!seen.add(n)) { styleable.removeChild(attr); continue; }
            if (n.startsWith("android:")) {
                // An android: attr in a styleable is a reference, so its format and enum or flag
                // children are stripped.
                String format = attr.getAttribute("format");
                attr.removeAttribute("format");
                while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                // unknown to API 29 (android:lStar): a local attr whose R.styleable field keeps the name X_android_lStar
                if (!publicFw.contains("attr/" + n.substring(8))) {
                    // For example, "android:foo" becomes the local attr "android_foo".
                    String local = "android_" + n.substring(8);
                    attr.setAttribute("name", local);
                    // It defaults to float when the original declared no format.
                    if (attrFormatsDeclared.add(local)) attr.setAttribute("format", format.isEmpty() ? "float" : format);
                }
            }
        }
    }

    /** Drops android: attributes unknown to API 29; moves inline <aapt:attr> resources to files of their own. */
    static void fixXml(Element e, Path res, String folder, String stem, int[] counter) throws Exception {
        for (Attr a : attrs(e)) {
            // Attributes in the android namespace that API 29 does not make public are removed,
            // and so is any attribute whose value names a non-public framework resource.
            boolean unknownAttr = ANDROID.equals(a.getNamespaceURI()) && !publicFw.contains("attr/" + a.getLocalName());
            if (unknownAttr || !knownToFramework(a.getValue())) e.removeAttributeNode(a);
        }
        for (Element child : children(e)) {
            if (AAPT.equals(child.getNamespaceURI()) && child.getLocalName().equals("attr")) {
                // The first element child of <aapt:attr> is taken as the inline resource.
                Element inline = children(child).get(0);
                // Animator tags go to animator, gradient goes to color, and everything else goes
                // to drawable.
                String type = Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(inline.getTagName())
                        ? "animator" : inline.getTagName().equals("gradient") ? "color" : "drawable";
                String name = stem + "_aapt" + counter[0]++;
                // Qualifiers carry over: an inline resource in "drawable-v24" is written to
                // "color-v24" when it is a gradient.
                String qualifiers = folder.contains("-") ? folder.substring(folder.indexOf('-')) : "";
                Document doc = parser.newDocument();
                Element root = (Element) doc.importNode(inline, true);
                doc.appendChild(root);
                // The outer root's xmlns declarations are copied so the prefixes in the extracted
                // file still resolve.
                for (Attr ns : attrs(e.getOwnerDocument().getDocumentElement()))
                    if (ns.getName().startsWith("xmlns:")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", ns.getName(), ns.getValue());
                // Nested inline resources are extracted too. With the counter at 0, "ic" yields
                // ic_aapt0, and an inline resource inside that file yields ic_aapt0_aapt1.
                fixXml(root, res, type + qualifiers, name, counter);
                Path file = res.resolve(type + qualifiers).resolve(name + ".xml");
                Files.createDirectories(file.getParent());
                write(doc, file);
                String attrName = child.getAttribute("name");
                // The attribute now points to the new file; an "android:" name goes in the android
                // namespace, and any other name in none.
                e.setAttributeNS(attrName.startsWith("android:") ? ANDROID : null, attrName, "@" + type + "/" + name);
                e.removeChild(child);
            } else fixXml(child, res, folder, stem, counter);
        }
    }

    // ---- 3. resources: link, R classes

    static Map<String, String> link(List<Path> resDirs) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        delete(gen);
        Files.createDirectories(gen);
        // -J writes the R sources into gen, --output-text-symbols writes R.txt into work, and -F
        // writes resources.ap_, which writeTestConfig points Robolectric at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", work.toString(), "-F", work.resolve("resources.ap_").toString(),
                "--extra-packages", LIB));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // resDirs keeps the app's res first, then the AARs in sorted order.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> symbols = new HashMap<>();
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            // A line such as "int attr theme 0x7f040001" gives the key "attr/theme". With a limit
            // of 4, an int[] value keeps all of "{ 0x..., 0x... }" in w[3].
            String[] w = l.split(" ", 4);
            symbols.put(w[1] + "/" + w[2], w[3]);
        }
        return symbols;
    }

    /** R of an AAR package: the names of its R.txt files, values of this link (0 or {} for names filtered out). */
    static void writeR(Path gen, String pkg, List<Path> rTxts, Map<String, String> symbols) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        for (Path rTxt : rTxts) for (String l : Files.readAllLines(rTxt)) {
            String[] w = l.split(" ", 4);
            if (w.length < 4) continue;
            // Names dropped by the filters, and so missing from this link, get 0 or an empty
            // array, so code compiled against them still builds.
            String value = symbols.getOrDefault(w[1] + "/" + w[2], w[0].equals("int[]") ? "{ }" : "0");
            // TreeMaps sort types and fields; a name found in several R.txt files keeps the last
            // line read.
            types.computeIfAbsent(w[1], k -> new TreeMap<>()).put(w[2], "public static " + w[0] + " " + w[2] + " = " + value + ";");
        }
        // The fields are written without final.
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> {
            sb.append("  public static final class ").append(type).append(" {\n");
            fields.values().forEach(f -> sb.append("    ").append(f).append('\n'));
            sb.append("  }\n");
        });
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("}\n"));
    }

    /** aapt v1 has no navigation type: the graphs were linked as xml/, R.navigation gets the same ids. */
    static void addNavigation(Path gen, Path appRes, Map<String, String> symbols) throws IOException {
        StringBuilder nav = new StringBuilder("  public static final class navigation {\n");
        Path graphs = appRes.resolve("navigation");
        if (Files.isDirectory(graphs)) for (Path p : list(graphs)) {
            String name = p.getFileName().toString().replaceFirst("\\.xml$", "");
            // The value is looked up as xml/<name>, because the graphs were linked in an xml
            // folder.
            nav.append("    public static final int ").append(name).append(" = ").append(symbols.get("xml/" + name)).append(";\n");
        }
        nav.append("  }\n}\n");
        for (String pkg : List.of(APP, LIB)) {
            Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            // The last character after stripTrailing is R's closing brace; it is cut off, and nav
            // supplies both the navigation class and a new closing brace.
            String text = Files.readString(r).stripTrailing();
            Files.writeString(r, text.substring(0, text.length() - 1) + nav);
        }
    }

    // ---- 4. Robolectric

    static void writeTestConfig() throws IOException {
        // Robolectric reads this file from the test classpath, at this path.
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        String text = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n";
        Path assets = base.resolve("src/main/assets");
        // The assets line is added only when the folder exists, matching the -A option given to
        // aapt.
        if (Files.isDirectory(assets)) text += "android_merged_assets=" + assets + "\n";
        Files.writeString(file, text);
    }

    // ---- helpers

    static Document parse(String text) throws Exception {
        // All parsing goes through the one parser that main builds, so every step runs on a single
        // thread.
        return parser.parse(new org.xml.sax.InputSource(new StringReader(text)));
    }

    static void write(Document doc, Path file) throws Exception {
        // The transformer has no stylesheet, so it writes the DOM as it stands.
        writer.transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        // Only element nodes are kept, in a new list that callers can change the tree under.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static List<Attr> attrs(Element e) {
        List<Attr> l = new ArrayList<>();
        NamedNodeMap m = e.getAttributes();
        // A snapshot list, so fixXml can remove attribute nodes while looping over it.
        for (int i = 0; i < m.getLength(); i++) l.add((Attr) m.item(i));
        return l;
    }

    static List<Path> list(Path dir) throws IOException {
        // Sorted for a stable processing order.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static List<Path> walk(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes files and subfolders before the folders that contain them.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
