/*
 * Declares the activity-level Dagger component that fills the @Inject fields of each screen listed
 * below. It is built on top of AppComponent, so an activity can receive the application object and
 * the two Retrofit helpers that AppComponent exposes, plus whatever ActivityModule binds. A screen
 * gets its dependencies only when it calls its own inject overload with itself, and its injected
 * fields keep their default values until then. A new activity that uses field injection needs a
 * new overload here that takes that exact class.
 */
package com.quaberen.app.di.component;

import android.app.Activity;

import com.quaberen.app.activity.tool.Tool100AskActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.di.module.ActivityModule;
import com.quaberen.app.di.scope.ActivityScope;
import com.quaberen.app.module.common.activity.CommonCommentListActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryConcessionDeductionActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryIndexActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryOrderConfirmActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryPreferenceDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryPreferenceIndexActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryProductDetailActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryProductSkuActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushIndexActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryRushRecordActivity;
import com.quaberen.app.module.discovery.activity.DiscoveryUserVipActivity;
import com.quaberen.app.module.discovery.activity.LogisticsCompanyActivity;
import com.quaberen.app.module.home.activity.BabyGrowthActivity;
import com.quaberen.app.module.home.activity.CalendarEventAddActivity;
import com.quaberen.app.module.home.activity.CalendarTimelineActivity;
import com.quaberen.app.module.home.activity.GestationGuideVoiceActivity;
import com.quaberen.app.module.home.activity.GestationWeekActivity;
import com.quaberen.app.module.home.activity.GrowthDetailActivity;
import com.quaberen.app.module.home.activity.PregnancyCalendarActivity;
import com.quaberen.app.module.home.book.activity.PictureBookIndexActivity;
import com.quaberen.app.module.home.book.activity.PictureBookManageActivity;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.quaberen.app.module.home.search.activity.HomeSearchActivity;
import com.quaberen.app.module.home.search.activity.HomeSearchListActivity;
import com.quaberen.app.module.home.subject.activity.SubjectDetailActivity;
import com.quaberen.app.module.home.subject.activity.SubjectIndexActivity;
import com.quaberen.app.module.home.subject.activity.SubjectThumbActivity;
import com.quaberen.app.module.home.weather.activity.CityIndexActivity;
import com.quaberen.app.module.home.weather.activity.WeatherIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralOrderDetailActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralProductListActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralRankingActivity;
import com.quaberen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.quaberen.app.module.integral.user.activity.IntegralTaskDetailActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.mother.course.activity.CouponCourseListActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseCateIndexActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseCouponActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseIndexActivity;
import com.quaberen.app.module.mother.course.activity.MotherCoursePackagePayOrderActivity;
import com.quaberen.app.module.mother.course.activity.MotherCoursePayCouponActivity;
import com.quaberen.app.module.mother.course.activity.MotherCoursePayOrderActivity;
import com.quaberen.app.module.mother.course.activity.YearCardCateIndexActivity;
import com.quaberen.app.module.mother.course.activity.YearCardCodeActivity;
import com.quaberen.app.module.mother.course.activity.YearCardDetailActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIndexActivity;
import com.quaberen.app.module.mother.course.activity.YearCardIntroActivity;
import com.quaberen.app.module.mother.course.activity.YearCardPayOrderActivity;
import com.quaberen.app.module.note.activity.NoteActiveListActivity;
import com.quaberen.app.module.note.activity.NoteAllCommentActivity;
import com.quaberen.app.module.note.activity.NoteCommentDetailActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.module.note.activity.NotePublishActivity;
import com.quaberen.app.module.note.activity.NoteTopicActivity;
import com.quaberen.app.module.note.activity.NoteTopicCategoryActivity;
import com.quaberen.app.module.note.activity.NoteTopicDetailsActivity;
import com.quaberen.app.module.tool.index.activity.ToolIndexActivity;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeCateIndexActivity;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.quaberen.app.module.tryout.activity.TryoutApplyActivity;
import com.quaberen.app.module.tryout.activity.TryoutApplySuccessActivity;
import com.quaberen.app.module.tryout.activity.TryoutCenterActivity;
import com.quaberen.app.module.tryout.activity.TryoutDetailActivity;
import com.quaberen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.quaberen.app.module.tryout.activity.TryoutReportListActivity;
import com.quaberen.app.module.tryout.activity.TryoutUserListActivity;
import com.quaberen.app.module.tryout.activity.UserTryoutActivity;
import com.quaberen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.quaberen.app.module.user.activity.LoginActivity;
import com.quaberen.app.module.user.activity.UserAttentionAddActivity;
import com.quaberen.app.module.user.activity.UserCenterActivity;
import com.quaberen.app.module.user.activity.UserCollectionActivity;
import com.quaberen.app.module.user.activity.UserCouponListActivity;
import com.quaberen.app.module.user.activity.UserCourseListActivity;
import com.quaberen.app.module.user.activity.UserCoursePackageActivity;
import com.quaberen.app.module.user.activity.UserLevelActivity;
import com.quaberen.app.module.user.activity.UserOrderDetailActivity;
import com.quaberen.app.module.user.activity.UserOrderServiceApplyActivity;
import com.quaberen.app.module.user.activity.UserOrderServiceDetailActivity;
import com.quaberen.app.module.user.activity.UserOrderServiceFillActivity;
import com.quaberen.app.module.user.activity.UserSupportListActivity;
import com.quaberen.app.module.video.activity.StoryAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoColumnIndexActivity;
import com.quaberen.app.module.video.activity.VideoDetailActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent {

	// This provision method hands the Activity binding to code that holds the component. The
	// binding has to come from ActivityModule, because AppComponent exposes no Activity. If
	// ActivityModule stopped providing one, Dagger would fail at build time rather than return
	// null. The declared type is plain android.app.Activity, so callers need a cast to reach any
	// subclass methods.
	Activity getActivity();

	//---------------------------------- 首页模块 --------------------------------//
	/** 天气首页 */
	void inject(WeatherIndexActivity activity);
	/** 天气-切换城市 */
	void inject(CityIndexActivity activity);

	//--------------------------------- 视频-Video模块 --------------------------------//
	/** 视频专辑首页 */
	void inject(VideoAlbumIndexActivity activity);
	/** 故事专辑 */
	void inject(StoryAlbumIndexActivity activity);
	/** 视频栏目首页 */
	void inject(VideoColumnIndexActivity activity);
	/** 视频详情 */
	void inject(VideoDetailActivity activity);

	//--------------------------------- 专题模块 --------------------------------//
	/** 专题详情 */
	void inject(SubjectDetailActivity activity);
	/** 专题图集 */
	void inject(SubjectThumbActivity activity);
	/** 专题首页 */
	void inject(SubjectIndexActivity activity);

	//--------------------------------- 商城模块 --------------------------------//
	/** 产品详情*/
	void inject(DiscoveryProductDetailActivity activity);
	/** 产品规格*/
	void inject(DiscoveryProductSkuActivity activity);
	/** 折扣详情*/
	void inject(DiscoveryConcessionDeductionActivity activity);
	/**  升级会员*/
	void inject(DiscoveryUserVipActivity activity);
	/**  优惠方案*/
	void inject(DiscoveryPreferenceIndexActivity activity);
	/**  优惠详情*/
	void inject(DiscoveryPreferenceDetailActivity activity);
	/**  提交订单*/
	void inject(DiscoveryOrderConfirmActivity activity);
	/**  物流公司*/
	void inject(LogisticsCompanyActivity activity);
	/**  抢购列表*/
	void inject(DiscoveryRushIndexActivity activity);
	/**  抢购记录*/
	void inject(DiscoveryRushRecordActivity activity);
	/**  商城首页*/
	void inject(DiscoveryIndexActivity activity);

	//--------------------------------- 工具模块 --------------------------------//
	/** 工具首页*/
	void inject(ToolIndexActivity activity);
	/** 百科详情*/
	void inject(ToolInformationDetailActivity activity);
	/** 知识首页*/
	void inject(ToolKnowledgeIndexActivity activity);
	/** 知识详情*/
	void inject(ToolKnowledgeDetailActivity activity);
	/** 知识分类首页*/
	void inject(ToolKnowledgeCateIndexActivity activity);
	/** 育婴百科-Ask*/
	void inject(Tool100AskActivity activity);

	//--------------------------------- 儿童成长模块 --------------------------------//
	/** 成长记录*/
	void inject(BabyGrowthActivity activity);
	/** 成长详情*/
	void inject(GrowthDetailActivity activity);

	//--------------------------------- 记录模块 --------------------------------//
	/** 发表记录*/
	void inject(NotePublishActivity activity);
	/** 笔记详情*/
	void inject(NoteDetailActivity activity);
	/** 更多评论*/
	void inject(NoteAllCommentActivity activity);
	/** 更多评论回复详情*/
	void inject(NoteCommentDetailActivity activity);
	/** 话题首页*/
	void inject(NoteTopicActivity activity);
	/** 活动列表*/
	void inject(NoteActiveListActivity activity);
	/** 话题分类详情*/
	void inject(NoteTopicCategoryActivity activity);
	/** 话题详情 */
	void inject(NoteTopicDetailsActivity activity);

	//--------------------------------- 亲子育儿模块 --------------------------------//
	/**孕期--孕周*/
	void inject(GestationWeekActivity activity);
	/** 孕期日历*/
	void inject(PregnancyCalendarActivity activity);
	/** 胎教大厅*/
	void inject(BreedingIndexActivity activity);
	/** 亲子课堂-列表*/
	void inject(MotherCourseIndexActivity activity);
	/** 亲子课堂-详情*/
	void inject(MotherCourseDetailActivity activity);
	/** 课程支付小结*/
	void inject(MotherCoursePayOrderActivity activity);
	/** 课程支付选择优惠券*/
	void inject(MotherCoursePayCouponActivity activity);
	/** 课程套餐订单填写*/
	void inject(MotherCoursePackagePayOrderActivity activity);
	/** 优惠券可用课程列表*/
	void inject(CouponCourseListActivity activity);
	/** 当前课程可使用优惠券列表*/
	void inject(MotherCourseCouponActivity activity);
	/** 亲子课堂首页*/
	void inject(MotherCourseCateIndexActivity activity);
	/** 添加日历事件*/
	void inject(CalendarEventAddActivity activity);
	/** 亲子日历*/
	void inject(CalendarTimelineActivity activity);
	/** 绘本首页*/
	void inject(PictureBookIndexActivity activity);
	/** 绘本管理*/
	void inject(PictureBookManageActivity activity);
	/** 绘本播放*/
	void inject(PictureBookPlayingActivity activity);
	/** 语音指导*/
	void inject(GestationGuideVoiceActivity activity);
	/** 年卡首页*/
	void inject(YearCardIndexActivity activity);
	/** 年卡介绍*/
	void inject(YearCardIntroActivity activity);
	/** 年卡详情*/
	void inject(YearCardDetailActivity activity);
	/** 年卡序列号*/
	void inject(YearCardCodeActivity activity);
	/** 年卡分类*/
	void inject(YearCardCateIndexActivity activity);
	/** 年卡支付*/
	void inject(YearCardPayOrderActivity activity);

	//--------------------------------- 试用模块 --------------------------------//
	/** 试用首页*/
	void inject(TryoutCenterActivity activity);
	/** 试用申请*/

	void inject(TryoutApplyActivity activity);
	/** 申请成功*/
	void inject(TryoutApplySuccessActivity activity);
	/** 我的试用*/
	void inject(UserTryoutActivity activity);
	/** 福利专区首页*/
	void inject(WelfareAreaIndexActivity activity);

	// Overloads are chosen by the static type of the argument, and Dagger injects only the @Inject
	// members declared on that parameter type and its superclasses. Passing a
	// TryoutReportListActivity reference therefore fills all its fields. Passing the same object
	// typed as a plain Activity would not compile, since no overload takes Activity.
	void inject(TryoutReportListActivity activity);

	// Dagger keys members injection on the parameter type, not on the method name, which is why
	// all these overloads can share the name inject. Java forbids two overloads with the same
	// parameter type, so each screen appears at most once. A subclass of
	// TryoutReportDetailActivity passed here would get only the fields declared by this class and
	// its superclasses, not fields added in the subclass.
	void inject(TryoutReportDetailActivity activity);

	// Injection happens in place on the object passed and returns nothing, so the activity must
	// call this before it reads any injected field; any field read earlier is still null. Calling
	// it again on the same instance sets the fields again. Scoped bindings are reused from this
	// component instance, and unscoped ones are created anew.
	void inject(TryoutDetailActivity activity);

	// If an injected field's type has no binding in ActivityModule, is not exposed by AppComponent
	// and has no @Inject constructor, the build fails at this method rather than at runtime.
	// Removing this overload while TryoutUserListActivity still calls inject(this) breaks
	// compilation, unless that class extends one of the other listed classes. In that case only
	// that parent class's fields would be filled.
	void inject(TryoutUserListActivity activity);

	//--------------------------------- 会员模块 --------------------------------//
	/** 会员首页*/
	void inject(UserCenterActivity activity);
	/** 登录/注册*/
	void inject(LoginActivity activity);
	/** 我的关注*/
	void inject(UserAttentionAddActivity activity);
	/** 我的收藏*/
	void inject(UserCollectionActivity activity);
	/** 我的课程*/
	void inject(UserCourseListActivity activity);
	/** 我的套餐课程*/
	void inject(UserCoursePackageActivity activity);
	/** 用户等级*/
	void inject(UserLevelActivity activity);
	/** 我的订单详情*/
	void inject(UserOrderDetailActivity activity);
	/** 售后服务*/
	void inject(UserOrderServiceApplyActivity activity);
	/** 售后服务明细*/
	void inject(UserOrderServiceDetailActivity activity);
	/** 填写资料*/
	void inject(UserOrderServiceFillActivity activity);
	/** 我的赞助*/
	void inject(UserSupportListActivity activity);
	/** 我的优惠券*/
	void inject(UserCouponListActivity activity);

	//--------------------------------- 首页搜索模块 --------------------------------//
	/** 搜索首页*/
	void inject(HomeSearchActivity activity);

	/** 搜索结果列表*/
	void inject(HomeSearchListActivity activity);

	/** 首页*/
	void inject(MainActivity activity);

	//--------------------------------- 评论模块 --------------------------------//
	/** 评论列表*/
	void inject(CommonCommentListActivity activity);

	//--------------------------------- 积分系统模块 --------------------------------//
	/** 积分首页*/
	void inject(IntegralMallIndexActivity activity);

	/** 积分详情*/
	void inject(IntegralProductDetailActivity activity);

	/** 积分订单列表*/
	void inject(IntegralOrderIndexActivity activity);

	/** 积分订单详情*/
	void inject(IntegralOrderDetailActivity activity);

	/** 订单物流信息*/
	void inject(OrderLogisticInfoActivity activity);

	/**任务列表**/
	void inject(IntegralTaskDetailActivity activity);

	/**积分商品列表**/
	void inject(IntegralProductListActivity activity);

	/**积分排行榜**/
	void inject(IntegralRankingActivity activity);

	//--------------------------------- 视频网页 --------------------------------//

	void inject(VideoWebActivity videoWebActivity);
}
