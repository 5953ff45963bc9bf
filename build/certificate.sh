#!/usr/bin/env bash
# Makes the self-signed certificate of the server stand-in (stubs/server) and a truststore
# holding it, which surefire hands to the tests and the start.
set -euo pipefail
cd target
[ -f crs40-trust.p12 ] && exit 0
rm -f crs40-server.p12 crs40-server.cer
keytool -genkeypair -alias crs40 -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore crs40-server.p12 \
    -storepass crs40pass -keypass crs40pass
keytool -exportcert -alias crs40 -keystore crs40-server.p12 -storepass crs40pass -file crs40-server.cer
keytool -importcert -noprompt -alias crs40 -file crs40-server.cer -storetype PKCS12 \
    -keystore crs40-trust.p12 -storepass crs40pass
