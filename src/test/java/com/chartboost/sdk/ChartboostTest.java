/*
 * Exercises Chartboost as the game's activity uses it, under Robolectric, through the views it
 * adds over the content, impression states and its cache. Setup builds AppActivity fully, so cb is
 * the activity's own Chartboost. Posted work such as the ad load and animation end actions runs
 * only when the main looper is idled, so each step that loads or dismisses an ad idles before
 * asserting. Helpers read the topmost content view, click inside an impression container, and hand
 * a hand-built impression to a given a instance.
 */
package com.chartboost.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cmb.bridge.Bridge;

import com.chartboost.sdk.impl.a.b;
import com.chartboost.sdk.impl.a.c;
import com.chartboost.sdk.impl.r;
import com.chartboost.sdk.impl.s;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChartboostTest {

    private ActivityController<AppActivity> app;
    private AppActivity activity;
    private Chartboost cb;
    /**
     * Tasks on Robolectric's main looper wait here until idle() is called.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void start() {
        // setup() creates, starts and resumes the activity, so Chartboost's onCreate and onStart
        // have run.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
        cb = activity.cb;
    }

    // the topmost view over the activity's content
    private View top() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child is the view added most recently, which is the impression container while
        // an ad is shown.
        return content.getChildAt(content.getChildCount() - 1);
    }

    // 0 is the ad's image, 1 its close button
    private void click(int child) {
        ((ViewGroup) ((s) top()).getChildAt(1)).getChildAt(child).performClick();
    }

    /**
     * The impression gets the location "Default" and an e view protocol, but its assets are never
     * loaded, so the e view has no image.
     */
    private com.chartboost.sdk.impl.a show(a controller, c type, String response) throws Exception {
        com.chartboost.sdk.impl.a impression = new com.chartboost.sdk.impl.a(new JSONObject(response), type, "Default");
        impression.f = new e(impression);
        controller.a(new a.a_2(impression));
        return impression;
    }

    @Test
    public void interstitialShowsAnimatedClosesAndComesBackAfterStop() {
        // Nothing is cached yet, so the ad is loaded on the looper and shown once idle() runs.
        Bridge.showCBInterstitialAds();
        looper.idle();
        View first = top();
        assertEquals(b.CBImpressionStateDisplayedByDefaultController, cb.g.c_2);
        // Child 1 is the close button. The test expects cb.d.f set at once, and after idling the
        // container is detached and cb.g cleared.
        click(1);
        assertTrue(cb.d.f);
        looper.idle();
        assertNull(first.getParent());
        assertNull(cb.g);

        // the cached one shows at once, turned edge on until its animation runs
        Bridge.showCBInterstitialAds();
        assertEquals(90f, top().getRotationY(), 0f);
        // Child 0 is the image, which reports a click; cb.d.f stays false, and the ad is gone
        // after idling.
        click(0);
        assertFalse(cb.d.f);
        looper.idle();
        assertFalse(top() instanceof s);

        Bridge.showCBInterstitialAds();
        looper.idle();
        com.chartboost.sdk.impl.a impression = cb.g;
        // Stopping removes the displayed container and leaves the impression WaitingForDisplay.
        // onStart then sets i and re-attaches the same container, which comes back at rotation 0
        // with no animation.
        app.pause().stop();
        assertFalse(top() instanceof s);
        assertEquals(b.CBImpressionStateWaitingForDisplay, impression.c_2);
        app.start();
        assertSame(impression.h, top());
        assertEquals(0f, top().getRotationY(), 0f);

        // Chartboost closes the ad and claims the back press, so the activity must not finish.
        activity.onBackPressed();
        looper.idle();
        assertFalse(top() instanceof s);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreGamesShowsLoadingViewThenZoomedPageAndCachesNext() {
        Bridge.showMoreGame();
        // With no cached page, a loading spinner r is shown in a container before the page
        // arrives.
        assertTrue(((s) top()).getChildAt(1) instanceof r);
        looper.idle();
        // Once the load has run, the spinner is gone, and the test expects a more-apps page
        // already waiting in cb.h.
        assertFalse(cb.d.a());
        assertEquals(c.CBImpressionTypeMoreApps, cb.g.d);
        com.chartboost.sdk.impl.a cached = cb.h.get(c.CBImpressionTypeMoreApps);

        activity.onBackPressed();
        looper.idle();
        Bridge.showMoreGame();
        assertSame(cached, cb.g);
        // The cached page shows at once with scale 0, because zoom starts fully hidden.
        assertEquals(0f, top().getScaleX(), 0f);
    }

    @Test
    public void animationValuePicksTypeByOrdinalElseFallsBack() throws Exception {
        // more apps fall back to zoom (scale 0) on 0 and 3; 1 is rotate (edge on, 90)
        for (String json : new String[] {"{}", "{\"animation\":3}"})
            assertEquals(0f, show(new a(cb, activity), c.CBImpressionTypeMoreApps, json).h.getScaleX(), 0f);
        // Rotate starts at rotationY 90 × (1 − 0) = 90.
        assertEquals(90f, show(new a(cb, activity), c.CBImpressionTypeMoreApps, "{\"animation\":1}").h.getRotationY(), 0f);
    }

    @Test
    public void missingAssetStillLoadsAndUnloadableAssetFails() throws Exception {
        List<String> heard = new ArrayList<String>();
        // An e built with no impression is enough to drive asset loading: c hears a load, d_2 a
        // failure.
        e view = new e(null);
        view.c = () -> heard.add("loaded");
        view.d_2 = () -> heard.add("failed");
        view.a(new JSONObject("{\"assets\":{}}"));
        assertEquals(List.of("loaded"), heard);
        // The file can't be opened, so the image loader catches the IOException and passes null,
        // which must count as a failure.
        view.a(new JSONObject("{\"assets\":{\"ad\":{\"url\":\"file:/no/such.png\",\"checksum\":\"none\"}}}"));
        assertEquals(List.of("loaded", "failed"), heard);
    }

    @Test
    public void delegateHearsWhatShowsAndASecondImpressionIsIgnored() throws Exception {
        List<String> heard = new ArrayList<String>();
        // Calling onCreate again installs the delegate and replaces the controller, and g and h
        // are emptied.
        cb.onCreate(activity, Bridge.CHARTBOOST_APP_ID, Bridge.CHARTBOOST_APP_SIG, new ChartboostDelegate() {
            @Override
            public void didShowInterstitial(String location) {
                heard.add(location);
            }

            @Override
            public void didShowMoreApps() {
                heard.add("more apps");
            }
        });
        a controller = new a(cb, activity);
        show(controller, c.CBImpressionTypeInterstitial, "{}");
        // While one impression is shown on this controller, a second is ignored and no container
        // is set on it.
        assertNull(show(controller, c.CBImpressionTypeMoreApps, "{}").h);
        show(new a(cb, activity), c.CBImpressionTypeMoreApps, "{}");
        // The interstitial reports its location "Default"; more apps has no location and records a
        // fixed string.
        assertEquals(List.of("Default", "more apps"), heard);
    }
}
