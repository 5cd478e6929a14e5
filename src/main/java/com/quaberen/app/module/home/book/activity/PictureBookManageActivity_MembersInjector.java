/*
 * Supplies the collection screen's presenter: injectMembers asks presenterProvider for a presenter
 * on each call and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter. The constructor and create only store the
 * provider, so no presenter is obtained before injectMembers runs.
 */
package com.quaberen.app.module.home.book.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.home.book.presenter.PictureBookManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureBookManageActivity_MembersInjector implements MembersInjector<PictureBookManageActivity> {
  private final Provider<PictureBookManagePresenter> presenterProvider;

  public PictureBookManageActivity_MembersInjector(Provider<PictureBookManagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PictureBookManageActivity> create(Provider<PictureBookManagePresenter> presenterProvider) {
    return new PictureBookManageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PictureBookManageActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
