package com.mb.picvisionlive.live_im.im.business.timchat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ChatMessage;

import java.util.List;

/**
 * Rows of the chat; each message draws itself (ChatMessage.showMessage). The row layout holds:
 * TextView systemMessage (time line or notice); leftPanel with ImageView leftAvatar, TextView
 * sender and the bubble ViewGroup leftMessage; rightPanel with ImageView rightAvatar, the bubble
 * ViewGroup rightMessage, a View sending (progress), a View sendError and TextView rightDesc.
 */
public class MessageAdapter extends ArrayAdapter<ChatMessage> {

    private final int resourceId;

    /**
     * Shows the list it is given as that list changes (after notifyDataSetChanged).
     */
    public MessageAdapter(Context context, int resource, List<ChatMessage> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getItem(position).showMessage(holder, getContext());
        return convertView;
    }

    public static class ViewHolder {
        public final TextView systemMessage;
        public final View leftPanel;
        public final ImageView leftAvatar;
        public final TextView sender;
        public final ViewGroup leftMessage;
        public final View rightPanel;
        public final ImageView rightAvatar;
        public final ViewGroup rightMessage;
        public final View sending;
        public final View error;
        public final TextView rightDesc;

        ViewHolder(View view) {
            systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            leftPanel = view.findViewById(R.id.leftPanel);
            leftAvatar = (ImageView) view.findViewById(R.id.leftAvatar);
            sender = (TextView) view.findViewById(R.id.sender);
            leftMessage = (ViewGroup) view.findViewById(R.id.leftMessage);
            rightPanel = view.findViewById(R.id.rightPanel);
            rightAvatar = (ImageView) view.findViewById(R.id.rightAvatar);
            rightMessage = (ViewGroup) view.findViewById(R.id.rightMessage);
            sending = view.findViewById(R.id.sending);
            error = view.findViewById(R.id.sendError);
            rightDesc = (TextView) view.findViewById(R.id.rightDesc);
        }
    }
}
