#!/bin/sh
# Run by Maven in generate-sources: unpacks each AAR of target/aars, puts its classes in
# target/classes, makes R (for the app and for every library's package) and the resource APK
# with Debian's aapt, and writes the test config that Robolectric reads them from.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
RES=""
PKGS=""
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in "$T"/aars/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf '%s\n' "android_resource_apk=$T/resources.ap_" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_merged_assets=$PWD/src/main/assets" "android_custom_package=pub.gmood99" \
  > "$T/test-classes/com/android/tools/test_config.properties"
