package com.example.fullenergy.http;

import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.BuyResponse;
import com.example.fullenergy.bean.CabinetInfo;
import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.bean.CardInfoBean2;
import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.bean.CenterMsgResponse;
import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.CouponMsgBean;
import com.example.fullenergy.bean.CouponResponse;
import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.bean.HasBind;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.LoginWxBean;
import com.example.fullenergy.bean.MsgMsgBean;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.RemindBean;
import com.example.fullenergy.bean.RenZhengBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SubletBean;
import com.example.fullenergy.bean.SuggestionBean;
import com.example.fullenergy.bean.SysTimeBean;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.bean.WeChatPayBean;
import com.example.fullenergy.bean.WxInfoBean;
import com.example.fullenergy.bean.YiWangTongBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 接口类
 */

public interface APIServer {
    /**
     * 是否需要显示图形验证码（"1" 显示）
     */
    @POST("user/login/displayimgcode")
    Observable<ResultBean<String>> checkImgYzm(@Body RequestBody body);

    /**
     * 获取验证码(后面跟着图形验证码的内容)
     */
    @POST("user/login/getyzm")
    Observable<ResultBean<ImgYzmBean>> getImgYzm(@Body RequestBody body);
    /**
     * 获取短信验证码
     */
    @POST("user/login/sendcode")
    Observable<ResultBean> getSmYzm(@Body RequestBody body);

