/*
 * Supplies the video column screen with its presenter. The injector keeps a provider of
 * VideoColumnIndexPresenter. Each injectMembers call takes one presenter from it and passes it,
 * with the activity, to the base activity's injector. create builds the same injector as the
 * constructor.
 */
package com.quaberen.app.module.video.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.video.presenter.VideoColumnIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoColumnIndexActivity_MembersInjector implements MembersInjector<VideoColumnIndexActivity> {
  private final Provider<VideoColumnIndexPresenter> presenterProvider;

  public VideoColumnIndexActivity_MembersInjector(Provider<VideoColumnIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoColumnIndexActivity> create(
      Provider<VideoColumnIndexPresenter> presenterProvider) {
    return new VideoColumnIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoColumnIndexActivity instance) {
    // The provider is asked again on each call, so nothing is cached in this injector.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
