/*
 * Declares the app's backend endpoints as a Retrofit service, where each method's annotations
 * place its arguments in the path (@Path), the query string (@Query), the headers (@HeaderMap) or
 * the body (@Body). The response is parsed into an HttpResult wrapping the typed data and
 * delivered through an RxJava Observable. A body is either a raw okhttp RequestBody that the
 * caller builds and that is sent as is, or a bean or map that the Retrofit converter serializes.
 * Some endpoints are shared by several methods that differ only in parameters or result type, such
 * as the three listAddress calls and the two security-promise/list calls. Paths starting with "/"
 * resolve from the host root rather than from the base URL's path.
 */
package com.mirelia.yijiantong.http;

import com.mirelia.yijiantong.bean.AddContactRequest;
import com.mirelia.yijiantong.bean.AppVersionModel;
import com.mirelia.yijiantong.bean.AuthenticationFaceAddPost;
import com.mirelia.yijiantong.bean.AuthenticationIdentityAddPost;
import com.mirelia.yijiantong.bean.AuthenticationIdentityEditPost;
import com.mirelia.yijiantong.bean.AuthenticationInfo;
import com.mirelia.yijiantong.bean.AuthenticationPersonInfo;
import com.mirelia.yijiantong.bean.AuthenticationProfileAddPost;
import com.mirelia.yijiantong.bean.BehaviorDetailResponse;
import com.mirelia.yijiantong.bean.ChartResponse;
import com.mirelia.yijiantong.bean.CommonContactRequest;
import com.mirelia.yijiantong.bean.CommonContactResponse;
import com.mirelia.yijiantong.bean.ConfideDetailResponse;
import com.mirelia.yijiantong.bean.ConfidePostBody;
import com.mirelia.yijiantong.bean.ContactIndexModel;
import com.mirelia.yijiantong.bean.DepartmentChartModel;
import com.mirelia.yijiantong.bean.EmployeeDetailResponse;
import com.mirelia.yijiantong.bean.FriendsResponse;
import com.mirelia.yijiantong.bean.InspectAddReplyPost;
import com.mirelia.yijiantong.bean.InspectAddReplyResponse;
import com.mirelia.yijiantong.bean.InspectDetailResponse;
import com.mirelia.yijiantong.bean.InspectListResponse;
import com.mirelia.yijiantong.bean.InspectPostBody;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.bean.InspectTypeItem;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.MenuBean;
import com.mirelia.yijiantong.bean.MisbehaviorAddPost;
import com.mirelia.yijiantong.bean.MisbehaviorListResponse;
import com.mirelia.yijiantong.bean.MisbehaviorWorker;
import com.mirelia.yijiantong.bean.NotificationResponse;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.PatrolAddPost;
import com.mirelia.yijiantong.bean.PatrolAddReplyPost;
import com.mirelia.yijiantong.bean.PatrolDetailResponse;
import com.mirelia.yijiantong.bean.PatrolListResponse;
import com.mirelia.yijiantong.bean.PatrolPointAddPost;
import com.mirelia.yijiantong.bean.PatrolPointItem;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.ReplyGroupModel;
import com.mirelia.yijiantong.bean.ReplyRequestBody;
import com.mirelia.yijiantong.bean.RequestBean;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.SafeCheckPostBody;
import com.mirelia.yijiantong.bean.SafeDetailResponse;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.bean.VertifyCodeBean;
import com.mirelia.yijiantong.bean.WorkType;
import com.mirelia.yijiantong.http.entity.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calling a method only builds an Observable. With Retrofit's RxJava adapter the request runs when
 * the Observable is subscribed, and runs again for each new subscription, so subscribing twice
 * sends two requests. A non-2xx status arrives through onError as an HttpException, which
 * ErrorMessageHelper turns into text with the status code. A 2xx body is emitted through onNext
 * whatever code its HttpResult carries, so that code has to be checked downstream. Query strings
 * fixed in a path come first: requestLogin(h, "m", "c", "s") posts to oauth/token with its fixed
 * client and grant parameters, then username=m&code=c&sid=s, while registerApp sends the same
 * third value as orderId.
 */
