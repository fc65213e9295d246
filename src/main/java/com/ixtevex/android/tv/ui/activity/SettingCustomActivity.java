/*
 * Builds the custom settings screen. initView loads five label arrays and writes each stored
 * setting into its row text, looking the label up by the stored index. initEvent gives every row a
 * listener from SettingClickListener2 or SettingClickListener4, numbered per class. Restart and
 * reset first ask for confirmation in a dialog, and only the positive button carries an action.
 * The arrays are kept in fields rather than locals, and the switch and speed texts come from
 * getSwitchText and getSpeedText.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import java.util.Locale;

import unnamed.AlertDialogBuilder;
import unnamed.Assertions2;
import unnamed.BindingActivity;
import unnamed.DialogActionListener;
import unnamed.DialogClickListener;
import unnamed.NullChecks;
import unnamed.SettingClickListener2;
import unnamed.SettingClickListener4;
import unnamed.ViewBinding;

/**
 * The custom settings screen: home and player options, language, weather key, search and the
 * reset of the app's data. Each row hands its work to SettingClickListener2 or 4.
 */
public class SettingCustomActivity extends BindingActivity {

    // Read by the listeners only to load this class.
    public static int handler;

    /**
     * Set in getBinding and read by initView and initEvent, which need it set first.
     */
    public Binding binding;
    /**
     * Filled in initView from string arrays. Each is indexed by a stored setting, so it must cover
     * every value that setting can hold.
     */
    public String[] configCacheNames;
    public String[] playerUiNames;
    public String[] fullscreenMenuKeyNames;
    public String[] smallWindowBackKeyNames;
    public String[] sizes;

