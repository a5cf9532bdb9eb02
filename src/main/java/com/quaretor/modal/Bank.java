/*
 * Plain data holder for one bank entry: a name, a short name, an int logo, a phone number, an int
 * limitTable and a limit text.
 */
package com.quaretor.modal;

public class Bank {
	private	int logo;

	private String phoneNum;

	private int limitTable;

	private String name;

	private String smallName;

	private String limitText;

	public String getLimitText() {
		return limitText;
	}

	public String getSmallName() {
		return smallName;
	}

	public void setSmallName(String smallName) {
		this.smallName = smallName;
	}

	public void setLimitText(String limitText) {
		this.limitText = limitText;
	}

	/**
	 * Arguments run name, smallName, logo, phoneNum, limitTable, limitText, which is not the order
	 * the fields are declared in, so positional calls must follow this signature.
	 */
	public Bank(String name, String smallName, int logo, String phoneNum, int limitTable, String limitText) {
		this.logo = logo;
		this.phoneNum = phoneNum;
		this.limitTable = limitTable;
		this.name = name;
        this.smallName = smallName;
		this.limitText = limitText;
	}
	/**
	 * Leaves the four strings null and the two ints 0.
	 */
	public Bank() {
		super();
	}
	public int getLogo() {
		return logo;
	}

	public void setLogo(int logo) {
		this.logo = logo;
	}

	public int getLimitTable() {
		return limitTable;
	}

	public void setLimitTable(int limitTable) {
		this.limitTable = limitTable;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
