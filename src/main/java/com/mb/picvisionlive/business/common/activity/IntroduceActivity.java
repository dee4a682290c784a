/*
 * Shows a five-page swipeable guide of images with a row of indicator dots, or sends the user
 * straight on to SplashActivity when a user is cached or the guide flag is off. onCreate picks the
 * branch. The guide branch builds the pages, the dots and the page listener, then asks for any
 * missing runtime permissions. Page changes recolour the dots, and a leftward swipe on the last
 * image clears the guide flag and moves on to SplashActivity. A denied permission result ends the
 * activity with a toast.
 */
package com.mb.picvisionlive.business.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SchemeBean;
import com.mb.picvisionlive.business.common.adapter.ImagePagerAdapter;
import com.mb.picvisionlive.business.common.adapter.ViewPagerAdapter;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页界面
 */
public class IntroduceActivity extends AppCompatActivity {
    private static final String TAG = IntroduceActivity.class.getSimpleName();

    /**
     * Index of the dot drawn as selected when the dots are first built, matching the pager's first
     * page.
     */
    private final int initialIndex = 0;
    ViewPager viewPager;
    LinearLayout dotsLayout;
    private ViewPagerAdapter guideAdapter = null;
    /**
     * Views handed to the adapter; initPages fills it with one inflated page per entry of
     * guideImages, in the same order.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * One dot per guide image, index-aligned with guideImages so onPageSelected can address a dot
     * by page number; initDots rebuilds it.
     */
    private List<ImageView> dotViews;

