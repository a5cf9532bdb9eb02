/*
 * Sends user events, together with cached device and app details, through
 * RequestData.getAccessRecordPortal2. The first call fills a shared static phoneInfo; later calls
 * reuse it and only refresh uid. The action chooses an operation code and an id. Page views pass
 * result straight through, while login, register, top-up and trade-status results are parsed as
 * JSON and reported only when resultcode is 0. Two static fields suppress repeats: one for logins
 * that come close together, one for a trade id equal to the last one reported.
 */
package com.quaretor.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quaretor.modal.LoginInfo;
import com.quaretor.modal.QueryTradeStatusInfo;
import com.quaretor.modal.RegisterInfo;
import com.quaretor.modal.TopUpTradeInfo;
import com.quaretor.request.RequestData;
import com.quaretor.service.UserInfoService;

/**
 * 上传设备信息
 */
public class PhoneMessageUtil {
    /**
     * Built once by the first PushPhoneMessage call and never rebuilt, so the model, release and
     * version captured then are reused. Only uid is rewritten on each call.
     */
    private static phoneInfo info;

    public static class phoneInfo {
        /**
         * These three telephony fields stay null when the permission check at first use fails,
         * because they are assigned only inside that check.
         */
        public String imei;
        public String imsi;
        public String numer;
        //型号
        public String mtype;
        public String release;
        public String versionName;
        /**
         * Overwritten from UserInfoService on every call, then replaced again by the id from a
         * successful login or register response.
         */
        public String uid;
    }

    /**
     * Remembers only the single most recent reported trade id, compared case-insensitively. A
     * sequence A, B, A therefore reports A twice.
     */
    static String lastTradeId = "";

