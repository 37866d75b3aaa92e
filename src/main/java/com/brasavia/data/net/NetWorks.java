/*
 * Wraps the app's HTTP API as RxJava observables built on a Retrofit interface, and adds file
 * uploads to Alibaba OSS and streamed downloads to disk. init builds the NetService proxy from
 * RetrofitUtils.getRetrofit and creates the singleton, so it must run before getInstance or any
 * request method, because those methods use the static service. Most public methods forward one
 * parameter map to one NetService endpoint and pass the result through commonSendRequest. That
 * method checks the business code, converts errors through ExceptionEngine, runs the call on the
 * io scheduler and delivers results on the Android main thread. Download methods use
 * sendDownloadRequst instead, which keeps delivery on the io scheduler so the response stream is
 * read off the main thread. ServerResultFunc writes the shared static flag
 * AppConfig.isTokenExpired on every response it checks.
 */
package com.brasavia.data.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brasavia.app.AppConfig;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ExceptionEngine;
import com.brasavia.data.net.exception.ServerException;
import com.brasavia.data.net.interfaces.IDownloadProgressListener;
import com.brasavia.data.net.interfaces.ILoadImageFromNetListener;
import com.brasavia.data.net.vo.request.AddIdeaRequest;
import com.brasavia.data.net.vo.request.CourseAddChapterRequest;
import com.brasavia.data.net.vo.request.CourseDeleteRequest;
import com.brasavia.data.net.vo.request.CourseSaveRequest;
import com.brasavia.data.net.vo.request.HistoryClearRequest;
import com.brasavia.data.net.vo.request.HomeListRequest;
import com.brasavia.data.net.vo.request.LoginRequest;
import com.brasavia.data.net.vo.request.MaterialDeleteRequest;
import com.brasavia.data.net.vo.request.MaterialListRequest;
import com.brasavia.data.net.vo.request.MaterialRenameRequest;
import com.brasavia.data.net.vo.request.MaterialResourceRequest;
import com.brasavia.data.net.vo.request.MessageListRequest;
import com.brasavia.data.net.vo.request.MicroCourseListRequest;
import com.brasavia.data.net.vo.request.MicroDetailRequest;
import com.brasavia.data.net.vo.request.MicroRenameRequest;
import com.brasavia.data.net.vo.request.MicroSaveRequest;
import com.brasavia.data.net.vo.request.MobileSendMessageRequest;
import com.brasavia.data.net.vo.request.MyCollectsListRequest;
import com.brasavia.data.net.vo.request.MyCourseListRequest;
import com.brasavia.data.net.vo.request.MyFansListRequest;
import com.brasavia.data.net.vo.request.MyFocusListRequest;
import com.brasavia.data.net.vo.request.MyHistoryListRequest;
import com.brasavia.data.net.vo.request.OrderListRequest;
import com.brasavia.data.net.vo.request.PayOrderReqeust;
import com.brasavia.data.net.vo.request.PemissionRequest;
import com.brasavia.data.net.vo.request.PersonalSaveRequest;
import com.brasavia.data.net.vo.request.QQLoginRequest;
import com.brasavia.data.net.vo.request.QQSaveInfoRequest;
import com.brasavia.data.net.vo.request.RegisterRequest;
import com.brasavia.data.net.vo.request.SchoolByKeyRequest;
import com.brasavia.data.net.vo.request.SearchRequest;
import com.brasavia.data.net.vo.request.SetAccountPwdRequest;
import com.brasavia.data.net.vo.request.UpdateOrderReqeust;
import com.brasavia.data.net.vo.request.WorkroomRequest;
import com.brasavia.data.net.vo.response.AddIdeaResponse;
import com.brasavia.data.net.vo.response.CategoryResponse;
import com.brasavia.data.net.vo.response.CheckPhoneResponse;
import com.brasavia.data.net.vo.response.CheckUpdateResponse;
import com.brasavia.data.net.vo.response.CheckVersionResponse;
import com.brasavia.data.net.vo.response.CourseContentBean;
import com.brasavia.data.net.vo.response.DefaultImagesResponse;
import com.brasavia.data.net.vo.response.GetConfigResponse;
import com.brasavia.data.net.vo.response.HomeListResponse;
import com.brasavia.data.net.vo.response.ImgCodeResponse;
import com.brasavia.data.net.vo.response.LoginResponse;
import com.brasavia.data.net.vo.response.MaterialDeleteResonse;
import com.brasavia.data.net.vo.response.MaterialListResponse;
import com.brasavia.data.net.vo.response.MaterialRenameResponse;
import com.brasavia.data.net.vo.response.MaterialResourceResponse;
import com.brasavia.data.net.vo.response.MaterialUploadResponse;
import com.brasavia.data.net.vo.response.MessageResponse;
import com.brasavia.data.net.vo.response.MicroCourseListResponse;
import com.brasavia.data.net.vo.response.MicroCourseUploadResponse;
import com.brasavia.data.net.vo.response.MicroDetailResponse;
import com.brasavia.data.net.vo.response.MicroSaveResponse;
import com.brasavia.data.net.vo.response.MobileSendMessageResponse;
import com.brasavia.data.net.vo.response.MyCollectsListResponse;
import com.brasavia.data.net.vo.response.MyCourseDetailResponse;
import com.brasavia.data.net.vo.response.MyCourseListResponse;
import com.brasavia.data.net.vo.response.MyFansListResponse;
import com.brasavia.data.net.vo.response.MyFocusListResponse;
import com.brasavia.data.net.vo.response.MyHistoryListResponse;
import com.brasavia.data.net.vo.response.MyOrderListResponse;
import com.brasavia.data.net.vo.response.PayOrderResponse;
import com.brasavia.data.net.vo.response.QQLoginResponse;
import com.brasavia.data.net.vo.response.QQSaveInfoResponse;
import com.brasavia.data.net.vo.response.ResourceLiveroomResponse;
import com.brasavia.data.net.vo.response.SchoolByKeyResponse;
import com.brasavia.data.net.vo.response.SearchCourseListResponse;
import com.brasavia.data.net.vo.response.SearchLiveroomResponse;
import com.brasavia.data.net.vo.response.SearchMicroListResponse;
import com.brasavia.data.net.vo.response.SearchTeacherResponse;
import com.brasavia.data.net.vo.response.TypePayOrderResponse;
import com.brasavia.data.net.vo.response.UploadPhotoResponse;
import com.brasavia.data.net.vo.response.WorkroomResponse;
import com.brasavia.data.utils.OssHelper;
import com.brasavia.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All of its state is static and is set by init, so every instance talks through the same Retrofit
 * service; getInstance hands out the one created in init. RetrofitUtils supplies getRetrofit,
 * which init uses to build the service.
 */
public class NetWorks extends RetrofitUtils {

    /**
     * Retrofit-generated implementation of NetService, assigned only in init; it is null until
     * init runs, and calling init again replaces it for every caller.
     */
    protected static NetService service;

    /**
     * Singleton returned by getInstance; init creates it after the service exists, so a non-null
     * instance always has a usable service behind it.
     */
    private static NetWorks instance;

    /**
     * Holds the application context rather than the caller's context, so keeping it in a static
     * field does not pin an Activity in memory.
     */
    private static Context mContext;

