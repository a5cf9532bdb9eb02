/*
 * Holds a two-string envelope and a body with a result code, result text and several card-related
 * strings, all stored and returned unchanged by plain accessors with no checks. Both classes
 * implement Serializable, and body is null until setBody is called.
 */
package com.quaretor.modal;

import java.io.Serializable;

public class FasterCardInfo implements Serializable {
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
	 * resultcode reads 0 when never set. cardNo and card are separate fields with their own
	 * accessors, and region is reached only through getSSQD and setSSQD.
	 */
	public static class BodyEntity implements Serializable {
		private String resultinfo;
		private String has;
		private int resultcode;
		private String bankId;
		private String realName;
		private String cardNo;
		private String card;
		private String region;

		public String getResultinfo() {
			return resultinfo;
		}

		public void setResultinfo(String resultinfo) {
			this.resultinfo = resultinfo;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public String getSSQD() {
			return region;
		}

		public void setSSQD(String SSQD) {
			region = SSQD;
		}

		/**
		 * has is a String, not a boolean, so any yes or no test on it must compare text.
		 */
		public void setHas(String Has) {
			has = Has;
		}

		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public void setBankId(String BankId) {
			bankId = BankId;
		}

		public void setCard(String Card) {
			card = Card;
		}

		public String getHas() {
			return has;
		}

		public int getResultcode() {
			return resultcode;
		}

		public String getBankId() {
			return bankId;
		}

		public String getCard() {
			return card;
		}

	}
}
