#!/bin/sh
# Unpacks every AAR (copied to target/aar by the build): its classes.jar and libs/*.jar go into
# target/aar-classes and from there into target/classes, so they are on the compile and test class
# path; its res/ goes to aapt.
# aapt then makes R.java for the app and for every library that has res, the resource APK, and
# com/android/tools/test_config.properties so that Robolectric loads the real resources.
# Run by the build (antrun) from the project root, with T the build directory.
set -e
T=${T:-$(pwd)/target}
mkdir -p "$T/generated-sources/r" "$T/classes/com/android/tools" src/main/assets
S="-S src/main/res"; P=""
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"
  rm -rf "$d"; unzip -q -o "$a" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$T/aar-classes" || [ $? -eq 1 ]; done
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
cp -a "$T/aar-classes/." "$T/classes/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${P#:}"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.mirelia.yijiantong
PROPS
