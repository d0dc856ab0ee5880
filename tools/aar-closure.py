#!/usr/bin/env python3
"""
Flattens the dependency closure of AndroidX / Material / Compose artifacts for pom.xml.

Google's POMs declare many AAR dependencies without <type>aar</type> (Maven then looks for a .jar
that does not exist) and pin siblings with [x] ranges (Maven: "Could not resolve version conflict").
This script resolves the closure the way Gradle does -- from the Gradle module metadata (.module;
Android variant, KMP "available-at" redirects to the -android artifact, highest version wins,
dependencyConstraints applied) and from the POM where there is no .module -- and prints one
<dependency> per artifact (type aar where the artifact is an AAR, each with a *:* exclusion), main
ones first, then test-only ones with <scope>test</scope>.

usage: python3 tools/aar-closure.py [--exclude g:a ...] g:a:v ... [--test g:a:v ...]
       python3 tools/aar-closure.py $(grep -v '^#' tools/aar-roots.txt) > deps.xml
Needs only mvn (it fills ~/.m2 with `mvn dependency:get`); prints unserved versions as MISSING.
Dev-time tool: the build itself does not run it.
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

def path(g, a, v, ext):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.{ext}')

MISSING = set()

def get(g, a, v, ext):
    p = path(g, a, v, ext)
    if not os.path.exists(p) and p not in MISSING:
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}',
                        '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if not os.path.exists(p):
            MISSING.add(p)
    return p if os.path.exists(p) else None

def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for x in parts:
        if x.isdigit():
            key.append((1, int(x), ''))
        else:  # alpha/beta/rc sort below release
            key.append((0, 0, x))
    return key + [(1, -1, '')] * (6 - len(key))

def pick(ver):
    if isinstance(ver, dict):
        for k in ('strictly', 'requires', 'prefers'):
            if ver.get(k):
                ver = ver[k]
                break
        else:
            return None
    return ver.strip('[]()').split(',')[0] or None

ANDROID_USAGE = ('java-runtime', 'java-api')

def read_module(g, a, v):
    """-> (kind 'aar'|'jar'|'pom', deps[(g,a,v)], constraints[(g,a,v)]) or redirect ('redirect', (g,a,v))"""
    p = get(g, a, v, 'module')
    if p:
        m = json.load(open(p))
        best = None
        for var in m.get('variants', []):
            at = var.get('attributes', {})
            if at.get('org.gradle.usage') not in ANDROID_USAGE:
                continue
            if at.get('org.gradle.category', 'library') != 'library':
                continue
            plat = at.get('org.jetbrains.kotlin.platform.type')
            if plat not in (None, 'androidJvm', 'jvm'):
                continue
            if at.get('org.gradle.docstype'):
                continue
            score = (plat == 'androidJvm') * 4 + (at.get('org.gradle.usage') == 'java-runtime') * 2 \
                    + (at.get('com.android.build.api.attributes.BuildTypeAttr') == 'release')
            if 'jvmstubs' in json.dumps(var.get('available-at', {})):
                continue
            if best is None or score > best[0]:
                best = (score, var)
        if best:
            var = best[1]
            if 'available-at' in var:
                r = var['available-at']
                return ('redirect', (r['group'], r['module'], r['version']), [])
            files = [f['url'] for f in var.get('files', [])]
            kind = 'aar' if any(f.endswith('.aar') for f in files) else ('jar' if files else 'pom')
            deps = [(d['group'], d['module'], pick(d.get('version', {})))
                    for d in var.get('dependencies', [])]
            cons = [(d['group'], d['module'], pick(d.get('version', {})))
                    for d in var.get('dependencyConstraints', [])]
            return (kind, [d for d in deps if d[2]], [c for c in cons if c[2]])
    p = get(g, a, v, 'pom')
    if not p:
        return ('missing', [], [])
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'pom.version': v}
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda mm: props.get(mm.group(1), mm.group(0)), s) if s else s
    txt = lambda el, n: (el.find(NS + n).text or '').strip() if el.find(NS + n) is not None else None
    kind = txt(root, 'packaging') or 'jar'
    if kind not in ('aar', 'pom'):
        kind = 'jar'
    deps = []
    ds = root.find(NS + 'dependencies')
    for d in (ds.findall(NS + 'dependency') if ds is not None else []):
        if (txt(d, 'scope') or 'compile') in ('test', 'provided', 'system') or txt(d, 'optional') == 'true':
            continue
        dv = sub(txt(d, 'version'))
        if dv and '$' not in dv:
            deps.append((txt(d, 'groupId'), txt(d, 'artifactId'), pick(dv)))
    return (kind, deps, [])

def closure(roots, excl):
    want = {}      # (g,a) -> version  (max of all requirements)
    cons = {}      # (g,a) -> version  constraints seen (apply only if (g,a) is in graph)
    cache = {}
    rootset = {(g, a) for g, a, v in roots}
    for g, a, v in roots:
        want[(g, a)] = v
    changed = True
    while changed:
        changed = False
        todo = [(g, a, v) for (g, a), v in want.items() if (g, a, v) not in cache]
        with ThreadPoolExecutor(4) as ex:
            for key, res in zip(todo, ex.map(lambda k: read_module(*k), todo)):
                cache[key] = res
        new = {}
        for (g, a), v in list(want.items()):
            kind, deps, cs = cache[(g, a, v)]
            if kind == 'redirect':
                deps = [deps]
            for dg, da, dv in deps:
                if f'{dg}:{da}' in excl:
                    continue
                if (dg, da) in rootset:   # explicit root version wins (like a direct Maven dependency)
                    continue
                if (dg, da) not in new or vkey(dv) > vkey(new[(dg, da)]):
                    new[(dg, da)] = dv
            for cg, ca, cv in cs:
                if (cg, ca) not in cons or vkey(cv) > vkey(cons[(cg, ca)]):
                    cons[(cg, ca)] = cv
        for ga, v in new.items():
            cur = want.get(ga)
            if cur is None or vkey(v) > vkey(cur):
                want[ga] = v
                changed = True
        for ga, v in cons.items():
            if ga in want and ga not in rootset and vkey(v) > vkey(want[ga]):
                want[ga] = v
                changed = True
    out = {}
    for (g, a), v in sorted(want.items()):
        kind = cache[(g, a, v)][0]
        if kind == 'missing':
            print(f'MISSING (not served): {g}:{a}:{v}', file=sys.stderr)
            continue
        if kind in ('redirect', 'pom'):
            continue
        out[(g, a)] = (v, kind)
    return out

def main(argv):
    excl = set()
    main_roots, test_roots = [], []
    cur = main_roots
    it = iter(argv)
    for x in it:
        if x == '--exclude':
            excl.add(next(it))
        elif x == '--test':
            cur = test_roots
        else:
            cur.append(tuple(x.split(':')))
    m = closure(main_roots, excl)
    both = closure(main_roots + test_roots, excl)
    def line(g, a, v, kind, scope):
        t = '<type>aar</type>' if kind == 'aar' else ''
        sc = f'<scope>{scope}</scope>' if scope else ''
        return (f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}'
                f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    print('    <!-- main: generated by tools/aar-closure.py -->')
    for (g, a) in sorted(m):
        v, kind = both[(g, a)]          # the test class path may raise a version: use it for both
        if v != m[(g, a)][0]:
            print(f'note: {g}:{a} {m[(g, a)][0]} -> {v} (raised by a test dependency)', file=sys.stderr)
        print(line(g, a, v, kind, None))
    print('    <!-- test only: generated by tools/aar-closure.py -->')
    for (g, a) in sorted(both):
        if (g, a) not in m:
            v, kind = both[(g, a)]
            print(line(g, a, v, kind, 'test'))
    print(f'{len(m)} main + {len(both) - len(m)} test artifacts', file=sys.stderr)

if __name__ == '__main__':
    main(sys.argv[1:])
