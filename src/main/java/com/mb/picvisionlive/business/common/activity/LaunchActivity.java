/*
 * Entry screen that either handles a deep-link URI or checks runtime permissions, then routes to
 * IntroduceActivity or SplashActivity. A launch carrying URI data stores its type and id in
 * IntroduceActivity.scheme and goes straight to SplashActivity. Otherwise navigateNext waits 2
 * seconds and chooses the guide or the splash according to the guide flag. navigateNext runs
 * directly when nothing needs asking, or from the permission result when the first permission is
 * granted.
 */
package com.mb.picvisionlive.business.common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SchemeBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends AppCompatActivity {
    private final int initialState = 0;
    /**
     * Main-thread handler that runs the delayed navigation; onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
        setContentView(R.layout.activity_launch);

        Uri uri = getIntent().getData();
        // A launch with URI data skips both the permission check and the 2-second wait. A missing
        // type or id parameter is passed on as null.
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            IntroduceActivity.scheme = new SchemeBean(type, id);
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            List<String> permissionsList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.READ_PHONE_STATE);
                }
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.INTERNET);
                }
                // With nothing to request, navigation is scheduled at once; otherwise it waits for
                // onRequestPermissionsResult.
                if (permissionsList.size() == 0) {
                    navigateNext();
                } else {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
                }
            } else {
                navigateNext();
            }
        }
    }

    private void navigateNext() {
        // After 2000 ms, opens IntroduceActivity when the guide flag is set and SplashActivity
        // otherwise, then finishes so that back does not return here.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (UserCache.isGuideShown()) {
                    startActivity(new Intent(LaunchActivity.this, IntroduceActivity.class));
                } else {
                    startActivity(new Intent(LaunchActivity.this, SplashActivity.class));
                }
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending navigation, so a destroyed activity does not start another screen 2
        // seconds later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result is checked. A denied or empty result shows a toast and
                // finishes this activity; a granted one continues to navigateNext.
                if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.need_permission), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    navigateNext();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
