#!/usr/bin/env bash
# Starts the app as Android does (AmaMobileApplication, then the launcher SplashActivity) under
# Robolectric, goes on to the get-started and login screens, signs in as 771000001 / Secret#1 (PUK
# 12345678 for this new device, then the code the server sends for it) and shows the main screen. Each screen's texts are printed and a
# PNG of it is written to target/screens/. It talks to the stand-in server on port 8473 when one is
# running (bash stubs/run-server.sh), else it starts one in-process.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh >/dev/null
mvn -q -B test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
  | grep -v '^\[Robolectric\] WARN'
ls target/screens/*.png
