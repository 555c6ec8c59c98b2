#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project's root.
# Lays target/src, the source root that kotlinc and javac compile: links to every file of src/main/java
# but those that pom.xml's build.excluded names (paths relative to src/main/java, a folder or a file each).
set -euo pipefail
OUT=target/src
rm -rf "$OUT"; mkdir -p target
cp -rs "$PWD/src/main/java" "$OUT"
for path in ${1:-}; do
    rm -rf "${OUT:?}/$path"
done
