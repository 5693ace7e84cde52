#!/usr/bin/env bash
# generate-sources: puts the AARs' classes on the class path, merges their resources and assets with the
# app's, and has Debian's aapt make R and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res_args=()
pkgs=(kkcore.common.base)
for scope in main test; do
  dest="$T/classes"
  [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ "$scope" = main ]; then
      [ -d "$d/res" ] && res_args+=(-S "$d/res")
      [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
# The app's own assets win over the libraries'.
cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.valleria.trafficIcon
PROPS
