/*
 * Base activity that builds each screen inside the shared activity_support layout. onCreate
 * inflates an optional top layout and the required content layout into the root LinearLayout and
 * binds ButterKnife. It then calls the hooks onPreCreate, initViews, setupWindow, onAfterCreate
 * and onExtraCreate in that fixed order. It also implements ResultView with empty callbacks, shows
 * one reused loading dialog through a main-looper Handler, helps hide and show fragments, forwards
 * activity results down the whole fragment tree, and reports resume and pause to MobclickAgent.
 */
package com.mb.picvisionlive.frame.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.utils.LoadingDialogFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements ResultView {

    private ViewGroup topView;
    private ViewGroup contentView;

    private RelativeLayout wrapper;
    private LinearLayout rootLayout;

    protected Context context;
    private LayoutInflater inflater;

    private boolean isTransacting = false;

    private Handler handler;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so subclass work that must come before a content view is
        // set, such as requesting window features, belongs in onPreCreate; context and all views
        // are still null here.
        onPreCreate();
        setContentView(R.layout.activity_support);

        context = this;
        inflater = LayoutInflater.from(this);

        wrapper = (RelativeLayout) findViewById(R.id.rl_wrapper);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);

        // -1 means no layout. The top view is added first, so it precedes the content in the root
        // LinearLayout; it wraps its height while the content takes the rest.
        if (getTopLayoutId() > -1) {
            topView = (ViewGroup) inflater.inflate(getTopLayoutId(), null);
            rootLayout.addView(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (getContentLayoutId() > -1) {
            contentView = (ViewGroup) inflater.inflate(getContentLayoutId(), null);
            rootLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Binding runs after both layouts are added, so ButterKnife can find views from the top
        // and content layouts alike, and initViews and the later hooks can use bound fields.
        unbinder = ButterKnife.bind(this);

        initViews(savedInstanceState);

        setupWindow(savedInstanceState);

        onAfterCreate(savedInstanceState);

        onExtraCreate(savedInstanceState);
    }


    protected void onPreCreate() {

    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void setupWindow(Bundle savedInstanceState) {
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    /**
     * 提供具体每个Activity 特殊定义的操作
     *
     * @param savedInstanceState
     */
    protected void onExtraCreate(Bundle savedInstanceState) {

    }

    protected int getTopLayoutId() {
        return -1;
    }

    /**
     * The inflated root is cast to ViewGroup, so the layout must have a ViewGroup at its root;
     * returning -1 skips the content view.
     */
    protected abstract int getContentLayoutId();

    public RelativeLayout getRootWrapper() {
        return wrapper;
    }


    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);

        FragmentManager fm = getSupportFragmentManager();
        // Null entries are skipped; every live fragment and, through dispatchActivityResult, its
        // nested children at any depth receive the result.
        for (int j = 0; j < fm.getFragments().size(); j++) {
            Fragment frag = fm.getFragments().get(j);
            if (frag != null) {
                dispatchActivityResult(frag, i, i1, intent);
            }
        }
    }

    // passes the result on to the fragment and all of its child fragments
    private void dispatchActivityResult(Fragment frag, int i, int i1, Intent intent) {
        frag.onActivityResult(i, i1, intent);
        List<Fragment> fragments = frag.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment child : fragments) {
                if (child != null) dispatchActivityResult(child, i, i1, intent);
            }
        }
    }


    /**
     * 展示Fragment
     */
    protected void showFragment(int resId, Fragment frag, boolean anim, boolean stack, Fragment... except) {
        if (!isTransacting) {
            isTransacting = true;
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            if (anim) {
                // The same slide pair is used for enter/exit and for pop enter/pop exit, so Back
                // replays the animation in reverse.
                trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
            }
            if (except != null) {
                for (Fragment ex : except) {
                    if (ex != null) {
                        trans.hide(ex);
                    }
                }
            }

            // The fragment is added only if it is not already registered, because adding the same
            // instance twice fails; an already-added fragment that was hidden is not shown again
            // here, which is what switchFragment does.
            if (!getSupportFragmentManager().getFragments().contains(frag)) {
                trans.add(resId, frag);
            }


            // With stack set, the whole transaction, hides included, goes on the back stack, so
            // Back reverses it.
            if (stack) {
                trans.addToBackStack(null);
            }
            trans.commit();
            isTransacting = false;
        }
    }

    /**
     * 切换展示Fragment
     */
    protected void switchFragment(Fragment to, boolean anim, boolean stack, Fragment... except) {
        // Nothing is added here: to must already be attached, for example by an earlier
        // showFragment, and fragments in except that were never added are skipped through isAdded.
        if (!isTransacting) {
            isTransacting = true;
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            if (anim) {
                trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
            }
            if (except != null) {
                for (Fragment ex : except) {
                    if (ex != null && ex.isAdded()) {
                        trans.hide(ex);
                    }
                }
            }

            if (to != null) {
                trans.show(to);
            }


            if (stack) {
                trans.addToBackStack(null);
            }
            trans.commit();
            isTransacting = false;
        }
    }


    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    /**
     * Created on the first show and reused afterwards, so the message passed to later
     * showLoadingDialog calls does not change its text.
     */
    private Dialog loadingDialog = null;
    /**
     * Tags the posted show requests so that dismissLoadingDialog can cancel just those and leave
     * other handler posts alone.
     */
    private final Object loadingToken = new Object();

    public void showLoadingDialog(final String message) {
        // The show is posted to the main looper at the current uptime, so this can be called from
        // any thread; the posted runnable checks again before creating or showing, so repeated
        // calls still show one dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            getHandler().postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialogFactory.createLoadingDialog(context, message);
                    }

                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }, loadingToken, SystemClock.uptimeMillis());

        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (handler != null) {
            // Cancels show requests that are still queued, so a show posted just before a hide
            // cannot open the dialog afterwards.
            handler.removeCallbacksAndMessages(loadingToken);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }



    //======================= 回调返回结果数据==========================

    public Handler getHandler() {
        // Created lazily on the main looper of context, which onCreate sets, so this must not be
        // called before onCreate.
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }


    @Override
    public void onResult(String what, Object results) {
    }

    @Override
    public void onFailure(String what, Throwable errorMsg) {

    }

    @Override
    public void onResultWithPage(String what, Object results, Page page) {

    }

    @Override
    public void onMessage(String msg) {

    }

    public void onRetry() {

    }

    long lastClickTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the window goes away; the null token then removes every
        // pending callback and message on the handler, not only the loading posts.
        dismissLoadingDialog();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // ButterKnife returns Unbinder.EMPTY when nothing was bound, and it needs no unbind;
        // nulling the field stops a second unbind.
        if (unbinder != null && Unbinder.EMPTY != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
