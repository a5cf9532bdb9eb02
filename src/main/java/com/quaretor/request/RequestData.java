/*
 * Builds the request parameters for each server operation the app calls, and passes them to
 * RequestService. Nearly every static method follows the same path. It packs its arguments into a
 * JSONObject and stores that as the "body" entry of a string map, together with a "service" name.
 * Many methods also add a "head" entry from gethead. The map then goes to
 * RequestService.getInstance(context).post along with an Action constant and the caller's
 * listener. API_URLS maps each Action to an address. The only shared state read here comes from
 * UserInfoService, which gethead and register read at call time, so a request carries whatever
 * session values are stored at that moment.
 */
package com.quaretor.request;

import android.content.Context;

import com.quaretor.activity.LDAccountActivity;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.AppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request method here returns nothing. Results reach the caller only through the listener
 * handed on to RequestService, tagged with the Action the method passes.
 */
public class RequestData {
	/**
	 * Holds the single instance. It stays null until the first getInstance call creates it.
	 */
	private static RequestData instance = null;

	/**
	 * Built with an anonymous HashMap subclass whose instance initializer runs the put calls once,
	 * when the class loads. Nearly every entry holds the same service address, so what varies
	 * between those requests is the service string each builder method puts into params.
	 * SlideShowViewImage, AppStart and PageTag have no entry, so API_URLS.get returns null for
	 * those three constants.
	 */
	public static final HashMap<Action, String> API_URLS = new HashMap<Action, String>() {
		{
			// TESTHTTPS points to a separate public address rather than to the shared service
			// endpoint.
			put(Action.TESTHTTPS, "https://www.baidu.com/");

			// 接口地址，生产环境
			put(Action.LOGIN, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.BillServiceIndAuthVerify,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.BillServiceIndAuth, "https://service.p2p-platform.example:443/p2p/soa");

			put(Action.RESETPassword, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LOANTOP, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LOANTOP_NEW, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.FasterCard, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.BankLimit, "https://service.p2p-platform.example:443/p2p/soa");

			put(Action.unsellCreditRights, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.startCreditAssign, "https://service.p2p-platform.example:443/p2p/soa");

			put(Action.ELOANTOP, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.Redpacket, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.copyLink, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.SellingCreditRightsList,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.InviteFriends, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.CanBeSelledCreditRightsList,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.DebtList, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LoanList, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.BankCardList, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.startDelCard, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LoanDetail, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.DebtDetail, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ELoanDetail, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.INVERSLOAN, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LoanImag, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LoanInvest, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.IndexInfo, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.MyReward, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.CashFlowRecordList,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.AccountInfo, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ForAccBalance, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.UerVerifyInfo, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.FindVerifyCodeInfo, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.Rregister, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ChinapnrStartService,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.FindLoginPassword, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.StartUserRegister, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.StartCash, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.StartECash, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.StartBindCard, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.StartInitiativeTender,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.QueryTradeStatus, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.InvestRecordList, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.InvestRecordDetail,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ThransferInfor, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ComputingInfor, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.TopUpCode, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.TopUpTrade, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.VerifyCode, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.startBgBindCard, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.RepaymentCalendarMonth,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.RepaymentCalendarDay, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ReturnMoneyCalendarMonth,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ReturnMoneyCalendarDay,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.Industry, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.industryDetail, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.messageList, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.InnerMailById, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.userStatistics, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.AllcouponList, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.useCouponList, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.Open_account, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.ESignatureOpen, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.startRecharge, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.AccessRecordPortal, "");
			put(Action.registerVerifyCode, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.xianjinRedPacket, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.RiskEvaluate, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.MyPrize, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.StartCashAll, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.UpDateCashAccount, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.PlatformUpgrade, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.unBundlingBankCard, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.UpdateBankObligatePhone,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.UpdateTradePassword,
					"https://service.p2p-platform.example:443/p2p/soa");
			put(Action.BorrowerDetails, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.RelatedMaterial, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LoanRecord, "https://service.p2p-platform.example:443/p2p/soa");
			put(Action.LoanRecordActivityAward,
					"https://service.p2p-platform.example:443/p2p/soa");

		}
	};

	/**
	 * The private constructor means getInstance is the only way to obtain an object of this class.
	 */
	private RequestData() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls. The
	 * class declares no instance fields, and every request method is static, so the returned
	 * object carries no state.
	 */
	public static RequestData getInstance() {
		if (instance == null) {
			instance = new RequestData();
		}
		return instance;
	}

	/**
	 * Each constant names one kind of request. The builder methods pass it to post or ImageRequest
	 * so the listener can tell which response arrived. Several builders share a constant, such as
	 * LoanImag and BankLimit, so their responses carry the same tag.
	 */
	public enum Action {
		LOANTOP, LOANTOP_NEW, ELOANTOP, LOGIN, LoanList, INVERSLOAN, LoanDetail, ELoanDetail, LoanImag, LoanInvest, IndexInfo, AccountInfo, ForAccBalance, UerVerifyInfo, FindVerifyCodeInfo, FindLoginPassword, Rregister, ChinapnrStartService, QueryTradeStatus, StartCash, StartInitiativeTender, StartUserRegister, StartBindCard, SlideShowViewImage, Redpacket, InviteFriends, copyLink, MyReward, CashFlowRecordList, InvestRecordList, InvestRecordDetail, RESETPassword, FasterCard, BankLimit, BankCardList, startDelCard, DebtList, CanBeSelledCreditRightsList, SellingCreditRightsList, DebtDetail, unsellCreditRights, startCreditAssign, ThransferInfor, ComputingInfor, TESTHTTPS, AccessRecordPortal, BillServiceIndAuth, BillServiceIndAuthVerify, TopUpCode, TopUpTrade, VerifyCode, AppStart, PageTag, startBgBindCard, RepaymentCalendarMonth, RepaymentCalendarDay, ReturnMoneyCalendarMonth, ReturnMoneyCalendarDay, Industry, industryDetail, messageList, InnerMailById, userStatistics, AllcouponList, useCouponList, Open_account, ESignatureOpen, startRecharge, registerVerifyCode, xianjinRedPacket, StartECash, RiskEvaluate, MyPrize, StartCashAll, UpDateCashAccount, PlatformUpgrade, UpdateBankObligatePhone, UpdateTradePassword, unBundlingBankCard, BorrowerDetails, RelatedMaterial, LoanRecord, LoanRecordActivityAward
	}

