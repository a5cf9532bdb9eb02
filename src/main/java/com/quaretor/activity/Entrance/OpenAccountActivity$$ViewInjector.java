/*
 * Binds seven views of OpenAccountActivity from the layout into its fields and routes clicks on
 * the agreement checkbox and the open-account button to agreementChoose and openAccount. It does
 * the clicks through debouncing listeners, and reset clears every bound field again.
 */
package com.quaretor.activity.Entrance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaretor.R;
import com.quaretor.view.NoScrollListView;

public class OpenAccountActivity$$ViewInjector<T extends OpenAccountActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the given description if the id is absent from source, and
   * castView then checks the view against the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.idCard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.idCard, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.limit_lv, "field 'limit_lv'");
    target.limit_lv = finder.castView(view, R.id.limit_lv, "field 'limit_lv'");
    view = finder.findRequiredView(source, R.id.tv_open_sqs, "field 'tv_open_sqs'");
    target.tv_open_sqs = finder.castView(view, R.id.tv_open_sqs, "field 'tv_open_sqs'");
    // The description names both the field and the click method, so a missing view reports every
    // member that depends on it.
    view = finder.findRequiredView(source, R.id.iv_open_sqs, "field 'iv_open_sqs' and method 'agreementChoose'");
    target.iv_open_sqs = finder.castView(view, R.id.iv_open_sqs, "field 'iv_open_sqs'");
    // The listener goes on the looked-up view and ignores the clicked view p0, calling the target
    // method directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.agreementChoose();
      }
    });
    view = finder.findRequiredView(source, R.id.Open_account, "field 'open_account' and method 'openAccount'");
    target.open_account = finder.castView(view, R.id.Open_account, "field 'open_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_tips, "field 'tv_open_tips'");
    target.tv_open_tips = finder.castView(view, R.id.tv_open_tips, "field 'tv_open_tips'");
  }

  /**
   * Nulls the same seven fields inject assigned, so the activity drops its view references.
   */
  @Override public void reset(T target) {
    target.userName = null;
    target.idCard = null;
    target.limit_lv = null;
    target.tv_open_sqs = null;
    target.iv_open_sqs = null;
    target.open_account = null;
    target.tv_open_tips = null;
  }
}
