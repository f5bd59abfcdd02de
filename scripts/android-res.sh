#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AARs that the
# maven-dependency-plugin copied to target/aar on the class path, and runs Debian's aapt over the
# app's and the AARs' resources, which gives R for the app and every library package, and
# target/resources.ap_, the resources package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"

res=()
pkgs=()
for scope in main test; do
  dest="$t/classes"; [ "$scope" = test ] && dest="$t/test-classes"
  for aar in "$t/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
    dir="$t/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
    done
    [ "$scope" = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    case "$name" in
      material-*) res=("$dir/res" "${res[@]}") ;;
      *) res+=("$dir/res") ;;
    esac
  done
done

# The first -S that defines a resource wins: the app, then material, appcompat-resources,
# appcompat, then the rest.
ordered=()
for r in "${res[@]}"; do case "$r" in */material-*) ordered+=("$r") ;; esac; done
for r in "${res[@]}"; do case "$r" in */appcompat-resources-*) ordered+=("$r") ;; esac; done
for r in "${res[@]}"; do case "$r" in */appcompat-1*) ordered+=("$r") ;; esac; done
for r in "${res[@]}"; do case "$r" in */material-*|*/appcompat-resources-*|*/appcompat-1*) ;; *) ordered+=("$r") ;; esac; done
args=()
for r in "${ordered[@]}"; do args+=(-S "$r"); done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
