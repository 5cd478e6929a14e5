/*
 * Adapts callers to the JBaoJavaApis service. Each public method forwards to exactly one service
 * method per call and returns that method's RxJava Flowable untouched, so subscribing, threading
 * and error handling happen in the caller or the service. The only state is the service reference
 * given to the constructor, and no method checks its arguments. Most methods pass arguments
 * straight through. A few do more: they wrap raw values in request objects (tryoutRemind,
 * tryoutReportList), turn an int into a string argument (getCourseDetail, getIntegralOrderList),
 * insert fixed literals (getCoupon, getPreferenceCate), reorder arguments (getUserOrderList), or
 * call a service method with a different name.
 */
package com.quaberen.app.model.http;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.api.model.ApiWriteNote;
import com.quaberen.app.model.annotation.IntegralOrderType;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.discovery.LogisticsCompanyItemBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductDetailBean;
import com.quaberen.app.model.bean.discovery.rush.RushIndexBean;
import com.quaberen.app.model.bean.discovery.rush.RushProductItemBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordIndexBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordItemBean;
import com.quaberen.app.model.bean.discovery.service.ApplyServicePreInfoBean;
import com.quaberen.app.model.bean.discovery.vip.UserVipIndexBean;
import com.quaberen.app.model.bean.home.subject.SubjectDetailBean;
import com.quaberen.app.model.bean.home.subject.SubjectIndexBean;
import com.quaberen.app.model.bean.home.subject.SubjectItemBean;
import com.quaberen.app.model.bean.home.subject.SubjectThumbIndexBean;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductDetailBean;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.quaberen.app.model.bean.integral.mall.IntegralRankingIndexBean;
import com.quaberen.app.model.bean.integral.order.IntegralOrderDetailBean;
import com.quaberen.app.model.bean.integral.order.IntegralOrderIndexBean;
import com.quaberen.app.model.bean.mother.CouponItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseCateIndexBean;
import com.quaberen.app.model.bean.mother.MotherCourseDetailBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexBean;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseOrderBean;
import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.mother.YearCardCateIndexBean;
import com.quaberen.app.model.bean.mother.YearCardIndexBean;
import com.quaberen.app.model.bean.mother.YearCardOrderBean;
import com.quaberen.app.model.bean.tryout.TryoutCenterIndexBean;
import com.quaberen.app.model.bean.tryout.TryoutDetailBean;
import com.quaberen.app.model.bean.tryout.TryoutProductItemBean;
import com.quaberen.app.model.bean.tryout.TryoutRecordItemBean;
import com.quaberen.app.model.bean.tryout.TryoutReportItemBean;
import com.quaberen.app.model.bean.tryout.TryoutUserItemBean;
import com.quaberen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;
import com.quaberen.app.model.bean.user.UserCouponIndexBean;
import com.quaberen.app.model.bean.user.UserCourseIndexBean;
import com.quaberen.app.model.bean.user.UserCoursePackageIndexBean;
import com.quaberen.app.model.bean.user.UserLevelIndexBean;
import com.quaberen.app.model.bean.user.UserOrderDetailBean;
import com.quaberen.app.model.bean.user.UserOrderItemBean;
import com.quaberen.app.model.bean.user.UserOrderServiceDetailBean;
import com.quaberen.app.model.discovery.DiscoveryIndexBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceCateBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceDetailBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.app.model.http.api.JBaoJavaApis;
import com.quaberen.app.model.http.bean.ApiTryoutApply;
import com.quaberen.app.model.http.bean.ApiTryoutProductDetail;
import com.quaberen.app.model.http.bean.ApiTryoutReportDetail;
import com.quaberen.app.model.http.bean.ApiTryoutReportList;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;
import com.quaberen.app.model.http.bean.discovery.ApiOrderServiceApply;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.note.NoteDetailBean;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Holds no cache, retry or deduplication logic. Two calls with the same arguments make two
 * separate service calls.
 */
public class JavaRetrofitHelper {

    /**
     * The sole dependency, assigned once in the constructor and never reassigned in this class.
     * Every method dereferences it, so it must be non-null before any request method is called.
     */
    private JBaoJavaApis mApiService;

