package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A picture full screen, saved into the gallery's folder of the app; and what it does without a picture. */
@RunWith(RobolectricTestRunner.class)
// As in ImagesJobTest: the legacy shadows decode the picture file without java.io opened to Robolectric.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ShowBigImageJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        ContentFixture.pauseFrames();
        ContentFixture.user("13800000002", "小鱼");
    }

    @Test
    public void pictureShowsFullScreenAndIsSaved() throws Exception {
        // upload(1) returns a list of addresses; its first entry is the single picture shown here.
        ShowBigImageActivity screen = open(ContentFixture.upload(1).get(0));
        SubsamplingScaleImageView picture = screen.findViewById(R.id.image_view);
        // until polls hasImage so the download is tried only after the picture is displayed.
        until(picture::hasImage);

        tap(screen.findViewById(R.id.iv_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        until(() -> "文件下载成功".equals(ShadowToast.getTextOfLatestToast()));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                screen.getString(R.string.app_name));
        // Exactly one file, because the single confirmed download wrote one picture and nothing
        // else.
        assertEquals(1, folder.listFiles().length);
        assertTrue(folder.listFiles()[0].getName().endsWith(".jpg"));

        // With the picture saved, a tap on the picture itself finishes the viewer.
        tap(picture);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMissingAddressClosesTheScreenAndAnUnknownPictureIsNotSaved() {
        ShowBigImageActivity none = open("");
        assertEquals("图片地址不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // Swapping v1/ for files/ in the server's base points at its file path, under a name that
        // was never uploaded.
        ShowBigImageActivity unknown = open(server.ServerStandIn.baseUrl().replace("v1/", "files/") + "missing.jpg");
        tap(unknown.findViewById(R.id.iv_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        until(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Starts the viewer with the imageUrl extra through setup(), so the checks right after it see
     * the state after onCreate, onStart and onResume.
     */
    private static ShowBigImageActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageActivity.class).putExtra("imageUrl", url);
        return Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
    }
}
