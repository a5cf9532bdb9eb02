/*
 * Holds a result of compress and encrypt strings around a body that carries only an int resultcode
 * and the text resultinfo; the accessors just store and return values.
 */
package com.quaretor.modal;

public class VerifyCodeInfo {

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
		 * Reads 0 when never set, while resultinfo reads null.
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
