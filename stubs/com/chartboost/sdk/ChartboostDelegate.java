package com.chartboost.sdk;

/**
 * Chartboost ad service stand-in: hears what the SDK shows.
 */
public interface ChartboostDelegate
{
  void didShowInterstitial(String location);

  void didShowMoreApps();
}
