/*
 * Real-name verification screen: the user enters a name and ID number, ticks an authorization
 * agreement, and submits an account-opening request, while a list shows each bank's quick-payment
 * limits. onCreate sets the layout, injects views, fires the bank-limit query and prepares the
 * agreement link and tips. Both request results return through the RequestListener callbacks,
 * selected by RequestData.Action. The agreed flag, toggled by the checkbox, gates submission. On a
 * successful open, WebActivity is started for a result, and when it returns this screen finishes.
 */
package com.quaretor.activity.Entrance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quaretor.R;
import com.quaretor.activity.BannerWebActivity;
import com.quaretor.activity.BaseFragmentActivity;
import com.quaretor.activity.Entrance.bean.OpenAccount;
import com.quaretor.activity.WebActivity;
import com.quaretor.modal.BankLimitInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;
import com.quaretor.view.NoScrollListView;

import java.util.List;

public class OpenAccountActivity extends BaseFragmentActivity implements RequestListener {

    @InjectView(R.id.userName)
    EditText userName;
    @InjectView(R.id.idCard)
    EditText idCard;
    @InjectView(R.id.limit_lv)
    NoScrollListView limit_lv;
    @InjectView(R.id.tv_open_sqs)
    TextView tv_open_sqs;
    @InjectView(R.id.iv_open_sqs)
    ImageView iv_open_sqs;
    @InjectView(R.id.Open_account)
    Button open_account;
    @InjectView(R.id.tv_open_tips)
    TextView tv_open_tips;

    /**
     * Created only in startOpenAccount, so it stays null until the first submission.
     */
    ProgressDialog progressDialog;


