/*
 * Base for objects that map one object to another through transform; toString prints the simple
 * class name, "@" and SenderChecker.identityHash of the instance.
 */
package unnamed;

public abstract class AbstractDescriptor {
    public abstract Object transform(Object obj);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + SenderChecker.identityHash(this);
    }
}
