/*
 * Wires the activity's test TextView from the layout and clears it again on unbind; the
 * one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.quaretor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ConfirmInvestActivity_ViewBinding implements Unbinder {
  public ConfirmInvestActivity target;

  @UiThread
  public ConfirmInvestActivity_ViewBinding(ConfirmInvestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmInvestActivity_ViewBinding(ConfirmInvestActivity target, View source) {
    this.target = target;

    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmInvestActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;
  }
}
