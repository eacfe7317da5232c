/*
 * Form for creating or editing one shipping address. When it is started with an AddressBean under
 * "address", it prefills the fields and edits that record; otherwise it adds a new one. Save
 * collects the text and the default switch and hands them to AddressAddPresenter. The per-field
 * error methods mark a bad field, and addAddressSuccess closes the form with SUCCESS.
 */
package com.seltenor.bargain.user.activity;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.user.bean.AddressBean;
import com.seltenor.bargain.user.presenter.AddressAddPresenter;
import com.seltenor.bargain.user.presenter.IAddressAddPresenter;
import com.seltenor.bargain.user.view.IAddressAddView;

public class AddressAddActivity extends BaseActivity implements IAddressAddView {

    /**
     * Result code checked by AddressActivity.onActivityResult to reload its list.
     */
    public static final int SUCCESS = 0x01;
    @Bind(R.id.et_consignee)
    EditText etConsignee;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_province)
    EditText etProvince;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_area)
    EditText etArea;
    @Bind(R.id.et_detailaddress)
    EditText etDetailaddress;
    @Bind(R.id.sw_default)
    Switch swDefault;
    @BindString(R.string.add_address)
    String title;
    @BindString(R.string.save)
    String rightText;

    private IAddressAddPresenter presenter;
    /**
     * Tracks the switch: set from the address when editing, then by the switch's listener.
     */
    private boolean is_default = false;
    /**
     * Null means add mode; otherwise it is the record being edited, and its id is sent with the
     * save.
     */
    private AddressBean address;

    @Override
    public int setContent() {
        return R.layout.activity_address_add;
    }

    @Override
    public void onCreate() {
        presenter = new AddressAddPresenter(this);
        address = (AddressBean) getIntent().getSerializableExtra("address");
        if (address != null) {
            etConsignee.setText(address.getContact());
            etPhone.setText(address.getMobile());
            etProvince.setText(address.getProvince());
            // The area field shows the address's district value.
            etArea.setText(address.getDistrict());
            etCity.setText(address.getCity());
            etDetailaddress.setText(address.getAddress());
            // Only the exact value "Y" checks the switch, and getIs_default must not return null
            // here.
            swDefault.setChecked(address.getIs_default().equals("Y"));
            is_default = swDefault.isChecked();
        }
        // The listener is attached after setChecked, so the prefill above does not fire it; that
        // is why is_default is copied by hand.
        swDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_default = isChecked;
            }
        });
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title).setRightText(rightText);
    }


    @Override
    public void consigneeError() {
        etConsignee.setError("收货人不能为空");
    }

    @Override
    public void phoneError() {
        etPhone.setError("手机号码填写错误");
    }

    @Override
    public void provinceError() {
        etProvince.setError("省不能为空");
    }

    @Override
    public void cityError() {
        etCity.setError("市不能为空");
    }

    @Override
    public void areaError() {
        etArea.setError("区/县不能为空");
    }

    @Override
    public void detailAddressError() {
        etDetailaddress.setError("详细地址不能为空");
    }

    @Override
    public void addAddressSuccess() {
        // The result must be set before finishing so AddressActivity sees SUCCESS and reloads.
        setResult(SUCCESS);
        finish_();
    }

    @OnClick(R.id.tv_right)
    public void onClick() {
        // Text is taken as typed, without trimming, and no checks happen here.
        String consignee = etConsignee.getText().toString();
        String phone = etPhone.getText().toString();
        String province = etProvince.getText().toString();
        String city = etCity.getText().toString();
        String area = etArea.getText().toString();
        String detail = etDetailaddress.getText().toString();

        // Example: a new address sends id -1 and true as the last argument, while editing record 7
        // sends 7 and false.
        presenter.addAddress(address == null ? -1 : address.getId(),
                consignee,
                phone,
                province,
                city,
                area,
                detail,
                is_default,
                address == null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }
}
