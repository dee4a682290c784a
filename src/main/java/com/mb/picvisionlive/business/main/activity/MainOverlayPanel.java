/*
 * Drives the overlay panels on the main screen: it looks up the billboard, clock-out, clock-in,
 * followed-star and new-user reward views in the host MainActivity, fills them from result beans
 * and switches their visibility. Every lookup goes through activity.findViewById, so the panel
 * must be built after the activity's content view is set; otherwise the lookups return null and
 * bindClickListeners fails. showPanelWithStar picks a panel by index, while onClick and
 * hideStarPanel hide panels again. The star grid is filled from UserCache's star list, which the
 * static updateStarList edits.
 */
package com.mb.picvisionlive.business.main.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BillBoardBean;
import com.mb.picvisionlive.business.biz.bean.SignBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.main.home.StarAdapter;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理主页的覆盖页面
 * 打榜，打卡，签到，新用户奖励
 */
public class MainOverlayPanel implements View.OnClickListener {

    //新用户奖励：恭喜获取色拉酱、领取按钮以及背景
    LinearLayout newUserWrapper;//新人福利弹框的最底层容器
    private LinearLayout newUserRewardLayout;//恭喜获得色拉酱的布局
    private ImageView newUserBg;//背景
    private TextView sauceCountText;//显示获取色拉酱的个数
    private ImageView getNowButton;//获取按钮

    //签退
    LinearLayout clockOutLayout;//签退页面最外层容器
    ImageView clockOutBg;
    TextView clockOutTime;//显示您今天陪伴XX多少时多少分
    TextView clockOutIntimacy;//显示亲密度

    ImageView clockOutClose;

    //签到
    LinearLayout clockInLayout;
    ImageView clockInBg;
    TextView clockInSuccess;
    TextView clockInTodo;
    TextView clockInDescript;
    ImageView clockInClose;

    //打榜
    LinearLayout billboardLayout;
    CircleImageView billboardAvatar;//打榜界面明星头像
    TextView billboardContent;//告知用户打榜成功
    ImageView billboardClose;

    //关注明星
    RelativeLayout starLayout;
    RecyclerView starRecycler;
    public StarAdapter starAdapter;

    /**
     * Receives a star tap after the grid has hidden itself; set through setStarListener.
     */
    private OnStarClickListener starListener;//明星点击监听

    private final MainActivity activity;//宿主Activity，用于查找控件
    private Context context;

    /**
     * The Context must be a MainActivity, or the cast throws ClassCastException. Views are looked
     * up before listeners are attached because bindClickListeners uses the fields that initViews
     * fills.
     */
    public MainOverlayPanel(Context context) {
        this.context = context;
        activity = (MainActivity) this.context;
        initViews();
        bindClickListeners();
    }

    /**
     * Carries the tapped star's adapter position and bean. It serves both as the adapter's
     * internal callback and as the outside listener.
     */
    public interface OnStarClickListener {
        void onStarClick(int position, StarBean starBean);
    }

    /**
     * Each finder reads views from the activity's current layout. The clock-in finder also loads
     * that panel's background once, here at setup.
     */
    private void initViews() {
        findClockOutViews();
        findClockInViews();
        findBillboardViews();
        initStarViews();
        findNewUserViews();
    }

    /**
     * newUserWrapper is the view that case 5 of showPanelWithStar shows and that the get-now click
     * hides.
     */
    private void findNewUserViews() {
        newUserWrapper = (LinearLayout) activity.findViewById(R.id.ll_wrapper_new_user_reward);
        newUserRewardLayout = (LinearLayout) activity.findViewById(R.id.ll_new_user_reward);
        newUserBg = (ImageView) activity.findViewById(R.id.iv_bg);

        sauceCountText = (TextView) activity.findViewById(R.id.tv_sauce_count);

        getNowButton = (ImageView) activity.findViewById(R.id.iv_get_now);
    }

    /**
     * All five targets route to onClick, which dispatches on view id. starLayout is itself a
     * target, so tapping the star panel's container closes it.
     */
    private void bindClickListeners() {
        billboardClose.setOnClickListener(this);
        clockInClose.setOnClickListener(this);
        clockOutClose.setOnClickListener(this);
        starLayout.setOnClickListener(this);
        getNowButton.setOnClickListener(this);
    }

