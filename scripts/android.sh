#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project's root; $1 is jetifier's class path.
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes into
# target/classes, makes R.java for the app and every library (aapt) and the resource package
# that Robolectric loads, and tells Robolectric where they are.
set -euo pipefail
T="$PWD/target"
X="$T/aar-unpacked"
rm -rf "$X" "$T/generated-sources/aapt"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
res=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  case "$name" in
    io.github.scwang90.*) # built against android.support.*
      java -cp "$1" scripts/Jetify.java "$aar" "$X/$name.aar"
      aar="$X/$name.aar" ;;
  esac
  unzip -qo "$aar" -d "$X/$name"
  [ -f "$X/$name/classes.jar" ] && unzip -qo "$X/$name/classes.jar" -d "$T/classes" -x 'META-INF/*'
  if [ -d "$X/$name/res" ] && [ -n "$(ls -A "$X/$name/res")" ]; then
    # aapt v1 knows no <id name="x"/>
    find "$X/$name/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$X/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$name/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.helpbusinesses
PROPS
