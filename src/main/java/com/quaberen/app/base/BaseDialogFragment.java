/*
 * Ties a Dagger-injected presenter to a dialog fragment's view lifecycle. onCreateView inflates
 * the layout and calls initInject, which is expected to inject this fragment through
 * getFragmentComponent. onViewCreated then attaches the presenter, binds views with ButterKnife
 * and calls initData, and onDestroyView unbinds and detaches. The presenter therefore holds this
 * view only between view creation and view destruction.
 */
package com.quaberen.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.di.component.DaggerFragmentComponent;
import com.quaberen.app.di.component.FragmentComponent;
import com.quaberen.app.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * describe      ：MVP DialogFragment基类
 * 与 BaseMvpFragment 相同的模板：getLayoutId、initInject、initData。
 */
public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment implements BaseView {

    /**
     * Set in initInject() through BaseDialogFragment_MembersInjector. Lifecycle methods check it for
     * null.
     */
    @Inject
    protected T mPresenter;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Builds a new component on every call.
     */
    protected FragmentComponent getFragmentComponent() {
        // Uses the app-wide component as parent and a FragmentModule wrapping this fragment.
        return DaggerFragmentComponent
                .builder().appComponent(QuabeRenApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Injection runs here, before onViewCreated attaches the presenter; injecting any later
        // would leave mPresenter null at attach time.
        initInject();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass whose initInject does not inject keeps a null presenter, and attach and
        // detach are both skipped.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Views are bound after attachView and before initData, so initData can use them.
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Detached in onDestroyView to match the attach in onViewCreated, so a recreated view is
        // attached again.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initData();
}
