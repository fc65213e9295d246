/*
 * Full-screen image viewer. It loads the image_url extra with FIT_CENTER scaling, gives the
 * content root a click listener, and closes on the back key.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.fsttaf.viq.R;

import unnamed.ClickListenerC;
import unnamed.ImageLoader;
import unnamed.PreferenceUtils;

public class ImageViewActivity extends Activity {

    public ImageView imageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme chosen in ThemeChangeActivity, as BindingActivity takes it.
        if (PreferenceUtils.getInt2("theme_index", 0) != 0) setTheme(R.style.AppTheme_Other);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        imageView = findViewById(R.id.fullscreen_image);
        View root = findViewById(android.R.id.content);
        String imgUrl = getIntent().getStringExtra("image_url");
        // A null or empty URL skips the loader and leaves the view without an image.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            ImageLoader.load("", imgUrl, imageView, ImageView.ScaleType.FIT_CENTER, false);
        }
        root.setOnClickListener(new ClickListenerC(this, 6));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
