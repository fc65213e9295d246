/*
 * Wraps a ProgramItem as a Typed whose getType returns one fixed constant.
 */
package unnamed;

public final class TypedBox2 implements Typed {
    public final ProgramItem box;

    @Override
    public final int getType() {
        return 1718776947;
    }

    public TypedBox2(ProgramItem headerBox) {
        this.box = headerBox;
    }
}
