/*
 * Injects a VideoOriginalFragment by taking a VideoListPresenter from the provider on each
 * injectMembers call. It stores that presenter in the fragment's mPresenter through the base
 * fragment's injector.
 */
package com.quaberen.app.module.video.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.video.presenter.VideoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoOriginalFragment_MembersInjector implements MembersInjector<VideoOriginalFragment> {
  private final Provider<VideoListPresenter> presenterProvider;

  public VideoOriginalFragment_MembersInjector(Provider<VideoListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoOriginalFragment> create(
      Provider<VideoListPresenter> presenterProvider) {
    return new VideoOriginalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoOriginalFragment instance) {
    // The provider is asked on every call, so whether fragments share a presenter depends on how
    // that provider is bound.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