    /**
     * Takes the service from the caller instead of building it, so any JBaoJavaApis implementation
     * can be supplied. A null argument is accepted here and fails with NullPointerException only
     * at the first request method.
     */
    public JavaRetrofitHelper(JBaoJavaApis mJavaApis) {
        this.mApiService = mJavaApis;
    }

    /**
     * 福利专区首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<TryoutWelfareAreaIndexBean>> welfareAreaIndex(ApiCommonPage page) {
        // The page object goes through as is. Paging values are neither defaulted nor bounded
        // here.
        return mApiService.welfareAreaIndex(page);
    }

    /**
     * 试吃中心首页
     *
     * @param page
     * @return
     */
    public Flowable<CommonHttpResponse<TryoutCenterIndexBean>> tryoutCenterIndex(ApiCommonPage page) {
        // Takes the same ApiCommonPage type as welfareAreaIndex but calls a different service
        // method and returns a different result bean.
        return mApiService.tryoutCenterIndex(page);
    }

    /**
     * 开启提醒
     *
     * @param productId
     * @return
     */
    public Flowable<BaseResponse> tryoutRemind(String productId) {
        // Callers supply only a product id, which is wrapped in a new ApiTryoutProductDetail;
        // userTryoutDetail takes that same request type prebuilt. The result has no typed payload
        // beyond BaseResponse.
        return mApiService.tryoutRemind(new ApiTryoutProductDetail(productId));
    }

    /**
     * 试吃记录
     *
     * @param page
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutRecordItemBean>>> userTryoutRecord(ApiCommonPage page) {
        // Items come wrapped in CommonListItem, unlike getTagCourseList and other methods that
        // return a bare List.
        return mApiService.userTryoutRecord(page);
    }

    /**
     * 试吃报告列表
     *
     * @param page
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> userTryoutReport(ApiCommonPage page) {
        // Returns the same item type as tryoutReportList, but the request is a page object rather
        // than a product id plus paging.
        return mApiService.userTryoutReport(page);

    }

    /**
     * 试吃报告详情
     *
     * @param reportDetail
     * @return
     */
    public Flowable<CommonHttpResponse<NoteDetailBean>> userTryoutReportDetail(ApiTryoutReportDetail reportDetail) {
        // The report detail is typed as NoteDetailBean, not a tryout-specific bean.
        return mApiService.userTryoutReportDetail(reportDetail);
    }

    /**
     * 试吃详情
     *
     * @param productDetail
     * @return
     */
    public Flowable<CommonHttpResponse<TryoutDetailBean>> userTryoutDetail(ApiTryoutProductDetail productDetail) {
        return mApiService.userTryoutDetail(productDetail);
    }

    /**
     * 试吃详情用户信息
     *
     * @param reportList
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutUserItemBean>>> userTryoutUserList(ApiTryoutReportList reportList) {
        // Takes an ApiTryoutReportList built by the caller, whereas tryoutReportList builds the
        // same request type from three raw values. Both return CommonListItem lists, but of
        // different item types.
        return mApiService.userTryoutUserList(reportList);
    }

    /**
     * 试吃详情报告列表
     *
     * @param pageNo
     * @param pageSize
     * @param productId
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> tryoutReportList(int pageNo, int pageSize, String productId) {
        // For example, tryoutReportList(1, 10, "p1") sends new ApiTryoutReportList(1, 10, "p1").
        // Arguments keep the constructor's order, so swapping pageNo and pageSize at the call site
        // is not caught.
        return mApiService.tryoutReportList(new ApiTryoutReportList(pageNo, pageSize, productId));
    }

    /**
     * 申请试吃
     *
     * @param productDetail
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<TryoutProductItemBean>>> tryoutApply(ApiTryoutApply productDetail) {
        // Applying returns a CommonListItem of TryoutProductItemBean rather than a plain
        // BaseResponse.
        return mApiService.tryoutApply(productDetail);
    }

    /**
     * 添加试吃报告
     *
     * @param note
     * @return
     */
    public Flowable<BaseResponse> addTryReport(ApiWriteNote note) {
        // ApiWriteNote serves as the report payload. Only a BaseResponse comes back, so callers
        // check its status, not a body.
        return mApiService.addTryReport(note);
    }

