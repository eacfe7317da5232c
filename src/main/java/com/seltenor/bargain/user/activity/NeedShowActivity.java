/*
 * Screen for posting a review with photos of one goods item. onCreate reads the goodsId extra and
 * sets up a three-column image grid, its listeners and a presenter, and the grid's add cell opens
 * a sheet offering camera, gallery or cancel. Picked photos come back through
 * mOnHanlderResultCallback into the adapter, and tapping a shown image removes it. The confirm
 * button hands the adapter's paths, the typed text and goodsId to the presenter, and results
 * arrive through the INeedShowView callbacks at the end.
 */
package com.seltenor.bargain.user.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.user.adapter.NeedShowAdapter;
import com.seltenor.bargain.user.presenter.INeedShowPresenter;
import com.seltenor.bargain.user.presenter.NeedShowPresenter;
import com.seltenor.bargain.user.view.INeedShowView;
import com.seltenor.bargain.widget.ActionSheetDialog;

import java.util.List;

public class NeedShowActivity extends BaseActivity implements INeedShowView{


    /**
     * Request codes passed to GalleryFinal and matched again in the result callback to tell camera
     * results from gallery results.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    @Bind(R.id.recy_selectImg)
    RecyclerView recySelectImg;
    @Bind(R.id.et_content)
    EditText etContent;

    private NeedShowAdapter adapter;
    private RecyclerView.LayoutManager manager;
    private INeedShowPresenter presenter;
    /**
     * Holds -1 when the launching intent carries no goodsId extra; it is sent to the presenter
     * unchanged.
     */
    private int goodsId;

    @Override
    public int setContent() {
        return R.layout.activity_need_show;
    }

    @Override
    public void onCreate() {
        goodsId = getIntent().getIntExtra("goodsId",-1);
        manager = new GridLayoutManager(this,3);
        adapter = new NeedShowAdapter(this);
        recySelectImg.setAdapter(adapter);
        recySelectImg.setLayoutManager(manager);
        // Must run after the adapter is created, because both listeners are set on it.
        setAdapterListener();
        presenter = new NeedShowPresenter(this);
    }

    private void setAdapterListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping an existing image drops it from the adapter, which also frees one slot
                // for the next gallery pick.
                adapter.removeItem(position);
            }
        });
        adapter.setOnAddSelectClickListener(new NeedShowAdapter.OnAddSelectClickListener() {
            @Override
            public void onAddClick(View v, int position) {
                final ActionSheetDialog dialog = new ActionSheetDialog(NeedShowActivity.this);
                // The config enables editing and is passed only to the camera call; the gallery
                // call below takes no config.
                FunctionConfig functionConfig = new FunctionConfig.Builder()
                        .setEnableEdit(true)//开启编辑功能
                        .build();
                dialog.builder()
                        .setOneButton(getResources().getString(R.string.photo), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The dialog is dismissed before the picker opens so the sheet
                                // does not stay behind it.
                                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                            }
                        }).setTwoButton(getResources().getString(R.string.album), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Multi-select is capped at 5 minus the adapter's current size; for
                        // example, with 2 images held the gallery allows 3 more.
                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, 5 - adapter.getSize(), mOnHanlderResultCallback);
                    }
                }).setCancelButton(getResources().getString(R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Both request codes take the same step: when adapter.setData returns false for the
            // list, a toast saying the image limit is reached is shown.
            if (reqeustCode == REQUEST_CODE_CAMERA ){
                if (!adapter.setData(resultList)){
                    showMessageS("图片数量已达上限");
                }
            } else if(reqeustCode == REQUEST_CODE_GALLERY){
                if (!adapter.setData(resultList)){
                    showMessageS("图片数量已达上限");
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showMessageS("图片数量已达上限");
        }
    };

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("我要晒单");
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // No checks are made here; the raw text, the adapter's paths and goodsId, possibly -1, go
        // straight to the presenter.
        presenter.addShow(adapter.getPath(),etContent.getText().toString(),goodsId);
    }

    @Override
    public void addshowSuccess() {
        finish_();
    }

    @Override
    public void fileError() {
        showMessageS("请选择图片");
    }

    @Override
    public void contentError() {
        // The error is shown on the text field itself; its message says the content is under 10
        // characters.
        etContent.setError("内容不足10字");
    }


}
