#!/usr/bin/env bash
# Makes R for the app, for each R package that the code imports and for each served library
# whose resources are linked, and the resource package (.ap_) that Robolectric loads.
# Usage: aapt.sh OUT_DIR NAME=MANIFEST...   (run from 001_com; the libraries' res come from android-libs)
# writes OUT_DIR/r and, for each app, OUT_DIR/NAME.ap_
set -euo pipefail
out=$1; shift
aars=../android-libs/target/aar
fw=/usr/share/android-framework-res/framework-res.apk
# R packages named by the code whose R is not written in the code itself.
pkgs=$(tr '\n' ':' < build/r-packages.txt)
res=()
# aapt reads no <id> tag and no attribute twice in one styleable: a copy of each library's res
# has those written in its older form.
for d in $(cat build/linked-libraries.txt); do
  lib=$out/libres/$d
  if [ ! -d "$lib" ]; then
    mkdir -p "$lib"; cp -r "$aars/$d/res" "$lib/"
    # framework-res here is API 29's: what only newer platforms read stays out.
    find "$lib/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
    find "$lib/res" -path "*/layout*/*.xml" -exec sed -i 's#"@id/#"@+id/#g' {} +
    for f in $(find "$lib/res" -path "*/values*/*.xml"); do
      sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$f"
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$f"
      awk '/<declare-styleable/{delete seen} /<attr name=/{match($0,/name="[^"]*"/); k=substr($0,RSTART,RLENGTH); if (k in seen && $0 ~ /\/>/) next; seen[k]=1} {print}' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
    done
  fi
  res+=(-S "$lib/res")
  pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$d/AndroidManifest.xml" | head -1):
done
mkdir -p "$out/r"
for app in "$@"; do
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "${app#*=}" -S src/main/res "${res[@]}" -I "$fw" \
    -J "$out/r" --extra-packages "${pkgs%:}" -F "$out/${app%%=*}.ap_" \
    $([ -d src/main/assets ] && echo -A src/main/assets)
done
