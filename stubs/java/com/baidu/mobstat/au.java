package com.baidu.mobstat;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Baidu Mobstat (an analytics service that can't be had here): the fallback CUID
 * store, one record in a file of the app's files directory.
 */
public final class au {
    public final File file;
    public final ak idProvider;

    public au(Context context, ak idProvider) {
        this.file = new File(context.getFilesDir(), "mobstat_cuid_fallback");
        this.idProvider = idProvider;
    }

    /** The stored record (the id argument is not used to pick one: there is only one). */
    public aq a(String id) {
        return aq.b(at.a(file));
    }

    public void a(aq record) {
        if (record == null) return;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(record.bytes());
        } catch (IOException ignored) {
        }
    }
}
