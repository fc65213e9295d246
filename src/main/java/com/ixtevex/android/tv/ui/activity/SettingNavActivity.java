package com.ixtevex.android.tv.ui.activity;

import unnamed.BindingActivity;
import unnamed.ViewBinding;

public class SettingNavActivity extends BindingActivity {
    public ViewBinding getBinding() { return null; }
}
