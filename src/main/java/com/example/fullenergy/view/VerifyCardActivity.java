/*
 * Lets the user supply two hand-held ID photos (front and back) and submits them, with the name
 * and ID number passed in the launching intent, through the presenter's reVerify. Tapping either
 * image opens a bottom dialog whose camera or gallery choice calls selectPicture with request code
 * 10001 or 10002. onActivityResult then routes the compressed file path to setPicture, which
 * decodes it, stores the path in a field and under the SharedPrefUtil key "front" or "back", and
 * reloads the other slot from its stored key. The close buttons and the screen's closing clear
 * those keys, and request 10010 finishes the screen with RESULT_OK.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.HasBind;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.IAuthContract;
import com.example.fullenergy.presenters.AuthPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.SoftReference;

public class VerifyCardActivity extends BaseActivity<IAuthContract.IAuthPresenter> implements  IAuthContract.IAuthView{

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.ll_top_renzheng)
    LinearLayout llTopRenzheng;
    @BindView(R.id.tv_base_message)
    TextView tvBaseMessage;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_front_close)
    ImageView ivFrontClose;
    @BindView(R.id.iv_back_close)
    ImageView ivBackClose;

    /**
     * Stays null unless the intent carried a "HAS_BIND" extra, and submit refuses to run while it
     * is null.
     */
    private HasBind hasBind;
    /**
     * Absolute paths of the chosen photos, where null means that slot is empty; submit needs both
     * to be non-null.
     */
    private String photoFrontPath, photoBackPath;
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_top_renzheng)
    TextView tvTopRenzheng;

    /**
     * Set by showPhotoAlert to the slot being filled, 1 for front and 2 for back, with -1 before
     * any tap.
     */
    int photoType=-1;

    @Override
    protected void initPresenter() {
        presenter = new AuthPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("提交资料");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read as a Serializable and cast, so the sender must put a HasBind under this exact
            // key.
            hasBind = (HasBind) bundle.getSerializable("HAS_BIND");
            if (hasBind != null) {
                tvBaseMessage.setText("真实姓名"+":"+hasBind.getInputName()+"\n"+"身份证号"+":"+hasBind.getInputCarId());
            }
        }
    }

    /**
     * Only delegates, so the photo paths are not written to outState; between picks they live in
     * the fields and the SharedPrefUtil keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_card;
    }

    @Override
    public void hasBind(HasBind hasBind, boolean isBind) {


    }

    @Override
    public void verifyResult(VerifyResultBean resultBean) {
    }

    @Override
    public void showMessage(String message) {
        // Concatenating with "" gives the toast the text "null" instead of a null message.
        Toast.makeText(MyApplication.getContext(),""+message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        // The 10010 request code is matched in onActivityResult, where a RESULT_OK reply closes
        // this screen with RESULT_OK too.
        openActivityForResult(clazz,null,10010);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches under the window's decor view, so it finds the fields only when the
        // layout is already set.
        ButterKnife.bind(this);
    }

    /**
     * Every listed id lands here, and the switch tells the views apart by id.
     */
    @OnClick({R.id.iv_front, R.id.iv_back, R.id.tv_submit,R.id.iv_return,R.id.iv_front_close,R.id.iv_back_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front: {
                showPhotoAlert(1);
            }
            break;
            case R.id.iv_back: {
                showPhotoAlert(2);
            }
            break;
            case R.id.tv_submit: {
                // Needs the HAS_BIND data and both photo paths; if any one is missing, only the
                // upload prompt is shown.
                if (hasBind != null && photoBackPath != null && photoFrontPath != null) {
                    String name = hasBind.getInputName();
                    String idcard = hasBind.getInputCarId();
                    File frontFile = new File(photoFrontPath);
                    File backFile = new File(photoBackPath);
                    // Both photos are sent as File objects built from the stored paths, so those
                    // files must still exist on disk at submit time.
                    presenter.reVerify(name, idcard, frontFile, backFile);
                } else {
                    showShort("请上传手持身份证照片");
                }
            }
            break;
            case R.id.iv_return:finish();break;
            case R.id.iv_front_close:
                //放弃正面的图片
                SharedPrefUtil.putString("front","");
                ivFront.setImageResource(R.drawable.ic_hand_front);
                ivFrontClose.setVisibility(View.GONE);
                photoFrontPath=null;
                break;
            case R.id.iv_back_close: /*放弃反面的图片*/
                SharedPrefUtil.putString("back","");
                ivBack.setImageResource(R.drawable.ic_hand_back);
                ivBackClose.setVisibility(View.GONE);
                photoBackPath=null;
                break;
            default:
                break;
        }
    }

    /**
     * The slot number is captured by the dialog's listeners and forwarded to selectPicture; cancel
     * only dismisses the dialog, so the slot stays unchanged.
     */
    private void showPhotoAlert(int type) {
        photoType=type;
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.item_choice_pic)
                .fullWidth()
                .fromBottom(true)
                .show();
        dialog.setOnClickListener(R.id.tv_take, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPicture(true,type);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_choice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPicture(false,type);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void selectPicture(boolean fromCamera,int type) {
        // Maps the slot to a request code, 1 to 10001 and 2 to 10002; any other slot keeps 188,
        // which onActivityResult ignores.
        int requestCode=188;
        switch (type){
            case 1:requestCode=10001;break;
            case 2:requestCode=10002;break;
        }

        // true opens the camera and false opens the gallery; both ask for one compressed PNG image
        // without cropping and report back under requestCode.
        if(fromCamera){
            PictureSelector.create(context)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .selectionMode(1)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .compress(true)
                    .synOrAsy(true)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1,1)
                    .glideOverride(160,160)
                    .forResult(requestCode);
        }else {
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .selectionMode(1)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .compress(true)
                    .synOrAsy(true)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1,1)
                    .glideOverride(160,160)
                    .forResult(requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("dbg", requestCode + "==" + resultCode + "==");
        // A cancelled or failed picker is ignored, so the slot keeps whatever image it already
        // showed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001: {
                    // Only a compressed item with a non-null compressed path is used, because the
                    // picker was configured with compress(true).
                    if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                        LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        if (localMedia.isCompressed()) {
                            String path = localMedia.getCompressPath();
                            if (path != null) {
                                setPicture(1, path);
                            }
                        }
                    }
                }
                break;
                case 10002: {
                    if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                        LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        if (localMedia.isCompressed()) {
                            String path = localMedia.getCompressPath();
                            if (path != null) {
                                setPicture(2, path);
                            }
                        }
                    }
                }
                break;
                // Reply to openTActivity's launch: passes RESULT_OK on to the caller and closes
                // this screen.
                case 10010: {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
        }

    }

    private void setPicture(int type, String path) {
        // decodeFile returns null for a missing or unreadable file, which the check below treats
        // as a failed pick.
        SoftReference<Bitmap> bitmapReference = new SoftReference<Bitmap>(BitmapFactory.decodeFile(path));
        Bitmap bitmap = null;
        if (bitmapReference != null && bitmapReference.get() != null) {
            bitmap = bitmapReference.get();
        }
        // On failure only that slot's path is cleared, so submit stays blocked, but its image view
        // keeps its previous picture.
        if (bitmap == null) {
            if(type==1){
                photoFrontPath = null;
            }else if(type==2){
                photoBackPath = null;
            }
            showShort("获取失败,请重新选择");
            return;
        }
        // Besides filling the front slot, this re-syncs the back slot from its stored key. For
        // example, after a back pick stored "/x/b.png", a front pick reloads b.png into ivBack and
        // sets photoBackPath back to it.
        if (type==1) {
            /*手持身份证正面*/
            photoFrontPath = path;
            ivFront.setImageBitmap(bitmap);
            /*手持身份证反面*/
            String back = SharedPrefUtil.getString("back");
            if (!TextUtils.isEmpty(back)) {
                ivBack.setImageBitmap(BitmapFactory.decodeFile(back));
                ivBackClose.setVisibility(View.VISIBLE);
                photoBackPath = back;
            } else {
                // With no stored back image, the back slot shows its placeholder and its path is
                // cleared, even if the field held a value.
                ivBack.setImageResource(R.drawable.ic_hand_back);
                ivBackClose.setVisibility(View.GONE);
                photoBackPath = null;
            }
            /*放弃占位权*/
            ivFrontClose.setVisibility(View.VISIBLE);
            // Stored so that a later back-side pick can restore this front image.
            SharedPrefUtil.putString("front", photoFrontPath);

        }else if(type==2){
            // Mirror of the front branch: fills the back slot, then reloads or resets the front
            // slot from the "front" key.
            photoBackPath = path;
            ivBack.setImageBitmap(bitmap);

            String front = SharedPrefUtil.getString("front");
            if (!TextUtils.isEmpty(front)) {
                ivFront.setImageBitmap(BitmapFactory.decodeFile(front));
                ivFrontClose.setVisibility(View.VISIBLE);
                photoFrontPath = front;
            } else {
                ivFront.setImageResource(R.drawable.ic_hand_front);
                ivFrontClose.setVisibility(View.GONE);
                photoFrontPath = null;
            }
            /*放弃占位权*/
            ivBackClose.setVisibility(View.VISIBLE);
            // Stored so that a later front-side pick can restore this back image.
            SharedPrefUtil.putString("back",photoBackPath);
        }
    }

    @Override
    protected void onDestroy() {
        // Emptying both keys when the screen closes makes the next opening start with two empty
        // slots. A screen destroyed only to be recreated keeps them for its next pick.
        if (isFinishing()) {
            SharedPrefUtil.putString("front","");
            SharedPrefUtil.putString("back","");
        }
        super.onDestroy();
    }
}
