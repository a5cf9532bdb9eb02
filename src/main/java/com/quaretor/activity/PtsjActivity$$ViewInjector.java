/*
 * Binds five required text views, tv1 to tv5, from the source into the matching fields of a
 * PtsjActivity target. Each findRequiredView throws when its id is absent, so the layout must
 * contain all five. reset sets every field back to null.
 */
package com.quaretor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaretor.R;

public class PtsjActivity$$ViewInjector<T extends PtsjActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The "field 'tv1'" text names the target field and appears in the exception when the view
        // is missing.
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    }

    @Override
    public void reset(T target) {
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
    }
}
