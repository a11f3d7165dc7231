#!/usr/bin/env bash
# Runs Debian's aapt over the app's, the stand-ins' and the unpacked aars' resources (see pom.xml):
# writes target/resources.ap_ and, under target/generated-sources/r, the app's R (final ids)
# and an R for every aar package and com.wuhenzhizao.titlebar.
set -euo pipefail
args=(-S src/main/res -S stubs/android/res)
pkgs=com.wuhenzhizao.titlebar
for d in target/aars/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
    -J target/generated-sources/r --extra-packages "$pkgs"
