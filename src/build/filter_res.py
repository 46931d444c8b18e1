"""Copies each extracted AAR's res into one folder per library, rewritten so that Debian's aapt v1
(framework API 29) links it: aapt2-only syntax turned into v1 forms, -v30+ folders and attrs unknown
to API 29 dropped (the dropped styleable attrs are listed for write_r.py), library ids pre-declared."""
import os, re, shutil, subprocess, sys
X, FR, FW = sys.argv[1:4]
stamp = os.path.join(FR, '.done')
libs = sorted(d for d in os.listdir(X) if os.path.isdir(os.path.join(X, d, 'res')))
if os.path.exists(stamp) and open(stamp).read() == '\n'.join(libs):
    sys.exit(0)
dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
known = set(re.findall(r'spec resource 0x01[0-9a-f]* android:attr/(\w+): flags=0x40000000', dump))
for d in os.listdir(FR):
    p = os.path.join(FR, d)
    if os.path.isdir(p): shutil.rmtree(p)
def high_api(folder):
    return any(q.startswith('v') and q[1:].isdigit() and int(q[1:]) >= 30 for q in folder.split('-')[1:])
files, macros, ids, dropped = [], {}, set(), []
for lib in libs:
    src = os.path.join(X, lib, 'res')
    for folder in os.listdir(src):
        if high_api(folder): continue
        for f in os.listdir(os.path.join(src, folder)):
            p = os.path.join(src, folder, f)
            dst = os.path.join(FR, lib, folder, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(p, dst); continue
            t = open(p, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S): macros[m.group(1)] = m.group(2).strip()
            files.append((dst, t, folder))
def unknown(name): return name not in known
for dst, t, folder in files:
    t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
    for _ in range(3):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    def styleable(m):
        body = m.group(0)
        body = re.sub(r'(<attr\b[^>]*?name="android:\w+")([^>]*?)\s+format="[^"]*"', r'\1\2', body)
        body = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:\w+")', r'\1\2', body)
        def drop(a):
            if unknown(a.group(1)):
                dropped.append('%s %s' % (m.group(1), a.group(1))); return ''
            return a.group(0)
        return re.sub(r'\s*<attr\s+name="android:(\w+)"[^>]*?/>', drop, body)
    t = re.sub(r'<declare-styleable name="([^"]+)">.*?</declare-styleable>', styleable, t, flags=re.S)
    t = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda a: '' if unknown(a.group(1)) else a.group(0), t)
    t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda a: '' if unknown(a.group(1)) and not folder.startswith('values') else a.group(0), t)
    ids.update(re.findall(r'@\+?id/([\w.]+)', t))
    open(dst, 'w', encoding='utf-8').write(t)
os.makedirs(os.path.join(FR, 'zz_ids', 'values'), exist_ok=True)
with open(os.path.join(FR, 'zz_ids', 'values', 'zz_all_ids.xml'), 'w') as o:
    o.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids) if ':' not in i) + '</resources>\n')
open(os.path.join(FR, '.dropped'), 'w').write('\n'.join(sorted(set(dropped))))
open(stamp, 'w').write('\n'.join(libs))
