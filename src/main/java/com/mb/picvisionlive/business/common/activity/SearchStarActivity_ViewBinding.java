/*
 * Connects SearchStarActivity's view fields to views in the given source by id, and routes the
 * clear, right-button, delete-history and back clicks to onViewClicked through debouncing
 * listeners. The four clickable views are held so unbind can remove their listeners. unbind clears
 * every field and listener, and it throws if it is called a second time.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

public class SearchStarActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null in unbind, which is how a repeated unbind is detected.
	 */
	private SearchStarActivity target;
	/**
	 * These four views are kept only so unbind can detach the click listeners it set.
	 */
	private View clearSearchClick;
	private View rightImgClick;
	private View deleteHistoryClick;
	private View backClick;

	public SearchStarActivity_ViewBinding(SearchStarActivity target, View source) {
		this.target = target;

		// Each lookup fails with an exception naming the quoted field if the id is missing from
		// the layout.
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		// The lookup and the cast are separate steps because the same view also receives a click
		// listener below.
		View clearSearchRef = Utils.findRequiredView(source, R.id.iv_clear_search_word, "field 'ivClearSearchWord' and method 'onViewClicked'");
		target.ivClearSearchWord = Utils.castView(clearSearchRef, R.id.iv_clear_search_word, "field 'ivClearSearchWord'", ImageView.class);
		clearSearchClick = clearSearchRef;
		// The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
		// so a quick double tap calls onViewClicked once.
		clearSearchRef.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		View rightImgRef = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
		target.ivNormalRightImg = Utils.castView(rightImgRef, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", TextView.class);
		rightImgClick = rightImgRef;
		rightImgRef.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
		View deleteHistoryRef = Utils.findRequiredView(source, R.id.iv_delete_history_search, "field 'ivDeleteHistorySearch' and method 'onViewClicked'");
		target.ivDeleteHistorySearch = Utils.castView(deleteHistoryRef, R.id.iv_delete_history_search, "field 'ivDeleteHistorySearch'", ImageView.class);
		deleteHistoryClick = deleteHistoryRef;
		deleteHistoryRef.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
		target.rvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_history_search, "field 'rvHistorySearch'", RecyclerView.class);
		target.llSearchBefore = Utils.findRequiredViewAsType(source, R.id.ll_search_before, "field 'llSearchBefore'", LinearLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
		target.rvSearchAfter = Utils.findRequiredViewAsType(source, R.id.rv_search_after, "field 'rvSearchAfter'", RecyclerView.class);
		target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
		// The back view has no field in the activity; it is looked up only to attach the click
		// handler.
		View backRef = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		backClick = backRef;
		backRef.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	public void unbind() {
		SearchStarActivity target = this.target;
		// Guards against a second unbind, which would otherwise null the fields again and touch
		// views already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the activity's references to the bound views.
		target.etSearch = null;
		target.ivClearSearchWord = null;
		target.ivNormalRightImg = null;
		target.rlTitle = null;
		target.rvHotSearch = null;
		target.ivDeleteHistorySearch = null;
		target.llHistorySearch = null;
		target.rvHistorySearch = null;
		target.llSearchBefore = null;
		target.scrollView = null;
		target.rvSearchAfter = null;
		target.springView = null;

		// Removes each listener before releasing the view reference, so the views no longer call
		// into the activity.
		clearSearchClick.setOnClickListener(null);
		clearSearchClick = null;
		rightImgClick.setOnClickListener(null);
		rightImgClick = null;
		deleteHistoryClick.setOnClickListener(null);
		deleteHistoryClick = null;
		backClick.setOnClickListener(null);
		backClick = null;
	}
}
