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

public interface MyApi {
    /**
     * 注册登录
     * @param header Basic auth信息
     * @param mobile 用户手机号
     * @param code  验证码
     * @param orderId sid
     */
    @POST("public/register?client_id=app&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all&type=register")
    rx.Observable<HttpResult<LoginBean>> registerApp(@HeaderMap Map<String, String> header,
                                                  @Query("username") String mobile,
                                                  @Query("code") String code,
                                                  @Query("orderId") String orderId);

    /**
     * 获取验证码
     *
     * @param mobile  用户手机号
     */
    @POST("public/register/code/{mobile}")
    rx.Observable<HttpResult<VertifyCodeBean>> getRegisterVerfityCode(@Path("mobile") String mobile);


    /**
     * App登录
     * @param header Basic auth信息
     * @param mobile 用户手机号
     * @param code  验证码
     * @param orderId sid
     */
    @POST("oauth/token?client_id=app&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all")
    rx.Observable<HttpResult<LoginBean>> requestLogin(@HeaderMap Map<String, String> header,
                                                   @Query("username") String mobile,
                                                   @Query("code") String code,
                                                   @Query("sid") String orderId);

    /**
     * 获取菜单列表
     */
    @GET("/app/permission/list")
    rx.Observable<HttpResult<MenuBean>> loadModuleList();

    /**
     * The token goes in the path and is URL-encoded by Retrofit; it is sent as a GET with no body.
     */
    @GET("token/revoke/{token}")
    rx.Observable<HttpResult<Object>> logoutApp(@Path("token")String token);

    /**
     * 获取验证码
     *
     * @param mobile  用户手机号
     */
    @POST("public/login/code/{mobile}")
    rx.Observable<HttpResult<VertifyCodeBean>> getVerfityCode(@Path("mobile") String mobile);

    /**
     * 获取通知列表
     */
    @POST("app/push/list")
    rx.Observable<HttpResult<NotificationResponse>> loadNotificationList(@Body RequestBody requestBody);


    /**
     * 阅读消息
     * @param requestBody 消息ID
     */
    @POST("app/push/read")
    rx.Observable<HttpResult<Object>> readNotification(@Body RequestBody requestBody);


    /**
     * 读取用户信息
     */
    @POST("app/employee/me")
    rx.Observable<HttpResult<ProfileModel>> loadProfileInfo();

    /**
     * 查询用户状态
     */
    @POST("app/employee/logStatus")
    rx.Observable<HttpResult<Integer>> loadLogStatus();

    /**
     * 切换用户状态
     */
    @POST("app/employee/logSwitch")
    rx.Observable<HttpResult<Object>> switchLogStatus();

    /**
     * 获取OSS配置信息
     */
    @GET("system/oss/config")
    rx.Observable<HttpResult<OssConfigResponse>> getOssConfig();

    /**
     * 获取本人认证信息
     */
    @GET("app/face/getIdentity")
    rx.Observable<HttpResult<AuthenticationInfo>> getIdentity();

    /**
     * 新增活体认证人脸数据
     */
    @POST("app/face/isLiveAndSame")
    rx.Observable<HttpResult<AuthenticationPersonInfo>> isLiveAndSame(@Body AuthenticationFaceAddPost model);

    /**
     * 新增本人认证资料
     */
    @POST("app/face/addAuth")
    rx.Observable<HttpResult<Integer>> addAuth(@Body AuthenticationProfileAddPost model);


    /**
     * 新增本人认证资料-年龄是18岁以下或者70以上
     */
    @POST("app/face/isIdentity")
    rx.Observable<HttpResult<Integer>> addIdentity(@Body AuthenticationIdentityAddPost model);

    /**
     * 编辑本人认证信息-年龄是18岁以下或者70以上
     */
    @POST("app/face/editIdentity ")
    rx.Observable<HttpResult<Integer>> editIdentity(@Body AuthenticationIdentityEditPost model);

    /**
     * 删除本人认证信息
     */
    @GET("app/face/deleteAll")
    rx.Observable<HttpResult<Boolean>> deleteIdentityInfo(@Query("id") int id);


    /**
     * 删除现场人员认证信息
     */
    @GET("app/face/deleteWorker")
    rx.Observable<HttpResult<Boolean>> deleteWorkerIdentityInfo(@Query("id") int id);

    /**
     * 获取通讯录列表
     */
    @GET("app/employee/listAddress")
    rx.Observable<HttpResult<Object>> loadAddressBookList();

