package com.ixtevex.android.tv.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fsttaf.viq.R;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