    /**
     * How result is used depends on action: PageTag forwards it unchanged, AppStart ignores it,
     * and the other actions parse it as JSON. Parse or access failures are printed and swallowed,
     * so nothing is reported for them.
     */
    public static void PushPhoneMessage(Context mcontext, RequestData.Action action, String result) {
        if (info == null) {
            TelephonyManager mTm = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);
            info = new phoneInfo();
            if (AppUtil.checkPermission(mcontext, Manifest.permission.READ_PHONE_STATE)) {
                info.imei = mTm.getDeviceId();
                info.imsi = mTm.getSubscriberId();
                info.numer = mTm.getLine1Number();
            }
            info.mtype = Build.MODEL;
            info.release = Build.VERSION.RELEASE;
            // If the package lookup fails, the version name falls back to "Unknown" rather than
            // staying null.
            try {
                PackageManager manager = mcontext.getPackageManager();
                PackageInfo pinfo = manager.getPackageInfo(mcontext.getPackageName(), 0);
                info.versionName = pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                info.versionName = "Unknown";
            }
        }
        // Runs before the switch, so AppStart and PageTag reports also carry the currently stored
        // user id.
        info.uid = UserInfoService.getUserId(mcontext);
        // Starts empty. In QueryTradeStatus, a trade type that no case matches leaves it as "" and
        // the record is still sent.
        String czlx = "";
        //操作id，要么是用户id,要么是交易号
        String lxid = "";
        switch (action) {
            case PageTag:
                // Page views send empty operation code and id, and pass result in the slot the
                // other branches fill with "".
                RequestData.getInstance().getAccessRecordPortal2(mcontext, info.uid, "", "", info.versionName, "android_" + info.release, info.mtype, result, null);
                return;
            case LOGIN:
                if (result != null) {
                    try {
                        // A malformed response, or a missing body, throws inside this try; the
                        // catch below absorbs it and nothing is reported.
                        LoginInfo myloginInfo = JSON.parseObject(result.toString(), LoginInfo.class);
                        int resultcode = myloginInfo.getBody().getResultcode();
                        if (resultcode == 0) {
                            // The session id is saved only when it is non-empty, so an empty value
                            // cannot overwrite a stored one.
                            if (!TextUtils.isEmpty(myloginInfo.getBody().getSessionId())) {
                                UserInfoService.saveUUID(mcontext, myloginInfo.getBody().getSessionId());
                            }
                            //更新用户id
                            info.uid = myloginInfo.getBody().get_U();
                            //用户登入
                            lxid = myloginInfo.getBody().get_U();
                            czlx = "10";
                            // The timestamp is updated even when the send is skipped. With logins
                            // at 0, 600 and 1500 ms, only the first is sent, because 1500 − 600 =
                            // 900 is not over 1000.
                            if (System.currentTimeMillis() - lastRequestTime > 1000) {
                                RequestData.getInstance().getAccessRecordPortal2(mcontext, info.uid, czlx, lxid, info.versionName, "android_" + info.release, info.mtype, "", null);
                            }
                            lastRequestTime = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        System.out.println("数据解析失败");
                    }
                }
                return;
            // Registrations have no time throttle, unlike logins.
            case Rregister:
                if (result != null) {
                    try {
                        RegisterInfo registerInfo = JSON.parseObject(result.toString(), RegisterInfo.class);
                        int resultcode = registerInfo.getBody().getResultcode();
                        if (resultcode == 0) {
                            //更新用户id
                            info.uid = registerInfo.getBody().getUserId();
                            //用户注册
                            czlx = "20";
                            lxid = registerInfo.getBody().getUserId();
                            RequestData.getInstance().getAccessRecordPortal2(mcontext, info.uid, czlx, lxid, info.versionName, "android_" + info.release, info.mtype, "", null);
                        }
                    } catch (Exception e) {
                        System.out.println("数据解析失败");
                    }
                }
                return;
            case AppStart:
                czlx = "80";
                lxid = "";
                RequestData.getInstance().getAccessRecordPortal2(mcontext, info.uid, czlx, lxid, info.versionName, "android_" + info.release, info.mtype, "", null);
                return;
            // Reported with the same code "50" as a NetSave trade in the status query below.
            case TopUpTrade:
                if (result != null) {
                    try {
                        TopUpTradeInfo topUpTradeInfo = JSON.parseObject(result.toString(), TopUpTradeInfo.class);
                        int resultcode = topUpTradeInfo.getBody().getResultcode();
                        if (resultcode == 0) {
                            czlx = "50";
                            lxid = topUpTradeInfo.getBody().getTradeId();
                            RequestData.getInstance().getAccessRecordPortal2(mcontext, info.uid, czlx, lxid, info.versionName, "android_" + info.release, info.mtype, "", null);
                        }
                    } catch (Exception e) {
                        System.out.println("数据解析失败");
                    }
                }
                return;
            case QueryTradeStatus:
                if (result != null) {
                    try {
                        QueryTradeStatusInfo queryTradeStatusInfo = JSON.parseObject(result.toString(), QueryTradeStatusInfo.class);
                        int resultcode = queryTradeStatusInfo.getBody().getResultcode();
                        if (resultcode == 0) {
                            //判断交易状态是否是成功
                            String jyzt = queryTradeStatusInfo.getBody().getTrade().getJYZT();
                            // Only the exact, case-sensitive value "SUCCESS" leads to a report.
                            if ("SUCCESS".equals(jyzt)) {
                                //判断交易是否已经提交
                                lxid = queryTradeStatusInfo.getBody().getTrade().getJYJL_ID();
                                if (!lastTradeId.equalsIgnoreCase(lxid)) {
                                    // The id is recorded before the type switch. A null type makes
                                    // the string switch throw, the catch absorbs it, and that
                                    // trade is then treated as already reported.
                                    lastTradeId = lxid;
                                    String jylx = queryTradeStatusInfo.getBody().getTrade().getJYLX();
                                    switch (jylx) {
                                        case "CreditAssign":
                                            //债权转让
                                            czlx = "70";
                                            break;
                                        case "Cash":
                                            //提现
                                            czlx = "60";
                                            break;
                                        case "InitiativeTender":
                                            // 招标
                                            czlx = "40";
                                            break;
                                        case "UserRegister":
                                            // 注册
                                            czlx = "30";
                                            break;
                                        case "NetSave":
                                            //充值
                                            czlx = "50";
                                            break;
                                    }
                                    RequestData.getInstance().getAccessRecordPortal2(mcontext, info.uid, czlx, lxid, info.versionName, "android_" + info.release, info.mtype, "",null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("数据解析失败");
                    }
                }
                return;
        }
    }
    /**
     * Starts at 0, so the first successful login is always sent, since the current time is far
     * above 1000 ms.
     */
    private static long lastRequestTime=0;

}
