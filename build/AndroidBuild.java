// Single-file Java program, run by exec-maven-plugin as `java build/AndroidBuild.java key=value ...` (JDK 11+).
// 1) unpacks every AAR listed in aarList (from dependency:build-classpath, declaration order = overlay order):
//    classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes); res/ -> a copy that is
//    sanitized for aapt v1 + API 29 framework-res (aapt2-only <id>/<macro>/fraction <dimen>, duplicate or API>29
//    android: attrs, forward @id refs, -v30+ folders dropped); assets merged; R.txt kept.
// 2) merges the AAR manifests' <application> children and permissions into the app manifest (small merger below).
// 3) runs Debian's aapt v1: app R.java (-J), resources .ap_ (-F, contains the compiled manifest), R.txt.
//    Library R classes are generated from each AAR's R.txt with the merged ids (rMode=rtxt, default);
//    rMode=extra uses aapt --extra-packages instead (huge, and misses the lStar alias: not recommended).
// 4) writes com/android/tools/test_config.properties (Robolectric binary-resources mode) into testClasses.
// Reports: target/android-build/{aapt-command.txt,aapt.log,sanitize-report.txt,missing-symbols.txt}.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Everything runs as one static pass from main, and the static fields are shared by main, sanitize
 * and the manifest step; hits and macros are never cleared, so they hold state for a single run.
 */
