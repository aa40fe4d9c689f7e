#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the
# class path (target/classes, test-scope ones in target/test-classes) and links the app's resources
# with theirs through Debian's aapt: R sources for the app and each library, and the resource apk
# that Robolectric reads (see src/test/resources/com/android/tools/test_config.properties).
set -e
target="$1"
base=$(cd "$target/.." && pwd)
aars="$target/aars"
work="$target/aar-unpacked"
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=""
packages="com.veldanor.lib_common_module"
for scope in compile test; do
    [ -d "$aars/$scope" ] || continue
    if [ "$scope" = test ]; then classes="$target/test-classes"; else classes="$target/classes"; fi
    for aar in "$aars/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        dir="$work/$name"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        [ "$scope" = compile ] || continue
        [ -d "$dir/res" ] && res_args="$res_args -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    done
done
# SmartRefreshLayout's AARs still name the support library: point them at androidx, as Jetifier does.
java -cp "$target/build-tools/*" "$base/src/build/Jetify.java" "$target/classes/com/scwang"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" $res_args \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" \
    -F "$target/app.ap_"
# and.fast.statelayout keeps its hand-written R (its ids are pinned in res/values/public.xml).
rm -rf "$target/generated-sources/r/and"
