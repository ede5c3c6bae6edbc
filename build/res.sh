set -e
S= P= ; mkdir -p target/gen target/classes
for a in target/dependency/*.aar; do
 d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
 [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
 [ -d "$d/res" ] || continue; S="$S -S $d/res"
 [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/' "$d/res/values/values.xml"
 [ -s "$d/R.txt" ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
 -I /usr/share/android-framework-res/framework-res.apk -J target/gen --extra-packages "${P#:}" -F target/app.ap_
"$1/bin/javac" -nowarn -d target/classes $(find target/gen -name R.java)
