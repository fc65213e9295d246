/*
 * Task that calls the bound activity's handleDispatch when dispatched, passing removed to
 * ListenerHolder.
 */
package unnamed;

public final class CursorTask extends ListenerHolder
{
    public final BindingActivity acitivity;

    public CursorTask(BindingActivity acitivity, boolean removed)
    {
        super(removed);
        this.acitivity = acitivity;
    }

    @Override
    public final void dispatch()
    {
        acitivity.handleDispatch();
    }

}
