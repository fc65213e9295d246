/*
 * Only passes its arguments on; all spacing logic lives in SpacingDecoration.
 */
package unnamed;

/**
 * The grid gaps of SpacingDecoration, under the name some screens use.
 */
public class SpaceDecoration extends SpacingDecoration {

    public SpaceDecoration(int spanCount, int spacing) {
        super(spanCount, spacing);
    }
}
