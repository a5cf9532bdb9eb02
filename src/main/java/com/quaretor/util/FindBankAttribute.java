/*
 * Keeps one shared, lazily built table of bank display data and returns a placeholder for unknown
 * keys. The first getInstance call creates the instance and the map, then fills the map through
 * putMap. getBank only reads that static map. Each bank is stored twice, once under a short ASCII
 * code and once under its full Chinese name, as separate Bank objects. The first Bank argument
 * swaps meaning between the two blocks, so callers must know which kind of key they looked up.
 */
package com.quaretor.util;

import com.quaretor.R;
import com.quaretor.modal.Bank;

import java.util.HashMap;
import java.util.Map;

public class FindBankAttribute {
	
	
	/**
	 * The constructor is private, so getInstance is the only way to get an instance, and through
	 * it the only way to reach getBank.
	 */
	private FindBankAttribute() {
	}
	/**
	 * Static and null until the first getInstance call; after that it stays the same object for
	 * the life of the process.
	 */
	private static FindBankAttribute instance;
	/**
	 * Shared by every caller. It is null until getInstance runs, so putMap and getBank both depend
	 * on getInstance having been called first.
	 */
	private static Map<String,Bank> banks;
	/**
	 * Only the first call builds and fills the table. Later calls skip the block and return the
	 * same instance, so putMap runs once per process through this path.
	 */
	public static FindBankAttribute getInstance(){
		
		if(instance == null){
			instance = new FindBankAttribute();
			// The map has to exist before putMap runs, because putMap writes straight into it.
			banks = new HashMap<String,Bank>();
			putMap();
		}
		return instance;
	}

	/**
	 * The lookup is an exact, case-sensitive HashMap match, so "ccb" does not find the "CCB"
	 * entry. A null name finds nothing and falls through to the placeholder.
	 */
	public Bank getBank(String bankname){
		Bank b =banks.get(bankname);
		if(b == null){
			// Callers never get null back. For example, getBank("XYZ") returns a Bank with "--"
			// for both names, 0 for both drawable arguments and empty strings elsewhere, so code
			// that loads the drawables should handle 0.
			b = new Bank("--", "--", 0, "", 0, "");
		}
		return b;
	}
   
