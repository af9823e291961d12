/*
 * Shows a message built from the has_idcard and has_mobile values of a HasBind record passed in
 * the intent under "HAS_BIND", and offers a re-verify action. Re-verifying clears the saved
 * "front" and "back" preference strings, forwards the same record to VerifyCardActivity and waits
 * for its result. A RESULT_OK there is passed back to this activity's caller and closes the
 * screen.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.HasBind;
import com.example.fullenergy.utils.SharedPrefUtil;

public class HasBindActivity extends BaseActivity {

	@BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_hasBind_msg)
    TextView tvHasBindMsg;
    @BindView(R.id.tv_reVerify)
    TextView tvReVerify;
    /**
     * Null when the intent has no extras or no "HAS_BIND" entry; then the message text is left as
     * it is and re-verify opens nothing.
     */
    private HasBind hasBind;

    @Override
    protected void initView() {

    }
    
    @Override
    protected void initData() {
		tvBarTitle.setText("实名认证");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The cast throws ClassCastException if a different Serializable type was stored under
			// this key.
			hasBind = (HasBind) bundle.getSerializable("HAS_BIND");
			if (hasBind != null) {
				tvHasBindMsg.setText("身份证" + hasBind.getHas_idcard() + "已认证\n" + hasBind.getHas_mobile() + "的账号");
			}
		}
	}

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void openTActivity(Class<?> targetActivity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_bind;
    }

    @OnClick({R.id.tv_reVerify, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:finish();
            	break;
            case R.id.tv_reVerify:
	            // Both preference entries are emptied even when hasBind is null and no screen is
	            // opened.
	            SharedPrefUtil.putString("front", "");
				SharedPrefUtil.putString("back", "");
            	if (hasBind != null) {
            		Bundle bundle = new Bundle();
                    bundle.putSerializable("HAS_BIND", hasBind);
                    // This request code must match the one checked in onActivityResult below.
                    openActivityForResult(VerifyCardActivity.class, bundle, 10010);
				}
                break;
        }
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other outcome, such as leaving VerifyCardActivity with RESULT_CANCELED, keeps this
		// screen open.
		if (requestCode == 10010 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
