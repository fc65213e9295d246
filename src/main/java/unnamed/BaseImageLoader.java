/*
 * Gives image loaders empty onClose and replay hooks that subclasses may override.
 */
package unnamed;

public abstract class BaseImageLoader extends AbstractImageLoader implements Replayable {
    public void onClose() {
    }

    @Override
    public void replay() {
    }
}
