package com.mb.picvisionlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.IntroduceActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/** What the tests share: the server stand-in, waiting for the app's network answers, and screens. */
public final class AppTestSupport {
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    /** The app's IO scheduler in the tests: a pool whose unfinished requests can be waited for. */
    private static final ThreadPoolExecutor IO = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<>(), run -> {
                Thread t = new Thread(run, "app-io");
                t.setDaemon(true);
                return t;
            });

    private static final Scheduler IO_SCHEDULER = Schedulers.from(IO);

    private AppTestSupport() {
    }

    /** Waits until the IO tasks (requests and their answers) started so far have ended, 30 s at most. */
    static void awaitBackgroundRequests() {
        long end = System.currentTimeMillis() + 30_000;
        while (IO.getTaskCount() != IO.getCompletedTaskCount() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the server stand-in (once a run) and points the app's base URL setting at it. */
    public static void startServer() throws Exception {
        System.setProperty("picvisionlive.baseUrl", ServerStandIn.start());
    }

    /**
     * A new install: the server stand-in started with its catalogue state only, and the app
     * logged out (the app's statics outlive one test, its preferences do not).
     */
    public static void freshStart() throws Exception {
        // The app keeps one Toast in a static; made in the previous test's application it can't
        // show in this one, and an answer to that test arriving now would show it.
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // Requests run on a pool of the tests' own, so that the next test can wait for them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> IO_SCHEDULER);
        startServer();
        ServerStandIn.reset();
        UserCache.logout2();
        IntroduceActivity.scheme = null;
        // ButterKnife turns clicks off for one frame after each click; a test that ended inside that
        // frame must not leave them off for the next test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The picture picker ignores a call that comes within 800 ms of the one before, which may
        // have been the end of the previous test.
        Field lastPick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, 0);
    }

    /**
     * Registers or logs in the phone with an SMS code through the app's own presenter and stores
     * the user as LoginActivity3 does; for tests whose job needs a logged-in user.
     */
    public static UserBean loginAs(String phone) {
        final Object[] answer = new Object[1];
        final boolean[] codeSent = new boolean[1];
        CommunityPresenter presenter = new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                if ("sendCaptcha".equals(action)) {
                    codeSent[0] = true;
                } else if ("fastLogin".equals(action)) {
                    answer[0] = result;
                }
            }
        });
        presenter.sendSmsCaptcha("sendCaptcha", phone, "1");
        await(() -> codeSent[0]);
        presenter.fastLogin("fastLogin", phone, ServerStandIn.smsOutbox(phone), "test-device");
        await(() -> answer[0] instanceof UserBean);
        UserCache.setUserBean((UserBean) answer[0]);
        return (UserBean) answer[0];
    }

    /** Runs the main looper until the condition holds: answers arrive on IO threads, then post back. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, as the user waits. */
    public static void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followStart(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, next);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews of a view tree, in layout order. */
    public static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Lays the activity's window out at phone size, as a frame would; lists bind their rows then. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layoutWindow(root);
        return root;
    }

    /**
     * Taps the view as a user would: its window laid out at phone size, the view must be shown
     * there with a width and a height.
     */
    public static void tap(View view) {
        layoutWindow(view);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError(name + " is not shown at phone size (" + view.getWidth() + "x" + view.getHeight()
                    + (view.isShown() ? ")" : ", hidden)"));
        }
        view.performClick();
    }

    /** A finger drawn over the view from one height to another. */
    public static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int step = fromY < toY ? 20 : -20;
        for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Lays the window that holds the view out at phone size. */
    public static void layoutWindow(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /** Every view under root with this id. */
    public static List<View> find(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The visible texts of the activity's window, laid out. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        visibleTexts(layout(activity), out);
        return out;
    }

    /** Lays the activity's window out at phone size and writes it as a PNG. */
    public static void writeScreen(Activity activity, File file) throws Exception {
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
