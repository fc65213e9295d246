/*
 * Builds an array of media3 Renderer objects from a Handler, two controllers and two output
 * callbacks.
 */
package unnamed;

import android.os.Handler;

public interface SectionFactory {

    androidx.media3.exoplayer.Renderer[] buildSections(Handler handler, ConfigController configController, ScreenController screenController, ItemsCallback sectionOutput, androidx.media3.exoplayer.metadata.MetadataOutput eventListener);
}
