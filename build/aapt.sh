#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aar, puts their classes on the
# class path (<target>/classes), and runs aapt over the app's and the AARs' resources: R.java for
# co.calbezo.main and every library package, and <target>/resources.ap_ for Robolectric.
set -e
target="$1"
cd "$target"
rm -rf aarx generated-sources/r
mkdir -p aarx classes generated-sources/r
res=""
pkgs=""
for a in aar/*.aar; do
  d="aarx/$(basename "$a" .aar)"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # unzip exits 11 for a jar that holds nothing but META-INF
    if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
# the tests' AARs: classes only, for the tests' run time
rm -rf aar-test-classes
mkdir -p aar-test-classes
for a in aar-test/*.aar; do
  if [ -f "$a" ]; then
    unzip -qo "$a" classes.jar -d aarx/test || [ $? -eq 11 ]
    if [ -f aarx/test/classes.jar ]; then unzip -qo aarx/test/classes.jar -d aar-test-classes -x 'META-INF/*'; rm aarx/test/classes.jar; fi
  fi
done
main=../src/main
assets=""
if [ -d "$main/assets" ]; then assets="-A $main/assets"; fi
aapt package -f -m --auto-add-overlay -J generated-sources/r -M "$main/AndroidManifest.xml" \
  -S "$main/res" $res $assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -F resources.ap_
# The manifest's own permission makes aapt write a Manifest class; the app keeps its copy in
# src/main/java/co/calbezo/main/Manifest.java.
rm -f generated-sources/r/co/calbezo/main/Manifest.java
