/*
 * Describes app navigation declaratively: each method names one screen to open, and annotations on
 * the method and its parameters carry the details. All of these annotations are retained at
 * runtime, so they can be read from the interface's methods by reflection. Every method except the
 * two toSpecifedActivity overloads names its target with @ClassName. Those two instead take the
 * target class name as an argument marked @SpecifiedActivity, plus varargs int flags marked
 * @Flags. Bundle arguments are marked @Key with one shared key, and @RequestCode marks the single
 * variant that expects a result.
 */
package com.fenbevel.router.interfaces;

import android.os.Bundle;

import com.fenbevel.router.annotations.ClassName;
import com.fenbevel.router.annotations.Flags;
import com.fenbevel.router.annotations.Key;
import com.fenbevel.router.annotations.RequestCode;
import com.fenbevel.router.annotations.SpecifiedActivity;

public interface IntentService {
    String BUNDLE = "bundle";

    /**
     * 跳转首页视频
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.HomeCourseActivity")
    void toHomeCourseActivity();

    /**
     * 跳转首页视频并传值
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.HomeCourseActivity")
    void toHomeCourseActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 跳转首页老师
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.HomeTeacherActivity")
    void toHomeTeacherActivity();

    /**
     * 跳转直播视频
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.HomeLiveActivity")
    void toHomeLiveActivity();

    /**
     * 跳转课件视频
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.HomeMicroActivity")
    void toHomeMicroActivity();

    /**
     * 跳转微课视频页
     */
    @ClassName("com.brasavia.presentation.modules.main.views.MaterialActivity")
    void toMaterialActivity();

    /**
     * 跳转微课选择
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity")
    void toSelectMaterialActivity();

    /**
     * 跳转微课选择
     */
    @RequestCode(1000)
    @ClassName("com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity")
    void toSelectMaterialActivityForResult();

    /**
     * 跳转首页
     */
    @ClassName("com.brasavia.presentation.modules.main.views.McHomeActivity")
    void toMcHomeActivity();

    /**
     * 跳转视频编辑
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.MicroEditActivity")
    void toMicroEditActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 跳转视频上传
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.UploadMaterialActivity")
    void toUploadMaterialActivity();

    /**
     * 跳转素材重命名
     */
    @ClassName("com.brasavia.presentation.modules.main.views.views.MaterialRenameActivity")
    void toMaterialRenameActivity();

    /**
     * 跳转录课
     */
    @ClassName("com.brasavia.presentation.modules.recorder.views.RecorderMainActivity")
    void toRecorderActivity();

    /**
     * 跳转消息
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.MessageActivity")
    void toMessageActivity();

    /**
     * 跳转下载
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.DownloadUrlActivity")
    void toDownloadUrlActivity();

    /**
     * 跳转历史
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.MyHistoryActivity")
    void toMyHistoryActivity();

    /**
     * 跳转收藏
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.CollectionActivity")
    void toCollectionActivity();

    /**
     * 跳转播放
     */
    @ClassName("com.brasavia.presentation.modules.player.views.MicroPlayActivity")
    void toMicroPlayActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 跳转展示页web
     */
    @ClassName("com.brasavia.presentation.modules.player.views.MicroWebPlayActivity")
    void toMicroWebPlayActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 跳转登陆
     */
    @ClassName("com.brasavia.presentation.modules.login.views.LoginActivity")
    void toLoginActivity();

    /**
     * 跳转登陆并传值
     */
    @ClassName("com.brasavia.presentation.modules.login.views.LoginActivity")
    void toLoginActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 跳转账号添加
     */
    @ClassName("com.brasavia.presentation.modules.login.views.AddAccountActivity")
    void toAddAccountActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 跳转注册
     */
    @ClassName("com.brasavia.presentation.modules.login.views.TSRegisterActivity")
    void toTSRegisterActivity();

    /**
     * 跳转找回密码
     */
    @ClassName("com.brasavia.presentation.modules.login.views.FindPwdActivity")
    void toFindPwdActivity();

    /**
     * 跳转重置密码
     */
    @ClassName("com.brasavia.presentation.modules.login.views.ResetPwdActivity")
    void toResetPwdActivity();


    //--------------------个人相关----------------------------------

    /**
     * 我的订单
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.MyOrderActivity")
    void toMyOrderActivity();


    /**
     * 我的课程---我的购买
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.MyCourseActivity")
    void toMyCourseActivity();

    /**
     * 编辑---我的购买
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.MyCourseEditActivity")
    void toMyCourseEditActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 编辑课程内容
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.AddCourseContentActivity")
    void toAddCourseContentActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 我的直播
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.MyLiveActivity")
    void toMyLiveActivity();

    /**
     * 直播间权限设置
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.LiveroomPemissionActivity")
    void toLiveroomPemissionActivity();

    /**
     * 个人主页
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.PersonalShowActivity")
    void toPersonalShowActivity();

    /**
     * 粉丝
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.FansActivity")
    void toFansActivity();

    /**
     * 关注
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.FollowActivity")
    void toFollowActivity();

    /**
     * 设置
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.SettingActivity")
    void toSettingActivity();

    /**
     * 个人信息编辑
     */
    @ClassName("com.brasavia.presentation.modules.personal.views.PersonalEditActivity")
    void toPersonalEditActivity(@Key(BUNDLE) Bundle bundle);


    //-------------------用户公共--------------------------------

    /**
     * 跳转用户主页
     */
    @ClassName("com.brasavia.presentation.modules.user.views.UserActivity")
    void toUserActivity();

    /**
     * 跳转用户详情页
     */
    @ClassName("com.brasavia.presentation.modules.user.views.UserDetailActivity")
    void toUserDetailActivity(@Key(BUNDLE) Bundle bundle);


    //----------------------------web页-------------------------

    /**
     * 课程详情
     */
    @ClassName("com.brasavia.presentation.modules.webview.views.CourseInfoActivity")
    void toCourseInfoActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 微课云详情
     */
    @ClassName("com.brasavia.presentation.modules.webview.views.MicroCloudInfoActivity")
    void toMicroCloudInfoActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 个人信息详情
     */
    @ClassName("com.brasavia.presentation.modules.webview.views.PersonalInfoActivity")
    void toPersonalInfoActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 课程详情
     */
    @ClassName("com.brasavia.presentation.modules.webview.views.MyCourseInfoActivity")
    void toMyCourseInfoActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 预付款
     */
    @ClassName("com.brasavia.presentation.modules.webview.views.PrePayActivity")
    void toPrePayActivity(@Key(BUNDLE) Bundle bundle);


    //----------------------------搜索----------------------------

    /**
     * 搜索页
     */
    @ClassName("com.brasavia.presentation.modules.search.views.HomeSearchActivity")
    void toHomeSearchActivity(@Key(BUNDLE) Bundle bundle);

    /**
     * 跳转指定Activity并传值
     */
    void toSpecifedActivity(@SpecifiedActivity String className, @Key(BUNDLE) Bundle bundle, @Flags int... flags);


    /**
     * 跳转指定Activity
     */
    void toSpecifedActivity(@SpecifiedActivity String className, @Flags int... flags);
}
