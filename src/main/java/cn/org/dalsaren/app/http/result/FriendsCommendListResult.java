package cn.org.dalsaren.app.http.result;

/**
 * 推荐的会员（api/member/recommend），与按昵称搜索的结果字段相同
 */
public class FriendsCommendListResult extends FriendsSearchListResult {
}
