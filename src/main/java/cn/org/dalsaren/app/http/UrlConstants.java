/*
 * Holds the service's endpoint paths, grouped by feature. Most values are relative paths with no
 * leading slash, because ApiClient's commonGet, commonPost and uploadFilePost concatenate them
 * directly after the host from getHost(), which ends in a slash. Callers add the query string
 * themselves, as KnowledgeListFragment does with key, typeId, startNum and areaName. The last two
 * entries are complete https addresses rather than host-relative paths. Every field is a public
 * static final String initialised with a literal, so Java inlines the values into callers, and
 * changing one takes effect only where callers are recompiled.
 */
package cn.org.dalsaren.app.http;

/**
 * 用于存放请求URL
 */
public class UrlConstants {
    /**
     * 获取验证码
     */
    public static final String URL_GETCODE = "api/sms/getCode";
    /**
     * 验证验证码
     */
    public static final String URL_SMS_CODE_CHECK = "api/sms/validate";
    /**
     * 验证是否绑定过手机号
     */
    public static final String URL_VALIDATEPHONE = "api/login/validateNumber";
    /**
     * 注册新用户
     */
    public static final String URL_REGISTER = "api/register";
    /**
     * 忘记密码、重置密码
     */
    public static final String URL_RESET_PASSWORD = "api/member/resetPassword";
    /**
     * 默认登陆接口
     */
    public static final String URL_LOGIN_MASTER = "api/login/master";
    /**
     * 第三方登陆接口
     */
    public static final String URL_LOGIN_OTHER = "api/login/other";
    /**
     * 第三方登陆绑定手机号
     */
    public static final String URL_LOGIN_OTHER_BIND_PHONE = "api/login/bindLogin";
    /**
     * 注册信鸽账号
     */
    public static final String URL_BINDXINGE = "api/member/bindXinge";
    /**
     * 退出登陆
     */
    public static final String URL_LOGIN_OUT = "api/login/logout";
    /**
     * 验证实名信息
     */
    public static final String URL_VERIFY = "api/member/realName";
    /**
     * 检查App新版本
     */
    public static final String URL_CHECK_APP_VERSION="api/version/getNew";
    /**
     *登录用户信息
     */
    public static final String URL_MEMBER_INFO="api/member/info";
    /**
     *修改基本信息
     */
    public static final String URL_MEMBER_UPDATEINFO="api/member/updateInfo";
    /**
     *修改头像
     */
    public static final String URL_MEMBER_UPDATEPHOTO="api/member/updatePhoto";

