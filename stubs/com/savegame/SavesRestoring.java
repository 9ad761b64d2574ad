// Stand-in for the save restorer: when external storage holds a folder named after the package,
// its files are copied into the app's own data folder, once.
package com.savegame;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SavesRestoring {
    private static final String TAG = "SavesRestoring";

    public static void DoSmth(Activity activity) {
        File saves = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
        File dataDir = activity.getFilesDir().getParentFile();
        File done = new File(dataDir, ".saves_restored");
        if (!saves.isDirectory() || done.exists()) {
            return;
        }
        try {
            copy(saves, dataDir);
            done.createNewFile();
            Log.i(TAG, "restored " + saves + " into " + dataDir);
        } catch (IOException e) {
            Log.e(TAG, "restoring " + saves + " failed", e);
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (String name : from.list()) {
                copy(new File(from, name), new File(to, name));
            }
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
