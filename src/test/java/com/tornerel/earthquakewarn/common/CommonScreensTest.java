/*
 * Opens three activities from common/ through their static launch helpers and checks them against
 * run.server. The web screen must show its title and load the given url into the WebView that is
 * the first child of R.id.frame. Its share tap must toast the a_wechat_not_installed string. The
 * photo preview, under native graphics, must show the server's head-3.png as a 96-pixel bitmap and
 * finish on back. A drill id handed to the scanner's handleDecode must open the drill detail,
 * finish the scanner and show the drill's topic name.
 */
package com.tornerel.earthquakewarn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.QrScanActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The screens in common/: the in-app web page, the photo preview and the QR scan for a drill. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Test
    public void webPageShowsTitleLoadsUrlAndShares() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // The url already ends in isAPP=true, and the loaded url must equal it unchanged.
            String url = run.server.getBaseUrl() + "html/weather/weather.html?name=厦门&isAPP=true";
            WebActivity.luanch(run.app, "天气", url, new WechatShareModel(url, "地震预警", "天气", null));
            Activity web = run.next();

            assertTrue(run.shows("天气"));
            // The WebView is reached as the first child of R.id.frame, not by an id of its own.
            WebView page = (WebView) ((FrameLayout) web.findViewById(R.id.frame)).getChildAt(0);
            assertEquals(url, shadowOf(page).getLastLoadedUrl());
            ImageView share = web.findViewById(R.id.toobar_right_img);
            assertEquals(View.VISIBLE, share.getVisibility());
            // the share goes to WeChat, which this device lacks
            AppRun.tap(share);
            // The expected text is read from the string resource through the activity, so the
            // check holds in any locale.
            assertEquals(web.getString(R.string.a_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * NATIVE graphics mode decodes bitmaps with real pixels, which the width and pixel checks
     * below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoPreviewShowsTheServersPicture() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // the screens that show pictures open it
            PhotoPreviewActivity.luanch(Robolectric.setupActivity(Activity.class), run.server.getBaseUrl() + "upload/head-3.png");
            Activity preview = run.next();

            ImageView photo = preview.findViewById(R.id.iv_photo);
            // the seed's picture head-3.png: 96 pixels of EC407A
            AppRun.waitFor(() -> {
                // Picasso's dispatcher hands the finished loads on in batches every 200 ms
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Each poll first advances the main looper 50 ms of virtual time, so Picasso's
                // batched handoff gets its 200 ms after a few polls. Until then the drawable may
                // not yet be a BitmapDrawable.
                if (!(photo.getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
                Bitmap picture = ((BitmapDrawable) photo.getDrawable()).getBitmap();
                // Checks the width and the centre pixel at (48, 48) as ARGB with full alpha, so a
                // placeholder or a rescaled image fails.
                return picture.getWidth() == 96 && picture.getPixel(48, 48) == 0xFFEC407A;
            }, 10_000);
            AppRun.tap(preview.findViewById(R.id.toolbar_back));
            assertTrue(preview.isFinishing());
        }
    }

    @Test
    public void scannedDrillCodeOpensTheDrillDetail() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // The first rehearsal in the store supplies both the scanned id and the topic name
            // looked for.
            Store.Rehearsal drill = run.server.store().rehearsals.get(0);
            QrScanActivity.launch(Robolectric.setupActivity(Activity.class));
            // The scanner is taken from run.next(), so handleDecode can be called on it directly
            // with the drill id as the decoded text, without a camera frame.
            QrScanActivity scan = (QrScanActivity) run.next();

            // what CaptureHandler hands on once a frame is decoded
            scan.handleDecode(drill.id);
            Activity detail = run.next();

            assertTrue(detail instanceof SimulationDrillingListActivity);
            assertTrue(scan.isFinishing());
            // The topic name is waited for, since it is only checked after the detail has loaded.
            AppRun.waitFor(() -> run.shows(drill.topicName), 10_000);
        }
    }
}
