/*
 * Binds JiaxiquanActivity's container and qiehuan button and registers click listeners on the
 * qiehuan, guize and shiyong views, each listener given both this binding and the activity. The
 * three clicked views are kept here so unbind can detach their listeners after nulling the
 * activity's two fields.
 */
package com.quaretor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import jiaxiquan.GuizeClickListener;
import jiaxiquan.QiehuanClickListener;
import jiaxiquan.ShiyongClickListener;

public class JiaxiquanActivity_ViewBinding implements Unbinder {
  public JiaxiquanActivity target;

  public View qiehuanView;

  public View guizeView;

  public View shiyongView;

  @UiThread
  public JiaxiquanActivity_ViewBinding(JiaxiquanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaxiquanActivity_ViewBinding(final JiaxiquanActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.qiehuan, "field 'qiehuan' and method 'Clickgqiehuan'");
    target.qiehuan = Utils.castView(view, R.id.qiehuan, "field 'qiehuan'", Button.class);
    qiehuanView = view;
    view.setOnClickListener(new QiehuanClickListener(this,target));
    // guize and shiyong have no activity field, only a click method, so they are looked up without
    // a cast and are stored in this class solely for listener removal.
    view = Utils.findRequiredView(source, R.id.guize, "method 'Clickguize'");
    guizeView = view;
    view.setOnClickListener(new GuizeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.shiyong, "method 'Clickgshiyong'");
    shiyongView = view;
    view.setOnClickListener(new ShiyongClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaxiquanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.qiehuan = null;

    // Clears the listeners so the views no longer reference this binding or the activity; a second
    // unbind throws before reaching here.
    qiehuanView.setOnClickListener(null);
    qiehuanView = null;
    guizeView.setOnClickListener(null);
    guizeView = null;
    shiyongView.setOnClickListener(null);
    shiyongView = null;
  }
}
