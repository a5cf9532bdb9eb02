/*
 * Runs the invite-friends screen. On creation it requests the user's invite code, and the copyLink
 * reply fills inviteCode and builds shareUrl from it. Until that reply arrives, the share and QR
 * actions do nothing, because both check shareUrl for null. Clicks are filtered through a 500 ms
 * static debounce and then routed by view id. The options are the rule dialog, the record list, a
 * share sheet or clipboard copy of the link, copying the code, and a QR code dialog. Three
 * decorative images swing on staggered timers and are stopped in onDestroy.
 */
package com.quaretor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quaretor.R;
import com.quaretor.modal.CopyLinkInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.AppUtil;
import com.quaretor.util.FileUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.QRCodeUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.SwingAnimation;

import java.io.IOException;

public class InviteFriendsActivity extends BaseFragmentActivity implements View.OnClickListener, RequestListener {
    private Button recordButton;
    private Button ruleButton;
    private RelativeLayout shareLayout;
    private TextView inviteCodeView;
    private RelativeLayout qrCodeLayout;
    /**
     * Holds whichever dialog was shown last, rule or QR; the iv_close click dismisses it through
     * this field.
     */
    private AlertDialog dialog;
    String shareUrl;
    private ImageView topImage;
    private ImageView middleImage;
    private ImageView bottomImage;

    /**
     * Static, so the debounce window is shared by every instance of this screen, not kept per
     * instance.
     */
    private static long lastClickTime = 0;