    /**
     * Cache-Control header values. "max-age=0" treats any cached copy as stale at once, so a
     * request goes to the network. CACHE_CONTROL_CACHE concatenates to "only-if-cached,
     * max-stale=86400", which under HTTP caching rules lets a stored response up to 86400 seconds
     * (one day) past expiry be served without contacting the network.
     */
    protected static final String CACHE_CONTROL_NETWORK = "max-age=0";
    //(无网络)设置超时为time
    protected static final long CACHE_STALE_SEC = 86400L;
    //避免出现504
    // 有网络时 设置缓存超时时间0个小时
    protected static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;

    /**
     * Must be called once before any request. It stores the application context first because
     * getRetrofit receives it, then builds the service, then the instance.
     */
    public static void init(Context context) {
        // getApplicationContext returns the process-wide context, so passing an Activity here does
        // not leak it.
        mContext = context.getApplicationContext();
        service = RetrofitUtils.getRetrofit(mContext).create(NetService.class);
        instance = new NetWorks();
    }

    /**
     * 根据关键字查询学校
     *
     * @param request
     * @return
     */
    public Observable<Result<SchoolByKeyResponse>> getSchoolByKey(SchoolByKeyRequest request) {
        // Like the other wrappers, this turns the request object into a map with getParams and
        // sends it as a query string. Retrofit's RxJava adapter only runs the HTTP call when the
        // returned observable is subscribed, so calling this method alone sends nothing.
        return commonSendRequest(service.getSchoolByKey(request.getParams()));
    }

    /**
     * 订单列表
     *
     * @param request
     * @return
     */
    public Observable<Result<MyOrderListResponse>> orderList(OrderListRequest request) {
        // Query parameters go to online/order/selectOrderByUser; paging and filter keys come from
        // OrderListRequest.getParams.
        return commonSendRequest(service.orderList(request.getParams()));
    }

    /**
     * 查看历史记录
     *
     * @param request
     * @return
     */
    public Observable<Result<MyHistoryListResponse>> watchHistorys(MyHistoryListRequest request) {
        // Fetches the playback history from User/mobile/historys as a GET with the request's map
        // as query parameters.
        return commonSendRequest(service.watchHistorys(request.getParams()));
    }

    /**
     * Posts the map as a form body to User/mobile/clear-history. The reply is read only as a
     * BaseResponse, so success means business code 1 as checked in ServerResultFunc.
     */
    public Observable<Result<BaseResponse>> clearHistory(HistoryClearRequest request) {
        return commonSendRequest(service.clearHistory(request.getParams()));
    }


    /**
     * 我的课程列表
     */
    public Observable<Result<MyCourseListResponse>> myCourse(MyCourseListRequest request) {
        // Calls the service method coursePageRows, whose endpoint
        // online/courses/personalCoursesListNoAuth is also used by courseList; only the response
        // type and request object differ.
        return commonSendRequest(service.coursePageRows(request.getParams()));
    }


    /**
     * 我的粉丝列表
     */
    public Observable<Result<MyFansListResponse>> myfans(MyFansListRequest request) {
        // GET to online/focusc/myfans with the request's parameters.
        return commonSendRequest(service.myfans(request.getParams()));
    }

    /**
     * 我收藏列表
     */
    public Observable<Result<MyCollectsListResponse>> mycollects(MyCollectsListRequest request) {
        // GET to online/collect/GetCollectList with the request's parameters.
        return commonSendRequest(service.mycollects(request.getParams()));
    }

    /**
     * 我的关注列表
     */
    public Observable<Result<MyFocusListResponse>> myfocus(MyFocusListRequest request) {
        // GET to online/focusc/getFocusList with the request's parameters.
        return commonSendRequest(service.myfocus(request.getParams()));
    }

    /**
     * 保存微课
     *
     * @return
     */
    public Observable<Result<MicroSaveResponse>> microSave(MicroSaveRequest request) {
        // Form POST to online/courseWares/coursewareUpdate, the same endpoint microRename uses;
        // the two differ in request object and in the type the reply is parsed into.
        return commonSendRequest(service.microSave(request.getParams()));
    }

    /**
     * 新建课程
     *
     * @return
     */
    public Observable<Result<MicroSaveResponse>> myCourseSave(CourseSaveRequest request) {
        // Form POST to online/courses/insertOrUpdateCourse, whose reply is parsed as
        // MicroSaveResponse, the same type microSave and personalSave use.
        return commonSendRequest(service.myCourseSave(request.getParams()));
    }

    /**
     * 获得默认封面
     *
     * @return
     */
    public Observable<Result<DefaultImagesResponse>> defaultImage() {
        // Takes no parameters; the GET to online/common/defaultimgs carries no query string.
        return commonSendRequest(service.defaultImage());
    }

    /**
     * 删除我的课程
     *
     * @return
     */
    public Observable<Result<BaseResponse>> deleteCourse(CourseDeleteRequest request) {
        // Deletion goes as a GET with query parameters to online/courses/personalCoursesDelete,
        // not as a POST.
        return commonSendRequest(service.deleteCourse(request.getParams()));
    }

    /**
     * 完善个人信息
     *
     * @return
     */
    public Observable<Result<MicroSaveResponse>> personalSave(PersonalSaveRequest request) {
        // Form POST to online/userprofile/updateWorkPlace; the reply is parsed as
        // MicroSaveResponse.
        return commonSendRequest(service.personalSave(request.getParams()));
    }


    /**
     * 得到微课详情
     *
     * @return
     */
    public Observable<Result<MicroDetailResponse>> microDetail(MicroDetailRequest request) {
        // GET to online/courseWares/details with the parameters built by MicroDetailRequest.
        return commonSendRequest(service.microDetail(request.getParams()));
    }

    /**
     * 获取我的课程详情信息
     */
    public Observable<Result<MyCourseDetailResponse>> myCourseDetail(Map<String, String> request) {
        // Takes a raw map, so the caller supplies the exact query keys the endpoint expects;
        // nothing here adds or checks keys.
        return commonSendRequest(service.myCourseDetail(request));
    }

    /**
     * 获取我的课程目录
     *
     * @param request
     * @return
     */
    public Observable<Result<CourseContentBean>> myCourseContent(Map<String, String> request) {
        // CourseContentBean must extend BaseResponse, because commonSendRequest only accepts
        // result types bound to BaseResponse and reads their code field.
        return commonSendRequest(service.myCourseContent(request));
    }

