import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Android resource step for a Maven build without the Android SDK. Run by exec-maven-plugin as a single-file
 * Java program (JDK 17; uses Stream.toList):
 *
 *   java tools/AndroidRes.java AAR_LIST APP_RES APP_ASSETS MANIFEST FRAMEWORK_APK OUT_DIR CLASSES_DIR APP_PACKAGE APP_R_JAVA
 *
 * 1. Unpacks every AAR listed in AAR_LIST (written by dependency:build-classpath with includeTypes=aar) into
 *    OUT_DIR/aars/NAME, and the classes of its classes.jar and libs/*.jar into CLASSES_DIR (target/classes), so
 *    kotlinc, kapt, javac and Surefire all see them.
 * 2. Writes values/public.xml into the copy of the app's res/, pinning every entry of the hand-kept APP_R_JAVA whose
 *    resource exists (ids always), so the compiled resources carry exactly the ids the app's code holds.
 * 3. Copies the app's res/ and every AAR's res/ with the fixes Debian's aapt (v1) needs (fixValues, fixXml,
 *    navigation graphs -> xml + alias).
 * 3. Runs `aapt package` (app res first = highest priority, then the AARs in dependency order, --auto-add-overlay;
 *    -A APP_ASSETS, then the AARs' assets) -> OUT_DIR/resources.ap_ and the full symbol table OUT_DIR/R.txt.
 *    The app R.java that aapt must write alongside R.txt goes to OUT_DIR/aapt-r, which is no source root:
 *    the app keeps its hand-kept R.java.
 * 4. aapt v1 aborts ("First type is not attr!") unless attr is type 0x01. If the app's public.xml pins attr to
 *    another type id T, aapt is run with types 0x01 and T swapped in public.xml, and the swap is undone afterwards
 *    in resources.arsc, every compiled XML of the .ap_ and R.txt. The result has exactly the pinned ids.
 * 5. Writes an R class for each library package (symbols of the AAR's R.txt, ids from the final table) and
 *    compiles them into CLASSES_DIR.
 */
