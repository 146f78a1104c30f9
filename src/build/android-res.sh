#!/usr/bin/env bash
# Android side of the Maven build: unpacks the AARs, puts their classes into the output folder, which is on every class path,
# links the app's and the libraries' resources with Debian's aapt (R.java + resource package) and writes the
# config through which Robolectric finds them. Usage: android-res.sh <project dir> <build dir>
set -euo pipefail
P=$1; T=$2
res=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$f")
done
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
if [ ! -f "$T/aars/.classes" ]; then
  mkdir -p "$T/classes"
  for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
  rm -f "$T/classes/META-INF/MANIFEST.MF"; touch "$T/aars/.classes"
fi
mkdir -p "$T/generated-sources/r" "$T/assets" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$P/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$P/src/main/res" "${res[@]}" -A "$T/assets" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# javac's exclude of the stale src/main/java/androidx/cardview/R.java would drop aapt's at the same relative path too
mkdir -p "$T/generated-sources/r/androidx/cardview/aapt" && mv "$T/generated-sources/r/androidx/cardview/R.java" "$T/generated-sources/r/androidx/cardview/aapt/"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.velrirel.wl11270
PROPS
