/*
 * Binds each Conversation in the list to a row view. A row is inflated only when the list has none
 * to recycle, and its child views are found once and kept in a ViewHolder stored as the row's tag.
 * Every call sets each field, including visibility and background, so a recycled row keeps nothing
 * from the item it showed before. A time of 0 shows as blank, and unread counts above 99 show as
 * "99+".
 */
package com.mb.picvisionlive.live_im.im.business.timchat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.live_im.im.business.timchat.model.Conversation;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.TimeUtils;

import java.util.List;

/**
 * Rows of the conversation list. The row layout holds an ImageView avatar, TextViews name,
 * last_message, message_time and unread_num. Pinned rows get a grey background.
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    private final int resourceId;

    /**
     * Shows the list it is given as that list changes (after notifyDataSetChanged).
     */
    public ConversationAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
        // The resource id is kept because this class inflates its rows itself instead of using
        // ArrayAdapter's default binding.
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false, so the parent only supplies layout params and the ListView
            // adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows come from this adapter, so their tag is always a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        Conversation data = getItem(position);
        data.showAvatar(getContext(), holder.avatar);
        holder.name.setText(data.getName());
        holder.lastMessage.setText(data.getLastMessageSummary());
        // A time of 0 means nothing has happened in the conversation yet, so no time is formatted.
        holder.time.setText(data.getLastMessageTime() == 0 ? "" : TimeUtils.formatTime(data.getLastMessageTime()));
        long unread = data.getUnreadNum();
        // INVISIBLE rather than GONE keeps the badge's space, so the other views in the row do not
        // move when the count drops to 0.
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        // For example, an unread count of 150 shows "99+" and a count of 7 shows "7".
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // Both branches set a colour, so a recycled pinned row does not keep its grey on an
        // unpinned item.
        convertView.setBackgroundColor(data.top ? Color.parseColor("#F5F5F5") : Color.WHITE);
        return convertView;
    }

    private static class ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView lastMessage;
        final TextView time;
        final TextView unread;

        ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            lastMessage = (TextView) view.findViewById(R.id.last_message);
            time = (TextView) view.findViewById(R.id.message_time);
            unread = (TextView) view.findViewById(R.id.unread_num);
        }
    }
}