public interface MyApi {
    /**
     * 注册登录
     * @param header Basic auth信息
     * @param mobile 用户手机号
     * @param code  验证码
     * @param orderId sid
     */
    @POST("public/register?client_id=app&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all&type=register")
    Observable<HttpResult<LoginBean>> registerApp(@HeaderMap Map<String, String> header,
                                                  @Query("username") String mobile,
                                                  @Query("code") String code,
                                                  @Query("orderId") String orderId);

    /**
     * 获取验证码
     *
     * @param mobile  用户手机号
     */
    @POST("public/register/code/{mobile}")
    Observable<HttpResult<VertifyCodeBean>> getRegisterVerfityCode(@Path("mobile") String mobile);


    /**
     * App登录
     * @param header Basic auth信息
     * @param mobile 用户手机号
     * @param code  验证码
     * @param orderId sid
     */
    @POST("oauth/token?client_id=app&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all")
    Observable<HttpResult<LoginBean>> requestLogin(@HeaderMap Map<String, String> header,
                                                   @Query("username") String mobile,
                                                   @Query("code") String code,
                                                   @Query("sid") String orderId);

    /**
     * 获取菜单列表
     */
    @GET("/app/permission/list")
    Observable<HttpResult<MenuBean>> loadModuleList();

    @GET("token/revoke/{token}")
    Observable<HttpResult<Object>> logoutApp(@Path("token")String token);

    /**
     * 获取验证码
     *
     * @param mobile  用户手机号
     */
    @POST("public/login/code/{mobile}")
    Observable<HttpResult<VertifyCodeBean>> getVerfityCode(@Path("mobile") String mobile);

    /**
     * 获取通知列表
     */
    @POST("app/push/list")
    Observable<HttpResult<NotificationResponse>> loadNotificationList(@Body RequestBody requestBody);


    /**
     * 阅读消息
     * @param requestBody 消息ID
     */
    @POST("app/push/read")
    Observable<HttpResult<Object>> readNotification(@Body RequestBody requestBody);


    /**
     * 读取用户信息
     */
    @POST("app/employee/me")
    Observable<HttpResult<ProfileModel>> loadProfileInfo();

    /**
     * 查询用户状态
     */
    @POST("app/employee/logStatus")
    Observable<HttpResult<Integer>> loadLogStatus();

    /**
     * 切换用户状态
     */
    @POST("app/employee/logSwitch")
    Observable<HttpResult<Object>> switchLogStatus();

    /**
     * 获取OSS配置信息
     */
    @GET("system/oss/config")
    Observable<HttpResult<OssConfigResponse>> getOssConfig();

    /**
     * 获取本人认证信息
     */
    @GET("app/face/getIdentity")
    Observable<HttpResult<AuthenticationInfo>> getIdentity();

    /**
     * 新增活体认证人脸数据
     */
    @POST("app/face/isLiveAndSame")
    Observable<HttpResult<AuthenticationPersonInfo>> isLiveAndSame(@Body AuthenticationFaceAddPost model);

    /**
     * 新增本人认证资料
     */
    @POST("app/face/addAuth")
    Observable<HttpResult<Integer>> addAuth(@Body AuthenticationProfileAddPost model);


    /**
     * 新增本人认证资料-年龄是18岁以下或者70以上
     */
    @POST("app/face/isIdentity")
    Observable<HttpResult<Integer>> addIdentity(@Body AuthenticationIdentityAddPost model);

    /**
     * 编辑本人认证信息-年龄是18岁以下或者70以上
     */
    @POST("app/face/editIdentity ")
    Observable<HttpResult<Integer>> editIdentity(@Body AuthenticationIdentityEditPost model);

    /**
     * 删除本人认证信息
     */
    @GET("app/face/deleteAll")
    Observable<HttpResult<Boolean>> deleteIdentityInfo(@Query("id") int id);


    /**
     * 删除现场人员认证信息
     */
    @GET("app/face/deleteWorker")
    Observable<HttpResult<Boolean>> deleteWorkerIdentityInfo(@Query("id") int id);

    /**
     * 获取通讯录列表
     */
    @GET("app/employee/listAddress")
    Observable<HttpResult<Object>> loadAddressBookList();

    /**
     * 按ID获取通讯录列表
     */
    @GET("app/employee/listAddress")
    Observable<HttpResult<Object>> loadAddressBookList(@Query("id") long id);

