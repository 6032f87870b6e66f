/*
 * Tests picture uploads for a treatment record, reached through a scanned code or opened directly,
 * and the report screen with its reason and pictures. holdFirstRequest swaps RxJava's io scheduler
 * so the first scheduled task waits on a latch while later ones run at once on their own threads.
 * That lets a test check that the loading popup stays up while any upload is unfinished. loading
 * advances the main looper by a second before looking for a shown dialog with the loading text.
 * Any test that swaps the scheduler resets it to null in finally.
 */
package com.drarelio.doctor.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.qrcode.SecondActivity;
import com.drarelio.doctor.major.report.ReportActivity;
import com.drarelio.doctor.major.upload.UploadingActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import backend.Faults;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** J32-J33: uploading a treatment record's pictures and reporting a chat partner. */
@RunWith(RobolectricTestRunner.class)
public class UploadReportTest extends MyAreaTest {

    static JSONObject last(String table) {
        // Returns the table's newest row. On an empty table get(-1) throws
        // IndexOutOfBoundsException.
        return SERVER.table(table).get(SERVER.table(table).size() - 1);
    }

    /** The next request the app sends waits until the returned latch opens; later ones go on at once. */
    static CountDownLatch holdFirstRequest() {
        CountDownLatch go = new CountDownLatch(1);
        AtomicBoolean first = new AtomicBoolean(true);
        // Every task gets a new thread. getAndSet lets only the first task see true and wait on
        // the latch.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            boolean hold = first.getAndSet(false);
            new Thread(() -> {
                try {
                    if (hold) {
                        go.await();
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait ends the thread without running the held task.
                    throw new IllegalStateException(e);
                }
                task.run();
            }).start();
        }));
        // The caller must count the latch down and reset the io handler to null, or the held task
        // never runs.
        return go;
    }

    /** Whether the screen's loading popup shows, once its delayed hiding has had its time. */
    static boolean loading() {
        // Idling for a second lets any delayed hide of the popup run before the dialogs are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("加载中"));
    }

    @Test
    public void scannedRecordGetsTheUploadedPictures() throws Exception {
        String userId = loggedIn("13900000065");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SecondActivity scan = Robolectric.buildActivity(SecondActivity.class, new Intent(home, SecondActivity.class)).setup().get();
        // Feeds the scanned text straight to the CaptureFragment. Its query carries treatRecordId
        // tr7, which the upload must send.
        for (Fragment f : scan.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) {
                ((CaptureFragment) f).onScanned("{\"type\":10,\"query\":\"{\\\"treatRecordId\\\":\\\"tr7\\\"}\"}");
            }
        }
        UploadingActivity upload = follow(UploadingActivity.class);
        tap(upload, "选择图片");
        pick(2);
        tap(upload, "确认上传");
        waitFor(upload::isFinishing);
        assertEquals("上传成功", toast());
        JSONObject sent = last("treatImages");
        assertEquals("tr7", sent.get("treatRecordId"));
        assertEquals(userId, sent.get("userId"));
        // Two picked pictures give two comma-separated attachment ids.
        assertEquals(2, sent.getString("attachId").split(",").length);
    }

    @Test
    public void failedPictureUploadIsTold() throws Exception {
        loggedIn("13918000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UploadingActivity upload = Robolectric.buildActivity(UploadingActivity.class,
                new Intent(home, UploadingActivity.class).putExtra("treatRecordId", "tr8")).setup().get();
        tap(upload, "选择图片");
        pick(2);
        int uploads = SERVER.table("uploads").size();
        // The next upload is refused with this message, so the screen must show it, hide its popup
        // and stay open.
        Faults.refuseNext(SERVER, "/common/file/uploadFileToML", "文件上传失败");
        tap(upload, "确认上传");
        waitFor(() -> "文件上传失败".equals(toast()));
        // The upload count rises by one.
        uploaded(uploads + 1);
        assertFalse(loading());
        assertFalse(upload.isFinishing());
    }

    @Test
    public void reportNeedsReasonAndPicturesThenIsSent() throws Exception {
        loggedIn("13900000066");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ReportActivity.startAction(chat, "8001");
        ReportActivity report = follow(ReportActivity.class);
        click(report, R.id.btn_next);
        assertEquals("请填写举报原因", toast());
        ((EditText) report.findViewById(R.id.ed_reason)).setText("发布虚假广告");
        // The counter shows the reason's length, six characters, out of 100.
        assertTrue(texts(report).contains("6/100"));
        click(report, R.id.btn_next);
        assertEquals("请上传照片", toast());
        RecyclerView list = report.findViewById(R.id.rc_list);
        // The add tile is the last child of the picture grid.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_layout_add).performClick();
        int uploads = SERVER.table("uploads").size();
        pick(2);
        // Two picks must give two new uploads before submitting.
        uploaded(uploads + 2);
        click(report, R.id.btn_next);
        waitFor(report::isFinishing);
        assertEquals("举报成功", toast());
        JSONObject sent = last("reports");
        assertEquals("8001", sent.get("reportObjectId"));
        // reportReson is the field name the server stores.
        assertEquals("发布虚假广告", sent.get("reportReson"));
        assertEquals(2, sent.getString("reportFiles").split(",").length);
    }

    @Test
    public void reportWaitsForEveryPictureAndTellsOfAFailedOne() throws Exception {
        loggedIn("13918000002");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ReportActivity.startAction(chat, "8002");
        ReportActivity report = follow(ReportActivity.class);
        RecyclerView list = report.findViewById(R.id.rc_list);
        int uploads = SERVER.table("uploads").size();
        // The first picture's upload is held while the second one finishes.
        CountDownLatch first = holdFirstRequest();
        try {
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_layout_add).performClick();
            pick(2);
            uploaded(uploads + 1);
            assertTrue(loading());
        } finally {
            // Releasing and resetting in finally lets the held upload finish and restores the
            // default scheduler even when an assertion fails.
            first.countDown();
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Once released, both uploads are present and the popup is gone.
        uploaded(uploads + 2);
        assertFalse(loading());

        galleryOpens();
        // A single refused upload must show its message and leave no popup behind.
        Faults.refuseNext(SERVER, "/common/file/uploadFileToML", "文件上传失败");
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_layout_add).performClick();
        pick(1);
        waitFor(() -> "文件上传失败".equals(toast()));
        assertFalse(loading());
    }
}