    /**
     * 按ID获取通讯录列表
     */
    @GET("app/employee/listAddress")
    rx.Observable<HttpResult<Object>> loadAddressBookList(@Query("id") long id);

    /**
     * 按名称搜索通讯录（部门与人员）
     */
    @GET("app/employee/listAddress")
    rx.Observable<HttpResult<Object>> searchAddressBookList(@Query("name") String name);



    /**
     * 上传用户头像
     */
    @POST("app/employee/savaEmployeeAvatar")
    rx.Observable<HttpResult<Object>> updateAvatar(@Body RequestBody map);


    /**
     * 上传定位信息
     */
    @POST("app/amap/add")
    rx.Observable<HttpResult<Object>> addAMapInfo(@Body RequestBody list);


    /**
     * 获取好友列表
     */
    @GET("app/addressList/friendList")
    rx.Observable<HttpResult<Object>> loadMyFriends();

    /**
     * 获取新的朋友的列表
     */
    @POST("app/addressList/newFriendList")
    rx.Observable<HttpResult<Object>> loadFriendsApplyRecordList();

    /**
     * 同意好友申请
     */
    @GET("app/addressList/success")
    rx.Observable<HttpResult<Object>> agreeApplyFriend(@Query("id")long id);

    /**
     * 拒绝好友申请
     */
    @GET("app/addressList/fail")
    rx.Observable<HttpResult<Object>> refuseApplyFriend(@Query("id")long id);


    /**
     * 添加好友
     */
    @POST("app/addressList/addFriend")
    rx.Observable<HttpResult<Object>> addFriend(@Body RequestBody requestBody);

    /**
     * 邀请好友
     */
    @POST("app/addressList/invite")
    rx.Observable<HttpResult<Object>> inviteFriend(@Body RequestBody requestBody);


    /**
     *申请加入企业
     */
    @POST("app/auditJoin/add")
    rx.Observable<HttpResult<Object>> applyCompany(@Body RequestBody requestBody);

    /**
     *同意加入企业
     * @param id 申请ID
     */
    @GET("app/auditJoin/success")
    rx.Observable<HttpResult<Object>> agressApplyCompany(@Query("id") long id);


    /**
     *拒绝加入企业
     * @param id 申请ID
     */
    @GET("app/auditJoin/fail")
    rx.Observable<HttpResult<Object>> refuseApplyCompany(@Query("id") long id);

    /**
     *加入的企业列表
     */
    @POST("app/employee/companys")
    rx.Observable<HttpResult<Object>> loadJoinCompanyList();

    /**
     *读取用户的企业列表
     */
    @POST("app/user/companylist")
    rx.Observable<HttpResult<Object>> loadUserJoinCompanyList();


    /**
     *创建企业
     */
    @POST("eyong/admin/company/add")
    rx.Observable<HttpResult<Object>> createCompany(@Body RequestBody requestBody);

    /**
     *读取轮播列表
     */
    @GET("app/banner/list/{positionId}")
    rx.Observable<HttpResult<Object>> loadBannerList(@Path("positionId") int positionId);

    /**
     *添加人员信息备注
     */
    @POST("app/employee/saveEmployeeRemark")
    rx.Observable<HttpResult<Object>> addEmployeeRemark(@Body RequestBody requestBody);

    /**
     *读取申请列表
     */
    @POST("app/auditJoin/list")
    rx.Observable<HttpResult<Object>> loadApplyList();

    /**
     * 添加好友时填写备注
     */
    @POST("app/addressList/update")
    rx.Observable<HttpResult<Object>> addFriendRemark(@Body RequestBody requestBody);

    /**
     * 保存手机通讯录
     */
    @POST("app/addressList/save")
    rx.Observable<HttpResult<FriendsResponse>> savePhoneContact(@Body RequestBody requestBody);

    /**
     * 获取通讯录首页数据
     */
    @POST("app/contact/index")
    rx.Observable<HttpResult<ContactIndexModel>> loadContactIndexInfo();

    /**
     * 获取常用联系人详情
     */
    @POST("app/contact/contacts")
    rx.Observable<HttpResult<CommonContactResponse>> loadCommonContactList(@Query("access_token") String access_token, @Body CommonContactRequest body);

    /**
     * 搜索联系人
     */
    @POST("app/contact/search")
    rx.Observable<HttpResult<CommonContactResponse>> searchContact(@Body RequestBody body);

    /**
     * 在常用联系人中删除联系人
     */
    @GET("app/contact/delete/{contactId}")
    rx.Observable<HttpResult<Object>> deleteContactById(@Path("contactId") long contactId, @Query("access_token") String access_token);

