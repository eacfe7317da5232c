/*
 * Detail screen for one shared post. onCreate builds the adapter, the grid layout and the
 * presenter, then asks the presenter for the record whose id came in the intent. The presenter
 * answers through setUIData, which fills the header texts, loads the avatar and hands the photo
 * URLs to the list adapter. The presenter is released in onDestroy.
 */
package com.seltenor.bargain.show.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.show.adapter.ShowDetailAdapter;
import com.seltenor.bargain.show.bean.ShowDetailBean;
import com.seltenor.bargain.show.presenter.IShowDetailPresenter;
import com.seltenor.bargain.show.presenter.ShowDetailPresenter;
import com.seltenor.bargain.show.view.IShowDetailView;
import com.seltenor.bargain.utils.ColorString;
import com.seltenor.bargain.utils.FullyGridLayoutManager;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.seltenor.bargain.widget.CircleImageView;

/**
 * <p/>
 * desc : 晒单详情
 */
public class ShowDetailActivity extends BaseActivity implements IShowDetailView {
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_opentime)
    TextView tvOpentime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.recy_showdetail)
    RecyclerView recyShowdetail;
    private ShowDetailAdapter adapter;
    private RecyclerView.LayoutManager manager;
    private IShowDetailPresenter presenter;
    private GlideManager glideManager;
    private int id;

    @Override
    public int setContent() {
        return R.layout.activity_show_detail;
    }

    @Override
    public void onCreate() {
        init();
        id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            presenter.getShowDetail(id);
        }
    }

    private void init() {
        glideManager = new GlideManager(this);
        adapter = new ShowDetailAdapter(this);
        // A span count of 1 puts each photo on its own row.
        manager = new FullyGridLayoutManager(this, 1);
        recyShowdetail.setAdapter(adapter);
        recyShowdetail.setLayoutManager(manager);
        presenter = new ShowDetailPresenter(this);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("晒单详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }

    @Override
    public void setUIData(ShowDetailBean bean) {
        // A null bean leaves the screen as it was.
        if (bean != null) {
            tvContent.setText(bean.getSd_title());
            tvName.setText(bean.getUsername());
            tvTitle.setText(bean.getTitle());
            tvTime.setText(TimePraseUtil.getDayTime(bean.getSd_time()));
            tvOpentime.setText("揭晓时间：" + TimePraseUtil.getTime(bean.getQ_end_time()));
            glideManager.loadImageByUrl(Url.BASE_HEAD_URL + bean.getAvatar(), ivHead);
            adapter.setData(bean.getSd_photolist());
            String number = "本次参与：" + bean.getGonumber() + "次";
            // Start 5 skips the five-character prefix, and end length-1 stops before the trailing
            // 次. For gonumber 12 the text is eight characters long, so the range is 5 to 7.
            tvNumber.setText(ColorString.getRedColorString(number, 5, number.length() - 1));
        }
    }
}
