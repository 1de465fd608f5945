#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, then compiles src/main/res with the unpacked AARs' res into target/resources.ap_, writes R.java for the
# app and each library package into target/generated-sources/r, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; gen=$t/generated-sources/r
rm -rf "$gen.new"; mkdir -p "$gen.new" "$t/test-classes/com/android/tools"
for a in "$t"/aar/*.aar; do
  d=${a%.aar}; [ "$d/classes.jar" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; touch "$d/classes.jar"; }
done
args=(); pkgs=com.evtetec.studios.dmr
# the app id's package, whose R.id.toolbar MainActivity names
pkgs+=":$(grep -ho 'com\.evtetec\.[a-z_]*\.R\.id\.toolbar' src/main/java/com/evtetec/studios/dmr/view/MainActivity.kt | head -1 | sed 's/\.R\.id\.toolbar$//')"
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen.new" --extra-packages "$pkgs" -F "$t/resources.ap_"
# R files that the first commit holds stay its own
for r in com/evtetec/dtss/unid com/evtetec/id/android; do rm -f "$gen.new/$r/R.java"; done
rm -rf "$gen"; mv "$gen.new" "$gen"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.evtetec.studios.dmr
P
