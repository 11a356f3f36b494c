package com.chartboost.sdk.impl;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Chartboost ad service stand-in: the animations an impression's container comes in and goes out
 * with.
 */
public final class n
{
  public static void a(b type, com.chartboost.sdk.impl.a impression) {
    a(type, impression.h, 0f, 1f).start();
  }

  public static void b(b type, final com.chartboost.sdk.impl.a impression, final a listener) {
    a(type, impression.h, 1f, 0f).withEndAction(new Runnable()
    {
      @Override
      public void run() {
        listener.a(impression);
      }
    }).start();
  }

  // Sets the view at from and returns its animation to to: 0 is hidden, 1 fully shown.
  private static ViewPropertyAnimator a(b type, View view, float from, float to) {
    ViewPropertyAnimator animation;
    if (type == b.CBAnimationTypePerspectiveRotate) {
      view.setRotationY(90 * (1 - from));
      animation = view.animate().rotationY(90 * (1 - to));
    } else if (type == b.CBAnimationTypePerspectiveZoom) {
      view.setScaleX(from);
      view.setScaleY(from);
      animation = view.animate().scaleX(to).scaleY(to);
    } else {
      view.setAlpha(from);
      animation = view.animate().alpha(to);
    }
    return animation.setDuration(500);
  }

  public enum b
  {
    CBAnimationTypeFade, CBAnimationTypePerspectiveRotate, CBAnimationTypePerspectiveZoom
  }

  public interface a
  {
    void a(com.chartboost.sdk.impl.a impression);
  }
}
