/*
 * Holds a two-string envelope and a body with only a result code and result text, stored and
 * returned unchanged; body is null until setBody runs.
 */
package com.quaretor.modal;

public class FindVerifyCodeInfo {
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
		/**
		 * A primitive int, so 0 stands both for "never set" and for a real code of 0.
		 */
		private int resultcode;
		private String resultinfo;

		public String getResultinfo() {
			return resultinfo;
		}

		public void setResultinfo(String resultinfo) {
			this.resultinfo = resultinfo;
		}

		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public int getResultcode() {
			return resultcode;
		}

	}
}
