#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each one under target/, put its classes beside the app's,
# and hand its res/ to aapt, which makes R for the app and for each library package and packs the
# resources that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
for scope in compile test; do
  dest=classes; [ $scope = test ] && dest=test-classes; mkdir -p $dest
  for f in aar-files/$scope/*.aar; do
    d=aars/$scope/$(basename $f .aar); mkdir -p $d; (cd $d && jar xf ../../../$f)
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f $j ]; then (cd $dest && jar xf ../$j); fi
    done
  done
done
res=; pkgs=
for d in aars/compile/*; do
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  --extra-packages ${pkgs#:} -J generated-sources/r -F qsmanager.ap_
