/*
 * Checkout screen that lists the cart items from PayPresenter.getPay, totals the amount, lets the
 * user pick one of three payment methods, and starts payment. If any item needs a number, pressing
 * pay first goes through AddRandomActivity, and the result it returns either submits numbers with
 * presenter.addRandom or pays directly. Alipay orders are signed here and run on a worker thread,
 * and their status comes back through mHandler on the main thread.
 */
package com.seltenor.bargain.shop.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.shop.adapter.PayAdapter;
import com.seltenor.bargain.shop.bean.CartBean;
import com.seltenor.bargain.shop.bean.PayBean;
import com.seltenor.bargain.shop.presenter.IPayPresenter;
import com.seltenor.bargain.shop.presenter.PayPresenter;
import com.seltenor.bargain.shop.view.IPayView;
import com.seltenor.bargain.utils.ColorString;
import com.seltenor.bargain.utils.FullyGridLayoutManager;
import com.seltenor.bargain.utils.alipay.PayResult;
import com.seltenor.bargain.utils.alipay.SignUtils;
import com.seltenor.bargain.widget.DividerGridItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements IPayView {
    @Bind(R.id.iv_select1)
    ImageView ivSelect1;
    @Bind(R.id.iv_select2)
    ImageView ivSelect2;
    @Bind(R.id.iv_select3)
    ImageView ivSelect3;
    @Bind(R.id.recy_pay)
    RecyclerView recyPay;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_balance)
    TextView tvBalance;

    private IPayPresenter presenter;

    /**
     * number counts the cart entries and money sums their buy_num values; getPaySuccess fills in
     * both.
     */
    private int number = 0;
    private int money = 0;
    private int pay_type = 1; //1：支付宝，2：微信 3：余额

    private PayAdapter adapter;
    private RecyclerView.LayoutManager manager;
    private PayBean payBean;

    @Override
    public int setContent() {
        return R.layout.activity_pay;
    }

    @Override
    public void onCreate() {
        adapter = new PayAdapter(this);
        manager = new FullyGridLayoutManager(this, 1);
        recyPay.setAdapter(adapter);
        recyPay.setLayoutManager(manager);
        recyPay.addItemDecoration(new DividerGridItemDecoration(this));

        presenter = new PayPresenter(this);
        presenter.getPay();
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("订单");
    }

    @OnClick({R.id.llay_alipay, R.id.llay_wxpay, R.id.llay_balance, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llay_alipay:
                // Each option shows only its own tick image and records its pay_type; tapping an
                // option does not start payment.
                ivSelect1.setVisibility(View.VISIBLE);
                ivSelect2.setVisibility(View.GONE);
                ivSelect3.setVisibility(View.GONE);
                pay_type = 1;
                break;
            case R.id.llay_wxpay:
                ivSelect1.setVisibility(View.GONE);
                ivSelect2.setVisibility(View.VISIBLE);
                ivSelect3.setVisibility(View.GONE);
                pay_type = 2;
                break;
            case R.id.llay_balance:
                ivSelect1.setVisibility(View.GONE);
                ivSelect2.setVisibility(View.GONE);
                ivSelect3.setVisibility(View.VISIBLE);
                pay_type = 3;
                break;
            case R.id.tv_pay:
                // A zero total blocks payment, for example when the cart is empty or its buy_num
                // values add up to 0.
                if (money != 0) {
                    // Goods that take a random number ask for it first (onActivityResult pays).
                    boolean input = false;
                    for (CartBean bean : adapter.getData()) {
                        // The OR sets input when at least one item has is_input 1; the loop does
                        // not stop early.
                        input |= bean.getIs_input() == 1;
                    }
                    if (input) {
                        toActivity(AddRandomActivity.class, ADDRANDOM);
                    } else {
                        toPay();
                    }
                } else {
                    showMessageS("金额为零");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ADDRANDOM (1) serves as both the request code and the success result code; result code 2
        // skips the numbers and pays at once.
        if (requestCode == ADDRANDOM) {
            if (resultCode == ADDRANDOM) {
                // The random extra must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                int random = Integer.parseInt(data.getStringExtra("random"));
                List<CartBean> cartBeanList = new ArrayList<>();
                for (CartBean bean : adapter.getData()) {
                    if (bean.getIs_input() == 1) {
                        cartBeanList.add(bean);
                    }
                }
                if (cartBeanList.size() > 0 && cartBeanList != null) {
                    for (int i = 0; i < cartBeanList.size(); i++) {
                        // Every flagged item gets the same number, along with its index and the
                        // batch size; for example, three flagged items give calls with (0,3),
                        // (1,3) and (2,3).
                        presenter.addRandom(cartBeanList.get(i).getGoods_id(), random, i, cartBeanList.size());
                    }
                }
            } else if (resultCode == 2) {
                toPay();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getPaySuccess(PayBean data) {
        payBean = data;
        adapter.setData(data.getCart());

        number = data.getCart().size();

        for (CartBean cartBean : data.getCart()) {
            // With buy_num values of 2 and 3, money adds up to 5 and is shown as 5元.
            money += cartBean.getBuy_num();
        }

        tvBalance.setText("￥" + data.getMoney());

        String str_number = "奖品数量：" + number + "件";
        String str_money = "应付金额：" + money + "元";
        // The highlight runs from index 5 to length-1: the label prefix is five characters and the
        // last character is the unit. For number 3, '奖品数量：3件' has length 7, so the range covers
        // only '3'.
        tvNumber.setText(ColorString.getRedColorString(str_number, 5, str_number.length() - 1));
        tvMoney.setText(ColorString.getRedColorString(str_money, 5, str_money.length() - 1));

    }

    private String out_trade_no;

    @Override
    public void toAlipay(String info) {
        String orderInfo = info;//服务器返回的订单信息
        // The +15 skips '&out_trade_no=' (14 characters) plus its opening quote, and the end index
        // stops at the quote before '&subject='. For ...&out_trade_no="A1"&subject=..., this gives
        // A1; if '&subject=' is absent, substring throws.
        out_trade_no = orderInfo.substring(orderInfo.indexOf("&out_trade_no=") + 15, orderInfo.indexOf("\"&subject="));
        Log.d("TAG", "out_trade_no:" + out_trade_no);

        String sign = sign(orderInfo);
        try {
            // Standard Java always supports UTF-8, so the catch leaves sign unencoded only in
            // theory.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread, and
                // the result string is posted to mHandler for the UI work.
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int ADDRANDOM = 1;

    @Override
    public void balancePayFinished(String response) {
        finish_();
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("balance", response);
        startActivity(intent);
    }

    @Override
    public void toPay() {
        // Dispatches on the selected method: 1 sends the money total to the presenter for Alipay,
        // 2 only shows a message, and 3 pays from the account balance.
        if (pay_type == 1) {
            presenter.getAlipay(money);
        } else if (pay_type == 2) {
            showMessageS("微信支付");
        } else if (pay_type == 3) {
            presenter.payBalance();
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * The handler is created during activity construction on the main thread, so handleMessage and
     * the UI calls in it run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessageS("支付成功");
                        // On success the screen closes and PaySuccessActivity opens with the order
                        // number parsed in toAlipay.
                        finish_();
                        toActivity(PaySuccessActivity.class, out_trade_no);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showMessageS("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            showMessageS("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Signs the order string with RSA_PRIVATE through SignUtils, and getSignType declares RSA for
     * the appended signature.
     */
    private String sign(String content) {
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
