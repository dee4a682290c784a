/*
 * Wraps a single file element as a chat message. One constructor adopts a received message; the
 * other builds an outgoing one from a local path and names it after the path's last segment.
 * showMessage reads name and size from element 0. save downloads that element into the folder
 * FileUtil gives and reports the outcome with a toast.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.widget.Toast;

import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;

import java.io.File;

/**
 * A file message, shown by its name and size.
 */
public class FileMessage extends ChatMessage {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String filePath) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(filePath);
        elem.setFileName(new File(filePath).getName());
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[文件]";
    }

    /**
     * The size is known once the file was sent; the sender's own file tells it before.
     */
    @Override
    public void showMessage(MessageAdapter.ViewHolder holder, Context context) {
        TIMFileElem elem = (TIMFileElem) message.getElement(0);
        // A size of 0 or less falls back to the file at the element's path; File.length gives 0
        // when no file is there, so a file not sized yet shows as 0.
        long size = elem.getFileSize() > 0 ? elem.getFileSize() : new File(elem.getPath()).length();
        getBubbleView(holder, context).addView(newTextView(context, elem.getFileName() + "\n" + FileUtil.getFileSize(size), 14));
    }

    /**
     * Copies the file into the save folder under its name.
     */
    @Override
    public void save() {
        TIMFileElem elem = (TIMFileElem) message.getElement(0);
        File dir = FileUtil.getSaveDir();
        if (dir == null) {
            // Without a save folder nothing is written and no toast is shown.
            return;
        }
        // Only the last segment of the name is kept, so "a/b.txt" is saved as "b.txt" in the
        // folder.
        final File file = new File(dir, new File(elem.getFileName()).getName());
        elem.getToFile(file.getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(AppContext.getInstance(), "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(AppContext.getInstance(), "已保存到" + file.getPath(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
