/*
 * A Dagger members injector that fills in the presenter of NoteRankingListFragment. It holds one
 * provider, and injectMembers passes a fresh value from it to the base fragment's injector.
 */
package com.quaberen.app.module.note.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.note.presenter.NoteRankingListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteRankingListFragment_MembersInjector implements MembersInjector<NoteRankingListFragment> {
  private final Provider<NoteRankingListPresenter> presenterProvider;

  public NoteRankingListFragment_MembersInjector(
      Provider<NoteRankingListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteRankingListFragment> create(
      Provider<NoteRankingListPresenter> presenterProvider) {
    return new NoteRankingListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteRankingListFragment instance) {
    // The base class's injector sets the inherited mPresenter, which is why there is no field
    // assignment here.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
