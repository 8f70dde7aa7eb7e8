#!/usr/bin/env bash
# Starts the stand-in wallet server (stubs/server) on https://127.0.0.1:8473/walletmobileproxy/
# (another port as the first argument). Needs the build prepared: bash scripts/prepare.sh. What it
# prints, the codes it sends among it, is also kept in target/stand-in-server.log, where the app's
# start (scripts/start-app.sh) reads the code of its sign-in.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
exec mvn -q -B test-compile exec:java -Dexec.args="${1:-8473}" > >(tee target/stand-in-server.log)
