#!/usr/bin/env python3
"""Resource link step of the Maven build (run by antrun in generate-sources).

usage: aapt_link.py BASEDIR BUILDDIR APP_PACKAGE

1. Unpacks target/aar-files/*.aar into target/aars/<name>/ and merges their classes
   (classes.jar, libs/*.jar) into target/classes, so kotlinc, javac and surefire see them.
2. Copies each AAR's res to target/aars-res/<name>/res, rewriting what Debian's aapt (aapt1,
   API 29 framework) can't read: <macro>, <id name>, percent dimens, formats on android: attrs
   in styleables, android: attrs that API 29 lacks, forward @id references, -v30+ folders.
3. Links src/main/res with the AARs' res against framework-res.apk into target/resources.ap_
   and target/generated-sources/aapt (the app R).
4. Writes one R class per library package with that library's symbols, and com.velmevex.R
   (the older code's R) with the app's symbols.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_R_PACKAGES = ["com.velmevex"]


def newest_mtime(paths):
    best = 0
    for p in paths:
        if os.path.isfile(p):
            best = max(best, os.path.getmtime(p))
        elif os.path.isdir(p):
            for root, _, files in os.walk(p):
                for f in files:
                    best = max(best, os.path.getmtime(os.path.join(root, f)))
                best = max(best, os.path.getmtime(root))
    return best


def unpack(build):
    aar_dir = os.path.join(build, "aar-files")
    out = os.path.join(build, "aars")
    classes = os.path.join(build, "classes")
    os.makedirs(out, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    names = []
    for f in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not f.endswith(".aar"):
            continue
        name = f[:-4]
        names.append(name)
        dest = os.path.join(out, name)
        stamp = os.path.join(dest, ".unpacked")
        if os.path.exists(stamp) and os.path.exists(os.path.join(classes, ".aar-" + name)):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
            for member in z.namelist():
                if member.endswith("/"):
                    continue
                keep = (member in ("classes.jar", "AndroidManifest.xml", "R.txt")
                        or member.startswith(("res/", "assets/", "libs/")))
                if keep:
                    z.extract(member, dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.endswith("/") and (not member.startswith("META-INF/")
                                                         or member.endswith(".kotlin_module")):
                            z.extract(member, classes)
        open(stamp, "w").close()
        open(os.path.join(classes, ".aar-" + name), "w").close()
    return names


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+):", out))


MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    for name, value in MACRO_RE.findall(text):
                        macros[name] = value.strip()
    return macros


def res_version(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite(text, in_values, macros, fw_attrs):
    def expand(m):
        value = macros.get(m.group(1))
        for _ in range(5):
            if value is None or not value.startswith("@macro/"):
                break
            value = macros.get(value[len("@macro/"):])
        return value if value is not None else m.group(0)

    text = MACRO_RE.sub("", text)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", expand, text)
    if in_values:
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

        def attr_decl(m):
            name = m.group(1)
            if name not in fw_attrs:
                fmt = re.search(r'format="([^"]+)"', m.group(0))
                return '<attr name="android_%s" format="%s"/>' % (name, fmt.group(1) if fmt else "float")
            return '<attr name="android:%s"/>' % name
        text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:([A-Za-z0-9_]+)"(?:\s+format="[^"]*")?\s*/>',
                      attr_decl, text)
        text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in fw_attrs else "", text)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                      lambda m: m.group(0) if m.group(1) in fw_attrs else "", text)
    return text


def filter_res(build, names):
    fw_attrs = framework_attrs()
    srcs = [os.path.join(build, "aars", n, "res") for n in names]
    macros = collect_macros([s for s in srcs if os.path.isdir(s)])
    out_dirs = []
    for name, src in zip(names, srcs):
        if not os.path.isdir(src):
            continue
        dest = os.path.join(build, "aars-res", name, "res")
        out_dirs.append(dest)
        if os.path.exists(os.path.join(dest, ".filtered")):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        for folder in sorted(os.listdir(src)):
            if res_version(folder) >= 30:
                continue
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            for f in os.listdir(os.path.join(src, folder)):
                s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
                if f.endswith(".xml"):
                    text = open(s, encoding="utf-8").read()
                    open(d, "w", encoding="utf-8").write(
                        rewrite(text, folder.startswith("values"), macros, fw_attrs))
                else:
                    shutil.copyfile(s, d)
        open(os.path.join(dest, ".filtered"), "w").close()
    return out_dirs


def read_rtxt(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return symbols


def write_r(path, package, symbols, final):
    types = {}
    for kind, rtype, name, value in symbols:
        types.setdefault(rtype, {})[name] = (kind, value)
    mod = "public static final" if final else "public static"
    lines = ["/* Generated by tools/aapt_link.py from the app's resource link. */",
             "package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("    public static final class %s {" % rtype)
        for name in sorted(types[rtype]):
            kind, value = types[rtype][name]
            lines.append("        %s %s %s = %s;" % (mod, kind, name, value))
        lines.append("    }")
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def library_r(build, gen, names, app_symbols):
    values = {(t, n): (k, v) for k, t, n, v in app_symbols}
    per_package = {}
    for name in names:
        base = os.path.join(build, "aars", name)
        rtxt, manifest = os.path.join(base, "R.txt"), os.path.join(base, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(manifest):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if not m:
            continue
        bucket = per_package.setdefault(m.group(1), {})
        for kind, rtype, sym, _ in read_rtxt(rtxt):
            if (rtype, sym) in values:
                bucket[(rtype, sym)] = values[(rtype, sym)]
    for package, syms in per_package.items():
        write_r(os.path.join(gen, package.replace(".", "/"), "R.java"), package,
                [(k, t, n, v) for (t, n), (k, v) in syms.items()], False)


def main():
    base, build, package = sys.argv[1:4]
    names = unpack(build)
    res_dirs = filter_res(build, names)
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    app_res = os.path.join(base, "src/main/res")
    app_assets = os.path.join(base, "src/main/assets")
    gen = os.path.join(build, "generated-sources/aapt")
    apk = os.path.join(build, "resources.ap_")
    inputs = [manifest, app_res, app_assets, os.path.abspath(__file__)]
    if os.path.exists(apk) and os.path.isdir(gen) and os.path.getmtime(apk) >= newest_mtime(inputs):
        print("aapt_link: resources up to date")
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    symdir = os.path.join(build, "aapt")
    os.makedirs(symdir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29",
           "-M", manifest, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(app_assets):
        cmd += ["-A", app_assets]
    for name in names:
        assets = os.path.join(build, "aars", name, "assets")
        if os.path.isdir(assets):
            cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", apk, "--output-text-symbols", symdir]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt_link: aapt failed")
    app_symbols = read_rtxt(os.path.join(symdir, "R.txt"))
    library_r(build, gen, names, app_symbols)
    for extra in EXTRA_R_PACKAGES:
        write_r(os.path.join(gen, extra.replace(".", "/"), "R.java"), extra, app_symbols, True)
    os.utime(apk)
    print("aapt_link: linked %d libraries" % len(res_dirs))


if __name__ == "__main__":
    main()