    /**
     * 添加联系人
     */
    @POST("app/contact/inner-add")
    rx.Observable<HttpResult<Object>> addInnerContact(@Body RequestBody request);

    /**
     * 读取部门人员列表
     */
    @POST("app/contact/memberList")
    rx.Observable<HttpResult<ContactIndexModel>> loadContactMemberList(@Body RequestBody body);

    /**
     * 获取不在常用联系人中的部门人员
     */
    @POST("app/employee/frequenttoadd")
    rx.Observable<HttpResult<Object>> loadNotInnerContactList(@Body RequestBody request);

    /**
     * 添加跨企业联系人
     */
    @POST("app/contact/out-add")
    rx.Observable<HttpResult<Object>> addOutContact(@Query("access_token") String access_token, @Body AddContactRequest request);

    /**
     * 在企业常用联系人中更新跨企业联系人
     */
    @POST("app/contact/update")
    rx.Observable<HttpResult<Object>> updateContact(@Body AddContactRequest requestBody);

    /**
     * 读取可更换的人员列表
     */
    @POST("app/employee/getEmployeeModelForChangeMember")
    rx.Observable<HttpResult<ContactIndexModel>> loadEmployeeJobs();

    /**
     * 查询公司部门树
     */
    @POST("app/contact/department")
    rx.Observable<HttpResult<ContactIndexModel>> loadDepartmentDetail(@Body RequestBean requestBody);

    /**
     * 查询通讯录下级公司树
     */
    @POST("app/contact/subcompany")
    rx.Observable<HttpResult<ContactIndexModel>> loadSubCompanyDetail(@Body RequestBean requestBody);

    /**
     * 根据ID查询通讯录员工信息
     */
    @POST("app/employee/detail")
    rx.Observable<HttpResult<EmployeeDetailResponse>> getEmployeeDetail(@Body RequestBean requestBody);

    /**
     * App 端读取模块分类列表
     *
     * @param moduleType 模块类型
     */
    @GET("app/securityCheck/getDirectionType")
    rx.Observable<HttpResult<Object>> loadDirectionType(@Query("moduleType") int moduleType);

    /**
     * App 端读取模块责任人下拉框
     */
    @POST("app/securityCheck/getChargerList")
    rx.Observable<HttpResult<Object>> loadDutyPersonList(@Body RequestBody requestBody);

    /**
     * App 端人员图表数据
     */
    @POST("app/securityCheck/memberStatistics")
    rx.Observable<HttpResult<Object>> loadMemberChart(@Body RequestBody requestBody);


    /**
     * App 端系统图表主菜单
     */
    @POST("app/securityCheck/departmentStatistics/index")
    rx.Observable<HttpResult<DepartmentChartModel>> loadDepartmentMainChart(@Body RequestBody requestBody);


    /**
     * App 端系统图表子页面
     */
    @POST("app/securityCheck/departmentStatistics")
    rx.Observable<HttpResult<DepartmentChartModel>> loadDepartmentChart(@Body RequestBody requestBody);


    /**
     * 读取检查列表
     */
    @POST("app/inspect/page")
    rx.Observable<HttpResult<InspectListResponse>> loadInspectList(@Body Map<String, Object> requestBody);


    /**
     * 读取行为监察列表
     */
    @POST("app/behaviour/page")
    rx.Observable<HttpResult<MisbehaviorListResponse>> loadBehaviorList(@Body Map<String, Object> requestBody);

    /**
     * 查询行为监察详情
     */
    @GET("app/behaviour/get")
    rx.Observable<HttpResult<BehaviorDetailResponse>> loadBehaviorDetail(@Query("id")int id);


    /**
     * 查询行为对应的施工人员
     */
    @POST("app/behaviour/listWorker")
    rx.Observable<HttpResult<List<MisbehaviorWorker>>> loadWorkerList(@Body RequestBody requestBody);

    /**
     * 查询施工人员工种列表
     */
    @POST("app/workType/list")
    rx.Observable<HttpResult<List<WorkType>>> loadWorkerTypeList();


    /**
     * 新增行为
     */
    @POST("app/behaviour/add")
    rx.Observable<HttpResult<Boolean>> addBehaviour(@Body MisbehaviorAddPost addPost);


    /**
     * App端查询安全检查列表
     */
    @POST("app/securityCheck/list")
    rx.Observable<HttpResult<SafeSendMsgResponse>> loadSendSafeMessageList(@Body Map<String, Long> requestBody);

