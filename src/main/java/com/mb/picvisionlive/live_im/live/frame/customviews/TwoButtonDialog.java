/*
 * Builds a dialog anchored to the bottom of the screen with two action buttons and a cancel
 * button; it slides in with a custom animation and fills the screen width. The constructor
 * configures the window before it is shown, onCreate inflates the layout and wires all three
 * buttons, and chainable setters store the listeners that the click handlers read at click time.
 * When setAutoDismiss has been called, each button dismisses the dialog before invoking its
 * listener; a null listener is skipped.
 */
package com.mb.picvisionlive.live_im.live.frame.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mb.picvisionlive.R;

public class TwoButtonDialog extends Dialog {

  static final String TAG = TwoButtonDialog.class.getSimpleName();
  /**
   * Only ever set to true, by setAutoDismiss.
   */
  private boolean autoDismiss = false;
  private Button btnFirst;
  private Button btnSecond;
  private View.OnClickListener firstClickListener;
  private View.OnClickListener secondClickListener;
  private View.OnClickListener cancelClickListener;
  private Button btnCancel;


  public TwoButtonDialog(Context context) {
    super(context, R.style.MyDialog);

    // Animation and gravity are set on the window's attributes here, before the dialog is shown.
    getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;
    WindowManager.LayoutParams windowParams = getWindow().getAttributes();
    windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    getWindow().setAttributes(windowParams);

    setCanceledOnTouchOutside(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_two_button);

    View root = findViewById(R.id.root);
    // The cast requires the layout's root to sit inside a FrameLayout. Its width is set to the
    // screen's pixel width, for example 1080 on a 1080-pixel-wide display, so the sheet spans edge
    // to edge.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
    int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
    params.width = screenW;
    root.setLayoutParams(params);

    btnFirst = (Button) findViewById(R.id.btn_1);
    btnSecond = (Button) findViewById(R.id.btn_2);
    btnCancel = (Button) findViewById(R.id.btn_cancel);

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (autoDismiss) {
          dismiss();
        }
        if (cancelClickListener != null) {
          cancelClickListener.onClick(v);
        }
      }
    });
    btnFirst.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (autoDismiss) {
          dismiss();
        }
        if (firstClickListener != null) {
          firstClickListener.onClick(v);
        }
      }
    });
    btnSecond.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (autoDismiss) {
          dismiss();
        }
        if (secondClickListener != null) {
          secondClickListener.onClick(v);
        }
      }
    });

  }

  public TwoButtonDialog setAutoDismiss() {
    autoDismiss = true;
    return this;
  }

  /**
   * Listeners are read when a button is clicked, so they can be set before or after show; each
   * setter returns this for chaining.
   */
  public TwoButtonDialog setFirstClickListener(View.OnClickListener firstClickListener) {
    this.firstClickListener = firstClickListener;
    return this;
  }

  public TwoButtonDialog setSecondClickListener(View.OnClickListener secondClickListener) {
    this.secondClickListener = secondClickListener;
    return this;
  }

}