	/**
	 * 平台升级或维护
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getPlatformUpgrade(Context context, RequestListener handler) {
		// Needs no session. No head entry is added, and body is the empty string rather than a
		// JSON text, so this request can be sent before any login.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.app.appIsAvailable_OPEN");
		params.put("body", "");
		// The map is complete before post is called; post receives it together with
		// PlatformUpgrade as the tag for the reply.
		RequestService.getInstance(context).post(Action.PlatformUpgrade, params, handler);
	}

	/**
	 * 取投资排行
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getLoanTop(Context context, String rowsCount, String termCount,
								  RequestListener handler) {
		// Both arguments are stored as JSON strings, not numbers. For example, rowsCount "10" and
		// termCount "3" produce the body {"rowsCount":"10","termCount":"3"}.
		JSONObject js = new JSONObject();
		// If a put throws, the trace is printed and the method continues. The request still goes
		// out with whatever keys were stored before the failure.
		try {
			js.put("rowsCount", rowsCount);
			js.put("termCount", termCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// No head is added, so the ranking can be fetched without a logged-in session.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanTopList_PC_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.LOANTOP, params, handler);
	}

	/**
	 * 首页精品推荐列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getLoanTop_New(Context context, String rowsCount,
									  String termCount, RequestListener handler) {
		// Builds the same body as getLoanTop but names a different service and tags the result
		// LOANTOP_NEW, so a listener that handles both can tell them apart by Action.
		JSONObject js = new JSONObject();
		try {
			js.put("rowsCount", rowsCount);
			js.put("termCount", termCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loan_Recommend_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.LOANTOP_NEW, params, handler);
	}

	/**
	 * 债权转让列表(可购买的)
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getDebtList(Context context, String pageNum, String pageSize,
								   String bj, String syl, String px, String vobankIdTemp, RequestListener handler) {
		// The six arguments are passed through unchanged as strings. A null argument leaves its
		// key out of the body, because JSONObject.put with a null value removes the mapping
		// instead of storing a JSON null.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("bj", bj);
			js.put("syl", syl);
			js.put("px", px);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// No head is sent, so this list can be loaded without a stored session.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.debtService.rightsList_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.DebtList, params, handler);
	}

	/**
	 * 债权转让-开始请求
	 */
	public static void startCreditAssign(Context context, String userId,
			String loanInvestorId, RequestListener handler) {
		// The user id goes into the body here, in addition to any _U that gethead adds to the
		// head. The "from" value is fixed and does not depend on the caller.
		JSONObject js = new JSONObject();
		try {
			js.put("loanInvestorId", loanInvestorId); // 回款记录id
			js.put("userId", userId);
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This request carries both body and head, so the user must be logged in for _U and _T to
		// be present.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.umpayStartService.startCreditAssign");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		// head String 验证信息
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.startCreditAssign, params,
				handler);
	}

