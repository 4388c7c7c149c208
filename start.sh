#!/usr/bin/env bash
# Starts the REST stand-in (stubs/server) with its sample data on a local port, launches the app
# under Robolectric against it, prints the first screen and its texts, then stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8765}
python3 stubs/server/api_server.py "$port" stubs/server/sample-data.json &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dapi.base.url="http://127.0.0.1:$port/"
