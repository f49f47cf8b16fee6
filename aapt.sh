# Run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied (classes to
# the class path, res/ to aapt), makes R.java for the app and each library package, and writes the
# resource apk and the test config that Robolectric reads.
set -e
t=$PWD/target
res=()
pkgs=
for a in "$t"/aar/*/*.aar; do
    d=${a%.aar}
    mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    case $a in */test/*) c=$t/test-classes ;; *) c=$t/classes ;; esac
    mkdir -p "$c"
    if [ -f "$d/classes.jar" ]; then (cd "$c" && jar xf "$d/classes.jar"); fi
    if [ "$c" = "$t/classes" ]; then
        if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
        pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J "$t/generated-sources/r" -F "$t/resources.apk"
# aapt writes a Manifest.java beside each R.java; src/main/java holds the one that is compiled.
find "$t/generated-sources/r" -name Manifest.java -delete
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" \
    > "$t/test-classes/com/android/tools/test_config.properties"
