/*
 * Home tab that asks HomePresenter for banners, goods and recent winners and shows them in one
 * pull-to-refresh list whose header holds the banner, the shortcuts and the type tabs. The last
 * argument of each presenter call differs by trigger: 0 for the first load, 1 for pull to refresh,
 * 2 for load more and 3 for a type change. Replies come back through the IHomeView methods.
 * pageIndex and type are the shared state: refresh and type changes reset pageIndex to 1, load
 * more raises it, and every goods request sends the current type. View fields are cleared in
 * onDestroyView so that late replies are dropped.
 */
package com.seltenor.bargain.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseFragment;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.activity.CategoryActivity;
import com.seltenor.bargain.home.activity.DetailActivity;
import com.seltenor.bargain.home.activity.MessageActivity;
import com.seltenor.bargain.home.activity.NewestActivity;
import com.seltenor.bargain.home.adapter.MostAdapter;
import com.seltenor.bargain.home.bean.BannerBean;
import com.seltenor.bargain.home.bean.GoodsBean;
import com.seltenor.bargain.home.bean.WinnerHomeBean;
import com.seltenor.bargain.home.presenter.HomePresenter;
import com.seltenor.bargain.home.presenter.IHomePresenter;
import com.seltenor.bargain.home.view.IHomeView;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.widget.BannerDetailLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: a header with the banner, the entries to categories, latest results and messages, the
 * latest winners and the goods-type tabs, above the goods list of the chosen type, paged by 10.
 */
public class HomeFragment extends BaseFragment implements IHomeView, View.OnClickListener {
    /** Goods types sent with the goods list: 1 popular, 2 newest, 3 nearly full, 4 total price. */
    private static final int[] TYPE_TABS = {R.id.rb_hot, R.id.rb_new, R.id.rb_progress, R.id.rb_price};

    private XRecyclerView recyHome;
    private BannerDetailLayout banner;
    private TextView tvWinner;
    private MostAdapter adapter;
    private IHomePresenter presenter;
    /**
     * Page number of the next goods request, starting at 1; onRefresh and a type change reset it,
     * and onLoadMore raises it before asking.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * A 1-based goods type, equal to the TYPE_TABS index plus one; for example, type 3 checks
     * TYPE_TABS[2], the nearly-full tab.
     */
    private int type = 1;

    @Override
    public int setContent() {
        return R.layout.fragment_home;
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setLeftImage(0).setTitleText(getString(R.string.app_name));
    }

    @Override
    public void onCreate() {
        // The adapter exists before onViewCreated attaches it to the list, so setGoodsData and
        // loadGoodsMore always have an adapter to fill.
        adapter = new MostAdapter(getActivity());
        adapter.setmItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // MostAdapter reports the data index of the row.
                toActivity(DetailActivity.class, String.valueOf(adapter.getGoodsData().get(position).getId()));
            }
        });
        presenter = new HomePresenter(this);
        // The three loads run independently, and each reply updates only its own part of the
        // header or list, in whatever order they arrive.
        presenter.getBannerList(0);
        presenter.getGoodsList(pageIndex, pageSize, type, 0);
        presenter.getWinnerList(0);
    }

    /**
     * The views are looked up here, right after onCreate(); no reply can arrive before this runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyHome = (XRecyclerView) view.findViewById(R.id.recy_home);
        // Inflated against the root to get layout params but not attached to it; addHeaderView is
        // what puts it into the list.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.home_head, (ViewGroup) view, false);
        banner = (BannerDetailLayout) head.findViewById(R.id.banner);
        tvWinner = (TextView) head.findViewById(R.id.tv_winner);
        head.findViewById(R.id.tv_category).setOnClickListener(this);
        head.findViewById(R.id.tv_newest).setOnClickListener(this);
        head.findViewById(R.id.tv_message).setOnClickListener(this);
        RadioGroup rgType = (RadioGroup) head.findViewById(R.id.rg_type);
        // Checked before the listener is set, so this initial check does not fire a second goods
        // request on top of the one already sent from onCreate().
        rgType.check(TYPE_TABS[type - 1]);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If no tab matches, type keeps its old value, but the list is still reloaded from
                // page 1.
                for (int i = 0; i < TYPE_TABS.length; i++) {
                    if (TYPE_TABS[i] == checkedId) {
                        type = i + 1;
                    }
                }
                pageIndex = 1;
                presenter.getGoodsList(pageIndex, pageSize, type, 3);
            }
        });

        recyHome.addHeaderView(head);
        // Set before the adapter: MostAdapter then makes every goods row span the whole width.
        recyHome.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyHome.setAdapter(adapter);
        recyHome.setLoadingMoreProgressStyle(25);
        recyHome.setRefreshProgressStyle(25);
        recyHome.setArrowImageView(R.mipmap.refresh);
        recyHome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // One pull reloads all three sources with argument 1, so the banner, the winners
                // and the goods all update together.
                presenter.getBannerList(1);
                presenter.getGoodsList(pageIndex, pageSize, type, 1);
                presenter.getWinnerList(1);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so after the first page the first load more asks for
                // page 2.
                pageIndex++;
                presenter.getGoodsList(pageIndex, pageSize, type, 2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_category:
                toActivity(CategoryActivity.class);
                break;
            case R.id.tv_newest:
                toActivity(NewestActivity.class);
                break;
            case R.id.tv_message:
                toActivity(MessageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setWinnerData(List<WinnerHomeBean> homeData) {
        // A null tvWinner means the view is gone; an empty or null list leaves the previous text
        // in place.
        if (tvWinner == null || homeData == null || homeData.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (WinnerHomeBean winner : homeData) {
            if (text.length() > 0) {
                text.append('\n');
            }
            // Each winner gives one line; for username A, period 5 and title T the line reads 恭喜 A
            // 获得 (第5期) T, and lines are joined by newlines with no trailing one.
            text.append("恭喜 ").append(winner.getUsername()).append(" 获得 (第")
                    .append(winner.getQishu()).append("期) ").append(winner.getTitle());
        }
        tvWinner.setText(text);
    }

    @Override
    public void setGoodsData(List<GoodsBean> goodsList) {
        adapter.setData(goodsList);
    }

    @Override
    public void bannerSuccess(List<BannerBean> bannerList) {
        if (banner == null || bannerList == null || bannerList.isEmpty()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (BannerBean bean : bannerList) {
            // Each image path from the server is appended to the server root; for example, img
            // "a.png" becomes BASE_HEAD_URL + "a.png".
            urls.add(Url.BASE_HEAD_URL + bean.getImg());
        }
        // Auto play is started again on every banner reply that has content, including after a
        // refresh.
        banner.setViewUrls(urls);
        banner.startAutoPlay();
    }

    @Override
    public void loadGoodsMore(List<GoodsBean> goodsList) {
        adapter.loadMoreData(goodsList);
    }

    @Override
    public void refreshComplete() {
        // A late reply may come after the views are gone.
        if (recyHome != null) {
            // Both indicators are stopped whichever request finished, since this one callback is
            // all the view receives.
            recyHome.refreshComplete();
            recyHome.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that the null checks in the reply methods drop replies arriving after the view
        // is destroyed; the adapter and presenter live on with the fragment.
        recyHome = null;
        banner = null;
        tvWinner = null;
    }
}
