/*
 * Carries one friend entry in private fields with paired getters and setters that only store and
 * return values. Serializable lets instances pass through Java serialization.
 */
package cn.org.dalsaren.app.bean;

import java.io.Serializable;

/**
 * 好友Bean
 */

public class FriendsListBean implements Serializable {
	private String ID;
	private String MEMBER_ID;
	private String FRIEND_ID;
	private String TYPE_ID;
	/**
	 * SORT is an int, so an entry never given a value reads 0 rather than null.
	 */
	private int SORT;
	private String NICK_NAME;
	private String PHOTO;
	/**
	 * letter alone uses lower-case naming, giving the accessors getLetter and setLetter instead of
	 * the upper-case pattern the other fields follow.
	 */
	private String letter;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getFRIEND_ID() {
		return FRIEND_ID;
	}
	public void setFRIEND_ID(String fRIEND_ID) {
		FRIEND_ID = fRIEND_ID;
	}
	public String getTYPE_ID() {
		return TYPE_ID;
	}
	public void setTYPE_ID(String tYPE_ID) {
		TYPE_ID = tYPE_ID;
	}
	public int getSORT() {
		return SORT;
	}
	public void setSORT(int sORT) {
		SORT = sORT;
	}
	public String getNICK_NAME() {
		return NICK_NAME;
	}
	public void setNICK_NAME(String nICK_NAME) {
		NICK_NAME = nICK_NAME;
	}
	public String getPHOTO() {
		return PHOTO;
	}
	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}
	public String getLetter() {
		return letter;
	}
	public void setLetter(String letter) {
		this.letter = letter;
	}
}
