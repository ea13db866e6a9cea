#!/usr/bin/env bash
# What the Android build tools would do before javac, with Debian's aapt: unpacks the AARs that Maven
# copied to target/aars (their classes into target/classes), compiles the app's and the AARs' resources
# into target/resources.ap_ with R.java for each package, and tells Robolectric where the app is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/assets $t/generated-sources/r
mkdir -p $t/aar $t/assets $t/generated-sources/r $t/classes $t/test-classes/com/android/tools

res=()
packages=()
for aar in $t/aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." $t/assets/
    [ -d "$dir/res" ] || continue
    # aapt v1 knows neither the resources of API 30 and above nor a few newer forms
    rm -rf "$dir"/res/*-v3[0-9]*
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf $t/classes/META-INF
cp -r src/main/assets/. $t/assets/

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
    -J $t/generated-sources/r -F $t/resources.ap_ -A $t/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -S src/main/res "${res[@]}"

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.pp11.prediction
PROPERTIES
