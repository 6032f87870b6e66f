package com.drarelio.doctor.base;

import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.utils.SPKey;

/**
 * Every field is static final and built once, when this class is first used, from the base URLs
 * MyApplication set. GENERAL keeps the user ID and token of that time (perhaps before login);
 * BaseWebViewActivity swaps it for general() when it opens a page.
 */
public class WebUrl {
    public static final String GENERAL = general();

    /**
     * With token "abc" and user ID "7" stored now, this gives
     * "/android?token=abc&userId=7&businessTypeId=...&device=...". Values are added as they are,
     * without URL encoding.
     */
    public static String general() {
        return "/android?token=" + SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME) + "&userId=" + Constants.sUserId + "&businessTypeId=" + Config.businessTypeId + "&device=" + Utils.getDeviceModel();
    }
    /**
     * 服务协议
     */
    public static final String HOME_SERVICE_AGREEMENT = Constants.sWebUrl + "/#/ssjkjjfwxy/android";
    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT = Constants.sWebUrl + "/#/yhxy/android";
    /**
     * 隐私协议
     */
    public static final String USER_PRIVACY = Constants.sWebUrl + "/#/ysxy/android";
    /**
     * 我的订单
     */
    public static final String MY_ORDER = Constants.sWebUrl + "/#/wholeList" + GENERAL;
    /**
     * 购物查看待付款商品列表
     */
    public static final String ORDER_GOODS_LIST = Constants.sWebUrl + "/#/waitPayList" + GENERAL;
    /**
     * 购物查看待付款详情
     */
    public static final String ORDER_GOODS_LIST_DETAIL = Constants.sWebUrl + "/#/waitPayDetail" + GENERAL;
    /**
     * APP 我的服务
     */
    public static final String MY_SERVICE_ORDER = Constants.sWebUrl + "/#/receivingList" + GENERAL;

    /**
     * APP 我的退款
     */
    public static final String MY_REFUND_LIST = Constants.sWebUrl + "/#/afterSaleList" + GENERAL;
    /**
     * APP 我的服务
     */
    public static final String MY_SERVICE = Constants.sWebUrl + "/#/inServiceList" + GENERAL;
    /**
     * 测评列表
     */
    public static final String ASSESSTOPIC = Constants.sWebUrl + "/#/assessTopic" + GENERAL;

    /**
     * 经络门诊
     */
    public static final String CLINICINDEX = Constants.sWebUrl + "/#/clinicIndex" + GENERAL;
    /**
     * 我的收益
     */
    public static final String MY_INCOME = Constants.sWebUrl + "/#/income/android";

    /**
     * 秒杀的h5
     */
    public static final String SECKILL = Constants.sShopWebUrl + "/#/seckill" + GENERAL;
    /**
     * 拼团
     */
    public static final String GROUP = Constants.sShopWebUrl + "/#/group" + GENERAL;
    /**
     * 筛选
     */
    public static final String SCREENING = Constants.sShopWebUrl + "/#/screening" + GENERAL;
    /**
     * 闪送
     */
    public static final String FLASHSEND = Constants.sShopWebUrl + "/#/flashSend" + GENERAL;

    /**
     * 购物车
     */
    public static final String SHOP_CART = Constants.sShopWebUrl + "/#/cart" + GENERAL;
    /**
     * 秒杀详情
     */
    public static final String SECKILLDETAIL = Constants.sShopWebUrl + "/#/seckillDetail" + GENERAL;
    /**
     * 商品详情
     */
    public static final String SHOP_DETAILS = Constants.sWebUrl + "/#/productDetail/android";

    /**
     * 产品详情
     */
    public static final String PRODUCTDETAIL = Constants.sShopWebUrl + "/#/productDetail" + GENERAL;
    /**
     * 搜索
     */
    public static final String SEARCH = Constants.sShopWebUrl + "/#/search" + GENERAL;
    /**
     * 拼团详情
     */
    public static final String GROUPDETAIL = Constants.sShopWebUrl + "/#/groupDetail" + GENERAL;


    /**
     * 发现详情
     */
    public static final String DISCOVER_DETAILS = Constants.sWebUrl + "/#/articleDetail/android";

    /**
     * 服务人员详情
     */
    public static final String DOCTOR_DETAIL = Constants.sWebUrl + "/#/doctorDetail/android";
    /**
     * 开始测评
     */
    public static final String ASSESSINDEX = Constants.sWebUrl + "/#/assessIndex/android";

    /**
     * 服务评价详情
     */
    public static final String APPRAISEDETAIL = Constants.sWebUrl + "/#/appraiseDetail/android";

    /***治疗详情
     */
    public static final String PLANDETAIL = Constants.sWebUrl + "/#/planDetail/android";

}
