/*
 * Supplies the playing screen's presenter: injectMembers asks presenterProvider for a
 * PictureBookPlayingPresenter on each call and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter. The constructor and create only keep the
 * provider, so nothing is obtained from it until injectMembers runs.
 */
package com.quaberen.app.module.home.book.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.home.book.presenter.PictureBookPlayingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureBookPlayingActivity_MembersInjector implements MembersInjector<PictureBookPlayingActivity> {
  private final Provider<PictureBookPlayingPresenter> presenterProvider;

  public PictureBookPlayingActivity_MembersInjector(Provider<PictureBookPlayingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PictureBookPlayingActivity> create(Provider<PictureBookPlayingPresenter> presenterProvider) {
    return new PictureBookPlayingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PictureBookPlayingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
