/*
 * Dagger factory that produces a new CouponListPresenter on each get(), with a JavaRetrofitHelper
 * drawn from the provider. Because the presenter's constructor subscribes to RxBus, each get()
 * also starts a new event listener.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  private final Provider<JavaRetrofitHelper> helperProvider;

  public CouponListPresenter_Factory(Provider<JavaRetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public CouponListPresenter get() {
    return new CouponListPresenter(helperProvider.get());
  }

  /**
   * Static creator that wraps the provider in a new factory instance.
   */
  public static Factory<CouponListPresenter> create(Provider<JavaRetrofitHelper> helperProvider) {
    return new CouponListPresenter_Factory(helperProvider);
  }
}
