#!/usr/bin/env bash
# Called by the Maven build (generate-sources): puts each AAR's classes on the class path and makes
# R and the resource package with Debian's aapt from src/main/res and each AAR's res/.
#   $1 = project base dir, $2 = target dir
set -euo pipefail
base=$1; target=$2
aar=$target/aar; classes=$target/classes; testclasses=$target/test-classes
gen=$target/generated-sources/r; res=$target/aar-res
merged=$res/merged
rm -rf "$merged"; mkdir -p "$classes" "$testclasses" "$gen" "$merged" "$target/assets"
pkgs=()
for f in $(ls -r "$aar"/*.aar); do
  n=$(basename "$f" .aar)
  case "$n" in
    monitor-*) unzip -qo "$f" classes.jar -d "$aar/$n"; unzip -qo "$aar/$n/classes.jar" -d "$testclasses"; continue ;;
    espresso-idling-resource-*) continue ;;
  esac
  if unzip -Z1 "$f" classes.jar >/dev/null 2>&1; then
    unzip -qo "$f" classes.jar -d "$aar/$n"
    unzip -qo "$aar/$n/classes.jar" -d "$classes"
  fi
  if unzip -Z1 "$f" 'res/*' 2>/dev/null | grep -c '[^/]$' >/dev/null; then
    rm -rf "${res:?}/$n"; unzip -qo "$f" 'res/*' -d "$res/$n"
    # aapt's overlays can't see each other's attrs and styles: merge all into one folder,
    # each library's values files under its own name
    (cd "$res/$n/res" && for d in *; do mkdir -p "$merged/$d"; for x in "$d"/*; do
      case "$d" in values*) cp "$x" "$merged/$d/$n-$(basename "$x")" ;; *) cp "$x" "$merged/$x" ;; esac; done; done)
    pkgs+=("$(unzip -p "$f" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)")
  fi
done
java "$base/scripts/MergeValues.java" "$merged"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$merged" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# the first commit keeps its own Manifest.java: build that copy only
rm -f "$gen/com/mirorix/cypress/android/Manifest.java"
mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.mirorix.cypress.android
PROPS
