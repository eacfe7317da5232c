/*
 * Lists the newest draws, each one either revealed, with winner, participation count and reveal
 * time, or still counting down to its end time. Items with a positive countdown are registered by
 * id in mCountdownVHList when bound and removed when their holder is recycled. The constructor
 * starts a Timer that posts mRefreshTimeRunnable to a Handler every 10 ms. The runnable updates
 * each registered countdown view. Once an item's end time has passed, it marks the item revealed,
 * drops it from the registry, calls the finish listener and redraws the list. cancelRefreshTime
 * stops this loop and startRefreshTime restarts it.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.bean.NewestBean;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewestAdapter extends RecyclerView.Adapter<NewestAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<NewestBean> data;
    private GlideManager glideManager;
    private OnItemClickListener listener;
    private OnCountDownFinishListener onCountDownFinishListener;

    public void setOnCountDownFinishListener(OnCountDownFinishListener onCountDownFinishListener) {
        this.onCountDownFinishListener = onCountDownFinishListener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<NewestBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a page without clearing; as in setData, a null or empty page is ignored.
     */
    public void loadData(List<NewestBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public NewestAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
        // Created here because the field is final and the refresh runnable reads it on every tick.
        mCountdownVHList = new SparseArray<>();
        startRefreshTime();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newest, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewestBean newest = data.get(position);
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + newest.getThumb(), holder.iv_goods);
        holder.tv_title.setText("（" + newest.getQishu() + "期）" + newest.getTitle());
        holder.tv_price.setText("价值：￥" + newest.getMoney());
        // A countdown of exactly 0 means revealed; any other value, negative ones included, shows
        // the countdown layout.
        if (newest.getCountdown() == 0) {
            holder.tv_status.setText("已揭晓");
            holder.llay_win.setVisibility(View.VISIBLE);
            holder.llay_countdown.setVisibility(View.GONE);
            holder.tv_win_name.setText("中  奖  者：" + newest.getUsername());
            holder.tv_win_number.setText("参与人次：" + newest.getGonumber());
            holder.tv_win_time.setText("揭晓时间：" + TimePraseUtil.getTime(newest.getQ_end_time()));
        } else {
            holder.tv_status.setText("揭晓中");
            holder.llay_countdown.setVisibility(View.VISIBLE);
            holder.llay_win.setVisibility(View.GONE);
            holder.binData(newest);
            // Only positive countdowns are registered for ticking; a negative one shows all zeros
            // through binData and is never updated.
            if (newest.getCountdown() > 0) {
                synchronized (mCountdownVHList) {
                    // Keyed by item id, so binding the same item again replaces its earlier holder
                    // instead of adding a second entry.
                    mCountdownVHList.put(newest.getId(), holder);
                }
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goods;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_status;
        private TextView tv_win_name;
        private TextView tv_win_number;
        private TextView tv_win_time;
        private LinearLayout llay_win;
        private LinearLayout llay_countdown;
        private CountdownView cv_countdownView;
        private NewestBean newestBean;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_win_name = (TextView) itemView.findViewById(R.id.tv_win_name);
            tv_win_time = (TextView) itemView.findViewById(R.id.tv_win_time);
            tv_win_number = (TextView) itemView.findViewById(R.id.tv_win_number);
            llay_win = (LinearLayout) itemView.findViewById(R.id.llay_win);
            llay_countdown = (LinearLayout) itemView.findViewById(R.id.llay_countdown);
            cv_countdownView = (CountdownView) itemView.findViewById(R.id.cv_countdownView);
        }

        public void binData(NewestBean bean) {
            newestBean = bean;
            if (bean.getCountdown() > 0) {
                // Shows the time left as end time minus now, in milliseconds; for an end time
                // 90,000 ms ahead, the view is given 90000.
                refreshTime(System.currentTimeMillis());
            } else {
                cv_countdownView.allShowZero();
            }
        }

        /**
         * 刷新时间
         */
        public void refreshTime(long curTimeMillis) {
            if (newestBean != null && newestBean.getCountdown() > 0) {
                cv_countdownView.updateShow(newestBean.getEndTime() - curTimeMillis);
            }
        }

        public NewestBean getBean() {
            return newestBean;
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        NewestBean newestBean = holder.getBean();
        if (newestBean != null && newestBean.getCountdown() > 0) {
            // Removes the entry so the timer stops updating a holder that is about to show another
            // item.
            mCountdownVHList.remove(newestBean.getId());
        }
    }

    /* 时间刷新 */
    private Timer mTimer;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * adapter, and the runnable's view updates run there instead of on the Timer thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts true so that the constructor's call to startRefreshTime does start the timer.
     */
    private boolean isCancel = true;
    private final SparseArray<ViewHolder> mCountdownVHList;

    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountdownVHList.size() != 0) {
                synchronized (mCountdownVHList) {
                    long currentTime = System.currentTimeMillis();
                    for (int i = 0; i < mCountdownVHList.size(); i++) {
                        int key = mCountdownVHList.keyAt(i);
                        ViewHolder curMyViewHolder = mCountdownVHList.get(key);
                        // An item whose end time has passed is marked revealed by setting its
                        // countdown to 0, so the redraw binds it with the winner layout instead of
                        // the countdown.
                        if (currentTime >= curMyViewHolder.getBean().getEndTime()) {
                            Log.d("TAG", "倒计时结束");
                            if (onCountDownFinishListener != null) {
                                // The listener is called for each item found finished, on the
                                // handler's thread, before the list is redrawn.
                                onCountDownFinishListener.onFinished();
                            }
                            curMyViewHolder.getBean().setCountdown(0);
                            mCountdownVHList.remove(key);
                            notifyDataSetChanged();
                        } else {
                            curMyViewHolder.refreshTime(currentTime);
                        }
                    }
                }
            }
        }
    };

    /**
     * 定时器刷新
     */
    public void startRefreshTime() {
        // Starts a timer only when none is running, so repeated calls keep a single timer. A new
        // Timer is made each time because a cancelled Timer cannot schedule tasks again.
        if (isCancel) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            isCancel = false;
            mTimer = new Timer();
            // Runs at once and then every 10 ms; the timer thread only posts the runnable and
            // leaves the view work to mHandler.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(mRefreshTimeRunnable);
                }
            }, 0, 10);
        }
    }

    /**
     * 取消刷新倒计时
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Also drops any runnable already posted but not yet run, so no update follows the cancel.
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    public List<NewestBean> getData() {
        // Returns the live list the adapter renders, not a copy.
        return data;
    }

    public interface OnCountDownFinishListener {
        /**
         * Called for each item whose countdown is found to have ended.
         */
        void onFinished();
    }
}
