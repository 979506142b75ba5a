#!/usr/bin/env python3
"""Staged build: copy the sources into the folder that kotlinc and javac compile, less the out-list.

Usage: stage-sources.py SRC_DIR STAGED_DIR OUT_LIST [TRY]
  OUT_LIST  pom.xml's app.out: paths relative to SRC_DIR, one a line; an entry ending in / is a folder
  TRY       comma-separated entries of the out-list to build anyway (-Dapp.try=...)
Only changed files are copied (with their times), and files no longer wanted are removed, so the
Kotlin compiler's incremental mode sees just what changed.
"""
import filecmp, os, shutil, sys

src, staged, out_list = sys.argv[1:4]
tries = [t.strip() for t in (sys.argv[4] if len(sys.argv) > 4 else "").split(",") if t.strip()]
out = [l.strip() for l in out_list.splitlines() if l.strip() and not l.strip().startswith("#")]


def matches(rel, entries):
    return any(rel == e or (e.endswith("/") and rel.startswith(e)) for e in entries)


unknown = [e for e in out if not os.path.exists(os.path.join(src, e))]
if unknown:
    sys.exit("out-list names what is not in %s: %s" % (src, ", ".join(unknown)))

wanted = set()
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, "/")
        if matches(rel, out) and not matches(rel, tries):
            continue
        wanted.add(rel)
        dst = os.path.join(staged, rel)
        if not os.path.exists(dst) or not filecmp.cmp(os.path.join(src, rel), dst, shallow=False):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), dst)
for root, _, files in os.walk(staged):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), staged).replace(os.sep, "/")
        if rel not in wanted:
            os.remove(os.path.join(root, f))
print("staged %d source files, %d out-list entries" % (len(wanted), len(out)))
