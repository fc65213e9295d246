package com.ixtevex.android.tv.ui.activity;

import unnamed.BindingActivity;
import unnamed.ViewBinding;

public class Video1Activity extends BindingActivity {
    @Override
    public ViewBinding getBinding() {
        return null;
    }
}
