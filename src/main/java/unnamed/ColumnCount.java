/*
 * Picks the poster column count for a layout style.
 */
package unnamed;

/**
 * The number of poster columns for a style: list rows take two columns' room each, the card
 * styles use the columns setting.
 */
public final class ColumnCount {
    public static int invoke(PosterLayout layout) {
        int columns = FileUtils.getColumnCount();
        // With 5 columns set, list style gets 2; with 1, max keeps it at 1 rather than 0.
        return "list".equals(layout.getStyle()) ? Math.max(1, columns / 2) : columns;
    }
}
