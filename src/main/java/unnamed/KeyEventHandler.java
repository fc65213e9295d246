/*
 * Handles key presses for four dialog types, using the mode given at construction to pick how the
 * stored target is cast and treated. For modes 0, 1 and any mode other than 0 to 2, a back key
 * dismisses that dialog's dialog and consumes the event. Mode 2 moves focus within a search dialog
 * instead.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class KeyEventHandler implements View.OnKeyListener {
    public final int mode;
    public final Object target;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        // The target must match its mode's type (0 ThemeDialog, 1 SliderDialog, 2
        // DanmuSearchDialog, otherwise DanmuSizeDialog), or the cast throws on the first key.
        switch (this.mode) {
            case 0:
                ThemeDialog optionDialog = (ThemeDialog) this.target;
                Objects.requireNonNull(optionDialog);
                if (Utils.isBackKey(keyEvent)) {
                    optionDialog.dialog.dismiss();
                    return true;
                }
                return false;
            case 1:
                SliderDialog popupDialog = (SliderDialog) this.target;
                Objects.requireNonNull(popupDialog);
                if (Utils.isBackKey(keyEvent)) {
                    popupDialog.dialog.dismiss();
                    return true;
                }
                return false;
            case 2:
                DanmuSearchDialog danmuSearchDialog = (DanmuSearchDialog) this.target;
                int ignored = DanmuSearchDialog.ZERO;
                Objects.requireNonNull(danmuSearchDialog);
                // Action 0 is ACTION_DOWN, so key-up events fall through and return false.
                if (keyEvent.getAction() == 0) {
                    // Key code 21 is DPAD_LEFT, which sends focus to the scan button.
                    if (keyCode == 21) {
                        danmuSearchDialog.binding.scanButton.requestFocus();
                        handled = true;
                    } else if (keyCode == 20 && ((RecyclerView) danmuSearchDialog.binding.resultList).getVisibility() == 0 && danmuSearchDialog.resultAdapter.getItemCount() > 0) {
                        ((RecyclerView) danmuSearchDialog.binding.resultList).requestFocus();
                        return true;
                    }
                }
                return handled;
            default:
                DanmuSizeDialog danmuSizeDialog = (DanmuSizeDialog) this.target;
                Objects.requireNonNull(danmuSizeDialog);
                if (Utils.isBackKey(keyEvent)) {
                    danmuSizeDialog.dialog.dismiss();
                    return true;
                }
                return false;
        }
    }

    public KeyEventHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
