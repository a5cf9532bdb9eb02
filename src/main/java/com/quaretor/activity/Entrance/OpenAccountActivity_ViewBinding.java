/*
 * Binds the account-opening screen's views into OpenAccountActivity fields and attaches click
 * listeners to the agreement icon and the open-account button. The constructor looks up each view
 * under the source root, keeping the two clickable views in this binding so unbind can later
 * detach their listeners. Unbind nulls the activity fields, then removes both listeners, and works
 * only once per binding.
 */
package com.quaretor.activity.Entrance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretor.R;
import com.quaretor.view.NoScrollListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import openaccount.AgreementClickListener;
import openaccount.OpenAccountClickListener;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  public OpenAccountActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; holds the same view
   * as target.iv_open_sqs.
   */
  public View agreementIconView;

  public View openAccountView;

  @UiThread
  public OpenAccountActivity_ViewBinding(OpenAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", EditText.class);
    target.limit_lv = Utils.findRequiredViewAsType(source, R.id.limit_lv, "field 'limit_lv'", NoScrollListView.class);
    target.tv_open_sqs = Utils.findRequiredViewAsType(source, R.id.tv_open_sqs, "field 'tv_open_sqs'", TextView.class);
    // The required-view lookup fails with an exception naming both the field and the click method
    // if the id is missing; the cast then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_open_sqs, "field 'iv_open_sqs' and method 'agreementChoose'");
    target.iv_open_sqs = Utils.castView(view, R.id.iv_open_sqs, "field 'iv_open_sqs'", ImageView.class);
    agreementIconView = view;
    view.setOnClickListener(new AgreementClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.Open_account, "field 'open_account' and method 'openAccount'");
    target.open_account = Utils.castView(view, R.id.Open_account, "field 'open_account'", Button.class);
    openAccountView = view;
    view.setOnClickListener(new OpenAccountClickListener(this,target));
    target.tv_open_tips = Utils.findRequiredViewAsType(source, R.id.tv_open_tips, "field 'tv_open_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAccountActivity target = this.target;
    // Clearing target first means a repeated unbind stops here rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.idCard = null;
    target.limit_lv = null;
    target.tv_open_sqs = null;
    target.iv_open_sqs = null;
    target.open_account = null;
    target.tv_open_tips = null;

    // Detaching drops the listeners' references to this binding and the activity before the stored
    // view references are cleared.
    agreementIconView.setOnClickListener(null);
    agreementIconView = null;
    openAccountView.setOnClickListener(null);
    openAccountView = null;
  }
}
