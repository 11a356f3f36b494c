package com.chartboost.sdk.Libraries;

import android.graphics.Bitmap;

/**
 * Chartboost ad service stand-in: a_2 is a loaded image.
 */
public final class a
{
  public static final class a_2
  {
    public final Bitmap a;

    public a_2(Bitmap bitmap)
    {
      this.a = bitmap;
    }
  }
}
