/*
 * Fetches the image detail for one goods id through ImageDetailBiz and forwards each network
 * callback straight to IImageDetailView. A success body is parsed with Result.fromJson into an
 * ImageDetailBean. Status one hands the bean to setImageDetail, and any other status shows the
 * server's message.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.home.bean.ImageDetailBean;
import com.seltenor.bargain.home.biz.IImageDetailBiz;
import com.seltenor.bargain.home.biz.ImageDetailBiz;
import com.seltenor.bargain.home.view.IImageDetailView;
import com.seltenor.bargain.listener.OnInternetListener;

/**
 * Loads the image detail for one goodsId and passes it to the view.
 */
public class ImageDetailPresenter implements IImageDetailPresenter {

    private static final String TAG = "ImageDetailPresenter";
    private IImageDetailView iView;
    private IImageDetailBiz iBiz;

    public ImageDetailPresenter(IImageDetailView iView) {
        this.iView = iView;
        iBiz = new ImageDetailBiz();
    }

    @Override
    public void getImageDetail(int goodsId) {
        iBiz.getImageDetail(goodsId, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
            }

            @Override
            public void onHideDialog() {
                // Hiding only closes the dialog; this view gets no refreshComplete call.
                iView.hideLoadDialog();
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG,msg);
                // The failure message is logged, then the view is told through internetError.
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG,response);
                Result<ImageDetailBean> result = Result.fromJson(response,ImageDetailBean.class);
                // Status one is the success code. For example, any other status sends getMessage
                // to showMessageS instead of setting the detail.
                if(result.getStatusOne()){
                    iView.setImageDetail(result.getData());
                }else {
                    iView.showMessageS(result.getMessage());
                }
            }
        });
    }
}