    /**
     * 母婴课程首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<MotherCourseIndexBean>> motherCourseIndex() {
        // The only course index call here that sends no arguments at all.
        return mApiService.motherCourseIndex();
    }

    /**
     * 年卡首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardIndex(int pageNo, int pageSize) {
        // Paging goes as two loose ints rather than an ApiCommonPage, unlike the tryout methods
        // above.
        return mApiService.yearCardIndex(pageNo, pageSize);
    }

    /**
     * 是否激活年卡
     *
     * @return
     */
    public Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardValidity() {
        // Shares YearCardIndexBean with yearCardIndex but sends no arguments.
        return mApiService.yearCardValidity();
    }

    /**
     * Forwards the coupon code with a fixed second argument of 2, so callers cannot vary that
     * value through this method.
     */
    public Flowable<BaseResponse> getCoupon(String couponCode) {
        return mApiService.getCoupon(couponCode, 2);
    }

    public Flowable<CommonHttpResponse<MotherCourseCateIndexBean>> getCateCourseList(String catId, String tagId, int pageNo, int pageSize) {
        // Category id, tag id and paging are forwarded in that order.
        return mApiService.getCateCourseList(catId, tagId, pageNo, pageSize);
    }

    /**
     * Returns a bare List rather than a CommonListItem, so callers work with the list directly.
     */
    public Flowable<CommonHttpResponse<List<MotherCourseItemBean>>> getTagCourseList(String code, int pageNo, int pageSize) {
        return mApiService.getTagCourseList(code, pageNo, pageSize);
    }

    /**
     * Only category id, tag id and paging are forwarded, to getYearCourseList. The service
     * method name differs from this one.
     */
    public Flowable<CommonHttpResponse<YearCardCateIndexBean>> getYearCardCateList(String catId, String tagId, int pageNo, int pageSize, int state) {
        return mApiService.getYearCourseList(catId, tagId, pageNo, pageSize);
    }

    /**
     * state picks the service's first argument: 0 sends "toCourseMedia", and any other value, for
     * example 1 or -1, sends "getCardAreaDetail". The code goes through unchanged in both cases.
     */
    public Flowable<CommonHttpResponse<MotherCourseDetailBean>> getCourseDetail(String code, int state) {
        return state == 0 ? mApiService.getCourseDetail("toCourseMedia", code) : mApiService.getCourseDetail("getCardAreaDetail", code);
    }

    public Flowable<CommonHttpResponse<MotherCourseDetailBean>> updateCourseMediaState(String code) {
        // Returns a MotherCourseDetailBean like getCourseDetail, but is keyed only by code, with
        // no state choice.
        return mApiService.updateCourseMediaState(code);
    }


    /**
     * Paged overload. The coupon status is forwarded as given and not checked here.
     */
    public Flowable<CommonHttpResponse<UserCouponIndexBean>> getCouponList(int couponStatus, int pageNo, int pageSize) {
        return mApiService.getCouponList(couponStatus, pageNo, pageSize);
    }


    /**
     * Java picks this overload when the single argument is a String. It returns a bare List of
     * CouponItemBean rather than the paged overload's UserCouponIndexBean.
     */
    public Flowable<CommonHttpResponse<List<CouponItemBean>>> getCouponList(String couponId) {
        return mApiService.getCouponList(couponId);
    }

    /**
     * 下单年卡
     *
     * @return
     */
    public Flowable<CommonHttpResponse<YearCardOrderBean>> getYearCardOrder() {
        // Nothing that identifies a card or a user is passed from here; the service call takes no
        // arguments.
        return mApiService.getYearCardOrder();
    }

    /**
     * 下单课程
     *
     * @return
     */
    public Flowable<CommonHttpResponse<MotherCourseOrderBean>> getCourseOrder(String courseId, String couponMemberId) {
        // The course id and coupon member id are forwarded as strings without checks. Null or
        // empty values reach the service unchanged.
        return mApiService.getCourseOrder(courseId, couponMemberId);
    }


    /**
     * The year card pay info call takes no arguments, while the course and package variants each
     * need a code. All three return OrderPayBean.
     */
    public Flowable<CommonHttpResponse<OrderPayBean>> getYearCardOrderPayInfo() {
        return mApiService.getYearCardOrderPayInfo();
    }

    public Flowable<CommonHttpResponse<OrderPayBean>> getCourseOrderPayInfo(String code) {
        return mApiService.getCourseOrderPayInfo(code);
    }


