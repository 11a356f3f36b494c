package com.chartboost.sdk;

import android.app.Activity;

/**
 * Chartboost ad service stand-in: the activity impressions may be shown in. Impressions are shown
 * in the calling activity here, so it is never started.
 */
public class CBImpressionActivity extends Activity
{
}
