/* Stand-in for the Tencent IM SDK (not served): one stored size of a sent image; its url is the
   stored file's path and getImage copies it. */
package com.tencent;

import android.graphics.BitmapFactory;

import java.io.File;

public class TIMImage {

    private final TIMImageType type;
    private final String uuid;
    private final String url;
    private final long size;
    private final long width;
    private final long height;

    TIMImage(TIMImageType type, String uuid, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        this.type = type;
        this.uuid = uuid;
        this.url = file.getPath();
        this.size = file.length();
        this.width = Math.max(options.outWidth, 0);
        this.height = Math.max(options.outHeight, 0);
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Downloads the image to path. */
    public void getImage(String path, TIMCallBack callBack) {
        IMStore.copyFile(url, path, callBack);
    }
}
