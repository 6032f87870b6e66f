/*
 * A single instance, built on the application context, tracks at most one download id, where -1
 * means none. downloadApk drops any earlier download, enqueues the new one and starts following
 * it. A ContentObserver on the downloads provider then calls updateProgress on the main thread.
 * That method reads the byte counts from DownloadManager, reports them to the listener and hands
 * the file to the installer once the status is successful. The screen pairs onPause with resume to
 * stop and restart following.
 */
package com.drarelio.doctor.major.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.drarelio.doctor.major.MyApplication;

import java.io.File;

/**
 * Downloads the new app version through the system DownloadManager, reports its progress to
 * the listener while the screen that started it is resumed, and hands the finished APK to the
 * system installer.
 */
public class AppDownloadManager {
    /**
     * Root of this app's own downloads. The observer is registered with descendants, so a change
     * to any single download triggers onChange.
     */
    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    private static AppDownloadManager sInstance;
    private final DownloadManager mDownloadManager;
    private final ContentObserver mObserver;
    private OnUpdateListener mUpdateListener;
    /**
     * -1 means no active download. resume and cancel do nothing while it holds.
     */
    private long mDownloadId = -1;

    private AppDownloadManager(Context context) {
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The main-looper handler delivers onChange on the main thread, so the listener may touch
        // views.
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                updateProgress();
            }
        };
    }

    /**
     * synchronized keeps two threads from each building an instance on the first call.
     */
    public static synchronized AppDownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppDownloadManager(MyApplication.getContext());
        }
        return sInstance;
    }

    /**
     * Only one listener is held. A new call replaces the old one, and null stops progress reports.
     */
    public void setUpdateListener(OnUpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    public void downloadApk(String apkUrl, String title, String desc) {
        // Removes any download still tracked before starting, so only the newest one is followed.
        cancel();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(title);
        request.setDescription(desc);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved in the app's external files Downloads folder as title plus .apk, so a title of v2
        // gives v2.apk. The title must therefore be valid as a file name.
        request.setDestinationInExternalFilesDir(MyApplication.getContext(), Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        mDownloadId = mDownloadManager.enqueue(request);
        // Starts following at once: the observer is registered and the current state is reported.
        resume();
    }

    /**
     * Follows the download again, e.g. when the screen comes back.
     */
    public void resume() {
        if (mDownloadId != -1) {
            MyApplication.getContext().getContentResolver().registerContentObserver(DOWNLOADS, true, mObserver);
            updateProgress();
        }
    }

    public void onPause() {
        // Stops progress updates only. The download itself continues, and resume picks it up
        // again.
        MyApplication.getContext().getContentResolver().unregisterContentObserver(mObserver);
    }

    public void cancel() {
        if (mDownloadId != -1) {
            mDownloadManager.remove(mDownloadId);
            mDownloadId = -1;
        }
    }

    private void updateProgress() {
        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                // Both sizes are long columns.
                long current = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // The size is unknown (-1) until the server answered; nothing to show before that.
                if (total > 0 && mUpdateListener != null) {
                    // Raw byte counts are passed on, and the listener works out the share. For
                    // example, 5000000 of 20000000 bytes is 25 percent.
                    mUpdateListener.update((int) current, (int) total);
                }
                // Done: the APK goes to the installer, and the download is no longer followed or
                // cancelled (cancelling removes the file).
                if (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    mDownloadId = -1;
                    // COLUMN_LOCAL_URI holds a file URI, so its path is the APK's location on
                    // disk.
                    install(new File(Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath()));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void install(File apk) {
        Context context = MyApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is exposed through a content URI under the authority package name plus
        // .fileprovider. A FileProvider with that authority must be declared for the lookup to
        // succeed.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity. The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public interface OnUpdateListener {
        void update(int currentByte, int totalByte);
    }
}
