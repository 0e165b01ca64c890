#!/bin/bash
# AARs (copied by maven-dependency-plugin) -> class dirs + R.java + resources apk;
# src/main/java (less the paths in build-excludes.txt) and stubs/libs -> target/src, the compiled source root.
# usage: aapt.sh <basedir> <builddir>
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(); pkgs=()
# aapt 1 takes no forward reference "@id/x" before "@+id/x": make every XML reference "@+id/"
fwd_ids() { grep -rl --include='*.xml' '="@id/' "$1" 2>/dev/null | grep -v '/values' | xargs -r sed -i 's#="@id/#="@+id/#g' || true; }
# main AARs: classes (and libs/*.jar) into target/classes; res dirs and packages to aapt
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  # aapt 1 syntax: <id name=x/> -> <item type="id" .../>; no format= on android: attrs in styleables
  for v in "$d"/res/values*/*.xml; do [ ! -f "$v" ] || sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$v"; done
  fwd_ids "$d/res"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# test-only AARs (androidx.test:monitor, ...): classes only, into target/test-classes
for a in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$a")" ] && continue
  unzip -p "$a" classes.jar > "$T/tmp.jar" && unzip -qo "$T/tmp.jar" -d "$T/test-classes"
done
rm -f "$T/tmp.jar"
# sources: the first commit's copies of generated classes (and what does not compile yet) stay out
rm -rf "$T/src"; mkdir -p "$T/src"
rsync -a --exclude-from="$B/build-excludes.txt" "$B/src/main/java/" "$B/stubs/libs/" "$T/src/"
# app res: aapt 1 knows no res/navigation (-> res/xml)
rm -rf "$T/res"; cp -r "$B/src/main/res" "$T/res"
navs=$( (ls "$T"/res/navigation*/*.xml 2>/dev/null || true) | xargs -rn1 basename | sed 's/\.xml$//' | sort -u)
for n in "$T"/res/navigation*; do [ -d "$n" ] && mkdir -p "${n/navigation/xml}" && mv "$n"/* "${n/navigation/xml}/" && rmdir "$n"; done
(grep -rl '@navigation/' "$T/res" || true) | xargs -r sed -i 's#@navigation/#@xml/#g'
fwd_ids "$T/res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$T/res" "${res[@]}" -A "$B/src/main/assets" -I "$FW" \
  --extra-packages com.lantalix.guardian.authenticator \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"
R="$T/generated-sources/r/com/evnorio/bsa/wooriib/poc/R.java"
# R.navigation (ids of the res/xml copies of res/navigation)
if [ -n "$navs" ]; then
  cls="  public static final class navigation {"
  for n in $navs; do cls+=" public static final int $n = $(awk -v n="$n" '$2=="xml" && $3==n {print $4}' "$T/R.txt");"; done
  find "$T/generated-sources/r" -name R.java -exec sed -i "\$s#^}\$#$cls }\n}#" {} +
fi
# each AAR package gets a small R whose inner classes extend the app's (the JVM resolves
# static fields through superclasses), instead of a full copy of R per package
sed -i -E 's/public static final class (\w+) \{/public static class \1 {/' "$R"
types=$(sed -n -E 's/^ *public static class (\w+) \{.*/\1/p' "$R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ -z "$p" ] || [ "$p" = com.evnorio.bsa.wooriib.poc ] && continue
  mkdir -p "$T/generated-sources/r/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.evnorio.bsa.wooriib.poc.R.$t {}"; done
    echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done
