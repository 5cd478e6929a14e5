/*
 * Puts a NoteSquareFragment's presenter in place: the provider passed to the constructor or create
 * is asked for a presenter on every injectMembers call, and the result goes to the base fragment's
 * presenter setter.
 */
package com.quaberen.app.module.note.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.note.presenter.NoteSquarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteSquareFragment_MembersInjector
        implements MembersInjector<NoteSquareFragment> {
  private final Provider<NoteSquarePresenter> presenterProvider;

  public NoteSquareFragment_MembersInjector(Provider<NoteSquarePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NoteSquareFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<NoteSquareFragment> create(
      Provider<NoteSquarePresenter> presenterProvider) {
    return new NoteSquareFragment_MembersInjector(presenterProvider);
  }
}
