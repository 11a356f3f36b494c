/*
 * Holds a display request, either the a flag or an impression b; the one-argument constructor
 * always leaves a false.
 */
package com.chartboost.sdk;

public final class d
{
  protected boolean a;
  protected com.chartboost.sdk.impl.a b;

  protected d(boolean moreApps, com.chartboost.sdk.impl.a impression)
  {
    this.a = moreApps;
    this.b = impression;
  }

  public d(com.chartboost.sdk.impl.a impression) {
    this.a = false;
    this.b = impression;
  }
}
