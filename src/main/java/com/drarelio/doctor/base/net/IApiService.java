/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which RetrofitHelper turns into a
 * working implementation with create(). Every method returns an RxJava2 Observable, so no request
 * is sent until a caller subscribes. The Gson converter parses each response body into the named
 * bean, or into untyped maps, lists, strings and numbers where the type is Object. Most calls post
 * a RequestBody that the caller has already built, while the token, file and user-info calls use a
 * query map, multipart parts or a path segment instead.
 */
package com.drarelio.doctor.base.net;

import com.drarelio.doctor.major.bean.AddressListBean;
import com.drarelio.doctor.major.bean.AlarmMsgBean;
import com.drarelio.doctor.major.bean.ArtocleBean;
import com.drarelio.doctor.major.bean.AssessRecordBean;
import com.drarelio.doctor.major.bean.CaseMsgBean;
import com.drarelio.doctor.major.bean.ChatMsgRecordBean;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.ClinicDetailsDoctorBean;
import com.drarelio.doctor.major.bean.ClinicDetailsInfoBean;
import com.drarelio.doctor.major.bean.ClinicDetailsMeasureBean;
import com.drarelio.doctor.major.bean.ClinicDetailsServeDate;
import com.drarelio.doctor.major.bean.EducationBean;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.FillInInquiryOrderBean;
import com.drarelio.doctor.major.bean.GetAreasBean;
import com.drarelio.doctor.major.bean.GetDiscoverBean;
import com.drarelio.doctor.major.bean.GetOrderInfoBean;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.major.bean.HealthRecordBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.bean.HospitalBean;
import com.drarelio.doctor.major.bean.InquirePackageInfoBean;
import com.drarelio.doctor.major.bean.LoginCodeBean;
import com.drarelio.doctor.major.bean.ManagerAndDoctorOrderInfoBean;
import com.drarelio.doctor.major.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctor.major.bean.PayStatusBean;
import com.drarelio.doctor.major.bean.RecentOrderBean;
import com.drarelio.doctor.major.bean.RefundDetailBean;
import com.drarelio.doctor.major.bean.RegistrationDetailsBean;
import com.drarelio.doctor.major.bean.RegistrationOrderBean;
import com.drarelio.doctor.major.bean.ServePlanBean;
import com.drarelio.doctor.major.bean.SetMealOrderBean;
import com.drarelio.doctor.major.bean.ShopFreighBean;
import com.drarelio.doctor.major.bean.StartAssessBean;
import com.drarelio.doctor.major.bean.SystemNotifyBean;
import com.drarelio.doctor.major.bean.UpdateBean;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.bean.UserButlerBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IApiService {

    @POST("/common/file/uploadFile")
    @Multipart
    Observable<UploadBean> uploadFile(@Part List<MultipartBody.Part> file);


    /**
     * Same multipart contract and result type as uploadFile, but sent to a separate upload
     * endpoint.
     */
    @POST("/common/file/uploadFileToML")
    @Multipart
    Observable<UploadBean> uploadFileToML(@Part List<MultipartBody.Part> file);

    /**
     * Posts to the same path as userPerfectInfo below, so the two methods send identical requests
     * and differ only in name.
     */
    @POST("/client/user/userPerfectInfo")
    Observable<Object> upDateInfo(@Body RequestBody requestBody);

    @POST("/user/basics/updateOneselfPasswords")
    Observable<Object> updateOneselfPasswords(@Body RequestBody requestBody);

    @POST("/user/common/updateOneselfMobile")
    Observable<Object> updateOneselfMobile(@Body RequestBody requestBody);

    @POST("/user/common/checkVerificationCode")
    Observable<Object> checkVerificationCode(@Body RequestBody requestBody);

    @POST("/user/common/sendVerificationCode")
    Observable<Object> sendVerificationCode(@Body RequestBody requestBody);

    /**
     * Despite the method name, this posts to the account-unsubscribe endpoint, not to a
     * mobile-number logout.
     */
    @POST("/user/common/unsubscribeAccount")
    Observable<Object> logoutMobile(@Body RequestBody requestBody);

    /**
     * Returns a page of evaluation service records; the paging fields travel inside the
     * caller-built body.
     */
    @POST("/client/evaluative/getEvaluativeServicePage")
    Observable<AssessRecordBean> setAssessReport(@Body RequestBody requestBody);

    @POST("/client/content/article/page/list")
    Observable<ArtocleBean> setArticle(@Body RequestBody requestBody);

    @POST("/client/merchant/packageInfoById")
    Observable<InquirePackageInfoBean> inquirePackage(@Body RequestBody requestBody);

    @POST("/user/address/createUserAddress")
    Observable<Object> createUserAddress(@Body RequestBody requestBody);

    @POST("/user/address/updateUserAddress")
    Observable<Object> updateUserAddress(@Body RequestBody requestBody);

    @POST("/user/address/delUserAddress")
    Observable<Object> delUserAddress(@Body RequestBody body);

    /**
     * Address create, update, delete and list all use the same body-only form; only the list call
     * gets a typed result back.
     */
    @POST("/user/address/getUserAddressLists")
    Observable<AddressListBean> getUserAddressLists(@Body RequestBody body);

    @POST("/client/health/alarm/list")
    Observable<AlarmMsgBean> setAlarmMsg(@Body RequestBody requestBody);

    @POST("/client/shopCart/getShopCartCount")
    Observable<Object> getShopCartCount(@Body RequestBody requestBody);

    /**
     * Posts to the same path as upDateInfo above.
     */
    @POST("/client/user/userPerfectInfo")
    Observable<Object> userPerfectInfo(@Body RequestBody requestBody);

    //登录
    @POST("/common/verification/code/getCode")
    Observable<LoginCodeBean> getCode(@Body RequestBody requestBody);

    /**
     * Parameters from the map go into the query string, not a body, in the map's iteration order;
     * a null key or value makes Retrofit throw IllegalArgumentException when the call is built.
     */
    @GET("/oauth/token")
    Observable<GetTokenBean> getRefreshToken(@QueryMap Map<String, String> param);

    /**
     * The id is URL-encoded into the {userId} segment, and a null id makes Retrofit throw
     * IllegalArgumentException; no request body is sent.
     */
    @POST("/client/user/info/{userId}")
    Observable<UserInfoBean> getUserInfo(@Path("userId") String id);


    /**
     * Unlike uploadFile, the images here go inside a single caller-built body rather than as
     * multipart parts.
     */
    @POST("/his/treat/record/upload/images")
    Observable<Object> uploadImag(@Body RequestBody requestBody);

    @POST("/client/patientManage/getPatientByUserId")
    Observable<FamilyListBean> setFamilyListData(@Body RequestBody requestBody);

    /**
     * Patient create, update and unbind return Object; only the list call above is parsed into
     * FamilyListBean.
     */
    @POST("/client/patientManage/createPatient")
    Observable<Object>AddFamilyData(@Body RequestBody requestBody);

    @POST("/client/patientManage/updatePatientById")
    Observable<Object> updateFamilyData(@Body RequestBody requestBody);

    @POST("/client/patientManage/removePatientBindById")
    Observable<Object> deleteFamily(@Body RequestBody requestBody);

    @POST("/client/dataItem/getHealthDataItemsByPatientId")
    Observable<HealthRecordBean> setHealthRecord(@Body RequestBody requestBody);
    /**
     * Creates a clinic registration order; getRegistered below reads the details of a registration
     * record.
     */
    @POST("/client/registered-record/create/clinic/order")
    Observable<RegistrationOrderBean> createRegisteredOrder(@Body RequestBody requestBody);
    @POST("/client/registered-record/info")
    Observable<RegistrationDetailsBean> getRegistered(@Body RequestBody requestBody);
    /**
     * Product info and the three order-detail calls return untyped results, so callers read fields
     * out of the parsed maps themselves.
     */
    @POST("/client/product/info")
    Observable<Object> getProductInfo(@Body RequestBody requestBody);
    @POST("/client/order/getOrderServiceDetail")
    Observable<Object> setOrderServiceDetail(@Body RequestBody requestBody);
    @POST("/client/order/getOrderClinicCheckDetail")
    Observable<Object>setOrderClinicCheckDetail(@Body RequestBody requestBody);
    @POST("/client/order/waitPay/info")
    Observable<Object> setOrderDrugsDetail(@Body RequestBody requestBody);

    /**
     * Pages through registration records and parses them into CaseMsgBean.
     */
    @POST("/client/registered-record/page/list")
    Observable<CaseMsgBean> setConsultation(@Body RequestBody requestBody);

    @POST("/common/appUpgrade/getAppUpgrade")
    Observable<UpdateBean> getAppUpgrade(@Body RequestBody requestBody);


    @POST("/client/evaluation/start")
    Observable<StartAssessBean> startAssess(@Body RequestBody requestBody);


    @POST("/client/work/listWithPlan")
    Observable<ServePlanBean> setServePlan(@Body RequestBody requestBody);


    @POST("/client/message/center")
    Observable<SystemNotifyBean> systemNotify(@Body RequestBody requestBody);


    @POST("/client/user/getUserButler")
    Observable<UserButlerBean> setUserButler(@Body RequestBody requestBody);

    /**
     * The in-service work count, wait-pay count, refund count and express count all come back as
     * Object, and callers pull the number out themselves.
     */
    @POST("/client/work/inServiceCount")
    Observable<Object> getWorkCount(@Body RequestBody requestBody);


    @POST("/client/order/waitPay/count")
    Observable<Object> getWaitPayCount(@Body RequestBody requestBody);

    @POST("/client/homeConfig/list")
    Observable<HomeConfigBean> getHomeConfig(@Body RequestBody requestBody);

    @POST("/client/order/waitPay/tips")
    Observable<RecentOrderBean> getRecentOrder(@Body RequestBody requestBody);


    @POST("/client/order/getManagerAndDoctorOrderInfo")
    Observable<ManagerAndDoctorOrderInfoBean> getManagerAndDoctorOrderInfo(@Body RequestBody requestBody);


    /**
     * Online consultation orders and offline registration orders share FillInInquiryOrderBean as
     * their result, but are sent to different create endpoints.
     */
    @POST("/client/consultation/create")
    Observable<FillInInquiryOrderBean> createOrder(@Body RequestBody requestBody);
    @POST("/client/registered-record/create")
    Observable<FillInInquiryOrderBean> offlineCreteOrder(@Body RequestBody requestBody);


    @POST("/common/im/getInitConsultation")
    Observable<Object> getInitConsultation(@Body RequestBody requestBody);

    /**
     * Asks the server for an Agora real-time token; the response is untyped.
     */
    @POST("/common/agora/getAgoraToken")
    Observable<Object> getRtcToken(@Body RequestBody requestBody);

    /**
     * Pages through the messages of one chat; ChatMsgListRecord below pages through the list of
     * chats itself.
     */
    @POST("/client/message/getIMUserChatRecordDetails/page")
    Observable<MsgChatRecordDetailsBean> getIMUserChatRecordDetails(@Body RequestBody requestBody);

    @POST("/client/message/getIMUserChatRecord/page")
    Observable<ChatMsgRecordBean> ChatMsgListRecord(@Body RequestBody requestBody);

    @POST("/client/message/sendIMChatMessage")
    Observable<Object> sendIMChatMessage(@Body RequestBody requestBody);

    @POST("/client/homeConfig/page/list")
    Observable<ClassifyItemBean> getHomeConfigItemData(@Body RequestBody requestBody);

    @POST("/client/diseaseSpecies/info")
    Observable<ClinicDetailsInfoBean> getDetailsInfo(@Body RequestBody requestBody);

    @POST("/client/diseaseSpeciesQuestionnaire/list")
    Observable<ClinicDetailsMeasureBean> getMeasureDate(@Body RequestBody requestBody);

    @POST("/client/diseaseSpeciesProduct/list")
    Observable<ClinicDetailsServeDate> getServeDate(@Body RequestBody requestBody);

    @POST("/client/diseaseSpeciesDoctor/list")
    Observable<ClinicDetailsDoctorBean> getDoctorDate(@Body RequestBody requestBody);

    @POST("/client/diseaseSpeciesDoctor/hospitalDoctor/list")
    Observable<HospitalBean> getHospital(@Body RequestBody requestBody);

    @POST("/client/departmentRecommendDetail/page/list")
    Observable<EducationBean> getDepartmentRecommendDetail(@Body RequestBody requestBody);

    @POST("/common/dictionary/getDictionarys")
    Observable<GetDiscoverBean> setDiscover(@Body RequestBody requestBody);

    /**
     * Marks a batch of messages as read; the ids to mark travel in the body.
     */
    @POST("/client/message/batch/v2/read")
    Observable<Object> setReadMsg(@Body RequestBody requestBody);

    /**
     * Starts payment for an order and returns its status as PayStatusBean.
     */
    @POST("/client/order/pay")
    Observable<PayStatusBean> payOrder(@Body RequestBody requestBody);

    @POST("/client/order/refund/count")
    Observable<Object> getRefundCount(@Body RequestBody requestBody);

    @POST("/client/express/count")
    Observable<Object> getExpressCount(@Body RequestBody requestBody);

    /**
     * Submits a refund request; the order detail call below returns RefundDetailBean even though
     * its path is a general order-detail endpoint.
     */
    @POST("/client/order/refund/apply")
    Observable<Object> refundOrder(@Body RequestBody requestBody);
    @POST("/client/order/detail/info")
    Observable<RefundDetailBean> getOrderShoppingDetail(@Body RequestBody requestBody);

    //自助购买套餐
    @POST("/client/package/buy/package")
    Observable<SetMealOrderBean> createSetMealOrder(@Body RequestBody requestBody);


    /**
     * Area lookup for the address forms; the body selects which level or parent is fetched.
     */
    @POST("/common/area/getAreas")
    Observable<GetAreasBean> getAreas(@Body RequestBody requestBody);

    @POST("/common/report/createReport")
    Observable<Object> createReport(@Body RequestBody requestBody);

    /**
     * Asks for the settlement amount, including freight, before getSubmitOrder places the product
     * purchase.
     */
    @POST("/client/mall/order/settlement/amount")
    Observable<ShopFreighBean> getFreight(@Body RequestBody requestBody);
    @POST("/client/product/buy")
    Observable<GetOrderInfoBean> getSubmitOrder(@Body RequestBody requestBody);

    @POST("/client/user/createUserFriendEntity")
    Observable<Object> createUserFriendEntity(@Body RequestBody requestBody);

    /**
     * Same GET token endpoint and query-map rules as getRefreshToken, so the two differ only in
     * the parameters the caller puts in the map.
     */
    @GET("/oauth/token")
    Observable<GetTokenBean> getTokenS(@QueryMap Map<String, String> parames);
}
