/*
 * Holds a two-string envelope and a body with a file path, a result code, result text and a list
 * of banner records, all set and read unchanged. Banner fields start with preset strings, so unset
 * values read "0", or empty for riskLevel, rather than null. None of the three classes implements
 * Serializable.
 */
package com.quaretor.modal;

import java.util.List;

public class IndexInfo {

	private String compress;
	private BodyEntity body;
	private String encrypt;

	public void setCompress(String compress) {
		this.compress = compress;
	}

	public void setBody(BodyEntity body) {
		this.body = body;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	public String getCompress() {
		return compress;
	}

	public BodyEntity getBody() {
		return body;
	}

	public String getEncrypt() {
		return encrypt;
	}

	/**
	 * A non-static inner class, so each instance holds a hidden reference to an IndexInfo and can
	 * only be created through one, as in info.new BodyEntity().
	 */
	public class BodyEntity {

		private String filePath;
		private int resultcode;
		private String resultinfo;
		/**
		 * Null until setBanners runs. The list reference is stored as given, so later changes to
		 * the caller's list show through getBanners.
		 */
		private List<BannersEntity> banners;

		public String getResultinfo() {
			return resultinfo;
		}

		public void setResultinfo(String resultinfo) {
			this.resultinfo = resultinfo;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public void setResultcode(int resultcode) {
			this.resultcode = resultcode;
		}

		public void setBanners(List<BannersEntity> banners) {
			this.banners = banners;
		}

		public String getFilePath() {
			return filePath;
		}

		public int getResultcode() {
			return resultcode;
		}

		public List<BannersEntity> getBanners() {
			return banners;
		}

		/**
		 * Also non-static, nested in BodyEntity, so creating one takes a BodyEntity instance, as
		 * in body.new BannersEntity().
		 */
		public class BannersEntity {
			private String jumpType = "0";
			private String imageUrl = "0";
			private String visibleFlag = "0";
			private String bannerId = "0";
			private String displayOrder = "0";
			private String linkUrl = "0";
			private String title = "0";
			private String bgColor = "0";	
			private String createTime = "0";
			private String remark = "0";
			/**
			 * riskLevel alone starts empty rather than "0", so getFXJB returns the same result for
			 * a missing value and an explicit empty one.
			 */
			private String riskLevel = "";

			public String getFXJB() {
				return riskLevel;
			}

			public void setFXJB(String FXJB) {
				this.riskLevel = FXJB;
			}

			public void setZDLX(String ZDLX) {
				this.jumpType = ZDLX;
			}

			public void setSYTP(String SYTP) {
				this.imageUrl = SYTP;
			}

			public void setSFXS(String SFXS) {
				visibleFlag = SFXS;
			}

			public void setBANNER_ID(String BANNER_ID) {
				this.bannerId = BANNER_ID;
			}

			public void setXSSX(String XSSX) {
				this.displayOrder = XSSX;
			}

			public void setLJDZ(String LJDZ) {
				this.linkUrl = LJDZ;
			}

			public void setBT(String BT) {
				title = BT;
			}
			
			public void setBJYS(String BJYS) {
				bgColor = BJYS;
			}

			public void setCJSJ(String CJSJ) {
				this.createTime = CJSJ;
			}

			public void setBZ(String BZ) {
				remark = BZ;
			}

			public String getZDLX() {
				return jumpType;
			}

			public String getSYTP() {
				return imageUrl;
			}

			public String getSFXS() {
				return visibleFlag;
			}

			public String getBANNER_ID() {
				return bannerId;
			}

			public String getXSSX() {
				return displayOrder;
			}

			public String getLJDZ() {
				return linkUrl;
			}

			public String getBT() {
				return title;
			}
			
			public String getBJYS() {
				return bgColor;
			}

			public String getCJSJ() {
				return createTime;
			}

			public String getBZ() {
				return remark;
			}

		}

	}
}
