#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources):
#   android-res.sh <basedir> <build dir>
# Inputs written just before by maven-dependency-plugin:build-classpath:
#   <build>/aar-main.txt  AARs of compile/runtime scope, in Maven classpath order
#   <build>/aar-test.txt  AARs of test scope only (androidx.test:monitor, ...)
# Outputs:
#   <build>/aar/<name>/...                         unpacked AARs
#   <build>/classes, <build>/test-classes          AAR classes.jar (+ libs/*.jar) contents
#   <build>/generated-sources/aapt/**/R.java       R for the app + every AAR package with resources
#   <build>/android/app-res.apk                    aapt resource apk (binary manifest + resources.arsc + res/)
#   <build>/test-classes/com/android/tools/test_config.properties   tells Robolectric where it is
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# aapt, android-framework-res and unzip come from Debian; .ci/run installs them when missing

AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/aapt
APKDIR=$OUT/android
rm -rf "$AAR_DIR" "$GEN" "$APKDIR"
mkdir -p "$AAR_DIR" "$GEN" "$APKDIR" "$OUT/classes" "$OUT/test-classes"

# --- unpack AARs; put classes.jar (+ libs/*.jar) on the classpath by extracting into classes dirs
res_args=()
packages=()
unpack() { # <aar list file> <classes dir> <use resources: yes|no>
  local list=$1 classes=$2 with_res=$3 aar name dir jar pkg
  [ -s "$list" ] || return 0
  mapfile -t aars < <(tr ':' '\n' < "$list")
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$AAR_DIR/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    [ "$with_res" = yes ] || continue
    # AAR values are written for aapt2; two constructs old aapt rejects:
    #   <id name="x"/>                                  -> <item type="id" name="x"/>
    #   <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>  (in styleables)
    for f in "$dir"/res/values*/*.xml; do
      [ -f "$f" ] || continue
      sed -i -E -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$f"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    # every library whose R.txt is non-empty has classes that read <its package>.R
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      packages+=("$pkg")
    fi
  done
}
unpack "$OUT/aar-main.txt" "$OUT/classes" yes
unpack "$OUT/aar-test.txt" "$OUT/test-classes" no

# --- API 29 framework-res lacks attrs newer than API 29 that androidx res reference
# (androidx.core >= 1.7: <attr name="android:lStar"/> in declare-styleable ColorStateListItem).
# Build a tiny extra "android" package (id 0x01, aapt -x) that declares them with their real
# public ids (from android.R.attr of android-all 35) and pass it as a second -I.
FWX=$APKDIR/fwextra
mkdir -p "$FWX/res/values"
cat > "$FWX/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$FWX/res/values/attrs.xml" <<'EOF'
<resources>
  <!-- android.R.attr.lStar (API 31) = 0x01010647 -->
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$APKDIR/framework-extra.apk"
# (the 2nd -I makes aapt log harmless 'entry index ... is beyond type entryCount' lines: filtered)

# --- compile app + library resources into one resource table; generate R for all packages
app_res=()
[ -d "$BASE/src/main/res" ] && app_res=(-S "$BASE/src/main/res")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -I "$APKDIR/framework-extra.apk" \
  --extra-packages "$extra" \
  -m -J "$GEN" \
  -F "$APKDIR/app-res.apk" \
  2>&1 | { grep -v -E 'is beyond type entryCount|entry count inconsistent' || true; } >&2

# --- tell Robolectric (binary resources mode) where the resource apk and the manifest are.
# Robolectric 4.18.1 reads only android_resource_apk, android_merged_manifest and
# android_custom_package. The apk alone gives resources, Application and activities, but
# targetSdkVersion comes from the text manifest (without it the app runs as targetSdk 24).
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APKDIR/app-res.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
EOF
