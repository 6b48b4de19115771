#!/usr/bin/env bash
# TEMPORARY (removed before the last commit): builds a private copy of this tree so that several
# people can build at once. usage: build/try.sh NAME "PREFIXES" [mvn args...]
# PREFIXES: space-separated path prefixes under src/main/java to keep ("" keeps all .java files).
set -euo pipefail
name=$1; keep=$2; shift 2
cd "$(dirname "$0")/.."
dst=/tmp/try-$name
mkdir -p "$dst"
rsync -a --delete --exclude /target --exclude /.git ./ "$dst"/
cd "$dst"
find src/main/java -name '*.2.java' -delete
if [ -n "$keep" ]; then
  find src/main/java -name '*.java' | while read -r f; do
    rel=${f#src/main/java/}; ok=
    for p in $keep; do case "$rel" in "$p"*) ok=1;; esac; done
    [ -n "$ok" ] || rm "$f"
  done
fi
exec mvn -B -q "$@"