    /**
     * 验证短信验证码
     */
    @POST("user/login/checkMobileCode_Wx")
    Observable<ResultBean<LoginBean>> checkWxCode(@Body RequestBody body);
    /**
     * 验证短信验证码
     */
    @POST("user/login/checkMobileCode")
    Observable<ResultBean<LoginBean>> checkSmLogin(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("user/login/register")
    Observable<ResultBean> register(@Body RequestBody body);
    /**
     * 登录
     */
    @POST("user/login/login")
    Observable<ResultBean<LoginBean>> login(@Body RequestBody body);

    /**
     * 设置密码
     */
    @POST("user/login/setloginpwd")
    Observable<ResultBean<LoginBean>> setLoginPwd(@Body RequestBody body);
    /**
     * 微信登录返回验证码再次请求登录
     */
    @POST("user/login/getWxLoginResult")
    Observable<ResultBean<LoginBean>> getWxLoginResult(@Body RequestBody body);
    /**
     * 上传推送id
     */
    @POST("user/login/setregistrationid")
    Observable<ResultBean> uploadRegistrationId(@Body RequestBody body);
    /**
     * 上传版本信息
     */
    @POST("user/home/insertandversion")
    Observable<ResultBean> uploadVersion(@Body RequestBody body);
    /**
     * 重置密码
     */
    @POST("user/login/forgetpassword")
    Observable<ResultBean> resetPwd(@Body RequestBody body);
    /**
     * 验证短信用于重置密码
     */
    @POST("user/login/checkpasscode")
    Observable<ResultBean> turn2ResetPwd(@Body RequestBody body);
    /**
     * 个人中心
     */
    @POST("user/member/mycenter")
    Observable<ResultBean<UserInfoBean>> getUserInfo(@Body RequestBody body);

    /**
     * 修改用户头像
     */
    @POST("user/member/setavaterios")
    Observable<ResultBean> uploadHead(@Body RequestBody body);
    /**
     * 获取微信token
     */
    @POST("user/login/getWxToken")
    Observable<ResultBean<LoginWxBean>> getWxToken(@Body RequestBody body);

    /**
     * 修改昵称
     */
    @POST("user/member/updateTname")
    Observable<ResultBean> updateName(@Body RequestBody body);

    /**
     * 修改性别
     */
    @POST("user/member/updatesex")
    Observable<ResultBean> updateSex(@Body RequestBody body);
    /**
     * 修改手机号
     */
    @POST("user/member/updatephone")
    Observable<ResultBean> updatePhone(@Body RequestBody body);

    /**
     * 修改登录密码
     */
    @POST("user/member/updateLoginPassword")
    Observable<ResultBean> updateLoginPassword(@Body RequestBody body);
    /**
     * 修改支付密码
     */
    @POST("user/member/updateChangePassword")
    Observable<ResultBean> updateChangePassword(@Body RequestBody body);
    /**
     * 重置支付密码
     */
    @POST("user/member/forgetChangePassword")
    Observable<ResultBean> findExPwd(@Body RequestBody body);
    /**
     * 用户反馈
     */
    @POST("user/member/feedSuggestion")
    Observable<ResultBean> feedSuggestion(@Body RequestBody body);

    /**
     * 反馈类型
     */
    @POST("user/member/suggestionTypeLists")
    Observable<ResultBean<List<SuggestionBean>>> getSuggestions(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("user/member/logout")
    Observable<ResultBean> logout(@Body RequestBody body);

    /**
     * 获取版本号
     */
    @POST("user/home/version")
    Observable<ResultBean<VersionBean>> updateApp(@Body RequestBody body);
    /**
     * 消息中心
     */
    @POST("user/homepage/messagecenter")
    Observable<ResultBean<List<CenterMsgResponse.DataBean>>> messageCenter(@Body RequestBody body);

    /**
     * 消息中心
     */
    @POST("user/homepage/messagecenter")
    Observable<ResultBean<List<MsgMsgBean>>> getMsg(@Body RequestBody body);

    /**
     * 领取优惠券
     */
    @POST("user/homepage/drawcoupon")
    Observable<ResultBean> drawCoupon(@Body RequestBody body);
    /**
     * 微信绑定
     */
    @POST("user/member/bindWeChatAccount")
    Observable<ResultBean> bindWeChatAccount(@Body RequestBody body);

    /**
     * 微信绑定信息
     */
    @POST("user/member/weChatAccountInfo")
    Observable<ResultBean<WxInfoBean>> weChatAccountInfo(@Body RequestBody body);


    /**
     * 微信解绑
     */
    @POST("user/member/unbindWeChat")
    Observable<ResultBean> unbindWeChat(@Body RequestBody body);

    /**
     * 上传离线日志
     */
    @POST("api_cabv4.php/Charg/uploadOffInfo")
    Observable<ResultBean> uploadOffInfo(@Body RequestBody body);
    /**
     * 申请解绑电池
     */
    @POST("user/myResource/applyUntieBattery")
    Observable<ResultBean> unbindBattery(@Body RequestBody body);

    /**
     * 获取换电记录
     */
    @POST("user/myResource/replaceRecord")
    Observable<ResultBean<List<ExchageBean>>> getExchangeList(@Body RequestBody body);
    /**
     * 获取系统时间
     */
    @POST("user/home/gettimestamp")
    Observable<ResultBean<SysTimeBean>> getSysTime(@Body RequestBody body);
    /**
     * 绑定电池
     */
    @POST("user/myResource/bindBattery")
    Observable<ResultBean> bindBattery(@Body RequestBody body);
    /**
     * 绑定商家
     */
    @POST("user/bindBusiness/bindBusiness")
    Observable<ResultBean> requestBuyBike(@Body RequestBody body);

    /**
     *获取优惠券
     */
    @POST("user/advertising/appcoupon")
    Observable<ResultBean<List<CouponBean>>> getCouponFromAct(@Body RequestBody body);
    /**
     *获取活动优惠券
     */
    @POST("user/homepage/couponactivity")
    Observable<ResultBean<List<CouponMsgBean>>> getCouponActivity(@Body RequestBody body);
    /**
     * 检测购买租车状态
     */
    @POST("user/bindBusiness/checkBuyStatus")
    Observable<ResultBean<BuyBikeBean>> getBuyBikeState(@Body RequestBody body);
    /**
     * 获取购买租车列表
     */
    @POST("user/myResource/orderLists")
    Observable<ResultBean<List<BuyResponse.DataBean>>> getBuyList(@Body RequestBody body);

    /**
     * 实名认证
     */
    @POST("user/member/checkIdCard")
    Observable<ResultBean<RenZhengBean>> checkIdCard(@Body RequestBody body);
    /**
     * 购买前检测解绑提醒
     */
    @POST("user/bindBusiness/remindUntie")
    Observable<ResultBean<RemindBean>> checkRemindBeforeBuy(@Body RequestBody body);
    /**
     * 检测绑定结果
     */
    @POST("user/bindBusiness/checkBindResult")
    Observable<ResultBean> checkResult(@Body RequestBody body);

    /**
     * 发起一网通支付
     */
    @POST("api_new.php/shop/goPay_cmb")
    Observable<ResultBean<YiWangTongBean>> toZsPay(@Body RequestBody body);

    /**
     * 发起一网通支付
     */
    @POST("user/shop/goPayCmb")
    Observable<ResultBean<YiWangTongBean>> toZsPay2(@Body RequestBody body);
    /**
     * 检测转租结果
     */
    @POST("user/bindBusiness/checkSubletResult")
    Observable<ResultBean> checkSubletResult(@Body RequestBody body);

    /**
     * 检测支付结果
     */
    @POST("user/shop/getPayResult")
    Observable<ResultBean> checkPayResult(@Body RequestBody body);
    /**
     * 发起支付宝支付
     */
    @POST("user/shop/go_pay")
    Observable<ResultBean<AliPayBean>> goAliPay(@Body RequestBody body);
    /**
     * 查询离线柜信息
     */
    @POST("index.php/Login/loginOffline")
    Observable<ResultBean<CheckOfflineBean>> checkOffline(@Body RequestBody body);
    /**
     * 发起微信支付
     */
    @POST("user/shop/go_pay_wx")
    Observable<ResultBean<WeChatPayBean>> goWxPay(@Body RequestBody body);
    /**
     * 审核通过
     */
    @POST("admin/userVerify/pass")
    Observable<ResultBean> pass(@Body RequestBody body);
    /**
     * 扫码租车
     */
    @POST("user/bindBusiness/scanSubletCode")
    Observable<ResultBean> scanSubletCode(@Body RequestBody body);

    /**
     * 扫码登录
     */
    @POST("index.php/Login/login")
    Observable<ResultBean> scanLogin(@Body RequestBody body);

    /**
     * 选择可用优惠券
     */
    @POST("user/shop/chooseCouponLists")
    Observable<ResultBean<List<CouponBean>>> chooseCouponLists(@Body RequestBody body);

    /**
     * 获取转租信息
     */
    @POST("user/bindBusiness/subletInfo")
    Observable<ResultBean<SubletBean>> getSubletInfo(@Body RequestBody body);

    /**
     * 推荐换电柜
     */
    @POST("user/homepage/getrecommendcablists")
    Observable<ResultBean<RecCabResponse>> getRecommendCabLists(@Body RequestBody body);
    /**
     * 获取首页数据
     */
    @POST("user/homepage/index")
    Observable<ResultBean<UserAndCabinetResponse>> getCabinets(@Body RequestBody body);
    /**
     * 获取柜子提示
     */
    @POST("user/homepage/cabinetinfo")
    Observable<ResultBean<CabinetInfo>> getCabinetInfo(@Body RequestBody body);
    /**
     * 取消申请
     */
    @POST("user/homepage/dealcancelapply")
    Observable<ResultBean> dealCancelApply(@Body RequestBody body);
    /**
     * 实名认证
     */
    @POST("user/member/verifyIdcard")
    Observable<ResultBean<HasBind>> verifyIdcard(@Body RequestBody body);
    /**
     * 实名验证码验证
     */
    @POST("user/member/verifyIdcardCheck")
    Observable<ResultBean<VerifyResultBean>> verifyIdcardCheck(@Body RequestBody body);
    /**
     * 重新验证时替换验证码
     */
    @POST("user/member/verifyIdcardReplace")
    Observable<ResultBean> verifyIdcardReplace(@Body RequestBody body);

    /**
     * 获取优惠券
     */
    @POST("user/myResource/couponLists")
    Observable<ResultBean<CouponResponse>> getCouponLists(@Body RequestBody body);

    /**
     * 使用延时优惠券
     */
    @POST("user/myResource/useTimeDelayCoupon")
    Observable<ResultBean> useTimeDelayCoupon(@Body RequestBody body);

    //------------------商城列表------------------
    /**
     * 获取商城列表
     */
    @POST("user/shop/shopLists")
    Observable<ResultBean<List<CardInfoBean>>> getShopCards(@Body RequestBody body);
    /**
     * 商品详情
     */
    @POST("user/shop/goodsInfo")
    Observable<ResultBean<CardInfoBean>> getCardInfo(@Body RequestBody body);
    /**
     * 商品详情
     */
    @POST("user/shop/goodsInfo")
    Observable<ResultBean<CardInfoBean2>> getGoodsInfo(@Body RequestBody body);
    /**
     * 绑定实体卡
     */
    @POST("user/myResource/bindEntityCard")
    Observable<ResultBean> bindCard(@Body RequestBody body);
    /**
     * 获取卡包列表
     */
    @POST("user/myResource/cardLists")
    Observable<ResultBean<List<CardPackResponse.ListsBean>>> getCardList(@Body RequestBody body);

    /**
     * 提交身份证信息
     */
    @POST("user/member/subCardInfo")

    Observable<ResultBean> subIdCard(@Body MultipartBody body);

}
