/*
 * Wraps an InputConnection so that committed rich content is offered first to an
 * OnCommitContentListener. The wrapped connection receives the content only when the listener
 * returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener callback;

    public ContentCommitConnection(InputConnection connection, InputConnectionCompat.OnCommitContentListener callback) {
        // false marks the target as fixed, so InputConnectionWrapper rejects a later setTarget.
        super(connection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo content, int flags, Bundle opts) {
        InputConnectionCompat.OnCommitContentListener callback = this.callback;
        // Below API 25, or when content is null, the listener gets null, because
        // InputContentInfoCompat.wrap needs the platform InputContentInfo.
        InputContentInfoCompat inputContent = content != null && Build.VERSION.SDK_INT >= 25
            ? InputContentInfoCompat.wrap(content) : null;
        // Content the callback does not accept falls through to the wrapped connection.
        if (callback.onCommitContent(inputContent, flags, opts)) {
            return true;
        }
        return super.commitContent(content, flags, opts);
    }
}
