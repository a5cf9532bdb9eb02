/*
 * Plain data holder with compress and encrypt strings and a body that holds only resultcode and
 * resultinfo.
 */
package com.quaretor.modal;

public class BillServiceIndAuthVerifyInfo {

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

		/**
		 * Primitive, so it reads 0 until setResultcode runs; resultinfo reads null until set.
		 */
		private int resultcode;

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
