package com.mb.picvisionlive.live_im.im.business.timchat.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.mb.picvisionlive.frame.base.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Files of the chat: photos taken, voice recorded, picked files and saved copies, all in the
 * app's own storage.
 */
public class FileUtil {

    public enum FileType {
        IMG("img", ".jpg"),
        AUDIO("audio", ".amr"),
        FILE("file", "");

        private final String dir;
        private final String suffix;

        FileType(String dir, String suffix) {
            this.dir = dir;
            this.suffix = suffix;
        }
    }

    /**
     * A new file (not created yet) of this type, named by the current time; null when its folder
     * cannot be made.
     */
    public static File createFile(FileType type) {
        File dir = getDir(type.dir);
        if (dir == null) {
            return null;
        }
        return new File(dir, type.dir + "_" + System.currentTimeMillis() + type.suffix);
    }

    /**
     * The path of a picked file: a file Uri's own path, otherwise a copy of the content made in
     * the app's storage under the name the provider gives. null when it cannot be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = getDir(FileType.FILE.dir);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, getDisplayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return file.getPath();
    }

    /**
     * Where saved images and files go.
     */
    public static File getSaveDir() {
        File dir = AppContext.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(AppContext.getInstance().getFilesDir(), "download");
        }
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /**
     * 1023 gives "1023B", 2048 "2.0KB", 3145728 "3.0MB".
     */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    private static File getDir(String name) {
        File base = AppContext.getInstance().getExternalFilesDir(null);
        if (base == null) {
            base = AppContext.getInstance().getFilesDir();
        }
        File dir = new File(base, name);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    private static String getDisplayName(Context context, Uri uri) {
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name == null || name.length() == 0 ? "file_" + System.currentTimeMillis() : new File(name).getName();
    }
}
