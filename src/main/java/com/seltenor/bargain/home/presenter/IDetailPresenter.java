package com.seltenor.bargain.home.presenter;

/**
 * Actions of the goods detail screen.
 */
public interface IDetailPresenter {
    /**
     * 获取商品详情
     * @param id
     */
    void getGoodsDetail(int id);

    /**
     * 添加商品到购物车
     * @param goodsId
     * @param toPay
     */
    void addToCart(int goodsId,boolean toPay);

    /**
     * 获取购买记录
     * @param goodsId
     * @param pageIndex
     * @param pageSize
     * @param isRefresh
     */
    void getBuyRecord(int goodsId,int pageIndex,int pageSize,int isRefresh);

    /**
     * 获取剩余夺宝号码
     * @param goodsId
     */
    void getGoNumber(int goodsId);
}
