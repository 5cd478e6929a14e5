/*
 * Supplies the index screen's presenter: injectMembers asks presenterProvider for a presenter on
 * each call and passes it, with the activity, to BaseMvpActivity_MembersInjector.injectMPresenter.
 * The constructor and create only store the provider, so no presenter is obtained until
 * injectMembers runs.
 */
package com.quaberen.app.module.home.book.activity;

import com.quaberen.app.base.BaseMvpActivity_MembersInjector;
import com.quaberen.app.module.home.book.presenter.PictureBookIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureBookIndexActivity_MembersInjector implements MembersInjector<PictureBookIndexActivity> {
  private final Provider<PictureBookIndexPresenter> presenterProvider;

  public PictureBookIndexActivity_MembersInjector(Provider<PictureBookIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PictureBookIndexActivity> create(Provider<PictureBookIndexPresenter> presenterProvider) {
    return new PictureBookIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PictureBookIndexActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
