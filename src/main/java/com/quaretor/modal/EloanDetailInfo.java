/*
 * Holds a three-part envelope of two plain strings and a body object, and the body nests a loan
 * record, a red-packet account record and a single-amount record. No method computes anything:
 * each setter stores its argument unchanged and each getter returns the stored value, with no
 * validation. Any object field can therefore be null, and any primitive 0 or false, until it is
 * set. Every class in the graph implements Serializable, so the whole tree can go through Java
 * serialization as long as new fields keep to serializable types.
 */
package com.quaretor.modal;

import java.io.Serializable;

/**
 * The compress and encrypt strings are kept exactly as given; nothing here compresses or decrypts,
 * and body stays null until setBody is called.
 */
public class EloanDetailInfo implements Serializable {
	private String compress;
	private String encrypt;
	private BodyEntity body;

	public void setCompress(String compress) {
		this.compress = compress;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	public void setBody(BodyEntity body) {
		this.body = body;
	}

	public String getCompress() {
		return compress;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public BodyEntity getBody() {
		return body;
	}

	/**
	 * Static nested, so it can be created without an EloanDetailInfo instance; resultcode is a
	 * primitive int and reads 0 when never set, so a real code of 0 cannot be told apart from an
	 * absent one.
	 */
	public static class BodyEntity implements Serializable {

		private String resultinfo;
		private LoanEntity loan;
		private HaveinvestAmountEntity haveinvestAmount;
		private int resultcode;
		private RedpacketUserEntity redpacketUser;
		/**
		 * This zhId is a separate field from the zhId inside RedpacketUserEntity; setting one
		 * never touches the other.
		 */
		private String zhId;
		private String cash;
		/**
		 * vipFlag is exposed only as IsVip through setIsVip and getIsVip, so a JavaBeans-style
		 * binder sees the property IsVip, and renaming the private field does not change that
		 * name.
		 */
		private String vipFlag;

		public String getResultinfo() {
			return resultinfo;
		}

		public void setResultinfo(String resultinfo) {
			this.resultinfo = resultinfo;
		}

		public void setLoan(LoanEntity loan) {
			this.loan = loan;
		}

		public void setHaveinvestAmount(
				HaveinvestAmountEntity haveinvestAmount) {
			this.haveinvestAmount = haveinvestAmount;
		}

		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public void setRedpacketUser(RedpacketUserEntity redpacketUser) {
			this.redpacketUser = redpacketUser;
		}

		public void setCash(String cash) {
			this.cash = cash;
		}

		public void setZH_ID(String zhId) {
			this.zhId = zhId;
		}

		public void setIsVip(String vipFlag) {
			this.vipFlag = vipFlag;
		}

		public LoanEntity getLoan() {
			return loan;
		}

		public HaveinvestAmountEntity getHaveinvestAmount() {
			return haveinvestAmount;
		}

		public int getResultcode() {
			return resultcode;
		}

		public RedpacketUserEntity getRedpacketUser() {
			return redpacketUser;
		}

		public String getCash() {
			return cash;
		}

		public String getZH_ID() {
			return zhId;
		}

		public String getIsVip() {
			return vipFlag;
		}

		/**
		 * Every value here is a String, including the money-like ones, so a caller doing
		 * arithmetic must null-check and parse each one first.
		 */
		public static class RedpacketUserEntity implements Serializable {

			private String freezeredpacket;
			/**
			 * usableRedpacket is reached only through getKYHB and setKYHB.
			 */
			private String usableRedpacket;
			private String expendredpacket;
			private String freezemoney;
			private String expendmoney;
			private String yhkId;
			private String zhId;
			/**
			 * availableTyj is reached only through getKYTYJ and setKYTYJ.
			 */
			private String availableTyj;

			public String getKYHB() {
				return usableRedpacket;
			}

			public void setKYHB(String KYHB) {
				this.usableRedpacket = KYHB;
			}

			public void setFreezeredpacket(String freezeredpacket) {
				this.freezeredpacket = freezeredpacket;
			}

			public void setExpendredpacket(String expendredpacket) {
				this.expendredpacket = expendredpacket;
			}

			public void setFreezemoney(String freezemoney) {
				this.freezemoney = freezemoney;
			}

			public void setExpendmoney(String expendmoney) {
				this.expendmoney = expendmoney;
			}

			public void setYHK_ID(String yhkId) {
				this.yhkId = yhkId;
			}

			public void setZH_ID(String zhId) {
				this.zhId = zhId;
			}

			public void setKYTYJ(String availableTyj) {
				this.availableTyj = availableTyj;
			}

			public String getFreezeredpacket() {
				return freezeredpacket;
			}

			public String getExpendredpacket() {
				return expendredpacket;
			}

			public String getFreezemoney() {
				return freezemoney;
			}

			public String getExpendmoney() {
				return expendmoney;
			}

			public String getYHK_ID() {
				return yhkId;
			}

			public String getZH_ID() {
				return zhId;
			}

			public String getKYTYJ() {
				return availableTyj;
			}

		}

		/**
		 * Wraps one string in its own object. Reading it takes
		 * getBody().getHaveinvestAmount().getHaveinvestAmount(), with a null check at each level
		 * that may be unset.
		 */
		public static class HaveinvestAmountEntity implements Serializable {
			private String haveinvestAmount;

			public void setHaveinvestAmount(String haveinvestAmount) {
				this.haveinvestAmount = haveinvestAmount;
			}

			public String getHaveinvestAmount() {
				return haveinvestAmount;
			}

		}

		/**
		 * Types are mixed. dzAmount, prizeValue and otherAmount are boxed Double and can be null,
		 * so double d = loan.getDZJE() throws NullPointerException while unset. prizeType reads 0
		 * and investRight reads false until set. Values such as totalAmount and annualRate are
		 * strings that need parsing.
		 */
		public static class LoanEntity implements Serializable {

			private int prizeType;
			private String yhzId;
			private Double dzAmount;
			private String txzValue;
			private String zdtzAmount;
			private String schedule;
			private String txyValue;
			private String repaymentSource;
			private String createTime;
			private String annualRate;
			private boolean investRight;
			private String prepaymentFlag;
			private String finalRepaymentTime;
			private String prepaymentLimit;
			private String prepaymentDirection;
			private String bId;
			private String ztm;
			private String mqytbAmount;
			private String borrowerNickname;
			private String creditUnit;
			private String businessScope;
			private String releaseTime;
			private String loanType;
			private String repaymentCount;
			private String borrowMode;
			private String collateralFund;
			private String loanTitle;
			private String totalAmount;
			private Double prizeValue;
			private String riskMeasures;
			private String topFlag;
			private String enterpriseFlag;
			private Double otherAmount;
			private String loanPortraitId;
			private String viewCount;
			private String openTime;
			private String repaymentUnit;
			private String productId;
			private String borrowerId;
			private String serviceAgreementId;
			private String fundUse;
			private String businessStatus;
			private String repaymentMethod;
			private String subscribeEndTime;

			/**
			 * Most accessors here carry a name unlike the field they touch; for example, getJKBT
			 * and setJKBT read and write loanTitle. A search by field name finds an accessor only
			 * through its body.
			 */
			public String getJKBT() {
				return loanTitle;
			}

			public void setJKBT(String JKBT) {
				this.loanTitle = JKBT;
			}

			public Double getQTJE() {
				return otherAmount;
			}

			public void setQTJE(Double QTJE) {
				this.otherAmount = QTJE;
			}

			public String getKBSJ() {
				return openTime;
			}

			public void setKBSJ(String KBSJ) {
				this.openTime = KBSJ;
			}

			public String getBCP_ID() {
				return productId;
			}

			public void setBCP_ID(String BCP_ID) {
				this.productId = BCP_ID;
			}

			public String getHKZQDW() {
				return repaymentUnit;
			}

			public void setHKZQDW(String HKZQDW) {
				this.repaymentUnit = HKZQDW;
			}

			public String getHKFS() {
				return repaymentMethod;
			}

			public void setHKFS(String HKFS) {
				this.repaymentMethod = HKFS;
			}

			public Double getDZJE() {
				return dzAmount;
			}

			public void setDZJE(Double DZJE) {
				this.dzAmount = DZJE;
			}

			public String getTXZ() {
				return txzValue;
			}

			public void setTXZ(String TXZ) {
				this.txzValue = TXZ;
			}

			public String getTXY() {
				return txyValue;
			}

			public void setTXY(String TXY) {
				this.txyValue = TXY;
			}

			public String getZDTZJE() {
				return zdtzAmount;
			}

			public void setZDTZJE(String ZDTZJE) {
				this.zdtzAmount = ZDTZJE;
			}

			public String getMQYTBJE() {
				return mqytbAmount;
			}

			public void setMQYTBJE(String MQYTBJE) {
				this.mqytbAmount = MQYTBJE;
			}

			public String getNHLL() {
				return annualRate;
			}

			public void setNHLL(String NHLL) {
				this.annualRate = NHLL;
			}

			public String getB_ID() {
				return bId;
			}

			/**
			 * The assignment works without this. only because the parameter b_ID differs from the
			 * field bId. Renaming the parameter to bId would assign the parameter to itself and
			 * leave the field null; the same holds for the other setters below that omit this.
			 */
			public void setB_ID(String b_ID) {
				bId = b_ID;
			}

			public String getZTM() {
				return ztm;
			}

			public void setZTM(String ZTM) {
				this.ztm = ZTM;
			}

			public void setBorrowerNickname(String JRZNC) {
				this.borrowerNickname = JRZNC;
			}

			public void setXDQDW(String XDQDW) {
				this.creditUnit = XDQDW;
			}

			public void setJYFW(String JYFW) {
				this.businessScope = JYFW;
			}

			public void setReleaseTime(String FBSJ) {
				this.releaseTime = FBSJ;
			}

			public void setLoanType(String LX) {
				this.loanType = LX;
			}

			public void setJKMS(String JKMS) {
				this.borrowMode = JKMS;
			}

			public void setDYWJJ(String DYWJJ) {
				this.collateralFund = DYWJJ;
			}

			public void setPrizeValue(Double prizeValue) {
				this.prizeValue = prizeValue;
			}

			public void setFKCS(String FKCS) {
				this.riskMeasures = FKCS;
			}

			public void setSFZD(String SFZD) {
				this.topFlag = SFZD;
			}

			public void setQYBJ(String QYBJ) {
				this.enterpriseFlag = QYBJ;
			}

			public void setLoanPortraitId(String BTXTP_ID) {
				loanPortraitId = BTXTP_ID;
			}

			public void setViewCount(String BLLCS) {
				this.viewCount = BLLCS;
			}

			public void setBorrowerId(String JKZH_ID) {
				this.borrowerId = JKZH_ID;
			}

			public void setRZFWXY_ID(String RZFWXY_ID) {
				this.serviceAgreementId = RZFWXY_ID;
			}

			public void setZJYT(String ZJYT) {
				this.fundUse = ZJYT;
			}

			public void setJYZK(String JYZK) {
				this.businessStatus = JYZK;
			}

			/**
			 * setOpenEndTime writes subscribeEndTime, while setEndTime further down writes the
			 * separate finalRepaymentTime field; the two never share storage.
			 */
			public void setOpenEndTime(String ZBJSSJ) {
				this.subscribeEndTime = ZBJSSJ;
			}

			public void setPrizeType(int prizeType) {
				this.prizeType = prizeType;
			}

			public void setYHZ_ID(String YHZ_ID) {
				yhzId = YHZ_ID;
			}

			public void setSchedule(String schedule) {
				this.schedule = schedule;
			}

			public void setHKLY(String HKLY) {
				repaymentSource = HKLY;
			}

			public void setCJSJ(String CJSJ) {
				createTime = CJSJ;
			}

			public void setInvestRight(boolean investRight) {
				this.investRight = investRight;
			}

			public void setSFTQHK(String SFTQHK) {
				prepaymentFlag = SFTQHK;
			}

			public void setEndTime(String ZHYQHKSJ) {
				finalRepaymentTime = ZHYQHKSJ;
			}

			public void setTQHKXDQ(String TQHKXDQ) {
				prepaymentLimit = TQHKXDQ;
			}

			public void setTQHKFX(String TQHKFX) {
				prepaymentDirection = TQHKFX;
			}

			public String getBorrowerNickname() {
				return borrowerNickname;
			}

			public String getXDQDW() {
				return creditUnit;
			}

			public String getJYFW() {
				return businessScope;
			}

			public String getReleaseTime() {
				return releaseTime;
			}

			public String getLoanType() {
				return loanType;
			}

			/**
			 * This pair, named HKZQSL, is the only way in or out of repaymentCount and sits apart
			 * from the other setters.
			 */
			public String getHKZQSL() {
				return repaymentCount;
			}

			public void setHKZQSL(String HKZQSL) {
				this.repaymentCount = HKZQSL;
			}

			/**
			 * isInvestRight and getInvestRight both return the same investRight field. For a
			 * primitive boolean, java.beans introspection takes the is-form as the read method.
			 */
			public boolean isInvestRight() {
				return investRight;
			}

			public String getZE() {
				return totalAmount;
			}

			public void setZE(String ZE) {
				this.totalAmount = ZE;
			}

			public String getJKMS() {
				return borrowMode;
			}

			public String getDYWJJ() {
				return collateralFund;
			}

			public Double getPrizeValue() {
				return prizeValue;
			}

			public String getFKCS() {
				return riskMeasures;
			}

			public String getSFZD() {
				return topFlag;
			}

			public String getQYBJ() {
				return enterpriseFlag;
			}

			public String getLoanPortraitId() {
				return loanPortraitId;
			}

			public String getViewCount() {
				return viewCount;
			}

			public String getBorrowerId() {
				return borrowerId;
			}

			public String getRZFWXY_ID() {
				return serviceAgreementId;
			}

			public String getZJYT() {
				return fundUse;
			}

			public String getJYZK() {
				return businessStatus;
			}

			public String getOpenEndTime() {
				return subscribeEndTime;
			}

			public int getPrizeType() {
				return prizeType;
			}

			public String getYHZ_ID() {
				return yhzId;
			}

			public String getSchedule() {
				return schedule;
			}

			public String getHKLY() {
				return repaymentSource;
			}

			public String getCJSJ() {
				return createTime;
			}

			/**
			 * Changing investRight to a boxed Boolean would make bean introspection ignore
			 * isInvestRight, leaving this get-form as the read method.
			 */
			public boolean getInvestRight() {
				return investRight;
			}

			public String getSFTQHK() {
				return prepaymentFlag;
			}

			public String getEndTime() {
				return finalRepaymentTime;
			}

			public String getTQHKXDQ() {
				return prepaymentLimit;
			}

			public String getTQHKFX() {
				return prepaymentDirection;
			}

		}

	}
}
