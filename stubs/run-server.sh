#!/usr/bin/env bash
# Starts the stand-in wallet server (stubs/server) on https://127.0.0.1:8473/walletmobileproxy/
# (another port as the first argument). Needs the build prepared: bash scripts/prepare.sh.
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -q -B test-compile exec:java -Dexec.args="${1:-8473}"
