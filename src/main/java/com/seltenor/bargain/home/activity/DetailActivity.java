/*
 * Shows one goods item: a list of buy records under a header with a banner, sale progress, status,
 * draw countdown, winner and shop details. onCreate reads the goods id, builds the list and
 * header, then asks the presenter for the detail, the first record page and the user's join count.
 * The presenter answers through the IDetailView methods here, which fill the header or the
 * adapter. Pull-to-refresh resets paging and reloads the detail; load-more asks for the next page.
 * A countdown timer re-requests the detail when it ends, and onDestroy cancels it.
 */
package com.seltenor.bargain.home.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.adapter.DetailAdapter;
import com.seltenor.bargain.home.bean.BuyRecordBean;
import com.seltenor.bargain.home.bean.GoNumberBean;
import com.seltenor.bargain.home.bean.GoodsDetail;
import com.seltenor.bargain.home.presenter.DetailPresenter;
import com.seltenor.bargain.home.presenter.IDetailPresenter;
import com.seltenor.bargain.home.view.IDetailView;
import com.seltenor.bargain.utils.ColorString;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.seltenor.bargain.widget.BannerDetailLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements IDetailView, View.OnClickListener {
    /**
     * initAdapter dereferences recyDetail inside onCreate, so these fields must already be bound
     * when onCreate runs.
     */
    @Bind(R.id.recy_detail) XRecyclerView recyDetail;
    @Bind(R.id.iv_cart) ImageView ivCart;
    @Bind(R.id.tv_join) TextView tvJoin;
    private DetailAdapter adapter;
    private LinearLayoutManager manager;
    @BindString(R.string.detail) String title;
    private IDetailPresenter presenter;
    private int goodsId;
    /**
     * These live in the list header, not the activity layout, so initView finds them in the
     * inflated header view.
     */
    TextView tvTitle, tvAll, tvSurplus, tvWincode, tvResultDetail, tvStartTime, tvGoNumber, tvStatus, tvCountDown,
            tvWinName, tvWinAddress, tvWinNumber, tvWinTime,tvShopName,tvShopPhone,tvShopInvoice,tvShopService,tvShopAddress;
    ProgressBarDeterminate progress;
    LinearLayout llayResult, llayOldpublish, llayOldshow, llayDetail, llayWin;
    BannerDetailLayout banner;
    ImageView ivShare;

    /**
     * Only these platforms are offered in the share panel.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * pageIndex is 1-based: refresh sets it back to 1, and load-more increments it before
     * requesting, so the first load-more asks for page 2.
     */
    private int pageIndex = 1, pageSize = 10;
    private boolean singleBanner=false;//判断广告图是否已被赋值
    /**
     * The running draw countdown; a new one replaces it, and it stops with the screen.
     */
    private CountDownTimer timer;

    @Override
    public int setContent() {
        return R.layout.activity_detail;
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("商品详情");
    }

    @Override
    public void onCreate() {
        // The id arrives as a string extra under "key"; parseInt throws NumberFormatException if
        // it is missing or not numeric.
        goodsId = Integer.parseInt(getIntent().getStringExtra("key"));
        // initAdapter runs before any request because it creates the header views that the
        // presenter callbacks write into.
        initAdapter();
        presenter = new DetailPresenter(this);
        presenter.getGoodsDetail(goodsId);
        // The last argument tags the request: 0 for this first load, 1 from refresh and 2 from
        // load-more.
        presenter.getBuyRecord(goodsId, pageIndex, pageSize, 0);
        presenter.getGoNumber(goodsId);
    }

    /**
     * Also attaches this activity as click listener, including to tvJoin and ivCart, which come
     * from the activity layout rather than the header.
     */
    private void initView(View v) {
        banner = (BannerDetailLayout) v.findViewById(R.id.banner);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        progress = (ProgressBarDeterminate) v.findViewById(R.id.progress);
        tvAll = (TextView) v.findViewById(R.id.tv_all);
        tvSurplus = (TextView) v.findViewById(R.id.tv_surplus);
        llayOldpublish = (LinearLayout) v.findViewById(R.id.llay_oldpublish);
        llayOldshow = (LinearLayout) v.findViewById(R.id.llay_oldshow);
        tvWincode = (TextView) v.findViewById(R.id.tv_win_code);
        tvResultDetail = (TextView) v.findViewById(R.id.tv_result_detail);
        llayResult = (LinearLayout) v.findViewById(R.id.llay_result);
        tvStartTime = (TextView) v.findViewById(R.id.tv_start_time);
        tvGoNumber = (TextView) v.findViewById(R.id.tv_go_number);
        tvStatus = (TextView) v.findViewById(R.id.tv_status);
        tvCountDown = (TextView) v.findViewById(R.id.tv_countdown);
        ivShare = (ImageView) v.findViewById(R.id.iv_share);
        llayDetail = (LinearLayout) v.findViewById(R.id.llay_detail);
        llayWin = (LinearLayout) v.findViewById(R.id.llay_win);
        tvWinName = (TextView) v.findViewById(R.id.tv_win_name);
        tvWinAddress = (TextView) v.findViewById(R.id.tv_win_address);
        tvWinNumber = (TextView) v.findViewById(R.id.tv_win_number);
        tvWinTime = (TextView) v.findViewById(R.id.tv_win_time);
        tvShopName = (TextView) v.findViewById(R.id.tv_shop_name);
        tvShopAddress = (TextView) v.findViewById(R.id.tv_shop_address);
        tvShopInvoice = (TextView) v.findViewById(R.id.tv_shop_invoice);
        tvShopPhone = (TextView) v.findViewById(R.id.tv_shop_phone);
        tvShopService = (TextView) v.findViewById(R.id.tv_shop_service);

        llayDetail.setOnClickListener(this);
        tvJoin.setOnClickListener(this);
        ivCart.setOnClickListener(this);
        llayOldpublish.setOnClickListener(this);
        llayOldshow.setOnClickListener(this);
        tvResultDetail.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    private void initAdapter() {
        adapter = new DetailAdapter(this);

        // The content view is passed only for layout parameters; attachToRoot is false because
        // XRecyclerView adds the header itself.
        View header = LayoutInflater.from(this)
                .inflate(R.layout.detail_head, (ViewGroup) findViewById(android.R.id.content), false);
        recyDetail.addHeaderView(header);

        initView(header);

        manager = new LinearLayoutManager(this);
        recyDetail.setAdapter(adapter);
        recyDetail.setLayoutManager(manager);
        recyDetail.setLoadingMoreProgressStyle(25);
        recyDetail.setRefreshProgressStyle(25);
        recyDetail.setArrowImageView(R.mipmap.refresh);
        recyDetail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both the first record page and the goods detail, so status and
                // countdown are rebuilt too.
                pageIndex = 1;
                presenter.getBuyRecord(goodsId, pageIndex, pageSize, 1);
                presenter.getGoodsDetail(goodsId);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getBuyRecord(goodsId, pageIndex, pageSize, 2);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The cart icon calls addToCart with false and the join button with true; toPay further
        // down opens NowShopActivity.
        switch (view.getId()) {
            case R.id.iv_cart:
                presenter.addToCart(goodsId, false);
                break;
            case R.id.tv_join:
                presenter.addToCart(goodsId, true);
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_result_detail:
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId", goodsId);
                toActivity(ResultDetailActivity.class, bundle, 0);
                break;
            case R.id.llay_detail:
                // ImageDetailActivity parses its id from a string "key" extra, so the id goes as a
                // string here, while the other screens get an int "goodsId" in a bundle.
                toActivity(ImageDetailActivity.class, String.valueOf(goodsId));
                break;
            case R.id.llay_oldpublish:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("goodsId", goodsId);
                toActivity(OldPublishActivity.class, bundle1, 0);
                break;
            case R.id.llay_oldshow:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("goodsId", goodsId);
                toActivity(OldShowActivity.class, bundle2, 0);
                break;
        }
    }

    /**
     * 分享事件
     */
    private void share() {
        // Opens the share panel limited to displaylist, with fixed text, title, link and the app
        // logo; success and failure each show a short message, and cancel does nothing.
        new ShareAction(this).setDisplayList(displaylist)
                .withText("规划算是一个1元竞购平台，最低只需1元就有机会逆袭高富帅、成为白富美，快来试试吧！")
                .withTitle("贵其物圆，购享划算！")
                .withTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.seltenor.bargain")
                .withMedia(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.logo)))
                .setListenerList(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showMessageS("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showMessageS("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can finish shares that launched another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setViewData(GoodsDetail goods) {
        // The bar runs from 0 to the total needed, filled to the number already joined.
        progress.setMax(goods.getZongrenshu());
        progress.setProgress(goods.getCanyurenshu());
        tvAll.setText("总需：" + goods.getZongrenshu());
        tvSurplus.setText("剩余：" + goods.getShengyurenshu());
        tvTitle.setText(goods.getTitle());
        tvShopName.setText("商  家    名  称："+goods.getShop_name());
        tvShopPhone.setText("联  系    方  式："+goods.getShop_phone()+"  "+goods.getShop_email());
        String isInvoice;
        if(goods.getIssue_invoice()==1){
            isInvoice="是";
        }else{
            isInvoice="否";
        }
        tvShopInvoice.setText("是否开具发票："+isInvoice);
        tvShopService.setText("售后服务电话："+goods.getService_phone());
        tvShopAddress.setText("售后服务地址："+goods.getShop_address());
        // Three states: any remaining count above 0 is in progress; 0 remaining with countdown 0
        // is revealed; anything else is revealing, e.g. 0 remaining with countdown 5000 starts a
        // 5-second timer.
        if (goods.getShengyurenshu() > 0) {
            tvStatus.setText("进行中");
            llayResult.setVisibility(View.GONE);
        } else if (goods.getShengyurenshu() == 0 && goods.getCountdown() == 0) {
            hideProgress();
            showWiner(goods);
            tvStatus.setText("已揭晓");
            tvCountDown.setVisibility(View.GONE);
            // A user code of "0" hides the result block; a null code leaves the visibility as it
            // was.
            if (goods.getQ_user_code() != null) {
                if (goods.getQ_user_code().equals("0")) {
                    llayResult.setVisibility(View.GONE);
                } else {
                    llayResult.setVisibility(View.VISIBLE);
                    tvWincode.setVisibility(View.VISIBLE);
                    tvCountDown.setVisibility(View.GONE);
                    tvWincode.setText("中奖号码：" + goods.getQ_user_code());
                    tvResultDetail.setVisibility(View.VISIBLE);
                }
            }
        } else {
            hideProgress();
            tvStatus.setText("揭晓中");
            llayResult.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            tvResultDetail.setVisibility(View.GONE);
            // The old timer is cancelled before being replaced so two timers never tick at once
            // and each re-request the detail.
            if (timer != null) {
                timer.cancel();
            }
            // CountDownTimer takes milliseconds and ticks every 10 ms; onFinish re-requests the
            // detail so the screen can move on once the draw is due.
            timer = new CountDownTimer(goods.getCountdown(), 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountDown.setText(TimePraseUtil.formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    presenter.getGoodsDetail(goodsId);
                }
            }.start();
        }
        // The banner is filled only from the first detail reply, so refreshes and timer reloads do
        // not restart it.
        if (!singleBanner) {
            List<String> urls = new ArrayList<String>();
            for (String str : goods.getPicarr()) {
                // Each picture path is prefixed with BASE_HEAD_URL, e.g. "a.jpg" becomes
                // BASE_HEAD_URL + "a.jpg".
                urls.add(Url.BASE_HEAD_URL + str);
            }
            banner.setViewUrls(urls);
            banner.startAutoPlay();
            singleBanner=true;
        }
    }

    /**
     * Used once nothing remains, where progress and the remaining count no longer matter.
     */
    private void hideProgress() {
        progress.setVisibility(View.GONE);
        tvSurplus.setVisibility(View.GONE);
    }

    /**
     * 显示获奖信息
     */
    private void showWiner(GoodsDetail goods) {
        llayWin.setVisibility(View.VISIBLE);

        tvWinName.setText("中  奖  者：" + goods.getUsername());
        tvWinAddress.setText("用户地址：" + goods.getIp_city());
        String str_number= "本期参与：" + goods.getGonumber() + "人次";
        // The red range skips the 5-character prefix "本期参与：" and the 2-character suffix "人次": for
        // a count of 12 the text has length 9, so indices 5 to 7 colour "12".
        tvWinNumber.setText(ColorString.getRedColorString(str_number,5,str_number.length()-2));
        tvWinTime.setText("揭晓时间：" + TimePraseUtil.getTime(goods.getQ_end_time()));
    }

    @Override
    public void refreshComplete() {
        // recyDetail is null once the binder's unbind has cleared it, so a late reply must not
        // touch it.
        if (recyDetail != null) {
            // Both are ended because this one callback serves refresh and load-more alike.
            recyDetail.loadMoreComplete();
            recyDetail.refreshComplete();
        }
    }

    @Override
    public void setAdapterData(List<BuyRecordBean> data) {
        adapter.setData(data);
    }

    @Override
    public void loadAdapterData(List<BuyRecordBean> data) {
        adapter.loadData(data);
    }

    @Override
    public void noLogin() {
        tvGoNumber.setText("登录后查看您的参与记录");
        // Makes the prompt tappable so it leads to the login screen.
        tvGoNumber.setOnClickListener(new DetailLoginListener(this));
    }

    @Override
    public void noGoNumber() {
        tvGoNumber.setText("您还没有参加，赶快参加吧！");
    }

    @Override
    public void setGoNumber(GoNumberBean data) {
        String str_gonumber="您参加了" + data.getGonumber() + "次，继续参加，中奖几率更大哦！";
        // The red range skips the 4-character prefix "您参加了" and the 15-character suffix starting
        // at "次": for 3 the text has length 20, so indices 4 to 5 colour "3".
        tvGoNumber.setText(ColorString.getRedColorString(str_gonumber,4,str_gonumber.length()-15));
    }

    @Override
    public void toPay() {
        toActivity(NowShopActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking and re-request the detail after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

}
