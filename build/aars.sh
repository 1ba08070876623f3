#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies left under target/aar, puts their classes on the class
# path (main AARs into target/classes, test AARs into target/test-classes) and runs Debian's aapt
# over the app's resources and theirs, writing R into target/generated-sources/r.
set -euo pipefail
base=$1
target=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/tmp" "$target/unpacked"
res_args=()
packages=()
for scope in main test; do
  [ "$scope" = main ] && out="$target/classes" || out="$target/test-classes"
  while IFS= read -r aar; do
    dir="$target/unpacked/$(basename "$(dirname "$aar")")-$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -n 1)" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done < <(find "$target/aar/$scope" -name '*.aar' 2>/dev/null | sort)
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  -S "$base/src/main/res" "${res_args[@]}" "${extra[@]}"
