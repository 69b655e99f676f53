#!/usr/bin/env bash
# Runs after aapt: aapt wrote R.java for the app package only. The code and the AARs also read R classes of
# other packages (the app's modules and each library); each gets a small R whose nested classes extend the
# app's, so that they share its fields (static fields resolve through the superclass, in javac, kotlinc and the JVM).
# Usage: r-packages.sh R_DIR APP_PACKAGE PKG1:PKG2:...
set -euo pipefail
rdir=$1; app=$2; pkgs=$3
main="$rdir/${app//.//}/R.java"
sed -i -E 's/^    public static final class ([a-z_]+) \{/    public static class \1 {/' "$main"
types=$(grep -oE '^    public static class [a-z_]+ \{' "$main" | awk '{print $4}')
IFS=':' read -ra list <<< "$pkgs"
for p in "${list[@]}"; do
  [ -z "$p" ] || [ "$p" = "$app" ] && continue
  out="$rdir/${p//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $app.R.$t {}"; done
    echo "}"
  } > "$out"
done
