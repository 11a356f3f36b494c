/*
 * Single-method interface whose a() takes no arguments and returns nothing.
 */
package com.chartboost.sdk;

public interface g
{
  void a();
}
