/*
 * Holds one list entry in private fields with paired getters and setters that store and return
 * values as given, with no checks. Most fields are Strings; SEQUENCE and TYPE are the two ints.
 * The class does not implement Serializable.
 */
package cn.org.dalsaren.app.bean;

/**
 * 首页bean
 */

public class MainPageListBean {
	private String STARS;
	private String ARTICLEURL;
	/**
	 * SEQUENCE and TYPE are ints, so an entry that never had them set reads 0 for each, while
	 * every String field here, STARS and HEAT included, reads null.
	 */
	private int SEQUENCE;
	private String COMMID;
	private String AREA;
	private String ARTICLETYPE;
	private String UPTIME;
	private String ARTICLETITLE;
	private String ID;
	private String ADDTIME;
	private String STATUS;
	/**
	 * TYPE is an int here, as in NewsListBean and SafeListBean, but a String in CommentListBean
	 * and KnowledgeListBean.
	 */
	private int TYPE;
	private String HEAT;
	public String getSTARS() {
		return STARS;
	}
	public void setSTARS(String sTARS) {
		STARS = sTARS;
	}
	public String getARTICLEURL() {
		return ARTICLEURL;
	}
	public void setARTICLEURL(String aRTICLEURL) {
		ARTICLEURL = aRTICLEURL;
	}
	public int getSEQUENCE() {
		return SEQUENCE;
	}
	public void setSEQUENCE(int sEQUENCE) {
		SEQUENCE = sEQUENCE;
	}
	public String getCOMMID() {
		return COMMID;
	}
	public void setCOMMID(String cOMMID) {
		COMMID = cOMMID;
	}
	public String getAREA() {
		return AREA;
	}
	public void setAREA(String aREA) {
		AREA = aREA;
	}
	public String getARTICLETYPE() {
		return ARTICLETYPE;
	}
	public void setARTICLETYPE(String aRTICLETYPE) {
		ARTICLETYPE = aRTICLETYPE;
	}
	public String getUPTIME() {
		return UPTIME;
	}
	public void setUPTIME(String uPTIME) {
		UPTIME = uPTIME;
	}
	public String getARTICLETITLE() {
		return ARTICLETITLE;
	}
	public void setARTICLETITLE(String aRTICLETITLE) {
		ARTICLETITLE = aRTICLETITLE;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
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
	public int getTYPE() {
		return TYPE;
	}
	public void setTYPE(int tYPE) {
		TYPE = tYPE;
	}
	public String getHEAT() {
		return HEAT;
	}
	public void setHEAT(String hEAT) {
		HEAT = hEAT;
	}
	
	
}