    /**
     * 设置课程免费章节
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> setFreeChapter(Map<String, String> request) {
        // Its endpoint Courses/setFreeChapters has no "online/" prefix, unlike the other chapter
        // operations, so it resolves to a different path under the base URL.
        return commonSendRequest(service.setFreeChapter(request));
    }

    /**
     * 添加新章节
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> addNewChapter(CourseAddChapterRequest request) {
        // Adding a chapter is sent as a GET to online/courses/SaveChapters with the parameters
        // from CourseAddChapterRequest.
        return commonSendRequest(service.addNewChapter(request.getParams()));
    }

    /**
     * 删除课程资源
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> deleteCourseResource(Map<String, String> request) {
        // GET to online/courses/DelResources; the caller's map is sent unchanged as the query
        // string.
        return commonSendRequest(service.deleteCourseResource(request));
    }

    /**
     * 删除课程章节
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> deleteCourseChapter(Map<String, String> request) {
        // GET to online/courses/DelChapters; the caller's map is sent unchanged as the query
        // string.
        return commonSendRequest(service.deleteCourseChapter(request));
    }

    /**
     * 移动课程资源
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> moveCourseResource(Map<String, String> request) {
        // Hits online/courses/MoveChapters, the same endpoint as moveCourseChapter; which item
        // moves is decided only by the keys the caller puts in the map.
        return commonSendRequest(service.moveCourseResource(request));
    }

    /**
     * 移动课程章节
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> moveCourseChapter(Map<String, String> request) {
        // Same endpoint as moveCourseResource; this method adds nothing to tell the two apart.
        return commonSendRequest(service.moveCourseChapter(request));
    }

    /**
     * 重命名课程章节
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> renameCourseChapter(Map<String, String> request) {
        // GET to online/courses/RenameChapters with the caller's map as query parameters.
        return commonSendRequest(service.renameCourseChapter(request));
    }

    /**
     * 添加资源到课程
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> addCourseResource(Map<String, String> request) {
        // Binding a resource to a course goes to online/courses/bindResources as a GET.
        return commonSendRequest(service.addCourseResource(request));
    }

    /**
     * 修改发布装态
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> updatePublishState(Map<String, String> request) {
        // GET to online/courses/updatePublishState; the caller's map carries the course and the
        // new state.
        return commonSendRequest(service.updatePublishState(request));
    }

    /**
     * 模糊微课查询
     *
     * @return
     */
    public Observable<Result<SearchMicroListResponse>> microCourseList(SearchRequest request) {
        // The four search methods share SearchRequest; this one sends it to
        // online/courseWares/list, the same endpoint microList uses with a different response
        // type.
        return commonSendRequest(service.microCourseList((request.getParams())));
    }

    /**
     * 模糊课程查询
     *
     * @return
     */
    public Observable<Result<SearchCourseListResponse>> courseList(SearchRequest request) {
        // Sends the search parameters to online/courses/personalCoursesListNoAuth, the endpoint
        // also behind myCourse, parsed here as SearchCourseListResponse.
        return commonSendRequest(service.courseList((request.getParams())));
    }

    /**
     * 模糊课堂查询
     *
     * @return
     */
    public Observable<Result<SearchLiveroomResponse>> liveroomList(SearchRequest request) {
        // Sends the search parameters to online/liveroom/pagerows.
        return commonSendRequest(service.liveroomList((request.getParams())));
    }

    /**
     * 模糊教师查询
     *
     * @return
     */
    public Observable<Result<SearchTeacherResponse>> teacherList(SearchRequest request) {
        // Sends the search parameters to online/userprofile/getUserProList.
        return commonSendRequest(service.teacherList((request.getParams())));
    }

    /**
     * 查询课堂详情
     *
     * @param dynamicUrl
     * @return
     */
    public Observable<Result<ResourceLiveroomResponse>> liveroomResource(String dynamicUrl) {
        // The caller passes the whole address. Retrofit's @Url resolves a relative value against
        // the base URL and uses an absolute one as it is, so any query string must already be in
        // dynamicUrl.
        return commonSendRequest(service.liveroomResource(dynamicUrl));
    }

    /**
     * 获取资源列表
     *
     * @param request
     * @return
     */
    public Observable<Result<MaterialListResponse>> materialList(MaterialListRequest request) {
        // GET to resource/resource/page-rows, a path outside the "online/" group.
        return commonSendRequest(service.materialList(request.getParams()));
    }

    /**
     * 获取课程绑定资源
     *
     * @return
     */
    public Observable<Result<MaterialResourceResponse>> materialResourceList(MaterialResourceRequest request) {
        // GET to online/courses/getMaterial, parsed as MaterialResourceResponse, the same type
        // microResource returns.
        return commonSendRequest(service.materialResourceList(request.getParams()));
    }

    /**
     * 获取微课列表
     *
     * @param request
     * @return
     */
    public Observable<Result<MicroCourseListResponse>> microList(MicroCourseListRequest request) {
        // Same endpoint as microCourseList, parsed into MicroCourseListResponse instead.
        return commonSendRequest(service.microList(request.getParams()));
    }

    /**
     * 获取微课资源
     *
     * @return
     */
    public Observable<Result<MaterialResourceResponse>> microResource(MaterialResourceRequest request) {
        // GET to Courses/getCoursewares, which shares the response type of materialResourceList.
        return commonSendRequest(service.microResource(request.getParams()));
    }

    /**
     * 得到首页
     *
     * @return
     */
    public Observable<Result<HomeListResponse>> homeList(HomeListRequest request) {
        // Sends the request's parameters to online/common/homeList; the no-argument overload below
        // hits the same path with no query string.
        return commonSendRequest(service.homeList(request.getParams()));
    }

    /**
     * 得到首页
     *
     * @return
     */
    public Observable<Result<HomeListResponse>> homeList() {
        // Same endpoint as the overload above, with no parameters, leaving any defaults to the
        // server.
        return commonSendRequest(service.homeList());
    }

    /**
     * 删除微课
     *
     * @return
     */
    public Observable<Result<BaseResponse>> microDelete(Map<String, String> request) {
        // Form POST to online/courseWares/delete with the caller's raw map.
        return commonSendRequest(service.microDelete(request));
    }

    /**
     * 微课重命名
     *
     * @return
     */
    public Observable<Result<BaseResponse>> microRename(MicroRenameRequest renameRequest) {
        // Form POST to online/courseWares/coursewareUpdate, the endpoint microSave also posts to.
        return commonSendRequest(service.microRename(renameRequest.getParams()));
    }

    /**
     * 登录
     */
    public Observable<Result<LoginResponse>> login(LoginRequest request) {
        // Form POST to base/baselogin/login. A rejected login with a business code other than 1
        // reaches the subscriber through onError, after ServerResultFunc throws and
        // ExceptionEngine converts the error.
        return commonSendRequest(service.login(request.getParams()));
    }


    /**
     * 发送验证码
     *
     * @return
     */
    public Observable<Result<MobileSendMessageResponse>> mobileSendMessage(MobileSendMessageRequest sendMessageRequest) {
        // The service method is marked @Deprecated; the annotation only raises a compiler warning,
        // and the GET to api/v3/mobileSendMessage is still sent.
        return commonSendRequest(service.mobileSendMessage(sendMessageRequest.getParams()));
    }

    /**
     * 提交意见
     */
    public Observable<Result<AddIdeaResponse>> addIdea(AddIdeaRequest addIdeaRequest) {
        // Feedback is sent as a GET with the request's fields in the query string to
        // api/v3/addIdea.
        return commonSendRequest(service.addIdea(addIdeaRequest.getParams()));
    }

    /**
     * 设置密码
     */
    public Observable<Result<BaseResponse>> setAccountPwd(SetAccountPwdRequest setAccountPwdRequest) {
        // Form POST to base/baselogin/modifyPassWord, so the password fields travel in the request
        // body rather than the URL.
        return commonSendRequest(service.setAccountPwd(setAccountPwdRequest.getParams()));
    }

