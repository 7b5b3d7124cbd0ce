#!/usr/bin/env bash
# Unpacks the AARs onto the class path, compiles src/main/res with Debian's aapt into R and the resource apk
# that Robolectric loads, and writes Robolectric's test_config.properties. Run by Maven in generate-sources.
set -euo pipefail
BASEDIR=$(cd "$1" && pwd); T=$2
AAPT=/usr/bin/aapt; FW=/usr/share/android-framework-res/framework-res.apk
EXTRA_PACKAGES="com.garvolin.library"          # app-code packages that import their own R
if [ ! -x $AAPT ] || [ ! -f $FW ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null; fi
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml; GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/aars" "$T/aapt-res"; mkdir -p "$GEN" "$T/classes" "$T/test-classes" "$T/robolectric-config/com/android/tools"
main_aars=()                                    # Maven's dependency order = aapt -S priority
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  [ -f "$T/aar-$scope.txt" ] || continue
  for f in $(tr ':' ' ' < "$T/aar-$scope.txt"); do
    d=$T/aars/$scope/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ $scope = main ] && main_aars+=("$d")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi; done
  done
done
# aapt v1 cannot read what newer build tools write: <id name=..>, format= on android: attrs, "@id/x" before "@+id/x"
if [ -d "$BASEDIR/src/main/res" ]; then mkdir -p "$T/aapt-res/app"; cp -r "$BASEDIR/src/main/res" "$T/aapt-res/app/res"; fi
find "$T/aapt-res" "$T/aars/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$T/aapt-res" "$T/aars/main" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
res=(); assets=(); pkgs=$EXTRA_PACKAGES
[ -d "$T/aapt-res/app/res" ] && res+=(-S "$T/aapt-res/app/res")
[ -d "$BASEDIR/src/main/assets" ] && assets+=(-A "$BASEDIR/src/main/assets")
for d in "${main_aars[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # R for every AAR package whose own classes use it (grep -c, not -q: -q + pipefail = SIGPIPE failure)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -caF "${pkg//.//}/R\$" >/dev/null; then pkgs="$pkgs:$pkg"; fi
done
cmd=($AAPT package -f -m --auto-add-overlay -M "$MANIFEST" -I $FW "${res[@]}" "${assets[@]}"
     -J "$GEN" --extra-packages "$pkgs" -F "$T/resources.ap_")
printf '%q ' "${cmd[@]}" > "$T/aapt-command.txt"; "${cmd[@]}"
cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EOP
