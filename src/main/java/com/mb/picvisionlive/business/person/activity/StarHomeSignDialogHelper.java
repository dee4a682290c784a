/*
 * Drives three overlay panels inside the hosting star home activity's layout: a billboard success
 * panel, a clock-out panel and a clock-in panel. The constructor casts the context to
 * StarUserHomeActivity and looks up every panel view through it, so it must run after the
 * activity's content view is set. It then registers itself on the three close buttons. Callers
 * pass a type code to showState or showStateWithStar, which shows one panel, hides the others and
 * fills its text from the result bean; type 4 hides all three and reloads the public adapter from
 * UserCache. updateFollow keeps the cached followed-star list in step with a follow or unfollow.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BillBoardBean;
import com.mb.picvisionlive.business.biz.bean.SignBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.business.main.adapter.StarAdapter;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarHomeSignDialogHelper implements View.OnClickListener{

    // 当前宿主上下文环境
    private Context context;


    /**
     * Same object as context, cast once in the constructor, which throws ClassCastException if the
     * context is not a StarUserHomeActivity; every findViewById below goes through it.
     */
    private final StarUserHomeActivity activity;

    // 打榜成功
    LinearLayout billboardLayout;
    ImageView billboardClose;
    CircleImageView billboardAvatar;
    TextView billboardContent;

    // 下班打卡
    LinearLayout clockOutLayout;
    ImageView clockOutBg;
    TextView clockOutTime;
    TextView clockOutIntimacy;
    ImageView clockOutClose;

    // 恶魔巢穴
    LinearLayout clockInLayout;
    ImageView clockInBg;
    TextView clockInSuccess;
    TextView clockInTodo;
    TextView clockInDescript;
    ImageView clockInClose;

    /**
     * Views are looked up before bindEvents runs because bindEvents dereferences the close buttons
     * found here.
     */
    public StarHomeSignDialogHelper(Context ctx) {
        this.context = ctx;
        activity=(StarUserHomeActivity)context;
        initViews();
        bindEvents();
    }

    private void initViews() {
        initClockOutViews();
        initClockInViews();
        initBillboardViews();
    }

    private void bindEvents() {
        // 关闭
        billboardClose.setOnClickListener(this);
        clockInClose.setOnClickListener(this);
        clockOutClose.setOnClickListener(this);

    }

    private void initClockOutViews() {
        clockOutBg = activity.findViewById(R.id.iv_wrapper_clock_out_bg);
        clockOutTime = activity.findViewById(R.id.tv_clock_out_time);
        clockOutIntimacy = activity.findViewById(R.id.tv_clock_out_intimacy);
        clockOutClose = activity.findViewById(R.id.iv_clock_out_close);
        clockOutLayout = activity.findViewById(R.id.ll_wrapper_clock_out);
    }

    private void initClockInViews() {
        clockInBg = activity.findViewById(R.id.iv_wrapper_clock_in_bg);
        clockInSuccess = activity.findViewById(R.id.tv_clock_in_success);
        clockInTodo = activity.findViewById(R.id.tv_clock_in_todo);
        clockInDescript = activity.findViewById(R.id.tv_clock_in_descript);
        clockInClose = activity.findViewById(R.id.iv_clock_in_close);
        clockInLayout = activity.findViewById(R.id.ll_wrapper_clock_in);
        // The clock-in background is loaded once here, not each time the panel is shown.
        ImageLoader.loadResource(context, R.mipmap.bg_deamoning, clockInBg);
    }

    private void initBillboardViews() {
        //结果布局  打榜成功
        billboardAvatar = activity.findViewById(R.id.cir_wrapper_billboard_avatar);
        billboardContent = activity.findViewById(R.id.tv_billboard_content);
        billboardClose = activity.findViewById(R.id.iv_close_billboard);
        billboardLayout = activity.findViewById(R.id.ll_wrapper_billboard);
    }

    @Override
    public void onClick(View v) {
        // Each close button hides only its own panel; isShown is true only when the panel and all
        // its ancestors are visible, so a panel that is already hidden is left as it is.
        switch (v.getId()) {
            // 关闭上班打卡
            case R.id.iv_clock_in_close:
                if (clockInLayout.isShown()) {
                    clockInLayout.setVisibility(View.GONE);
                }
                break;
            // 关闭下班打卡
            case R.id.iv_clock_out_close:
                if (clockOutLayout.isShown()) {
                    clockOutLayout.setVisibility(View.GONE);
                }
                break;
            // 关闭打榜
            case R.id.iv_close_billboard:
                if (billboardLayout.isShown()) {
                    billboardLayout.setVisibility(View.GONE);
                }
                break;
            // bindEvents does not register this helper on that view, so this branch runs only
            // where other code attaches the helper to it.
            case R.id.rl_wrapper_attention_star:
                onAttentionClick();
                break;
            default:
                break;
        }
    }

    /**
     * 关注偶像
     */
    public void onAttentionClick() {

    }


    /**
     * Must be assigned before showStateWithStar is called with type 4, which clears and refills
     * its items; the helper never creates it.
     */
    public StarAdapter adapter;

    /**
     * 添加数据回来的时候，用于进行指指定区域的更新
     */
    public void showState(int type, Object data) {
        // Passes no star bean, so the clock-out text leaves out the star's nickname.
        showStateWithStar(type, data, null);
    }

    /**
     * 添加数据回来的时候，用于进行指指定区域的更新
     */
    public void showStateWithStar(int type, Object data, StarHomeBean data1) {
        // Types 1 to 3 make exactly one panel visible and hide the other two; type 4 hides all
        // three; any other value does nothing. Text is filled only when data has the expected bean
        // class, so a null or different bean still shows the panel with whatever text it had
        // before.
        switch (type) {
            case 1:
                billboardLayout.setVisibility(View.VISIBLE);
                clockOutLayout.setVisibility(View.GONE);
                clockInLayout.setVisibility(View.GONE);
                if (data instanceof BillBoardBean) {
                    BillBoardBean book_data = (BillBoardBean) data;
                    billboardContent.setText("打榜成功！已连续打榜" + book_data.getContinuityDay() + "天，亲密度+" + book_data.getGetIntimacy());
                }
                break;
            case 2:   //下班打卡
                billboardLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.VISIBLE);
                clockInLayout.setVisibility(View.GONE);
                if (data instanceof SignBean) {
                    SignBean sign_data = (SignBean) data;
                    clockOutIntimacy.setText("亲密度+" + sign_data.getGetIntimacy());
                    // Total minutes are split into hours and leftover minutes, e.g. 135 gives hour
                    // 2 and surplus 15, shown as 2时15分.
                    int minute = sign_data.getGuardMinute();// 陪伴的总时间
                    int hour = minute / 60;
                    int surplus = minute % 60; // 剩余的分钟
                    if (data1 != null) {
                        clockOutTime.setText("您今天陪伴" + data1.getNickname() + hour + "时" + surplus + "分");
                    } else {
                        clockOutTime.setText("您今天陪伴" + hour + "时" + surplus + "分");
                    }
                }
                break;
            case 3:   //上班打卡
                billboardLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.GONE);
                clockInLayout.setVisibility(View.VISIBLE);
                if (data instanceof SignBean) {
                    SignBean signBean = (SignBean) data;
                    clockInSuccess.setText("签到成功，亲密度+" + signBean.getGetIntimacy());
                }
                break;
            case 4:
                billboardLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.GONE);
                clockInLayout.setVisibility(View.GONE);
                // The list is cleared even when the cache has no stars, and is redrawn either way.
                adapter.getItems().clear();
                List<StarBean> list = UserCache.getStarList();
                if (list != null && list.size() != 0) {
                    adapter.getItems().addAll(list);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 更新关注的场景
     * state 0 = 关注  1 = 取消关注
     */
    public void updateFollow(int state, StarHomeBean data) {
        // A null bean does nothing. Otherwise the cached list is read, changed in place and
        // written back with setStarList; it must be non-null here because it is iterated directly.
        if (data!=null){
            StarBean starBean=toStarBean(data);
            List<StarBean> starList=UserCache.getStarList();
            // State 0 appends the converted bean only if no cached star has the same id, so
            // following twice keeps one entry; state 1 removes the last cached star whose id
            // matches; any other state writes the list back unchanged.
            if (state==0) {
                //关注
                starBean.setIsFollow(true);
                starBean.setSelected(true);
                boolean isHas=false;
                for (StarBean data1:starList) {
                    if(data1.getId()==starBean.getId()){
                        isHas=true;
                    }
                }
                if (!isHas) {
                    starList.add(starBean);
                }
            }else if (state==1) {
                //取消关注
                starBean.setIsFollow(false);
                starBean.setSelected(false);
                StarBean delete=null;
                for (StarBean data1:starList) {
                    if(data1.getId()==data.getId()){
                        delete= data1 ;
                    }
                }
                if (delete!=null) {
                    starList.remove(delete);
                }
            }
            UserCache.setStarList(starList);
        }
    }

    /**
     * Copies the fields used by the star list from the home bean and fixes role at 3; fields not
     * copied keep StarBean's defaults.
     */
    private StarBean toStarBean(StarHomeBean data){
        StarBean star=new StarBean();
        star.setId(data.getId());
        star.setNickname(data.getNickname());
        star.setHeadUrl(data.getHeadUrl());
        star.setFansCount(data.getFansCount());
        star.setIntroduce(data.getIntroduce());
        star.setRole(3);
        return star;
    }
}
