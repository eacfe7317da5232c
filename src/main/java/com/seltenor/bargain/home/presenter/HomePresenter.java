/*
 * Loads the three home screen sections (banners, goods pages and recent winners) through HomeBiz.
 * Each request has its own OnInternetListener that reports to IHomeView. The dialog argument is
 * passed to the biz and also chooses how loading ends. Each success body is checked with
 * Result.hasContent, parsed with ResultList.fromJson and delivered only when the status is one.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.base.ResultList;
import com.seltenor.bargain.home.bean.BannerBean;
import com.seltenor.bargain.home.bean.GoodsBean;
import com.seltenor.bargain.home.bean.WinnerHomeBean;
import com.seltenor.bargain.home.biz.HomeBiz;
import com.seltenor.bargain.home.biz.IHomeBiz;
import com.seltenor.bargain.home.view.IHomeView;
import com.seltenor.bargain.listener.OnInternetListener;

public class HomePresenter implements IHomePresenter {

    private String TAG = HomePresenter.class.getSimpleName();
    private IHomeView iView;
    private IHomeBiz iBiz;

    public HomePresenter(IHomeView iView) {
        this.iView = iView;
        iBiz = new HomeBiz();
    }

    /**
     * 获取轮播图
     * @param dialog
     */
    @Override
    public void getBannerList(final int dialog) {
        // dialog is final so the listener can read it when choosing how to end the load.
        iBiz.getBanner(dialog, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                // This callback calls showLoadDialog for every dialog value; only the hide side
                // branches on it.
                if(iView!=null){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                // Exactly one of refreshComplete or hideLoadDialog runs per hide. For example,
                // dialog 1 stops the refresh indicator and dialog 0 hides the dialog.
                if(dialog==1){
                    if(iView!=null){
                        iView.refreshComplete();
                    }
                }else {
                    if(iView!=null){
                        iView.hideLoadDialog();
                    }
                }
            }

            @Override
            public void onInternetFail(String msg) {
                // A banner failure is only logged; unlike the goods and winner loads, the view
                // gets no internetError.
                Log.e(TAG,msg);
            }

            @Override
            public void onInternetSuccess(String response) {
                // A body that hasContent rejects is dropped without any view call.
                if(Result.hasContent(response)){
                    // ResultList.fromJson is given the element class, so getData yields BannerBean
                    // items without a TypeToken.
                    ResultList<BannerBean> result = ResultList.fromJson(response,BannerBean.class);
                    if(result!=null&&result.getStatusOne()){
                        if(iView!=null){
                            iView.bannerSuccess(result.getData());
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取商品列表
     * @param pageIndex
     * @param pageSize
     * @param type 商品类型
     * @param dialog
     */
    @Override
    public void getGoodsList(int pageIndex, int pageSize, int type, final int dialog) {
        iBiz.getGoodsList(pageIndex, pageSize, type,dialog,new OnInternetListener() {
            @Override
            public void onShowDialog() {
                if(iView!=null){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                // For goods, both 1 and 2 finish with refreshComplete. Any other value, such as 0,
                // hides the dialog instead.
                if(dialog == 1 || dialog ==2){
                    if(iView!=null){
                        iView.refreshComplete();
                    }
                }else {
                    if(iView!=null){
                        iView.hideLoadDialog();
                    }
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG,msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                if(Result.hasContent(response)){
                    ResultList<GoodsBean> result = ResultList.fromJson(response,GoodsBean.class);
                    if(result!=null&&result.getStatusOne()){
                        // dialog 2 appends the next page through loadGoodsMore. For example, 0 or
                        // 1 replaces the list through setGoodsData.
                        if(dialog == 2){
                            if(iView!=null){
                                iView.loadGoodsMore(result.getData());
                            }
                        }else {
                            if(iView!=null){
                                iView.setGoodsData(result.getData());
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * 获取最新中奖列表
     * @param dialog
     */
    @Override
    public void getWinnerList(final int dialog) {
        iBiz.getWinnerList(dialog, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                if(iView!=null){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                // Same rule as the banner load: 1 stops refreshing, and any other value hides the
                // dialog.
                if(dialog==1){
                    if(iView!=null){
                        iView.refreshComplete();
                    }
                }else {
                    if(iView!=null){
                        iView.hideLoadDialog();
                    }
                }
            }

            @Override
            public void onInternetFail(String msg) {
                // Unlike the banner load, a winner failure also reports internetError to the view.
                Log.e(TAG,msg);
                if(iView!=null){
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                // No view call happens unless hasContent passes and the status is one.
                if(Result.hasContent(response)){
                    ResultList<WinnerHomeBean> result = ResultList.fromJson(response,WinnerHomeBean.class);
                    if(result!=null&&result.getStatusOne()){
                        if(iView!=null){
                            iView.setWinnerData(result.getData());
                        }
                    }
                }
            }
        });
    }
}
