#!/bin/bash
# Moves the start's knot into src/main (run from the worktree root): git mv of every pending file AccessActivity and
# CmaAccessActivity reach (list: /tmp/knot-s7h.files), inject lines and wiring, the tests that then have all they use,
# manifest entries of the moved screens.
set -e
cd ${ROOTDIR:-.}
ROOT=. python3 src/pending/inject/knot_closure.py AccessActivity CmaAccessActivity $(cat src/pending/inject/knot_extra_files.txt) > /tmp/knot-s7h.files
while read -r f; do dest=${f/src\/pending\/java/src\/main\/java}; mkdir -p "$(dirname "$dest")"; ${MV:-git mv} "$f" "$dest"; done < /tmp/knot-s7h.files
python3 src/pending/inject/knot_inject.py . ; python3 src/pending/inject/knot_wiring.py .
python3 - > /tmp/s7h-tests.files <<'PY'
import os,re
pend=set();main=set()
for base,st in (('src/pending/java',pend),('src/main/java',main)):
    for d,_,fs in os.walk(base):
        for f in fs:
            if f.endswith(('.kt','.java')): st.add(f.rsplit('.',1)[0])
tok=re.compile(r'\b[A-Z][A-Za-z0-9_]*\b')
for d,_,fs in os.walk('src/pending/test'):
    for f in fs:
        if not f.endswith('.kt'): continue
        t=os.path.join(d,f); s=open(t).read(); s=re.sub(r'//.*','',s)
        if not ({x for x in tok.findall(s) if x in pend and x not in main and x!="View"}): print(t)
PY
while read -r t; do dest=${t/src\/pending\/test/src\/test}; mkdir -p "$(dirname "$dest")"; ${MV:-git mv} "$t" "$dest"; done < /tmp/s7h-tests.files
echo "moved $(wc -l < /tmp/knot-s7h.files) files"
python3 - <<'PY'
files=[l.strip() for l in open('/tmp/knot-s7h.files')]
p='src/main/AndroidManifest.xml'; m=open(p).read(); add=[]
for f in files:
    if f.endswith('Activity.kt'):
        fq=f.replace('src/pending/java/','').replace('.kt','').replace('/','.')
        if '"'+fq+'"' not in m: add.append('    <activity android:name="%s" android:exported="false"/>\n'%fq)
i=m.rfind('  </application>'); m=m[:i]+''.join(add)+m[i:]; open(p,'w').write(m); print('manifest +',len(add))
PY
