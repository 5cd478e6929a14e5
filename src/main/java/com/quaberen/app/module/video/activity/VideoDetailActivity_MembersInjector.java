/*
 * Supplies the video detail screen with its presenter. The injector keeps a provider of
 * VideoDetailPresenter. Each injectMembers call takes one presenter from it and hands it, with the
 * activity, to the base activity's injector. create is a factory for the same object.
 */
package com.quaberen.app.module.video.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.video.presenter.VideoDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailActivity_MembersInjector implements MembersInjector<VideoDetailActivity> {
  private final Provider<VideoDetailPresenter> presenterProvider;

  public VideoDetailActivity_MembersInjector(Provider<VideoDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoDetailActivity> create(
      Provider<VideoDetailPresenter> presenterProvider) {
    return new VideoDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailActivity instance) {
    // The provider is asked again on every call rather than once in the constructor.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
