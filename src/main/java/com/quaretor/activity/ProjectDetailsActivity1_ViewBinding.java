/*
 * Connects ProjectDetailsActivity1's test field to the TextView with id test inside the given root
 * and nulls it in unbind, which throws if called a second time.
 */
package com.quaretor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ProjectDetailsActivity1_ViewBinding implements Unbinder {
  public ProjectDetailsActivity1 target;

  @UiThread
  public ProjectDetailsActivity1_ViewBinding(ProjectDetailsActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity1_ViewBinding(ProjectDetailsActivity1 target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks R.id.test or that view is not a TextView.
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;
  }
}
