#!/bin/sh
# Unpacks each AAR's classes into target/classes and its res into target/aar/NAME/res, then makes R with aapt.
set -e
mkdir -p target/classes target/generated-sources/r
S=""; P=""
for f in target/aar/*.aar; do
  d=${f%.aar}; mkdir -p $d; (cd $d && unzip -qo ../$(basename $f))
  [ -f $d/classes.jar ] && (cd target/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
