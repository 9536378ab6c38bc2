/*
 * Holds one comment record in private fields, each read and written only through its own getter
 * and setter, with no checks, defaults or logic in between. Implementing Serializable lets an
 * instance go through Java serialization, and every field is a String or an int. A setter stores
 * the argument as given, so a null passed in comes back from the getter.
 */
package cn.org.dalsaren.app.bean;

import java.io.Serializable;

/**
 * 评论bean
 */

public class CommentListBean implements Serializable {
	private String COMMENT_ID;
	private String CONTENT;
	private String ID;
	private String PUBLIC_ID;
	private String ADDTIME;
	private String TYPE;
	private String NICK_NAME;
	private String PHOTO;
	/**
	 * REPLYNUM is the only int field here, so an instance whose setter was never called reports 0,
	 * while every String field reports null.
	 */
	private int REPLYNUM;
	private String MEMBER_ID;
	public String getCOMMENT_ID() {
		return COMMENT_ID;
	}
	public void setCOMMENT_ID(String cOMMENT_ID) {
		COMMENT_ID = cOMMENT_ID;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getPUBLIC_ID() {
		return PUBLIC_ID;
	}
	public void setPUBLIC_ID(String pUBLIC_ID) {
		PUBLIC_ID = pUBLIC_ID;
	}
	public String getADDTIME() {
		return ADDTIME;
	}
	public void setADDTIME(String aDDTIME) {
		ADDTIME = aDDTIME;
	}
	public String getNICK_NAME() {
		return NICK_NAME;
	}
	public void setNICK_NAME(String nICK_NAME) {
		NICK_NAME = nICK_NAME;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getPHOTO() {
		return PHOTO;
	}
	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}
	public int getREPLYNUM() {
		return REPLYNUM;
	}
	public void setREPLYNUM(int rEPLYNUM) {
		REPLYNUM = rEPLYNUM;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	
	
}