    private String inviteCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_friends);
        setTitleName(getResources().getString(R.string.Invite_friends));
        OnlyImageBack(this);
        initViews();
    }


    private void initViews() {
        // The request is sent before the views are looked up; its reply is delivered to onSuccess,
        // which writes to inviteCodeView.
        RequestData.getInstance().getcopyLink(this, "", this);
        recordButton = (Button) findViewById(R.id.btn_record);
        recordButton.setOnClickListener(this);
        ruleButton = (Button) findViewById(R.id.btn_rule);
        ruleButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        // The cast requires the layout background to be a GradientDrawable shape; any other
        // drawable type would throw ClassCastException here.
        GradientDrawable rl_share_bg = (GradientDrawable) shareLayout.getBackground();
        rl_share_bg.setColor(getResources().getColor(R.color.FFDD57));
        shareLayout.setOnClickListener(this);

        inviteCodeView = (TextView) findViewById(R.id.tv_invie_code);
        GradientDrawable invite_code_bg = (GradientDrawable) inviteCodeView.getBackground();
        invite_code_bg.setColor(getResources().getColor(R.color.FF5050));
        inviteCodeView.setOnClickListener(this);

        qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_qrcode);
        GradientDrawable rl_qrcode_bg = (GradientDrawable) qrCodeLayout.getBackground();
        rl_qrcode_bg.setColor(getResources().getColor(R.color.FFDD57));
        qrCodeLayout.setOnClickListener(this);

        topImage = (ImageView) findViewById(R.id.iv_188);
        middleImage = (ImageView) findViewById(R.id.iv_88);
        bottomImage = (ImageView) findViewById(R.id.iv_bear);

        SwingAnimation swingAnimation = new SwingAnimation(1, 20, SwingAnimation.SlidingDirection.UP);
        swingAnimation.setDuration(1500);
        // -1 and 1 are Animation.INFINITE and Animation.RESTART, so each image swings forever,
        // restarting from the start each cycle.
        swingAnimation.setRepeatCount(-1);
        swingAnimation.setRepeatMode(1);
        topImage.startAnimation(swingAnimation);

        // The second and third images start 300 ms and 500 ms after the first, so the three swings
        // stay out of phase.
        middleImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                SwingAnimation swingAnimation = new SwingAnimation(1, 30, SwingAnimation.SlidingDirection.DOWN);
                swingAnimation.setDuration(1500);
                swingAnimation.setRepeatCount(-1);
                swingAnimation.setRepeatMode(1);
                middleImage.startAnimation(swingAnimation);
            }
        }, 300L);

        bottomImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                SwingAnimation swingAnimation = new SwingAnimation(1, 30, SwingAnimation.SlidingDirection.UP);
                swingAnimation.setDuration(1500);
                swingAnimation.setRepeatCount(-1);
                swingAnimation.setRepeatMode(1);
                bottomImage.startAnimation(swingAnimation);
            }
        }, 500L);

    }

    @Override
    protected void onDestroy() {
        topImage.clearAnimation();
        middleImage.clearAnimation();
        bottomImage.clearAnimation();
        super.onDestroy();
    }

    /**
     * Only an accepted click moves lastClickTime. Example: a click at t=1000 is accepted, one at
     * t=1400 is rejected (400 < 500) without extending the window, and one at t=1600 is accepted
     * (600 ≥ 500).
     */
    public static synchronized boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {

        // 快速重复点击时忽略
        if (isFastClick()) {
            return ;
        }

        switch (v.getId()) {
            case R.id.btn_rule:
                showRuleDialog();
                break;
            case R.id.btn_record:
                startActivity(new Intent(this, InviteFriendSrecordActivity.class));
                break;
            case R.id.rl_share:
                MyLog.e("JM","分享好友地址："+shareUrl);
                if (shareUrl == null) {
                    break;
                }
                // If isWeixinAvilible reports true, the link goes to the share sheet; otherwise it
                // is placed on the clipboard.
                if (AppUtil.isWeixinAvilible(this)) {
                    shareLink(shareUrl);
                } else {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(shareUrl);
                    toastLong("链接复制成功，粘贴分享给好友吧");
                }
                break;
            case R.id.tv_invie_code:
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Before the copyLink reply arrives, inviteCode still holds its initial value, and
                // that is what gets copied.
                cmb1.setPrimaryClip(ClipData.newPlainText(null, inviteCode));
                toastLong("复制成功，粘贴分享给好友吧");
                break;
            case R.id.rl_qrcode:
                if (shareUrl != null) {
                    showQrCodeDialog();
                }
                break;
            // iv_close lives inside the rule dialog's layout; showRuleDialog registers this
            // activity as its listener, so its click lands here.
            case R.id.iv_close:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    private void showQrCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_custom);
        dialog = builder.create();
        View inflate = View.inflate(this, R.layout.dialog_qr_code, null);
        // The content view is set after show() so it replaces the layout the AlertDialog installs
        // when it is first shown.
        dialog.show();
        dialog.setContentView(inflate);
        ImageView iv_qr = (ImageView) inflate.findViewById(R.id.iv_qr);
        // The QR bitmap is built from the current shareUrl; callers only reach here after checking
        // it is non-null.
        Bitmap qrCode = QRCodeUtil.createQRCode(shareUrl,175,175);
        iv_qr.setImageBitmap(qrCode);

    }

    private void showRuleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        View inflate = View.inflate(this, R.layout.dialog_activity_rule, null);
        dialog.show();

        dialog.setContentView(inflate);

        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        RelativeLayout rl_root = (RelativeLayout) inflate.findViewById(R.id.rl_root);
        GradientDrawable rl_bg = (GradientDrawable) rl_root.getBackground();
        // Rounds the dialog root's corners by changing its background GradientDrawable, which
        // again must be a shape drawable.
        rl_bg.setCornerRadius(getResources().getDimension(R.dimen.DIMEN_8dp));

    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case copyLink:
                if (obj != null && obj instanceof CopyLinkInfo) {
                    MyLog.i("JM", "获取到数据  重新获取焦点：" + 0);
                    CopyLinkInfo copyLinkInfo = (CopyLinkInfo) obj;
                    if (copyLinkInfo.getBody().getResultcode() == 0) {
                        inviteCode = copyLinkInfo.getBody().getCopy();
                        inviteCodeView.setText(inviteCode);
                        // The invite code is appended unencoded as the yqm query parameter of the
                        // registration link.
                        shareUrl = "https://m.app.example/#/registered?hidden=1&yqm=" + inviteCode;
                        MyLog.e("JM","分享好友地址："+shareUrl);
                    } else {
                        toastLong(copyLinkInfo.getBody().getResultinfo());
                    }
                }
                break;
        }
    }


    @Override
    public void onError(RequestData.Action method, Object statusCode) {

    }

    ProgressDialog progressDialog;

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "邀请好友");
        super.onPause();
    }

    @Override
    protected void onResume() {
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "邀请好友");
        YouMeng.onResume(this, "邀请好友");
        super.onResume();
    }

    /*
    微信分享
     */
    private void shareLink(String shareURl) {
        MyLog.i("JM", "分享URl ：" + shareURl);
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("邀好友一起赚~注册奖券免费送!");
        // 分享文本
        oks.setText("示例金服践行“诚信、透明、公开、创新”的核心理念。解决中小企业借款难题，推动直接融资、践行普惠金融。");
        // 分享链接
        oks.setUrl(shareURl);
        // Removes hbd/share_icon.jpg if it exists before the icon is written under hbd.
        if (FileUtil.isFileExist("hbd/share_icon.jpg")) {
            MyLog.i("JM", "删除分享图标share_icon.jpg");
            FileUtil.deleteFile("hbd/share_icon.jpg");
        }
        Drawable drawable = null;
        // The two-argument getDrawable with a theme exists only from API 21, so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT > 20) {
            drawable = getResources().getDrawable(R.mipmap.icon, null);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon);
        }

        Bitmap bitmap = FileUtil.drawableToBitmap(drawable);
        // If saving fails, the error is only printed and the share still goes ahead with the same
        // image path.
        try {
            FileUtil.saveBitmapToFile(bitmap, "hbd", "share_hbdicon.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }

// 启动分享GUI
        oks.setImagePath(Environment.getExternalStorageDirectory() + "/hbd/share_hbdicon.jpg");
        oks.show(this);

    }


}
