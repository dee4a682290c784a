package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.FileUtil;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.MessageManager;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

import java.io.File;

/**
 * A voice message, shown by its length; a tap plays it.
 */
public class VoiceMessage extends ChatMessage {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * duration in seconds.
     */
    public VoiceMessage(long duration, String filePath) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public void showMessage(MessageAdapter.ViewHolder holder, Context context) {
        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        TextView textView = newTextView(context, "\uD83D\uDD0A " + elem.getDuration() + "''", 16);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(elem);
            }
        });
        getBubbleView(holder, context).addView(textView);
    }

    /**
     * The sender plays its own file; a receiver downloads the voice first.
     */
    private void play(TIMSoundElem elem) {
        if (message.isSelf() && new File(elem.getPath()).isFile()) {
            MessageManager.getInstance().play(elem.getPath());
            return;
        }
        final File file = FileUtil.createFile(FileUtil.FileType.AUDIO);
        if (file == null) {
            return;
        }
        elem.getSoundToFile(file.getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                MessageManager.getInstance().play(file.getPath());
            }
        });
    }
}
