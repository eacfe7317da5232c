/*
 * Profile screen that shows the signed-in user's avatar, name and balance, and opens user-related
 * screens. The avatar and name are read from MyApplication.user in onResume. The balance comes
 * from the presenter, which is asked in onCreate and again whenever the fragment is shown after
 * being hidden, and answers through setBalance. Every click, including the title bar's right
 * image, passes through onClick, which sends a user with id -1 to the login screen instead of the
 * chosen destination.
 */
package com.seltenor.bargain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseFragment;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.user.activity.AddressActivity;
import com.seltenor.bargain.user.activity.InformationActivity;
import com.seltenor.bargain.user.activity.LoginActivity;
import com.seltenor.bargain.user.activity.MyShowActivity;
import com.seltenor.bargain.user.activity.OrdersActivity;
import com.seltenor.bargain.user.activity.SetTextActivity;
import com.seltenor.bargain.user.activity.WinActivity;
import com.seltenor.bargain.user.bean.BalanceBean;
import com.seltenor.bargain.user.presenter.IUserPresenter;
import com.seltenor.bargain.user.presenter.UserPresenter;
import com.seltenor.bargain.user.view.IUserView;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.widget.CircleImageView;
import com.seltenor.bargain.widget.RedBagDialog;

public class UserFragment extends BaseFragment implements View.OnClickListener, IUserView {

    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    private GlideManager glideManager;
    private IUserPresenter presenter;

    @Override
    public int setContent() {
        return R.layout.fragment_user;
    }

    @Override
    public void initTitle() {
        // Registering this as the right listener routes the title bar's right image click into
        // onClick, so it gets the same login check as the other views.
        mTitleBuilder.setLeftImage(0).setRightImage(R.mipmap.user_setting).setRightListener(this);
    }

    @Override
    public void onCreate() {
        glideManager = new GlideManager(getActivity());
        presenter = new UserPresenter(this);
        presenter.getBalance();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume so a changed avatar or name shows on return. The stored avatar is a
        // path joined to Url.BASE_HEAD_URL, and an empty one falls back to the bundled default
        // head image.
        if (!TextUtils.isEmpty(MyApplication.user.getAvatar()))
            glideManager.loadImageByUrl(Url.BASE_HEAD_URL + MyApplication.user.getAvatar(), ivHead);
        else {
            ivHead.setImageResource(R.mipmap.head_default);
        }
        // An empty username shows a fixed placeholder text instead.
        if (!TextUtils.isEmpty(MyApplication.user.getUsername()))
            tvNickname.setText(MyApplication.user.getUsername());
        else
            tvNickname.setText("未登录");

    }

    @OnClick({R.id.iv_right, R.id.iv_head, R.id.llay_win, R.id.llay_address, R.id.rlay_orders, R.id.llay_my_show, R.id.llay_redbag,
            R.id.llay_rule, R.id.llay_use, R.id.llay_problem, R.id.llay_agreement})
    @Override
    public void onClick(View v) {
        // An id of -1 marks no signed-in user; in that case any of the eleven views leads to the
        // login screen and the switch is skipped.
        if (MyApplication.user.getId() == -1) {
            toActivity(LoginActivity.class);
        } else {
            switch (v.getId()) {
                case R.id.iv_right:

                    toActivity(OrdersActivity.class);

                    break;
                case R.id.iv_head:
                    toActivity(InformationActivity.class);
                    break;
                case R.id.llay_win:
                    toActivity(WinActivity.class);
                    break;
                case R.id.llay_address:
                    toActivity(AddressActivity.class);
                    break;

                case R.id.rlay_orders:
                    toActivity(OrdersActivity.class);
                    break;
                case R.id.llay_my_show:
                    toActivity(MyShowActivity.class);
                    break;
                case R.id.llay_redbag:
                    toActivity(RedBagDialog.class);
                    break;
                case R.id.llay_rule:
                    // The four text pages share SetTextActivity and differ only in the type
                    // constant passed through toText.
                    toText(SetTextActivity.RULE);
                    break;
                case R.id.llay_use:
                    toText(SetTextActivity.USE);
                    break;
                case R.id.llay_problem:
                    toText(SetTextActivity.PROBLEM);
                    break;
                case R.id.llay_agreement:
                    toText(SetTextActivity.AGREEMENT);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Opens the text page of the given type (SetTextActivity.RULE .. AGREEMENT).
     */
    private void toText(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        toActivity(SetTextActivity.class, bundle, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide switching does not call onResume, so the balance is fetched again here
        // when the fragment becomes visible; name and avatar are not refreshed on this path.
        if (!hidden) {
            presenter.getBalance();
        }
    }

    @Override
    public void setBalance(BalanceBean data) {
        // The money value is shown after a fixed currency sign, with no formatting applied.
        tvBalance.setText("￥" + data.getMoney());
    }
}
