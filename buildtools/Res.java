/*
 * Builds the app's resources with the old aapt tool. It unpacks AAR libraries into the class
 * output folders and rewrites their resources into a form aapt v1 accepts. A generated public.xml
 * pins the ids that checked-in R classes already use, and everything is linked into one package.
 * The compiled binaries and R.txt are then patched so the attr and anim type ids are swapped back.
 * Finally, R classes for library packages are built from the merged symbols and compiled with the
 * system javac. T and W must be set in main before any helper writes under the work folder.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/** Unpacks the AARs' classes into target/(test-)classes, links all resources with aapt v1 into target/resources.ap_, compiles the library R classes. */
public class Res {
    /**
     * Framework resource package that is linked with -I and also dumped, to learn which public
     * names it already has.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID = "http://schemas.android.com/apk/res/android", AAPT = "http://schemas.android.com/aapt";
    /**
     * T is the target directory and W is the aapt work folder under it; frameworkExtra writes
     * under W, so main sets both first.
     */
    static Path T, W;

    // args: target dir, android-all jar, comma-separated stand-in packages that get an R class from stubs/res
    public static void main(String[] a) throws Exception {
        T = Path.of(a[0]);
        W = T.resolve("aapt");
        Path ap = T.resolve("resources.ap_");
        List<Path> inputs = List.of(Path.of("src/main/res"), Path.of("stubs/res"), Path.of("src/main/assets"),
                Path.of("src/main/AndroidManifest.xml"), Path.of("buildtools"), Path.of("pom.xml"), T.resolve("aar"), T.resolve("aar-test"));
        // Skips the whole run when the package is newer than every file under the inputs. The
        // finished package only appears through the final move, so a run that fails midway leaves
        // none and the next run starts over.
        if (Files.exists(ap) && newest(inputs) < Files.getLastModifiedTime(ap).toMillis()) return;
        Files.deleteIfExists(ap);
        // Clears the work folder so old library copies or inlined XML from earlier runs cannot
        // leak into this link.
        delete(W);

        // Maps each library manifest package to the "type name" keys from its R.txt; the TreeMap
        // keeps the generated R classes in a stable package order.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        List<Path> libRes = new ArrayList<>(), libAssets = new ArrayList<>();
        for (String kind : List.of("aar", "aar-test")) {
            if (!Files.isDirectory(T.resolve(kind))) continue;
            for (Path aar : list(T.resolve(kind))) {
                Path x = W.resolve("aar").resolve(aar.getFileName().toString());
                unzip(aar, x, false);
                Path classes = T.resolve(kind.equals("aar") ? "classes" : "test-classes");
                for (Path jar : Stream.concat(Stream.of(x.resolve("classes.jar")), list(x.resolve("libs")).stream()).toList())
                    if (Files.exists(jar)) unzip(jar, classes, true);
                // Test archives only contribute classes; their resources, assets and symbols stay
                // out of the link.
                if (!kind.equals("aar")) continue;
                if (!list(x.resolve("res")).isEmpty()) libRes.add(x.resolve("res"));
                if (!list(x.resolve("assets")).isEmpty()) libAssets.add(x.resolve("assets"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(x.resolve("AndroidManifest.xml")));
                // The first package= attribute in the library manifest names the package whose R
                // class receives these symbols.
                m.find();
                Set<String> keys = libSymbols.computeIfAbsent(m.group(1), k -> new TreeSet<>());
                for (String l : Files.readAllLines(x.resolve("R.txt"))) if (!l.isBlank()) keys.add(key(l));
            }
        }

        // aapt v1 reads the aapt2-era library res only after a few rewrites
        Map<String, String> macros = new HashMap<>();
        // All library macros are collected before any file is rewritten, so a reference may name a
        // macro defined in another library or in a later file.
        for (Path r : libRes) for (Path f : walk(r)) if (f.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        // in -S order: the first definition wins, so the app comes before the libraries; the first holds the generated public.xml
        List<Path> dirs = new ArrayList<>(List.of(W.resolve("res/public")));
        for (String r : List.of("src/main/res", "stubs/res")) if (Files.isDirectory(Path.of(r))) dirs.add(Path.of(r));
        for (Path r : libRes) {
            // Rewritten library copies go under W/res, in a folder named after the unpacked
            // archive folder.
            dirs.add(W.resolve("res").resolve(r.getParent().getFileName().toString()));
            rewrite(r, dirs.get(dirs.size() - 1), macros);
        }

        // pin the ids of the committed R classes; aapt v1 wants attr as type 1, so attr and anim swap type ids here and back below
        Map<String, Set<String>> defined = new HashMap<>();
        // Collects every name defined in any -S folder, grouped by type; a field of a checked-in R
        // class is pinned only when its resource is really defined.
        for (Path d : dirs) scan(d, defined);
        Set<String> committed = new HashSet<>();
        StringBuilder pub = new StringBuilder("<resources>\n");
        Set<String> pinned = new HashSet<>();
        // Every R.java under the two source trees counts as checked in. Its package is recorded so
        // no R class is generated for it later, and its field values become pinned ids.
        for (Path src : List.of(Path.of("src/main/java"), Path.of("stubs/java"))) for (Path f : walk(src)) {
            if (!f.getFileName().toString().equals("R.java")) continue;
            String text = Files.readString(f);
            Matcher pm = Pattern.compile("package ([\\w.]+);").matcher(text);
            pm.find();
            committed.add(pm.group(1));
            String type = null;
            for (String l : text.split("\n")) {
                Matcher c = Pattern.compile("class (\\w+)").matcher(l), v = Pattern.compile("int (\\w+) = (0x[0-9a-fA-F]+|\\d+);").matcher(l);
                // A class line sets the current type, so fields after "class attr" are attrs.
                // Fields of the outer R class and of styleable are never pinned; int[] lines do
                // not match the field pattern at all.
                if (c.find()) type = c.group(1);
                else if (v.find() && !type.equals("styleable") && !type.equals("R")) {
                    // Field names use underscores where resource names may have dots, so normal
                    // maps them back: field Theme_App finds style Theme.App. Id names are used as
                    // they are.
                    String name = type.equals("id") ? v.group(1) : normal(defined.getOrDefault(type, Set.of())).get(v.group(1));
                    // A type/name pinned by an earlier R.java keeps that first id; later
                    // duplicates are ignored.
                    if (name == null || !pinned.add(type + "/" + name)) continue;
                    // The id is written as aapt v1 must see it. A committed 0x7f010004 is declared
                    // as 0x7f030004, and the swap after linking turns it back into 0x7f010004.
                    int id = swap(Integer.decode(v.group(2)));
                    // Ids also get an item declaration, so the public line has a resource to refer
                    // to even when no layout creates that id with @+id.
                    if (type.equals("id")) pub.append("<item type=\"id\" name=\"" + name + "\"/>\n");
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                }
            }
        }
        Files.createDirectories(dirs.get(0).resolve("values"));
        Files.writeString(dirs.get(0).resolve("values/public.xml"), pub.append("</resources>\n"));

        // manifest with package and uses-sdk, as aapt v1 wants
        String man = Files.readString(Path.of("src/main/AndroidManifest.xml"));
        // aapt v1 takes the package name from the manifest, so one is added when missing; uses-sdk
        // is inserted right after the opening manifest tag only when absent.
        if (!man.contains("package=")) man = man.replaceFirst("<manifest", "<manifest package=\"com.lorrotix.ai\"");
        if (!man.contains("<uses-sdk")) man = man.replaceFirst("(<manifest[^>]*>)", "$1<uses-sdk android:minSdkVersion=\"24\" android:targetSdkVersion=\"35\"/>");
        Files.writeString(W.resolve("AndroidManifest.xml"), man);

        // Links in one pass. -m with -J writes R.java under W/gen, --output-text-symbols puts
        // R.txt in W, and the two -I packages supply the framework names plus the newer ones built
        // by frameworkExtra.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", W.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-I", frameworkExtra(Path.of(a[1])).toString(),
                "-F", W.resolve("resources.ap_").toString(), "-J", W.resolve("gen").toString(), "--output-text-symbols", W.toString()));
        for (Path d : dirs) cmd.addAll(List.of("-S", d.toString()));
        if (Files.isDirectory(Path.of("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        for (Path d : libAssets) cmd.addAll(List.of("-A", d.toString()));
        Files.createDirectories(W.resolve("gen"));
        run(cmd);

        // swap attr and anim back in every compiled file and in R.txt
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(W.resolve("resources.ap_")));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(W.resolve("swapped.ap_")))) {
            // Every entry is read whole and copied into swapped.ap_. resources.arsc goes through
            // arsc, and other entries go through xml only when their first word is the
            // compiled-XML header.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteBuffer b = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) arsc(b);
                else if (b.limit() > 8 && b.getInt(0) == 0x00080003) xml(b);
                ZipEntry n = new ZipEntry(e.getName());
                // ZipOutputStream needs the size and CRC before writing a stored entry, so both
                // are computed from the patched bytes; other entries are recompressed.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(b.array());
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(b.limit());
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(b.array());
            }
        }
        Map<String, String> symbols = new LinkedHashMap<>();
        String styleable = null;
        for (String l : Files.readAllLines(W.resolve("R.txt"))) {
            // Only ids of type 1 or 3 in package 0x7f are rewritten, so R.txt agrees with the
            // patched package; 0x7f03000a becomes 0x7f01000a.
            l = Pattern.compile("0x7f0[13][0-9a-f]{4}").matcher(l).replaceAll(m -> String.format("0x%08x", swap(Integer.decode(m.group()))));
            String k = key(l);
            // An int[] line opens a styleable group, and the "int styleable" index lines after it
            // are appended to that group's entry. As a result "styleable Foo" carries both its
            // array and every Foo_bar index.
            if (l.startsWith("int[]")) styleable = k;
            symbols.merge(l.startsWith("int styleable") ? styleable : k, l + "\n", String::concat);
        }
        // Written back in first-seen order, one merged value per key.
        Files.writeString(W.resolve("R.txt"), String.join("", symbols.values()));

