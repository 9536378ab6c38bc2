/*
 * Holds one list entry with text, time and media fields, each private and reached through a getter
 * and setter that store and return it unchanged. COMMENTNUM, HITS, POINTNUM, SHARNUM, TYPE and
 * SEQUENCE are ints that read 0 when never set. PICPATH is the only collection, a List of Strings
 * whose reference passes straight through both accessors. The class does not implement
 * Serializable.
 */
package cn.org.dalsaren.app.bean;

import java.util.List;

/**
 * 新闻列表bean
 */

public class NewsListBean {
	private String AREA;
	private String ID;
	private String TITLE;
	private String DETAILS;
	private String PUBLISHER;
	private String ADDTIME;
	private int COMMENTNUM;
	private int HITS;
	private int POINTNUM;
	private String SOURCE;
	private String SUMMARY;
	private String RECOMMAND;
	private String VIDEOPATH;
	private String PIP;
	private String UPTIME;
	private int SHARNUM;
	private int TYPE;
	/**
	 * PICPATH holds whatever list reference was last set and stays null until setPICPATH is
	 * called.
	 */
	private List<String> PICPATH;
	private int SEQUENCE;
	/**
	 * shareHtml and appHtml are the only lower-case fields, which gives the accessor names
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

	public String getPIP() {
		return PIP;
	}

	public void setPIP(String pIP) {
		PIP = pIP;
	}

	public int getCOMMENTNUM() {
		return COMMENTNUM;
	}

	public void setCOMMENTNUM(int cOMMENTNUM) {
		COMMENTNUM = cOMMENTNUM;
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

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through the
	 * result changes this bean's contents.
	 */
	public List<String> getPICPATH() {
		return PICPATH;
	}

	/**
	 * Keeps the given reference, so later changes the caller makes to that list also show through
	 * getPICPATH. A null argument is accepted and stored.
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