    /**
     * Sits among the api/member paths and, unlike its neighbours, has no description; like them it
     * is relative to the host and carries no query string.
     */
    public static final String URL_SETPASSWORD="api/member/setPassword";
    /**
     * 修改密码
     */
    public static final String URL_UPDATE_PSW = "api/member/updatePassword";
    /**
     * 获取轮播图
     */
    public static final String URL_NEWS_PAGER_LIST = "api/adv/list";
    /**
     * 获取最新公共动态
     */
    public static final String URL_NEWS_LIST_NEW = "api/news/listFresh";
    /**
     * 获取本地公共动态
     */
    public static final String URL_NEWS_LIST_LOCAL = "api/news/listArea";
    /**
     * 获取热门公共动态
     */
    public static final String URL_NEWS_LIST_HOT = "api/news/listHot";
    /**
     * 公共动态详情
     */
    public static final String URL_NEWS_DETAIL = "api/news/single";
    /**
     * 公共动态留言列表
     */
    public static final String URL_NEWS_COMMENT_LIST = "api/newscomment/listComment";
    /**
     * 公共动态回复列表
     */
    public static final String URL_REPLY_LIST_NEWS = "api/newscomment/listReply";
    /**
     * 公共动态点赞
     */
    public static final String URL_NEWS_ZAN = "api/news/updatePoint";
    /**
     * 公共动态留言
     */
    public static final String URL_COMMENT_NEWS = "api/newscomment/saveComment";
    /**
     * 公共动态留言回复
     */
    public static final String URL_REPLY_NEWS = "api/newscomment/saveReply";
    /**
     * 转发公共动态
     */
    public static final String URL_UPDATE_SHARE_NEWS = "api/news/updateShare";
    /**
     * 公开安全隐患列表获取
     */
    public static final String URL_SAFE_LIST_NEW = "api/hiddendanger/listFresh";
    /**
     * 公开安全隐患列表获取
     */
    public static final String URL_SAFE_LIST_HOT = "api/hiddendanger/listHot";
    /**
     * 公开安全隐患列表获取
     */
    public static final String URL_SAFE_LIST_LOCAL = "api/hiddendanger/listArea";
    /**
     * 公开安全隐患详情
     */
    public static final String URL_SAFE_DETAIL = "api/hiddendanger/single";
    /**
     * 公开安全隐患留言列表
     */
    public static final String URL_SAFE_COMMENT_LIST = "api/hiddendangercomment/listComment";
    /**
     * 公开安全隐患回复列表
     */
    public static final String URL_REPLY_LIST_SAFE = "api/hiddendangercomment/listReply";
    /**
     * 公开安全隐患点赞
     */
    public static final String URL_SAFE_ZAN = "api/hiddendanger/updatePoint";
    /**
     * 公开安全隐患留言
     */
    public static final String URL_COMMENT_SAFE = "api/hiddendangercomment/saveComment";
    /**
     * 公开安全隐患留言回复
     */
    public static final String URL_REPLY_SAFE = "api/hiddendangercomment/saveReply";
    /**
     * 公开安全隐患转发
     */
    public static final String URL_UPDATE_SHARE_SAFE = "api/hiddendanger/updateShare";
    /**
     * 公开视频列表获取
     */
    public static final String URL_PUBLICVIDEO_LISTFRESH = "api/publicvideo/listFresh";
    /**
     * 公开视频列表获取
     */
    public static final String URL_PUBLICVIDEO_LISTHOT = "api/publicvideo/listHot";
    /**
     * 公开视频详情
     */
    public static final String URL_PUBLICVIDEO_DETAIL = "api/publicvideo/single";
    /**
     * 公开视频留言列表
     */
    public static final String URL_PUBLICVIDEO_COMMENT_LIST = "api/publicvideocomment/listComment";
    /**
     * 公开视频回复列表
     */
    public static final String URL_REPLY_LIST_VIDEO = "api/publicvideocomment/listReply";
    /**
     * 公开视频点赞
     */
    public static final String URL_VIDEO_ZAN = "api/publicvideo/updatePoint";
    /**
     * 公开视频留言
     */
    public static final String URL_COMMENT_VIDEO = "api/publicvideocomment/saveComment";
    /**
     * 公开视频留言回复
     */
    public static final String URL_REPLY_VIDEO = "api/publicvideocomment/saveReply";
    /**
     * 公开视频转发
     */
    public static final String URL_UPDATE_SHARE_VIDEO = "api/publicvideo/updateShare";

    /**
     * 知识中心类型
     */
    public static final String URL_KNOWLEDGE_CATEGORY = "api/firstaidtype/list";
    /**
     * 知识中心列表
     */
    public static final String URL_KNOWLEDGE_LIST = "api/firstaid/listType";
    /**
     * 知识中心详情
     */
    public static final String URL_KNOWLEDGE_DETAIL = "api/firstaid/single";
    /**
     * 知识中心留言列表
     */
    public static final String URL_KNOWLEDGE_COMMENT_LIST = "api/firstaidcomment/listComment";
    /**
     * 知识中心回复列表
     */
    public static final String URL_REPLY_LIST_KNOWLEDGE = "api/firstaidcomment/listReply";
    /**
     * 知识中心点赞
     */
    public static final String URL_KNOWLEDGE_ZAN = "api/firstaid/updatePoint";
    /**
     * 知识中心留言
     */
    public static final String URL_COMMENT_KNOWLEDGE = "api/firstaidcomment/saveComment";
    /**
     * 知识中心留言回复
     */
    public static final String URL_REPLY_KNOWLEDGE = "api/firstaidcomment/saveReply";
    /**
     * 知识中心转发
     */
    public static final String URL_UPDATE_SHARE_KNOWLEDGE = "api/firstaid/updateShare";
    /**
     * 知识中心视频
     */
    public static final String URL_KNOWLEDGE_VIDEO = "api/firstaid/newVideo";

