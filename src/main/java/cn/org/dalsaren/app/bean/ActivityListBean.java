/*
 * Plain holder for one activity entry: id, title, start and end dates, address, and a list of
 * picture paths. Getters and setters are named after the upper-case fields.
 */
package cn.org.dalsaren.app.bean;

import java.util.List;

/**
 * 活动列表bean
 */
public class ActivityListBean {
	private String ID;
	private String TITLE;
	private String STARTDATE;
	private String ENDDATE;
	private String ADDRESS;
	/**
	 * 图片地址，列表只显示第一张
	 */
	private List<String> PICPATH;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}

	public String getSTARTDATE() {
		return STARTDATE;
	}

	public void setSTARTDATE(String STARTDATE) {
		this.STARTDATE = STARTDATE;
	}

	public String getENDDATE() {
		return ENDDATE;
	}

	public void setENDDATE(String ENDDATE) {
		this.ENDDATE = ENDDATE;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public List<String> getPICPATH() {
		return PICPATH;
	}

	/**
	 * The list reference is stored as passed, not copied.
	 */
	public void setPICPATH(List<String> PICPATH) {
		this.PICPATH = PICPATH;
	}
}
