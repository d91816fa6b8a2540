#!/usr/bin/env bash
# Unpacks the AARs that build/deps fetched, rewrites their resources so that Debian's aapt
# (API 29 framework) reads them, and runs aapt: R.java for the app and every library package,
# the resource package Robolectric loads, BuildConfig and Robolectric's test_config.properties.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
pkg=com.live.hd.os.wallpapers.backgrounds.uhd4k
rm -rf "$out/unpacked" "$out/gen" "$out/res-libs"
mkdir -p "$out/unpacked" "$out/gen" "$out/res-libs" "$out/test-config/com/android/tools"
packages=()
libres=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] || (cd "$dir" && zip -q classes.jar AndroidManifest.xml)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$out/res-libs/$name"
    libres+=(-S "$out/res-libs/$name")
  fi
done
python3 "$root/build/fix-lib-res.py" "$out/res-libs"
# Packages whose R the code reads although no library here provides it (ad SDKs' adapters).
packages+=(com.applovin.mediation.adapters.facebook com.applovin.mediation.adapters.google com.applovin.sdk
  com.ironsource.sdk.mediation com.mbridge.msdk)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v "^$pkg$" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libres[@]}" \
  -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/gen" --extra-packages "$extra" -F "$out/resources.ap_"
# The libraries' classes read ColorStateListItem_android_lStar, an attribute the old framework lacks.
for r in androidx/core androidx/appcompat com/google/android/material; do
  sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar *= *\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$out/gen/$r/R.java"
done
mkdir -p "$out/gen/${pkg//.//}"
cat > "$out/gen/${pkg//.//}/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$pkg";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = $(sed -n 's/.*versionCode="\([0-9]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml");
  public static final String VERSION_NAME = "$(sed -n 's/.*versionName="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml")";
}
JAVA
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$pkg
PROPS
