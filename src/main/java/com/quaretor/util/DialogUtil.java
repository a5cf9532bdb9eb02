/*
 * Builds and shows the app's prompts, loading spinner and toasts through static helpers that each
 * take the calling Activity. One loading dialog is kept in the shared static mProgressDialog.
 * showLoading dismisses any previous one before showing a new one, and dismisLoading dismisses and
 * clears it, so calls should be paired. The other helpers each create their own dialog and show
 * it, then wire button listeners that dismiss it. Many of those listeners launch another activity,
 * several with startActivityForResult so the caller's onActivityResult receives the given request
 * code. The confirm paths of accountOpening, paymentOpening and openAccount first read
 * UserInfoService.getKhfs; when it equals "2" they show a long centered toast instead of
 * navigating.
 */
package com.quaretor.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaretor.R;
import com.quaretor.activity.BannerWebActivity;
import com.quaretor.activity.ESignatureActivity;
import com.quaretor.activity.Entrance.OpenAccountActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.PermissionsActivity;
import com.quaretor.activity.WebActivity;
import com.quaretor.appupdate.UpdataInfo;
import com.quaretor.service.UserInfoService;
import com.quaretor.view.MyDialog0;
import com.quaretor.view.MyDialog0918;
import com.quaretor.view.MyDialog1;
import com.quaretor.view.MyDialog2;

/**
 * 弹窗工具类
 */
public class DialogUtil {

    /**
     * Holds the loading dialog shown by showLoading. It is null before the first call and after
     * dismisLoading, and it is shared by every caller because it is static.
     */
    public static Dialog mProgressDialog;

    /**
     * 自定义Loading
     *
     * @param context
     */
    public static void showLoading(Activity context, String msg) {

        // Replacing the reference without dismissing would leave the earlier dialog on screen with
        // nothing left to close it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // The new dialog is stored before it is shown, so a later dismisLoading reaches this one
        // and not the one dismissed above.
        mProgressDialog = buildLoadingDialog(context, msg);
        mProgressDialog.show();
    }

    /**
     * 构建Loading
     *
     * @param context
     * @return Dialog Loading
     */
    public static Dialog buildLoadingDialog(Activity context, String msg) {

        // The layout is inflated with a null parent, and its dialog_view LinearLayout, not the
        // inflated root, becomes the dialog's content. The message TextView is looked up inside
        // that LinearLayout.
        LayoutInflater inflater = LayoutInflater.from(context);
        //inflate出dialog_loading这个布局
        View dialogFind = inflater.inflate(R.layout.dialog_loading, null);
        //获取布局下的id dialog_view
        LinearLayout layout = (LinearLayout) dialogFind.findViewById(R.id.dialog_view);
        //获取布局下的id tv_loading_dialog
        final TextView loadingTextView = (TextView) layout.findViewById(R.id.tv_loading_dialog);
        loadingTextView.setText(msg);
        //1.0创建一个无背景样式的dialog
        Dialog loadingDialog = new Dialog(context, R.style.NoBackgroundDialog);
        //2.0允许用户取消
        loadingDialog.setCancelable(true); // 更改为false的时候，用户不能取消
        //3.0设置contentView,第一个参数为布局,第二个参数设置宽高
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        //返回构造好的Dialog
        return loadingDialog;
    }