    /**
     * 按名称搜索通讯录（部门与人员）
     */
    @GET("app/employee/listAddress")
    Observable<HttpResult<Object>> searchAddressBookList(@Query("name") String name);



    /**
     * 上传用户头像
     */
    @POST("app/employee/savaEmployeeAvatar")
    Observable<HttpResult<Object>> updateAvatar(@Body RequestBody map);


    /**
     * 上传定位信息
     */
    @POST("app/amap/add")
    Observable<HttpResult<Object>> addAMapInfo(@Body RequestBody list);


    /**
     * 获取好友列表
     */
    @GET("app/addressList/friendList")
    Observable<HttpResult<Object>> loadMyFriends();

    /**
     * 获取新的朋友的列表
     */
    @POST("app/addressList/newFriendList")
    Observable<HttpResult<Object>> loadFriendsApplyRecordList();

    /**
     * 同意好友申请
     */
    @GET("app/addressList/success")
    Observable<HttpResult<Object>> agreeApplyFriend(@Query("id")long id);

    /**
     * 拒绝好友申请
     */
    @GET("app/addressList/fail")
    Observable<HttpResult<Object>> refuseApplyFriend(@Query("id")long id);


    /**
     * 添加好友
     */
    @POST("app/addressList/addFriend")
    Observable<HttpResult<Object>> addFriend(@Body RequestBody requestBody);

    /**
     * 邀请好友
     */
    @POST("app/addressList/invite")
    Observable<HttpResult<Object>> inviteFriend(@Body RequestBody requestBody);


    /**
     *申请加入企业
     */
    @POST("app/auditJoin/add")
    Observable<HttpResult<Object>> applyCompany(@Body RequestBody requestBody);

    /**
     *同意加入企业
     * @param id 申请ID
     */
    @GET("app/auditJoin/success")
    Observable<HttpResult<Object>> agressApplyCompany(@Query("id") long id);


    /**
     *拒绝加入企业
     * @param id 申请ID
     */
    @GET("app/auditJoin/fail")
    Observable<HttpResult<Object>> refuseApplyCompany(@Query("id") long id);

    /**
     *加入的企业列表
     */
    @POST("app/employee/companys")
    Observable<HttpResult<Object>> loadJoinCompanyList();

    /**
     *读取用户的企业列表
     */
    @POST("app/user/companylist")
    Observable<HttpResult<Object>> loadUserJoinCompanyList();


    /**
     *创建企业
     */
    @POST("eyong/admin/company/add")
    Observable<HttpResult<Object>> createCompany(@Body RequestBody requestBody);

    /**
     *读取轮播列表
     */
    @GET("app/banner/list/{positionId}")
    Observable<HttpResult<Object>> loadBannerList(@Path("positionId") int positionId);

    /**
     *添加人员信息备注
     */
    @POST("app/employee/saveEmployeeRemark")
    Observable<HttpResult<Object>> addEmployeeRemark(@Body RequestBody requestBody);

    /**
     *读取申请列表
     */
    @POST("app/auditJoin/list")
    Observable<HttpResult<Object>> loadApplyList();

    /**
     * 添加好友时填写备注
     */
    @POST("app/addressList/update")
    Observable<HttpResult<Object>> addFriendRemark(@Body RequestBody requestBody);

    /**
     * 保存手机通讯录
     */
    @POST("app/addressList/save")
    Observable<HttpResult<FriendsResponse>> savePhoneContact(@Body RequestBody requestBody);

    /**
     * 获取通讯录首页数据
     */
    @POST("app/contact/index")
    Observable<HttpResult<ContactIndexModel>> loadContactIndexInfo();

    /**
     * 获取常用联系人详情
     */
    @POST("app/contact/contacts")
    Observable<HttpResult<CommonContactResponse>> loadCommonContactList(@Query("access_token") String access_token, @Body CommonContactRequest body);

    /**
     * 搜索联系人
     */
    @POST("app/contact/search")
    Observable<HttpResult<CommonContactResponse>> searchContact(@Body RequestBody body);

    /**
     * 在常用联系人中删除联系人
     */
    @GET("app/contact/delete/{contactId}")
    Observable<HttpResult<Object>> deleteContactById(@Path("contactId") long contactId, @Query("access_token") String access_token);

    /**
     * 添加联系人
     */
    @POST("app/contact/inner-add")
    Observable<HttpResult<Object>> addInnerContact(@Body RequestBody request);