    public Flowable<CommonHttpResponse<UserCourseIndexBean>> getUserCourse(int pageNo, int pageSize) {
        // Paging goes through unchanged, with pageNo first.
        return mApiService.getUserCourse(pageNo, pageSize);
    }


    /**
     * 使用激活码
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<YearCardOrderBean>> activationYearCardCode(String code) {
        // Activation returns a YearCardOrderBean, the same type getYearCardOrder returns.
        return mApiService.activationYearCardCode(code);
    }

    /**
     * 积分商城首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex(int pageNo, int pageSize) {
        // Paged overload. The no-argument overload below returns the same bean type from the
        // service's no-argument method.
        return mApiService.integralMallIndex(pageNo, pageSize);
    }

    /**
     * 积分商城首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex() {
        return mApiService.integralMallIndex();
    }

    /**
     * 积分商城签到状态
     *
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> getIntegralEventStatus(int eventType) {
        // The event type goes through as an int, unconverted, and the status comes back as an
        // Integer.
        return mApiService.getIntegralEventStatus(eventType);
    }

    /**
     * 签到
     *
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> signIn(String memberId, int eventType) {
        // Delegates to the same service method as addMemberIntegral, passing eventType where that
        // method passes integralRuleId. So signIn(id, t) and addMemberIntegral(id, t) make
        // identical calls.
        return mApiService.addMemberIntegral(memberId, eventType);
    }

    /**
     * 积分商城列表
     *
     * @return
     */
    public Flowable<CommonHttpResponse<CommonListItem<IntegralMallProductItemBean>>> integralMallList(int pageNo, int pageSize) {
        // Paging goes as two ints, and items come wrapped in CommonListItem.
        return mApiService.integralMallList(pageNo, pageSize);
    }


    /**
     * 积分商品详情
     *
     * @param productCode
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralMallProductDetailBean>> integralProductDetail(String productCode) {
        return mApiService.integralProductDetail(productCode);
    }


    /**
     * 积分商品兑换
     *
     * @param productCode
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> integralExchangeProduct(String productCode, String consigneeAddressId) {
        // Both the product code and the address id go as strings. The result is an Integer rather
        // than a BaseResponse.
        return mApiService.integralExchangeProduct(productCode, consigneeAddressId);
    }

    /**
     * 积分排行榜
     */
    public Flowable<CommonHttpResponse<IntegralRankingIndexBean>> integralRanking(String timeType) {
        // timeType is a String sent as given. No set of allowed values is checked here.
        return mApiService.integralRanking(timeType);
    }

    /**
     * 积分商品订单
     *
     * @param type     1 实体订单 2 虚拟订单
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralOrderIndexBean>> getIntegralOrderList(int type, int pageNo, int pageSize) {
        // Only an exact match with IntegralOrderType.PRODUCT sends "entityProductOrderPage". Every
        // other value sends "couponProductOrderPage", including values outside the documented 1
        // and 2.
        String url = type == IntegralOrderType.PRODUCT ? "entityProductOrderPage" : "couponProductOrderPage";
        // The chosen string takes the place of the int type, so the service never receives the
        // numeric type.
        return mApiService.getIntegralOrderList(url, pageNo, pageSize);
    }

    /**
     * 积分商品订单详情
     *
     * @param type
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<IntegralOrderDetailBean>> getOrderDetail(int type, String code) {
        // Unlike getIntegralOrderList, the type here is forwarded as the raw int instead of being
        // mapped to a string.
        return mApiService.getOrderDetail(type, code);
    }

    /**
     * 更新订单收货信息
     *
     * @param code
     * @param addressId
     * @return
     */
    public Flowable<BaseResponse> updateOrderConsignee(String code, String addressId) {
        return mApiService.updateOrderConsignee(code, addressId);
    }

    /**
     * 获取物流信息
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<LogisticIndexBean>> getLogistic(String code) {
        // Shares LogisticIndexBean with getOrderLogistics but calls a different service method.
        return mApiService.getLogistic(code);
    }

    /**
     * 确认收货
     *
     * @param code
     * @return
     */
    public Flowable<BaseResponse> confirmOrder(String code) {
        // Calls a separate service method from confirmUserOrder, although both take one code and
        // return BaseResponse.
        return mApiService.confirmOrder(code);
    }

    /**
     * 会员等级
     *
     * @return
     */
    public Flowable<CommonHttpResponse<UserLevelIndexBean>> getUserLevelIndex() {
        return mApiService.getUserLevelIndex();
    }

