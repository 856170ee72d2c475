/*
 * Declares the merchant app's HTTP endpoints as a Retrofit interface whose methods each return an
 * RxJava Observable of a retrofit2 Response, so a subscriber sees the HTTP status as well as the
 * parsed body. Most calls wrap their payload in BaseResponse and suit CallBack subscribers, which
 * check both the HTTP code and the body's own code. The two login calls and logout return a bare
 * LoginResponse, which matches LoginCallBack. Retrofit builds the implementation, relative paths
 * resolve against its base URL, and no request is sent until the Observable is subscribed.
 */
package com.qualelin.merchant.model.http.api;

import com.qualelin.merchant.model.GroupOrderChildEntity;
import com.qualelin.merchant.model.GroupOrderEntity;
import com.qualelin.merchant.model.MessageEntity;
import com.qualelin.merchant.model.OrderDetailEntity;
import com.qualelin.merchant.model.OrderEntity;
import com.qualelin.merchant.model.PrivacyNumber;
import com.qualelin.merchant.model.VersionEntity;
import com.qualelin.merchant.model.body.AssignWaiterBody;
import com.qualelin.merchant.model.body.ChangePwdBody;
import com.qualelin.merchant.model.body.CheckUpdateBody;
import com.qualelin.merchant.model.body.CompleteServiceBody;
import com.qualelin.merchant.model.body.ForgetPwdBody;
import com.qualelin.merchant.model.body.GTCidBody;
import com.qualelin.merchant.model.body.SendGroupBody;
import com.qualelin.merchant.model.body.SendProductBody;
import com.qualelin.merchant.model.body.UploadImageBody;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.response.ExpressResponse;
import com.qualelin.merchant.model.response.HomeDataResponse;
import com.qualelin.merchant.model.response.HomeTodayTotalResponse;
import com.qualelin.merchant.model.response.LoginResponse;
import com.qualelin.merchant.model.response.PageListResponse;
import com.qualelin.merchant.model.response.UserInfoResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AppService {

    /**
     * Posts UploadImageBody, serialized by the Retrofit converter, to the user update endpoint;
     * the BaseResponse data is read as a String.
     */
    @POST("api/merchant/user/update")
    Observable<Response<BaseResponse<String>>> uploadImage(@Body UploadImageBody body);

    @FormUrlEncoded
    @POST("api/merchant/oauth/token")
    Observable<Response<LoginResponse>> toLogin(
            @Field("username") String username,
            @Field("password") String password,
            @Field("grant_type") String grantType);

    /**
     * SMS-code login posts the username and code to its own endpoint but yields the same
     * LoginResponse type as password login.
     */
    @FormUrlEncoded
    @POST("api/merchant/oauth/login/smsCode")
    Observable<Response<LoginResponse>> captchaLogin(
            @Field("username") String username,
            @Field("smsCode") String captcha);

    /**
     * Returns a bare LoginResponse rather than a BaseResponse, so it fits LoginCallBack, not
     * CallBack.
     */
    @GET("api/merchant/oauth/remove/token")
    Observable<Response<LoginResponse>> toLogout();

    @POST("api/merchant/user/updateMobileInfo")
    Observable<Response<BaseResponse<Object>>> updateMobileInfo(@Body GTCidBody body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths around it.
     */
    @GET("/api/merchant/user/canceled")
    Observable<Response<BaseResponse<Object>>> toDelUser();

    @GET("api/merchant/user/info")
    Observable<Response<BaseResponse<UserInfoResponse>>> getUserInfo();

    @GET("api/merchant/user/sendCode")
    Observable<Response<BaseResponse<Object>>> getVerificationCode(
            @Query("mobilePhone") String mobilePhone
    );

    @POST("api/merchant/user/resetPassword")
    Observable<Response<BaseResponse<Object>>> forgetPwd(@Body ForgetPwdBody body);

    @POST("api/merchant/user/changePassword")
    Observable<Response<BaseResponse<Object>>> changePwd(@Body ChangePwdBody body);

    @GET("api/merchant/sysMsgNoticeM/getSmsNoticeSign")
    Observable<Response<BaseResponse<String>>> getIsUnReadMessage();

    @GET("api/merchant/bizExpressCompany/queryExpressCompanyList")
    Observable<Response<BaseResponse<List<ExpressResponse>>>> getExpressCompanyData();

    /**
     * Each order kind (group, product, reservation) has two detail endpoints and two list
     * endpoints, an older one and a V2 one, with identical parameter and result types, so a caller
     * can switch between them without changing its parsing.
     */
    @GET("api/merchant/shopGroupRecord/getOrderDetail")
    Observable<Response<BaseResponse<OrderDetailEntity>>> getChildGroupOrderDetailV2(@Query("orderId") String orderId);

    @GET("api/merchant/shopGroupRecord/getOrderInfo")
    Observable<Response<BaseResponse<OrderDetailEntity>>> getChildGroupOrderDetail(@Query("orderId") String orderId);

    /**
     * Each map entry becomes one query parameter, so the caller picks the paging and filter keys;
     * Retrofit throws IllegalArgumentException if the map holds a null key or value.
     */
    @GET("api/merchant/shopGroupRecord/getOrderList")
    Observable<Response<BaseResponse<PageListResponse<GroupOrderChildEntity>>>> getGroupOrderChildList(
            @QueryMap HashMap<String, String> map);

    @GET("api/merchant/shopGroupRecord/pageOrder")
    Observable<Response<BaseResponse<PageListResponse<GroupOrderChildEntity>>>> getGroupOrderChildListV2(
            @QueryMap HashMap<String, String> map);

    @GET("api/merchant/shopGroupRecord/queryGroupOrder")
    Observable<Response<BaseResponse<PageListResponse<GroupOrderEntity>>>> getGroupOrderList(
            @QueryMap HashMap<String, String> map);

    @GET("api/merchant/sysMsgNoticeM/getSmsNoticeList")
    Observable<Response<BaseResponse<PageListResponse<MessageEntity>>>> getMessageList(
            @QueryMap HashMap<String, String> map);

    /**
     * Fetches a notice's detail by id; the data is typed Object, so nothing is mapped to a model
     * and only the status codes matter.
     */
    @GET("api/merchant/sysMsgNoticeM/getSmsNoticeDetail")
    Observable<Response<BaseResponse<Object>>> markAsRead(@Query("id") String id);

    @GET("api/merchant/bizProductOrder/getOrderDetail")
    Observable<Response<BaseResponse<OrderEntity>>> getOrderDetailV2(@Query("orderId") String orderId);

    @GET("api/merchant/bizProductOrder/queryOrderDetail")
    Observable<Response<BaseResponse<OrderEntity>>> getOrderDetail(@Query("orderId") String orderId);

    @GET("api/merchant/bizProductOrder/pageOrder")
    Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getShopOrderListV2(
            @QueryMap HashMap<String, String> map);

    @GET("api/merchant/bizProductOrder/queryOrderListPage")
    Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getShopOrderList(
            @QueryMap HashMap<String, String> map);

    /**
     * The days value is sent as a string query parameter; the three per-kind status endpoints
     * below share the HomeDataResponse.OrderStatus list type.
     */
    @GET("api/merchant/homePage/getTodayTotal")
    Observable<Response<BaseResponse<HomeTodayTotalResponse>>> getHomeTodayTotal(
            @Query("days") String days);

    @GET("api/merchant/bizReservationOrder/orderTotal")
    Observable<Response<BaseResponse<HomeDataResponse>>> getHomeData();

    @GET("api/merchant/homePage/groupOrderTotal")
    Observable<Response<BaseResponse<List<HomeDataResponse.OrderStatus>>>> getHomeGroupOrderData();

    @GET("api/merchant/homePage/reservationOrderTotal")
    Observable<Response<BaseResponse<List<HomeDataResponse.OrderStatus>>>> getHomeReservationOrderData();

    @GET("api/merchant/homePage/productOrderTotal")
    Observable<Response<BaseResponse<List<HomeDataResponse.OrderStatus>>>> getHomeProductOrderData();

    @GET("api/merchant/bizReservationOrder/queryOrderListPage")
    Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getServiceOrderList(
            @QueryMap HashMap<String, String> map);

    @GET("api/merchant/bizReservationOrder/pageOrder")
    Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getServiceOrderListV2(
            @QueryMap HashMap<String, String> map);

    @GET("api/merchant/bizReservationOrder/queryOrderDetail")
    Observable<Response<BaseResponse<OrderEntity>>> getServiceOrderDetail(@Query("orderId") String orderId);

    @GET("api/merchant/bizReservationOrder/getOrderDetail")
    Observable<Response<BaseResponse<OrderEntity>>> getServiceOrderDetailV2(@Query("orderId") String orderId);

    /**
     * Binding and finishing are GET calls that send only orderId; finish returns untyped data, so
     * its success is judged by the body code alone.
     */
    @GET("api/merchant/bizReservationOrder/binding")
    Observable<Response<BaseResponse<PrivacyNumber>>> getPrivacyNumber(@Query("orderId") String orderId);

    @GET("api/merchant/bizReservationOrder/finish")
    Observable<Response<BaseResponse<Object>>> completeServiceOrder(@Query("orderId") String orderId);

    @Multipart
    @POST("api/tool/oss/uploads")
    Observable<Response<BaseResponse<List<String>>>> uploadImageTool(
            @Part("type") RequestBody type,
            @Part("fileDesc") RequestBody fileDesc,
            @Part("system") RequestBody system,
            @Part("targetDir") RequestBody targetDir,
            @Part List<MultipartBody.Part> parts
    );

    /**
     * Finishing with pictures posts a JSON body to finishApply, a different endpoint from the GET
     * finish call above.
     */
    @POST("api/merchant/bizReservationOrder/finishApply")
    Observable<Response<BaseResponse<Object>>> completeServiceOrderAndPic(@Body CompleteServiceBody body);

    @POST("api/merchant/bizReservationOrder/v2/assignWaiter")
    Observable<Response<BaseResponse<Object>>> assignWaiter(@Body AssignWaiterBody body);

    /**
     * Group shipping and single-order shipping each take their own body type and return untyped
     * data.
     */
    @POST("api/merchant/bizProductOrder/groupSendProduct")
    Observable<Response<BaseResponse<Object>>> sendGroupGoods(@Body SendGroupBody body);

    @POST("api/merchant/bizProductOrder/sendProduct")
    Observable<Response<BaseResponse<Object>>> sendProduct(@Body SendProductBody body);

    @POST("api/merchant/sys/checkVersion")
    Observable<Response<BaseResponse<VersionEntity>>> checkAppUpdate(@Body CheckUpdateBody body);

    @GET("api/merchant/shopGroupRecord/exportButlerOrder")
    Observable<Response<BaseResponse<String>>> exportOrderData(@Query("groupId") String groupId);
}
