/*
 * Handles a dialog button click by picking a behaviour from kind and casting host to the type that
 * behaviour needs. Kind 0 copies crash details to the clipboard. Kind 1 clears the history list
 * and its stored data. Kind 2 starts app-data clearing on a new thread, and kind 3 applies theme
 * changes. Any other kind reports the file chooser's current directory as the selected file. Host
 * and kind are fixed at construction, so the creator must pair them correctly.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

import java.util.Objects;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object host;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A host whose type does not match kind fails with ClassCastException at that case's cast.
        switch (this.kind) {
            case 0: {
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.host;
                String details = ErrorDetails.collect(defaultErrorActivity, defaultErrorActivity.getIntent());
                ClipboardManager clipboardManager = (ClipboardManager) defaultErrorActivity.getSystemService("clipboard");
                // With no clipboard service the click does nothing and shows no toast.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(defaultErrorActivity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), details));
                    Toast.makeText(defaultErrorActivity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 1: {
                HistoryActivity historyActivity = (HistoryActivity) this.host;
                HistoryManager historyAdapter = historyActivity.historyAdapter;
                // Both the in-memory list and the stored history for the current id are cleared,
                // so the screen and storage agree afterward.
                historyAdapter.items.clear();
                historyAdapter.setShowEndIcon(false);
                historyAdapter.notifyDataSetChanged();
                GbData.clear(AppEnv.currentId());
                return;
            }
            case 2: {
                SettingCustomActivity activity = (SettingCustomActivity) this.host;
                // A null host fails here with NullPointerException; the clearing itself runs on a
                // new thread, off the dialog's thread.
                Objects.requireNonNull(activity);
                new Thread(BackgroundTask.CLEAR_APP_DATA).start();
                return;
            }
            case 3: {
                ThemeChangeActivity activity = (ThemeChangeActivity) this.host;
                activity.applyChanges();
                return;
            }
            default: {
                FileChooserDialog fileChooserDialog = (FileChooserDialog) this.host;
                FileChooserDialog.FileSelectedListener fileSelectedListener = fileChooserDialog.selectedListener;
                // The listener must be a ChunkListener; if no listener is set, the click is
                // ignored.
                if (fileSelectedListener != null) {
                    fileChooserDialog.currentDirectory.getAbsolutePath();
                    ((ChunkListener) fileSelectedListener).onFileSelected(fileChooserDialog.currentDirectory);
                    return;
                }
                return;
            }
        }
    }

    public DialogActionListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
