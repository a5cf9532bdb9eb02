package com.quaretor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaretor.R;

/**
 * Binds R.id.test to target.test for ButterKnife 6 (the API the app injects with), as
 * ConfirmInvestActivity_ViewBinding does for 8.x.
 */
public class ConfirmInvestActivity$$ViewInjector<T extends ConfirmInvestActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.test, "field 'test'");
        target.test = finder.castView(view, R.id.test, "field 'test'");
    }

    @Override
    public void reset(T target) {
        target.test = null;
    }
}
