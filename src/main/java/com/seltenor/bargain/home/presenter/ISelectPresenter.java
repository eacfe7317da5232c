package com.seltenor.bargain.home.presenter;

/**
 * Goods selection screen by type, with add to cart.
 */
public interface ISelectPresenter {
    /**
     * 获取商品数据
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param dialog
     */
    void getSelectData(int type,int pageIndex,int pageSize,int dialog);

    /**
     * 添加到购物车
     * @param goodsId
     */
    void addToCart(int goodsId);
}
