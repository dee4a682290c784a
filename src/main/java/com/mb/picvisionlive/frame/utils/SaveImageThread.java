package com.mb.picvisionlive.frame.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.mb.picvisionlive.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保存图片到相册: fetches the picture of the url (through Glide, so a picture already shown comes
 * from its cache) and copies it into Pictures/&lt;app name&gt;/ under the given file name, then lets
 * the media scanner add it to the gallery. The result goes to the callback on this thread:
 * {@link #RESULT_SUCCESS}, {@link #RESULT_EXISTS} or {@link #RESULT_FAILED}; callers pass it on to
 * a Handler.
 */
public class SaveImageThread extends Thread {

    public static final int RESULT_FAILED = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_EXISTS = 1;

    public interface ResultCallback {
        void onResult(int code);
    }

    private final Context context;
    private final String url;
    private final String fileName;
    private final ResultCallback callback;

    public SaveImageThread(Context context, String url, String fileName, ResultCallback callback) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        int code;
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    context.getString(R.string.app_name));
            File target = new File(dir, fileName);
            if (target.exists()) {
                code = RESULT_EXISTS;
            } else {
                File source = Glide.with(context).download(url).submit().get();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try {
                    copy(source, target);
                } catch (Exception e) {
                    target.delete();
                    throw e;
                }
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
                code = RESULT_SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = RESULT_FAILED;
        }
        callback.onResult(code);
    }

    private static void copy(File source, File target) throws Exception {
        InputStream in = new FileInputStream(source);
        OutputStream out;
        try {
            out = new FileOutputStream(target);
        } catch (Exception e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