    /**
     * App端查询人员安全检查列表
     */
    @POST("app/securityCheck/list")
    rx.Observable<HttpResult<SafeSendMsgResponse>> loadMemberSafeMessageList(@Body Map<String, Object> requestBody);

    /**
     * App端新增安全检查信息
     */
    @POST("app/securityCheck/add")
    rx.Observable<HttpResult<Long>> addSafeChecked(@Body SafeCheckPostBody requestBody);

    /**
     * App端读取安全检查详情
     */
    @POST("app/securityCheck/get")
    rx.Observable<HttpResult<SafeDetailResponse>> loadSafeDataDetailForSafer(@Body RequestBody requestBody);

    /**
     * App端读取图表数据
     */
    @POST("app/securityCheck/count/index/new")
    rx.Observable<HttpResult<ChartResponse>> getChartData(@Body Map<String, Object> requestBody);

    /**
     * App端安全检查发起人提交回复
     */
    @POST("app/securityCheck/pass")
    rx.Observable<HttpResult<Object>> passReply(@Body RequestBody requestBody);


    /**
     * 根据检查ID和隐患项ID读取回复列表
     */
    @GET("app/inspect/listReply")
    rx.Observable<HttpResult<List<InspectReplyModel>>> loadInspectReplyList(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);


    /**
     * 根据巡查ID和巡查项ID读取回复列表
     */
    @GET("app/patrol/listReply")
    rx.Observable<HttpResult<List<InspectReplyModel>>> patrolReplyList(@Query("patrolId") int patrolId, @Query("patrolItemId") int patrolItemId);
    /**
     * 读取安全检查列表的树形
     */
    @POST("app/securityCheck/count/tree")
    rx.Observable<HttpResult<Object>> loadDepartmentTree(@Body RequestBody requestBody);

    /**
     * 根据隐患回复项ID读取回复的子项列表
     */
    @GET("/app/securityCheck/listReplyByMemberRelationId")
    rx.Observable<HttpResult<ReplyGroupModel>> loadReplyList(@Query("memberRelationId") long memberRelationId);


    /**
     * 根据父ID读取分类列表
     */
    @GET("app/inspect-item-type/list")
    rx.Observable<HttpResult<List<InspectTypeItem>>> loadInspectType(@Query("parentId") long parentId);

    /**
     * 读取检查详情
     */
    @GET("app/inspect/get")
    rx.Observable<HttpResult<InspectDetailResponse>> loadInspectDetail(@Query("id") long id,@Query("directionType") int directionType);

    /**
     * 通过隐患项
     */
    @GET("app/inspect/pass")
    rx.Observable<HttpResult<Boolean>> loadInspectPass(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);

    /**
     * 判断是否可以提交回复
     */
    @GET("app/inspect/canReply")
    rx.Observable<HttpResult<Boolean>> loadInspectCanReply(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);

    /**
     * 判断是否可以提交消缺
     */
    @GET("app/inspect/canPass")
    rx.Observable<HttpResult<Boolean>> loadInspectCanPass(@Query("inspectId") int inspectId, @Query("inspectItemId") int inspectItemId);

    /**
     * 回复隐患信息
     */
    @POST("app/securityCheck/addReply")
    rx.Observable<HttpResult<HttpResult<Object>>> replySafeCheck(@Body ReplyRequestBody replyRequestBody);

    /**
     * 根据人员ID和公司ID读取巡查点
     */
    @GET("app/inspectPoint/listInspectPoint")
    rx.Observable<HttpResult<List<PatrolPointItem>>> loadPatrolPoint(@Query("memberId") long memberId, @Query("companyId") long companyId);


    /**
     * 新增隐患信息
     */
    @POST("app/inspect/add")
    rx.Observable<HttpResult<Long>> addInspect(@Body InspectPostBody inspectPostBody);


    /**
     * 读取上报的巡查列表
     */
    @POST("app/inspectionPointContent/page")
    rx.Observable<HttpResult<PatrolListResponse>> loadPatrolList(@Body Map<String, Object> requestBody);

    /**
     * 查询巡查详情
     */
    @GET("app/inspectionPointContent/get")
    rx.Observable<HttpResult<PatrolDetailResponse>> loadPatrolDetail(@Query("id") int id);


    /**
     * 新增巡查隐患信息
     */
    @POST("app/patrol/add")
    rx.Observable<HttpResult<Long>> addPatrol(@Body InspectPostBody inspectPostBody);

