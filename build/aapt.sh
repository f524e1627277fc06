#!/usr/bin/env bash
# Makes R for the app, for each R package that the code imports and for each served library
# whose resources are linked, and the resource package (.ap_) that Robolectric loads.
# Usage: aapt.sh OUT_DIR NAME=MANIFEST...   (run from 001_com; the libraries' res come from android-libs)
# writes OUT_DIR/r and, for each app, OUT_DIR/NAME.ap_
# build/linked-libraries.txt: one library a line; "LIB APP..." puts LIB's resources ahead of the
# other libraries' for the apps named (the earlier app is built on the old support library, whose
# layouts and styles name its own classes where AndroidX's name AndroidX's).
set -euo pipefail
out=$1; shift
aars=../android-libs/target/aar
fw=/usr/share/android-framework-res/framework-res.apk
# R packages named by the code whose R is not written in the code itself.
pkgs=$(tr '\n' ':' < build/r-packages.txt)
libs=(); declare -A lead=()
defined=""   # attributes that the libraries linked so far define (with a format or values, or alone)
# aapt reads no <id> tag and no attribute twice in one styleable: a copy of each library's res
# has those written in its older form.
while read -r d apps; do
  [ -n "$d" ] || continue
  lib=$out/libres/$d
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$d/AndroidManifest.xml" | head -1)
  if [ ! -d "$lib" ]; then
    mkdir -p "$lib"; cp -r "$aars/$d/res" "$lib/"
    # framework-res here is API 29's: what only newer platforms read stays out.
    find "$lib/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
    find "$lib/res" -path "*/layout*/*.xml" -exec sed -i 's#"@id/#"@+id/#g' {} +
    # Material 1.5's divider attributes (intercom-sdk-base's help article) are not in the linked Material 1.4.0
    find "$lib/res" -path "*/layout*/*.xml" -exec sed -i -E 's#\s*app:divider(Thickness|Color)="[^"]*"##g' {} +
    for f in $(find "$lib/res" -path "*/values*/*.xml"); do
      sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$f"
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$f"
      # aapt takes no second definition of an attribute (the old support library beside AndroidX
      # repeats many): in a styleable it becomes a reference, at the top it goes.
      if [[ $pkg == android.support.* ]]; then
        DEFINED=$defined perl -0pi -e 'my %d = map { $_ => 1 } split " ", $ENV{DEFINED};
          my $a = qr{<attr\s[^>]*?name="([^"]+)"(?:[^>]*(?<!/)>.*?</attr>|[^>]*/>)}s;
          s{(<declare-styleable\b.*?</declare-styleable>)|$a\s*}{ if (defined $1) { my $b = $1;
            $b =~ s{$a}{$d{$1} ? "<attr name=\"$1\"/>" : $&}ge; $b } else { $d{$2} ? "" : $& } }gse' "$f"
      fi
      awk '/<declare-styleable/{delete seen} /<attr name=/{match($0,/name="[^"]*"/); k=substr($0,RSTART,RLENGTH); if (k in seen && $0 ~ /\/>/) next; seen[k]=1} {print}' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
    done
  fi
  libs+=("$lib/res")
  for a in $apps; do lead[$a]+=" $lib/res "; done
  if [ -f "$lib/res/values/values.xml" ]; then
    defined+=$(perl -0ne 'while (/(<declare-styleable\b.*?<\/declare-styleable>)|<attr\s[^>]*?name="([^"]+)"/gs) {
      if (defined $1) { my $b = $1; while ($b =~ /<attr\s([^>]*)>/g) { my $t = $1;
        print " $1" if $t =~ /format=|[^\/]$/ && $t =~ /name="([^"]+)"/ } } else { print " $2" } }' "$lib/res/values/values.xml")
  fi
  pkgs+=$pkg:
done < build/linked-libraries.txt
mkdir -p "$out/r" "$out/ids/values"
# each id that a library's layout names, whichever library's copy of that layout an app takes
{ echo '<resources>'; find "${libs[@]}" -path '*/layout*/*.xml' -exec grep -ho '@+id/[A-Za-z0-9_]*' {} + |
  sort -u | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$out/ids/values/ids.xml"
libs+=("$out/ids")
# The apps share one R: the first app's ids hold for all. An app that takes the libraries in
# another order gets them pinned (public.xml) for each resource that its order makes as well.
base=
for app in "$@"; do
  name=${app%%=*}; first=${lead[$name]:-}; res=()
  for l in $first; do res+=(-S "$l"); done
  for l in "${libs[@]}"; do [[ $first == *" $l "* ]] || res+=(-S "$l"); done
  # API 29's framework knows none of the later foreground service types: the copy that aapt links
  # (and Robolectric reads from the .ap_) leaves them out
  manifest=$out/manifest/$name/AndroidManifest.xml; mkdir -p "${manifest%/*}"
  sed -E 's#\s*android:foregroundServiceType="[^"]*(camera|microphone|health|remoteMessaging|shortService|specialUse|systemExempted|mediaProcessing)[^"]*"##' "${app#*=}" > "$manifest"
  args=(-f --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" -F "$out/$name.ap_")
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  # the served libraries' assets too (libphonenumber's metadata ...), as an app's build merges them
  for a in "$aars"/*/assets; do if [ -n "$(ls -A "$a")" ]; then args+=(-A "$a"); fi; done
  if [ -z "$base" ]; then
    base=$out/$name.public.xml
    # The ids that the code's own R classes write out keep their values: each is pinned where a
    # resource of that name is linked.
    rm -rf "$out/pins"; mkdir -p "$out/pins/res/values"
    aapt package "${args[@]}" -S src/main/res "${res[@]}" -P "$out/pins/all.xml"
    { find src/main/java -name R.java | grep -vxFf <(sed 's#^#src/main/java/#' build/excluded-files.txt) || true; } |
      xargs -r perl -ne '
      BEGIN { open my $o, "<", shift; while (<$o>) {
          if (/<public type="([^"]+)" name="([^"]+)"/) { my ($t, $n) = ($1, $2); (my $f = $n) =~ tr/./_/; $all{"$t/$f"} = $n } }
        print "<resources>\n" }
      $t = $1 if /static final class (\w+)/;
      next unless /static final int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6})/ && $t ne "styleable" && $all{"$t/$1"};
      my ($n, $v) = ($all{"$t/$1"}, $2);
      next if $name{"$t/$n"}++ || $id{lc $v}++;
      print "<public type=\"$t\" name=\"$n\" id=\"$v\"/>\n";
      print "<item type=\"id\" name=\"$n\"/>\n" if $t eq "id";
      END { print "</resources>\n" }' "$out/pins/all.xml" > "$out/pins/res/values/public.xml"
    aapt package "${args[@]}" -S "$out/pins/res" -S src/main/res "${res[@]}" -m -J "$out/r" --extra-packages "${pkgs%:}" -P "$base"
  elif [ -z "$first" ]; then
    aapt package "${args[@]}" -S src/main/res "${res[@]}"
  else
    pin=$out/pinned-$name; rm -rf "$pin"; mkdir -p "$pin/res/values" "$pin/r"
    aapt package "${args[@]}" -S src/main/res "${res[@]}" -P "$pin/own.xml"
    # each of the first app's resources that this order makes as well, but for those that aapt
    # makes of a file's inner <aapt:attr> (declared at a line of a file outside values/)
    perl -ne 'BEGIN { open my $o, "<", shift; while (<$o>) { $own{"$1/$2"} = 1 if /<public type="([^"]+)" name="([^"]+)"/ } }
      if (/Declared at (\S+):(\d+)/) { $inner = 1 if $2 > 0 && $1 !~ m{/values[^/]*/}; next }
      next unless /<public type="([^"]+)" name="([^"]+)"/; my $skip = $inner; $inner = 0;
      next if ($skip && $1 ne "id") || !$own{"$1/$2"}; print;
      print "<item type=\"id\" name=\"$2\"/>\n" if $1 eq "id";
      END { print "</resources>\n" }' "$pin/own.xml" "$base" | sed '1i <resources>' > "$pin/res/values/public.xml"
    aapt package "${args[@]}" -S "$pin/res" -S src/main/res "${res[@]}" -m -J "$pin/r"
    ids() { grep -ho 'int [A-Za-z0-9_]*=0x[0-9a-f]*;' $(find "$1" -name R.java -path "*/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${app#*=}" | head -1 | tr . /)/*"); }
    diff <(ids "$out/r") <(ids "$pin/r") > /dev/null || { echo "aapt.sh: $name's resource ids differ from the first app's" >&2; exit 1; }
  fi
done
