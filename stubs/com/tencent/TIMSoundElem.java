/* Stand-in for the Tencent IM SDK (not served): voice element. Sending registers the file at path. */
package com.tencent;

import java.io.File;

public class TIMSoundElem extends TIMElem {

    private String path = "";
    private long duration;
    private String uuid = "";
    private String stored;
    private long dataSize;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /** "" until sent. */
    public String getUuid() {
        return uuid;
    }

    public long getDataSize() {
        return dataSize;
    }

    /** Downloads the sent voice to path. */
    public void getSoundToFile(String path, TIMCallBack callBack) {
        IMStore.copyFile(stored == null ? this.path : stored, path, callBack);
    }

    @Override
    void upload() throws IMStore.IMError {
        if (stored != null) return;
        File file = IMStore.file(path);
        stored = file.getPath();
        dataSize = file.length();
        uuid = "sound_" + IMStore.nextSeq();
    }
}
