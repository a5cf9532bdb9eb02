/*
 * Static helpers for number formatting, input checks, server image URLs, assets, free space,
 * ListView sizing and a clickable help icon. The DF methods round half-up through BigDecimal to a
 * fixed scale and return plain digits. fmtMicrometer is the only one that adds grouping
 * separators. Both image URL builders share imageUrl.
 */
package com.quaretor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.net.ServerUrl;
import com.quaretor.service.UserInfoService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具。金额格式化结果为纯数字（'.' 小数点、无千分位、四舍五入），调用方会再解析回数字。
 */
public class CommonUtil {

	private static String scale(BigDecimal value, int digits) {
		// Example: 2.345 at 2 digits gives "2.35", and 2.5 at 0 digits gives "3". toPlainString
		// keeps exponent notation out of the result.
		return value.setScale(digits, RoundingMode.HALF_UP).toPlainString();
	}

	/** 保留两位小数 */
	public static String DFTwoPont(double value) {
		// valueOf goes through Double.toString, so 1.005 rounds to "1.01". new BigDecimal(1.005)
		// would see 1.00499… and give "1.00".
		return scale(BigDecimal.valueOf(value), 2);
	}

	public static String DFTwoPont(String value) {
		// Unlike StringToDouble, this throws NumberFormatException for an empty or non-numeric
		// string.
		return scale(new BigDecimal(value), 2);
	}

	/** 保留两位小数（金额输入校验用：结果与原值不等说明超过两位小数） */
	public static String DFTwoPont2(double value) {
		return scale(BigDecimal.valueOf(value), 2);
	}

	public static String DFTwoPont2(String value) {
		return scale(new BigDecimal(value), 2);
	}

	/** 保留一位小数 */
	public static String DFOnePont(double value) {
		return scale(BigDecimal.valueOf(value), 1);
	}

	/** 取整 */
	public static String DFNoPont(double value) {
		return scale(BigDecimal.valueOf(value), 0);
	}

	/** 字符串转 double，空串或非数字为 0 */
	public static double StringToDouble(String value) {
		try {
			// A null value makes parseDouble throw NullPointerException, which is also caught, so
			// the result is 0.
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/** 去掉小数末尾的 0 和小数点：5.00 → 5，5.50 → 5.5 */
	public static String subZeroAndDot(String s) {
		// Only trims when a dot appears after the first character. "500" keeps its zeros, "5.00"
		// loses "00" and then the dot, and ".50" is left unchanged.
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+$", "");
			s = s.replaceAll("\\.$", "");
		}
		return s;
	}

	/** 千分位显示：12345 → 12,345，12345.6 → 12,345.60 */
	public static String fmtMicrometer(String text) {
		// The pattern depends on the input: a decimal point forces two places, so "12345.678"
		// becomes "12,345.68". US symbols keep ',' and '.' whatever the device locale.
		DecimalFormat df = new DecimalFormat(text.contains(".") ? "#,##0.00" : "#,##0", new DecimalFormatSymbols(Locale.US));
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(new BigDecimal(text));
	}

	/** 总页数（向上取整） */
	public static int getPagenet(int totalCount, String pageSize) {
		int size = Integer.parseInt(pageSize);
		// Ceiling division: 21 items at size 10 give (21 + 9) / 10 = 3 pages, and 0 items give 0.
		// A size of 0 throws ArithmeticException, and a non-numeric pageSize throws
		// NumberFormatException.
		return (totalCount + size - 1) / size;
	}

	/** 今天，yyyy-MM-dd */
	public static String getdate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobileNO(String mobile) {
		// The second digit must be 3 to 9, so 15000000000 matches and 12000000000 does not.
		return mobile.matches("^1[3-9]\\d{9}$");
	}

	/** 密码需同时包含字母和数字 */
	public static boolean isPassword(String password) {
		// Only checks that both kinds are present: "abc123" passes and "abcdef" fails. Length and
		// other characters are not limited.
		return password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
	}

	public static String GetVersion(Context context) throws Exception {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/** 外部存储可用空间是否不少于 sizeMb 兆 */
	public static boolean isAvaiableSpace(int sizeMb) {
		// The 1024L factors make the product a long, so large sizes cannot overflow int.
		return Environment.getExternalStorageDirectory().getUsableSpace() >= sizeMb * 1024L * 1024L;
	}

	/** 读取 assets 下的文件，失败返回 null */
	public static byte[] getAssetsData(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 图片验证码地址，带本次会话的 sessionId，t 防止缓存 */
	public static String getVerifyUrl(Context context) {
		return ServerUrl.IMAGEREQUEST + "/p2p/SourcePortal?service=uc.user.verifyCode_OPEN&sessionId="
				+ UserInfoService.getUUID(context) + "&t=" + System.currentTimeMillis();
	}

	/** 项目图片地址 */
	public static String getPicUrl(String fileName) {
		return imageUrl(fileName);
	}

	/** 银行限额图片地址 */
	public static String getBankLimitUrl(String filePath, String name) {
		return imageUrl(filePath + "/" + name);
	}

	private static String imageUrl(String imgPath) {
		// imgPath is wrapped in a one-field JSON object, then URL-encoded. For example, a/b.png
		// becomes %7B%22imgPath%22%3A%22a%2Fb.png%22%7D.
		String body = "{\"imgPath\":\"" + imgPath + "\"}";
		try {
			body = URLEncoder.encode(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ServerUrl.IMAGEREQUEST + "/p2p/SourcePortal?service=uc.loanService.creatImage_OPEN&body=" + body;
	}

	/**
	 * 按各行高度设置 ListView 的总高度（放在 ScrollView 中时），再加 extra 像素
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, int extra) {
		ListAdapter adapter = listView.getAdapter();
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) is UNSPECIFIED in both directions, so each row reports its natural
			// height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. Three 50 px rows with a 2 px divider and extra 10 give
		// 150 + 4 + 10 = 164.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1) + extra;
		listView.setLayoutParams(params);
	}

	/**
	 * 文字后加问号图标，点击图标弹出合规说明（quote 为 HTML，source 为出处，可为空串）
	 */
	public static void setTextImage(final Activity activity, TextView textView, String label, final String quote, final String source) {
		// There are two trailing spaces. The icon takes the place of the last one and receives the
		// click; the other separates the icon from the label.
		String text = label + "  ";
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		Drawable drawable = activity.getResources().getDrawable(R.mipmap.question_mark);
		// ImageSpan needs bounds to draw, and they also set the height that CenterAlignImageSpan
		// centers.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		spannable.setSpan(new CenterAlignImageSpan(drawable), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				DialogUtil.complianceDialog(activity, quote, source, "我知道了", Gravity.LEFT);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Keeps the icon from being underlined like a link.
				ds.setUnderlineText(false);
			}
		}, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
		// Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
