#!/usr/bin/env python3
"""Writes each AAR's R class from its R.txt, with the ids that aapt linked for the whole app.

Usage: library_r.py <aapt R.java> <folder of unpacked AARs> <output source folder>
"""
import os, re, sys

linked_r, aars, out = sys.argv[1:4]

# type -> name -> declaration, as aapt wrote it
linked = {}
kind = None
text = open(linked_r, encoding="utf-8").read()
for m in re.finditer(r"public static final class (\w+)|public static final int(\[\])? (\w+)\s*=\s*([^;]*);", text):
    if m.group(1):
        kind = m.group(1)
    else:
        value = " ".join(m.group(4).split())
        linked.setdefault(kind, {})[m.group(3)] = f"public static int{m.group(2) or ''} {m.group(3)} = {value};"

for name in sorted(os.listdir(aars)):
    folder = os.path.join(aars, name)
    symbols = os.path.join(folder, "R.txt")
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.isfile(symbols) or not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    wanted = {}
    for line in open(symbols, encoding="utf-8"):
        parts = line.split()
        if len(parts) >= 3:
            wanted.setdefault(parts[1], []).append(parts[2])
    if not wanted:
        continue
    body = [f"package {package};", "", "public final class R {"]
    for kind, names in sorted(wanted.items()):
        body.append(f"  public static final class {kind} {{")
        for n in names:
            declaration = linked.get(kind, {}).get(n)
            if declaration:
                body.append("    " + declaration)
        body.append("  }")
    body.append("}")
    target = os.path.join(out, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(target), exist_ok=True)
    with open(target, "w", encoding="utf-8") as f:
        f.write("\n".join(body) + "\n")