    /**
     * 记录用户积分
     *
     * @param uid
     * @param integralRuleId
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> addMemberIntegral(String uid, int integralRuleId) {
        // signIn reaches this same service call with its own arguments.
        return mApiService.addMemberIntegral(uid, integralRuleId);
    }

    /**
     * 记录用户经验
     *
     * @param startTime
     * @param endTime
     * @param uid
     * @param empiricalRuleId
     * @return
     */
    public Flowable<CommonHttpResponse<Integer>> addReadEmpirical(long startTime, long endTime, String uid, int empiricalRuleId) {
        // Start and end times are long, but uid is a String. The rule id is forwarded as an int,
        // unconverted.
        return mApiService.addReadEmpirical(startTime, endTime, uid, empiricalRuleId);
    }

    /**
     * 获取专题首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<SubjectIndexBean>> getSubjectIndex() {
        return mApiService.getSubjectIndex();
    }

    /**
     * 获取专题首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<SubjectThumbIndexBean>> getSubjectThumbIndex(String code) {
        // Despite sharing its Javadoc title with getSubjectIndex, this method takes a code and
        // returns SubjectThumbIndexBean.
        return mApiService.getSubjectThumbIndex(code);
    }


    /**
     * 获取专题详情
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<SubjectDetailBean>> getSubjectDetail(String code) {
        return mApiService.getSubjectDetail(code);
    }


    /**
     * 收藏专题
     *
     * @param code
     * @return
     */
    public Flowable<BaseResponse> collectSubject(String code) {
        // collectSubject and deleteCollection each take one code. The helper keeps no record of
        // collected state between the two calls.
        return mApiService.collectSubject(code);
    }

    /**
     * 专题列表
     *
     * @param code
     * @param type
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<SubjectItemBean>>> getSubjectList(String code, String type, int pageNo, int pageSize) {
        // Both code and type are strings and are sent without checks.
        return mApiService.getSubjectList(code, type, pageNo, pageSize);
    }

    /**
     * 用户收藏的专题
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<SubjectItemBean>>> getUserSubject(int pageNo, int pageSize) {
        return mApiService.getUserSubject(pageNo, pageSize);
    }


    /**
     * 删除收藏的专题
     *
     * @param code
     * @return
     */
    public Flowable<BaseResponse> deleteCollection(String code) {
        return mApiService.deleteCollection(code);
    }


    /**
     * 获取用户订单列表
     *
     * @param status
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<UserOrderItemBean>>> getUserOrderList(int status, int pageNo, int pageSize) {
        // The status is forwarded unchanged together with paging, in the order the API declares them.
        return mApiService.getUserOrderList(pageNo, pageSize, status);
    }


    /**
     * 获取用户订单详情
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<UserOrderDetailBean>> getUserOrderDetail(String code) {
        // Order detail here and service detail below each take one code and map to separate
        // service methods with different result beans.
        return mApiService.getUserOrderDetail(code);
    }


    /**
     * 获取用户服务详情
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<UserOrderServiceDetailBean>> getUserOrderServiceDetail(String code) {
        return mApiService.getUserOrderServiceDetail(code);
    }


    /**
     * 上传物流信息
     *
     * @param code
     * @param courierCode
     * @param courierNo
     * @return
     */
    public Flowable<BaseResponse> addUserOrderServiceExpress(String code, String courierCode, String courierNo) {
        // Three strings go in the order code, courierCode, courierNo. Swapping the courier fields
        // at the call site is not detected.
        return mApiService.addUserOrderServiceExpress(code, courierCode, courierNo);
    }

    /**
     * 取消用户订单
     *
     * @param code
     * @param cancelReason
     * @return
     */
    public Flowable<BaseResponse> cancelUserOrder(String code, String cancelReason) {
        // cancelReason is passed as given, so null or empty text reaches the service unchanged.
        return mApiService.cancelUserOrder(code, cancelReason);
    }

    /**
     * 删除用户订单
     *
     * @param code
     * @return
     */
    public Flowable<BaseResponse> deleteUserOrder(String code) {
        return mApiService.deleteUserOrder(code);
    }

    /**
     * 确认收货
     *
     * @param code
     * @return
     */
    public Flowable<BaseResponse> confirmUserOrder(String code) {
        return mApiService.confirmUserOrder(code);
    }


