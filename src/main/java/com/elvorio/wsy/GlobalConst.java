/*
 * Holds app-wide constants: group and scan-source type codes, broadcast action names, Intent extra
 * keys, reply JSON keys and result codes, image size codes, and server endpoint URLs. Every
 * endpoint is built by concatenation from SERVER_ADDR, so editing that one value moves all API,
 * resource and download URLs. Strings made only from constant strings are compile-time constants
 * and are inlined into the classes that use them, so those classes must be recompiled after a
 * change. ROOT_DIR is a method call, so it and CACHE_DIR and DIR_TEMP are computed when this class
 * is initialized.
 */
package com.elvorio.wsy;

import android.os.Environment;

public class GlobalConst {

	
	/**
	 * Values for a group_type field; the list, creation, member and blacklist endpoints below come
	 * in matching team and friend pairs.
	 */
	public static final int GROUP_TUANDUI = 0;//group_type
	public static final int GROUP_HAOYOU = 1;
	
	/**
	 * Scan-source codes 0 to 4; they are plain ints, so each must stay distinct.
	 */
	public static final int QRCORD_ANZHUO = 0;//扫码来源
	public static final int QRCORD_PINGGUO = 1;
	public static final int QRCORD_WODE = 2;
	public static final int QRCORD_TUANDAI = 3;
	public static final int QRCORD_LIAOTIANSHI = 4;
	
	//广播
	public static final String BROADCAST_MSG_RECEIVE_ZAN = "com.elvorio.wsy.broadcast.receive_zan";
	/**
	 * Matching broadcast actions is an exact string comparison, so sender and receiver must both
	 * use these constants. All of them share the package prefix.
	 */
	public static final String BROADCAST_MSG_RECEIVE_PINGLUN = "com.elvorio.wsy.broadcast.receive_pinglun";
	public static final String BROADCAST_SUCAI_REFRESH = "com.elvorio.wsy.broadcast.sucai_refresh";
	public static final String BROADCAST_WEB_CHANGEUSER = "com.elvorio.wsy.broadcast.web_changeuser";
	
	/**
	 * Refresh actions for feed lists, the personal feed, the friend list, and incoming friend
	 * requests.
	 */
	public static final String BROADCAST_PENGYOUQUAN_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.pengyouquan_liebiao_refresh";
	public static final String BROADCAST_PENGYOUQUAN_GEREN_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.pengyouquan_geren_liebiao_refresh";
	public static final String BROADCAST_HAOYOU_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.haoyou_liebiao_refresh";
	public static final String BROADCAST_XINPENGYOU_SHENQING = "com.elvorio.wsy.broadcast.xinpengyou_shenqing";

	/**
	 * Signals to close the friend or team user pages.
	 */
	public static final String BROADCAST_YONGHU_HAOYOU_PAGE_CLOSE = "com.elvorio.wsy.broadcast.yonghu_haoyou_page_close";
	public static final String BROADCAST_YONGHU_TUANDUI_PAGE_CLOSE = "com.elvorio.wsy.broadcast.yonghu_tuandui_page_close";
	
	// 相关IntentKey
	public static final String IT_KEY_TYPE = "IT_KEY_TYPE";

	/**
	 * General-purpose extras keys whose meaning is set by each sending and receiving pair. Each
	 * value equals its own name, so the keys stay unique as long as the names do.
	 */
	public static final String IT_KEY_1 = "IT_KEY_1";
	public static final String IT_KEY_2 = "IT_KEY_2";
	public static final String IT_KEY_3 = "IT_KEY_3";
	public static final String IT_KEY_4 = "IT_KEY_4";
	public static final String IT_KEY_5 = "IT_KEY_5";

	/**
	 * Keys for passing an id, a name, and an array between screens.
	 */
	public static final String IT_KEY_IDX = "IT_KEY_IDX";
	public static final String IT_KEY_NAME = "IT_KEY_NAME";
	public static final String IT_KEY_ARRAY = "IT_KEY_ARRAY";
	
	public static final String IT_KEY_ITEM = "IT_KEY_ITEM";
	public static final String IT_KEY_SUCAIKU_NOTIFY = "IT_KEY_SUCAIKU_NOTIFY";
	
