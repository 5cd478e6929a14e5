/*
 * Dagger members injector for the attention fragment. Each injectMembers call takes a value from
 * the presenter Provider and hands it to the base fragment injector's injectMPresenter. Whether
 * fragments share one presenter therefore depends only on the provider's scope.
 */
package com.quaberen.app.module.note.fragment;

import com.quaberen.app.base.BaseMvpFragment_MembersInjector;
import com.quaberen.app.module.note.presenter.NoteAttentionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteAttentionFragment_MembersInjector
    implements MembersInjector<NoteAttentionFragment> {
  private final Provider<NoteAttentionPresenter> provider;

  public NoteAttentionFragment_MembersInjector(Provider<NoteAttentionPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<NoteAttentionFragment> create(
      Provider<NoteAttentionPresenter> provider) {
    return new NoteAttentionFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(NoteAttentionFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, provider.get());
  }
}
