package com.chartboost.sdk.Libraries;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Chartboost ad service stand-in: the image loader. It reads the image at a URL and keeps it in
 * memory by checksum, unless the params ask for no memory cache.
 */
public final class e
{
  private static e c;
  private final Map<String, a.a_2> d = new HashMap<String, a.a_2>();

  public static e a() {
    if (c == null) c = new e();
    return c;
  }

  // The listener gets the image, or null when it can't be loaded. No view is given here.
  public void a(String url, String checksum, b listener, View view, Bundle params) {
    boolean noCache = (params != null) && params.getBoolean("paramNoMemoryCache");
    a.a_2 image = noCache ? null : this.d.get(checksum);
    if (image == null) {
      try (InputStream in = new URL(url).openStream()) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap != null) image = new a.a_2(bitmap);
      } catch (IOException ex) {
      }
      if ((image != null) && (!noCache)) this.d.put(checksum, image);
    }
    listener.a(image);
  }

  public interface b
  {
    void a(a.a_2 image);
  }
}