        // small R classes for the library packages and the stand-ins
        Map<String, Set<String>> stub = new HashMap<>();
        scan(Path.of("stubs/res"), stub);
        Set<String> stubKeys = new TreeSet<>();
        // Names defined in stubs/res, with dots turned into underscores as in R fields, become the
        // symbol set of every package named in the third argument.
        stub.forEach((t, names) -> names.forEach(n -> stubKeys.add(t + " " + n.replace('.', '_'))));
        for (String p : a[2].split(",")) libSymbols.put(p, stubKeys);
        List<String> sources = new ArrayList<>();
        for (var e : libSymbols.entrySet()) {
            // Packages with a checked-in R.java are skipped, since their ids were pinned to the
            // committed values.
            if (committed.contains(e.getKey())) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String k : e.getValue()) {
                if (!symbols.containsKey(k)) continue;
                for (String l : symbols.get(k).split("\n")) {
                    // An R.txt line splits into kind, type, name and value, as in "int attr foo
                    // 0x7f030001". An int[] value is already written as a brace initialiser, so
                    // both kinds copy f[3] unchanged.
                    String[] f = l.split(" ", 4);
                    types.computeIfAbsent(f[1], t -> new StringBuilder()).append(f[0].equals("int") ?
                            "public static final int " + f[2] + " = " + f[3] + ";\n" : "public static final int[] " + f[2] + " = " + f[3] + ";\n");
                }
            }
            // A package none of whose keys appear in the linked symbols gets no R class.
            if (types.isEmpty()) continue;
            StringBuilder j = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            types.forEach((t, body) -> j.append("public static final class " + t + " {\n" + body + "}\n"));
            Path f = W.resolve("r/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, j.append("}\n"));
            sources.add(f.toString());
        }
        List<String> javac = new ArrayList<>(List.of("-nowarn", "-proc:none", "-d", T.resolve("classes").toString()));
        javac.addAll(sources);
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(String[]::new)) != 0) throw new IllegalStateException("javac");
        // The package is moved into place only after javac succeeds, which is what the up-to-date
        // check at the start relies on.
        Files.move(W.resolve("swapped.ap_"), ap);
    }

    /**
     * Exchanges type ids 1 and 3 of package 0x7f and keeps the entry index, so 0x7f010005 and
     * 0x7f030005 turn into each other. Any other id, such as 0x7f020000 or a framework attr id,
     * passes unchanged.
     */
    static int swap(int id) {
        int t = id >>> 16;
        return t == 0x7f01 ? id + 0x20000 : t == 0x7f03 ? id - 0x20000 : id;
    }

    /**
     * Turns an R.txt line such as "int attr foo 0x7f030001" into "attr foo"; an int[] line gives
     * "styleable Foo".
     */
    static String key(String rTxtLine) {
        String[] f = rTxtLine.split(" ");
        return f[1] + " " + f[2];
    }

    /**
     * Maps each underscored field name back to its resource name, such as Theme_App to Theme.App.
     * When two names become the same after the change, the later one in iteration order wins.
     */
    static Map<String, String> normal(Set<String> names) {
        Map<String, String> m = new HashMap<>();
        for (String n : names) m.put(n.replace('.', '_'), n);
        return m;
    }

    // resources.arsc: the type ids and names of the app package, and every reference in its entries
    static void arsc(ByteBuffer b) {
        // Walks the top-level chunks, starting after the table header, using each chunk's size at
        // offset 4 to find the next. Only the package chunk with id 0x7f is patched.
        for (int p = b.getShort(2); p < b.limit(); p += b.getInt(p + 4)) {
            if (b.getShort(p) != 0x0200 || b.getInt(p + 8) != 0x7f) continue;
            // The int after the 256-byte package name is the offset of the type-name string pool;
            // offs points at that pool's string offset array, whose entries 0 and 2 name types 1
            // and 3.
            int pool = p + b.getInt(p + 8 + 4 + 256), offs = pool + b.getShort(pool + 2);
            int o1 = b.getInt(offs), o3 = b.getInt(offs + 8);
            // Exchanging those two offsets makes the type names follow the swapped ids. The lowest
            // pool flag, the sorted marker, is cleared because the names are no longer in order.
            b.putInt(offs, o3).putInt(offs + 8, o1).putInt(pool + 16, b.getInt(pool + 16) & ~1);
            // Inside the package, chunks of type 0x0201 and 0x0202 both keep their type id in the
            // byte at offset 8, which is exchanged between 1 and 3. Only 0x0201 chunks go on to
            // have their entries patched.
            for (int c = p + b.getShort(p + 2); c < p + b.getInt(p + 4); c += b.getInt(c + 4)) {
                short type = b.getShort(c);
                if (type != 0x0201 && type != 0x0202) continue;
                int id = b.get(c + 8);
                b.put(c + 8, (byte) (id == 1 ? 3 : id == 3 ? 1 : id));
                if (type == 0x0202) continue;
                int count = b.getInt(c + 12), start = c + b.getInt(c + 16);
                for (int i = 0; i < count; i++) {
                    // Entry offsets follow the chunk header, and -1 marks an index that has no
                    // entry in this chunk.
                    int off = b.getInt(c + b.getShort(c + 2) + 4 * i);
                    if (off == -1) continue;
                    int e = start + off, size = b.getShort(e);
                    // Bit 0 of the entry flags marks a map entry. A plain entry has one value
                    // right after its header. A map entry has a parent id at +8, a count at +12
                    // and then 12-byte items of an attr id plus a value, and each of these may
                    // hold an id to swap.
                    if ((b.getShort(e + 2) & 1) == 0) {
                        value(b, e + size);
                        continue;
                    }
                    b.putInt(e + 8, swap(b.getInt(e + 8)));
                    for (int k = 0, n = b.getInt(e + 12); k < n; k++) {
                        int m = e + size + 12 * k;
                        b.putInt(m, swap(b.getInt(m)));
                        value(b, m + 4);
                    }
                }
            }
        }
    }

    /**
     * The byte at +3 of a value is its data type. Only for the four types listed is the data word
     * at +4 passed through swap; any other value, even one that looks like 0x7f01xxxx, stays as it
     * is.
     */
    static void value(ByteBuffer b, int v) {
        int t = b.get(v + 3);
        if (t == 1 || t == 2 || t == 7 || t == 8) b.putInt(v + 4, swap(b.getInt(v + 4)));
    }

    // compiled XML: the resource map and every attribute value
    static void xml(ByteBuffer b) {
        // Same chunk walk as arsc; h is where the chunk body starts after its header.
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            short type = b.getShort(c);
            int h = c + b.getShort(c + 2);
            // The body of a 0x0180 chunk is a list of 4-byte ids, and each one is swapped.
            if (type == 0x0180) for (int i = h; i < c + b.getInt(c + 4); i += 4) b.putInt(i, swap(b.getInt(i)));
            if (type == 0x0104) value(b, h + 4);
            // For 0x0102 chunks, the attribute count is at body+12, the first attribute's offset
            // at body+8 and the attribute stride at body+10. Each attribute's typed value sits 12
            // bytes into it.
            if (type == 0x0102)
                for (int i = 0, n = b.getShort(h + 12); i < n; i++) value(b, h + b.getShort(h + 8) + b.getShort(h + 10) * i + 12);
        }
    }

    // names of the public framework attrs and colors of SDK 35 that Debian's API 29 framework lacks, as a second android package
    static Path frameworkExtra(Path androidAll) throws Exception {
        // Collects the type/name of each spec line in the aapt dump whose flags have bit
        // 0x40000000 set; names found here are not declared again.
        Set<String> have = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).start();
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+): flags=0x(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) if ((Long.parseLong(m.group(2), 16) & 0x40000000) != 0) have.add(m.group(1));
        Path d = W.resolve("android");
        StringBuilder v = new StringBuilder("<resources>\n");
        // The jar is loaded with a null parent, so android.R$attr and android.R$color come from it
        // and not from the running JVM.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color"))
                for (Field f : cl.loadClass("android.R$" + type).getFields()) {
                    // Keeps only fields whose upper half is 0x0101 for attrs or 0x0106 for colors,
                    // and skips names the framework already has, so each name is defined once.
                    if (have.contains(type + "/" + f.getName()) || f.getInt(null) >>> 16 != (type.equals("attr") ? 0x0101 : 0x0106)) continue;
                    // Each missing name is declared and made public at its exact id, so an attr
                    // with id 0x01010650 gets a public line with that same id. Every color gets
                    // the same literal value.
                    v.append(type.equals("attr") ? "<attr name=\"" + f.getName() + "\"/>\n" : "<color name=\"" + f.getName() + "\">#0000</color>\n");
                    v.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, f.getName(), f.getInt(null)));
                }
        }
        Files.createDirectories(d.resolve("res/values"));
        Files.writeString(d.resolve("res/values/values.xml"), v.append("</resources>\n"));
        Files.writeString(d.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        // The small package built under W/android, with manifest package android, is the second -I
        // of the main link.
        run(List.of("aapt", "package", "-f", "-x", "-M", d.resolve("AndroidManifest.xml").toString(), "-S", d.resolve("res").toString(),
                "-F", d.resolve("android.apk").toString()));
        return d.resolve("android.apk");
    }

    /**
     * Copies a library res folder to "to", keeping its relative layout. Non-XML files are copied
     * byte for byte, and XML files are rewritten as follows.
     */
    static void rewrite(Path from, Path to, Map<String, String> macros) throws Exception {
        for (Path f : walk(from)) {
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            String dir = f.getParent().getFileName().toString();
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out);
                continue;
            }
            String s = Files.readString(f);
            // Three passes resolve macros that refer to other macros, up to three levels deep.
            // Each result is quoted, so a $ or backslash in a macro body stays literal.
            for (int i = 0; i < 3; i++) s = Pattern.compile("@macro/(\\w+)").matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
            // Macro definitions are removed, <id> tags become id items, and a dimen ending in %
            // becomes a fraction item. For example, <dimen name="w">50%</dimen> turns into <item
            // type="dimen" name="w" format="fraction">50%</item>.
            s = s.replaceAll("(?s)<macro name=[^>]*>.*?</macro>", "").replace("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            // An attr that reuses a framework name loses its format attribute, leaving only a
            // reference to the existing attr.
            s = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(s).replaceAll(m -> m.group().replaceAll("\\s+format=\"[^\"]*\"", ""));
            // Within each declare-styleable, only the first self-closing <attr> of a given name
            // survives. The seen set starts empty for every styleable, so the same attr may still
            // appear in different styleables.
            s = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(s).replaceAll(d -> {
                Set<String> seen = new HashSet<>();
                return Matcher.quoteReplacement(Pattern.compile("<attr name=\"([^\"]+)\"[^>]*/>").matcher(d.group())
                        .replaceAll(m -> seen.add(m.group(1)) ? Matcher.quoteReplacement(m.group()) : ""));
            });
            // Outside values folders, plain @id references become @+id, so each id is created
            // wherever it is used.
            if (!dir.startsWith("values")) s = s.replace("\"@id/", "\"@+id/");
            Files.writeString(out, s);
            // The type for inlined files is the folder name before any qualifier, so drawable-v24
            // gives drawable.
            if (s.contains(AAPT)) inline(out, dir.split("-")[0]);
        }
    }

    // aapt2's inline <aapt:attr> resources become files of their own
    static void inline(Path file, String type) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(file.toFile());
        String base = file.getFileName().toString().replace(".xml", "");
        NodeList l = doc.getElementsByTagNameNS(AAPT, "attr");
        // getElementsByTagNameNS returns a live list, so removing the handled element drops it
        // from the list and item 0 is always the next one. The loop ends when none remain, and n
        // numbers the extracted files.
        for (int n = 0; l.getLength() > 0; n++) {
            Element e = (Element) l.item(0), parent = (Element) e.getParentNode();
            // The extracted resource is the first element child; whitespace text and comments
            // before it are skipped.
            Node child = e.getFirstChild();
            while (child.getNodeType() != Node.ELEMENT_NODE) child = child.getNextSibling();
            Document d = f.newDocumentBuilder().newDocument();
            Element root = (Element) d.importNode(child, true);
            d.appendChild(root);
            // The new root declares both namespaces so the file parses on its own.
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID);
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT);
            // Extracted files are named after their source plus a counter: bg.xml yields bg__0.xml
            // and bg__1.xml. A nested attr inside bg__0 yields bg__0__0.xml through the recursive
            // call.
            Path out = file.resolveSibling(base + "__" + n + ".xml");
            write(d, out);
            inline(out, type);
            String name = e.getAttribute("name");
            // The parent gets the attribute that the aapt:attr named, in the android namespace
            // when prefixed, with a value such as @drawable/bg__0.
            parent.setAttributeNS(name.startsWith("android:") ? ANDROID : null, name, "@" + type + "/" + base + "__" + n);
            parent.removeChild(e);
        }
        // The source file is rewritten only after every extraction, so no aapt:attr is left in it.
        write(doc, file);
    }

    static void write(Document d, Path out) throws Exception {
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(out.toFile()));
    }

    // the resource names that a res folder defines, by type
    static void scan(Path res, Map<String, Set<String>> out) throws IOException {
        // tag matches any opening tag with a name attribute, whatever comes before or after it;
        // item finds a type attribute in the rest of that tag.
        Pattern tag = Pattern.compile("<([\\w-]+)\\s([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>"), item = Pattern.compile("\\btype=\"(\\w+)\"");
        for (Path f : walk(res)) {
            // dir is the folder type without qualifiers, and non-XML files are scanned as empty
            // text.
            String dir = f.getParent().getFileName().toString().split("-")[0], s = f.toString().endsWith(".xml") ? Files.readString(f) : "";
            // Outside values, every file defines a resource of its folder type, named by the part
            // before the first dot: drawable-hdpi/bg.9.png gives drawable bg.
            if (!dir.equals("values")) out.computeIfAbsent(dir, k -> new TreeSet<>()).add(f.getFileName().toString().split("\\.")[0]);
            // @+id declarations count as ids in any folder, values included.
            Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(s);
            while (m.find()) out.computeIfAbsent("id", k -> new TreeSet<>()).add(m.group(1));
            if (!dir.equals("values")) continue;
            for (m = tag.matcher(s); m.find(); ) {
                String t = m.group(1), name = m.group(3);
                Matcher it = item.matcher(m.group(2) + m.group(4));
                // Tags map to R types as follows. An item uses its type attribute, or is dropped
                // if it has none. Any *-array becomes array, enum and flag values become ids, and
                // declare-styleable becomes styleable. Public, macro and android: names are
                // ignored, and any other tag, such as string or attr, is its own type.
                if (t.equals("item")) t = it.find() ? it.group(1) : null;
                else if (t.endsWith("-array")) t = "array";
                else if (t.equals("enum") || t.equals("flag")) t = "id";
                else if (t.equals("declare-styleable")) t = "styleable";
                else if (t.equals("public") || t.equals("macro") || name.startsWith("android:")) t = null;
                if (t != null) out.computeIfAbsent(t, k -> new TreeSet<>()).add(name);
            }
        }
    }

    /**
     * Merges stderr into stdout and reads all output before waiting, so a full pipe cannot stall
     * the child. On a nonzero exit, the error carries the output minus the warning lines, followed
     * by the command.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(out.replaceAll("(?m)^(ResourceType W|warning: Package not found).*\n", "") + String.join(" ", cmd));
    }

    /**
     * Extracts every file entry under "to", replacing any existing file. Jar manifests are
     * skipped, so several jars unpacked into one class folder leave no manifest there.
     */
    static void unzip(Path zip, Path to, boolean classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = to.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, classes && e.getName().endsWith(".class") ? jetify(in.readAllBytes()) : in.readAllBytes());
            }
        }
    }

    // the support-library names that the SmartRefreshLayout jars still use, mapped to AndroidX as Jetifier does
    static final String[] JETIFY = {"android/support/annotation/", "androidx/annotation/",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment", "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager", "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/widget/", "androidx/core/widget/", "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"};

    /**
     * Rewrites support-library names in a class file's constant pool; a file whose bytes never
     * contain android/support/ is returned as it is.
     */
    static byte[] jetify(byte[] c) {
        if (!new String(c, ISO_8859_1).contains("android/support/")) return c;
        ByteBuffer b = ByteBuffer.wrap(c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the magic, version and pool count, 10 bytes in all. The count stays valid because
        // entries are replaced one for one.
        out.write(c, 0, 10);
        int p = 10;
        // Pool slots run from 1 to count-1, and each entry's length follows from its tag, as in
        // the JVM class file format. A tag 1 entry has a 2-byte length, and tags 5 and 6 take two
        // slots, which is why i advances twice for them.
        for (int i = 1, n = b.getShort(8) & 0xffff; i < n; i++) {
            int tag = c[p], size = tag == 1 ? 3 + (b.getShort(p + 1) & 0xffff) : tag == 5 || tag == 6 ? 9 : tag == 15 ? 4
                    : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 3 : 5;
            if (tag == 1) {
                String s = new String(c, p + 3, size - 3, ISO_8859_1);
                // Pairs are applied in order, so a longer name listed before its shorter prefix
                // wins. ISO-8859-1 maps each byte to one char and back, so s.length() is the new
                // byte length.
                for (int j = 0; j < JETIFY.length; j += 2) s = s.replace(JETIFY[j], JETIFY[j + 1]);
                out.write(1);
                out.write(s.length() >> 8);
                out.write(s.length());
                out.writeBytes(s.getBytes(ISO_8859_1));
            } else out.write(c, p, size);
            p += size;
            if (tag == 5 || tag == 6) i++;
        }
        // Fields, methods and attributes follow the pool and refer to it only by index, so they
        // are copied unchanged.
        out.write(c, p, c.length - p);
        return out.toByteArray();
    }

    /**
     * Immediate children of dir in sorted order, or an empty list when dir is not a directory.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().toList();
        }
    }

    /**
     * All regular files below dir, sorted so that scans and copies happen in a stable order; empty
     * when dir is missing.
     */
    static List<Path> walk(Path dir) throws IOException {
        if (!Files.exists(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().toList();
        }
    }

    /**
     * Latest modification time of any file under the paths, or 0 when none exist.
     */
    static long newest(List<Path> paths) throws IOException {
        long t = 0;
        for (Path p : paths) for (Path f : walk(p)) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
        return t;
    }

    /**
     * Reverse path order puts children before their folders, so each folder is empty by the time
     * it is deleted.
     */
    static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
