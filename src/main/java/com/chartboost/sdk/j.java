/*
 * Single-method interface that receives an event name string and its JSONObject data.
 */
package com.chartboost.sdk;

import org.json.JSONObject;

public interface j
{
  void a(String event, JSONObject data);
}