    /**
     * 我的好友排行列表
     */
    public static final String URL_LIST_RANK = "api/member/memberRank";
    /**
     * 我的好友排行信息查询
     */
    public static final String URL_MY_RANK_INFO = "api/member/singleRank";

    /**
     * 我的求助列表
     */
    public static final String URL_MY_FOR_HELP_LIST = "api/urgenthelp/list";

    /**
     * 用户参加求助
     */
    public static final String URL_USER_JOIN_HELP="api/urgenthelpattended/receive";
    /**
     * This and the next two lines share the api/urgenthelpattended prefix with URL_USER_JOIN_HELP
     * above; all are host-relative and need the caller's query string.
     */
    public static final String URL_USER_JOIN_HELP_INFO="api/urgenthelpattended/single";
    public static final String URL_USER_JOIN_HELP_LIST="api/urgenthelpattended/listAttendMember";
    public static final String URL_USER_ARRIVE_HELP="api/urgenthelpattended/reach";

    /**
     * 我的参加的求助列表
     */
    public static final String URL_MY_HELP_LIST = "api/urgenthelpattended/list";

    /**
     * 获取求助人留言列表
     */
    public static final String URL_MY_HELP_COMMENT_INFO = "api/urgenthelpcomment/single";
    /**
     * These five undocumented paths spread over the api/urgenthelpattended, api/urgenthelpcomment
     * and api/urgenthelp prefixes; since ApiClient joins host and path with no normalisation, any
     * edit must keep the path exactly as the server routes it, without a leading slash.
     */
    public static final String URL_LIST_USER_RECEIVE_HELP="api/urgenthelpattended/listOnlineMember";
    public static final String URL_COMMENT_FOR_HELP_USER="api/urgenthelpcomment/rescuerComment";
    public static final String URL_COMMENT_HELP_USER="api/urgenthelpcomment/seekerComment";
    public static final String URL_CHECK_HELP_OVER="api/urgenthelp/validate";
    public static final String URL_URGENTHELP_OVER="api/urgenthelp/over";
    /**
     * 发起和更新求助
     */
    public static final String URL_URGENTHELP_SAVE = "api/urgenthelp/save";

    /**
     * 获取求助类型列表
     */
    public static final String URL_URGENTHELPTYPE_LIST = "api/urgenthelptype/list";

    /**
     * 更新位置
     */
    public static final String URL_UPDATE_LOCATION = "api/memberposition/update";
    /**
     * 用户取消一些要求求助下次不在提醒
     */
    public static final String URL_LISTSEQUENCE = "api/recommend/listSequence";
    /**
     * 修改信息从后台取求助推荐内容
     */
    public static final String URL_RECOMMEND_LISTHEAT = "api/recommend/listHeat";
    /**
     * 查看救助者的消息设定信息
     */
    public static final String URL_GET_HELP_SETTING_INFO = "api/urgenthelpmcustom/single";
    /**
     * 修改救助者的消息设定信息
     */
    public static final String URL_SET_HELP_SETTING_INFO = "api/urgenthelpmcustom/update";

    /**
     * 我的信息列表
     */
    public static final String URL_MESSAGE_LIST = "api/message/list";
    /**
     * 用户调查问卷,反馈的意见和建议、提交报名
     */
    public static final String URL_FEED_BACK = "api/feedback/save";

