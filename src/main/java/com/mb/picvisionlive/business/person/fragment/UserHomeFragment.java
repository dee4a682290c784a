/*
 * Shows a user's profile details, filled in by showUserHome from a UserHomeBean: gender, birthday
 * and a horizontal row of followed stars. ButterKnife binds the views and initListener creates the
 * adapter, so showUserHome must run only after both.
 */
package com.mb.picvisionlive.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.person.adapter.AttentionStarAdapter;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 我的主页页面
 */
public class UserHomeFragment extends BaseFragment {
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.rv_attention_star)
    RecyclerView rvAttentionStar;
    @BindView(R.id.ll_attention_star)
    LinearLayout llAttentionStar;
    private UserHomeBean userHome;

    private AttentionStarAdapter followStarAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_home;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        if (followStarAdapter == null) {
            followStarAdapter = new AttentionStarAdapter(getActivity(), new ArrayList());
            rvAttentionStar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvAttentionStar.setAdapter(followStarAdapter);
        }
    }

    /**
     * A null userHome leaves the views unchanged; a non-null one must carry user info. Sex 0 shows
     * "男" and any other value shows "女". The birthday is formatted as yyyy-MM-dd in the default
     * locale.
     */
    public void showUserHome(UserHomeBean userHome) {
        this.userHome = userHome;
        if (this.userHome != null) {
            tvGender.setText(this.userHome.getUserInfo().getSex() == 0 ? "男" : "女");

            String time = DateUtils.format(this.userHome.getUserInfo().getBirthday(),
                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            tvBirthday.setText(time);

            if (this.userHome.getFollowStarList() != null && this.userHome.getFollowStarList().size() != 0) {
                // Followed stars are appended to the adapter's items without clearing them first,
                // so calling showUserHome twice lists them twice.
                followStarAdapter.getItems().addAll(this.userHome.getFollowStarList());
                followStarAdapter.notifyDataSetChanged();
            }
        }
    }
}
