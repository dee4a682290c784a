/*
 * Binds SuggestFeedBackActivity's two input fields, its word counter and its submit button, and
 * sends debounced taps on the button to onViewClicked. The button's view is also kept here so that
 * unbind can remove its listener. unbind clears everything once and throws if called again.
 */
package com.mb.picvisionlive.business.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

public class SuggestFeedBackActivity_ViewBinding implements Unbinder {
  private SuggestFeedBackActivity target;

  private View tvSubmitView;

  public SuggestFeedBackActivity_ViewBinding(final SuggestFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etSuggestContent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // onViewClicked takes no arguments, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSuggestContent = null;
    target.tvWordCount = null;
    target.etContactWay = null;
    // The field is nulled here, but the listener is still reachable through tvSubmitView below.
    target.tvSubmit = null;

    // Detached because the listener captures the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
