/*
 * Shows charging cabinets as markers on an AMap map and keeps two id-keyed maps, one of markers
 * and one of cabinet beans, in step with each cabinet list the presenter returns. The first
 * non-zero location fix is reverse-geocoded to get a city code, which is sent with every cabinet
 * request; the resume and verification refreshes wait until it exists. Tapping a marker enlarges
 * its icon and opens a popup. It also reverse-geocodes a start point and, for an online cabinet in
 * the current city, asks for a ride route whose distance and time fill the info window. Smart
 * recommendation fires one ride-route query per candidate and counts the replies down in the same
 * route callback, then draws the shortest route. The flags isClick, isGetStartInfo,
 * isShowInfoWindow and isSuggestMarker decide which feature a shared asynchronous reply belongs
 * to.
 */
package com.example.fullenergy.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.fullenergy.R;
import com.example.fullenergy.amp.RideRouteOverlay;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.bean.CabinetBean;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.contracts.IMapContract;
import com.example.fullenergy.eventbus.AutoNavEvent;
import com.example.fullenergy.eventbus.BackLocationEvent;
import com.example.fullenergy.eventbus.ClearMarker;
import com.example.fullenergy.eventbus.VerifyFinish;
import com.example.fullenergy.presenters.MapPresenter;
import com.example.fullenergy.utils.CabArithmeticUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.widget.MarkerPopupWindow;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseFragment<IMapContract.IMapPresenter> implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, IMapContract.IMapView {


    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    /**
     * Obtained once in initView through map.getMap(); every map call below assumes it is set.
     */
    private AMap aMap;
    /**
     * Last recommendation route drawn; it is removed on each cabinet refresh and on each
     * recommendation route reply, so at most one route line is visible.
     */
    private RideRouteOverlay rideRouteOverlay;
    /**
     * Keyed by cabinet id, which addMark also stores as the marker title; onMarkerClick finds the
     * bean through that title.
     */
    private Map<String, Marker> curMarkers;// 当前地图上的marker;
    /**
     * Holds the same ids as curMarkers, because addMark, updateMarker and removeMarker always
     * change both maps together. Null before the first non-empty list and after an empty one.
     */
    private Map<String, CabinetBean> curCabints; // 当前地图上的充电柜;
    private MarkerPopupWindow markerPopup;// marker被点击后的弹窗
    /**
     * Compared in onCameraChangeFinish to tell a zoom from a pan. It starts at 0, so the first
     * finished camera move with a non-zero zoom counts as a zoom and triggers no reload.
     */
    private float curZoom; // 当前地图大小
    private boolean isFirst; //是否第一次加载
    private GeocodeSearch geocodeSearch; // 高德逆地理编码
    /**
     * Set by a marker tap or a recommendation so that the camera move it causes does not reload
     * cabinets. Cleared at the end of every onCameraChangeFinish, so it suppresses only one
     * finish.
     */
    private boolean isClick; // 判断是否是点击事件
    /**
     * Camera target after each finished move, not the device fix. It is the start point for
     * recommendations, for suggested-marker routes and for auto navigation.
     */
    private LatLng curLoc; // 当前位置
    /**
     * Keyed by ride distance in metres, so firstEntry() is the shortest route. Two routes with
     * exactly equal distance overwrite each other.
     */
    private TreeMap<Float, RideRouteResult> disMap;
    private RouteSearch mRouteSearch;
    /**
     * Empty until the first successful reverse geocode, and every cabinet request sends it as is.
     */
    private String newAdCode = ""; //当前城市的编码
    /**
     * True while a marker-tap reverse geocode is pending, so onRegeocodeSearched treats the reply
     * as the popup's start address rather than the city code.
     */
    private boolean isGetStartInfo; // 获取起始点信息
    /**
     * True while a tapped marker's route query is pending, so onRideRouteSearched sends that reply
     * to the info window instead of the recommendation countdown.
     */
    private boolean isShowInfoWindow; //显示起始点信息
    /**
     * One shared view that both InfoWindowAdapter methods return for every marker. It is inflated
     * lazily on the first in-city tap of an online cabinet.
     */
    private View infoWindow = null; // 创建一个View
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * Number of recommendation route replies still outstanding; the shortest route is drawn once
     * it drops below 1.
     */
    private int startNum; // 多少次计算路线
    /**
     * Filtered recommended cabinets, used by showLineOnMap to map a route's target position back
     * to a marker.
     */
    private List<RecCabResponse.ResultBean> recLists; // 推荐充电柜
    /**
     * Set just before showLineOnMap taps a marker in code, so the start point comes from curLoc
     * and the popup uses the start-point prefix. It is reset when that start-point reverse geocode
     * returns.
     */
    private boolean isSuggestMarker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_map;
    }

    @Override
    protected void createPresenter() {
        presenter = new MapPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; the @Subscribe methods below only receive
        // events between these two calls.
        EventBus.getDefault().register(this);
        // The MapView has to receive onCreate before getMap() can give a usable AMap.
        map.onCreate(savedInstanceState);// 此方法必须重写
        isFirst = true;// 第一次加载
        // setUpMap runs only while aMap is still unset, so listeners and styles are registered
        // once per fragment instance.
        if (aMap == null) {
            aMap = map.getMap();
            setUpMap();
        }
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivity(clazz);
    }

    /**
     * Splits the response by request source: type 1 updates user info and cabinets, type 2 updates
     * user info only, and any other type (such as 3 from a camera pan) updates cabinets only.
     */
    @Override
    public void updateUserAndCabinets(int type, UserAndCabinetResponse info) {
        if (type == 1 || type == 2) { // 刷新用户信息或者第一次进app
            updateUserInfo(info);
        }
        if (type != 2) { //不上传定位刷新充电柜
            updateCabinet(info.getCab_lists());
        }
    }

    @Override
    public void setRecommendCab(RecCabResponse datas) {
        CabArithmeticUtil arithmeticUtil = new CabArithmeticUtil();
        // A null result from the helper means nothing to recommend; an empty list falls through to
        // the drawData check below.
        List<RecCabResponse.ResultBean> data = arithmeticUtil.getResult(datas);
        if (data == null) {
            showShort("附近暂无可推荐的电柜");
            return;
        }
        List<RecCabResponse.ResultBean> drawData = new ArrayList<>(); // 储存画线的充电柜
        // Keeps only candidates whose int flag is 1 and that already have a marker here.
        // showLineOnMap later taps that marker, so a cabinet with no marker could never be shown.
        // For example, from ids {A,B,C} with B offline and C not on the map, only A is routed.
        for (RecCabResponse.ResultBean bean : data) {
            Marker marker = curMarkers == null ? null : curMarkers.get(bean.getId());
            boolean isIn = marker != null;
            if (bean.getFlag() == 1 && (isIn)) {
                drawData.add(bean);
            }
        }
        if (drawData.size() == 0) {
            showShort("附近暂无可推荐的电柜");
            return;
        }
        getRecommedPath(drawData);
    }

    @Override
    public void setLogout() {
        // Posts a freshly built response over EventBus, the same channel updateUserInfo uses, so
        // subscribers get a response with no server data after logout.
        UserAndCabinetResponse infos = new UserAndCabinetResponse();
        EventBus.getDefault().post(infos);
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(UserAndCabinetResponse infos) {
        // No method in this class subscribes to UserAndCabinetResponse, so only other subscribers
        // react to this post.
        EventBus.getDefault().post(infos);
    }

    /**
     * 更新充电柜显示，将新的信息更新到curMarkers，curCabints
     *
     * @param data 新的marker
     */
    private void updateCabinet(List<CabinetBean> data) {

        // Drops the previous recommendation line so it cannot outlive the cabinet set it was drawn
        // for.
        if (rideRouteOverlay != null) {
            rideRouteOverlay.removeFromMap();
        }
        if (data == null || data.size() == 0) { // 如果没有marker，初始化地图
            // An empty or null list wipes everything AMap has drawn and resets both maps to null.
            // The null checks in setRecommendCab and onLogout exist for this state.
            aMap.clear();
            curCabints = null;
            curMarkers = null;
            return;
        }

        if (curCabints == null) {
            curCabints = new HashMap<>();
        }
        if (curMarkers == null) {
            curMarkers = new HashMap<>();
        }

        for (CabinetBean i : curCabints.values()) {
            i.setIsShow(1);// 设置所有的充电柜不显示
        }
        // 有数据，加入到地图上
        MarkerOptions markerOptions =
                new MarkerOptions().anchor(0.5f, 0.5f).draggable(true);
        for (CabinetBean bean : data) { // 遍历新数据列表
            String id = bean.getId();
            CabinetBean oldBean = curCabints.get(id);

            if (oldBean != null) { // 如果原来存在
                //原来存在bean的现在电池数量没有改变，所以该marker不更新，否则进行更新
                if (bean.equals(oldBean) && bean.getFlag().equals(oldBean.getFlag()) && bean.getSurplus() == oldBean.getSurplus() && bean.getBusiness_hour_type().equals(oldBean.getBusiness_hour_type())) {
                    //将bean的显示状态设置为0表示存在
                    curCabints.put(id, bean);
                } else {
                    updateMarker(bean);
                }
            } else {// 如果原来不存在
                addMark(bean, markerOptions);
            }
        }
        // A copy is iterated because removeMarker removes entries from curCabints; removing while
        // iterating the map's own values view would throw ConcurrentModificationException.
        List<CabinetBean> cabinets = new ArrayList<>();
        cabinets.addAll(curCabints.values());
        for (CabinetBean bean : cabinets) {
            if (bean.getIsShow() == 1) {
                removeMarker(bean);
            }
        }
    }

    /**
     * 清除curCabints，curMarkers中的充电电柜
     *
     * @param bean
     */
    private void removeMarker(CabinetBean bean) {
        // Precondition: the id exists in curMarkers, which holds for every id in curCabints
        // because the two maps are changed together.
        String id = bean.getId();
        Marker marker = curMarkers.get(id);
        marker.remove();
        curMarkers.remove(id);
        curCabints.remove(id);
    }

    /**
     * 更新原有的marker
     *
     * @param bean
     */
    private void updateMarker(CabinetBean bean) {
        String id = bean.getId();
        Marker marker = curMarkers.get(id);
        marker.getOptions().getIcon().recycle();
        int surplus = bean.getSurplus();
        boolean isOnlin = bean.getFlag().equals("1");
        boolean isOpen = bean.getBusiness_hour_type().equals("1");
        // The count shown on the icon is capped: surplus 12 shows "9+" and surplus 7 shows "7".
        String saveSurpl = surplus > 9 ? "9+" : surplus + "";
        View view = getMarkerView(saveSurpl, false, isOnlin, isOpen);
        marker.setIcon(BitmapDescriptorFactory.fromView(view));
        curMarkers.put(id, marker);
        curCabints.put(id, bean);
    }

    /**
     * 向地图添加marker并添加到curCabints，curMarkers
     *
     * @param bean
     * @param optionsInit
     */
    private void addMark(CabinetBean bean, MarkerOptions optionsInit) {
        // wei is passed as latitude and jing as longitude, and this order is used everywhere
        // cabinet coordinates are parsed.
        LatLng latlng = new LatLng(Double.parseDouble(bean.getWei()), Double.parseDouble(bean.getJing()));
        int surplus = bean.getSurplus();
        boolean isOnlin = bean.getFlag().equals("1");
        boolean isOpen = bean.getBusiness_hour_type().equals("1");
        String saveSurpl = surplus > 9 ? "9+" : surplus + "";
        View view = getMarkerView(saveSurpl, false, isOnlin, isOpen);
        optionsInit
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(latlng);
        // Online cabinets with more batteries draw above the rest. An offline cabinet gets zIndex
        // 1, while an online one with surplus 5 gets 1+5+1 = 7.
        int zindex = 0;
        if (isOnlin) {
            zindex += 1 + surplus;
        }
        optionsInit.zIndex(zindex + 1);
        String id = bean.getId();
        optionsInit.title(bean.getId());
        Marker marker = aMap.addMarker(optionsInit);
        curMarkers.put(id, marker);
        curCabints.put(id, bean);
    }


    /**
     * 根据电柜状态生成marker的视图
     *
     * @return marker视图
     */
    protected View getMarkerView(String saveSurpl, boolean isClick, boolean isOnline, boolean isOpen24) {
        View view = null;
        if (isOnline) {
            view = getLayoutInflater().inflate(R.layout.view_marker_online, null);
            ImageView ivMarker = view.findViewById(R.id.iv_marker_online);
            ImageView ivMarkFlash = view.findViewById(R.id.iv_marker_flash);
            LinearLayout llCenter = view.findViewById(R.id.ll_center_info);
            TextView tvSurplus = view.findViewById(R.id.tv_bat_num);
            if (isOpen24) {
                ivMarker.setImageResource(R.drawable.ic_marker_online24);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llCenter.getLayoutParams();
                // The 24-hour online icon lifts the centre info block with an 8 dp bottom margin.
                layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(mContext, 8));
            } else {
                ivMarker.setImageResource(R.drawable.ic_marker_online);
            }
            ViewGroup.LayoutParams params = ivMarker.getLayoutParams();
            ViewGroup.LayoutParams flashParams = ivMarkFlash.getLayoutParams();
            if (isClick) { // 点击状态
                params.width = ScreenUtil.dip2px(mContext, 52);
                params.height = ScreenUtil.dip2px(mContext, 60);
                tvSurplus.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(mContext, 7));
                flashParams.width = ScreenUtil.dip2px(mContext, 12);
                flashParams.height = ScreenUtil.dip2px(mContext, 16);
            } else {
                params.width = ScreenUtil.dip2px(mContext, 37);
                params.height = ScreenUtil.dip2px(mContext, 43);
                tvSurplus.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(mContext, 5));
                flashParams.width = ScreenUtil.dip2px(mContext, 9);
                flashParams.height = ScreenUtil.dip2px(mContext, 11);
            }
            ivMarker.setLayoutParams(params);
            tvSurplus.setText(saveSurpl);
        } else {
            view = getLayoutInflater().inflate(R.layout.view_marker_offline, null);
            ImageView ivMarker = view.findViewById(R.id.iv_marker);
            ViewGroup.LayoutParams params = ivMarker.getLayoutParams();
            if (isClick) { // 点击状态
                params.height = ScreenUtil.dip2px(mContext, 52);
                params.width = ScreenUtil.dip2px(mContext, 45);
            } else {
                params.height = ScreenUtil.dip2px(mContext, 32);
                params.width = ScreenUtil.dip2px(mContext, 28);
            }
            ivMarker.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the state bundle to the MapView together with the fragment's own state.
        map.onSaveInstanceState(outState);// 此方法必须重写

    }

    /**
     * 设置地图的各项设置
     */

    private void setUpMap() {
        // Order: custom style first, then location display and its style, then listeners, so no
        // callback arrives before the map is configured.
        setCustomMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示\
        aMap.setMyLocationEnabled(true);// 才可以显示蓝色原点和蓝色的原点
        // 设置地图的样式
        setupLocationStyle();// 设置定位的样式
        setLocationLisenter(); //设置监听器
    }

    /**
     * 自定义地图样式
     */
    private void setCustomMap() {
        // Reads both style asset files whole into arrays sized by available(). On an IOException
        // the stack trace is printed, the streams are still closed in finally, and whatever arrays
        // exist are passed to the style options.
        InputStream styleStreamExtra = null;
        InputStream styleStream = null;
        byte[] styleData = null;
        byte[] styleExtraData = null;
        try {
            styleStream = mContext.getAssets().open("style.data");
            styleData = new byte[styleStream.available()];
            styleStream.read(styleData);
            styleStreamExtra = mContext.getAssets().open("style_extra.data");
            styleExtraData = new byte[styleStreamExtra.available()];
            styleStreamExtra.read(styleExtraData);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (styleStream != null)
                    styleStream.close();
                if (styleStreamExtra != null)
                    styleStreamExtra.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        CustomMapStyleOptions styleOptions = new CustomMapStyleOptions();
        styleOptions.setStyleData(styleData);
        styleOptions.setStyleExtraData(styleExtraData);
        aMap.setCustomMapStyle(styleOptions);
    }

    /**
     * 设置地图的各项监听器
     */

    private void setLocationLisenter() {
        // Registers this fragment for every map callback. Geocode and ride-route replies come back
        // through onRegeocodeSearched and onRideRouteSearched, which several features share and
        // tell apart by flags.
        aMap.setInfoWindowAdapter(this);// 偏好
        aMap.setOnMyLocationChangeListener(this); // 定位
        aMap.setOnMapLoadedListener(this); //加载监听器
        aMap.setOnMarkerClickListener(this);  // marker点击监听器
        aMap.setOnMapClickListener(this); // 地图点击监听器
        aMap.setOnCameraChangeListener(this); // 地图移动监听器
        geocodeSearch = new GeocodeSearch(getActivity()); //逆向地理编码
        geocodeSearch.setOnGeocodeSearchListener(this);
        mRouteSearch = new RouteSearch(getActivity());
        mRouteSearch.setRouteSearchListener(this);
    }


    /**
     * 修改地图中图片的大小
     *
     * @param width  需要修改图片的宽度
     * @param height 需要修改图片的高度
     */
    private Bitmap setIcon(int resId, int width, int height) {
        //缩放图片
        Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), resId);
        // Scales a decoded resource to a dp size. For example, a 100 px wide bitmap with a target
        // converted to 78 px gives scaleX 0.78; width and height scale separately, so the aspect
        // ratio can change.
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        //自动适配手机像素
        width = ScreenUtil.dip2px(getActivity(), width);
        height = ScreenUtil.dip2px(getActivity(), height);
        float scaleX = (float) width / bmpWidth;
        float scaleY = (float) height / bmpHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);

    }

    /**
     * 设置定位的样式
     */
    private void setupLocationStyle() {
        //设置资源图片
        Bitmap bmp = setIcon(R.drawable.ic_marker2, 26, 26);
        // Uses a 26 dp custom icon with a transparent stroke and fill, which hides the accuracy
        // circle. FOLLOW_NO_CENTER moves the dot with the fix without recentring the camera.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bmp));
        //边框
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //圆形背景
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //设置蓝色点是否跟随定位
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        //设置定位图标样式
        aMap.setMyLocationStyle(myLocationStyle);
        //定位的小蓝点移动
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        //隐藏自带的定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //设置是否显示缩小放大按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置感应器是否支持倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置感应器是否支持旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //地图是否受旁边的诸如缩放按钮的控件位置的影响
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        //重新定义高德Logo的位置
        aMap.getUiSettings().setLogoBottomMargin(-50);

    }

    /**
     * 设置当前位置
     *
     * @param source 1:重新设置城市编码时调用，2:用户信息更新时调用，3: 定位
     */
    public void setLocation(int source) {
        // 可以设置移动的地图放大程度
        if (aMap.getMyLocation() != null) {
            // A fix of exactly 0 latitude or longitude does not move the camera, but the cabinet
            // request below is still sent with those coordinates.
            if (aMap.getMyLocation().getLatitude() != 0 && aMap.getMyLocation().getLongitude() != 0) {
                LatLng curLatLng = new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 15));
            }
            Log.e("yxs", "setLocation");
            // Only called with source 3 here, from the back-to-location event.
            presenter.getCabinets(aMap.getMyLocation().getLongitude() + "", aMap.getMyLocation().getLatitude() + "", newAdCode, source);
        } else {
            showShort("定位失败");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so AMap's default marker handling does not run. isClick
        // keeps the following camera animation from reloading cabinets.
        marker.setInfoWindowEnable(false);
        isClick = true;
        String id = marker.getTitle();
        CabinetBean bean = curCabints.get(id);
        // The title holds the cabinet id set in addMark. Coordinates are parsed as float here for
        // centring the camera, while the route code parses them as double.
        LatLng latLng = new LatLng(Float.parseFloat(bean.getWei()), Float.parseFloat(bean.getJing()));
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        showMarkerInfo(bean, marker);
        return true;
    }


    /**
     * 显示电柜信息到marker弹窗
     *
     * @param bean
     */
    private void showMarkerInfo(CabinetBean bean, final Marker marker) {

        // Skips the popup entirely once the activity is finishing.
        if (mContext.isFinishing()) {
            return;
        }
        if (markerPopup != null) { // 如果已经有marker弹窗，关闭
            markerPopup.dismiss();
        }
        int surplus = bean.getSurplus();
        boolean isOnlin = bean.getFlag().equals("1");
        boolean isOpen = bean.getBusiness_hour_type().equals("1");
        String saveSurpl = surplus > 9 ? "9+" : surplus + "";
        markerPopup = new MarkerPopupWindow(mContext);
        markerPopup.showPopupWindow(bean);
        // On dismissal the marker goes back to its unclicked icon, using the state values captured
        // when the popup opened.
        markerPopup.setOnDissmissLisenter(new MarkerPopupWindow.OnDissmissLisenter() {
            @Override
            public void onDissmiss() {
                // marker还原
                if (marker != null) {
                    marker.getOptions().getIcon().recycle();
                    View view = getMarkerView(saveSurpl, false, isOnlin, isOpen);
                    marker.setIcon(BitmapDescriptorFactory.fromView(view));
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    }
                }
            }
        });

        if (marker != null) {
            // Records the tapped cabinet's coordinates in application-wide state before the icon
            // switches to the enlarged, clicked form.
            MyApplication.setMarkerJing(bean.getJing());
            MyApplication.setMarkerWei(bean.getWei());
            marker.getOptions().getIcon().recycle();
            View view = getMarkerView(saveSurpl, true, isOnlin, isOpen);
            marker.setIcon(BitmapDescriptorFactory.fromView(view));
            if (bean.getFlag().equals("1")) { // 如果电柜在线，出现起点到终点的信息
                isGetStartInfo = true;
                // A suggested marker starts from the camera centre that the recommendation used; a
                // normal tap starts from the device's current fix.
                LatLonPoint start = null;
                if (isSuggestMarker) // 如果是智能推荐点过来的marker
                    start = new LatLonPoint(curLoc.latitude, curLoc.longitude);
                else
                    start = new LatLonPoint(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(start, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                geocodeSearch.getFromLocationAsyn(query);
                if (bean.getCity_id().equals(newAdCode)) { // 如果当前城市和点击电柜所在城市一致，显示路线
                    isShowInfoWindow = true;
                    if (infoWindow == null)
                        infoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_marker_infowindow, null);
                    // The info window stays hidden until setInfoWindow fills in distance and time
                    // from the route reply.
                    infoWindow.setVisibility(View.GONE);
                    LatLonPoint end = new LatLonPoint(Double.parseDouble(bean.getWei()), Double.parseDouble(bean.getJing()));
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
                    RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo, 4);
                    mRouteSearch.calculateRideRouteAsyn(rideRouteQuery);
                    marker.setInfoWindowEnable(true);
                    marker.showInfoWindow();
                } else {//如果当前点击电柜所在城市，与当前选择的城市不一致，隐藏信息窗，只显示电柜图例的位置
                    marker.setInfoWindowEnable(false);
                    marker.hideInfoWindow();
                }
            } else { //如果电柜不在线，隐藏信息窗
                marker.setInfoWindowEnable(false);
                marker.hideInfoWindow();
            }
        }

    }

    /**
     * 智能推荐时，计算各条路线，然后取距离最短的路径
     */
    private void getRecommedPath(List<RecCabResponse.ResultBean> data) {
        // isClick stops the camera moves caused by drawing the result from reloading cabinets.
        isClick = true;
        recLists = data;
        LatLonPoint start = null;
        if (curLoc != null)
            start = new LatLonPoint(curLoc.latitude, curLoc.longitude);
        else
            start = new LatLonPoint(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
        if (disMap == null) {
            disMap = new TreeMap<Float, RideRouteResult>();
        } else {
            disMap.clear();
        }
        // The count is set before any query is fired, so each asynchronous reply can decrement it.
        // Example: three candidates give startNum 3, and the route is drawn after the third reply.
        startNum = data.size(); // 多少次计算路线的代码
        for (RecCabResponse.ResultBean bean : data) {
            LatLonPoint end = new LatLonPoint(Double.parseDouble(bean.getWei()), Double.parseDouble(bean.getJing()));
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo, 4);
            mRouteSearch.calculateRideRouteAsyn(rideRouteQuery);
        }
        showDialog();
    }

    /**
     * 显示进度框。
     */

    private void showDialog() {
        // A single dialog is reused. It cannot be cancelled, so it stays up until the countdown in
        // onRideRouteSearched or onDestroyView dismisses it.
        if (progDialog == null)
            progDialog = new ProgressDialog(getActivity());
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }


    /**
     * 当前位置返回现实位置的动画
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The location pin animation is replayed for every camera change event during a move.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_tra_map);
        ivLocation.startAnimation(animation);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A move that changes the zoom only records it. A pan at the same zoom with no pending
        // click and no open popup reloads cabinets around the new centre with source 3. Example:
        // zoom 15 to 16 only updates curZoom, while a later drag at 16 sends a request.
        curLoc = cameraPosition.target;
        if (cameraPosition.zoom != curZoom) { // 如果移动过程中缩放
            curZoom = cameraPosition.zoom;
        } else { // 只移动
            if (!isClick && !isShowing()) {
                ivLocation.setVisibility(View.VISIBLE);
                String lat = curLoc.latitude + "";
                String lng = curLoc.longitude + "";
                Log.e("yxs", "onCameraChangeFinish");
                presenter.getCabinets(lng, lat, newAdCode, 3);
            }
        }
        isClick = false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        ivLocation.setVisibility(View.VISIBLE);
        // Closing the popup fires its dismiss listener, which restores the marker's normal icon.
        colseMarker();
    }

    @Override
    public void onMapLoaded() {
        ivLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every fix is stored app-wide, even those that are not geocoded.
        MyApplication.setLocJing(location.getLongitude() + "");
        MyApplication.setLocWei(location.getLatitude() + "");

        // Only the first non-zero fix is reverse-geocoded (the next one too if that lookup fails).
        // Its result sets newAdCode, which the other cabinet requests wait on.
        if (isFirst && (location.getLatitude() != 0 && location.getLongitude() != 0)) {
            isFirst = false;
            LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocodeSearch.getFromLocationAsyn(query);
        }
    }


    @Override
    public View getInfoContents(Marker marker) {
        // Both adapter methods return the same shared view, which stays null until an in-city
        // online cabinet is tapped.
        return infoWindow;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        return infoWindow;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickBackLocation(BackLocationEvent event) {
        if (event.isBack())
            setLocation(3); // 请求充电柜数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAutoNav(AutoNavEvent event) {
        // Uses the camera centre, so it does nothing before the first camera move has finished.
        if (!event.isGetNav() || curLoc == null)
            return;
        presenter.getNearbyCabs(curLoc.latitude + "", curLoc.longitude + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(ClearMarker event) {
        if (event.isLogout()) { // 清除地图上的marker
            // Unlike the empty-list path in updateCabinet, the maps are emptied but kept non-null.
            aMap.clear();
            if (curCabints != null) curCabints.clear();
            if (curMarkers != null) curMarkers.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
        // An empty city code means the first reverse geocode has not succeeded, so no refresh is
        // sent yet.
        if (!TextUtils.isEmpty(newAdCode)) {// 当界面重新恢复时，刷新充电柜信息
            Log.e("yxs", "onResume");
            presenter.getCabinets(aMap.getMyLocation().getLongitude() + "", aMap.getMyLocation().getLatitude() + "", newAdCode, 2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }


    @Override
    public void onDestroyView() {
        // The popup and progress dialog are dismissed with the view, and unregistering ends
        // EventBus delivery begun in initView.
        super.onDestroyView();
        if (map != null)
            map.onDestroy();
        colseMarker();
        dissmissDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed marker-tap lookup only clears its flags. A failed city lookup sets isFirst
        // again, so the next non-zero fix retries it.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null) { // 逆地理编码失败
            if (isGetStartInfo) {
                isGetStartInfo = false;
                isSuggestMarker = false;
            } else {
                isFirst = true; // 城市编码未取得，下次定位再查
            }
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        if (isGetStartInfo) {// 获取起始点信息
            isGetStartInfo = false;
            // Only the first POI's title is used as the start address (none within 200 m: empty).
            String str = address.getPois().isEmpty() ? "" : address.getPois().get(0).getTitle();
            if (markerPopup != null) {
                if (isSuggestMarker) { // 如果是智慧推荐时，地址前缀修改
                    markerPopup.setStart("起点位置：", str);
                } else {
                    markerPopup.setStart("您的位置：", str);
                }
            }
            isSuggestMarker = false;
        } else { // 逆向地理编码
            String adCode = address.getAdCode();
            // Replaces the last two characters of the area code with "00". For example "110105"
            // becomes "110100", and that value is compared with each cabinet's city id in
            // showMarkerInfo.
            newAdCode = adCode.substring(0, adCode.length() - 2) + "00";
            LatLonPoint point = regeocodeResult.getRegeocodeQuery().getPoint();
            Log.e("yxs", "onRegeocodeSearched");
            // Source 1 loads both user info and cabinets. The camera then zooms to level 11 around
            // the geocoded point.
            presenter.getCabinets(point.getLongitude() + "", point.getLatitude() + "", newAdCode, 1);
            LatLng curLatLng = new LatLng(point.getLatitude(), point.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 11));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }


    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        // A reply that no info window and no recommendation waits for (an earlier marker's, after
        // a quicker tap on another) is dropped; a failed info-window reply only ends the wait.
        if (!isShowInfoWindow && startNum < 1) {
            return;
        }
        if (isShowInfoWindow && errorCode != AMapException.CODE_AMAP_SUCCESS) {
            isShowInfoWindow = false;
            return;
        }
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                List<RidePath> list = rideRouteResult.getPaths();
                // Only the first path of a successful reply is used for distance and time.
                float dis = list.get(0).getDistance();
                long time = list.get(0).getDuration();
                if (isShowInfoWindow) { // 如果当前刷选的marker正好在当前城市之中，获取它的路线，并显示出来
                    isShowInfoWindow = false; // 显示一次就取消标记
                    setInfoWindow(dis, time);
                    return;
                }
                disMap.put(dis, rideRouteResult);
            }
        }
        // Failed and successful recommendation replies both count down, so one failure cannot
        // leave the dialog open. Example: three queries with one failure leave two routes in
        // disMap, and the shorter is drawn on the third reply.
        startNum--;
        if (rideRouteOverlay != null) {
            rideRouteOverlay.removeFromMap();
        }
        if (startNum < 1) {
            dissmissDialog();
            // 没有算出任何路线时不画线
            if (disMap != null && !disMap.isEmpty()) {
                showLineOnMap(disMap.firstEntry().getValue());
            }
        }
    }

    /**
     * 智能推荐获取路线时，设置推荐marker的的信息
     *
     * @param dis
     * @param time
     */
    private void setInfoWindow(float dis, long time) {
        // setInfoWindow only runs for a tapped in-city online cabinet, and showMarkerInfo always
        // inflates the view before sending that route query.
        if (infoWindow == null) {
            return;
        }
        infoWindow.setVisibility(View.VISIBLE);
        TextView tvDis = infoWindow.findViewById(R.id.tv_distance_remind);
        String dRemind;
        // Distance under 1000 m prints the float as is, so 850 shows "850.0米". Larger distances
        // are rounded half-up to two decimals of km, so 2500 shows "2.5公里".
        if (dis < 1000) {
            dRemind = "骑行 " + dis + "米";
        } else {
            BigDecimal m = new BigDecimal(dis / 1000);
            double temp = m.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            dRemind = "骑行 " + temp + "公里";
        }
        if (time > 3600) {// 如果时间超过1个小时，不显示时间
            tvDis.setText(dRemind);
        } else {
            // Time is in seconds. 600 s shows 600/60+1 = 11 minutes, and anything over 3600 s
            // shows distance only.
            tvDis.setText(dRemind + ",约" + ((int) time / 60 + 1) + "分钟");
        }
    }


    /**
     * 显示路线
     *
     * @param result
     */
    private void showLineOnMap(RideRouteResult result) {

        // Matches the route target to a recommended cabinet when both latitude and longitude
        // differ by less than 0.0005 degrees. Only the first match that still has a marker is
        // used.
        LatLonPoint toPos = result.getTargetPos();
        //画线
        if (recLists != null) {
            for (RecCabResponse.ResultBean info : recLists) {
                double wei = Double.parseDouble(info.getWei());
                double jing = Double.parseDouble(info.getJing());
                double subWei = Math.abs(toPos.getLatitude() - wei);
                double sublng = Math.abs(toPos.getLongitude() - jing);
                if (subWei < 0.0005 && sublng < 0.0005) {
                    Marker marker = curMarkers.get(info.getId());
                    if (marker == null)
                        continue;
                    isSuggestMarker = true;
                    // The tap in code opens the popup and sends its own info-window route query.
                    // Its reply passes the first check in onRideRouteSearched because
                    // isShowInfoWindow is true, even though startNum is already 0.
                    onMarkerClick(marker);
                    rideRouteOverlay = new RideRouteOverlay(getActivity(), aMap, result.getPaths().get(0),
                            result.getStartPos(), result.getTargetPos());
                    // The route overlay is cleared, drawn and then zoomed so the whole route fits
                    // on screen.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    break;
                }
            }
        }
    }

    /**
     * 隐藏进度框
     */
    private void dissmissDialog() {
        // Safe to call when no search has run; the dialog then stays null.
        if (progDialog != null)
            progDialog.dismiss();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    public boolean isShowing() {
        // onCameraChangeFinish uses this to skip reloading cabinets while a popup is open.
        if (markerPopup != null)
            return markerPopup.isShowing();
        return false;
    }

    public void colseMarker() {
        if (markerPopup != null) {
            markerPopup.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(VerifyFinish event) {
        Log.e("yxs", "刷新首页:" + (presenter == null) + "==" + (aMap == null) + "===" + newAdCode);
        // Triggers the same source-2 refresh as onResume, but only once the presenter, the map and
        // the city code all exist.
        if (presenter != null && aMap != null && !TextUtils.isEmpty(newAdCode)) {
            presenter.getCabinets(aMap.getMyLocation().getLongitude() + "", aMap.getMyLocation().getLatitude() + "", newAdCode, 2);
        }
    }
}