    /**
     * 取消ProgressDialog
     *
     */
    public static void dismisLoading() {
        // The reference is cleared whenever one is held, including a dialog the user already
        // cancelled.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the field makes the next showLoading skip its dismiss step.
            mProgressDialog = null;
        }
    }

    /**
     *  弹窗提示
     *
     * @param activity
     */
    public static void Tips(final Activity activity, int resultCode) {
        // The single-button dialog has cancel disabled. Its confirm handler clears stored user
        // data through UserInfoService.clearSpData, reports resultCode to the activity that
        // started this one, finishes it, then closes the dialog.
        String m = activity.getString(R.string.gesture_overdose_tips_message);
        final MyDialog1 mDialog = new MyDialog1(activity, m, "确定");
        mDialog.show();
        // setCancelable is applied after show and still blocks back presses from then on.
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog1.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                UserInfoService.clearSpData(activity);     //清除Sp中数据
                // setResult has to run before finish for resultCode to reach the caller's
                // onActivityResult.
                activity.setResult(resultCode);
                activity.finish();
                mDialog.dismiss();
            }
        });
    }

    /**
     * 无网络时的弹窗
     *
     * @param activity
     * @param vist     是否为返回箭头的不同点击
     */
    public static void noNetwork(final Activity activity, final boolean vist) {
        // Confirm opens the system Settings screen and leaves the current activity running. Cancel
        // closes the dialog and, when vist is true, also finishes the activity.
        String msg = activity.getString(R.string.nonetwork);
        final MyDialog2 mDialog = new MyDialog2(activity, msg, activity.getString(R.string.cancel), activity.getString(R.string.go_settings));
        mDialog.setTitle(activity.getString(R.string.tips));
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog2.ClickListener() {
            @Override
            public void doConfirm() {
                // ACTION_SETTINGS opens the top-level settings list, not a specific network page.
                Intent settingIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                activity.startActivity(settingIntent);
                mDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
                if (vist) activity.finish();
            }
        });
    }

    /**
     *  开户提示弹窗
     *
     * @param activity
     * @param requestCode
     */
    public static void accountOpening(final Activity activity, final int requestCode) {
        // Confirm launches WebActivity with from=4 for a result under requestCode, unless getKhfs
        // returns "2", in which case a toast is shown and nothing is launched. Cancel just
        // dismisses.
        String msg = activity.getString(R.string.account_opening);
        final MyDialog2 mDialog = new MyDialog2(activity, msg, activity.getString(R.string.cancel), activity.getString(R.string.open_now));
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog2.ClickListener() {
            @Override
            public void doConfirm() {
                // equalsIgnoreCase is called on the stored value, so getKhfs must return a
                // non-null string here or the click throws.
                if (UserInfoService.getKhfs(activity).equalsIgnoreCase("2")) {
                    toastLong(activity, "企业用户请前往官网开户");
                    mDialog.dismiss();
                } else {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("title", activity.getString(R.string.open_escrow_account));
                    intent.putExtra("from", 4);
                    activity.startActivityForResult(intent, requestCode);
                    mDialog.dismiss();
                }

            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });
    }

    /***
     * 支付开通弹窗
     */
    public static void paymentOpening(final Activity activity, String msg, final int requestCode) {
        // Follows the accountOpening flow, but it uses the image dialog MyDialog0918 with
        // R.mipmap.open_account, takes the message from the caller and launches
        // OpenAccountActivity instead of WebActivity.
        final MyDialog0918 dialog = new MyDialog0918(activity, msg, "立即开通", R.mipmap.open_account);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setClicklistener(new MyDialog0918.ClickListener() {
            @Override
            public void doConfirm() {
                if (UserInfoService.getKhfs(activity).equalsIgnoreCase("2")) {
                    toastLong(activity, "企业用户请前往官网开户");
                    dialog.dismiss();
                } else {
                    Intent intent = new Intent(activity, OpenAccountActivity.class);
                    intent.putExtra("title", activity.getString(R.string.open_escrow_account));
                    intent.putExtra("from", 4);
                    activity.startActivityForResult(intent, requestCode);
                    dialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     *开户AlertDialog
     *
     * @param activity
     * @param msg
     * @param requestCode
     */
    public static void openAccount(final Activity activity, String msg, final int requestCode) {
        // Same getKhfs check and OpenAccountActivity launch as paymentOpening, here in an
        // AlertDialog with a custom layout that back presses and the close icon can cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_custom);
        final AlertDialog callDialog = builder.create();
        // show runs first so that AlertDialog installs its default content before setContentView
        // replaces it; content set before show would be overwritten.
        callDialog.show();
        View view = View.inflate(activity, R.layout.openning_account_dialog, null);
        callDialog.getWindow().setContentView(view);
        callDialog.setCancelable(true);
        ImageView dismiss_pic = (ImageView) view.findViewById(R.id.dismiss_pic);
        dismiss_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() acts like a back press, in contrast to the confirm path, which calls
                // dismiss().
                callDialog.cancel();
            }
        });
        TextView tv_more_dialog_des = (TextView) view.findViewById(R.id.tv_more_dialog_des);
        // msg is spliced into a fixed sentence. For example, msg "投资" gives "开通银行资金账户,才能投资哦".
        tv_more_dialog_des.setText("开通银行资金账户," + "才能" + msg + "哦");
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.bank_manager);
        Button btn_mroe_dialog_confirm = (Button) view.findViewById(R.id.btn_mroe_dialog_confirm);
        btn_mroe_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoService.getKhfs(activity).equalsIgnoreCase("2")) {
                    toastLong(activity, "企业用户请前往官网开户");
                    callDialog.dismiss();
                } else {
                    Intent intent = new Intent(activity, OpenAccountActivity.class);
                    intent.putExtra("title", activity.getString(R.string.open_escrow_account));
                    intent.putExtra("from", 4);
                    activity.startActivityForResult(intent, requestCode);
                    callDialog.dismiss();
                }
            }
        });
    }


    /**
     * 合规弹窗
     *
     * @param activity
     */
    public static void complianceDialog(final Activity activity, String content1, String content2, String btnText, int gravity) {
        // Back presses close this dialog but outside touches do not, and tapping the
        // acknowledgement text dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_custom);
        final AlertDialog complianceDialog = builder.create();
        // As in openAccount, the dialog is shown before its window content is replaced with the
        // inflated layout.
        complianceDialog.show();
        View view = View.inflate(activity, R.layout.compliance_dialog, null);
        complianceDialog.getWindow().setContentView(view);
        complianceDialog.setCancelable(true);
        complianceDialog.setCanceledOnTouchOutside(false);

        TextView compliance_tv1 = (TextView) view.findViewById(R.id.compliance_tv1);
        TextView compliance_tv2 = (TextView) view.findViewById(R.id.compliance_tv2);
        TextView compliance_know = (TextView) view.findViewById(R.id.compliance_know);

        // gravity goes straight to setGravity, so it must be a Gravity constant such as
        // Gravity.CENTER.
        compliance_tv1.setGravity(gravity);
        compliance_tv1.setText(Html.fromHtml(content1));
        // content2 must not be null. Pass "" to hide the second paragraph, in which case gravity is
        // applied only to the first. All three texts are parsed as HTML.
        if (content2.equals("")) {
            compliance_tv2.setVisibility(View.GONE);
        } else {
            compliance_tv2.setText(Html.fromHtml(content2));
            compliance_tv2.setGravity(gravity);
        }
        compliance_know.setText(Html.fromHtml(btnText));
        compliance_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                complianceDialog.dismiss();
            }
        });
    }

    /**
     *  悬浮提示弹窗
     *
     * @param activity
     * @param id
     * @param picture
     * @param background
     */
    public static void floatingDialog(final Activity activity, final int id, int picture, int background) {
        // id chooses both the visible button and the page it opens. When id is 0, floating_more2
        // is shown; any other value shows floating_more1, whose handler covers ids 1 to 3. Each
        // case opens BannerWebActivity with a title, a url and isShared=false, then dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_custom);
        final AlertDialog floatingDialog = builder.create();
        floatingDialog.show();
        View view = View.inflate(activity, R.layout.floating_dialog, null);
        floatingDialog.getWindow().setContentView(view);
        // Back presses do nothing, so the close icon and the handled button cases are the ways to
        // close it.
        floatingDialog.setCancelable(false);
        ImageView floating_iv = (ImageView) view.findViewById(R.id.floating_iv);
        Button floating_more1 = (Button) view.findViewById(R.id.floating_more1);
        Button floating_more2 = (Button) view.findViewById(R.id.floating_more2);
        ImageView floating_close = (ImageView) view.findViewById(R.id.floating_close);
        // picture and background are resource ids applied directly to the views.
        floating_iv.setImageResource(picture);
        // For an id outside 0 to 3, floating_more1 is visible but no case in its switch matches,
        // so tapping it leaves the dialog open until the close icon is tapped.
        if (id == 0) {
            floating_more1.setVisibility(View.GONE);
            floating_more2.setVisibility(View.VISIBLE);
            floating_more2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(activity, BannerWebActivity.class);
                    // This listener is attached only when id is 0, so case 0 is the one value that
                    // can reach it.
                    switch (id) {
                        case 0:
                            intent.putExtra("title", "安全保障");
                            intent.putExtra("url", "https://m.app.example/#/newSafety?hidden=1");
                            intent.putExtra("isShared", false);
                            activity.startActivity(intent);
                            floatingDialog.dismiss();
                            break;
                    }
                }
            });
        } else {
            floating_more1.setVisibility(View.VISIBLE);
            floating_more2.setVisibility(View.GONE);
            floating_more1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(activity, BannerWebActivity.class);
                    switch (id) {
                        case 1:
                            intent.putExtra("title", "等保三级");
                            intent.putExtra("url", "https://m.app.example/#/shouquanshu?hidden=1");
                            intent.putExtra("isShared", false);
                            activity.startActivity(intent);
                            floatingDialog.dismiss();
                            break;
                        case 2:
                            intent.putExtra("title", "政策合规");
                            intent.putExtra("url", "https://m.app.example/#/swiper?hidden=1");
                            intent.putExtra("isShared", false);
                            activity.startActivity(intent);
                            floatingDialog.dismiss();
                            break;
                        case 3:
                            intent.putExtra("title", "风控措施");
                            intent.putExtra("url", "https://www.app.example/m/about/proCompliance.html");
                            intent.putExtra("isShared", false);
                            activity.startActivity(intent);
                            floatingDialog.dismiss();
                            break;
                    }
                }
            });
        }
        // Both buttons get the background, so the visible one matches whichever branch ran.
        floating_more1.setBackgroundResource(background);
        floating_more2.setBackgroundResource(background);
        floating_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingDialog.dismiss();
            }
        });
    }

    /**
     *  自定义长Toast
     *
     * @param mContext
     * @param message
     */
    public static void toastLong(Context mContext, String message) {
        // A null message shows nothing. Otherwise a LENGTH_LONG toast is placed at the screen
        // center with zero x and y offsets.
        if (message != null) {
            Toast toast = Toast.makeText(mContext, message,
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     *弹窗提示utils
     *
     * @param activity
     * @param msg
     * @return
     */
    public static MyDialog0 showThridDialog(final Activity activity, String msg, String cancle, String confirm) {
        // The title comes from R.string.tips, and cancel is disabled. Both buttons just dismiss.
        // The dialog is returned so the caller keeps a reference to it, for example to attach its
        // own listener through setClicklistener.
        final MyDialog0 mDialog = new MyDialog0(activity, msg, cancle, confirm);
        mDialog.setTitle(activity.getString(R.string.tips));
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog0.ClickListener() {
            @Override
            public void doConfirm() {
                mDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });

        return mDialog;
    }

    /**
     * 账户余额启用e签宝
     *
     * @param activity
     * @param msg1
     * @param msg2
     * @param requestCode
     */
    public static void showESignature(final Activity activity, String msg1, String msg2, final int requestCode) {
        // msg1 fills the title and msg2 the body. Outside touches are ignored, but back still
        // cancels, because AlertDialog is cancelable by default. Confirm opens ESignatureActivity
        // for a result, and the cancel icon just dismisses.
        AlertDialog.Builder EDialog = new AlertDialog.Builder(activity, R.style.dialog_custom);
        final AlertDialog alertDialog = EDialog.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_eqb, null);
        alertDialog.getWindow().setContentView(dialogView);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        tv_title.setText(msg1);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg2);
        Button dlg_confirm = (Button) dialogView.findViewById(R.id.dlg_confirm);
        dlg_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ESignatureActivity.class);
                // The result comes back to the caller's onActivityResult under requestCode.
                activity.startActivityForResult(intent, requestCode);
                // The dialog is dismissed after the launch call, so the launch is not tied to the
                // dialog staying open.
                alertDialog.dismiss();
            }
        });
        ImageView dlg_cancel = (ImageView) dialogView.findViewById(R.id.dlg_cancel);
        dlg_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 用于投资启用e签宝
     *
     * @param activity
     * @param msg
     * @param requestInvest
     */
    public static void ESignatureInvest(final Activity activity, String msg, final int requestInvest) {
        // Confirm starts ESignatureActivity for a result under requestInvest. Cancel dismisses
        // without launching anything.
        final MyDialog0918 eSignature = new MyDialog0918(activity, msg, "立即开通", R.mipmap.invest_esignature);
        eSignature.show();
        eSignature.setCanceledOnTouchOutside(false);
        eSignature.setClicklistener(new MyDialog0918.ClickListener() {
            @Override
            public void doConfirm() {
                // 跳到e签宝页面签约
                Intent intent = new Intent(activity, ESignatureActivity.class);
                activity.startActivityForResult(intent, requestInvest);
                eSignature.dismiss();
            }

            @Override
            public void doCancel() {
                eSignature.dismiss();
            }
        });
    }

    /***
     * 权限提示弹窗
     * @param c
     * @param title
     * @param msg
     * @param info
     */
    public static void showPermissionDialog(final Activity c, String title, String msg, final UpdataInfo info) {
        // Uses the platform default dialog theme with cancel disabled, so the user has to pick a
        // button.
        AlertDialog.Builder builer = new AlertDialog.Builder(c);
        builer.setTitle(title);
        builer.setCancelable(false);
        builer.setMessage(msg);
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(c, PermissionsActivity.class);
                // PermissionsActivity receives both external-storage permissions and, under
                // key_always_message, the store_always_message string.
                intent.putExtra("key_permission_array", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                intent.putExtra("key_always_message", c.getString(R.string.store_always_message));
                // The request code is fixed at 4 rather than passed in, so the caller's
                // onActivityResult has to check for 4.
                c.startActivityForResult(intent, 4);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel exits the app through ActivityManager.exit when info reports the string
                // "true" from getisInstall; otherwise the dialog just closes and the caller
                // continues.
                if (info.getisInstall() != null && "true".equals(info.getisInstall())) {
                    ActivityManager.getInstance().exit();
                }
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /***
     * 风险测评弹窗
     *
     * @param activity
     * @param topPic
     * @param msg
     * @param confirmMsg
     * @param requestCode
     */
    public static void showRiskRedPacket(final Activity activity, int topPic, String msg, final String confirmMsg, final int requestCode) {
        // topPic is a drawable resource id for the header image, and confirmMsg is both the button
        // label and the switch that chooses its action.
        AlertDialog.Builder EDialog = new AlertDialog.Builder(activity, R.style.dialog_custom);
        final AlertDialog alertDialog = EDialog.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_risk_red, null);
        alertDialog.getWindow().setContentView(dialogView);
        LinearLayout rl_content = (LinearLayout) dialogView.findViewById(R.id.rl_content);
        // The cast requires rl_content's background to be a GradientDrawable, or a
        // ClassCastException is thrown. Its corner radius is then set to DIMEN_4dp.
        GradientDrawable content_bg = (GradientDrawable) rl_content.getBackground();//获取内容区的背景
        content_bg.setCornerRadius(activity.getResources().getDimension(R.dimen.DIMEN_4dp));

        ImageView iv_pic = (ImageView) dialogView.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(topPic);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        Button dlg_confirm = (Button) dialogView.findViewById(R.id.dlg_confirm);
        dlg_confirm.setText(confirmMsg);
        dlg_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the button text equals "立即使用", confirm takes the live HomeActivity from
                // ActivityManager, checks its rb_invest button, finishes this activity and closes
                // SettingActivity. Any other text opens the risk questionnaire in
                // BannerWebActivity with isBack=false.
                if (confirmMsg != null && "立即使用".equals(confirmMsg)) {
                    // getActivity looks up the instance registered under "HomeActivity". This
                    // branch needs one to be alive, since its field is used without a null check.
                    HomeActivity homeActivity = ((HomeActivity) ActivityManager.getInstance().getActivity(
                            "HomeActivity"));
                    homeActivity.rb_invest.setChecked(true); // 切换到投资页
                    activity.finish();
                    ActivityManager.getInstance().closeActivity("SettingActivity");
                } else {
                    String riskUrl = "https://m.app.example/#/riskEvaluationM?hidden=1";
                    Intent intent = new Intent();
                    intent.setClass(activity, BannerWebActivity.class);
                    intent.putExtra("title", activity.getString(R.string.risk_evaluate_questionnaire));
                    intent.putExtra("url", riskUrl);
                    intent.putExtra("isShared", false);
                    intent.putExtra("isBack", false);
                    activity.startActivity(intent);
                }
                // Both branches end here, so the dialog closes after either action.
                alertDialog.dismiss();
            }
        });
        ImageView dlg_cancel = (ImageView) dialogView.findViewById(R.id.dlg_cancel);
        dlg_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /***
     * 风险测评投资
     * @param activity
     * @param contentMsg
     */
    public static void showRiskEvaluateInvest(final Activity activity, String contentMsg, String buttonLeft, String buttongRight) {
        // Cancel is disabled. buttonLeft goes in MyDialog0's cancel label position and
        // buttongRight in its confirm position, the same order showThridDialog uses. Confirm opens
        // the same risk questionnaire page as showRiskRedPacket, and cancel just dismisses.
        final MyDialog0 mDialog = new MyDialog0(activity, contentMsg, buttonLeft, buttongRight);
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setClicklistener(new MyDialog0.ClickListener() {
            @Override
            public void doConfirm() {
                String riskUrl = "https://m.app.example/#/riskEvaluationM?hidden=1";
                Intent intent = new Intent();
                intent.setClass(activity, BannerWebActivity.class);
                intent.putExtra("title", activity.getString(R.string.risk_evaluate_questionnaire));
                intent.putExtra("url", riskUrl);
                intent.putExtra("isShared", false);
                intent.putExtra("isBack", false);
                activity.startActivity(intent);
                mDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mDialog.dismiss();
            }
        });
    }

}
