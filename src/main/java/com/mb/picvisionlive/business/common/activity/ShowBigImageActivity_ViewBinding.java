/*
 * Connects ShowBigImageActivity's image and download fields to views by id and routes clicks on
 * the image, download and back views to onViewClicked through debouncing listeners. unbind clears
 * the fields and listeners, and it throws if the bindings are already cleared.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mb.picvisionlive.R;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
	private ShowBigImageActivity target;
	/**
	 * These three views are kept only so unbind can remove their click listeners.
	 */
	private View photoViewClick;
	private View downloadClick;
	private View backClick;

	public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
		this.target = target;

		View photoViewRef = Utils.findRequiredView(source, R.id.image_view, "field 'photoView' and method 'onViewClicked'");
		target.photoView = Utils.castView(photoViewRef, R.id.image_view, "field 'photoView'", SubsamplingScaleImageView.class);
		photoViewClick = photoViewRef;
		photoViewRef.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		View downloadRef = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
		target.ivDownload = Utils.castView(downloadRef, R.id.iv_download, "field 'ivDownload'", ImageView.class);
		downloadClick = downloadRef;
		downloadRef.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// Back has no field in the activity; only its click listener is attached.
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
		ShowBigImageActivity target = this.target;
		// A second unbind call fails here because target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.photoView = null;
		target.ivDownload = null;

		photoViewClick.setOnClickListener(null);
		photoViewClick = null;
		downloadClick.setOnClickListener(null);
		downloadClick = null;
		backClick.setOnClickListener(null);
		backClick = null;
	}
}
