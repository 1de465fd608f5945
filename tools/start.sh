#!/usr/bin/env bash
# Start command: runs the rewards stand-in (stubs.rewards.RewardsServer) on loopback and the app's MainActivity under
# Robolectric (src/test/java/com/evtetec/studios/dmr/Start.java), and saves the screen it shows to target/start.png.
# Needs `mvn -B -q initialize` once before.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/cp.txt)" \
  org.junit.runner.JUnitCore com.evtetec.studios.dmr.Start
