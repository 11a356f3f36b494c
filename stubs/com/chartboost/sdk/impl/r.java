package com.chartboost.sdk.impl;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Chartboost ad service stand-in: the loading view, a spinner.
 */
public final class r extends ProgressBar
{
  public r(Context context)
  {
    super(context);
  }
}
