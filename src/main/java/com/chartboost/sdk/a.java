/*
 * Attaches impression views to the current activity and removes them again. It tracks three flags:
 * d is set while the view pair built in b() is attached, e is set while an impression view g is
 * shown, and f is set when a dismissal was not automatic. a(a_2) routes each request to one of the
 * two display paths. Dismissal via a(impression, boolean) hands a callback to n.b; that callback
 * posts a b runnable, which calls b(impression, boolean) to detach g and possibly finish a
 * CBImpressionActivity.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.impl.n;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public final class a
{
  private com.chartboost.sdk.impl.r c_2;
  private com.chartboost.sdk.impl.s h;
  private com.chartboost.sdk.impl.s g;
  Chartboost a_3;
  Activity b_3;
  boolean d = false;
  boolean e = false;
  boolean f = false;

  protected a(Chartboost cb, Activity context)
  {
    this.a_3 = cb;
    this.b_3 = context;
  }

  /**
   * This only changes the activity that later views are added to. Views that are already attached
   * stay where they are.
   */
  protected void a(Activity context) {
    this.b_3 = context;
  }

  /**
   * The a flag wins over the impression. If the flag is false and the impression is null, nothing
   * happens.
   */
  protected void a(a_2 displayRequest) {
    if (displayRequest.a)
      b();
    else if (displayRequest.b != null)
      b(displayRequest.b);
  }

  private void b(com.chartboost.sdk.impl.a impression)
  {
    // Only one impression can be shown at a time. While e is set, a new request is dropped with no
    // callback.
    if (this.e) {
      return;
    }
    impression.c_2 = com.chartboost.sdk.impl.a.b.CBImpressionStateWaitingForDisplay;

    if (!impression.f.b()) {
      // the content could not be laid out, so report the failure instead
      if (impression.f.d_2 != null) {
        impression.f.d_2.a();
      }
    }
    else
    {
      // When i is false, this is a full display with animation and delegate calls. When i is true,
      // the view is attached without either, and i is reset so the next display takes the full
      // path again.
      if (!impression.i)
      {
        this.g = new com.chartboost.sdk.impl.s(this.b_3, impression.f.d());

        this.b_3.addContentView(this.g, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        this.g.b().a();

        n.b animationType = n.b.CBAnimationTypePerspectiveRotate;
        // More-apps impressions use zoom and all other types use rotate, unless the impression's
        // "animation" value overrides that.
        if (impression.d == com.chartboost.sdk.impl.a.c.CBImpressionTypeMoreApps) {
          animationType = n.b.CBAnimationTypePerspectiveZoom;
        }

        // a non-zero "animation" value selects the animation by its ordinal
        n.b animationTypeOverride = animationTypeFor(impression.a_3.optInt("animation"), animationType);

        impression.c_2 = com.chartboost.sdk.impl.a.b.CBImpressionStateDisplayedByDefaultController;
        impression.h = this.g;

        n.a(animationTypeOverride, impression);

        // e is set only after the view is attached. Any request arriving from now on is refused
        // until a dismissal clears e.
        this.e = true;

        ChartboostDelegate delegate = this.a_3.getDelegate();
        if (delegate != null) {
          if (impression.d == com.chartboost.sdk.impl.a.c.CBImpressionTypeInterstitial)
            delegate.didShowInterstitial(impression.e);
          else if (impression.d == com.chartboost.sdk.impl.a.c.CBImpressionTypeMoreApps) {
            delegate.didShowMoreApps();
          }
        }
      }
      else
      {
        impression.i = false;

        this.g = new com.chartboost.sdk.impl.s(this.b_3, impression.f.d());

        this.b_3.addContentView(this.g, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        impression.c_2 = com.chartboost.sdk.impl.a.b.CBImpressionStateDisplayedByDefaultController;
        impression.h = this.g;

        this.e = true;
      }
    }
  }

  public void a(com.chartboost.sdk.impl.a impression, boolean autoDismiss)
  {
    // e is cleared before the closing work starts, so a new display request is accepted even
    // before g is removed.
    this.e = false;

    if (!autoDismiss) {
      this.f = true;
    }

    impression.c_2 = com.chartboost.sdk.impl.a.b.CBImpressionStateWaitingForDismissal;

    n.b animationType = n.b.CBAnimationTypePerspectiveRotate;
    if (impression.d == com.chartboost.sdk.impl.a.c.CBImpressionTypeMoreApps) {
      animationType = n.b.CBAnimationTypePerspectiveZoom;
    }

    n.b animationTypeOverride = animationTypeFor(impression.a_3.optInt("animation"), animationType);

    n.b(animationTypeOverride, impression, c(impression));
  }

  /**
   * optInt yields 0 for a missing key, and 0 means use the fallback. With N enum values, ordinals
   * 1 to N-1 pick types[ordinal]; for example, -1 or N also fall back.
   */
  private static n.b animationTypeFor(int ordinal, n.b fallback)
  {
    n.b[] types = n.b.values();
    return (ordinal > 0 && ordinal < types.length) ? types[ordinal] : fallback;
  }

  /**
   * This removes the impression immediately. The b runnable runs inline, so it acts only if the
   * state is WaitingForDismissal. After that, the state becomes WaitingForDisplay if it was still
   * displayed, otherwise Other. Any exception from detaching g is ignored.
   */
  public void a(com.chartboost.sdk.impl.a impression)
  {
    this.e = false;
    new b(impression, true).run();

    if (impression.c_2 == com.chartboost.sdk.impl.a.b.CBImpressionStateDisplayedByDefaultController)
      impression.c_2 = com.chartboost.sdk.impl.a.b.CBImpressionStateWaitingForDisplay;
    else {
      impression.c_2 = com.chartboost.sdk.impl.a.b.CBImpressionStateOther;
    }

    impression.c();

    try
    {
      ((ViewGroup)this.g.getParent()).removeView(this.g);
    }
    catch (Exception e)
    {
    }
  }

  private void b()
  {
    // The r is wrapped in an s and added full-screen; d then marks that the pair is attached.
    this.c_2 = new com.chartboost.sdk.impl.r(this.b_3);
    this.h = new com.chartboost.sdk.impl.s(this.b_3, this.c_2);

    this.h.b().a(true);

    this.b_3.addContentView(this.h, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

    this.h.b().a();

    this.h.b().a((View)this.c_2.getParent());

    this.d = true;
  }

  /**
   * This does nothing unless d is set.
   */
  public void a(boolean autoClose)
  {
    if (a()) {
      try {
        ((ViewGroup)this.h.getParent()).removeView(this.h);
      } catch (Exception e) {
        e.printStackTrace();
      }
      this.c_2 = null;
      this.h = null;
      this.d = false;

      // The hosting activity is finished only if all of these hold: no manual dismissal is
      // pending, autoClose is true, impressions use activities, no impression view is shown, and
      // the activity is a CBImpressionActivity.
      if ((this.f) || (!autoClose) || (!this.a_3.getImpressionsUseActivities()) || (this.e) || (!(this.b_3 instanceof CBImpressionActivity))) {
        return;
      }
      this.a_3.c();
      this.b_3.finish();
    }
  }

  protected boolean a() {
    return this.d;
  }

  /**
   * This does nothing unless g is set. Unlike a(boolean), here autoClose true prevents finishing
   * the activity, and so does the d view still being attached.
   */
  public void b(com.chartboost.sdk.impl.a impression, boolean autoClose) {
    if (this.g != null) {
      try {
        ((ViewGroup)this.g.getParent()).removeView(this.g);
      } catch (Exception e) {
        e.printStackTrace();
      }
      impression.b();

      this.g = null;
      this.f = false;

      if ((!this.a_3.getImpressionsUseActivities()) || (autoClose) || (this.d) || (!(this.b_3 instanceof CBImpressionActivity))) {
        return;
      }
      this.a_3.c();
      this.b_3.finish();
    }
  }

  /**
   * The callback does not remove the view itself. It posts a non-animated b runnable through
   * a_3.a_3, so removal happens later on that target.
   */
  private n.a c(com.chartboost.sdk.impl.a impression) {
    return new n.a()
    {
      @Override
      public void a(com.chartboost.sdk.impl.a imp) {
        a.this.a_3.a_3.post(new b(imp, false));
      }
    };
  }

  /**
   * The two-argument constructor sets the flag; the one-argument form always makes an impression
   * request.
   */
  protected static final class a_2
  {
    protected com.chartboost.sdk.impl.a b;
    protected boolean a;

    protected a_2(boolean moreApps, com.chartboost.sdk.impl.a impression)
    {
      this.a = moreApps;
      this.b = impression;
    }

    public a_2(com.chartboost.sdk.impl.a impression) {
      this.a = false;
      this.b = impression;
    }
  }

  /**
   * The state check guards the work. Because run first moves the state to Other, a second run,
   * whether inline or posted, does nothing.
   */
  class b
    implements Runnable
  {
    private com.chartboost.sdk.impl.a b_3;
    private boolean c;

    public b(com.chartboost.sdk.impl.a impression, boolean animated)
    {
      this.b_3 = impression;
      this.c = animated;
    }

    @Override
    public void run() {
      if (this.b_3.c_2 == com.chartboost.sdk.impl.a.b.CBImpressionStateWaitingForDismissal) {
        this.b_3.c_2 = com.chartboost.sdk.impl.a.b.CBImpressionStateOther;
        a.this.b(this.b_3, this.c);
      }
    }
  }
}
