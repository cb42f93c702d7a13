/*
 * Declares the HTTP endpoints that Retrofit implements at runtime, each a form-encoded POST whose
 * @Field parameters become body fields and whose reply is parsed into the bean type inside an
 * RxJava Observable. Every method except login sends the session token in a "token" header, so
 * callers need a token obtained after login. Several calls take queryType, the same key the wallet
 * adapter puts in its intents, and the paged lists take currentPage; recommendDetails takes it as
 * an Integer, and Retrofit omits a @Field whose value is null.
 */
package com.branolia.qsmanager.api;

import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.BindBankInfoBean;
import com.branolia.qsmanager.bean.BindBankInfosBean;
import com.branolia.qsmanager.bean.EmptradeBean;
import com.branolia.qsmanager.bean.LocationBean;
import com.branolia.qsmanager.bean.NotTradeRewardBean;
import com.branolia.qsmanager.bean.PerformanceAccountBean;
import com.branolia.qsmanager.bean.QishiFinalPositionBean;
import com.branolia.qsmanager.bean.QsFzDetailBean;
import com.branolia.qsmanager.bean.QsStatusBean;
import com.branolia.qsmanager.bean.UserBean;
import com.branolia.qsmanager.bean.WithdrawalsInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The relative paths below are resolved against the base URL of the Retrofit instance that creates
 * this interface.
 */
public interface AskApi {
    /**
     * The only method without a token header; loginName and password travel as plain form fields
     * in the request body.
     */
    @FormUrlEncoded
    @POST("wuliu-app-emp/user/login.action")
    Observable<UserBean> login(
            @Field("loginName") String loginName,
            @Field("password") String password
    );

    /**
     * Needs both the token header and the loginName field, and the reply is read as a BaseBean.
     */
    @FormUrlEncoded
    @POST("wuliu-app-emp/user/logOut.action")
    Observable<BaseBean> logOut(
            @Header("token") String token,
            @Field("loginName") String loginName
    );


    //众包提现信息
    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/withdrawalsInfo.action")
    Observable<WithdrawalsInfoBean> withdrawalsInfo(@Header("token") String token, @Field("queryType") String queryType);

    //众包业绩核算
    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/performanceAccount.action")
    Observable<PerformanceAccountBean> performanceAccount(@Header("token") String token, @Field("queryType") String queryType);

    //众包查运单
    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/getEmpTrade.action")
    Observable<EmptradeBean> getEmpTrade(@Header("token") String token, @Field("currentPage") int currentPage, @Field("queryType") String queryType);

    //未结算众包奖励
    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/notTradeRewardList.action")
    Observable<NotTradeRewardBean> notTradeRewardList(@Header("token") String token, @Field("currentPage") int currentPage, @Field("queryType") String queryType);

    //查看用户未配置卡
    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/getHoldBank.action")
    Observable<BindBankInfosBean> getHoldBank(@Header("token") String token, @Field("userPhone") String userPhone);
    //绑定未配置银行卡

    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/empBindingSecondBankInfo.action")
    Observable<BindBankInfoBean> empBindingSecondBankInfo(@Header("token") String token, @Field("bankName") String bankName, @Field("cardNum") String cardNum);


    //绑定默认银行卡(提现)
    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/empBindingBankInfo.action")
    Observable<BindBankInfoBean> empBindingBankInfo(@Header("token") String token, @Field("ID") String id, @Field("cardNum") String cardNum);


    //申请提现
    @FormUrlEncoded
    @POST("wuliu-app-emp/trade/empWithdrawals.action")
    Observable<BaseBean> empWithdrawals(@Header("token") String token, @Field("queryType") String queryType);

    //获取骑师主管奖励
    @FormUrlEncoded
    @POST("wuliu-app-emp/recommend/recommendDetails.action")
    Observable<QsFzDetailBean> recommendDetails(@Header("token") String token, @Field("status") String status, @Field("currentPage") Integer currentPage, @Field("queryType") String queryType);


    //查看骑师营业状态
    @FormUrlEncoded
    @POST("wuliu-app-emp/qishi/getStoreZc.action")
    Observable<QsStatusBean> getStoreZc(@Header("token") String token, @Field("userPhone") String userPhone);

    //获取骑师最终位置
    @FormUrlEncoded
    @POST("wuliu-app-emp/recommend/qishiFinalPosition.action")
    Observable<QishiFinalPositionBean> qishiFinalPosition(@Header("token") String token, @Field("userPhone") String userPhone);

    //骑师中转单
    @FormUrlEncoded
    @POST("wuliu-app-emp/qishi/getQishiTransitBill.action")
    Observable<LocationBean> getQishiTransitBill(@Header("token") String token, @Field("userPhone") String userPhone);
}
