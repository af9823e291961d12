/*
 * Loads cabinet data and recommended nearby cabinets for the map screen, each through one API call
 * whose reply is delivered on the main thread. getCabinets also stores a verification value in
 * shared preferences when its flag is 2. It reports logout to the view on code 350 for flags 1 and
 * 2. Both methods post longitude under jing and latitude under wei, though their parameters come
 * in opposite orders.
 */
package com.example.fullenergy.presenters;

import android.util.Log;

import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.contracts.IMapContract;
import com.example.fullenergy.http.APIServer;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitHelper;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapPresenter extends IMapContract.IMapPresenter {

    @Override
    public void getCabinets(String longitude, String latitude, String city_code, final int flag) {
        // flag is sent as its decimal string, so 2 becomes "2", and it is final so the subscriber
        // can branch on it.
        RequestBody body = new FormBody.Builder().add("jing", longitude).add("wei", latitude)
                .add("city_code", city_code).add("flag",flag+"").build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getCabinets(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<UserAndCabinetResponse>>(view) {
                    @Override
                    public void onNext(ResultBean<UserAndCabinetResponse> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                // Only for flag 2 with non-null data, ident_flag plus one is
                                // stored as isVerify: ident_flag 0 stores 1 and 1 stores 2, which
                                // matches the log's labels of 1 not verified and 2 verified.
                                if(result.getData()!=null&&flag==2){
                                    Log.e("yxs",result.getData().getIdcard_status()+"缓存值1未认证 2 已认证"+(result.getData().getIdent_flag()+1));
                                    SharedPrefUtil.putInt("isVerify",(result.getData().getIdent_flag()+1));
                                }
                                // The view is updated on code 100 for any flag, even when the data
                                // is null.
                                view.updateUserAndCabinets(flag,result.getData());
                                break;
                            case 350:
                                // Flags other than 1 and 2 ignore code 350 and show no message.
                                // There is no 300 branch in this method, so that code falls to
                                // default.
                                if (flag==1||flag==2){
                                    view.setLogout();
                                }
                                break;
                            default:
                                view.showMessage(result.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }


    @Override
    public void getNearbyCabs(String latitude, String longitude) {
        RequestBody body = new FormBody.Builder().add("jing", longitude).add("wei", latitude).build();
        Subscription s = RetrofitHelper.createApi(APIServer.class)
                .getRecommendCabLists(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<RecCabResponse>>(view) {
                    @Override
                    public void onNext(ResultBean<RecCabResponse> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case 100:
                                view.setRecommendCab(result.getData());
                                break;
                            // Unlike the other handlers, code 300 opens the login screen here
                            // without showing the server message.
                            case 300:
                                view.openTActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showMessage(result.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
        addSubscribe(s);
    }
}
