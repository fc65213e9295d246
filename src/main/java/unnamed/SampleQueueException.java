/*
 * An IOException whose message names a MIME type that no sample queue could bind to. The other
 * constructors carry no message or wrap an SQLException.
 */
package unnamed;

import android.database.SQLException;

import java.io.IOException;

public final class SampleQueueException extends IOException {

    public SampleQueueException(String sampleMimeType) {
        super(
                FragmentVisibilityUtils.concatThree(
                        "Unable to bind a sample queue to TrackGroup with MIME type ",
                        sampleMimeType,
                        "."));
    }

    public SampleQueueException() {
    }

    public SampleQueueException(SQLException e) {
        super(e);
    }
}