	/**
	 * Keys that tell an opened screen where it came from, which page or search mode to show, and
	 * what result type to return.
	 */
	public static final String IT_KEY_FROME_TYPE = "IT_KEY_FROME_TYPE";
	public static final String IT_KEY_PAGE_TYPE = "IT_KEY_PAGE_TYPE";
	public static final String IT_KEY_SEARCH_TYPE = "IT_KEY_SEARCH_TYPE";
	public static final String IT_KEY_RETURN_RESULT_TYPE = "IT_KEY_RETURN_RESULT_TYPE";
	
	/**
	 * Code that stores preferences under this name will stop finding values saved under an earlier
	 * name if it changes.
	 */
	public static final String PREFERENCE_NAME = "preference_wsy";


	/**
	 * Both this segment and SERVER_ADDR end with a slash, so every concatenation below needs no
	 * separator.
	 */
	public static final String YACHATMANAGE_VERSION = "YAChatManage/";
	public static final String SERVER_ADDR = "https://api.chatserver.example/";
	
	/**
	 * Base for all API endpoints. For example, API_USER_INFO resolves to SERVER_ADDR +
	 * "YAChatManage/" + "clientAPI/" + "setUserInfo".
	 */
	public static final String SERVER_API = GlobalConst.SERVER_ADDR
			+ GlobalConst.YACHATMANAGE_VERSION + "clientAPI/";

	/**
	 * Same prefix as SERVER_API, but with the resources path.
	 */
	public static final String SERVER_RESOURCE = GlobalConst.SERVER_ADDR
			+ GlobalConst.YACHATMANAGE_VERSION + "resources/";
	
	/**
	 * JSON keys read from every reply; ForgetPasswordActivity reads the same "result" and "msg"
	 * keys as literals and compares against "1", this file's RESULT_OK.
	 */
	public static final String _STATUS = "result";
	public static final String _MSG = "msg";
	/**
	 * Result codes are strings compared with equals, not parsed numbers, so "-1" and "-104" must
	 * match the reply text exactly.
	 */
	public static final String RESULT_ERROR_PARAM = "-1";
	public static final String RESULT_OK = "1";
	public static final String RESULT_ERROR_DONGJIE = "-102";
	public static final String RESULT_ERROR_BUCUNZAI = "-103";
	public static final String RESULT_ERROR_OTHER = "-104";
	
	// 图片尺寸
	public static final int IMG_RAW = 0;
	/**
	 * Distinct size codes; IMG_USER_BANNER (10) sorts below IMG_50, so code must not rely on
	 * numeric order to pick a size.
	 */
	public static final int IMG_50 = 50;
	public static final int IMG_80 = 80;
	public static final int IMG_100 = 100;
	public static final int IMG_150 = 150;
	public static final int IMG_200 = 200;
	public static final int IMG_USER_BANNER = 10;

