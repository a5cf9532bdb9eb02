/*
 * Persists the user's session and profile values in Android SharedPreferences as static get/save
 * pairs keyed by fixed strings. Most values live in the private "userinfo" store reached through
 * getUserInfoPreferences. The loan id, UUID and UID each sit in their own store, named through
 * getTaggedPreferences. Every save opens an editor, writes one key and calls commit, which writes
 * synchronously on the calling thread. Each getter returns a fixed default when its key has never
 * been written: empty string, false, or 5 for the gesture count.
 */
package com.quaretor.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 用户信息
 *
 */
public class UserInfoService {
	/**
	 * 用户信息保存
	 * @param context
	 * @return
	 */
	private static SharedPreferences getUserInfoPreferences(Context context) {
		// Every method that passes this name reads and writes the same store, so a value committed
		// by one save method is what the matching getter returns afterwards.
		return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

    private static SharedPreferences getTaggedPreferences(String tag, Context context) {
        // The tag becomes the store name, so each distinct tag is a separate preferences file; the
        // callers here pass "loanId", "uuid" and "uid".
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    public static void clearSpData(Context context) {
        SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        // Removes every key in "userinfo" at once: login state, ids, cookie, passwords and gesture
        // settings. Afterwards each getter returns its default, so getLoginState gives false and
        // getSturePasswordNum gives 5. The loanId, uuid and uid stores are left as they were.
        editor.clear();
        // commit writes to disk before returning; its boolean result is discarded here, so callers
        // get no signal if the write does not succeed.
        editor.commit();
    }
	
	/**
	 * 获取登陆状态
	 * @param context
	 * @return 登陆状态
	 */
	public static boolean getLoginState(Context context) {
		// Defaults to false, so a fresh install or a cleared store reads as logged out.
		return getUserInfoPreferences(context).getBoolean("login_state", false);
	}
	
	/**
	 * 设置登陆状态变化
	 * @param context
	 * @param state 	true 已登陆
	 */
	public static void setLoginState(Context context, boolean state) {
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        // Only this key changes, so saving false leaves the stored id, cookie and password in
        // place unless clearSpData is also called.
        editor.putBoolean("login_state", state);
        editor.commit();
	}

	/**
	 * 获取用户ID
	 *
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context) {
		// Returns "" rather than null when no id was saved, so callers check for an empty string.
		return getUserInfoPreferences(context).getString("userid", "");
	}

	/**
	 * 保存用户ID
	 *
	 * @param context
	 * @param userid
	 */
	public static void saveUserId(Context context, String userid) {
		SharedPreferences preference = getUserInfoPreferences(context);
		Editor editor = preference.edit();
		// Android treats a null value in putString as removing the key, after which getUserId
		// returns "" again.
		editor.putString("userid", userid);
		editor.commit();
	}

	/**
	 * 获取平台升级标识
	 * @param context
	 * @return
	 */
	public static String getPlatformUpgrade(Context context) {
		// Same empty-string default as the other string getters; a saved "" cannot be told apart
		// from a value never saved.
		return getUserInfoPreferences(context).getString("PlatformUpgrade", "");
	}

	/**
	 * 保存平台升级标识
	 * @param context
	 * @param userid
	 */
	public static void savePlatformUpgrade(Context context, String platformUpgrade) {
		SharedPreferences preference = getUserInfoPreferences(context);
		Editor editor = preference.edit();
		editor.putString("PlatformUpgrade", platformUpgrade);
		editor.commit();
	}

    /**
     * 获取vip标识
     *
     * @param context
     * @return
     */
    public static String getVipFlag(Context context) {
        return getUserInfoPreferences(context).getString("VIP_FLAG", "");
    }
    /**
     * 保存vip标识
     *
     * @param context
     * @param vipFlag
     */
    public static void saveVipFlag(Context context, String vipFlag) {
        SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        // Each save overwrites the previous value under its key; there is no history or merging.
        editor.putString("VIP_FLAG", vipFlag);
        editor.commit();
    }
    /**
     * 获取SXSJ
     *
     * @param context
     * @return
     */
    public static String getSXSJ(Context context) {
        // Returns whatever string saveSXSJ last committed under "SXSJ", or "" if none.
        return getUserInfoPreferences(context).getString("SXSJ", "");
    }
	
	/**
	 * 保存SXSJ
	 *
	 * @param context
	 * @param sxsj
	 */
	public static void saveSXSJ(Context context, String sxsj) {
		SharedPreferences preference = getUserInfoPreferences(context);
		Editor editor = preference.edit();
		editor.putString("SXSJ", sxsj);
		editor.commit();
	}

	/**
	 * 保存用户头像
	 * 
	 * @param context
	 * @param UserIcon
	 */
	public static void saveUserIcon(Context context, String UserIcon) {
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("USERICON", UserIcon);
        editor.commit();

	}
	/**
	 * 获取头像
	 * @param context
	 * @return
	 */
	public static String getUserIcon(Context context){
		 return getUserInfoPreferences(context).getString("USERICON", "");
	}
	
	/**
	 * 保存COOKIE
	 * 
	 * @param context
	 * @param cookie
	 */
	public static void saveCookie(Context context, String cookie) {
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("COOKIE", cookie);
        // A single cookie string is kept; saving a new one replaces the old one entirely.
        editor.commit();
        
	}
	/**
	 * 获取COOKIE
	 * @param context
	 * @return
	 */
	public static String getCookie(Context context){
		 return getUserInfoPreferences(context).getString("COOKIE", "");
	}
	/**
	 * 保存用户类型
	 * 
	 * @param context
	 * @param usergroup
	 */
	public static void saveUsergroup(Context context, String usergroup) {
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("usergroup", usergroup);
        editor.commit();
	}
	/**
	 * 获取用户类型
	 * @param context
	 * @return
	 */
	public static String getUsergroup(Context context){
		 return getUserInfoPreferences(context).getString("usergroup", "");
	}
	/**
	 * 保存KHFS
	 * 
	 * @param context
	 * @param Khfs
	 */
	public static void saveKhfs(Context context, String Khfs) {
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("KHFS", Khfs);
        editor.commit();
	}
	/**
	 * 获取KHFS
	 * @param context
	 * @return
	 */
	public static String getKhfs(Context context){
		 return getUserInfoPreferences(context).getString("KHFS", "");
	}
	/**
	 * 保存TS
	 * 
	 * @param context
	 * @param TS
	 */
	public static void saveTS(Context context, String TS) {
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        // Saving several fields means one separate commit, and one disk write, per field. A
        // failure between calls can leave some fields updated and others not.
        editor.putString("TS", TS);
        editor.commit();
	}
	/**
	 * 获取TS
	 *
	 * @param context
	 * @return
	 */
	public static String getTS(Context context){
		 return getUserInfoPreferences(context).getString("TS", "");
	}
	/**
	 * 保存QP
	 * 
	 * @param context
	 * @param QP
	 */
	public static void saveQP(Context context, String QP) {
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("QP", QP);
        editor.commit();
	}
	/**
	 * 获取QP
	 * @param context
	 * @return
	 */
	public static String getQP(Context context){
		 return getUserInfoPreferences(context).getString("QP", "");
	}

	/**
	 * 保存贷款ID
	 *
	 * @param context
	 * @param LOANID
	 */
	public static void saveLOANID(Context context, String LOANID) {
		// Writes to the separate "loanId" store rather than "userinfo", so this value survives
		// clearSpData.
		SharedPreferences preference = getTaggedPreferences("loanId", context);
		Editor editor = preference.edit();
		editor.putString("loanId", LOANID);
		editor.commit();
	}
	/**
	 * 获取用户贷款ID
	 *
	 * @param context
	 * @return
	 */
	public static String getLOANID(Context context){
		// Reads key "loanId" from the store of the same name; returns "" if never saved.
		return getTaggedPreferences("loanId", context).getString("loanId", "");
	}
	
	/**
	 * 保存登录密码
	 * 
	 * @param context
	 * @param password
	 */
	public static void savePassword(Context context, String password) {
		SharedPreferences preference = getUserInfoPreferences(context);
		Editor editor = preference.edit();
		editor.putString("password", password);
		editor.commit();
	}
	
	/**
	 * 获取登录密码
	 * @param context
	 * @return
	 */
	public static String getPassword(Context context){
		 return getUserInfoPreferences(context).getString("password", "");
	}
	
	/**
	 * 保存密码（与savePassword使用同一个键）
	 *
	 * @param context
	 * @param password
	 */
	public static void savePassword2(Context context, String password) {
		SharedPreferences preference = getUserInfoPreferences(context);
		Editor editor = preference.edit();
		// Because both save methods write the same key, whichever of savePassword or savePassword2
		// commits last decides what getPassword and getPassword2 both return.
		editor.putString("password", password);
		editor.commit();
	}
	
	/**
	 * 获取密码（与getPassword使用同一个键）
	 *
	 * @param context
	 * @return
	 */
	public static String getPassword2(Context context){
		return getUserInfoPreferences(context).getString("password", "");
	}
	/**
	 * 获取角色
	 *
	 * @param context
	 * @return
	 */
	public static String getRoles(Context context){
		return getUserInfoPreferences(context).getString("ROLES", "");
	}
	/**
	 * 保存角色
	 *
	 * @param context
	 * @param Roles
	 */
	public static void savetRoles(Context context,String Roles){
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("ROLES", Roles);
        editor.commit();
	}
	/**
	 * 获取UUID
	 * @param context
	 * @return
	 */
	public static String getUUID(Context context) {
		// The getter and saveUUID must use the same tag "uuid" and key "UUID" pair, or reads fall
		// back to "".
		return getTaggedPreferences("uuid", context).getString("UUID", "");
	}
	/**
	 * 保存UUID
	 * @param context
	 * UUID
	 */
	public static void saveUUID(Context context, String uuid) {
		SharedPreferences preference = getTaggedPreferences("uuid", context);
        Editor editor = preference.edit();
        editor.putString("UUID", uuid);
        editor.commit();
	}
	/**
	 * 获取UID
	 * @param context
	 * @return
	 */
	public static String getUID(Context context) {
		// Reads key "UID" from the "uid" store, which is separate from both "userinfo" and "uuid",
		// so clearSpData does not reset it.
		return getTaggedPreferences("uid", context).getString("UID", "");
	}
	/**
	 * 保存UID
	 * @param context
	 * UID
	 */
	public static void saveUID(Context context, String uid) {
		SharedPreferences preference = getTaggedPreferences("uid", context);
        Editor editor = preference.edit();
        editor.putString("UID", uid);
        editor.commit();
	}
	
	/**
	 * 保存用户T
	 * @param context
	 * @param usert
	 */
	public static void saveUesrT(Context context,String usert){
		SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        // Stored under "user_t" in "userinfo", so clearSpData removes it together with the login
        // state.
        editor.putString("user_t", usert);
        editor.commit();
	}
	
	/**
	 * 获取用户T
	 * @param context
	 * @return
	 */
	public static String getUesrT(Context context){
		return getUserInfoPreferences(context).getString("user_t", "");
	}

    /**
     * 读取username
     * @param context context
     * @return username
     */
    public static String getUserName(Context context) {
        // Returns "" until saveUserName commits a value under "username".
        return getUserInfoPreferences(context).getString("username", "");
    }

    /** 保存username
     *
     * @param context  context
     * @param userName userName
     */
    public static void saveUserName(Context context, String userName) {
        SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("username", userName);
        editor.commit();
    }

    /**
     * 保存drm
     *
     * @param context context
     * @param drm     drm
     */
    public static void saveDRM(Context context, String drm) {
        SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("drm", drm);
        editor.commit();
    }

    /**
     * 获取drm
     *
     * @param context
     * @return
     */
    public static String getDRM(Context context) {
        return getUserInfoPreferences(context).getString("drm", "");
    }

    /**
     * 读取手机号
     *
     * @param context context
     * @return 手机号
     */
    public static String getUserMobile(Context context) {
        // The mobile number is kept as the raw string passed to saveUserMobile; no format check is
        // done here.
        return getUserInfoPreferences(context).getString("usermobile", "");
    }

    /**
     * 保存手机号
     *
     * @param context    context
     * @param userMobile userMobile
     */
    public static void saveUserMobile(Context context, String userMobile) {
        SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        editor.putString("usermobile", userMobile);
        editor.commit();
    }

    //******************************手势密码功能****************************
    public static boolean getGesturePasswordStatus(Context context) {
        // False by default, so the gesture lock stays off until setGesturePasswordStatus(true) is
        // committed; clearSpData turns it back off.
        boolean status = getUserInfoPreferences(context).getBoolean("sturepassword_status", false);
        return status;
    }

    public static void setGesturePasswordStatus(Context context, boolean type) {
        SharedPreferences preference = getUserInfoPreferences(context);
        Editor editor = preference.edit();
        // The status and the stored pattern are separate keys, so enabling the status does not
        // depend on saveSturePassword having been called first.
        editor.putBoolean("sturepassword_status", type);
        editor.commit();
    }

    public static String getSturePassword(Context context) {
        return getUserInfoPreferences(context).getString("sture_password", "");
    }

    public static void saveSturePassword(Context context, String password) {
        SharedPreferences preferences = getUserInfoPreferences(context);
        Editor editor = preferences.edit();
        // Keeps the pattern exactly as the string passed in, under "sture_password";
        // getSturePassword returns "" when none was saved.
        editor.putString("sture_password", password);
        editor.commit();
    }

    /**
     * 获取手势密码次数，默认5
     *
     * @param context
     * @return
     */
    public static int getSturePasswordNum(Context context) {
        // Defaults to 5 when no count was saved, for example after clearSpData. The stored int is
        // returned as is, with no lower or upper bound applied.
        return getUserInfoPreferences(context).getInt("passwordNum", 5);
    }

    /**
     * 保存手势密码次数
     *
     * @param context
     * @param num
     */
    public static void saveSturePasswordNum(Context context, int num) {

        SharedPreferences preferences = getUserInfoPreferences(context);
        Editor editor = preferences.edit();
        // Stores num unchanged: if a caller saves 4 after one wrong gesture, getSturePasswordNum
        // returns 4 until the next save or clearSpData. Zero or negative values are kept as given.
        editor.putInt("passwordNum", num);
        editor.commit();
    }

}
