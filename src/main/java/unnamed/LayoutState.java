/*
 * Mutable, field-only holder for grid layout bookkeeping shared by its users; a new instance has
 * no sizes array, zero row start and count, and an empty raw item list.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutState {
    public int grid_columnStart;
    public int grid_columnEnd;
    public  ItemAdapter.GridAdapter grid_adapter;
    public  int   grid_rowStart;
    public  int   grid_rowEnd;
    public int   grid_spanCount;
    public  boolean dirty;
    public  int     rowStart;
    public int   count;
    public final ArrayList items;

    public LayoutState() {
        sizes = null;
        rowStart = 0;
        count = 0;
        items = new ArrayList<>();
    }
    public int[] sizes;
}
