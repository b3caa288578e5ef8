#!/usr/bin/env bash
# Links the app's resources with those of the AARs (Debian's aapt v1), puts the AARs' classes on
# the class path, writes each library's R class with the linked ids, and tells Robolectric where
# the manifest and the resources are. Run by Maven at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/r-all" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/r-all" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res_dirs=(-S src/main/res)
for aar in "$T"/aars/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know the <id name="..."/> form.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
done

aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" "${res_dirs[@]}" -m -J "$T/r-all" -F "$T/resources.ap_"

# The app keeps its committed R.java; aapt's R for it only lends each library its linked ids.
python3 build/library_r.py "$T/r-all/com/example/tableorder/R.java" "$T/aar" "$T/generated-sources/r"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.tableorder
EOT
