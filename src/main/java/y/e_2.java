/*
 * Builds and queries a graph of runs for a container's children, with several passes sharing the
 * fields of one instance. c() rebuilds the run list e from the children of d, resets and connects
 * every run, then refills the groups in h by walking outward from container a's two runs through
 * e() and a(). b() measures up front the children whose dimension modes allow it, and g() finishes
 * the children still not marked done. Both use f(), which fills the single shared b_2 in g, passes
 * it to f.b and copies the results back onto the widget. d() reads the groups built by c() to
 * return the largest extent for one orientation, so c() must run before d().
 */
package y;

import java.util.ArrayList;
import java.util.HashSet;

public final class e_2 {
    /**
     * Container whose runs d and e seed grouping in c() and whose children g() walks; a() never
     * groups either of its two runs.
     */
    public x.e_2 a;
    public boolean c;
    /**
     * Receives every measure request made by f(), through f.b(widget, measure).
     */
    public A.f_2 f;
    /**
     * Cleared, not created, by c(), so it must be set before c() is first called.
     */
    public ArrayList e;
    /**
     * Set to false at the end of each c() call.
     */
    public boolean b;
    /**
     * A single b_2 reused by every f() call: its input fields are overwritten and its results read
     * back within the same call.
     */
    public b_2 g = new b_2();
    /**
     * Groups rebuilt by c() through e() and a(), then scanned by d().
     */
    public ArrayList h = new ArrayList();
    /**
     * Root whose children and runs c() collects into e.
     */
    public x.e_2 d;

    /**
     * Adds node's run to a group, then recurses through the f_2 entries in the k and l lists of
     * the run's h and i nodes. Only a run whose c is still null is handled, so a run that already
     * belongs to a group stops the recursion, which also stops cycles. With specifiedGroup null, a
     * new l_2 holding this run as its a is created and appended to groups; otherwise the given
     * group grows.
     */
    public final void a(f_2 node, int orientation, ArrayList groups, l_2 specifiedGroup) {
        o_2 widgetRun = node.d;
        l_2 group = widgetRun.c;
        f_2 verticalEnd = widgetRun.i;
        f_2 horizontalStart = widgetRun.h;
        if (group == null) {
            x.d_2 containerWidget = this.a;
            // Container a's own two runs are never grouped, so every walk stops at them.
            if (widgetRun != containerWidget.d && widgetRun != containerWidget.e) {
                if (specifiedGroup == null) {
                    l_2 newGroup = new l_2();
                    newGroup.a = null;
                    newGroup.b = new ArrayList();
                    newGroup.a = widgetRun;
                    groups.add(newGroup);
                    group = newGroup;
                } else {
                    group = specifiedGroup;
                }
                // Setting c before any recursive call is what marks the run as visited; assigning
                // it after the loops would let runs that point at each other recurse without end.
                widgetRun.c = group;
                group.b.add(widgetRun);
                // Entries in the k lists are checked with instanceof and other kinds are skipped,
                // while entries in the l lists below are cast to f_2 unconditionally.
                ArrayList targets = horizontalStart.k;
                int targetSize = targets.size();
                for (int index = 0; index < targetSize; index++) {
                    d_2 dependency = (d_2) targets.get(index);
                    if (dependency instanceof f_2) {
                        a((f_2) dependency, orientation, groups, group);
                    }
                }
                ArrayList verticalEndTargets = verticalEnd.k;
                int verticalEndSize = verticalEndTargets.size();
                for (int index = 0; index < verticalEndSize; index++) {
                    d_2 dependency = (d_2) verticalEndTargets.get(index);
                    if (dependency instanceof f_2) {
                        a((f_2) dependency, orientation, groups, group);
                    }
                }
                // Only for orientation 1 and a run of type m_2, the k list of that run's extra
                // node k is followed too; its l list is handled after the other l lists.
                if (orientation == 1 && (widgetRun instanceof m_2)) {
                    ArrayList dimensionTargets = ((m_2) widgetRun).k.k;
                    int dimensionSize = dimensionTargets.size();
                    for (int index = 0; index < dimensionSize; index++) {
                        d_2 dependency = (d_2) dimensionTargets.get(index);
                        if (dependency instanceof f_2) {
                            a((f_2) dependency, orientation, groups, group);
                        }
                    }
                }
                ArrayList dependencyNodes = horizontalStart.l;
                int dependencySize = dependencyNodes.size();
                for (int index = 0; index < dependencySize; index++) {
                    a((f_2) dependencyNodes.get(index), orientation, groups, group);
                }
                ArrayList verticalEndNodes = verticalEnd.l;
                int verticalEndNodeSize = verticalEndNodes.size();
                for (int index = 0; index < verticalEndNodeSize; index++) {
                    a((f_2) verticalEndNodes.get(index), orientation, groups, group);
                }
                if (orientation == 1 && (widgetRun instanceof m_2)) {
                    ArrayList dimensionNodes = ((m_2) widgetRun).k.l;
                    int nodeSize = dimensionNodes.size();
                    for (int index = 0; index < nodeSize; index++) {
                        a((f_2) dimensionNodes.get(index), orientation, groups, group);
                    }
                }
            }
        }
    }

