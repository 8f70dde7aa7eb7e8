#!/usr/bin/env bash
# Compiles every source under src/main/java, the not-built ones included, and prints how many
# compile errors are left (Java with javac, app/dispatch2/TaskHandler.kt with kotlinc against the
# Java sources). Full messages: target/count/java-errors.txt and target/count/kotlin-errors.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh >/dev/null
C=$PWD/target/count
rm -rf "$C" && mkdir -p "$C/classes" "$C/src"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$C/cp.txt" >/dev/null
mvn -q -B -f scripts/kotlinc/pom.xml dependency:build-classpath -Dmdep.outputFile="$C/kotlinc-cp.txt" >/dev/null
cp=$(cat "$C/cp.txt"):target/deps/android-libs.jar
# All sources and stand-ins, with R from the last prepare.
cp -r src/main/java/. "$C/src/"
[ -d stubs/java ] && cp -r stubs/java/. "$C/src/"
(cd target/src-built && find . -name R.java) | while read -r r; do mkdir -p "$C/src/$(dirname "$r")"; cp "target/src-built/$r" "$C/src/$r"; done
find "$C/src" -name '*.java' > "$C/java-files.txt"
kotlin_errors=0
if find "$C/src" -name '*.kt' | grep -q .; then
  java -cp "$(cat "$C/kotlinc-cp.txt")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
    -cp "$cp" -d "$C/kotlin-classes" -jvm-target 17 $(find "$C/src" -name '*.kt') "$C/src" \
    > "$C/kotlin-errors.txt" 2>&1 || true
  kotlin_errors=$(grep -c 'error:' "$C/kotlin-errors.txt" || true)
fi
# Once TaskHandler.kt compiles, the Java sources are checked against its classes.
[ -n "$(find "$C/kotlin-classes" -name '*.class' 2>/dev/null | head -1)" ] && cp="$cp:$C/kotlin-classes"
javac -d "$C/classes" -cp "$cp" -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -Xlint:none -XDshould-stop.ifError=FLOW \
  @"$C/java-files.txt" > "$C/java-errors.txt" 2>&1 || true
java_errors=$(grep -c ': error:' "$C/java-errors.txt" || true)
echo "compile errors left: $((java_errors + kotlin_errors)) (Java $java_errors, Kotlin $kotlin_errors)"
