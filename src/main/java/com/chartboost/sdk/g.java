package com.chartboost.sdk;

/**
 * A single callback that takes no arguments and returns nothing.
 */
public abstract interface g
{
  public abstract void a();
}
