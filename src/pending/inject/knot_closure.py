# The pending files that the named classes (and the named pending paths) reach, by class-name tokens; as
# /work/tools7/closure.py, plus explicit paths for files no capitalised name reaches (an extension property, a
# layout-only fragment, a class whose name main also holds).
import os,re,sys
root=os.environ.get('ROOT','.')
pend={};main=set()
for base,store in (('src/pending/java',pend),('src/main/java',None)):
    for d,_,fs in os.walk(os.path.join(root,base)):
        for f in fs:
            if f.endswith(('.kt','.java')):
                n=f.rsplit('.',1)[0]
                if store is None: main.add(n)
                else: pend.setdefault(n,[]).append(os.path.relpath(os.path.join(d,f),root))
skip={'View'}
tok=re.compile(r'\b[A-Z][A-Za-z0-9_]*\b')
def deps(path):
    s=open(os.path.join(root,path),errors='replace').read()
    s=re.sub(r'//.*','',s); s=re.sub(r'/\*.*?\*/','',s,flags=re.S)
    return {t for t in tok.findall(s) if t in pend and t not in main and t not in skip}
seen=set();st=[a for a in sys.argv[1:] if "/" not in a];out=[]
for a in sys.argv[1:]:
    if "/" in a: out.append(a); st.extend(deps(a))
while st:
    c=st.pop()
    if c in seen or c not in pend: continue
    seen.add(c)
    for p in pend[c]:
        out.append(p); st.extend(deps(p))
print("\n".join(sorted(set(out))))
