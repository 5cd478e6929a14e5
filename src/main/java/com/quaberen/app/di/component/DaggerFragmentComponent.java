/*
 * Builds a dependency-injection component that gives each listed fragment its presenter and
 * exposes one Activity. A caller gets a Builder from builder(), supplies a FragmentModule and an
 * AppComponent, and calls build(). The constructor then runs initialize, which stores the
 * AppComponent and wraps the module's Activity factory in a memoizing provider. After that, each
 * public inject overload hands its fragment to a private inject helper. The helper creates a new
 * presenter from the AppComponent's retrofitHelper or retrofitJavaHelper, or both, and passes it
 * to BaseMvpFragment_MembersInjector.injectMPresenter. Presenters are never cached, so each inject
 * call gets its own instance, while getActivity returns the same Activity for the life of this
 * component.
 */
package com.quaberen.app.di.component;

import android.app.Activity;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.di.module.FragmentModule;
import com.quaberen.app.di.module.FragmentModule_ProvideActivityFactory;
import com.quaberen.app.module.discovery.fragment.DiscoveryIndexFragment;
import com.quaberen.app.module.discovery.fragment.DiscoveryPreferenceListFragment;
import com.quaberen.app.module.discovery.fragment.DiscoveryProductDetailFragment;
import com.quaberen.app.module.discovery.fragment.DiscoveryRushListFragment;
import com.quaberen.app.module.discovery.presenter.DiscoveryIndexPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceListPresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductDetailImagePresenter;
import com.quaberen.app.module.discovery.presenter.DiscoveryRushListPresenter;
import com.quaberen.app.module.home.book.fragment.PictureBookIndexListFragment;
import com.quaberen.app.module.home.book.presenter.PictureBookIndexListPresenter;
import com.quaberen.app.module.home.fragment.GestationGuideVoiceListFragment;
import com.quaberen.app.module.home.fragment.GestationWeekDetailFragment;
import com.quaberen.app.module.home.fragment.HomeCarefullyChosenFragment;
import com.quaberen.app.module.home.fragment.HomeExpertFragment;
import com.quaberen.app.module.home.fragment.HomeFragment;
import com.quaberen.app.module.home.fragment.HomeIndexFragment;
import com.quaberen.app.module.home.fragment.HomeNurtureTabloidFragment;
import com.quaberen.app.module.home.fragment.HomeStoryFragment;
import com.quaberen.app.module.home.fragment.HomeVideoFragment;
import com.quaberen.app.module.home.presenter.GestationGuideVoiceListPresenter;
import com.quaberen.app.module.home.presenter.GestationWeekDetailPresenter;
import com.quaberen.app.module.home.presenter.HomeCarefullyChosenPresenter;
import com.quaberen.app.module.home.presenter.HomeExpertListPresenter;
import com.quaberen.app.module.home.presenter.HomeFragmentPresenter;
import com.quaberen.app.module.home.presenter.HomeIndexFragmentPresenter;
import com.quaberen.app.module.home.presenter.HomeNurtureTabloidPresenter;
import com.quaberen.app.module.home.presenter.HomeStoryListPresenter;
import com.quaberen.app.module.home.presenter.HomeVideoListPresenter;
import com.quaberen.app.module.home.subject.fragment.SubjectIndexListFragment;
import com.quaberen.app.module.home.subject.presenter.SubjectIndexListPresenter;
import com.quaberen.app.module.integral.mall.fragment.IntegralOrderListFragment;
import com.quaberen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.quaberen.app.module.mother.course.fragment.MotherCourseIndexFragment;
import com.quaberen.app.module.mother.course.presenter.CouponListPresenter;
import com.quaberen.app.module.mother.course.presenter.MotherCourseIndexPresenter;
import com.quaberen.app.module.note.fragment.NoteAttentionFragment;
import com.quaberen.app.module.note.fragment.NoteIndexFragment;
import com.quaberen.app.module.note.fragment.NoteRankingListFragment;
import com.quaberen.app.module.note.fragment.NoteSquareFragment;
import com.quaberen.app.module.note.presenter.NoteAttentionPresenter;
import com.quaberen.app.module.note.presenter.NoteIndexPresenter;
import com.quaberen.app.module.note.presenter.NoteRankingListPresenter;
import com.quaberen.app.module.note.presenter.NoteSquarePresenter;
import com.quaberen.app.module.tryout.fragment.UserTryoutRecordFragment;
import com.quaberen.app.module.tryout.fragment.UserTryoutReportFragment;
import com.quaberen.app.module.tryout.presenter.TryoutRecordPresenter;
import com.quaberen.app.module.tryout.presenter.UserTryoutReportPresenter;
import com.quaberen.app.module.user.fragment.UserAttentionFragment;
import com.quaberen.app.module.user.fragment.UserCouponListFragment;
import com.quaberen.app.module.user.fragment.UserIndexFragment;
import com.quaberen.app.module.user.fragment.UserOrderListFragment;
import com.quaberen.app.module.user.presenter.UserAttentionPresenter;
import com.quaberen.app.module.user.presenter.UserIndexPresenter;
import com.quaberen.app.module.user.presenter.UserOrderListPresenter;
import com.quaberen.app.module.video.fragment.VideoOriginalFragment;
import com.quaberen.app.module.video.presenter.VideoListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements FragmentComponent by routing each inject overload to a fixed presenter type. The
 * pairing between fragment and presenter lives only in the private inject helpers lower down, so
 * changing which presenter a screen receives means editing that helper, not the public overload.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set once in initialize to a DoubleCheck wrapper, so the module's factory runs at most once and
   * getActivity returns that same Activity on every later call.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Set in initialize and read by every presenter getter each time one runs. The helpers are
   * therefore fetched per injection, and whatever the AppComponent returns at that moment is used.
   */
  private AppComponent appComponent;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or
   * AppComponent, so initialize can read both builder fields without null checks.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns an empty Builder, and build() throws until both fragmentModule and
   * appComponent have been set on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. checkNotNull turns a null retrofitHelper from the
   * AppComponent into a NullPointerException carrying the quoted message, so a presenter is never
   * built with a null helper.
   */
  private NoteSquarePresenter getNoteSquarePresenter() {
    return new NoteSquarePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private NoteRankingListPresenter getNoteRankingListPresenter() {
    return new NoteRankingListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private NoteAttentionPresenter getNoteAttentionPresenter() {
    return new NoteAttentionPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserAttentionPresenter getUserAttentionPresenter() {
    return new UserAttentionPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeFragmentPresenter getHomeFragmentPresenter() {
    // This is the only presenter here that takes two helpers. The retrofitHelper goes first and
    // the retrofitJavaHelper second, and each is null-checked separately before the constructor
    // runs.
    return new HomeFragmentPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private GestationGuideVoiceListPresenter getGestationGuideVoiceListPresenter() {
    return new GestationGuideVoiceListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private GestationWeekDetailPresenter getGestationWeekDetailPresenter() {
    return new GestationWeekDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserTryoutReportPresenter getUserTryoutReportPresenter() {
    // This presenter and the four built below it, through IntegralOrderListPresenter, take the
    // retrofitJavaHelper rather than the retrofitHelper. Which helper a presenter gets is decided
    // only by these getters.
    return new UserTryoutReportPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private TryoutRecordPresenter getTryoutRecordPresenter() {
    return new TryoutRecordPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponListPresenter getCouponListPresenter() {
    // CouponListPresenter comes from the mother.course package but is injected into
    // UserCouponListFragment, as the matching inject helper further down shows.
    return new CouponListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MotherCourseIndexPresenter getMotherCourseIndexPresenter() {
    return new MotherCourseIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private IntegralOrderListPresenter getIntegralOrderListPresenter() {
    return new IntegralOrderListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private VideoListPresenter getVideoListPresenter() {
    // Goes back to the retrofitHelper. The result feeds VideoOriginalFragment, not a fragment
    // named after the presenter.
    return new VideoListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private NoteIndexPresenter getNoteIndexPresenter() {
    return new NoteIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeIndexFragmentPresenter getHomeIndexFragmentPresenter() {
    return new HomeIndexFragmentPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private SubjectIndexListPresenter getSubjectIndexListPresenter() {
    // SubjectIndexListPresenter takes the retrofitJavaHelper, while the home-section presenters
    // around it take the retrofitHelper.
    return new SubjectIndexListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeNurtureTabloidPresenter getHomeNurtureTabloidPresenter() {
    return new HomeNurtureTabloidPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeCarefullyChosenPresenter getHomeCarefullyChosenPresenter() {
    return new HomeCarefullyChosenPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeVideoListPresenter getHomeVideoListPresenter() {
    return new HomeVideoListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeStoryListPresenter getHomeStoryListPresenter() {
    return new HomeStoryListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private HomeExpertListPresenter getHomeExpertListPresenter() {
    return new HomeExpertListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private DiscoveryIndexPresenter getDiscoveryIndexPresenter() {
    // This getter and the next three discovery getters all take the retrofitJavaHelper.
    return new DiscoveryIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private DiscoveryPreferenceListPresenter getDiscoveryPreferenceListPresenter() {
    return new DiscoveryPreferenceListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private DiscoveryRushListPresenter getDiscoveryRushListPresenter() {
    return new DiscoveryRushListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private DiscoveryProductDetailImagePresenter getDiscoveryProductDetailImagePresenter() {
    // Builds the presenter that injectDiscoveryProductDetailFragment gives to
    // DiscoveryProductDetailFragment.
    return new DiscoveryProductDetailImagePresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserOrderListPresenter getUserOrderListPresenter() {
    return new UserOrderListPresenter(Preconditions.checkNotNull(appComponent.retrofitJavaHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserIndexPresenter getUserIndexPresenter() {
    // UserIndexPresenter takes the retrofitHelper, whereas UserOrderListPresenter just above takes
    // the retrofitJavaHelper.
    return new UserIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PictureBookIndexListPresenter getPictureBookIndexListPresenter() {
    return new PictureBookIndexListPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once from the constructor. DoubleCheck.provider memoizes the factory and defers it, so
   * the FragmentModule is not asked for an Activity until getActivity is first called.
   * appComponent is only stored here and is read later by the presenter getters.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // The first call runs the module factory through DoubleCheck, and later calls return the
    // cached Activity. A second component built from another Builder has its own wrapper and its
    // own Activity.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(NoteSquareFragment noteSquareFragment) {
    injectNoteSquareFragment(noteSquareFragment);
  }

  @Override
  public void inject(NoteRankingListFragment noteRankingListFragment) {
    injectNoteRankingListFragment(noteRankingListFragment);
  }

  @Override
  public void inject(NoteAttentionFragment noteAttentionFragment) {
    injectNoteAttentionFragment(noteAttentionFragment);
  }

  @Override
  public void inject(UserAttentionFragment userAttentionFragment) {
    injectUserAttentionFragment(userAttentionFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // HomeFragment is the only target whose presenter needs both helpers, so both must be non-null
    // at injection time.
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(GestationGuideVoiceListFragment gestationGuideVoiceListFragment) {
    injectGestationGuideVoiceListFragment(gestationGuideVoiceListFragment);
  }

  @Override
  public void inject(GestationWeekDetailFragment gestationWeekDetailFragment) {
    injectGestationWeekDetailFragment(gestationWeekDetailFragment);
  }

  @Override
  public void inject(UserTryoutReportFragment userTryoutReportFragment) {
    injectUserTryoutReportFragment(userTryoutReportFragment);
  }

  @Override
  public void inject(UserTryoutRecordFragment userTryoutRecordFragment) {
    // UserTryoutRecordFragment receives a TryoutRecordPresenter, built from the
    // retrofitJavaHelper.
    injectUserTryoutRecordFragment(userTryoutRecordFragment);
  }

  @Override
  public void inject(UserCouponListFragment userCouponListFragment) {
    // UserCouponListFragment receives a CouponListPresenter, built from the retrofitJavaHelper.
    injectUserCouponListFragment(userCouponListFragment);
  }

  @Override
  public void inject(MotherCourseIndexFragment motherCourseIndexFragment) {
    injectMotherCourseIndexFragment(motherCourseIndexFragment);
  }

  @Override
  public void inject(IntegralOrderListFragment integralOrderListFragment) {
    injectIntegralOrderListFragment(integralOrderListFragment);
  }

  @Override
  public void inject(VideoOriginalFragment videoOriginalFragment) {
    // VideoOriginalFragment receives a VideoListPresenter, built from the retrofitHelper.
    injectVideoOriginalFragment(videoOriginalFragment);
  }

  @Override
  public void inject(NoteIndexFragment noteIndexFragment) {
    injectNoteIndexFragment(noteIndexFragment);
  }

  @Override
  public void inject(HomeIndexFragment homeIndexFragment) {
    injectHomeIndexFragment(homeIndexFragment);
  }

  @Override
  public void inject(SubjectIndexListFragment subjectIndexListFragment) {
    injectSubjectIndexListFragment(subjectIndexListFragment);
  }

  @Override
  public void inject(HomeNurtureTabloidFragment homeNurtureTabloidFragment) {
    injectHomeNurtureTabloidFragment(homeNurtureTabloidFragment);
  }

  @Override
  public void inject(HomeCarefullyChosenFragment homeCarefullyChosenFragment) {
    injectHomeCarefullyChosenFragment(homeCarefullyChosenFragment);
  }

  @Override
  public void inject(HomeVideoFragment homeVideoFragment) {
    injectHomeVideoFragment(homeVideoFragment);
  }

  @Override
  public void inject(HomeStoryFragment homeStoryFragment) {
    injectHomeStoryFragment(homeStoryFragment);
  }

  @Override
  public void inject(HomeExpertFragment homeExpertFragment) {
    injectHomeExpertFragment(homeExpertFragment);
  }

  @Override
  public void inject(DiscoveryIndexFragment discoveryIndexFragment) {
    injectDiscoveryIndexFragment(discoveryIndexFragment);
  }

  @Override
  public void inject(DiscoveryPreferenceListFragment discoveryPreferenceListFragment) {
    injectDiscoveryPreferenceListFragment(discoveryPreferenceListFragment);
  }

  @Override
  public void inject(DiscoveryRushListFragment discoveryRushListFragment) {
    injectDiscoveryRushListFragment(discoveryRushListFragment);
  }

  @Override
  public void inject(DiscoveryProductDetailFragment discoveryProductDetailFragment) {
    // DiscoveryProductDetailFragment receives a DiscoveryProductDetailImagePresenter.
    injectDiscoveryProductDetailFragment(discoveryProductDetailFragment);
  }

  @Override
  public void inject(UserOrderListFragment userOrderListFragment) {
    injectUserOrderListFragment(userOrderListFragment);
  }

  @Override
  public void inject(UserIndexFragment userIndexFragment) {
    injectUserIndexFragment(userIndexFragment);
  }

  @Override
  public void inject(PictureBookIndexListFragment pictureBookIndexListFragment) {
    // PictureBookIndexListFragment is the last target here, and it receives a presenter built from
    // the retrofitHelper.
    injectPictureBookIndexListFragment(pictureBookIndexListFragment);
  }

  /**
   * Each helper calls its getter, which builds a new presenter, then passes the fragment and that
   * presenter to BaseMvpFragment_MembersInjector.injectMPresenter. Injecting the same fragment
   * twice therefore hands over two separate presenters. If the AppComponent returns a null helper,
   * the NullPointerException is thrown before injectMPresenter runs.
   */
  private NoteSquareFragment injectNoteSquareFragment(NoteSquareFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteSquarePresenter());
    return instance;
  }

  private NoteRankingListFragment injectNoteRankingListFragment(NoteRankingListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteRankingListPresenter());
    return instance;
  }

  private NoteAttentionFragment injectNoteAttentionFragment(NoteAttentionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteAttentionPresenter());
    return instance;
  }

  private UserAttentionFragment injectUserAttentionFragment(UserAttentionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserAttentionPresenter());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // The getter checks retrofitHelper and then retrofitJavaHelper, so a null from either one
    // stops the injection before the presenter is created.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeFragmentPresenter());
    return instance;
  }

  private GestationGuideVoiceListFragment injectGestationGuideVoiceListFragment(GestationGuideVoiceListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getGestationGuideVoiceListPresenter());
    return instance;
  }

  private GestationWeekDetailFragment injectGestationWeekDetailFragment(GestationWeekDetailFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getGestationWeekDetailPresenter());
    return instance;
  }

  private UserTryoutReportFragment injectUserTryoutReportFragment(UserTryoutReportFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserTryoutReportPresenter());
    return instance;
  }

  private UserTryoutRecordFragment injectUserTryoutRecordFragment(UserTryoutRecordFragment instance) {
    // The presenter type differs from the fragment's name: this fragment gets a
    // TryoutRecordPresenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getTryoutRecordPresenter());
    return instance;
  }

  private UserCouponListFragment injectUserCouponListFragment(UserCouponListFragment instance) {
    // This fragment gets the CouponListPresenter from the mother.course package.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getCouponListPresenter());
    return instance;
  }

  private MotherCourseIndexFragment injectMotherCourseIndexFragment(MotherCourseIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMotherCourseIndexPresenter());
    return instance;
  }

  private IntegralOrderListFragment injectIntegralOrderListFragment(IntegralOrderListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getIntegralOrderListPresenter());
    return instance;
  }

  private VideoOriginalFragment injectVideoOriginalFragment(VideoOriginalFragment instance) {
    // VideoOriginalFragment is paired with VideoListPresenter here, and that pairing exists only
    // in this helper.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getVideoListPresenter());
    return instance;
  }

  private NoteIndexFragment injectNoteIndexFragment(NoteIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNoteIndexPresenter());
    return instance;
  }

  private HomeIndexFragment injectHomeIndexFragment(HomeIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeIndexFragmentPresenter());
    return instance;
  }

  private SubjectIndexListFragment injectSubjectIndexListFragment(SubjectIndexListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSubjectIndexListPresenter());
    return instance;
  }

  private HomeNurtureTabloidFragment injectHomeNurtureTabloidFragment(HomeNurtureTabloidFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeNurtureTabloidPresenter());
    return instance;
  }

  private HomeCarefullyChosenFragment injectHomeCarefullyChosenFragment(HomeCarefullyChosenFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeCarefullyChosenPresenter());
    return instance;
  }

  private HomeVideoFragment injectHomeVideoFragment(HomeVideoFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeVideoListPresenter());
    return instance;
  }

  private HomeStoryFragment injectHomeStoryFragment(HomeStoryFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeStoryListPresenter());
    return instance;
  }

  private HomeExpertFragment injectHomeExpertFragment(HomeExpertFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHomeExpertListPresenter());
    return instance;
  }

  private DiscoveryIndexFragment injectDiscoveryIndexFragment(DiscoveryIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getDiscoveryIndexPresenter());
    return instance;
  }

  private DiscoveryPreferenceListFragment injectDiscoveryPreferenceListFragment(DiscoveryPreferenceListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getDiscoveryPreferenceListPresenter());
    return instance;
  }

  private DiscoveryRushListFragment injectDiscoveryRushListFragment(DiscoveryRushListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getDiscoveryRushListPresenter());
    return instance;
  }

  private DiscoveryProductDetailFragment injectDiscoveryProductDetailFragment(DiscoveryProductDetailFragment instance) {
    // The product detail fragment gets a DiscoveryProductDetailImagePresenter from the
    // retrofitJavaHelper.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getDiscoveryProductDetailImagePresenter());
    return instance;
  }

  private UserOrderListFragment injectUserOrderListFragment(UserOrderListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserOrderListPresenter());
    return instance;
  }

  private UserIndexFragment injectUserIndexFragment(UserIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserIndexPresenter());
    return instance;
  }

  private PictureBookIndexListFragment injectPictureBookIndexListFragment(PictureBookIndexListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getPictureBookIndexListPresenter());
    return instance;
  }

  /**
   * Holds the two collaborators until build() is called. Both fields stay null until their setters
   * run, which is why build() checks them.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both collaborators are required. If either is missing, an IllegalStateException naming its
     * class is thrown, for example "com.quaberen.app.di.module.FragmentModule must be set". This
     * means initialize never sees a null module or AppComponent.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each successful build creates a separate component with its own memoized Activity
      // provider. Calling build() twice on one Builder gives two components that share the module
      // and AppComponent but not the cached Activity.
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument fails here with a NullPointerException, at the moment it is set rather
      // than at build(). Calling the setter again replaces the earlier module.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // As with fragmentModule, a null argument throws here at once, and a second call replaces
      // the stored AppComponent that the presenter getters will use.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
