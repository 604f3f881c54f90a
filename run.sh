#!/usr/bin/env bash
# Starts the app: builds it, then launches MainActivity under Robolectric with the stand-in backend
# and reads commands from standard input (see README.md).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.cyvabex.client.run.AppRunner
