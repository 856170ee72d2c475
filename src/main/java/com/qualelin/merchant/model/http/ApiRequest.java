/*
 * Static facade over the AppService API. init() gets the ApiRequestHelper instance and creates the
 * AppService proxy. Every other method passes its arguments to one AppService call and returns
 * that Observable. The exceptions are the two uploadImage overloads, which first build the request
 * body. Results come wrapped in retrofit2.Response, so callers get the HTTP status along with the
 * BaseResponse body. Both fields are static and shared by the whole app, and init() must run
 * before any request method; otherwise appService is null and each call throws
 * NullPointerException.
 */
package com.qualelin.merchant.model.http;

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
import com.qualelin.merchant.model.http.api.AppService;
import com.qualelin.merchant.model.response.BaseResponse;
import com.qualelin.merchant.model.response.ExpressResponse;
import com.qualelin.merchant.model.response.HomeDataResponse;
import com.qualelin.merchant.model.response.HomeTodayTotalResponse;
import com.qualelin.merchant.model.response.LoginResponse;
import com.qualelin.merchant.model.response.PageListResponse;
import com.qualelin.merchant.model.response.UserInfoResponse;
import com.qualelin.merchant.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class ApiRequest {
    public static AppService appService;
    public static ApiRequestHelper apiRequestHelper;

    public static void init() {
        // The helper is fetched first because the service proxy is created from it; calling init()
        // again rebuilds appService.
        apiRequestHelper = ApiRequestHelper.getInstance();
        appService = apiRequestHelper.createService(AppService.class);
    }

    //------首页------start
    public static Observable<Response<BaseResponse<HomeDataResponse>>> getHomeData() {
        return appService.getHomeData();
    }
    //------首页------end

    //------登录------start
    public static Observable<Response<LoginResponse>> toLogin(String username, String password) {
        // The third argument is always the literal "password"; callers supply only the
        // credentials.
        return appService.toLogin(username, password, "password");
    }

    public static Observable<Response<BaseResponse<Object>>> getVerificationCode(String mobilePhone) {
        return appService.getVerificationCode(mobilePhone);
    }

    public static Observable<Response<LoginResponse>> captchaLogin(String mobilePhone, String volidCode) {
        return appService.captchaLogin(mobilePhone, volidCode);
    }

    public static Observable<Response<LoginResponse>> toLogout() {
        return appService.toLogout();
    }

    public static Observable<Response<BaseResponse<Object>>> forgetPwd(ForgetPwdBody body) {
        return appService.forgetPwd(body);
    }
    //------登录------end

    //------服务单------start

    public static Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getServiceOrderList(HashMap<String, String> params) {
        // The map is passed through unchanged, so its keys are whatever the caller put in it.
        return appService.getServiceOrderList(params);
    }

    public static Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getServiceOrderListV2(HashMap<String, String> params) {
        // V2 counterpart that takes the same map; both stay available, so callers pick the
        // endpoint by picking the method.
        return appService.getServiceOrderListV2(params);
    }

    public static Observable<Response<BaseResponse<OrderEntity>>> getServiceOrderDetail(String orderId) {
        // The name has no suffix, but this calls the V2 detail endpoint; getOrderDetail does the
        // same for shop orders.
        return appService.getServiceOrderDetailV2(orderId);
    }

    public static Observable<Response<BaseResponse<Object>>> assignWaiter(AssignWaiterBody body) {
        return appService.assignWaiter(body);
    }

    public static Observable<Response<BaseResponse<Object>>> completeServiceOrder(String orderId) {
        // Completes the order by id alone; completeServiceOrderAndPic sends the id together with
        // finish images in a CompleteServiceBody.
        return appService.completeServiceOrder(orderId);
    }

    //服务单++++++
    public static Observable<Response<BaseResponse<Object>>> completeServiceOrderAndPic(CompleteServiceBody body) {
        return appService.completeServiceOrderAndPic(body);
    }

    public static Observable<Response<BaseResponse<PrivacyNumber>>> getPrivacyNumber(String orderId) {
        return appService.getPrivacyNumber(orderId);
    }

    //------服务单------end

    //------商城单------start
    public static Observable<Response<BaseResponse<OrderEntity>>> getOrderDetail(String orderId) {
        return appService.getOrderDetailV2(orderId);
    }

    public static Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getShopOrderList(HashMap<String, String> params) {
        return appService.getShopOrderList(params);
    }

    public static Observable<Response<BaseResponse<PageListResponse<OrderEntity>>>> getShopOrderListV2(HashMap<String, String> params) {
        return appService.getShopOrderListV2(params);
    }


    public static Observable<Response<BaseResponse<Object>>> sendProduct(SendProductBody body) {
        return appService.sendProduct(body);
    }

    //------商城单------end

    //------拼团单------start
    public static Observable<Response<BaseResponse<PageListResponse<GroupOrderEntity>>>> getGroupOrderList(HashMap<String, String> params) {
        return appService.getGroupOrderList(params);
    }

    public static Observable<Response<BaseResponse<PageListResponse<GroupOrderChildEntity>>>> getGroupOrderChildList(HashMap<String, String> params) {
        // The call goes to getGroupOrderChildListV2; getChildGroupOrderDetail below likewise uses
        // a V2 call and returns OrderDetailEntity rather than OrderEntity.
        return appService.getGroupOrderChildListV2(params);
    }

    public static Observable<Response<BaseResponse<OrderDetailEntity>>> getChildGroupOrderDetail(String orderId) {
        return appService.getChildGroupOrderDetailV2(orderId);
    }

    /**
     * 获取物流公司列表
     */
    public static Observable<Response<BaseResponse<List<ExpressResponse>>>> getExpressCompanyData() {
        return appService.getExpressCompanyData();
    }

    public static Observable<Response<BaseResponse<Object>>> sendGroupGoods(SendGroupBody body) {
        return appService.sendGroupGoods(body);
    }

    //------拼团单------end

    //------消息------start
    public static Observable<Response<BaseResponse<PageListResponse<MessageEntity>>>> getMessageList(HashMap<String, String> params) {
        return appService.getMessageList(params);
    }

    public static Observable<Response<BaseResponse<String>>> getIsUnReadMessage() {
        // The unread state comes back as a String inside BaseResponse, not as a boolean.
        return appService.getIsUnReadMessage();
    }

    public static Observable<Response<BaseResponse<Object>>> markAsRead(String messageId) {
        return appService.markAsRead(messageId);
    }
    //------消息------end

    //------个人信息------start
    public static Observable<Response<BaseResponse<UserInfoResponse>>> getUserInfo() {
        return appService.getUserInfo();
    }

    public static Observable<Response<BaseResponse<List<HomeDataResponse.OrderStatus>>>> getHomeGroupOrderData() {
        // The three home order-data methods share one return type, a list of
        // HomeDataResponse.OrderStatus, and differ only in the endpoint they call.
        return appService.getHomeGroupOrderData();
    }

    public static Observable<Response<BaseResponse<List<HomeDataResponse.OrderStatus>>>> getHomeProductOrderData() {
        return appService.getHomeProductOrderData();
    }

    public static Observable<Response<BaseResponse<List<HomeDataResponse.OrderStatus>>>> getHomeReservationOrderData() {
        return appService.getHomeReservationOrderData();
    }

    public static Observable<Response<BaseResponse<HomeTodayTotalResponse>>> getHomeTodayTotal(String orderType) {
        // orderType is passed as a String without any check against a set of allowed values.
        return appService.getHomeTodayTotal(orderType);
    }

    public static Observable<Response<BaseResponse<Object>>> updateMobileInfo(GTCidBody body) {
        return appService.updateMobileInfo(body);
    }

    public static Observable<Response<BaseResponse<String>>> uploadImage(File file) {
        UploadImageBody body = new UploadImageBody();

        // The whole file is read and Base64-encoded in memory before the request is built, so the
        // text is about four thirds of the file size: a 3 MB image becomes about 4 MB. A null file
        // throws NullPointerException here.
        String base64EncoderImg = FileUtil.encodeFileToBase64(file.getAbsolutePath());

        body.setProfilePhoto(base64EncoderImg);
        return appService.uploadImage(body);
    }

    public static Observable<Response<BaseResponse<List<String>>>> uploadImage(List<File> file) {

        List<MultipartBody.Part> parts = new ArrayList<>();
        // The four text fields are built once per call with fixed values ("1", "商户端", "1",
        // "merchant"), so every upload through this method sends the same type, system,
        // description and target directory.
        RequestBody type    = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        RequestBody system  = RequestBody.create(MediaType.parse("multipart/form-data"), "商户端");
        RequestBody fileDesc    = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        RequestBody targetDir     = RequestBody.create(MediaType.parse("multipart/form-data"), "merchant");

        // Each file becomes its own part under the same form name "file", using its name as the
        // filename. An empty list sends only the four text fields, and a null list throws
        // NullPointerException here.
        for (File imageFile : file) {
            // Every part is typed image/jpeg whatever the extension. OkHttp reads the file when
            // the request body is written, not here, so the file must still exist then.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), body);
            parts.add(part);
        }

        // The argument order is type, fileDesc, system, targetDir, which differs from the order
        // the locals are declared in; it must match uploadImageTool's parameters.
        return appService.uploadImageTool(type, fileDesc, system, targetDir, parts);
    }

    //更新用户密码
    public static Observable<Response<BaseResponse<Object>>> changePwd(ChangePwdBody body) {
        return appService.changePwd(body);
    }

    //检查app更新
    public static Observable<Response<BaseResponse<VersionEntity>>> checkAppUpdate(CheckUpdateBody body) {
        return appService.checkAppUpdate(body);
    }

    public static Observable<Response<BaseResponse<Object>>> toDelUser() {
        return appService.toDelUser();
    }
    //------个人信息------end

    //------导出数据------start
    public static Observable<Response<BaseResponse<String>>> exportOrderData(String type) {
        // The export result is a single String inside BaseResponse, and type is passed through
        // unchecked.
        return appService.exportOrderData(type);
    }
    //------导出数据------end
}
