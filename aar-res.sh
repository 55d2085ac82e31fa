#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs copied to target/aar/{main,test}: classes to
# target/classes or target/test-classes; then aapt links the app's res/ with the libraries' res/ into
# target/app.ap_ and writes R.java for the app, every library package with an R.txt and the SDK's
# packages that use a bare R.
# Arguments: AAR file-name prefixes whose res/ must not be merged.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] ||
  { echo "aar-res.sh needs: apt-get install aapt android-framework-res" >&2; exit 1; }
T=target; X=$T/aar/x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"
res=(); pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$X/$name
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do   # exit 11: jar held only META-INF
      [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? = 11 ]; }
    done
    [ $scope = main ] || continue
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    skip=; for p in "$@"; do [[ $name == "$p"* ]] && skip=1; done
    [ -z "$skip" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  done
done
[ -d src/main/res ] && res=(-S src/main/res "${res[@]}")   # the app's own res/ must come first
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" ir.talriza.banner ir.talriza.video ir.talriza.notification | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -I "$FW" -M src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" -J "$GEN" -F "$T/app.ap_" ${extra:+--extra-packages "$extra"}
