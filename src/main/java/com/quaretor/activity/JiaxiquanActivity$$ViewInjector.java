/*
 * Binds JiaxiquanActivity's container and qiehuan fields to their layout views. It wires the
 * qiehuan, guize and shiyong views to the target's click methods through
 * DebouncingOnClickListener, and reset clears the two bound fields.
 */
package com.quaretor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaretor.R;

public class JiaxiquanActivity$$ViewInjector<T extends JiaxiquanActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // all three ids must exist.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.qiehuan, "field 'qiehuan' and method 'Clickgqiehuan'");
    target.qiehuan = finder.castView(view, R.id.qiehuan, "field 'qiehuan'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.Clickgqiehuan();
      }
    });
    view = finder.findRequiredView(source, R.id.guize, "method 'Clickguize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.Clickguize();
      }
    });
    view = finder.findRequiredView(source, R.id.shiyong, "method 'Clickgshiyong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.Clickgshiyong();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.container = null;
    target.qiehuan = null;
  }
}
