#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR to target/aar/<scope>/. For each AAR: unpack it, extract its
# classes.jar into target/classes (test-scope AARs: target/test-classes) so javac
# and surefire see the classes, and collect its res/ dir and package name. Then one
# aapt run builds target/app.ap_ (manifest, resources.arsc, res/, assets/) and
# R.java for the app and, via --extra-packages, for every library package.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  # Debian's aapt and the framework resources it links against.
  if [ "$(id -u)" = 0 ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "aapt.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2
    exit 1
  fi
fi
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=$T/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  if [ -f "$dir/classes.jar" ]; then
    (cd "$out" && jar xf "$dir/classes.jar" && rm -f META-INF/MANIFEST.MF)
  fi
  [ "$scope" = test ] && continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  if [ -d "$dir/res" ]; then
    # aapt1 rejects the <id name="x"/> shorthand ("Found tag id where item is
    # expected") that AARs built by newer AGP use; rewrite it to the long form.
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I $FRAMEWORK --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
