package unnamed;

/** The receiver check of a merged lambda: throws when the captured receiver is null. */
public final class ReceiverCheck {
    public static void verify(Object receiver) {
        if (receiver == null) throw new NullPointerException("receiver");
    }
}
