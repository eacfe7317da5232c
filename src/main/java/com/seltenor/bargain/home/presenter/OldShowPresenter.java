/*
 * Backs the past show-posts screen for one goods id. OldShowBiz fetches pages of ShowBean, and
 * ShowBiz from the show package sends likes. Page loads follow the usual isRefresh modes. Mode 0
 * shows and hides the loading dialog, and other modes end with refreshComplete. Mode 2 appends
 * through loadSuccess, while other modes replace through setShowData. A like is refused locally
 * when uid is -1. A status-one reply calls zanSuccess with the same position the caller passed to
 * zan.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.base.ResultList;
import com.seltenor.bargain.home.biz.IOldShowBiz;
import com.seltenor.bargain.home.biz.OldShowBiz;
import com.seltenor.bargain.home.view.IOldShowView;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.show.bean.ShowBean;
import com.seltenor.bargain.show.biz.IShowBiz;
import com.seltenor.bargain.show.biz.ShowBiz;

public class OldShowPresenter implements IOldShowPresenter {

    private static final String TAG = "OldShowPresenter";
    private IOldShowView iView;
    private IOldShowBiz iBiz;
    /**
     * Used only by zan; page loads go through iBiz.
     */
    private IShowBiz iShowBiz;

    public OldShowPresenter(IOldShowView iView) {
        this.iView = iView;
        iBiz = new OldShowBiz();
        iShowBiz = new ShowBiz();
    }

    /**
     * 获取晒单数据
     * @param goodsId
     * @param pageIndex
     * @param pageSize
     * @param isRefresh
     */
    @Override
    public void getOldShowData(int goodsId, int pageIndex, int pageSize, final int isRefresh) {
        iBiz.getOldShowData(goodsId, pageIndex, pageSize, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                // Only mode 0 shows the dialog. Later pages and refreshes rely on the hide branch
                // calling refreshComplete.
                if(isRefresh==0){
                    if(iView!=null){
                        iView.showLoadDialog();
                    }
                }
            }

            @Override
            public void onHideDialog() {
                // For example, mode 0 hides the dialog, and mode 1 or 2 calls refreshComplete.
                if(isRefresh==0){
                    if(iView!=null){
                        iView.hideLoadDialog();
                    }
                }else {
                    if(iView!=null){
                        iView.refreshComplete();
                    }
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG,msg);
                if(iView!=null){
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                if(Result.hasContent(response)){
                    // ResultList.fromJson takes the element class, so no TypeToken is needed to
                    // get ShowBean items.
                    ResultList<ShowBean> result = ResultList.fromJson(response,ShowBean.class);
                    if(result!=null && result.getStatusOne()){
                        // Mode 2 appends through loadSuccess. For example, mode 0 or 1 replaces
                        // the list through setShowData.
                        if(isRefresh!=2){
                            if(iView!=null){
                                iView.setShowData(result.getData());
                            }
                        }else {
                            if(iView!=null){
                                iView.loadSuccess(result.getData());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 点赞
     * @param id
     * @param uid
     * @param position
     */
    @Override
    public void zan(int id, int uid, final int position) {
        // uid comes from the caller rather than MyApplication.user. A value of -1 stops here with
        // a message and sends no like request.
        if (uid == -1) {
            iView.showMessageS("未登录");
            return;
        }
        iShowBiz.zan(id, uid, new OnInternetListener() {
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
                Log.e(TAG,msg);
                if(iView!=null){
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                // Parsed as a raw Result because only the status is read. A null parse or a status
                // other than one produces no view call, so the like is not marked done.
                Result result = new Gson().fromJson(response, Result.class);
                if(result!=null && result.getStatusOne()){
                    if(iView!=null){
                        iView.zanSuccess(position);
                    }
                }
            }
        });
    }
}
