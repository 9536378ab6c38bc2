/*
 * Keeps the user's token, user id, head image, mobile number and nickname as string entries
 * through MySharedPreference, under the fixed keys "token", "userId", "head", "mobile" and
 * "nickname". getInstance creates a single instance lazily and stores the Context passed on that
 * first call. Every getter and setter builds a fresh MySharedPreference from that Context, so
 * getInstance must have run with a Context before any other method is called. setAllData copies
 * four UserBean fields in one call.
 */
package cn.org.dalsaren.app.bean;

import android.content.Context;

import cn.org.dalsaren.app.util.MySharedPreference;

public class UserDao {
	
	/**
	 * Set once, on the first getInstance call, and never replaced afterwards.
	 */
	Context mContext;
	
	private static UserDao dao;
	
	private UserDao(){
		
	}
	
	/**
	 * Later calls return the same object and ignore their context argument, so the stored Context
	 * is always the one from the first call.
	 */
	public static UserDao getInstance(Context context) {
		if (dao == null) {
			dao = new UserDao();
			dao.mContext = context;
		}
		return dao;
	}
	

	public void setToken(String token){
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		mySharedPreference.setKeyStr("token", token);
	}
	
	/**
	 * 获取本地的token
	 * 
	 */
	public String getToken() {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		return mySharedPreference.getKeyStr("token");
	}
	

	public void setUserId(String userId){
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		mySharedPreference.setKeyStr("userId", userId);
	}
	
	public String getUserId() {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		return mySharedPreference.getKeyStr("userId");
	}
	
	/**
	 * 头像
	 */
	public String getHead() {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		return mySharedPreference.getKeyStr("head");
	}
	
	public void setHead(String head) {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		mySharedPreference.setKeyStr("head",head);
	}
	
	/**
	 * 手机号码
	 */
	public String getMobile() {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		return mySharedPreference.getKeyStr("mobile");
	}
	
	public void setMobile(String mobile) {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		mySharedPreference.setKeyStr("mobile",mobile);
	}
	
	/**
	 * 获取昵称
	 * 
	 */
	public String getNickname() {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		return mySharedPreference.getKeyStr("nickname");
	}
	
	public void setNickname(String nickname) {
		MySharedPreference mySharedPreference = new MySharedPreference(mContext);
		mySharedPreference.setKeyStr("nickname",nickname);
	}
	
	
	/**
	 * 全部数据保存本地
	 */
	public void setAllData(UserBean userBean){
		// The token is not among these four values, so it keeps its earlier value and needs its
		// own setToken call.
		setHead(userBean.getPHOTO());
		setUserId(userBean.getID());
		setMobile(userBean.getPHONE());
		setNickname(userBean.getNICK_NAME());
		
	}
}
