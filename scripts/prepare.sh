#!/usr/bin/env bash
# Everything the Maven build needs before it starts (run from anywhere; `mvn` alone does not do it):
#  1. the Android libraries (AARs of scripts/aars/pom.xml) unpacked (viewpagerindicator jetified), their classes merged into
#     target/deps/android-libs.jar (a system dependency of pom.xml);
#  2. target/src-built: the sources under src/main/java less those listed in scripts/not-built.txt,
#     and the stand-ins under stubs/java (links, so that edits show at once; run this again after
#     adding or removing a file);
#  3. R for the app and every library package, and the resource package Robolectric reads,
#     made by Debian's aapt from src/main/res and the AARs' res/.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
T=$top/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ ! -f "$T/deps/android-libs.jar" ] || [ scripts/aars/pom.xml -nt "$T/deps/android-libs.jar" ]; then
  rm -rf "$T/aars" "$T/aar" "$T/deps"
  mvn -q -B -f scripts/aars/pom.xml dependency:copy-dependencies \
      -DoutputDirectory="$T/aars" -DincludeTypes=aar -Dmdep.stripVersion=false
  # viewpagerindicator is built against the old support library: Jetifier rewrites it to androidx.
  mvn -q -B -f scripts/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$T/jetifier-cp.txt"
  for aar in "$T"/aars/library-2.4.1.1.aar; do
    java -cp "$(cat "$T/jetifier-cp.txt")" scripts/jetifier/Jetify.java "$aar" "$aar.jetified" 2>/dev/null
    mv "$aar.jetified" "$aar"
  done
  mkdir -p "$T/aar" "$T/deps/classes"
  for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$T/aar/$name"
    (cd "$T/aar/$name" && unzip -qo "$aar")
    for jar in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$T/deps/classes" && unzip -qo "$jar")
    done
    [ -d "$T/aar/$name/res" ] && python3 scripts/fix_aar_res.py "$T/aar/$name/res"
  done
  rm -f "$T"/deps/classes/META-INF/*.SF "$T"/deps/classes/META-INF/*.RSA "$T"/deps/classes/META-INF/*.DSA "$T"/deps/classes/META-INF/MANIFEST.MF
  (cd "$T/deps/classes" && jar cf ../android-libs.jar .)
  rm -rf "$T/deps/classes"
fi

# 2. the sources in the build
rm -rf "$T/src-built"
mkdir -p "$T/src-built"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' scripts/not-built.txt | sed '/^$/d') | while read -r f; do
    mkdir -p "$T/src-built/$(dirname "$f")"
    ln -s "$top/src/main/java/$f" "$T/src-built/$f"
  done
# the stand-ins for outside code that can't be had here (stubs/java, see README.md)
[ -d stubs/java ] && (cd stubs/java && find . -type f -name '*.java' | sed 's|^\./||') | while read -r f; do
    mkdir -p "$T/src-built/$(dirname "$f")"
    ln -s "$top/stubs/java/$f" "$T/src-built/$f"
  done

# 3. R (into target/src-built) and the resource package
res_args=() packages=() assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$T/generated-test-resources/com/android/tools"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/src-built" --extra-packages "$extra" -F "$T/app.ap_"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.garsazo.amamobileapp
PROPS

