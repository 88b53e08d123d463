#!/bin/bash
# Unzips each AAR's classes.jar into target/classes; makes R classes and the resource apk with aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target; rm -rf $t/r-all; mkdir -p $t/classes $t/generated-sources/r $t/res $t/r-all
# the maker's framework module reads the same resources under its own R
res=(-S src/main/res); pk=(com.welsalia.common)
for f in $t/aars/*.aar; do
  a=${f%.aar}; rm -rf "$a"; unzip -qo "$f" -d "$a"
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d $t/classes -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1
  # aapt (v1) knows ids only as <item type="id">
  [ -d "$a/res" ] && find "$a/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then res+=(-S "$a/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id ${extra:+--extra-packages $extra} \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/r-all -F $t/res/resources.ap_
# the app's R is a source; the libraries' R classes go beside their classes
app=com/rallevik/playsbyfancheng
mkdir -p $t/generated-sources/r/$app && mv $t/r-all/$app/R.java $t/generated-sources/r/$app/
javac -nowarn -d $t/classes $(find $t/r-all -name R.java)
mkdir -p $t/test-classes/com/android/tools
for f in $t/aars/test/*.aar; do unzip -p "$f" classes.jar > $t/test.jar; unzip -qo $t/test.jar -d $t/test-classes -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1; done
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/res/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.rallevik.playsbyfancheng
P
