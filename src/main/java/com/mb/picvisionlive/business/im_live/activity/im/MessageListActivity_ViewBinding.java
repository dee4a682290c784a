/*
 * Binds MessageListActivity's views. The constructor finds each required view in `source`, casts
 * it into the activity's field and routes clicks on the left image, title and right view to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and can run
 * only once.
 */
package com.mb.picvisionlive.business.im_live.activity.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewLeftImg;

  private View viewTitle;

  private View viewRightImg;

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error reported when the view is missing, naming both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_title, "field 'tvNormalTitle' and method 'onViewClicked'");
    target.tvNormalTitle = Utils.castView(view, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    // The right-side view is cast to TextView, matching the field's declared type despite its
    // name.
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", TextView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.rlTitle = null;
    target.listView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
  }
}
