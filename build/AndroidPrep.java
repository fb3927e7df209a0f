// Android build step for plain Maven. Run by exec-maven-plugin in phase generate-sources as
//   java build/AndroidPrep.java basedir=... package=...
// after maven-dependency-plugin copied the AAR files into target/aars (main) and target/test-aars (test only).
// It writes:
//   target/classes/                 classes.jar + libs/*.jar of every main AAR, unzipped (javac, kotlinc, surefire see them)
//   target/test-classes/            the same for the test-only AARs (androidx.test:monitor, ...)
//   target/aar-res/<aar>/           each AAR's res/, rewritten where aapt v1 (Android 10) chokes on aapt2-era syntax
//   target/generated-sources/r/     R.java for the app package and for every AAR package (aapt --extra-packages)
//   target/android/app.ap_          compiled resources + binary manifest (Robolectric's binary resources)
//   target/test-classes/com/android/tools/test_config.properties  (tells Robolectric where they are)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  /**
   * Captures the first package="..." value on the <manifest> tag; [^>]*? with DOTALL lets the tag
   * span lines, and a manifest without it makes unpack return null.
   */
  static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
  // framework attributes of API 30+ that Android 10's framework-res.apk lacks; extend it when aapt says
  // "No resource found that matches the given name: attr 'android:xyz'" for a library's res
  static Set<String> newAttrs = new TreeSet<>();   // filled while rewriting
  static boolean normalize = true;

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Every argument must be key=value; one without '=' makes substring throw. Only the first '='
    // splits, so a value may hold '=', and a repeated key keeps its last value.
    for (String s : args) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    Path base = Paths.get(o.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
    Path target = base.resolve("target");
    Path manifest = base.resolve(o.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(o.getOrDefault("res", "src/main/res"));
    Path assets = base.resolve(o.getOrDefault("assets", "src/main/assets"));
    String appPkg = o.get("package");
    String aapt = o.getOrDefault("aapt", "aapt");
    String framework = o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    // Anything but the exact string false, including a missing key, leaves normalization on.
    normalize = !"false".equals(o.get("normalize"));
    if (!Files.exists(Paths.get(framework))) fail(framework + " is missing: apt-get install aapt android-framework-res");

    // Must come before any unpack: fixXml and fixStyleable decide what to rewrite by looking names
    // up in FRAMEWORK.
    loadFramework(aapt, framework);
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path resOut = target.resolve("aar-res"), gen = target.resolve("generated-sources/r"), ap = target.resolve("android/app.ap_");
    // Only the rewritten res and the generated R sources are cleared; classes and test-classes
    // keep their old files, and unzipJar overwrites entries of the same name.
    deleteTree(resOut); deleteTree(gen);
    Files.createDirectories(gen); Files.createDirectories(ap.getParent());

    // Test-only AARs pass a null resDir, so only their jars are unpacked; their resources and
    // packages stay out of the aapt call.
    for (Path aar : list(target.resolve("test-aars"))) unpack(aar, testClasses, null);

    // -f overwrites the output, -m puts R.java under package folders in gen, -I links against the
    // framework, -F writes the resource apk. The app's res is the first -S, so its definitions win
    // over every library's.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", ap.toString()));
    if (appPkg != null) { cmd.add("--custom-package"); cmd.add(appPkg); }
    cmd.add("-S"); cmd.add(appRes.toString());
    TreeSet<String> pkgs = new TreeSet<>();
    List<Path> aars = new ArrayList<>(list(target.resolve("aars")));
    // aapt: for a resource defined twice, the first -S wins. Put the libraries named in first=... (dependents such
    // as material before appcompat) ahead of the rest, which stay in file-name order.
    List<String> first = List.of(o.getOrDefault("first", "").split(","));
    // Example with first=material,appcompat: material-1.9.0.aar gets key 0, appcompat-1.6.1.aar
    // and also appcompat-resources-1.6.1.aar get key 1, every other file key 2. Empty entries, as
    // in the default "", match nothing. List.sort is stable, so equal keys keep the order list
    // returned.
    aars.sort(Comparator.comparingInt((Path x) -> { for (int i = 0; i < first.size(); i++)
        if (!first.get(i).isEmpty() && x.getFileName().toString().startsWith(first.get(i) + "-")) return i; return first.size(); }));
    for (Path aar : aars) {
      // The file name without .aar names the res folder, e.g. target/aar-res/appcompat-1.6.1.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path res = resOut.resolve(name);
      String pkg = unpack(aar, classes, res);
      if (pkg != null) pkgs.add(pkg);
      // An AAR with no res/ entries leaves no folder and adds no -S.
      if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
    }
    // Runs after all main AARs are unzipped, so every androidx class a support reference could map
    // to is already in classes.
    jetify(classes);
    // Runs after every AAR is unpacked, because the macro map spans all libraries: one may
    // reference a macro another defines.
    if (normalize) expandMacros(resOut);
    if (normalize && !newAttrs.isEmpty()) { // one definition of the stand-in attrs, lowest priority
      // Example: if only lStar was missing, attrs.xml holds one <attr name="android_lStar" .../>
      // with a format broad enough for any value a library assigns; the -S added is the zz-compat
      // folder, after every AAR.
      Path v = resOut.resolve("zz-compat/values");
      Files.createDirectories(v);
      Files.writeString(v.resolve("attrs.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
          + newAttrs.stream().map(n -> "  <attr name=\"android_" + n + "\" format=\"float|reference|dimension|color|integer|string|boolean\"/>\n").collect(Collectors.joining())
          + "</resources>\n");
      cmd.add("-S"); cmd.add(v.getParent().toString());
    }
    // --custom-package already makes R for the app package, so it stays out of --extra-packages;
    // the closing log line counts it back with + 1.
    if (appPkg != null) pkgs.remove(appPkg);
    // Joined with ':', the packages make aapt write one R.java per package, e.g.
    // androidx.appcompat:com.google.android.material.
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    run(cmd, base);
    // a class that the tree already holds (the app's Manifest with its permission names) is not generated twice
    try (Stream<Path> s = Files.walk(gen)) {
      // Paths are compared relative to gen and src/main/java: gen/a/b/Manifest.java is deleted
      // when src/main/java/a/b/Manifest.java exists.
      for (Path g : s.filter(x -> x.toString().endsWith(".java")).collect(Collectors.toList()))
        if (Files.exists(base.resolve("src/main/java").resolve(gen.relativize(g)))) Files.delete(g);
    }

    // The keys point Robolectric to the source manifest, the app.ap_ built above and the package
    // of the app's R.
    Path tc = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", ap.toString());
    if (appPkg != null) p.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(tc)) { p.store(w, "written by build/AndroidPrep.java"); }
    System.out.println("[AndroidPrep] " + aars.size() + " AARs, R.java for " + (pkgs.size() + 1) + " packages");
  }

  /** Names (type/name) of the resources in framework-res.apk, from `aapt dump resources`. */
  static final Set<String> FRAMEWORK = new HashSet<>();
  /**
   * Output, with stderr merged in, is read to the end before waitFor so aapt can't block on a full
   * pipe. From a line of the form spec resource 0x<hex> android:attr/textColor the set gets
   * attr/textColor.
   */
  static void loadFramework(String aapt, String framework) throws Exception {
    Process pr = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)")
        .matcher(new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    pr.waitFor();
    while (m.find()) FRAMEWORK.add(m.group(1));
    // Fewer than 1000 names counts as a failed dump, since with a near-empty set almost every
    // android: name would be rewritten.
    if (FRAMEWORK.size() < 1000) fail("could not read the resource names of " + framework);
  }
  /**
   * True for an android: attribute name the framework lacks; only such names go through standIn.
   */
  static boolean unknownAttr(String name) { return !FRAMEWORK.contains("attr/" + name); }

  static List<Path> list(Path dir) throws IOException {
    // A missing folder yields no AARs; sorting by path fixes the -S order and which jar's class
    // overwrites another's.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
  }

  /** Unzips the AAR's jars into classesDir and (if resDir != null) its res/ into resDir; returns its package. */
  static String unpack(Path aar, Path classesDir, Path resDir) throws IOException {
    // Stays null when the AAR has no AndroidManifest.xml or its manifest tag has no package
    // attribute.
    String pkg = null;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        // && binds tighter than ||: classes.jar, or any .jar under libs/.
        if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
          try (InputStream in = z.getInputStream(e)) { unzipJar(in, classesDir); }
        } else if (n.equals("AndroidManifest.xml")) {
          Matcher m = PKG.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
          if (m.find()) pkg = m.group(1);
        } else if (resDir != null && n.startsWith("res/")) {
          Path out = resDir.resolve(n.substring(4)).normalize();
          // Entries whose path normalizes to somewhere outside resDir are skipped.
          if (!out.startsWith(resDir)) continue;
          Files.createDirectories(out.getParent());
          byte[] b = z.getInputStream(e).readAllBytes();
          // The folder name, e.g. values-v31 or layout, tells fixXml which rewrites apply; only
          // .xml files are changed, images are copied byte for byte.
          if (normalize && n.endsWith(".xml")) b = fixXml(out.getParent().getFileName().toString(), b);
          Files.write(out, b);
        }
      }
    }
    return pkg;
  }

  static void unzipJar(InputStream jar, Path dest) throws IOException {
    // Files.copy reads only to the end of the current entry, so each loop turn writes one file.
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // Of META-INF only services files and .kotlin_module files are kept; manifests, signatures
      // and everything else there are dropped.
      if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
      Path out = dest.resolve(n).normalize();
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      // When two jars hold the same entry, the one unpacked last wins.
      Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  // What aapt v1 (Android 10) can't read in AARs built by AGP/aapt2, and the rewrite:
  //  1. <id name="x"/> in values                               -> <item type="id" name="x"/>
  //  2. <attr name="android:foo" format=".."/> in a declare-styleable ("has already been defined") -> no format,
  //     and an android: attr listed twice in one declare-styleable -> once
  //  3. "@id/x" before any "@+id/x" (aapt2 collects ids first)  -> "@+id/x"
  //  4. framework attrs newer than API 29 (android:lStar)      -> a local attr "android_lStar": the
  //     R.styleable.*_android_lStar fields that compiled library code reads keep existing
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("(\\s)android:([A-Za-z0-9_]+)=");
  /**
   * Style items that set a framework attribute, e.g. <item name="android:lStar">.
   */
  static final Pattern ITEM_ANDROID_ATTR = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"");
  static final Pattern FRAMEWORK_REF = Pattern.compile("([@?])android:([a-z]+)/([A-Za-z0-9_.]+)(?=[\"<\\s])");
  /**
   * ?android:name with no type, which refers to an attribute.
   */
  static final Pattern FRAMEWORK_ATTR_SHORT = Pattern.compile("\\?android:([A-Za-z0-9_]+)(?=[\"<\\s])");
  /**
   * Records the name for the attrs.xml that main writes and returns the local name, e.g. lStar ->
   * android_lStar.
   */
  static synchronized String standIn(String name) { newAttrs.add(name); return "android_" + name; }
  /**
   * Matches both <id name="x"/> and <id name="x"></id>.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  //  7. <dimen name="x">30%</dimen> (aapt v1: "Fraction types not allowed") -> <item type="dimen" format="fraction">
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  /**
   * Lazy .*? with DOTALL takes each declare-styleable block alone, so fixStyleable's duplicate
   * check is per block.
   */
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
  /**
   * Groups 1 and 3 hold the other attributes, such as format; fixStyleable drops them.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)/>");

  static byte[] fixXml(String dir, byte[] bytes) {
    String x = new String(bytes, StandardCharsets.UTF_8), y = x;
    if (dir.startsWith("values")) {
      y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // Example: <dimen name="x">30%</dimen> becomes <item name="x" type="dimen"
      // format="fraction">30%</item>; 50%p matches too.
      y = FRACTION_DIMEN.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      y = replaceAll(STYLEABLE, y, m -> fixStyleable(m.group()));
    } else {
      // Only references right after a quote change, e.g. android:layout_below="@id/title".
      y = y.replace("\"@id/", "\"@+id/");
    }
    //  6. references to framework resources that API 29 lacks (API 30+: android:lStar, @android:color/system_*,
    //     mostly in res/*-v31..35): attrs -> a local stand-in attr "android_<name>" (so R.styleable.*_android_<name>,
    //     which compiled library code reads, still exists); colors -> grey, dimens -> 0dp
    y = replaceAll(XML_ANDROID_ATTR, y, m -> unknownAttr(m.group(2)) ? m.group(1) + "app:" + standIn(m.group(2)) + "=" : m.group());
    y = replaceAll(ITEM_ANDROID_ATTR, y, m -> unknownAttr(m.group(1)) ? "<item name=\"" + standIn(m.group(1)) + "\"" : m.group());
    // FRAMEWORK holds type/name, so type and name are checked together; missing resources of types
    // other than attr, color and dimen are left as written.
    y = replaceAll(FRAMEWORK_REF, y, m -> {
      String type = m.group(2), name = m.group(3);
      if (FRAMEWORK.contains(type + "/" + name)) return m.group();
      if (type.equals("attr")) return "?attr/" + standIn(name);
      if (type.equals("color")) return "#ff808080";
      if (type.equals("dimen")) return "0dp";
      return m.group();
    });
    // Runs after FRAMEWORK_REF, whose output ?attr/android_x holds no android:, so no reference is
    // rewritten twice.
    y = replaceAll(FRAMEWORK_ATTR_SHORT, y, m -> unknownAttr(m.group(1)) ? "?attr/" + standIn(m.group(1)) : m.group());
    // The app: prefix added above needs a namespace; it goes on the first element, since <?xml and
    // <!-- have no letter after '<'.
    if (y.contains(" app:android_") && !y.contains("xmlns:app="))
      y = y.replaceFirst("<([A-Za-z][\\w.-]*)", "<$1 xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
    // Returns the input array itself when no rewrite changed anything.
    return y.equals(x) ? bytes : y.getBytes(StandardCharsets.UTF_8);
  }

  /**
   * Example: two <attr name="android:textColor" format="color"/> in one block become one <attr
   * name="android:textColor"/>; an unknown android:lStar becomes <attr name="android_lStar"/>,
   * defined by the zz-compat attrs.xml.
   */
  static String fixStyleable(String block) {
    Set<String> seen = new HashSet<>();
    return replaceAll(ANDROID_ATTR, block, m -> {
      String name = m.group(2);
      if (!seen.add(name)) return "";
      if (unknownAttr(name)) return "<attr name=\"" + standIn(name) + "\"/>";
      return "<attr name=\"android:" + name + "\"/>";
    });
  }

  //  5. <macro name="m">value</macro> (aapt2 only; material >= 1.7) -> "@macro/m" replaced by its value everywhere
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  /**
   * A reference ends at the first character outside letters, digits, '_' and '.'.
   */
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * Two passes over all rewritten XML: the first gathers every macro into one map, where a later
   * file's macro of the same name wins, and strips the definitions; the second substitutes
   * references.
   */
  static void expandMacros(Path resOut) throws IOException {
    if (!Files.isDirectory(resOut)) return;
    List<Path> xml;
    try (Stream<Path> s = Files.walk(resOut)) { xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xml) {
      String x = Files.readString(f);
      if (!x.contains("<macro")) continue;
      // Values are trimmed: <macro name="m"> @color/x </macro> maps m to @color/x.
      Matcher m = MACRO.matcher(x);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, MACRO.matcher(x).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    for (Path f : xml) {
      String x = Files.readString(f);
      if (!x.contains("@macro/")) continue;
      // Up to ten rounds, so a macro whose value is another macro reference resolves; a name with
      // no definition stays as @macro/name until the ten rounds end.
      for (int i = 0; i < 10 && x.contains("@macro/"); i++)
        x = replaceAll(MACRO_REF, x, m -> macros.getOrDefault(m.group(1), m.group()));
      Files.writeString(f, x);
    }
  }

  // Older AARs (slidinguppanel, colorpicker, dirchooser, appintro) were built on the support library; only androidx
  // is on the class path. As Android's Jetifier does, each android/support class that is missing is renamed to the
  // androidx class of the same simple name, in the constant pools of the unzipped classes.
  static final Pattern SUPPORT = Pattern.compile("android/support/(?:[A-Za-z0-9_]+/)*([A-Za-z0-9_]+)(?=[$;<]|$)");
  /**
   * First indexes top-level androidx classes by simple name, then rewrites only class files whose
   * bytes contain android/support/.
   */
  static void jetify(Path classes) throws IOException {
    Map<String, List<String>> bySimpleName = new HashMap<>();
    List<Path> all;
    try (Stream<Path> s = Files.walk(classes)) { all = s.filter(x -> x.toString().endsWith(".class")).collect(Collectors.toList()); }
    for (Path c : all) {
      String n = classes.relativize(c).toString().replace(File.separatorChar, '/').replaceAll("\\.class$", "");
      // Nested classes ($) are not indexed; a reference like
      // android/support/v4/app/Fragment$SavedState keeps its $ suffix once the outer name is
      // replaced.
      if (n.startsWith("androidx/") && !n.contains("$")) bySimpleName.computeIfAbsent(n.substring(n.lastIndexOf('/') + 1), k -> new ArrayList<>()).add(n);
    }
    int count = 0;
    for (Path c : all) {
      byte[] b = Files.readAllBytes(c);
      // ISO-8859-1 maps each byte to one char, so this ASCII search sees the raw bytes.
      if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
      byte[] r = rewritePool(b, u -> replaceAll(SUPPORT, u, m -> {
        // Example: android/support/v7/widget/RecyclerView stays if its own class file exists;
        // otherwise it becomes androidx/recyclerview/widget/RecyclerView only when exactly one
        // androidx class is named RecyclerView; none or several keep the original.
        if (Files.exists(classes.resolve(m.group() + ".class"))) return m.group();
        List<String> to = bySimpleName.getOrDefault(m.group(1), List.of());
        return to.size() == 1 ? to.get(0) : m.group();
      }));
      // rewritePool returns the same array when nothing changed, so this identity test picks the
      // files to write.
      if (r != b) { Files.write(c, r); count++; }
    }
    if (count > 0) System.out.println("[AndroidPrep] jetified " + count + " classes");
  }

  /** The class file with each CONSTANT_Utf8 entry passed through f (the constant pool is length-prefixed). */
  static byte[] rewritePool(byte[] b, java.util.function.UnaryOperator<String> f) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bo);
    // Four bytes of magic and two each of minor and major version, copied as one long.
    out.writeLong(in.readLong());                 // magic, minor, major
    int n = in.readUnsignedShort(); out.writeShort(n);
    boolean changed = false;
    // Pool indices start at 1 and run to count - 1.
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        // readUTF and writeUTF use the same length-prefixed modified UTF-8 as the class format.
        case 1: { String u = in.readUTF(), v = f.apply(u); changed |= !u.equals(v); out.writeUTF(v); break; }
        // Long and double take two pool slots, so the index skips one.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // An unknown tag leaves the layout unreadable; the exception ends jetify and the build.
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    if (!changed) return b;
    // The rest of the class follows the rewritten pool unchanged.
    in.transferTo(out);
    return bo.toByteArray();
  }

  interface Fn { String apply(Matcher m); }
  /**
   * quoteReplacement makes the returned text literal, so a $ in, say, a nested class name is not
   * read as a group reference.
   */
  static String replaceAll(Pattern p, String s, Fn f) {
    Matcher m = p.matcher(s); StringBuilder b = new StringBuilder();
    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(b); return b.toString();
  }

  static void run(List<String> cmd, Path dir) throws Exception {
    // Saved before aapt runs, so the command is there to rerun after a failure; main has already
    // created target/android.
    Path log = dir.resolve("target/android/aapt-command.txt");
    Files.writeString(log, String.join(" \\\n  ", cmd) + "\n");
    Process pr = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
    // Read to the end before waitFor so aapt can't block on a full pipe.
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (!out.isBlank()) System.out.println(out);
    if (rc != 0) fail("aapt failed with exit code " + rc + "; command in " + log);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order visits children before their folder, so each folder is empty when deleted.
    try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }

  /**
   * Exits with status 1, which fails the exec-maven-plugin step.
   */
  static void fail(String msg) { System.err.println("[AndroidPrep] ERROR: " + msg); System.exit(1); }
}
