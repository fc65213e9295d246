/*
 * Wraps another Enumeration so each element comes back as its toString() result; hasMoreElements
 * is delegated unchanged, and a null element throws NullPointerException.
 */
package unnamed;

import java.util.Enumeration;

public final class StringEnumeration implements Enumeration
{
    public final Enumeration enumeration;
    
    public StringEnumeration(final Enumeration enumeration) {
        this.enumeration = enumeration;
    }
    
    @Override
    public boolean hasMoreElements() {
        return this.enumeration.hasMoreElements();
    }
    
    @Override
    public Object nextElement() {
        return this.enumeration.nextElement().toString();
    }
}
