/*
 * Android resource step for a Maven build without the Android SDK (run by exec-maven-plugin as a
 * single-file Java program: `java build-tools/AndroidRes.java key=value ...`).
 *
 * 0. extracts every .aar that maven-dependency-plugin copied to target/aar/{main,test}
 *    into target/android/aars/{main,test}/NAME/ (once per file).
 * 1. classes: unzips classes.jar and libs/*.jar of every AAR into target/classes (compile/runtime
 *    AARs) or target/test-classes (test AARs), so that Maven's compilers and Surefire see them
 *    (Maven itself never puts an AAR on a class path). Files it unzipped earlier are deleted
 *    first when the set of AARs changes.
 * 2. res: copies every AAR's res/ into target/android/res/NNN-name/, rewriting what Debian's aapt
 *    (Android 10) cannot read: <id> and <macro> tags, duplicate attrs in a declare-styleable, and any
 *    reference to a framework (android:) attribute or resource that the API-29 framework-res.apk
 *    does not have publicly (android:lStar, @android:color/system_*, ...).
 * 3. manifest: merges the AARs' <application> components (activity, provider, service, receiver)
 *    and <uses-permission>/<permission> into the app manifest (name-based, ${applicationId} substituted,
 *    tools: attributes dropped) -> target/android/AndroidManifest.xml.
 * 4. aapt package: app R.java (final ids) into the generated-sources dir, resources.ap_ and R.txt.
 * 4b. the project's own modules (option extra.r, a comma list of packages) get a copy of the app R.
 * 5. library R classes: for every AAR with a non-empty R.txt, writes <package>.R with the
 *    AAR's own symbols and the ids that aapt gave them (styleables rebuilt and re-sorted; framework
 *    attrs kept with the id the library was built with, so e.g. ColorStateListItem_android_lStar
 *    still exists and works on the SDK-35 runtime).
 * 6. writes com/android/tools/test_config.properties (Robolectric's build-system API) into
 *    target/test-classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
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
 * Runs as one pass with static state that the steps fill in order. opt comes from the arguments;
 * fwPublic must be loaded before any resource or manifest fixing reads it; macros must be complete
 * before copying; plusIds only fills during copying. dropped, droppedSamples and missingSymbols
 * are counted up to the final report.
 */
public class AndroidRes {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  static final Pattern FW_REF =
      Pattern.compile("([@?])\\*?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * Holds every key=value argument; path() reads the ones that are required.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Entries look like "attr/name" or "color/name". Every framework check (fwOk, fwFix, fixValues,
   * fixXml, clean) depends on this set, so loadFrameworkPublic has to run first.
   */
  static Set<String> fwPublic = new HashSet<>(); // "type/name" of public API-29 framework resources
  /**
   * Maps a macro name to its trimmed text, gathered from all res folders; a later folder
   * overwrites an earlier macro with the same name.
   */
  static Map<String, String> macros = new HashMap<>();
  static int dropped = 0;
  static final List<String> droppedSamples = new ArrayList<>();

  /**
   * dir is the extracted folder, scope is "main" or "test", pkg is the manifest package (null when
   * empty), and name is the .aar file name without its extension.
   */
  record Aar(Path dir, String scope, String pkg, String name) {}

  public static void main(String[] args) throws Exception {
    // Each argument must contain '='; without one, indexOf gives -1 and substring(0, -1) throws.
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path out = path("out");
    Files.createDirectories(out);
    List<Aar> aars = new ArrayList<>();
    findAars(path("aar.main"), "main", aars);
    findAars(path("aar.test"), "test", aars);
    // Sorting by file name fixes the order of class unzipping, res folder numbering, asset
    // precedence and manifest merging, whichever scope an AAR came from.
    aars.sort(Comparator.comparing(Aar::name));

    unzipClasses(aars, path("classes"), path("test.classes"), out.resolve("classes.stamp"));

    // ---- resources ------------------------------------------------------------------------
    String aapt = opt.getOrDefault("aapt", "aapt");
    Path framework = path("framework");
    // Must run before collectMacros and copyFixed, because every framework check reads fwPublic.
    loadFrameworkPublic(aapt, framework);
    List<Path> resDirs = new ArrayList<>();
    Path appRes = path("res");
    if (Files.isDirectory(appRes)) resDirs.add(appRes);
    for (Aar a : aars) {
      Path r = a.dir().resolve("res");
      // An AAR whose res folder holds no regular file anywhere below it contributes no res folder.
      if (Files.isDirectory(r) && hasFiles(r)) resDirs.add(r);
    }
    // Macros from every folder are gathered before any folder is copied, so a macro defined in one
    // AAR still expands in another.
    for (Path r : resDirs) collectMacros(r);
    Path fixedRoot = out.resolve("res");
    // The output is rebuilt from scratch, so folders of AARs that were removed do not linger.
    deleteTree(fixedRoot);
    List<Path> fixed = new ArrayList<>();
    int n = 0;
    for (Path r : resDirs) {
      // The app folder is labelled "app"; an AAR folder is labelled by its extracted directory,
      // the parent of res.
      String label = r.equals(appRes) ? "app" : r.getParent().getFileName().toString();
      // Three-digit numbering keeps folders distinct and ordered, e.g. the app folder becomes
      // 000-app and the first AAR 001-<name>. This list order is also the order of the -S options.
      Path dst = fixedRoot.resolve(String.format("%03d-%s", n++, label));
      copyFixed(r, dst);
      fixed.add(dst);
    }
    // aapt2 accepts a forward reference (@id/x before the @+id/x that defines it, e.g. in
    // material's layouts); aapt does not, unless the id is declared as a value: declare them all.
    Path ids = fixedRoot.resolve(String.format("%03d-ids", n++)).resolve("values/ids.xml");
    // Must come after the copy loop, since plusIds is filled while fixXml walks the layouts.
    Files.createDirectories(ids.getParent());
    StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : plusIds) idx.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(ids, idx.append("</resources>\n"));
    // Adds the NNN-ids folder itself, two levels above values/ids.xml, as its own -S root.
    fixed.add(ids.getParent().getParent());

