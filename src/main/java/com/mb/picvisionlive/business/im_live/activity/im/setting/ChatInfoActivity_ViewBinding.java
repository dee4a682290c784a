/*
 * Connects ChatInfoActivity's @BindView fields to views found under source and sends clicks on the
 * delete text and the title row to onViewClicked. Fields are assigned directly, so they cannot be
 * private in the activity; unbind() reverses all of it.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which marks the bindings as cleared.
     */
    private ChatInfoActivity target;

    /**
     * Kept only so unbind() can detach the click listeners.
     */
    private View deleteChatMessageView;
    /**
     * ll_title has no matching field in the activity; this is the one reference to it that
     * unbind() can use.
     */
    private View titleView;

    public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
        this.target = target;

        View view;
        target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
        target.cirTag = Utils.findRequiredViewAsType(source, R.id.cir_tag, "field 'cirTag'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", SwitchCompat.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.switchShield = Utils.findRequiredViewAsType(source, R.id.switch_shield, "field 'switchShield'", SwitchCompat.class);
        // The delete text is both a field and a click source, so it is looked up once and then
        // cast, and a missing view names both uses in the error message.
        view = Utils.findRequiredView(source, R.id.tv_delete_chat_message, "field 'tvDeleteChatMessage' and method 'onViewClicked'");
        target.tvDeleteChatMessage = Utils.castView(view, R.id.tv_delete_chat_message, "field 'tvDeleteChatMessage'", TextView.class);
        deleteChatMessageView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatInfoActivity target = this.target;
        // unbind() may run once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cirAvatar = null;
        target.cirTag = null;
        target.tvNickname = null;
        target.tvSignature = null;
        target.switchTop = null;
        target.llTop = null;
        target.switchShield = null;
        target.tvDeleteChatMessage = null;

        // Detaching matters because each listener holds the activity through target, so the views
        // would otherwise keep it reachable.
        deleteChatMessageView.setOnClickListener(null);
        deleteChatMessageView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }

}
