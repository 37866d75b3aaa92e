/*
 * Subscriber that receives the workroom detail requested by PersonalEditVm.myWorkroomDetail and
 * hands it to PersonalEditActivity. onError and onNext do no work themselves. Each packs itself,
 * its argument and a join point into a closure and passes it to VmCallbackAspect.vmCallback. The
 * real bodies sit in the _aroundBody methods, which the closures' run methods call. The static
 * initializer builds the two static join point parts when the class is initialized.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.vo.response.WorkroomResponse;
import com.brasavia.presentation.common.SubscriberOnView;
import com.brasavia.presentation.common.aop.VmCallbackAspect;
import com.brasavia.presentation.modules.personal.views.PersonalEditActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonalEditVm$1 extends SubscriberOnView<WorkroomResponse.DataBean> {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                private static JoinPoint.StaticPart ajc$tjp_1 = null;
                final  PersonalEditVm vm;

                PersonalEditVm$1(PersonalEditVm vm, WeakReferenceHelper t) {
 super(t);
                    this.vm = vm;}

@Override
                public void onError(Throwable e) {
                    try {
                    // The state array order of subscriber, error and join point must match the
                    // casts in PersonalEditVm$1$AjcClosure1.run. The join point records this as
                    // both this and target, with e as its argument.
                    VmCallbackAspect.aspectOf().vmCallback(new PersonalEditVm$1$AjcClosure1(new Object[]{this,  e,  Factory.makeJP(ajc$tjp_0,  this,  this,  e)}).linkClosureAndJoinPoint(69648));
                    } catch (Throwable thrown) {
                    // vmCallback can throw Throwable, but onError declares nothing, so the generic
                    // cast in rethrow lets it propagate as it is.
                    throw rethrow(thrown);
                    }
}

/**
 * Shows an error alert with an empty title through the view helper t of the owning view model.
 */
static final void onError_aroundBody0( PersonalEditVm$1 ajc$this, Throwable e, JoinPoint joinpoint) { ajc$this.vm.t.showErrorAlert("", "数据加载失败");}


@Override
                public void onNext( WorkroomResponse.DataBean detailBean) {
                    try {
                    VmCallbackAspect.aspectOf().vmCallback(new PersonalEditVm$1$AjcClosure3(new Object[]{this,  detailBean,  Factory.makeJP(ajc$tjp_1,  this,  this,  detailBean)}).linkClosureAndJoinPoint(69648));
                    } catch (Throwable thrown) {
                    throw rethrow(thrown);
                    }
}

/**
 * Takes the activity from the weak reference and passes the bean to getWorkroomDetailCallback. The
 * cast assumes the referent is a PersonalEditActivity.
 */
static final void onNext_aroundBody2( PersonalEditVm$1 ajc$this, WorkroomResponse.DataBean detailBean, JoinPoint joinpoint) { ((PersonalEditActivity) ajc$this.vm.t.mWeakReference.get()).getWorkroomDetailCallback(detailBean);}

// 不经包装地重新抛出任意异常
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown;}

/**
 * Builds both static join point parts as method-execution signatures for onError and onNext. Each
 * records its declaring type, its parameter type and name, and a void return.
 */
private static void ajc$preClinit() { Factory factory = new Factory("PersonalEditVm.java", PersonalEditVm$1.class); ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.brasavia.presentation.modules.personal.vms.PersonalEditVm$1", "java.lang.Throwable", "e", "", "void"), 67); ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNext", "com.brasavia.presentation.modules.personal.vms.PersonalEditVm$1", "com.brasavia.data.net.vo.response.WorkroomResponse$DataBean", "detailBean", "", "void"), 72);}

static {ajc$preClinit();}}
