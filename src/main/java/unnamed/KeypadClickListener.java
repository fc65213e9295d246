/*
 * Handles clicks on a code-entry keypad in CardDialog. Action 0 deletes the last character of the
 * dialog's text buffer, action 1 submits the entered code, and any other value appends a digit
 * through the dialog.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class KeypadClickListener implements View.OnClickListener {
    public final int action;
    public final CardDialog dialog;

    public KeypadClickListener(CardDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CardDialog dialog = this.dialog;
                // The length check keeps backspace on an empty buffer from throwing; the field is
                // still refreshed from the buffer.
                if (dialog.textBuffer.length() > 0) {
                    StringBuilder info = dialog.textBuffer;
                    info.deleteCharAt(info.length() - 1);
                }
                String text = dialog.textBuffer.toString();
                dialog.binding.codeInput.setText(text);
                break;
            case 1:
                CardDialog dialog1 = this.dialog;
                String text1 = dialog1.binding.codeInput.getText().toString();
                // The code comes from the input field, not from the buffer. An empty code or a
                // signed-out session only shows a toast and sends no request.
                if (text1.isEmpty()) {
                    ToastLogger.showToast("兑换码不能为空~");
                } else if (UserSession.isLoggedIn()) {
                    UserApi apiClient = new UserApi();
                    CardRequestCallback callback = new CardRequestCallback(dialog1);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("card", text1);
                    apiClient.sendSignedRequest("api/Card/index", UserSession.getToken2(), params, callback);
                } else {
                    ToastLogger.showToast("请登录后操作~");
                }
                break;
            default:
                this.dialog.appendDigit(view);
                break;
        }
    }
}