public class AndroidRes {
    static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    static final Pattern PUBLIC = Pattern.compile("<public\\b[^>]*>");
    static final Pattern PUBLIC_TYPE = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    static final Pattern PUBLIC_NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    static final Pattern ID_ITEM = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"");
    static final Pattern PUBLIC_ID = Pattern.compile("\\bid\\s*=\\s*\"0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})\"");
    static final Pattern RES_ID = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})");

    public static void main(String[] a) throws Exception {
        // The argument order is fixed; a[8] (APP_R_JAVA) is read only by writePublic.
        if (a.length != 9) throw new IllegalArgumentException("expected 9 arguments, got " + a.length);
        Path aarList = Paths.get(a[0]), appRes = Paths.get(a[1]), appAssets = Paths.get(a[2]), manifest = Paths.get(a[3]);
        String frameworkApk = a[4];
        Path out = Paths.get(a[5]), classes = Paths.get(a[6]);
        String appPackage = a[7];

        List<Path> aars = new ArrayList<>();
        // trim drops the trailing newline that would otherwise stick to the last path; non-.aar
        // entries (plain jars) and an empty list add nothing.
        for (String p : Files.readString(aarList).trim().split(File.pathSeparator))
            if (p.endsWith(".aar")) aars.add(Paths.get(p));

        // Clears trees from a previous run so a removed AAR or library package leaves no stale res
        // or R source; resources.ap_ is overwritten by aapt's -f.
        for (String d : List.of("aars", "app-res", "aapt-r", "r-src")) deleteTree(out.resolve(d));
        Files.createDirectories(out.resolve("aapt-r"));
        Files.createDirectories(classes);
        Path appResCopy = out.resolve("app-res");
        // Order matters: writePublic must see the copied tree (with navigation aliases), and
        // preparePublic must see the public.xml that writePublic wrote.
        copyRes(appRes, appResCopy);
        writePublic(Paths.get(a[8]), appResCopy);
        int swap = preparePublic(appResCopy);   // 0 = no swap, else type id swapped with 0x01

        Path apk = out.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkApk, "-F", apk.toString(),
                "-J", out.resolve("aapt-r").toString(), "--output-text-symbols", out.toString(),
                "-S", appResCopy.toString()));
        // aapt v1 refuses asset names outside ASCII ("Invalid filename"): it is told to skip them (after its
        // default ignore list), and they are added to the .ap_ once it is written
        List<Path> lateAssets = new ArrayList<>();
        if (Files.isDirectory(appAssets)) {
            cmd.add("-A"); cmd.add(appAssets.toString());
            try (var files = Files.walk(appAssets)) {
                // Only the file name is tested, so a non-ASCII directory name with ASCII files
                // inside is not moved to lateAssets.
                lateAssets = files.filter(Files::isRegularFile)
                        .filter(f -> !StandardCharsets.US_ASCII.newEncoder().canEncode(f.getFileName().toString())).toList();
            }
            if (!lateAssets.isEmpty()) {
                // --ignore-assets replaces aapt's list rather than adding to it, hence the default
                // patterns first; it applies to every -A directory, so an AAR asset with the same
                // name is skipped as well.
                StringBuilder ignore = new StringBuilder("!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~");
                for (Path f : lateAssets) ignore.append(":!").append(f.getFileName());
                cmd.add("--ignore-assets"); cmd.add(ignore.toString());
            }
        }
        Map<String, List<Path>> libRTxt = new LinkedHashMap<>();   // library package -> R.txt files of its AARs
        for (Path aar : aars) {
            // The directory is named after the AAR file name without ".aar"; two AARs with the
            // same file name share one directory.
            Path dir = out.resolve("aars").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unpackAar(aar, dir, classes);
            // Each later -S overlays with lower priority than the ones before, so AAR_LIST order
            // decides which library wins a clash.
            if (isNonEmptyDir(dir.resolve("res"))) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); }
            if (isNonEmptyDir(dir.resolve("assets"))) { cmd.add("-A"); cmd.add(dir.resolve("assets").toString()); }
            Path man = dir.resolve("AndroidManifest.xml"), rtxt = dir.resolve("R.txt");
            // Only AARs with a non-empty R.txt get an R class; an AAR naming the app's own package
            // is skipped, since the app keeps its hand-kept R.java.
            if (Files.exists(man) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = PKG.matcher(Files.readString(man));
                // Several AARs sharing one package are merged into a single R class.
                if (m.find() && !m.group(1).equals(appPackage)) libRTxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }

        // All output is read before waitFor, so a full pipe cannot stall aapt.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        StringBuilder shown = new StringBuilder();   // libandroidfw's "ResourceType W" lines are noise
        for (String line : log.split("\n")) if (!line.startsWith("ResourceType W") && !line.isBlank()) shown.append(line).append('\n');
        if (shown.length() > 0) System.out.print(shown);
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));

        // Added before the type swap, which copies every entry; entries under assets/ are never
        // rewritten by it.
        try (FileSystem zip = FileSystems.newFileSystem(apk)) {
            for (Path f : lateAssets) {
                Path to = zip.getPath("assets", appAssets.relativize(f).toString());
                if (to.getParent() != null) Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        Path rTxt = out.resolve("R.txt");
        if (swap != 0) {
            // R.txt is rewritten with the same swap as the .ap_, so the library R classes built
            // from it match the compiled table.
            swapTypesInApk(apk, 1, swap);
            String s = Files.readString(rTxt);
            // With swap 4: 0x7f010003 becomes 0x7f040003, 0x7f040003 becomes 0x7f010003, and
            // 0x7f020001 stays. Ids inside styleable arrays are matched as well.
            Files.writeString(rTxt, RES_ID.matcher(s).replaceAll(m -> {
                int t = Integer.parseInt(m.group(1), 16);
                t = t == 1 ? swap : t == swap ? 1 : t;
                return String.format("0x7f%02x%s", t, m.group(2));
            }));
        }

        // An R.txt line is "int attr colorPrimary 0x7f010005" or "int[] styleable X { ... }"; the
        // split limit of 4 keeps an array value whole.
        Map<String, String> table = new HashMap<>();   // "type name" -> R.txt line
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) table.put(f[1] + " " + f[2], line);
        }
        List<File> sources = new ArrayList<>();
        for (Map.Entry<String, List<Path>> e : libRTxt.entrySet()) sources.add(writeR(e.getKey(), e.getValue(), table, out.resolve("r-src")).toFile());
        if (!sources.isEmpty()) {
            JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
            try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
                // -Xlint:-options hides javac's warning about compiling for release 8 without a
                // matching bootstrap class path.
                boolean ok = javac.getTask(null, fm, null, List.of("-nowarn", "-source", "8", "-target", "8", "-Xlint:-options",
                        "-d", classes.toString()), null, fm.getJavaFileObjectsFromFiles(sources)).call();
                if (!ok) throw new IllegalStateException("compiling library R classes failed");
            }
        }
        System.out.println("[android-res] " + aars.size() + " AARs, " + sources.size() + " library R classes, "
                + (swap != 0 ? "attr/type 0x" + Integer.toHexString(swap) + " swap undone, " : "") + apk);
    }

    // ---------------------------------------------------------------- sources

    static void unpackAar(Path aar, Path dir, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                // readAllBytes reads only the current entry, not the rest of the archive.
                byte[] data = zin.readAllBytes();
                // Jars go straight into CLASSES_DIR and are not written to the AAR directory.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) { unpackJar(data, classes); continue; }
                if (n.startsWith("res/") && n.endsWith(".xml")) {
                    String s = new String(data, StandardCharsets.UTF_8);
                    // The "res/values" prefix also matches qualified directories such as
                    // values-v21.
                    data = (n.startsWith("res/values") ? fixValues(s) : fixXml(s)).getBytes(StandardCharsets.UTF_8);
                }
                Path t = dir.resolve(n).normalize();
                // Entries whose normalized path leaves dir (such as "../x") are skipped.
                if (!t.startsWith(dir)) continue;
                Files.createDirectories(t.getParent());
                Files.write(t, data);
            }
        }
    }

    static void unpackJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                // All jars share one flat directory, so multi-release classes, module descriptors
                // and per-jar manifests are left out; a class found in two jars keeps the later
                // one.
                if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                        || n.equals("META-INF/MANIFEST.MF")) continue;
                Path t = classes.resolve(n).normalize();
                if (!t.startsWith(classes)) continue;
                Files.createDirectories(t.getParent());
                Files.write(t, zin.readAllBytes());
            }
        }
    }

    /** values XML as written by AGP/aapt2 -> what aapt v1 accepts. */
    static String fixValues(String s) {
        // no <id name="x"/> shorthand in aapt v1
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // a declare-styleable may not give a format to an android: attribute ("Attribute ... has already been defined")
        s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // Both attribute orders are covered, since AGP writes name and format in either order.
        s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        return s;
    }

    /** layout/menu/xml/...: aapt v1 resolves @id/x only after an @+id/x earlier in the same file. */
    static String fixXml(String s) {
        // "@id/x" becomes "@+id/x", while "@android:id/x" has no quote before "@id/" and is left
        // unchanged.
        return s.replace("\"@id/", "\"@+id/");
    }

    /**
     * The app's res/ with the same fixes. aapt v1 has no "navigation" resource directory: res/navigation[-q]/N.xml
     * becomes res/xml[-q]/navgraph_N.xml plus a values alias <item type="navigation" name="N">@xml/navgraph_N</item>,
     * so @navigation/N and R.navigation.N (pinnable in public.xml) keep working; Resources.getXml follows the alias.
     */
    static void copyRes(Path from, Path to) throws IOException {
        // TreeMap and the sorted file list keep output identical from run to run.
        Map<String, StringBuilder> navAliases = new TreeMap<>();
        List<Path> files;
        try (var s = Files.walk(from)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
        for (Path f : files) {
            String rel = from.relativize(f).toString().replace('\\', '/');
            int slash = rel.indexOf('/');
            // Files lying directly in res/ are not resources and are skipped.
            if (slash < 0) continue;
            String dir = rel.substring(0, slash), file = rel.substring(slash + 1);
            if (dir.equals("navigation") || dir.startsWith("navigation-")) {
                // navigation-v21/main.xml gives q "-v21", hence xml-v21/navgraph_main.xml and an
                // alias in values-v21.
                String q = dir.substring("navigation".length()), name = file.replaceAll("\\.xml$", "");
                navAliases.computeIfAbsent("values" + q, k -> new StringBuilder()).append("  <item type=\"navigation\" name=\"")
                        .append(name).append("\">@xml/navgraph_").append(name).append("</item>\n");
                rel = "xml" + q + "/navgraph_" + file;
            }
            Path t = to.resolve(rel);
            Files.createDirectories(t.getParent());
            if (rel.endsWith(".xml")) {
                String x = Files.readString(f);
                Files.writeString(t, rel.startsWith("values") ? fixValues(x) : fixXml(x));
            } else {
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        for (Map.Entry<String, StringBuilder> e : navAliases.entrySet()) {
            Path t = to.resolve(e.getKey()).resolve("aapt1_navigation_aliases.xml");
            Files.createDirectories(t.getParent());
            Files.writeString(t, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + e.getValue() + "</resources>\n");
        }
    }

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{");
    static final Pattern R_FIELD = Pattern.compile("public static final int (\\w+) = (0x7f[0-9a-fA-F]{6});");
    static final Pattern RES_NAME = Pattern.compile("<([\\w-]+)[^>]*?\\bname=\"([^\"]+)\"");

    /** values/public.xml from the hand-kept R.java: an entry is pinned when its resource is defined (ids always). */
    static void writePublic(Path rJava, Path res) throws IOException {
        Files.createDirectories(res.resolve("values"));
        Map<String, String> defined = new HashMap<>();   // "type R_name" -> the name as res spells it
        List<Path> files;
        try (var s = Files.walk(res)) { files = s.filter(Files::isRegularFile).toList(); }
        for (Path f : files) {
            // Qualifiers are dropped ("drawable-hdpi" gives "drawable"), and so is everything
            // after the first dot ("ic.9.png" gives "ic").
            String dir = f.getParent().getFileName().toString().replaceAll("-.*", ""), file = f.getFileName().toString();
            if (!dir.equals("values")) {
                String name = file.replaceAll("\\..*", "");
                defined.put(dir + " " + name, name);
                continue;
            }
            Matcher m = RES_NAME.matcher(Files.readString(f));
            while (m.find()) {
                // string-array and integer-array become "array"; an <item> takes its type
                // attribute, and one without it defines nothing.
                String tag = m.group(1), type = tag.endsWith("-array") ? "array" : tag;
                if (tag.equals("item")) {
                    Matcher t = Pattern.compile("\\btype=\"([^\"]+)\"").matcher(m.group());
                    type = t.find() ? t.group(1) : null;
                }
                // R names use '_' where res names use '.': "Theme.App" is stored under "style
                // Theme_App", and public.xml gets "Theme.App".
                if (type != null) defined.put(type + " " + m.group(2).replace('.', '_'), m.group(2));
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String type = null;
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = R_CLASS.matcher(line), f = R_FIELD.matcher(line);
            // A field belongs to the last class header seen. Styleable has no resource type to
            // pin. Ids are always pinned, since many are created only by @+id in layouts, which
            // this scan does not read.
            if (c.find()) type = c.group(1);
            else if (f.find() && type != null && !type.equals("styleable") && (type.equals("id") || defined.containsKey(type + " " + f.group(1)))) {
                String name = defined.getOrDefault(type + " " + f.group(1), f.group(1));
                pub.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(f.group(2)).append("\"/>\n");
            }
        }
        Files.writeString(res.resolve("values").resolve("public.xml"), pub.append("</resources>\n"));
    }

    /**
     * Prepares the copied app res for the public.xml pins: (a) every pinned id gets a values declaration
     * (values/aapt1_public_ids.xml), since aapt v1 checks public ids before it sees @+id/ in layouts; (b) aapt v1
     * insists that attr is type 0x01: if public.xml pins attr to type T != 1, the copied public.xml files get attr at
     * 0x01 and the type pinned at 0x01 at T. Returns T (0 when nothing to swap).
     */
    static int preparePublic(Path res) throws IOException {
        List<Path> values;
        try (var s = Files.walk(res)) {
            // Any file under a values* directory counts, including the public.xml written just
            // before.
            values = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).toList();
        }
        Integer attrType = null;
        boolean typeAtOne = false;
        Set<String> publicIds = new TreeSet<>(), declaredIds = new HashSet<>();
        for (Path f : values) {
            String text = Files.readString(f);
            Matcher m = PUBLIC.matcher(text);
            while (m.find()) {
                Matcher ty = PUBLIC_TYPE.matcher(m.group()), id = PUBLIC_ID.matcher(m.group()), nm = PUBLIC_NAME.matcher(m.group());
                if (!ty.find() || !id.find()) continue;
                int t = Integer.parseInt(id.group(1), 16);
                // When several attr pins are present, the last one read decides attrType.
                if (ty.group(1).equals("attr")) attrType = t;
                else if (t == 1) typeAtOne = true;
                // Ids are collected by name here, then matched against the <item type="id">
                // declarations below, which fixValues has already made of any <id> shorthand.
                if (ty.group(1).equals("id") && nm.find()) publicIds.add(nm.group(1));
            }
            Matcher d = ID_ITEM.matcher(text);
            while (d.find()) declaredIds.add(d.group(1) != null ? d.group(1) : d.group(2));
        }
        // aapt v1 only counts ids declared in values as defined when it applies public.xml (@+id/ in a layout is too late)
        publicIds.removeAll(declaredIds);
        if (!publicIds.isEmpty()) {
            StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String n : publicIds) ids.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values").resolve("aapt1_public_ids.xml"), ids.append("</resources>\n"));
        }
        if (attrType == null) {
            // With no attr pin, aapt would place attr at 0x01 itself, clashing with the type
            // pinned there.
            if (typeAtOne) throw new IllegalStateException("public.xml pins a type to 0x01 but pins no attr: aapt v1 needs attr at 0x01");
            return 0;
        }
        if (attrType == 1) return 0;
        final int t2 = attrType;
        for (Path f : values) {
            String s = Files.readString(f);
            Matcher m = PUBLIC.matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) {
                String tag = m.group();
                Matcher id = PUBLIC_ID.matcher(tag);
                if (id.find()) {
                    int t = Integer.parseInt(id.group(1), 16);
                    // With attrType 4: attr ids 0x7f04xxxx become 0x7f01xxxx, ids pinned at 0x01
                    // become 0x7f04xxxx, and other types are left alone.
                    int n = t == 1 ? t2 : t == t2 ? 1 : t;
                    tag = tag.substring(0, id.start()) + String.format("id=\"0x7f%02x%s\"", n, id.group(2)) + tag.substring(id.end());
                }
                // quoteReplacement keeps '$' or '\' in a tag from being read as group references.
                m.appendReplacement(b, Matcher.quoteReplacement(tag));
            }
            m.appendTail(b);
            Files.writeString(f, b.toString());
        }
        return attrType;
    }

    // ---------------------------------------------------------------- binary .ap_ rewrite

    /** Swaps type ids a and b of package 0x7f in resources.arsc and in every compiled XML of the .ap_. */
    static void swapTypesInApk(Path apk, int a, int b) throws IOException {
        // The new archive is written beside the old one and moved over it only after both files
        // are closed.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zf = new ZipFile(apk.toFile());
             ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                byte[] data;
                try (InputStream in = zf.getInputStream(e)) { data = in.readAllBytes(); }
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // Compiled XML starts with chunk type 0x0003 and header size 8; plain XML (for
                // example under res/raw) is left untouched.
                if (e.getName().equals("resources.arsc")) swapInTable(buf, a, b);
                else if (e.getName().endsWith(".xml") && !e.getName().startsWith("assets/") && data.length >= 8
                        && buf.getShort(0) == 0x0003 && buf.getShort(2) == 0x0008) swapInXml(buf, a, b);   // compiled XML only
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // A STORED entry needs its size and CRC before putNextEntry; DEFLATED entries have
                // theirs filled in by the stream.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zout.putNextEntry(n);
                zout.write(data);
                zout.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static int swapId(int id, int a, int b) {
        // Only app ids (package 0x7f) change, so framework 0x01xxxxxx ids survive. Example:
        // swapId(0x7f040003, 1, 4) gives 0x7f010003.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        if (t == a) return (id & 0xff00ffff) | (b << 16);
        if (t == b) return (id & 0xff00ffff) | (a << 16);
        return id;
    }

    /** Res_value at off: size(2) res0(1) dataType(1) data(4); references and attribute references carry ids. */
    static void swapValue(ByteBuffer buf, int off, int a, int b) {
        int type = buf.get(off + 3) & 0xff;
        // Data types 0x01, 0x02, 0x07 and 0x08 are reference, attribute, dynamic reference and
        // dynamic attribute; all others hold no id.
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) buf.putInt(off + 4, swapId(buf.getInt(off + 4), a, b));
    }

    static void swapInTable(ByteBuffer buf, int a, int b) {
        // The header size is at offset 2 and the total size at offset 4; top-level chunks are
        // walked by their own size fields.
        int pos = buf.getShort(2) & 0xffff, end = buf.getInt(4);      // ResTable_header
        while (pos < end) {
            int type = buf.getShort(pos) & 0xffff, size = buf.getInt(pos + 4);
            // 0x0200 is a package chunk; its package id is at offset 8.
            if (type == 0x0200 && buf.getInt(pos + 8) == 0x7f) swapInPackage(buf, pos, a, b);
            pos += size;
        }
    }

    static void swapInPackage(ByteBuffer buf, int pkg, int a, int b) {
        int headerSize = buf.getShort(pkg + 2) & 0xffff, end = pkg + buf.getInt(pkg + 4);
        // The typeStrings offset lies at 268 = 8 (chunk header) + 4 (id) + 256 (128 UTF-16 name
        // chars).
        int typeStrings = pkg + buf.getInt(pkg + 268);
        for (int pos = pkg + headerSize; pos < end; ) {
            int type = buf.getShort(pos) & 0xffff, hs = buf.getShort(pos + 2) & 0xffff, size = buf.getInt(pos + 4);
            // Only the type-name pool is touched; the key-name pool holds entry names, which do
            // not move.
            if (type == 0x0001 && pos == typeStrings) {
                // type names: string i is the name of type id i+1 -> swap the two string offsets
                int count = buf.getInt(pos + 8);
                if (a > count || b > count) throw new IllegalStateException("type id beyond type string pool");
                // Type ids start at 1: with a=1 and b=4 the offsets are at index 0 and index 3 of
                // the pool's offset array.
                int oa = pos + hs + 4 * (a - 1), ob = pos + hs + 4 * (b - 1);
                int va = buf.getInt(oa);
                buf.putInt(oa, buf.getInt(ob));
                buf.putInt(ob, va);
            } else if (type == 0x0202) {                              // ResTable_typeSpec
                // The type id byte follows the 8-byte chunk header in both typeSpec and type
                // chunks.
                swapTypeByte(buf, pos + 8, a, b);
            } else if (type == 0x0201) {                              // ResTable_type
                swapTypeByte(buf, pos + 8, a, b);
                // The flags byte at offset 9 must be 0: sparse or 16-bit offset tables lay out
                // their index differently.
                if (buf.get(pos + 9) != 0) throw new IllegalStateException("sparse/offset16 ResTable_type not supported");
                // entryCount is at offset 12 and entriesStart at offset 16, measured from the
                // chunk start.
                int count = buf.getInt(pos + 12), entries = pos + buf.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = buf.getInt(pos + hs + 4 * i);
                    // -1 (0xFFFFFFFF) marks a missing entry in this configuration.
                    if (off == -1) continue;
                    int e = entries + off, esize = buf.getShort(e) & 0xffff, flags = buf.getShort(e + 2) & 0xffff;
                    // A complex entry is size(2) flags(2) key(4) parent(4) count(4); each map
                    // entry after it is name(4), an attr id, then a 12-byte-step Res_value.
                    if ((flags & 0x0001) != 0) {                       // ResTable_map_entry: parent, count, maps
                        buf.putInt(e + 8, swapId(buf.getInt(e + 8), a, b));
                        int n = buf.getInt(e + 12);
                        for (int k = 0, m = e + esize; k < n; k++, m += 12) {
                            buf.putInt(m, swapId(buf.getInt(m), a, b));
                            swapValue(buf, m + 4, a, b);
                        }
                    } else {
                        // A simple entry's Res_value follows its own header directly.
                        swapValue(buf, e + esize, a, b);
                    }
                }
            }
            pos += size;
        }
    }

    static void swapTypeByte(ByteBuffer buf, int off, int a, int b) {
        int t = buf.get(off) & 0xff;
        if (t == a) buf.put(off, (byte) b);
        else if (t == b) buf.put(off, (byte) a);
    }

    static void swapInXml(ByteBuffer buf, int a, int b) {
        int pos = buf.getShort(2) & 0xffff, end = buf.getInt(4);
        while (pos < end) {
            int type = buf.getShort(pos) & 0xffff, hs = buf.getShort(pos + 2) & 0xffff, size = buf.getInt(pos + 4);
            if (type == 0x0180) {                                       // resource map: attribute ids
                // One attribute id every 4 bytes.
                for (int i = pos + hs; i < pos + size; i += 4) buf.putInt(i, swapId(buf.getInt(i), a, b));
            } else if (type == 0x0102) {                                // start element
                int ext = pos + hs;
                // The attribute extension is ns(4) name(4) attributeStart(2) attributeSize(2)
                // attributeCount(2); within each attribute, the typed value is at +12, after ns,
                // name and rawValue.
                int attrStart = buf.getShort(ext + 8) & 0xffff, attrSize = buf.getShort(ext + 10) & 0xffff, n = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < n; i++) swapValue(buf, ext + attrStart + i * attrSize + 12, a, b);
            } else if (type == 0x0104) {                                // CDATA
                // The CDATA extension is data(4), then the typed value.
                swapValue(buf, pos + hs + 4, a, b);
            }
            pos += size;
        }
    }

    // ---------------------------------------------------------------- library R classes

    static Path writeR(String pkg, List<Path> libRTxts, Map<String, String> table, Path root) throws IOException {
        // TreeMap sorts the inner classes; LinkedHashSet drops repeats when several R.txt files
        // name the same symbol.
        Map<String, Set<String>> byType = new TreeMap<>();
        List<String> lines = new ArrayList<>();
        for (Path r : libRTxts) lines.addAll(Files.readAllLines(r));
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            if (f.length < 3) continue;
            String full = table.get(f[1] + " " + f[2]);
            // A library symbol absent from the final table gets no field.
            if (full == null) continue;
            String[] g = full.split(" ", 4);
            // Type, name and id come from the final table, so "int attr colorPrimary 0x7f010005"
            // becomes "public static final int colorPrimary = 0x7f010005;", and a styleable array
            // is written as an array initializer.
            byType.computeIfAbsent(g[1], k -> new LinkedHashSet<>())
                    .add("public static final " + g[0] + " " + g[2] + " = " + g[3] + ";");
        }
        StringBuilder s = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Set<String>> e : byType.entrySet()) {
            s.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) s.append("    ").append(d).append('\n');
            s.append("  }\n");
        }
        s.append("}\n");
        Path f = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, s);
        return f;
    }

    static boolean isNonEmptyDir(Path p) throws IOException {
        if (!Files.isDirectory(p)) return false;
        try (var s = Files.list(p)) { return s.findAny().isPresent(); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order deletes children before their directories.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
