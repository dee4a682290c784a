/*
 * Shows a startup advert and leaves for MainActivity after 3000 ms, on a skip, or on a tap on the
 * advert. onAfterCreate starts the advert request and the timeout together, and onResult shows the
 * advert that comes back. When an advert arrived, each way out reports one event through
 * eventPresenter first: "none" on timeout, "jump" on skip, "click" on a tap. goMain then opens
 * MainActivity, the tapped advert's target and any pending link held in IntroduceActivity.scheme,
 * and finishes. onDestroy cancels both the timeout and the request.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BannerBean;
import com.mb.picvisionlive.business.biz.bean.SchemeBean;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.person.activity.MyInviteActivity;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.di.NetworkModule;
import com.mb.picvisionlive.frame.enmu.SchemeCode;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.http.CommonSubscriber;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.BannerRouter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.RxSchedulers;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import io.reactivex.disposables.Disposable;

/**
 * 启动广告页：显示启动广告，点击打开广告、跳过或等待超时后进入主页，并上报广告事件
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taps on ivAdvert are ignored until an advert has arrived; tvSkip is made visible in onResult
     * when one arrives.
     */
    ImageView ivAdvert;
    TextView tvSkip;
    /**
     * Null until onResult receives an advert. Every event report and the advert tap depend on it.
     */
    private BannerBean advert;
    private UserPresenter eventPresenter;
    /**
     * Kept so onDestroy can dispose the request if the screen closes before the answer arrives.
     */
    private Disposable advertRequest;

    /**
     * Runs 3000 ms after creation unless the user left earlier; an advert that was shown and not
     * tapped is reported as "none".
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (advert != null) {
                eventPresenter.noneStartupAdvert("", DeviceUtils.getDeviceUniqueId(context), advert.getAdvertId() + "");
            }
            // Passes null, so on timeout no advert target opens, only the stored link.
            goMain(null);
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivAdvert = (ImageView) findViewById(R.id.iv_advert);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        ivAdvert.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        eventPresenter = new UserPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // Only from API 23 is the layout drawn under a transparent status bar; lower levels keep
        // the default window.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // No presenter method reaches app/advert/startup, so the BizApi is asked directly.
        advertRequest = new NetworkModule().provideBiz().loadStartupAdvert()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<BannerBean>("startupAdvert", this).setShowError(false));
        // Posted on the activity's handler so goMain and onDestroy can remove it. The request
        // above uses setShowError(false), so a failed advert load shows no message and the timeout
        // still moves on.
        getHandler().postDelayed(timeout, 3000);
    }

    @Override
    public void onResult(String what, Object results) {
        super.onResult(what, results);
        // A null result leaves advert null, so the timeout later leaves without reporting
        // anything.
        if ("startupAdvert".equals(what) && results != null) {
            advert = (BannerBean) results;
            ImageLoader.loadImageNoFade(this, advert.getImage(), ivAdvert);
            tvSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advert:
                // Before an advert arrives, a tap on the image does nothing; only skip or the
                // timeout leave.
                if (advert != null) {
                    eventPresenter.clickStartupAdvert("", DeviceUtils.getDeviceUniqueId(this), advert.getAdvertId() + "");
                    // The advert's target is opened after MainActivity is started, so the advert
                    // screen sits above the main screen.
                    goMain(advert);
                }
                break;
            case R.id.tv_skip:
                // Skip also works without an advert; then it leaves without a report.
                if (advert != null) {
                    eventPresenter.jumpStartupAdvert("", DeviceUtils.getDeviceUniqueId(this), advert.getAdvertId() + "");
                }
                goMain(null);
                break;
            default:
                break;
        }
    }

    /**
     * Opens MainActivity, then the tapped advert's target and the stored link's screen on top of
     * it. The link is cleared so it opens once.
     */
    private void goMain(BannerBean target) {
        // Taps can still arrive after finish() and before destruction. This guard stops a second
        // MainActivity and a second opening of the link.
        if (isFinishing()) {
            return;
        }
        // Removed so the timeout can't fire after a manual exit, report "none" and start
        // MainActivity again.
        getHandler().removeCallbacks(timeout);
        startActivity(new Intent(this, MainActivity.class));
        if (target != null) {
            BannerRouter.openBanner(this, target);
        }
        SchemeBean scheme = IntroduceActivity.scheme;
        IntroduceActivity.scheme = null;
        if (scheme != null) {
            String id = scheme.getId();
            // Types are compared with SchemeCode request codes; a type that matches none of them
            // opens nothing beyond MainActivity.
            if (SchemeCode.INFO.requestCode.equals(scheme.getType())) {
                InformationDetailActivity.start(this, id);
            } else if (SchemeCode.IMG.requestCode.equals(scheme.getType())) {
                ImagesDetailActivity.start2(this, id);
            } else if (SchemeCode.SUP.requestCode.equals(scheme.getType())) {
                SupportDetailActivity.start(this, id);
            } else if (SchemeCode.VOTE.requestCode.equals(scheme.getType())) {
                VoteDetailActivity.start(this, id);
            } else if (SchemeCode.INVITE.requestCode.equals(scheme.getType())) {
                startActivity(new Intent(this, MyInviteActivity.class));
            } else if (SchemeCode.BILLBOARD.requestCode.equals(scheme.getType())) {
                BillBoardActivity.start(this, BillBoardActivity.TYPE_WEEK);
            }
        }
        // Finishing takes the splash out of the back stack, so going back from the main screen
        // does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving by back press or by the system before goMain has run. Without it, the
        // runnable would still fire and start MainActivity.
        getHandler().removeCallbacks(timeout);
        if (advertRequest != null) {
            // Disposing stops the subscriber from delivering onResult to a destroyed activity.
            advertRequest.dispose();
        }
    }
}
