/*
 * Shows a refreshable user list backed by UserVm. Each of onCreate, initVms, initView and
 * onRefresh keeps its real work in a static *_aroundBody method. When called, each one builds a
 * JoinPoint, packs its arguments into an array and passes an around-closure to
 * ActivityLifecycleAspect; the body is reached through that closure's run. The static parts these
 * JoinPoints need are created once, when the class loads. A pull on the list calls back into
 * onRefresh, which reloads users.
 */
package com.brasavia.presentation.modules.user.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityUserBinding;
import com.brasavia.presentation.modules.user.vms.UserVm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserActivity extends BaseActivity<UserVm, ActivityUserBinding>
        implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Static join point descriptions, one for each wrapped method; they stay null until the static
   * initializer fills them.
   */
  private static JoinPoint.StaticPart onCreatePart = null;
  private static JoinPoint.StaticPart initVmsPart = null;
  private static JoinPoint.StaticPart initViewPart = null;
  private static JoinPoint.StaticPart onRefreshPart = null;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("UserActivity.java", UserActivity.class);
    // makeMethodSig takes modifiers as a decimal string of java.lang.reflect.Modifier flags: 4 is
    // protected, while onRefresh uses 1, which is public.
    onCreatePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("4", "onCreate", "com.brasavia.presentation.modules.user.views.UserActivity",
            "android.os.Bundle", "savedInstanceState", "", "void"), 18);
    initVmsPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.user.views.UserActivity", "", "",
            "", "void"), 24);
    initViewPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("4", "initView", "com.brasavia.presentation.modules.user.views.UserActivity", "",
            "", "", "void"), 41);
    onRefreshPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onRefresh", "com.brasavia.presentation.modules.user.views.UserActivity", "",
            "", "", "void"), 55);
  }

  static final void onCreate_aroundBody0(UserActivity activity, Bundle savedInstanceState, JoinPoint point) {
    // The static body cannot call super.onCreate directly, so it goes through superOnCreate.
    // loadUsers runs only after that call returns and needs viewModel to be assigned already.
    activity.superOnCreate(savedInstanceState);
    activity.viewModel.loadUsers();
  }

  // Each lifecycle body runs through ActivityLifecycleAspect via its closure
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    try {
      JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
      ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
      // The order of this array must match the casts in UserActivity$AjcClosure1.run, or that
      // method fails with a ClassCastException.
      Object[] args = {this, savedInstanceState, point};
      aspect.activityLifecycleJoinPoint(new UserActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // rethrow passes any Throwable out unchanged, including checked exceptions, instead of
      // wrapping it.
      throw rethrow(throwable);
    }
  }

  static final void initVms_aroundBody2(UserActivity activity, JoinPoint point) {
    activity.viewModel = new UserVm(activity);
  }

  @Override
  protected void initVms() {
    try {
      JoinPoint point = Factory.makeJP(initVmsPart, this, this);
      ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
      Object[] args = {this, point};
      aspect.activityLifecycleJoinPoint(new UserActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_user;
  }

  @Override
  protected void setViewModel2Binding() {
    // Both the root binding and the included content binding take the view model, since each
    // exposes its own setUserVm.
    viewDatabinding.setUserVm(viewModel);
    viewDatabinding.content.setUserVm(viewModel);
  }

  static final void initView_aroundBody4(UserActivity activity, JoinPoint point) {
    activity.viewDatabinding.content.recycleViewUser.setLayoutManager(new LinearLayoutManager(activity));
    activity.viewDatabinding.content.recycleViewUser.setItemAnimator(new DefaultItemAnimator());
    activity.viewDatabinding.content.recycleViewUser.setRefreshingColorResources(R.color.colorPrimary,
        R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
    // The activity itself is the SwipeRefreshLayout.OnRefreshListener, so a pull on the list calls
    // onRefresh below.
    activity.viewDatabinding.content.recycleViewUser.setRefreshListener(activity);
  }

  @Override
  protected void initView() {
    try {
      JoinPoint point = Factory.makeJP(initViewPart, this, this);
      ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
      Object[] args = {this, point};
      aspect.activityLifecycleJoinPoint(new UserActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  static final void onRefresh_aroundBody6(UserActivity activity, JoinPoint point) {
    activity.viewModel.refreshUsers();
  }

  @Override
  public void onRefresh() {
    try {
      JoinPoint point = Factory.makeJP(onRefreshPart, this, this);
      ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
      Object[] args = {this, point};
      aspect.activityLifecycleJoinPoint(new UserActivity$AjcClosure7(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Erasure makes the cast to T unchecked at runtime, so a checked exception escapes without being
   * declared. The RuntimeException return type lets callers write throw rethrow(...), so the
   * compiler treats the catch block as ending there.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private void superOnCreate(Bundle savedInstanceState) {
    // Private instance helper that gives the static onCreate body access to the superclass
    // onCreate.
    super.onCreate(savedInstanceState);
  }
}
