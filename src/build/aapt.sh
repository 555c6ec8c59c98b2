#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project's root.
# 1. unzips each AAR that copy-dependencies put in target/aar/{main,test} and puts its classes on the class path
#    (main AARs into target/classes, test-only AARs into target/test-classes);
# 2. runs Debian's aapt over the app's res and the AARs' res: R for com.prinetro.xingfugo and, as extra packages,
#    com.prinetro.baselib and com.prinetro.widgetlib, plus target/aapt/resources.ap_ for Robolectric;
# 3. writes each AAR package's R from its R.txt with the app's final ids;
# 4. writes com/android/tools/test_config.properties, by which Robolectric finds the manifest and the resources.
set -euo pipefail
ANDROID_ALL="${1:?path of the android-all jar}"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_PACKAGE=com.prinetro.xingfugo
EXTRA_PACKAGES=com.prinetro.baselib:com.prinetro.widgetlib
T=target
RES=src/main/res
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
OUT=$T/aapt

command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK is missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. AARs
unpack() { # $1 = folder of .aar files, $2 = class output folder
    local aar dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/x/$(basename "$aar" .aar)
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            touch "$dir"
        fi
        if [ ! -e "$2/.aar-$(basename "$aar")" ]; then
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$2" -x 'module-info.class' || [ $? -eq 11 ]; }
            done
            touch "$2/.aar-$(basename "$aar")"
        fi
    done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

# 2. aapt, when anything that it reads is newer than its output
mkdir -p "$OUT" "$GEN"
RES_DIRS=(-S "$RES")
for aar in $T/aar/main/*.aar; do
    dir=$T/aar/x/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && RES_DIRS+=(-S "$dir/res")
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
if [ ! -f "$OUT/resources.ap_" ] || [ -n "$(find "$RES" "$MANIFEST" $T/aar/main src/main/assets src/build -newer "$OUT/resources.ap_" 2>/dev/null | head -1)" ]; then
    rm -rf "$GEN"; mkdir -p "$GEN"
    cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK"
         "${RES_DIRS[@]}" "${ASSETS[@]}" -J "$GEN" --extra-packages "$EXTRA_PACKAGES"
         --output-text-symbols "$OUT" -F "$OUT/resources.ap_")
    echo "${cmd[*]}" > "$OUT/command.txt"
    if ! "${cmd[@]}" > "$OUT/aapt.log" 2>&1; then
        grep -v -e 'warning' "$OUT/aapt.log" >&2 || true
        rm -f "$OUT/resources.ap_"
        exit 1
    fi

    # 3. each AAR package's R, with the ids that the app's R holds
    for aar in $T/aar/main/*.aar; do
        dir=$T/aar/x/$(basename "$aar" .aar)
        [ -s "$dir/R.txt" ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
        case ":$EXTRA_PACKAGES:" in *":$pkg:"*) continue ;; esac
        awk -v pkg="$pkg" '
            FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; kind[key] = $1; next }
            { key = $2 " " $3; if (key in val && !(key in done)) { done[key] = 1; n[$2]++; line[$2, n[$2]] = key } }
            END {
                print "package " pkg ";"
                print "public final class R {"
                for (t in n) {
                    print "    public static final class " t " {"
                    for (i = 1; i <= n[t]; i++) {
                        key = line[t, i]; split(key, p, " ")
                        if (kind[key] == "int[]") { v = val[key]; gsub(/[{}]/, "", v); print "        public static final int[] " p[2] " = { " v " };" }
                        else print "        public static final int " p[2] " = " val[key] ";"
                    }
                    print "    }"
                }
                print "}"
            }' "$OUT/R.txt" "$dir/R.txt" > "$OUT/R-$pkg.java"
        mkdir -p "$GEN/${pkg//.//}"
        cp "$OUT/R-$pkg.java" "$GEN/${pkg//.//}/R.java"
    done
fi

# 4. Robolectric's pointer to the manifest and the resource apk
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
