/*
 * The callbacks through which the hidden permission fragment drives a single step of a request.
 */
package unnamed;

import java.util.List;

/**
 * A step of a permission request as its hidden fragment (Cache2) drives it: start runs the step,
 * execute asks again for the given permissions (back from the settings screen), finish ends it.
 */
public interface Task {
    void start();

    void execute(List<String> permissions);

    void finish();
}
