#!/usr/bin/env bash
# Runs the given command while the SDK server stand-in (stubs/server/SdkServer.java) listens on the
# port of sdk_server_url in src/main/resources/sdk_config.properties, and stops the server after it.
cd "$(dirname "$0")/.." || exit 1
config=src/main/resources/sdk_config.properties
java stubs/server/SdkServer.java "$config" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
port=$(sed -n 's#^sdk_server_url=.*:\([0-9]*\).*#\1#p' "$config")
for i in $(seq 100); do
    (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
    sleep 0.2
done
"$@"
