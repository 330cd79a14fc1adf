#!/usr/bin/env bash
# Android steps of the Maven build (generate-sources), given the target directory:
# unpacks the AARs that Maven resolved (target/aars-main.txt, target/aars-test.txt) into the class
# folders, links the app's resources with Debian's aapt against framework-res.apk into
# target/app.ap_, writes R for the app and for each library (from the library's R.txt, with the
# app's values) and the config through which Robolectric finds the manifest and resources.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
A=$T/aar
G=$T/generated-sources/r
PKG=com.videomaker.admusic.tstk
mkdir -p "$A" "$G" "$T/classes" "$T/test-classes/com/android/tools" "$T/r"

# Unpacks one AAR once; aapt v1 needs three rewrites of aapt2-era resources.
unpack() {
  local d=$A/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$1" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  echo "$d"
}

# Classes of an AAR (classes.jar and libs/*.jar) go into the given class folder.
classes() {
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

main=$(tr ':' '\n' < "$T/aars-main.txt" | sed '/^$/d')
res=()
libs=()
for aar in $main; do
  d=$(unpack "$aar")
  classes "$d" "$T/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  libs+=("$d")
done
for aar in $(tr ':' '\n' < "$T/aars-test.txt" | sed '/^$/d'); do
  grep -qxF "$aar" <<< "$main" && continue
  classes "$(unpack "$aar")" "$T/test-classes"
done

assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f --auto-add-overlay --no-crunch -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$B/src/main/res" "${res[@]}" \
  "${assets[@]}" -m -J "$G" --output-text-symbols "$T/r" -F "$T/app.ap_"

# Library R classes: the symbols of each library's R.txt, with the values aapt gave the app.
for d in "${libs[@]}"; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] || continue
  mkdir -p "$G/${p//.//}"
  awk -v pkg="$p" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    ($2 " " $3) in val {
      if (!($2 in body)) order[n++] = $2
      body[$2] = body[$2] "    public static " $1 " " $3 " = " val[$2 " " $3] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 0; i < n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$T/r/R.txt" "$d/R.txt" > "$G/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$PKG
CFG
