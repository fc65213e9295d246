/*
 * Builds a BaseDelegate from the component class that the given holder exposes, passing zero as
 * the second argument.
 */
package unnamed;

public final class BaseDelegateAdapter extends BaseDelegate {
    public BaseDelegateAdapter(ContextHolder3 contextHolder3) {
        super(((ComponentClassSource) contextHolder3).getComponentClass(), 0);
    }


}