    /**
     * 检测新版本
     */
    public Observable<Result<CheckVersionResponse>> checkVersion(String url) {
        // Like liveroomResource, the full address comes from the caller through @Url, and the
        // reply still passes the business-code check.
        return commonSendRequest(service.checkVersion(url));
    }

    /**
     * 资源重命名
     */
    public Observable<Result<MaterialRenameResponse>> materialRename(MaterialRenameRequest renameRequest) {
        // Form POST to resource/resource/rename; the reply must carry code 1 to be delivered as
        // success.
        return commonSendRequest(service.materialRename(renameRequest.getParams()));
    }

    /**
     * 资源删除
     */
    public Observable<Result<MaterialDeleteResonse>> materialDelete(MaterialDeleteRequest deleteRequest) {
        // Form POST to resource/resource/delete with the parameters from MaterialDeleteRequest.
        return commonSendRequest(service.materialDelete(deleteRequest.getParams()));
    }

    /**
     * Form POST to api/v3/accounts/quick-login with the parameters from QQLoginRequest.
     */
    public Observable<Result<QQLoginResponse>> qqLogin(QQLoginRequest request) {
        return commonSendRequest(service.qqLogin(request.getParams()));
    }

    /**
     * 获取支付的方式
     *
     * @param request
     * @return
     */
    public Observable<Result<TypePayOrderResponse>> orderPay(Map<String, String> request) {
        // Calls the service method typeOrder, a form POST to online/order/mobile/placeOrder, with
        // the caller's map.
        return commonSendRequest(service.typeOrder(request));
    }

    /**
     * 开始下单
     *
     * @return
     */
    public Observable<Result<PayOrderResponse>> getOrder(PayOrderReqeust requestPay) {
        // Form POST to online/order/PlaceOrder, a different path from the mobile placeOrder used
        // by orderPay.
        return commonSendRequest(service.getOrder(requestPay.getParams()));
    }

    /**
     * 更新订单状态
     *
     * @param order
     * @return
     */
    public Observable<Result<BaseResponse>> updateOrder(UpdateOrderReqeust order) {
        // Form POST to online/order/updateMobilePay with the order fields from UpdateOrderReqeust.
        return commonSendRequest(service.updateOrder(order.getParams()));
    }

    /**
     * 取消订单
     *
     * @param order
     * @return
     */
    public Observable<Result<BaseResponse>> deleteOrder(UpdateOrderReqeust order) {
        // Reuses UpdateOrderReqeust but posts it to Orders/mobile/delorder, so the same parameters
        // drive both update and cancel.
        return commonSendRequest(service.deleteOrder(order.getParams()));
    }


    /**
     * Form POST to api/v3/accounts/save-quick-info with the parameters from QQSaveInfoRequest.
     */
    public Observable<Result<QQSaveInfoResponse>> qqSaveInfo(QQSaveInfoRequest request) {
        return commonSendRequest(service.qqSaveInfo(request.getParams()));
    }


    /**
     * Form POST to User/mobile/register; the reply is read only for its code and msg.
     */
    public Observable<Result<BaseResponse>> register(RegisterRequest registerRequest) {
        return commonSendRequest(service.register(registerRequest.getParams()));
    }

    /**
     * 注册手机号码
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> registerPhone(Map<String, String> request) {
        // Form POST to base/register/RegisterMobileNoAuth with the caller's map.
        return commonSendRequest(service.registerPhone(request));
    }

    /**
     * 请求手机验证码
     *
     * @param request
     * @return
     */
    public Observable<Result<BaseResponse>> requestPhoneCode(Map<String, String> request) {
        // Form POST to base/register/getSMSCodeoAuth; only the business code shows whether the
        // code was sent.
        return commonSendRequest(service.requestPhoneCode(request));
    }

    /**
     * 请求图片验证码
     *
     * @param request
     * @return
     */
    public Observable<Result<ImgCodeResponse>> requestImgCode(Map<String, String> request) {
        // Form POST to base/register/getCodeNoAuth; the reply is parsed as ImgCodeResponse.
        return commonSendRequest(service.requestImgCode(request));
    }

    /**
     * Requests live-streaming permission with a form POST to LiveRooms/mobile/applyLive.
     */
    public Observable<Result<BaseResponse>> pemission(PemissionRequest request) {
        return commonSendRequest(service.pemission(request.getParams()));
    }

    /**
     * 邮箱找回密码
     *
     * @return
     */
    public Observable<Result<BaseResponse>> findPwd(Map<String, String> request) {
        // Form POST to User/mobile/find-pwd with the caller's map.
        return commonSendRequest(service.findPwd(request));
    }

    /**
     * 手机找回密码
     *
     * @return
     */
    public Observable<Result<BaseResponse>> phoneFindPwd(Map<String, String> request) {
        // Form POST to base/register/Submit_EditPass, a different endpoint from the email flow in
        // findPwd.
        return commonSendRequest(service.phoneFindPwd(request));
    }

    /**
     * 验证手机号码是否可用
     *
     * @param request
     * @return
     */
    public Observable<Result<CheckPhoneResponse>> checkPhone(Map<String, String> request) {
        // GET to User/mobile/selectByMobilNoAuth; the number and any other keys come from the
        // caller's map.
        return commonSendRequest(service.checkPhone(request));
    }


    /**
     * 提交微课数据
     *
     * @param request
     * @return
     */
    public Observable<Result<MicroCourseUploadResponse>> submitMicroUrl(Map<String, String> request) {
        // Form POST of the caller's map to online/courseWares/upload; the reply is parsed as
        // MicroCourseUploadResponse.
        return commonSendRequest(service.submitMicroUrl(request));
    }

    /**
     * 提交资源数据
     *
     * @param request
     * @return
     */
    public Observable<Result<MaterialUploadResponse>> submitMaterialUrl(Map<String, String> request) {
        // Form POST to resource/resource/insert, the path uploadMaterial also targets with a
        // multipart body.
        return commonSendRequest(service.submitMaterialUrl(request));
    }

