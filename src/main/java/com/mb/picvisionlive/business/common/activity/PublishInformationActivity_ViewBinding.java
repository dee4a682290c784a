/*
 * Connects PublishInformationActivity's view fields to the views found under a layout root, and
 * routes taps on four of those views to the activity's onViewClicked. The constructor looks up
 * each view by id and casts it to the field's type. Each lookup is a required one, so a missing id
 * fails there, with a message naming the field and method that needed it. Four clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind clears
 * every field and listener, and it may run only once.
 */
package com.mb.picvisionlive.business.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.widget.CustomRichEditor;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to detect a second
   * call.
   */
  private PublishInformationActivity target;

  /**
   * This and the next three fields hold the clickable views only so unbind can remove their click
   * listeners.
   */
  private View richContentView;

  private View picView;

  private View tagView;

  private View addImageView;

  public PublishInformationActivity_ViewBinding(PublishInformationActivity target, View source) {
    this.target = target;

    View view;
    target.etRicheditorTitle = Utils.findRequiredViewAsType(source, R.id.et_richeditor_title, "field 'etRicheditorTitle'", EditText.class);
    // One lookup serves both the field and the click method, so the view is fetched once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.et_rich_content, "field 'etRichContent' and method 'onViewClicked'");
    target.etRichContent = Utils.castView(view, R.id.et_rich_content, "field 'etRichContent'", CustomRichEditor.class);
    richContentView = view;
    // A debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tag, "field 'ivTag' and method 'onViewClicked'");
    target.ivTag = Utils.castView(view, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvAttachStar = Utils.findRequiredViewAsType(source, R.id.tv_attach_star, "field 'tvAttachStar'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llAttachStar = Utils.findRequiredViewAsType(source, R.id.ll_attach_star, "field 'llAttachStar'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishInformationActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRicheditorTitle = null;
    target.etRichContent = null;
    target.cirAvatar = null;
    target.ivPic = null;
    target.ivTag = null;
    target.llEdit = null;
    target.llBottom = null;
    target.scrollView = null;
    target.tvAttachStar = null;
    target.llRoot = null;
    target.llAttachStar = null;
    target.rlContainer = null;
    target.ivAddImage = null;

    // The anonymous listeners capture the activity, so removing them lets these views stop
    // referencing it after unbind.
    richContentView.setOnClickListener(null);
    richContentView = null;
    picView.setOnClickListener(null);
    picView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
