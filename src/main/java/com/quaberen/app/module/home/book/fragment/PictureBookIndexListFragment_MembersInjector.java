/*
 * Supplies PictureBookIndexListFragment with its presenter: create wraps a presenter provider, and
 * injectMembers assigns the provider's value through the base fragment's injector. The fragment
 * triggers this from initInject.
 */
package com.quaberen.app.module.home.book.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.home.book.presenter.PictureBookIndexListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureBookIndexListFragment_MembersInjector implements MembersInjector<PictureBookIndexListFragment> {

    private final Provider<PictureBookIndexListPresenter> presenterProvider;

    public PictureBookIndexListFragment_MembersInjector(Provider<PictureBookIndexListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PictureBookIndexListFragment> create(Provider<PictureBookIndexListPresenter> mPresenterProvider) {
        return new PictureBookIndexListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PictureBookIndexListFragment instance) {
        // get() is called on each injection; whether that yields a new or shared presenter depends
        // on the provider.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    }

}
