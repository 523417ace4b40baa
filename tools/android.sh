#!/usr/bin/env bash
# Does the Android build's part that Maven lacks: unpacks the AARs that the dependency plugin
# copied to target/aars (classes into target/classes, test-only ones into target/test-classes),
# links the app's res/ and theirs with Debian's aapt into R sources and target/resources.apk, and
# tells Robolectric where the manifest and that apk are.
set -euo pipefail
base=${1:-$(pwd)}
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] ||
    { echo "needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

unpack() { # aar, classes dir
    local dir=$target/aars/unpacked/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    true
}

res=() packages=()
for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then
        # aapt 1 reads no <id name="x"/>, which aapt2 writes: give it the older form.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$base/src/main/AndroidManifest.xml" "$target/resources.apk" > "$config/test_config.properties"
