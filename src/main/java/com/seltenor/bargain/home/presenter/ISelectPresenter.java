package com.seltenor.bargain.home.presenter;

/**
 * Goods selection screen by category, with add to cart.
 */
public interface ISelectPresenter {
    /**
     * 获取商品数据
     * @param cateId
     * @param pageIndex
     * @param pageSize
     * @param isRefresh
     */
    void getSelectData(int cateId,int pageIndex,int pageSize,int isRefresh);

    /**
     * 添加到购物车
     * @param goodsId
     */
    void addToCart(int goodsId);
}