    /**
     * 读取部门人员列表
     */
    @POST("app/contact/memberList")
    Observable<HttpResult<ContactIndexModel>> loadContactMemberList(@Body RequestBody body);

    /**
     * 获取不在常用联系人中的部门人员
     */
    @POST("app/employee/frequenttoadd")
    Observable<HttpResult<Object>> loadNotInnerContactList(@Body RequestBody request);

    /**
     * 添加跨企业联系人
     */
    @POST("app/contact/out-add")
    Observable<HttpResult<Object>> addOutContact(@Query("access_token") String access_token, @Body AddContactRequest request);

    /**
     * 在企业常用联系人中更新跨企业联系人
     */
    @POST("app/contact/update")
    Observable<HttpResult<Object>> updateContact(@Body AddContactRequest requestBody);

    /**
     * 读取可更换的人员列表
     */
    @POST("app/employee/getEmployeeModelForChangeMember")
    Observable<HttpResult<ContactIndexModel>> loadEmployeeJobs();

    /**
     * 查询公司部门树
     */
    @POST("app/contact/department")
    Observable<HttpResult<ContactIndexModel>> loadDepartmentDetail(@Body RequestBean requestBody);

    /**
     * 查询通讯录下级公司树
     */
    @POST("app/contact/subcompany")
    Observable<HttpResult<ContactIndexModel>> loadSubCompanyDetail(@Body RequestBean requestBody);

    /**
     * 根据ID查询通讯录员工信息
     */
    @POST("app/employee/detail")
    Observable<HttpResult<EmployeeDetailResponse>> getEmployeeDetail(@Body RequestBean requestBody);

    /**
     * App 端读取模块分类列表
     *
     * @param moduleType 模块类型
     */
    @GET("app/securityCheck/getDirectionType")
    Observable<HttpResult<Object>> loadDirectionType(@Query("moduleType") int moduleType);

    /**
     * App 端读取模块责任人下拉框
     */
    @POST("app/securityCheck/getChargerList")
    Observable<HttpResult<Object>> loadDutyPersonList(@Body RequestBody requestBody);

    /**
     * App 端人员图表数据
     */
    @POST("app/securityCheck/memberStatistics")
    Observable<HttpResult<Object>> loadMemberChart(@Body RequestBody requestBody);


    /**
     * App 端系统图表主菜单
     */
    @POST("app/securityCheck/departmentStatistics/index")
    Observable<HttpResult<DepartmentChartModel>> loadDepartmentMainChart(@Body RequestBody requestBody);


    /**
     * App 端系统图表子页面
     */
    @POST("app/securityCheck/departmentStatistics")
    Observable<HttpResult<DepartmentChartModel>> loadDepartmentChart(@Body RequestBody requestBody);


    /**
     * 读取检查列表
     */
    @POST("app/inspect/page")
    Observable<HttpResult<InspectListResponse>> loadInspectList(@Body Map<String, Object> requestBody);


    /**
     * 读取行为监察列表
     */
    @POST("app/behaviour/page")
    Observable<HttpResult<MisbehaviorListResponse>> loadBehaviorList(@Body Map<String, Object> requestBody);

    /**
     * 查询行为监察详情
     */
    @GET("app/behaviour/get")
    Observable<HttpResult<BehaviorDetailResponse>> loadBehaviorDetail(@Query("id")int id);


    /**
     * 查询行为对应的施工人员
     */
    @POST("app/behaviour/listWorker")
    Observable<HttpResult<List<MisbehaviorWorker>>> loadWorkerList(@Body RequestBody requestBody);

    /**
     * 查询施工人员工种列表
     */
    @POST("app/workType/list")
    Observable<HttpResult<List<WorkType>>> loadWorkerTypeList();


    /**
     * 新增行为
     */
    @POST("app/behaviour/add")
    Observable<HttpResult<Boolean>> addBehaviour(@Body MisbehaviorAddPost addPost);


    /**
     * App端查询安全检查列表
     */
    @POST("app/securityCheck/list")
    Observable<HttpResult<SafeSendMsgResponse>> loadSendSafeMessageList(@Body Map<String, Long> requestBody);

