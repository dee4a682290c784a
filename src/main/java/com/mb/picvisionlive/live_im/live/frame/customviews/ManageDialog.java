/*
 * Holds the id, avatar URL and name of the user it was built for, and fills the layout with that
 * avatar and name in onCreate. It wires two buttons, and each of them dismisses the dialog. The
 * message button then also opens IMChatActivity on a one-to-one (C2C) conversation with receiveId.
 */
package com.mb.picvisionlive.live_im.live.frame.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.tencent.TIMConversationType;

/**
 * Opened from the private message button of a user's card in the live room: it shows the user's
 * avatar and name, and its message button opens the private chat with that user.
 */
public class ManageDialog extends Dialog {

    private final String receiveId;
    private final String receiveHead;
    private final String receiveName;

    public ManageDialog(Context context, int themeResId, String receiveId, String receiveHead, String receiveName) {
        super(context, themeResId);
        this.receiveId = receiveId;
        this.receiveHead = receiveHead;
        this.receiveName = receiveName;
        // A tap outside the dialog closes it, just like the cancel button.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_dialog);

        ImageView avatar = (ImageView) findViewById(R.id.iv_manage_avatar);
        TextView name = (TextView) findViewById(R.id.tv_manage_name);
        // The avatar is loaded from the URL given to the constructor, into the layout's avatar
        // view.
        ImageLoader.loadImage(getContext(), receiveHead, avatar);
        name.setText(receiveName);

        findViewById(R.id.tv_manage_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and getContext still returns its context
                // afterwards, so the chat is started from that same context.
                dismiss();
                IMChatActivity.start(getContext(), receiveId, TIMConversationType.C2C);
            }
        });
        findViewById(R.id.tv_manage_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
