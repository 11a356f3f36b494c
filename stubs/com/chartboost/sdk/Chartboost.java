package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.chartboost.sdk.impl.a.b;
import com.chartboost.sdk.impl.a.c;

/**
 * Chartboost ad service stand-in, with no network: its "server" answers every request with one
 * placeholder ad whose only asset is ad.png beside this class. It owns one view controller, d, and
 * drives it; g is the impression shown, h the ones cached by type.
 */
public final class Chartboost
{
  private static Chartboost l;
  public Handler a_3 = new Handler(Looper.getMainLooper());
  a d;
  private ChartboostDelegate f;
  com.chartboost.sdk.impl.a g;
  final Map<c, com.chartboost.sdk.impl.a> h = new EnumMap<c, com.chartboost.sdk.impl.a>(c.class);

  public static Chartboost sharedChartboost() {
    if (l == null) l = new Chartboost();
    return l;
  }

  public void onCreate(Activity context, String appId, String appSignature, ChartboostDelegate delegate) {
    this.f = delegate;
    this.d = new a(this, context);
    this.g = null;
    this.h.clear();
  }

  public void onStart(Activity context) {
    this.d.a(context);
    // an impression that onStop removed is re-attached without animation
    if ((this.g != null) && (this.g.c_2 == b.CBImpressionStateWaitingForDisplay)) {
      this.g.i = true;
      this.d.a(new a.a_2(this.g));
    }
  }

  public void onStop(Activity context) {
    if ((this.g != null) && (this.g.c_2 == b.CBImpressionStateDisplayedByDefaultController))
      this.d.a(this.g);
  }

  // Back closes the loading view, else the shown impression; false when neither is shown.
  public boolean onBackPressed() {
    if (this.d.a())
      this.d.a(false);
    else if ((this.g != null) && (this.g.c_2 == b.CBImpressionStateDisplayedByDefaultController))
      this.d.a(this.g, false);
    else
      return false;
    return true;
  }

  public void showInterstitial() {
    a(c.CBImpressionTypeInterstitial, "Default");
  }

  public void cacheInterstitial() {
    a(c.CBImpressionTypeInterstitial, "Default", false);
  }

  public void showMoreApps() {
    a(c.CBImpressionTypeMoreApps, null);
  }

  public void cacheMoreApps() {
    a(c.CBImpressionTypeMoreApps, null, false);
  }

  // A cached impression shows at once; else one loads, the more-apps page behind the loading view.
  private void a(c type, String location) {
    com.chartboost.sdk.impl.a impression = this.h.remove(type);
    if (impression != null) {
      c(impression);
      return;
    }
    if (type == c.CBImpressionTypeMoreApps)
      this.d.a(new a.a_2(true, null));
    a(type, location, true);
  }

  // The answer comes on the main looper; the ad's view protocol then loads its assets.
  private void a(final c type, final String location, final boolean show) {
    this.a_3.post(new Runnable()
    {
      @Override
      public void run() {
        Map<String, String> ad = new HashMap<String, String>();
        ad.put("url", Chartboost.class.getResource("ad.png").toString());
        ad.put("checksum", "ad.png");
        final com.chartboost.sdk.impl.a impression = new com.chartboost.sdk.impl.a(
            new JSONObject(Collections.singletonMap("assets", Collections.singletonMap("ad", ad))), type, location);
        impression.f = new e(impression);
        impression.f.a_3 = new com.chartboost.sdk.b.a()
        {
          @Override
          public void a() {
            Chartboost.this.d.a(impression, false);
          }
        };
        impression.f.b_3 = new com.chartboost.sdk.b.c()
        {
          @Override
          public void a(String event, JSONObject data) {
            Chartboost.this.d.a(impression, true);
          }
        };
        impression.f.c = new com.chartboost.sdk.b.a()
        {
          @Override
          public void a() {
            if (show) Chartboost.this.c(impression);
            else Chartboost.this.h.put(type, impression);
          }
        };
        // a failed impression is dropped, and the loading view closes
        impression.f.d_2 = new com.chartboost.sdk.b.a()
        {
          @Override
          public void a() {
            Chartboost.this.d.a(true);
          }
        };
        impression.f.a(impression.a_3);
      }
    });
  }

  private void c(com.chartboost.sdk.impl.a impression) {
    this.d.a(new a.a_2(impression));
    this.d.a(true);
  }

  public ChartboostDelegate getDelegate() {
    return this.f;
  }

  // impressions show in the calling activity, never in a CBImpressionActivity
  public boolean getImpressionsUseActivities() {
    return false;
  }

  // so no CBImpressionActivity is left to release
  protected void c() {
  }

  // the activity the view controller shows in
  public Activity b() {
    return this.d.b_3;
  }

  public void a(com.chartboost.sdk.impl.a impression) {
    this.g = impression;
  }

  // forgets an impression whose dismissal is over
  public void b(com.chartboost.sdk.impl.a impression) {
    if (this.g == impression) this.g = null;
  }

  // no orientation is forced here
  public Difference getForcedOrientationDifference() {
    return Difference.ANGLE_0;
  }

  // An orientation difference in quarter turns: an odd one swaps width and height.
  public enum Difference
  {
    ANGLE_0, ANGLE_90;

    public boolean isOdd() {
      return ordinal() % 2 == 1;
    }
  }
}
