#!/usr/bin/env bash
# Starts the game under Robolectric, the Android host here; reads the player's commands from standard input.
# Build first with the README's build command.
cd "$(dirname "$0")"
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:target/androidx-test-monitor/classes.jar:$(cat target/test-classpath.txt)" \
    com.pelnoren.pacroyal.GameHost