    /**
     * Image resources for the pages in display order; its length (5) fixes the page count, the dot
     * count and which page is treated as the last.
     */
    private int[] guideImages = new int[]{
            R.mipmap.guide1, R.mipmap.guide2,
            R.mipmap.guide3, R.mipmap.guide4, R.mipmap.guide5
    };
    ImageView backgroundImage;
    /**
     * Filled by LaunchActivity from a launch URI's type and id parameters; it is static, so it
     * stays readable after that activity finishes.
     */
    public static SchemeBean scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        // The guide runs only when no user is cached and the guide flag is set; if either check
        // fails, SplashActivity is opened and this activity finishes at once.
        if (UserCache.getUserBean() == null && UserCache.isGuideShown()) {
            backgroundImage = findViewById(R.id.iv_back_ground);
            viewPager = findViewById(R.id.vp_welcome_pic);
            dotsLayout = findViewById(R.id.ll_dots);
            // From API 23 the layout extends under a transparent status bar, so the guide images
            // fill the screen.
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarUtils.setStatusBarColor(this, R.color.transparent);
                viewPager.setAdapter(new ImagePagerAdapter(new ArrayList<>()));
            }
            initPages();
            initDots();
            // Asks only for permissions not yet granted; the answer arrives in
            // onRequestPermissionsResult.
            checkPermissions();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * On API 23 and above, collects each of the four permissions not yet granted and requests them
     * together in one call with request code 0. Below 23 nothing is asked. If all four are already
     * granted, no request is made and no callback follows.
     */
    private void checkPermissions() {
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
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
            }
        }
    }

    public void initPages() {
        // The adapter is bound to the still-empty list and is given the filled list afterwards
        // through setViews.
        guideAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(guideAdapter);
        viewPager.setVisibility(View.VISIBLE);
        dotsLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View page;
        ImageView imageView;
        for (int i = 0; i < guideImages.length; i++) {
            // Every page but the last uses guidance01. The last page uses guidance02, hides its
            // next button and gets the swipe listener, so swiping is the way out of the guide on
            // that page.
            if (i != guideImages.length - 1) {
                page = inflater.inflate(R.layout.guidance01, null);
                imageView = page.findViewById(R.id.iv_welcome);
                Glide.with(this).load(guideImages[i]).into(imageView);
                pageViews.add(page);
            } else {
                page = inflater.inflate(R.layout.guidance02, null);
                imageView = page.findViewById(R.id.iv_welcome);
                setSwipeListener(imageView);
                Glide.with(this).load(guideImages[i]).into(imageView);
                page.findViewById(R.id.btn_goto_next).setVisibility(View.GONE);
                pageViews.add(page);
            }
        }
        guideAdapter.setViews(pageViews);
        // Rebuilds the dots. initDots clears the layout first, so a repeated call replaces the
        // dots instead of adding a second row.
        initDots();
        addPageListener();
    }

    /**
     * Consumes every touch on the last page's image, since onTouch always returns true. It decides
     * the swipe direction by comparing the x at ACTION_DOWN with the x at the event that ends the
     * gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setSwipeListener(ImageView iv) {
        iv.setOnTouchListener(new View.OnTouchListener() {
            float downX = 0F;
            float upX = 0F;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_OUTSIDE:
                        Log.i("OnTouch", "ACTION_OUTSIDE超出UI范围");
                        Log.i("OnTouch", event.getX() + "");
                        Log.i("OnTouch", event.getY() + "");
                        break;
                    case MotionEvent.ACTION_DOWN:
                        Log.i("OnTouch", "ACTION_DOWN开始触摸");
                        Log.i("OnTouch", event.getX() + "");
                        Log.i("OnTouch", event.getY() + "");
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i("OnTouch", "ACTION_MOVE移动");
                        break;
                    // ACTION_CANCEL arrives when a parent such as the ViewPager takes over the
                    // drag. A cancel x not greater than the down x counts as a left swipe. For
                    // example, down at 600 and cancel at 420 gives 600<420 false, so the guide
                    // flag is cleared and SplashActivity starts. Equal x values also take this
                    // path.
                    case MotionEvent.ACTION_CANCEL:
                        Log.i("OnTouch", "ACTION_CANCEL手势取消");
                        Log.i("OnTouch", event.getX() + "");
                        Log.i("OnTouch", event.getY() + "");
                        upX = event.getX();
                        if(downX<upX) {
                            Log.i("OnTouch", "右滑");
                        } else {
                            // 最后一页左滑时进入下一个界面
                            UserCache.setGuideShown(false);
                            startActivity(new Intent(IntroduceActivity.this, SplashActivity.class));
                            finish();
                            Log.i("OnTouch", "左滑");
                        }
                        break;
                    // ACTION_UP only logs the direction; leaving the guide happens on the cancel
                    // path.
                    case MotionEvent.ACTION_UP:
                        Log.i("OnTouch", "ACTION_UP抬起手指");
                        Log.i("OnTouch", event.getX() + "");
                        Log.i("OnTouch", event.getY() + "");
                        upX = event.getX();
                        if(downX<upX) {
                            Log.i("OnTouch", "-1");
                        } else {
                            Log.i("OnTouch", "1");
                        }
                        break;
                    default: break;
                }
                return true;
            }
        });
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the dot at position modulo the page count and clears the rest. With 5
                // images, position 2 selects dot 2, and the modulo keeps the index inside
                // dotViews.
                for (int i = 0; i < guideImages.length; i++) {
                    if (i == position % guideImages.length) {
                        dotViews.get(i).setImageDrawable(getResources()
                                .getDrawable(R.drawable.select_dot));
                    } else {
                        dotViews.get(i).setImageDrawable(getResources()
                                .getDrawable(R.drawable.unselect_dot));
                    }
                    if (position == guideImages.length) {

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Drops any previous dots and adds one dot per guide image. Each dot is 10dp square with 5dp
     * left and right margins, converted to pixels for the screen density. The dot at initialIndex
     * starts selected.
     */
    private void initDots() {
        if (dotViews != null) {
            dotViews.clear();
        }
        dotViews = new ArrayList<>();
        dotsLayout.removeAllViews();
        ImageView bannerDot;
        for (int i = 0; i < guideImages.length; i++) {
            bannerDot = new ImageView(this);
            bannerDot.setImageDrawable(i == initialIndex
                    ? getResources().getDrawable(R.drawable.select_dot)
                    : getResources().getDrawable(R.drawable.unselect_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 10.0f),
                    DensityUtils.dp2px(this, 10.0f));
            params.setMargins(DensityUtils.dp2px(this, 5.0f), 0,
                    DensityUtils.dp2px(this, 5.0f), 0);
            dotsLayout.addView(bannerDot, params);
            dotViews.add(bannerDot);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.need_permission), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
