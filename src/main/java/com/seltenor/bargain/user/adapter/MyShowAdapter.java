/*
 * Adapter for the user's own share posts. Each row shows the avatar, title, publish time, issue
 * and goods title, winning code, participant count and reveal time, plus a nested grid of the
 * post's photos. setData replaces the rows and loadData appends them; both ignore null or empty
 * lists. Every bind builds a new ShowImageAdapter and GridLayoutManager for the nested grid, with
 * the column count from getSpanCount. Clicks on tv_look_lucky reach the item listener together
 * with the holder's position.
 */
package com.seltenor.bargain.user.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.show.adapter.ShowImageAdapter;
import com.seltenor.bargain.user.bean.MyShowBean;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.seltenor.bargain.widget.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的晒单的适配器
 */
public class MyShowAdapter extends RecyclerView.Adapter<MyShowAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MyShowBean> data;
    private OnItemClickListener mListener;
    /**
     * Copied into each nested image adapter at bind time, so set it before rows are bound.
     */
    private ShowImageAdapter.OnImageClickListener mImgeListener;
    /**
     * Overwritten on every bind, so these hold only the most recently bound row's grid objects.
     */
    private ShowImageAdapter adapter;
    private RecyclerView.LayoutManager manager;
    private GlideManager glideManager;

    public void setmImgeListener(ShowImageAdapter.OnImageClickListener mImgeListener) {
        this.mImgeListener = mImgeListener;
    }

    /**
     * Captured into each holder in onCreateViewHolder, so holders created earlier keep the
     * listener they were given.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public MyShowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    public void setData(List<MyShowBean> data) {
        // A null or empty result leaves the current rows in place, so an empty refresh still shows
        // the old posts.
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void loadData(List<MyShowBean> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_myshow, parent, false);
        ViewHolder holder = new ViewHolder(view, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyShowBean myShow = data.get(position);
        // Each row gets its own image adapter, told the row position, so image clicks can identify
        // which post they belong to.
        adapter = new ShowImageAdapter(context, position);
        adapter.setImgData(myShow.getSd_photolist());
        adapter.setmListener(mImgeListener);
        // The photo list must be non-null here, because its size picks the column count.
        manager = new GridLayoutManager(context, getSpanCount(myShow.getSd_photolist().size()));
        holder.recy_shopimg.setLayoutManager(manager);
        holder.recy_shopimg.setAdapter(adapter);
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + myShow.getAvatar(), holder.iv_head);
        holder.tv_title.setText(myShow.getSd_title());
        holder.tv_publish_time.setText("发布时间：" + TimePraseUtil.getDayTime(myShow.getSd_time()));
        holder.tv_goods_title.setText("(" + myShow.getQishu() + "期)" + myShow.getTitle());
        holder.tv_wincode.setText("中奖号码：" + myShow.getQ_user_code());
        holder.tv_number.setText("本期参与：" + myShow.getCanyurenshu() + "人次");
        holder.tv_time.setText("揭晓时间：" + TimePraseUtil.getTime(myShow.getQ_end_time()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Chooses the grid column count from the number of photos. 1 gives 1 column, 2 gives 2, 3 and
     * 6 give 3, and 4 gives 2 (a 2x2 grid). 5 and 8 give 3, and 7 gives 1. A count of 0 falls into
     * the last branch and gives 3.
     */
    private int getSpanCount(int count) {
        int span;
        if (count % 3 == 1) {
            if (count == 4)
                span = 2;
            else
                span = 1;
        } else if (count % 3 == 2) {
            if (count == 2)
                span = 2;
            else
                span = 3;
        } else
            span = 3;
        return span;
    }

    /**
     * Returns a new list holding the row's photo URLs. A null row gives an empty list, and a
     * position outside the data throws from data.get.
     */
    public List<String> getImageData(int position) {
        List<String> strings = new ArrayList<>();
        if (data.get(position) != null) {
            strings.clear();
            strings.addAll(data.get(position).getSd_photolist());
        }
        return strings;
    }

    public List<MyShowBean> getData() {
        return data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView iv_head;
        private RecyclerView recy_shopimg;
        private TextView tv_title, tv_publish_time, tv_goods_title, tv_wincode, tv_number, tv_time, tv_look_lucky;
        private OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener mListener) {
            super(itemView);
            // Lets the autolayout library adjust the row's sizes before its child views are looked
            // up.
            AutoUtils.autoSize(itemView);
            this.mListener = mListener;
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            recy_shopimg = (RecyclerView) itemView.findViewById(R.id.recy_shopimg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_publish_time = (TextView) itemView.findViewById(R.id.tv_publish_time);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_wincode = (TextView) itemView.findViewById(R.id.tv_wincode);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_look_lucky = (TextView) itemView.findViewById(R.id.tv_look_lucky);
            tv_look_lucky.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Sends the holder's position at click time, which follows the current binding
                // rather than the one at creation.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
