package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final ContentCallback callback;

    public ContentCommitConnection(InputConnection connection, ContentCallback callback) {
        // The false argument makes this a non-mutable wrapper, so the wrapped connection cannot be
        // swapped later.
        super(connection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo content, int flags, Bundle opts) {
        ContentCallback callback = this.callback;
        // InputContentInfo exists only from API 25, so older devices and null content pass null.
        InputContent inputContent = content != null && Build.VERSION.SDK_INT >= 25 ? new InputContent(
            new InputContent.Wrapper(content)) : null;
        // Throws ClassCastException unless the callback is a ContentCallbackImpl. Content the
        // callback does not accept falls through to the wrapped connection.
        if (((ContentCallbackImpl) callback).onCommitContent(inputContent, flags, opts)) {
            return true;
        }
        return super.commitContent(content, flags, opts);
    }
}
