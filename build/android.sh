#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars (their classes into
# target/classes and target/test-classes) and compiles the app's resources with the AARs'
# resources through Debian's aapt into target/resources.ap_ and the R classes.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

RES=() PKGS=()
unpack() { # $1 folder of copied AARs, $2 where their classes go
    [ -d "$1" ] || return 0
    while IFS= read -r aar; do
        d="$T/aar/${aar#$1/}"; d="${d%.aar}"
        rm -rf "$d"; mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
        if [ "$2" = "$T/classes" ]; then
            [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
            PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done < <(find "$1" -name '*.aar' | sort)
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
