/*
 * Shows a feedback screen where the presenter loads feedback categories into a three-column grid.
 * The user picks a category and types a description, and a submit click sends both to the
 * presenter, which calls successFeed to close the screen. The chosen category id is kept in
 * selectedId and also gates submission. The submit view is switched to enabled the first time any
 * category is tapped. A count of characters left out of 200 updates as the user types, and the
 * hotline text opens a confirmation dialog before dialing.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.SuggestionAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.SuggestionBean;
import com.example.fullenergy.contracts.ISuggestionContract;
import com.example.fullenergy.presenters.SuggestionPresenter;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

import java.util.List;

public class SuggestionActivity extends BaseActivity<ISuggestionContract.ISuggestionPresenter>
        implements ISuggestionContract.ISuggestionView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.rc_suggestion)
    RecyclerView rcSuggestion;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.tv_submit_suggestion)
    TextView tvSubmitSuggestion;
    @BindView(R.id.tv_call_server)
    TextView tvCallServer;
    @BindView(R.id.tv_surplus_suggestion)
    TextView tvSurplusSuggestion;

    private SuggestionAdapter gridRecAdapter;
    /**
     * Null until a grid item is tapped; submission is refused while it stays null.
     */
    private String selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initPresenter() {
        presenter = new SuggestionPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("意见反馈");
        presenter.getSuggestions(1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Created with no data; the category list is applied later through showSuggestion.
        gridRecAdapter = new SuggestionAdapter(SuggestionActivity.this, null, R.layout.item_mine_suggestion);
        rcSuggestion.setLayoutManager(gridLayoutManager);
        rcSuggestion.setAdapter(gridRecAdapter);
        gridRecAdapter.setOnBtClickLisenter(new SuggestionAdapter.OnBtClickLisenter() {
            @Override
            public void onClick(String id) {
                selectedId = id;
                // Only the first selection changes the button; later taps just replace selectedId.
                if (!tvSubmitSuggestion.isEnabled()) {
                    tvSubmitSuggestion.setEnabled(true);
                    tvSubmitSuggestion.setBackgroundResource(R.drawable.selector_pressed_bg_square_green);
                }
            }
        });
        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int inputLength = s.toString().length();
                if (inputLength > 200) {
                    showShort("您输入的字数已超出200字！");
                } else {
                    // Shows what is left of 200, e.g. 150 characters gives "50字"; above 200 only a
                    // toast appears and the count text keeps its last value.
                    tvSurplusSuggestion.setText(200 - inputLength + "字");
                }
            }
        });
        // Html.fromHtml renders the font tag so the hotline phrase is coloured; the whole view is
        // the click target.
        tvCallServer.setText(Html.fromHtml("感谢您对安途提出的宝贵意见，我们会认真对待您的每一条反馈。如您着急解决问题，您可以直接<font color='#00BE83'>拨打客服热线</font>"));
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivityAndCloseThis(clazz);
    }

    /**
     * One handler serves all three bound clicks and dispatches on the view id.
     */
    @OnClick({R.id.iv_return, R.id.tv_submit_suggestion, R.id.tv_call_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_call_server:
                callServer(Constants.SERVER_MOBILE_NUM);
                break;
            case R.id.tv_submit_suggestion:
                // Checks run in order, a category first and then a non-empty description, and the
                // text is sent only when both pass.
                if (selectedId == null) {
                    showShort("请选择问题类型");
                } else if (etSuggestion.length() < 1) {
                    showShort("请填写问题描述");
                } else {
                    presenter.feedSuggestion(selectedId, etSuggestion.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void callServer(String phone) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .fullWidth().setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F)).show();
        // OK dials the given number and closes the dialog; cancel only closes it.
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallNumUtil.callNum(context, phone);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showSuggestion(List<SuggestionBean> mSuggestions) {
        // Null or empty results leave the grid unchanged and only show a retry toast.
        if (mSuggestions == null || mSuggestions.size() == 0) {
            showShort("请稍后再试");
        } else {
            gridRecAdapter.updateData(mSuggestions);
            gridRecAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void successFeed() {
        // Called after a successful submission; the screen closes without further confirmation.
        finish();
    }
}
