#!/usr/bin/env python3
"""Compute a Gradle-like ("highest version wins") dependency closure for Android
libraries published with Gradle POMs (AARs, KMP roots, constraints), and print it
as a flat, fully pinned Maven <dependency> list (each entry with <exclusions>*</exclusions>
so Maven does no transitive resolution of its own).

Why: Maven cannot resolve androidx/material POMs faithfully:
  * hard ranges like [2.4.1,2.4.1] conflict ("Could not resolve version conflict")
  * material's POM omits <type>aar</type> (Maven then looks for a .jar that does not exist)
  * Maven is nearest-wins, Gradle (and the libraries' expectations) highest-wins
  * Gradle constraints are published as <dependencyManagement> that Maven ignores
  * KMP root modules (e.g. ui-geometry) only redirect to the -android/-jvm artifact

Usage: src/build/aar-closure.py g:a:v [g:a:v ...]   (this project: $(cat src/build/libraries.txt))   (POMs are fetched with `mvn dependency:get`)
Output: XML snippet on stdout, tree/notes on stderr.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(coords):
    from concurrent.futures import ThreadPoolExecutor
    coords = [c for c in coords if c not in TRIED and not os.path.exists(pom_path(*c.split(":")))]
    TRIED.update(coords)
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(lambda c: subprocess.run(
            ["mvn", "-q", "-B", "dependency:get", f"-Dartifact={c}:pom", "-Dtransitive=false"],
            stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL), coords))


def t(el, name):
    x = el.find(NS + name)
    return x.text.strip() if x is not None and x.text else None


_cache = {}
MISSING = set()
TRIED = set()


def load(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([f"{g}:{a}:{v}"])
    if not os.path.exists(p):
        MISSING.add(f"{g}:{a}:{v}")
        return None
    root = ET.parse(p).getroot()
    props = {}
    parent = root.find(NS + "parent")
    pinfo = None
    if parent is not None:
        pinfo = load(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        props.update(pinfo["props"])
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    props["project.version"] = props["version"] = v
    props["project.groupId"] = g

    def interp(s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    def deps_of(container):
        out = []
        if container is None:
            return out
        for d in container.findall(NS + "dependency"):
            excl = set()
            ex = d.find(NS + "exclusions")
            if ex is not None:
                for e in ex.findall(NS + "exclusion"):
                    excl.add((interp(t(e, "groupId")), interp(t(e, "artifactId"))))
            out.append(dict(g=interp(t(d, "groupId")), a=interp(t(d, "artifactId")), v=interp(t(d, "version")),
                            type=interp(t(d, "type")) or "jar", cls=interp(t(d, "classifier")),
                            scope=interp(t(d, "scope")) or "compile", optional=(t(d, "optional") == "true"),
                            excl=excl))
        return out

    dm = deps_of(root.find(NS + "dependencyManagement/" + NS + "dependencies"))
    managed = dict(pinfo["managed"]) if pinfo else {}
    for d in dm:
        if d["scope"] == "import":
            bom = load(d["g"], d["a"], d["v"])
            for k, val in bom["managed"].items():
                managed.setdefault(k, val)
        else:
            managed[(d["g"], d["a"])] = d["v"]
    deps = deps_of(root.find(NS + "dependencies"))
    if pinfo:
        have = {(d["g"], d["a"]) for d in deps}
        deps += [d for d in pinfo["deps"] if (d["g"], d["a"]) not in have]
    for d in deps:
        if not d["v"]:
            d["v"] = managed.get((d["g"], d["a"]))
    info = dict(packaging=t(root, "packaging") or "jar", props=props, managed=managed, deps=deps,
                constraints=[d for d in dm if d["scope"] != "import"])
    _cache[key] = info
    return info


def parse_version_spec(s):
    s = s.strip()
    if s[0] in "[(":
        lo, _, hi = s[1:-1].partition(",")
        return (lo or hi).strip()
    return s


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    qual = {"alpha": -4, "beta": -3, "milestone": -2, "rc": -1, "cr": -1, "snapshot": -5}
    for p in parts:
        m = re.match(r"^(\d+)$", p)
        if m:
            out.append((1, int(p), ""))
        else:
            m = re.match(r"^([a-zA-Z]+)(\d*)$", p)
            if m:
                out.append((0, qual.get(m.group(1).lower(), -6), m.group(1)))
                if m.group(2):
                    out.append((1, int(m.group(2)), ""))
            else:
                out.append((0, -6, p))
    # a release sorts above its pre-releases: pad with a "release" marker
    return out + [(0, 0, "")]


def resolve(roots):
    chosen = {}
    rootreq = {}
    for r in roots:
        g, a, v = r.split(":")[:3]
        chosen[(g, a)] = v
        rootreq[(g, a)] = v
    for it in range(50):
        requested = {ga: {v} for ga, v in rootreq.items()}
        edges = {}
        seen = {}
        queue = [((g, a), frozenset()) for (g, a) in [tuple(r.split(":")[:2]) for r in roots]]
        constraints = []
        while queue:
            ga, excl = queue.pop(0)
            if ga in seen and seen[ga] <= excl:
                continue
            seen[ga] = (seen[ga] & excl) if ga in seen else excl
            excl = seen[ga]
            info = load(ga[0], ga[1], chosen[ga])
            if info is None:
                edges[ga] = []
                continue
            constraints += [(c["g"], c["a"], c["v"]) for c in info["constraints"] if c["v"]]
            kids = []
            fetch([f'{d["g"]}:{d["a"]}:{parse_version_spec(d["v"])}' for d in info["deps"]
                   if d["v"] and d["scope"] in ("compile", "runtime") and not d["optional"]])
            for d in info["deps"]:
                if d["scope"] not in ("compile", "runtime") or d["optional"]:
                    continue
                if d["g"] == "com.android.support":  # pre-androidx support libraries: androidx replaces them
                    continue
                dga = (d["g"], d["a"])
                if dga in excl or (d["g"], "*") in excl or ("*", "*") in excl:
                    continue
                if not d["v"]:
                    print(f"WARN no version for {dga} in {ga}", file=sys.stderr)
                    continue
                v = parse_version_spec(d["v"])
                requested.setdefault(dga, set()).add(v)
                chosen.setdefault(dga, v)
                kids.append((dga, v, d["scope"]))
                queue.append((dga, excl | frozenset(d["excl"])))
            edges[ga] = kids
        for g, a, v in constraints:
            if (g, a) in requested:
                requested[(g, a)].add(parse_version_spec(v))
        changed = False
        for ga, vs in requested.items():
            best = None
            for cand in sorted(vs, key=vkey, reverse=True):
                fetch([f"{ga[0]}:{ga[1]}:{cand}"])
                if os.path.exists(pom_path(ga[0], ga[1], cand)):
                    best = cand
                    break
                MISSING.add(f"{ga[0]}:{ga[1]}:{cand}")
            if best is None:
                raise SystemExit(f"no available version of {ga}: {vs}")
            if chosen.get(ga) != best:
                chosen[ga] = best
                changed = True
        # drop nodes no longer reachable
        chosen = {ga: v for ga, v in chosen.items() if ga in seen}
        if not changed:
            return chosen, edges, requested
    raise SystemExit("no fixpoint")


def main():
    roots = sys.argv[1:]
    chosen, edges, requested = resolve(roots)
    rows = []
    for (g, a), v in sorted(chosen.items()):
        info = load(g, a, v)
        kmp_root = any(d["g"] == g and d["a"] in (a + "-android", a + "-jvm") for d in info["deps"])
        pk = info["packaging"]
        if kmp_root or pk == "pom":
            kind = "pom"  # redirect / BOM-like: no artifact of its own needed
        elif pk == "aar":
            kind = "aar"
        else:
            kind = "jar"
        ups = sorted(requested.get((g, a), []), key=vkey)
        note = "" if len(ups) <= 1 else f"  <!-- requested {', '.join(ups)} -->"
        rows.append((g, a, v, kind, note))
        print(f"{kind:4} {g}:{a}:{v}{note}", file=sys.stderr)
    for m in sorted(MISSING):
        print(f"NOT AVAILABLE (skipped, next lower requested version used): {m}", file=sys.stderr)
    for g, a, v, kind, note in rows:
        if kind == "pom":
            continue
        typ = "<type>aar</type>" if kind == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>{note}")

if __name__ == "__main__":
    main()