	/**
	 * Public and static, but it throws a NullPointerException if called before getInstance has
	 * created the map. Calling it again overwrites every key with new, equal objects.
	 */
	public static void putMap(){
		// There are 22 code-keyed entries, and each is mirrored by a name-keyed entry in the
		// second block. Any change to a bank's values has to be made in both places, or the result
		// will depend on which key is used.
		banks.put("COMM", new Bank("交通银行", "交通银行", R.mipmap.bank_64_06, "95559", R.mipmap.kj_jiaotong_bank, "单笔20万，单日限额20万"));
		banks.put("BOS", new Bank("上海银行", "上海银行", R.mipmap.bank_64_21, "021-962888", R.mipmap.kj_shanghai_bank, ""));//暂无
		banks.put("CCB", new Bank("中国建设银行", "建设银行", R.mipmap.bank_64_03, "95533", R.mipmap.kj_jianhang_bank, "单笔5万元，日累计5万"));
		banks.put("CEB", new Bank("中国光大银行", "光大银行", R.mipmap.bank_64_10, "95595", R.mipmap.kj_guangda_bank, "单笔50万元，单日限额150万"));
		banks.put("CIB", new Bank("兴业银行", "兴业银行", R.mipmap.bank_64_11, "95561", R.mipmap.kj_xingye_bank, "单笔5万，单日限额5万"));
		banks.put("ICBC", new Bank("中国工商银行", "工商银行", R.mipmap.bank_64_25, "95588", R.mipmap.kj_gongshang_bank, "单笔5万，单日限额5万"));
		banks.put("PSBC", new Bank("中国邮政储蓄银行", "邮储银行", R.mipmap.bank_64_19, "95580", R.mipmap.kj_youzheng_bank, "单笔5万，日累计6万"));
		banks.put("SRCB", new Bank("上海农村商业银行", "上海农村商业银行", R.mipmap.bank_64_17, "400-6962999", R.mipmap.shanghainongshang_bank1, ""));
		banks.put("SPDB", new Bank("浦东发展银行", "浦发银行", R.mipmap.bank_64_07, "95528", R.mipmap.kj_pufa_bank, "单笔5万，单日限额30万"));
		banks.put("ABOC", new Bank("中国农业银行", "农业银行", R.mipmap.bank_64_05, "95599", R.mipmap.kj_nongye_bank, "单笔20万，单日限额50万"));
		banks.put("BOC", new Bank("中国银行", "中国银行", R.mipmap.bank_64_04, "95566", R.mipmap.kj_zhongguo_bank, "单笔5万，单日累计20万"));
		banks.put("BJRCB", new Bank("北京农村商业银行", "北京农村商业银行", R.mipmap.beijingnongshang_bank_pic, "96198", R.mipmap.beijingnongshang_bank1, ""));//暂无
		banks.put("SDB", new Bank("深圳发展银行", "深圳发展银行", R.mipmap.shenzhenfazhan_bank1, "95528", R.mipmap.shenzhenfazhan_bank1, ""));//暂无
		banks.put("CITIC", new Bank("中信银行", "中信银行", R.mipmap.bank_64_09, "95558", R.mipmap.kj_zhongxin_bank, "单笔5千，日累计5千"));
		banks.put("CBHB", new Bank("渤海银行", "渤海银行", R.mipmap.bohai_bank_pic, "400-888-8811", R.mipmap.kj_bohai_bank, "单笔5万，单卡累计限额10万"));
		banks.put("SPAN", new Bank("平安银行", "平安银行", R.mipmap.bank_64_23, "40066-99999", R.mipmap.kj_pingan_bank, "单笔50万元，单日限额150万"));
		banks.put("CMBC", new Bank("中国民生银行", "民生银行", R.mipmap.zhongguominshenglogo, "95568", R.mipmap.kj_minsheng_bank, "单笔2000万元，单日限额1亿"));
		banks.put("FDB", new Bank("富滇银行", "富滇银行", R.mipmap.fudianlogo, "400-889-6533", R.mipmap.fudian_bank, ""));
		banks.put("HXBK", new Bank("华夏银行", "华夏银行", R.mipmap.huaxialogo, "95577", R.mipmap.huaxia_bank, "单笔10万，日累计30万"));
		banks.put("CMB", new Bank("招商银行", "招商银行", R.mipmap.zhaoshanglogo, "95555", R.mipmap.kj_zhaoshang_bank, "单笔5万，单日限额100万"));
		banks.put("GDB", new Bank("广发银行", "广发银行", R.mipmap.guangfa_bank_logo, "95555", R.mipmap.kj_guangfa_bank, "无限额"));
		banks.put("BJCN", new Bank("北京银行", "北京银行", R.mipmap.bj_bank_logo, "95526", R.mipmap.kj_beijing_bank, "单笔5千，日累计5千"));
		
		//以中文名为键，第一个参数为银行代号
		banks.put("交通银行", new Bank("COMM", "交通银行", R.mipmap.bank_64_06, "95559", R.mipmap.kj_jiaotong_bank, "单笔20万，单日限额20万"));
		// For example, getBank("中国建设银行") returns a Bank whose first field is "CCB", while
		// getBank("CCB") returns one whose first field is the full name. Code keys and name keys
		// never collide, so the map holds 44 keys.
		banks.put("上海银行", new Bank("BOS", "上海银行", R.mipmap.bank_64_21, "021-962888", R.mipmap.kj_shanghai_bank, ""));//暂无
		banks.put("中国建设银行", new Bank("CCB", "建设银行", R.mipmap.bank_64_03, "95533", R.mipmap.kj_jianhang_bank, "单笔5万元，日累计5万"));
		banks.put("中国光大银行", new Bank("CEB", "光大银行", R.mipmap.bank_64_10, "95595", R.mipmap.kj_guangda_bank, "单笔50万元，单日限额150万"));
		banks.put("兴业银行", new Bank("CIB", "兴业银行", R.mipmap.bank_64_11, "95561", R.mipmap.kj_xingye_bank, "单笔5万，单日限额5万"));
		banks.put("中国工商银行", new Bank("ICBC", "工商银行", R.mipmap.bank_64_25, "95588", R.mipmap.kj_gongshang_bank, "单笔5万，单日限额5万"));
		banks.put("中国邮政储蓄银行", new Bank("PSBC", "邮储银行", R.mipmap.bank_64_19, "95580", R.mipmap.kj_youzheng_bank, "单笔5万，日累计6万"));
		banks.put("上海农村商业银行", new Bank("SRCB", "上海农村商业银行", R.mipmap.bank_64_17, "400-6962999", R.mipmap.shanghainongshang_bank1, ""));//暂无
		banks.put("浦东发展银行", new Bank("SPDB", "浦发银行", R.mipmap.bank_64_07, "95528", R.mipmap.kj_pufa_bank, "单笔5万，单日限额30万"));
		banks.put("中国农业银行", new Bank("ABOC", "农业银行", R.mipmap.bank_64_05, "95599", R.mipmap.kj_nongye_bank, "单笔20万，单日限额50万"));
		banks.put("中国银行", new Bank("BOC", "中国银行", R.mipmap.bank_64_04, "95566", R.mipmap.kj_zhongguo_bank, "单笔5万，单日限额20万"));
		banks.put("北京农村商业银行", new Bank("BJRCB", "北京农村商业银行", R.mipmap.beijingnongshang_bank_pic, "96198", R.mipmap.beijingnongshang_bank1, ""));//暂无
		banks.put("深圳发展银行", new Bank("SDB", "深圳发展银行", R.mipmap.shenzhenfazhan_bank1, "95528", R.mipmap.shenzhenfazhan_bank1, ""));//暂无
		banks.put("中信银行", new Bank("CITIC", "中信银行", R.mipmap.bank_64_09, "95558", R.mipmap.kj_zhongxin_bank, "单笔5千，日累计5千"));
		banks.put("渤海银行", new Bank("CBHB", "渤海银行", R.mipmap.bohai_bank_pic, "400-888-8811", R.mipmap.kj_bohai_bank, "单笔5万，单卡累计限额10万"));
		banks.put("平安银行", new Bank("SPAN", "平安银行", R.mipmap.bank_64_23, "40066-99999", R.mipmap.kj_pingan_bank, "单笔50万元，单日限额150万"));
		banks.put("中国民生银行", new Bank("CMBC", "民生银行", R.mipmap.zhongguominshenglogo, "95568", R.mipmap.kj_minsheng_bank, "单笔2000万元，单日限额1亿"));
		banks.put("富滇银行", new Bank("FDB", "富滇银行", R.mipmap.fudianlogo, "400-889-6533", R.mipmap.fudian_bank, ""));
		banks.put("华夏银行", new Bank("HXBK", "华夏银行", R.mipmap.huaxialogo, "95577", R.mipmap.huaxia_bank, "单笔10万，日累计30万"));
		banks.put("招商银行", new Bank("CMB", "招商银行", R.mipmap.zhaoshanglogo, "95555", R.mipmap.kj_zhaoshang_bank, "单笔5万，单日限额100万"));
		banks.put("广发银行", new Bank("GDB", "广发银行", R.mipmap.guangfa_bank_logo, "95555", R.mipmap.kj_guangfa_bank, "无限额"));
		banks.put("北京银行", new Bank("BJCN", "北京银行", R.mipmap.bj_bank_logo, "95526", R.mipmap.kj_beijing_bank, "单笔5千，日累计5千"));
		
		
	}
	
}
