/* Stand-in for the Tencent IM SDK (not served): file element. Sending registers the file at path. */
package com.tencent;

import java.io.File;

public class TIMFileElem extends TIMElem {

    private String path = "";
    private String fileName = "";
    private String uuid = "";
    private String stored;
    private long fileSize;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The file's own name unless set. */
    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** "" until sent. */
    public String getUuid() {
        return uuid;
    }

    /** Downloads the sent file to path. */
    public void getToFile(String path, TIMCallBack callBack) {
        IMStore.copyFile(stored == null ? this.path : stored, path, callBack);
    }

    @Override
    void upload() throws IMStore.IMError {
        if (stored != null) return;
        File file = IMStore.file(path);
        stored = file.getPath();
        fileSize = file.length();
        uuid = "file_" + IMStore.nextSeq();
        if (fileName == null || fileName.length() == 0) fileName = file.getName();
    }
}
