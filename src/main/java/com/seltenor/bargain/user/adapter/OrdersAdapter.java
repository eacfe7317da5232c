/*
 * Lists the user's orders. Each row shows status, goods image, a progress bar of joined against
 * total participants, counts of total, joined and remaining, and the user's own count with the
 * number in red. Status 1 shows the tv_onemore button and hides the winner block. Any other status
 * hides the button and fills in the winner's name, code, reveal time and count. setData replaces
 * the rows and loadData appends them, ignoring null or empty lists. Row clicks report the bound
 * position, while clicks on tv_lucky and tv_onemore report the holder's position; all of them go
 * through one OnItemClickListener.
 */
package com.seltenor.bargain.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.user.bean.OrderBean;
import com.seltenor.bargain.utils.ColorString;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单的Adapter
 *
 * 1.根据订单状态设置不同的item布局
 *
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {


    private LayoutInflater inflater;
    private List<OrderBean> data;
    /**
     * Captured into holders at creation for the two buttons, but read at click time by the row
     * click set in onBindViewHolder.
     */
    private OnItemClickListener onItemClickListener;
    private GlideManager glideManager;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OrdersAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    public void setData(List<OrderBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void loadData(List<OrderBean> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orders, parent, false);
        ViewHolder holder = new ViewHolder(view, onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        OrderBean order = data.get(position);
        // Status 1 labels the row as in progress; any other value labels it as revealed.
        holder.tv_status.setText(data.get(position).getStatus() == 1 ? "进行中" : "已揭晓");
        holder.tv_title.setText(order.getTitle());
        // The maximum is set before the progress so the joined count is measured against this
        // row's total.
        holder.progress.setMax(order.getZongrenshu());
        holder.progress.setProgress(order.getCanyurenshu());
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + order.getThumb(), holder.iv_goods);
        // Concatenating with "" makes a String, because setText with a bare int would be taken as
        // a resource id.
        holder.tv_all.setText("" + order.getZongrenshu());
        holder.tv_already.setText("" + order.getCanyurenshu());
        holder.tv_surplus.setText("" + order.getShengyurenshu());
        String str_number = "本期参与次数：" + order.getMy_gonumber() + "人次";
        // The red span starts at index 7, after the seven-character prefix, and ends two before
        // the end, before the two-character suffix. With a count of 15 the string is 11 long, so
        // the span runs from 7 to 9 and covers only the digits.
        holder.tv_number.setText(ColorString.getRedColorString(str_number, 7, str_number.length() - 2));
        if (data.get(position).getStatus() == 1) {//进行中
            // Visibility is set in both branches because holders are recycled, and a reused row
            // would otherwise keep the previous order's state.
            holder.tv_onemore.setVisibility(View.VISIBLE);
            holder.llay_win.setVisibility(View.GONE);
        } else {
            holder.tv_onemore.setVisibility(View.GONE);
            holder.llay_win.setVisibility(View.VISIBLE);
            holder.tv_win_name.setText("中  奖  者：" + order.getUsername());
            holder.tv_win_number.setText("中奖号码：" + order.getQ_user_code());
            holder.tv_publish_time.setText("揭晓时间：" + TimePraseUtil.getTime(order.getQ_end_time()));
            holder.tv_win_much.setText("本期参与：" + order.getGonumber() + "人次");
        }

        // The captured position is the one at bind time. setData and loadData call
        // notifyDataSetChanged, so rows are rebound with current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<OrderBean> getData() {
        return data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener onItemClickListener;

        private ImageView iv_goods;
        private TextView tv_status;
        private TextView tv_title;
        private ProgressBarDeterminate progress;
        private TextView tv_already;
        private TextView tv_all;
        private TextView tv_surplus;
        private TextView tv_number;
        private TextView tv_lucky;
        private TextView tv_onemore;
        private LinearLayout llay_win;
        private TextView tv_win_name;
        private TextView tv_win_number;
        private TextView tv_win_much;
        private TextView tv_publish_time;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.onItemClickListener = onItemClickListener;
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            progress = (ProgressBarDeterminate) itemView.findViewById(R.id.progress);
            tv_already = (TextView) itemView.findViewById(R.id.tv_already);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            tv_surplus = (TextView) itemView.findViewById(R.id.tv_surplus);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_lucky = (TextView) itemView.findViewById(R.id.tv_lucky);
            tv_onemore = (TextView) itemView.findViewById(R.id.tv_onemore);
            llay_win = (LinearLayout) itemView.findViewById(R.id.llay_win);
            tv_win_name = (TextView) itemView.findViewById(R.id.tv_win_name);
            tv_win_number = (TextView) itemView.findViewById(R.id.tv_win_number);
            tv_win_much = (TextView) itemView.findViewById(R.id.tv_win_much);
            tv_publish_time = (TextView) itemView.findViewById(R.id.tv_publish_time);
            // Only these two child views forward to onClick. The listener can tell them apart from
            // a row click by v.getId().
            tv_lucky.setOnClickListener(this);
            tv_onemore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
