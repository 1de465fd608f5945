#!/usr/bin/env bash
# Compiles the SDK's Java alone (no Maven, no Kotlin) into target/sdk-classes and prints javac's errors.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
rm -rf target/sdk-classes; mkdir -p target/sdk-classes
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -d target/sdk-classes -cp "$(cat target/cp.txt)" \
  $(find src/main/java/com/evtetec/id src/main/java/com/evtetec/dtss src/main/java/app src/main/java/com/facebook src/main/java/com/microsoft -name '*.java') \
  $(find stubs/src/com/evtetec/id -name "*.java" 2>/dev/null) $(find target/generated-sources/r -name '*.java') 2>&1 | grep -v '^Note:\|^warning: \[options\]'
