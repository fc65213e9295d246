/*
 * Crash screen that inflates a layout with details and restart buttons and gives each a click
 * listener built from this activity and an index. writeLogs loads the CrashLog records for a code
 * and writes each record's title and content through CrashLog.write.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fsttaf.viq.R;

import java.util.List;

import unnamed.BindingActivity;
import unnamed.ClickListenerB;
import unnamed.ClickListenerC;
import unnamed.CrashLog;
import unnamed.FragmentStore;
import unnamed.NullChecks;
import unnamed.ViewBinding;

public class CrashActivity extends BindingActivity {

    public static int unusedCode;

    public FragmentStore binding;

    @Override
    public final ViewBinding getBinding() {
        // id is set before each lookup, so the exception names the first missing button.
        View view = getLayoutInflater().inflate(R.layout.activity_crash, null, false);
        int id = R.id.details;
        Button details = (Button) NullChecks.findChildViewById(view, R.id.details);
        if (details != null) {
            id = R.id.restart;
            Button restart = (Button) NullChecks.findChildViewById(view, R.id.restart);
            if (restart != null) {
                return binding = new FragmentStore((LinearLayout) view, details, restart, 5);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initEvent() {
        ((Button) binding.active).setOnClickListener(new ClickListenerB(this, 8));
        ((Button) binding.manager).setOnClickListener(new ClickListenerC(this, 5));
    }

    public final void writeLogs(int code) {
        List<CrashLog> records = CrashLog.load(code);
        // Records are written in list order; an empty list writes nothing.
        if (records.size() > 0) for (int i = 0; i < records.size(); i++) CrashLog.write(records.get(i).getTitle(), records.get(i).getContent());
    }
}
