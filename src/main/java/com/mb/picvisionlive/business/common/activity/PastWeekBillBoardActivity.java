/*
 * Shows the ranking of a past week or month: a list of time periods loaded page by page, and for
 * the chosen period a ranking whose first three entries fill fixed header views and whose rest
 * fill a RecyclerView. The intent extra "type" picks week (1) or month (2), and initViews asks
 * UserPresenter for the period list. Every reply comes back through onResultWithPage, onResult or
 * onFailure, keyed by the tag string sent with the request. The first page-1 period reply selects
 * its first entry and, once only, starts the ranking load. Tapping the period header or a period
 * row switches between the ranking panel and the period list, with slide animations and an arrow
 * flip.
 */
package com.mb.picvisionlive.business.common.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BillboardTimeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.RankBillboardBean;
import com.mb.picvisionlive.business.common.adapter.BillboardAdapter;
import com.mb.picvisionlive.business.common.adapter.BillboardTimeAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.BillboardViewHolder2;
import com.mb.picvisionlive.business.common.fragment.BillboardFragment;
import com.mb.picvisionlive.business.person.activity.StarUserHomeActivity;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements both click-listener interfaces, so taps on period rows and hit requests from ranking
 * rows are handled here; both adapters receive this activity as their listener.
 */
public class PastWeekBillBoardActivity extends BaseActivity implements BillboardViewHolder2.BillboardClickListener, BillboardFragment.RankItemListener {
    @BindView(R.id.rl_root_bill_board)
    RelativeLayout rlRootBillBoard;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_past_billboard)
    LinearLayout llPastBillboard;
    @BindView(R.id.rv_past_billboard)
    RecyclerView rvPastBillboard;
    @BindView(R.id.spring_view1)
    SpringView springView1;

    @BindView(R.id.tv_billboard_value)
    TextView tvBillboardValue;
    @BindView(R.id.iv_billboard)
    ImageView tvBillboard;
    /**
     * 昵称
     */
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_billboard_value2)
    TextView tvBillboardValue2;
    @BindView(R.id.iv_billboard2)
    ImageView tvBillboard2;
    /**
     * 昵称
     */
    @BindView(R.id.tv_nickname2)
    TextView tvNickname2;

    @BindView(R.id.tv_billboard_value3)
    TextView tvBillboardValue3;
    @BindView(R.id.iv_billboard3)
    ImageView tvBillboard3;
    /**
     * 昵称
     */
    @BindView(R.id.tv_nickname3)
    TextView tvNickname3;

    @BindView(R.id.current_tv_billboard)
    TextView currentTvBillboard;
    @BindView(R.id.rv_billboard_target)
    RecyclerView rvBillboardTarget;
    @BindView(R.id.spring_view2)
    SpringView springView2;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;

    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.tv_selected_billboard)
    TextView tvSelectedBillboard;
    @BindView(R.id.iv_normal_right_img)
    TextView ivNormalRightImg;
    @BindView(R.id.cir_supportor2)
    CircleImageView cirSupportor2;
    @BindView(R.id.cir_supportor3)
    CircleImageView cirSupportor3;
    @BindView(R.id.cir_champion)
    CircleImageView cirChampion;

    @BindView(R.id.ll_champion)
    LinearLayout llChampion;
    @BindView(R.id.iv_down_arrow)
    ImageView ivDownArrow;
    private UserPresenter presenter;
    //1 代表 周榜, 2 代表月榜
    private int billboardType;
    /**
     * Next page of the period list to request, shared by the week and month lists; it is set to
     * pageNo + 1 after each non-empty reply, so a reply for page 1 makes the next load-more ask
     * for page 2.
     */
    private int weekPage = 1;
    /**
     * Next ranking page to request; a period tap resets it to 1, and each non-empty ranking reply
     * advances it to pageNo + 1.
     */
    private int rankPage = 1;
    private ArrayList<BillboardTimeBean> billboardTimeList;
    private BillboardTimeAdapter pastAdapter;
    private BillboardAdapter rankAdapter;
    private Animation slideOutAnimation;
    private Animation slideInAnimation;
    /**
     * Makes only the first page-1 period reply start the ranking load; later page-1 replies just
     * update the selection and the title.
     */
    private boolean firstLoad = true;

    /**
     * Callers pass 1 for week or 2 for month; any other value leaves the title unset and
     * loadTimeList sends nothing.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PastWeekBillBoardActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_past_week_bill_board;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new UserPresenter(this);
        // -1 means the extra is missing; then no title is set and no period request is made, so
        // the screen stays empty.
        billboardType = getIntent().getIntExtra("type", -1);
        if (billboardType != -1) {
            if (billboardType == 1) {
                tvNormalTitle.setText("往期周榜");
            } else if (billboardType == 2) {
                tvNormalTitle.setText("往期月榜");
            }
            loadTimeList();
        }
    }

    /**
     * Requests page weekPage of the period list; the tag "weekList" or "monthList" picks which
     * branch of onResultWithPage handles the reply.
     */
    private void loadTimeList() {
        if (billboardType == 1) {
            presenter.getWeekRankingTimes("weekList", "" + weekPage);
        } else if (billboardType == 2) {
            presenter.getMonthRankingTimes("monthList", "" + weekPage);
        }
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // Light status-bar icons need API 23, so older versions keep the default window.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setColor(PastWeekBillBoardActivity.this, R.color.transparent);
        }
        setupSpringViews();
        // Starts with the ranking panel shown and the period list hidden; toggleBillboardList
        // reads rlRootBillBoard's visibility to decide which way to switch.
        rlRootBillBoard.setVisibility(View.VISIBLE);
        springView1.setVisibility(View.GONE);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
        // The period list is revealed only when the slide-out ends, so the two panels never
        // overlap during the animation.
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlRootBillBoard.setVisibility(View.GONE);
                springView1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Makes the panel visible at the end of the slide-in, so it stays shown after the
        // animation finishes.
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlRootBillBoard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        // rankAdapter starts empty and only ever receives entries from fourth place on; the top
        // three go to the header views.
        rvBillboardTarget.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new BillboardAdapter(this, new ArrayList(), this);
        rvBillboardTarget.setAdapter(rankAdapter);

        rvPastBillboard.setLayoutManager(new LinearLayoutManager(this));
        pastAdapter = new BillboardTimeAdapter(this, billboardTimeList, this, billboardType);
        rvPastBillboard.setAdapter(pastAdapter);

        // Sends nothing until selectedTime is set, which on first open happens in the period
        // reply.
        loadRanking();
    }

    private void setupSpringViews() {
        springView1.setHeader(new DefaultHeader(this));
        springView1.setFooter(new DefaultFooter(this));
        // Both pull gestures of the period list are turned off; if enabled, its onLoadmore would
        // request the next period page.
        springView1.setEnableFooter(false);
        springView1.setEnableHeader(false);
        springView1.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadTimeList();
            }
        });
        springView2.setHeader(new DefaultHeader(this));
        springView2.setFooter(new DefaultFooter(this));
        // Pulling up on the ranking list requests the next rankPage for the selected period.
        springView2.setEnableFooter(true);
        springView2.setEnableHeader(false);
        springView2.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadRanking();
            }
        });
    }

    /**
     * Period whose ranking is shown; it is null until the first period reply or a row tap, and
     * loadRanking sends nothing while it is null.
     */
    private BillboardTimeBean selectedTime;

    /**
     * 选中往期时间段
     */
    @Override
    public void onItemClick(int position, Object o) {
        selectedTime = (BillboardTimeBean) o;
        if (billboardType == 1) {
            showWeekTitle();
        } else if (billboardType == 2) {
            showMonthTitle();
        }
        rankPage = 1;
        toggleBillboardList();
    }

    /**
     * Builds the title as year年第index周(start-end), with start and end formatted as MM.dd in the
     * default locale; selectedTime must be non-null.
     */
    void showWeekTitle() {
        String startStr = DateUtils.format(selectedTime.getStartTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
        String endStr = DateUtils.format(selectedTime.getEndTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
        String title = selectedTime.getYear() + "年" + "第" + selectedTime.getIndex() + "周" + "(" + startStr + "-" + endStr + ")";
        tvSelectedBillboard.setText(title);
    }

    /**
     * Same layout as showWeekTitle, but with 月 after the index instead of 周.
     */
    void showMonthTitle() {
        String startStr = DateUtils.format(selectedTime.getStartTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
        String endStr = DateUtils.format(selectedTime.getEndTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
        String title = selectedTime.getYear() + "年" + "第" + selectedTime.getIndex() + "月" + "(" + startStr + "-" + endStr + ")";
        tvSelectedBillboard.setText(title);
    }

    @OnClick({R.id.iv_normal_left_img, R.id.ll_past_billboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.ll_past_billboard:
                toggleBillboardList();
                break;
        }
    }

    /**
     * isShown decides the direction. If the ranking panel is visible, it slides out and the arrow
     * flips from 0 to 180 degrees about X. Otherwise the ranking for selectedTime is requested,
     * the period list is hidden, and the panel slides in as the arrow flips back. Each animator is
     * built once, on first use, and reused; both last 500 ms.
     */
    void toggleBillboardList() {
        if (rlRootBillBoard.isShown()) {
            rlRootBillBoard.startAnimation(slideOutAnimation);
            if (hideArrowAnimator == null) {
                hideArrowAnimator = ObjectAnimator.ofFloat(ivDownArrow, "rotationX", 0f, 180f);
                hideArrowAnimator.setDuration(500);
            }
            hideArrowAnimator.start();
        } else {
            loadRanking();
            springView1.setVisibility(View.GONE);
            rlRootBillBoard.startAnimation(slideInAnimation);
            if (showArrowAnimator == null) {
                showArrowAnimator = ObjectAnimator.ofFloat(ivDownArrow, "rotationX", 180f, 0f);
                showArrowAnimator.setDuration(500);
            }
            showArrowAnimator.start();
        }
    }

    void loadRanking() {
        if (selectedTime != null) {
            // Start time, end time and page are sent as strings; the reply arrives under the tag
            // "rankingList".
            presenter.getStarRankingList("rankingList", "" + selectedTime.getStartTime(), "" + selectedTime.getEndTime(), "" + rankPage);
        }
    }

    @Override
    public void onResultWithPage(String tag, Object data, Page page) {
        super.onResultWithPage(tag, data, page);
        // The weekList and monthList branches match except for the title format; page 1 empties
        // the period adapter before rows are added, and later pages append.
        if ("weekList".equals(tag)) {
            springView1.onFinishFreshAndLoad();
            if (page.pageNo == 1) {
                pastAdapter.getItems().clear();
                pastAdapter.notifyDataSetChanged();
            }
            List<BillboardTimeBean> result = (List<BillboardTimeBean>) data;
            // A null or empty reply leaves weekPage unchanged, so the next load-more asks for the
            // same page again.
            if (result != null && result.size() > 0) {
                if (page.pageNo == 1) {
                    // Page 1 always reselects the first period returned and shows its title.
                    selectedTime = result.get(0);
                    showWeekTitle();
                    if (firstLoad) {
                        loadRanking();
                        firstLoad = false;
                    }
                }
                weekPage = page.pageNo + 1;
                pastAdapter.getItems().addAll(result);
                pastAdapter.notifyDataSetChanged();
            }
        } else if ("monthList".equals(tag)) {
            springView1.onFinishFreshAndLoad();
            if (page.pageNo == 1) {
                pastAdapter.getItems().clear();
                pastAdapter.notifyDataSetChanged();
            }
            List<BillboardTimeBean> result = (List<BillboardTimeBean>) data;
            if (result != null && result.size() > 0) {
                if (page.pageNo == 1) {
                    selectedTime = result.get(0);
                    showMonthTitle();
                    if (firstLoad) {
                        loadRanking();
                        firstLoad = false;
                    }
                }
                weekPage = page.pageNo + 1;
                pastAdapter.getItems().addAll(result);
                pastAdapter.notifyDataSetChanged();
            }
        } else if ("rankingList".equals(tag)) {
            springView2.onFinishFreshAndLoad();
            // Page 1 drops the previous period's rows before the new ones are bound.
            if (page.pageNo == 1) {
                rankAdapter.getItems().clear();
                rankAdapter.notifyDataSetChanged();
            }
            List<RankBillboardBean> result = (List<RankBillboardBean>) data;
            if (result != null && result.size() > 0) {
                rankPage = page.pageNo + 1;
                // On page 1 the first three entries fill the champion, second and third header
                // slots, and only the rest reach the adapter. For example, 10 results put 3 in the
                // header and 7 in the list, while 2 results fill the first two slots and leave the
                // list empty. Later pages are appended to the adapter whole.
                if (page.pageNo == 1) {
                    rankAdapter.getItems().clear();
                    if (result.size() == 1) {
                        bindTopThree(result);
                    } else if (result.size() == 2) {
                        bindTopThree(result);
                    } else if (result.size() >= 3) {
                        bindTopThree(result.subList(0, 3));
                    }
                    if (result.size() > 3) {
                        rankAdapter.getItems().addAll(result.subList(3, result.size()));
                        rankAdapter.notifyDataSetChanged();
                    }
                } else {
                    rankAdapter.getItems().addAll(result);
                    rankAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Entry whose hit request is in flight, with its header slot (0 to 2), or -1 when the request
     * came from a list row; onResult reads both to decide which view to update.
     */
    private RankBillboardBean pendingHitBean;
    private int clickedIndex;

    @Override
    public void onResult(String tag, Object data) {
        super.onResult(tag, data);
        if ("billboard".equals(tag)) {
            if (rankAdapter.getItems().contains(pendingHitBean)) {
                int index = rankAdapter.getItems().indexOf(pendingHitBean);
                pendingHitBean.setIsHitList(true);
                rankAdapter.getItems().set(index, pendingHitBean);
                pendingHitBean = null;
                rankAdapter.notifyItemChanged(index);
            } else {
                if (clickedIndex == 0) {
                    tvBillboard.setSelected(true);
                } else if (clickedIndex == 1) {
                    tvBillboard2.setSelected(true);
                } else if (clickedIndex == 2) {
                    tvBillboard3.setSelected(true);
                }
            }
        }
    }

    @Override
    public void onFailure(String tag, Throwable error) {
        super.onFailure(tag, error);
        if ("weekList".equals(tag) || "monthList".equals(tag)) {
            springView1.onFinishFreshAndLoad();
        } else if ("rankingList".equals(tag)) {
            springView2.onFinishFreshAndLoad();
        }
    }

    /**
     * 榜单 冠亚季
     */
    private void bindTopThree(List<RankBillboardBean> result) {
        if (result != null) {
            // Each slot is filled only when the list is long enough, so a one-entry list binds
            // just the champion views.
            if (result.size() >= 1) {
                RankBillboardBean weekChampion = result.get(0);
                bindRankItem(cirChampion, tvNickname, tvBillboardValue, tvBillboard, weekChampion, 0);
                bindAvatarClick(cirChampion, weekChampion);
            }
            if (result.size() >= 2) {
                RankBillboardBean weekSecond = result.get(1);
                bindRankItem(cirSupportor2, tvNickname2, tvBillboardValue2, tvBillboard2, weekSecond, 1);
                bindAvatarClick(cirSupportor2, weekSecond);
            }
            if (result.size() >= 3) {
                RankBillboardBean weekThrid = result.get(2);
                bindRankItem(cirSupportor3, tvNickname3, tvBillboardValue3, tvBillboard3, weekThrid, 2);
                bindAvatarClick(cirSupportor3, weekThrid);
            }
        }
    }

    /**
     * Fills one header slot and wires its hit icon, which shows as selected when the entry is
     * already hit. A tap records the slot position and the bean, so onResult can update the right
     * view when the "billboard" reply arrives.
     */
    private void bindRankItem(CircleImageView headView, TextView tvname, TextView tvValue, ImageView tvRank, final RankBillboardBean bean, final int position) {
        ImageLoader.loadAvatar(PastWeekBillBoardActivity.this, bean.getHeadUrl(), headView);
        tvname.setText(bean.getNickname());
        tvValue.setText("打榜值: " + bean.getHitListCount());
        tvRank.setSelected(bean.isIsHitList());
        tvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedIndex = position;
                pendingHitBean = bean;
                presenter.getStarHitList("billboard", "" + bean.getId(), PastWeekBillBoardActivity.this);
            }
        });
    }

    /**
     * A tap on the avatar opens that star's home page, passing the entry id as a string.
     */
    private void bindAvatarClick(CircleImageView headView, final RankBillboardBean bean) {
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarUserHomeActivity.start(PastWeekBillBoardActivity.this, "" + bean.getId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (slideInAnimation != null) {
            slideInAnimation.cancel();
            slideInAnimation = null;
        }
        if (slideOutAnimation != null) {
            slideOutAnimation.cancel();
            slideOutAnimation = null;
        }
        if (hideArrowAnimator != null) {
            hideArrowAnimator.end();
            hideArrowAnimator = null;
        }
        if (showArrowAnimator != null) {
            showArrowAnimator.end();
            showArrowAnimator = null;
        }
    }

    /**
     * Arrow flip animators, created lazily by toggleBillboardList and ended in onDestroy.
     */
    private ObjectAnimator showArrowAnimator;
    private ObjectAnimator hideArrowAnimator;

    @Override
    public void onRankSelected(RankBillboardBean bean) {
        clickedIndex = -1;
        pendingHitBean = bean;
        presenter.getStarHitList("billboard", "" + bean.getId(), PastWeekBillBoardActivity.this);
    }
}
