/*
 * Tracks whether the app is starting for the first time. It keeps one boolean in the private
 * "config" preferences store, which reads as true until setNotFirstStart commits false.
 */
package com.quaretor.service;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigService {
	
	private static SharedPreferences getConfigPreferences(Context context){        
	    return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static boolean isFirstStart(Context context){
			boolean isFirst = getConfigPreferences(context).getBoolean("IsFristStart", true);
			return isFirst;
	}
	
	public static void setNotFirstStart(Context context){
			SharedPreferences preference = getConfigPreferences(context);
			  SharedPreferences.Editor editor = preference.edit();
			  // The flag lives in its own "config" store, so UserInfoService.clearSpData never
			  // resets it.
			  editor.putBoolean("IsFristStart", false);
			  editor.commit();
	}
}
