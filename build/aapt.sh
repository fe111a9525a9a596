#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (its classes into target/classes, its res
# dir for aapt), then runs aapt over the app's and the libraries' resources: R for every
# package into target/generated-sources/r, and target/res.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
apk=target/res.ap_
mkdir -p "$out" target/classes target/aar-res
if [ -f "$apk" ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml src/main/res src/main/assets -newer "$apk" | head -1)" ]; then
	exit 0
fi
res=()
pkgs=()
for aar in target/aars/*.aar; do
	dir=target/aar-res/$(basename "$aar" .aar)
	rm -rf "$dir" && mkdir -p "$dir"
	unzip -q -o "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		res+=(-S "$dir/res")
		pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
	-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	--extra-packages "$extra" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$out" -F "$apk"
