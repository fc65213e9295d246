package unnamed;

import android.os.Handler;

public interface SectionFactory {

    /**
     * Returns one section per entry; all share the given handler, controllers, output and
     * listener.
     */
    Section[] buildSections(Handler handler, ConfigController configController, ScreenController screenController, SectionOutput sectionOutput, SectionEventListener eventListener);
}
