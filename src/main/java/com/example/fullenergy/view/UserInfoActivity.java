/*
 * Shows the signed-in user's profile: avatar, phone number with digits hidden, masked name and
 * sex. It also routes taps to verification, phone-reset or avatar-picking flows. Each onResume
 * asks the presenter for user info. updateUserInfo fills in the avatar and phone, then either
 * fills name and sex from that info when the stored flag "isVerify" is 2, or asks for the
 * verification result, whose callback verifyResult sets the name and sex labels. is_verify is
 * re-read from SharedPrefUtil at several points. resultBean, cached by verifyResult, decides where
 * the name and sex rows navigate. An avatar pick returns through onActivityResult with request
 * code 188, is uploaded by path, and the new URL is shown by updateHead.
 */
package com.example.fullenergy.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.IUserInfoContract;
import com.example.fullenergy.presenters.UserInfoPresenter;
import com.example.fullenergy.utils.BitmapUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

/**
 * 用户信息模块
 */
public class UserInfoActivity extends BaseActivity<IUserInfoContract.IUserInfoPresenter> implements IUserInfoContract.IUserInfoView {
    /**
     * Mirrors the "isVerify" preference, which defaults to 1 when the key is absent. A value of 2
     * hides the row icons and skips the remote verification check. The click routing for name and
     * sex reads it too.
     */
    private int is_verify;
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.iv_center_img)
    ImageView ivCenterImg;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.ll_user_sex)
    LinearLayout llUserSex;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    /**
     * Set only by updateUserInfo. setNameSex dereferences it, so setNameSex needs a prior
     * updateUserInfo call.
     */
    private UserInfoBean userInfoBean;
    /**
     * Last non-null verification result. While it is null, taps on the name and sex rows do
     * nothing.
     */
    private VerifyResultBean resultBean;

    @Override
    protected void initPresenter() {
        presenter = new UserInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        is_verify = SharedPrefUtil.getInt("isVerify", 1);
        Log.e("yxs", "个人信息获取" + is_verify);
        tvBarTitle.setText("个人信息");
        // With flag 2, the iv_name and iv_sex icons are hidden from the start instead of waiting
        // for verifyResult.
        if (is_verify == 2) {
            iv_name.setVisibility(View.GONE);
            iv_sex.setVisibility(View.GONE);
        }
    }

    @Override
    public void verifyResult(VerifyResultBean resultBean) {
        // The values from the user info are applied first, and the status branches then overwrite
        // them. Status 2 replaces only the name and keeps the sex from the user info. Every other
        // status replaces both labels with 未认证.
        setNameSex();
        // A null result leaves the values from setNameSex in place and keeps the previously cached
        // resultBean.
        if (resultBean != null) {
            this.resultBean = resultBean;
            if (resultBean.getStatus() == 2) {
                setName(resultBean.getRealname());
                iv_sex.setVisibility(View.GONE);
                iv_name.setVisibility(View.GONE);
            } else if (resultBean.getStatus() == 3) {
                tvUserName.setText("未认证");
                tvUserSex.setText("未认证");
            } else if (resultBean.getStatus() == 1) {
                tvUserName.setText("未认证");
                tvUserSex.setText("未认证");
            } else {
                tvUserName.setText("未认证");
                tvUserSex.setText("未认证");
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is refreshed on each return to this screen, because another screen may have
        // changed it since initView ran.
        is_verify = SharedPrefUtil.getInt("isVerify", 1);
        if (presenter != null) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivity(tClass);

    }

    @Override
    public void updateUserInfo(UserInfoBean usermodel) {
        userInfoBean = usermodel;
        // An empty or null photo URL sets the default drawable directly. Otherwise Glide loads the
        // URL with that same drawable as placeholder and error image, cropped to a circle.
        if (!TextUtils.isEmpty(usermodel.getPhoto())) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_main_mine)
                    .error(R.drawable.ic_main_mine)
                    .circleCrop();
            Glide.with(this)
                    .load(usermodel.getPhoto()).apply(requestOptions)
                    .into(ivCenterImg);
        } else {
            ivCenterImg.setImageResource(R.drawable.ic_main_mine);
        }
        // 手机号第 4 到 7 位显示为 *
        char[] ch = usermodel.getMobile().toCharArray();
        for (int i = 0; i < ch.length; i++) {
            // Indices 3 to 6 are replaced. For example, 13812345678 becomes 138****5678, and a
            // string of three characters or fewer is shown unchanged.
            if (i > 2 && i < 7) {
                ch[i] = '*';
            }
        }
        String phone = String.valueOf(ch);
        tvUserPhone.setText(phone);
        // With flag 2, name and sex come only from the user info. Any other value asks the
        // presenter for the verification result, and the labels are then left to verifyResult.
        is_verify = SharedPrefUtil.getInt("isVerify", 1);
        if (is_verify == 2) {


            setNameSex();
        } else {
            presenter.verifyResultCheck();
        }

    }

    /**
     * An empty realname or sex leaves that label unchanged. The name always goes through setName's
     * masking.
     */
    public void setNameSex() {
        if (!TextUtils.isEmpty(userInfoBean.getRealname())) {
            setName(userInfoBean.getRealname());
        }
        if (!TextUtils.isEmpty(userInfoBean.getSex())) {
            tvUserSex.setText(userInfoBean.getSex());
        }
    }

    /**
     * Only the last character is shown behind two asterisks, so "ABC" becomes "**C". A null or
     * empty value shows "***".
     */
    public void setName(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Takes the final char. A one-char value such as "A" therefore becomes "**A" without
            // going out of range.
            String name = value.substring(value.length() - 1, value.length());
            tvUserName.setText("**" + name);
        } else {
            tvUserName.setText("***");
        }
    }

    @OnClick({R.id.iv_return, R.id.iv_center_img, R.id.ll_user_phone, R.id.ll_user_name, R.id.ll_user_sex})
    public void onViewClicked(View view) {
        // Created on every click but only filled in the status 3 branches, which pass the status
        // to AuthenticationActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_center_img://头像
                selectPicture();
                break;
            case R.id.ll_user_phone://手机号
                // Passes the destination class to the presenter instead of opening
                // ResetPhoneActivity directly.
                presenter.checkImgYzm(ResetPhoneActivity.class);
                break;
            case R.id.ll_user_name://名字
                // The name row reacts when the flag is 0 or 1. With flag 2, or no cached result,
                // the tap does nothing. A status other than 1, 2 or 3 opens AuthenticationActivity
                // with no extras.
                if (is_verify == 1 || is_verify == 0) {
                    if (resultBean != null) {
                        if (resultBean.getStatus() == 1) {//1审核中 2审核通过 3 审核驳回
                            openActivity(VerifingActivity.class);
                        } else if (resultBean.getStatus() == 2) {
                            return;
                        } else if (resultBean.getStatus() == 3) {
                            bundle.putInt("status", resultBean.getStatus());
                            openActivity(AuthenticationActivity.class, bundle);
                        } else {
                            openActivity(AuthenticationActivity.class);
                        }
                    }
                }
                break;
            case R.id.ll_user_sex://性别
                // Unlike the name row, only flag value 1 is accepted here. With flag 0 a tap on
                // the sex row does nothing.
                if (is_verify == 1) {
                    if (resultBean != null) {
                        if (resultBean.getStatus() == 1) {//1审核中 2审核通过 3 审核驳回
                            openActivity(VerifingActivity.class);
                        } else if (resultBean.getStatus() == 2) {
                            return;
                        } else if (resultBean.getStatus() == 3) {
                            bundle.putInt("status", resultBean.getStatus());
                            openActivity(AuthenticationActivity.class, bundle);
                        } else {
                            openActivity(AuthenticationActivity.class);
                        }
                    }
                }

                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectPicture() {
        // Picks one gallery image without the camera, crops it (free-style, 1:1 ratio) and
        // compresses it. The result returns to onActivityResult under request code 188, so both
        // places must use the same code.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1) // 最大图片选择数量
                .selectionMode(1)
                .isCamera(false)
                .isZoomAnim(true)
                .imageFormat(".png")
                .compress(true)
                .synOrAsy(true)
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(true)
                .withAspectRatio(1, 1)
                .glideOverride(160, 160)
                .forResult(188);
    }

    /**
     * Preselects the entry matching the current sex label. -1 leaves nothing checked when the
     * label matches neither entry. The label itself changes only later, through updateSex.
     */
    private void showGenderAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");

        final String[] items = {"男", "女"};
        int checkedItem = -1;
        if (tvUserSex.getText().toString().equals("男")) {
            checkedItem = 0;
        } else if (tvUserSex.getText().toString().equals("女")) {
            checkedItem = 1;
        }

        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tapped index selects the text sent to the presenter. The dialog closes right
                // after, whatever the outcome of the update.
                presenter.updateSex(items[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled. Any other code falls through without action.
        switch (requestCode) {
            case 188:
                // 图片选择回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    if (selectList.get(0) != null) {
                        // Only a compressed image with a non-null compress path is uploaded. Since
                        // selectPicture enables compression, that path is what gets sent.
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            if (path != null) {
                                presenter.uploadHeadFile(path);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 调用接口 上传图片
     *
     * @param path 图片路径
     */
    private void uploadHeadBase64(String path) {
        // Scales the file to 500 by 500 bounds before Base64 encoding. Both the encoded string and
        // the original path go to the presenter.
        String base64 = BitmapUtil.bitmapToBase64(BitmapUtil.compressFile(path, 500, 500));
        presenter.uploadHeadBase64(base64, path);
    }

    @Override
    public void updateHead(String url) {
        // override(500, 500) asks Glide to decode at that size before cropping to a circle. The
        // default drawable covers loading and failure.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_main_mine)
                .placeholder(R.drawable.ic_main_mine)
                .override(500, 500)
                .circleCrop();
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(ivCenterImg);
        // Once the new avatar is on screen, the picture selector's cache directory is cleared,
        // unless the activity is already finishing.
        if (!context.isFinishing()) {
            PictureFileUtils.deleteCacheDirFile(context);
        }
    }

    @Override
    public void updateSex(String sex) {
        // Receives the chosen sex after the presenter's update and shows it as is.
        tvUserSex.setText(sex);
    }

}
