package com.chartboost.sdk;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Chartboost ad service stand-in: the view protocol of the placeholder ad, the one subclass of b.
 * It loads the ad's one image asset, "ad", and shows it with a close button that calls a_3; a tap
 * on the image calls b_3.
 */
public final class e extends b
{
  private com.chartboost.sdk.Libraries.a.a_2 l;

  public e(com.chartboost.sdk.impl.a impression)
  {
    super(impression);
  }

  @Override
  public void a(JSONObject response) {
    super.a(response);
    // with no assets, b has reported the failure
    if (this.f == null) return;
    this.e_3 = 1;
    a("ad", new com.chartboost.sdk.Libraries.e.b()
    {
      @Override
      public void a(com.chartboost.sdk.Libraries.a.a_2 image) {
        e.this.l = image;
        e.this.a(image);
      }
    });
  }

  @Override
  protected b_2 a(Context context) {
    return new a_2(context);
  }

  final class a_2 extends b_2 implements View.OnClickListener
  {
    // the image and the close button
    private final ImageView m;
    private final Button n;

    a_2(Context context)
    {
      super(context);
      this.m = new ImageView(context);
      if (e.this.l != null) this.m.setImageBitmap(e.this.l.a);
      this.m.setOnClickListener(this);
      addView(this.m);
      this.n = new Button(context);
      this.n.setText("Close");
      this.n.setOnClickListener(this);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
      params.addRule(ALIGN_PARENT_TOP);
      params.addRule(ALIGN_PARENT_RIGHT);
      addView(this.n, params);
    }

    @Override
    public void onClick(View v) {
      if (v == this.m) e.this.b_3.a("click", null);
      else e.this.a_3.a();
    }

    // the image is a centred square, four fifths of the shorter side
    @Override
    protected void a(int w, int h) {
      int side = Math.min(w, h) * 4 / 5;
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(side, side);
      params.addRule(CENTER_IN_PARENT);
      this.m.setLayoutParams(params);
    }
  }
}
