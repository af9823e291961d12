/*
 * Intro pager of four inflated pages that reveals a button on the last page; tapping the button
 * opens MainActivity. initView builds the page list, hands it to SplashPagerAdapter and registers
 * this activity for page changes. onPageSelected then shows or hides the button.
 */
package com.example.fullenergy.view;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.SplashPagerAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ISplashContract;
import com.example.fullenergy.presenters.SplashPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * app引导页面
 */
public class SplashActivity extends BaseActivity<ISplashContract.ISplashPresenter>
        implements ViewPager.OnPageChangeListener, ISplashContract.ISplashView {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_go_main)
    TextView tvGoMain;
    private List<View> viewList = new ArrayList<>();
    private SplashPagerAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initPresenter() {
        presenter = new SplashPresenter();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent gives views that are not yet attached. The adapter receives
        // them as they are.
        viewList.add(inflater.inflate(R.layout.start1_layout, null));
        viewList.add(inflater.inflate(R.layout.start2_layout, null));
        viewList.add(inflater.inflate(R.layout.start3_layout, null));
        viewList.add(inflater.inflate(R.layout.start4_layout, null));

        myAdapter = new SplashPagerAdapter(viewList);
        vpContent.setAdapter(myAdapter);
        // The limit equals the page count, 4, so the pager keeps every page alive instead of
        // recreating pages while the user swipes.
        vpContent.setOffscreenPageLimit(viewList.size());
        vpContent.addOnPageChangeListener(this);
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> cls) {

    }

    @OnClick(R.id.tv_go_main)
    public void onViewClicked() {
        // openActivity is used here rather than openActivityAndCloseThis, so this call does not
        // close the intro screen.
        openActivity(MainActivity.class);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 3 is the fourth and last page of the list built in initView, so adding or
        // removing pages requires changing this index. Selecting any earlier page hides the button
        // again.
        if (position == 3) {
            tvGoMain.setVisibility(View.VISIBLE);
        } else {
            tvGoMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
