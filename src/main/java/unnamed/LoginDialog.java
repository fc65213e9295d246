/*
 * Inflates the login layout and wraps it in an alert dialog at construction, but wires the two
 * buttons only when show is called. The click listeners (kinds 11 and 15) receive this dialog and
 * read its views. login passes the combined account string to UserApi, with a RegisterCallback
 * that also holds this dialog. Views gives each input two names that point at the same EditText.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;

/**
 * The account dialog: an account and a password, signed in with the login button or created with
 * the register button. Both buttons check the lengths (account 5, password 6) before sending.
 */
public final class LoginDialog {
    public final Activity activity;
    public final Views binding;
    /** The same views, under the names the register button reads. */
    public final Views views;
    public final AlertDialog dialog;

    public static final class Views implements ViewBinding {
        public final View root;
        public final EditText accountInput;
        public final EditText passwordInput;
        public final EditText username;
        public final EditText password;
        public final TextView login;
        public final TextView register;

        public Views(View root) {
            this.root = root;
            // Both fields refer to one EditText, so reading either name gives the same text.
            this.accountInput = this.username = root.findViewById(R.id.account);
            this.passwordInput = this.password = root.findViewById(R.id.password);
            this.login = root.findViewById(R.id.login);
            this.register = root.findViewById(R.id.register);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public LoginDialog(Activity activity) {
        this.activity = activity;
        // binding and views are the same object. The layout is inflated with no parent, so the
        // dialog supplies its layout parameters.
        this.binding = this.views = new Views(LayoutInflater.from(activity).inflate(R.layout.dialog_login, null, false));
        this.dialog = new AlertDialogBuilder(activity, 0).setView(binding.getRoot()).create();
    }

    public void show() {
        // setOnClickListener replaces any earlier listener, so calling show again does not stack
        // handlers.
        binding.login.setOnClickListener(new ActionClickListener(this, 11));
        binding.register.setOnClickListener(new ClickListenerB(this, 15));
        dialog.show();
    }

    /** Signs in with "account|password". */
    public void login(String mark) {
        new UserApi().login(mark, new RegisterCallback(this));
    }
}
