/*
 * Holds the HTTP endpoint addresses the app's network layer requests, as public static strings
 * with no logic. Most names are built as ROOT plus a handler name, so they all go through the
 * act=api entry and differ only in the ctrl value. The rest are full literals that pick a handler
 * through their own mod, act and ctrl query parameters. A few end in "=" and expect the caller to
 * append a value. Because ROOT and the literals are written separately, moving to a different host
 * means editing both.
 */
package com.elterex.www.network;

/**
 *         url路径类
 */
public class Urls {
    /**
     * Not built from ROOT and not on the shop API host; it is a fixed external page with its own
     * query parameters, so host changes elsewhere leave it untouched.
     */
    public static final String PCNETURL                     = "https://buyertrade.taobao.com/trade/itemlist/list_bought_items.htm?spm=875.7931836/B.a2226mz.8.TwK3Pc&t=20110530";
    /**
     * Base for every ROOT + "..." name below, which selects the handler by appending the ctrl
     * value. Because ROOT is a compile-time constant, those concatenations are constants too and
     * get inlined into the classes that use them, so changing ROOT needs those callers recompiled.
     * This base uses https while the full literals below use http.
     */
    public static final String ROOT                         = "https://www.shop-api.example/?act=api&ctrl=";
    /**
     * Holds the same string as DIS, so the two can be used interchangeably.
     */
    public static final String WK_DIS  = "http://www.shop-api.example/";

    /**
     * Resolves to the same address as invitate, ROOT + "getpic", so both hit one handler.
     */
    public static final String HOMEPIC  = ROOT + "getpic";
    public static final String HOMEGETTUWEN  = ROOT + "gettuwen";

    /**
     * These four use mod=appapi with act=dg_new_jk and differ only in ctrl; classify_two also uses
     * this prefix.
     */
    public static final String HIGHTQUANIMG  = "http://www.shop-api.example/?mod=appapi&act=dg_new_jk&ctrl=tuwen";
    public static final String SHOPRETURNCLASSIFY  = "http://www.shop-api.example/?mod=appapi&act=dg_new_jk&ctrl=cate";
    public static final String HightQuanGuangGao  = "http://www.shop-api.example/?mod=appapi&act=dg_new_jk&ctrl=ggw";
    public static final String MainBottomImage  = "http://www.shop-api.example/?mod=appapi&act=dg_new_jk&ctrl=foot";

