#!/bin/bash
# Android resources without the SDK: Debian's aapt (aapt1) + the AARs that maven-dependency-plugin copied to target/aar.
# Usage (exec-maven-plugin, generate-sources, cwd = project dir): bash aapt.sh <android-all jar>
#  1. unpacks each AAR once (again when the .aar is newer), puts its classes.jar/libs/*.jar into target/classes and
#     rewrites aapt2-only syntax in its res/ (<id>, <macro>, format= on android: attrs, % in <dimen>)
#  2. target/fwext.apk: framework resources (attr bool color dimen drawable id integer string) newer than Debian's API-29 framework-res, with their real ids (from android-all)
#  3. aapt -> target/resources.ap_ (for Robolectric), target/R.txt, target/generated-sources/r/<app pkg>/R.java;
#     every library package with resources gets a small R whose inner classes extend the app's R classes
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
ANDROID_ALL=$1; T=target; A=$T/aar; GEN=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes
for f in $A/*.aar; do d=${f%.aar}
  [ -d $d ] && [ $d -nt $f ] && continue
  rm -rf $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && { unzip -qo $j -x 'META-INF/*' 'module-info.class' -d $T/classes 2>/dev/null || [ $? = 11 ]; }; done
  [ -d $d/res ] || continue
  find $d/res -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0777 -ne 'while(/<macro name="([^"]+)">(.*?)<\/macro>/gs){print "$1\t$2\n"}' > $d/macros.tsv
  find $d/res -name '*.xml' -print0 | xargs -0 -r perl -pi -e 'BEGIN{open F,"'$d'/macros.tsv"; while(<F>){chomp; ($k,$v)=split/\t/; $m{$k}=$v}}
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g;
    s#\s*<macro name="[^"]*">.*?</macro>##g; s#\@macro/(\w+)#$m{$1}#g;
    s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="$1" type="dimen">$2</item>#g'
done
if [ ! -f $T/fwext.apk ]; then
  mkdir -p $T/fwext/res/values
  aapt dump resources $FW | sed -n 's/.*spec resource \(0x[0-9a-f]*\) android:\([a-z]*\/[^:]*\): flags=\(0x.\).*/\1 \2 \3/p' > $T/fwext/api29.txt
  { echo '<resources>'
    for t in attr bool color dimen drawable id integer string; do
      javap -constants -cp "$ANDROID_ALL" "android.R\$$t" | sed -n "s/.*static final int \(.*\) = \(.*\);/$t \1 \2/p"; done |
    awk 'BEGIN{v["attr"]="<attr name=\"%s\"/>"; v["bool"]="<bool name=\"%s\">false</bool>"; v["color"]="<color name=\"%s\">#0000</color>";
               v["dimen"]="<dimen name=\"%s\">0dp</dimen>"; v["drawable"]="<drawable name=\"%s\">#0000</drawable>"; v["id"]="<item type=\"id\" name=\"%s\"/>";
               v["integer"]="<integer name=\"%s\">0</integer>"; v["string"]="<string name=\"%s\"/>"}
         NR==FNR{if ($3=="0x4") pub[$1]=1; known[$2]=1; next} !pub[sprintf("0x%08x", $3)] && !known[$1"/"$2]{printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>" v[$1] "\n", $1, $2, $3, $2}' $T/fwext/api29.txt -
    echo '</resources>'; } > $T/fwext/res/values/values.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/fwext/AndroidManifest.xml
  aapt package -f -x -M $T/fwext/AndroidManifest.xml -S $T/fwext/res -F $T/fwext.apk
fi
# app res: aapt1 has no "navigation" type (graphs go to xml/, @navigation/ -> @xml/), and wants every @+id declared up front
rm -rf $T/res && cp -r src/main/res $T/res
if [ -d $T/res/navigation ]; then mkdir -p $T/res/xml && mv $T/res/navigation/* $T/res/xml/ && rmdir $T/res/navigation
  grep -rl '@navigation/' $T/res | xargs -r sed -i 's#@navigation/#@xml/#g'; fi
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' $T/res $A/*/res | sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/res/values/generated_ids.xml
RES=(); PKGS=()
for d in $A/*/; do d=${d%/}
  [ -d $d/res ] && RES+=(-S $d/res)
  [ -s $d/R.txt ] && PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $T/res "${RES[@]}" -I $FW -I $T/fwext.apk \
  --min-sdk-version 21 --target-sdk-version 34 \
  -J $GEN -F $T/resources.ap_ --output-text-symbols $T 2>&1 | awk '!/^ResourceType W/ && !seen[$0]++'
APPR=$GEN/${APP//.//}/R.java; sed -i 's/public static final class/public static class/' $APPR
TYPES=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' $APPR)
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP"); do mkdir -p $GEN/${p//.//}
  { echo "package $p; public final class R {"; for t in $TYPES; do echo "  public static final class $t extends $APP.R.$t {}"; done; echo "}"; } > $GEN/${p//.//}/R.java
done
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$APP" > $T/test-classes/com/android/tools/test_config.properties