    @Override
    public ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_custom, null, false));
    }

    @Override
    public void initView() {
        // The arrays are read before any row text is set, because the lines below index into them.
        configCacheNames = getResources().getStringArray(R.array.select_config_cache);
        playerUiNames = getResources().getStringArray(R.array.select_player_ui);
        fullscreenMenuKeyNames = getResources().getStringArray(R.array.select_fullscreen_menu_key);
        smallWindowBackKeyNames = getResources().getStringArray(R.array.select_small_window_back_key);
        sizes = getResources().getStringArray(R.array.select_size);
        // Switch-type settings show the on or off string. Index-type settings show the array entry
        // at the stored index; for example, a stored config cache of 1 shows
        // select_config_cache[1].
        binding.removeAdText.setText(getSwitchText(NullChecks.isRemoveAd()));
        // An index past the array's end throws ArrayIndexOutOfBoundsException here and stops
        // initView.
        binding.configCacheText.setText(configCacheNames[NullChecks.getConfigCache()]);
        binding.playerUiText.setText(playerUiNames[NullChecks.getPlayerUi()]);
        binding.fullscreenMenuKeyText.setText(fullscreenMenuKeyNames[NullChecks.getFullscreenMenuKey()]);
        binding.smallWindowBackKeyText.setText(smallWindowBackKeyNames[NullChecks.getSmallWindowBackKey()]);
        binding.aggregatedSearchValue.setText(getSwitchText(Assertions2.isAggregatedSearch()));
        // Unlike the other arrays, the language labels are not kept in a field and are read only
        // here.
        binding.languageText.setText(getResources().getStringArray(R.array.select_language)[NullChecks.getLanguage()]);
        binding.sizeValue.setText(sizes[Assertions2.getSize()]);
        binding.playSpeedValue.setText(getSpeedText());
        binding.homeSiteLockValue.setText(getSwitchText(Assertions2.isHomeSiteLock()));
    }

    @Override
    public void initEvent() {
        // Numbers 0 to 6 of SettingClickListener2 cover the home and player rows.
        // SettingClickListener4 counts again from 0 for search, language, weather, size, speed and
        // site lock.
        binding.homeMenu.setOnClickListener(new SettingClickListener2(this, 0));
        binding.removeAd.setOnClickListener(new SettingClickListener2(this, 1));
        binding.configCache.setOnClickListener(new SettingClickListener2(this, 2));
        binding.playerUi.setOnClickListener(new SettingClickListener2(this, 3));
        binding.homeButtons.setOnClickListener(new SettingClickListener2(this, 4));
        binding.fullscreenMenuKey.setOnClickListener(new SettingClickListener2(this, 5));
        binding.smallWindowBackKey.setOnClickListener(new SettingClickListener2(this, 6));
        binding.aggregatedSearch.setOnClickListener(new SettingClickListener4(this, 0));
        binding.language.setOnClickListener(new SettingClickListener4(this, 1));
        binding.weather.setOnClickListener(new SettingClickListener4(this, 2));
        binding.size.setOnClickListener(new SettingClickListener4(this, 3));
        binding.playSpeed.setOnClickListener(new SettingClickListener4(this, 4));
        binding.homeSiteLock.setOnClickListener(new SettingClickListener4(this, 5));
        // Restart asks first: the positive button runs DialogClickListener with 0, and the
        // negative button has no listener of its own.
        binding.restart.setOnClickListener(v -> new AlertDialogBuilder(this, 0).setTitle(R.string.setting_restart)
                .setPositiveButton(R.string.dialog_positive, new DialogClickListener(this, 0))
                .setNegativeButton(R.string.dialog_negative, null).show());
        // Reset uses the same confirmation shape, with DialogActionListener number 2 on the
        // positive button.
        binding.reset.setOnClickListener(v -> new AlertDialogBuilder(this, 0).setTitle(R.string.setting_reset)
                .setPositiveButton(R.string.dialog_positive, new DialogActionListener(this, 2))
                .setNegativeButton(R.string.dialog_negative, null).show());
    }

    /**
     * Maps a boolean setting to the on or off string used by the switch rows.
     */
    public String getSwitchText(boolean on) {
        return getString(on ? R.string.setting_on : R.string.setting_off);
    }

    /** The default playback speed, e.g. "1.5x". */
    public String getSpeedText() {
        // Gives one decimal in the device's locale, so 1.25 becomes "1.3x", and a locale with
        // comma decimals gives "1,5x" for 1.5.
        return String.format(Locale.getDefault(), "%.1fx", Assertions2.getPlaySpeed());
    }

    /**
     * Row containers and their value texts, found once by id in activity_setting_custom. The root
     * must be a LinearLayout or the cast throws.
     */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final LinearLayout homeMenu, removeAd, configCache, playerUi, homeButtons, fullscreenMenuKey,
                smallWindowBackKey, aggregatedSearch, language, weather, size, playSpeed, homeSiteLock, restart, reset;
        public final TextView removeAdText, configCacheText, playerUiText, fullscreenMenuKeyText, smallWindowBackKeyText,
                aggregatedSearchValue, languageText, sizeValue, playSpeedValue, homeSiteLockValue;

        public Binding(View view) {
            root = (LinearLayout) view;
            homeMenu = view.findViewById(R.id.homeMenu);
            removeAd = view.findViewById(R.id.removeAd);
            configCache = view.findViewById(R.id.configCache);
            playerUi = view.findViewById(R.id.playerUi);
            homeButtons = view.findViewById(R.id.homeButtons);
            fullscreenMenuKey = view.findViewById(R.id.fullscreenMenuKey);
            smallWindowBackKey = view.findViewById(R.id.smallWindowBackKey);
            aggregatedSearch = view.findViewById(R.id.aggregatedSearch);
            language = view.findViewById(R.id.language);
            weather = view.findViewById(R.id.weather);
            size = view.findViewById(R.id.size);
            playSpeed = view.findViewById(R.id.playSpeed);
            homeSiteLock = view.findViewById(R.id.homeSiteLock);
            restart = view.findViewById(R.id.restart);
            reset = view.findViewById(R.id.reset);
            removeAdText = view.findViewById(R.id.removeAdText);
            configCacheText = view.findViewById(R.id.configCacheText);
            playerUiText = view.findViewById(R.id.playerUiText);
            fullscreenMenuKeyText = view.findViewById(R.id.fullscreenMenuKeyText);
            smallWindowBackKeyText = view.findViewById(R.id.smallWindowBackKeyText);
            aggregatedSearchValue = view.findViewById(R.id.aggregatedSearchValue);
            languageText = view.findViewById(R.id.languageText);
            sizeValue = view.findViewById(R.id.sizeValue);
            playSpeedValue = view.findViewById(R.id.playSpeedValue);
            homeSiteLockValue = view.findViewById(R.id.homeSiteLockValue);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
