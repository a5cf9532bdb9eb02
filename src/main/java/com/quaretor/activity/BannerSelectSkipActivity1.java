/*
 * Banner landing page whose button opens the invite-friends screen; a user who is not signed in
 * goes through LoginActivity2 first, and a successful login leads on to the invite screen.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaretor.R;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.MyLog;

public class BannerSelectSkipActivity1 extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Captured once in onCreate, so a login completed from this page does not update it;
     * onActivityResult covers that case instead.
     */
    private boolean loginState;
    private ImageView inviteButton;
    private int requestCode_invite=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_select_skip1);
        String title = getIntent().getStringExtra("title");
        setTitleName(title);
        OnlyImageBack(this);

        loginState = UserInfoService.getLoginState(this);
        MyLog.i("JM","登录状态值："+ loginState );

        bindInviteButton();

    }

    private void bindInviteButton() {
        inviteButton = (ImageView) findViewById(R.id.invite_friend);
        inviteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if(loginState) {
            intent.setClass(this, InviteFriendsActivity.class);
            startActivity(intent);
            // This page finishes only on the signed-in path; after the login round trip it stays
            // on the stack beneath InviteFriendsActivity.
            finish();
        }else {
            intent.setClass(this,LoginActivity2.class);
            intent.putExtra("Invite_friends","Invite_friends");
            startActivityForResult(intent,requestCode_invite);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 1 and RESULT_OK must match; a cancelled or failed login leaves the
        // user on this page.
        if ((requestCode_invite==requestCode)&&(resultCode==RESULT_OK)) {
            Intent intent = new Intent(this, InviteFriendsActivity.class);
            startActivity(intent);
        }
    }
}