	// 滑动动态URL循环间隔时间
	public static final int SLIDE_CYCLE_S = 5000;
	// API URL
	//上传用户头像
	public static final String API_USER_PORTRAIT = GlobalConst.SERVER_API
			+ "uploadUserPortrait";
	//上传用户图片
	public static final String API_USER_TOUXIANG = GlobalConst.SERVER_API
			+ "uploadUserImage";
	//修改个人资料单项
	public static final String API_UPDATE_USERINFO_ONE = GlobalConst.SERVER_API
			+ "updateUserInfo";
	//修改个人资料
	public static final String API_USER_INFO = GlobalConst.SERVER_API
			+ "setUserInfo";
	//获取社交广场列表
	public static final String API_PENGYOUQUN_LIEBIAO = GlobalConst.SERVER_API
			+ "getActionList";
	//上传朋友圈动态图片(多个)
	public static final String API_PENGYOUQUN_TUPIAN_MULTI = GlobalConst.SERVER_API
			+ "uploadMultiImage";
	//上传朋友圈动态图片(单个)
	public static final String API_PENGYOUQUN_TUPIAN_SINGLE = GlobalConst.SERVER_API
			+ "uploadSingleImage";
	//朋友圈发布
	public static final String API_PENGYOUQUN_FABU = GlobalConst.SERVER_API
			+ "createAction";
	//朋友圈个人列表
	public static final String API_PENGYOUQUN_GEREN = GlobalConst.SERVER_API
			+ "getMyActionList";
	//朋友圈不看列表
	public static final String API_BUKAN_PENGYOUQUAN = GlobalConst.SERVER_API
			+ "getMyActionBlackList";
	//朋友圈不让他看
	public static final String API_BURANGKAN_PENGYOUQUAN = GlobalConst.SERVER_API
			+ "setShowMeAction";
	//朋友圈赞
	public static final String API_PENGYOUQUN_ZAN = GlobalConst.SERVER_API
			+ "setActionLike";
	//朋友圈评论
	public static final String API_PENGYOUQUN_PINGLUN = GlobalConst.SERVER_API
			+ "setActionComment";
	//朋友圈评论列表
	public static final String API_PENGYOUQUN_ACTION = GlobalConst.SERVER_API
			+ "getCommentList";
	//朋友圈删除
	public static final String API_PENGYOUQUN_SHANCHU = GlobalConst.SERVER_API
			+ "removeAction";
	//朋友圈评论数
	public static final String API_PENGYOUQUN_ACTION_COUNT = GlobalConst.SERVER_API
			+ "getCommentCount";
	// 朋友圈详情列表
	public static final String API_PENGYOUQUN_XINGQING = GlobalConst.SERVER_API
			+ "getActionInfo";
	// 删除朋友圈临时动态
	public static final String API_PENGYOUQUN_ACTION_DELETE = GlobalConst.SERVER_API
			+ "deleteActionTemp";
	// 根据手机号显示所在用户
	public static final String API_GET_MEMBER_BY_PHONE = GlobalConst.SERVER_API
					+ "getMemberByPhone";
	// 通讯录接口
	public static final String API_TONGXUNLU = GlobalConst.SERVER_API
			+ "getMemberFromPhoneNums";
	// 创建新朋友圈
	public static final String API_HAOYOUQUN_CHUANGJIAN = GlobalConst.SERVER_API
			+ "makeMsgGroup";
	// 好友圈好友列表
	public static final String API_HAOYOU_LIEBIAO = GlobalConst.SERVER_API
			+ "getMsgFriendList";
	// 新朋友申请列表
	public static final String API_HAOYOU_SHENQING_LIEBIAO = GlobalConst.SERVER_API
			+ "requestMsgFriendList";
	// 同意新朋友申请
	public static final String API_HAOYOU_SHENQING_TONGYI = GlobalConst.SERVER_API
			+ "permitAddMsgFriend";
	// 获取好友用户资料
	public static final String API_YONGHU_ZILIAO = GlobalConst.SERVER_API
			+ "getUserInfo";
	// 设置好友备注信息
	public static final String API_BEIZHU_SHEZHI = GlobalConst.SERVER_API
			+ "setMsgFriendComment";
	// 删除圈子里的好友用户
	public static final String API_SHANCHU_PENGYOU = GlobalConst.SERVER_API
			+ "removeMyMsgFriend";
	// 添加好友
	public static final String API_JIA_HAOYOU = GlobalConst.SERVER_API
			+ "requestAddMsgFriend";

	//设置好友黑名单
	public static final String API_YONGHU_PINGBI = GlobalConst.SERVER_API
			+ "setMsgFriendBlack";
	//好友黑名单列表
	public static final String API_YIPINGBI_HAOYOU = GlobalConst.SERVER_API
			+ "getMsgFriendBlackList";
	 //清空聊天记录
	public static final String API_LIAOTIAN_QINGKONG_FRIEND = GlobalConst.SERVER_API
			+ "setFriendChatNoAll";
	//获取程序基本信息
	public static final String API_APPDATA_INFO = GlobalConst.SERVER_API
			+ "getAppDataInfo";
	//平台客服在线状态
	public static final String API_PINGTAI_ZAIXIAN_STATE = GlobalConst.SERVER_API
			+ "checkAdminKehuTime";
	//图片上传
	public static final String API_PICTURE_UPLOAD = GlobalConst.SERVER_API
			+ "saveFeedBack";
	// 平台评价
	public static final String API_PINGTAI_PINGJIA = GlobalConst.SERVER_API
			+ "setPlatformZan";
	//广告
	public static final String API_SPLASH_GONGGAO = GlobalConst.SERVER_API
			+ "getSplashInfo";
	// 获取底部标签数
	public static final String API_TAB_INFO = GlobalConst.SERVER_API
			+ "getTabMenuInfo";
	//底部标签内容
	public static final String API_TAB_LIST_INFO = GlobalConst.SERVER_API
			+ "getTabMenuList";

	// 获取裁剪后的头像地址
	public static final String API_IMG_CROP = GlobalConst.SERVER_API
			+ "getCropImage";

	// 获取好友用户资料
	public static final String API_TUANDUI_YONGHU_ZILIAO = GlobalConst.SERVER_API
			+ "getFriendInfo";