    //根据布局中控件的id进行实例化
    private void findClockOutViews() {
        clockOutBg = (ImageView) activity.findViewById(R.id.iv_wrapper_clock_out_bg);
        clockOutTime = (TextView) activity.findViewById(R.id.tv_clock_out_time);
        clockOutIntimacy = (TextView) activity.findViewById(R.id.tv_clock_out_intimacy);
        clockOutClose = (ImageView) activity.findViewById(R.id.iv_clock_out_close);
        clockOutLayout = (LinearLayout) activity.findViewById(R.id.ll_wrapper_clock_out);
    }

    private void findClockInViews(){
        clockInBg = (ImageView) activity.findViewById(R.id.iv_wrapper_clock_in_bg);
        clockInSuccess = (TextView) activity.findViewById(R.id.tv_clock_in_success);
        clockInTodo = (TextView) activity.findViewById(R.id.tv_clock_in_todo);
        clockInDescript = (TextView) activity.findViewById(R.id.tv_clock_in_descript);
        clockInClose = (ImageView) activity.findViewById(R.id.iv_clock_in_close);
        clockInLayout = (LinearLayout) activity.findViewById(R.id.ll_wrapper_clock_in);
        // The background is loaded once here, not each time the clock-in panel is shown.
        ImageLoader.loadResource(context,R.mipmap.bg_deamoning, clockInBg);
    }

    private void findBillboardViews(){
        billboardAvatar = (CircleImageView) activity.findViewById(R.id.cir_wrapper_billboard_avatar);
        billboardContent = (TextView) activity.findViewById(R.id.tv_billboard_content);
        billboardClose = (ImageView) activity.findViewById(R.id.iv_close_billboard);
        billboardLayout = (LinearLayout) activity.findViewById(R.id.ll_wrapper_billboard);
    }

    private void initStarViews(){
        starRecycler = (RecyclerView) activity.findViewById(R.id.rv_attention_star);
        starLayout = (RelativeLayout) activity.findViewById(R.id.rl_wrapper_attention_star);
        // Four stars per row.
        starRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter starts with an empty list, and case 4 of showPanelWithStar fills it. The
        // inner callback hides the panel before forwarding to starListener, so the outside
        // listener runs with the grid already gone.
        starAdapter = new StarAdapter(context, new ArrayList<StarBean>(), new OnStarClickListener() {
            @Override
            public void onStarClick(int position, StarBean starBean) {
                hideStarPanel();
                starListener.onStarClick(position, starBean);
            }
        });
        starRecycler.setAdapter(starAdapter);
    }

    /**
     * Same as showPanelWithStar with no star: the billboard avatar is left as it was, and the
     * clock-out text leaves out a nickname.
     */
    public void showPanel(int panelIndex, Object obj){
        showPanelWithStar(panelIndex, obj, null);
    }