    /**
     * Measures each child of container up front when its dimension modes settle its size without
     * the graph, and marks such children done through a = true so that g() skips them. The other
     * children get their adjusted modes and defaults stored on their runs.
     */
    public final void b(x.e_2 container) {
        ArrayList children = container.q0;
        int[] containerDimensionModes = container.p0;
        int size = children.size();
        for (int index = 0; index < size; index++) {
            x.d_2 child = (x.d_2) children.get(index);
            int[] dimensionModes = child.p0;
            x.c_2[] horizontalAnchors = child.Q;
            x.c_2 leftAnchor = child.I;
            x.c_2 topAnchor = child.J;
            x.c_2 rightAnchor = child.K;
            x.c_2 bottomAnchor = child.L;
            int horizontalDimensionMode = dimensionModes[0];
            int verticalDimensionMode = dimensionModes[1];
            // A child with g0 of 8 is marked done without any measuring.
            if (child.g0 == 8) { // GONE
                child.a = true;
            } else {
                float horizontalPercent = child.w;
                // In mode 3, a percent below 1.0 forces the default r (horizontal) or s (vertical)
                // to 2.
                if (horizontalPercent < 1.0f && horizontalDimensionMode == 3) {
                    child.r = 2;
                }
                float verticalPercent = child.z;
                if (verticalPercent < 1.0f && verticalDimensionMode == 3) {
                    child.s = 2;
                }
                // A positive W sets the default to 3 on the axis in mode 3 when the other axis is
                // mode 1 or 2. With both axes in mode 3, only a default that is still 0 is
                // changed.
                if (child.W > 0.0f) {
                    if (horizontalDimensionMode == 3 && (verticalDimensionMode == 2 || verticalDimensionMode == 1)) {
                        child.r = 3;
                    } else if (verticalDimensionMode == 3 && (horizontalDimensionMode == 2 || horizontalDimensionMode == 1)) {
                        child.s = 3;
                    } else if (horizontalDimensionMode == 3 && verticalDimensionMode == 3) {
                        if (child.r == 0) {
                            child.r = 3;
                        }
                        if (child.s == 0) {
                            child.s = 3;
                        }
                    }
                }
                // Mode 3 with default 1 falls back to mode 2 when either opposing anchor has no f
                // target.
                if (horizontalDimensionMode == 3 && child.r == 1 && (leftAnchor.f == null || rightAnchor.f == null)) {
                    horizontalDimensionMode = 2;
                }
                if (verticalDimensionMode == 3 && child.s == 1 && (topAnchor.f == null || bottomAnchor.f == null)) {
                    verticalDimensionMode = 2;
                }
                o_2 horizontalRun = child.d;
                // The possibly adjusted modes and the defaults are stored on runs d and e before
                // any measuring, so they are recorded even for children that are not measured
                // here.
                horizontalRun.d = horizontalDimensionMode;
                int matchConstraintDefaultWidth = child.r;
                horizontalRun.a = matchConstraintDefaultWidth;
                o_2 verticalRun = child.e;
                verticalRun.d = verticalDimensionMode;
                int matchConstraintDefaultHeight = child.s;
                verticalRun.a = matchConstraintDefaultHeight;
                // With both axes in mode 1, 2 or 4, the child is measured at once. Mode 4 becomes
                // mode 1 with the container's size minus both anchor g values: for example,
                // container q() of 500 with 16 and 24 gives a width of 460.
                if ((horizontalDimensionMode == 4 || horizontalDimensionMode == 1 || horizontalDimensionMode == 2) && (verticalDimensionMode == 4 || verticalDimensionMode == 1 || verticalDimensionMode == 2)) {
                    int width = child.q();
                    if (horizontalDimensionMode == 4) {
                        width = (container.q() - leftAnchor.g) - rightAnchor.g;
                        horizontalDimensionMode = 1;
                    }
                    int height = child.k();
                    if (verticalDimensionMode == 4) {
                        height = (container.k() - topAnchor.g) - bottomAnchor.g;
                        verticalDimensionMode = 1;
                    }
                    f(horizontalDimensionMode, width, verticalDimensionMode, height, child);
                    // The measured sizes are resolved through d() on each run's e, and a = true
                    // marks the child as done.
                    child.d.e.d(child.q());
                    child.e.e.d(child.k());
                    child.a = true;
                } else {
                    if (horizontalDimensionMode == 3 && (verticalDimensionMode == 2 || verticalDimensionMode == 1)) {
                        // Default 3 with W: a vertical mode 2 is measured first with f(2, 0, 2, 0)
                        // so that k() returns a measured height. The width is then height × W
                        // rounded; for example, height 100 and W 1.5 give (int)(150 + 0.5) = 150.
                        if (matchConstraintDefaultWidth == 3) {
                            if (verticalDimensionMode == 2) {
                                f(2, 0, 2, 0, child);
                            }
                            int height = child.k();
                            f(1, (int) ((height * child.W) + 0.5f), 1, height, child);
                            child.d.e.d(child.q());
                            child.e.e.d(child.k());
                            child.a = true;
                        } else if (matchConstraintDefaultWidth == 1) {
                            f(2, 0, verticalDimensionMode, 0, child);
                            child.d.e.m = child.q();
                        } else if (matchConstraintDefaultWidth == 2) {
                            if (containerDimensionModes[0] == 1 || containerDimensionModes[0] == 4) {
                                f(1, (int) ((container.q() * horizontalPercent) + 0.5f), verticalDimensionMode, child.k(), child);
                                child.d.e.d(child.q());
                                child.e.e.d(child.k());
                                child.a = true;
                            }
                        } else if (horizontalAnchors[0].f == null || horizontalAnchors[1].f == null) {
                            f(2, 0, verticalDimensionMode, 0, child);
                            child.d.e.d(child.q());
                            child.e.e.d(child.k());
                            child.a = true;
                        }
                    }
                    // Vertical version of the block above, using default s, the container's k()
                    // and Q entries 2 and 3.
                    if (verticalDimensionMode == 3 && (horizontalDimensionMode == 2 || horizontalDimensionMode == 1)) {
                        if (matchConstraintDefaultHeight == 3) {
                            if (horizontalDimensionMode == 2) {
                                f(2, 0, 2, 0, child);
                            }
                            int width = child.q();
                            float ratio = child.W;
                            // An X of -1 inverts W, so the height becomes width / W: for example,
                            // width 300 and W 1.5 give (int)(200 + 0.5) = 200.
                            if (child.X == -1) {
                                ratio = 1.0f / ratio;
                            }
                            f(1, width, 1, (int) ((width * ratio) + 0.5f), child);
                            child.d.e.d(child.q());
                            child.e.e.d(child.k());
                            child.a = true;
                        } else if (matchConstraintDefaultHeight == 1) {
                            f(horizontalDimensionMode, 0, 2, 0, child);
                            child.e.e.m = child.k();
                        } else if (matchConstraintDefaultHeight == 2) {
                            if (containerDimensionModes[1] == 1 || containerDimensionModes[1] == 4) {
                                f(horizontalDimensionMode, child.q(), 1, (int) ((container.k() * verticalPercent) + 0.5f), child);
                                child.d.e.d(child.q());
                                child.e.e.d(child.k());
                                child.a = true;
                            }
                        } else if (horizontalAnchors[2].f == null || horizontalAnchors[3].f == null) {
                            f(2, 0, verticalDimensionMode, 0, child);
                            child.d.e.d(child.q());
                            child.e.e.d(child.k());
                            child.a = true;
                        }
                    }
                    // Both axes in mode 3: if either default is 1, the child is measured in mode 2
                    // and both sizes are stored in m without resolving. If both defaults are 2 and
                    // the container is in mode 1 on both axes, each size is a rounded percent of
                    // the container.
                    if (horizontalDimensionMode == 3 && verticalDimensionMode == 3) {
                        if (matchConstraintDefaultWidth == 1 || matchConstraintDefaultHeight == 1) {
                            f(2, 0, 2, 0, child);
                            child.d.e.m = child.q();
                            child.e.e.m = child.k();
                        } else if (matchConstraintDefaultHeight == 2 && matchConstraintDefaultWidth == 2 && containerDimensionModes[0] == 1 && containerDimensionModes[1] == 1) {
                            f(1, (int) ((horizontalPercent * container.q()) + 0.5f), 1, (int) ((verticalPercent * container.k()) + 0.5f), child);
                            child.d.e.d(child.q());
                            child.e.e.d(child.k());
                            child.a = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds e from scratch with the root's two runs, then for each child either a new i_2 (for
     * x.h) or its d and e runs. A child whose x() or y() is true contributes a cached c_2 instead
     * of that run, and an x.i_2 also adds a j_2. The method ends by regrouping into h.
     */
    public final void c() {
        x.d_2 container = this.a;
        ArrayList widgetGroups = this.h;
        ArrayList nodes = this.e;
        nodes.clear();
        x.e_2 root = this.d;
        root.d.f();
        root.e.f();
        nodes.add(root.d);
        nodes.add(root.e);
        ArrayList children = root.q0;
        int size = children.size();
        HashSet horizontalDimensionSet = null;
        for (int i = 0; i < size; i++) {
            x.d_2 child = (x.d_2) children.get(i);
            // This child adds a new i_2 that carries u0 into f, instead of its own runs; its d and
            // e runs are still reset but are not added to e.
            if (child instanceof x.h) {
                i_2 guidelineRun = new i_2(child);
                child.d.f();
                child.e.f();
                guidelineRun.f = ((x.h) child).u0;
                nodes.add(guidelineRun);
            } else {
                if (child.x()) {
                    // Each c_2 is created once and cached on the child in b or c, so later calls
                    // reuse the same object.
                    if (child.b == null) {
                        child.b = new c_2(child, 0);
                    }
                    if (horizontalDimensionSet == null) {
                        horizontalDimensionSet = new HashSet();
                    }
                    // The c_2 runs are gathered in a HashSet and appended after all the other
                    // runs, so their order in e follows the set's iteration order, not the child
                    // order.
                    horizontalDimensionSet.add(child.b);
                } else {
                    nodes.add(child.d);
                }
                if (child.y()) {
                    if (child.c == null) {
                        child.c = new c_2(child, 1);
                    }
                    if (horizontalDimensionSet == null) {
                        horizontalDimensionSet = new HashSet();
                    }
                    horizontalDimensionSet.add(child.c);
                } else {
                    nodes.add(child.e);
                }
                if (child instanceof x.i_2) {
                    nodes.add(new j_2(child));
                }
            }
        }
        if (horizontalDimensionSet != null) {
            nodes.addAll(horizontalDimensionSet);
        }
        int nodesSize = nodes.size();
        // Two passes: every run in e is reset with f(), then d() is called on each run whose b is
        // not the root, so the root's own runs only get the reset.
        for (int i = 0; i < nodesSize; i++) {
            ((o_2) nodes.get(i)).f();
        }
        int nodesSize2 = nodes.size();
        for (int i = 0; i < nodesSize2; i++) {
            o_2 node = (o_2) nodes.get(i);
            if (node.b == root) continue;
            node.d();
        }
        // h is cleared first, so no group from an earlier call survives; grouping starts from
        // container a's horizontal run with orientation 0 and its vertical run with orientation 1.
        widgetGroups.clear();
        e(container.d, 0, widgetGroups);
        e(container.e, 1, widgetGroups);
        this.b = false;
    }

    /**
     * Returns the largest extent in one orientation over the groups in h, or 0 when h is empty. A
     * group counts only when its a run fits the orientation: a c_2 by its f field, otherwise a k_2
     * for 0 or an m_2 for 1; any other run contributes 0.
     */
    public final int d(x.e_2 container, int orientation) {
        ArrayList groups = h;
        int groupSize = groups.size();
        long greatestDimension = 0;
        for (int i = 0; i < groupSize; i++) {
            l_2 group = (l_2) groups.get(i);
            o_2 run = group.a;
            long runDimension;
            if (run instanceof c_2 ? ((c_2) run).f != orientation : orientation == 0 ? !(run instanceof k_2) : !(run instanceof m_2)) {
                runDimension = 0;
            } else {
                f_2 computedStart;
                f_2 computedEnd;
                if (orientation == 0) {
                    computedStart = container.d.h;
                    computedEnd = container.d.i;
                } else {
                    computedStart = container.e.h;
                    computedEnd = container.e.i;
                }
                f_2 runStart = run.h;
                f_2 runEnd = run.i;
                // The flags test whether the run's start node lists the container's start node in
                // its l list, and whether its end node lists the container's end node; l_2.b
                // measures from the start and l_2.a from the end.
                boolean isChainHead = (runStart.l.contains(computedStart));
                boolean runEndInChain = (runEnd.l.contains(computedEnd));
                long runSize = run.j();
                // Both sides linked: each side is scaled by the bias as dimension / (1 − bias) +
                // endDimension / bias, where a bias of 0 or below gives 0. For example, bias 0.5
                // with 100 on each side gives 400. With runSize 50, the lines below give 200 + 50
                // + 200 = 450, and then the start f is added and the end f subtracted.
                if (isChainHead && runEndInChain) {
                    long startPosition = l_2.b(runStart, 0);
                    long endPosition = l_2.a(runEnd, 0);
                    long dimension = startPosition - runSize;
                    if (dimension >= -runEnd.f) {
                        dimension += runEnd.f;
                    }
                    long endDimension = -endPosition - runSize - runStart.f;
                    if (endDimension >= runStart.f) {
                        endDimension -= runStart.f;
                    }
                    x.d_2 widget = run.b;
                    float biasPercent = -1.0f;
                    if (orientation == 0) {
                        biasPercent = widget.d0;
                    } else if (orientation == 1) {
                        biasPercent = widget.e0;
                    }
                    if (biasPercent > 0.0f) {
                        runDimension = (long) (dimension / (1.0f - biasPercent) + endDimension / biasPercent);
                    } else {
                        runDimension = 0;
                    }
                    long widgetDimension = (long) (biasPercent * runDimension + 0.5f) + runSize;
                    runDimension = widgetDimension + (long) ((1.0f - biasPercent) * runDimension + 0.5f);
                    runDimension = runStart.f + runDimension - runEnd.f;
                } else if (isChainHead) {
                    long startPosition = l_2.b(runStart, runStart.f);
                    runDimension = Math.max(startPosition, runStart.f + runSize);
                } else if (runEndInChain) {
                    long endPosition = l_2.a(runEnd, runEnd.f);
                    runDimension = Math.max(-endPosition, -runEnd.f + runSize);
                } else {
                    runDimension = run.j() + runStart.f - runEnd.f;
                }
            }
            greatestDimension = Math.max(greatestDimension, runDimension);
        }
        // The long maximum is narrowed to int, so a value outside int range wraps.
        return (int) greatestDimension;
    }

    /**
     * Starts groups from one container run: each target in the k lists of its h and i nodes calls
     * a() with no group, so each unvisited target begins a new group. An f_2 target is used
     * directly, while an o_2 target contributes its h node (start list) or i node (end list). For
     * orientation 1 the node is cast to m_2 and the k list of its k node is walked too, so
     * vertical calls must pass an m_2.
     */
    public final void e(o_2 node, int orientation, ArrayList groups) {
        f_2 runStart = node.h;
        f_2 runEnd = node.i;
        ArrayList startTargets = runStart.k;
        int startTargetsSize = startTargets.size();
        for (int i = 0; i < startTargetsSize; i++) {
            d_2 target = (d_2) startTargets.get(i);
            if (target instanceof f_2) {
                a((f_2) target, orientation, groups, null);
            } else if (target instanceof o_2) {
                a(((o_2) target).h, orientation, groups, null);
            }
        }
        ArrayList endTargets = runEnd.k;
        int endTargetsSize = endTargets.size();
        for (int i = 0; i < endTargetsSize; i++) {
            d_2 target = (d_2) endTargets.get(i);
            if (target instanceof f_2) {
                a((f_2) target, orientation, groups, null);
            } else if (target instanceof o_2) {
                a(((o_2) target).i, orientation, groups, null);
            }
        }
        if (orientation == 1) {
            ArrayList center = ((m_2) node).k.k;
            int centerSize = center.size();
            for (int i = 0; i < centerSize; i++) {
                d_2 target = (d_2) center.get(i);
                if (target instanceof f_2) {
                    a((f_2) target, orientation, groups, null);
                }
            }
        }
    }

    /**
     * The first and third arguments go to g's a and b, the second and fourth to c and d; callers
     * pass a mode then a size for each axis, as in f(1, 150, 1, 100, child). After f.b fills g, e
     * is applied through O, f through L, h into E and g through I.
     */
    public final void f(int verticalDimensionBehaviour, int width, int verticalDimensionBehaviour2, int verticalBias, x.d_2 widget) {
        b_2 measure = this.g;
        measure.a = verticalDimensionBehaviour;
        measure.b = verticalDimensionBehaviour2;
        measure.c = width;
        measure.d = verticalBias;
        f.b(widget, measure);
        widget.O(measure.e);
        widget.L(measure.f);
        widget.E = measure.h;
        widget.I(measure.g);
    }

    /**
     * Second pass over container a's children not yet marked done. When both runs' e nodes have j
     * set, the child is measured with both g sizes fixed in mode 1 and marked done.
     */
    public final void g() {
        ArrayList children = a.q0;
        int childrenSize = children.size();
        for (int i = 0; i < childrenSize; i++) {
            x.d_2 current = (x.d_2) children.get(i);
            if (!current.a) {
                int[] dimensionBehaviours = current.p0;
                int horizontalDimensionBehaviour = dimensionBehaviours[0];
                int verticalDimensionBehaviour = dimensionBehaviours[1];
                int horizontalDefaultBehaviour = current.r;
                int verticalDefaultBehaviour = current.s;
                boolean horizontalMatch = horizontalDimensionBehaviour == 2 || (horizontalDimensionBehaviour == 3 && horizontalDefaultBehaviour == 1);
                boolean verticalMatch = verticalDimensionBehaviour == 2 || (verticalDimensionBehaviour == 3 && verticalDefaultBehaviour == 1);
                boolean horizontalDimensionResolved = current.d.e.j;
                boolean verticalDimensionResolved = current.e.e.j;
                if (horizontalDimensionResolved && verticalDimensionResolved) {
                    f(1, current.d.e.g, 1, current.e.e.g, current);
                    current.a = true;
                } else if (horizontalDimensionResolved && verticalMatch) {
                    f(1, current.d.e.g, 2, current.e.e.g, current);
                    if (verticalDimensionBehaviour == 3) {
                        current.e.e.m = current.k();
                    } else {
                        current.e.e.d(current.k());
                        current.a = true;
                    }
                } else if (verticalDimensionResolved && horizontalMatch) {
                    f(2, current.d.e.g, 1, current.e.e.g, current);
                    if (horizontalDimensionBehaviour == 3) {
                        current.d.e.m = current.q();
                    } else {
                        current.d.e.d(current.q());
                        current.a = true;
                    }
                }
                // Only a child marked done, in this pass or earlier in it, pushes its a0 value
                // into the vertical run's l node, when that node exists.
                if (current.a) {
                    g_2 baseline = current.e.l;
                    if (baseline != null) {
                        baseline.d(current.a0);
                    }
                }
            }
        }
    }
}
