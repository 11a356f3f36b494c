package com.chartboost.sdk.impl;

import org.json.JSONObject;

import com.chartboost.sdk.Chartboost;

/**
 * Chartboost ad service stand-in: one impression. a_3 is the ad response, c_2 the state, d the
 * type, e the location, f the view protocol, h the container it is shown in; i asks for a re-attach
 * without animation.
 */
public final class a
{
  public JSONObject a_3;
  public b c_2;
  public c d;
  public String e;
  public com.chartboost.sdk.b f;
  public s h;
  public boolean i;

  public a(JSONObject response, c type, String location)
  {
    this.a_3 = response;
    this.d = type;
    this.e = location;
  }

  // The dismissal is over: the SDK forgets it and frees its view protocol.
  public void b() {
    Chartboost.sharedChartboost().b(this);
    this.f.c();
  }

  // Removed at once: the view goes, the image and callbacks stay, so it can be shown again.
  public void c() {
    this.f.e();
  }

  public enum b
  {
    CBImpressionStateWaitingForDisplay, CBImpressionStateDisplayedByDefaultController,
    CBImpressionStateWaitingForDismissal, CBImpressionStateOther
  }

  public enum c
  {
    CBImpressionTypeInterstitial, CBImpressionTypeMoreApps
  }
}
