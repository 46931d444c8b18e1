#!/usr/bin/env bash
# Build step before compiling (called by Maven in generate-sources): extracts the AARs that
# maven-dependency-plugin copied, filters their res for Debian's aapt v1, links the app's res with
# aapt into R and an .ap_ for Robolectric, writes the libraries' R and BuildConfig, unpacks the AAR
# classes, and links the sources named by the build list into one source root.
set -euo pipefail
BASE=$1; BD=$2; LIST=$3; PKG=com.norvefen.uhealth
FW=/usr/share/android-framework-res/framework-res.apk
X=$BD/aapt/x; FR=$BD/aapt/res; GEN=$BD/generated-sources/r
mkdir -p "$X" "$FR" "$GEN" "$BD/assets"
# class folders start empty each build, so no class of a file that left the list stays behind
rm -rf "$BD/classes" "$BD/test-classes"; mkdir -p "$BD/classes" "$BD/test-classes"
for scope in main test; do
  for aar in "$BD"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$X/$n
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
      [ -d "$d/assets" ] && cp -rn "$d/assets/." "$BD/assets/"
      touch "$d/.done"
    fi
    out=$BD/classes; [ $scope = test ] && out=$BD/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -n "$j" -x "META-INF/MANIFEST.MF" -d "$out" || true; }
    done
  done
done
cp -r "$BASE/src/main/assets/." "$BD/assets/" 2>/dev/null || true
python3 "$BASE/src/build/filter_res.py" "$X" "$FR" "$FW"
args=(); res=(); R=${APP_RES:-$BASE/src/main/res}; [ -d "$R" ] && res=(-S "$R")
for r in "$FR"/*/; do args+=(-S "$r"); done
rm -rf "$BD/aapt/java" && mkdir -p "$BD/aapt/java"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  "${res[@]}" "${args[@]}" -A "$BD/assets" -I "$FW" -J "$BD/aapt/java" \
  -F "$BD/app-resources.ap_" --output-text-symbols "$BD/aapt"
python3 "$BASE/src/build/write_r.py" "$BD/aapt/java" "$GEN" "$X" "$PKG" "$FR/.dropped"
mkdir -p "$GEN/com/norvefen/uhealth"
cat > "$GEN/com/norvefen/uhealth/BuildConfig.java" <<J
package com.norvefen.uhealth;
public final class BuildConfig {
  public static final String APPLICATION_ID = "$PKG";
  public static final boolean DEBUG = true;
  /** Base of the AI advice pages; the setting uhealth.ws_url points it elsewhere. */
  public static final String ws_url = System.getProperty("uhealth.ws_url", "https://ws.example/");
}
J
# the build list: patterns relative to src/main/java, '!' excludes, '#' comments
SRC=$BD/generated-sources/app; rm -rf "$SRC"; mkdir -p "$SRC"
cd "$BASE/src/main/java"; shopt -s globstar nullglob
declare -A keep=()
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=${line//[[:space:]]/}; [ -z "$line" ] && continue
  if [[ $line == !* ]]; then for f in ${line:1}; do [ -f "$f" ] && unset 'keep[$f]'; done
  else for f in $line; do [ -f "$f" ] && keep[$f]=1; done; fi
done < "$LIST"
for f in "${!keep[@]}"; do d=$SRC/${f%/*}; mkdir -p "$d" && ln -sf "$PWD/$f" "$d/"; done
echo "build list: ${#keep[@]} files"
