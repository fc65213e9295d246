/*
 * An unchecked Error with no message or cause.
 */
package unnamed;

public final class FatalFailure extends Error
{
    public FatalFailure()
    {
        super();
    }
}