    /**
     * Builds a new map on each call holding type=android and sends it as the query string to
     * api/v3/accounts/appversion; the caller cannot add parameters.
     */
    public Observable<Result<CheckUpdateResponse>> checkUpdate() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "android");
        return commonSendRequest(service.checkUpdate(params));
    }

    /**
     * 获取工作空间信息
     */
    public Observable<Result<WorkroomResponse>> workroom(WorkroomRequest request) {
        // GET to online/userprofile/GetWorkroomInfoNoAuth with the parameters from
        // WorkroomRequest.
        return commonSendRequest(service.workroom(request.getParams()));
    }

    /**
     * 获取消息
     */
    public Observable<Result<MessageResponse>> messageList(MessageListRequest request) {
        // GET to online/Messages/mobile/list with the parameters from MessageListRequest.
        return commonSendRequest(service.messageList(request.getParams()));
    }

    /**
     * 获取分类列表
     */
    public Observable<Result<CategoryResponse>> categoryList(Map<String, String> request) {
        // GET to online/category/getList; the caller's map is the whole query string.
        return commonSendRequest(service.categoryList(request));
    }


    public interface NetService {

        /**
         * 检测更新
         *
         * @param request
         * @return
         */
        @GET("api/v3/accounts/appversion")
        Observable<Result<CheckUpdateResponse>> checkUpdate(@QueryMap Map<String, String> request);

        /**
         * GET to api/v3/getConfig with a query map; GetConfigResponse is the parsed reply.
         */
        @GET("api/v3/getConfig")
        Observable<Result<GetConfigResponse>> getConfig(@QueryMap Map<String, String> request);

        /**
         * 获取订单列表
         */
        @GET("online/order/selectOrderByUser")
        Observable<Result<MyOrderListResponse>> orderList(@QueryMap Map<String, String> params);

        /**
         * 查看播放记录
         *
         * @return
         */
        @GET("User/mobile/historys")
        Observable<Result<MyHistoryListResponse>> watchHistorys(@QueryMap Map<String, String> params);

        /**
         * 清除播放记录
         *
         * @return
         */
        @FormUrlEncoded
        @POST("User/mobile/clear-history")
        Observable<Result<BaseResponse>> clearHistory(@FieldMap Map<String, String> params);

        /**
         * 得到我的课程列表
         *
         * @return
         */
        @GET("online/courses/personalCoursesListNoAuth")
        Observable<Result<MyCourseListResponse>> coursePageRows(@QueryMap Map<String, String> params);


        /**
         * 我的粉丝列表
         *
         * @return
         */
        @GET("online/focusc/myfans")
        Observable<Result<MyFansListResponse>> myfans(@QueryMap Map<String, String> params);

        /**
         * 我收藏列表
         *
         * @return
         */
        @GET("online/collect/GetCollectList")
        Observable<Result<MyCollectsListResponse>> mycollects(@QueryMap Map<String, String> params);

        /**
         * 我的关注列表
         *
         * @return
         */
        @GET("online/focusc/getFocusList")
        Observable<Result<MyFocusListResponse>> myfocus(@QueryMap Map<String, String> params);


        /**
         * 保存微课
         *
         * @return
         */
        @FormUrlEncoded
        @POST("online/courseWares/coursewareUpdate")
        Observable<Result<MicroSaveResponse>> microSave(@FieldMap Map<String, String> params);

        /**
         * 保存课程
         *
         * @return
         */
        @FormUrlEncoded
        @POST("online/courses/insertOrUpdateCourse")
        Observable<Result<MicroSaveResponse>> myCourseSave(@FieldMap Map<String, String> params);

        /**
         * 获取封面列表
         *
         * @return
         */
        @GET("online/common/defaultimgs")
        Observable<Result<DefaultImagesResponse>> defaultImage();

        /**
         * 删除课程
         *
         * @return
         */
        @GET("online/courses/personalCoursesDelete")
        Observable<Result<BaseResponse>> deleteCourse(@QueryMap Map<String, String> params);

        /**
         * 完善个人信息
         *
         * @return
         */
        @FormUrlEncoded
        @POST("online/userprofile/updateWorkPlace")
        Observable<Result<MicroSaveResponse>> personalSave(@FieldMap Map<String, String> params);


        /**
         * 得到微课详情
         *
         * @return
         */
        @GET("online/courseWares/details")
        Observable<Result<MicroDetailResponse>> microDetail(@QueryMap Map<String, String> params);

        /**
         * 获取我的课程详情
         */
        @GET("online/courses/getCoursesInfoNoAuth")
        Observable<Result<MyCourseDetailResponse>> myCourseDetail(@QueryMap Map<String, String> params);

        /**
         * 获取我的课程目录
         */
        @GET("online/courses/GetChaptersNoAuth")
        Observable<Result<CourseContentBean>> myCourseContent(@QueryMap Map<String, String> params);

        /**
         * 设置免费章节
         */
        @GET("Courses/setFreeChapters")
        Observable<Result<BaseResponse>> setFreeChapter(@QueryMap Map<String, String> params);

        /**
         * 添加新章节
         */
        @GET("online/courses/SaveChapters")
        Observable<Result<BaseResponse>> addNewChapter(@QueryMap Map<String, String> params);

        /**
         * 删除课程资源
         */
        @GET("online/courses/DelResources")
        Observable<Result<BaseResponse>> deleteCourseResource(@QueryMap Map<String, String> params);

        /**
         * 删除课程章节
         */
        @GET("online/courses/DelChapters")
        Observable<Result<BaseResponse>> deleteCourseChapter(@QueryMap Map<String, String> params);

        /**
         * 移动课程资源
         */
        @GET("online/courses/MoveChapters")
        Observable<Result<BaseResponse>> moveCourseResource(@QueryMap Map<String, String> params);

        /**
         * 移动课程章节
         */
        @GET("online/courses/MoveChapters")
        Observable<Result<BaseResponse>> moveCourseChapter(@QueryMap Map<String, String> params);

        /**
         * 重命名课程章节
         */
        @GET("online/courses/RenameChapters")
        Observable<Result<BaseResponse>> renameCourseChapter(@QueryMap Map<String, String> params);

        /**
         * 添加资源到课程
         */
        @GET("online/courses/bindResources")
        Observable<Result<BaseResponse>> addCourseResource(@QueryMap Map<String, String> params);

        /**
         * 修改发布装态
         */
        @GET("online/courses/updatePublishState")
        Observable<Result<BaseResponse>> updatePublishState(@QueryMap Map<String, String> params);

        /**
         * 模糊微课查询
         *
         * @return
         */
        @GET("online/courseWares/list")
        Observable<Result<SearchMicroListResponse>> microCourseList(@QueryMap Map<String, String> params);

        /**
         * 模糊课程查询
         *
         * @return
         */
        @GET("online/courses/personalCoursesListNoAuth")
        Observable<Result<SearchCourseListResponse>> courseList(@QueryMap Map<String, String> params);

        /**
         * 模糊课堂查询
         *
         * @return
         */
        @GET("online/liveroom/pagerows")
        Observable<Result<SearchLiveroomResponse>> liveroomList(@QueryMap Map<String, String> params);

        /**
         * 模糊查询教师
         *
         * @return
         */
        @GET("online/userprofile/getUserProList")
        Observable<Result<SearchTeacherResponse>> teacherList(@QueryMap Map<String, String> params);

        /**
         * 查询课堂详情
         *
         * @return
         */
        @GET
        Observable<Result<ResourceLiveroomResponse>> liveroomResource(@Url String url);

        /**
         * 获取资源列表
         *
         * @return
         */
        @GET("resource/resource/page-rows")
        Observable<Result<MaterialListResponse>> materialList(@QueryMap Map<String, String> params);

        /**
         * 获取课程绑定资源
         *
         * @return
         */
        @GET("online/courses/getMaterial")
        Observable<Result<MaterialResourceResponse>> materialResourceList(@QueryMap Map<String, String> params);

        /**
         * 微课列表
         *
         * @return
         */
        @GET("online/courseWares/list")
        Observable<Result<MicroCourseListResponse>> microList(@QueryMap Map<String, String> params);

        /**
         * 微课资源列表
         *
         * @return
         */
        @GET("Courses/getCoursewares")
        Observable<Result<MaterialResourceResponse>> microResource(@QueryMap Map<String, String> params);

        /**
         * 首页
         *
         * @return
         */
        @GET("online/common/homeList")
        Observable<Result<HomeListResponse>> homeList(@QueryMap Map<String, String> params);

        /**
         * 首页
         *
         * @return
         */
        @GET("online/common/homeList")
        Observable<Result<HomeListResponse>> homeList();

        /**
         * 删除微课
         *
         * @return
         */
        @FormUrlEncoded
        @POST("online/courseWares/delete")
        Observable<Result<BaseResponse>> microDelete(@FieldMap Map<String, String> params);

        /**
         * 微课重命名
         *
         * @return
         */
        @FormUrlEncoded
        @POST("online/courseWares/coursewareUpdate")
        Observable<Result<BaseResponse>> microRename(@FieldMap Map<String, String> params);


        /**
         * 获取支付方式
         *
         * @param request
         * @return
         */
        @FormUrlEncoded
        @POST("online/order/mobile/placeOrder")
        Observable<Result<TypePayOrderResponse>> typeOrder(@FieldMap Map<String, String> request);

        /**
         * 开始下单
         *
         * @param
         * @return
         */
        @FormUrlEncoded
        @POST("online/order/PlaceOrder")
        Observable<Result<PayOrderResponse>> getOrder(@FieldMap Map<String, String> request);

        /**
         * 更新订单支付状态
         *
         * @param order
         * @return
         */
        @FormUrlEncoded
        @POST("online/order/updateMobilePay")
        Observable<Result<BaseResponse>> updateOrder(@FieldMap Map<String, String> order);
        /**
         * 取消订单
         *
         * @param order
         * @return
         */
        @FormUrlEncoded
        @POST("Orders/mobile/delorder")
        Observable<Result<BaseResponse>> deleteOrder(@FieldMap Map<String, String> order);

        /**
         * 登录
         *
         * @return
         */
        @FormUrlEncoded
        @POST("base/baselogin/login")
        Observable<Result<LoginResponse>> login(@FieldMap Map<String, String> request);


        /**
         * 发送验证码
         *
         * @return
         */

        @Deprecated
        @GET("api/v3/mobileSendMessage")
        Observable<Result<MobileSendMessageResponse>> mobileSendMessage(@QueryMap Map<String, String> request);

        /**
         * 提交意见
         *
         * @return
         */
        @GET("api/v3/addIdea")
        Observable<Result<AddIdeaResponse>> addIdea(@QueryMap Map<String, String> request);

        /**
         * 设置密码
         *
         * @return
         */
        @FormUrlEncoded
        @POST("base/baselogin/modifyPassWord")
        Observable<Result<BaseResponse>> setAccountPwd(@FieldMap Map<String, String> request);

        /**
         * 检测新版本
         *
         * @return
         */
        @GET
        Observable<Result<CheckVersionResponse>> checkVersion(@Url String url);

        /**
         * 资源重命名
         */
        @FormUrlEncoded
        @POST("resource/resource/rename")
        Observable<Result<MaterialRenameResponse>> materialRename(@FieldMap Map<String, String> request);

        /**
         * 资源删除
         */
        @FormUrlEncoded
        @POST("resource/resource/delete")
        Observable<Result<MaterialDeleteResonse>> materialDelete(@FieldMap Map<String, String> request);

        /**
         * 快速登录
         */
        @FormUrlEncoded
        @POST("api/v3/accounts/quick-login")
        Observable<Result<QQLoginResponse>> qqLogin(@FieldMap Map<String, String> request);


        /**
         * Form POST to api/v3/accounts/save-quick-info, called from qqSaveInfo.
         */
        @FormUrlEncoded
        @POST("api/v3/accounts/save-quick-info")
        Observable<Result<QQSaveInfoResponse>> qqSaveInfo(@FieldMap Map<String, String> request);

        /**
         * Form POST to User/mobile/register, called from register.
         */
        @FormUrlEncoded
        @POST("User/mobile/register")
        Observable<Result<BaseResponse>> register(@FieldMap Map<String, String> request);

        /**
         * Form POST to base/register/RegisterMobileNoAuth, called from registerPhone.
         */
        @FormUrlEncoded
        @POST("base/register/RegisterMobileNoAuth")
        Observable<Result<BaseResponse>> registerPhone(@FieldMap Map<String, String> request);

        /**
         * 请求手机验证码
         *
         * @return
         */
        @FormUrlEncoded
        @POST("base/register/getSMSCodeoAuth")
        Observable<Result<BaseResponse>> requestPhoneCode(@FieldMap Map<String, String> request);

        /**
         * 请求图片验证码
         *
         * @return
         */
        @FormUrlEncoded
        @POST("base/register/getCodeNoAuth")
        Observable<Result<ImgCodeResponse>> requestImgCode(@FieldMap Map<String, String> request);

        /**
         * 申请直播权限
         */
        @FormUrlEncoded
        @POST("LiveRooms/mobile/applyLive")
        Observable<Result<BaseResponse>> pemission(@FieldMap Map<String, String> request);

        /**
         * 邮箱找回密码
         *
         * @return
         */
        @FormUrlEncoded
        @POST("User/mobile/find-pwd")
        Observable<Result<BaseResponse>> findPwd(@FieldMap Map<String, String> request);

        /**
         * 手机找回密码
         *
         * @param request
         * @return
         */
        @FormUrlEncoded
        @POST("base/register/Submit_EditPass")
        Observable<Result<BaseResponse>> phoneFindPwd(@FieldMap Map<String, String> request);


        /**
         * 验证手机号码是否可用
         *
         * @return
         */
        @GET("User/mobile/selectByMobilNoAuth")
        Observable<Result<CheckPhoneResponse>> checkPhone(@QueryMap Map<String, String> request);

        /**
         * 提交微课数据
         *
         * @param request
         * @return
         */
        @FormUrlEncoded
        @POST("online/courseWares/upload")
        Observable<Result<MicroCourseUploadResponse>> submitMicroUrl(@FieldMap Map<String, String> request);

        /**
         * 提交资源数据
         *
         * @param request
         * @return
         */
        @FormUrlEncoded
        @POST("resource/resource/insert")
        Observable<Result<MaterialUploadResponse>> submitMaterialUrl(@FieldMap Map<String, String> request);


        /**
         * 根据关键字查询学校
         *
         * @return
         */
        @GET("base/baseschool/getSchoolByKey")
        Observable<Result<SchoolByKeyResponse>> getSchoolByKey(@QueryMap Map<String, String> request);

        /**
         * 获取分类列表
         */
        @GET("online/category/getList")
        Observable<Result<CategoryResponse>> categoryList(@QueryMap Map<String, String> request);

        /**
         * 上传文件
         *
         * @param file
         * @return
         */
        @Multipart
        @POST
        Observable<Result<UploadPhotoResponse>> uploadPhoto(
                @Part MultipartBody.Part file, @Url String url);

        /**
         * 上传资源文件至课程
         *
         * @param file
         * @param userid
         * @return
         */
        @Multipart
        @POST("resource/resource/insert")
        Observable<Result<MaterialUploadResponse>> uploadMaterial(@Query("userid") int userid, @Part MultipartBody.Part file);

        /**
         * 获取工作空间信息
         * @param request
         * @return
         */
        @GET("online/userprofile/GetWorkroomInfoNoAuth")
        Observable<Result<WorkroomResponse>> workroom(@QueryMap Map<String, String> request);


        /**
         * 获取消息
         */
        @GET("online/Messages/mobile/list")
        Observable<Result<MessageResponse>> messageList(@QueryMap Map<String, String> request);


        @GET
        @Streaming
        Observable<Result<ResponseBody>> downloadWithDynamicUrl(@Url String url);

    }

    /**
     * The order of operators matters. map runs ServerResultFunc first, so its ServerException and
     * rethrown network errors are caught by the onErrorResumeNext after it and converted by
     * ExceptionEngine. The call and any cancellation then run on the io scheduler, and results
     * arrive on the main thread. For example, a 200 reply with code 0 and msg "x" becomes
     * ServerException(0, "x"), then the converted error, then onError on the main thread.
     */
    public <T extends BaseResponse> Observable<Result<T>> commonSendRequest(Observable<Result<T>> observable) {
        return observable.map(new ServerResultFunc<T>())
                .onErrorResumeNext(new HttpResultFunc<Result<T>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Skips the business-code check and ExceptionEngine conversion, because the body is raw bytes.
     * observeOn(io) keeps onNext on a background thread so the stream can be read and written to
     * disk, which also means listener callbacks from the download methods arrive off the main
     * thread.
     */
    private Observable< Result<ResponseBody>> sendDownloadRequst(Observable<Result<ResponseBody>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }


    /**
     * 异常转换
     *
     * @param <T>
     */
    private class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

        @Override
        public Observable<T> call(Throwable throwable) {

            // Any throwable reaching this point, whether a network failure, a ServerException from
            // ServerResultFunc or another runtime error, is replaced by
            // ExceptionEngine.handleException's result and emitted again as an error, so the
            // stream still ends in onError.
            return Observable.error(ExceptionEngine.handleException(throwable));
        }

    }

    /**
     * 检查响应：标记token是否过期，业务码不为1时抛出ServerException
     *
     * @param <T>
     */
    private class ServerResultFunc<T extends BaseResponse> implements Func1<Result<T>, Result<T>> {
        @Override
        public Result<T> call(Result<T> tResult) {
            // Cleared first so the flag reflects only this response. It is a static shared by all
            // requests, so when several replies arrive the last one checked decides its value.
            AppConfig.isTokenExpired = false;
            // Func1.call cannot declare checked exceptions, so Exceptions.propagate wraps a checked
            // error (such as an IOException) in a plain RuntimeException, which ExceptionEngine
            // looks through.
            if (tResult.isError()) {
                throw Exceptions.propagate(tResult.error());
            }
            // A 401 or 402 status only sets the flag and does not stop processing; the
            // business-code check below still runs on the same response.
            if (tResult.response().raw().code() == 401 || tResult.response().raw().code() == 402) {

                AppConfig.isTokenExpired = true;
            }
            // Only code 1 counts as success. Any other value, such as 0 or -1, is thrown with the
            // server's msg so the subscriber sees it as an error after conversion.
            if (tResult.response().body().code != 1) {
                throw new ServerException(tResult.response().body().code,
                        tResult.response().body().msg);
            }

            // The Result passes through unchanged, so subscribers read the parsed body from
            // response().body() themselves.
            return tResult;
        }
    }

    /**
     * 上传文件适用于发送单文件
     *
     * @param file
     * @param trigger 上传地址
     * @return
     */
    public Observable<Result<UploadPhotoResponse>> uploadFile(File file,  String trigger) {
        //1. 创建MediaType
        // 2. 将其转化成RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"),file);

        //3.创建MultipartBody.Part,最终上传文件是MultipartBody包含了文件file部分,和header+body部分
        MultipartBody.Part body = MultipartBody.Part.createFormData(
                        "file",
                        file.getName(),
                        requestFile);
        // The file is sent as one multipart part named "file", labelled with the file's own name.
        // trigger is the upload address, passed through @Url, and the reply goes through the same
        // code check as the other requests.
        return commonSendRequest(service.uploadPhoto(body, trigger));
    }

    //上传文件
    public PutObjectResult uploadOSS(String filePath, String key) {
        // Stays null when putObject throws, so a null return is the only failure signal callers
        // get.
        PutObjectResult putResult = null;

        // Targets bucket "datedu"; key is the object name in the bucket and filePath the local
        // file to read.
        PutObjectRequest put = new PutObjectRequest("datedu", key, filePath);

        // The progress callback only logs byte counts under the tag "PutObject"; no progress
        // reaches the caller.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        try {
            // putObject is the SDK's synchronous call, so this method blocks the calling thread
            // until the upload finishes or fails and must not run on the main thread.
            putResult = OssHelper.getInstance().oss.putObject(put);
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            e.printStackTrace();
        }
        // Client and service exceptions are printed and swallowed rather than rethrown, so callers
        // must check for null.
        return putResult;
    }

    //上传文件
    public PutObjectResult uploadOSS(String filePath, String key, String filename) {
        PutObjectResult putResult = null;

        ObjectMetadata meta = new ObjectMetadata();
        meta.setCacheControl("no-cache");
        meta.setHeader("Pragma", "no-cache");
        meta.setContentType(".zip");
        // With an attachment Content-Disposition, a browser downloading the object saves it under
        // filename instead of the object key.
        meta.setContentDisposition("attachment;filename=" + filename );
        // Same upload as the overload above except that this metadata is attached to the stored
        // object.
        PutObjectRequest put = new PutObjectRequest("datedu", key, filePath,meta);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        try {
            // Blocks the calling thread like the other overload; a failure leaves putResult null.
            putResult = OssHelper.getInstance().oss.putObject(put);
        } catch (ClientException e) {
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            e.printStackTrace();
        }
        return putResult;
    }

    public void downloadImage(String photoUrl, final ILoadImageFromNetListener iLoadImageFromNetListener) {
        // The body holds image bytes rather than a BaseResponse, so the request skips the code
        // check and is read on the io thread.
        sendDownloadRequst(service.downloadWithDynamicUrl(photoUrl))
                .subscribe(new DefaultSubscribe<Result<ResponseBody>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Failures routed to DefaultSubscribe's ApiException hook are reported to
                        // the listener as a failed load.
                        iLoadImageFromNetListener.onLoadedFailed();
                    }

                    @Override
                    public void onNext(Result<ResponseBody> responseBodyResult) {
                        super.onNext(responseBodyResult);
                        // OkHttp's header lookup ignores case, so this finds a Set-Cookie header
                        // however the server spells it; the value is null when the header is
                        // absent.
                        String sessionId = responseBodyResult.response().raw().headers().get("Set-cookie");
                        if (iLoadImageFromNetListener != null) {
                            try {
                                InputStream inputStream = responseBodyResult.response().body().byteStream();
                                // decodeStream returns null for data it cannot decode, so onLoaded
                                // can receive a null bitmap without onLoadedFailed being called.
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                // Closing the stream after decoding releases the connection, since
                                // the streamed body is not closed for us.
                                inputStream.close();
                                iLoadImageFromNetListener.onLoaded(sessionId, bitmap);
                            } catch (Exception e) {
                                // Any exception while reading or decoding is reported as a failed
                                // load and is not rethrown.
                                iLoadImageFromNetListener.onLoadedFailed();
                            }
                        }
                    }
                });
    }


    /**
     * Streams the file at photoUrl into the document download folder and reports progress as it
     * writes. The returned Subscription can be unsubscribed to stop the download, and the
     * cancellation also runs on the io scheduler.
     */
    public Subscription downloadDocWithDynamicUrl(String photoUrl, final String docName, final IDownloadProgressListener downloadProgressListener) {
        return sendDownloadRequst(service.downloadWithDynamicUrl(photoUrl))
                .subscribe(new DefaultSubscribe<Result<ResponseBody>>() {
                    // Progress state lives in the anonymous subscriber, so each download tracks
                    // its own values.
                    float lastProgress = 0f;
                    float currProgress = 0f;
                    // Left empty on purpose, because errors reach the listener through the
                    // Throwable override below.
                    @Override
                    protected void onError(ApiException ex) {

                    }


                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then the listener is told, if it is
                        // not null.
                        super.onError(e);
                        if (downloadProgressListener != null) {
                            downloadProgressListener.onDownloadError();
                        }
                    }

                    @Override
                    public void onNext(Result<ResponseBody> responseBodyResult) {
                        super.onNext(responseBodyResult);
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        File finalFile = null;
                        try {
                            // A 1024-byte buffer, so each loop iteration writes at most 1 KB.
                            byte[] fileReader = new byte[1024];

                            // OkHttp reports -1 when the length is unknown; progress then comes
                            // out negative, and no onProgress call is made.
                            long fileSize = responseBodyResult.response().body().contentLength();
                            long fileSizeDownloaded = 0;

                            inputStream = responseBodyResult.response().body().byteStream();
                            // The file is placed in a subfolder named after
                            // MD5.getMD5Code(photoUrl), so the same docName from different URLs
                            // does not collide. The folder path is appended directly to
                            // PATH_DOC_DOWNLOAD, so that path must end with a separator.
                            finalFile = new File(AppConfig.getInstance().getPATH_DOC_DOWNLOAD() + MD5.getMD5Code(photoUrl) + File.separator + docName);
                            // This is the full file path, not its parent. On a first download,
                            // mkdirs creates the parent folders and also an empty directory named
                            // docName, which the exists branch below deletes and replaces with a
                            // file.
                            File file = new File(finalFile.getAbsolutePath());
                            if (!file.exists())
                                file.mkdirs();

                            // Both branches leave a fresh empty file. An existing copy, or the
                            // directory made by mkdirs above, is deleted before createNewFile.
                            if (!finalFile.exists()) {
                                finalFile.createNewFile();
                            } else {
                                finalFile.delete();
                                finalFile.createNewFile();
                            }

                            outputStream = new FileOutputStream(finalFile);
                            while (true) {
                                int read = inputStream.read(fileReader);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(fileReader, 0, read);
                                fileSizeDownloaded += read;
                                // Percentage of the declared length. For a 1,048,576-byte file
                                // each 1024-byte chunk adds about 0.098 points, so a report fires
                                // roughly every 21 chunks; for a 10,240-byte file each chunk adds
                                // 10 points and every chunk is reported.
                                currProgress = fileSizeDownloaded * 1.0f / fileSize * 100f;
                                // Reporting only after a gain of at least 2 points limits
                                // callbacks to about 50 per download instead of one per chunk.
                                if (currProgress - lastProgress >= 2f && downloadProgressListener != null) {
                                    downloadProgressListener.onProgress(currProgress);
                                    lastProgress = currProgress;
                                }
                            }
                            // Flushing before onDownloadSuccess makes sure all written bytes have
                            // left the stream buffer before the caller is told the file is
                            // complete.
                            outputStream.flush();
                            if (downloadProgressListener != null) {
                                downloadProgressListener.onDownloadSuccess();
                            }
                        } catch (Exception e) {
                            if (downloadProgressListener != null) {
                                downloadProgressListener.onDownloadError();
                            }
                            // A partly written file is deleted on failure, so a file left at this
                            // path is never a truncated download.
                            if (finalFile != null && finalFile.exists()) {
                                finalFile.delete();
                            }

                        } finally {
                            // Both streams are closed in finally on success and on failure; close
                            // errors are only printed, so they do not change what the listener was
                            // already told.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     *
     * @param photoUrl
     * @param filePath 目录
     * @param docName 名称
     * @param downloadProgressListener
     */
    public Subscription downloadWithDynamicUrl(String photoUrl, final String filePath, final String docName, final IDownloadProgressListener downloadProgressListener) {
        // Same streaming download as downloadDocWithDynamicUrl, but the caller chooses the folder.
        // The target is filePath + docName joined without a separator, so filePath must end with
        // one: "/sdcard/app/" plus "a.pdf" gives "/sdcard/app/a.pdf".
        return sendDownloadRequst(service.downloadWithDynamicUrl(photoUrl))
                .subscribe(new DefaultSubscribe<Result<ResponseBody>>() {
                    float lastProgress = 0f;
                    float currProgress = 0f;
                    @Override
                    protected void onError(ApiException ex) {

                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (downloadProgressListener != null) {
                            downloadProgressListener.onDownloadError();
                        }
                    }

                    @Override
                    public void onNext(Result<ResponseBody> responseBodyResult) {
                        super.onNext(responseBodyResult);
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        File finalFile = null;
                        try {
                            byte[] fileReader = new byte[1024];

                            // -1 when the server sends no length, which makes every progress value
                            // negative so no onProgress call fires.
                            long fileSize = responseBodyResult.response().body().contentLength();
                            long fileSizeDownloaded = 0;

                            inputStream = responseBodyResult.response().body().byteStream();
                            finalFile = new File(filePath + docName);
                            // Unlike downloadDocWithDynamicUrl, mkdirs is called only on the
                            // folder, so no directory is created at the file path.
                            File file = new File(filePath);
                            if (!file.exists())
                                file.mkdirs();

                            // Any earlier file with this name is deleted and recreated empty
                            // before writing.
                            if (!finalFile.exists()) {
                                finalFile.createNewFile();
                            } else {
                                finalFile.delete();
                                finalFile.createNewFile();
                            }

                            outputStream = new FileOutputStream(finalFile);
                            while (true) {
                                int read = inputStream.read(fileReader);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(fileReader, 0, read);
                                fileSizeDownloaded += read;
                                // Same percentage formula as the other download: bytes written
                                // over the declared length, times 100.
                                currProgress = fileSizeDownloaded * 1.0f / fileSize * 100f;
                                // Reports only after a gain of at least 2 points since the last
                                // report.
                                if (currProgress - lastProgress >= 2f) {
                                    downloadProgressListener.onProgress(currProgress);
                                    lastProgress = currProgress;
                                }
                            }
                            outputStream.flush();
                            downloadProgressListener.onDownloadSuccess();
                        } catch (Exception e) {
                            if (downloadProgressListener != null) {
                                downloadProgressListener.onDownloadError();
                            }
                            // Removes the partial file on any failure so a truncated download is
                            // not left under docName.
                            if (finalFile != null && finalFile.exists()) {
                                finalFile.delete();
                            }

                        } finally {
                            // Streams are closed in finally whatever the outcome; close errors are
                            // printed and ignored.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    public static NetWorks getInstance() {
        // Returns the object created by init; it is null if init has not run yet.
        return instance;
    }
}
