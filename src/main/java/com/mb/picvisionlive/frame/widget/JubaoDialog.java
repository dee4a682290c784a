/*
 * A centered dialog listing report reasons in a RecyclerView. Taps on reasons go to a
 * JubaoSelectListener through JubaoAdapter. showJubao builds a new dialog, stores the listener,
 * fills the list, applies cancel and animation options and shows it. A static field keeps the most
 * recently shown dialog, and onStop clears it only while it still points at this dialog.
 */
package com.mb.picvisionlive.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.business.common.adapter.JubaoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报对话框
 */

public class JubaoDialog extends Dialog{

    private RecyclerView recyclerView;
    private JubaoAdapter adapter;
    private JubaoSelectListener listener;

    /**
     * The latest dialog built by showJubao. It is nulled in onStop only if it still refers to the
     * stopping dialog.
     */
    private static JubaoDialog instance;
    private List<JubaoBean> jubaoList;
    private TextView jubaoText;
    private TextView cancelText;

    /**
     * style is passed as the dialog theme. initViews runs here so the adapter exists before
     * setJubaoList is called.
     */
    public JubaoDialog(Context context, int layout, int style){
        super(context, style);
        initViews(layout);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (instance == this)
            instance = null;
    }

    /**
     * Defaults: cancelable, the dialog_jubao layout, the no-animation style and animation 0.
     */
    public static JubaoDialog showJubao(Context context, JubaoSelectListener listener, List<JubaoBean> jubaoBeans){
        return showJubao(context,true, R.layout.dialog_jubao, R.style.ActivityDialogNoAnim, 0, listener, jubaoBeans);
    }

    public static JubaoDialog showJubao(Context context, boolean isCancel, int layout, int style, int animation, JubaoSelectListener listener, List<JubaoBean> jubaoBeans){
        // Each call builds a new dialog and replaces the static instance. The cancel button
        // dismisses the dialog it belongs to.
        instance = new JubaoDialog(context, layout, style);
        instance.listener = listener;
        instance.setJubaoList(jubaoBeans);
        // 0 means keep the style's window animation.
        if(animation!=0)
            instance.getWindow().setWindowAnimations(animation);
        instance.setCancelable(isCancel);
        instance.setCanceledOnTouchOutside(isCancel);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.show();
        return instance;
    }

    /**
     * The adapter starts with an empty list and no reason listener; setJubaoList fills both later.
     */
    private void initViews(int layout) {
        setContentView(layout);
        jubaoText = (TextView)findViewById(R.id.tv_jubao);
        recyclerView = (RecyclerView) findViewById(R.id.rv_jubao);
        cancelText = (TextView)findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JubaoDialog.this.dismiss();
                    }
                }
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JubaoAdapter(getContext(),new ArrayList<>(),null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hands the current listener field to the adapter, so the listener must be assigned first, as
     * showJubao does. Items are appended to the adapter's list rather than replacing it, so a
     * second call shows both lists.
     */
    public void setJubaoList(List<JubaoBean> jubaoBeans) {
        jubaoList = jubaoBeans;
        adapter.setReasonListener(listener);
        adapter.getItems().addAll(jubaoList);
        adapter.notifyDataSetChanged();
    }

    public interface  JubaoSelectListener{
        void onJubaoSelected(int position, JubaoBean jubaoBean);
    }
}
