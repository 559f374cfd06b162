#!/usr/bin/env bash
# Puts the AARs' classes on the class path, generates R with Debian's aapt and relocates
# the Kotlin synthetic-views compiler plugin (see shared/BUILD.md). Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res
res=(-S src/main/res); pkgs=com.hongju.cryp:com.hongju.qwbaseres
for aar in $T/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar); dir=$T/aar-res/$name
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  if [ "$scope" != test ] && [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
    res+=(-S "$dir/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"
tools=$T/tools
if [ ! -f $tools/kotlin-android-extensions-relocated.jar ]; then
  echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > $tools/rules.txt
  java -cp "$tools/jarjar.jar:$tools/asm.jar:$tools/asm-commons.jar" org.pantsbuild.jarjar.Main process \
    $tools/rules.txt $tools/kotlin-android-extensions.jar $tools/kotlin-android-extensions-relocated.jar
fi
