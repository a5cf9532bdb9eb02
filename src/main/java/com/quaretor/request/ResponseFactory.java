/*
 * Turns a raw JSON response string into the model object that matches the request action, using
 * fastjson to do the mapping. First, and only while the user is recorded as logged in, it reads
 * body.resultcode and body.resultinfo with org.json to spot an expired session. In that case it
 * hands off to FailureLogin and returns null. Otherwise a switch on the action picks the target
 * class and parses the whole string, envelope included. Parse failures are caught and leave the
 * result null, so callers must treat null as no usable data and cast a non-null result to the
 * class tied to their action.
 */
package com.quaretor.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quaretor.activity.Entrance.bean.OpenAccount;
import com.quaretor.activity.Entrance.bean.StartRechargeInfo;
import com.quaretor.modal.AccountInfo;
import com.quaretor.modal.AllcouponListInfo;
import com.quaretor.modal.BankLimitInfo;
import com.quaretor.modal.BillServiceIndAuthInfo;
import com.quaretor.modal.BillServiceIndAuthVerifyInfo;
import com.quaretor.modal.BindCardInfo;
import com.quaretor.modal.BorrowDetailsInfo;
import com.quaretor.modal.CanBeSelledCreditRightsListInfo;
import com.quaretor.modal.ChinapnrStartServiceInfo;
import com.quaretor.modal.ComputingInfor;
import com.quaretor.modal.CopyLinkInfo;
import com.quaretor.modal.CouponListInfo;
import com.quaretor.modal.DebtDetailInfo;
import com.quaretor.modal.DebtListInfo;
import com.quaretor.modal.ELoanTopInfo;
import com.quaretor.modal.EloanDetailInfo;
import com.quaretor.modal.FasterCardInfo;
import com.quaretor.modal.FindLoginPasswordInfo;
import com.quaretor.modal.FindVerifyCodeInfo;
import com.quaretor.modal.ForAccBalanceInfo;
import com.quaretor.modal.IndexInfo;
import com.quaretor.modal.IndustryDetail;
import com.quaretor.modal.IndustryInfo;
import com.quaretor.modal.InnerMailById;
import com.quaretor.modal.InvestLoanInfo;
import com.quaretor.modal.InvestmentRecordDetailInfo;
import com.quaretor.modal.InvestmentRecordInfo;
import com.quaretor.modal.InviteFriendsInfo;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.modal.LoanImagInfo;
import com.quaretor.modal.LoanInvestInfo;
import com.quaretor.modal.LoanListInfo;
import com.quaretor.modal.LoanRecordActivityAwardInfo;
import com.quaretor.modal.LoanRecordInfo;
import com.quaretor.modal.LoanTopInfo;
import com.quaretor.modal.LoginInfo;
import com.quaretor.modal.MessageList;
import com.quaretor.modal.MoneyWaterInfo;
import com.quaretor.modal.MyPrizeInfo;
import com.quaretor.modal.MyRewardRecordInfo;
import com.quaretor.modal.PlatformUpgradeInfo;
import com.quaretor.modal.QueryTradeStatusInfo;
import com.quaretor.modal.RedpacketInfo;
import com.quaretor.modal.RegisterInfo;
import com.quaretor.modal.RegisterVerifyCodeInfo;
import com.quaretor.modal.RelatedMaterialInfo;
import com.quaretor.modal.RepaymentCalendarDay;
import com.quaretor.modal.RepaymentCalendarMonth;
import com.quaretor.modal.ResetPasswordInfo;
import com.quaretor.modal.ReturnMoneyCalendarDay;
import com.quaretor.modal.ReturnMoneyCalendarMonth;
import com.quaretor.modal.RiskEvaluateInfo;
import com.quaretor.modal.SellingCreditRightsListInfo;
import com.quaretor.modal.StartBgBindCardInfo;
import com.quaretor.modal.StartBindCardInfo;
import com.quaretor.modal.StartCashAllInfo;
import com.quaretor.modal.StartCashInfo;
import com.quaretor.modal.StartCreditAssignInfo;
import com.quaretor.modal.StartDelCardInfo;
import com.quaretor.modal.StartECashInfo;
import com.quaretor.modal.StartInitiativeTenderInfo;
import com.quaretor.modal.StartUserRegisterInfo;
import com.quaretor.modal.ThransferInfor;
import com.quaretor.modal.TopUpCodeInfo;
import com.quaretor.modal.TopUpTradeInfo;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.modal.UnsellCreditRightsInfo;
import com.quaretor.modal.UserStatistics;
import com.quaretor.modal.VerifyCodeInfo;
import com.quaretor.modal.XianjinRedPacketInfo;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.FailureLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All behaviour lives in the static parseResponse. The runtime type of the returned Object depends
 * only on the action, and several actions share a type: LoginInfo, LoanTopInfo and OpenAccount
 * each serve more than one.
 */
