/*
 * Drives the goods detail screen. Each public method hands one request to DetailBiz with an
 * anonymous OnInternetListener, whose four callbacks map show, hide, failure and success onto
 * IDetailView. Success bodies are parsed into Result wrappers and acted on only when getStatusOne
 * is true. The cart and remaining-numbers calls first check MyApplication.user, and an id of -1
 * stops them before any request. The detail and buy-record loads also stop the view's refresh
 * indicator whenever the dialog is hidden.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.home.bean.BuyRecordBean;
import com.seltenor.bargain.home.bean.GoNumberBean;
import com.seltenor.bargain.home.bean.GoodsDetail;
import com.seltenor.bargain.home.biz.DetailBiz;
import com.seltenor.bargain.home.biz.IDetailBiz;
import com.seltenor.bargain.home.view.IDetailView;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.activity.LoginActivity;

import java.lang.reflect.Type;
import java.util.List;

public class DetailPresenter implements IDetailPresenter {

    private static String TAG = DetailPresenter.class.getSimpleName();
    private IDetailView iView;
    private IDetailBiz iBiz;

    public DetailPresenter(IDetailView iView) {
        this.iView = iView;
        iBiz = new DetailBiz();
    }

    /**
     * 商品详情
     * @param id
     */
    @Override
    public void getGoodsDetail(int id) {
        // Hiding the dialog here also calls refreshComplete, so the refresh indicator stops
        // whenever the detail load ends.
        iBiz.getGoodsDetail(id, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                if(iView!=null){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                if(iView!=null){
                    iView.hideLoadDialog();
                    iView.refreshComplete();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG,msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG,response);
                // Result.fromJson is given GoodsDetail.class, so getData returns a typed
                // GoodsDetail. A null result or a status other than one leaves the view unchanged.
                Result<GoodsDetail> result = Result.fromJson(response,GoodsDetail.class);
                if(result!=null&&result.getStatusOne()){
                    iView.setViewData(result.getData());
                }
            }
        });
    }

    /**
     * 添加到购物车
     * @param goodsId
     * @param toPay 是否立即购买
     */
    @Override
    public void addToCart(int goodsId, final boolean toPay) {
        // An id of -1 on the shared user counts as logged out. The login screen opens and no cart
        // request is sent.
        if(MyApplication.user.getId()==-1){
            iView.toActivity(LoginActivity.class);
            return;
        }
        iBiz.addToCart(MyApplication.user.getId(), goodsId, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                if(iView!=null){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                if(iView!=null){
                    iView.hideLoadDialog();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                iView.internetError();
                Log.e(TAG,msg);
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG,response);
                // Parsed as a raw Result because only the status and message are read, never the
                // data.
                Result result = new Gson().fromJson(response,Result.class);
                if(result!=null){
                    if(result.getStatusOne()){
                        // toPay picks the outcome of a successful add: true goes straight to
                        // toPay, and false only shows a confirmation message.
                        if(toPay){
                            iView.toPay();
                        }else {
                            iView.showMessageS("添加购物车成功");
                        }
                    }else {
                        // When the status is not one, the server's own message is shown unchanged.
                        iView.showMessageS(result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取购买记录
     * @param goodsId
     * @param pageIndex
     * @param pageSize
     * @param isRefresh 是否刷新
     */
    @Override
    public void getBuyRecord(int goodsId, int pageIndex, int pageSize, final int isRefresh) {
        // isRefresh is final so the anonymous listener can read it. Its value decides both whether
        // the dialog shows and whether the page replaces or extends the list.
        iBiz.getBuyRecord(goodsId, pageIndex, pageSize, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                // Only mode 0 shows the dialog. For every mode, the hide callback still calls
                // hideLoadDialog and refreshComplete.
                if(isRefresh==0&&iView!=null){
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                if(iView!=null){
                    iView.hideLoadDialog();
                    iView.refreshComplete();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG,msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                // The body is parsed only when Result.hasContent returns true. Otherwise the refresh
                // indicator is stopped.
                if(Result.hasContent(response)){
                    // The anonymous TypeToken subclass keeps the full generic type
                    // Result<List<BuyRecordBean>> at runtime. Gson needs this to build
                    // BuyRecordBean elements rather than generic maps.
                    Type type = new TypeToken<Result<List<BuyRecordBean>>>(){}.getType();
                    Result<List<BuyRecordBean>> result = new Gson().fromJson(response,type);
                    if(result.getStatusOne()){
                        // Mode 2 appends the page through loadAdapterData. For example, mode 0 or
                        // 1 replaces the list through setAdapterData.
                        if(isRefresh!=2){
                            iView.setAdapterData(result.getData());
                        }else {
                            iView.loadAdapterData(result.getData());
                        }
                    }
                }else{
                    iView.refreshComplete();
                }
            }
        });
    }

    /**
     * 获取剩余号码
     * @param goodsId
     */
    @Override
    public void getGoNumber(int goodsId) {
        // Unlike addToCart, a -1 id calls noLogin on the view instead of opening LoginActivity,
        // and no request is made.
        if(MyApplication.user.getId()==-1){
            iView.noLogin();
            return;
        }
        iBiz.getGoNumber(MyApplication.user.getId(), goodsId, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
            }

            @Override
            public void onHideDialog() {
                // Each hide both closes the dialog and stops the refresh indicator, whatever the
                // reply was.
                iView.hideLoadDialog();
                iView.refreshComplete();
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG,msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG,response);
                // Passing GoNumberBean.class to Result.fromJson types the data field for
                // setGoNumber.
                Result<GoNumberBean> result = Result.fromJson(response,GoNumberBean.class);
                // A reply that parses to nothing, or a status other than one, is treated as "no
                // numbers". noGoNumber runs and the refresh indicator is stopped.
                if(result!=null&&result.getStatusOne()){
                    iView.setGoNumber(result.getData());
                }else {
                    iView.noGoNumber();
                    iView.refreshComplete();
                }
            }
        });
    }
}
