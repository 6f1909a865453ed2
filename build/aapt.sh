#!/bin/bash
# Unpacks the AARs Maven resolved, puts their classes on the class path (main AARs into
# target/classes, test-only ones into target/test-classes) and runs Debian's aapt once over the
# app's and the libraries' resources: it writes R.java for each package and the resource apk
# that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
framework="$1"
target=target
mkdir -p $target/aars $target/classes $target/test-classes $target/generated-sources/r
res_args=()
unpack() { # aar file -> prints the folder it was unpacked into
    local dir=$target/aars/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$1")
        # aapt1 rejects <id name="x"/> in values: write it as an item.
        grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    fi
    echo "$dir"
}
classes_into() { # aar folder, output folder
    for jar in "$1"/classes.jar "$1"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$(realpath "$OLDPWD/$jar")")
    done
    rm -rf "$2/META-INF"
}
main_aars=$(tr ':' '\n' < $target/aars-main.txt)
for aar in $main_aars; do
    dir=$(unpack "$aar")
    classes_into "$dir" $target/classes
    # support-compat's res clashes with androidx.core; only its classes are wanted.
    case "$aar" in *support-compat*) continue ;; esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
for aar in $(tr ':' '\n' < $target/aars-test.txt); do
    echo "$main_aars" | grep -qxF "$aar" && continue
    classes_into "$(unpack "$aar")" $target/test-classes
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J $target/generated-sources/r \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.savedstate:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.fragment:androidx.annotation.experimental:androidx.core:androidx.activity:androidx.customview:androidx.drawerlayout:androidx.vectordrawable:androidx.vectordrawable.animated:androidx.viewpager:androidx.loader:androidx.cursoradapter:androidx.interpolator:androidx.versionedparcelable:com.jjoe64.graphview \
    -F $target/app.ap_
