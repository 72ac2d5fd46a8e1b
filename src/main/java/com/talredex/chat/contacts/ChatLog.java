/*
 * Plain record for one row of the chatlog table; DBChatHistory fills it from cursor columns and
 * writes it back.
 */
package com.talredex.chat.contacts;

public class ChatLog {

	int id;
	String userName;
	String accountId;
	/**
	 * DBChatHistory writes this value to the lastMessage column and looks rows up by it.
	 */
	String userNumber;
	String time;
	String phoneNumber;

	public ChatLog() {

	}
	public String getAccountID() {
		return accountId;
	}
	public int getId() {
		return id;
	}
	/**
	 * getLastdigits and setLastdigits read and write the same userNumber field as getUserNumber
	 * and setUserNumber, so the two pairs are interchangeable.
	 */
	public String getLastdigits() {
		return userNumber;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getTime() {
		return time;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserNumber() {
		return userNumber;
	}

	public void setAccountID(String id) {
		this.accountId = id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLastdigits(String number) {
		this.userNumber = number;
	}
	public void setPhoneNumber(String number) {
		this.phoneNumber = number;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUserName(String name) {
		this.userName = name;
	}
	public void setUserNumber(String number) {
		this.userNumber = number;
	}
}
