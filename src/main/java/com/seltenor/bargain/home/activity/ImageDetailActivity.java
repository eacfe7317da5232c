/*
 * Shows a goods item's rich description. onCreate parses the id from the string "key" extra and
 * asks the presenter for the content, and setImageDetail configures the WebView for zoom and
 * screen-fitted layout before loading the returned HTML.
 */
package com.seltenor.bargain.home.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.bean.ImageDetailBean;
import com.seltenor.bargain.home.presenter.IImageDetailPresenter;
import com.seltenor.bargain.home.presenter.ImageDetailPresenter;
import com.seltenor.bargain.home.view.IImageDetailView;

public class ImageDetailActivity extends BaseActivity implements IImageDetailView{
    @Bind(R.id.webview) WebView webview;
    private IImageDetailPresenter presenter;
    private int goodsId;

    @Override
    public int setContent() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void onCreate() {
        goodsId=Integer.parseInt(getIntent().getStringExtra("key"));
        presenter=new ImageDetailPresenter(this);
        presenter.getImageDetail(goodsId);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("图文详情");
    }

    @Override
    public void setImageDetail(ImageDetailBean data) {
        WebSettings webSettings=webview.getSettings();
        webSettings.setSupportZoom(true);
        //设置是否显示缩放按钮，默认false
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode scales the page to the screen width, and
        // SINGLE_COLUMN narrows content into one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Relative links inside the HTML resolve against BASE_HEAD_URL; the null last argument
        // leaves the history URL unset.
        webview.loadDataWithBaseURL(Url.BASE_HEAD_URL,data.getContent(), "text/html", "UTF-8", null);
    }

}
