#!/bin/bash
# Unpacks the AARs onto the class path and makes R and a resource package with Debian's aapt.
# Usage: scripts/resources.sh BUILD_DIR (Maven runs it in generate-sources).
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=()
for a in $T/aars/*.aar; do
  n=$T/aars/$(basename $a .aar)
  if [ ! -d $n ]; then
    unzip -qo $a -d $n
    # this aapt rejects <id name="x"/> and android:lStar in newer AAR resources
    [ -d $n/res ] && find $n/res -name "*.xml" -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g; /android:lStar/d' {} +
    [ -d $n/res ] && find $n/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    [ -f $n/classes.jar ] && unzip -qo $n/classes.jar -d $T/classes -x 'META-INF/*'
    for j in $n/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
  fi
done
# the refresh-layout kernel still names the support library: point it at AndroidX
if [ ! -f $T/classes/.jetified ]; then
  java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" scripts/Jetify.java $T/classes/com/scwang && touch $T/classes/.jetified
fi
for d in $T/aars/*/; do
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
extra=$(IFS=:; echo "com.drarelio.base:${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$extra"
# android:lStar (dropped above) is read by androidx.core's colour-state-list code: give its index the app's lStar
find $T/generated-sources/r -name R.java -exec sed -i 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
T=$(cd $T && pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.drarelio.doctor
P
