/*
 * Holds a two-string envelope and a body with a result code, result text and a second integer
 * error code, each set and read unchanged through plain accessors. Unlike several sibling holders,
 * neither class implements Serializable.
 */
package com.quaretor.modal;

public class FindLoginPasswordInfo {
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
		private int resultcode;
		private String resultinfo;
		/**
		 * A primitive int like resultcode, so it reads 0 when never set.
		 */
		private int businessErrCode;

		public String getResultinfo() {
			return resultinfo;
		}

		public void setResultinfo(String resultinfo) {
			this.resultinfo = resultinfo;
		}

		public int getBusinessErrCode() {
			return businessErrCode;
		}

		public void setBusinessErrCode(int businessErrCode) {
			this.businessErrCode = businessErrCode;
		}

		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public int getResultcode() {
			return resultcode;
		}

	}
}
