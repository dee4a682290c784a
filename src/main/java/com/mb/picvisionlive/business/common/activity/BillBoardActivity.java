/*
 * start puts the ranking type into the intent; onExtraCreate reads it back, defaulting to the
 * weekly type, sets the title, and passes the same value to a new BillboardFragment shown in
 * fl_content.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.fragment.BillboardFragment;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;

/**
 * 打榜: hosts one BillboardFragment for the weekly or monthly ranking chosen by the "type" extra.
 */
public class BillBoardActivity extends BaseHeaderActivity {
    //1 代表 周榜, 2 代表月榜 (the values BillboardFragment reads from its "type" argument)
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BillBoardActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_board;
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        // A missing extra gives TYPE_WEEK, and any value other than TYPE_MONTH gets the weekly
        // title; for example 3 shows 周榜 but still reaches the fragment as 3.
        int type = getIntent().getIntExtra("type", TYPE_WEEK);
        setTitle2(TYPE_MONTH == type ? "月榜" : "周榜");
        // A new fragment is created on each onExtraCreate call.
        BillboardFragment fragment = new BillboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        showFragment(R.id.fl_content, fragment, false, false);
    }
}
