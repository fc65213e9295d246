#!/usr/bin/env python3
"""Recomputes the compile set and rewrites the <excludes> of maven-compiler-plugin in pom.xml.

Run from the project's root after `mvn -B clean generate-sources kotlin:compile@compile` (AAR classes
and the Kotlin classes in target/classes, R in target/generated-sources/r). A Java file is left out
when javac reports an error in it against the files that are in; that repeats until the rest
compiles. *.2.java pieces are always left out.
"""
import os, re, subprocess, sys, tempfile

root = os.getcwd()
src = os.path.join(root, "src/main/java")
subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                "-Dmdep.outputFile=target/compile-classpath.txt"], check=True)
cp = [p for p in open("target/compile-classpath.txt").read().strip().split(":") if not p.endswith(".aar")]
cp += ["target/classes"]


def java_files(folder):
    found = []
    for d, _, names in os.walk(folder):
        found += [os.path.join(d, n) for n in names if n.endswith(".java")]
    return found


sources = [f for f in java_files(src) if not re.search(r"\.\d+\.java$", f)]
always = java_files("stubs/java") + java_files("target/generated-sources/r")
out = tempfile.mkdtemp()
excluded = set()
while True:
    files = [f for f in sources if f not in excluded]
    with open(os.path.join(out, "files"), "w") as lst:
        lst.write("\n".join(files + always))
    r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                        "-sourcepath", "", "-d", os.path.join(out, "classes"), "-cp", ":".join(cp),
                        "@" + os.path.join(out, "files")], capture_output=True, text=True)
    bad = set(os.path.abspath(f) for f in re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M))
    bad = {f for f in bad if f.startswith(src)}
    if not bad:
        break
    excluded |= bad
pieces = [f for f in java_files(src) if re.search(r"\.\d+\.java$", f)]
names = sorted(os.path.relpath(f, src) for f in excluded | set(pieces))
pom = open("pom.xml").read()
block = "\n".join("            <exclude>%s</exclude>" % n for n in names)
pom = re.sub(r"          <excludes>.*?</excludes>",
             lambda m: "          <excludes>\n" + block + "\n          </excludes>", pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("in: %d, left out: %d" % (len(sources) - len(excluded), len(names)), file=sys.stderr)