public class AndroidBuild {
  /**
   * Every key=value argument; a repeated key replaces the earlier value, and absent keys fall back
   * to the defaults in main.
   */
  static Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Names of the android: attributes the framework apk defines, without the prefix; frameworkAttrs
   * fills it before any sanitize or merge step reads it.
   */
  static Set<String> fwAttrs;
  /**
   * Highest -vNN resource folder that is kept (option maxResSdk, default 29).
   */
  static int maxResSdk;
  /**
   * Number of resource files whose text sanitize changed.
   */
  static int sanitized;

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // Each argument is split at its first '=', so a=b=c gives key a and value b=c; an argument
    // without '=' makes substring throw and ends the build.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path base = Paths.get(opt.getOrDefault("basedir", "."));
    // 0) stage the sources that compile: a copy of stageFrom without the files listed in exclude (paths relative to it)
    if (opt.containsKey("stageFrom")) {
      Path from = base.resolve(opt.get("stageFrom")), to = base.resolve(opt.get("stageTo"));
      // Paths are whitespace-separated and relative to stageFrom; with no exclude option the set
      // holds only the empty string, which is dropped after the copy.
      Set<String> excluded = new HashSet<>(Arrays.asList(opt.getOrDefault("exclude", "").trim().split("\\s+")));
      // The target is wiped first because Files.copy refuses to overwrite, and a file excluded
      // since the last run must not linger.
      deleteRecursively(to);
      try (Stream<Path> files = Files.walk(from)) {
        for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = from.relativize(f).toString().replace(File.separatorChar, '/');
          // remove both tests the entry and consumes it, so whatever is left afterwards names a
          // file that never turned up.
          if (!excluded.remove(rel)) { Files.createDirectories(to.resolve(rel).getParent()); Files.copy(f, to.resolve(rel)); }
        }
      }
      // The empty string comes from splitting an empty or blank exclude value and is not a real
      // path.
      excluded.remove("");
      for (String e : excluded) System.out.println("[AndroidBuild] exclusion list names a missing file: " + e);
    }
    Path out = base.resolve(opt.getOrDefault("out", "target/android-build"));
    Path classes = base.resolve(opt.getOrDefault("classes", "target/classes"));
    Path rDir = base.resolve(opt.getOrDefault("rdir", "target/generated-sources/r"));
    Path testClasses = base.resolve(opt.getOrDefault("testClasses", "target/test-classes"));
    Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
    Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String fw = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    maxResSdk = Integer.parseInt(opt.getOrDefault("maxResSdk", "29"));
    List<Path> aars = new ArrayList<>();
    // The list file must exist; it is split on the platform path separator and only .aar entries
    // are kept, in listed order, which later becomes the -S order for aapt.
    String list = new String(Files.readAllBytes(base.resolve(opt.getOrDefault("aarList", "target/aar-list.txt"))), StandardCharsets.UTF_8).trim();
    if (!list.isEmpty()) for (String s : list.split(File.pathSeparator)) if (s.trim().endsWith(".aar")) aars.add(Paths.get(s.trim()));
    // AARs that are not in mainAarList (test-scoped ones, e.g. androidx.test:monitor) get their classes in testClasses
    Set<Path> mainAars = null;
    // Without mainAarList every AAR counts as main; with it, membership is Path equality, so both
    // lists must spell each path the same way.
    if (opt.containsKey("mainAarList")) {
      mainAars = new HashSet<>();
      String ml = new String(Files.readAllBytes(base.resolve(opt.get("mainAarList"))), StandardCharsets.UTF_8).trim();
      if (!ml.isEmpty()) for (String s : ml.split(File.pathSeparator)) mainAars.add(Paths.get(s.trim()));
    }

    // Both outputs are rebuilt from nothing each run; classes and testClasses are not wiped, which
    // is why classOwner below tracks what this run wrote.
    deleteRecursively(out); deleteRecursively(rDir);
    Files.createDirectories(out); Files.createDirectories(classes); Files.createDirectories(rDir);
    // Must run before unpacking, since the sanitize pass and the manifest merger both read
    // fwAttrs.
    fwAttrs = frameworkAttrs(aapt, fw, out);

    // ---- unpack AARs
    List<String> packages = new ArrayList<>();
    List<Path> libManifests = new ArrayList<>();
    Map<String, List<Path>> rTxtByPackage = new LinkedHashMap<>();
    List<Path> resDirs = new ArrayList<>();
    Path assets = out.resolve("assets"); Files.createDirectories(assets);
    // App assets go in first; AAR assets only fill names the app lacks, and between AARs a later
    // one overwrites an earlier one.
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
    // Maps an entry name to the AAR that last wrote it in this run; it drives duplicate-class
    // counting and service-file appending.
    Map<String, String> classOwner = new HashMap<>();
    int dup = 0, nClasses = 0;
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // The unpacked manifest, res and R.txt of this AAR go under out/aar/ plus the file name
      // without .aar.
      Path dir = out.resolve("aar").resolve(name);
      Path classDir = (mainAars == null || mainAars.contains(aar)) ? classes : testClasses;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml")) {
            String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            // Takes the first package="..." in the raw text; a manifest without one is still saved
            // and merged, but adds no package and no R.txt mapping.
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            if (pm.find()) {
              if (!packages.contains(pm.group(1))) packages.add(pm.group(1));
              // Several AARs may share a package; their R.txt paths collect in one list and become
              // one R class. The path is registered before the R.txt entry itself is written later
              // in this loop.
              if (z.getEntry("R.txt") != null) rTxtByPackage.computeIfAbsent(pm.group(1), k -> new ArrayList<>()).add(dir.resolve("R.txt"));
            }
            write(dir.resolve(n), m.getBytes(StandardCharsets.UTF_8));
            libManifests.add(dir.resolve(n));
          } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            // The inner jar is read straight from the AAR entry stream, with no temporary file.
            try (ZipInputStream jin = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = jin.getNextEntry()) != null; ) {
                String jn = je.getName();
                // Jar manifests, module descriptors and signature files are skipped, so they do
                // not land among the merged classes.
                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.endsWith("module-info.class")
                    || jn.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;
                byte[] b = jin.readAllBytes();
                Path target = classDir.resolve(jn);
                // A service file is appended to only if this run already wrote it (it is in
                // classOwner); one left from an earlier run is overwritten instead. The leading
                // newline keeps the previous file's last line from running into the new first
                // line.
                if (jn.startsWith("META-INF/services/") && Files.exists(target) && classOwner.containsKey(jn)) {
                  Files.write(target, ("\n" + new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                  continue;
                }
                // Every class entry is counted; a class already written by a different AAR counts
                // as a duplicate, and the later AAR's copy wins because write overwrites. Only the
                // first ten duplicates are printed.
                if (jn.endsWith(".class")) {
                  nClasses++;
                  String prev = classOwner.put(jn, name);
                  if (prev != null && !prev.equals(name)) { dup++; if (dup <= 10) System.out.println("[android-build] duplicate class " + jn + " in " + prev + " and " + name); }
                } else classOwner.put(jn, name);
                write(target, b);
              }
            }
          } else if (n.startsWith("res/")) {
            String[] parts = n.split("/");
            // Files lying directly under res/ have no resource folder and are skipped.
            if (parts.length < 3) continue;
            // With sanitize on, a folder such as values-v31 (31 > 29) is dropped file by file, and
            // each file adds one to dropped-folder:values-v31 in the report.
            if (!"false".equals(opt.get("sanitize")) && tooNew(parts[1])) { currentAar = name; hit("dropped-folder:" + parts[1], 1); continue; }
            write(dir.resolve(n), z.getInputStream(e).readAllBytes());
          } else if (n.startsWith("assets/")) {
            // Cutting 7 characters strips the assets/ prefix; a file the app already ships stays
            // the app's.
            if (!Files.isRegularFile(appAssets.resolve(n.substring(7))))
              write(assets.resolve(n.substring(7)), z.getInputStream(e).readAllBytes());
          } else if (n.equals("R.txt")) {
            write(dir.resolve(n), z.getInputStream(e).readAllBytes());
          }
        }
      }
      // Only AARs that kept at least one resource file get an -S directory.
      if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
    }

    // ---- sanitize AAR resources for aapt v1 (pass 1: collect aapt2 <macro>s, pass 2: rewrite)
    for (Path r : resDirs) forEachXml(r, (folder, f) -> {
      String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      if (folder.startsWith("values")) { Matcher m = MACRO.matcher(s); while (m.find()) macros.put(m.group(1), m.group(2).trim()); }
    });
    boolean doSanitize = !"false".equals(opt.get("sanitize"));
    // currentAar is the AAR directory name, the same key the dropped-folder hits used, so one
    // AAR's report lines group together.
    if (doSanitize) for (Path r : resDirs) { currentAar = r.getParent().getFileName().toString(); forEachXml(r, (folder, f) -> {
      String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      String t = sanitize(folder, s);
      // Only changed files are rewritten and counted.
      if (!t.equals(s)) { sanitized++; Files.write(f, t.getBytes(StandardCharsets.UTF_8)); }
    }); }
    StringBuilder rep = new StringBuilder();
    // One line per AAR in name order, with its rule counts printed as a sorted map, for example
    // name: {id-tag=2, macro=3}.
    for (Map.Entry<String, TreeMap<String, Integer>> h : hits.entrySet()) rep.append(h.getKey()).append(": ").append(h.getValue()).append('\n');
    write(out.resolve("sanitize-report.txt"), rep.toString().getBytes(StandardCharsets.UTF_8));

    // ---- manifest: the app's, plus <application> children and permissions of every AAR manifest
    String man = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(man);
    // The package option overrides the manifest; if neither supplies one, the build stops.
    String appPackage = opt.getOrDefault("package", pm.find() ? pm.group(1) : null);
    if (appPackage == null) throw new IllegalStateException("no package");
    Path mergedManifest = out.resolve("AndroidManifest.xml");
    // mergeManifests=false passes no libraries, so only the app manifest is cleaned.
    String merged = ManifestMerger.merge(man, "false".equals(opt.get("mergeManifests")) ? List.of() : libManifests, appPackage, fwAttrs);
    write(mergedManifest, merged.getBytes(StandardCharsets.UTF_8));
    // The app's own package gets its R from -J, so it is taken out of the library package list.
    packages.remove(appPackage);
    // packages of the app's own code that use the app's resources under their own R (full copies, via --extra-packages)
    for (String x : opt.getOrDefault("extraPackages", "").split(":")) if (!x.isEmpty() && !packages.contains(x)) packages.add(x);

    // ---- aapt
    Path apk = out.resolve("resources.ap_");
    // -m puts R.java under package folders inside -J, and --output-text-symbols writes the merged
    // R.txt into out, which writeLibraryRs reads afterwards.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", mergedManifest.toString(), "-I", fw, "-m", "-J", rDir.toString(), "-F", apk.toString(),
        "--output-text-symbols", out.toString()));
    if (opt.containsKey("minSdk")) { cmd.add("--min-sdk-version"); cmd.add(opt.get("minSdk")); }
    // App res comes first: aapt gives the first matching -S directory precedence, so app resources
    // override AAR ones, and --auto-add-overlay lets later directories add resources the earlier
    // ones lack.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // -A is passed only when the merged assets folder has something in it.
    if (Files.list(assets).findAny().isPresent()) { cmd.add("-A"); cmd.add(assets.toString()); }
    // rMode=extra: aapt writes a full R.java for every library package (big: ~2 MB each);
    // rMode=rtxt (default): aapt writes only the app's R, library R classes are generated below from each AAR's R.txt
    boolean extra = "extra".equals(opt.getOrDefault("rMode", "rtxt"));
    // In rtxt mode only packages without an R.txt fall back to aapt; for example, packages [a, b]
    // with an R.txt only for a give --extra-packages b.
    List<String> extraPkgs = extra ? packages : packages.stream().filter(k -> !rTxtByPackage.containsKey(k)).collect(Collectors.toList());
    if (!extraPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPkgs)); }
    write(out.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
    long ta = System.currentTimeMillis();
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so aapt cannot block on a full pipe; redirectErrorStream
    // folds stderr into the same stream.
    String aaptOut = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    write(out.resolve("aapt.log"), aaptOut.getBytes(StandardCharsets.UTF_8));
    if (rc != 0) {
      // Shows at most 40 lines containing error in any letter case; the full text is in aapt.log.
      System.out.println(aaptOut.lines().filter(l -> l.toLowerCase().contains("error")).limit(40).collect(Collectors.joining("\n")));
      throw new IllegalStateException("aapt failed (rc=" + rc + "), see " + out.resolve("aapt.log"));
    }
    long taEnd = System.currentTimeMillis();
    int missing = 0;
    // Needs the R.txt that aapt has just written, so it must come after the aapt run.
    if (!extra) missing = writeLibraryRs(out.resolve("R.txt"), rTxtByPackage, rDir);

    // ---- Robolectric binary-resources config
    Properties tc = new Properties();
    // Absolute paths let tests resolve them whatever their working directory.
    tc.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
    tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    tc.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    tc.setProperty("android_custom_package", appPackage);
    Path tcFile = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tcFile.getParent());
    try (OutputStream os = Files.newOutputStream(tcFile)) { tc.store(os, "generated by build/AndroidBuild.java"); }
    // The package count adds one for the app package removed from the list earlier.
    System.out.printf("[android-build] %d AARs (%d classes, %d duplicates), %d packages, %d res sanitizations, aapt %d ms, %d library R symbols without a resource, total %d ms%n",
        aars.size(), nClasses, dup, packages.size() + 1, sanitized, taEnd - ta, missing, System.currentTimeMillis() - t0);
  }

  // Library R classes: only the symbols the AAR's R.txt lists, with the ids of the app's merged table (as AGP does).
  static int writeLibraryRs(Path appRTxt, Map<String, List<Path>> byPkg, Path rDir) throws IOException {
    // Each R.txt line reads javaType type name value, for example int id title 0x7f0a0012; the
    // split limit of 4 keeps an array value such as { 0x7f04, 0x7f05 } whole.
    Map<String, String[]> app = new HashMap<>(); // "type name" -> {javaType, value}
    for (String l : Files.readAllLines(appRTxt)) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) app.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
    }
    int missing = 0;
    StringBuilder miss = new StringBuilder();
    for (Map.Entry<String, List<Path>> e : byPkg.entrySet()) {
      TreeMap<String, TreeMap<String, String[]>> types = new TreeMap<>();
      // All R.txt files of one package feed one sorted map, so a symbol listed twice is written
      // once.
      for (Path rt : e.getValue()) for (String l : Files.readAllLines(rt)) {
        String[] f = l.split(" ", 4);
        // Blank or short lines are skipped.
        if (f.length < 3) continue;
        String[] v = app.get(f[1] + " " + f[2]);
        if (v == null && f[1].equals("styleable") && f[0].equals("int") && f[2].contains("_android_")) {
          // styleable index of an android: attr that API 29 lacks (e.g. ColorStateListItem_android_lStar):
          // alias it to the library's own attr of the same name (ColorStateListItem_lStar), which the code falls back to
          v = app.get("styleable " + f[2].replace("_android_", "_"));
        }
        // Every miss is logged and counted, even when a placeholder is written for it afterwards.
        if (v == null) {
          missing++; miss.append(e.getKey()).append(": ").append(l).append('\n');
          if (f[1].equals("styleable") && f[0].equals("int")) continue;     // an index: leave it out (NoSuchFieldError if used)
          if ("false".equals(opt.get("missingAsZero"))) continue;
          // The placeholder follows the library's own javaType: int[] gets an empty array and int
          // gets 0.
          v = f[0].equals("int[]") ? new String[] {"int[]", "{ }"} : new String[] {"int", "0"}; // keep static initializers working
        }
        // javaType and value come from the app table, so the field carries the merged resource id.
        types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], v);
      }
      StringBuilder sb = new StringBuilder("/* generated by AndroidBuild.java from R.txt */\npackage " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
      // Because of the TreeMaps, output is sorted by type and then by name, and is the same from
      // run to run.
      for (Map.Entry<String, TreeMap<String, String[]>> t : types.entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (Map.Entry<String, String[]> f : t.getValue().entrySet()) {
          String[] v = f.getValue();
          // An int[] value is emitted verbatim as its array initializer.
          if (v[0].equals("int[]")) sb.append("    public static final int[] ").append(f.getKey()).append(" = ").append(v[1]).append(";\n");
          else sb.append("    public static final int ").append(f.getKey()).append(" = ").append(v[1]).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      // Package a.b.c is written to rDir/a/b/c/R.java.
      write(rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java"), sb.toString().getBytes(StandardCharsets.UTF_8));
    }
    write(appRTxt.resolveSibling("missing-symbols.txt"), miss.toString().getBytes(StandardCharsets.UTF_8));
    return missing;
  }

  // drop resource folders qualified for an API level above what framework-res knows
  static boolean tooNew(String folder) {
    // drawable-v21 gives 21 and is kept at the default of 29, values-v31 is dropped, and a folder
    // with no -vNN qualifier is always kept.
    Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
    return m.find() && Integer.parseInt(m.group(1)) > maxResSdk;
  }

  /**
   * Matches a dimen whose whole body is a percentage such as 50% or -12.5%p; plain numbers and
   * dimensions with units do not match.
   */
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  /**
   * Matches both the self-closing <id name="x"/> and an empty <id name="x"></id>.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Lazy and DOTALL, so each declare-styleable block is matched on its own across lines, with its
   * opening tag, body and closing tag in groups 1 to 3.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Leading whitespace is part of the match, so a dropped attr also loses its indentation; an attr
   * with enum or flag children is matched through its </attr>.
   */
  static final Pattern ATTR = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  /**
   * Only names made of letters and underscores after android: match.
   */
  static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
  /**
   * Includes the whitespace before the attribute, so removing it leaves no gap.
   */
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"");

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * Maps a macro name to its trimmed body; the first pass in main fills it and sanitize reads it.
   */
  static final Map<String, String> macros = new HashMap<>();
  interface XmlFn { void apply(String folder, Path f) throws IOException; }
  /**
   * Walks res recursively and calls fn for every .xml file with its parent folder name, such as
   * values-night or layout.
   */
  static void forEachXml(Path res, XmlFn fn) throws IOException {
    try (Stream<Path> st = Files.walk(res)) {
      for (Path f : (Iterable<Path>) st::iterator)
        if (Files.isRegularFile(f) && f.toString().endsWith(".xml")) fn.apply(f.getParent().getFileName().toString(), f);
    }
  }

  // rule hits per AAR, written to sanitize-report.txt
  static String currentAar = "";
  /**
   * Maps an AAR name to rule names and their counts, both sorted.
   */
  static final Map<String, TreeMap<String, Integer>> hits = new TreeMap<>();
  /**
   * Zero counts are ignored, so a rule that never matched never appears.
   */
  static void hit(String rule, int n) { if (n > 0) hits.computeIfAbsent(currentAar, k -> new TreeMap<>()).merge(rule, n, Integer::sum); }
  static int count(Pattern p, String s) { int n = 0; Matcher m = p.matcher(s); while (m.find()) n++; return n; }

  static String sanitize(String folder, String s) {
    // aapt2-only <macro>: inline @macro/x references, drop the definitions
    if (s.contains("macro")) {
      hit("macro", count(MACRO, s) + count(MACRO_REF, s));
      s = MACRO.matcher(s).replaceAll("");
      // Up to five rounds let a macro whose body holds another @macro reference resolve; a name
      // with no definition is left as it is.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++)
        s = replace(MACRO_REF, s, m -> macros.getOrDefault(m.group(1), m.group(0)));
    }
    if (folder.startsWith("values")) {
      // aapt2-only <id name=".."/> -> <item type="id" name=".."/>
      hit("id-tag", count(ID_TAG, s));
      s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // aapt2 accepts fractions in <dimen>; aapt v1 only with an explicit format
      hit("dimen-fraction", count(DIMEN_FRACTION, s));
      s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // declare-styleable: drop duplicate attrs, android: attrs unknown to API 29, format= on android: attrs
      s = replace(STYLEABLE, s, m -> {
        Set<String> seen = new HashSet<>();
        String body = replace(ATTR, m.group(2), a -> {
          String n = a.group(1);
          // Within one styleable the first attr of a name wins and later ones are removed.
          if (!seen.add(n)) { hit("styleable-duplicate-attr", 1); return ""; }
          if (n.startsWith("android:")) {
            // substring(8) strips android:; an attribute the framework apk lacks is dropped from
            // the styleable.
            if (!fwAttrs.contains(n.substring(8))) { hit("styleable-android-attr>29:" + n.substring(8), 1); return ""; }
            // Framework attrs keep their entry but lose any format= on it.
            String t = a.group(0).replaceAll("\\s+format=\"[^\"]*\"", "");
            if (!t.equals(a.group(0))) hit("styleable-android-attr-with-format", 1);
            return t;
          }
          return a.group(0);
        });
        return m.group(1) + body + m.group(3);
      });
      // style items for android: attrs unknown to API 29
      s = replace(ITEM_ANDROID, s, m -> { if (fwAttrs.contains(m.group(1))) return m.group(0); hit("style-item-android>29:" + m.group(1), 1); return ""; });
    } else {
      // In layouts, drawables and other XML, android: attributes the framework lacks are removed.
      s = replace(XML_ANDROID_ATTR, s, m -> { if (fwAttrs.contains(m.group(1))) return m.group(0); hit("xml-attr-android>29:" + m.group(1), 1); return ""; });
      // aapt v1 does not allow forward references to ids declared later in the same file
      int before = s.length();
      // Only references that open an attribute value are rewritten.
      String t = s.replace("\"@id/", "\"@+id/");
      // Each rewrite adds one character, so the growth in length is the count: three references
      // make the text 3 characters longer.
      hit("id-forward-ref(@id->@+id)", (t.length() - before));
      s = t;
    }
    return s;
  }

  interface Fn { String apply(Matcher m); }
  /**
   * Applies f to each match and splices in its result; quoteReplacement makes $ and \ in that
   * result literal rather than group references.
   */
  static String replace(Pattern p, String s, Fn f) {
    Matcher m = p.matcher(s); StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(sb); return sb.toString();
  }

  static Set<String> frameworkAttrs(String aapt, String fw, Path out) throws Exception {
    // Runs aapt dump resources on the framework apk and keeps the attr names from spec lines that
    // match sp.
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Set<String> s = new HashSet<>();
    Pattern sp = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z_0-9]+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher m = sp.matcher(l); if (m.find()) s.add(m.group(1)); }
    }
    // All output is consumed before waitFor, so the dump cannot stall on a full pipe.
    p.waitFor();
    // Fewer than 1000 names means the dump did not yield the attr table, so the build stops rather
    // than strip nearly every android: attribute.
    if (s.size() < 1000) throw new IllegalStateException("could not read framework attrs from " + fw);
    return s;
  }

  /**
   * Creates parent folders and overwrites any existing file.
   */
  static void write(Path p, byte[] b) throws IOException { Files.createDirectories(p.getParent()); Files.write(p, b); }
  /**
   * Copies regular files only, keeping their relative paths.
   */
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> st = Files.walk(from)) {
      for (Path f : (Iterable<Path>) st::iterator) if (Files.isRegularFile(f)) write(to.resolve(from.relativize(f).toString()), Files.readAllBytes(f));
    }
  }
  static void deleteRecursively(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order puts children before their parents, so each folder is empty by the time it is
    // deleted; failed deletes are ignored.
    try (Stream<Path> st = Files.walk(p)) { st.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
  }
}

