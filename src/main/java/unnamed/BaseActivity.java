/*
 * A null binding makes BindingActivity.onCreate skip setContentView, so subclasses set their view
 * themselves.
 */
package unnamed;

/**
 * Screen that sets its content view itself; it may still give a binding.
 */
public abstract class BaseActivity extends BindingActivity {
    @Override
    public ViewBinding getBinding() {
        return null;
    }
}
