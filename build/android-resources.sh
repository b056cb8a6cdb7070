#!/usr/bin/env bash
# Puts each AAR's classes on the class path and makes R with Debian's aapt.
# $1: the project folder, $2: the build folder (target).
set -euo pipefail
base=$1 target=$2
classes=$target/classes tests=$target/test-classes out=$target/generated-sources/r
mkdir -p "$classes" "$tests" "$out" "$target/aar"
res_args=() packages=com.bradatra.android.mamo:com.bradatra.android.mamo.common:com.bradatra.android.mamo.downloads
packages+=:com.bradatra.android.mamo.payments:com.bradatra.android.player2:com.bradatra.android.downloader:com.bradatra.android.common
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aar/$(basename "$aar" .aar)
  into=$classes
  case "$aar" in */aars/test/*) into=$tests; [ ! -e "$target/aars/main/$(basename "$aar")" ] || continue ;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # an umbrella AAR's classes.jar holds only META-INF: unzip exits 11 on it
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$into" -x 'META-INF/*' || [ $? -eq 11 ]
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$into" -x 'META-INF/*'; done
  fi
  if [ "$into" = "$classes" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    res=$dir/res
    case "$pkg" in androidx.*)
      # an AndroidX AAR lends only its ids (its R resolves); its attrs clash with the support library's of the same names
      res=$dir/ids && mkdir -p "$res/values"
      { echo '<resources>'; sed -n 's/^int id \([^ ]*\) .*/<item type="id" name="\1"\/>/p' "$dir/R.txt"; echo '</resources>'; } > "$res/values/ids.xml" ;;
    esac
    [ ! -d "$res" ] || res_args+=(-S "$res")
    [ -z "$pkg" ] || packages+=:$pkg
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" --extra-packages "$packages" -F "$target/resources.ap_"
