# Idempotent: adds the knot classes' inject lines and Dagger-copy bodies (every src/pending/inject/*.patch) to the
# component interfaces and copies in src/main. A patch is skipped while a class it imports is not in src/main.
# Usage (from the worktree root, after the knot files moved): python3 src/pending/inject/knot_inject.py
import re,sys,os
root=sys.argv[1] if len(sys.argv)>1 else '.'
def parse(patch):
    files={};cur=None
    for l in open(patch).read().split('\n'):
        if l.startswith('+++ '):
            cur=l[4:].split('\t')[0][2:]; files[cur]={'imp':[],'body':[]}
        elif cur and l.startswith('+') and not l.startswith('+++'):
            t=l[1:]
            (files[cur]['imp'] if t.startswith('import ') else files[cur]['body']).append(t)
    return files
import glob
PATCHES=sorted(glob.glob(os.path.join(root,'src/pending/inject/*.patch')))
allf=[]
def present(fq):
    parts=fq.split('.')
    for k in range(len(parts),1,-1):
        b=os.path.join(root,'src/main/java',*parts[:k])
        if os.path.exists(b+'.kt') or os.path.exists(b+'.java'): return True
    return False
def ok(pp):
    for f,d in parse(pp).items():
        for i in d['imp']:
            fq=i.replace('import','').strip().rstrip(';').strip()
            if fq.startswith('velrato.') and not present(fq):
                print('SKIP patch',pp,'(missing',fq+')'); return False
    return True
for pp in PATCHES:
    if ok(pp): allf+=list(parse(pp).items())
for f,d in allf:
    p=os.path.join(root,f); s=open(p).read()
    imps=[i for i in d['imp'] if i not in s.split('\n')]
    if imps:
        m=re.search(r'^package .*\n',s,re.M); s=s[:m.end()]+'\n'+'\n'.join(imps)+'\n'+s[m.end():]
    body='\n'.join(d['body']).rstrip()
    # skip if first declared method already there
    sig=[b for b in d['body'] if b.strip().startswith(('fun ','public final'))]
    if sig and sig[0].strip() in s: 
        open(p,'w').write(s); continue
    if f.endswith('.kt'):
        i=s.rstrip().rfind('}'); s=s[:i]+body.strip('\n')+'\n}\n'
    else:
        i=s.rstrip().rfind('}'); i=s[:i].rstrip().rfind('}')
        s=s[:i].rstrip(' ')+body.rstrip()+'\n  }\n}\n'
    open(p,'w').write(s)