    /**
     * Base host address with no query string, identical to WK_DIS.
     */
    public static final String DIS 	    = "http://www.shop-api.example/";
    /**
     * The dis_* entries share the act=fxapi prefix and differ only in ctrl. They bypass ROOT
     * because ROOT fixes act=api.
     */
    public static final String dis_center    = "http://www.shop-api.example/?act=fxapi&ctrl=fxzx";
    public static final String dis_commission    = "http://www.shop-api.example/?act=fxapi&ctrl=yjly";
    public static final String dis_income    = "http://www.shop-api.example/?act=fxapi&ctrl=sytj";
    public static final String dis_money    = "http://www.shop-api.example/?act=fxapi&ctrl=wdyj";
    public static final String dis_order    = "http://www.shop-api.example/?act=fxapi&ctrl=order";
    public static final String dis_qr    = "http://www.shop-api.example/?act=fxapi&ctrl=qrcode";
    public static final String dis_team    = "http://www.shop-api.example/?act=fxapi&ctrl=qdcy";
    public static final String web_view_url = "http://www.shop-api.example/?mod=base&act=ordermessage&ctrl=getOrderMsg";
    /**
     * The account entries get_code, register, login, three_login and check_code are all
     * ROOT-based. For example, get_code expands to ROOT followed by "getcode".
     */
    public static final String get_code 	   = ROOT + "getcode"; 	    //验证码接口
    public static final String register 	   = ROOT + "register"; 	//注册接口
    /**
     * Uses act=atbapi instead of ROOT's act=api, so it is written out in full even though its ctrl
     * value matches the goods entry below.
     */
    public static final String search_goods    = "http://www.shop-api.example/?act=atbapi&ctrl=getgoods";     //猜你喜欢/新品推荐/搜索商品
    public static final String login 	       = ROOT + "login"; 	    //登录接口
    public static final String three_login 	   = ROOT + "threelogin";	//三方登录接口
    public static final String my_invaite       = ROOT + "getFirendOrder"; 	//我的邀请列表
    public static final String hot_search      = ROOT + "getkeyword";
    /**
     * Built as ROOT + "getExtendtopthree"; like every ROOT-based name, only the ctrl value
     * changes.
     */
    public static final String top3      = ROOT + "getExtendtopthree";
    public static final String send_order       = ROOT + "updateOrder";
    public static final String get_order        = ROOT + "getOrder";
    public static final String FINDORDER        = ROOT + "reorder";
    public static final String bind_order        = ROOT + "bindfourOrder";
    public static final String area  = ROOT + "getDistrict"; 			// 组织区域列表接口
    public static final String province = ROOT + "getProvince"; 		// 省
    public static final String city 	  = ROOT + "getCity"; 			// 市
    public static final String info 	  = ROOT + "getUserInfo";		// 用户信息
    public static final String vip_level      = ROOT + "getUserLevel";      // 升级vip
    public static final String banner  = ROOT + "getSlides"; 		     // 幻灯片
    public static final String home_grid      = ROOT + "getIcon";     // 首页分类
    /**
     * HERO and INVITEFRENDS share the ctrl=yqFriend value but differ in mod and act, so they reach
     * different handlers.
     */
    public static final String HERO            = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=yqFriend";
    public static final String BRANDCLASSIFY = ROOT + "getShopCates";    //品牌分类下包含的商店列表
    public static final String STORELIST = "http://www.shop-api.example/?mod=wk&act=dg_shop&ctrl=shopList";
    public static final String my_favorite    = ROOT + "getmylike";	    //我的收藏
    public static final String add_foot      = ROOT + "addfootmark";  //添加足迹
    public static final String his_baby      = ROOT + "getfootmark";  //足迹列表
    public static final String updateuser 	  = ROOT + "updateUser"; 	    //用户信息更新
    public static final String brand          = ROOT + "getDp"; 		    //特卖频道 最上面的
    public static final String classify       = ROOT + "getCates";	    //一级分类
    /**
     * A full literal under the dg_new_jk prefix, unlike second_classsify, which is ROOT-based.
     */
    public static final String classify_two  = "http://www.shop-api.example/?mod=appapi&act=dg_new_jk&ctrl=two_cate";    //（全网云券）获取二级分类
    public static final String second_classsify   = ROOT + "getCatesChild";      //二级分类
    public static final String goods   = ROOT + "getgoods";      //特卖信息列表
    public static final String add_like 	  = ROOT + "addmylike"; 	    //添加收藏
    public static final String delete_like 	  = ROOT + "deletemylike"; 	//删除收藏
    public static final String integration    = ROOT + "getIntegral";      //积分页面
    public static final String check_code    = ROOT + "checkcode";      //检查验证码
    /**
     * Same value as HOMEPIC.
     */
    public static final String invitate         = ROOT + "getpic";       //我要邀请
    public static final String invited_count  = ROOT + "InvitationAward";        //邀请好友和邀请好友人数
    public static final String taobao_return  = ROOT + "gettaobaoUrl";
    public static final String reset_pass    = ROOT + "forgetPwd";     //忘记密码接口
    public static final String mall    = ROOT + "getmallalliance";
    public static final String mallclassify    = ROOT + "getmallalliancecates";  //商盟分类
    public static final String message    = ROOT + "getMsg";   //消息列表
    public static final String message_detail    = ROOT + "getMsgDetail";   //消息详情
    public static final String shake    = ROOT + "shake";   //摇一摇接口
    public static final String shakemessage    = ROOT + "shakemessage";   //中奖的消息
    public static final String shakehis    = ROOT + "shakerecord";   //中奖纪录
    /**
     * Not final, unlike every other field here. The three names below read it once, at class
     * initialization and in declaration order, so reassigning it later does not change them.
     * Moving it below them would leave them built from null, which Java concatenation renders as
     * "null".
     */
    public static String ImageROOT = "http://www.shop-api.example/?mod=wap&act=";   //图片 请求 开头
    /**
     * Ends in "name=", so callers append the name value. It holds the same string as shake_url.
     */
    public static final String share_url    = ImageROOT + "other&ctrl=invfriends1&name=";   //图片 请求 结尾
    public static final String shake_url    = ImageROOT + "other&ctrl=invfriends1&name=";   //图片 请求 结尾
    /**
     * Resolves to the same address as TBFLSTUDY.
     */
    public static final String webfanli    = ImageROOT + "help&ctrl=course";   //图片 请求 结尾
    public static final String helper    = ROOT + "gethelper";
    public static final String version    = ROOT + "checkversion";        //用户版本更新
    public static final String share_title    = ROOT + "getShareInfo";     //分享图片和标题
    public static final String feedback    = ROOT + "setideasBox";         //意见反馈
    public static final String app_url  = ROOT + "is_app";
    public static final String advertise  = ROOT + "getstartpic"; 		 // 广告图
    public static final String POPHOMEGOODS = ROOT + "getkuang";  //首页弹窗