    /**
     * 优享专区首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<DiscoveryIndexBean>> getDiscoveryIndex(int pageNo, int pageSize) {
        // Paging goes as two ints, matching the other discovery list calls.
        return mApiService.getDiscoveryIndex(pageNo, pageSize);
    }

    /**
     * 获取用户喜欢的内容分类
     *
     * @return
     */
    public Flowable<CommonHttpResponse<List<DiscoveryPreferenceCateBean>>> getPreferenceCate() {
        // Passes the fixed values 1 and 4 in that order. Callers cannot change them through this
        // method.
        return mApiService.getPreferenceCate(1, 4);
    }

    /**
     * 优享列表
     *
     * @param code
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<DiscoveryPreferenceItemBean>>> getDiscoveryPreferenceList(String code, int pageNo, int pageSize) {
        return mApiService.getDiscoveryPreferenceList(code, pageNo, pageSize);
    }

    /**
     * 优享详情
     *
     * @param code
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<DiscoveryPreferenceDetailBean>> getDiscoveryPreferenceDetail(String code, int pageNo, int pageSize) {
        return mApiService.getDiscoveryPreferenceDetail(code, pageNo, pageSize);
    }

    /**
     * 添加分享次数
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<String>> addPreferenceShareCount(String code) {
        // Returns a String payload inside CommonHttpResponse rather than a bare BaseResponse.
        return mApiService.addPreferenceShareCount(code);
    }


    /**
     * 限时抢购首页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<RushIndexBean>> getRushIndex() {
        return mApiService.getRushIndex();
    }


    /**
     * 限时抢购列表
     *
     * @return
     */
    public Flowable<CommonHttpResponse<List<RushProductItemBean>>> getDiscoveryRushList(String code, int pageNo, int pageSize) {
        // Returns a bare List for the given code and page.
        return mApiService.getDiscoveryRushList(code, pageNo, pageSize);
    }


    /**
     * 商品详情
     *
     * @param goodsId
     * @param promotionType
     * @param discountId
     * @return
     */
    public Flowable<CommonHttpResponse<DiscoveryProductDetailBean>> getDiscoveryProductDetail(String goodsId, int promotionType, String discountId) {
        // The promotion type is an int, while goodsId and discountId are strings.
        return mApiService.getDiscoveryProductDetail(goodsId, promotionType, discountId);
    }

    /**
     * 关闭支付
     *
     * @return
     */
    public Flowable<BaseResponse> closePayState(String code) {
        // Only a code is sent, and the returned BaseResponse has no typed body.
        return mApiService.closePayState(code);
    }

    /**
     * 确认订单页
     *
     * @return
     */
    public Flowable<CommonHttpResponse<DiscoveryOrderConfirmInfoBean>> orderConfirmInfo(ApiOrderConfirm info) {
        // The helper's name drops the get prefix that the service method uses; the request object
        // is passed as is.
        return mApiService.getOrderConfirmInfo(info);
    }

    /**
     * 确认订单
     *
     * @return
     */
    public Flowable<CommonHttpResponse<String>> orderConfirm(String check, int orderFrom) {
        // The check string and the int orderFrom are forwarded in that order.
        return mApiService.orderConfirm(check, orderFrom);
    }

    /**
     * 获取支付信息
     *
     * @param code
     * @param type
     * @return
     */

    public Flowable<CommonHttpResponse<WeChatPayInfoBean>> getOrderPayInfo(String code, int type) {
        // The int type goes through raw. The result is typed WeChatPayInfoBean whatever the type
        // value.
        return mApiService.getOrderPayInfo(code, type);
    }

    /**
     * vip列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<UserVipIndexBean>> getUserVipList(int pageNo, int pageSize) {
        return mApiService.getUserVipList(pageNo, pageSize);
    }

    /**
     * 获取物流信息
     *
     * @return
     */
    public Flowable<CommonHttpResponse<LogisticIndexBean>> getOrderLogistics(String code) {
        return mApiService.getOrderLogistics(code);
    }

    /**
     * 获取服务申请信息
     *
     * @param orderGoodsId
     * @param num
     * @return
     */
    public Flowable<CommonHttpResponse<ApplyServicePreInfoBean>> getApplyServicePreInfo(String orderGoodsId, String num) {
        // num stays a String and is not parsed, so non-numeric text reaches the service unchanged.
        return mApiService.getApplyServicePreInfo(orderGoodsId, num);
    }

