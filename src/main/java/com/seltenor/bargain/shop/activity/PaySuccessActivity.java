/*
 * Shows the outcome of a purchase: onCreate reads an order number ("key") and a balance payload
 * ("balance") from the launching intent and passes each non-empty one to the presenter, which is
 * given this activity as its IPaySuccessView. setPayView must run before the matching data setter,
 * because it reveals the success or failure scroll area and creates that area's adapter. The
 * buttons close this screen and open the orders list or the main screen, while tapping the amount
 * asks the presenter for the balance.
 */
package com.seltenor.bargain.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seltenor.bargain.MainActivity;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.shop.adapter.PaySuccessAdapter;
import com.seltenor.bargain.shop.bean.PaySuccessBean;
import com.seltenor.bargain.shop.presenter.IPaySuccessPresenter;
import com.seltenor.bargain.shop.presenter.PaySuccessPresenter;
import com.seltenor.bargain.shop.view.IPaySuccessView;
import com.seltenor.bargain.user.activity.OrdersActivity;
import com.seltenor.bargain.user.bean.BalanceBean;
import com.seltenor.bargain.utils.FullyGridLayoutManager;
import com.seltenor.bargain.widget.DividerGridItemDecoration;
import com.seltenor.bargain.widget.MyScrollView;

import java.util.List;

public class PaySuccessActivity extends BaseActivity implements IPaySuccessView {
    @Bind(R.id.tv_success)
    TextView tvSuccess;
    @Bind(R.id.recy_paysuccess)
    RecyclerView recyPaysuccess;
    @Bind(R.id.recy_payerror)
    RecyclerView recyPayerror;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.scroll_error)
    MyScrollView scrollError;
    @Bind(R.id.scroll_success)
    MyScrollView scrollSuccess;
    private PaySuccessAdapter adapterSuccess;
    private PaySuccessAdapter adapterError;
    private IPaySuccessPresenter presenter;
    private String outTradeNo;
    private String response;

    @Override
    public int setContent() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onCreate() {
        outTradeNo = this.getIntent().getStringExtra("key");
        response = this.getIntent().getStringExtra("balance");
        presenter = new PaySuccessPresenter(this);
        // The two checks are independent: with both extras present, both checkBuy and balanceBuy
        // are called, and with neither, nothing is requested.
        if (!TextUtils.isEmpty(outTradeNo)){
            presenter.checkBuy(outTradeNo);
        }
        if (!TextUtils.isEmpty(response)){
            presenter.balanceBuy(response);
        }
    }


    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("订单结果")
                .setLeftImage(0);
    }

    @Override
    public void setPaySuccessData(List<PaySuccessBean> list) {
        // Depends on setPayView(true) having created adapterSuccess; the label counts list
        // entries, so three beans give "成功支付3个商品" (three items paid).
        adapterSuccess.setData(list);
        tvSuccess.setText("成功支付" + list.size() + "个商品");
    }

    @Override
    public void setPayErrorData(List<PaySuccessBean> list) {
        // Depends on setPayView(false) having created adapterError.
        adapterError.setData(list);
    }

    @Override
    public void setPayView(boolean success) {
        if (success) {
            scrollSuccess.setVisibility(View.VISIBLE);
            adapterSuccess = new PaySuccessAdapter(this);
            recyPaysuccess.setAdapter(adapterSuccess);
            // A one-column FullyGridLayoutManager lays the entries out as a single list inside the
            // scroll view.
            recyPaysuccess.setLayoutManager(new FullyGridLayoutManager(this, 1));
            recyPaysuccess.addItemDecoration(new DividerGridItemDecoration(this));
        } else {
            scrollError.setVisibility(View.VISIBLE);
            adapterError = new PaySuccessAdapter(this);
            recyPayerror.setAdapter(adapterError);
            recyPayerror.setLayoutManager(new FullyGridLayoutManager(this, 1));
            recyPayerror.addItemDecoration(new DividerGridItemDecoration(this));
        }
    }

    @Override
    public void setBalance(BalanceBean data) {
        // The balance is shown after a full-width yuan sign.
        tvMoney.setText("￥" + data.getMoney());
    }

    @OnClick({R.id.tv_record, R.id.tv_continue, R.id.tv_no_continue, R.id.tv_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_money:
                // Tapping the amount only requests the balance; the shown text changes when
                // setBalance is called.
                presenter.getBalance();
                break;
            case R.id.tv_record://我的订单
                // Each navigation case calls finish_ and then toActivity; continue and return-home
                // both lead to MainActivity.
                finish_();
                toActivity(OrdersActivity.class);
                break;
            case R.id.tv_continue://继续购买
                finish_();
                toActivity(MainActivity.class);
                break;
            case R.id.tv_no_continue://返回首页
                finish_();
                toActivity(MainActivity.class);
                break;
        }
    }
}
