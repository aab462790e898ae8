#!/usr/bin/env bash
# The README's start command. Serves stubs/data/ (the stand-in data server: plain files served by
# python3's http.server on 127.0.0.1) and starts SplashActivity under Robolectric against it
# (src/test/java/start/AppStart.java), printing the screen the app lands on and its texts.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8765}
site=$(mktemp -d)
cp stubs/data/* "$site"/
sed -i "s|@BASE@|http://127.0.0.1:$PORT|g" "$site/data.json"
python3 -m http.server "$PORT" --bind 127.0.0.1 --directory "$site" >/dev/null 2>&1 &
server=$!
trap 'kill $server; rm -rf "$site"' EXIT
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Ddata.url="http://127.0.0.1:$PORT/data.json"
