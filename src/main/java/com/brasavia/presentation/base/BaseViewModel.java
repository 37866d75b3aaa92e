/*
 * Base for data-binding view models tied to an activity or fragment view, which is held through a
 * WeakReferenceHelper together with a Context.
 */
package com.brasavia.presentation.base;

import android.content.Context;
import android.databinding.BaseObservable;

import com.brasavia.commonmodule.base.IBaseView;
import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.commonmodule.common.mappers.IEntity2Model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能作用描述：所有ViewModel的基类
 */
public abstract class BaseViewModel<T extends IBaseView> extends BaseObservable {

    protected final String TAG = getClass().getSimpleName();
    /**
     * Not assigned here; subclasses have to set it before using it.
     */
    protected IEntity2Model mapper;
    public WeakReferenceHelper<T> t;

    /**
     * For a BaseActivity the Context is the activity itself; for a BaseFragment it comes from
     * getBaseActivity(), so the fragment needs its activity when the model is created. Any other
     * IBaseView type throws a RuntimeException.
     */
    public BaseViewModel(T t) {
        if (t instanceof BaseActivity) {
            this.t = new WeakReferenceHelper<>(t, (Context) t);
        } else if (t instanceof BaseFragment) {
            this.t = new WeakReferenceHelper<>(t, ((BaseFragment) t).getBaseActivity());
        } else {
            throw new RuntimeException("泛型T只能是BaseActivity或者BaseFragment");
        }
    }

    /**
     * 命令方法注解
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.SOURCE)
    protected @interface Command {
    }

    /**
     * 绑定view注解
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.SOURCE)
    protected @interface BindView {
    }
}
