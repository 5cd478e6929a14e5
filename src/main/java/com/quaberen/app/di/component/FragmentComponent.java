/*
 * Declares the fragment-scoped Dagger component that fills fields of the listed fragments from
 * FragmentModule and from the bindings AppComponent exposes. A caller builds one instance with an
 * AppComponent and a FragmentModule, then calls the inject overload that matches its fragment's
 * class. Bindings marked FragmentScope are shared within one component instance, so fragments
 * injected through the same instance see the same objects. The Activity binding is exposed
 * directly so callers can read it without injecting anything.
 */
package com.quaberen.app.di.component;

import android.app.Activity;

import com.quaberen.app.di.module.FragmentModule;
import com.quaberen.app.di.scope.FragmentScope;
import com.quaberen.app.module.discovery.fragment.DiscoveryIndexFragment;
import com.quaberen.app.module.discovery.fragment.DiscoveryPreferenceListFragment;
import com.quaberen.app.module.discovery.fragment.DiscoveryProductDetailFragment;
import com.quaberen.app.module.discovery.fragment.DiscoveryRushListFragment;
import com.quaberen.app.module.home.book.fragment.PictureBookIndexListFragment;
import com.quaberen.app.module.home.fragment.GestationGuideVoiceListFragment;
import com.quaberen.app.module.home.fragment.GestationWeekDetailFragment;
import com.quaberen.app.module.home.fragment.HomeCarefullyChosenFragment;
import com.quaberen.app.module.home.fragment.HomeExpertFragment;
import com.quaberen.app.module.home.fragment.HomeFragment;
import com.quaberen.app.module.home.fragment.HomeIndexFragment;
import com.quaberen.app.module.home.fragment.HomeNurtureTabloidFragment;
import com.quaberen.app.module.home.fragment.HomeStoryFragment;
import com.quaberen.app.module.home.fragment.HomeVideoFragment;
import com.quaberen.app.module.home.subject.fragment.SubjectIndexListFragment;
import com.quaberen.app.module.integral.mall.fragment.IntegralOrderListFragment;
import com.quaberen.app.module.mother.course.fragment.MotherCourseIndexFragment;
import com.quaberen.app.module.note.fragment.NoteAttentionFragment;
import com.quaberen.app.module.note.fragment.NoteIndexFragment;
import com.quaberen.app.module.note.fragment.NoteRankingListFragment;
import com.quaberen.app.module.note.fragment.NoteSquareFragment;
import com.quaberen.app.module.tryout.fragment.UserTryoutRecordFragment;
import com.quaberen.app.module.tryout.fragment.UserTryoutReportFragment;
import com.quaberen.app.module.user.fragment.UserAttentionFragment;
import com.quaberen.app.module.user.fragment.UserCouponListFragment;
import com.quaberen.app.module.user.fragment.UserIndexFragment;
import com.quaberen.app.module.user.fragment.UserOrderListFragment;
import com.quaberen.app.module.video.fragment.VideoOriginalFragment;

import dagger.Component;

/**
 * The dependency on AppComponent makes only the bindings that AppComponent exposes through its
 * provision methods visible here. A binding AppComponent does not expose cannot be injected into
 * these fragments, even if the application graph holds it.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Provision method that hands back the Activity binding held by this graph, so code holding
     * the component can reach it without a fragment to inject.
     */
    Activity getActivity();

    /**
     * Each overload names a concrete fragment class because Java chooses an overload from the
     * static type at the call site. Calling inject with a reference typed as a shared base class
     * would not compile against this list, so a new fragment needs its own line.
     */
    void inject(GestationGuideVoiceListFragment fragment);
    void inject(GestationWeekDetailFragment fragment);

    void inject(DiscoveryIndexFragment fragment);
    void inject(DiscoveryPreferenceListFragment fragment);
    void inject(DiscoveryProductDetailFragment fragment);
    void inject(DiscoveryRushListFragment fragment);

    void inject(PictureBookIndexListFragment fragment);

    /**
     * These overloads are grouped by the package the fragment lives in. The grouping has no effect
     * on how Dagger resolves them.
     */
    void inject(HomeFragment fragment);
    void inject(HomeIndexFragment fragment);
    void inject(HomeCarefullyChosenFragment fragment);
    void inject(HomeStoryFragment fragment);
    void inject(HomeVideoFragment fragment);
    void inject(HomeExpertFragment fragment);
    void inject(HomeNurtureTabloidFragment fragment);

    void inject(SubjectIndexListFragment fragment);

    void inject(IntegralOrderListFragment fragment);

    void inject(MotherCourseIndexFragment fragment);

    void inject(NoteAttentionFragment fragment);
    void inject(NoteIndexFragment fragment);
    void inject(NoteRankingListFragment fragment);
    void inject(NoteSquareFragment fragment);

    void inject(UserTryoutRecordFragment fragment);
    void inject(UserTryoutReportFragment fragment);

    void inject(UserAttentionFragment fragment);
    void inject(UserCouponListFragment fragment);
    void inject(UserIndexFragment fragment);
    void inject(UserOrderListFragment fragment);

    /**
     * Last overload. Fragments not listed here get no members injection from this component.
     */
    void inject(VideoOriginalFragment fragment);


}
