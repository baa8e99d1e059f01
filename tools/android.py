#!/usr/bin/env python3
"""Build steps that Gradle's Android plugin would do, for the Maven build (see "Build and test" in README).

  android.py select SRC... --out DIR [--exclude PATTERN]...
      links every .kt/.java file under the SRC folders into DIR, less the excluded ones
      (a pattern is a folder or file relative to its SRC folder, or an fnmatch glob such as **/Hilt_*.java).
  android.py unpack AAR_DIR OUT_DIR CLASSES_DIR
      unzips each AAR, its classes.jar and libs/*.jar into CLASSES_DIR, and copies its res/ patched for aapt v1.
  android.py aapt MANIFEST RES ASSETS AARS_DIR GEN_DIR APK CONFIG_DIR PACKAGES
      compiles the app's res with every AAR's into R.java files and the resources apk Robolectric reads.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def select(args):
    out = args[args.index("--out") + 1]
    excludes = [args[i + 1] for i, a in enumerate(args) if a == "--exclude"]
    srcs = [a for i, a in enumerate(args) if not a.startswith("--") and (i == 0 or args[i - 1] not in ("--out", "--exclude"))]
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for src in srcs:
        src = os.path.abspath(src)
        if not os.path.isdir(src):
            continue
        for root, _, files in os.walk(src):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(root, f), src)
                if any(rel == p or rel.startswith(p.rstrip("/") + "/") or fnmatch.fnmatch(rel, p) for p in excludes):
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if os.path.exists(dest):
                    sys.exit(f"select: {rel} stands in two source folders")
                os.symlink(os.path.join(root, f), dest)
                count += 1
    print(f"select: {count} source files")


def known_android_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out))


def patch_values(text, known, macros, defined):
    text = re.sub(r'<macro name="(\w+)">(.*?)</macro>\s*', "", text, flags=re.S)
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = text.replace('name="android:lStar"', 'name="android_lStar"')

    def styleable(m):
        seen, lines = set(), []
        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            tag = a.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name in seen or (name.startswith("android:") and name[8:] not in known) or (
                    ":" not in name and "format=" not in tag and "<enum" not in tag and "<flag" not in tag
                    and name not in defined):
                continue
            seen.add(name)
            if name.startswith("android:"):
                tag = re.sub(r'\s*format="[^"]*"', "", tag)
            lines.append(tag)
        return m.group(1) + "\n".join(lines) + m.group(3)

    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>\s*',
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>\s*',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def patch_xml(text, known, layout, macros):
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack(args):
    aar_dir, out_dir, classes = args
    known = known_android_attrs()
    shutil.rmtree(out_dir, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for f in sorted(os.listdir(aar_dir)):
        if not f.endswith(".aar"):
            continue
        name = f[:-4]
        dest = os.path.join(out_dir, name)
        with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
            z.extractall(dest)
        libs = os.path.join(dest, "libs")
        jars = ["classes.jar"] + ([os.path.join("libs", j) for j in os.listdir(libs) if j.endswith(".jar")]
                                  if os.path.isdir(libs) else [])
        for jar in jars:
            path = os.path.join(dest, jar)
            if os.path.exists(path):
                with zipfile.ZipFile(path) as z:
                    for e in z.namelist():
                        if not e.startswith("META-INF/") or e.startswith("META-INF/services/") or e.endswith(".kotlin_module"):
                            z.extract(e, classes)
    macros, defined = {}, set()
    for name in os.listdir(out_dir):
        for root, _, files in os.walk(os.path.join(out_dir, name, "res")):
            for x in files:
                if x.endswith(".xml"):
                    text = open(os.path.join(root, x), encoding="utf-8").read()
                    for m in re.finditer(r'<macro name="(\w+)">(.*?)</macro>', text, re.S):
                        macros[m.group(1)] = m.group(2).strip()
                    defined.update(re.findall(r'<attr name="(\w+)"\s*(?:format="[^"]*"\s*)?>|<attr name="(\w+)"[^>]*format=|<attr format="[^"]*" name="(\w+)"', text))
    attrs = {a for pair in defined for a in pair if a}
    for name in os.listdir(out_dir):
        res = os.path.join(out_dir, name, "res")
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            q = re.search(r"-v(\d+)$", d)
            if q and int(q.group(1)) >= 30:
                shutil.rmtree(os.path.join(res, d))
                continue
            for x in os.listdir(os.path.join(res, d)):
                p = os.path.join(res, d, x)
                if not x.endswith(".xml"):
                    continue
                text = open(p, encoding="utf-8").read()
                new = patch_values(text, known, macros, attrs) if d.startswith("values") else patch_xml(text, known, d.startswith("layout"), macros)
                if new != text:
                    open(p, "w", encoding="utf-8").write(new)
    print(f"unpack: {len(os.listdir(out_dir)) if os.path.isdir(out_dir) else 0} AARs")


def aapt(args):
    manifest, res, assets, aars, gen, apk, config, packages = args
    res_dirs, asset_dirs, extra = [], [], [p for p in packages.split(":") if p]
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        if os.path.isdir(os.path.join(d, "res")):
            res_dirs += ["-S", os.path.join(d, "res")]
        if os.path.isdir(os.path.join(d, "assets")):  # an AAR's assets (libphonenumber's metadata), as Gradle merges them
            asset_dirs += ["-A", os.path.join(d, "assets")]
        rtxt = os.path.join(d, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
            if m and m.group(1) not in extra:
                extra.append(m.group(1))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    # aapt numbers attrs as first declared, the last -S first: the app's attrs, declared in name order, go there too,
    # so that a styleable's attrs fall in name order as Android's usual compiler gives them (code reads some by index)
    first = os.path.join(os.path.dirname(os.path.abspath(apk)), "attrs-first")
    os.makedirs(os.path.join(first, "values"), exist_ok=True)
    shutil.copy(os.path.join(res, "values", "attrs.xml"), os.path.join(first, "values"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-S", res,
           *res_dirs, "-S", first, "-A", assets, *asset_dirs, "-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(extra), "-F", apk]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    cfg = os.path.join(config, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath(manifest)}\nandroid_resource_apk={os.path.abspath(apk)}\n"
                f"android_custom_package={package}\n")
    print(f"aapt: R for {1 + len(extra)} packages")


if __name__ == "__main__":
    {"select": select, "unpack": unpack, "aapt": aapt}[sys.argv[1]](sys.argv[2:])
