/*
 * Every endpoint is BASE_URL plus a path, joined when the class is first loaded. BASE_URL comes
 * from the system property zhuandekuai.server, so the property must be set before anything touches
 * Apis; changing it later has no effect. Paths are appended without a separator, so any value
 * given for the property must end with "/".
 */
package com.tg.zhuandekuai.http.api;

/**
 * 接口地址：都以BASE_URL开头，默认指向本机的服务端，测试可用系统属性zhuandekuai.server指向自己的端口
 */
public class Apis {
    /**
     * BASE_URL comes from a method call, so neither it nor the constants built on it are
     * compile-time constants. Classes that use them therefore read this class's values rather than
     * inlined copies.
     */
    public static final String BASE_URL = System.getProperty("zhuandekuai.server", "http://127.0.0.1:8086/");

    //登录注册
    public static final String LOGIN_GET_CODE = BASE_URL + "api/login/sendCode";
    public static final String LOGIN_REGISTER = BASE_URL + "api/login/phone";
    /**
     * Receives wxCode from LoginView's WeChat flow.
     */
    public static final String LOGIN_WECHAT = BASE_URL + "api/login/wechat";
    public static final String REGISTER = BASE_URL + "api/login/register";
    public static final String FORGET_PASSWORD = BASE_URL + "api/login/forgetPassword";
    public static final String PRIVACY_AGREEMENT = BASE_URL + "api/app/privacy";
    public static final String VERSION_UPDATE = BASE_URL + "api/app/version";
    public static final String USER_SERVER_QQ = BASE_URL + "api/app/serviceQQ";
    public static final String USER_WITHDRAWLIMIT = BASE_URL + "api/app/withdrawLimit";
    public static final String USER_REVIEW_GROUP = BASE_URL + "api/app/groupList";
    public static final String MINE_HELPER = BASE_URL + "api/app/helpList";

    //任务
    public static final String HOME_CHICLD_LIST = BASE_URL + "api/mission/list";
    public static final String TASK_DETAIL = BASE_URL + "api/mission/detail";

    //提现排行
    public static final String USER_WITHDRAWSCRO = BASE_URL + "api/withdraw/scroll";
    public static final String RANK_WITHDRAWLIST = BASE_URL + "api/withdraw/rank";
    public static final String QUERYWITHDRAW_BY_USER = BASE_URL + "api/withdraw/byUser";

    //需要登录（请求头带token）
    public static final String TASK_GET = BASE_URL + "api/user/missionGet";
    /**
     * Its status parameter takes STATUS.getType(). Like the rest of this group, it relies on
     * HttpHelper adding the token header, which happens only when a token is stored.
     */
    public static final String MINE_TASK = BASE_URL + "api/user/missionList";
    public static final String USER_TASK_REVIEW = BASE_URL + "api/user/missionReview";
    public static final String USER_TASK_REVIEW_IMGS = BASE_URL + "api/user/missionReviewImgs";
    public static final String USER_OSS_TOKEN = BASE_URL + "api/user/ossToken";
    public static final String USER_REVIEW = BASE_URL + "api/user/certify";
    public static final String USER_REVIEW_LIST = BASE_URL + "api/user/certifyList";
    public static final String USER_USERINFO = BASE_URL + "api/user/info";
    public static final String USER_UPDATE = BASE_URL + "api/user/update";
    public static final String USER_INVITECODE = BASE_URL + "api/user/inviteCode";
    /**
     * RealNameView posts realName and idCard here.
     */
    public static final String USER_REALNAME = BASE_URL + "api/user/realName";
    public static final String USER_BIND_ALIPAY = BASE_URL + "api/user/bindAlipay";
    public static final String USER_BIND_PHONE = BASE_URL + "api/user/bindPhone";
    public static final String Bind_WECHAT = BASE_URL + "api/user/bindWechat";
    public static final String USER_TEAM = BASE_URL + "api/user/team";
    public static final String USER_WITHDRAW = BASE_URL + "api/user/withdraw";
    public static final String USER_AMOUT_TODAY = BASE_URL + "api/user/todayIncome";
    public static final String RECORD_INCOME = BASE_URL + "api/user/incomeList";
    public static final String RECORD_OUTLAY = BASE_URL + "api/user/withdrawList";
}
