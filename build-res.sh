# Unpacks the aars, makes R and resources.ap_ with aapt.
set -e
cd target
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a classes.jar AndroidManifest.xml 'res/*' -d $d || true
  unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J r -F resources.ap_
javac -d classes $(find r -name R.java)
