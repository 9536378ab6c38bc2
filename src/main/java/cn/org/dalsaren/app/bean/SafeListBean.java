/*
 * Holds one list entry combining text and time fields, NICK_NAME and PHOTO, a position as
 * LONGITUDE and LATITUDE, a List of picture paths and int counters. All fields are private behind
 * getters and setters that store and return values unchanged. It shares every field of
 * NewsListBean except PIP, and adds NICK_NAME, STATUS, PHOTO, LONGITUDE and LATITUDE. No method
 * checks or converts anything, and the class does not implement Serializable.
 */
package cn.org.dalsaren.app.bean;

import java.util.List;

/**
 * 安全分享列表bean
 */

public class SafeListBean {
	private String ID;
	private String SUMMARY;
	private String NICK_NAME;
	private String DETAILS;
	private String PUBLISHER;
	private String ADDTIME;
	private String STATUS;
	private int COMMENTNUM;
	private int HITS;
	private int POINTNUM;
	private String SOURCE;
	/**
	 * LONGITUDE and LATITUDE are primitive doubles, so an entry never given a position reports 0.0
	 * for both, the same as values explicitly set to 0.0.
	 */
	private double LONGITUDE;
	private double LATITUDE;
	private String AREA;
	private String RECOMMAND;
	private String VIDEOPATH;
	private int TYPE;
	private String PHOTO;
	private String UPTIME;
	private int SHARNUM;
	/**
	 * PICPATH stores whatever List reference is passed in, null included.
	 */
	private List<String> PICPATH;
	private int SEQUENCE;
	private String TITLE;
	/**
	 * Like NewsListBean and KnowledgeListBean, these two lower-case fields give accessors named
	 * getShareHtml and getAppHtml.
	 */
	private String shareHtml;
	private String appHtml;
	public String getSUMMARY() {
		return SUMMARY;
	}

	public void setSUMMARY(String sUMMARY) {
		SUMMARY = sUMMARY;
	}

	public int getHITS() {
		return HITS;
	}

	public void setHITS(int hITS) {
		HITS = hITS;
	}

	public String getRECOMMAND() {
		return RECOMMAND;
	}

	public void setRECOMMAND(String rECOMMAND) {
		RECOMMAND = rECOMMAND;
	}

	public int getSEQUENCE() {
		return SEQUENCE;
	}

	public void setSEQUENCE(int sEQUENCE) {
		SEQUENCE = sEQUENCE;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getDETAILS() {
		return DETAILS;
	}

	public void setDETAILS(String dETAILS) {
		DETAILS = dETAILS;
	}

	public String getPUBLISHER() {
		return PUBLISHER;
	}

	public void setPUBLISHER(String pUBLISHER) {
		PUBLISHER = pUBLISHER;
	}

	public String getADDTIME() {
		return ADDTIME;
	}

	public void setADDTIME(String aDDTIME) {
		ADDTIME = aDDTIME;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getNICK_NAME() {
		return NICK_NAME;
	}

	public void setNICK_NAME(String nICK_NAME) {
		NICK_NAME = nICK_NAME;
	}

	/**
	 * Returns latitude exactly as stored. No range is enforced, so a value such as 200.0 passed to
	 * setLATITUDE comes back unchanged.
	 */
	public double getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(double lATITUDE) {
		LATITUDE = lATITUDE;
	}

	public int getPOINTNUM() {
		return POINTNUM;
	}

	public void setPOINTNUM(int pOINTNUM) {
		POINTNUM = pOINTNUM;
	}

	public String getSOURCE() {
		return SOURCE;
	}

	public void setSOURCE(String sOURCE) {
		SOURCE = sOURCE;
	}

	public String getUPTIME() {
		return UPTIME;
	}

	public void setUPTIME(String uPTIME) {
		UPTIME = uPTIME;
	}

	public int getSHARNUM() {
		return SHARNUM;
	}

	public void setSHARNUM(int sHARNUM) {
		SHARNUM = sHARNUM;
	}
	

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public int getCOMMENTNUM() {
		return COMMENTNUM;
	}

	public void setCOMMENTNUM(int cOMMENTNUM) {
		COMMENTNUM = cOMMENTNUM;
	}

	/**
	 * Longitude likewise has no range check, so a value such as -400.0 is stored and returned
	 * unchanged.
	 */
	public double getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(double lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}

	public String getVIDEOPATH() {
		return VIDEOPATH;
	}

	public void setVIDEOPATH(String vIDEOPATH) {
		VIDEOPATH = vIDEOPATH;
	}

	public int getTYPE() {
		return TYPE;
	}

	public void setTYPE(int tYPE) {
		TYPE = tYPE;
	}

	public String getPHOTO() {
		return PHOTO;
	}

	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	/**
	 * Returns the stored list, not a copy, so element changes made through it alter this bean.
	 */
	public List<String> getPICPATH() {
		return PICPATH;
	}

	/**
	 * Keeps the caller's list reference, so after this call the caller and the bean share one list
	 * object.
	 */
	public void setPICPATH(List<String> pICPATH) {
		PICPATH = pICPATH;
	}

	public String getShareHtml() {
		return shareHtml;
	}

	public void setShareHtml(String shareHtml) {
		this.shareHtml = shareHtml;
	}

	public String getAppHtml() {
		return appHtml;
	}

	public void setAppHtml(String appHtml) {
		this.appHtml = appHtml;
	}

	
}