	// 获取群组记录
	public static final String API_QUN_LIEBIAO = GlobalConst.SERVER_API
			+ "getGroupList";

	// 获取群组公共资料
	public static final String API_QUN_ZILIAO = GlobalConst.SERVER_API
			+ "getGroupInfo";

	// 获取群组内好友
	public static final String API_QUN_CHENGYUAN_LIEBIAO = GlobalConst.SERVER_API
			+ "getGroupMember";

	//解散群、还是退出群
	public static final String API_QUN_JIESAN = GlobalConst.SERVER_API
			+ "dissolveGroup";
	/**
	 * Leaving a group uses its own endpoint, separate from dissolving one under the same heading.
	 */
	public static final String API_QUN_TUICHU = GlobalConst.SERVER_API
			+ "outGroup";
	
	//设置黑名单
	public static final String API_TUANDUI_YONGHU_PINGBI = GlobalConst.SERVER_API
			+ "setBlockFriend";

	//设置群组昵称
	public static final String API_QUN_MINGCHENG = GlobalConst.SERVER_API
			+ "setGroupName";

	//设置或取消隐藏手机号
	public static final String API_YINCANG_SHOUJIHAO_4 = GlobalConst.SERVER_API
			+ "setPhoneHidden";

	//清空群聊组消息
	public static final String API_LIAOTIAN_QINGKONG_GROUP = GlobalConst.SERVER_API
			+ "setGroupChatNoAll";

	//获取团贷群组列表
	public static final String API_TUANDUI_QUN_LIEBIAO = GlobalConst.SERVER_API
			+ "getGroupContactList";

	//删除团贷群组列表
	public static final String API_TUANDUI_QUN_SHANCHU = GlobalConst.SERVER_API
			+ "deleteGroupContact";

	//获取团贷好友列表
	public static final String API_TUANDUI_LIEBIAO = GlobalConst.SERVER_API
			+ "getFriendList";

	//创建新团队
	public static final String API_TUANDUI_CHUANGJIAN = GlobalConst.SERVER_API
			+ "makeGroup";
	//屏蔽个人的团贷
	public static final String API_YIPINGBI_TUANDAI_HAOYOU = GlobalConst.SERVER_API
			+ "getFriendBlockList";

	// 添加或删除团贷对话组成员
	public static final String API_QUN_TUANDUI_CHENGYUAN_TIANJIA = GlobalConst.SERVER_API
			+ "addDelGroupUser";

	// 添加或删除好友对话组成员
	public static final String API_QUN_HAOYOU_CHENGYUAN_TIANJIA = GlobalConst.SERVER_API
			+ "addDelMsgGroupUser";
	
	//上传群头像
	public static final String API_QUN_TOUXIANG = GlobalConst.SERVER_API
			+ "uploadGroupIcon";
	//群公告
	public static final String API_QUN_GONGGAO = GlobalConst.SERVER_API
			+ "setGroupNews";
	//群投诉
	public static final String API_TOUSU_QUN = GlobalConst.SERVER_API
			+ "setGroupReport";
	//好友投诉
	public static final String API_TOUSU_YONGHU = GlobalConst.SERVER_API
			+ "setUserReport";

	/**
	 * Evaluated once at class initialization, so a later change in external storage is not seen by
	 * ROOT_DIR or the directories built from it.
	 */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	//应用下载
	public static final String URL_APP_DOWNLOAD = GlobalConst.SERVER_ADDR + YACHATMANAGE_VERSION + "App/download";
	// 缓存目录定义
	public static final String CACHE_DIR = GlobalConst.ROOT_DIR + "/.wsy";
	/**
	 * Ends with a slash so a file name can be appended directly; CACHE_DIR is a dot-named folder
	 * under ROOT_DIR.
	 */
	public static final String DIR_TEMP = GlobalConst.CACHE_DIR + "/temp/";
	
	/**
	 * Media type codes, 0 for image and 1 for video.
	 */
	public static final int MEDIA_TYPE_IMAGE = 0;
	public static final int MEDIA_TYPE_VIDEO = 1;
	
	public static final String link_url = "http://shop.mallserver.example/weixinpl/mshop/";
	public static final String platformId = "206";
	/**
	 * Ends with the redirect_url query parameter, so callers append the target address right after
	 * it.
	 */
	public static final String redirect_url = "http://shop.mallserver.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";
	
}
