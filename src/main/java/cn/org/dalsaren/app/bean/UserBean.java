/*
 * Holds one user profile in private fields, each with a getter and setter that store and return
 * values unchanged, with no validation or formatting. AGE, HEIGHT, WEIGHT and BIRTHDAY are
 * Strings. IS_TRUE_NAME, RANK, SEX, INTEGRAL, LEVELS and EXPERIENCE are ints that read 0 when
 * never set. The class does not implement Serializable, unlike CommentListBean and
 * FriendsListBean.
 */
package cn.org.dalsaren.app.bean;

/**
 * 用户Bean
 */

public class UserBean {
	private String ID;
	private String NICK_NAME;
	/**
	 * IDNO, PHONE, EMAIL, QQNO and WECHAT are plain Strings with no format check. Whatever text
	 * the setter receives, null included, is what the getter returns.
	 */
	private String IDNO;
	private String ADDRESS;
	private String OCCUPATION;
	/**
	 * AGE is a String, so it is neither parsed nor range-checked. A value such as "abc" is stored
	 * and returned unchanged.
	 */
	private String AGE;
	/**
	 * IS_TRUE_NAME is an int rather than a boolean, so it can hold any int value, and it reads 0
	 * when never set.
	 */
	private int IS_TRUE_NAME;
	private int RANK;
	private String BIRTHDAY;
	private String COMPANY;
	private String WECHAT;
	private String HOMETOWN;
	private String EMAIL;
	/**
	 * SEX is also an int that defaults to 0. The bean places no limit on which numbers it accepts,
	 * so 7 or -1 is stored as given.
	 */
	private int SEX;
	private String SCHOOL;
	private String WEIGHT;
	/**
	 * INTEGRAL is an int, as are LEVELS and EXPERIENCE, so none of them can hold a value above
	 * 2147483647.
	 */
	private int INTEGRAL;
	private String PHONE;
	private String HEIGHT;
	private String QQNO;
	private String CONSTELLATION;
	private String TRUE_NAME;
	private String PHOTO;
	private int LEVELS;
	private String WEIBO;
	private String LIKES;
	private String IDIOGRAPH;
	private int EXPERIENCE;
	public String getQQNO() {
		return QQNO;
	}
	public void setQQNO(String qQNO) {
		QQNO = qQNO;
	}
	public String getHEIGHT() {
		return HEIGHT;
	}
	public void setHEIGHT(String hEIGHT) {
		HEIGHT = hEIGHT;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public int getINTEGRAL() {
		return INTEGRAL;
	}
	public void setINTEGRAL(int iNTEGRAL) {
		INTEGRAL = iNTEGRAL;
	}
	public String getWEIGHT() {
		return WEIGHT;
	}
	public void setWEIGHT(String wEIGHT) {
		WEIGHT = wEIGHT;
	}
	public String getSCHOOL() {
		return SCHOOL;
	}
	public void setSCHOOL(String sCHOOL) {
		SCHOOL = sCHOOL;
	}
	public int getSEX() {
		return SEX;
	}
	public void setSEX(int sEX) {
		SEX = sEX;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}
	public String getHOMETOWN() {
		return HOMETOWN;
	}
	public void setHOMETOWN(String hOMETOWN) {
		HOMETOWN = hOMETOWN;
	}
	public String getWECHAT() {
		return WECHAT;
	}
	public void setWECHAT(String wECHAT) {
		WECHAT = wECHAT;
	}
	public String getCOMPANY() {
		return COMPANY;
	}
	public void setCOMPANY(String cOMPANY) {
		COMPANY = cOMPANY;
	}
	public String getBIRTHDAY() {
		return BIRTHDAY;
	}
	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}
	public int getRANK() {
		return RANK;
	}
	public void setRANK(int rANK) {
		RANK = rANK;
	}
	public int getIS_TRUE_NAME() {
		return IS_TRUE_NAME;
	}
	public void setIS_TRUE_NAME(int iS_TRUE_NAME) {
		IS_TRUE_NAME = iS_TRUE_NAME;
	}
	public String getAGE() {
		return AGE;
	}
	public void setAGE(String aGE) {
		AGE = aGE;
	}
	public String getOCCUPATION() {
		return OCCUPATION;
	}
	public void setOCCUPATION(String oCCUPATION) {
		OCCUPATION = oCCUPATION;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getIDNO() {
		return IDNO;
	}
	public void setIDNO(String iDNO) {
		IDNO = iDNO;
	}
	public String getNICK_NAME() {
		return NICK_NAME;
	}
	public void setNICK_NAME(String nICK_NAME) {
		NICK_NAME = nICK_NAME;
	}
	/**
	 * Returns the stored int directly. An instance built without calling setEXPERIENCE yields 0.
	 */
	public int getEXPERIENCE() {
		return EXPERIENCE;
	}
	public void setEXPERIENCE(int eXPERIENCE) {
		EXPERIENCE = eXPERIENCE;
	}
	public String getIDIOGRAPH() {
		return IDIOGRAPH;
	}
	public void setIDIOGRAPH(String iDIOGRAPH) {
		IDIOGRAPH = iDIOGRAPH;
	}
	public String getWEIBO() {
		return WEIBO;
	}
	public void setWEIBO(String wEIBO) {
		WEIBO = wEIBO;
	}
	public int getLEVELS() {
		return LEVELS;
	}
	public void setLEVELS(int lEVELS) {
		LEVELS = lEVELS;
	}
	public String getLIKES() {
		return LIKES;
	}
	public void setLIKES(String lIKES) {
		LIKES = lIKES;
	}
	public String getCONSTELLATION() {
		return CONSTELLATION;
	}
	public void setCONSTELLATION(String cONSTELLATION) {
		CONSTELLATION = cONSTELLATION;
	}
	public String getTRUE_NAME() {
		return TRUE_NAME;
	}
	public void setTRUE_NAME(String tRUE_NAME) {
		TRUE_NAME = tRUE_NAME;
	}
	public String getPHOTO() {
		return PHOTO;
	}
	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}
	
}
