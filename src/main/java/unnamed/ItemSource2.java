/*
 * Refreshable source that exposes a label and its SourceData.
 */
package unnamed;

public interface ItemSource2 {
    void refresh();

    String getLabel();
    SourceData getSource();
}