    //领取的订单
    public static final String SENDORDER = "http://www.shop-api.example/?mod=appapi&act=tborder&ctrl=recordA";

    //加入合伙人申请
    public static final String SENDPARTNERAPPLICATION = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=sqhhr";
    /**
     * Ends in "fnuo_id=", so callers append the item id, for example an id of 123 gives
     * "...&ctrl=tdj&fnuo_id=123". TBJS follows the same pattern.
     */
    public static final String HiDELOADURL = "http://www.shop-api.example/?mod=appapi&act=goods_fenxiang&ctrl=tdj&fnuo_id=";

    /**
     * Uses act=gototaobao with ctrl=js and an appended fnuo_id. WAILIANURL uses the same act but
     * takes a gid value instead.
     */
    public static final String TBJS = "http://www.shop-api.example/?act=gototaobao&ctrl=js&fnuo_id=";


    //推荐好友
    public static final String INVITEFRENDS = "http://www.shop-api.example/?mod=mlt&act=xrfl&ctrl=yqFriend";
    //推荐好友时间列表
    public static final String INVITENAMETIME = "http://www.shop-api.example/?mod=mlt&act=xrfl&ctrl=yqdt";
    /**
     * The agency handler also serves APPLICATIONAGENT, AGENTCENTER and HAIBAO; they differ only in
     * ctrl.
     */
    public static final String AGENTORDER = "http://www.shop-api.example/?mod=new_share&act=agency&ctrl=dl_order";
    //限时抢
    public static final String LIMITTITLE = "http://www.shop-api.example/?mod=appapi&act=dgmiaosha&ctrl=index";
    //限时抢商品
    public static final String LIMITGOODS = "http://www.shop-api.example/?mod=appapi&act=dgmiaosha&ctrl=getgoods";
    //淘宝外链
    public static final String WAILIANURL = "http://www.shop-api.example/?act=gototaobao&gid=";

    /**
     * GOODSDETAIL and GOODSLIST share mod=appapi and act=yhq_goods; only ctrl differs.
     */
    public static final String GOODSDETAIL = "http://www.shop-api.example/?mod=appapi&act=yhq_goods&ctrl=goodsdetail";
    public static final String GOODSLIST = "http://www.shop-api.example/?mod=appapi&act=yhq_goods&ctrl=yhq_goodslist";
    /**
     * Sits under the same mod and act as INVITEFRENDS and INVITENAMETIME; only ctrl differs.
     */
    public static final String GOODSDETIALSSS = "http://www.shop-api.example/?mod=mlt&act=xrfl&ctrl=tburl";

    //生成分享链接
    public static final String SHARECONTNE = "http://www.shop-api.example/?mod=appapi&act=fenxiang";

    //生成分享链接
    public static final String CREATESHARE = "http://www.shop-api.example/?mod=appapi&act=goods_fenxiang";

