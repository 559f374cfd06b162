#!/usr/bin/env bash
# Puts the AARs' classes on the class path, generates R with Debian's aapt and relocates
# the Kotlin synthetic-views compiler plugin (see shared/BUILD.md). Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
tools=$T/tools
if [ "${1:-}" = kotlin ]; then
  # The plain Kotlin compiler, writing apart from target/classes: with its output dir on its own
  # class path it cannot reach the support library's nested classes. javac then sees the result.
  java -cp "$(ls $tools/{kotlin-compiler,kotlin-stdlib,kotlin-reflect,kotlin-script-runtime,trove4j,annotations}.jar | paste -sd:)" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 1.8 \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore \
    -Xplugin=$tools/kotlin-android-extensions-relocated.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.lordenor.qwapp \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    -cp "$2" -d $T/kotlin-classes src/main/java stubs $T/generated-sources/r
  cp -r $T/kotlin-classes/. $T/classes/
  exit
fi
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
# The libraries' R classes go to a root that only javac reads: in Kotlin's source roots they hide
# the libraries' nested classes (RecyclerView.LayoutManager and the like).
rm -rf $T/generated-sources/r-libs; mkdir -p $T/generated-sources/r-libs/com
mv $T/generated-sources/r/android $T/generated-sources/r-libs/
mv $T/generated-sources/r/com/facebook $T/generated-sources/r-libs/com/
if [ ! -f $tools/kotlin-android-extensions-relocated.jar ]; then
  echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > $tools/rules.txt
  java -cp "$tools/jarjar.jar:$tools/asm.jar:$tools/asm-commons.jar" org.pantsbuild.jarjar.Main process \
    $tools/rules.txt $tools/kotlin-android-extensions.jar $tools/kotlin-android-extensions-relocated.jar
fi
