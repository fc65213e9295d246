/*
 * Dialog that lists the select_language strings. Choosing one dismisses the dialog, saves the
 * chosen index under "language" and updates the label on the settings screen. It then starts the
 * package's launch intent so the app restarts in the new language.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class LanguageDialog implements LanguageAdapter.Listener {
  public final LanguageAdapter adapter;
  public final Activity activity;
  public final DialogRecyclerBinding binding;
  public final androidx.appcompat.app.AlertDialog dialog;

  /**
   * The adapter gets the string list and this object as its listener before the view and dialog
   * are built.
   */
  public LanguageDialog(Activity activity) {
    String[] obj = Dimens.getStringArray2(R.array.select_language);
    ArrayList<String> list = new ArrayList<>(Arrays.asList(obj));
    adapter = new LanguageAdapter(this, list);

    this.activity = activity;
    binding = DialogRecyclerBinding.inflate(LayoutInflater.from(activity));
    dialog = new AlertDialogBuilder(activity, 0).setView((LinearLayout) binding.root).create();
  }

  @Override
  public void onLanguageSelected(int language) {
    if (dialog != null) {
      dialog.dismiss();
    }
    PreferenceUtils.putValue("language", language);
    // activity must be a SettingCustomActivity, or a ClassCastException is thrown.
    SettingCustomActivity settingActivity = (SettingCustomActivity) this.activity;
    settingActivity
        .binding
        .languageText
        .setText(
            Dimens.getStringArray2(R.array.select_language)[
                NullChecks.getLanguage()]);
    // Restart the app so the new language takes effect
    Intent navTO = activity.getBaseContext().getPackageManager()
        .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
    // CLEAR_TOP finishes any activities above the launch activity when it is already in the task,
    // so the stack restarts from it.
    navTO.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(navTO);
  }
}
