/*
 * A full-screen viewer for a single image URL passed in the intent. Glide downloads the image to a
 * file, which is decoded, scaled to the screen and shown in a zoomable subsampling view at scale
 * 1. The download button asks for confirmation, then starts a SaveImageThread with a generated
 * file name. Its result code is posted through messageHandler, which shows a toast. Tapping the
 * image or the back button closes the screen.
 */
package com.mb.picvisionlive.business.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.utils.DisplayUtils;
import com.mb.picvisionlive.frame.utils.SaveImageThread;
import com.mb.picvisionlive.frame.widget.TipDialog;

import java.io.File;

public class ShowBigImageActivity extends AppCompatActivity {
     @BindView(R.id.iv_download)
     ImageView ivDownload;
     @BindView(R.id.image_view)
     SubsamplingScaleImageView photoView;
     private String imageUrl;
     @SuppressLint("HandlerLeak")
     private Handler messageHandler = new Handler() {

          @Override
          public void handleMessage(Message msg) {
               if (isDestroyed()) {
                    super.handleMessage(msg);
                    return;
               }

               switch (msg.what) {
                    case SaveImageThread.RESULT_SUCCESS:
                         Toast.makeText(ShowBigImageActivity.this, "文件下载成功", Toast.LENGTH_SHORT).show();
                         break;
                    case SaveImageThread.RESULT_FAILED:
                         Toast.makeText(ShowBigImageActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                         break;
                    case SaveImageThread.RESULT_EXISTS:
                         Toast.makeText(ShowBigImageActivity.this, "文件已存在", Toast.LENGTH_SHORT).show();
                         break;
               }
          }
     };

     /**
      * Opens the viewer with the URL in the "imageUrl" extra, which onCreate reads.
      */
     public static void start3(Context context, String imageUrl) {
          Intent intent = new Intent(context, ShowBigImageActivity.class);
          intent.putExtra("imageUrl", imageUrl);
          context.startActivity(intent);
     }

     @SuppressLint("CheckResult")
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_show_big_image);
          ButterKnife.bind(this);
          imageUrl = getIntent().getStringExtra("imageUrl");
          // A null or empty URL shows a toast and closes the screen without loading anything.
          if (TextUtils.isEmpty(imageUrl)) {
               ToastUtils.showToast("图片地址不存在");
               finish();
          } else {
               Glide.with(this)
                       .load(imageUrl)
                       .downloadOnly(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                 showImage((File) resource, transition);
                            }

                            public void showImage(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                                 // The whole file is decoded into a bitmap, then scaled to the
                                 // screen before it is handed to the view.
                                 Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                                 // Turns off the quick-scale gesture and sets double-tap zoom to
                                 // 1x.
                                 photoView.setQuickScaleEnabled(false);
                                 photoView.setDoubleTapZoomScale(1f);
                                 bitmap = DisplayUtils.scaleBitmapToScreen(bitmap);
                                 // Sets the initial state to scale 1, centre point (0, 0) and
                                 // orientation 0.
                                 photoView.setImage(ImageSource.bitmap(bitmap),
                                                 new ImageViewState(1f, new PointF(0, 0), 0));
                            }
                       });
          }
     }

     @OnClick({R.id.iv_back, R.id.iv_download,R.id.image_view})
     public void onViewClicked(View view) {
          switch (view.getId()) {
               case R.id.iv_back:
               // A tap on the image itself also closes the viewer.
               case R.id.image_view:
                    finish();
                    break;
               case R.id.iv_download:
                    TipDialog.show(ShowBigImageActivity.this, "保存图片？", "是否保存该图片？", new TipDialog.ConfirmListener() {
                         @Override
                         public void onConfirm(boolean confirm) {
                              if (confirm) {
                                   // Strips the query and fragment before the suffix is taken. For
                                   // example, "a/b.png?w=1" becomes "a/b.png", and since the last
                                   // dot comes after the last slash the suffix is ".png". For
                                   // "a.b/c" the dot comes before the slash, so the suffix is
                                   // empty and becomes ".jpg".
                                   String urlPath = imageUrl.replaceAll("[?#].*", "");
                                   int lastDotIndex = urlPath.lastIndexOf(".");
                                   // 后缀包含点号；地址最后一段路径中没有点号时使用默认后缀
                                   String suffixName = lastDotIndex > urlPath.lastIndexOf("/") ? urlPath.substring(lastDotIndex) : "";
                                   if (TextUtils.isEmpty(suffixName)) {
                                        suffixName = ".jpg";
                                   }

                                   // The file name is the current milliseconds, then a number from
                                   // 0 to 9999, then the suffix. The callback hands its result to
                                   // messageHandler, so the toast appears on the handler's thread.
                                   SaveImageThread saveImageThread = new SaveImageThread(ShowBigImageActivity.this, imageUrl, "" + System.currentTimeMillis() + (int) (Math.random() * 10000) + suffixName, new SaveImageThread.ResultCallback() {
                                        @Override
                                        public void onResult(int result) {
                                             Message message = Message.obtain();
                                             message.what = result;
                                             messageHandler.sendMessage(message);
                                        }
                                   });
                                   saveImageThread.start();
                              }
                         }
                    });
                    break;
          }
     }
}
