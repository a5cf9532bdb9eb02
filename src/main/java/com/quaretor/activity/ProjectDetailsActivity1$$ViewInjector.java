/*
 * Binds the required view with id test from the source to the target's test field, throwing if
 * that view is missing; reset sets the field back to null.
 */
package com.quaretor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaretor.R;

public class ProjectDetailsActivity1$$ViewInjector<T extends ProjectDetailsActivity1>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.test, "field 'test'");
        target.test = finder.castView(view, R.id.test, "field 'test'");
    }

    @Override
    public void reset(T target) {
        // Clearing the field means the target no longer holds the view.
        target.test = null;
    }
}
