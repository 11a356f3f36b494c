package com.chartboost.sdk.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Chartboost ad service stand-in: the container added over the activity's content, with a dimmed
 * backdrop behind the content. A content that is an s.a hears each change of size.
 */
public final class s extends FrameLayout
{
  private final b_2 a_3;
  private final View c;

  public s(Context context, View content)
  {
    super(context);
    this.a_3 = new b_2(context);
    this.c = content;
    addView(this.a_3, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
    addView(content, new LayoutParams(MATCH_PARENT, MATCH_PARENT));
  }

  public b_2 b() {
    return this.a_3;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (this.c instanceof a)
      ((a)this.c).a();
  }

  /**
   * The backdrop: a() dims it; after a(true), a(View) fades that view in.
   */
  public static final class b_2 extends View
  {
    private boolean a_3;

    b_2(Context context)
    {
      super(context);
      setBackgroundColor(Color.BLACK);
      setAlpha(0f);
    }

    public void a(boolean fade) {
      this.a_3 = fade;
    }

    public void a() {
      setAlpha(0.6f);
    }

    public void a(View view) {
      if (!this.a_3) return;
      view.setAlpha(0f);
      view.animate().alpha(1f).setDuration(300).start();
    }
  }

  public interface a
  {
    void a();
  }
}
