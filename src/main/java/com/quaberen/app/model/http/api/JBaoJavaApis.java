/*
 * Declares the remote HTTP endpoints for courses, the course cart, shop orders and after-sales
 * service, try-outs, topics and a points mall as one Retrofit service interface, where each
 * abstract method becomes a request built from its annotations. Retrofit turns every @Query
 * argument into a URL query parameter, even on POST. @Body arguments are serialized by whatever
 * converter the Retrofit instance was built with, and @Path values are substituted into the
 * relative URL. Each method returns an RxJava Flowable wrapping either a typed CommonHttpResponse
 * or a plain BaseResponse. Callers subscribe to that Flowable to receive the result or an error,
 * and the interface itself keeps no state.
 */
package com.quaberen.app.model.http.api;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.api.model.ApiWriteNote;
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from this interface, so the verb, relative path
 * and parameter annotations on each method are the whole request definition. Renaming a Java
 * parameter changes nothing on the wire; only the string inside the annotation decides the key the
 * server receives.
 */
public interface JBaoJavaApis {
    /**
     * Constant fields in an interface are implicitly public, static and final. Retrofit requires a
     * base URL that ends in a slash, and every relative path below has no leading slash, so each
     * one is appended after this base path instead of replacing it.
     */
    String HOST = "https://appv2.api.example/";

    /**
     * 会员中心首页
     *
     * @return
     */
    @GET("quaberen/course/boxIndex")
    Flowable<CommonHttpResponse<MotherCourseIndexBean>> motherCourseIndex();

    /**
     * 课程订单页
     *
     * @param courseId     课程id
     * @param couponMember 会员课程优惠券id
     * @return
     */
    @POST("quaberen/course/toBuyCourse")
    Flowable<CommonHttpResponse<MotherCourseOrderBean>> getCourseOrder(@Query("courseId") String courseId,
                                                                       @Query("couponMemberId") String couponMember);

    /**
     * 课程订单支付页
     *
     * @param id 课程id
     * @return
     */
    @POST("quaberen/course/buyCourseByWeiXinPay")
    Flowable<CommonHttpResponse<OrderPayBean>> getCourseOrderPayInfo(@Query("id") String id);

    /**
     * 获取年卡课程页面的订单信息
     *
     * @return
     */
    @POST("quaberen/course/toOpenCardArea")
    Flowable<CommonHttpResponse<YearCardOrderBean>> getYearCardOrder();

    /**
     * 年卡课程页面 支付继续
     *
     * @return
     */
    @POST("quaberen/course/cardAreaWeixinPay")
    Flowable<CommonHttpResponse<OrderPayBean>> getYearCardOrderPayInfo();

