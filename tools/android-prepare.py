#!/usr/bin/env python3
"""Android build step that Maven lacks; run by maven-antrun-plugin in generate-sources.

Input (made by maven-dependency-plugin in initialize):
  target/aar-files/**.aar       compile-scope AARs (copy-dependencies, repository layout)
  target/aar-files-test/**.aar  test-scope AARs
  target/aapt-framework/        resources.arsc + AndroidManifest.xml of android-all 14 (API 34)
What it does:
  1. every AAR's classes.jar and libs/*.jar are unzipped into target/classes (test AARs: target/test-classes),
     so kotlinc, javac and surefire see them with no class-path configuration at all;
  2. every compile-scope AAR's res/ is copied to target/aar-res/NNN/ and rewritten into what Debian's aapt
     (Android 10, aapt1) accepts: <macro> definitions are substituted and dropped, <id name=.../> becomes
     <item type="id" .../>, an attr listed twice in one declare-styleable is listed once;
  3. one aapt run over the app's res/ (first, so it wins) and all library res/ dirs writes
       target/generated-sources/aapt/**/R.java  R of the manifest package, of each extra app package and of
                                               each AAR's package that has a non-empty R.txt
                                               (androidx.appcompat.R, ...), and
       target/resources.ap_                    the binary resources Robolectric loads (android_resource_apk).
Usage: android-prepare.py TARGET_DIR MANIFEST APP_RES_DIR [EXTRA_APP_PACKAGES colon-separated]
"""
import io, os, re, shutil, subprocess, sys, zipfile

target, manifest, appres = sys.argv[1:4]
extra = [p for p in (sys.argv[4] if len(sys.argv) > 4 else "").split(":") if p]

SKIP = re.compile(r"(^|/)module-info\.class$|^META-INF/(MANIFEST\.MF|[^/]+\.(SF|RSA|DSA|EC))$")


def aars(d):
    out = []
    for root, _, files in os.walk(d):
        out += [os.path.join(root, f) for f in files if f.endswith(".aar")]
    return sorted(out)


def unzip_jar(data, classes):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for e in jar.infolist():
            if e.is_dir() or SKIP.search(e.filename):
                continue
            dest = os.path.join(classes, e.filename)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(jar.read(e))


