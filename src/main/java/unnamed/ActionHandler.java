package unnamed;

/**
 * Any resolve, reset or apply call on NONE throws, so callers must hold a real handler first.
 */
public interface ActionHandler {
    // Placeholder whose methods all reject any use.
    public static final ActionHandler NONE = new ActionHandler() {

        @Override
        public final void reset() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final TrackOutput resolve(int i, int i2) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void apply(SeekMap2 map) {
            throw new UnsupportedOperationException();
        }
    };

    void reset();

    TrackOutput resolve(int i, int i2);

    void apply(SeekMap2 map);
}
