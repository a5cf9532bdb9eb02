/*
 * Plain data holder with compress and encrypt strings and a body holding resultinfo, result,
 * tradeNo and resultcode. Getters return what setters stored.
 */
package com.quaretor.modal;

public class BillServiceIndAuthInfo {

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

	public static class BodyEntity {
		private String resultinfo;

		private String result;

		private String tradeNo;

		/**
		 * A primitive int, so it reads 0 when never set, while the three string fields read null.
		 */
		private int resultcode;

		public String getResultinfo() {
			return resultinfo;
		}

		public void setResultinfo(String resultinfo) {
			this.resultinfo = resultinfo;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public void setTradeNo(String tradeNo) {
			this.tradeNo = tradeNo;
		}

		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public String getResult() {
			return result;
		}

		public String getTradeNo() {
			return tradeNo;
		}

		public int getResultcode() {
			return resultcode;
		}
	}
}
