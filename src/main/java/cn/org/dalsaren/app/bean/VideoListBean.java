/*
 * Mutable data holder for one video entry, where each private field has a plain getter and setter
 * with no checks or conversion. Most field names match key strings in Constants.Fields, such as
 * VIDEOPATH, PICPATH, COMMENTNUM and HITS, while shareHtml, appHtml and SUMMARY have no
 * counterpart there.
 */
package cn.org.dalsaren.app.bean;

public class VideoListBean {
	/**
	 * String fields stay null until set, so reading PHOTO, TITLE or VIDEOPATH on a partly filled
	 * entry returns null.
	 */
	private String NICK_NAME;
	private String PHOTO;
	private String ID;
	private String TITLE;
	private String PICPATH;
	private String VIDEOPATH;
	/**
	 * COMMENTNUM, POINTNUM, SHARNUM, SEQUENCE and HITS are primitive ints, so an unset count reads
	 * as 0 and cannot be told apart from a real zero.
	 */
	private int COMMENTNUM;
	private String ADDTIME;
	private String shareHtml;
	private String appHtml;
	private String STATUS;
	private int POINTNUM;
	private String PUBLISHER;
	private int SHARNUM;
	private String UPTIME;
	private String SOURCE;
	private String DETAILS;

	/**
	 * SUMMARY is declared below these accessors, but a field is in scope across the whole class
	 * body, so the order has no effect.
	 */
	public String getSUMMARY() {
		return SUMMARY;
	}

	public void setSUMMARY(String SUMMARY) {
		this.SUMMARY = SUMMARY;
	}

	private String SUMMARY;
	private String AREA;
	/**
	 * RECOMMAND keeps this spelling, the same as the string held by Constants.Fields.RECOMMAND.
	 */
	private String RECOMMAND;
	private int SEQUENCE;
	private int HITS;

	public int getHITS() {
		return HITS;
	}

	public void setHITS(int HITS) {
		this.HITS = HITS;
	}

	public int getSEQUENCE() {
		return SEQUENCE;
	}

	public void setSEQUENCE(int SEQUENCE) {
		this.SEQUENCE = SEQUENCE;
	}

	public String getRECOMMAND() {
		return RECOMMAND;
	}

	public void setRECOMMAND(String RECOMMAND) {
		this.RECOMMAND = RECOMMAND;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String AREA) {
		this.AREA = AREA;
	}

	public String getDETAILS() {
		return DETAILS;
	}

	public void setDETAILS(String DETAILS) {
		this.DETAILS = DETAILS;
	}

	public String getPUBLISHER() {
		return PUBLISHER;
	}

	public void setPUBLISHER(String PUBLISHER) {
		this.PUBLISHER = PUBLISHER;
	}

	public String getADDTIME() {
		return ADDTIME;
	}

	public void setADDTIME(String ADDTIME) {
		this.ADDTIME = ADDTIME;
	}

	public String getAppHtml() {
		return appHtml;
	}

	public void setAppHtml(String appHtml) {
		this.appHtml = appHtml;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}

	public String getNICK_NAME() {
		return NICK_NAME;
	}

	public void setNICK_NAME(String NICK_NAME) {
		this.NICK_NAME = NICK_NAME;
	}

	public int getPOINTNUM() {
		return POINTNUM;
	}

	public void setPOINTNUM(int POINTNUM) {
		this.POINTNUM = POINTNUM;
	}

	public String getSOURCE() {
		return SOURCE;
	}

	public void setSOURCE(String SOURCE) {
		this.SOURCE = SOURCE;
	}

	public String getUPTIME() {
		return UPTIME;
	}

	public void setUPTIME(String UPTIME) {
		this.UPTIME = UPTIME;
	}

	public int getSHARNUM() {
		return SHARNUM;
	}

	public void setSHARNUM(int SHARNUM) {
		this.SHARNUM = SHARNUM;
	}

	public String getShareHtml() {
		return shareHtml;
	}

	public void setShareHtml(String shareHtml) {
		this.shareHtml = shareHtml;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public int getCOMMENTNUM() {
		return COMMENTNUM;
	}

	public void setCOMMENTNUM(int COMMENTNUM) {
		this.COMMENTNUM = COMMENTNUM;
	}

	public String getPICPATH() {
		return PICPATH;
	}

	public void setPICPATH(String PICPATH) {
		this.PICPATH = PICPATH;
	}

	public String getVIDEOPATH() {
		return VIDEOPATH;
	}

	public void setVIDEOPATH(String VIDEOPATH) {
		this.VIDEOPATH = VIDEOPATH;
	}

	public String getPHOTO() {
		return PHOTO;
	}

	public void setPHOTO(String PHOTO) {
		this.PHOTO = PHOTO;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}

}
