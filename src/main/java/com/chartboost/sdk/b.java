/*
 * Abstract base for impression content. It requests the assets named under "assets" and counts
 * requests, successes and finished callbacks. Once e_3 callbacks have arrived, it notifies c if
 * everything loaded, or d_2 otherwise. b() then asks the subclass for a view through a(Context)
 * and sizes it for the current activity. The inner b_2 swallows touches and passes its size to the
 * subclass's a(int, int), swapping width and height when the forced orientation difference is odd.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public abstract class b
{
  protected JSONObject f;
  protected com.chartboost.sdk.impl.a g;
  b_2 k;
  public a a_3;
  public c b_3;
  public a c;
  public a d_2;
  /**
   * e_3 is the callback count at which loading is judged, and it starts at 0 here. j counts assets
   * requested, h_2 counts assets loaded, and i counts callbacks finished.
   */
  protected int e_3;
  private int i;
  private int j;
  private int h_2;

  public b(com.chartboost.sdk.impl.a impression)
  {
    this.a_3 = null;
    this.b_3 = null;
    this.c = null;
    this.d_2 = null;

    this.e_3 = 0;
    this.g = impression;
    this.k = null;
  }

  /**
   * This resets the counters but not e_3. If there is no "assets" object, d_2 is told of the
   * failure at once.
   */
  public void a(JSONObject assets) {
    this.i = (this.j = this.h_2 = 0);
    this.f = assets.optJSONObject("assets");
    if ((this.f == null) && (this.d_2 != null))
      this.d_2.a();
  }

  protected void a(String key, com.chartboost.sdk.Libraries.e.b listener)
  {
    a(key, listener, false);
  }

  protected void a(String key, com.chartboost.sdk.Libraries.e.b listener, boolean cache)
  {
    Bundle loadParams = new Bundle();
    loadParams.putBoolean("paramNoMemoryCache", cache);
    a(this.f, key, listener, loadParams);
  }

  /**
   * A present key raises j and hands its url and checksum to the shared loader. A missing key goes
   * straight to a(null), which counts as finished but not loaded.
   */
  protected void a(JSONObject assets, String key, com.chartboost.sdk.Libraries.e.b listener, Bundle params) {
    JSONObject asset = assets.optJSONObject(key);

    if (asset != null) {
      this.j += 1;
      String url = asset.optString("url");
      String checksum = asset.optString("checksum");
      com.chartboost.sdk.Libraries.e.a().a(url, checksum, listener, null, params);
    } else {
      // a missing asset still counts as processed
      a((com.chartboost.sdk.Libraries.a.a_2)null);
    }
  }

  /**
   * Example: with e_3 = 3 and one key missing, i = 1 and j = 2. If both loads succeed, h_2 = 2 and
   * i = 3, a() is true and c is called. If one resource comes back null, h_2 = 1 ≠ 2, so d_2 is
   * called.
   */
  protected void a(com.chartboost.sdk.Libraries.a.a_2 resource) {
    if (resource != null) this.h_2 += 1;
    this.i += 1;

    if ((this.i == this.e_3) && (!a()) && (this.d_2 != null))
      this.d_2.a();
  }

  /**
   * This has a side effect: every call where h_2 equals j calls c again.
   */
  public boolean a()
  {
    boolean loaded = this.h_2 == this.j;
    if ((loaded) && (this.c != null))
      this.c.a();
    return loaded;
  }

  /**
   * This works only from WaitingForDisplay. It succeeds only if there is an activity and the
   * subclass view lays out without an exception; otherwise k is left null.
   */
  public boolean b()
  {
    boolean success = false;
    if (this.g.c_2 != com.chartboost.sdk.impl.a.b.CBImpressionStateWaitingForDisplay) {
      return success;
    }
    Chartboost.sharedChartboost().a(this.g);

    Activity displaying = Chartboost.sharedChartboost().b();

    if (displaying == null) {
      this.k = null;
    } else {
      this.k = a(displaying);
      if (this.k.a(displaying))
        success = true;
      else {
        this.k = null;
      }
    }
    return success;
  }

  public void c()
  {
    // e() runs first so the old view's b() hook fires before the listeners and assets are dropped.
    // a(JSONObject) is needed again before any reuse.
    e();

    this.c = null;
    this.d_2 = null;
    this.b_3 = null;
    this.a_3 = null;

    this.f = null;
  }

  public b_2 d() {
    return this.k;
  }
  protected abstract b_2 a(Context context);

  public void e() {
    if (this.k != null) {
      this.k.b();
    }
    this.k = null;
  }

  public interface a
  {
    void a();
  }

  public abstract class b_2 extends RelativeLayout
    implements com.chartboost.sdk.impl.s.a
  {
    protected boolean a_3;

    public b_2(Context context)
    {
      super(context);

      this.a_3 = false;

      setFocusableInTouchMode(true);
      requestFocus();

      // swallow all touches so they do not reach the views underneath
      setOnTouchListener(new View.OnTouchListener()
      {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
          return true;
        }
      });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      // Setting a_3 stops relayout on resize. With an odd orientation difference, height is passed
      // as width.
      if (!this.a_3)
        if (Chartboost.sharedChartboost().getForcedOrientationDifference().isOdd())
          b(h, w);
        else
          b(w, h);
    }

    /**
     * Any exception from the subclass layout becomes false.
     */
    private boolean b(int w, int h)
    {
      boolean ok = false;
      try {
        a(w, h);
        ok = true;
      } catch (Exception e) {
      }
      return ok;
    }

    @Override
    public void a() {
      // This lays out against the view's own context, which must be an Activity or the cast fails.
      a((Activity)getContext());
    }

    protected abstract void a(int parentWidth, int parentHeight);

    public void b() {
    }

    /**
     * The size comes from the view itself, then from the content view (or the decor view), then
     * from the display metrics; an exception falls through to the metrics.
     */
    public boolean a(Activity parent) {
      int parentWidth = 0;
      int parentHeight = 0;

      try
      {
        parentWidth = getWidth();
        parentHeight = getHeight();

        if ((parentWidth == 0) || (parentHeight == 0)) {
          View content = parent.getWindow().findViewById(android.R.id.content);
          if (content == null)
            content = parent.getWindow().getDecorView();
          parentWidth = content.getWidth();
          parentHeight = content.getHeight();
        }
      }
      catch (Exception e) {
        parentWidth = 0;
        parentHeight = 0;
      }
      if ((parentWidth == 0) || (parentHeight == 0)) {
        DisplayMetrics metrics = new DisplayMetrics();
        parent.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        parentWidth = metrics.widthPixels;
        parentHeight = metrics.heightPixels;
      }

      // This swap and the swapped call below cancel out for an even difference. For example,
      // 1080×1920 goes to a(1080, 1920) when even and a(1920, 1080) when odd, matching
      // onSizeChanged.
      if (!Chartboost.sharedChartboost().getForcedOrientationDifference().isOdd()) {
        int td = parentWidth;
        parentWidth = parentHeight;
        parentHeight = td;
      }

      return b(parentHeight, parentWidth);
    }
  }

  public interface c
  {
    void a(String event, JSONObject data);
  }
}
