/*
 * Endpoint addresses, each built by appending a path to API, which itself extends BASE_HEAD_URL.
 * Changing BASE_HEAD_URL moves every endpoint, and it also moves every image path that callers
 * prefix with it, such as the home banner images. The constants are grouped by area: home and
 * goods, cart and payment, shows, user, and addresses.
 */
package com.seltenor.bargain.config;

/**
 * Server addresses. BASE_HEAD_URL is the one setting: the server root, which also prefixes every
 * relative image path; it points at the stand-in server (stubs/server) on this machine.
 */
public class Url {
    /**
     * Every constant here is a compile-time constant expression, since API and each endpoint are
     * built only by concatenating literals. Java inlines such values into the classes that use
     * them, so after changing this value those classes must be recompiled as well.
     */
    public static final String BASE_HEAD_URL = "http://127.0.0.1:8086/";
    /**
     * Private, so callers use the named endpoints and never API itself; for example, API plus
     * "bannerList" gives BASE_HEAD_URL followed by "api/bannerList".
     */
    private static final String API = BASE_HEAD_URL + "api/";

    // home and goods
    public static final String BANNERLIST = API + "bannerList";
    public static final String GOODSLIST = API + "goodsList";
    public static final String WINNERFORHOME = API + "winnerForHome";
    public static final String CATEGORYGOODS = API + "categoryGoods";
    public static final String GOODSITEM = API + "goodsItem";
    public static final String BUYRECORD = API + "buyRecord";
    public static final String GONUMBER = API + "goNumber";
    public static final String IMAGEDETAIL = API + "imageDetail";
    public static final String CALLDETAILS = API + "callDetails";
    public static final String NEWESTLOTTERY = API + "newestLottery";
    public static final String OLDPUBLISH = API + "oldPublish";
    public static final String OLDSHOW = API + "oldShow";
    public static final String ADDTOCART = API + "addToCart";

    // cart and payment
    public static final String CARTLIST = API + "cartList";
    public static final String DELETECART = API + "deleteCart";
    public static final String UPDATEBUYNUM = API + "updateBuyNum";
    public static final String CONFIRMPAY = API + "confirmPay";
    public static final String ADDRANDOM = API + "addRandom";
    public static final String BALANCEPAY = API + "balancePay";
    public static final String ALIPAY = API + "alipay";
    public static final String CHECKBUY = API + "checkBuy";
    public static final String GETBALANCE = API + "getBalance";

    // shows
    public static final String SHOWLIST = API + "showList";
    public static final String ZAN = API + "zan";
    public static final String SHOWDETAIL = API + "showDetail";
    public static final String MYSHOWLIST = API + "myShowList";
    public static final String SHOWCODES = API + "showCodes";
    public static final String ADD_SHOW = API + "addShow";

    // user
    public static final String LOGIN = API + "login";
    public static final String CHECKUSER = API + "checkUser";
    public static final String REGISTER = API + "register";
    public static final String FORGETPASSWORD = API + "forgetPassword";
    public static final String MODIFY_PASSWORD = API + "modifyPassword";
    public static final String UPDATE_AVATAR = API + "updateAvatar";
    public static final String UPDATE_INFO = API + "updateInfo";
    public static final String ORDERLIST = API + "orderList";
    public static final String WINLIST = API + "winList";

    // addresses
    public static final String ADDRESS_LIST = API + "addressList";
    public static final String ADD_ADDRESS = API + "addAddress";
    public static final String UPDATE_ADDRESS = API + "updateAddress";
    public static final String DELETE_ADDRESS = API + "deleteAddress";
}