    /**
     * This and SETAGREEMENT use mod=wap with act=shouTu. SETAGREEMENT passes a percent-encoded
     * name parameter instead of ctrl.
     */
    public static final String SCFLSTUDY = "http://www.shop-api.example/?mod=wap&act=shouTu&ctrl=scjc";
    //会员赚钱课程
    public static final String TBFLSTUDY = "http://www.shop-api.example/?mod=wap&act=help&ctrl=course";

    //购买会员
    public static final String BUYVIP = "http://www.shop-api.example/?mod=appapi&act=dg_payment&ctrl=vipRecharge";
    //注册协议
    public static final String SETAGREEMENT = "http://www.shop-api.example/?mod=wap&act=shouTu&name=%E7%94%A8%E6%88%B7%E6%B3%A8%E5%86%8C%E5%8D%8F%E8%AE%AE";
    /**
     * One of several mod=wap&act=help pages, along with USEHELP and the course page; they differ
     * only in ctrl.
     */
    public static final String RULE = "http://www.shop-api.example/?mod=wap&act=help&ctrl=fenxiao";
    //会员升级
    public static final String VIP = "http://www.shop-api.example/?mod=appapi&act=dg_vip&ctrl=upgrade";

    //购买代理
    public static final String BUYAGENT = "http://www.shop-api.example/?mod=appapi&act=dg_payment&ctrl=payment_dl";
    /**
     * Same mod and act as AGENTORDER, with ctrl=index.
     */
    public static final String APPLICATIONAGENT = "http://www.shop-api.example/?mod=new_share&act=agency&ctrl=index";
    //代理中心
    public static final String AGENTCENTER = "http://www.shop-api.example/?mod=new_share&act=agency&ctrl=dl_list";
    //海报列表
    public static final String HAIBAO = "http://www.shop-api.example/?mod=new_share&act=agency&ctrl=ssAnnual";
    //合成列表
    public static final String HECHENGTGIMG = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=ercode";

    /**
     * Has no ctrl parameter, so the act value alone selects the handler. SHARECONTNE, CREATESHARE
     * and JINGPINTUIJIAN are the same.
     */
    public static final String USERICO = "http://www.shop-api.example/?mod=appapi&act=dg_userico";
    //精品推荐分享
    public static final String JINGPINTUIJIAN = "http://www.shop-api.example/?mod=appapi&act=tj_goods";
    /**
     * Uses mod=mlt with act=qhb, a prefix that no other entry shares.
     */
    public static final String TSREDSET = "http://www.shop-api.example/?mod=mlt&act=qhb&ctrl=hbtx";
    //帮助
    public static final String USEHELP = "http://www.shop-api.example/?mod=wap&act=help&ctrl=usehelp";
    /**
     * The appHhr entries from here through MEFANS share one mod and act prefix and differ only in
     * ctrl.
     */
    public static final String STATEMENTINCOME = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=dl_list"; //我的收入
    public static final String GETPARTNERAPPLICATION = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=index"; //获取合伙人申请页
    public static final String PARTNERCENTER = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=hhrIndex"; //合伙人中心
    public static final String PARTNERCLASSIFY = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=getCate"; //合伙人中心分类
    public static final String PARTNERGOODS = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=getGoods"; //合伙人中心分类商品
    public static final String METGORDER = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=myOrder"; //合伙人中心我的订单
    public static final String METEAM = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=myHhr"; //合伙人中心我的团队
    public static final String TEAMTGORDER = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=myteamOrder"; //合伙人中心团队订单
    /**
     * Last appHhr entry; its ctrl value is myFan.
     */
    public static final String MEFANS = "http://www.shop-api.example/?mod=appapi&act=appHhr&ctrl=myFan";

    /**
     * Uses act=jsorder with ctrl=html.
     */
    public static final String PCORODER = "http://www.shop-api.example/?mod=appapi&act=jsorder&ctrl=html";
    /**
     * The only entry under mod=gh.
     */
    public static final String BILLS = "http://www.shop-api.example/?mod=gh&act=ghdy&ctrl=szDetail";


    /**
     * Uses act=appset with ctrl=getset.
     */
    public static final String basesetting = "http://www.shop-api.example/?mod=appapi&act=appset&ctrl=getset";

}
