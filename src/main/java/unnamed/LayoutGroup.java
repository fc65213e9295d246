/*
 * Lays out a container of child nodes by building a linear equation system and solving it. It
 * repeats the whole build-and-solve pass while size adjustments keep changing the container.
 * record first lets nested composites lay themselves out. Each pass then resets the system and all
 * variables, adds constraints through source, solves, and reads values back through permit. source
 * adds the container, barrier marks, measurer and guide children, nested groups, the remaining
 * children and finally chains, in that order. strict instead resolves one orientation through the
 * dependency graph and reports whether every run of that orientation resolved.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

final public class LayoutGroup extends CompositeNode
{
    public MeasureHelper render = new MeasureHelper(this);
    public DependencyGraph runner = new DependencyGraph(this);
    public MeasureHelper.Request sender = null;
    public boolean server = false;
    public EquationSystem socket = new EquationSystem();
    public int stream;
    public int thread;

    /**
     * ticker counts entries in worker (orientation 0) and tracer counts entries in walker
     * (orientation 1). sealed appends to them, and record sets both counts to zero before every
     * pass, so chains are collected afresh each time.
     */
    public int ticker = 0;
    public TaskEntry[] walker = new TaskEntry[4];
    public int tracer = 0;
    public TaskEntry[] worker = new TaskEntry[4];

    public int writer = 263;

    /**
     * Set by record when a grown width (binder) or height (buffer) had to be capped back to the
     * size held before solving.
     */
    public boolean binder = false;
    public boolean buffer = false;

    @Override
    public final void record()
    {
        x = 0;
        y = 0;
        // pw and ph are the container's size before this layout, clamped at zero. They later cap
        // any growth on an axis with behaviour 2.
        int pw = Math.max(0, getWidth());
        int ph = Math.max(0, getHeight());
        binder = false;
        buffer = false;
        int o = writer;
        // Either bit 64 or bit 128 in writer selects the optimized solve path. For example, writer
        // 64 sets optimized and writer 0 leaves it false.
        final boolean isWrapContent = (o & 64) == 64 || (o & 128) == 128;
        EquationSystem s = socket;
        s.optimized = false;
        if (o != 0 && isWrapContent)
        {
            s.optimized = true;
        }
        // oW and oH keep the starting behaviours so they can be put back after the loop if passes
        // changed them. Behaviour 2 is the case that grows the container to fit its children.
        int oW = source[0],
             oH = source[1];
        ArrayList<ParserNode> _children = parser;
        boolean _hasWrapContent = (source[0] == 2
                || source[1] == 2);
        ticker = 0;
        tracer = 0;
        int size = parser.size();
        // Nested composites run their own record first, so their sizes are settled before this
        // container's constraints are built.
        for (int i = 0; i < size; i++)
        {
            ParserNode child = parser.get(i);
            if (child instanceof CompositeNode)
            {
                CompositeNode child_group = (CompositeNode)child;
                child_group.record();
            }
        }
        int maxIterations = 0;
        boolean again = true;
        boolean changed = false;
        // Solve repeatedly while wrap-content or minimum sizes still grow the container.
        while (again)
        {
            maxIterations++;
            try
            {
                // Every pass rebuilds the system from scratch, so sizes changed by the previous
                // pass take effect. The system, the chain counters and every variable are reset
                // before source adds constraints again.
                socket.reset();
                ticker = 0;
                tracer = 0;
                resetVariables(socket);
                for (int i = 0; i < size; i++)
                {
                    ParserNode child = parser.get(i);
                    child.resetVariables(socket);
                }
                source(socket);
                again = true;

                EquationSystem s2 = socket;
                // On the optimized path, if every row is simple, each row's variable takes its
                // constant directly with no minimization. For example, rows for x = 10 and y = 20
                // yield 10 and 20. A single non-simple row falls back to minimize.
                if (s2.optimized)
                {
                    int dt = s2.rowCount;
                    boolean valid = true;
                    for (int i = 0; i < dt; i++)
                    {
                        if (!s2.rows[i].simple)
                        {
                            valid = false;
                            break;
                        }
                    }
                    if (valid)
                    {
                        for (int i = 0; i < s2.rowCount; i++)
                        {
                            spread r = s2.rows[i];
                            r.variable.value = r.constant;
                        }
                    }
                    else
                    {
                        s2.minimize(s2.goal);
                    }
                }
                else
                {
                    s2.minimize(s2.goal);
                }
            }
            catch (Exception e)
            {
                // A failed solve is printed and the pass carries on, so permit still reads
                // whatever values the variables hold.
                e.printStackTrace();
                System.out.println("EXCEPTION : " + e);
            }

            if (again)
            {
                final EquationSystem s2 = socket;
                // flags[2] is cleared before results are read back. The growth check below then
                // runs only if something during permit sets it to true again.
                LayoutOptimizer.flags[2] = false;
                permit(s2);
                for (int i = 0, is = parser.size(); i < is; i++)
                {
                    parser.get(i).permit(s2);
                }
            }
            else
            {
                permit(socket);
                for (int i = 0; i < size; i++)
                {
                    parser.get(i).permit(socket);
                }
            }

            // maxRight and maxBottom are the furthest child edges. For example, children ending at
            // 120 and 200 with minWidth 150 give ww = 200, so a width-2 container of width 180
            // passes 200 to module and another pass runs. Growth is considered only on the first
            // seven passes.
            if (_hasWrapContent && maxIterations < 8 && LayoutOptimizer.flags[2])
            {
                int maxRight = 0;
                int maxBottom = 0;
                for (int i = 0; i < size; i++)
                {
                    ParserNode layout = parser.get(i);
                    int left = layout.x;
                    int width = layout.getWidth();
                    maxRight = Math.max(maxRight, left + width);
                    int top = layout.y;
                    int height = layout.getHeight();
                    maxBottom = Math.max(maxBottom, top + height);
                }

                int ww = minWidth;
                int wh = minHeight;

                ww = Math.max(ww, maxRight);
                wh = Math.max(wh, maxBottom);

                if (oW == 2 && getWidth() < ww)
                {
                    module(ww);
                    source[0] = 2;
                    again = true;
                    changed = true;
                }
                else
                {
                    again = false;
                }
                // This height check runs after the width branch and can turn again back on. A pass
                // therefore repeats if either axis grew.
                if (oH == 2 && getHeight() < wh)
                {
                    setHeight(wh);
                    source[1] = 2;
                    again = true;
                    changed = true;
                }
            }
            else
            {
                again = false;
            }

            // Whatever the behaviour, a size below the minimum is raised and the axis switched to
            // behaviour 1 for the next pass. For example, width 80 with minWidth 100 passes 100 to
            // module.
            int maxWidth = Math.max(minWidth, getWidth());
            if (maxWidth > getWidth())
            {
                module(maxWidth);
                source[0] = 1;
                again = true;
                changed = true;
            }

            int maxHeight = Math.max(minHeight, getHeight());
            if (maxHeight > getHeight())
            {
                setHeight(maxHeight);
                source[1] = 1;
                changed = true;
                again = true;
            }


            // changed is never reset inside the loop, so this cap applies only while no earlier
            // pass grew anything. A behaviour-2 axis that ended larger than its starting size is
            // cut back to it and switched to behaviour 1. For example, pw 300 and a solved width
            // of 350 pass 300 to module and set binder. A starting size of 0 disables the cap.
            if (!changed)
            {
                if (source[0] == 2
                        && pw > 0
                        && getWidth() > pw)
                {
                    binder = true;
                    source[0] = 1;
                    module(pw);
                    changed = true;
                    again = true;
                }

                if (source[1] == 2
                        && ph > 0
                        && getHeight() > ph)
                {
                    buffer = true;
                    source[1] = 1;
                    setHeight(ph);
                    again = true;
                    changed = true;
                }
            }
        }
        parser = _children;
        // If any pass switched behaviours, the originals are put back so the next record starts
        // from the caller's settings. The final values are then handed to applyResult.
        if (changed)
        {
            source[0] = oW;
            source[1] = oH;
        }
        applyResult(socket.metrics);
    }

    /**
     * Appends a chain entry for child to worker (orientation 0) or walker (orientation 1), and
     * ignores any other orientation. The array doubles first when the next slot would be its last:
     * with length 4 and ticker 3 it grows to 8 before index 3 is written. Each entry records the
     * current server flag.
     */
    public final void sealed(ParserNode child, int orientation)
    {
        if (orientation == 0)
        {
            if (ticker + 1 >= worker.length)
            {
                worker = Arrays.copyOf(worker, worker.length * 2);
            }
            worker[ticker] = new TaskEntry(child, 0, server);
            ticker++;
        }
        else if (orientation == 1)
        {
            if (tracer + 1 >= walker.length)
            {
                walker = Arrays.copyOf(walker, walker.length * 2);
            }
            walker[tracer] = new TaskEntry(child, 1, server);
            tracer++;
        }
    }

    public final void source(final EquationSystem s)
    {
        addToSystem(s);
        final int count = parser.size();
        boolean containsBarrier = false;
        // Every child's sealed flags are cleared first. Then each barrier marks the children it
        // references: runner 0 or 1 sets sealed[0], 2 or 3 sets sealed[1], and other values mark
        // nothing.
        for (int i = 0; i < count; i++)
        {
            ParserNode child = parser.get(i);
            child.sealed[0] = false;
            child.sealed[1] = false;
            if (child instanceof BarrierNode)
            {
                containsBarrier = true;
            }
        }

        if (containsBarrier)
        {
            for (int i = 0; i < count; i++)
            {
                ParserNode child = parser.get(i);
                if (!(child instanceof BarrierNode))
                {
                    continue;
                }
                BarrierNode barrier = (BarrierNode) child;
                int m = barrier.runner;
                for (int j = 0; j < barrier.render; j++)
                {
                    ParserNode referenced = barrier.parser[j];
                    switch (m)
                    {
                    case 0:
                    case 1:
                        referenced.sealed[0] = true;
                        break;
                    case 2:
                    case 3:
                        referenced.sealed[1] = true;
                        break;
                    default:
                        break;
                    }
                }
            }
        }

        // Measurer and guide children enter the system before any other child. The loop below
        // skips them so they are not added twice.
        for (int i = 0; i < count; i++)
        {
            ParserNode child = parser.get(i);
            final boolean isLayout =
                    (child instanceof LayoutMeasurer)
                            || (child instanceof GuideNode);

            if (isLayout)
            {
                child.addToSystem(s);
            }
        }

        // While a nested group adds itself, any axis on behaviour 2 is passed as 1 to bridge
        // (horizontal) or lambda (vertical). The original value is passed back right afterwards.
        for (int i = 0; i < count; i++)
        {
            final ParserNode child = parser.get(i);
            if (child instanceof LayoutGroup)
            {
                LayoutGroup group = (LayoutGroup)child;
                final int od = group.source[0];
                final int od2 = group.source[1];
                if (od == 2)
                {
                    group.bridge(1);
                }
                if (od2 == 2)
                {
                    group.lambda(1);
                }
                child.addToSystem(s);
                if (od == 2)
                {
                    group.bridge(od);
                }
                if (od2 == 2)
                {
                    group.lambda(od2);
                }
                continue;
            }

            // -1 means not pinned. The two cases below set 2 when they fix the child's anchors
            // directly.
            child.resolvedHorizontal = -1;
            child.resolvedVertical = -1;

            // When this container is not on behaviour 2 and the child's horizontal behaviour is 4,
            // both anchors are pinned from the margins. For example, width 400, left margin 10 and
            // right margin 20 give x1 = 10, x2 = 380 and child width 370. The width is raised to
            // minWidth if smaller.
            if (source[0] != 2 && child.source[0] == 4)
            {
                final int x1 = child.leftAnchor.margin;
                final int x2 = getWidth() - child.bridge.margin;

                child.leftAnchor.variable = s.createVariable(child.leftAnchor);
                child.bridge.variable = s.createVariable(child.bridge);
                s.addEquality(child.leftAnchor.variable, x1);
                s.addEquality(child.bridge.variable, x2);

                child.resolvedHorizontal = 2;
                child.x = x1;
                child.width = x2 - x1;
                if (child.width < child.minWidth)
                {
                    child.width = child.minWidth;
                }
            }

            if (source[1] != 2 && child.source[1] == 4)
            {
                final int y1 = child.topAnchor.margin;
                final int y2 = getHeight() - child.ensure.margin;

                child.topAnchor.variable = s.createVariable(child.topAnchor);
                child.ensure.variable = s.createVariable(child.ensure);
                s.addEquality(child.topAnchor.variable, y1);
                s.addEquality(child.ensure.variable, y2);

                // The vertical case also pins the baseline anchor at y1 + baselineDistance when
                // there is a baseline distance or handler is 8.
                if (child.baselineDistance > 0 || child.handler == 8)
                {
                    child.invoke.variable = s.createVariable(
                            child.invoke);
                    s.addEquality(child.invoke.variable,
                            y1 + child.baselineDistance);
                }

                child.resolvedVertical = 2;
                child.y = y1;
                child.height = y2 - y1;
                if (child.height < child.minHeight)
                {
                    child.height = child.minHeight;
                }
            }

            final boolean isLayout =
                    (child instanceof LayoutMeasurer)
                            || (child instanceof GuideNode);

            if (!isLayout)
            {
                child.addToSystem(s);
            }
        }

        // Chains gathered through sealed are applied per orientation only after every child is in
        // the system.
        if (ticker > 0)
        {
            EmptyOptions.applyChains(this, s, 0);
        }
        if (tracer > 0)
        {
            EmptyOptions.applyChains(this, s, 1);
        }
    }

    @Override
    public final void object(boolean vertical, boolean horizontal)
    {
        // The same two flags go to the container first and then to every child.
        super.object(vertical, horizontal);
        for (int i = 0, is = parser.size(); i < is; i++)
        {
            ParserNode child = parser.get(i);
            child.object(vertical, horizontal);
        }
    }

    @Override
    public final void reset()
    {
        // The equation system and the stream and thread counters are cleared before the base
        // reset.
        socket.reset();
        stream = 0;
        thread = 0;
        super.reset();
    }

    /**
     * Returns true only when every run of the given orientation has a resolved start and end, and
     * a resolved dimension unless it is a ChainRun. The container's own run counts only when its
     * size was fixed.
     */
    public final boolean strict(boolean optimize, int orientation)
    {
        boolean finished = true;
        boolean extraPass = optimize & true;
        DependencyGraph vw = runner;
        int odH = vw.container.getBehaviour(0),
                odV = vw.container.getBehaviour(1);
        int paddingX = vw.container.getOffsetX(),
                paddingY = vw.container.getOffsetY();
        // With optimize on and a behaviour-2 axis, the container is sized up front from
        // computeWrap. This happens only if every run of this orientation supports wrap. The
        // behaviour is temporarily passed as 1 and restored at the end.
        if (extraPass && (odH == 2 || odV == 2))
        {
            for (ChainNode v : vw.runs)
            {
                if (v.orientation == orientation)
                {
                    if (!v.supportsWrap())
                    {
                        extraPass = false;
                        break;
                    }
                }
            }
            if (orientation == 0)
            {
                if (extraPass)
                {
                    if (odH == 2)
                    {
                        vw.container.bridge(1);
                        vw.container.module(vw.computeWrap(vw.container, 0));
                        vw.container.horizontalRun
                                .dimension.resolve(
                                vw.container.getWidth());
                    }
                }
            }
            else
            {
                if (extraPass)
                {
                    if (odV == 2)
                    {
                        vw.container.lambda(1);
                        vw.container.setHeight(vw.computeWrap(vw.container, 1));
                        vw.container.verticalRun.dimension.resolve(vw.container.getHeight());
                    }
                }
            }
        }
        boolean fixedDimensions = false;
        if (orientation == 0)
        {
            // A fixed axis (behaviour 1 or 4) resolves the container's end to offset plus size and
            // its dimension to the size. For example, offset 8 and width 100 give end 108 and
            // dimension 100.
            if (vw.container.source[0] == 1 || vw.container.source[0] == 4)
            {
                int width = paddingX + vw.container.getWidth();
                vw.container.horizontalRun
                        .end.resolve(width);
                vw.container.horizontalRun
                        .dimension.resolve(width - paddingX);
                fixedDimensions = true;
            }
        }
        else
        {
            if (vw.container.source[1] == 1
                    || vw.container.source[1] == 4)
            {
                int height = paddingY + vw.container.getHeight();
                vw.container.verticalRun
                        .end.resolve(height);
                vw.container.verticalRun
                        .dimension.resolve(height - paddingY);
                fixedDimensions = true;
            }
        }
        // Runs are rebuilt and then applied for this orientation. The container's own run is
        // skipped unless it is already resolved.
        vw.buildRuns();
        for (ChainNode v : vw.runs)
        {
            if (v.orientation == orientation)
            {
                if (v.widget != vw.container
                        || v.resolved)
                {
                    v.apply();
                }
            }
        }
        for (ChainNode v : vw.runs)
        {
            if (v.orientation == orientation)
            {
                // The container's own run only counts once its size is fixed.
                if (!fixedDimensions
                        && v.widget == vw.container)
                {
                    continue;
                }
                if (!v.start.resolved
                        || !v.end.resolved)
                {
                    finished = false;
                    break;
                }
                if (!(v instanceof ChainRun) && !v.dimension.resolved)
                {
                    finished = false;
                    break;
                }
            }
        }
        // Puts back the behaviours read at the start, undoing the temporary switch to 1 made for
        // wrap sizing.
        vw.container.bridge(odH);
        vw.container.lambda(odV);
        return finished;
    }

    public final void markDirty()
    {
        runner.dirty = true;
    }


    /**
     * useDependencyOrdering is static, so bit 256 of g changes the setting for every
     * EquationSystem, not only this container's.
     */
    public final void setWriter(int g)
    {
        writer = g;
        EquationSystem.useDependencyOrdering =
                LayoutOptimizer.isEnabled(g, 256);
    }
}
