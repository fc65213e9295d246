/*
 * Watches the proxy field and completes the scheme after the first typed letter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixtevex.android.tv.ui.custom.CustomEditText;

/**
 * Proxy address field of ProxyDialog: a first "h" or "s" typed into the empty field is completed
 * to "http://" or "socks5://".
 */
public final class ProxyTextWatcher implements TextWatcher {
    public final ProxyDialog dialog;

    public ProxyTextWatcher(ProxyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only one character typed into an empty field is completed; edits and deletions are not.
        if (start != 0 || before != 0 || count != 1 || s.length() != 1) return;
        CustomEditText text = (CustomEditText) dialog.binding.text;
        if (s.toString().equalsIgnoreCase("h")) text.append("ttp://");
        else if (s.toString().equalsIgnoreCase("s")) text.append("ocks5://");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