    /**
     * 年卡课程列表
     *
     * @param cateId   分类id 全部传空字符串
     * @param feature  标签id 全部传空字符串
     * @param pageNum  当前页码
     * @param pageSize 每页大小
     * @return
     */
    @POST("quaberen/course/getCardAreaList")
    Flowable<CommonHttpResponse<YearCardCateIndexBean>> getYearCourseList(@Query("catId") String cateId,
                                                                          @Query("tagId") String feature,
                                                                          @Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 课程详情
     *
     * @param url 资源访问地址
     * @param id  课程id
     * @return
     */
    @POST("quaberen/course/{path}")
    Flowable<CommonHttpResponse<MotherCourseDetailBean>> getCourseDetail(@Path("path") String url,
                                                                         @Query("courseId") String id);

    /**
     * 获取会员作品所属分类下的全部课程
     *
     * @param catId    会员作品的分类id 全部 则无需传值
     * @param pageNum  页码
     * @param pageSize 每页大小
     * @param feature  标签id
     * @return
     */
    @GET("quaberen/course/toNewCoursePage")
    Flowable<CommonHttpResponse<MotherCourseCateIndexBean>> getCateCourseList(@Query("catId") String catId,
                                                                              @Query("tags") String feature,
                                                                              @Query("pageNum") int pageNum,
                                                                              @Query("pageSize") int pageSize);

    /**
     * 标签列表
     *
     * @param tag      标签id
     * @param pageNum  当前页
     * @param pageSize 每页大小
     * @return
     */
    @GET("quaberen/course/toTagCoursePage")
    Flowable<CommonHttpResponse<List<MotherCourseItemBean>>> getTagCourseList(@Query("tags") String tag,
                                                                              @Query("pageNum") int pageNum,
                                                                              @Query("pageSize") int pageSize);

    /**
     * 优惠券领取的课程列表
     *
     * @param couponId 优惠券id
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("quaberen/course/toCouponCoursePage")
    Flowable<CommonHttpResponse<List<MotherCourseItemBean>>> getCouponCourseList(@Query("couponId") String couponId,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * 会员中心个人课程
     *
     * @param pageNum   当前页码
     * @param pageSize  页面大小
     * @return
     */
    @POST("quaberen/course/member/toMemberCourse")
    Flowable<CommonHttpResponse<UserCourseIndexBean>> getUserCourse(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    /**
     * Declared with BaseResponse rather than CommonHttpResponse, so no typed payload parameter is
     * given. kind is a primitive int and is therefore always sent, while a null couponId is left
     * out of the query by Retrofit.
     */
    @POST("quaberen/course/getCoupon")
    Flowable<BaseResponse> getCoupon(@Query("couponId") String couponId,
                                     @Query("kind") int kind);

    /**
     * Shares the name getCouponList with the method below but calls a different endpoint and
     * returns a paged index instead of a list. The Java name couponStatus goes out under the query
     * key "status".
     */
    @POST("quaberen/course/member/toCouponMemberPage")
    Flowable<CommonHttpResponse<UserCouponIndexBean>> getCouponList(@Query("status") int couponStatus,@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    /**
     * The activation code travels as a query parameter of a POST, so it is part of the request URL
     * rather than a body. The response reuses the same order bean type as getYearCardOrder.
     */
    @POST("quaberen/course/cardAreaCodePay")
    Flowable<CommonHttpResponse<YearCardOrderBean>> activationYearCardCode(@Query("code")String code);

    /**
     * The single mediaId is sent under the key "id", and the reply is parsed as a full course
     * detail, the same type that getCourseDetail returns.
     */
    @POST("quaberen/course/updateCourseMedia")
    Flowable<CommonHttpResponse<MotherCourseDetailBean>> updateCourseMediaState(@Query("id")String mediaId);

    /**
     * Overload resolution picks this GET when one String is passed, and the int-taking overload
     * above otherwise. All course ids travel in one string under "courseIdList", so the caller
     * must join them in the format the server expects.
     */
    @GET("quaberen/course/coupon/toCartUseCoupon")
    Flowable<CommonHttpResponse<List<CouponItemBean>>> getCouponList(@Query("courseIdList")String courseIdList);

    /**
     * Adds one course per call. The Integer payload is handed back unchanged, and its meaning is
     * left to callers.
     */
    @POST("quaberen/cart/addCart")
    Flowable<CommonHttpResponse<Integer>> addToPackage(@Query("courseId")String courseId);

    /**
     * Takes no arguments, so the cart that is returned is not chosen by any parameter declared
     * here.
     */
    @GET("quaberen/cart/myCart")
    Flowable<CommonHttpResponse<UserCoursePackageIndexBean>> getUserCoursePackage();

    /**
     * Only a count comes back. Integer is a boxed type, so a caller that unboxes it should be
     * ready for a null.
     */
    @GET("quaberen/cart/cartCount")
    Flowable<CommonHttpResponse<Integer>> getCourseCartCount();

    /**
     * Several cart entries go in one string under "cartIds", so deleting one entry or many uses
     * the same call. No typed payload is declared.
     */
    @POST("quaberen/cart/deleteCart")
    Flowable<BaseResponse> deleteCartById(@Query("cartIds")String cartIds);

    /**
     * The only cart call that sends a request body. ApiPackageOrder is serialized by the
     * configured converter, and the reply type differs from the single-course
     * MotherCourseOrderBean.
     */
    @POST("quaberen/cart/confirmCourse")
    Flowable<CommonHttpResponse<MotherCoursePackageOrderBean>> addUserCoursePackageOrder(@Body ApiPackageOrder apiPackageOrder);

    /**
     * check is sent as a query parameter. orderConfirm in the shop section also sends a "check"
     * key, but nothing in this interface ties the two values together.
     */
    @POST("quaberen/pay/buyCartCourse")
    Flowable<CommonHttpResponse<OrderPayBean>> getCoursePackageOrderPayInfo(@Query("check")String check);

    /**
     * 年卡区域首页头部数据，以及当前年卡有效期等信息
     *
     * @param page     页码
     * @param pageSize 每页大小
     * @return
     */
    @POST("quaberen/course/getNewCardAreaIndex")
    Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardIndex(@Query("pageNum") int page,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 获取当前年卡有效期
     *
     * @return
     */
    @POST("quaberen/course/getMyCardAreaExpiryTime")
    Flowable<CommonHttpResponse<YearCardIndexBean>> yearCardValidity();


    /**
     * Paging is passed as two primitive ints, so both keys are always sent. As in every paged call
     * here, the interface does no range check on them.
     */
    @GET("shop/discovery/home")
    Flowable<CommonHttpResponse<DiscoveryIndexBean>> getDiscoveryIndex(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Category paging uses the same pageNum and pageSize keys as the list calls, so the category
     * list is paged too.
     */
    @GET("shop/prefer/category")
    Flowable<CommonHttpResponse<List<DiscoveryPreferenceCateBean>>> getPreferenceCate(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A null catId is dropped from the query by Retrofit, while the two paging ints are always
     * present.
     */
    @GET("shop/prefer/catprelist")
    Flowable<CommonHttpResponse<List<DiscoveryPreferenceItemBean>>> getDiscoveryPreferenceList(@Query("catId") String catId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The detail is itself paged, so one id combined with pageNum and pageSize returns the detail
     * bean for that page.
     */
    @GET("shop/prefer/info")
    Flowable<CommonHttpResponse<DiscoveryPreferenceDetailBean>> getDiscoveryPreferenceDetail(@Query("id") String id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The String payload is returned as the server sends it; no parsing into a bean happens here.
     */
    @POST("shop/prefer/sharenum")
    Flowable<CommonHttpResponse<String>> addPreferenceShareCount(@Query("id") String id);

    /**
     * promotionType is an int and is always sent, while a null discountId is dropped. The same
     * call can therefore fetch a product with or without a discount id.
     */
    @GET("shop/goods/info")
    Flowable<CommonHttpResponse<DiscoveryProductDetailBean>> getDiscoveryProductDetail(@Query("goodsId") String goodsId, @Query("promotionType") int promotionType, @Query("discountId") String discountId);

    /**
     * Takes no parameters and returns the whole index bean in one response.
     */
    @GET("shop/promptbuy/index")
    Flowable<CommonHttpResponse<RushIndexBean>> getRushIndex();

    /**
     * Items are filtered by discountId and paged with the usual two ints.
     */
    @GET("shop/promptbuy/goodslist")
    Flowable<CommonHttpResponse<List<RushProductItemBean>>> getDiscoveryRushList(@Query("discountId") String discountId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Unlike the list call above, this one returns an index bean that wraps the records rather
     * than a bare list.
     */
    @GET("shop/discount/myDiscount")
    Flowable<CommonHttpResponse<RushRecordIndexBean>> getDiscoveryRushRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Only the "check" and "orderFrom" values are sent. The String payload is returned to callers
     * without being parsed.
     */
    @POST("shop/order/addOrder")
    Flowable<CommonHttpResponse<String>> orderConfirm(@Query("check") String check, @Query("orderFrom") int orderFrom);

    /**
     * Sends its input as a body, while the later confirmRushOrder sends two query parameters. Both
     * replies are parsed into DiscoveryOrderConfirmInfoBean.
     */
    @POST("shop/order/confirmOrder")
    Flowable<CommonHttpResponse<DiscoveryOrderConfirmInfoBean>> getOrderConfirmInfo(@Body ApiOrderConfirm apiOrderConfirm);

    /**
     * The key "integral_rule_id" is snake_case while most keys here are camelCase. Annotation
     * strings must match the server exactly, and uid is passed explicitly instead of being
     * implied.
     */
    @POST("quaberen/integral/addMemberIntegralBehavior")
    Flowable<CommonHttpResponse<Integer>> addMemberIntegral(@Query("uid") String uid,
                                                            @Query("integral_rule_id") int integralRuleId);

    /**
     * orderId is a String and paymentType is an int, so the payment type is always sent.
     */
    @POST("shop/payment/payOrderByWeixin")
    Flowable<CommonHttpResponse<WeChatPayInfoBean>> getOrderPayInfo(@Query("orderId") String orderId,
                                                                    @Query("paymentType") int paymentType);

    /**
     * ApiCommonPage is the shared paging body for this call, the record and report lists and the
     * welfare index, so any change to that class affects all four.
     */
    @POST("quaberen/tryCenter/getTryCenterData")
    Flowable<CommonHttpResponse<TryoutCenterIndexBean>> tryoutCenterIndex(@Body ApiCommonPage apiCommonPage);

    /**
     * ApiTryoutProductDetail is also the body of tryoutRemind, so the same object can serve both
     * the detail and the reminder request.
     */
    @POST("quaberen/tryCenter/getTryCenterDetail")
    Flowable<CommonHttpResponse<TryoutDetailBean>> userTryoutDetail(@Body ApiTryoutProductDetail apiTryoutProductDetail);

    /**
     * Applying returns a CommonListItem of product items rather than a bare status.
     */
    @POST("quaberen/tryCenter/addTryRequest")
    Flowable<CommonHttpResponse<CommonListItem<TryoutProductItemBean>>> tryoutApply(@Body ApiTryoutApply apiTryoutApply);

    /**
     * Records come back wrapped in CommonListItem, the same wrapper used by the other try-out
     * lists.
     */
    @POST("quaberen/tryCenter/getMyApplyRecordList")
    Flowable<CommonHttpResponse<CommonListItem<TryoutRecordItemBean>>> userTryoutRecord(@Body ApiCommonPage apiCommonPage);

    /**
     * The body parameter is named page here but has the same type as the other try-out paging
     * calls.
     */
    @POST("quaberen/tryCenter/getMyTryReportList")
    Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> userTryoutReport(@Body ApiCommonPage page);

    /**
     * Shares the ApiCommonPage body with the other try-out index and list calls.
     */
    @POST("quaberen/tryCenter/getWelfareData")
    Flowable<CommonHttpResponse<TryoutWelfareAreaIndexBean>> welfareAreaIndex(@Body ApiCommonPage apiCommonPage);

    /**
     * One order id selects the detail, and a null id would be dropped from the query.
     */
    @GET("shop/order/orderInfo")
    Flowable<CommonHttpResponse<UserOrderDetailBean>> getUserOrderDetail(@Query("orderId") String orderId);

    /**
     * orderStatus is a primitive int and is always sent, so this method has no way to omit the
     * status filter.
     */
    @GET("shop/order/orderInfoList")
    Flowable<CommonHttpResponse<List<UserOrderItemBean>>> getUserOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("orderStatus") int orderStatus);

    /**
     * Uses HTTP DELETE with the id as a query parameter and no body. No typed payload is declared.
     */
    @DELETE("shop/order/deleteOrder")
    Flowable<BaseResponse> deleteUserOrder(@Query("orderId") String orderId);

    /**
     * A null reason is dropped from the query by Retrofit, leaving only orderId for the server.
     */
    @POST("shop/order/cancelOrder")
    Flowable<BaseResponse> cancelUserOrder(@Query("orderId") String orderId, @Query("cancelReason") String reason);

    /**
     * Sends only the order id, with no payment type, unlike getOrderPayInfo.
     */
    @POST("shop/payment/cancelPay")
    Flowable<BaseResponse> closePayState(@Query("orderId") String orderId);

    /**
     * The report body is ApiWriteNote, from a different package than the other try-out request
     * beans.
     */
    @POST("quaberen/tryCenter/addTryReport")
    Flowable<BaseResponse> addTryReport(@Body ApiWriteNote apiWriteNote);

    /**
     * The report detail is parsed into NoteDetailBean rather than a try-out bean.
     */
    @POST("quaberen/tryCenter/getTryReportDetail")
    Flowable<CommonHttpResponse<NoteDetailBean>> userTryoutReportDetail(@Body ApiTryoutReportDetail apiTryoutProductDetail);

    /**
     * The id goes under "id"; no typed payload is declared.
     */
    @POST("shop/discount/addShareDiscount")
    Flowable<BaseResponse> addShareDiscount(@Query("id") String id);

    /**
     * Reuses the detail request body, so the reminder is keyed by the same fields that
     * getTryCenterDetail receives.
     */
    @POST("quaberen/tryCenter/addTryRemind")
    Flowable<BaseResponse> tryoutRemind(@Body ApiTryoutProductDetail apiTryoutProductDetail);

    /**
     * The report list and the winners list below share ApiTryoutReportList as their body.
     */
    @POST("quaberen/tryCenter/getTryReportList")
    Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> tryoutReportList(@Body ApiTryoutReportList apiTryoutProductDetail);

    /**
     * Same body type as tryoutReportList, but the reply holds user items.
     */
    @POST("quaberen/tryCenter/getWinnings")
    Flowable<CommonHttpResponse<CommonListItem<TryoutUserItemBean>>> userTryoutUserList(@Body ApiTryoutReportList apiTryoutProductDetail);

    /**
     * Takes no parameters and returns the whole company list at once.
     */
    @GET("shop/shipping/expressCompanyInfo")
    Flowable<CommonHttpResponse<List<LogisticsCompanyItemBean>>> expressCompanyInfo();

    /**
     * Keyed by a shipped-goods record id. The result type LogisticIndexBean is shared with
     * getLogistic for points-mall orders, which is keyed by orderId instead.
     */
    @GET("shop/shipping/orderExpress")
    Flowable<CommonHttpResponse<LogisticIndexBean>> getOrderLogistics(@Query("orderGoodsExpressId") String orderGoodsExpressId);

    /**
     * Fetches one record by id and returns a single item bean, not a list.
     */
    @GET("shop/discount/shareDiscount")
    Flowable<CommonHttpResponse<RushRecordItemBean>> getLimitRecordInfo(@Query("id") String id);

    /**
     * All three values are ints, so every call sends skuId, discountId and num. The String payload
     * is returned unparsed.
     */
    @POST("shop/discount/addDiscount")
    Flowable<CommonHttpResponse<String>> addLimitRecord(@Query("skuId") int skuId, @Query("discountId") int discountId, @Query("num") int num);

    /**
     * The only after-sales call that sends a body; the others use query parameters.
     */
    @POST("shop/customerService/addCustomerService")
    Flowable<BaseResponse> addCustomerService(@Body ApiOrderServiceApply apiOrderServiceApply);

    /**
     * num is a String here, unlike the int num in addLimitRecord, so a null num is omitted from
     * the query.
     */
    @GET("shop/customerService/applyCustomerService")
    Flowable<CommonHttpResponse<ApplyServicePreInfoBean>> getApplyServicePreInfo(@Query("orderGoodsId") String orderGoodsId, @Query("num") String num);

    /**
     * Shares the "orderGoodsId" key with the other after-sales calls.
     */
    @GET("shop/customerService/customerServiceInfo")
    Flowable<CommonHttpResponse<UserOrderServiceDetailBean>> getUserOrderServiceDetail(@Query("orderGoodsId") String orderGoodsId);

    /**
     * Paging ints page and pageSize are sent under the keys "pageNum" and "pageSize".
     */
    @GET("shop/newwelfare/index")
    Flowable<CommonHttpResponse<UserVipIndexBean>> getUserVipList(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * The Java parameter applyId is sent under "orderGoodsId", so the value must be the
     * order-goods id that the other after-sales calls use.
     */
    @POST("shop/customerService/cancelCustomerService")
    Flowable<BaseResponse> cancelCustomerService(@Query("orderGoodsId") String applyId);

    /**
     * companyNo goes out as "coId" and expressId as "expressNo"; the server sees the annotation
     * values, not the parameter names.
     */
    @POST("shop/customerService/addExpress")
    Flowable<BaseResponse> addUserOrderServiceExpress(@Query("orderGoodsId") String orderGoodsId, @Query("coId") String companyNo, @Query("expressNo") String expressId);

    /**
     * logisticsId is sent as "orderGoodsExpressId", the same key that getOrderLogistics uses.
     */
    @POST("shop/shipping/confirmGoods")
    Flowable<BaseResponse> confirmUserOrder(@Query("orderGoodsExpressId") String logisticsId);

    /**
     * rushId is sent under "id", and a null consigneeId is dropped from the query.
     */
    @POST("shop/order/discountConfirmOrder")
    Flowable<CommonHttpResponse<DiscoveryOrderConfirmInfoBean>> confirmRushOrder(@Query("id") String rushId, @Query("consigneeId") String consigneeId);

    /**
     * Collects a topic by topicId; no typed payload is declared.
     */
    @POST("quaberen/member/favorite/collectTopic")
    Flowable<BaseResponse> collectSubject(@Query("topicId") String topicId);

    /**
     * Returns a plain list of topic items, paged with the two usual ints.
     */
    @POST("quaberen/member/favorite/topicFavorite")
    Flowable<CommonHttpResponse<List<SubjectItemBean>>> getUserSubject(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Uses the key "favoriteId" rather than the "topicId" that collectSubject takes.
     */
    @POST("quaberen/member/favorite/deleteTopicFavorite")
    Flowable<BaseResponse> deleteCollection(@Query("favoriteId") String favoriteId);

    /**
     * Takes no parameters; the index comes back in one bean.
     */
    @POST("quaberen/professionalTopic/indexTop")
    Flowable<CommonHttpResponse<SubjectIndexBean>> getSubjectIndex();

    /**
     * specialType is sent as "type" and specialId as "markId". Both are Strings, so passing null
     * drops that filter.
     */
    @POST("quaberen/professionalTopic/indexBottom")
    Flowable<CommonHttpResponse<List<SubjectItemBean>>> getSubjectList(@Query("type") String specialType, @Query("markId") String specialId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A single topicId returns the thumbnail index for that topic.
     */
    @POST("quaberen/professionalTopic/article/articleList")
    Flowable<CommonHttpResponse<SubjectThumbIndexBean>> getSubjectThumbIndex(@Query("topicId") String topicId);

    /**
     * Takes one articleId and returns the full detail bean.
     */
    @POST("quaberen/professionalTopic/article/articleInfo")
    Flowable<CommonHttpResponse<SubjectDetailBean>> getSubjectDetail(@Query("articleId") String articleId);

    /**
     * Confirms a points-mall order, separate from confirmUserOrder for shop orders. productOrderId
     * is sent as "orderId".
     */
    @POST("quaberen/integral/productBox/confirmGoods")
    Flowable<BaseResponse> confirmOrder(@Query("orderId") String productOrderId);

    /**
     * The int parameter named type is sent under the key "id".
     */
    @POST("quaberen/integralShop/getIntegralEventStatus")
    Flowable<CommonHttpResponse<Integer>> getIntegralEventStatus(@Query("id") int type);

    /**
     * Takes no parameters, so the sign-in is not tied to any value passed here. The Integer reply
     * is returned unchanged.
     */
    @POST("quaberen/integralShop/addSignInEvent")
    Flowable<CommonHttpResponse<Integer>> signIn();

    /**
     * Two overloads share this path. This one sends no paging keys at all.
     */
    @POST("quaberen/integralShop/getIntegralShopIndex")
    Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex();

    /**
     * page_size is sent as "pageSize", and both ints are always present.
     */
    @POST("quaberen/integralShop/getIntegralShopIndex")
    Flowable<CommonHttpResponse<IntegralMallIndexBean>> integralMallIndex(@Query("pageNum") int page, @Query("pageSize") int page_size);

    /**
     * time is sent as "date"; the interface fixes no format for it.
     */
    @POST("quaberen/integralShop/getIntegralRankings")
    Flowable<CommonHttpResponse<IntegralRankingIndexBean>> integralRanking(@Query("date") String time);

    /**
     * productId is sent under "id".
     */
    @POST("quaberen/integralShop/getExchangeProductDetail")
    Flowable<CommonHttpResponse<IntegralMallProductDetailBean>> integralProductDetail(@Query("id") String productId);

    /**
     * Uses the snake_case keys "exchange_id" and "consignee_id", while integralProductDetail sends
     * a product id under "id".
     */
    @POST("quaberen/integralShop/exchangeProduct")
    Flowable<CommonHttpResponse<Integer>> integralExchangeProduct(@Query("exchange_id") String productId,
                                                                  @Query("consignee_id") String addressId);

    /**
     * Products come back in a CommonListItem, paged with the two ints.
     */
    @POST("quaberen/integralShop/getIntegralShopList")
    Flowable<CommonHttpResponse<CommonListItem<IntegralMallProductItemBean>>> integralMallList(@Query("pageNum") int page,
                                                                                               @Query("pageSize") int pageSize);

    /**
     * Takes no parameters and returns the level index.
     */
    @POST("quaberen/integralShop/getMyGroup")
    Flowable<CommonHttpResponse<UserLevelIndexBean>> getUserLevelIndex();

    /**
     * addressId is sent as "consigneeId", while integralExchangeProduct spells the address key
     * "consignee_id".
     */
    @POST("quaberen/integral/productBox/updateOrderConsignee")
    Flowable<BaseResponse> updateOrderConsignee(@Query("orderId") String productOrderId,
                                                @Query("consigneeId") String addressId);

    /**
     * orderType is an int and is always sent along with the order id.
     */
    @POST("quaberen/integral/productBox/getProductOrder")
    Flowable<CommonHttpResponse<IntegralOrderDetailBean>> getOrderDetail(@Query("type") int orderType,
                                                                         @Query("orderId") String productOrderId);

    /**
     * Points-mall logistics are keyed by orderId, unlike getOrderLogistics, which uses a
     * shipped-goods id.
     */
    @POST("quaberen/integral/productBox/getLogistics")
    Flowable<CommonHttpResponse<LogisticIndexBean>> getLogistic(@Query("orderId") String productOrderId);

    /**
     * The type string becomes the path segment after productBox/ and so chooses the endpoint.
     * Retrofit URL-encodes it by default, so a '/' in the value is escaped instead of adding
     * segments.
     */
    @POST("quaberen/integral/productBox/{type}")
    Flowable<CommonHttpResponse<IntegralOrderIndexBean>> getIntegralOrderList(@Path("type") String type,
                                                                              @Query("pageNum") int pageNum,
                                                                              @Query("pageSize") int pageSize);

    /**
     * Both times are longs whose unit this interface does not fix. uid is passed explicitly, and
     * the rule id uses the snake_case key "empirical_rule_id".
     */
    @POST("quaberen/empirical/addReadEmpiricalBehavior")
    Flowable<CommonHttpResponse<Integer>> addReadEmpirical(@Query("startTime") long startTime,
                                                           @Query("endTime") long endTime,
                                                           @Query("uid") String uid,
                                                           @Query("empirical_rule_id") int empiricalRuleId);

}