    /**
     * Index 1 is billboard, 2 clock-out, 3 clock-in, 4 star picker and 5 new-user reward; any
     * other value does nothing. Cases 1 to 4 show their own panel and hide the other three of
     * these. obj is read only when it is the expected bean type, so any other object leaves the
     * previous text in place.
     */
    public void showPanelWithStar(int panelIndex, Object obj, StarBean star) {
        switch (panelIndex){
            case 1://打榜
                billboardLayout.setVisibility(View.VISIBLE);
                clockOutLayout.setVisibility(View.GONE);
                clockInLayout.setVisibility(View.GONE);
                starLayout.setVisibility(View.GONE);
                if(obj instanceof BillBoardBean){
                    BillBoardBean billBoardBean = (BillBoardBean) obj;
                    // With continuityDay 3 and getIntimacy 10, this reads 打榜成功！已连续打榜3天，亲密度+10.
                    billboardContent.setText("打榜成功！已连续打榜" + billBoardBean.getContinuityDay() + "天，亲密度+" + billBoardBean.getGetIntimacy());
                }
                if(star != null){
                    ImageLoader.loadAvatar(context, star.getHeadUrl(), billboardAvatar);
                }
                break;
            case 2://签退
                billboardLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.VISIBLE);
                clockInLayout.setVisibility(View.GONE);
                starLayout.setVisibility(View.GONE);
                if(obj instanceof SignBean){
                    SignBean signBean = (SignBean) obj;
                    clockOutIntimacy.setText("亲密度+" + signBean.getGetIntimacy());
                    // guardMinute is split into whole hours and the remainder; 135 gives 2 and 15,
                    // shown as 2时15分.
                    int hours = signBean.getGuardMinute() / 60;
                    int minuts = signBean.getGuardMinute() % 60;
                    // The nickname sits directly before the hour count, with no separator.
                    if(star != null){
                        clockOutTime.setText("您今天陪伴" + star.getNickname() + hours + "时" + minuts + "分");
                    } else {
                        clockOutTime.setText("您今天陪伴" + hours + "时" + minuts + "分");
                    }
                }
                break;
            case 3://签到
                billboardLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.GONE);
                clockInLayout.setVisibility(View.VISIBLE);
                starLayout.setVisibility(View.GONE);
                if(obj instanceof SignBean){
                    SignBean signBean = (SignBean) obj;
                    clockInSuccess.setText("签到成功，亲密度+" + signBean.getGetIntimacy());
                }
                break;
            case 4://关注明星
                billboardLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.GONE);
                clockInLayout.setVisibility(View.GONE);
                starLayout.setVisibility(View.VISIBLE);
                // A null or empty cached list clears the grid. Otherwise the adapter's own list is
                // emptied and refilled in place, so the adapter keeps the same list object.
                if(UserCache.getStarList() == null || UserCache.getStarList().size() == 0) {
                    starAdapter.getDataList().clear();
                    starAdapter.notifyDataSetChanged();
                } else {
                    starAdapter.getDataList().clear();
                    starAdapter.getDataList().addAll(UserCache.getStarList());
                    starAdapter.notifyDataSetChanged();
                }
                break;
            case 5://新用户奖励
                // obj must be an Integer here; the unboxing cast throws for null or for any other
                // type. The wrapper is shown only here and hidden only by the get-now click.
                int sauceCount = (int) obj;
                sauceCountText.setText("获取 " + String.valueOf(sauceCount) + " 色拉酱");
                billboardLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.GONE);
                clockInLayout.setVisibility(View.GONE);
                starLayout.setVisibility(View.GONE);
                newUserWrapper.setVisibility(View.VISIBLE);

                //已登录时将色拉酱数量清零
                if(UserCache.hasLoggedIn()) {
                    // The pending reward count on the cached user is set to zero and written back,
                    // so the cached bean no longer carries it.
                    UserBean userBean = UserCache.getUserBean();
                    userBean.setGetSauceCount(0);
                    UserCache.setUserBean(userBean);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A close button hides its panel only when isShown is true. isShown also requires every
        // ancestor to be visible, so a panel under a hidden parent is left as it is.
        switch (v.getId()) {
            case R.id.iv_close_billboard:
                if (billboardLayout.isShown()) {
                    billboardLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_clock_in_close:
                if (clockInLayout.isShown()) {
                    clockInLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_clock_out_close:
                if (clockOutLayout.isShown()) {
                    clockOutLayout.setVisibility(View.GONE);
                }
                break;
            // Tapping the star container closes the panel, just as choosing a star does.
            case R.id.rl_wrapper_attention_star:
                hideStarPanel();
                break;
            case R.id.iv_get_now:
                if(newUserWrapper.isShown()) {
                    newUserWrapper.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    //actionType为0时添加明星（已存在则不添加），为1时移除明星
    public static void updateStarList(int actionType, StarBean starBean){
        if(starBean != null) {
            List<StarBean> starBeanList = UserCache.getStarList();
            if(actionType == 0) {
                boolean hasMod;
                StarBean moditify = null;
                for (StarBean bean : starBeanList) {
                    hasMod = bean.getId() == starBean.getId();
                    if(hasMod) {
                        moditify = bean;
                    }
                }
                if(null == moditify) {
                    starBeanList.add(starBean);
                }
            } else if (actionType == 1) {
                StarBean willRemoved = null;
                for (StarBean bean : starBeanList) {
                    boolean has = bean.getId() == starBean.getId();
                    if (has) {
                        willRemoved = bean;
                    }
                }
                if(willRemoved != null) {
                    starBeanList.remove(willRemoved);
                }
            }
            UserCache.setStarList(starBeanList);
        }
    }

    /**
     * Hides the panel only when it is shown, so a repeat call has no effect.
     */
    public void hideStarPanel(){
        if(starLayout.isShown()) {
            starLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener. The adapter callback reads this field at tap time, so it can
     * be set after construction.
     */
    public void setStarListener(OnStarClickListener starClickListener){
        this.starListener = starClickListener;
    }

}
