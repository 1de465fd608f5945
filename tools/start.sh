#!/usr/bin/env bash
# Start command: runs the rewards and identity stand-ins (stubs.rewards.RewardsServer, stubs.identity.IdentityServer) on
# loopback and the app's MainActivity under Robolectric (src/test/java/com/evtetec/studios/dmr/Start.java), and saves the
# screen it shows to target/start.png. App Center's log URL is the closed loopback port the tests give it (see README).
# Needs `mvn -B -q initialize` once before.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -Drobolectric.usePreinstrumentedJars=false -Ddmr.appcenter.url=http://127.0.0.1:9 -cp "target/test-classes:target/classes:$(cat target/cp.txt)" \
  org.junit.runner.JUnitCore com.evtetec.studios.dmr.Start