    /**
     * 申请售后服务
     *
     * @param request
     * @return
     */
    public Flowable<BaseResponse> addCustomerService(ApiOrderServiceApply request) {
        return mApiService.addCustomerService(request);
    }

    /**
     * 取消售后
     *
     * @param code
     * @return
     */
    public Flowable<BaseResponse> cancelCustomerService(String code) {
        return mApiService.cancelCustomerService(code);
    }

    /**
     * 添加抢购记录
     *
     * @param skuId
     * @return
     */
    public Flowable<CommonHttpResponse<String>> addLimitRecord(int skuId, int discountId, int num) {
        // Sku id, discount id and num are all ints, forwarded in that order.
        return mApiService.addLimitRecord(skuId, discountId, num);
    }


    /**
     * 获取商品信息
     *
     * @param code
     * @return
     */
    public Flowable<CommonHttpResponse<RushRecordItemBean>> getLimitRecordInfo(String code) {
        // Returns a single RushRecordItemBean, while getDiscoveryRushRecordList returns a paged
        // RushRecordIndexBean.
        return mApiService.getLimitRecordInfo(code);
    }

    /**
     * 秒杀记录列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<RushRecordIndexBean>> getDiscoveryRushRecordList(int pageNo, int pageSize) {
        return mApiService.getDiscoveryRushRecordList(pageNo, pageSize);
    }

    /**
     * Returns the same DiscoveryOrderConfirmInfoBean as orderConfirmInfo, but is keyed by rushId
     * and consigneeId instead of an ApiOrderConfirm.
     */
    public Flowable<CommonHttpResponse<DiscoveryOrderConfirmInfoBean>> confirmRushOrder(String rushId, String consigneeId) {
        return mApiService.confirmRushOrder(rushId, consigneeId);
    }

    public Flowable<BaseResponse> addShareDiscount(String code) {
        // Returns only a BaseResponse, with no typed payload.
        return mApiService.addShareDiscount(code);
    }

    public Flowable<CommonHttpResponse<List<LogisticsCompanyItemBean>>> expressCompanyInfo() {
        // Takes no arguments and returns a bare List of LogisticsCompanyItemBean.
        return mApiService.expressCompanyInfo();
    }


    /**
     * 添加课程到购物车
     *
     * @param code
     * @return
     */

    public Flowable<CommonHttpResponse<Integer>> addToPackage(String code) {
        // The result is an Integer rather than a BaseResponse. getCourseCartCount also returns an
        // Integer.
        return mApiService.addToPackage(code);
    }

    /**
     * 获取用户购物车的信息
     *
     * @return
     */
    public Flowable<CommonHttpResponse<UserCoursePackageIndexBean>> getUserCoursePackage() {
        return mApiService.getUserCoursePackage();
    }


    public Flowable<CommonHttpResponse<MotherCoursePackageOrderBean>> addUserCoursePackageOrder(ApiPackageOrder request) {
        // The caller builds the package order request, and it is sent as is. The result bean
        // differs from the single-course MotherCourseOrderBean.
        return mApiService.addUserCoursePackageOrder(request);
    }


    public Flowable<CommonHttpResponse<OrderPayBean>> getCoursePackageOrderPayInfo(String code) {
        // The third pay info variant, keyed by a code like getCourseOrderPayInfo and also
        // returning OrderPayBean.
        return mApiService.getCoursePackageOrderPayInfo(code);
    }

    public Flowable<BaseResponse> deleteCartById(String code) {
        return mApiService.deleteCartById(code);
    }


    public Flowable<CommonHttpResponse<Integer>> getCourseCartCount() {
        return mApiService.getCourseCartCount();
    }

    /**
     * 获取领券中心可领取的课程
     *
     * @param userCouponCode
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Flowable<CommonHttpResponse<List<MotherCourseItemBean>>> getCouponCourseList(String userCouponCode, int pageNo, int pageSize) {
        // userCouponCode is sent with the paging values. The result is a bare List of the same
        // MotherCourseItemBean type that getTagCourseList returns.
        return mApiService.getCouponCourseList(userCouponCode, pageNo, pageSize);
    }
}
