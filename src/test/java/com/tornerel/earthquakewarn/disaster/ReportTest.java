/*
 * Drives the disaster-report screen through a running app against the stub server, then checks
 * what the server stored. The photo test writes a noisy JPEG into the gallery folder and serves it
 * through a registered media provider. It picks the photo after the permission prompts, then
 * checks that a smaller compressed copy is shown, uploaded byte for byte and deleted after
 * sending, while the original stays. The other two tests send text only, which stores no picture
 * path, and whitespace only, which is refused with a toast and leaves the server's report count
 * unchanged.
 */
package com.tornerel.earthquakewarn.disaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterReportedActivity;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The disaster report from home: with a photo picked in the gallery, with text only, and with no text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    @Test
    public void reportWithAPhotoFromTheGallery() throws Exception {
        try (AppRun run = Disaster.run()) {
            Account account = run.signIn("13905910001");
            // a photo in the gallery, larger than the 100 KB the report sends as it is
            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.jpg");
            // The DCIM folder may not exist in the test's storage, so it is created before the
            // JPEG is written into it.
            photo.getParentFile().mkdirs();
            BufferedImage image = new BufferedImage(900, 700, BufferedImage.TYPE_INT_RGB);
            // A random colour for each pixel leaves JPEG little to compress, so the 900 × 700
            // image comes out above 100 KB; the fixed seed 7 gives the same file on every run.
            Random random = new Random(7);
            for (int y = 0; y < 700; y++) {
                for (int x = 0; x < 900; x++) {
                    image.setRGB(x, y, random.nextInt(0x1000000));
                }
            }
            ImageIO.write(image, "jpg", photo);
            assertTrue(photo.length() > 100 * 1024);
            AppRun.Gallery.picture = photo;
            Robolectric.buildContentProvider(AppRun.Gallery.class).create("media");

            Disaster.home(run);
            run.tap("灾情上报");
            Activity report = run.next();
            assertTrue(report instanceof DisasterReportedActivity);
            ((EditText) report.findViewById(R.id.ed_disaster_info)).setText("湖里区一处围墙倒塌，无人员受伤。");
            ImageView addPicture = report.findViewById(R.id.iv_add_pic);
            AppRun.tap(addPicture);
            run.tap("去设置");
            // the user allows the app's request, then the gallery library's for the media of this Android version
            ShadowActivity.IntentForResult pick = Disaster.allowUntil(report, Intent.ACTION_PICK);
            ShadowActivity shadow = shadowOf(report);
            // The picker's result is delivered with the same intent the activity started, as if
            // the user chose the first gallery image.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/1")));
            // the compressed photo is shown in place of the add button
            AppRun.waitFor(() -> {
                // Each poll moves the main looper on by 100 ms so results posted there by the
                // compression get handled; the wait ends once the add button holds a drawable more
                // than 100 px wide.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return addPicture.getDrawable() != null && addPicture.getDrawable().getIntrinsicWidth() > 100;
            }, 10_000);
            List<String> compressed = ((DisasterReportedActivity) report).getPhotoPaths();
            assertEquals(1, compressed.size());
            File sent = new File(compressed.get(0));
            assertTrue(sent.length() < photo.length());
            // The compressed copy's bytes are read now because the file is deleted once the report
            // is sent, as asserted further down.
            byte[] sentBytes = Files.readAllBytes(sent.toPath());

            run.tap("提交上报");
            AppRun.waitFor(report::isFinishing, 10_000);
            assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
            Store.DangerReport stored = newest(run);
            assertEquals(account.getUserId(), stored.userId);
            assertEquals("湖里区一处围墙倒塌，无人员受伤。", stored.textMsg);
            assertEquals("厦门市", stored.city);
            // The stored picture path is fetched as a URL; equal bytes show the compressed copy
            // was uploaded unchanged.
            try (Response served = new OkHttpClient().newCall(new Request.Builder().url(stored.picturePath).build()).execute()) {
                assertArrayEquals(sentBytes, served.body().bytes());
            }
            // the compressed copy is gone, the gallery's photo stays
            assertFalse(sent.exists());
            assertTrue(photo.exists());
        }
    }

    @Test
    public void reportWithTextOnly() throws Exception {
        try (AppRun run = Disaster.run()) {
            run.signIn("13905910001");
            Activity report = Disaster.open(run, new Intent(run.app, DisasterReportedActivity.class));
            ((EditText) report.findViewById(R.id.ed_disaster_info)).setText("思明区路面积水约二十厘米。");
            run.tap("提交上报");
            AppRun.waitFor(report::isFinishing, 10_000);
            Store.DangerReport stored = newest(run);
            assertEquals("思明区路面积水约二十厘米。", stored.textMsg);
            // With no picture chosen, the server keeps no picture path.
            assertNull(stored.picturePath);
        }
    }

    @Test
    public void anEmptyReportIsNotSent() throws Exception {
        try (AppRun run = Disaster.run()) {
            run.signIn("13905910001");
            Activity report = Disaster.open(run, new Intent(run.app, DisasterReportedActivity.class));
            int before = run.server.store().reports.size();
            ((EditText) report.findViewById(R.id.ed_disaster_info)).setText("   ");
            run.tap("提交上报");
            assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
            assertFalse(report.isFinishing());
            assertEquals(before, run.server.store().reports.size());
        }
    }

    /**
     * Returns the report stored last; if the store holds none, get(-1) throws.
     */
    private static Store.DangerReport newest(AppRun run) {
        List<Store.DangerReport> reports = run.server.store().reports;
        return reports.get(reports.size() - 1);
    }
}
