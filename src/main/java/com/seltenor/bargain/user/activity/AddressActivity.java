/*
 * Lists the user's shipping addresses in a RecyclerView and lets them be added, edited or deleted.
 * AddressPresenter's load fills the adapter through setItems. Tapping a row opens
 * AddressAddActivity in edit mode, the title's add image opens it in add mode, and a SUCCESS
 * result from either one reloads the list. Deleting asks for confirmation first, and deleteSuccess
 * drops the row from the adapter without reloading.
 */
package com.seltenor.bargain.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.gc.materialdesign.widgets.Dialog;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.user.adapter.AddressAdapter;
import com.seltenor.bargain.user.bean.AddressBean;
import com.seltenor.bargain.user.presenter.AddressPresenter;
import com.seltenor.bargain.user.presenter.IAddressPresenter;
import com.seltenor.bargain.user.view.IAddressView;
import com.seltenor.bargain.widget.DividerItemDecoration;

import java.util.List;

public class AddressActivity extends BaseActivity implements OnItemClickListener,View.OnClickListener,IAddressView{

    @Bind(R.id.recy_address)
    RecyclerView recyAddress;
    @BindString(R.string.my_address)
    String title;

    private RecyclerView.LayoutManager manager;
    private AddressAdapter adapter;
    /**
     * Request codes for add and edit; onActivityResult treats both alike and reloads.
     */
    private static final int ADD_ADDRESS = 0x01;
    private static final int UPDATE_ADDRESS = 0x02;
    private Dialog dialog;

    private IAddressPresenter presenter;
    @Override
    public int setContent() {
        return R.layout.activity_address;
    }

    @Override
    public void onCreate() {
        manager = new LinearLayoutManager(this);
        adapter = new AddressAdapter(this);
        adapter.setOnItemClickListener(this);
        recyAddress.setLayoutManager(manager);
        recyAddress.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyAddress.setAdapter(adapter);

        presenter = new AddressPresenter(this);
        presenter.getAddress();
    }

    private void showMessageDialog(final int position) {
        // Each call builds a new dialog and overwrites the field; position is the row that was
        // tapped when the dialog opened.
        dialog = new Dialog(this, "提示", "确认删除该收货地址吗？");
        dialog.addCancelButton("取消");
        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteAddress(position);
            }
        });
        dialog.show();
        dialog.getButtonAccept().setText("确认");
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title).setRightImage(R.mipmap.add).setRightListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The delete button asks for confirmation. Any other view id in the row opens the editor
        // with that AddressBean under the key "address", which AddressAddActivity reads to enter
        // edit mode.
        switch (v.getId()) {
            case R.id.tv_delete:
                showMessageDialog(position);
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", adapter.getAddressList().get(position));
                toActivity(AddressAddActivity.class, bundle, UPDATE_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a SUCCESS result (1) reloads; backing out of the form returns 0 and leaves the list
        // as it was.
        if ((requestCode == ADD_ADDRESS || requestCode == UPDATE_ADDRESS)
                && resultCode == AddressAddActivity.SUCCESS) {
            presenter.getAddress();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick(R.id.iv_right)
    public void onClick(View v) {
        // No bundle is passed, so AddressAddActivity finds no address extra and starts in add
        // mode.
        toActivity(AddressAddActivity.class,ADD_ADDRESS);
    }

    @Override
    public void setItems(List<AddressBean> list) {
        adapter.setDatas(list);
    }

    @Override
    public void deleteSuccess(int position) {
        adapter.removeData(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }
}