def unpack(src, dst, classes):
    libs, stamp = [], os.path.join(classes, ".aars-" + os.path.basename(src))
    found = aars(src)
    done = os.path.exists(stamp) and open(stamp).read() == "\n".join(found)
    for aar in found:
        d = os.path.join(dst, os.path.relpath(os.path.dirname(aar), src))
        libs.append(d)
        if done:  # unpacked by an earlier build of this target folder
            continue
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    unzip_jar(z.read(name), classes)
    os.makedirs(classes, exist_ok=True)
    open(stamp, "w").write("\n".join(found))
    return libs


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
MACRO_REF = re.compile(r"@macro/([A-Za-z0-9_.]+)")
ID_TAG = re.compile(r"<id(\s[^>]*?)(/?)>")
STYLEABLE = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR_TAG = re.compile(r"<attr\b[^>]*>")
FRACTION_DIMEN = re.compile(r'<dimen(\s+name="[^"]+")\s*>\s*(-?[0-9.]+%p?)\s*</dimen>')
PLUS_ID = re.compile(r"@\+id/([A-Za-z0-9_.]+)")
DECLARED_ID = re.compile(r'<item\s+type="id"\s+name="([^"]+)"|<item\s+name="([^"]+)"\s+type="id"')
ATTR = re.compile(r'\s*<attr\s+[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe_attrs(m):
    seen, body = set(), m.group(2)

    def keep(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + ATTR.sub(keep, body) + m.group(3)


def rewrite_res(src, dst):
    """Copy one library's res/ to dst in a form aapt1 accepts."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    xmls = [os.path.join(r, f) for r, _, fs in os.walk(dst) for f in fs if f.endswith(".xml")]
    macros = {}
    for f in xmls:
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            t = open(f, encoding="utf-8").read()
            for name, body in MACRO.findall(t):
                macros[name] = body.strip()
    for _ in range(10):  # macros may refer to macros
        macros = {k: MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    for f in xmls:
        t = open(f, encoding="utf-8").read()
        n = t
        if macros and "macro" in n:
            n = MACRO.sub("", n)
            n = MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), n)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            n = ID_TAG.sub(lambda m: f'<item type="id"{m.group(1)}{m.group(2)}>', n).replace("</id>", "</item>")
            n = STYLEABLE.sub(dedupe_attrs, n)
            # a format on a framework attr (android:...) is an error for aapt1
            n = ATTR_TAG.sub(lambda m: re.sub(r'\sformat="[^"]*"', "", m.group(0))
                             if 'name="android:' in m.group(0) else m.group(0), n)
            # aapt1 takes a percentage only as a fraction, not in <dimen>
            n = FRACTION_DIMEN.sub(r'<item\1 type="dimen" format="fraction">\2</item>', n)
        if n != t:
            open(f, "w", encoding="utf-8").write(n)
    # aapt1 wants an id created (@+id/x) before a file refers to it (@id/x); declare them all up front
    ids, declared = set(), set()
    for f in xmls:
        t = open(f, encoding="utf-8").read()
        ids.update(PLUS_ID.findall(t))
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            declared.update(a or b for a, b in DECLARED_ID.findall(t))
    missing = sorted(ids - declared)
    if missing:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "aapt1-ids.xml"), "w", encoding="utf-8") as out:
            out.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in missing) + "</resources>\n")


def package_of(manifest_file):
    t = open(manifest_file, encoding="utf-8").read()
    m = re.search(r'<manifest\b[^>]*?\spackage="([^"]+)"', t, re.S)
    return m.group(1) if m else None


libs = unpack(os.path.join(target, "aar-files"), os.path.join(target, "aar"), os.path.join(target, "classes"))
unpack(os.path.join(target, "aar-files-test"), os.path.join(target, "aar-test"), os.path.join(target, "test-classes"))

res_args, packages = ["-S", appres], list(extra)
resroot = os.path.join(target, "aar-res")
res_stamp = os.path.join(resroot, ".libs")
res_done = os.path.exists(res_stamp) and open(res_stamp).read() == "\n".join(libs)
if not res_done:
    shutil.rmtree(resroot, ignore_errors=True)
for i, d in enumerate(libs):
    if os.path.isdir(os.path.join(d, "res")):
        out = os.path.join(resroot, "%03d" % i)
        if not res_done:
            rewrite_res(os.path.join(d, "res"), out)
        res_args += ["-S", out]
    # an R class only for libraries whose code was compiled against one (non-empty R.txt); each R
    # aapt1 writes holds every resource of the app, so skipping the others saves a lot of javac time
    mf, rtxt = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
    p = package_of(mf) if os.path.exists(mf) else None
    if p and p not in packages and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        packages.append(p)

os.makedirs(resroot, exist_ok=True)
open(res_stamp, "w").write("\n".join(libs))

fw = os.path.join(target, "aapt-framework.apk")
if os.path.exists(fw):
    os.remove(fw)
with zipfile.ZipFile(fw, "w", zipfile.ZIP_STORED) as z:  # aapt -I wants an apk, not android-all's jar
    for n in ("AndroidManifest.xml", "resources.arsc"):
        z.write(os.path.join(target, "aapt-framework", n), n)

gen = os.path.join(target, "generated-sources", "aapt")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, *res_args, "-I", fw,
       "-J", gen, "-F", os.path.join(target, "resources.ap_")]
if packages:
    cmd += ["--extra-packages", ":".join(packages)]
print(f"aapt: {len(res_args) // 2} res dirs, R for {len(packages)} extra packages", flush=True)
sys.exit(subprocess.call(cmd))
