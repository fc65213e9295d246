/*
 * Runs an entry dialog built from dialog_config. The constructor binds its views and creates the
 * AlertDialog. show sizes the window, prefills the text for the current mode, shows a QR code and
 * push info from the scan server, and wires the buttons and the field. mode records which kind of
 * entry the text is, and any edit resets it to -1. While the dialog is shown it is registered on
 * the event bus for pushed values.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public final class ThemeDialog implements DialogInterface.OnDismissListener {
    public final ActivityContext context;
    public final DialogHost host;
    public final AlertDialog dialog;
    public final DialogBinding binding;
    /**
     * The text that show put in the field; the watcher compares it with the live text so the name
     * is cleared only after a real change.
     */
    public String currentText;
    /**
     * 0 means the default value, 1 the ad source name, 2 the app name and -1 anything else; show
     * prefills from it and OK recomputes it.
     */
    public int mode;
    /**
     * Chooses dialog_edit or dialog_positive as the OK label.
     */
    public boolean editMode;
    public boolean initialized;

    public ThemeDialog(ActivityContext context) {
        this.context = context;
        this.host = (DialogHost) context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_config, null, false);
        // Binds the views of dialog_config; a missing view ends in the exception below.
        int id = R.id.bottom;
        if ((LinearLayout) NullChecks.findChildViewById(root, R.id.bottom) != null) {
            id = R.id.code;
            ImageView code = (ImageView) NullChecks.findChildViewById(root, R.id.code);
            if (code != null) {
                id = R.id.info;
                TextView info = (TextView) NullChecks.findChildViewById(root, R.id.info);
                if (info != null) {
                    id = R.id.name;
                    TextView name = (TextView) NullChecks.findChildViewById(root, R.id.name);
                    if (name != null) {
                        id = R.id.negative;
                        TextView negative = (TextView) NullChecks.findChildViewById(root, R.id.negative);
                        if (negative != null) {
                            id = R.id.positive;
                            TextView positive = (TextView) NullChecks.findChildViewById(root, R.id.positive);
                            if (positive != null) {
                                id = R.id.storage;
                                TextView storage = (TextView) NullChecks.findChildViewById(root, R.id.storage);
                                if (storage != null) {
                                    id = R.id.text;
                                    CustomEditText text = (CustomEditText) NullChecks.findChildViewById(root, R.id.text);
                                    if (text != null) {
                                        // The root itself must be a RelativeLayout, or this cast
                                        // throws.
                                        RelativeLayout layout = (RelativeLayout) root;
                                        this.binding = new DialogBinding(layout, code, info, name, negative, positive, storage, text);
                                        this.dialog = new AlertDialogBuilder(context, 0).setView(layout).create();
                                        this.initialized = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public void show() {
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        // The width is 55% of the screen, so a 1920-pixel-wide screen gives 1056.
        lp.width = (int) (Dimens.getScreenWidth() * 0.55F);
        this.dialog.getWindow().setAttributes(lp);
        this.dialog.getWindow().setDimAmount(0.0F);
        // Needed so that onDismiss unregisters what the call below registers.
        this.dialog.setOnDismissListener(this);
        this.dialog.show();
        // Runs before the text watcher is added, so prefilling neither clears the name nor resets
        // mode; any mode outside 0 to 2 leaves the field empty.
        binding.text.setText(this.currentText = this.mode == 0 ? AppEnv.getDefaultValue() : (this.mode == 1 ? AdController.Holder.instance.getSource().getName() : (this.mode == 2 ? AppUtils.getAppName() : "")));
        // Puts the cursor at the end of the text, or at 0 when the text is empty or null.
        binding.text.setSelection(TextUtils.isEmpty(this.currentText) ? 0 : this.currentText.length());
        binding.positive.setText(this.editMode ? R.string.dialog_edit : R.string.dialog_positive);
        binding.code.setImageBitmap(QrCodeEncoder.encode(ScanServerManager.Holder.INSTANCE.buildTabUrl(3), 200, 0));
        // Each full-width comma in push_info becomes a line break.
        binding.info.setText(Dimens.getFormattedString(R.string.push_info, ScanServerManager.Holder.INSTANCE.buildUrl(false)).replace("，", "\n"));
        // The storage button is visible only while write-storage permission is not granted (0 is
        // PERMISSION_GRANTED).
        binding.storage.setVisibility(ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 ? View.GONE : View.VISIBLE);
        Globals.getEventBus().register(this);
        // Request code 10 identifies this request in the activity's permission result.
        binding.storage.setOnClickListener(v -> ActivityCompat.requestPermissions(this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10));
        // Keeps the mode show opened with, because typing resets the field to -1.
        int opened = this.mode;
        binding.positive.setOnClickListener(v -> {
            // Empty name gives 0, the ad source name 1, the app name 2, anything else -1.
            this.mode = this.binding.name.getText().toString().isEmpty() ? 0 : (Objects.equals(this.binding.name.getText().toString(), AdController.Holder.instance.getSource().getName()) ? 1 : (Objects.equals(this.binding.name.getText().toString(), AppUtils.getAppName()) ? 2 : -1));
            // The Live source row's entry is a live source (type 1), whatever the name field gives.
            if (opened == 1) this.mode = 1;
            // Saves the entry and hands it to the host (ActionClickListener 9).
            new ActionClickListener(this, 9).onClick(v);
        });
        binding.negative.setOnClickListener(new ClickListenerB(this, 13));
        // Back in the text field closes the dialog (KeyEventHandler kind 0).
        binding.text.setOnKeyListener(new KeyEventHandler(this, 0));
        binding.text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name is cleared only when the text differs from what show put in, but mode
                // drops to -1 on every change, even one that restores the original text.
                if (!ThemeDialog.this.currentText.equals(ThemeDialog.this.binding.text.getText().toString())) {
                    ThemeDialog.this.binding.name.setText(null);
                }

                ThemeDialog.this.mode = -1;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.text.setOnEditorActionListener((textView, actionId, event) -> {
            // Other editor actions return false so that default handling runs.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            } else {
                // As OK: the mode is worked out again before the entry is handed on.
                binding.positive.performClick();
                return true;
            }
        });
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public void onServerEvent(ValueTriple event) {
        // Only events tagged 3 fill the fields. Setting the text also fires the watcher, which
        // resets mode to -1 and clears the name, so the pushed name is set after it.
        if (event.first == 3) {
            binding.text.setText(event.second);
            binding.name.setText(event.third);
            binding.text.setSelection(this.binding.text.getText().length());
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with the register in show, so a dismissed dialog receives no more events.
        Globals.getEventBus().unregister(this);
    }
}
