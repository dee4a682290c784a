/*
 * Lists JubaoBean reasons, one JubaoViewHolder per row inflated from item_jubao_dialog, and
 * reports a tapped reason to a JubaoDialog.JubaoSelectListener. The holder is an inner, non-static
 * class that reads the adapter's reasonListener field at click time, so a listener set later
 * through setReasonListener also applies to rows that are already bound.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.widget.JubaoDialog;

import java.util.List;

public class JubaoAdapter extends BaseAdapter2<JubaoBean>{

    private JubaoDialog.JubaoSelectListener reasonListener;

    public JubaoAdapter(Context context, List<JubaoBean> items, JubaoDialog.JubaoSelectListener reasonListener) {
        super(context, items);
        this.reasonListener = reasonListener;
    }

    /**
     * May be given null; taps are then ignored by the null check in the row's click handler.
     */
    public void setReasonListener(JubaoDialog.JubaoSelectListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new JubaoViewHolder(inflateView(R.layout.item_jubao_dialog, parent), context);
    }

    public class JubaoViewHolder extends DisposableViewHolder<JubaoBean>{

        private Context context;
        private TextView reasonText;

        public JubaoViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            reasonText = (TextView) view.findViewById(R.id.tv_jubao_content);
        }

        @Override
        public void bind(final int position, List<JubaoBean> items) {
            super.bind(position, items);
            final JubaoBean jubaoBean = items.get(position);
            reasonText.setText(jubaoBean.getReason());
            // Replaces any listener left from an earlier bind of this recycled view; the position
            // and bean are captured at bind time, so a tap reports the row as it was last bound.
            reasonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(reasonListener!=null){
                        reasonListener.onJubaoSelected(position,jubaoBean);
                    }
                }
            });
        }
    }
}