    // ---- manifest ---------------------------------------------------------------------------
    Path manifest = out.resolve("AndroidManifest.xml");
    // Returns the app's package, which names the app R class and is substituted for
    // ${applicationId}.
    String appPkg = mergeManifest(path("manifest"), aars, manifest);

    // ---- aapt -----------------------------------------------------------------------------------
    Path gen = path("gen");
    // Cleared so that R classes of AARs no longer present do not survive.
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = out.resolve("resources.ap_");
    // -m creates package directories under -J, and --output-text-symbols writes R.txt into out,
    // which is read back below. -I gives the API-29 framework that all the rewriting targets.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
        "-F", apk.toString(), "--output-text-symbols", out.toString()));
    for (Path f : fixed) { cmd.add("-S"); cmd.add(f.toString()); }
    Path assets = path("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // AAR assets are merged into one folder (aapt takes a single -A)
    Path libAssets = out.resolve("assets");
    deleteTree(libAssets);
    for (Aar a : aars) {
      Path as = a.dir().resolve("assets");
      // Copied without overwriting, so when two AARs share an asset path, the first by name wins.
      if (Files.isDirectory(as)) copyTree(as, libAssets, false);
    }
    if (Files.isDirectory(libAssets)) {
      // The app's assets are copied last with overwrite, so they win over AAR assets. The app's
      // own -A is then swapped for the merged folder.
      if (Files.isDirectory(assets)) copyTree(assets, libAssets, true);
      int i = cmd.indexOf("-A");
      if (i >= 0) { cmd.remove(i + 1); cmd.remove(i); }
      cmd.add("-A"); cmd.add(libAssets.toString());
    }
    // Records the exact command line next to aapt.log.
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so a full pipe cannot stall aapt. Error output is merged
    // into the same stream.
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(out.resolve("aapt.log"), log);
    if (rc != 0) {
      System.err.println(log);
      throw new IllegalStateException("aapt failed (exit " + rc + "), see " + out.resolve("aapt.log"));
    }

    // ---- the project's own modules' R classes: the app's R under each package of "extra.r" -----
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    for (String pkg : opt.getOrDefault("extra.r", "").split(",")) {
      if (pkg.isBlank()) continue;
      Path f = gen.resolve(pkg.trim().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      // Only the package line changes, so each listed module sees the same final ids as the app.
      // Pattern.quote keeps the dots in the package literal.
      Files.writeString(f, Files.readString(appR).replaceFirst("package " + Pattern.quote(appPkg) + ";",
          "package " + pkg.trim() + ";"));
    }

    // ---- library R classes ---------------------------------------------------------------------
    Symbols app = Symbols.read(out.resolve("R.txt"));
    // The TreeMap merges AARs that share a package into one R class and writes those classes in
    // package order.
    Map<String, List<Path>> byPkg = new TreeMap<>();
    for (Aar a : aars) {
      Path rtxt = a.dir().resolve("R.txt");
      // Skipped are AARs without a package, AARs sharing the app's package (whose R aapt already
      // wrote) and AARs whose R.txt is missing or empty.
      if (a.pkg() != null && !a.pkg().equals(appPkg) && Files.exists(rtxt) && Files.size(rtxt) > 0)
        byPkg.computeIfAbsent(a.pkg(), k -> new ArrayList<>()).add(rtxt);
    }
    int missing = 0;
    for (var e : byPkg.entrySet()) missing += writeLibraryR(e.getKey(), e.getValue(), app, gen);

    // ---- Robolectric ---------------------------------------------------------------------------
    Path tc = path("test.classes").resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    // Uses the merged folder when one was made, otherwise the app assets path, whether or not it
    // exists.
    props.setProperty("android_merged_assets",
        (Files.isDirectory(libAssets) ? libAssets : assets).toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "written by AndroidRes.java"); }

    // The counts for dropped and missing symbols cover every file the run processed.
    System.out.printf("[AndroidRes] %d AARs, %d res folders, %d library R classes, %d references to "
        + "API>29 framework resources rewritten or dropped (see dropped.txt), %d library symbols "
        + "without id (missing-symbols.txt), %d ms%n", aars.size(), fixed.size(),
        byPkg.size(), dropped, missing, System.currentTimeMillis() - t0);
    // The sample lines come from drop(), one per call, in the order they happened.
    Files.write(out.resolve("dropped.txt"), droppedSamples);
    Files.write(out.resolve("missing-symbols.txt"), missingSymbols);
  }

  static Path path(String key) {
    String v = opt.get(key);
    // Every option read through here is required; a missing one aborts the run naming its key.
    if (v == null) throw new IllegalArgumentException("missing option " + key);
    return Path.of(v);
  }

  static boolean hasFiles(Path d) throws IOException {
    // True as soon as any regular file exists at any depth.
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  /** root holds the .aar files that maven-dependency-plugin copied; each is extracted once */
  static void findAars(Path root, String scope, List<Aar> out) throws Exception {
    // A missing folder simply means no AARs for that scope.
    if (!Files.isDirectory(root)) return;
    Path xroot = path("out").resolve("aars").resolve(scope);
    List<Path> files;
    try (Stream<Path> s = Files.list(root)) {
      // Sorting keeps the extraction order and the list order fixed from run to run.
      files = s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
    }
    for (Path aar : files) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = xroot.resolve(name);
      Path stamp = dir.resolve(".extracted");
      // The stamp records the archive size. An AAR is extracted again only when the stamp is
      // missing or the size differs.
      String size = String.valueOf(Files.size(aar)); // the name holds the version
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(size)) {
        // Old contents are removed first, so files dropped from a newer archive do not remain.
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
          for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            Path f = dir.resolve(e.getName()).normalize();
            // normalize() resolves ".." segments; an entry that would land outside dir, such as
            // "../x", stops the run with an IOException.
            if (!f.startsWith(dir)) throw new IOException("bad entry " + e.getName());
            Files.createDirectories(f.getParent());
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
          }
        }
        // The stamp is written only after every entry is copied, so an interrupted extraction is
        // redone on the next run.
        Files.writeString(stamp, size);
      }
      Path m = dir.resolve("AndroidManifest.xml");
      // An AAR without a manifest, or with an empty package attribute, gets pkg null at the next
      // line.
      String pkg = Files.exists(m) ? parse(m).getDocumentElement().getAttribute("package") : "";
      out.add(new Aar(dir, scope, pkg.isEmpty() ? null : pkg, name));
    }
  }

  // ------------------------------------------------------------------------------------ classes
  static void unzipClasses(List<Aar> aars, Path classes, Path testClasses, Path stamp)
      throws IOException {
    List<Path> jars = new ArrayList<>();
    StringBuilder key = new StringBuilder();
    for (Aar a : aars) {
      Path cj = a.dir().resolve("classes.jar");
      if (Files.exists(cj)) jars.add(cj);
      Path libs = a.dir().resolve("libs");
      if (Files.isDirectory(libs))
        try (Stream<Path> s = Files.list(libs)) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
    }
    // The key is one "path size" line per jar, in jar order.
    for (Path j : jars) key.append(j).append(' ').append(Files.size(j)).append('\n');
    // The size of the mapping table is part of the key, so a changed table also forces a fresh
    // unzip.
    key.append("androidx ").append(ANDROIDX.size()).append('\n');
    // Nothing is done while the jar set is unchanged and the classes folder exists.
    if (Files.exists(stamp) && Files.readString(stamp).contentEquals(key)
        && Files.isDirectory(classes)) return;
    Path listing = stamp.resolveSibling("classes.files");
    if (Files.exists(listing)) // what an earlier run unzipped (an AAR may have changed version)
      for (String f : Files.readAllLines(listing)) Files.deleteIfExists(Path.of(f));
    List<String> written = new ArrayList<>();
    Set<String> modules = new HashSet<>();
    for (Path j : jars) {
      // Finds the AAR the jar sits under by path-component prefix; every jar was listed from some
      // AAR's dir, so a match always exists.
      Aar a = aars.stream().filter(x -> j.startsWith(x.dir())).findFirst().orElseThrow();
      Path dst = a.scope().equals("test") ? testClasses : classes;
      try (ZipInputStream z = new ZipInputStream(Files.newInputStream(j))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();
          // Neither jar manifests nor signature files are copied into the shared class folders.
          if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"))
            continue;
          // The set is keyed by destination plus entry name, so the check applies per class folder
          // and only within this run.
          if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")
              && !modules.add(dst + "/" + n)) {
            // two AARs with the same Kotlin module name: keep both (kotlinc reads every
            // META-INF/*.kotlin_module of a class-path root, whatever its name)
            n = n.replace("META-INF/", "META-INF/" + a.name() + "_");
          }
          Path f = dst.resolve(n);
          Files.createDirectories(f.getParent());
          // Only .class entries are rewritten by toAndroidX. In both branches, a later jar's entry
          // replaces an earlier one at the same path.
          if (n.endsWith(".class")) Files.write(f, toAndroidX(z.readAllBytes()));
          else Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
          written.add(f.toString());
        }
      }
    }
    Files.createDirectories(stamp.getParent());
    // The listing is written before the stamp. If the run stops between the two, the stamp no
    // longer matches and the next run cleans up and unzips again.
    Files.write(listing, written);
    Files.writeString(stamp, key);
  }

  /**
   * The old support-library classes that served libraries (AHBottomNavigation 2.2.0,
   * drag-sort-listview 1.0) are built on,
   * and the AndroidX/Material classes that took their place (what the Android build's Jetifier does).
   */
  static final Map<String, String> ANDROIDX = Map.ofEntries(
      Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
      Map.entry("android/support/design/widget/FloatingActionButton", "com/google/android/material/floatingactionbutton/FloatingActionButton"),
      Map.entry("android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar"),
      Map.entry("android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout"),
      Map.entry("android/support/v4/view/ViewPropertyAnimatorCompat", "androidx/core/view/ViewPropertyAnimatorCompat"),
      Map.entry("android/support/v4/view/ViewPropertyAnimatorUpdateListener", "androidx/core/view/ViewPropertyAnimatorUpdateListener"),
      Map.entry("android/support/v4/view/WindowInsetsCompat", "androidx/core/view/WindowInsetsCompat"),
      Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
      Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
      Map.entry("android/support/v4/view/animation/LinearOutSlowInInterpolator", "androidx/interpolator/view/animation/LinearOutSlowInInterpolator"),
      Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
      Map.entry("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
      Map.entry("android/support/v7/widget/PopupMenu", "androidx/appcompat/widget/PopupMenu"),
      Map.entry("android/support/v7/content/res/AppCompatResources", "androidx/appcompat/content/res/AppCompatResources"),
      Map.entry("android/support/v4/widget/CursorAdapter", "androidx/cursoradapter/widget/CursorAdapter"));

  /**
   * Stops at characters outside the class, such as '$' or ';'. So
   * "android/support/design/widget/Snackbar$Callback" maps the outer name and keeps "$Callback",
   * and "Landroid/support/v4/view/ViewCompat;" keeps its L and ;.
   */
  static final Pattern SUPPORT_CLASS = Pattern.compile("android/support/[A-Za-z0-9_/]+");

  /** The class file with the support-library class names of its constant pool mapped to AndroidX. */
  static byte[] toAndroidX(byte[] cls) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
    ByteArrayOutputStream buf = new ByteArrayOutputStream(cls.length + 256);
    DataOutputStream out = new DataOutputStream(buf);
    // The 4-byte magic and the two 2-byte version fields are copied as one long.
    out.writeLong(in.readLong()); // magic and version
    // The constant pool count is one more than its number of slots, which is why the index starts
    // at 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // Only Utf8 constants (tag 1) are rewritten; class names, descriptors and signatures are
        // all stored there. readUTF and writeUTF use the same modified UTF-8 and 2-byte length
        // prefix as class files, so a changed length is re-encoded.
        case 1 -> {
          String v = in.readUTF();
          Matcher m = SUPPORT_CLASS.matcher(v);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(ANDROIDX.getOrDefault(m.group(), m.group())));
          m.appendTail(sb);
          changed |= !sb.toString().equals(v);
          out.writeUTF(sb.toString());
        }
        // These constant kinds hold a single 2-byte index.
        case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
        // A method handle is a 1-byte kind followed by a 2-byte index.
        case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
        // Each of these constant kinds has a 4-byte body: an int, a float, or two 2-byte indexes.
        case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
        // A long or double constant takes two pool slots, so the index skips one.
        case 5, 6 -> { out.writeLong(in.readLong()); i++; }
        default -> { return cls; } // a constant this reader does not know: leave the class as it is
      }
    }
    // An unchanged class returns the original array, without using the copy.
    if (!changed) return cls;
    // Nothing after the pool refers to constants except by index, and indexes do not change, so
    // the rest of the file is copied byte for byte.
    out.write(in.readAllBytes());
    return buf.toByteArray();
  }

  // ------------------------------------------------------------------------------ framework
  static void loadFrameworkPublic(String aapt, Path framework) throws Exception {
    if (!Files.isRegularFile(framework))
      throw new IllegalStateException(framework + " is missing: apt-get install -y aapt android-framework-res");
    Process p;
    try {
      // Lists every resource in the framework file; an entry's "spec resource" line carries the
      // flags that mark it public.
      p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + aapt + ": apt-get install -y aapt android-framework-res", e);
    }
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([^/]+)/([^:]+): flags=0x([0-9a-f]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        // Only entries with the public bit 0x40000000 in their spec flags are kept. For example, a
        // matching line naming "android:attr/foo" with that bit set adds "attr/foo".
        if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0)
          fwPublic.add(m.group(1) + "/" + m.group(2));
      }
    }
    // The run stops if aapt fails, or if not a single public entry was found.
    if (p.waitFor() != 0 || fwPublic.isEmpty()) throw new IllegalStateException("aapt dump failed");
  }

  /** true if every android: reference in s exists publicly in the API-29 framework */
  static boolean fwOk(String s) {
    if (s == null || !s.contains("android:")) return true;
    Matcher m = FW_REF.matcher(s);
    while (m.find()) {
      // A reference without a type counts as attr when it begins with ?. One that begins with @
      // and has no type is skipped, as it cannot be checked.
      String type = m.group(2) != null ? m.group(2) : (m.group(1).equals("?") ? "attr" : null);
      if (type == null) continue;
      if (type.equals("+id")) continue;
      // For example, "@android:color/system_accent1_600" fails here when API 29 lacks that public
      // color.
      if (!fwPublic.contains(type + "/" + m.group(3))) return false;
    }
    return true;
  }

  static final Map<String, String> FW_STANDIN = Map.of(
      "color", "#FF808080", "dimen", "0dp", "integer", "0", "bool", "false",
      "drawable", "@android:color/transparent", "string", "");

  /**
   * Rewrites s so that it references only public API-29 framework resources: an unknown
   * @android:color|dimen|integer|bool|drawable|string reference (e.g. the API-31 system palette
   * @android:color/system_accent1_600) becomes a literal stand-in, so that the resource that holds
   * it keeps existing. Returns null if some other unknown reference remains (?android:attr/x,
   * @android:style/x, ...): the caller then drops the item or attribute.
   */
  static String fwFix(Path f, String s) {
    // Strings that are fine are returned as the same object.
    if (s == null || !s.contains("android:") || fwOk(s)) return s;
    Matcher m = FW_REF.matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      String type = m.group(2) != null ? m.group(2) : (m.group(1).equals("?") ? "attr" : null);
      String rep = m.group();
      // Known references keep their text unchanged through appendReplacement.
      if (type != null && !type.equals("+id") && !fwPublic.contains(type + "/" + m.group(3))) {
        // Only @ references of a type listed in FW_STANDIN can be replaced; for example, an
        // unknown "@android:dimen/x" becomes "0dp". An unknown ?android:attr reference makes the
        // whole value null.
        if (m.group(1).equals("@") && FW_STANDIN.containsKey(type)) {
          rep = FW_STANDIN.get(type);
          drop(f, "stand-in " + rep + " for " + m.group());
        } else return null;
      }
      m.appendReplacement(b, Matcher.quoteReplacement(rep));
    }
    m.appendTail(b);
    return b.toString();
  }

  /**
   * Adds to the count and records the file and what was changed or removed.
   */
  static void drop(Path f, String what) {
    dropped++;
    droppedSamples.add(f + ": " + what);
  }

  // ---------------------------------------------------------------------------------- fixing
  static void collectMacros(Path res) throws Exception {
    try (Stream<Path> s = Files.list(res)) {
      // Only top-level folders whose names start with "values" (values, values-v31, ...) are
      // searched.
      for (Path d : s.filter(x -> x.getFileName().toString().startsWith("values")).toList())
        try (Stream<Path> fs = Files.list(d)) {
          for (Path f : fs.filter(x -> x.toString().endsWith(".xml")).toList()) {
            String txt = Files.readString(f);
            // A plain text check avoids parsing files that have no macros.
            if (!txt.contains("<macro")) continue;
            NodeList l = parse(f).getDocumentElement().getElementsByTagName("macro");
            for (int i = 0; i < l.getLength(); i++) {
              Element e = (Element) l.item(i);
              // A macro with the same name seen later replaces the earlier one.
              macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
          }
        }
    }
  }

  static String expandMacros(String s) {
    // Runs at most 10 passes. A macro may refer to another: with a = "@macro/b" and b =
    // "@dimen/x", pass 1 turns "@macro/a" into "@macro/b" and pass 2 into "@dimen/x". An unknown
    // macro stays as it is, and the cap ends the loop even though it still contains "@macro/".
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder b = new StringBuilder();
      while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      m.appendTail(b);
      s = b.toString();
    }
    return s;
  }

  static void copyFixed(Path src, Path dst) throws Exception {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).toList()) {
        Path rel = src.relativize(f);
        Path out = dst.resolve(rel.toString());
        Files.createDirectories(out.getParent());
        // This is the first path segment, the resource type folder, e.g. "layout" or "values-v21".
        String dir = rel.getName(0).toString();
        // raw files are copied untouched; they are not resource XML.
        if (f.toString().endsWith(".xml") && !dir.startsWith("raw")) {
          Document d = parse(f);
          boolean changed = dir.startsWith("values") ? fixValues(d, f) : fixXml(d.getDocumentElement(), f);
          // Only files the fixers changed are written again through the transformer; all others
          // are copied byte for byte.
          if (changed) { write(d, out); continue; }
        }
        Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static boolean fixValues(Document d, Path f) {
    boolean changed = false;
    Element root = d.getDocumentElement();
    // children() returns a separate list, so elements can be removed or replaced while this loop
    // runs.
    for (Element e : children(root)) {
      String tag = e.getTagName();
      // Macros were already collected and are expanded where used, so their definitions are
      // removed.
      if (tag.equals("macro")) { root.removeChild(e); changed = true; continue; }
      if (tag.equals("id")) { // aapt2 shorthand -> <item type="id" name="..."/>
        Element item = d.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        root.replaceChild(item, e);
        changed = true;
        continue;
      }
      // For example, <dimen name="x">50%</dimen> becomes <item type="dimen" format="fraction"
      // name="x">50%</item>.
      if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
        // aapt: "Fraction types not allowed" in <dimen>; the framework's own way is an <item>
        Element item = d.createElement("item");
        item.setAttribute("type", "dimen");
        item.setAttribute("format", "fraction");
        item.setAttribute("name", e.getAttribute("name"));
        item.setTextContent(e.getTextContent().trim());
        root.replaceChild(item, e);
        changed = true;
        continue;
      }
      if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Element a : children(e)) {
          String name = a.getAttribute("name");
          // The first occurrence of an attr name is kept and any later duplicate is removed.
          if (!seen.add(name)) { e.removeChild(a); changed = true; continue; }
          // substring(8) removes "android:"; a framework attr not public in API 29 is removed from
          // the styleable and recorded.
          if (name.startsWith("android:") && !fwPublic.contains("attr/" + name.substring(8))) {
            e.removeChild(a); drop(f, "styleable " + e.getAttribute("name") + " " + name); changed = true;
            continue;
          }
          if (name.startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
            // aapt2 ignores a format on a framework attr; aapt reads it as a redefinition
            a.removeAttribute("format");
            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
            changed = true;
          }
        }
        continue;
      }
      if (tag.equals("style")) {
        String parent = e.getAttribute("parent");
        // A parent such as "android:Theme.X" is checked as "@android:style/Theme.X". Only the
        // parent attribute is removed when it fails; the style stays.
        if (parent.contains("android:") && !fwOk(parent.startsWith("@") ? parent : "@" + parent.replace("android:", "android:style/"))) {
          e.removeAttribute("parent"); drop(f, "style parent " + parent); changed = true;
        }
        for (Element it : children(e)) {
          String name = it.getAttribute("name");
          String val = it.getTextContent();
          String v2 = expandMacros(val);
          if (!v2.equals(val)) { it.setTextContent(v2); changed = true; }
          // An item that sets an unknown framework attr is removed whatever its value.
          boolean bad = name.startsWith("android:") && !fwPublic.contains("attr/" + name.substring(8));
          String v3 = bad ? null : fwFix(f, v2);
          if (v3 == null) { e.removeChild(it); drop(f, "style " + e.getAttribute("name") + " item " + name + "=" + v2); changed = true; }
          else if (!v3.equals(v2)) { it.setTextContent(v3); changed = true; }
        }
        continue;
      }
      // plain values (color, dimen, string, array, item, attr, ...)
      changed |= expandMacrosIn(e);
      // <attr> declarations are not checked here; any other element with an unknown framework
      // reference is fixed in place or removed.
      if (!tag.equals("attr") && !fwOk(e.getTextContent())) {
        changed = true;
        // When fixText fails, the whole element is removed, so earlier partial edits to its text
        // do not matter.
        if (!fixText(e, f)) { root.removeChild(e); drop(f, tag + " " + e.getAttribute("name")); }
      }
    }
    return changed;
  }

  /** applies fwFix to every text node under n; false if one cannot be fixed */
  static boolean fixText(Node n, Path f) {
    if (n.getNodeType() == Node.TEXT_NODE) {
      // Only text nodes are checked; attribute values of the element are not.
      String v = fwFix(f, n.getNodeValue());
      if (v == null) return false;
      n.setNodeValue(v);
    }
    // Stops at the first text node under n that cannot be fixed.
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (!fixText(c, f)) return false;
    return true;
  }

  static boolean expandMacrosIn(Node n) {
    boolean changed = false;
    if (n.getNodeType() == Node.TEXT_NODE) {
      String v = n.getNodeValue(), v2 = expandMacros(v);
      if (!v.equals(v2)) { n.setNodeValue(v2); changed = true; }
    }
    NodeList l = n.getChildNodes();
    // Every child is visited, so all macro references in the subtree are expanded.
    for (int i = 0; i < l.getLength(); i++) changed |= expandMacrosIn(l.item(i));
    return changed;
  }

  /** layouts, drawables, colors, animators...: drop unknown android: attributes / references */
  static final Set<String> plusIds = new TreeSet<>();

  static boolean fixXml(Element e, Path f) {
    boolean changed = false;
    NamedNodeMap attrs = e.getAttributes();
    // Loops backwards because removing an attribute shifts the indexes of the ones after it in the
    // map.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      String v = a.getValue(), v2 = expandMacros(v);
      // Uses the value before expansion; "@+id/button" adds "button", which ends up in the
      // generated ids.xml.
      if (v.startsWith("@+id/")) plusIds.add(v.substring(5));
      if (!v.equals(v2)) { a.setValue(v2); changed = true; }
      // An android: attribute that API 29 does not publish is removed whatever its value.
      boolean unknownAttr = ANDROID_NS.equals(a.getNamespaceURI())
          && !fwPublic.contains("attr/" + a.getLocalName());
      String v3 = unknownAttr ? null : fwFix(f, v2);
      if (v3 == null) {
        e.removeAttributeNode(a); drop(f, "<" + e.getTagName() + "> " + a.getName() + "=" + v2); changed = true;
      } else if (!v3.equals(v2)) { a.setValue(v3); changed = true; }
    }
    // Recurses into every child element, so the whole layout or drawable tree is fixed.
    for (Element c : children(e)) changed |= fixXml(c, f);
    return changed;
  }

  static List<Element> children(Element e) {
    // Only element children are taken, in document order, as a copy that can be edited while
    // iterating.
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element) l.add((Element) c);
    return l;
  }

  // -------------------------------------------------------------------------------- manifest
  static String mergeManifest(Path appManifest, List<Aar> aars, Path out) throws Exception {
    Document d = parse(appManifest);
    Element root = d.getDocumentElement();
    String pkg = root.getAttribute("package");
    Element app = first(root, "application");
    // An app manifest without <application> gets an empty one, so library components have a
    // parent.
    if (app == null) { app = d.createElementNS(null, "application"); root.appendChild(app); }
    Map<String, Element> byName = new HashMap<>();
    // Keys are "tag:android:name" for the app's own components; these are never replaced, only
    // extended.
    for (Element c : children(app)) byName.put(c.getTagName() + ":" + c.getAttributeNS(ANDROID_NS, "name"), c);
    Set<String> perms = new HashSet<>(); // "tag:name" of <uses-permission> and <permission>
    // Collects every root child whose tag ends with "permission", so a library permission already
    // declared by the app is not added twice.
    for (Element c : children(root))
      if (c.getTagName().endsWith("permission")) perms.add(c.getTagName() + ":" + c.getAttributeNS(ANDROID_NS, "name"));
    for (Aar a : aars) {
      Document ld = parse(a.dir().resolve("AndroidManifest.xml"));
      Element lr = ld.getDocumentElement();
      for (Element c : children(lr)) {
        if (!c.getTagName().equals("uses-permission") && !c.getTagName().equals("permission")) continue;
        // ${applicationId} is replaced before the duplicate check, so a library permission built
        // from it matches the app's own permission with the same name.
        String name = c.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", pkg);
        // New permissions go before <application>, next to the app's own permission entries.
        if (perms.add(c.getTagName() + ":" + name)) root.insertBefore(importClean(d, c, pkg), app);
      }
      Element la = first(lr, "application");
      if (la == null) continue;
      for (Element c : children(la)) {
        // Components marked tools:node="remove" in a library are not merged.
        if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) continue;
        String key = c.getTagName() + ":" + c.getAttributeNS(ANDROID_NS, "name");
        Element existing = byName.get(key);
        // A component new to the manifest is added; when several AARs declare it, the first AAR by
        // name supplies its attributes.
        if (existing == null) {
          Element imp = importClean(d, c, pkg);
          app.appendChild(imp);
          byName.put(key, imp);
        } else { // e.g. androidx.startup.InitializationProvider: merge the <meta-data> children
          Set<String> have = new HashSet<>();
          for (Element m : children(existing)) have.add(m.getTagName() + ":" + m.getAttributeNS(ANDROID_NS, "name"));
          // For a component that already exists, only child elements whose tag and name are new
          // are added; those marked for removal are skipped.
          for (Element m : children(c))
            if (!"remove".equals(m.getAttributeNS(TOOLS_NS, "node"))
                && have.add(m.getTagName() + ":" + m.getAttributeNS(ANDROID_NS, "name")))
              existing.appendChild(importClean(d, m, pkg));
        }
      }
    }
    write(d, out);
    return pkg;
  }

  static Element importClean(Document d, Element e, String pkg) {
    // A deep import, so the imported element belongs to the app document together with its
    // children.
    Element c = (Element) d.importNode(e, true);
    clean(c, pkg);
    return c;
  }

  static void clean(Element e, String pkg) {
    NamedNodeMap attrs = e.getAttributes();
    // Loops backwards, as attributes are removed while iterating.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      // Removes tools: attributes and the xmlns:tools declaration, so the merged manifest refers
      // to no tools namespace.
      if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:tools"))) {
        e.removeAttributeNode(a);
        continue;
      }
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", pkg));
      // Framework attributes unknown to API 29 are removed from imported elements, as aapt would
      // reject them.
      if (ANDROID_NS.equals(a.getNamespaceURI()) && !fwPublic.contains("attr/" + a.getLocalName()))
        e.removeAttributeNode(a);
    }
    for (Element c : children(e)) clean(c, pkg);
  }

  static Element first(Element e, String tag) {
    // Returns the first direct child element with this tag, or null.
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  // ----------------------------------------------------------------------------- R classes
  static class Symbols {
    /**
     * Values are kept as the text found in R.txt (hex or decimal), in file order.
     */
    final Map<String, String> ints = new LinkedHashMap<>();             // "type name" -> value
    final Map<String, List<String>> arrays = new LinkedHashMap<>();     // styleable -> ids
    /**
     * The index maps each styleable field, e.g. Foo_bar, to its position in that styleable's
     * array.
     */
    final Map<String, Map<String, Integer>> index = new LinkedHashMap<>(); // styleable -> field -> idx

    /** R.txt as written by aapt/AGP: each "int[] styleable X" line is followed by its index fields */
    static Symbols read(Path f) throws IOException {
      Symbols s = new Symbols();
      String current = null;
      for (String l : Files.readAllLines(f)) {
        // The limit of 4 keeps an array body whole. "int attr foo 0x7f010000" gives four parts;
        // "int[] styleable Foo { 0x7f010000, 0x7f010001 }" gives p[3] = "{ 0x7f010000, 0x7f010001
        // }".
        String[] p = l.trim().split("\\s+", 4);
        // Lines with fewer than four tokens, such as blank lines, are ignored.
        if (p.length < 4) continue;
        if (p[0].equals("int[]")) {
          // The braces and spaces are removed and the ids split on commas; "{ }" gives an empty
          // list.
          String body = p[3].replaceAll("[{}\\s]", "");
          current = p[2];
          s.arrays.put(current, body.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(body.split(","))));
          s.index.put(current, new LinkedHashMap<>());
        } else if (p[1].equals("styleable")) {
          // Index lines must come right after their array and start with its name plus "_";
          // otherwise reading stops with an exception.
          if (current == null || !p[2].startsWith(current + "_"))
            throw new IllegalStateException(f + ": styleable field out of order: " + l);
          // Integer.decode accepts both "0" and hex forms.
          s.index.get(current).put(p[2], Integer.decode(p[3]));
        } else {
          s.ints.put(p[1] + " " + p[2], p[3]);
        }
      }
      return s;
    }
  }

  /**
   * Each library symbol that R.txt lacks is listed as package.R.type.name and written to
   * missing-symbols.txt.
   */
  static final List<String> missingSymbols = new ArrayList<>();

  static int writeLibraryR(String pkg, List<Path> rtxts, Symbols app, Path gen) throws IOException {
    int missing = 0;
    // TreeMap and TreeSet sort types and field lines, so AARs that share a package and list the
    // same symbol with the same value yield one line.
    Map<String, Set<String>> fields = new TreeMap<>();          // type -> field lines
    Map<String, String> styleableLines = new TreeMap<>();
    for (Path rt : rtxts) {
      Symbols lib = Symbols.read(rt);
      for (String k : lib.ints.keySet()) {
        String[] tn = k.split(" ");
        String v = app.ints.get(k);
        // A symbol not in the app's R.txt gets 0, so the class still compiles; it is counted and
        // listed.
        if (v == null) { v = "0"; missing++; missingSymbols.add(pkg + ".R." + tn[0] + "." + tn[1]); }
        fields.computeIfAbsent(tn[0], x -> new TreeSet<>())
            .add("    public static int " + tn[1] + " = " + v + ";");
      }
      for (var e : lib.arrays.entrySet()) {
        String st = e.getKey();
        List<String> libIds = e.getValue();
        List<String[]> attrs = new ArrayList<>(); // {fieldName, attrName, id}
        for (var ix : lib.index.get(st).entrySet()) {
          // The attr name is the field name minus "<styleable>_", e.g. ColorStateListItem_alpha
          // gives alpha.
          String attr = ix.getKey().substring(st.length() + 1);
          // The library's own id at this index decides how the attr is resolved.
          String libId = libIds.get(ix.getValue());
          String id;
          // A top byte of 0x01 means a framework attr, e.g. 0x01010000 >>> 24 = 0x01, and the id
          // is kept. An id such as 0x7f030027 (top byte 0x7f) is instead looked up as "attr alpha"
          // in the app's R.txt.
          if ((Long.decode(libId) >>> 24) == 0x01) id = libId; // framework attr: absolute id
          else {
            id = app.ints.get("attr " + attr);
            if (id == null) { id = "0"; missing++; missingSymbols.add(pkg + ".R.attr." + attr + " (in styleable " + st + ")"); }
          }
          attrs.add(new String[] {ix.getKey(), attr, id});
        }
        // Sorted by the final id, with ties such as several missing attrs at 0 broken by attr
        // name. For example, ids {0x7f030027, 0x01010000} become {0x01010000, 0x7f030027}.
        attrs.sort(Comparator.comparingLong((String[] x) -> Long.decode(x[2])).thenComparing(x -> x[1]));
        StringBuilder b = new StringBuilder("    public static int[] " + st + " = { ");
        for (int i = 0; i < attrs.size(); i++) b.append(i > 0 ? ", " : "").append(attrs.get(i)[2]);
        b.append(" };\n");
        // Index fields are renumbered from the sorted order, so each index again points at its
        // attr in the new array.
        for (int i = 0; i < attrs.size(); i++)
          b.append("    public static int ").append(attrs.get(i)[0]).append(" = ").append(i).append(";\n");
        // If two R.txt files of one package define the same styleable, the later file's version is
        // kept.
        styleableLines.put(st, b.toString());
      }
    }
    StringBuilder src = new StringBuilder("/* generated by AndroidRes.java from the AAR's R.txt */\n");
    // Types are emitted in sorted order, each as a nested class with a private constructor.
    src.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (var e : fields.entrySet()) {
      src.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
          .append(e.getKey()).append("() {}\n");
      for (String l : e.getValue()) src.append(l).append('\n');
      src.append("  }\n");
    }
    // A styleable class is emitted only when at least one styleable exists.
    if (!styleableLines.isEmpty()) {
      src.append("  public static final class styleable {\n    private styleable() {}\n");
      styleableLines.values().forEach(src::append);
      src.append("  }\n");
    }
    src.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, src);
    return missing;
  }

  // ---------------------------------------------------------------------------------- util
  static DocumentBuilder db;

  static Document parse(Path f) throws Exception {
    // A single namespace-aware builder is created on first use and reused. Namespace awareness is
    // what lets getNamespaceURI and getAttributeNS resolve android: and tools:.
    if (db == null) {
      DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
      fac.setNamespaceAware(true);
      db = fac.newDocumentBuilder();
    }
    // The path is passed as the system id, so parse errors name the file.
    try (InputStream in = Files.newInputStream(f)) { return db.parse(in, f.toString()); }
  }

  static Transformer tf;

  static void write(Document d, Path out) throws Exception {
    // A single transformer is created on first use; it writes UTF-8.
    if (tf == null) {
      tf = TransformerFactory.newInstance().newTransformer();
      tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    }
    // Creates the parent folders, so callers can write to paths that do not exist yet.
    Files.createDirectories(out.getParent());
    try (OutputStream o = Files.newOutputStream(out)) { tf.transform(new DOMSource(d), new StreamResult(o)); }
  }

  static void deleteTree(Path p) throws IOException {
    // Returns quietly when nothing exists at p.
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order lists children before their parents, so each directory is empty when it is
      // deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
    }
  }

  static void copyTree(Path src, Path dst, boolean overwrite) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).toList()) {
        Path o = dst.resolve(src.relativize(f).toString());
        Files.createDirectories(o.getParent());
        // With overwrite false, a file that already exists is kept, so the first copy wins; with
        // true, the last copy wins.
        if (overwrite || !Files.exists(o)) Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
