"""Writes the app's R (from aapt -J) with inheritable inner classes, plus one small R per library
package (and the two project packages that read their own R) whose inner classes extend the app's,
so library and project code reach the merged resource ids."""
import os, re, sys
J, GEN, X, PKG, DROPPED = sys.argv[1:6]
src = open(os.path.join(J, *PKG.split('.'), 'R.java'), encoding='utf-8').read()
src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)
src = re.sub(r'public static final class (\w+)', r'public static class \1', src)
aliases = []
if os.path.exists(DROPPED):
    for line in open(DROPPED).read().split('\n'):
        if not line: continue
        s, a = line.split()
        v = re.search(r'\bint %s_%s\s*=\s*(\d+)' % (s, a), src)
        if v and not re.search(r'\bint %s_android_%s\s*=' % (s, a), src):
            aliases.append('public static final int %s_android_%s=%s;' % (s, a, v.group(1)))
if aliases:
    src = src.replace('public static class styleable {', 'public static class styleable {\n' + '\n'.join(aliases), 1)
out = os.path.join(GEN, *PKG.split('.'))
os.makedirs(out, exist_ok=True)
open(os.path.join(out, 'R.java'), 'w', encoding='utf-8').write(src)
types = re.findall(r'public static class (\w+) \{', src)
pkgs = {'com.quanerix.cgmblelib', 'com.norvefen.androidbase.web'}
for d in os.listdir(X):
    m, r = os.path.join(X, d, 'AndroidManifest.xml'), os.path.join(X, d, 'R.txt')
    if os.path.exists(m) and os.path.exists(r) and os.path.getsize(r) > 0:
        p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
        if p: pkgs.add(p.group(1))
pkgs.discard(PKG)
for p in sorted(pkgs):
    d = os.path.join(GEN, *p.split('.'))
    os.makedirs(d, exist_ok=True)
    body = ''.join('  public static class %s extends %s.R.%s {}\n' % (t, PKG, t) for t in types)
    open(os.path.join(d, 'R.java'), 'w').write('package %s;\npublic final class R {\n%s}\n' % (p, body))
