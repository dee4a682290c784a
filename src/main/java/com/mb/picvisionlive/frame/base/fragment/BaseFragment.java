/*
 * Builds each fragment's view as a LinearLayout wrapper that holds an optional header layout above
 * a content layout, both chosen by subclasses. It then binds ButterKnife fields and runs the
 * initView, initData, initPresenter and initListener hooks in that fixed order. The wrapper is
 * kept across view recreations, so later onCreateView calls reuse it. The ResultView callbacks
 * have empty bodies, and the loading dialog is shown or hidden by posting to a main-looper
 * Handler, so those calls may come from any thread.
 */
package com.mb.picvisionlive.frame.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.utils.LoadingDialogFactory;

public abstract class BaseFragment extends Fragment implements ResultView {

    /**
     * Simple name of the runtime subclass, so tags name the concrete fragment and not this base
     * class.
     */
    public final String tag = getClass().getSimpleName();

    protected LayoutInflater inflater;
    protected Context context;
    protected LinearLayout rootLayout;
    private View headerView;
    private View contentView;
    private Unbinder unbinder;
    private Dialog loadingDialog = null;
    protected boolean statusSet;
    protected int status;
    protected int mode;

    private Handler handler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The context is kept from the first creation and is filled from the host activity only
        // while it is still null.
        if (this.context == null) {
            this.context = getActivity();
        }
        // The wrapper is built once per fragment instance; later view creations return the same
        // tree, so state in the header and content views survives.
        if (rootLayout == null) {
            // Inflated against the container, so the root's match_parent size applies in it.
            rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_support, container, false);
            // -1 means no header; addView with -1 and -2 gives match_parent width and wrap_content
            // height.
            if (getHeaderLayoutId() != -1) {
                headerView = inflater.inflate(getHeaderLayoutId(), null);
                rootLayout.addView(headerView, -1, -2);
            }
            if (getLayoutId() != -1) {
                // The content layout's root must be a ViewGroup, or this cast throws; -1, -1 makes
                // it match_parent both ways.
                contentView = (ViewGroup) inflater.inflate(getLayoutId(), null);
                rootLayout.addView(contentView, -1, -1);
            }
        }
        // A reused root can still be attached to the old container, and a view that has a parent
        // cannot be added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootLayout.getParent();
        if (parent != null) {
            parent.removeView(rootLayout);
        }
        // Binding runs on every creation, after the tree exists and before the hooks, so bound
        // fields are ready inside initView.
        unbinder = ButterKnife.bind(this, rootLayout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        initPresenter(savedInstanceState);
        initListener(savedInstanceState);
        return rootLayout;
    }

    /**
     * Subclasses override this to return a header layout id; the default -1 skips the header.
     */
    protected int getHeaderLayoutId() {
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && Unbinder.EMPTY.equals(unbinder)) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initPresenter(Bundle savedInstanceState) {

    }

    protected void initListener(Bundle savedInstanceState) {

    }

    /**
     * Created lazily on first use; it needs context, which onCreateView sets, so it must not be
     * called before the first view creation.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(context.getApplicationContext().getMainLooper());
        }
        return handler;
    }

    /**
     * The isShowing check runs on the caller's thread, while creation and show run on the main
     * thread. The dialog is built once with the first message; later calls show that same dialog
     * and their message is not used.
     */
    public void showDialog(final String message) {
        if(loadingDialog==null||!loadingDialog.isShowing()){
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if(loadingDialog == null)
                        loadingDialog = LoadingDialogFactory.createLoadingDialog(getActivity(), message);
                    loadingDialog.show();
                }
            });
        }
    }

    /**
     * Always posted; the isShowing check happens when the Runnable runs on the main thread, which
     * is after any show posted earlier.
     */
    public void dismissDialog() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onResult(String from, Object result) {

    }

    @Override
    public void onFailure(String from, Throwable throwable) {

    }

    @Override
    public void onResultWithPage(String from, Object result, Page page) {

    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * Uses an empty message, which only matters if the dialog has not been created yet.
     */
    @Override
    public void showLoading() {
        showDialog("");
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * statusSet records that a status was given, which separates an explicit 0 from the field's
     * default 0.
     */
    public void setStatus(int status) {
        this.status = status;
        statusSet = true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
