/*
 * Builds the object graph for one activity: a Builder collects an ActivityModule and an
 * AppComponent, build() refuses to proceed unless both are present, and the constructor hands the
 * builder to initialize(), which caches the module's activity factory behind a DoubleCheck
 * provider and keeps the AppComponent reference. Each public inject overload forwards to a private
 * injector of the same name. That injector asks a presenter getter for a newly constructed
 * presenter and passes it, with the activity, to BaseMvpActivity_MembersInjector, or to
 * BaseMvpWebActivity_MembersInjector for two of the activities. The getters read retrofitHelper
 * and/or retrofitJavaHelper from the stored AppComponent and null-check each one when an injection
 * happens, not when the component is built. Several activities share a presenter type, but they
 * never share a presenter instance, because no getter caches what it creates.
 */
package com.quaberen.app.di.component;

import android.app.Activity;

import com.quaberen.app.activity.tool.Tool100AskActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.base.BaseMvpWebActivity_MembersInjector;
import com.quaberen.app.di.module.ActivityModule;
import com.quaberen.app.di.module.ActivityModule_ProvideActivityFactory;
import com.quaberen.app.module.common.activity.CommonCommentListActivity;
import com.quaberen.app.module.common.presenter.CommonCommentListPresenter;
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
import com.quaberen.app.module.discovery.presenter.DiscoveryConcessionDeductionPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryIndexPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryOrderConfirmPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceDetailPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceIndexPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductDetailPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductSkuPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushIndexPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushRecordListPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryUserVipPresenter;
import com.quaberen.app.module.discovery.presenter.LogisticsCompanyPresenter;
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
import com.quaberen.app.module.home.book.presenter.PictureBookIndexPresenter;
import com.quaberen.app.module.home.book.presenter.PictureBookManagePresenter;
import com.quaberen.app.module.home.book.presenter.PictureBookPlayingPresenter;
import com.quaberen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.quaberen.app.module.home.breeding.presenter.BreedingIndexListPresenter;
import com.quaberen.app.module.home.presenter.BabyGrowthPresenter;
import com.quaberen.app.module.home.presenter.CalendarEventAddPresenter;
import com.quaberen.app.module.home.presenter.CalendarIndexPresenter;
import com.quaberen.app.module.home.presenter.CalendarTimelinePresenter;
import com.quaberen.app.module.home.presenter.GestationGuideVoiceCategoryPresenter;
import com.quaberen.app.module.home.presenter.GestationWeekPresenter;
import com.quaberen.app.module.home.presenter.GrowthDetailPresenter;
import com.quaberen.app.module.home.search.activity.HomeSearchActivity;
import com.quaberen.app.module.home.search.activity.HomeSearchListActivity;
import com.quaberen.app.module.home.search.presenter.HomeSearchIndexPresenter;
import com.quaberen.app.module.home.search.presenter.HomeSearchListPresenter;
import com.quaberen.app.module.home.subject.activity.SubjectDetailActivity;
import com.quaberen.app.module.home.subject.activity.SubjectIndexActivity;
import com.quaberen.app.module.home.subject.activity.SubjectThumbActivity;
import com.quaberen.app.module.home.subject.presenter.SubjectDetailPresenter;
import com.quaberen.app.module.home.subject.presenter.SubjectIndexPresenter;
import com.quaberen.app.module.home.subject.presenter.SubjectThumbPresenter;
import com.quaberen.app.module.home.weather.activity.CityIndexActivity;
import com.quaberen.app.module.home.weather.activity.WeatherIndexActivity;
import com.quaberen.app.module.home.weather.presenter.CityIndexPresenter;
import com.quaberen.app.module.home.weather.presenter.WeatherIndexPresenter;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralOrderDetailActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralProductListActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralRankingActivity;
import com.quaberen.app.module.integral.mall.activity.OrderLogisticInfoActivity;
import com.quaberen.app.module.integral.mall.presenter.IntegralMallIndexPresenter;
import com.quaberen.app.module.integral.mall.presenter.IntegralOrderDetailPresenter;
import com.quaberen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.quaberen.app.module.integral.mall.presenter.IntegralProductDetailPresenter;
import com.quaberen.app.module.integral.mall.presenter.IntegralProductListPresenter;
import com.quaberen.app.module.integral.mall.presenter.IntegralRankingPresenter;
import com.quaberen.app.module.integral.mall.presenter.OrderLogisticPresenter;
import com.quaberen.app.module.integral.user.activity.IntegralTaskDetailActivity;
import com.quaberen.app.module.integral.user.presenter.IntegralTaskDetailPresenter;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.main.MainPresenter;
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
import com.quaberen.app.module.mother.course.presenter.CouponCourseListPresenter;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;
import com.quaberen.app.module.mother.course.presenter.MotherCourseCouponPresenter;
import com.quaberen.app.module.mother.course.presenter.MotherCourseDetailPresenter;
import com.quaberen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.quaberen.app.module.mother.course.presenter.MotherCourseListPresenter;
import com.quaberen.app.module.mother.course.presenter.MotherCoursePackagePayOrderPresenter;
import com.quaberen.app.module.mother.course.presenter.MotherCoursePayOrderPresenter;
import com.quaberen.app.module.mother.course.presenter.YearCardActivationPresenter;
import com.quaberen.app.module.mother.course.presenter.YearCardCateIndexPresenter;
import com.quaberen.app.module.mother.course.presenter.YearCardIndexPresenter;
import com.quaberen.app.module.mother.course.presenter.YearCardIntroPresenter;
import com.quaberen.app.module.mother.course.presenter.YearCardPayOrderPresenter;
import com.quaberen.app.module.note.activity.NoteActiveListActivity;
import com.quaberen.app.module.note.activity.NoteAllCommentActivity;
import com.quaberen.app.module.note.activity.NoteCommentDetailActivity;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.module.note.activity.NotePublishActivity;
import com.quaberen.app.module.note.activity.NoteTopicActivity;
import com.quaberen.app.module.note.activity.NoteTopicCategoryActivity;
import com.quaberen.app.module.note.activity.NoteTopicDetailsActivity;
import com.quaberen.app.module.note.presenter.NoteActiveListPresenter;
import com.quaberen.app.module.note.presenter.NoteAllCommentPresenter;
import com.quaberen.app.module.note.presenter.NoteCommentDetailPresenter;
import com.quaberen.app.module.note.presenter.NoteDetailPresenter;
import com.quaberen.app.module.note.presenter.NotePublishPresenter;
import com.quaberen.app.module.note.presenter.NoteTopicCategoryPresenter;
import com.quaberen.app.module.note.presenter.NoteTopicDetailsPresenter;
import com.quaberen.app.module.note.presenter.NoteTopicPresenter;
import com.quaberen.app.module.tool.index.activity.ToolIndexActivity;
import com.quaberen.app.module.tool.index.presenter.ToolIndexPresenter;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeCateIndexActivity;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeCateIndexPresenter;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeIndexPresenter;
import com.quaberen.app.module.tryout.activity.TryoutApplyActivity;
import com.quaberen.app.module.tryout.activity.TryoutApplySuccessActivity;
import com.quaberen.app.module.tryout.activity.TryoutCenterActivity;
import com.quaberen.app.module.tryout.activity.TryoutDetailActivity;
import com.quaberen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.quaberen.app.module.tryout.activity.TryoutReportListActivity;
import com.quaberen.app.module.tryout.activity.TryoutUserListActivity;
import com.quaberen.app.module.tryout.activity.UserTryoutActivity;
import com.quaberen.app.module.tryout.activity.WelfareAreaIndexActivity;
import com.quaberen.app.module.tryout.presenter.TryoutApplyPresenter;
import com.quaberen.app.module.tryout.presenter.TryoutApplySuccessPresenter;
import com.quaberen.app.module.tryout.presenter.TryoutCenterPresenter;
import com.quaberen.app.module.tryout.presenter.TryoutDetailPresenter;
import com.quaberen.app.module.tryout.presenter.TryoutReportDetailPresenter;
import com.quaberen.app.module.tryout.presenter.TryoutReportListPresenter;
import com.quaberen.app.module.tryout.presenter.TryoutUserListPresenter;
import com.quaberen.app.module.tryout.presenter.UserTryoutIndexPresenter;
import com.quaberen.app.module.tryout.presenter.WelfareAreaIndexPresenter;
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
import com.quaberen.app.module.user.presenter.LoginPresenter;
import com.quaberen.app.module.user.presenter.UserAttentionAddPresenter;
import com.quaberen.app.module.user.presenter.UserCenterPresenter;
import com.quaberen.app.module.user.presenter.UserCollectionPresenter;
import com.quaberen.app.module.user.presenter.UserCourseListPresenter;
import com.quaberen.app.module.user.presenter.UserCoursePackagePresenter;
import com.quaberen.app.module.user.presenter.UserLevelPresenter;
import com.quaberen.app.module.user.presenter.UserOrderDetailPresenter;
import com.quaberen.app.module.user.presenter.UserOrderServiceApplyPresenter;
import com.quaberen.app.module.user.presenter.UserOrderServiceDetailPresenter;
import com.quaberen.app.module.user.presenter.UserOrderServiceFillPresenter;
import com.quaberen.app.module.user.presenter.UserSupportListPresenter;
import com.quaberen.app.module.video.activity.StoryAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoAlbumIndexActivity;
import com.quaberen.app.module.video.activity.VideoColumnIndexActivity;
import com.quaberen.app.module.video.activity.VideoDetailActivity;
import com.quaberen.app.module.video.presenter.StoryAlbumIndexPresenter;
import com.quaberen.app.module.video.presenter.VideoAlbumIndexPresenter;
import com.quaberen.app.module.video.presenter.VideoColumnIndexPresenter;
import com.quaberen.app.module.video.presenter.VideoDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class body holds two fields set once in initialize, one presenter getter per presenter type
 * and one public/private inject pair per activity type. Unchecked and raw-type warnings are
 * suppressed for the whole class.
 */
