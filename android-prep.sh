#!/bin/bash
# Run by Maven at generate-sources, after copy-dependencies put every AAR in target/aars.
# Unpacks each AAR's classes into target/classes, runs aapt once over the app's and every
# AAR's resources (R.java for the app and each library package), compiles the R classes,
# and leaves target/resources.ap_ (compiled manifest + resources) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aar classes r
res=() pkgs=()
for aar in aars/*.aar; do
  d=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes; done
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J r -F resources.ap_
javac -nowarn --release 8 -d classes $(find r -name R.java)
