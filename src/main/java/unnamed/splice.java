/*
 * A holder with one Item whose flag sealed() sets; no code here ever clears it.
 */
package unnamed;

/**
 * The target of ClickListenerB's last kind: a holder whose item is sealed (made read-only) when it
 * is clicked. Nothing in the app creates one yet.
 */
public final class splice {
    public final Item item = new Item();

    public static final class Item {
        public boolean isSealed;

        public void sealed() {
            isSealed = true;
        }
    }
}