    /**
     * Written only by agreementChoose and read only by openAccount.
     */
    private boolean agreed = false;//默认不同意授权书

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_openaccount1);
        // Must follow setContentView, because the injector looks the views up in the layout just
        // set.
        ButterKnife.inject(this);

        OnlyImageBack(this);
        setTitleName("实名认证");

        // The reply arrives in onSuccess under BankLimit, which fills limit_lv.
        RequestData.queryBanksLimit(this, this);

        setupViews();
    }

    private void setupViews() {
        setupAgreementLink();
        setupTips();
    }

    private void setupTips() {
        String fromSource = "温馨提示：点击“<font color='#E7383D'>立即开通</font>”按钮后，将进入开户、绑卡页面，各银行充值限额有所不同，为了方便您充值，推荐您选择额度高的银行。<br> 各银行快捷支付支持及限额：";
        // Html.fromHtml turns the font tag into a colored span and the br tag into a line break.
        tv_open_tips.setText(Html.fromHtml(fromSource));
    }

    private void setupAgreementLink() {
        //授权书协议的跳转
        SpannableString userAgreementStr = new SpannableString(tv_open_sqs.getText());
        MyClickableSpan userAgreementSpan = new MyClickableSpan();
        // The span runs from the first occurrence of 《授权书》 to the end of the text, so this relies
        // on the layout text containing it; for example, if it starts at index 4 of a 10-character
        // text, the span covers 4 to 10.
        userAgreementStr.setSpan(userAgreementSpan, tv_open_sqs.getText().toString().indexOf("《授权书》"),
                tv_open_sqs.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_open_sqs.setText(userAgreementStr);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        tv_open_sqs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();

        YouMeng.onResume(this, "开户");
    }

    @Override
    protected void onPause() {
        super.onPause();

        YouMeng.onPause(this, "开户");
    }

    /**
     * Clickable part of the agreement text; a tap opens BannerWebActivity with a title, a page
     * address and sharing turned off.
     */
    public class MyClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OpenAccountActivity.this, BannerWebActivity.class);
            intent.putExtra("title", "授权书");
            intent.putExtra("url", "https://m.lendingapp.example/#/shouquanshu?hidden=1");
            intent.putExtra("isShared", false);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.E7383D));
            ds.setLinearText(false);
        }
    }

    /**
     * Both branches flip agreed, and the image shows the new state: ched once it is true,
     * check_box once it is false.
     */
    @OnClick(R.id.iv_open_sqs)
    public void agreementChoose() {
        if (agreed) {
            agreed = !agreed;
            iv_open_sqs.setImageResource(R.drawable.check_box);
        } else {
            agreed = !agreed;
            iv_open_sqs.setImageResource(R.mipmap.ched);
        }
    }

    /**
     * Checks the trimmed fields before the agreement, so empty input shows only the toast even
     * when the box is unticked. Only when both fields are filled and agreed is true does a request
     * go out.
     */
    @OnClick(R.id.Open_account)
    public void openAccount() {
        String name = userName.getText().toString().trim();
        String Card = idCard.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(Card)) {
            toastShort("请输入姓名和身份证号");
            return;
        } else if (agreed) {
            startOpenAccount(name, Card);
        } else {
            DialogUtil.complianceDialog(OpenAccountActivity.this, "请知悉并同意《授权书》",
                    "", "确定", Gravity.CENTER);
        }
    }

    /**
     * Builds a new dialog on each call and replaces the field, which onSuccess and onError later
     * dismiss.
     */
    public void startOpenAccount(final String name, final String card) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("用户开户");
        progressDialog.setMessage("正在开户中,请稍等。");
        progressDialog.setCanceledOnTouchOutside(false);
        // Consuming the back key, together with disabling outside touches, means the dialog closes
        // only through dismiss in the request callbacks.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        progressDialog.show();

        RequestData.Open_account(this, name, card, this);
    }

    /**
     * Shows a non-cancelable dialog that appends a success suffix to message; confirming it
     * finishes the activity passed in, which need not be this one.
     */
    public void getFinish(final Activity activity, String message) {
        MyLog.e("JM", "开户成功后调用进行跳转操作");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("开户信息提示");
        builder.setMessage(message + "开户成功！");
        builder.setPositiveButton("确定！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.setCancelable(false);
        AlertDialog show = builder.create();
        show.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case Open_account:
                if (null != obj && obj instanceof OpenAccount) {
                    OpenAccount openAccount = (OpenAccount) obj;
                    // A result code of 0 means success; any other code shows the server's
                    // resultinfo as a long toast.
                    if (openAccount.getBody().getResultcode() == 0) {
                        Log.e("JM", "开户请求网络成功返回的提示1：" + openAccount.getBody().getPayReqToThird());
                        progressDialog.dismiss();

                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("title", "开户");
                        intent.putExtra("from", 4);
                        intent.putExtra("openAccountInfo", openAccount);
                        // Request code 1; onActivityResult does not check it.
                        startActivityForResult(intent, 1);
                    } else {
                        Log.e("JM", "开户请求网络成功返回的提示2：" + openAccount.getBody().getResultinfo());
                        progressDialog.dismiss();
                        toastLong(openAccount.getBody().getResultinfo());
                    }
                }
                break;

            case BankLimit:
                if (null != obj && obj instanceof BankLimitInfo) {
                    BankLimitInfo bankLimitInfo = (BankLimitInfo) obj;
                    if (bankLimitInfo.getBody().getResultcode() == 0) {
                        // An adapter is attached only for a non-empty list; otherwise limit_lv
                        // stays without one.
                        if (bankLimitInfo.getBody().getLimitInfos() != null && bankLimitInfo.getBody().getLimitInfos().size() > 0) {
                            List<BankLimitInfo.BodyBean.LimitInfosBean> limitInfos = bankLimitInfo.getBody().getLimitInfos();
                            FormAdapter adapter = new FormAdapter(this, limitInfos);
                            limit_lv.setAdapter(adapter);
                        }
                    }
                }
                break;
        }
    }

    /**
     * The same handling covers both actions: the dialog is closed and no message is shown.
     */
    @Override
    public void onError(RequestData.Action method, Object obj) {
        // the bank limit request can fail before any progress dialog exists
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Backs limit_lv with one row per LimitInfosBean, in list order.
     */
    public class FormAdapter extends BaseAdapter {
        private Context context;
        private List<BankLimitInfo.BodyBean.LimitInfosBean> limitInfos;

        public FormAdapter(Context ctx, List<BankLimitInfo.BodyBean.LimitInfosBean> infoBeans) {
            context = ctx;
            limitInfos = infoBeans;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getItem and getView are not reached.
            return limitInfos == null ? 0 : limitInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return limitInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given and keeps its two TextViews in
            // the tag, so reused rows skip findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.bank_limit_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.limitView = (TextView) view.findViewById(R.id.limit);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Both branches must set a color because recycled rows keep their previous background:
            // rows 0 to 2 get FFF1D2 and row 3 onward white.
            if (position < 3) {
                view.setBackgroundColor(getResources().getColor(R.color.FFF1D2));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.white));
            }

            holder.nameView.setText(limitInfos.get(position).getYHMC());
            // Joins the two limit values behind the labels 单笔 (single transaction) and 日累计 (daily
            // total), e.g. "单笔X，日累计Y".
            holder.limitView.setText("单笔" + limitInfos.get(position).getDBXE() + "，日累计" + limitInfos.get(position).getMRXE());

            return view;
        }

        /**
         * Caches a row's two TextViews; it is stored as the row view's tag.
         */
        class ViewHolder {
            public TextView nameView;
            public TextView limitView;
        }
    }
}
