/*
 * Holds the loan-detail response as plain beans: a wrapper with two strings and a body, where the
 * body carries the result status, one loan, a coupon list, the invested amount and the user's
 * red-packet account. Every accessor only reads or writes its field, with no checks, trimming or
 * conversion, so values are exactly what was stored. All nested types implement Serializable, so a
 * whole response can go into an Intent as one Serializable extra.
 */
package com.quaretor.modal;

import java.io.Serializable;
import java.util.List;

/**
 * 标详情（uc.loanService.loanDetail_PC_OPEN）。compress、encrypt 原样保存，不被读取。
 */
public class LoanDetailInfo implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java serialization derives one from each class's shape.
	 * Adding, removing or retyping a field changes it, and copies serialized before the change
	 * will no longer deserialize.
	 */
	private String compress;
	private String encrypt;
	/**
	 * This is the only path to the response data. It stays null until setBody runs, so getBody()
	 * returns null before then.
	 */
	private BodyEntity body;

	public String getCompress() {
		return compress;
	}

	public void setCompress(String compress) {
		this.compress = compress;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	public BodyEntity getBody() {
		return body;
	}

	/**
	 * Replaces the whole body reference; nothing is merged with a previous body.
	 */
	public void setBody(BodyEntity body) {
		this.body = body;
	}

	/**
	 * resultcode 为 0 表示成功。redpacketUser 为用户红包账户，格式不符时 ResponseFactory 去掉它重新解析。
	 */
	public static class BodyEntity implements Serializable {
		/**
		 * A primitive int keeps Java's default of 0 when nothing sets it, and 0 reads as success.
		 */
		private int resultcode;
		/**
		 * Unlike resultcode, this field has no usable default and is null when never set.
		 */
		private String resultinfo;
		private LoanEntity loan;
		private List<CouponListEntity> couponList;
		/**
		 * This is a wrapper object, not the amount itself; read the amount as
		 * getHaveinvestAmount().getHaveinvestAmount().
		 */
		private HaveinvestAmountEntity haveinvestAmount;
		/**
		 * After the re-parse described above, this field stays null, so readers must allow for
		 * that.
		 */
		private RedpacketUserEntity redpacketUser;

		public int getResultcode() {
			return resultcode;
		}

		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public String getResultinfo() {
			return resultinfo;
		}

		public void setResultinfo(String resultinfo) {
			this.resultinfo = resultinfo;
		}

		/**
		 * Returns null when no loan was stored, so read loan fields only after checking.
		 */
		public LoanEntity getLoan() {
			return loan;
		}

		public void setLoan(LoanEntity loan) {
			this.loan = loan;
		}

		/**
		 * Returns the stored list itself, so a caller's edits change this object's coupons.
		 */
		public List<CouponListEntity> getCouponList() {
			return couponList;
		}

		/**
		 * Keeps the caller's list without copying. For Java serialization to work, its runtime
		 * class must be serializable, as ArrayList is.
		 */
		public void setCouponList(List<CouponListEntity> couponList) {
			this.couponList = couponList;
		}

		/**
		 * Returns the wrapper; the amount is one call further away and is a String.
		 */
		public HaveinvestAmountEntity getHaveinvestAmount() {
			return haveinvestAmount;
		}

		public void setHaveinvestAmount(HaveinvestAmountEntity haveinvestAmount) {
			this.haveinvestAmount = haveinvestAmount;
		}

		public RedpacketUserEntity getRedpacketUser() {
			return redpacketUser;
		}

		public void setRedpacketUser(RedpacketUserEntity redpacketUser) {
			this.redpacketUser = redpacketUser;
		}

		public static class HaveinvestAmountEntity implements Serializable {
			/**
			 * Kept as a String, so it must be parsed before any arithmetic.
			 */
			private String haveinvestAmount;

			/**
			 * Shares its name with the outer getter, but this one returns the String.
			 */
			public String getHaveinvestAmount() {
				return haveinvestAmount;
			}

			public void setHaveinvestAmount(String haveinvestAmount) {
				this.haveinvestAmount = haveinvestAmount;
			}
		}

		/**
		 * 用户红包账户：KYHB 可用红包
		 */
		public static class RedpacketUserEntity implements Serializable {
			private String KYHB;

			/**
			 * KYHB arrives as a String and must be parsed before comparing or adding amounts.
			 */
			public String getKYHB() {
				return KYHB;
			}

			public void setKYHB(String KYHB) {
				this.KYHB = KYHB;
			}
		}

		/**
		 * 标信息。金额、利率、期限、时间都是字符串，使用前需解析；XMPJ（项目评级）和 ProjectType 为整数。
		 */
		public static class LoanEntity implements Serializable {
			/**
			 * Every String field here starts null and holds whatever text was stored.
			 */
			private String B_ID;
			private String BCP_ID;
			private String QTJE;
			private String DZJE;
			private String ZE;
			private String MQYTBJE;
			private String HKZQDW;
			private String HKZQSL;
			private String HKFS;
			private String JXFS;
			private String NHLL;
			private String TXY;
			private String TXZ;
			private String YHZ_ID;
			private String JKZH_ID;
			private String RZSQ_ID;
			private String JKBT;
			private String SFTYB;
			private String ZDTZJE;
			private String HDBMC;
			private String SFSYYHQ;
			private String DJSKBSJ;
			/**
			 * NowDate, Schedule and OpenDate keep their initial capital, so their accessors are
			 * getNowDate, getSchedule and getOpenDate.
			 */
			private String NowDate;
			private String Schedule;
			private String OpenDate;
			private String TBKFQ;
			private String ZBJSSJ;
			private String XMLX;
			private String XMPJ_NAME;
			private String JKMS;
			private String ZJYT;
			private String HKLY;
			private String QYBJ;
			private String JYFW;
			private String JYZK;
			private String DYWJJ;
			private String FKCS;
			/**
			 * XMPJ and ProjectType are primitives, so an unset value reads as 0 and cannot be told
			 * apart from a real 0.
			 */
			private int XMPJ;
			private int ProjectType;
			/**
			 * These fields use camelCase names, unlike the upper-case ones above; each accessor
			 * follows its field's own spelling, for example getRiskResults.
			 */
			private String riskResults;
			private String useFunds;
			private String financialSituation;
			private String repaymentAbility;
			private String representation;
			private String punishPenalty;
			private String overdueNumber;

			/**
			 * Accessors in this class only read and write their field and never trim, parse or
			 * validate.
			 */
			public String getB_ID() {
				return B_ID;
			}

			public void setB_ID(String B_ID) {
				this.B_ID = B_ID;
			}

			public String getBCP_ID() {
				return BCP_ID;
			}

			public void setBCP_ID(String BCP_ID) {
				this.BCP_ID = BCP_ID;
			}

			public String getQTJE() {
				return QTJE;
			}

			public void setQTJE(String QTJE) {
				this.QTJE = QTJE;
			}

			public String getDZJE() {
				return DZJE;
			}

			public void setDZJE(String DZJE) {
				this.DZJE = DZJE;
			}

			public String getZE() {
				return ZE;
			}

			public void setZE(String ZE) {
				this.ZE = ZE;
			}

			public String getMQYTBJE() {
				return MQYTBJE;
			}

			public void setMQYTBJE(String MQYTBJE) {
				this.MQYTBJE = MQYTBJE;
			}

			public String getHKZQDW() {
				return HKZQDW;
			}

			public void setHKZQDW(String HKZQDW) {
				this.HKZQDW = HKZQDW;
			}

			public String getHKZQSL() {
				return HKZQSL;
			}

			public void setHKZQSL(String HKZQSL) {
				this.HKZQSL = HKZQSL;
			}

			public String getHKFS() {
				return HKFS;
			}

			public void setHKFS(String HKFS) {
				this.HKFS = HKFS;
			}

			public String getJXFS() {
				return JXFS;
			}

			public void setJXFS(String JXFS) {
				this.JXFS = JXFS;
			}

			public String getNHLL() {
				return NHLL;
			}

			public void setNHLL(String NHLL) {
				this.NHLL = NHLL;
			}

			public String getTXY() {
				return TXY;
			}

			public void setTXY(String TXY) {
				this.TXY = TXY;
			}

			public String getTXZ() {
				return TXZ;
			}

			public void setTXZ(String TXZ) {
				this.TXZ = TXZ;
			}

			public String getYHZ_ID() {
				return YHZ_ID;
			}

			public void setYHZ_ID(String YHZ_ID) {
				this.YHZ_ID = YHZ_ID;
			}

			public String getJKZH_ID() {
				return JKZH_ID;
			}

			public void setJKZH_ID(String JKZH_ID) {
				this.JKZH_ID = JKZH_ID;
			}

			public String getRZSQ_ID() {
				return RZSQ_ID;
			}

			public void setRZSQ_ID(String RZSQ_ID) {
				this.RZSQ_ID = RZSQ_ID;
			}

			public String getJKBT() {
				return JKBT;
			}

			public void setJKBT(String JKBT) {
				this.JKBT = JKBT;
			}

			public String getSFTYB() {
				return SFTYB;
			}

			public void setSFTYB(String SFTYB) {
				this.SFTYB = SFTYB;
			}

			public String getZDTZJE() {
				return ZDTZJE;
			}

			public void setZDTZJE(String ZDTZJE) {
				this.ZDTZJE = ZDTZJE;
			}

			public String getHDBMC() {
				return HDBMC;
			}

			public void setHDBMC(String HDBMC) {
				this.HDBMC = HDBMC;
			}

			public String getSFSYYHQ() {
				return SFSYYHQ;
			}

			public void setSFSYYHQ(String SFSYYHQ) {
				this.SFSYYHQ = SFSYYHQ;
			}

			public String getDJSKBSJ() {
				return DJSKBSJ;
			}

			public void setDJSKBSJ(String DJSKBSJ) {
				this.DJSKBSJ = DJSKBSJ;
			}

			public String getNowDate() {
				return NowDate;
			}

			public void setNowDate(String NowDate) {
				this.NowDate = NowDate;
			}

			public String getSchedule() {
				return Schedule;
			}

			public void setSchedule(String Schedule) {
				this.Schedule = Schedule;
			}

			public String getOpenDate() {
				return OpenDate;
			}

			public void setOpenDate(String OpenDate) {
				this.OpenDate = OpenDate;
			}

			public String getTBKFQ() {
				return TBKFQ;
			}

			public void setTBKFQ(String TBKFQ) {
				this.TBKFQ = TBKFQ;
			}

			public String getZBJSSJ() {
				return ZBJSSJ;
			}

			public void setZBJSSJ(String ZBJSSJ) {
				this.ZBJSSJ = ZBJSSJ;
			}

			public String getXMLX() {
				return XMLX;
			}

			public void setXMLX(String XMLX) {
				this.XMLX = XMLX;
			}

			public String getXMPJ_NAME() {
				return XMPJ_NAME;
			}

			public void setXMPJ_NAME(String XMPJ_NAME) {
				this.XMPJ_NAME = XMPJ_NAME;
			}

			public String getJKMS() {
				return JKMS;
			}

			public void setJKMS(String JKMS) {
				this.JKMS = JKMS;
			}

			public String getZJYT() {
				return ZJYT;
			}

			public void setZJYT(String ZJYT) {
				this.ZJYT = ZJYT;
			}

			public String getHKLY() {
				return HKLY;
			}

			public void setHKLY(String HKLY) {
				this.HKLY = HKLY;
			}

			public String getQYBJ() {
				return QYBJ;
			}

			public void setQYBJ(String QYBJ) {
				this.QYBJ = QYBJ;
			}

			public String getJYFW() {
				return JYFW;
			}

			public void setJYFW(String JYFW) {
				this.JYFW = JYFW;
			}

			public String getJYZK() {
				return JYZK;
			}

			public void setJYZK(String JYZK) {
				this.JYZK = JYZK;
			}

			public String getDYWJJ() {
				return DYWJJ;
			}

			public void setDYWJJ(String DYWJJ) {
				this.DYWJJ = DYWJJ;
			}

			public String getFKCS() {
				return FKCS;
			}

			public void setFKCS(String FKCS) {
				this.FKCS = FKCS;
			}

			/**
			 * Returns 0 when never set.
			 */
			public int getXMPJ() {
				return XMPJ;
			}

			public void setXMPJ(int XMPJ) {
				this.XMPJ = XMPJ;
			}

			/**
			 * Returns 0 when never set, the same as getXMPJ.
			 */
			public int getProjectType() {
				return ProjectType;
			}

			public void setProjectType(int ProjectType) {
				this.ProjectType = ProjectType;
			}

			public String getRiskResults() {
				return riskResults;
			}

			public void setRiskResults(String riskResults) {
				this.riskResults = riskResults;
			}

			public String getUseFunds() {
				return useFunds;
			}

			public void setUseFunds(String useFunds) {
				this.useFunds = useFunds;
			}

			public String getFinancialSituation() {
				return financialSituation;
			}

			public void setFinancialSituation(String financialSituation) {
				this.financialSituation = financialSituation;
			}

			public String getRepaymentAbility() {
				return repaymentAbility;
			}

			public void setRepaymentAbility(String repaymentAbility) {
				this.repaymentAbility = repaymentAbility;
			}

			public String getRepresentation() {
				return representation;
			}

			public void setRepresentation(String representation) {
				this.representation = representation;
			}

			public String getPunishPenalty() {
				return punishPenalty;
			}

			public void setPunishPenalty(String punishPenalty) {
				this.punishPenalty = punishPenalty;
			}

			public String getOverdueNumber() {
				return overdueNumber;
			}

			public void setOverdueNumber(String overdueNumber) {
				this.overdueNumber = overdueNumber;
			}
		}

		/**
		 * 可用优惠券。SFDJSY 是否可叠加使用（1 可叠加，0 不可），YHQLB 类别，MZ 面值，SYTJ 使用条件（起投金额），
		 * QTQX 起投期限，JXTS 加息天数，JZRQ 截止日期。
		 */
		public static class CouponListEntity implements Serializable {
			/**
			 * Every coupon value is a String, so amounts, terms and dates must be parsed before
			 * use.
			 */
			private String YHQ_ID;
			private String YHQLB;
			private String MZ;
			private String SYTJ;
			private String QTQX;
			private String JXTS;
			private String JZRQ;
			private String SFDJSY;
			private String KTXMZ;
			private String KSRQ;

			public String getYHQ_ID() {
				return YHQ_ID;
			}

			public void setYHQ_ID(String YHQ_ID) {
				this.YHQ_ID = YHQ_ID;
			}

			public String getYHQLB() {
				return YHQLB;
			}

			public void setYHQLB(String YHQLB) {
				this.YHQLB = YHQLB;
			}

			public String getMZ() {
				return MZ;
			}

			public void setMZ(String MZ) {
				this.MZ = MZ;
			}

			public String getSYTJ() {
				return SYTJ;
			}

			public void setSYTJ(String SYTJ) {
				this.SYTJ = SYTJ;
			}

			public String getQTQX() {
				return QTQX;
			}

			public void setQTQX(String QTQX) {
				this.QTQX = QTQX;
			}

			public String getJXTS() {
				return JXTS;
			}

			public void setJXTS(String JXTS) {
				this.JXTS = JXTS;
			}

			public String getJZRQ() {
				return JZRQ;
			}

			public void setJZRQ(String JZRQ) {
				this.JZRQ = JZRQ;
			}

			/**
			 * SFDJSY is text, so compare it with "1".equals(...) rather than as a number.
			 */
			public String getSFDJSY() {
				return SFDJSY;
			}

			public void setSFDJSY(String SFDJSY) {
				this.SFDJSY = SFDJSY;
			}

			public String getKTXMZ() {
				return KTXMZ;
			}

			/**
			 * Like the other coupon setters, this stores the value unchecked; an empty string and
			 * null both pass through.
			 */
			public void setKTXMZ(String KTXMZ) {
				this.KTXMZ = KTXMZ;
			}

			public String getKSRQ() {
				return KSRQ;
			}

			public void setKSRQ(String KSRQ) {
				this.KSRQ = KSRQ;
			}
		}
	}
}
