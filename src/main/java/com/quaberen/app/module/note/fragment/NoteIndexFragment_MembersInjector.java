/*
 * Dagger members injector for the index fragment. Each injectMembers call takes a value from the
 * presenter Provider and passes it to the base fragment injector's injectMPresenter. Whether the
 * same presenter is reused depends on the provider's scope.
 */
package com.quaberen.app.module.note.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.note.presenter.NoteIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteIndexFragment_MembersInjector implements MembersInjector<NoteIndexFragment> {
  private final Provider<NoteIndexPresenter> provider;

  public NoteIndexFragment_MembersInjector(Provider<NoteIndexPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<NoteIndexFragment> create(Provider<NoteIndexPresenter> provider) {
    return new NoteIndexFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(NoteIndexFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, provider.get());
  }
}
