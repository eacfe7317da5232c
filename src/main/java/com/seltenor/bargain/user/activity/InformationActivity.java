/*
 * Shows the signed-in user's profile from MyApplication.user and lets the user change the avatar,
 * sex, password and nickname, or log out. Avatar and sex edits go through InformationPresenter,
 * which reports back through updateAvatarSuccess and updateSexSuccess. Each of those updates the
 * view, SharedPrefsUtil and MyApplication.user together, so the screen, the stored prefs and the
 * in-memory user agree. onResume repaints every field from MyApplication.user, so any change
 * written there while another screen was on top shows up on return.
 */
package com.seltenor.bargain.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.gc.materialdesign.widgets.Dialog;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.user.presenter.IInformationPresenter;
import com.seltenor.bargain.user.presenter.InformationPresenter;
import com.seltenor.bargain.user.view.IInformationView;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.SharedPrefsUtil;
import com.seltenor.bargain.widget.ActionSheetDialog;
import com.seltenor.bargain.widget.CircleImageView;

import java.util.List;

/**
 * 类描述：个人信息
 */

public class InformationActivity extends BaseActivity implements View.OnClickListener, IInformationView {

    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_username)
    TextView tvUsername;

    @BindString(R.string.information)
    String title;

    private Dialog dialogExit;
    /**
     * These sex codes are sent to presenter.updateSex and turned back into labels by getSex. The
     * cancel button of the sex sheet sends SECURE, so it chooses "保密" rather than only closing the
     * sheet.
     */
    private static final int SECURE = 0;
    private static final int MAN = 1;
    private static final int WOMEN = 2;

    private IInformationPresenter presenter;
    private GlideManager glideManager;

    @Override
    public int setContent() {
        return R.layout.activity_information;
    }

    @Override
    public void onCreate() {
        glideManager = new GlideManager(this);
        presenter = new InformationPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each field falls back when its value is empty: no avatar shows R.mipmap.head_default, no
        // username shows "未知昵称", and no mobile shows "0". tvNickname displays getUsername, while
        // tvUsername displays getMobile.
        if (!TextUtils.isEmpty(MyApplication.user.getAvatar())) {
            glideManager.loadImageByUrl(Url.BASE_HEAD_URL + MyApplication.user.getAvatar(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.head_default);
        }
        if (!TextUtils.isEmpty(MyApplication.user.getUsername())) {
            tvNickname.setText(MyApplication.user.getUsername());
        } else {
            tvNickname.setText("未知昵称");
        }
        if (!TextUtils.isEmpty(MyApplication.user.getMobile())) {
            tvUsername.setText(MyApplication.user.getMobile());
        } else {
            tvUsername.setText("0");
        }
        tvSex.setText(getSex(MyApplication.user.getSex()));
    }

    /**
     * Maps a sex code to its label: -1 and SECURE (0) give "保密", MAN (1) gives "男", and WOMEN (2)
     * gives "女". Any other value, for example 7, keeps the initial "保密".
     */
    private String getSex(int sex) {
        String strSex = "保密";
        switch (sex) {
            case -1:
            case SECURE:
                strSex = "保密";
                break;
            case MAN:
                strSex = "男";
                break;
            case WOMEN:
                strSex = "女";
                break;
        }
        return strSex;

    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title);
    }

    /**
     * These codes tag the two GalleryFinal calls so that the shared callback can tell which picker
     * returned.
     */
    private final int REQUEST_CODE_CAMERA = 1000;   //request code
    private final int REQUEST_CODE_GALLERY = 1001;  //request code
    /**
     * The camera and the gallery share this callback. On success it takes the path of the first
     * photo in resultList and hands it to presenter.updateAvatar; the result of that upload
     * arrives later in updateAvatarSuccess.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (reqeustCode == REQUEST_CODE_CAMERA) {
                presenter.updateAvatar(resultList.get(0).getPhotoPath());
            } else if (reqeustCode == REQUEST_CODE_GALLERY) {
                presenter.updateAvatar(resultList.get(0).getPhotoPath());
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    /**
     * One handler serves all five rows, and the switch picks the action by view id.
     */
    @OnClick({R.id.rlay_head, R.id.rlay_sex, R.id.rlay_pass, R.id.rlay_exit, R.id.rlay_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlay_head://修改头像
                final ActionSheetDialog dialog = new ActionSheetDialog(this);
                // Both picker buttons share this config: editing and cropping are enabled,
                // cropping is forced and square, and the crop width is 200.
                FunctionConfig functionConfig = new FunctionConfig.Builder()
                        .setEnableEdit(true)
                        .setEnableCrop(true)
                        .setForceCrop(true)
                        .setCropSquare(true)
                        .setCropWidth(200)
                        .build();
                // In this action sheet the first button opens the camera, the second opens the
                // single-photo gallery, and cancel only dismisses. Each button dismisses the sheet
                // before acting.
                dialog.builder().setOneButton(getResources().getString(R.string.photo), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);
                    }
                }).setTwoButton(getResources().getString(R.string.album), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                    }
                }).setCancelButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            // Each choice dismisses the sheet and sends MAN, WOMEN or SECURE to
            // presenter.updateSex. The label on screen changes only when updateSexSuccess is
            // called back.
            case R.id.rlay_sex://修改性别
                final ActionSheetDialog dialogSex = new ActionSheetDialog(this);
                dialogSex.builder().setOneButton(getResources().getString(R.string.man), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                        presenter.updateSex(MAN);
                    }
                }).setTwoButton(getResources().getString(R.string.women), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                        presenter.updateSex(WOMEN);
                    }
                }).setCancelButton(getResources().getString(R.string.secrecy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSex.dismiss();
                        presenter.updateSex(SECURE);
                    }
                }).show();
                break;
            case R.id.rlay_pass://修改密码
                toActivity(ModifyPwdActivity.class);
                break;
            case R.id.rlay_exit://注销
                // A new confirmation dialog is built on every click. Only its accept button logs
                // out, by clearing the stored user through SharedPrefsUtil.clearUser and closing
                // this screen with finish_().
                dialogExit = new Dialog(this, "提示", "确认注销此账号吗？");
                dialogExit.addCancelButton("取消");
                dialogExit.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPrefsUtil.clearUser(InformationActivity.this);
                        finish_();
                    }
                });
                dialogExit.show();
                dialogExit.getButtonAccept().setText("确认");
                break;
            // rlay_pwd opens the nickname editor, ModifyNameActivity, while rlay_pass opens
            // ModifyPwdActivity.
            case R.id.rlay_pwd://修改昵称
                toActivity(ModifyNameActivity.class);
                break;
        }
    }

    @Override
    public void updateAvatarSuccess(String path) {
        // The new path is also stored under "img" and set on MyApplication.user, so the next
        // onResume loads the same image from Url.BASE_HEAD_URL + path.
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + path, ivHead);
        SharedPrefsUtil.putValue(this, "img", path);
        MyApplication.user.setAvatar(path);
    }

    @Override
    public void updateSexSuccess(int sex) {
        tvSex.setText(getSex(sex));
        // Storing the code under "sex" and on MyApplication.user keeps onResume showing the same
        // label; for example, 2 shows "女".
        SharedPrefsUtil.putValue(this, "sex", sex);
        MyApplication.user.setSex(sex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }

}
