/*
 * Starts the app from SplashActivity, follows it to LoginActivity and prints each screen's visible
 * texts, plus those of the newest dialog while it shows. The test then expects splash to be
 * finishing and that dialog, the consent dialog, to be showing with the agree text.
 */
package com.drarelio.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.drarelio.doctor.major.login.LoginActivity;
import com.drarelio.doctor.major.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the launcher activity through MyApplication against the backend
 * stand-in and prints each screen it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    /**
     * The newest dialog may belong to an earlier screen, so it is printed only while it still
     * shows.
     */
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity));
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    @Test
    public void freshInstallReachesLoginWithConsentDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        // follow waits for the start request and fails if a different activity was asked for.
        LoginActivity login = follow(LoginActivity.class);
        print(login);
        assertTrue(splash.isFinishing());
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());
        assertTrue(texts(consent.getWindow().getDecorView()).contains("同意"));
    }
}
