/*
 * Supplies the video album screen with its presenter. The injector holds a provider of
 * VideoAlbumIndexPresenter. Each injectMembers call takes one presenter from the provider and
 * hands it, with the activity, to the base activity's injector. The static create method builds
 * the injector the same way as the constructor.
 */
package com.quaberen.app.module.video.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.video.presenter.VideoAlbumIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoAlbumIndexActivity_MembersInjector implements MembersInjector<VideoAlbumIndexActivity> {
  private final Provider<VideoAlbumIndexPresenter> presenterProvider;

  public VideoAlbumIndexActivity_MembersInjector(Provider<VideoAlbumIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoAlbumIndexActivity> create(
      Provider<VideoAlbumIndexPresenter> presenterProvider) {
    return new VideoAlbumIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoAlbumIndexActivity instance) {
    // The provider is asked again on each call rather than once in the constructor.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
