/*
 * Keeps one process-wide set of account figures and user attributes. getInstance builds the object
 * on its first call and returns that same object afterwards. Callers write fields with the setters
 * and read them with the getters. Nothing here computes, converts or checks a value, so whatever
 * one caller stores is what every other reader sees. Money fields are strings that start as
 * "0.00", so they read as zero rather than null before anything is stored.
 */
package com.quaretor.modal;

public class UserInfo {

	/**
	 * Both start as empty strings, so get_U and getNickName return "" rather than null before
	 * anything is set.
	 */
	private String nickName = "", _U = "";
	/**
	 * ydjtxzxj and ydjtbzxj have no initial value, so their getters return null until they are
	 * set.
	 */
	private String ydjtxzxj;
	private String ydjtbzxj;
	private String usedredpacket = "0.00";// 使用红包金额
	private String totalEarnedInterest = "0.00";// 累计获得收益
	private String collectedReward = "0.00";// 已获得的奖励
	private String toCollectReward = "0.00";// 待收奖励
	private String amount = "0.00";// 可用金额
	private String toCollectPrincipal = "0.00";// 待收本金
	private String toCollectInterest = "0.00";// 待收利息
	private String frozenBiddingCash = "0.00";// 投标冻结金额
	private String usedmoney = "0.00";
	private String zjdhje = "0.00";
	private String dsbx = "0.00";
	/**
	 * A boxed Boolean that starts at false; setSFKTDSF stores null as given, and unboxing that
	 * null later throws NullPointerException.
	 */
	private Boolean sfktdsf = false;
	private String totalAssets = "0.00"; // 总资产
	private String totalToRepayAmount = "0.00";
	/**
	 * Starts as "0" without decimals, unlike the "0.00" money fields around it.
	 */
	private String collectRecharge = "0";
	private String cash = "0.00";// 账户现金
	/**
	 * Has no initial value, so getKhfs returns null until it is set.
	 */
	private String khfs;
	private String vipFlag = "";
	private String sxsj = "";//失效时间
	/**
	 * The shared object; it stays null until the first getInstance call.
	 */
	private static UserInfo instance;
	/**
	 * Private, so other classes can only get the object through getInstance.
	 */
	private UserInfo(){

	}

	/**
	 * 获取实例
	 *
	 */
	public static UserInfo getInstance(){
		// The object is created only on the first call; later calls skip this and return the same
		// object, so stored values persist between callers.
		if(instance == null){
			instance = new UserInfo();
		}
		return instance;
	}

	public String getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(String totalAssets) {
		this.totalAssets = totalAssets;
	}

	public String getTotalToRepayAmount() {
		return totalToRepayAmount;
	}

	public void setTotalToRepayAmount(String totalToRepayAmount) {
		this.totalToRepayAmount = totalToRepayAmount;
	}

	public Boolean getSFKTDSF() {
		return sfktdsf;
	}

	public void setSFKTDSF(Boolean SFKTDSF) {
		this.sfktdsf = SFKTDSF;
	}

	public String getDSBX() {
		return dsbx;
	}

	public void setDSBX(String DSBX) {
		this.dsbx = DSBX;
	}

	public String getZjdhje() {
		return zjdhje;
	}

	public void setZjdhje(String zjdhje) {
		this.zjdhje = zjdhje;
	}

	public String getUsedmoney() {
		return usedmoney;
	}

	public void setUsedmoney(String usedmoney) {
		this.usedmoney = usedmoney;
	}

	public String getFrozenBiddingCash() {
		return frozenBiddingCash;
	}

	public void setFrozenBiddingCash(String frozenBiddingCash) {
		this.frozenBiddingCash = frozenBiddingCash;
	}

	public String getToCollectInterest() {
		return toCollectInterest;
	}

	public void setToCollectInterest(String toCollectInterest) {
		this.toCollectInterest = toCollectInterest;
	}

	public String getToCollectPrincipal() {
		return toCollectPrincipal;
	}

	public void setToCollectPrincipal(String toCollectPrincipal) {
		this.toCollectPrincipal = toCollectPrincipal;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * Stored as given with no format check, so a value such as "12.5" or null comes back unchanged
	 * from getAmount.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUsedredpacket() {
		return usedredpacket;
	}

	public void setUsedredpacket(String usedredpacket) {
		this.usedredpacket = usedredpacket;
	}

	public String getTotalEarnedInterest() {
		return totalEarnedInterest;
	}

	public void setTotalEarnedInterest(String totalEarnedInterest) {
		this.totalEarnedInterest = totalEarnedInterest;
	}

	public String getCollectedReward() {
		return collectedReward;
	}

	public void setCollectedReward(String collectedReward) {
		this.collectedReward = collectedReward;
	}

	public String getToCollectReward() {
		return toCollectReward;
	}

	public void setToCollectReward(String toCollectReward) {
		this.toCollectReward = toCollectReward;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String get_U() {
		return _U;
	}

	public void set_U(String _U) {
		this._U = _U;
	}

	public String getYDJTXZXJ() {
		return ydjtxzxj;
	}

	public void setYDJTXZXJ(String YDJTXZXJ) {
		this.ydjtxzxj = YDJTXZXJ;
	}

	public String getYDJTBZXJ() {
		return ydjtbzxj;
	}

	public void setYDJTBZXJ(String YDJTBZXJ) {
		this.ydjtbzxj = YDJTBZXJ;
	}
	
	public String getCollectRecharge() {
		return collectRecharge;
	}

	public void setCollectRecharge(String collectRecharge) {
		this.collectRecharge = collectRecharge;
	}
	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public String getKhfs() {
		return khfs;
	}

	public void setKhfs(String khfs) {
		this.khfs = khfs;
	}

	public String getVipFlag() {
		return vipFlag;
	}

	public void setVipFlag(String vipFlag) {
		this.vipFlag = vipFlag;
	}

	public String getSXSJ() {
		return sxsj;
	}

	public void setSXSJ(String SXSJ) {
		this.sxsj = SXSJ;
	}
}
