/*
 * Mutable int box; the volatile field makes each write visible to reads on other threads.
 */
package unnamed;

public final class VolatileIntHolder
{
    public volatile int value;
}
