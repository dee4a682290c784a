/*
 * Shows short toasts through one reused Toast on the application context, replacing its text
 * instead of queuing; null or empty text is ignored.
 */
package com.mb.picvisionlive.frame.base.app;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

  private static Toast toast;

  @SuppressLint("ShowToast")
  public static void showToast(String text) {

    if (!TextUtils.isEmpty(text)) {
      if (toast == null) {
        toast = Toast.makeText(AppContext.getAppContext(), text, Toast.LENGTH_SHORT);
      } else {
        toast.setText(text);
      }
      toast.show();
    }
  }

}
