/*
 * Identity verification screen. The user picks a front and a back photo of an ID card from the
 * camera or the gallery. Each result comes back through onActivityResult and is decoded and
 * displayed by setPicture, which also records its file path. The front photo is additionally sent
 * to the OCR SDK, which fills the name and ID fields when it can read them. Submitting checks both
 * paths, the name and the ID length, then hands the files and text to the presenter. On success
 * the presenter calls subIdSuccess, which moves on to CheckIDActivity.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ISubIDContract;
import com.example.fullenergy.presenters.SubIDPresenter;
import com.example.fullenergy.utils.BitmapUtil;
import com.example.fullenergy.utils.PermissionUtil;
import com.example.fullenergy.utils.ProgressDialogUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 提交认证
 */

public class SubIDActivity extends BaseActivity<ISubIDContract.ISubIDPresenter> implements ISubIDContract.ISubIDView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Null means no usable photo is chosen for that side. setPicture sets each path only when
     * decoding succeeds and resets it to null when decoding fails.
     */
    private String photoFrontPath, photoBackPath;

    /**
     * Created on the first OCR request and reused afterwards, and dismissed in onDestroy so no
     * dialog outlives the window.
     */
    private ProgressDialogUtil progress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_id;
    }

    @Override
    protected void initPresenter() {
        presenter = new SubIDPresenter();
        // Write permission is requested here, before any photo is picked or compressed.
        PermissionUtil.applyWritePermission(context);//申请写存储权限
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only super runs, so photoFrontPath and photoBackPath are not written to outState and are
        // null again after the activity is recreated.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progress != null) progress.dismiss();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("身份认证");
        etCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The submit background turns green only at exactly 18 characters. It is a visual
                // cue only, since submit runs its own length check.
                if (editable.toString().length() == 18) {
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_green);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_greyd);
                }
            }
        });
        //初始化orc  SDK
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // The returned token value is not kept. The call only prepares the SDK for later
                // recognizeIDCard calls, and init errors produce no message.
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError ocrError) {

            }
        }, getApplicationContext());
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivityAndCloseThis(clazz);
    }

    @OnClick({R.id.iv_return, R.id.iv_photo_front, R.id.iv_photo_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return://返回按钮
                finish();
                break;
            case R.id.iv_photo_front://正面照片
                // No dialog is shown while the activity is finishing, because attaching a window
                // to a finishing activity can fail.
                if (!context.isFinishing()) {
                    // Type 1 stands for the front photo and type 2 for the back. selectPicture
                    // maps each type to its request code.
                    showPhotoAlert(1);
                }
                break;
            case R.id.iv_photo_back://反面照片
                if (!context.isFinishing()) {
                    showPhotoAlert(2);
                }
                break;
            case R.id.tv_submit://提交身份证验证
                submit();
                break;
        }
    }

    /****************************************************************************************************/
    /********************************* 提交信息相关设置  ****************************************************/
    /****************************************************************************************************/

    /**
     * 选择相机/相册 弹窗
     */
    private void showPhotoAlert(final int type) {
        // The bottom sheet spans the full width. Each button dismisses it after acting, and cancel
        // only dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.view_alert_photo).fullWidth().fromBottom(true).show();
        dialog.setOnClickListener(R.id.tv_photo, new View.OnClickListener() {//拍照
            @Override
            public void onClick(View view) {
                selectPicture(true, type);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_album, new View.OnClickListener() {//相册
            @Override
            public void onClick(View view) {
                selectPicture(false, type);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 拍照或从相册选择照片
     */
    private void selectPicture(boolean fromCamera, int type) {
        // 188 stays only for a type other than 1 or 2. onActivityResult has no case for it, so
        // such a result is ignored.
        int requestCode = 188;
        switch (type) {
            case 1:
                // This code and 16386 must match the cases in onActivityResult, which tell a front
                // result from a back result.
                requestCode = 16385;
                break;
            case 2:
                requestCode = 16386;
                break;
        }
        PictureSelector selector = PictureSelector.create(context);
        // Both branches use identical options: one image, compressed synchronously, uncropped.
        // Only the camera or gallery source and the camera button differ.
        if (fromCamera) {
            //拍照
            selector.openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)// 主题
                    .maxSelectNum(1)// 最大图片选择数量
                    .selectionMode(1)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .enableCrop(false)// 是否裁剪 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .withAspectRatio(1, 1)
                    .glideOverride(160, 160)
                    .forResult(requestCode);
        } else {
            //从相册选择
            selector.openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)// 主题
                    .maxSelectNum(1)// 最大图片选择数量
                    .selectionMode(1)// 多选 or 单选
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .enableCrop(false)// 是否裁剪 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .withAspectRatio(1, 1)
                    .glideOverride(160, 160)
                    .forResult(requestCode);
        }
    }

    /**
     * 提交认证信息
     */
    private void submit() {
        //1.照片
        if (photoFrontPath == null) {
            showShort("请选择照片");
            return;
        }
        // Both sides are required, and the same message is shown whichever side is missing.
        if (photoBackPath == null) {
            showShort("请选择照片");
            return;
        }
        //2.姓名
        String name = etCardName.getText().toString().trim();
        // Trimmed names shorter than two characters are rejected. For example, " A " trims to "A"
        // and fails.
        if (name.length() < 2) {
            showShort("输入姓名");
            return;
        }
        //3.身份证.
        String cardId = etCardId.getText().toString().trim();
        // Only IDs shorter than 18 characters are rejected here, so a longer input still reaches
        // the presenter.
        if (cardId.length() < 18) {
            showShort("完整的身份证号码");
            return;
        }
        //到了这里都是"ok"的
        presenter.subID(new File(photoFrontPath), new File(photoBackPath), name, cardId);
    }

    /**
     * activity 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current photos and paths unchanged.
        if (resultCode == RESULT_OK) {//成功
            switch (requestCode) {
                case 16385://正面
                    // Only the first item is used, since the picker allows at most one selection.
                    if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        // Only compressed results are used, and the compressed copy's path is the
                        // one stored. selectPicture always asks for compression, and an
                        // uncompressed item is silently ignored.
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            if (path != null) {
                                setPicture(1, path);
                                //识别身份证信息
                                recIDCard("front", path);
                            }
                        }
                    }
                    break;
                case 16386://反面
                    if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            if (path != null) {
                                setPicture(2, path);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 设置图片
     */
    private void setPicture(int type, String path) {
        SoftReference<Bitmap> soft = new SoftReference<Bitmap>(BitmapFactory.decodeFile(path));
        // A failed decode yields a null bitmap, which is handled below as an invalid path.
        Bitmap bitmap = soft.get() != null ? soft.get() : null;

        if (bitmap == null) {
            //图片为空 路径无效
            if (type == 1) {
                // Clearing the path makes submit ask for that photo again instead of sending an
                // unreadable file.
                photoFrontPath = null;
            } else if (type == 2) {
                photoBackPath = null;
            }
            showShort("获取失败,请重新选择");
            return;
        }

        ImageView imageView = null;
        if (type == 1) {
            this.photoFrontPath = path;
            imageView = ivPhotoFront;
        } else if (type == 2) {
            this.photoBackPath = path;
            imageView = ivPhotoBack;
        }

        // Portrait images are rotated by 270 before display. For example, 1080×1920 is rotated
        // while 1920×1080 is shown as is. Only the displayed bitmap changes, and the stored path
        // still points to the unrotated file.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            imageView.setImageBitmap(BitmapUtil.adjustPhotoRotation(bitmap, 270));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 识别身份证
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Lazy creation reuses one dialog across repeated front-photo picks.
        if (progress == null) progress = new ProgressDialogUtil(context);
        progress.showProgress("验证身份证", "正在验证身份证，请稍等...");
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // Direction detection is enabled, so rotated card photos can still be read.
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result and a result missing the name or the number both lead to the same
                // retry message.
                if (result != null) {
                    String name = result.getName().toString();
                    String idNumber = result.getIdNumber().toString();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber)) {
                        //成功
                        etCardName.setText(name);
                        // Setting the ID text fires the watcher, so an 18-character result also
                        // turns the submit button green.
                        etCardId.setText(idNumber);
                    } else {
                        showShort("请选择清晰的身份证人像面照片");
                    }
                } else {
                    showShort("请选择清晰的身份证人像面照片");
                }
                // The progress dialog is dismissed on every onResult path and in onError, so it
                // never stays open after a response.
                if (progress != null) progress.dismiss();
            }

            @Override
            public void onError(OCRError error) {
                showShort(error.getMessage());
                if (progress != null) progress.dismiss();
            }
        });
    }

    // 提交认证成功
    @Override
    public void subIdSuccess() {
        Bundle bundle = new Bundle();
        // The flag tells CheckIDActivity, through the bundle, that a coupon applies.
        bundle.putBoolean("Is_Give_Coupon", true);
        openActivity(CheckIDActivity.class, bundle);

        //删除压缩缓存
        PictureFileUtils.deleteCacheDirFile(context);
        finish();
    }
}
