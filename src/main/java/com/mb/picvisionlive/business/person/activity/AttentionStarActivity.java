/*
 * Runs the follow-stars screen: a horizontal strip of the stars the user follows, above a vertical
 * list of all stars. The followed list is requested first. Each followed page that arrives either
 * skips the screen (first launch with followed stars present) or requests the next all-stars page,
 * so the all-stars rows can be flagged against followed ids. Follow and unfollow taps store a
 * StarPosition in a pending field, send a request under a namespace, and the matching onResult
 * branch updates both adapters. Leaving needs at least one followed star; the followed list is
 * then cached and returned as JSON.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.common.activity.SearchStarActivity;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.person.adapter.AllStarAdapter;
import com.mb.picvisionlive.business.person.adapter.MyAttentionAdapter;
import com.mb.picvisionlive.business.person.adapter.viewholder.AttentionStarViewHolder;
import com.mb.picvisionlive.business.person.adapter.viewholder.StarViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.scroll.EndlessScrollListener;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 关注明星/IP
 */
public class AttentionStarActivity extends BaseHeaderActivity implements AttentionStarViewHolder.OnStarAttentionListener, StarViewHolder.OnStarDeleteListener {


    @BindView(R.id.rv_my_attention)
    RecyclerView rvMyAttention;
    @BindView(R.id.ll_my_attention)
    LinearLayout llMyAttention;
    @BindView(R.id.rv_all_star)
    RecyclerView rvAllStar;
    @BindView(R.id.tv_enter_app)
    TextView tvEnterApp;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.ll_enter_app)
    LinearLayout llEnterApp;

    /**
     * Both adapters' item lists are the shared state: the result handlers mutate them directly and
     * then notify the adapter.
     */
    private AllStarAdapter allStarAdapter;
    private MyAttentionAdapter myAttentionAdapter;

    /**
     * Read from the "from" extra. Value 1 shows the enter-app bar and hides the back icon. Value
     * 2, the default, shows the back icon and allows back press.
     */
    private int entryFrom;
    private UserPresenter presenter;

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, AttentionStarActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * The context is cast to BaseActivity, so a caller of any other type throws
     * ClassCastException.
     */
    public static void startForResult(Context context, int requestCode, int from) {
        Intent intent = new Intent(context, AttentionStarActivity.class);
        intent.putExtra("from", from);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_attention_star;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Defaults to 2 when the caller passed no "from" extra.
        entryFrom = getIntent().getIntExtra("from", 2);
        presenter = new UserPresenter(this);
        // Only the followed list is requested here; the all-stars list follows from
        // onResultWithPage once a followed page has arrived.
        loadMyFollowStars();
    }

    private void loadMyFollowStars() {
        // Sends the page as a decimal string; myFollowPage starts at 1 and moves to the returned
        // pageNo + 1 after each response.
        presenter.getMyFollowedStars("myFollowStars", "" + myFollowPage);
    }

    private void loadStarList() {
        presenter.getStarList("getStarList", "" + starListPage);
    }


    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        initSpringView();
        rvMyAttention.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed as listener, so row taps come back through
        // onUnfollow/onFollow/onDelete.
        myAttentionAdapter = new MyAttentionAdapter(this, new ArrayList<StarBean>(), this);
        rvMyAttention.setAdapter(myAttentionAdapter);


        rvAllStar.setLayoutManager(new LinearLayoutManager(this));
        allStarAdapter = new AllStarAdapter(this, new ArrayList<StarBean>(), this);
        rvAllStar.setAdapter(allStarAdapter);

        if (entryFrom == 1) {
        }

    }

    private void initSpringView() {
        // Only the footer is enabled. The onLoadmore() callback requests the next star-list page
        // and onRefresh() does nothing.
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                loadStarList();

            }
        });
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("关注明星/IP");
        setRightIcon(R.mipmap.icon_search, true);
        // Entry 1 is the first-run path: the enter-app bar is shown, back is hidden and the list
        // gets a 60 dp bottom margin so the bar has room.
        if (entryFrom == 1) {
            llEnterApp.setVisibility(View.VISIBLE);
            setLeftVisible(false);
            ((LinearLayout.LayoutParams) springView.getLayoutParams()).setMargins(0, 0, 0, com.liaoinstan.springview.utils.DensityUtil.dip2px(60.0F));
            springView.requestLayout();
        } else if (entryFrom == 2) {
            setLeftVisible(true);
        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        //数据分页加载
        rvMyAttention.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadMyFollowStars();
            }
        });

    }


    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        // The picked star comes back in onActivityResult under the same request code.
        startActivityForResult(new Intent(this, SearchStarActivity.class), RequestCode.SEARCH_ATTENTION_STAR.requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra is read only for RESULT_OK on the search request code. The star is compared by
        // id with every followed star; for example, followed ids {3, 7} and a searched id 7 leave
        // canAdd false, so no request is sent.
        if (resultCode == RESULT_OK && requestCode == RequestCode.SEARCH_ATTENTION_STAR.requestCode) {
            searchedStar = (StarBean) data.getSerializableExtra("search_star_bean");
            boolean canAdd = true;
            if (searchedStar != null) {
                for (StarBean star : myAttentionAdapter.getItems()) {
                    if (star.getId() == searchedStar.getId()) {
                        canAdd = false;
                    }
                }
                if (canAdd) {
                    // Position 0 is only a placeholder: the "attentionStar2" handler finds the row
                    // in the all-stars list by id.
                    pendingAttention2 = new StarPosition(0, searchedStar);
                    presenter.operateStarFollow("attentionStar2", "" + searchedStar.getId());

                }
            }
        }
    }

    private StarBean searchedStar;


    @OnClick(R.id.tv_enter_app)
    public void onViewClicked() {
        if (myAttentionAdapter.getItems().size() == 0) {
            ToastUtils.showToast("请添加关注的明星，以进行下一步");
            return;
        }
        UserCache.setFirstLaunch(false);
        initLeftActions();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onLeftIconClick(View view) {
        // The list is cached first; the screen closes only if initRightActions could set a result,
        // which needs a non-empty list.
        initLeftActions();
        if (initRightActions()) {
            super.onLeftIconClick(view);
        }
    }

    /**
     * Writes the followed list to UserCache only when non-empty, so an empty list never replaces
     * what is cached.
     */
    void initLeftActions(){
        if (myAttentionAdapter.getItems().size() != 0) {
            UserCache.setStarList(myAttentionAdapter.getItems());
        }
    }

    @Override
    public void onBackPressed() {
        // Only entry 2 reacts to back; on entry 1 back press does nothing, and the enter-app
        // button is the way out.
        if (entryFrom == 2) {
            initLeftActions();
            if (initRightActions()) {
                super.onBackPressed();
            }
        }

    }

    /**
     * With followed stars present, sets RESULT_OK with the list as JSON under "stars" and returns
     * true. Otherwise it shows a toast and returns false, keeping the screen open.
     */
    boolean initRightActions(){
        boolean canFinish = false;
        if (myAttentionAdapter.getItems().size() > 0) {
            Intent intent = new Intent();
            List<StarBean> stars = myAttentionAdapter.getItems();
            intent.putExtra("stars", GsonHolder.gson.toJson(stars));
            setResult(RESULT_OK, intent);
            canFinish = true;
        } else {
            ToastUtils.showToast("必须保证有一个关注明星");
        }
        return canFinish;
    }

    /**
     * Both counters hold the next page to ask for; a response with pageNo 2 sets the counter to 3.
     */
    private int starListPage = 1;
    private int myFollowPage = 1;

    @Override
    public void onResultWithPage(String nameSpace, Object object, Page page) {
        super.onResultWithPage(nameSpace, object, page);
        // Each incoming star is first set unfollowed, then flagged when its id matches a followed
        // star. The followed entry is replaced by this same object, so both lists share one
        // instance for that star and a later flag change shows in both.
        if ("getStarList".equals(nameSpace)) {
            List<StarBean> beans = new ArrayList<>();
            for (StarBean star : (List<StarBean>) object) {
                star.setIsFollow(false);
                if (myAttentionAdapter.getItems().size() > 0) {
                    for (int i = 0; i < myAttentionAdapter.getItems().size(); i++) {
                        StarBean myStar = myAttentionAdapter.getItems().get(i);
                        if (star.getId() == myStar.getId()) {
                            star.setIsFollow(true);
                            myAttentionAdapter.getItems().set(i, star);
                            myAttentionAdapter.notifyItemChanged(i);
                        }
                    }
                }
                beans.add(star);
            }

            allStarAdapter.getItems().addAll(beans);
            allStarAdapter.notifyDataSetChanged();
            starListPage = page.pageNo + 1;
            // Ends the footer's load-more animation.
            springView.onFinishFreshAndLoad();
        } else if ("myFollowStars".equals(nameSpace)) {
            myFollowPage = page.pageNo + 1;

            List<StarBean> startBeans = (List<StarBean>) object;
            myAttentionAdapter.getItems().addAll(startBeans);
            myAttentionAdapter.notifyDataSetChanged();
            // On first launch, a non-empty followed list skips this screen: the list is cached,
            // the flag cleared, and MainActivity opened.
            if (UserCache.isFirstLaunch() && myAttentionAdapter.getItems().size() != 0) {
                initLeftActions();
                UserCache.setFirstLaunch(false);

                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // Every followed page handled here, including later ones from scrolling, also asks
                // for one more all-stars page.
                loadStarList();
            }
        }

    }

    @Override
    public void onResult(String nameSpace, Object object) {
        super.onResult(nameSpace, object);
        // Result of onFollow: the star goes to the front of the followed strip when not present.
        // Its row at the stored position in the all-stars list is re-set with the follow flag on.
        if ("attentionStar".equals(nameSpace)) {
            if (!myAttentionAdapter.getItems().contains(pendingAttention.star)) {
                myAttentionAdapter.getItems().add(0, pendingAttention.star);
                myAttentionAdapter.notifyDataSetChanged();
            }
            if (!pendingAttention.star.isIsFollow()) {
                pendingAttention.star.setIsFollow(true);
                allStarAdapter.getItems().set(pendingAttention.position, pendingAttention.star);
                allStarAdapter.notifyItemChanged(pendingAttention.position);
            }
        } else if ("attentionStar2".equals(nameSpace)) {
            if (pendingAttention2 != null) {
                if (!myAttentionAdapter.getItems().contains(pendingAttention2.star)) {
                    myAttentionAdapter.getItems().add(0, pendingAttention2.star);
                    myAttentionAdapter.notifyDataSetChanged();
                }

                for (int i = 0; i < allStarAdapter.getItems().size(); i++) {
                    StarBean star = allStarAdapter.getItems().get(i);
                    if (star.getId() == pendingAttention2.star.getId()) {
                        int position = i;
                        pendingAttention2.star.setIsFollow(true);
                        allStarAdapter.getItems().set(position, pendingAttention2.star);
                        allStarAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

        } else if ("unAttentionStar".equals(nameSpace)) {
            if (myAttentionAdapter.getItems().contains(pendingUnattention.star)) {
                int position = myAttentionAdapter.getItems().indexOf(pendingUnattention.star);
                myAttentionAdapter.getItems().remove(pendingUnattention.star);
                myAttentionAdapter.notifyItemRemoved(position);
            }
            if (pendingUnattention.star.isIsFollow()) {
                pendingUnattention.star.setIsFollow(false);
                allStarAdapter.getItems().set(pendingUnattention.position, pendingUnattention.star);
                allStarAdapter.notifyItemChanged(pendingUnattention.position);
            }
        } else if ("unAttentionStar2".equals(nameSpace)) {
            if (pendingStripUnattention != null) {
                if (myAttentionAdapter.getItems().contains(pendingStripUnattention.star)) {
                    myAttentionAdapter.getItems().remove(pendingStripUnattention.star);
                    myAttentionAdapter.notifyDataSetChanged();
                }

                if (allStarAdapter.getItems().contains(pendingStripUnattention.star)) {
                    int position = allStarAdapter.getItems().indexOf(pendingStripUnattention.star);
                    pendingStripUnattention.star.setIsFollow(false);
                    allStarAdapter.getItems().set(position, pendingStripUnattention.star);
                    allStarAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onFailure(String nameSpace, Throwable error) {
        super.onFailure(nameSpace, error);
        // Stops the footer animation for any failed request; pending fields are left as they were.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onFollow(StarPosition stars) {
        // Only sends a request when the star is not already followed. One pending follow is kept
        // at a time, so a second tap before the result replaces it.
        if (!myAttentionAdapter.getItems().contains(stars.star)) {
            pendingAttention = stars;
            presenter.operateStarFollow("attentionStar", "" + stars.star.getId());
        }
    }


    /**
     * Shared by onUnfollow and onDelete: after one confirmation, later unfollows in this activity
     * skip the dialog.
     */
    boolean unfollowConfirmed = false;

    @Override
    public void onUnfollow(StarPosition stars) {
        if (!unfollowConfirmed) {
            TipDialog.show(this, "确定取消关注明星？", "您取消关注将清除与明星的亲密度，您确定取消关注吗？", new TipDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean confirm) {
                    if (confirm) {
                        unfollowConfirmed = true;
                        unfollowStar(stars);
                    }
                }
            });
        } else {
            unfollowStar(stars);
        }

    }

    void unfollowStar(StarPosition stars) {
        // Refuses when one or no star is followed, keeping at least one; otherwise requests only
        // for a star in the followed list.
        if (myAttentionAdapter.getItems().size() <= 1) {
            ToastUtils.showToast("必须保留关注一个明星哟");
        } else {
            if (myAttentionAdapter.getItems().contains(stars.star)) {
                pendingUnattention = stars;
                presenter.operateStarFollow("unAttentionStar", "" + stars.star.getId());
            }
        }
    }

    /**
     * One pending slot per namespace: attentionStar, attentionStar2, unAttentionStar and
     * unAttentionStar2 in that order.
     */
    private StarPosition pendingAttention;
    private StarPosition pendingAttention2;
    private StarPosition pendingUnattention;
    private StarPosition pendingStripUnattention;

    @Override
    public void onDelete(int position, StarBean star) {
        if (!unfollowConfirmed) {
            TipDialog.show(this, "确定取消关注明星？", "您取消关注将清除与明星的亲密度，您确定取消关注吗？", new TipDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean confirm) {
                    if (confirm) {
                        unfollowConfirmed = true;
                        unfollowStarAt(position, star);
                    }
                }
            });
        } else {
            unfollowStarAt(position, star);
        }
    }

    void unfollowStarAt(int position, StarBean star) {
        if (myAttentionAdapter.getItems().size() <= 1) {
            ToastUtils.showToast("必须保留关注一个明星哟");
        } else {
            if (myAttentionAdapter.getItems().contains(star)) {
                // The stored position is not used by the "unAttentionStar2" handler, which looks
                // the star up in the all-stars list itself.
                pendingStripUnattention = new StarPosition(position, star);
                presenter.operateStarFollow("unAttentionStar2", "" + star.getId());
            }
        }
    }

    /**
     * Pairs a star with the adapter row it was tapped in, so the result handler can update that
     * row.
     */
    public static class StarPosition {
        public StarPosition() {
        }

        public StarPosition(int position, StarBean star) {
            this.position = position;
            this.star = star;
        }

        public int position;
        public StarBean star;
    }
}
