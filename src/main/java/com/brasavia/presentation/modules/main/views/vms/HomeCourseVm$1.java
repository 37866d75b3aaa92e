/*
 * Subscriber for the category-list request started by HomeCourseVm.getCategoryList, with its
 * onNext and onError routed through VmCallbackAspect. Each callback packs itself, its argument and
 * a join point into an around closure and hands the closure to vmCallback. The join point is built
 * from a static part made once at class load. The real work sits in the static handleNext and
 * handleError, which run only when the advice proceeds the closure. handleNext turns the response
 * rows into CategoryBean items and marks the one that matches type as selected. handleError runs
 * the parent error handling and then notifies the activity.
 */
package com.brasavia.presentation.modules.main.views.vms;

import android.text.TextUtils;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.vo.response.CategoryResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.main.models.CategoryBean;
import com.brasavia.presentation.modules.main.views.views.HomeCourseActivity;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.adapter.rxjava.Result;

class HomeCourseVm$1 extends SubscriberOnView<Result<CategoryResponse>> {
	/**
	 * Built once in the static initializer and shared by every instance, so each callback only
	 * adds the per-call objects to the join point.
	 */
	private static JoinPoint.StaticPart onErrorStaticPart = null;
	private static JoinPoint.StaticPart onNextStaticPart = null;

	final HomeCourseVm vm;

	/**
	 * Category code chosen by the caller. It is matched against each row id, and an empty or null
	 * value selects the leading 全部 entry instead.
	 */
	final String type;

	static {
		preClinit();
	}

	// Static join point descriptions for the advised onError and onNext methods
	private static void preClinit() {
		Factory factory = new Factory("HomeCourseVm.java", HomeCourseVm$1.class);
		onErrorStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onError", "com.brasavia.presentation.modules.main.views.vms.HomeCourseVm$1", "com.brasavia.data.net.exception.ApiException", "ex", "", "void"), 55);
		onNextStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.main.views.vms.HomeCourseVm$1", "retrofit2.adapter.rxjava.Result", "baseResponseResult", "", "void"), 61);
	}

	HomeCourseVm$1(HomeCourseVm homeCourseVm, WeakReferenceHelper weakReferenceHelper, String type) {
		super( weakReferenceHelper );
		this.vm = homeCourseVm;
		this.type = type;
	}

	static final void handleError(HomeCourseVm$1 subscriber, ApiException ex, JoinPoint point) {
		// Parent handling runs first, through superOnError because a static method cannot call
		// super. Only after that is the activity given the fixed failure message.
		subscriber.superOnError(ex);
		((HomeCourseActivity) subscriber.vm.t.mWeakReference.get()).categoryListErrorCallBack("数据加载失败");
	}

	@Override
	protected void onError(ApiException ex) {
		try {
			// The join point records this subscriber as both this and target, with ex as the
			// argument, so the advice can inspect the call.
			JoinPoint point = Factory.makeJP(onErrorStaticPart, this, this, ex);
			VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
			Object[] state = {this, ex, point};
			// Runs the body through VmCallbackAspect; 69648 are the closure's link flags
			aspect.vmCallback(new HomeCourseVm$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Body of onNext. It needs a response body whose getData() is non-null, since both are
	 * dereferenced without checks.
	 */
	static final void handleNext(HomeCourseVm$1 subscriber, Result baseResponseResult, JoinPoint point) {
		List<CategoryResponse.DataBean.RowsBean> beanList = ((CategoryResponse) baseResponseResult.response().body()).getData().getRows();
		List<CategoryBean> models = new ArrayList<>();
		// When rows is null the activity is still called back, with an empty list and no 全部 entry.
		if (beanList != null) {
			models.add(new CategoryBean("全部", "", TextUtils.isEmpty(subscriber.type)));
			for (CategoryResponse.DataBean.RowsBean rowsBean : beanList) {
				CategoryBean bean = new CategoryBean();
				bean.name = rowsBean.getType_name();
				bean.code = rowsBean.getId();
				// Example: type "3" with rows whose ids are "1" and "3" gives 全部 unselected, "1"
				// unselected and "3" selected. With a null type every row is unselected and 全部 is
				// selected.
				bean.bSelected = rowsBean.getId().equals(subscriber.type);
				models.add(bean);
			}
		}
		((HomeCourseActivity) subscriber.vm.t.mWeakReference.get()).categoryListCallBack(models);
	}

	@Override
	public void onNext(Result<CategoryResponse> baseResponseResult) {
		try {
			JoinPoint point = Factory.makeJP(onNextStaticPart, this, this, baseResponseResult);
			VmCallbackAspect aspect = VmCallbackAspect.aspectOf();
			Object[] state = {this, baseResponseResult, point};
			aspect.vmCallback(new HomeCourseVm$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without wrapping it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so a checked throwable leaves onError
		// or onNext unchanged. The RuntimeException return type lets callers write throw
		// rethrow(...).
		throw (T) thrown;
	}

	/**
	 * Bridge that lets the static handleError reach SubscriberOnView.onError.
	 */
	private void superOnError(ApiException ex) {
		super.onError(ex);
	}
}
