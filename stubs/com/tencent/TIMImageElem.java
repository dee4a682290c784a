/* Stand-in for the Tencent IM SDK (not served): image element. Sending registers the file at path
   and fills the image list (original, thumb and large, all the same file). */
package com.tencent;

import java.io.File;
import java.util.ArrayList;

public class TIMImageElem extends TIMElem {

    private String path = "";
    private int level = 1;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The sender's local file. */
    public String getPath() {
        return path;
    }

    /** 0 sends the original. */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /** Empty until sent. */
    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    void upload() throws IMStore.IMError {
        if (!imageList.isEmpty()) return;
        File file = IMStore.file(path);
        String uuid = "image_" + IMStore.nextSeq();
        for (TIMImageType type : TIMImageType.values()) {
            imageList.add(new TIMImage(type, uuid, file));
        }
    }
}