    /**
     * App端查询人员安全检查列表
     */
    @POST("app/securityCheck/list")
    Observable<HttpResult<SafeSendMsgResponse>> loadMemberSafeMessageList(@Body Map<String, Object> requestBody);

    /**
     * App端新增安全检查信息
     */
    @POST("app/securityCheck/add")
    Observable<HttpResult<Long>> addSafeChecked(@Body SafeCheckPostBody requestBody);

    /**
     * App端读取安全检查详情
     */
    @POST("app/securityCheck/get")
    Observable<HttpResult<SafeDetailResponse>> loadSafeDataDetailForSafer(@Body RequestBody requestBody);

    /**
     * App端读取图表数据
     */
    @POST("app/securityCheck/count/index/new")
    Observable<HttpResult<ChartResponse>> getChartData(@Body Map<String, Object> requestBody);

    /**
     * App端安全检查发起人提交回复
     */
    @POST("app/securityCheck/pass")
    Observable<HttpResult<Object>> passReply(@Body RequestBody requestBody);


    /**
     * 根据检查ID和隐患项ID读取回复列表
     */
    @GET("app/inspect/listReply")
    Observable<HttpResult<List<InspectReplyModel>>> loadInspectReplyList(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);


    /**
     * 根据巡查ID和巡查项ID读取回复列表
     */
    @GET("app/patrol/listReply")
    Observable<HttpResult<List<InspectReplyModel>>> patrolReplyList(@Query("patrolId") int patrolId, @Query("patrolItemId") int patrolItemId);
    /**
     * 读取安全检查列表的树形
     */
    @POST("app/securityCheck/count/tree")
    Observable<HttpResult<Object>> loadDepartmentTree(@Body RequestBody requestBody);

    /**
     * 根据隐患回复项ID读取回复的子项列表
     */
    @GET("/app/securityCheck/listReplyByMemberRelationId")
    Observable<HttpResult<ReplyGroupModel>> loadReplyList(@Query("memberRelationId") long memberRelationId);


    /**
     * 根据父ID读取分类列表
     */
    @GET("app/inspect-item-type/list")
    Observable<HttpResult<List<InspectTypeItem>>> loadInspectType(@Query("parentId") long parentId);

    /**
     * 读取检查详情
     */
    @GET("app/inspect/get")
    Observable<HttpResult<InspectDetailResponse>> loadInspectDetail(@Query("id") long id,@Query("directionType") int directionType);

    /**
     * 通过隐患项
     */
    @GET("app/inspect/pass")
    Observable<HttpResult<Boolean>> loadInspectPass(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);

    /**
     * 判断是否可以提交回复
     */
    @GET("app/inspect/canReply")
    Observable<HttpResult<Boolean>> loadInspectCanReply(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);

    /**
     * 判断是否可以提交消缺
     */
    @GET("app/inspect/canPass")
    Observable<HttpResult<Boolean>> loadInspectCanPass(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);

    /**
     * 回复隐患信息
     */
    @POST("app/securityCheck/addReply")
    Observable<HttpResult<HttpResult<Object>>> replySafeCheck(@Body ReplyRequestBody replyRequestBody);

    /**
     * 根据人员ID和公司ID读取巡查点
     */
    @GET("app/inspectPoint/listInspectPoint")
    Observable<HttpResult<List<PatrolPointItem>>> loadPatrolPoint(@Query("memberId") long memberId, @Query("companyId") long companyId);


    /**
     * 新增隐患信息
     */
    @POST("app/inspect/add")
    Observable<HttpResult<Long>> addInspect(@Body InspectPostBody inspectPostBody);


    /**
     * 读取上报的巡查列表
     */
    @POST("app/inspectionPointContent/page")
    Observable<HttpResult<PatrolListResponse>> loadPatrolList(@Body Map<String, Object> requestBody);

    /**
     * 查询巡查详情
     */
    @GET("app/inspectionPointContent/get")
    Observable<HttpResult<PatrolDetailResponse>> loadPatrolDetail(@Query("id") int id);


    /**
     * 新增巡查隐患信息
     */
    @POST("app/patrol/add")
    Observable<HttpResult<Long>> addPatrol(@Body InspectPostBody inspectPostBody);

    /**
     * 新增巡查
     */
    @POST("app/inspectionPointContent/addInspectPointContent")
    Observable<HttpResult<Integer>> addPatrol(@Body PatrolAddPost patrolAddPost);

