/*
 * Shows how a winning number was computed for one goods id. onCreate() sets up two single-column
 * lists, one for purchase records and one for random numbers. Only when the intent carries a
 * goodsId does it ask a ResultDetailPresenter for the result. getDataSuccess fills both lists and
 * writes five numbered steps from the returned sums, price, remainder and lucky number.
 */
package com.seltenor.bargain.home.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.home.adapter.RandAdapter;
import com.seltenor.bargain.home.adapter.RecordAdapter;
import com.seltenor.bargain.home.bean.ResultDetailBean;
import com.seltenor.bargain.home.presenter.IResultDetailPresenter;
import com.seltenor.bargain.home.presenter.ResultDetailPresenter;
import com.seltenor.bargain.home.view.IResultDetailView;
import com.seltenor.bargain.utils.FullyGridLayoutManager;

public class ResultDetailActivity extends BaseActivity implements IResultDetailView {


    @Bind(R.id.recy_record)
    RecyclerView recyRecord;
    @Bind(R.id.tv_record_sum)
    TextView tvRecordSum;
    @Bind(R.id.recy_rand)
    RecyclerView recyRand;
    @Bind(R.id.tv_rand_sum)
    TextView tvRandSum;
    @Bind(R.id.tv_sum1)
    TextView tvSum1;
    @Bind(R.id.tv_sum2)
    TextView tvSum2;
    @Bind(R.id.tv_sum3)
    TextView tvSum3;
    @Bind(R.id.tv_rem4)
    TextView tvRem4;
    @Bind(R.id.tv_result5)
    TextView tvResult5;
    @Bind(R.id.tv_win_code)
    TextView tvWinCode;
    private RecordAdapter recordAdapter;
    private RandAdapter randAdapter;
    private IResultDetailPresenter presenter;
    private RecyclerView.LayoutManager randManager;
    private RecyclerView.LayoutManager recordManager;

    private int goodsId;
    @Override
    public int setContent() {
        return R.layout.activity_result_detail;
    }

    @Override
    public void onCreate() {
        randAdapter = new RandAdapter(this);
        recordAdapter = new RecordAdapter(this);
        randManager = new FullyGridLayoutManager(this,1);
        recordManager = new FullyGridLayoutManager(this,1);
        recyRand.setAdapter(randAdapter);
        recyRecord.setAdapter(recordAdapter);
        recyRand.setLayoutManager(randManager);
        recyRecord.setLayoutManager(recordManager);
        goodsId = getIntent().getIntExtra("goodsId",-1);
        // Without a goodsId extra (-1), no presenter is created and no request is sent, so the
        // lists stay empty.
        if (goodsId != -1){
            presenter = new ResultDetailPresenter(this);
            presenter.getResultDetail(goodsId);
        }


    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("计算详情");
    }


    @Override
    public void getDataSuccess(ResultDetailBean data) {

        randAdapter.setData(data.getRand_list());
        recordAdapter.setData(data.getRecord_list());

        // Only record_sum+rand_sum is computed here; the remainder and the lucky number are shown
        // as the bean returns them.
        int win_code = data.getLucky_number();
        long record_sum = data.getRecord_sum_code();
        long rand_sum = data.getRand_sum_code();
        int price = data.getGoods_price();
        int rem = data.getRemainder();

        tvRecordSum.setText("以上数据求和结果为："+record_sum);
        tvRandSum.setText("以上随机数求和结果为："+rand_sum);

        tvSum1.setText("1.求和："+record_sum+"（上面该商品购买记录时间之和）");
        tvSum2.setText("2.求和："+rand_sum+"（该商品参与购买者输入的随机数之和）");
        // The parentheses add the two sums as numbers before string concatenation: with record_sum
        // 1200 and rand_sum 34, step 3 shows 1234, not 120034.
        tvSum3.setText("3.求和："+(record_sum+rand_sum)+"（时间与随机数之和，即）"+record_sum+"+"+rand_sum);
        tvRem4.setText("4.求余："+(record_sum+rand_sum)+"（时间与随机数之和）÷"+price+"（商品价格）="+rem+"（余数）");
        // The 10000001 here is literal text; the win_code shown is the bean's lucky number and is
        // not computed locally from rem.
        tvResult5.setText("5.结果："+rem+"（余数）"+"+10000001="+win_code);
        tvWinCode.setText("商品获得者号码："+win_code);
    }
}
