/*
 * Logs in again with the saved credentials and then replays a request for which it was created.
 * The constructor starts the login at once with this object as listener. A 0 result in onSuccess
 * copies the returned account fields into UmpApp's UserInfo and UserInfoService, then reposts the
 * request stored in RequestService.requestParams under the action given to the constructor. A -1
 * result for a wrong or too-short password opens LoginActivity when none is registered.
 */
package com.quaretor.util;

import android.content.Context;
import android.content.Intent;

import com.quaretor.activity.LoginActivity;
import com.quaretor.app.UmpApp;
import com.quaretor.modal.LoginInfo;
import com.quaretor.modal.UserInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestData.Action;
import com.quaretor.request.RequestListener;
import com.quaretor.request.RequestService;
import com.quaretor.service.UserInfoService;

import java.util.HashMap;

/**
 * 功能描述：登录失效重新登录
 * 1.失效后，根据不同接口传的action,1),登录 2),请求
 * 2.获取请求参数，重新发送之前请求
 */
public class FailureLogin implements RequestListener {
    private Context context;
    /**
     * Key into RequestService.requestParams. An entry for it has to exist by the time login
     * succeeds, or the lookup fails.
     */
    private Action action;

    public FailureLogin(Context mContext, Action action) {
        this.context = mContext;
        this.action = action;
        RequestData.getInstance();
        RequestData.login(mContext, UserInfoService.getDRM(mContext), UserInfoService.getPassword(mContext), this);
    }

    @Override
    public void onSuccess(Action method, Object obj) {
        LoginInfo logininfo = (LoginInfo) obj;
        if (logininfo.getBody().getResultcode() == 0) {
            UserInfo userInfo = UmpApp.getUserInfo();
            userInfo.setCash("" + logininfo.getBody().getCash());
            userInfo.set_U(logininfo.getBody().get_U());
            userInfo.setNickName(logininfo.getBody().getNickName());
            UserInfoService.saveUsergroup(context, logininfo.getBody().getUsergroup());
            UserInfoService.saveKhfs(context, logininfo.getBody().getKhfs());
            UserInfoService.saveTS(context, logininfo.getBody().getTS());
            UserInfoService.saveQP(context, logininfo.getBody().getQP());
            UserInfoService.savetRoles(context, logininfo.getBody().getRoles());
            UserInfoService.saveUserId(context, logininfo.getBody().get_U());
            UserInfoService.saveUesrT(context, logininfo.getBody().get_T());
            UserInfoService.saveUserName(context, logininfo.getBody().getNickName());
            UserInfoService.setLoginState(context, true);
            RequestService service = RequestService.getInstance(context);
            HashMap<String, String> params = RequestService.requestParams.get(action).getParams();
            RequestListener handler = RequestService.requestParams.get(action).getHandler();
            // head is replaced with a freshly built value before the stored request is posted
            // again with its original handler.
            params.put("head",RequestData.gethead(context));
            service.post(action, params, handler);
        } else if (logininfo.getBody().getResultcode() == -1 && (logininfo.getBody().getResultinfo().contains("密码错误") || logininfo.getBody().getResultinfo().contains("登录时传入的用户名或密码为空或过短"))
                        && ActivityManager.getInstance().getActivity("LoginActivity") == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            // Stored user data is cleared after LoginActivity has been started.
            UserInfoService.clearSpData(context);
        }

    }

    @Override
    public void onError(Action method, Object statusCode) {

    }
}
