/*
 * Supplies the story album screen with its presenter. The injector holds a provider of
 * StoryAlbumIndexPresenter. Each injectMembers call takes one presenter from the provider and
 * hands it, along with the activity, to the base activity's injector. create returns the same
 * object the constructor builds.
 */
package com.quaberen.app.module.video.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.video.presenter.StoryAlbumIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryAlbumIndexActivity_MembersInjector implements MembersInjector<StoryAlbumIndexActivity> {
  private final Provider<StoryAlbumIndexPresenter> presenterProvider;

  public StoryAlbumIndexActivity_MembersInjector(Provider<StoryAlbumIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoryAlbumIndexActivity> create(
      Provider<StoryAlbumIndexPresenter> presenterProvider) {
    return new StoryAlbumIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoryAlbumIndexActivity instance) {
    // The provider is asked again on every call, so each injected activity gets whatever the
    // provider returns at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
