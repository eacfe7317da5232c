/*
 * Backs a shopping-cart list: it keeps its own list of CartBean rows and shows each with an
 * editable quantity. That quantity changes by typing or through addNumber and reduceNumber, capped
 * by the item's remaining count when one remains. Every change calls
 * OnChangeCountListener.onChangeFinish so the owner can reread totals through getCount and
 * getData. Button clicks in a row are only forwarded with the row position to the
 * OnItemClickListener, and the owner decides what add, reduce or delete does. setmListener must be
 * called before rows are created, since each ViewHolder captures the listener when it is built.
 */
package com.seltenor.bargain.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.shop.bean.CartBean;
import com.seltenor.bargain.utils.GlideManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<CartBean> data;
    private OnItemClickListener mListener;
    private GlideManager glideManager;

    OnChangeCountListener onChangeCountListener;

    public void setOnChangeCountListener(OnChangeCountListener onChangeCountListener) {
        this.onChangeCountListener = onChangeCountListener;
    }

    public void setData(List<CartBean> data) {
        // A null or empty list is ignored and the current rows stay; only clearData empties the
        // adapter. Non-empty input is copied into the internal list, so later changes to the
        // caller's list are not seen.
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void removeData(int position) {
        // Negative positions are skipped; a position at or past the size makes ArrayList.remove
        // throw IndexOutOfBoundsException.
        if (position >= 0) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public ShopAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shop, parent, false);
        ViewHolder holder = new ViewHolder(view, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CartBean cart = data.get(position);
        // The watcher of the item this row showed before goes first, so that this item's text does
        // not overwrite that item's quantity.
        holder.et_number.removeTextChangedListener(holder.watcher);
        holder.et_number.setText("" + cart.getBuy_num());
        holder.tv_title.setText(cart.getTitle());
        holder.tv_all.setText("总需：" + cart.getZongrenshu());
        holder.tv_surplus.setText("" + cart.getShengyurenshu());
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + cart.getThumb(), holder.iv_goods);
        // The tag is set to this item's goods id just before setRegion, whose check compares the
        // tag with the same id, so a watcher is attached on each bind.
        holder.et_number.setTag(Integer.valueOf(cart.getGoods_id()));
        holder.watcher = setRegion(holder.et_number,cart);

        // Called on every bind so listeners can recompute totals.
        if (onChangeCountListener != null) {
            onChangeCountListener.onChangeFinish();
        }
    }

    /**
     * 如果没有此方法 因Recycleview的 缓存再给EditText赋值后可能
     * 会出现查询不到的情况，所以此处赋值没有给键盘监听，推荐在构造内
     * 赋值、此处的Tag还是很有用的。方便识别、但条目多的话 怕会卡。
     *
     * @param et   EditText
     * @param cart 购物车条目
     * @return the watcher added, or null
     */
    private TextWatcher setRegion(final EditText et, final CartBean cart) {
        // The remaining count is read once at bind time and is the cap this watcher uses until the
        // row is bound again.
        final int max = cart.getShengyurenshu();
        TextWatcher watcher = null;
        if (Integer.valueOf(cart.getGoods_id()).equals(et.getTag())) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any number typed is capped at max while shares remain.
                    if (max > 0 && !TextUtils.isEmpty(s)) {
                        // The field takes at most nine digits, so parseInt stays in int range.
                        int num = Integer.parseInt(s.toString());
                        // Example with max 5: typing 8 stores 5 and rewrites the field to "5";
                        // that setText fires this watcher again with "5", which is not above 5, so
                        // 5 is stored once more.
                        if (num > max) {
                            cart.setBuy_num(max);
                            et.setText(String.valueOf(max));
                            et.setSelected(false);
                            et.clearFocus();
                        } else {
                            cart.setBuy_num(num);
                        }
                        // onChangeCountListener is used here without a null check, so typing into
                        // a row needs the listener to have been set.
                        onChangeCountListener.onChangeFinish();
                    } else if (!TextUtils.isEmpty(s)) {
                        cart.setBuy_num(Integer.parseInt(s.toString()));
                        onChangeCountListener.onChangeFinish();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            et.addTextChangedListener(watcher);
        }
        return watcher;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private EditText et_number;
        private TextView tv_title;
        private TextView tv_delete;
        private TextView tv_all;
        private TextView tv_tail;
        private TextView tv_add;
        private TextView tv_reduce;
        private ImageView iv_goods;
        private TextView tv_surplus;
        private TextWatcher watcher;

        private OnItemClickListener listener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            et_number = (EditText) itemView.findViewById(R.id.et_number);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            tv_tail = (TextView) itemView.findViewById(R.id.tv_tail);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            tv_reduce = (TextView) itemView.findViewById(R.id.tv_reduce);
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tv_surplus = (TextView) itemView.findViewById(R.id.tv_surplus);

            this.listener = listener;

            tv_add.setOnClickListener(this);
            tv_reduce.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The same listener serves add, reduce and delete, so the receiver tells them
                // apart by the clicked view; getPosition supplies the row index.
                listener.onItemClick(v, getPosition());
            }
        }
    }

    public void addNumber(int position) {
        // The quantity stops at the remaining count.
        if (data.get(position).getBuy_num()<data.get(position).getShengyurenshu()) {
            data.get(position).setBuy_num(data.get(position).getBuy_num() + 1);
            onChangeCountListener.onChangeFinish();
            notifyItemChanged(position + 1);
        }
    }

    public void reduceNumber(int position) {
        // The quantity never goes below 1 through this method.
        if (data.get(position).getBuy_num() > 1) {
            data.get(position).setBuy_num(data.get(position).getBuy_num() - 1);
            onChangeCountListener.onChangeFinish();
            notifyItemChanged(position + 1);
        }
    }

    public int getSize() {
        return data != null ? data.size() : 0;
    }


    public int getCount() {
        // Sums buy_num over all rows: quantities 2 and 3 give 5.
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            count = count + data.get(i).getBuy_num();
        }
        return count;
    }

    public List<CartBean> getData() {
        // Returns the adapter's live list, not a copy, so the caller's edits change what the
        // adapter shows without notifying it.
        return data;
    }

    /**
     * Has one callback and carries no values; listeners read the new state back from the adapter.
     */
    public interface OnChangeCountListener {
        void onChangeFinish();
    }
}
