/*
 * Holds a three-level result: compress and encrypt strings, then a body with an int resultcode,
 * the strings zgnh and yq, and a list of ResultEntity rows. Each row carries userCount,
 * collectedInterest, investAmount and hz. The classes only store and return values; nothing here
 * parses or checks them.
 */
package com.quaretor.modal;

import java.util.List;

public class UserStatistics {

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
		 * A primitive int, so it reads 0 when never set.
		 */
		private int resultcode;
		/**
		 * Has no default list: getResult returns null until setResult is called, so callers must
		 * check before iterating.
		 */
		private List<ResultEntity> result;
		private String zgnh = "";
		/**
		 * yq starts as "0" while zgnh starts empty.
		 */
		private String yq = "0";

		public String getZgnh() {
			return zgnh;
		}

		public void setZgnh(String zgnh) {
			this.zgnh = zgnh;
		}

		public String getYq() {
			return yq;
		}

		public void setYq(String yq) {
			this.yq = yq;
		}
		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public void setResult(List<ResultEntity> result) {
			this.result = result;
		}

		public int getResultcode() {
			return resultcode;
		}

		public List<ResultEntity> getResult() {
			return result;
		}

		public static class ResultEntity {
			/**
			 * userCount, collectedInterest and investAmount start empty rather than null, while hz
			 * starts as "0".
			 */
			private String userCount = "";
			private String collectedInterest = "";// 已收利息
			private String investAmount = "";// 投资金额
			private String hz = "0";
			public String getHz() {
				return hz;
			}

			public void setHz(String hz) {
				this.hz = hz;
			}
			public void setUserCount(String userCount) {
				this.userCount = userCount;
			}

			public void setCollectedInterest(String collectedInterest) {
				this.collectedInterest = collectedInterest;
			}

			public void setInvestAmount(String investAmount) {
				this.investAmount = investAmount;
			}

			public String getUserCount() {
				return userCount;
			}

			public String getCollectedInterest() {
				return collectedInterest;
			}

			public String getInvestAmount() {
				return investAmount;
			}

		}
	}
}
