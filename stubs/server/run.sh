#!/bin/sh
# Runner of the local replacement server (stubs/server): config server, CAS sign-in stand-in and REST API, for
# development and tests. Compiles the sources into target/stub-server and starts the server in its own JVM.
# usage: stubs/server/run.sh <keystore.p12> <password> [--token-lifetime=SECONDS] [--port=443] [--host=127.0.0.1] [--data=FILE]
# e.g.   stubs/server/run.sh target/tls/server.p12 changeit --token-lifetime=30
set -e
[ $# -ge 2 ] || { sed -n 2,5p "$0"; exit 2; }
DIR=$(cd "$(dirname "$0")" && pwd)
ROOT=$(cd "$DIR/../.." && pwd)
GSON=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar}
OUT=$ROOT/target/stub-server
mkdir -p "$OUT"
javac -nowarn --release 17 -cp "$GSON" -d "$OUT" "$DIR"/src/stub/*.java
KS=$1; PASS=$2; shift 2
exec java -cp "$OUT:$GSON" stub.StubServer "$KS" "$PASS" --data="$DIR/data.json" "$@"