/** A small manifest merger: enough for library components/meta-data/permissions (no markers but tools:node="remove"). */
class ManifestMerger {
  /**
   * Namespace URIs compared through getAttributeNS and getNamespaceURI below.
   */
  static final String A = "http://schemas.android.com/apk/res/android";
  static final String T = "http://schemas.android.com/tools";

  /**
   * Parses namespace-aware so android: and tools: attributes can be read by URI; library manifests
   * are merged in list order, then clean runs over the whole tree and the result is serialized
   * with indentation.
   */
  static String merge(String appXml, List<Path> libs, String appPkg, Set<String> fwAttrs) throws Exception {
    javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    org.w3c.dom.Document doc = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(appXml)));
    org.w3c.dom.Element root = doc.getDocumentElement();
    if (!root.hasAttribute("package")) root.setAttribute("package", appPkg);
    org.w3c.dom.Element app = first(root, "application");
    // A manifest without <application> gets an empty one, so library components have somewhere to
    // go.
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    Set<String> removed = new HashSet<>();
    // App children marked tools:node="remove" are taken out and their keys kept, so a library
    // element with the same key is skipped; only direct children of the root and of <application>
    // are checked.
    for (org.w3c.dom.Element e : children(app)) if ("remove".equals(e.getAttributeNS(T, "node"))) { removed.add(key(e)); app.removeChild(e); }
    for (org.w3c.dom.Element e : children(root)) if ("remove".equals(e.getAttributeNS(T, "node"))) { removed.add(key(e)); root.removeChild(e); }
    // Other top-level library elements are ignored.
    Set<String> topTags = Set.of("uses-permission", "uses-permission-sdk-23", "permission", "uses-feature", "queries");
    for (Path lib : libs) {
      org.w3c.dom.Document ld = f.newDocumentBuilder().parse(lib.toFile());
      org.w3c.dom.Element lr = ld.getDocumentElement();
      String libPkg = lr.getAttribute("package");
      for (org.w3c.dom.Element e : children(lr)) {
        if (!topTags.contains(e.getTagName()) || removed.contains(key(e))) continue;
        if (e.getTagName().equals("queries")) { org.w3c.dom.Element q = first(root, "queries");
          // Library <queries> children are appended to the app's first <queries> without
          // de-duplication; if the app has none, the whole element is inserted before
          // <application>.
          if (q == null) root.insertBefore(doc.importNode(e, true), app); else for (org.w3c.dom.Element c : children(e)) q.appendChild(doc.importNode(c, true));
          continue; }
        // Permissions and features are added once per key and placed before <application>.
        if (find(root, key(e)) == null) root.insertBefore(doc.importNode(e, true), app);
      }
      org.w3c.dom.Element la = first(lr, "application");
      if (la == null) continue;
      for (org.w3c.dom.Element e : children(la)) {
        // Names are made absolute before keying, so .Foo from library a.b and a.b.Foo declared
        // elsewhere meet as the same component.
        qualify(e, libPkg);
        if (removed.contains(key(e))) continue;
        org.w3c.dom.Element have = find(app, key(e));
        if (have == null) { app.appendChild(doc.importNode(e, true)); continue; }
        // A component already present gets the newcomer's intent-filters every time, and its other
        // children only when no child with the same key exists.
        for (org.w3c.dom.Element c : children(e)) {          // same component declared twice: merge its children
          String ck = key(c);
          if (c.getTagName().equals("intent-filter") || find(have, ck) == null) have.appendChild(doc.importNode(c, true));
        }
      }
    }
    // Runs after all imports, so library attributes are cleaned too.
    clean(root, appPkg, fwAttrs);
    javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
    StringWriter w = new StringWriter();
    t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
    return w.toString();
  }

  /**
   * Only component tags are rewritten: with package a.b, both .Foo and Foo become a.b.Foo, while
   * dotted names and names starting with $ are left alone.
   */
  static void qualify(org.w3c.dom.Element e, String pkg) {
    String n = e.getAttributeNS(A, "name");
    if (Set.of("activity", "activity-alias", "service", "receiver", "provider").contains(e.getTagName()) && !n.isEmpty()) {
      if (n.startsWith(".")) e.setAttributeNS(A, "android:name", pkg + n);
      else if (!n.contains(".") && !n.startsWith("$")) e.setAttributeNS(A, "android:name", pkg + "." + n);
    }
  }
  // ${applicationId} placeholders, tools:* attributes, android: attributes that API 29 framework-res lacks
  static void clean(org.w3c.dom.Element e, String appPkg, Set<String> fwAttrs) {
    org.w3c.dom.NamedNodeMap at = e.getAttributes();
    // Walks backwards because removing an attribute shifts the live NamedNodeMap, and a forward
    // loop would skip the next one.
    for (int i = at.getLength() - 1; i >= 0; i--) {
      org.w3c.dom.Attr a = (org.w3c.dom.Attr) at.item(i);
      // Drops tools: attributes and the xmlns:tools declaration itself.
      if (T.equals(a.getNamespaceURI()) || (a.getName().equals("xmlns:tools"))) { e.removeAttributeNode(a); continue; }
      if (A.equals(a.getNamespaceURI()) && !fwAttrs.contains(a.getLocalName())) { e.removeAttributeNode(a); continue; }
      // Every remaining value has ${applicationId} replaced by the app package.
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPkg));
    }
    for (org.w3c.dom.Element c : children(e)) clean(c, appPkg, fwAttrs);
  }
  static String key(org.w3c.dom.Element e) {
    // The key is tag|android:name, for example uses-permission|android.permission.INTERNET; with
    // no name it is the tag, |, the authorities value and then the element's text content.
    String n = e.getAttributeNS(A, "name");
    return e.getTagName() + "|" + (n.isEmpty() ? e.getAttributeNS(A, "authorities") + e.getTextContent() : n);
  }
  static org.w3c.dom.Element find(org.w3c.dom.Element parent, String key) {
    for (org.w3c.dom.Element c : children(parent)) if (key(c).equals(key)) return c;
    return null;
  }
  static org.w3c.dom.Element first(org.w3c.dom.Element parent, String tag) {
    for (org.w3c.dom.Element c : children(parent)) if (c.getTagName().equals(tag)) return c;
    return null;
  }
  /**
   * Returns a snapshot list of direct element children, so callers can remove or append while
   * looping over it.
   */
  static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
    List<org.w3c.dom.Element> l = new ArrayList<>();
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof org.w3c.dom.Element) l.add((org.w3c.dom.Element) n);
    return l;
  }
}
