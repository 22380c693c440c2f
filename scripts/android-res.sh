#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries that maven-dependency-plugin
# copied into target/aars, puts their classes on the class path, and runs Debian's aapt over the
# app's and the libraries' resources. It writes the R sources and the resources apk (with the
# manifest and assets) that Robolectric reads.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."

# Unpacks each AAR of folder $1 and its jars' classes into $2.
unpack() {
  mkdir -p "$2"
  for aar in "$target/aars/$1"/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$1" = test ] && [ -f "$target/aars/main/$name.aar" ] && continue
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      # aapt v1 reads neither <id name=".."/> nor a format on a redeclared android: attribute.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} + 2>/dev/null || true
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res=(-S src/main/res)
packages=()
for aar in "$target/aars/main"/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets -F "$target/app.ap_"

mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/app.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
