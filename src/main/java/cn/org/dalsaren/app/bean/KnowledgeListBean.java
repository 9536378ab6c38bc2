/*
 * Holds one list entry with title, summary, content, picture and video path, time fields, int
 * counters and two HTML strings, each private behind a getter and setter that store and return it
 * unchanged. No method validates or converts a value. Unlike CommentListBean and FriendsListBean,
 * this class does not implement Serializable.
 */
package cn.org.dalsaren.app.bean;

/**
 * 安全常识bean
 */

public class KnowledgeListBean {
	private String ID;
	private String TYPE_ID;
	private String SUMMARY;
	private String TITLE;
	private String TITLEPIC;
	/**
	 * COMMENTNUM, HITS, POINTNUM and SHARNUM are ints and default to 0 when their setters are
	 * never called, so an unset count reads as zero rather than as absent.
	 */
	private int COMMENTNUM;
	private String VIDEOPATH;
	/**
	 * TYPE is a String here, while MainPageListBean, NewsListBean and SafeListBean declare TYPE as
	 * an int, so TYPE values cannot be compared across these beans without conversion.
	 */
	private String TYPE;
	private String CONTENT;
	private String AREA;
	private String ADDTIME;
	private String RECOMMAND;
	private int HITS;
	private String STATUS;
	private String UPTIME;
	private int POINTNUM;
	private int SHARNUM;
	/**
	 * shareHtml and appHtml use lower-case names, so their accessors are getShareHtml/setShareHtml
	 * and getAppHtml/setAppHtml rather than following the upper-case pattern of the other fields.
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

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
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

	public int getPOINTNUM() {
		return POINTNUM;
	}

	public void setPOINTNUM(int pOINTNUM) {
		POINTNUM = pOINTNUM;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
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

	public String getVIDEOPATH() {
		return VIDEOPATH;
	}

	public void setVIDEOPATH(String vIDEOPATH) {
		VIDEOPATH = vIDEOPATH;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTYPE_ID() {
		return TYPE_ID;
	}

	public void setTYPE_ID(String tYPE_ID) {
		TYPE_ID = tYPE_ID;
	}

	public String getTITLEPIC() {
		return TITLEPIC;
	}

	public void setTITLEPIC(String tITLEPIC) {
		TITLEPIC = tITLEPIC;
	}

	public int getCOMMENTNUM() {
		return COMMENTNUM;
	}

	public void setCOMMENTNUM(int cOMMENTNUM) {
		COMMENTNUM = cOMMENTNUM;
	}


	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	
}