@SuppressWarnings({
   "unchecked",
   "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Memoized source of the Activity supplied by ActivityModule. Because it is wrapped in
  // DoubleCheck, the module's provider runs at most once for this component, on the first get(),
  // and every later get() returns that same object.
  private Provider<Activity> provideActivityProvider;

  // Parent graph from which every presenter getter fetches retrofitHelper or retrofitJavaHelper.
  // It is assigned once in initialize and is non-null there, because Builder.build refuses to run
  // when the AppComponent is missing.
  private AppComponent appComponent;

  // Private, so the only way to get an instance is Builder.build, which has already rejected a
  // missing module or parent before this constructor runs.
  private DaggerActivityComponent(Builder builder) {
    // All field setup happens in initialize, which copies the references it needs out of the
    // builder. Setter calls made on the builder afterwards therefore do not reach this component.
    initialize(builder);
  }

  // Entry point for callers. It returns an empty Builder, which must receive both activityModule
  // and appComponent before build succeeds.
  public static Builder builder() {
    return new Builder();
  }

  // Builds a new MainPresenter on every call, for injectMainActivity. If the parent's
  // retrofitHelper() yields null, checkNotNull throws a NullPointerException carrying this
  // message, and no presenter reaches the activity.
  private MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Needs both network helpers, retrofitHelper first and retrofitJavaHelper second. Java evaluates
  // arguments left to right, so a null retrofitHelper throws before retrofitJavaHelper is even
  // requested. Used by injectNotePublishActivity.
  private NotePublishPresenter getNotePublishPresenter() {
    return new NotePublishPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for injectNoteTopicActivity, built from retrofitHelper alone. No instance is kept,
  // so injecting the same activity twice hands it two different presenter objects.
  private NoteTopicPresenter getNoteTopicPresenter() {
    return new NoteTopicPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Backs injectNoteTopicDetailsActivity with a new presenter on retrofitHelper. The null check
  // runs here, at injection time, rather than when the component is built.
  private NoteTopicDetailsPresenter getNoteTopicDetailsPresenter() {
    return new NoteTopicDetailsPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Single-helper presenter on retrofitHelper, handed to NoteActiveListActivity through
  // injectNoteActiveListActivity.
  private NoteActiveListPresenter getNoteActiveListPresenter() {
    return new NoteActiveListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Gives NoteTopicCategoryActivity its presenter, which depends on retrofitHelper only.
  private NoteTopicCategoryPresenter getNoteTopicCategoryPresenter() {
    return new NoteTopicCategoryPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Feeds injectUserAttentionAddActivity with one new presenter per injection; retrofitHelper is
  // its sole argument.
  private UserAttentionAddPresenter getUserAttentionAddPresenter() {
    return new UserAttentionAddPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for UserCenterActivity, constructed on demand from retrofitHelper. Unlike several
  // other user presenters here, it does not take retrofitJavaHelper.
  private UserCenterPresenter getUserCenterPresenter() {
    return new UserCenterPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Used by injectNoteDetailActivity. Like every note presenter except the publish and
  // all-comments ones, it takes only retrofitHelper.
  private NoteDetailPresenter getNoteDetailPresenter() {
    return new NoteDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter behind UserSupportListActivity, built from retrofitHelper.
  private UserSupportListPresenter getUserSupportListPresenter() {
    return new UserSupportListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Creates the presenter that injectNoteCommentDetailActivity passes on; retrofitHelper is its
  // only dependency.
  private NoteCommentDetailPresenter getNoteCommentDetailPresenter() {
    return new NoteCommentDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // The second note presenter that needs both helpers, in the same order as NotePublishPresenter:
  // retrofitHelper first, retrofitJavaHelper second. This order is the reverse of the tryout and
  // course presenters, which take retrofitJavaHelper first, so copy argument order from the
  // matching constructor rather than from a neighbouring getter. Used by
  // injectNoteAllCommentActivity.
  private NoteAllCommentPresenter getNoteAllCommentPresenter() {
    return new NoteAllCommentPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Serves injectCalendarEventAddActivity; retrofitHelper only.
  private CalendarEventAddPresenter getCalendarEventAddPresenter() {
    return new CalendarEventAddPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for BabyGrowthActivity, created fresh per call on retrofitHelper.
  private BabyGrowthPresenter getBabyGrowthPresenter() {
    return new BabyGrowthPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for GestationWeekActivity; retrofitHelper is checked for null each time this getter
  // runs.
  private GestationWeekPresenter getGestationWeekPresenter() {
    return new GestationWeekPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Backs GrowthDetailActivity, with retrofitHelper as its single dependency.
  private GrowthDetailPresenter getGrowthDetailPresenter() {
    return new GrowthDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Supplies injectCalendarTimelineActivity with a fresh presenter over retrofitHelper.
  private CalendarTimelinePresenter getCalendarTimelinePresenter() {
    return new CalendarTimelinePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Its name differs from the activity that receives it: injectGestationGuideVoiceActivity asks
  // for this category presenter. A search for a GestationGuideVoicePresenter will therefore find
  // nothing.
  private GestationGuideVoiceCategoryPresenter getGestationGuideVoiceCategoryPresenter() {
    return new GestationGuideVoiceCategoryPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Also mismatched by name: the activity that receives this CalendarIndexPresenter is
  // PregnancyCalendarActivity, via injectPregnancyCalendarActivity.
  private CalendarIndexPresenter getCalendarIndexPresenter() {
    return new CalendarIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // The tryout getters from here on use retrofitJavaHelper, some together with retrofitHelper.
  // This one serves WelfareAreaIndexActivity.
  private WelfareAreaIndexPresenter getWelfareAreaIndexPresenter() {
    return new WelfareAreaIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for TryoutCenterActivity, built from retrofitJavaHelper. If that helper is null, the
  // inject call throws a NullPointerException and the activity is left without a presenter.
  private TryoutCenterPresenter getTryoutCenterPresenter() {
    return new TryoutCenterPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Takes retrofitJavaHelper first and retrofitHelper second, the reverse of the two-helper note
  // presenters. A null retrofitJavaHelper is therefore reported before retrofitHelper is fetched.
  // Used by injectTryoutDetailActivity.
  private TryoutDetailPresenter getTryoutDetailPresenter() {
    return new TryoutDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for TryoutUserListActivity, on retrofitJavaHelper.
  private TryoutUserListPresenter getTryoutUserListPresenter() {
    return new TryoutUserListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Two-helper presenter in java-then-plain order, consumed by injectTryoutReportListActivity.
  private TryoutReportListPresenter getTryoutReportListPresenter() {
    return new TryoutReportListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Serves TryoutApplySuccessActivity; retrofitJavaHelper only.
  private TryoutApplySuccessPresenter getTryoutApplySuccessPresenter() {
    return new TryoutApplySuccessPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Same java-then-plain argument order as the report list presenter; feeds
  // injectTryoutReportDetailActivity.
  private TryoutReportDetailPresenter getTryoutReportDetailPresenter() {
    return new TryoutReportDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Used by injectTryoutApplyActivity, with retrofitJavaHelper as its single argument.
  private TryoutApplyPresenter getTryoutApplyPresenter() {
    return new TryoutApplyPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Course presenters use retrofitJavaHelper, and MotherCourseDetailPresenter adds retrofitHelper.
  // This one serves MotherCourseIndexActivity.
  private MotherCourseIndexPresenter getMotherCourseIndexPresenter() {
    return new MotherCourseIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for YearCardIndexActivity, on retrofitJavaHelper.
  private YearCardIndexPresenter getYearCardIndexPresenter() {
    return new YearCardIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Received by MotherCourseCateIndexActivity rather than by an activity named after it; see
  // injectMotherCourseCateIndexActivity.
  private MotherCourseListPresenter getMotherCourseListPresenter() {
    return new MotherCourseListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for YearCardCateIndexActivity, on retrofitJavaHelper.
  private YearCardCateIndexPresenter getYearCardCateIndexPresenter() {
    return new YearCardCateIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Shared by type: both MotherCourseDetailActivity and YearCardDetailActivity ask for it, and
  // each gets its own instance. Arguments are retrofitJavaHelper, then retrofitHelper. A change to
  // this constructor therefore affects both screens.
  private MotherCourseDetailPresenter getMotherCourseDetailPresenter() {
    return new MotherCourseDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Also shared by type: MotherCoursePayCouponActivity and UserCouponListActivity each receive a
  // separate CouponListPresenter from this getter.
  private CouponListPresenter getCouponListPresenter() {
    return new CouponListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter behind YearCardPayOrderActivity, on retrofitJavaHelper.
  private YearCardPayOrderPresenter getYearCardPayOrderPresenter() {
    return new YearCardPayOrderPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter behind MotherCoursePayOrderActivity. The package order activity uses a different
  // presenter type, MotherCoursePackagePayOrderPresenter, further down.
  private MotherCoursePayOrderPresenter getMotherCoursePayOrderPresenter() {
    return new MotherCoursePayOrderPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Backs UserCourseListActivity and uses retrofitJavaHelper, like the course presenters around
  // it.
  private UserCourseListPresenter getUserCourseListPresenter() {
    return new UserCourseListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Given to YearCardCodeActivity by injectYearCardCodeActivity; the presenter and activity names
  // do not match.
  private YearCardActivationPresenter getYearCardActivationPresenter() {
    return new YearCardActivationPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for the discovery index screen, on retrofitJavaHelper.
  private DiscoveryIndexPresenter getDiscoveryIndexPresenter() {
    return new DiscoveryIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // The tool knowledge index and category presenters use retrofitHelper, while the knowledge
  // detail presenter further down uses retrofitJavaHelper.
  private ToolKnowledgeIndexPresenter getToolKnowledgeIndexPresenter() {
    return new ToolKnowledgeIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Category presenter for ToolKnowledgeCateIndexActivity, on retrofitHelper.
  private ToolKnowledgeCateIndexPresenter getToolKnowledgeCateIndexPresenter() {
    return new ToolKnowledgeCateIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Shared by type between HomeSearchListActivity and Tool100AskActivity; every call constructs a
  // separate instance on retrofitHelper.
  private HomeSearchListPresenter getHomeSearchListPresenter() {
    return new HomeSearchListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Goes to HomeSearchActivity; no activity class named HomeSearchIndexActivity appears here.
  private HomeSearchIndexPresenter getHomeSearchIndexPresenter() {
    return new HomeSearchIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Consumed through the web-activity members injector in injectYearCardIntroActivity, rather than
  // through the plain MVP one.
  private YearCardIntroPresenter getYearCardIntroPresenter() {
    return new YearCardIntroPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // All integral-mall and integral-task getters build on retrofitJavaHelper alone. This one serves
  // IntegralMallIndexActivity.
  private IntegralMallIndexPresenter getIntegralMallIndexPresenter() {
    return new IntegralMallIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Received by IntegralOrderIndexActivity, not by an activity named after the list.
  private IntegralOrderListPresenter getIntegralOrderListPresenter() {
    return new IntegralOrderListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for IntegralTaskDetailActivity.
  private IntegralTaskDetailPresenter getIntegralTaskDetailPresenter() {
    return new IntegralTaskDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for IntegralProductListActivity.
  private IntegralProductListPresenter getIntegralProductListPresenter() {
    return new IntegralProductListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for IntegralRankingActivity.
  private IntegralRankingPresenter getIntegralRankingPresenter() {
    return new IntegralRankingPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for IntegralProductDetailActivity.
  private IntegralProductDetailPresenter getIntegralProductDetailPresenter() {
    return new IntegralProductDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for IntegralOrderDetailActivity.
  private IntegralOrderDetailPresenter getIntegralOrderDetailPresenter() {
    return new IntegralOrderDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for UserLevelActivity, on retrofitJavaHelper.
  private UserLevelPresenter getUserLevelPresenter() {
    return new UserLevelPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Received by OrderLogisticInfoActivity.
  private OrderLogisticPresenter getOrderLogisticPresenter() {
    return new OrderLogisticPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Shared by type: ToolKnowledgeDetailActivity and ToolInformationDetailActivity each get a fresh
  // one, built on retrofitJavaHelper.
  private ToolKnowledgeDetailPresenter getToolKnowledgeDetailPresenter() {
    return new ToolKnowledgeDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Shared by type between VideoDetailActivity and VideoWebActivity, and built on retrofitHelper.
  private VideoDetailPresenter getVideoDetailPresenter() {
    return new VideoDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for LoginActivity over retrofitHelper. Like every getter here, it fails during
  // injection, not during build, if the helper is null.
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Reaches MotherCourseCouponActivity through the web-activity members injector.
  private MotherCourseCouponPresenter getMotherCourseCouponPresenter() {
    return new MotherCourseCouponPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for SubjectIndexActivity, on retrofitJavaHelper.
  private SubjectIndexPresenter getSubjectIndexPresenter() {
    return new SubjectIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for SubjectThumbActivity, on retrofitJavaHelper.
  private SubjectThumbPresenter getSubjectThumbPresenter() {
    return new SubjectThumbPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Video column presenter on retrofitHelper, for VideoColumnIndexActivity.
  private VideoColumnIndexPresenter getVideoColumnIndexPresenter() {
    return new VideoColumnIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Video album presenter on retrofitHelper, for VideoAlbumIndexActivity.
  private VideoAlbumIndexPresenter getVideoAlbumIndexPresenter() {
    return new VideoAlbumIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Unlike UserCenterPresenter, this user presenter takes retrofitJavaHelper; it serves
  // UserCollectionActivity.
  private UserCollectionPresenter getUserCollectionPresenter() {
    return new UserCollectionPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for CityIndexActivity in the weather package, on retrofitHelper.
  private CityIndexPresenter getCityIndexPresenter() {
    return new CityIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for WeatherIndexActivity, on retrofitHelper.
  private WeatherIndexPresenter getWeatherIndexPresenter() {
    return new WeatherIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for StoryAlbumIndexActivity, on retrofitHelper, although it sits beside the video
  // presenters.
  private StoryAlbumIndexPresenter getStoryAlbumIndexPresenter() {
    return new StoryAlbumIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Received by BreedingIndexActivity; the presenter name carries an extra "List".
  private BreedingIndexListPresenter getBreedingIndexListPresenter() {
    return new BreedingIndexListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Two-helper presenter in java-then-plain order, used by injectSubjectDetailActivity. The other
  // subject presenters take retrofitJavaHelper alone.
  private SubjectDetailPresenter getSubjectDetailPresenter() {
    return new SubjectDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Given to UserTryoutActivity by injectUserTryoutActivity.
  private UserTryoutIndexPresenter getUserTryoutIndexPresenter() {
    return new UserTryoutIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Comment list presenter for CommonCommentListActivity, on retrofitHelper.
  private CommonCommentListPresenter getCommonCommentListPresenter() {
    return new CommonCommentListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Discovery preference list presenter, on retrofitJavaHelper.
  private DiscoveryPreferenceIndexPresenter getDiscoveryPreferenceIndexPresenter() {
    return new DiscoveryPreferenceIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Rush index presenter, on retrofitJavaHelper.
  private DiscoveryRushIndexPresenter getDiscoveryRushIndexPresenter() {
    return new DiscoveryRushIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Received by DiscoveryRushRecordActivity.
  private DiscoveryRushRecordListPresenter getDiscoveryRushRecordListPresenter() {
    return new DiscoveryRushRecordListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for DiscoveryUserVipActivity.
  private DiscoveryUserVipPresenter getDiscoveryUserVipPresenter() {
    return new DiscoveryUserVipPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for DiscoveryProductSkuActivity.
  private DiscoveryProductSkuPresenter getDiscoveryProductSkuPresenter() {
    return new DiscoveryProductSkuPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for DiscoveryConcessionDeductionActivity.
  private DiscoveryConcessionDeductionPresenter getDiscoveryConcessionDeductionPresenter() {
    return new DiscoveryConcessionDeductionPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // The only discovery presenter that needs both helpers, in plain-then-java order; used by
  // injectDiscoveryPreferenceDetailActivity.
  private DiscoveryPreferenceDetailPresenter getDiscoveryPreferenceDetailPresenter() {
    return new DiscoveryPreferenceDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for DiscoveryOrderConfirmActivity, on retrofitJavaHelper.
  private DiscoveryOrderConfirmPresenter getDiscoveryOrderConfirmPresenter() {
    return new DiscoveryOrderConfirmPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for UserOrderDetailActivity, on retrofitJavaHelper.
  private UserOrderDetailPresenter getUserOrderDetailPresenter() {
    return new UserOrderDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Service-apply presenter taking retrofitHelper, then retrofitJavaHelper. The order-service
  // detail and fill presenters below take retrofitJavaHelper alone.
  private UserOrderServiceApplyPresenter getUserOrderServiceApplyPresenter() {
    return new UserOrderServiceApplyPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for UserOrderServiceDetailActivity.
  private UserOrderServiceDetailPresenter getUserOrderServiceDetailPresenter() {
    return new UserOrderServiceDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for DiscoveryProductDetailActivity.
  private DiscoveryProductDetailPresenter getDiscoveryProductDetailPresenter() {
    return new DiscoveryProductDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for UserOrderServiceFillActivity.
  private UserOrderServiceFillPresenter getUserOrderServiceFillPresenter() {
    return new UserOrderServiceFillPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for LogisticsCompanyActivity, on retrofitJavaHelper.
  private LogisticsCompanyPresenter getLogisticsCompanyPresenter() {
    return new LogisticsCompanyPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // All three picture book presenters use retrofitHelper; this one serves
  // PictureBookIndexActivity.
  private PictureBookIndexPresenter getPictureBookIndexPresenter() {
    return new PictureBookIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Serves PictureBookManageActivity.
  private PictureBookManagePresenter getPictureBookManagePresenter() {
    return new PictureBookManagePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Serves PictureBookPlayingActivity.
  private PictureBookPlayingPresenter getPictureBookPlayingPresenter() {
    return new PictureBookPlayingPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for UserCoursePackageActivity, on retrofitJavaHelper.
  private UserCoursePackagePresenter getUserCoursePackagePresenter() {
    return new UserCoursePackagePresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for MotherCoursePackagePayOrderActivity, separate from the single-course pay order
  // presenter.
  private MotherCoursePackagePayOrderPresenter getMotherCoursePackagePayOrderPresenter() {
    return new MotherCoursePackagePayOrderPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Presenter for CouponCourseListActivity, on retrofitJavaHelper.
  private CouponCourseListPresenter getCouponCourseListPresenter() {
    return new CouponCourseListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Tool index presenter on retrofitHelper, for ToolIndexActivity.
  private ToolIndexPresenter getToolIndexPresenter() {
    return new ToolIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  // Runs once, from the constructor. It sets up the single memoized provider and copies the parent
  // reference. AppComponent is not queried here, so a null helper only shows up later, when an
  // inject call reaches a presenter getter.
  private void initialize(final Builder builder) {

    // DoubleCheck wraps the module's factory, so every get() on this component returns the same
    // Activity object. A second component built from the same Builder gets its own DoubleCheck,
    // and therefore its own cached value, even though the module object is shared.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));



    // Copied from the builder, which guarantees it is non-null. Presenter getters dereference this
    // field on every call.
    this.appComponent = builder.appComponent;  }

  // Returns the Activity from ActivityModule; after the first request it comes from the
  // DoubleCheck cache.
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  // The public inject overloads are the entry points ActivityComponent exposes. Each is chosen by
  // the argument's compile-time type and forwards to the private injector of the same name,
  // discarding that injector's return value.
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(NotePublishActivity activity) {
    injectNotePublishActivity(activity);
  }

  @Override
  public void inject(NoteTopicActivity activity) {
    injectNoteTopicActivity(activity);
  }

  @Override
  public void inject(NoteTopicDetailsActivity activity) {
    injectNoteTopicDetailsActivity(activity);
  }

  @Override
  public void inject(NoteActiveListActivity activity) {
    injectNoteActiveListActivity(activity);
  }

  @Override
  public void inject(NoteTopicCategoryActivity activity) {
    injectNoteTopicCategoryActivity(activity);
  }

  @Override
  public void inject(UserAttentionAddActivity activity) {
    injectUserAttentionAddActivity(activity);
  }

  @Override
  public void inject(UserCenterActivity activity) {
    injectUserCenterActivity(activity);
  }

  @Override
  public void inject(NoteDetailActivity activity) {
    injectNoteDetailActivity(activity);
  }

  @Override
  public void inject(UserSupportListActivity activity) {
    injectUserSupportListActivity(activity);
  }

  @Override
  public void inject(NoteCommentDetailActivity activity) {
    injectNoteCommentDetailActivity(activity);
  }

  @Override
  public void inject(NoteAllCommentActivity activity) {
    injectNoteAllCommentActivity(activity);
  }

  @Override
  public void inject(CalendarEventAddActivity activity) {
    injectCalendarEventAddActivity(activity);
  }

  @Override
  public void inject(BabyGrowthActivity activity) {
    injectBabyGrowthActivity(activity);
  }

  @Override
  public void inject(GestationWeekActivity activity) {
    injectGestationWeekActivity(activity);
  }

  @Override
  public void inject(GrowthDetailActivity activity) {
    injectGrowthDetailActivity(activity);
  }

  @Override
  public void inject(CalendarTimelineActivity activity) {
    injectCalendarTimelineActivity(activity);
  }

  @Override
  public void inject(GestationGuideVoiceActivity activity) {
    injectGestationGuideVoiceActivity(activity);
  }

  // Resolves to a CalendarIndexPresenter, not to a presenter named after the pregnancy calendar.
  @Override
  public void inject(PregnancyCalendarActivity activity) {
    injectPregnancyCalendarActivity(activity);
  }

  @Override
  public void inject(WelfareAreaIndexActivity activity) {
    injectWelfareAreaIndexActivity(activity);
  }

  @Override
  public void inject(TryoutCenterActivity activity) {
    injectTryoutCenterActivity(activity);
  }

  @Override
  public void inject(TryoutDetailActivity activity) {
    injectTryoutDetailActivity(activity);
  }

  @Override
  public void inject(TryoutUserListActivity activity) {
    injectTryoutUserListActivity(activity);
  }

  @Override
  public void inject(TryoutReportListActivity activity) {
    injectTryoutReportListActivity(activity);
  }

  @Override
  public void inject(TryoutApplySuccessActivity activity) {
    injectTryoutApplySuccessActivity(activity);
  }

  @Override
  public void inject(TryoutReportDetailActivity activity) {
    injectTryoutReportDetailActivity(activity);
  }

  @Override
  public void inject(TryoutApplyActivity activity) {
    injectTryoutApplyActivity(activity);
  }

  @Override
  public void inject(MotherCourseIndexActivity activity) {
    injectMotherCourseIndexActivity(activity);
  }

  @Override
  public void inject(YearCardIndexActivity activity) {
    injectYearCardIndexActivity(activity);
  }

  @Override
  public void inject(MotherCourseCateIndexActivity activity) {
    injectMotherCourseCateIndexActivity(activity);
  }

  @Override
  public void inject(YearCardCateIndexActivity activity) {
    injectYearCardCateIndexActivity(activity);
  }

  @Override
  public void inject(MotherCourseDetailActivity activity) {
    injectMotherCourseDetailActivity(activity);
  }

  @Override
  public void inject(YearCardDetailActivity activity) {
    injectYearCardDetailActivity(activity);
  }

  @Override
  public void inject(MotherCoursePayCouponActivity activity) {
    injectMotherCoursePayCouponActivity(activity);
  }

  @Override
  public void inject(YearCardPayOrderActivity activity) {
    injectYearCardPayOrderActivity(activity);
  }

  @Override
  public void inject(MotherCoursePayOrderActivity activity) {
    injectMotherCoursePayOrderActivity(activity);
  }

  @Override
  public void inject(UserCourseListActivity activity) {
    injectUserCourseListActivity(activity);
  }

  @Override
  public void inject(UserCouponListActivity activity) {
    injectUserCouponListActivity(activity);
  }

  @Override
  public void inject(YearCardCodeActivity activity) {
    injectYearCardCodeActivity(activity);
  }

  @Override
  public void inject(DiscoveryIndexActivity activity) {
    injectDiscoveryIndexActivity(activity);
  }

  @Override
  public void inject(ToolKnowledgeIndexActivity activity) {
    injectToolKnowledgeIndexActivity(activity);
  }

  @Override
  public void inject(ToolKnowledgeCateIndexActivity activity) {
    injectToolKnowledgeCateIndexActivity(activity);
  }

  @Override
  public void inject(HomeSearchListActivity activity) {
    injectHomeSearchListActivity(activity);
  }

  // Resolves to a HomeSearchListPresenter, the same type the search list screen gets.
  @Override
  public void inject(Tool100AskActivity activity) {
    injectTool100AskActivity(activity);
  }

  @Override
  public void inject(HomeSearchActivity activity) {
    injectHomeSearchActivity(activity);
  }

  // One of the two overloads whose private injector goes through the web-activity members
  // injector.
  @Override
  public void inject(YearCardIntroActivity activity) {
    injectYearCardIntroActivity(activity);
  }

  @Override
  public void inject(IntegralMallIndexActivity activity) {
    injectIntegralMallIndexActivity(activity);
  }

  @Override
  public void inject(IntegralOrderIndexActivity activity) {
    injectIntegralOrderIndexActivity(activity);
  }

  @Override
  public void inject(IntegralTaskDetailActivity activity) {
    injectIntegralTaskDetailActivity(activity);
  }

  @Override
  public void inject(IntegralProductListActivity activity) {
    injectIntegralProductListActivity(activity);
  }

  @Override
  public void inject(IntegralRankingActivity activity) {
    injectIntegralRankingActivity(activity);
  }

  @Override
  public void inject(IntegralProductDetailActivity activity) {
    injectIntegralProductDetailActivity(activity);
  }

  @Override
  public void inject(IntegralOrderDetailActivity activity) {
    injectIntegralOrderDetailActivity(activity);
  }

  @Override
  public void inject(UserLevelActivity activity) {
    injectUserLevelActivity(activity);
  }

  @Override
  public void inject(OrderLogisticInfoActivity activity) {
    injectOrderLogisticInfoActivity(activity);
  }

  @Override
  public void inject(ToolKnowledgeDetailActivity activity) {
    injectToolKnowledgeDetailActivity(activity);
  }

  // Resolves to a ToolKnowledgeDetailPresenter, shared by type with the knowledge detail screen.
  @Override
  public void inject(ToolInformationDetailActivity activity) {
    injectToolInformationDetailActivity(activity);
  }

  // Resolves to a VideoDetailPresenter, shared by type with VideoDetailActivity.
  @Override
  public void inject(VideoWebActivity activity) {
    injectVideoWebActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  // The second overload routed through the web-activity members injector.
  @Override
  public void inject(MotherCourseCouponActivity activity) {
    injectMotherCourseCouponActivity(activity);
  }

  @Override
  public void inject(SubjectIndexActivity activity) {
    injectSubjectIndexActivity(activity);
  }

  @Override
  public void inject(SubjectThumbActivity activity) {
    injectSubjectThumbActivity(activity);
  }

  @Override
  public void inject(VideoColumnIndexActivity activity) {
    injectVideoColumnIndexActivity(activity);
  }

  @Override
  public void inject(VideoAlbumIndexActivity activity) {
    injectVideoAlbumIndexActivity(activity);
  }

  @Override
  public void inject(UserCollectionActivity activity) {
    injectUserCollectionActivity(activity);
  }

  @Override
  public void inject(CityIndexActivity activity) {
    injectCityIndexActivity(activity);
  }

  @Override
  public void inject(WeatherIndexActivity activity) {
    injectWeatherIndexActivity(activity);
  }

  @Override
  public void inject(StoryAlbumIndexActivity activity) {
    injectStoryAlbumIndexActivity(activity);
  }

  @Override
  public void inject(BreedingIndexActivity activity) {
    injectBreedingIndexActivity(activity);
  }

  @Override
  public void inject(SubjectDetailActivity activity) {
    injectSubjectDetailActivity(activity);
  }

  @Override
  public void inject(UserTryoutActivity activity) {
    injectUserTryoutActivity(activity);
  }

  @Override
  public void inject(CommonCommentListActivity activity) {
    injectCommonCommentListActivity(activity);
  }

  @Override
  public void inject(DiscoveryPreferenceIndexActivity activity) {
    injectDiscoveryPreferenceIndexActivity(activity);
  }

  @Override
  public void inject(DiscoveryRushIndexActivity activity) {
    injectDiscoveryRushIndexActivity(activity);
  }

  @Override
  public void inject(DiscoveryRushRecordActivity activity) {
    injectDiscoveryRushRecordActivity(activity);
  }

  @Override
  public void inject(DiscoveryUserVipActivity activity) {
    injectDiscoveryUserVipActivity(activity);
  }

  @Override
  public void inject(DiscoveryProductSkuActivity activity) {
    injectDiscoveryProductSkuActivity(activity);
  }

  @Override
  public void inject(DiscoveryConcessionDeductionActivity activity) {
    injectDiscoveryConcessionDeductionActivity(activity);
  }

  @Override
  public void inject(DiscoveryPreferenceDetailActivity activity) {
    injectDiscoveryPreferenceDetailActivity(activity);
  }

  @Override
  public void inject(DiscoveryOrderConfirmActivity activity) {
    injectDiscoveryOrderConfirmActivity(activity);
  }

  @Override
  public void inject(UserOrderDetailActivity activity) {
    injectUserOrderDetailActivity(activity);
  }

  @Override
  public void inject(UserOrderServiceApplyActivity activity) {
    injectUserOrderServiceApplyActivity(activity);
  }

  @Override
  public void inject(UserOrderServiceDetailActivity activity) {
    injectUserOrderServiceDetailActivity(activity);
  }

  @Override
  public void inject(DiscoveryProductDetailActivity activity) {
    injectDiscoveryProductDetailActivity(activity);
  }

  @Override
  public void inject(UserOrderServiceFillActivity activity) {
    injectUserOrderServiceFillActivity(activity);
  }

  @Override
  public void inject(LogisticsCompanyActivity activity) {
    injectLogisticsCompanyActivity(activity);
  }

  @Override
  public void inject(VideoDetailActivity activity) {
    injectVideoDetailActivity(activity);
  }

  @Override
  public void inject(PictureBookIndexActivity activity) {
    injectPictureBookIndexActivity(activity);
  }

  @Override
  public void inject(PictureBookManageActivity activity) {
    injectPictureBookManageActivity(activity);
  }

  @Override
  public void inject(PictureBookPlayingActivity activity) {
    injectPictureBookPlayingActivity(activity);
  }

  @Override
  public void inject(UserCoursePackageActivity activity) {
    injectUserCoursePackageActivity(activity);
  }

  @Override
  public void inject(MotherCoursePackagePayOrderActivity activity) {
    injectMotherCoursePackagePayOrderActivity(activity);
  }

  @Override
  public void inject(CouponCourseListActivity activity) {
    injectCouponCourseListActivity(activity);
  }

  @Override
  public void inject(ToolIndexActivity activity) {
    injectToolIndexActivity(activity);
  }

  // Constructs a new presenter, passes it with the activity to the BaseMvpActivity members
  // injector, and returns the same activity object; inject(MainActivity) ignores that return.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  // Both helpers are fetched and checked while the presenter is built, before the members injector
  // is called, so a failure leaves the activity untouched.
  private NotePublishActivity injectNotePublishActivity(NotePublishActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNotePublishPresenter());
    return instance;
  }

  // Fresh NoteTopicPresenter per call, passed through the base MVP injector.
  private NoteTopicActivity injectNoteTopicActivity(NoteTopicActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteTopicPresenter());
    return instance;
  }

  // The same pattern for the topic details screen.
  private NoteTopicDetailsActivity injectNoteTopicDetailsActivity(
      NoteTopicDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteTopicDetailsPresenter());
    return instance;
  }

  // The active list screen gets its presenter through the base MVP injector.
  private NoteActiveListActivity injectNoteActiveListActivity(NoteActiveListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteActiveListPresenter());
    return instance;
  }

  // The topic category screen gets a new category presenter each time.
  private NoteTopicCategoryActivity injectNoteTopicCategoryActivity(
      NoteTopicCategoryActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteTopicCategoryPresenter());
    return instance;
  }

  // The attention-add screen gets its presenter through the base MVP injector.
  private UserAttentionAddActivity injectUserAttentionAddActivity(
      UserAttentionAddActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserAttentionAddPresenter());
    return instance;
  }

  // The user center screen gets its presenter through the base MVP injector.
  private UserCenterActivity injectUserCenterActivity(UserCenterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCenterPresenter());
    return instance;
  }

  // The note detail screen gets a retrofitHelper-only presenter.
  private NoteDetailActivity injectNoteDetailActivity(NoteDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteDetailPresenter());
    return instance;
  }

  // The support list screen gets its presenter through the base MVP injector.
  private UserSupportListActivity injectUserSupportListActivity(UserSupportListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserSupportListPresenter());
    return instance;
  }

  // The comment detail screen gets a new presenter each time.
  private NoteCommentDetailActivity injectNoteCommentDetailActivity(
      NoteCommentDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteCommentDetailPresenter());
    return instance;
  }

  // The all-comments screen gets the two-helper presenter, in plain-then-java order.
  private NoteAllCommentActivity injectNoteAllCommentActivity(NoteAllCommentActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getNoteAllCommentPresenter());
    return instance;
  }

  // The calendar event add screen gets its presenter through the base MVP injector.
  private CalendarEventAddActivity injectCalendarEventAddActivity(
      CalendarEventAddActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCalendarEventAddPresenter());
    return instance;
  }

  // The baby growth screen gets its presenter through the base MVP injector.
  private BabyGrowthActivity injectBabyGrowthActivity(BabyGrowthActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBabyGrowthPresenter());
    return instance;
  }

  // The gestation week screen gets its presenter through the base MVP injector.
  private GestationWeekActivity injectGestationWeekActivity(GestationWeekActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGestationWeekPresenter());
    return instance;
  }

  // The growth detail screen gets its presenter through the base MVP injector.
  private GrowthDetailActivity injectGrowthDetailActivity(GrowthDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGrowthDetailPresenter());
    return instance;
  }

  // The calendar timeline screen gets its presenter through the base MVP injector.
  private CalendarTimelineActivity injectCalendarTimelineActivity(
      CalendarTimelineActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCalendarTimelinePresenter());
    return instance;
  }

  // Pairs the guide voice activity with the category presenter, the one case where "Category"
  // appears only on the presenter side.
  private GestationGuideVoiceActivity injectGestationGuideVoiceActivity(
      GestationGuideVoiceActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,
        getGestationGuideVoiceCategoryPresenter());
    return instance;
  }

  // Pairs the pregnancy calendar activity with CalendarIndexPresenter.
  private PregnancyCalendarActivity injectPregnancyCalendarActivity(
      PregnancyCalendarActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCalendarIndexPresenter());
    return instance;
  }

  // The welfare area screen gets a retrofitJavaHelper-based presenter.
  private WelfareAreaIndexActivity injectWelfareAreaIndexActivity(
      WelfareAreaIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWelfareAreaIndexPresenter());
    return instance;
  }

  // The tryout center screen gets its presenter through the base MVP injector.
  private TryoutCenterActivity injectTryoutCenterActivity(TryoutCenterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTryoutCenterPresenter());
    return instance;
  }

  // The tryout detail screen gets the java-then-plain two-helper presenter.
  private TryoutDetailActivity injectTryoutDetailActivity(TryoutDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTryoutDetailPresenter());
    return instance;
  }

  // The tryout user list screen gets its presenter through the base MVP injector.
  private TryoutUserListActivity injectTryoutUserListActivity(TryoutUserListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTryoutUserListPresenter());
    return instance;
  }

  // The report list screen gets the java-then-plain two-helper presenter.
  private TryoutReportListActivity injectTryoutReportListActivity(
      TryoutReportListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTryoutReportListPresenter());
    return instance;
  }

  // The apply-success screen gets its presenter through the base MVP injector.
  private TryoutApplySuccessActivity injectTryoutApplySuccessActivity(
      TryoutApplySuccessActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,
        getTryoutApplySuccessPresenter());
    return instance;
  }

  // The report detail screen gets the java-then-plain two-helper presenter.
  private TryoutReportDetailActivity injectTryoutReportDetailActivity(
      TryoutReportDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTryoutReportDetailPresenter());
    return instance;
  }

  // The apply screen gets its presenter through the base MVP injector.
  private TryoutApplyActivity injectTryoutApplyActivity(TryoutApplyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTryoutApplyPresenter());
    return instance;
  }

  // The course index screen gets its presenter through the base MVP injector.
  private MotherCourseIndexActivity injectMotherCourseIndexActivity(
      MotherCourseIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCourseIndexPresenter());
    return instance;
  }

  // The year card index screen gets its presenter through the base MVP injector.
  private YearCardIndexActivity injectYearCardIndexActivity(YearCardIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getYearCardIndexPresenter());
    return instance;
  }

  // The course category screen gets MotherCourseListPresenter.
  private MotherCourseCateIndexActivity injectMotherCourseCateIndexActivity(
      MotherCourseCateIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCourseListPresenter());
    return instance;
  }

  // The year card category screen gets its presenter through the base MVP injector.
  private YearCardCateIndexActivity injectYearCardCateIndexActivity(
      YearCardCateIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getYearCardCateIndexPresenter());
    return instance;
  }

  // One of two activities that receive a MotherCourseDetailPresenter.
  private MotherCourseDetailActivity injectMotherCourseDetailActivity(
      MotherCourseDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCourseDetailPresenter());
    return instance;
  }

  // The year card detail screen reuses the course detail presenter type, so year card details and
  // course details run through the same presenter class.
  private YearCardDetailActivity injectYearCardDetailActivity(YearCardDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCourseDetailPresenter());
    return instance;
  }

  // The pay-coupon screen gets a CouponListPresenter, the same type the user coupon list receives.
  private MotherCoursePayCouponActivity injectMotherCoursePayCouponActivity(
      MotherCoursePayCouponActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCouponListPresenter());
    return instance;
  }

  // The year card order screen gets its presenter through the base MVP injector.
  private YearCardPayOrderActivity injectYearCardPayOrderActivity(
      YearCardPayOrderActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getYearCardPayOrderPresenter());
    return instance;
  }

  // The course order screen gets its presenter through the base MVP injector.
  private MotherCoursePayOrderActivity injectMotherCoursePayOrderActivity(
      MotherCoursePayOrderActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCoursePayOrderPresenter());
    return instance;
  }

  // The user course list screen gets its presenter through the base MVP injector.
  private UserCourseListActivity injectUserCourseListActivity(UserCourseListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCourseListPresenter());
    return instance;
  }

  // The user coupon list screen gets a CouponListPresenter, the same type as the pay-coupon
  // screen.
  private UserCouponListActivity injectUserCouponListActivity(UserCouponListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCouponListPresenter());
    return instance;
  }

  // The year card code screen gets YearCardActivationPresenter.
  private YearCardCodeActivity injectYearCardCodeActivity(YearCardCodeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getYearCardActivationPresenter());
    return instance;
  }

  // The discovery index screen gets its presenter through the base MVP injector.
  private DiscoveryIndexActivity injectDiscoveryIndexActivity(DiscoveryIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryIndexPresenter());
    return instance;
  }

  // The knowledge index screen gets a retrofitHelper-based presenter.
  private ToolKnowledgeIndexActivity injectToolKnowledgeIndexActivity(
      ToolKnowledgeIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolKnowledgeIndexPresenter());
    return instance;
  }

  // The knowledge category screen gets a retrofitHelper-based presenter.
  private ToolKnowledgeCateIndexActivity injectToolKnowledgeCateIndexActivity(
      ToolKnowledgeCateIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,
        getToolKnowledgeCateIndexPresenter());
    return instance;
  }

  // One of two activities that receive a HomeSearchListPresenter.
  private HomeSearchListActivity injectHomeSearchListActivity(HomeSearchListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeSearchListPresenter());
    return instance;
  }

  // Tool100AskActivity shares the search list presenter type; a change to that presenter's
  // behaviour affects both screens.
  private Tool100AskActivity injectTool100AskActivity(Tool100AskActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeSearchListPresenter());
    return instance;
  }

  // The search screen gets HomeSearchIndexPresenter.
  private HomeSearchActivity injectHomeSearchActivity(HomeSearchActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeSearchIndexPresenter());
    return instance;
  }

  // Goes through BaseMvpWebActivity_MembersInjector instead of the BaseMvpActivity one used by
  // most injectors here.
  private YearCardIntroActivity injectYearCardIntroActivity(YearCardIntroActivity instance) {
    BaseMvpWebActivity_MembersInjector.injectMPresenter(instance, getYearCardIntroPresenter());
    return instance;
  }

  // The integral mall index screen gets its presenter through the base MVP injector.
  private IntegralMallIndexActivity injectIntegralMallIndexActivity(
      IntegralMallIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralMallIndexPresenter());
    return instance;
  }

  // The integral order screen gets IntegralOrderListPresenter.
  private IntegralOrderIndexActivity injectIntegralOrderIndexActivity(
      IntegralOrderIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralOrderListPresenter());
    return instance;
  }

  // The integral task detail screen gets its presenter through the base MVP injector.
  private IntegralTaskDetailActivity injectIntegralTaskDetailActivity(
      IntegralTaskDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralTaskDetailPresenter());
    return instance;
  }

  // The integral product list screen gets its presenter through the base MVP injector.
  private IntegralProductListActivity injectIntegralProductListActivity(
      IntegralProductListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralProductListPresenter());
    return instance;
  }

  // The integral ranking screen gets its presenter through the base MVP injector.
  private IntegralRankingActivity injectIntegralRankingActivity(
      IntegralRankingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralRankingPresenter());
    return instance;
  }

  // The integral product detail screen gets its presenter through the base MVP injector.
  private IntegralProductDetailActivity injectIntegralProductDetailActivity(
      IntegralProductDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance,
        getIntegralProductDetailPresenter());
    return instance;
  }

  // The integral order detail screen gets its presenter through the base MVP injector.
  private IntegralOrderDetailActivity injectIntegralOrderDetailActivity(
      IntegralOrderDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIntegralOrderDetailPresenter());
    return instance;
  }

  // The user level screen gets its presenter through the base MVP injector.
  private UserLevelActivity injectUserLevelActivity(UserLevelActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserLevelPresenter());
    return instance;
  }

  // The order logistics screen gets OrderLogisticPresenter.
  private OrderLogisticInfoActivity injectOrderLogisticInfoActivity(
      OrderLogisticInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getOrderLogisticPresenter());
    return instance;
  }

  // The knowledge detail screen gets a retrofitJavaHelper-based presenter.
  private ToolKnowledgeDetailActivity injectToolKnowledgeDetailActivity(
      ToolKnowledgeDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolKnowledgeDetailPresenter());
    return instance;
  }

  // The information detail screen reuses the knowledge detail presenter type.
  private ToolInformationDetailActivity injectToolInformationDetailActivity(
      ToolInformationDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolKnowledgeDetailPresenter());
    return instance;
  }

  // The video web screen reuses the video detail presenter type.
  private VideoWebActivity injectVideoWebActivity(VideoWebActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoDetailPresenter());
    return instance;
  }

  // The login screen gets its presenter through the base MVP injector.
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  // The second of two injectors that use BaseMvpWebActivity_MembersInjector.
  private MotherCourseCouponActivity injectMotherCourseCouponActivity(
      MotherCourseCouponActivity instance) {
    BaseMvpWebActivity_MembersInjector.injectMPresenter(instance,
        getMotherCourseCouponPresenter());
    return instance;
  }

  // The subject index screen gets its presenter through the base MVP injector.
  private SubjectIndexActivity injectSubjectIndexActivity(SubjectIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubjectIndexPresenter());
    return instance;
  }

  // The subject thumb screen gets its presenter through the base MVP injector.
  private SubjectThumbActivity injectSubjectThumbActivity(SubjectThumbActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubjectThumbPresenter());
    return instance;
  }

  // The video column screen gets its presenter through the base MVP injector.
  private VideoColumnIndexActivity injectVideoColumnIndexActivity(
      VideoColumnIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoColumnIndexPresenter());
    return instance;
  }

  // The video album screen gets its presenter through the base MVP injector.
  private VideoAlbumIndexActivity injectVideoAlbumIndexActivity(VideoAlbumIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoAlbumIndexPresenter());
    return instance;
  }

  // The collection screen gets a retrofitJavaHelper-based presenter.
  private UserCollectionActivity injectUserCollectionActivity(UserCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCollectionPresenter());
    return instance;
  }

  // The city index screen gets its presenter through the base MVP injector.
  private CityIndexActivity injectCityIndexActivity(CityIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCityIndexPresenter());
    return instance;
  }

  // The weather index screen gets its presenter through the base MVP injector.
  private WeatherIndexActivity injectWeatherIndexActivity(WeatherIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWeatherIndexPresenter());
    return instance;
  }

  // The story album screen gets its presenter through the base MVP injector.
  private StoryAlbumIndexActivity injectStoryAlbumIndexActivity(StoryAlbumIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getStoryAlbumIndexPresenter());
    return instance;
  }

  // The breeding index screen gets BreedingIndexListPresenter.
  private BreedingIndexActivity injectBreedingIndexActivity(BreedingIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getBreedingIndexListPresenter());
    return instance;
  }

  // The subject detail screen gets the java-then-plain two-helper presenter.
  private SubjectDetailActivity injectSubjectDetailActivity(SubjectDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubjectDetailPresenter());
    return instance;
  }

  // The user tryout screen gets UserTryoutIndexPresenter.
  private UserTryoutActivity injectUserTryoutActivity(UserTryoutActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserTryoutIndexPresenter());
    return instance;
  }

  // The common comment list screen gets its presenter through the base MVP injector.
  private CommonCommentListActivity injectCommonCommentListActivity(
      CommonCommentListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCommonCommentListPresenter());
    return instance;
  }

  // The preference index screen gets its presenter through the base MVP injector.
  private DiscoveryPreferenceIndexActivity injectDiscoveryPreferenceIndexActivity(
      DiscoveryPreferenceIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryPreferenceIndexPresenter());
    return instance;
  }

  // The rush index screen gets its presenter through the base MVP injector.
  private DiscoveryRushIndexActivity injectDiscoveryRushIndexActivity(
      DiscoveryRushIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryRushIndexPresenter());
    return instance;
  }

  // The rush record screen gets DiscoveryRushRecordListPresenter.
  private DiscoveryRushRecordActivity injectDiscoveryRushRecordActivity(
      DiscoveryRushRecordActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryRushRecordListPresenter());
    return instance;
  }

  // The VIP screen gets its presenter through the base MVP injector.
  private DiscoveryUserVipActivity injectDiscoveryUserVipActivity(
      DiscoveryUserVipActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryUserVipPresenter());
    return instance;
  }

  // The SKU screen gets its presenter through the base MVP injector.
  private DiscoveryProductSkuActivity injectDiscoveryProductSkuActivity(
      DiscoveryProductSkuActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryProductSkuPresenter());
    return instance;
  }

  // The concession deduction screen gets its presenter through the base MVP injector.
  private DiscoveryConcessionDeductionActivity injectDiscoveryConcessionDeductionActivity(
      DiscoveryConcessionDeductionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryConcessionDeductionPresenter());
    return instance;
  }

  // The preference detail screen gets the plain-then-java two-helper presenter.
  private DiscoveryPreferenceDetailActivity injectDiscoveryPreferenceDetailActivity(
      DiscoveryPreferenceDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryPreferenceDetailPresenter());
    return instance;
  }

  // The order confirm screen gets its presenter through the base MVP injector.
  private DiscoveryOrderConfirmActivity injectDiscoveryOrderConfirmActivity(
      DiscoveryOrderConfirmActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryOrderConfirmPresenter());
    return instance;
  }

  // The user order detail screen gets its presenter through the base MVP injector.
  private UserOrderDetailActivity injectUserOrderDetailActivity(UserOrderDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserOrderDetailPresenter());
    return instance;
  }

  // The service apply screen gets the plain-then-java two-helper presenter.
  private UserOrderServiceApplyActivity injectUserOrderServiceApplyActivity(
      UserOrderServiceApplyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserOrderServiceApplyPresenter());
    return instance;
  }

  // The service detail screen gets its presenter through the base MVP injector.
  private UserOrderServiceDetailActivity injectUserOrderServiceDetailActivity(
      UserOrderServiceDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserOrderServiceDetailPresenter());
    return instance;
  }

  // The product detail screen gets its presenter through the base MVP injector.
  private DiscoveryProductDetailActivity injectDiscoveryProductDetailActivity(
      DiscoveryProductDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDiscoveryProductDetailPresenter());
    return instance;
  }

  // The service fill screen gets its presenter through the base MVP injector.
  private UserOrderServiceFillActivity injectUserOrderServiceFillActivity(
      UserOrderServiceFillActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserOrderServiceFillPresenter());
    return instance;
  }

  // The logistics company screen gets its presenter through the base MVP injector.
  private LogisticsCompanyActivity injectLogisticsCompanyActivity(
      LogisticsCompanyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLogisticsCompanyPresenter());
    return instance;
  }

  // One of two activities that receive a VideoDetailPresenter.
  private VideoDetailActivity injectVideoDetailActivity(VideoDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVideoDetailPresenter());
    return instance;
  }

  // The picture book index screen gets its presenter through the base MVP injector.
  private PictureBookIndexActivity injectPictureBookIndexActivity(
      PictureBookIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPictureBookIndexPresenter());
    return instance;
  }

  // The picture book manage screen gets its presenter through the base MVP injector.
  private PictureBookManageActivity injectPictureBookManageActivity(
      PictureBookManageActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPictureBookManagePresenter());
    return instance;
  }

  // The picture book playing screen gets its presenter through the base MVP injector.
  private PictureBookPlayingActivity injectPictureBookPlayingActivity(
      PictureBookPlayingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPictureBookPlayingPresenter());
    return instance;
  }

  // The course package screen gets its presenter through the base MVP injector.
  private UserCoursePackageActivity injectUserCoursePackageActivity(
      UserCoursePackageActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserCoursePackagePresenter());
    return instance;
  }

  // The package order screen gets its presenter through the base MVP injector.
  private MotherCoursePackagePayOrderActivity injectMotherCoursePackagePayOrderActivity(
      MotherCoursePackagePayOrderActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMotherCoursePackagePayOrderPresenter());
    return instance;
  }

  // The coupon course list screen gets its presenter through the base MVP injector.
  private CouponCourseListActivity injectCouponCourseListActivity(
      CouponCourseListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCouponCourseListPresenter());
    return instance;
  }

  // The tool index screen gets a retrofitHelper-based presenter.
  private ToolIndexActivity injectToolIndexActivity(ToolIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getToolIndexPresenter());
    return instance;
  }

  // Collects the two inputs the component needs. Its constructor is private, so callers obtain it
  // from builder(). build() does not reset its fields, so one Builder can produce several
  // independent components.
  public static final class Builder {
    /**
     * Required. Its activity factory becomes the memoized source behind getActivity.
     */
    private ActivityModule activityModule;

    /**
     * Required parent, whose helpers every presenter getter reads.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Validates in a fixed order, so when both inputs are missing the exception names
     * ActivityModule. Each successful call returns a new component with its own Activity cache.
     */
    public ActivityComponent build() {
      // The message is the module's canonical class name followed by " must be set", for example
      // "com.quaberen.app.di.module.ActivityModule must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Checked second. A missing parent produces the same form of message, naming the
      // AppComponent class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize copies its two references out of it.
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException instead of leaving the failure to
     * build(). Calling it a second time replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Follows the same null rule as activityModule and returns this for chaining, for example
     * builder().activityModule(m).appComponent(c).build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