public class ResponseFactory {
	Object placeholder = null;

	/**
	 * Returns the model for action parsed from info, or null in these cases: info is null, the
	 * action has no case, the session has expired, or parsing fails. mcontext is used only for the
	 * login-state lookup and for FailureLogin. For example, a parsable response passed with
	 * LoanList yields a LoanListInfo. The same string passed with DebtList is mapped onto
	 * DebtListInfo instead, because the action alone chooses the class.
	 */
	public static Object parseResponse(Context mcontext, RequestData.Action action,
			String info) {
		// Stays null until a parse succeeds, and no catch below assigns it. The single return at
		// the end therefore serves every outcome except the early session-expiry return.
		Object result = null;
		// The expiry check runs only for a logged-in user with a non-null response. A logged-out
		// user's response goes straight to the switch, even if it carries resultcode -1 and the
		// marker text.
		if (UserInfoService.getLoginState(mcontext) && info != null) {
			// 登录失效时交给 FailureLogin 处理，不再解析
			try {
				// Only the envelope is read here. body is fetched with get and re-parsed from its
				// string form, which works whether body arrives as a nested object or as a string
				// holding JSON. A missing body, or a body that isn't JSON, throws JSONException;
				// that is caught below and parsing continues.
				JSONObject jsonObject = new JSONObject(info);
				// resultcode is tested twice. The first test is getInt, which throws if the value
				// can't be read as a number. The second compares the raw value with the string
				// "-1" and runs only when getInt returned something other than -1. For
				// {"body":{"resultcode":0}}, getInt gives 0, the Integer 0 does not equal "-1",
				// and the block is skipped.
				if (new JSONObject(jsonObject.get("body").toString())
						.getInt("resultcode") == -1
						|| new JSONObject(jsonObject.get("body").toString())
								.get("resultcode").equals("-1")) {
					// A -1 code alone does not stop parsing. The response counts as an expired
					// session only when resultinfo also contains this marker text. Any other -1
					// response reaches the switch and is mapped like a success response, or yields
					// null if its model class can't absorb it. A missing resultinfo throws and is
					// caught below.
					if (new JSONObject(jsonObject.get("body").toString()).get(
							"resultinfo").toString().contains("用户信息失效")) {
						// The FailureLogin instance gets the context and the action of the failed
						// request, and no reference to it is kept here.
						new FailureLogin(mcontext, action);
						// The caller can't tell this null from a parse failure or an unhandled
						// action.
						return null;
					}
				}

			} catch (JSONException e) {
				// A malformed envelope is only printed. Control falls through to the switch, so
				// this check never blocks parsing on its own.
				e.printStackTrace();
			}
		}

		// A null info skips the switch entirely, and null is returned whatever the action.
		if (info != null) {
			// Each case maps the full response text, envelope and all, onto one model class.
			switch (action) {
			// LOGIN and ESignatureOpen fall through to the same LoginInfo mapping, so callers of
			// either action get the same type.
			case LOGIN:// 登录
			case ESignatureOpen:
				LoginInfo myloginInfo;
				try {
					// info is already a String, so toString returns the same text. This holds in
					// every case below.
					myloginInfo = JSON.parseObject(info.toString(),
							LoginInfo.class);
					result = myloginInfo;
				} catch (Exception e) {
					// Only a fixed message goes to stdout; the exception and the response text are
					// not recorded, and result stays null. Every single-attempt case below handles
					// failure the same way.
					System.out.println("数据解析失败");
				}
				break;

			case Rregister:// 注册
				RegisterInfo myregisterInfo;
				try {
					myregisterInfo = JSON.parseObject(info.toString(),
							RegisterInfo.class);
					result = myregisterInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// The enum constant, the local variable's type and the model class all carry the name
			// AccountInfo. In a case label the unqualified name resolves to the enum constant;
			// elsewhere it resolves to the imported class.
			case AccountInfo:// 账户资金查询
				AccountInfo myAccountInfo;
				try {
					myAccountInfo = JSON
							.parseObject(info.toString(), AccountInfo.class);
					result = myAccountInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case BankLimit:// 银行限额
				BankLimitInfo myBankLimitInfo;
				try {
					myBankLimitInfo = JSON.parseObject(info.toString(),
							BankLimitInfo.class);
					result = myBankLimitInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;

			// As with AccountInfo, the label FindVerifyCodeInfo is the enum constant, while the
			// declaration and the class literal use the imported model class of the same name.
			case FindVerifyCodeInfo:// 找回密码下一步
				FindVerifyCodeInfo myFindVerifyCodeInfo;
				try {
					myFindVerifyCodeInfo = JSON.parseObject(info.toString(),
							FindVerifyCodeInfo.class);
					result = myFindVerifyCodeInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case RESETPassword:// 找回密码确定
				ResetPasswordInfo myResetPassword;
				try {
					myResetPassword = JSON.parseObject(info.toString(),
							ResetPasswordInfo.class);
					result = myResetPassword;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case LoanImag:// 标轮播
				LoanImagInfo myLoanImag;
				try {
					myLoanImag = JSON.parseObject(info.toString(),
							LoanImagInfo.class);
					result = myLoanImag;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case ThransferInfor:// 抵用券信息
				ThransferInfor myThransferInfor;
				try {
					myThransferInfor = JSON.parseObject(info.toString(),
							ThransferInfor.class);
					result = myThransferInfor;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case registerVerifyCode:// 注册验证码
				RegisterVerifyCodeInfo myRegisterVerifyCode;
				try {
					myRegisterVerifyCode = JSON.parseObject(info.toString(),
							RegisterVerifyCodeInfo.class);
					result = myRegisterVerifyCode;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case RiskEvaluate:// 风险评测
				RiskEvaluateInfo riskEvaluateInfo;
				try {
					riskEvaluateInfo = JSON.parseObject(info.toString(),
							RiskEvaluateInfo.class);
					result = riskEvaluateInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case ComputingInfor:// 转让收益计算
				ComputingInfor myComputingInfor;
				try {
					myComputingInfor = JSON.parseObject(info.toString(),
							ComputingInfor.class);
					result = myComputingInfor;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case VerifyCode:// 判断验证码是否正确
				VerifyCodeInfo myVerifyCodeInfo;
				try {
					myVerifyCodeInfo = JSON.parseObject(info.toString(),
							VerifyCodeInfo.class);
					result = myVerifyCodeInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// LOANTOP and LOANTOP_NEW share LoanTopInfo through fall-through. ELOANTOP below is a
			// separate action mapped to ELoanTopInfo, even though both carry the same label
			// comment.
			case LOANTOP:// 优债列表初始化
			case LOANTOP_NEW:
				LoanTopInfo myloanTopInfo;
				try {
					myloanTopInfo = JSON.parseObject(info.toString(),
							LoanTopInfo.class);
					result = myloanTopInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case ELOANTOP:// 优债列表初始化
				ELoanTopInfo emyloanTopInfo;
				try {
					emyloanTopInfo = JSON.parseObject(info.toString(),
							ELoanTopInfo.class);
					result = emyloanTopInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;

			case FindLoginPassword:// 登录密码找回手机验证码发送
				FindLoginPasswordInfo myLoginPasswordInfo;
				try {
					myLoginPasswordInfo = JSON.parseObject(info.toString(),
							FindLoginPasswordInfo.class);
					result = myLoginPasswordInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case UerVerifyInfo:// 判断用户信息是否存在
				UerVerifyInfo myuerVerifyInfo;
				try {
					myuerVerifyInfo = JSON.parseObject(info.toString(),
							UerVerifyInfo.class);
					result = myuerVerifyInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// ELoanDetail gets a second attempt: if the first mapping throws, the response is
			// rebuilt without redpacketUser and parsed again.
			case ELoanDetail:// 优债详情
				EloanDetailInfo eloanDetailInfo;
				try {
					eloanDetailInfo = JSON.parseObject(info.toString(),
							EloanDetailInfo.class);
					result = eloanDetailInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
					// The retry runs only after the first mapping has already thrown.
					try {
						// getJSONObject requires body to be a JSON object. If body is a string or
						// is absent, this throws and the inner catch leaves result null.
						JSONObject jsonObject = new JSONObject(info);
						// org.json's put with a null value removes the key, so redpacketUser is
						// dropped rather than set to JSON null. The edit is made whatever field
						// caused the first failure. If that field was something else, the retry
						// throws again and result stays null.
						jsonObject.getJSONObject("body").put("redpacketUser",
								null);
						// The edited tree is serialised back to text because fastjson's
						// parseObject here takes a string, not an org.json object.
						eloanDetailInfo = JSON.parseObject(
								jsonObject.toString(), EloanDetailInfo.class);
						result = eloanDetailInfo;
					} catch (Exception d) {
						// A second failure is only printed; result is still null from before.
						System.out.println("数据解析失败");

					}
				}
				break;
			case LoanList:// 标列表
				LoanListInfo myloanListInfo;
				try {
					myloanListInfo = JSON.parseObject(info.toString(),
							LoanListInfo.class);
					result = myloanListInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case LoanInvest:// 标投资状态

				LoanInvestInfo myLoanInvest;
				try {
					myLoanInvest = JSON.parseObject(info.toString(),
							LoanInvestInfo.class);
					result = myLoanInvest;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// ForAccBalance uses the same retry pattern as ELoanDetail, but it replaces
			// usedredpacket instead of removing it.
			case ForAccBalance:
				ForAccBalanceInfo forAccBalanceInfo;
				try {
					forAccBalanceInfo = JSON.parseObject(info.toString(),
							ForAccBalanceInfo.class);
					result = forAccBalanceInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
					try {
						JSONObject jsonObject = new JSONObject(info);
						// put overwrites an existing usedredpacket or adds it if absent, so the
						// retry always sees "usedredpacket":"0" in body. As in ELoanDetail, this
						// only helps when usedredpacket was what broke the first parse.
						jsonObject.getJSONObject("body").put("usedredpacket",
								"0");
						forAccBalanceInfo = JSON.parseObject(
								jsonObject.toString(), ForAccBalanceInfo.class);
						result = forAccBalanceInfo;
					} catch (Exception d) {
						System.out.println("数据解析失败");

					}
				}
				break;
			// LoanDetail repeats the ELoanDetail fallback: if the first parse throws,
			// redpacketUser is removed from body and the response is parsed once more.
			case LoanDetail:// 标详情
				LoanDetailInfo loanDetailInfo;
				try {
					loanDetailInfo = JSON.parseObject(info.toString(),
							LoanDetailInfo.class);
					result = loanDetailInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
					try {
						JSONObject jsonObject = new JSONObject(info);
						// Passing null removes the key, exactly as in the ELoanDetail branch.
						jsonObject.getJSONObject("body").put("redpacketUser",
								null);
						loanDetailInfo = JSON.parseObject(
								jsonObject.toString(), LoanDetailInfo.class);
						result = loanDetailInfo;
					} catch (Exception d) {
						System.out.println("数据解析失败");

					}
				}
				break;
			case InviteFriends:// 邀请好友
				InviteFriendsInfo inviteFriendsInfo;
				try {
					inviteFriendsInfo = JSON.parseObject(info.toString(),
							InviteFriendsInfo.class);
					result = inviteFriendsInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case copyLink:// 复制链接
				CopyLinkInfo copyLinkInfo;
				try {
					copyLinkInfo = JSON.parseObject(info.toString(),
							CopyLinkInfo.class);
					result = copyLinkInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case DebtList:// 债权列表
				DebtListInfo mydebtListInfo;
				try {
					mydebtListInfo = JSON.parseObject(info.toString(),
							DebtListInfo.class);
					result = mydebtListInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case DebtDetail:// 债权详情
				DebtDetailInfo myDebtDetailInfo;
				try {
					myDebtDetailInfo = JSON.parseObject(info.toString(),
							DebtDetailInfo.class);
					result = myDebtDetailInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case PlatformUpgrade:// 平台升级
				PlatformUpgradeInfo myPlatformUpgradeInfo;
				try {
					myPlatformUpgradeInfo = JSON.parseObject(info.toString(),
							PlatformUpgradeInfo.class);
					result = myPlatformUpgradeInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// On success this case also prints a fixed label to stdout; the parsed object is
			// stored in result as in the other cases.
			case MyReward:// 我的奖品
				MyRewardRecordInfo MyRewardRecordInfo1;
				try {
					MyRewardRecordInfo1 = JSON.parseObject(info.toString(),
							MyRewardRecordInfo.class);
					result = MyRewardRecordInfo1;
					System.out.println("MyRewardRecordInfo");
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case MyPrize:// 我的奖品
				MyPrizeInfo myPrizeInfo;
				try {
					myPrizeInfo = JSON.parseObject(info.toString(),
							MyPrizeInfo.class);
					result = myPrizeInfo;
					System.out.println("MyRewardRecordInfo");
				} catch (Throwable e) {
					System.out.println("数据解析失败");
				}
				break;
			case CashFlowRecordList://资金流水
				MoneyWaterInfo moneyWaterInfo;
				try {
					moneyWaterInfo = JSON.parseObject(info.toString(),
							MoneyWaterInfo.class);
					result = moneyWaterInfo;
					// Like MyReward, this prints a fixed label after a successful parse and then
					// stores the result.
					System.out.println("CashFlowRecordList");
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;

			case BorrowerDetails:// 借款人和平台详情
				BorrowDetailsInfo myBorrowDetailsInfo;
				try {
					myBorrowDetailsInfo = JSON.parseObject(info.toString(),
							BorrowDetailsInfo.class);
					result = myBorrowDetailsInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case RelatedMaterial:// 保障措施 / 相关资料
				RelatedMaterialInfo myRelatedMaterialInfo;
				try {
					myRelatedMaterialInfo = JSON.parseObject(info.toString(),
							RelatedMaterialInfo.class);
					result = myRelatedMaterialInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case Industry: // 热门行业
				IndustryInfo myIndustryInfo;
				try {
					myIndustryInfo = JSON.parseObject(info.toString(),
							IndustryInfo.class);
					result = myIndustryInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case industryDetail: // 热门行业详情
				IndustryDetail myIndustryDetail;
				try {
					myIndustryDetail = JSON.parseObject(info.toString(),
							IndustryDetail.class);
					result = myIndustryDetail;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;

			case messageList: // 通知
				MessageList messageList;
				try {
					messageList = JSON.parseObject(info.toString(),
							MessageList.class);
					result = messageList;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case InnerMailById:// 通知详情
				// The local variable takes the same name as its class. The class literal on the
				// next line still resolves to the type, because the qualifier of .class is always
				// read as a type name.
				InnerMailById InnerMailById;
				try {
					InnerMailById = JSON.parseObject(info.toString(),
							InnerMailById.class);
					result = InnerMailById;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case IndexInfo:// 顶部数据
				IndexInfo indexInfo;
				try {
					indexInfo = JSON.parseObject(info.toString(),
							IndexInfo.class);
					result = indexInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
					// Only IndexInfo also writes the exception to the Android log under the tag
					// "e", so its failures appear in logcat as well as on stdout.
					Log.e("e", e.toString());
				}
				break;
			case userStatistics:// 个中心顶部数据
				UserStatistics userStatistics;
				try {
					userStatistics = JSON.parseObject(info.toString(),
							UserStatistics.class);
					result = userStatistics;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;

			case Redpacket:// 红包超期列表
				RedpacketInfo myRedpacketInfo;
				try {
					myRedpacketInfo = JSON.parseObject(info.toString(),
							RedpacketInfo.class);
					result = myRedpacketInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// useCouponList and AllcouponList map to different classes, CouponListInfo and
			// AllcouponListInfo. A caller must cast according to the action it sent, not the
			// screen it came from.
			case useCouponList:// 授信红包列表列表（使用）
				CouponListInfo myCouponListInfo;
				try {
					myCouponListInfo = JSON.parseObject(info.toString(),
							CouponListInfo.class);
					result = myCouponListInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case AllcouponList:// 授信红包列表（全部）
				AllcouponListInfo myAllcouponListInfo;
				try {
					myAllcouponListInfo = JSON.parseObject(info.toString(),
							AllcouponListInfo.class);
					result = myAllcouponListInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case xianjinRedPacket:// 现金红包
				XianjinRedPacketInfo XianjinRedPacket;
				try {
					XianjinRedPacket = JSON.parseObject(info.toString(),
							XianjinRedPacketInfo.class);
					result = XianjinRedPacket;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case SellingCreditRightsList:// 转让中债权
				SellingCreditRightsListInfo sellingCreditRightsListInfo;
				try {
					sellingCreditRightsListInfo = JSON.parseObject(
							info.toString(), SellingCreditRightsListInfo.class);
					result = sellingCreditRightsListInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case CanBeSelledCreditRightsList:// 可转让债权
				// The local variable shadows the class name here too. The class literal below
				// still refers to the type, as with InnerMailById.
				CanBeSelledCreditRightsListInfo CanBeSelledCreditRightsListInfo;
				try {
					CanBeSelledCreditRightsListInfo = JSON.parseObject(
							info.toString(),
							CanBeSelledCreditRightsListInfo.class);
					result = CanBeSelledCreditRightsListInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case startCreditAssign:// 债权转让，转让信息录入
				StartCreditAssignInfo startCreditAssignInfo;
				try {
					startCreditAssignInfo = JSON.parseObject(info.toString(),
							StartCreditAssignInfo.class);
					result = startCreditAssignInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case unsellCreditRights:// 撤销转让债权
				UnsellCreditRightsInfo unsellCreditRightsInfo;
				try {
					unsellCreditRightsInfo = JSON.parseObject(info.toString(),
							UnsellCreditRightsInfo.class);
					result = unsellCreditRightsInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case startBgBindCard:// 开通存管户
				StartBgBindCardInfo startBgBindCardInfo;
				try {
					startBgBindCardInfo = JSON.parseObject(info.toString(),
							StartBgBindCardInfo.class);
					result = startBgBindCardInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case QueryTradeStatus:// 查询交易状态
				QueryTradeStatusInfo queryTradeStatus;
				try {
					queryTradeStatus = JSON.parseObject(info.toString(),
							QueryTradeStatusInfo.class);
					result = queryTradeStatus;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case InvestRecordList:// 我的投资记录列表
				InvestmentRecordInfo investmentRecordInfo;
				try {
					investmentRecordInfo = JSON.parseObject(info.toString(),
							InvestmentRecordInfo.class);
					result = investmentRecordInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case InvestRecordDetail:// 我的投资记录详细
				InvestmentRecordDetailInfo investmentRecordDetailInfo;
				try {
					investmentRecordDetailInfo = JSON.parseObject(
							info.toString(),
							InvestmentRecordDetailInfo.class);
					result = investmentRecordDetailInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case StartBindCard:// 绑定银行卡接口开始
				StartBindCardInfo startBindCardInfo;
				try {
					startBindCardInfo = JSON.parseObject(info.toString(),
							StartBindCardInfo.class);
					result = startBindCardInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case BankCardList:// 获取绑定的银行卡列表
				BindCardInfo bindCardInfo;
				try {
					bindCardInfo = JSON.parseObject(info.toString(),
							BindCardInfo.class);
					result = bindCardInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case ChinapnrStartService:// 爱存管注册帐户开始接口
				ChinapnrStartServiceInfo chinapnrStartServiceInfo;
				try {
					chinapnrStartServiceInfo = JSON.parseObject(
							info.toString(), ChinapnrStartServiceInfo.class);
					result = chinapnrStartServiceInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;

			// StartCash and startRecharge are distinct actions that share a label comment.
			// startRecharge maps to StartRechargeInfo, imported from the Entrance bean package
			// rather than the modal package used by most cases.
			case StartCash:// 充值开始接口
				StartCashInfo startCashInfo;
				try {
					startCashInfo = JSON.parseObject(info.toString(),
							StartCashInfo.class);
					result = startCashInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case startRecharge:// 充值开始接口
				StartRechargeInfo umpayStartServiceInfo;
				try {
					umpayStartServiceInfo = JSON.parseObject(info.toString(),
							StartRechargeInfo.class);
					result = umpayStartServiceInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case StartCashAll:// 提现开始接口
				StartCashAllInfo startCashAllInfo;
				try {
					startCashAllInfo = JSON.parseObject(info.toString(),
							StartCashAllInfo.class);
					result = startCashAllInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case startDelCard:// 解绑定银行卡接口开始
				StartDelCardInfo sartDelCardInfo;
				try {
					sartDelCardInfo = JSON.parseObject(info.toString(),
							StartDelCardInfo.class);
					result = sartDelCardInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// StartECash has its own class, StartECashInfo, separate from StartCashInfo above.
			case StartECash:// 充值开始接口（优选）
				StartECashInfo startECashInfo;
				try {
					startECashInfo = JSON.parseObject(info.toString(),
							StartECashInfo.class);
					result = startECashInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case StartInitiativeTender:// 主动投标
				StartInitiativeTenderInfo startInitiativeTenderInfo;
				try {
					startInitiativeTenderInfo = JSON.parseObject(
							info.toString(), StartInitiativeTenderInfo.class);
					result = startInitiativeTenderInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case StartUserRegister:// 开户
				StartUserRegisterInfo startUserRegisterInfo;
				try {
					startUserRegisterInfo = JSON.parseObject(info.toString(),
							StartUserRegisterInfo.class);
					result = startUserRegisterInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case FasterCard:// 快捷绑卡请求
				FasterCardInfo fsterCardInfo;
				try {
					fsterCardInfo = JSON.parseObject(info.toString(),
							FasterCardInfo.class);
					result = fsterCardInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case INVERSLOAN: // 信用认证投标
				InvestLoanInfo investLoanInfo;
				try {
					investLoanInfo = JSON.parseObject(info.toString(),
							InvestLoanInfo.class);
					result = investLoanInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case TopUpCode:// 获取token
				TopUpCodeInfo topUpCodeInfo;
				try {
					topUpCodeInfo = JSON.parseObject(info.toString(),
							TopUpCodeInfo.class);
					result = topUpCodeInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case TopUpTrade:// 快捷充值交易初始化
				TopUpTradeInfo topUpTradeInfo;
				try {
					topUpTradeInfo = JSON.parseObject(info.toString(),
							TopUpTradeInfo.class);
					result = topUpTradeInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// BillServiceIndAuth and BillServiceIndAuthVerify share a label comment but map to two
			// different classes.
			case BillServiceIndAuth:// 是否需要验证图片
				BillServiceIndAuthInfo billServiceIndAuthInfo;
				try {
					billServiceIndAuthInfo = JSON.parseObject(info.toString(),
							BillServiceIndAuthInfo.class);
					result = billServiceIndAuthInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case BillServiceIndAuthVerify:// 是否需要验证图片
				BillServiceIndAuthVerifyInfo billServiceIndAuthVerifyInfo;
				try {
					billServiceIndAuthVerifyInfo = JSON.parseObject(
							info.toString(), BillServiceIndAuthVerifyInfo.class);
					result = billServiceIndAuthVerifyInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case LoanRecord:// 标投资记录
				LoanRecordInfo loanRecordInfo;
				try {
					loanRecordInfo = JSON.parseObject(info.toString(),
							LoanRecordInfo.class);
					result = loanRecordInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case LoanRecordActivityAward:// 活动白名单验证
				LoanRecordActivityAwardInfo loanRecordActivityAwardInfo;
				try {
					loanRecordActivityAwardInfo = JSON.parseObject(
							info.toString(), LoanRecordActivityAwardInfo.class);
					result = loanRecordActivityAwardInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// RepaymentCalendarMonth and RepaymentCalendarDay each map to their own class, so a
			// month request and a day request yield different types.
			case RepaymentCalendarMonth:// 还款月月历
				RepaymentCalendarMonth repaymentCalendarMonth;
				try {
					repaymentCalendarMonth = JSON.parseObject(info.toString(),
							RepaymentCalendarMonth.class);
					result = repaymentCalendarMonth;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case RepaymentCalendarDay:// 还款日月历
				RepaymentCalendarDay repaymentCalendarDay;
				try {
					repaymentCalendarDay = JSON.parseObject(info.toString(),
							RepaymentCalendarDay.class);
					result = repaymentCalendarDay;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// ReturnMoneyCalendarMonth carries the same label comment as RepaymentCalendarMonth
			// but is a distinct action with its own class. The same holds for the Day pair below.
			case ReturnMoneyCalendarMonth:// 还款月月历
				ReturnMoneyCalendarMonth returnMoneyCalendarMonth;
				try {
					returnMoneyCalendarMonth = JSON.parseObject(
							info.toString(), ReturnMoneyCalendarMonth.class);
					result = returnMoneyCalendarMonth;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			case ReturnMoneyCalendarDay:// 还款日月历
				ReturnMoneyCalendarDay returnMoneyCalendarDay;
				try {
					returnMoneyCalendarDay = JSON.parseObject(info.toString(),
							ReturnMoneyCalendarDay.class);
					result = returnMoneyCalendarDay;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}
				break;
			// Three update actions fall through to one OpenAccount mapping.
			case UpDateCashAccount:// 修改提现账户
			case UpdateBankObligatePhone:// 修改银行预留手机号
			case UpdateTradePassword:// 修改或者设置交易密码
				OpenAccount myopenAccount;
				try {
					myopenAccount = JSON.parseObject(info.toString(),
							OpenAccount.class);
					result = myopenAccount;
				} catch (Exception e) {
					System.out.println("数据解析失败");
				}

				break;

			// Open_account gets its own case, but it parses to OpenAccount exactly like the three
			// update actions above. With unBundlingBankCard, five actions in all yield this type.
			case Open_account: // 开户注册
				OpenAccount open_accountInfo;
				try {
					open_accountInfo = JSON.parseObject(info.toString(),
							OpenAccount.class);
					result = open_accountInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");

				}
				break;

			// This case is the fifth path to OpenAccount. A change to how OpenAccount is parsed
			// must be kept in step across all three cases that build it.
			case unBundlingBankCard: // 解绑银行卡发送验证码
				OpenAccount myopenAccountInfo;
				try {
					myopenAccountInfo = JSON.parseObject(info.toString(),
							OpenAccount.class);
					result = myopenAccountInfo;
				} catch (Exception e) {
					System.out.println("数据解析失败");

				}
				break;
			// Any action not listed above returns null without an error or log line.
			default:
				break;
			}
		}
		// Callers receive either null or an instance of the class the matching case chose. Nothing
		// here signals which kind of failure produced a null.
		return result;
	}
}
