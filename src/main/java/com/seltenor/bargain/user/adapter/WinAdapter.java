/*
 * Shows a list of WinBean records in a RecyclerView, one item_win row each. setData replaces the
 * backing list and loadData appends to it; both refresh the whole view. onBindViewHolder copies
 * each record's image, title, code, time and count into its row, then sets the state of the row's
 * two action texts. Clicks on those texts pass through the ViewHolder to the OnItemClickListener
 * along with the row position, and the handler can look up the record through getData.
 */
package com.seltenor.bargain.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.user.bean.WinBean;
import com.seltenor.bargain.utils.ColorString;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class WinAdapter extends RecyclerView.Adapter<WinAdapter.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * The list is created empty in the constructor and changed in place. getData hands out this
     * same list.
     */
    private List<WinBean> data;

    private GlideManager glideManager;

    /**
     * Each holder keeps the listener it received when it was created. Set the listener before rows
     * are laid out, because holders that already exist keep the old value.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public WinAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.data = new ArrayList<>();
        glideManager = new GlideManager(context);

    }

    /**
     * Replaces all rows. A null or empty list is ignored, so this method cannot clear the adapter.
     */
    public void setData(List<WinBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rows after the existing ones. Null or empty input changes nothing and triggers no
     * refresh.
     */
    public void loadData(List<WinBean> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_win, parent, false);
        ViewHolder holder = new ViewHolder(view, onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WinBean win = data.get(position);
        //商品图片
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + win.getThumb(), holder.iv_goods);
        //商品标题
        holder.tv_title.setText("(" + win.getQishu() + "期)" + win.getTitle());
        //中奖号码
        holder.tv_win_code.setText("中奖号码：" + win.getQ_user_code());
        //揭晓时间
        holder.tv_time.setText("揭晓时间：" + TimePraseUtil.getTime(win.getQ_end_time()));
        //本期参与人次
        String str_number = "本期参与人次：" + win.getGonumber() + "人次";
        // The span from 7 to length minus 2 skips the seven-character label and the two-character
        // unit. For a count of 25 the text is 11 characters long, so the span is 7 to 9 and covers
        // just "25".
        holder.tv_number.setText(ColorString.getRedColorString(str_number, 7, str_number.length() - 2));
        //查看快递
        if (TextUtils.isEmpty(win.getCompany()) || TextUtils.isEmpty(win.getCompany_code())) {
            // The express text is shown only when both the company and its code are non-empty.
            holder.tv_look_express.setVisibility(View.GONE);
        } else {
            holder.tv_look_express.setVisibility(View.VISIBLE);
        }
        //晒单分享
        if (win.getCan_shaidan() == 0) {
            // A value of 0 leaves the click handler attached, but the view no longer takes clicks
            // and is dimmed.
            holder.tv_show.setClickable(false);
            holder.tv_show.setTextColor(Color.parseColor("#8C8C8C"));
        } else if (win.getCan_shaidan() == 1) {
            // A value of 1 re-enables the view. Any other value matches neither branch, so a
            // recycled row keeps the clickability and colour of the record it showed before.
            holder.tv_show.setClickable(true);
            holder.tv_show.setTextColor(Color.parseColor("#4ebbff"));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<WinBean> getData() {
        return data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener onItemClickListener;
        private ImageView iv_goods;
        private TextView tv_title, tv_win_code, tv_time, tv_number, tv_show, tv_look_express;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.onItemClickListener = onItemClickListener;
            this.iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tv_win_code = (TextView) itemView.findViewById(R.id.tv_win_code);
            this.tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            this.tv_show = (TextView) itemView.findViewById(R.id.tv_show);
            this.tv_look_express = (TextView) itemView.findViewById(R.id.tv_look_express);

            tv_show.setOnClickListener(this);
            tv_look_express.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click is dropped when no listener was set at creation time. The view v tells the
            // listener which of the two texts was pressed.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