	/**
	 * 转让中债权列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getSellingCreditRightsList(Context context, String pageNum,
												  String pageSize, String userId, String vobankIdTemp, RequestListener handler) {
		// The body has the same four keys as getCanBeSelledCreditRightsList. Only the service name
		// and the Action differ, which is how the server and the listener tell the two lists
		// apart.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("userId", userId);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名 列表
		params.put("service", "uc.myCenter.getSellingCreditRightsList");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		// The head is added after the body. Order in the map is irrelevant to HashMap, but both
		// entries must be present before post is called.
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.SellingCreditRightsList, params,
				handler);
	}

	/**
	 * 可申请转让债权列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getCanBeSelledCreditRightsList(Context context, String pageNum,
												 String pageSize, String userId, String vobankIdTemp, RequestListener handler) {
		// Same paging and filter keys as getSellingCreditRightsList, including userId, sent with a
		// head built from the stored session.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("userId", userId);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名 列表
		params.put("service", "uc.myCenter.getCanBeSelledCreditRightsList");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.CanBeSelledCreditRightsList, params,
				handler);
	}

	/**
	 * 取借款列表
	 * 
	 * @param context
	 * @param pageNum
	 * @param pageSize
	 * @param loanStatus
	 * @param termCount
	 * @param interestRange
	 * @param projType
	 * @param vobankIdTemp
	 * @param isExperience
	 * @param handler
	 */
	public static void getLoanList(Context context, String pageNum, String pageSize,
			String loanStatus, String termCount, String interestRange, String projType, String vobankIdTemp, String isExperience,
			RequestListener handler) {
		// The projType argument is stored under the key "projectType", not under its own name. For
		// example, projType "2" gives "projectType":"2" in the body.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("loanStatus", loanStatus);
			js.put("termCount", termCount);
			js.put("interestRange", interestRange);
			js.put("projectType", projType);
			js.put("vobankIdTemp", vobankIdTemp);
			js.put("isExperience", isExperience);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Unlike getEloanTop, this list is sent without a head, so it works before login.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanList_PC_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.LoanList, params, handler);
	}

	/**
	 * 申请债权转让--未售出
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getUnsellCreditRights(Context context,
			String loanInvestorId, RequestListener handler) {
		// Only the investor record id goes in the body. The user is identified through the head
		// from gethead.
		JSONObject js = new JSONObject();
		try {
			js.put("loanInvestorId", loanInvestorId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.unsellCreditRights");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.unsellCreditRights, params, handler);
	}

	/**
	 * 债权转让详情
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getdebtDetail(Context context, String id, RequestListener handler) {
		// A single id identifies the transfer. The head is attached, so the server also sees the
		// stored session for this request.
		JSONObject js = new JSONObject();
		try {
			js.put("id", id); // 债权id
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.debtService.rightsDetail_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.DebtDetail, params, handler);
	}

	/**
	 * 投资记录列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getInvestRecordList(Context context, String pageNum,
										   String pageSize, String recordType, String vobankIdTemp, RequestListener handler) {
		// recordType is passed through unchanged. Paging uses the same pageNum and pageSize string
		// keys as the other list requests in this class.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("recordType", recordType);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.investRecordList");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.InvestRecordList, params,
				handler);
	}

	/**
	 * 投资记录详情
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getInvestRecordDetail(Context context,
			String investRecordId, RequestListener handler) {
		// The detail is looked up by the single investRecordId key, and the session head is
		// attached.
		JSONObject js = new JSONObject();
		try {
			js.put("investRecordId", investRecordId); // 投资记录id
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.investRecordDetail");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.InvestRecordDetail, params,
				handler);
	}

	/**
	 * 投资
	 * 
	 * @param context
	 * @param loanId
	 * @param investAmount
	 * @param vobankIdTemp
	 * @param handler
	 */
	public static void getInvestLoan(Context context, String loanId,
			String investAmount, String vobankIdTemp, RequestListener handler) {
		// The amount is sent as the caller's string, with no formatting or range check here, and
		// the result is tagged INVERSLOAN.
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
			js.put("investAmount", investAmount);// 投标金额
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.eloanService.investLoan");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.INVERSLOAN, params, handler);
	}

	/**
	 * 取票据列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getEloanTop(Context context, String pageNum, String pageSize,
			String loanStatus, String termCount, String interestRange, String vobankIdTemp, RequestListener handler) {
		// Takes the same filters as getLoanList minus projectType and isExperience. Unlike
		// getLoanList, it does attach a head.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("loanStatus", loanStatus);
			js.put("termCount", termCount);
			js.put("interestRange", interestRange);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.eloanService.loanList_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ELOANTOP, params, handler);
	}

	/**
	 * 项目详情
	 * 
	 * @param context
	 * @param loanId
	 * @param handler
	 */
	public static void getloanDetail(Context context, String loanId, RequestListener handler) {
		// loanId is the only body key. A null loanId would leave the body as the empty object
		// "{}".
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanDetail_PC_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.LoanDetail, params, handler);
	}

	/**
	 * 票据项目详情
	 * 
	 * @param context
	 * @param loanId
	 * @param handler
	 */
	public static void getEloanDetail(Context context, String loanId, RequestListener handler) {
		// Same body shape as getloanDetail, but with a different service name and the ELoanDetail
		// tag.
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.eloanService.loanDetail_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ELoanDetail, params, handler);
	}

	/**
	 * 时间轴
	 * 
	 * @param context
	 * @param loanId
	 * @param handler
	 */
	public static void getloanImage(Context context, String loanId, RequestListener handler) {
		// Sent without a head, so the timeline can be read before login.
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanImage_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.LoanImag, params, handler);
	}

	/**
	 * 相关材料获取
	 * 
	 * @param context
	 * @param loanId
	 * @param RZFWXY_ID
	 * @param handler
	 */
	public static void getloanImage2(Context context, String loanId,
			String RZFWXY_ID, RequestListener handler) {
		// Uses the same service and the same LoanImag tag as getloanImage but adds RZFWXY_ID. A
		// listener handling both cannot tell them apart by Action alone.
		JSONObject js = new JSONObject();
		try {
			js.put("RZFWXY_ID", RZFWXY_ID);
			js.put("loanId", loanId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanImage_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.LoanImag, params, handler);
	}

	/**
	 * 复制推荐链接
	 * 
	 * @param context
	 * @param vobankIdTemp
	 * @param handler
	 */
	public static void getcopyLink(Context context, String vobankIdTemp, RequestListener handler) {
		// vobankIdTemp is the only body key, and the session head identifies whose link is
		// requested.
		JSONObject js = new JSONObject();
		try {
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.copyLink");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.copyLink, params, handler);
	}

	/**
	 * 邀请好友列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getinviteFriends(Context context, String pageNum, String pageSize, String vobankIdTemp, RequestListener handler) {
		// Paged like the other list requests. pageNum and pageSize are strings and are not
		// validated here.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.inviteFriends");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.InviteFriends, params, handler);
	}

	/**
	 * 红包奖励列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getRedpacketInfo(Context context, String pageNum, String pageSize, String vobankIdTemp, RequestListener handler) {
		// Same three-key body as getinviteFriends, sent to a different service and tagged
		// Redpacket.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.getRedpacketInfo");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.Redpacket, params, handler);
	}

	/**
	 * 投资记录，借款记录详情
	 * 
	 * @param context
	 * @param loanId
	 * @param handler
	 */
	public static void getLoanInvest(Context context, String loanId,
			RequestListener handler) {
		// Sends loanId to the loanInvest_OPEN service with a head. getLoanRecord reaches the
		// loanInvest_PC_OPEN service instead and adds paging keys.
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanInvest_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.LoanInvest, params, handler);
	}

	/**
	 * 回款计划，月份日历
	 * 
	 * @param context
	 * @param JZRQ
	 * @param handler
	 */
	public static void getRepaymentCalendarMonth(Context context, String JZRQ,
			RequestListener handler) {
		// JZRQ is passed through unchanged. The four calendar methods build identical bodies and
		// differ only in service name and Action.
		JSONObject js = new JSONObject();
		try {
			js.put("JZRQ", JZRQ);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.repaymentCalendarMonth");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.RepaymentCalendarMonth,
				params, handler);
	}

	/**
	 * 回款计划，天
	 * 
	 * @param context
	 * @param JZRQ
	 * @param handler
	 */
	public static void getRepaymentCalendarDay(Context context, String JZRQ,
			RequestListener handler) {
		// Same body as getRepaymentCalendarMonth, routed to the day service under its own tag.
		JSONObject js = new JSONObject();
		try {
			js.put("JZRQ", JZRQ);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.repaymentCalendarDay");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.RepaymentCalendarDay, params,
				handler);
	}

	/**
	 * 回款日历，月
	 * 
	 * @param context
	 * @param JZRQ
	 * @param handler
	 */
	public static void getreturnMoneyCalendarMonth(Context context, String JZRQ,
			RequestListener handler) {
		// Same JZRQ-only body as the repayment calendars, sent to the return-money month service.
		JSONObject js = new JSONObject();
		try {
			js.put("JZRQ", JZRQ);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.returnMoneyCalendarMonth");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ReturnMoneyCalendarMonth,
				params, handler);
	}

	/**
	 * 回款日历，日，备注：JZRQ 一定要加“0”
	 * 
	 * @param context
	 * @param JZRQ
	 * @param handler
	 */
	public static void getReturnMoneyCalendarDay(Context context, String JZRQ,
			RequestListener handler) {
		// Nothing here pads or reformats JZRQ, so the caller must pass it already in the form the
		// doc comment asks for.
		JSONObject js = new JSONObject();
		try {
			js.put("JZRQ", JZRQ);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.returnMoneyCalendarDay");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ReturnMoneyCalendarDay, params,
				handler);
	}

	/**
	 * 首页信息
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getIndexInfo(Context context, RequestListener handler) {
		// Body is the empty string and no head is sent, so the home page data loads without a
		// session.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.medit.indexInfo_PC_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", "");
		RequestService.getInstance(context).post(Action.IndexInfo, params, handler);
	}

	/**
	 * 用户统计
	 * 
	 * @param context
	 * @param handler
	 */
	public static void userStatistics(Context context, RequestListener handler) {
		// Also sent with an empty body and no head.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.user.userStatistics_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", "");
		RequestService.getInstance(context).post(Action.userStatistics, params, handler);
	}

	/**
	 * 存管账户信息
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getuserVerify(Context context, RequestListener handler) {
		// The body is a fixed JSON literal rather than a built object. getUpDateCashAccount,
		// queryFasterCard, getAccountInfo, getBankCardList and getForAccBalanceInfo send the same
		// text, so changing its shape means changing all six.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.userVerify");
		// body String 接口请求数据 接口请求数据
		params.put("body", "{\"vobankIdTemp\":\"\"}");
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.UerVerifyInfo, params, handler);
	}

	/**
	 * 现金账户升级
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getUpDateCashAccount(Context context, RequestListener handler) {
		// Takes no arguments beyond the context. The user is identified only by the head, and the
		// body is the same fixed literal.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.userActivated");
		// body String 接口请求数据 接口请求数据
		params.put("body", "{\"vobankIdTemp\":\"\"}");
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.UpDateCashAccount, params,
				handler);
	}

	/**
	 * 风险评估
	 * 
	 * @param context
	 * @param usrEval
	 * @param handler
	 */
	public static void getRiskEvaluate(Context context, String usrEval, RequestListener handler) {
		// usrEval goes through as given; nothing here checks its format.
		JSONObject js = new JSONObject();
		try {
			js.put("usrEval", usrEval);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.user.riskLevelEval");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.RiskEvaluate, params, handler);
	}

	/**
	 * 快捷卡信息
	 * 
	 * @param context
	 * @param handler
	 */
	public static void queryFasterCard(Context context, RequestListener handler) {
		// Sends the shared fixed body literal with a head and is tagged FasterCard.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.queryFasterCard");
		// body String 接口请求数据 接口请求数据
		params.put("body", "{\"vobankIdTemp\":\"\"}");
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.FasterCard, params, handler);
	}

	/**
	 * 查询银行额度
	 * 
	 * @param context
	 * @param YHDM
	 *            银行代码
	 * @param handler
	 */
	public static void queryBankLimit(Context context, String YHDM, RequestListener handler) {
		// Catches every Exception around the put, not just JSONException, and continues with
		// whatever the object holds.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("YHDM", YHDM);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shares the service name and the BankLimit tag with queryBanksLimit. The two requests
		// differ only in whether a YHDM body and a head are present.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.bank.bankLimitInfo_OPEN");
		params.put("body", jsonObject.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.BankLimit, params, handler);
	}

	/**
	 * 返回所有银行信息
	 *
	 * @param context
	 * @param handler
	 */
	public static void queryBanksLimit(Context context, RequestListener handler) {
		// The map holds just the service entry, with no body and no head. The listener receives
		// the reply under the same BankLimit tag as queryBankLimit.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.bank.bankLimitInfo_OPEN");
		RequestService.getInstance(context).post(Action.BankLimit, params, handler);
	}

	/**
	 * 可用余额
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getAccountInfo(Context context, RequestListener handler) {
		// Reads the balance for whichever user the head identifies. The body is the shared fixed
		// literal.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.accountInfo");
		// body String 接口请求数据 接口请求数据
		params.put("body", "{\"vobankIdTemp\":\"\"}");
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.AccountInfo, params, handler);
	}

	/**
	 * 初始化银行卡列表
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getBankCardList(Context context, RequestListener handler) {
		// The card list is identified only through the head, since the body is the fixed literal.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.bankCardList");
		// body String 接口请求数据 接口请求数据
		params.put("body", "{\"vobankIdTemp\":\"\"}");
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.BankCardList, params, handler);
	}

	/**
	 * 解绑卡
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getUnBundlingBankCard(Context context,
			RequestListener handler) {
		// The body carries only the fixed "from" value. Which card to unbind is not sent, so the
		// server must derive it from the session in the head.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("from", "M");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.startUnbindCard");
		// body String 接口请求数据 接口请求数据
		params.put("body", jsonObject.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.unBundlingBankCard, params,
				handler);
	}

	/**
	 * 可用余额，冻结金额
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getForAccBalanceInfo(Context context,
			RequestListener handler) {
		// Same fixed body as getAccountInfo but a different service, so the listener gets the
		// reply under ForAccBalance.
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.queryAccountInfo");
		// body String 接口请求数据 接口请求数据
		params.put("body", "{\"vobankIdTemp\":\"\"}");
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ForAccBalance, params, handler);
	}

	/**
	 * sessionId,_U,_T验证信息
	 * 
	 * @param context
	 * @return
	 */
	public static String gethead(Context context) {
		// Builds the head from up to three stored session values, adding each key only when its
		// getter returns non-null. For example, with no user id and no _T stored but a UUID
		// present, the result is {"sessionId":"…"}. With nothing stored, the result is "{}". Each
		// getter is called twice, once for the check and once for the value, and is read fresh on
		// every call.
		JSONObject js = new JSONObject();
		try {
			if (UserInfoService.getUserId(context) != null)
				js.put("_U", UserInfoService.getUserId(context));
			if (UserInfoService.getUesrT(context) != null)
				js.put("_T", UserInfoService.getUesrT(context));
			if (UserInfoService.getUUID(context) != null)
				js.put("sessionId", UserInfoService.getUUID(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Always returns a JSON object text, never null, so callers can put it straight into
		// params.
		return js.toString();
	}

	/**
	 * 开始解绑
	 * 
	 * @param context
	 * @param cardNo
	 *            银行卡号
	 * @param userId
	 *            用户id
	 * @param handler
	 */
	public static void startDelCard(Context context, String cardNo,
			String userId, RequestListener handler) {
		// Card number and user id are both sent in the body, with the session head alongside.
		JSONObject js = new JSONObject();
		try {
			js.put("cardNo", cardNo);
			js.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名 列表
		params.put("service", "uc.chinapnrStartService.startDelCard");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.startDelCard, params, handler);
	}

	/**
	 * 发送忘记密码验证码 获取短信验证码
	 * 
	 * @param context
	 * @param picCode
	 *            用户输入的图像验证码
	 * @param mobile
	 *            手机号
	 * @param handler
	 */
	public static void getsendFindVerifyCode(Context context, String picCode,
			String mobile, RequestListener handler) {
		// Stores the phone number under "mobile", while registerVerifyCode uses "mobilePhone" for
		// the same value. A server-side field rename has to be matched per method.
		JSONObject js = new JSONObject();
		try {
			js.put("picCode", picCode);
			js.put("mobile", mobile);
			js.put("BASE_DEAL", "1");
			js.put("vobankIdTemp", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The head is attached even though the user is not logged in on this path. In that case
		// gethead yields at most a sessionId.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.user.sendFindVerifyCode_OPEN");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.FindVerifyCodeInfo, params,
				handler);

	}

	/**
	 * 发送注册验证码
	 * 
	 * @param context
	 * @param picCode
	 * @param mobile
	 * @param handler
	 */
	public static void registerVerifyCode(Context context, String picCode,
			String mobile, RequestListener handler) {
		// Besides the different phone key, this body also carries the fixed "from" value, which
		// getsendFindVerifyCode does not send.
		JSONObject js = new JSONObject();
		try {
			js.put("picCode", picCode);
			js.put("mobilePhone", mobile);
			js.put("BASE_DEAL", "1");
			js.put("vobankIdTemp", "");
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.user.sendPicCodeSV_OPEN");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.registerVerifyCode, params,
				handler);

	}

	/**
	 * 开户成功验证
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getVerifyCode(Context context, RequestListener handler) {
		// Sends the same service name as getsendFindVerifyCode, but with a fixed smsType and no
		// phone number. The result is tagged VerifyCode, so the two replies stay distinguishable.
		JSONObject js = new JSONObject();
		try {
			js.put("smsType", "2");
			js.put("BASE_DEAL", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.user.sendFindVerifyCode_OPEN");
		// JSONObject.toString never throws JSONException, so this catch only guards the put into
		// the map.
		try {
			params.put("body", js.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.VerifyCode, params, handler);
	}

	/**
	 * 协议支付获取验证码
	 * 
	 * @param context
	 * @param amount
	 * @param handler
	 */
	public static void getTopUpCode(Context context, String amount,
			RequestListener handler) {
		// Only the amount is sent. The card and user come from the session head.
		JSONObject js = new JSONObject();
		try {
			js.put("amount", amount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.99BillService.purchaseMsg");
		try {
			params.put("body", js.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.TopUpCode, params, handler);
	}

	/**
	 * 充值码支付
	 * 
	 * @param context
	 * @param trade
	 * @param validCode
	 * @param handler
	 */
	public static void getTopUpTrade(Context context, String trade,
			String validCode, RequestListener handler) {
		// trade and validCode are paired with the code obtained through getTopUpCode, and are
		// passed through unchanged.
		JSONObject js = new JSONObject();
		try {
			js.put("trade", trade);// 交易解约码
			js.put("validCode", validCode);// 验证码
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.99BillService.purchase");
		try {
			params.put("body", js.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.TopUpTrade, params, handler);
	}

	/**
	 * 债权转让
	 * 
	 * @param context
	 * @param verifycode
	 * @param loanInvestorId
	 * @param soldDiscountRate
	 * @param handler
	 */
	public static void thansfer(Context context, String verifycode,
			String loanInvestorId, String soldDiscountRate,
			RequestListener handler) {
		// Sends the code, the investor record id and the discount rate together. computingFee
		// sends the same id and rate without the code.
		JSONObject js = new JSONObject();
		try {
			js.put("verifycode", verifycode);
			js.put("loanInvestorId", loanInvestorId);
			js.put("soldDiscountRate", soldDiscountRate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.sellCreditRights");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ThransferInfor, params, handler);
	}

	/**
	 * 债权金额和手续费
	 * 
	 * @param context
	 * @param loanInvestorId
	 * @param soldDiscountRate
	 * @param handler
	 */
	public static void computingFee(Context context, String loanInvestorId,
			String soldDiscountRate, RequestListener handler) {
		// The body has no verification code. The reply, tagged ComputingInfor, is separate from
		// the ThransferInfor reply of thansfer.
		JSONObject js = new JSONObject();
		try {
			js.put("loanInvestorId", loanInvestorId); // 回款记录id
			js.put("soldDiscountRate", soldDiscountRate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.myCenter.computingFee");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ComputingInfor, params, handler);
	}

	/**
	 * 注册请求
	 * 
	 * @param context
	 * @param mobilePhone
	 * @param picCode
	 * @param password
	 * @param cdKey
	 * @param verifycode
	 * @param handler
	 */
	public static void register(Context context, String mobilePhone,
			String picCode, String password, String cdKey, String verifycode,
			RequestListener handler) {
		// Reads the channel from application meta-data. String concatenation turns a null into the
		// text "null", so a missing key yields "android.null" in the body, while a value "abc"
		// yields "android.abc".
		String channel = AppUtil.getAppMetaData(context.getApplicationContext(), "UMENG_CHANNEL");
		JSONObject js = new JSONObject();
		try {
			// roles is fixed to "1" for every registration made through this method.
			js.put("roles", "1");
			js.put("mobilePhone", mobilePhone);// 手机号
			js.put("picCode", picCode);// 验证码
			js.put("verifycode", verifycode);// 手机验证码
			js.put("password", password);// 密码
			js.put("cdKey", cdKey);// 邀请码
			js.put("BASE_DEAL", "1");
			js.put("vobankIdTemp", "");// 传空
			js.put("androidmarket", "android."+channel);// 渠道
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.user.register_OPEN");
		params.put("body", js.toString());
		// The head is built by concatenation rather than by gethead, so it holds only sessionId
		// and never _U or _T. A null UUID is written as the text "null" inside the quotes.
		params.put("head", "{\"sessionId\":\""+ UserInfoService.getUUID(context)+"\"}");
		RequestService.getInstance(context).post(Action.Rregister, params, handler);

	}

	/**
	 * 现金转出
	 * 
	 * @param context
	 * @param transAmt
	 * @param handler
	 */
	public static void startCash(Context context, String transAmt,
			RequestListener handler) {
		// The amount string is sent as given, together with the fixed "from" value, to the
		// lmStartService.startCash service.
		JSONObject js = new JSONObject();
		try {
			js.put("transAmt", transAmt);
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.startCash");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.StartCash, params, handler);
	}

	/**
	 * 账户资金转出
	 * 
	 * @param context
	 * @param transAmt
	 * @param handler
	 */
	public static void startCash_all(Context context, String transAmt,
			LDAccountActivity handler) {
		// Uses the umpayStartService.startCash service, unlike startCash, and tags the reply
		// StartCashAll. The handler parameter is the activity itself, passed straight to post as
		// the listener.
		JSONObject js = new JSONObject();
		try {
			js.put("transAmt", transAmt);
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.umpayStartService.startCash");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.StartCashAll, params, handler);
	}

	/**
	 * 红包资金转出
	 * 
	 * @param context
	 * @param transAmt
	 * @param handler
	 */
	public static void startECash(Context context, String transAmt,
			RequestListener handler) {
		// Same body as startCash, but sent to the umpayStartService.startECash service under the
		// StartECash tag.
		JSONObject js = new JSONObject();
		try {
			js.put("transAmt", transAmt);
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.umpayStartService.startECash");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.StartECash, params, handler);
	}

	/**
	 * 充值请求
	 * 
	 * @param context
	 * @param transAmt
	 * @param handler
	 */
	public static void startRecharge(Context context, String transAmt,
			RequestListener handler) {
		// payWay is fixed to "SWIFT" in every recharge request built here.
		JSONObject js = new JSONObject();
		try {
			js.put("transAmt", transAmt);
			js.put("from", "M");// 通道M安卓
			js.put("payWay", "SWIFT");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.startRecharge");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.startRecharge, params, handler);
	}

	/**
	 * 网页充值
	 * 
	 * @param context
	 * @param transAmt
	 *            金额
	 * @param userId
	 *            用户id
	 * @param GateBusiId
	 * @param OpenBankId
	 * @param handler
	 */
	@SuppressWarnings("null")
	public static void ChinapnrStartService(Context context, String transAmt,
			String userId, String GateBusiId, String OpenBankId,
			RequestListener handler) {
		// All four caller values go into the body unchanged. The fixed "from" and vobankIdTemp
		// entries follow them.
		JSONObject js = new JSONObject();

		try {
			js.put("transAmt", transAmt);
			js.put("userId", userId);
			js.put("GateBusiId", GateBusiId);
			js.put("OpenBankId", OpenBankId);
			js.put("vobankIdTemp", "");
			js.put("from", "M");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.chinapnrStartService.startRecharge");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ChinapnrStartService, params,
				handler);
	}

	/**
	 * 开始投资
	 * 
	 * @param context
	 * @param loanId
	 *            项目id
	 * @param transAmt
	 *            金额
	 * @param redPact
	 *            是否使用红包（请求中固定传“0”）
	 * @param couponId
	 *            优惠券id
	 * @param handler
	 */
	public static void StartInitiativeTender(Context context, String loanId,
			String transAmt, String redPact, String couponId,
			RequestListener handler) {
		// client is fixed to "android" and sent alongside the fixed "from" value. couponId passes
		// through, and a null couponId leaves the key out.
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
			js.put("transAmt", transAmt);
			js.put("redPact", "0");
			js.put("couponId", couponId);
			js.put("from", "M");// 通道M安卓
			js.put("client", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.startInitiativeTender");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.StartInitiativeTender, params,
				handler);
	}

	/**
	 * 绑卡申请
	 * 
	 * @param context
	 * @param handler
	 */
	public static void StartBindCard(Context context, RequestListener handler) {
		// The body holds only the fixed "from" value. Which user binds a card is taken from the
		// head.
		JSONObject js = new JSONObject();
		try {
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.startBindCard");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.StartBindCard, params, handler);
	}

	/**
	 * 请求注册用户
	 *
	 * @param context
	 * @param userId
	 *            用户id
	 * @param handler
	 */
	public static void StartUserRegister(Context context, String userId,
			RequestListener handler) {
		// Sent to the chinapnrStartService.startUserRegister service. Open_account sends userName
		// and idCard to an lmStartService service of the same method name instead.
		JSONObject js = new JSONObject();
		try {
			js.put("userId", userId);
			js.put("vobankIdTemp", "");
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.chinapnrStartService.startUserRegister");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.StartUserRegister, params,
				handler);
	}

	/**
	 * 查询交易反馈
	 * 
	 * @param context
	 * @param requestNo
	 *            订单号，作为 ordId 发送
	 * @param handler
	 */
	public static void QueryTradeStatus(Context context, String requestNo,
			RequestListener handler) {
		// BASE_DEAL is "3" here, while the verification-code and password requests send "1".
		// Copying a body between methods must keep this value.
		JSONObject js = new JSONObject();
		try {
			js.put("ordId", requestNo);
			js.put("BASE_DEAL", "3");
			js.put("vobankIdTemp", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.queryTradeStatus");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.QueryTradeStatus, params,
				handler);
	}

	/**
	 * 找回登录密码
	 * 
	 * @param context
	 * @param picCode
	 *            用户输入的验证码
	 * @param mobile
	 *            手机号码
	 * @param verifycode
	 *            手机验证码
	 * @param password
	 *            新密码
	 * @param handler
	 */
	public static void findLoginPassword(Context context, String picCode,
			String mobile, String verifycode, String password,
			RequestListener handler) {
		// All four inputs are passed through unchanged. No check here compares the new password
		// with anything.
		JSONObject js = new JSONObject();
		try {
			js.put("picCode", picCode);
			js.put("mobile", mobile);
			js.put("verifycode", verifycode);
			js.put("password", password);
			js.put("BASE_DEAL", "1");
			js.put("vobankIdTemp", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.user.findLoginPassword_OPEN");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.FindLoginPassword, params,
				handler);

	}

	/**
	 * 修改登录密码
	 * 
	 * @param context
	 * @param oldPassword
	 *            旧密码
	 * @param newPassword
	 *            新密码
	 * @param code
	 *            验证码
	 * @param handler
	 */
	public static void resetPassword(Context context, String oldPassword,
			String newPassword, String code, RequestListener handler) {
		// Sends old password, new password and code with a head, so this path needs the stored
		// session, unlike findLoginPassword's reset flow.
		JSONObject js = new JSONObject();
		try {
			js.put("oldPassword", oldPassword);
			js.put("newPassword", newPassword);
			js.put("code", code);
			js.put("BASE_DEAL", "1");
			js.put("vobankIdTemp", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名 列表
		params.put("service", "uc.user.resetPassword");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.RESETPassword, params, handler);
	}

	/**
	 * 登录请求
	 * 
	 * @param context
	 * @param userName
	 *            手机号
	 * @param password
	 *            密码
	 * @param handler
	 */
	public static void login(Context context, String userName, String password,
			RequestListener handler) {
		// No head is sent, so login does not depend on any stored session. Any session data the
		// reply carries is handled by the listener, not here.
		JSONObject js = new JSONObject();
		try {
			js.put("userName", userName);
			js.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.user.login_OPEN");
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.LOGIN, params, handler);
	}

	/**
	 * 协议支付 快捷支付 验证
	 * 
	 * @param context
	 * @param trade
	 *            订单号
	 * @param validCode
	 *            验证码
	 * @param handler
	 */
	public static void BillServiceIndAuthVerify(Context context, String trade,
			String validCode, RequestListener handler) {
		// trade and validCode are sent as given. The session head identifies the user.
		JSONObject js = new JSONObject();
		try {
			js.put("trade", trade);
			js.put("validCode", validCode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.99BillService.indAuthVerify");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.BillServiceIndAuthVerify, params,
				handler);

	}

	/**
	 * 协议支付 快捷支付
	 * 
	 * @param context
	 * @param bankCard
	 *            银行卡号
	 * @param bankId
	 *            银行编号
	 * @param handler
	 */
	public static void BillServiceIndAuth(Context context, String bankCard,
			String bankId, RequestListener handler) {
		// trim removes only leading and trailing blanks: " 1234 5678 " becomes "1234 5678". A null
		// bankCard throws NullPointerException here, which the JSONException catch does not stop.
		JSONObject js = new JSONObject();
		try {
			js.put("bankCard", bankCard.trim());
			js.put("bankId", bankId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.99BillService.indAuth");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.BillServiceIndAuth, params,
				handler);

	}

	/**
	 * 快捷卡绑卡申请
	 * 
	 * @param context
	 * @param userId
	 *            用户账号
	 * @param openAcctId
	 *            银行卡号
	 * @param openBankId
	 *            银行编号
	 * @param handler
	 */
	public static void startBgBindCard(Context context, String userId,
									   String openAcctId, String openBankId, RequestListener handler) {
		// openAcctId is trimmed like the card number in BillServiceIndAuth, so it must not be
		// null. openBankId is sent untrimmed.
		JSONObject js = new JSONObject();
		try {
			js.put("userId", userId);
			js.put("openAcctId", openAcctId.trim()); // 用户的银行卡号
			js.put("openBankId", openBankId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.chinapnrStartService.startBgBindCard");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.startBgBindCard, params,
				handler);
	}

	/**
	 * 公告列表
	 * 
	 * @param context
	 * @param pageNum
	 * @param pageSize
	 * @param handler
	 */
	public static void getindustry(Context context, String pageNum,
			String pageSize, RequestListener handler) {
		// belong_type is fixed to "notice", so this method can only ask for that category.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("belong_type", "notice");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名 列表
		params.put("service", "uc.contactusService.industry_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.Industry, params, handler);
	}

	/**
	 * 优惠券列表
	 * 
	 * @param context
	 * @param pageNum
	 * @param pageSize
	 * @param ZT
	 * @param handler
	 */
	public static void getAllcouponList(Context context, String pageNum,
			String pageSize, String ZT, RequestListener handler) {
		// The three values are passed through unchanged; this method does not check that ZT is one
		// of the codes its comment lists.
		JSONObject js = new JSONObject();
		try {
			js.put("pageNum", pageNum); // 开始位置
			js.put("pageSize", pageSize); // 每页显示数量
			js.put("ZT", ZT); // 0 可用，1 不可用，2 全部
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.myCenter.getAllcouponList");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.AllcouponList, params, handler);
	}

	/**
	 * 现金红包
	 * 
	 * @param context
	 * @param couponQh
	 * @param handler
	 */
	public static void getxianjinRedPacket(Context context, String couponQh,
			RequestListener handler) {
		// The single id goes in the body. The money movement itself happens server-side under the
		// session in the head.
		JSONObject js = new JSONObject();
		try {
			js.put("couponQh", couponQh); // 现金红包id
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.umpayStartService.startHBTransferToAmount");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.xianjinRedPacket, params, handler);
	}

	/**
	 * 可用优惠券列表
	 * 
	 * @param context
	 * @param TZJE
	 * @param handler
	 */
	public static void useCouponList(Context context, String TZJE,
			RequestListener handler) {
		// TZJE is sent as the caller's string, unchanged.
		JSONObject js = new JSONObject();
		try {
			js.put("TZJE", TZJE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.myCenter.useCouponList");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.useCouponList, params, handler);
	}

	/**
	 * 公告详情
	 * 
	 * @param context
	 * @param id
	 * @param handler
	 */
	public static void getindustryDetail(Context context, String id,
			RequestListener handler) {
		// Sends the notice id together with the session head.
		JSONObject js = new JSONObject();
		try {
			js.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名 列表
		params.put("service", "uc.contactusService.industryDetail_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.industryDetail, params, handler);
	}

	/**
	 * 站内信详情
	 * 
	 * @param context
	 * @param readId
	 * @param handler
	 */
	public static void getInnerMailById(Context context, String readId,
			RequestListener handler) {
		// readId is the only body key.
		JSONObject js = new JSONObject();
		try {
			js.put("readId", readId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.myCenter.getInnerMailById");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.InnerMailById, params, handler);
	}

	/**
	 * 消息列表
	 * 
	 * @param context
	 * @param isRead
	 * @param pageNum
	 * @param pageSize
	 * @param handler
	 */
	public static void getMessageList(Context context, String isRead,
			String pageNum, String pageSize, RequestListener handler) {
		// isRead is passed through unchanged, together with the paging values.
		JSONObject js = new JSONObject();
		try {
			js.put("isRead", isRead);
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.myCenter.messageList");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.messageList, params, handler);
	}

	/**
	 * 开户
	 * 
	 * @param context
	 * @param userName
	 * @param idCard
	 * @param handler
	 */
	public static void Open_account(Context context, String userName,
			String idCard, RequestListener handler) {
		// Sends the name and id number together with the fixed "from" value, under the session
		// head.
		JSONObject js = new JSONObject();
		try {
			js.put("userName", userName);
			js.put("idCard", idCard);
			js.put("from", "M");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.lmStartService.startUserRegister");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.Open_account, params, handler);
	}

	/**
	 * 开通电子签章账户
	 * 
	 * @param context
	 * @param userPhoneNum
	 * @param handler
	 */
	public static void ESignatureOpen(Context context, String userPhoneNum,
			RequestListener handler) {
		// The phone number argument is stored under the key "userName", not under a phone key.
		JSONObject js = new JSONObject();
		try {
			js.put("userName", userPhoneNum);
			js.put("from", "M");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.user.openPersonSignAccount");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.ESignatureOpen, params,
				handler);
	}

	/**
	 * 首页轮播图片
	 * 
	 * @param context
	 * @param url
	 * @param handler
	 */
	public static void SlideShowViewImage(Context context, String url,
			RequestListener handler) {
		// Builds no params map and calls ImageRequest instead of post, passing the caller's URL
		// directly. Its Action has no API_URLS entry.
		RequestService.getInstance(context).ImageRequest(Action.SlideShowViewImage, url,
				handler);
	}

	/**
	 * 我的奖励
	 * 
	 * @param context
	 * @param isRepaid
	 * @param pageNum
	 * @param pageSize
	 * @param handler
	 */
	public static void getMyRewardRecord(Context context, String isRepaid,
										 String pageNum, String pageSize, RequestListener handler) {
		// isRepaid is passed through with the paging values, and the reply is tagged MyReward.
		JSONObject js = new JSONObject();
		try {
			js.put("isRepaid", isRepaid);
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.myCenter.cashRewardRecord");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.MyReward, params, handler);
	}

	/**
	 * 我的抽奖记录
	 * 
	 * @param context
	 * @param pageNum
	 * @param pageSize
	 * @param handler
	 */
	public static void getMyPrize(Context context, String pageNum,
			String pageSize, RequestListener handler) {
		// time is fixed to "4"; only paging is taken from the caller.
		JSONObject js = new JSONObject();
		try {
			js.put("time", "4");// 固定
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.extension.getMyWinningRecord");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.MyPrize, params, handler);
	}

	/**
	 * 资金流水
	 * 
	 * @param context
	 * @param type
	 * @param startTime
	 * @param endTime
	 * @param pageNum
	 * @param pageSize
	 * @param vobankIdTemp
	 * @param handler
	 */
	public static void getCashFlowRecordList(Context context, String type,
			String startTime, String endTime, String pageNum, String pageSize,
			String vobankIdTemp, RequestListener handler) {
		// startTime and endTime are sent as given, with no format check or ordering check between
		// them.
		JSONObject js = new JSONObject();
		try {
			js.put("type", type);
			js.put("startTime", startTime);
			js.put("endTime", endTime);
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
			js.put("vobankIdTemp", vobankIdTemp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.myCenter.cashFlowRecordList");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.CashFlowRecordList, params,
				handler);
	}

	/**
	 * 埋点记录参数（只组装参数，不发送请求）
	 * 
	 * @param handler
	 */
	public static void getAccessRecordPortal2(Context context, String uid,
			String czlx, String lxid, String version, String os, String model,
			String href, RequestListener handler) {
		// cid comes from UserInfoService.getUID. That is a different getter from getUserId, which
		// gethead uses for _U.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cid", UserInfoService.getUID(context));
		params.put("uid", uid);
		params.put("czlx", czlx);
		params.put("lxid", lxid);
		params.put("version", version);
		params.put("os", os);
		params.put("model", model);
		// URLEncoder.encode turns spaces into "+" and reserved characters into %XX escapes, so "a
		// b/c" becomes "a+b%2Fc". A null href throws NullPointerException, which is not caught.
		try {
			href = URLEncoder.encode(href, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If the encoding is rejected, the trace is printed and href keeps its unencoded
			// value.
			e.printStackTrace();
		}
		params.put("href", href);
	}

	/**
	 * 修改银行预留手机号
	 * 
	 * @param handler
	 */
	public static void getUpdateBankObligatePhone(Context context,
			RequestListener handler) {
		// Only the fixed "from" value is sent. The phone change is tied to the user through the
		// head.
		JSONObject js = new JSONObject();
		try {
			js.put("from", "M");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.lmStartService.changeReserveMobile");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.UpdateBankObligatePhone,
				params, handler);
	}

	/**
	 * 修改交易密码
	 * 
	 * @param handler
	 */
	public static void getUpdateTradePassword(Context context,
			RequestListener handler) {
		// Same one-key body as getUpdateBankObligatePhone, but with a different service and the
		// UpdateTradePassword tag.
		JSONObject js = new JSONObject();
		try {
			js.put("from", "M");// 通道M安卓
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("service", "uc.lmStartService.changeTransPwd");
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.UpdateTradePassword, params,
				handler);
	}

	// 借款详情中借款人基本信息
	public static void getBorrowerDetails(Context context, String JKZH_ID,
			String RZSQ_ID, RequestListener handler) {

		// Both ids are passed through unchanged, and the session head is attached.
		JSONObject js = new JSONObject();
		try {
			js.put("JKZH_ID", JKZH_ID);
			js.put("RZSQ_ID", RZSQ_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.borrowerDetails_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.BorrowerDetails, params,
				handler);
	}

	// 相关材料
	public static void getRelatedMaterial(Context context, String RZSQ_ID,
			RequestListener handler) {

		// The argument named RZSQ_ID is stored under the key "RZFWXY_ID". The call targets the
		// same service as getloanImage2 but with no loanId and no head, and the reply is tagged
		// RelatedMaterial.
		JSONObject js = new JSONObject();
		try {
			js.put("RZFWXY_ID", RZSQ_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanImage_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		RequestService.getInstance(context).post(Action.RelatedMaterial, params,
				handler);
	}

	// 投资记录
	public static void getLoanRecord(Context context, String loanId,
			String pageNum, String pageSize, RequestListener handler) {

		// Targets the loanInvest_PC_OPEN service with paging. getLoanInvest targets
		// loanInvest_OPEN with loanId alone.
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
			js.put("pageNum", pageNum);
			js.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.loanService.loanInvest_PC_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.LoanRecord, params, handler);
	}

	// 投资记录活动奖励
	public static void getLoanRecordActivityAward(Context context, String loanId,
			RequestListener handler) {

		// loanId is the only body key. The reply is tagged LoanRecordActivityAward, separate from
		// getLoanRecord's LoanRecord.
		JSONObject js = new JSONObject();
		try {
			js.put("loanId", loanId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// service String 接口服务名 接口服务名
		params.put("service", "uc.activity.getActivityAward_OPEN");
		// body String 接口请求数据 接口请求数据
		params.put("body", js.toString());
		params.put("head", gethead(context));
		RequestService.getInstance(context).post(Action.LoanRecordActivityAward,
				params, handler);
	}

}
