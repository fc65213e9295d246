package unnamed;

/**
 * Result identified only by its name, which toString returns unchanged.
 */
public abstract class BaseParcelResult implements jw0.if_ {
    public final String name;

    public BaseParcelResult(String name) {
        this.name = name;
    }

    @Override
    public void catch__2(ru0.do_ builder) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Final and always null, so no subclass can supply bytes here.
     */
    @Override
    public final byte[] final__2() {
        return null;
    }

    @Override
    public final u40 new__3() {
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
