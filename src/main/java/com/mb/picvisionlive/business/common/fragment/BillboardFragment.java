/*
 * Shows a star ranking for one period, weekly when the "type" argument is 1 and monthly when it is
 * 2. The first three entries go to fixed podium views and the rest go to a paged RecyclerView.
 * initView picks the period bounds and sends two presenter requests, whose replies come back
 * through onResultWithPage under the tags "rankList" and "weekList"/"monthList". Tapping a hit
 * button, on the podium or in a row, stores the target in selectedBean/selectedIndex and sends a
 * "billboard" request; onResult or onFailure then marks that target and may offer a share dialog.
 */
package com.mb.picvisionlive.business.common.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BillBoardBean;
import com.mb.picvisionlive.business.biz.bean.BillboardTimeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.RankBillboardBean;
import com.mb.picvisionlive.business.common.activity.PastWeekBillBoardActivity;
import com.mb.picvisionlive.business.common.adapter.BillboardAdapter;
import com.mb.picvisionlive.business.person.activity.StarUserHomeActivity;
import com.mb.picvisionlive.business.person.fragment.ShareDialogFragment;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.http.BizException;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.GifHeader;
import com.mb.picvisionlive.frame.widget.TipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillboardFragment extends BaseFragment {

    @BindView(R.id.cir_supportor2)
    CircleImageView cirSupportor2;
    @BindView(R.id.iv_billboard2)
    ImageView tvBillboard2;
    @BindView(R.id.cir_supportor3)
    CircleImageView cirSupportor3;
    @BindView(R.id.iv_billboard3)
    ImageView tvBillboard3;
    @BindView(R.id.cir_champion)
    CircleImageView cirChampion;
    @BindView(R.id.iv_billboard)
    ImageView tvBillboard;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_billboard_value)
    TextView tvBillboardValue;
    @BindView(R.id.ll_champion)
    LinearLayout llChampion;
    @BindView(R.id.rv_billboard_target)
    RecyclerView rvBillboardTarget;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.tv_nickname2)
    TextView tvNickname2;
    @BindView(R.id.tv_billboard_value2)
    TextView tvBillboardValue2;
    @BindView(R.id.tv_nickname3)
    TextView tvNickname3;
    @BindView(R.id.tv_billboard_value3)
    TextView tvBillboardValue3;
    @BindView(R.id.ll_current_tv_billboard)
    LinearLayout llCurrentTvBillboard;
    @BindView(R.id.current_tv_billboard)
    TextView currentTvBillboard;

    /**
     * Board kind read from the "type" argument: 1 means weekly and 2 means monthly. Any other
     * value leaves periodStart and periodEnd null and requests no period list.
     */
    private int rankType;
    private UserPresenter billboardPresenter;
    /**
     * Page number that the next rank request asks for. It starts at 1 and advances only after a
     * non-empty page arrives, so an empty reply makes the next load-more ask for the same page
     * again.
     */
    private int nextPage = 1;

    private BillboardAdapter rankAdapter;
    private String periodStart;
    private String periodEnd;
    /**
     * Target of the pending "billboard" request, kept so onResult can find and mark it once the
     * reply arrives.
     */
    private RankBillboardBean selectedBean;
    /**
     * Podium slot (0 to 2) of the pending hit, or -1 when the hit came from a list row; onResult
     * uses it to pick which podium button to mark.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_billboard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The fragment must be created with an arguments bundle. A bundle without "type" yields 0,
        // which matches neither board kind.
        rankType = getArguments().getInt("type");
        billboardPresenter = new UserPresenter(this);
        if (1 == rankType) {//周榜
            // The period bounds are turned into strings by concatenation, matching the string form
            // in which every request argument here is passed.
            periodStart = "" + DateUtils.getWeekStart();
            periodEnd = "" + DateUtils.getWeekEnd();

        } else if (2 == rankType) {//月榜
            periodStart = "" + DateUtils.getMonthStart();
            periodEnd = "" + DateUtils.getMonthEnd();
        }

        // Both requests report back through onResultWithPage, where they are told apart by tag.
        loadTimeRange();
        loadRankList();
    }

    private void loadRankList() {
        // The "rankList" tag routes the reply to the paging branch of onResultWithPage and a
        // failure to onFailure, which stops the loading footer.
        billboardPresenter.getStarRankingList("rankList", periodStart, periodEnd, "" + nextPage);
    }

    private void loadTimeRange() {
        if (1 == rankType) {
            // Only the first page of periods is requested; onResultWithPage shows just its first
            // entry as the current period.
            billboardPresenter.getWeekRankingTimes("weekList", "1");
        } else if (2 == rankType) {
            billboardPresenter.getMonthRankingTimes("monthList", "1");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSpringView();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        // The adapter starts with an empty list that onResultWithPage fills in place through
        // getItems(), so no new adapter is built per page.
        rvBillboardTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter = new BillboardAdapter(getContext(), new ArrayList(), new RankItemListener() {
            @Override
            public void onRankSelected(RankBillboardBean bean) {
                selectedBean = bean;
                // Resetting the podium slot to -1 makes onResult look for the bean in the adapter
                // list instead of marking a podium button.
                selectedIndex = -1;

                billboardPresenter.getStarHitList("billboard", bean.getId() + "", getContext());
            }
        });
        rvBillboardTarget.setAdapter(rankAdapter);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
    }

    private void initSpringView() {
        springView.setHeader(new GifHeader(getContext()));
        //设置脚部
        springView.setFooter(new GifFooter(getContext()));

        //开启上拉加载功能
        springView.setEnableFooter(true);
        // Pull-down refresh stays off, so onRefresh below never has work to do; only the load-more
        // footer drives requests.
        springView.setEnableHeader(false);//true是使能下拉刷新功能

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
            }

            @Override
            public void onLoadmore() {
                //上拉加载
                loadRankList();
            }
        });

    }


    @Override
    public void onResultWithPage(String tag, Object data, Page page) {
        super.onResult(tag, data);

        // The footer is stopped before any checks, so it stops even on null or empty data.
        springView.onFinishFreshAndLoad();

        if (null != data) {
            if ("rankList".equals(tag)) {
                List<RankBillboardBean> newRankList = (List<RankBillboardBean>) data;

                if (newRankList.size() > 0) {
                    // Example: a non-empty reply for page 2 sets nextPage to 3, while an empty
                    // reply leaves nextPage unchanged.
                    nextPage = page.pageNo + 1;

                    //显示前三名
                    if (page.pageNo == 1) {
                        // Page 1 replaces the whole board, so rows left from an earlier load are
                        // dropped before the new data goes in.
                        rankAdapter.getItems().clear();
                        // With five entries, items 0 to 2 go to the podium and items 3 and 4
                        // become the first two list rows. With fewer than three entries, only that
                        // many podium slots are rebound and the others keep their earlier content.
                        if (newRankList.size() == 1) {
                            showTopThree(newRankList);
                        } else if (newRankList.size() == 2) {
                            showTopThree(newRankList);
                        } else if (newRankList.size() >= 3) {
                            showTopThree(newRankList.subList(0, 3));
                        }

                        if (newRankList.size() > 3) {
                            rankAdapter.getItems().addAll(newRankList.subList(3, newRankList.size()));
                            rankAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages hold only entries below the podium, so they are appended
                        // whole.
                        rankAdapter.getItems().addAll(newRankList);
                        rankAdapter.notifyDataSetChanged();
                    }
                }
            } else if ("weekList".equals(tag) || "monthList".equals(tag)) {
                List<BillboardTimeBean> periodsList = (List<BillboardTimeBean>) data;
                if (periodsList.size() > 0) {
                    BillboardTimeBean billboardTimeBean = periodsList.get(0);
                    // Both ends are formatted as month.day in the device locale and joined into
                    // the current-period caption with the period index.
                    String start = DateUtils.format(billboardTimeBean.getStartTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
                    String end = DateUtils.format(billboardTimeBean.getEndTime(), new SimpleDateFormat("MM.dd", Locale.getDefault()));
                    String current = "本期榜单" + "(第" + billboardTimeBean.getIndex() + "期" + start + "-" + end + ")";
                    currentTvBillboard.setText(current);
                }
            }
        }
    }

    @Override
    public void onResult(String tag, Object data) {
        super.onResult(tag, data);
        // Only the hit request is handled here; other tags go to the base class alone.
        if ("billboard".equals(tag)) {
            // A bean found in the adapter list came from a row tap, so its hit flag is set and
            // only that row is redrawn. Podium beans are never in the adapter list, because page 1
            // adds entries from index 3 on. A podium hit therefore falls to the else branch, which
            // selects the matching button.
            if (null != selectedBean && rankAdapter.getItems().contains(selectedBean)) {
                int index = rankAdapter.getItems().indexOf(selectedBean);
                selectedBean.setIsHitList(true);
                rankAdapter.getItems().set(index, selectedBean);
                selectedBean = null;
                rankAdapter.notifyItemChanged(index);
            } else {
                if (0 == selectedIndex) {
                    tvBillboard.setSelected(true);
                } else if (1 == selectedIndex) {
                    tvBillboard2.setSelected(true);
                } else if (2 == selectedIndex) {
                    tvBillboard3.setSelected(true);
                }
            }
            // This runs after either branch, so a successful hit can still lead to the share
            // offer.
            showShareIfEligible(data);
        }
    }

    /**
     * Sharing is offered only when the reply is a BillBoardBean whose share-chance count is above
     * zero; any other data type is ignored.
     */
    void showShareIfEligible(Object data) {
        if (data instanceof BillBoardBean) {
            if (((BillBoardBean) data).getShareCanGetHitListChance() > 0) {
                showShareDialog();
            }
        }
    }

    /**
     * Created on first use and reused for later shares.
     */
    private ShareDialogFragment shareFragment;

    void showShareDialog() {
        TipDialog.showCustom(getContext(), "打榜分享", "分享可再获得2次打榜机会", true, R.layout.dialog_tip, R.style.ActivityDialogNoAnim,
                0, new TipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean yes) {
                        // Only a true answer opens the share sheet; false does nothing further.
                        if (yes) {
                            if (shareFragment == null) {
                                shareFragment = new ShareDialogFragment();
                            }
                            shareFragment.setShareContent("http://acg.demo-app.example/app1//front/h5/share_ranking.html",
                                    "还不快来？我已经在示例应用为自己喜欢的角色打榜啦！", "点击打榜，助TA加冕成“王”",
                                    "http://file.demo-app.example/img/avatar/starHitList_shareImage.jpg", "billboard");
                            // The sheet is shown through the host activity's support fragment
                            // manager, so the fragment must still be attached to an activity when
                            // the user confirms.
                            shareFragment.show(getActivity().getSupportFragmentManager(), "DF");
                        }
                    }
                }, "知道了", "去分享");
    }

    private void showTopThree(List<RankBillboardBean> list) {

        // A null list is ignored, and slots beyond the list size are left untouched.
        if (null == list) return;

        if (list.size() >= 1) {
            RankBillboardBean bean = list.get(0);
            bindRankItem(cirChampion, tvNickname, tvBillboardValue, tvBillboard, bean, 0);
            // Setting a new click listener on the champion avatar replaces the debounced one
            // installed by the view binder. Taps on it then open the profile instead of reaching
            // onViewClicked.
            bindChampionClick(cirChampion, bean);
        }
        if (list.size() >= 2) {
            RankBillboardBean bean = list.get(1);
            bindRankItem(cirSupportor2, tvNickname2, tvBillboardValue2, tvBillboard2, bean, 1);
            bindChampionClick(cirSupportor2, bean);

        }
        if (list.size() >= 3) {
            RankBillboardBean bean = list.get(2);
            bindRankItem(cirSupportor3, tvNickname3, tvBillboardValue3, tvBillboard3, bean, 2);
            bindChampionClick(cirSupportor3, bean);
        }
    }

    /**
     * The listener captures bean, so each podium avatar opens the profile of the entry bound to it
     * in the last showTopThree call.
     */
    private void bindChampionClick(CircleImageView cirChampion, RankBillboardBean bean) {
        cirChampion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarUserHomeActivity.start(getContext(), "" + bean.getId());
            }
        });
    }

    /**
     * The second TextView receives the nickname and the third receives the hit count. hitTarget's
     * selected state mirrors whether this entry already has a hit. rank is the podium slot 0, 1 or
     * 2 that onResult uses to mark the right button.
     */
    private void bindRankItem(CircleImageView iconView, TextView valueView, TextView countView, ImageView hitTarget, RankBillboardBean bean, int rank) {

        ImageLoader.loadAvatar(getContext(), bean.getHeadUrl(), iconView);
        valueView.setText(bean.getNickname());
        countView.setText("打榜值: " + bean.getHitListCount());
        hitTarget.setSelected(bean.isIsHitList());
        hitTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedIndex = rank;
                selectedBean = bean;

                billboardPresenter.getStarHitList("billboard", bean.getId() + "", getContext());
            }
        });
    }


    @Override
    public void onFailure(String tag, Throwable e) {
        super.onFailure(tag, e);
        // A failed page load only stops the footer; nextPage stays where it was, so the next pull
        // asks for that page again.
        if ("rankList".equals(tag)) {
            springView.onFinishFreshAndLoad();
        } else if ("billboard".equals(tag) && e instanceof BizException) {
            BizException be = (BizException) e;
            showShareIfEligible(be.getData());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.cir_champion, R.id.ll_current_tv_billboard})
    public void onViewClicked(View view) {
        // Only the current-period strip is handled here; the champion avatar id appears in the
        // annotation but has no case.
        switch (view.getId()) {
            case R.id.ll_current_tv_billboard:
                // rankType is passed on so the history screen matches the weekly or monthly kind
                // of this board.
                PastWeekBillBoardActivity.start(getContext(), rankType);
                break;
        }
    }

    /**
     * Callback that the adapter uses to report a row's hit button; the fragment's implementation
     * starts the hit request.
     */
    public interface RankItemListener {

        void onRankSelected(RankBillboardBean bean);
    }
}
