/*
 * Checks AppActivity and the Bridge entry points the game calls: banner placement, screenshot
 * sharing, the rating link, AdMob banner and interstitial, coin purchases, restore and the quit
 * dialog. A Robolectric shadow, which needs cmb.bridge instrumented, replaces updateIAP so that
 * credited coins are collected in a list. Tests add SKUs to IabHelper.paid before they expect a
 * credit. Both lists are static, so start() clears them before each test builds a fresh activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cmb.bridge.Bridge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.util.IabHelper;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cmb.bridge", shadows = AppActivityTest.ShadowBridge.class)
public class AppActivityTest {

    /** updateIAP is the game's C++: here it records the coins credited. */
    @Implements(Bridge.class)
    public static class ShadowBridge {
        /**
         * Static because the shadowed method is static; start() clears it.
         */
        static final List<Integer> credited = new ArrayList<Integer>();

        @Implementation
        protected static void updateIAP(int coins) {
            credited.add(coins);
        }
    }

    /**
     * The store page that the share text and the rating fallback use.
     */
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.game.free.CandyHexa";
    private AppActivity activity;

    @Before
    public void start() {
        ShadowBridge.credited.clear();
        IabHelper.paid.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private Intent started() {
        // Takes the next activity start recorded by Robolectric and removes it, or returns null
        // when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsGameWithBannerAtBottom() {
        assertSame(activity, AppActivity.me);
        // The banner shows "Ad" only after the load made in onCreate.
        assertEquals("Ad", activity.adView.getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
    }

    @Test
    public void shareGameSendsChooserWithScreenshot() throws Exception {
        // shareGame reads this screenshot from the writable path and attaches a copy on external
        // storage; the level count, 12, goes into the text.
        File shot = new File(Cocos2dxHelper.getCocos2dxWritablePath(), "screenshot.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(shot));
        Bridge.shareGame(12);
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("Candy Hexa", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I passed 12 levels in Candy Hexa game " + WEB, send.getStringExtra(Intent.EXTRA_TEXT));
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("/sdcard/Candy Hexa/Candy Hexa.png", png.getPath());
        assertTrue(png.length() > 0);

        // Without a screenshot, a chooser is still started.
        assertTrue(shot.delete());
        Bridge.shareGame(3);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
    }

    @Test
    public void rateUsOpensMarketElseWebPage() {
        Bridge.showRateUs();
        // The market link resolves because Robolectric does not check activities by default.
        assertEquals("market://details?id=com.game.free.CandyHexa", started().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checks on, an intent that no registered activity handles throws, so only the web
        // intent resolves and the rating falls back to WEB.
        shadowOf(activity.getApplication()).checkActivities(true);
        Bridge.showRateUs();
        assertEquals(WEB, started().getDataString());
    }

    @Test
    public void admobBannerHidesAndShows() {
        Bridge.hideAdmobBanner();
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        Bridge.showAdmobBanner();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void admobInterstitialShowsOnceLoadedAndBackCloses() {
        Bridge.showInterstitialAds();
        // The test expects the ad loaded and shown once the looper is idle; back then dismisses
        // its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.onBackPressed();
        assertFalse(ad.isShowing());
    }

    @Test
    public void buyCoinsCreditsOnlyAPaidPack() {
        // Nothing is paid yet, so the first buy credits nothing. Once IAP_KEY[2] is paid, the
        // second credits 1700, the number after the SKU's dot.
        Bridge.buyCoins(2);
        IabHelper.paid.add(Bridge.IAP_KEY[2]);
        Bridge.buyCoins(2);
        assertEquals(List.of(1700), ShadowBridge.credited);
    }

    @Test
    public void restoreCreditsEachPaidPackOnce() {
        // A restore before anything is paid credits nothing. Packs 0 and 4 then credit 140 and
        // 9500 in IAP_KEY order, and the third restore adds nothing because consumed packs are no
        // longer owned.
        Bridge.restore();
        IabHelper.paid.add(Bridge.IAP_KEY[0]);
        IabHelper.paid.add(Bridge.IAP_KEY[4]);
        Bridge.restore();
        Bridge.restore();
        assertEquals(List.of(140, 9500), ShadowBridge.credited);
    }

    @Test
    public void quitDialogNoStaysYesFinishes() {
        // No comes first, so the activity must still be alive when the second dialog opens; Yes
        // then finishes it.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(activity.isFinishing());
            Bridge.endMeDialog();
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            alert.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(alert.isShowing());
        }
        assertTrue(activity.isFinishing());
    }
}