    /**
     * 新增巡查点
     */
    @POST("app/inspectPoint/addInspectPoint")
    Observable<HttpResult<Integer>> addPatrolPoint(@Body PatrolPointAddPost addPost);


    /**
     * 通过巡查项
     */
    @GET("app/patrol/pass")
    Observable<HttpResult<Boolean>> patrolPass(@Query("patrolId") int inspectId, @Query("patrolItemId") int inspectItemId);


    /**
     * 判断是否可以提交回复
     */
    @GET("app/patrol/canReply")
    Observable<HttpResult<Boolean>> patrolCanReply(@Query("patrolId") int patrolId, @Query("patrolItemId") int patrolItemId);


    /**
     * 判断是否可以提交消缺
     */
    @GET("app/patrol/canPass")
    Observable<HttpResult<Boolean>> patrolCanPass(@Query("patrolId") int patrolId, @Query("patrolItemId") int patrolItemId);



    /**
     * 读取巡查详情
     */
    @GET("app/patrol/get")
    Observable<HttpResult<PatrolDetailResponse>> patrolDetail(@Query("id") long id, @Query("directionType") int directionType);



    /**
     * 读取巡查列表
     */
    @POST("app/patrol/page")
    Observable<HttpResult<InspectListResponse>> patrolList(@Body Map<String, Object> requestBody);

    /**
     * 回复隐患信息
     */
    @POST("app/inspect/addReply")
    Observable<HttpResult<InspectAddReplyResponse>> addReplyInspect(@Body InspectAddReplyPost inspectPostBody);


    /**
     * 回复巡查信息
     */
    @POST("app/patrol/addReply")
    Observable<HttpResult<InspectAddReplyResponse>> addReplyPatrol(@Body PatrolAddReplyPost inspectPostBody);


    /**
     * 新增资源
     */
    @POST("app/resource/add")
    Observable<HttpResult<Object>> addResource(@Body ResourceModel inspectPostBody);

    /**
     * 提交承诺书
     */
    @POST("app/security-promise/confirm-receive")
    Observable<HttpResult<Object>> submitConfide(@Body RequestBody requestBody);

    /**
     * 新增行为宣誓
     */
    @POST("app/security-promise/add")
    Observable<HttpResult<Long>> publishSafeConfide(@Body ConfidePostBody confidePostBody);


    /**
     * 读行为宣誓列表
     */
    @POST("app/security-promise/list")
    Observable<HttpResult<SafeSendMsgResponse>> loadConfideList(@Body Map<String, Object> requestBody);


    /**
     * 读行为宣誓列表
     */
    @POST("app/security-promise/list")
    Observable<HttpResult<SafeSendMsgResponse>> loadConfideChartList(@Body Map<String, Object> requestBody);

    /**
     * 读行为宣誓接收人列表
     */
    @POST("app/security-promise/receivers")
    Observable<HttpResult<Object>> loadReceivePersonList(@Body RequestBody requestBody);


    /**
     * 读行为宣誓详情
     */
    @POST("app/security-promise/detail")
    Observable<HttpResult<ConfideDetailResponse>> loadConfideDetail(@Body RequestBean requestBody);


    /**
     * APP版本更新
     */
    @GET("appVersion/get")
    Observable<HttpResult<AppVersionModel>> getAppVersion();


    /**
     * 现场人脸识别新增
     */
    @POST("app/faceWorker/addWorkerAuth")
    Observable<HttpResult<Integer>> addWorkerAuth(@Body AuthenticationProfileAddPost model);

    /**
     * 现场人脸识别是否是特殊人员
     */
    @POST("app/faceWorker/isWorkerIdentity")
    Observable<HttpResult<Integer>> addIdentityWorker(@Body AuthenticationIdentityAddPost model);

    /**
     * 现场人脸识别是否活体
     */
    @POST("app/faceWorker/isWorkerLiveAndSame  ")
    Observable<HttpResult<AuthenticationPersonInfo>> isWorkerLiveAndSame(@Body AuthenticationFaceAddPost model);

    /**
     * 编辑特殊人员信息
     */
    @POST("app/faceWorker/editWorkerIdentity")
    Observable<HttpResult<Integer>> editWorkerIdentity(@Body AuthenticationIdentityEditPost model);
}
