/*
 * Fills PtsjActivity's five TextView fields tv1 to tv5 from the views with matching ids under the
 * source root, which defaults to the window's decor view, and unbind nulls all five.
 */
package com.quaretor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PtsjActivity_ViewBinding implements Unbinder {
  public PtsjActivity target;

  @UiThread
  public PtsjActivity_ViewBinding(PtsjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtsjActivity_ViewBinding(PtsjActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of tv1 to tv5 stops construction with an
    // exception.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtsjActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the already-cleared check.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
  }
}