    /**
     * 查看收藏列表
     */
    public static final String URL_MY_COLLECT_LIST = "api/membercollect/list";
    /**
     * 删除收藏
     */
    public static final String URL_MY_COLLECT_DELETE = "api/membercollect/delete";
    /**
     * 保存新的收藏
     */
    public static final String URL_COLLECT = "api/membercollect/save";

    /**
     * 上传文件
     */
    public static final String URL_UPLOAD_FILE = "api/upload/save";

    /**
     * 创建活动
     */
    public static final String URL_CREAT_ACTIVITY = "api/membervoluation/saveActivity";

    /**
     * 活动列表
     */
    public static final String URL_ACTIVITY_LIST = "api/membervoluation/listActivity";

    /**
     * 活动详情
     */
    public static final String URL_ACTIVTY_DETAIL = "api/membervoluation/single";

    /**
     * 参加活动
     */
    public static final String URL_ACTIVTY_JOIN = "api/memberactivity/save";


    /**
     * 发布上传公开视频
     */
    public static final String URL_POST_VIDEO_NEWS = "api/publicvideo/save";
    /**
     * 查询是否为好友
     */
    public static final String URL_IS_FRIEND = "api/friend/isExist";
    /**
     * 模糊查询手机号-验证成员是否存在
     */
    public static final String URL_SEARCH_FRIENDS_LIST = "api/member/listSearch";
    /**
     * 新的朋友列表
     */
    public static final String URL_MY_FRIENDS_NES_LIST = "api/friendinvite/list";

    /**
     * 好友列表
     */
    public static final String URL_MY_FRIENDS_LIST = "api/friend/listAll";
    /**
     * 新的好友个数
     */
    public static final String URL_MY_FRIENDS_NES_COUNT = "api/friendinvite/count";
    /**
     * 获取推荐好友列表
     */
    public static final String URL_MY_FRIENDS_COMMEND_LIST = "api/member/recommend";
    /**
     * 朋友详情
     */
    public static final String URL_FRIEND_INFO = "api/member/single";

    /**
     * 添加好友
     */
    public static final String URL_MY_FRIENDS_ADD_REQUEST = "api/friendinvite/save";
    /**
     * 同意添加好友
     */
    public static final String URL_MY_FRIENDS_ADD_AGREE = "api/friendinvite/reply";

    /**
     * 我的任务
     */
    public static final String URL_MY_TASK = "api/membertask/myTask";
    /**
     * 签到
     */
    public static final String URL_SIGN_IN = "api/membersign/save";
    /**
     * Shares the api/membersign prefix with URL_SIGN_IN above; both are relative paths that
     * ApiClient joins to the host.
     */
    public static final String URL_SIGN_IN_DATA = "api/membersign/list";
    /**
     * 今日公开信息列表
     */
    public static final String URL_MY_POST_TODAY_LIST = "api/memberpublish/listToday";
    /**
     * 我的公开信息列表数据
     */
    public static final String URL_MY_POST_LIST = "api/memberpublish/listAll";

    /**
     * 历史笔记获取所有历史笔记接口
     */
    public static final String URL_HISTORY_NOTE_ALL = "api/memberrecord/listAll";
    /**
     * 历史笔记公开信息列表数据
     */
    public static final String URL_HISTORY_NOTE_A_YEAR = "api/memberrecord/listYear";
    /**
     * 历史笔记获取有数据的年份列表
     */
    public static final String URL_HISTORY_YEAR_LIST = "api/memberrecord/allYear";

    /**
     * 提交发布安全隐患
     */
    public static final String URL_POST_SAFE_NEWS = "api/hiddendanger/save";

    /**
     * 关于我们
     */
    public static final String URL_SYABOUT = "https://www.app.example/m/about/";
    /**
     * 用户隐私协议
     */
    public static final String URL_USERAGREEMENT = "https://www.app.example/m/about/agreement.html";
}
