#!/usr/bin/env bash
# generate-sources step of pom.xml: unpacks the ConstraintLayout and core AARs into target/classes,
# makes R with Debian's aapt, writes Robolectric's test_config.properties, and makes the stand-in
# backend's certificate, trust store and hosts file (target/standin, never committed).
set -euo pipefail
base=$1
repo=$2
target=$base/target
cl=$target/aar/constraintlayout
core=$target/aar/core
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$cl" "$core"

unpack() { # aar dir
  (cd "$2" && jar xf "$1")
  (cd "$target/classes" && jar xf "$2/classes.jar")
}
unpack "$repo/androidx/constraintlayout/constraintlayout/2.1.4/constraintlayout-2.1.4.aar" "$cl"
unpack "$repo/androidx/core/core/1.3.2/core-1.3.2.aar" "$core"
# Debian's aapt refuses a format given to a framework attribute.
sed -i 's/attr format=.[a-z|]*. name=.android:/attr name="android:/' "$cl/res/values/values.xml"

aapt package -f -m --auto-add-overlay --extra-packages androidx.constraintlayout.widget \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -S "$cl/res" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS

# The stand-in backend (stubs/server) answers every host name the code uses on this machine.
hosts="sdk.gameservice.example sdk.gameplatform.example sdk.gamesdk.example sdk.example sdk.gameapi.example sdk.vendor.example phalapi.gamesdk.example file.gameservice.example"
standin=$target/standin
if [ ! -f "$standin/truststore.jks" ]; then
  mkdir -p "$standin"
  san=$(printf 'dns:%s,' $hosts); san=${san%,}
  keytool -genkeypair -keystore "$standin/server.jks" -storepass standin -keypass standin -alias standin \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" >/dev/null 2>&1
  keytool -exportcert -keystore "$standin/server.jks" -storepass standin -alias standin -file "$standin/server.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$standin/truststore.jks" -storepass standin -alias standin -file "$standin/server.cer" >/dev/null 2>&1
fi
echo "127.0.0.1 localhost $hosts antiaddiction.example" > "$standin/hosts"
