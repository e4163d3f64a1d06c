#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has unpacked every AAR into target/aar/{main,test}/<artifactId>-<version>/.
#  1. puts each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  2. compiles app res + every AAR's res with aapt v1 into target/resources.ap_ and generates
#     R.java for the app package and every library package that has resources
#  3. drops generated R.java files that are hand-written in src/main/java
#  4. writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
T=$BASE/target
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/aapt
mkdir -p "$T/classes" "$T/test-classes" "$GEN"

# --- 0. unzip each .aar into a directory of the same name
for f in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  # AAR values are written for aapt2; make them acceptable to aapt v1:
  #  <id name="x"/>                      -> <item type="id" name="x"/>
  #  <attr format=".." name="android:y"/> -> <attr name="android:y"/>  (no re-definition of framework attrs)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
  fi
done

# --- 1. class path
extract_jars() { # $1 = aar root, $2 = destination
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi  # 11: nothing to exclude
    done
  done; return 0
}
extract_jars "$T/aar/main" "$T/classes"
[ -d "$T/aar/test" ] && extract_jars "$T/aar/test" "$T/test-classes"

# --- 2. resources. Order: app res first (highest priority), then libraries in Maven's order.
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
while read -r d; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
done < <(ls -d "$T"/aar/main/*/)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_" ${AAPT_EXTRA:-}

# --- 3. hand-written R classes win
(cd "$GEN" && find . -name 'R.java') | while read -r r; do
  if [ -f "$BASE/src/main/java/$r" ]; then rm "$GEN/$r"; echo "aapt-res: dropped generated $r (hand-written)"; fi
done

# --- 4. Robolectric binary-resources config
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.fenneza.hdwallpapersbycategory
P
echo "aapt-res: ${#PKGS[@]} library R packages"