    /**
     * 新增巡查
     */
    @POST("app/inspectionPointContent/addInspectPointContent")
    rx.Observable<HttpResult<Integer>> addPatrol(@Body PatrolAddPost patrolAddPost);

    /**
     * 新增巡查点
     */
    @POST("app/inspectPoint/addInspectPoint")
    rx.Observable<HttpResult<Integer>> addPatrolPoint(@Body PatrolPointAddPost addPost);


    /**
     * 通过巡查项
     */
    @GET("app/patrol/pass")
    rx.Observable<HttpResult<Boolean>> patrolPass(@Query("patrolId") int inspectId, @Query("patrolItemId") int inspectItemId);


    /**
     * 判断是否可以提交回复
     */
    @GET("app/patrol/canReply")
    rx.Observable<HttpResult<Boolean>> patrolCanReply(@Query("patrolId") int patrolId, @Query("patrolItemId") int patrolItemId);


    /**
     * 判断是否可以提交消缺
     */
    @GET("app/patrol/canPass")
    rx.Observable<HttpResult<Boolean>> patrolCanPass(@Query("patrolId") int patrolId, @Query("patrolItemId") int patrolItemId);



    /**
     * 读取巡查详情
     */
    @GET("app/patrol/get")
    rx.Observable<HttpResult<PatrolDetailResponse>> patrolDetail(@Query("id") long id, @Query("directionType") int directionType);



    /**
     * 读取巡查列表
     */
    @POST("app/patrol/page")
    rx.Observable<HttpResult<InspectListResponse>> patrolList(@Body Map<String, Object> requestBody);

    /**
     * 回复隐患信息
     */
    @POST("app/inspect/addReply")
    rx.Observable<HttpResult<InspectAddReplyResponse>> addReplyInspect(@Body InspectAddReplyPost inspectPostBody);


    /**
     * 回复巡查信息
     */
    @POST("app/patrol/addReply")
    rx.Observable<HttpResult<InspectAddReplyResponse>> addReplyPatrol(@Body PatrolAddReplyPost inspectPostBody);


    /**
     * 新增资源
     */
    @POST("app/resource/add")
    rx.Observable<HttpResult<Object>> addResource(@Body ResourceModel inspectPostBody);

    /**
     * 提交承诺书
     */
    @POST("app/security-promise/confirm-receive")
    rx.Observable<HttpResult<Object>> submitConfide(@Body RequestBody requestBody);

    /**
     * 新增行为宣誓
     */
    @POST("app/security-promise/add")
    rx.Observable<HttpResult<Long>> publishSafeConfide(@Body ConfidePostBody confidePostBody);


    /**
     * 读行为宣誓列表
     */
    @POST("app/security-promise/list")
    rx.Observable<HttpResult<SafeSendMsgResponse>> loadConfideList(@Body Map<String, Object> requestBody);


    /**
     * 读行为宣誓列表
     */
    @POST("app/security-promise/list")
    rx.Observable<HttpResult<SafeSendMsgResponse>> loadConfideChartList(@Body Map<String, Object> requestBody);

    /**
     * 读行为宣誓接收人列表
     */
    @POST("app/security-promise/receivers")
    rx.Observable<HttpResult<Object>> loadReceivePersonList(@Body RequestBody requestBody);


    /**
     * 读行为宣誓详情
     */
    @POST("app/security-promise/detail")
    rx.Observable<HttpResult<ConfideDetailResponse>> loadConfideDetail(@Body RequestBean requestBody);


    /**
     * APP版本更新
     */
    @GET("appVersion/get")
    rx.Observable<HttpResult<AppVersionModel>> getAppVersion();


    /**
     * 现场人脸识别新增
     */
    @POST("app/faceWorker/addWorkerAuth")
    rx.Observable<HttpResult<Integer>> addWorkerAuth(@Body AuthenticationProfileAddPost model);

    /**
     * 现场人脸识别是否是特殊人员
     */
    @POST("app/faceWorker/isWorkerIdentity")
    rx.Observable<HttpResult<Integer>> addIdentityWorker(@Body AuthenticationIdentityAddPost model);

    /**
     * 现场人脸识别是否活体
     */
    @POST("app/faceWorker/isWorkerLiveAndSame  ")
    rx.Observable<HttpResult<AuthenticationPersonInfo>> isWorkerLiveAndSame(@Body AuthenticationFaceAddPost model);

    /**
     * 编辑特殊人员信息
     */
    @POST("app/faceWorker/editWorkerIdentity")
    rx.Observable<HttpResult<Integer>> editWorkerIdentity(@Body AuthenticationIdentityEditPost model);
}
