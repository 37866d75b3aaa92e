/*
 * Maps the app's layout resources to their data-binding classes and to the names of bindable
 * variables. The method `getLayoutId` turns a root-view tag string of the form "layout/<name>_0"
 * into an `R.layout` id, returning 0 when it does not recognise the tag. The method
 * `getDataBinder` turns such an id into a binding object by calling the matching binding class's
 * static `bind` with the given view and component. For example, "layout/fragment_home_0" resolves
 * to `R.layout.fragment_home`, and that id leads to `FragmentHomeBinding.bind(view, component)`.
 * The method `convertBrIdToString` looks up a small integer in a fixed table of variable names. No
 * instance state is kept, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ActivityAboutBinding;
import com.brasavia.presentation.databinding.ActivityAddAccountBinding;
import com.brasavia.presentation.databinding.ActivityAddCourseContentBinding;
import com.brasavia.presentation.databinding.ActivityCollectionBinding;
import com.brasavia.presentation.databinding.ActivityCourseInfoBinding;
import com.brasavia.presentation.databinding.ActivityCourseResourcesBinding;
import com.brasavia.presentation.databinding.ActivityDownloadUrlBinding;
import com.brasavia.presentation.databinding.ActivityFansBinding;
import com.brasavia.presentation.databinding.ActivityFeedbackBinding;
import com.brasavia.presentation.databinding.ActivityFindPwdBinding;
import com.brasavia.presentation.databinding.ActivityFollowBinding;
import com.brasavia.presentation.databinding.ActivityGuideBinding;
import com.brasavia.presentation.databinding.ActivityHomeCourseBinding;
import com.brasavia.presentation.databinding.ActivityHomeLiveBinding;
import com.brasavia.presentation.databinding.ActivityHomeMicroBinding;
import com.brasavia.presentation.databinding.ActivityHomeSearchBinding;
import com.brasavia.presentation.databinding.ActivityHomeTeacherBinding;
import com.brasavia.presentation.databinding.ActivityLiveroomPemissionBinding;
import com.brasavia.presentation.databinding.ActivityLoginBinding;
import com.brasavia.presentation.databinding.ActivityMainBinding;
import com.brasavia.presentation.databinding.ActivityMaterialBinding;
import com.brasavia.presentation.databinding.ActivityMaterialRenameBinding;
import com.brasavia.presentation.databinding.ActivityMcHomeBinding;
import com.brasavia.presentation.databinding.ActivityMessageBinding;
import com.brasavia.presentation.databinding.ActivityMicroCloudInfoBinding;
import com.brasavia.presentation.databinding.ActivityMicroEditBinding;
import com.brasavia.presentation.databinding.ActivityMicroPlayBinding;
import com.brasavia.presentation.databinding.ActivityMicroWebPlayBinding;
import com.brasavia.presentation.databinding.ActivityMyCourseBinding;
import com.brasavia.presentation.databinding.ActivityMyCourseEditBinding;
import com.brasavia.presentation.databinding.ActivityMyCourseInfoBinding;
import com.brasavia.presentation.databinding.ActivityMyHistoryBinding;
import com.brasavia.presentation.databinding.ActivityMyLiveBinding;
import com.brasavia.presentation.databinding.ActivityMyOrderBinding;
import com.brasavia.presentation.databinding.ActivityOrderDetailBinding;
import com.brasavia.presentation.databinding.ActivityPersonalBinding;
import com.brasavia.presentation.databinding.ActivityPersonalEditBinding;
import com.brasavia.presentation.databinding.ActivityPersonalInfoBinding;
import com.brasavia.presentation.databinding.ActivityPersonalShowBinding;
import com.brasavia.presentation.databinding.ActivityPrePayBinding;
import com.brasavia.presentation.databinding.ActivityRecorderBinding;
import com.brasavia.presentation.databinding.ActivityRegisterTsBinding;
import com.brasavia.presentation.databinding.ActivityResetPwdBinding;
import com.brasavia.presentation.databinding.ActivitySelectMaterialBinding;
import com.brasavia.presentation.databinding.ActivitySettingBinding;
import com.brasavia.presentation.databinding.ActivitySplashBinding;
import com.brasavia.presentation.databinding.ActivityTestGsonBinding;
import com.brasavia.presentation.databinding.ActivityUploadBinding;
import com.brasavia.presentation.databinding.ActivityUploadMaterialBinding;
import com.brasavia.presentation.databinding.ActivityUserBinding;
import com.brasavia.presentation.databinding.ActivityUserDetailBinding;
import com.brasavia.presentation.databinding.ContentMcHomeBinding;
import com.brasavia.presentation.databinding.ContentResetPwdBinding;
import com.brasavia.presentation.databinding.ContentTestGsonBinding;
import com.brasavia.presentation.databinding.ContentUploadBinding;
import com.brasavia.presentation.databinding.ContentUserBinding;
import com.brasavia.presentation.databinding.ContentUserDetailBinding;
import com.brasavia.presentation.databinding.DialogAddCourseFragmentBinding;
import com.brasavia.presentation.databinding.DialogCommonFragmentBinding;
import com.brasavia.presentation.databinding.DialogMicroFragmentBinding;
import com.brasavia.presentation.databinding.DialogSetIpFragmentBinding;
import com.brasavia.presentation.databinding.FragmentAboutBinding;
import com.brasavia.presentation.databinding.FragmentCommonQuestionBinding;
import com.brasavia.presentation.databinding.FragmentFileBinding;
import com.brasavia.presentation.databinding.FragmentHomeBinding;
import com.brasavia.presentation.databinding.FragmentLoginBinding;
import com.brasavia.presentation.databinding.FragmentMaterialBinding;
import com.brasavia.presentation.databinding.FragmentMaterialListBinding;
import com.brasavia.presentation.databinding.FragmentMicroCloudBinding;
import com.brasavia.presentation.databinding.FragmentMicroCourseBinding;
import com.brasavia.presentation.databinding.FragmentMicroLocalBinding;
import com.brasavia.presentation.databinding.FragmentModifyPwdPromptBinding;
import com.brasavia.presentation.databinding.FragmentMyCourseBuyListBinding;
import com.brasavia.presentation.databinding.FragmentPersonalBinding;
import com.brasavia.presentation.databinding.FragmentPersonalSettingBinding;
import com.brasavia.presentation.databinding.FragmentPictureBinding;
import com.brasavia.presentation.databinding.FragmentRegistBinding;
import com.brasavia.presentation.databinding.FragmentRenameBinding;
import com.brasavia.presentation.databinding.FragmentResultCourseBinding;
import com.brasavia.presentation.databinding.FragmentResultLiveroomBinding;
import com.brasavia.presentation.databinding.FragmentResultMicroBinding;
import com.brasavia.presentation.databinding.FragmentResultTeacherBinding;
import com.brasavia.presentation.databinding.FragmentRoomBinding;
import com.brasavia.presentation.databinding.FragmentSearchHistoryBinding;
import com.brasavia.presentation.databinding.FragmentSearchResultBinding;
import com.brasavia.presentation.databinding.ItemCategoryLayoutBinding;
import com.brasavia.presentation.databinding.ItemCollectionLayoutBinding;
import com.brasavia.presentation.databinding.ItemComCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemCommonCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemCommonQuestionBinding;
import com.brasavia.presentation.databinding.ItemCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemExcellentCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemFansLayoutBinding;
import com.brasavia.presentation.databinding.ItemFollowLayoutBinding;
import com.brasavia.presentation.databinding.ItemHeaderSearchBinding;
import com.brasavia.presentation.databinding.ItemHomeLiveroomLayoutBinding;
import com.brasavia.presentation.databinding.ItemLiveroomCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemLocalMaterialLayoutBinding;
import com.brasavia.presentation.databinding.ItemMaterialLayoutBinding;
import com.brasavia.presentation.databinding.ItemMessageLayoutBinding;
import com.brasavia.presentation.databinding.ItemMicroCloudLayoutBinding;
import com.brasavia.presentation.databinding.ItemMicroCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemMyCourseLayoutBinding;
import com.brasavia.presentation.databinding.ItemMyHistoryLayoutBinding;
import com.brasavia.presentation.databinding.ItemMyLiveLayoutBinding;
import com.brasavia.presentation.databinding.ItemMyOrderLayoutBinding;
import com.brasavia.presentation.databinding.ItemSearchHistoryLayoutBinding;
import com.brasavia.presentation.databinding.ItemTeacherLayoutBinding;
import com.brasavia.presentation.databinding.ItemTeacherSearchLayoutBinding;
import com.brasavia.presentation.databinding.ItemTitleLayoutBinding;
import com.brasavia.presentation.databinding.LayoutLayerBinding;
import com.brasavia.presentation.databinding.LayoutRecorderToolBinding;
import com.brasavia.presentation.databinding.RowUserBinding;
import com.brasavia.presentation.databinding.TemplateActivityBinding;
import com.brasavia.presentation.databinding.TemplateContentBinding;
import com.brasavia.presentation.databinding.ViewProgressBinding;
import com.brasavia.presentation.databinding.ViewRetryBinding;

/**
 * Package-private mapper with no fields of its own: every answer comes from the switch statements
 * and the static name table below, so any two instances behave identically.
 */
class DataBinderMapper {
  /**
   * Compile-time constant 19, package-visible; because it is static final with a literal value,
   * any reader in the package gets the value inlined at compile time, and nothing in this class
   * reads it.
   */
  final static int TARGET_MIN_SDK = 19;
  /**
   * Empty constructor: there is nothing to initialise, so an instance can be created at any time
   * and used straight away.
   */
  public DataBinderMapper() {
  }
  /**
   * Resolves a layout id to its binding by dispatching on the exact id value and delegating all
   * construction to the binding class's static `bind(view, component)`. The view and component are
   * passed through unchanged, so whatever `bind` does with a view that does not match the layout
   * is decided there, not here. The 117 ids handled here are the same 117 layouts that
   * `getLayoutId` can return. Any other id, including the 0 that `getLayoutId` returns for an
   * unknown tag, matches no case and yields null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Switching on an int resource id works only because every `R.layout` field used below is a
    // compile-time constant; if two layouts ever shared one id, the duplicate case labels would
    // stop the class from compiling.
    switch(layoutId) {
                // Example: `layoutId == R.layout.activity_about` lands here and returns whatever
                // `ActivityAboutBinding.bind(view, component)` builds; each case returns directly,
                // so no case falls through into the next.
                case  R.layout.activity_about:
                    return ActivityAboutBinding.bind(view, component);
                case  R.layout.activity_add_account:
                    return ActivityAddAccountBinding.bind(view, component);
                case  R.layout.activity_add_course_content:
                    return ActivityAddCourseContentBinding.bind(view, component);
                case  R.layout.activity_collection:
                    return ActivityCollectionBinding.bind(view, component);
                case  R.layout.activity_course_info:
                    return ActivityCourseInfoBinding.bind(view, component);
                case  R.layout.activity_course_resources:
                    return ActivityCourseResourcesBinding.bind(view, component);
                case  R.layout.activity_download_url:
                    return ActivityDownloadUrlBinding.bind(view, component);
                case  R.layout.activity_fans:
                    return ActivityFansBinding.bind(view, component);
                case  R.layout.activity_feedback:
                    return ActivityFeedbackBinding.bind(view, component);
                case  R.layout.activity_find_pwd:
                    return ActivityFindPwdBinding.bind(view, component);
                case  R.layout.activity_follow:
                    return ActivityFollowBinding.bind(view, component);
                case  R.layout.activity_guide:
                    return ActivityGuideBinding.bind(view, component);
                case  R.layout.activity_home_course:
                    return ActivityHomeCourseBinding.bind(view, component);
                case  R.layout.activity_home_live:
                    return ActivityHomeLiveBinding.bind(view, component);
                case  R.layout.activity_home_micro:
                    return ActivityHomeMicroBinding.bind(view, component);
                case  R.layout.activity_home_search:
                    return ActivityHomeSearchBinding.bind(view, component);
                case  R.layout.activity_home_teacher:
                    return ActivityHomeTeacherBinding.bind(view, component);
                // The layout name and its binding class are spelled exactly as in the resources;
                // renaming either side means changing this case, the matching `getLayoutId` case
                // and the import together.
                case  R.layout.activity_liveroom_pemission:
                    return ActivityLiveroomPemissionBinding.bind(view, component);
                case  R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, component);
                case  R.layout.activity_main:
                    return ActivityMainBinding.bind(view, component);
                case  R.layout.activity_material:
                    return ActivityMaterialBinding.bind(view, component);
                case  R.layout.activity_material_rename:
                    return ActivityMaterialRenameBinding.bind(view, component);
                case  R.layout.activity_mc_home:
                    return ActivityMcHomeBinding.bind(view, component);
                case  R.layout.activity_message:
                    return ActivityMessageBinding.bind(view, component);
                case  R.layout.activity_micro_cloud_info:
                    return ActivityMicroCloudInfoBinding.bind(view, component);
                case  R.layout.activity_micro_edit:
                    return ActivityMicroEditBinding.bind(view, component);
                case  R.layout.activity_micro_play:
                    return ActivityMicroPlayBinding.bind(view, component);
                case  R.layout.activity_micro_web_play:
                    return ActivityMicroWebPlayBinding.bind(view, component);
                case  R.layout.activity_my_course:
                    return ActivityMyCourseBinding.bind(view, component);
                case  R.layout.activity_my_course_edit:
                    return ActivityMyCourseEditBinding.bind(view, component);
                case  R.layout.activity_my_course_info:
                    return ActivityMyCourseInfoBinding.bind(view, component);
                case  R.layout.activity_my_history:
                    return ActivityMyHistoryBinding.bind(view, component);
                case  R.layout.activity_my_live:
                    return ActivityMyLiveBinding.bind(view, component);
                case  R.layout.activity_my_order:
                    return ActivityMyOrderBinding.bind(view, component);
                case  R.layout.activity_order_detail:
                    return ActivityOrderDetailBinding.bind(view, component);
                case  R.layout.activity_personal:
                    return ActivityPersonalBinding.bind(view, component);
                case  R.layout.activity_personal_edit:
                    return ActivityPersonalEditBinding.bind(view, component);
                case  R.layout.activity_personal_info:
                    return ActivityPersonalInfoBinding.bind(view, component);
                case  R.layout.activity_personal_show:
                    return ActivityPersonalShowBinding.bind(view, component);
                case  R.layout.activity_pre_pay:
                    return ActivityPrePayBinding.bind(view, component);
                case  R.layout.activity_recorder:
                    return ActivityRecorderBinding.bind(view, component);
                case  R.layout.activity_register_ts:
                    return ActivityRegisterTsBinding.bind(view, component);
                case  R.layout.activity_reset_pwd:
                    return ActivityResetPwdBinding.bind(view, component);
                case  R.layout.activity_select_material:
                    return ActivitySelectMaterialBinding.bind(view, component);
                case  R.layout.activity_setting:
                    return ActivitySettingBinding.bind(view, component);
                case  R.layout.activity_splash:
                    return ActivitySplashBinding.bind(view, component);
                case  R.layout.activity_test_gson:
                    return ActivityTestGsonBinding.bind(view, component);
                case  R.layout.activity_upload:
                    return ActivityUploadBinding.bind(view, component);
                case  R.layout.activity_upload_material:
                    return ActivityUploadMaterialBinding.bind(view, component);
                case  R.layout.activity_user:
                    return ActivityUserBinding.bind(view, component);
                case  R.layout.activity_user_detail:
                    return ActivityUserDetailBinding.bind(view, component);
                // The content_ layouts follow the same one-id-to-one-binding-class rule as the
                // activity layouts above; each has its own binding class, so, for example,
                // `content_user` and `activity_user` produce different types.
                case  R.layout.content_mc_home:
                    return ContentMcHomeBinding.bind(view, component);
                case  R.layout.content_reset_pwd:
                    return ContentResetPwdBinding.bind(view, component);
                case  R.layout.content_test_gson:
                    return ContentTestGsonBinding.bind(view, component);
                case  R.layout.content_upload:
                    return ContentUploadBinding.bind(view, component);
                case  R.layout.content_user:
                    return ContentUserBinding.bind(view, component);
                case  R.layout.content_user_detail:
                    return ContentUserDetailBinding.bind(view, component);
                // Dialog layouts are bound the same way; the caller supplies the already inflated
                // root view, and this method only chooses the class.
                case  R.layout.dialog_add_course_fragment:
                    return DialogAddCourseFragmentBinding.bind(view, component);
                case  R.layout.dialog_common_fragment:
                    return DialogCommonFragmentBinding.bind(view, component);
                case  R.layout.dialog_micro_fragment:
                    return DialogMicroFragmentBinding.bind(view, component);
                case  R.layout.dialog_set_ip_fragment:
                    return DialogSetIpFragmentBinding.bind(view, component);
                // Fragment layouts; for example, passing `R.layout.fragment_home` returns
                // `FragmentHomeBinding.bind(view, component)`.
                case  R.layout.fragment_about:
                    return FragmentAboutBinding.bind(view, component);
                case  R.layout.fragment_common_question:
                    return FragmentCommonQuestionBinding.bind(view, component);
                case  R.layout.fragment_file:
                    return FragmentFileBinding.bind(view, component);
                case  R.layout.fragment_home:
                    return FragmentHomeBinding.bind(view, component);
                case  R.layout.fragment_login:
                    return FragmentLoginBinding.bind(view, component);
                case  R.layout.fragment_material:
                    return FragmentMaterialBinding.bind(view, component);
                case  R.layout.fragment_material_list:
                    return FragmentMaterialListBinding.bind(view, component);
                case  R.layout.fragment_micro_cloud:
                    return FragmentMicroCloudBinding.bind(view, component);
                case  R.layout.fragment_micro_course:
                    return FragmentMicroCourseBinding.bind(view, component);
                case  R.layout.fragment_micro_local:
                    return FragmentMicroLocalBinding.bind(view, component);
                case  R.layout.fragment_modify_pwd_prompt:
                    return FragmentModifyPwdPromptBinding.bind(view, component);
                case  R.layout.fragment_my_course_buy_list:
                    return FragmentMyCourseBuyListBinding.bind(view, component);
                case  R.layout.fragment_personal:
                    return FragmentPersonalBinding.bind(view, component);
                case  R.layout.fragment_personal_setting:
                    return FragmentPersonalSettingBinding.bind(view, component);
                case  R.layout.fragment_picture:
                    return FragmentPictureBinding.bind(view, component);
                case  R.layout.fragment_regist:
                    return FragmentRegistBinding.bind(view, component);
                case  R.layout.fragment_rename:
                    return FragmentRenameBinding.bind(view, component);
                case  R.layout.fragment_result_course:
                    return FragmentResultCourseBinding.bind(view, component);
                case  R.layout.fragment_result_liveroom:
                    return FragmentResultLiveroomBinding.bind(view, component);
                case  R.layout.fragment_result_micro:
                    return FragmentResultMicroBinding.bind(view, component);
                case  R.layout.fragment_result_teacher:
                    return FragmentResultTeacherBinding.bind(view, component);
                case  R.layout.fragment_room:
                    return FragmentRoomBinding.bind(view, component);
                case  R.layout.fragment_search_history:
                    return FragmentSearchHistoryBinding.bind(view, component);
                case  R.layout.fragment_search_result:
                    return FragmentSearchResultBinding.bind(view, component);
                // The item_ layouts start here; `item_course_layout`, `item_com_course_layout`,
                // `item_common_course_layout` and `item_my_course_layout` are four distinct ids,
                // each with its own case and binding class.
                case  R.layout.item_category_layout:
                    return ItemCategoryLayoutBinding.bind(view, component);
                case  R.layout.item_collection_layout:
                    return ItemCollectionLayoutBinding.bind(view, component);
                case  R.layout.item_com_course_layout:
                    return ItemComCourseLayoutBinding.bind(view, component);
                case  R.layout.item_common_course_layout:
                    return ItemCommonCourseLayoutBinding.bind(view, component);
                case  R.layout.item_common_question:
                    return ItemCommonQuestionBinding.bind(view, component);
                case  R.layout.item_course_layout:
                    return ItemCourseLayoutBinding.bind(view, component);
                case  R.layout.item_excellent_course_layout:
                    return ItemExcellentCourseLayoutBinding.bind(view, component);
                case  R.layout.item_fans_layout:
                    return ItemFansLayoutBinding.bind(view, component);
                case  R.layout.item_follow_layout:
                    return ItemFollowLayoutBinding.bind(view, component);
                case  R.layout.item_header_search:
                    return ItemHeaderSearchBinding.bind(view, component);
                case  R.layout.item_home_liveroom_layout:
                    return ItemHomeLiveroomLayoutBinding.bind(view, component);
                case  R.layout.item_liveroom_course_layout:
                    return ItemLiveroomCourseLayoutBinding.bind(view, component);
                case  R.layout.item_local_material_layout:
                    return ItemLocalMaterialLayoutBinding.bind(view, component);
                case  R.layout.item_material_layout:
                    return ItemMaterialLayoutBinding.bind(view, component);
                case  R.layout.item_message_layout:
                    return ItemMessageLayoutBinding.bind(view, component);
                case  R.layout.item_micro_cloud_layout:
                    return ItemMicroCloudLayoutBinding.bind(view, component);
                case  R.layout.item_micro_course_layout:
                    return ItemMicroCourseLayoutBinding.bind(view, component);
                case  R.layout.item_my_course_layout:
                    return ItemMyCourseLayoutBinding.bind(view, component);
                case  R.layout.item_my_history_layout:
                    return ItemMyHistoryLayoutBinding.bind(view, component);
                case  R.layout.item_my_live_layout:
                    return ItemMyLiveLayoutBinding.bind(view, component);
                case  R.layout.item_my_order_layout:
                    return ItemMyOrderLayoutBinding.bind(view, component);
                case  R.layout.item_search_history_layout:
                    return ItemSearchHistoryLayoutBinding.bind(view, component);
                case  R.layout.item_teacher_layout:
                    return ItemTeacherLayoutBinding.bind(view, component);
                case  R.layout.item_teacher_search_layout:
                    return ItemTeacherSearchLayoutBinding.bind(view, component);
                case  R.layout.item_title_layout:
                    return ItemTitleLayoutBinding.bind(view, component);
                // The remaining layouts with the layout_, row_, template_ and view_ prefixes are
                // mapped with the same direct-return pattern.
                case  R.layout.layout_layer:
                    return LayoutLayerBinding.bind(view, component);
                case  R.layout.layout_recorder_tool:
                    return LayoutRecorderToolBinding.bind(view, component);
                case  R.layout.row_user:
                    return RowUserBinding.bind(view, component);
                case  R.layout.template_activity:
                    return TemplateActivityBinding.bind(view, component);
                case  R.layout.template_content:
                    return TemplateContentBinding.bind(view, component);
                case  R.layout.view_progress:
                    return ViewProgressBinding.bind(view, component);
                // Last case: `R.layout.view_retry` returns `ViewRetryBinding.bind(view,
                // component)`; an id past this point has matched nothing.
                case  R.layout.view_retry:
                    return ViewRetryBinding.bind(view, component);
      }
    // Reached only when no case matched, so null means "this layout has no binding here" rather
    // than a failed bind.
    return null;
  }
  /**
   * Overload for a layout bound from several root views: it returns null for every id, so no
   * layout in this mapper is resolved through the multi-view path, and callers get null whatever
   * they pass.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The views array and component are not read, so a null or empty array makes no difference to
    // the result.
    return null;
  }
  /**
   * Resolves a root-view tag to an `R.layout` id in two steps: it switches on `tag.hashCode()` to
   * narrow the tag to at most one candidate, then confirms with `equals` against the full expected
   * string. A tag is recognised only if it equals one of the 117 literal strings exactly; each of
   * them starts with "layout/" and ends with "_0". Any other tag, including one with a different
   * numeric suffix such as "layout/fragment_home_1", returns 0.
   */
  int getLayoutId(String tag) {
    // The null check has to come before `hashCode()`, which would throw a `NullPointerException`
    // on null; a null tag gets the same 0 result as an unknown one.
    if (tag == null) {
      return 0;
    }
    // Hashing first lets the switch pick one candidate string directly instead of running `equals`
    // against all 117 strings in turn.
    final int code = tag.hashCode();
    // Each case label is the `hashCode()` of the single string compared inside that case; if a
    // layout string changes, its label has to change with it, or that tag will reach the wrong
    // case, fail its `equals` and return 0.
    switch(code) {
      // Example: "layout/activity_about_0" hashes to this label, passes the `equals` check and
      // returns `R.layout.activity_about`.
      case -1774265581: {
        // The `equals` check is needed because different strings can share a hash code: a tag that
        // happens to land on this label but is not exactly this string must not be reported as
        // `activity_about`.
        if(tag.equals("layout/activity_about_0")) {
          return R.layout.activity_about;
        }
        // Leaves the switch when the string did not match, so the tag falls through to the final
        // `return 0` rather than testing the next case's unrelated string.
        break;
      }
      case -383675435: {
        if(tag.equals("layout/activity_add_account_0")) {
          return R.layout.activity_add_account;
        }
        break;
      }
      case 873851311: {
        if(tag.equals("layout/activity_add_course_content_0")) {
          return R.layout.activity_add_course_content;
        }
        break;
      }
      case 963040474: {
        if(tag.equals("layout/activity_collection_0")) {
          return R.layout.activity_collection;
        }
        break;
      }
      case 2109918424: {
        if(tag.equals("layout/activity_course_info_0")) {
          return R.layout.activity_course_info;
        }
        break;
      }
      case -2018633667: {
        if(tag.equals("layout/activity_course_resources_0")) {
          return R.layout.activity_course_resources;
        }
        break;
      }
      case -1553020364: {
        if(tag.equals("layout/activity_download_url_0")) {
          return R.layout.activity_download_url;
        }
        break;
      }
      case 223502780: {
        if(tag.equals("layout/activity_fans_0")) {
          return R.layout.activity_fans;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return R.layout.activity_feedback;
        }
        break;
      }
      case 32939635: {
        if(tag.equals("layout/activity_find_pwd_0")) {
          return R.layout.activity_find_pwd;
        }
        break;
      }
      case -485218643: {
        if(tag.equals("layout/activity_follow_0")) {
          return R.layout.activity_follow;
        }
        break;
      }
      case -206318910: {
        if(tag.equals("layout/activity_guide_0")) {
          return R.layout.activity_guide;
        }
        break;
      }
      case 359829441: {
        if(tag.equals("layout/activity_home_course_0")) {
          return R.layout.activity_home_course;
        }
        break;
      }
      case -328492654: {
        if(tag.equals("layout/activity_home_live_0")) {
          return R.layout.activity_home_live;
        }
        break;
      }
      case -722976736: {
        if(tag.equals("layout/activity_home_micro_0")) {
          return R.layout.activity_home_micro;
        }
        break;
      }
      case 1616832014: {
        if(tag.equals("layout/activity_home_search_0")) {
          return R.layout.activity_home_search;
        }
        break;
      }
      case 644808446: {
        if(tag.equals("layout/activity_home_teacher_0")) {
          return R.layout.activity_home_teacher;
        }
        break;
      }
      case 242812539: {
        if(tag.equals("layout/activity_liveroom_pemission_0")) {
          return R.layout.activity_liveroom_pemission;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case -771615773: {
        if(tag.equals("layout/activity_material_0")) {
          return R.layout.activity_material;
        }
        break;
      }
      case -2099292068: {
        if(tag.equals("layout/activity_material_rename_0")) {
          return R.layout.activity_material_rename;
        }
        break;
      }
      case -130496146: {
        if(tag.equals("layout/activity_mc_home_0")) {
          return R.layout.activity_mc_home;
        }
        break;
      }
      case -67825715: {
        if(tag.equals("layout/activity_message_0")) {
          return R.layout.activity_message;
        }
        break;
      }
      case -1707719281: {
        if(tag.equals("layout/activity_micro_cloud_info_0")) {
          return R.layout.activity_micro_cloud_info;
        }
        break;
      }
      case 223462177: {
        if(tag.equals("layout/activity_micro_edit_0")) {
          return R.layout.activity_micro_edit;
        }
        break;
      }
      case 545537483: {
        if(tag.equals("layout/activity_micro_play_0")) {
          return R.layout.activity_micro_play;
        }
        break;
      }
      case 1852466710: {
        if(tag.equals("layout/activity_micro_web_play_0")) {
          return R.layout.activity_micro_web_play;
        }
        break;
      }
      // "layout/activity_my_course_0" is compared exactly, so it never returns the ids for
      // `activity_my_course_edit` or `activity_my_course_info`, which share its prefix but have
      // their own cases below.
      case -763502892: {
        if(tag.equals("layout/activity_my_course_0")) {
          return R.layout.activity_my_course;
        }
        break;
      }
      case -781990121: {
        if(tag.equals("layout/activity_my_course_edit_0")) {
          return R.layout.activity_my_course_edit;
        }
        break;
      }
      case -658332485: {
        if(tag.equals("layout/activity_my_course_info_0")) {
          return R.layout.activity_my_course_info;
        }
        break;
      }
      case -1934080387: {
        if(tag.equals("layout/activity_my_history_0")) {
          return R.layout.activity_my_history;
        }
        break;
      }
      case -334130843: {
        if(tag.equals("layout/activity_my_live_0")) {
          return R.layout.activity_my_live;
        }
        break;
      }
      case 1135448247: {
        if(tag.equals("layout/activity_my_order_0")) {
          return R.layout.activity_my_order;
        }
        break;
      }
      case 1509509342: {
        if(tag.equals("layout/activity_order_detail_0")) {
          return R.layout.activity_order_detail;
        }
        break;
      }
      case 267186876: {
        if(tag.equals("layout/activity_personal_0")) {
          return R.layout.activity_personal;
        }
        break;
      }
      case -1723014097: {
        if(tag.equals("layout/activity_personal_edit_0")) {
          return R.layout.activity_personal_edit;
        }
        break;
      }
      case -1599356461: {
        if(tag.equals("layout/activity_personal_info_0")) {
          return R.layout.activity_personal_info;
        }
        break;
      }
      case -1318330270: {
        if(tag.equals("layout/activity_personal_show_0")) {
          return R.layout.activity_personal_show;
        }
        break;
      }
      case -112563310: {
        if(tag.equals("layout/activity_pre_pay_0")) {
          return R.layout.activity_pre_pay;
        }
        break;
      }
      case 323538362: {
        if(tag.equals("layout/activity_recorder_0")) {
          return R.layout.activity_recorder;
        }
        break;
      }
      case -779180575: {
        if(tag.equals("layout/activity_register_ts_0")) {
          return R.layout.activity_register_ts;
        }
        break;
      }
      case -315771565: {
        if(tag.equals("layout/activity_reset_pwd_0")) {
          return R.layout.activity_reset_pwd;
        }
        break;
      }
      case 1128624912: {
        if(tag.equals("layout/activity_select_material_0")) {
          return R.layout.activity_select_material;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case -468488802: {
        if(tag.equals("layout/activity_test_gson_0")) {
          return R.layout.activity_test_gson;
        }
        break;
      }
      case 776971517: {
        if(tag.equals("layout/activity_upload_0")) {
          return R.layout.activity_upload;
        }
        break;
      }
      case 275199211: {
        if(tag.equals("layout/activity_upload_material_0")) {
          return R.layout.activity_upload_material;
        }
        break;
      }
      // Matches only the exact string "layout/activity_user_0"; "layout/activity_user_detail_0"
      // has a different hash and is handled by its own case.
      case 669294343: {
        if(tag.equals("layout/activity_user_0")) {
          return R.layout.activity_user;
        }
        break;
      }
      // A prefix is not enough to match: only the full string "layout/activity_user_detail_0"
      // returns `R.layout.activity_user_detail`.
      case 1706009867: {
        if(tag.equals("layout/activity_user_detail_0")) {
          return R.layout.activity_user_detail;
        }
        break;
      }
      // The content_ tags use the same "layout/<name>_0" form; for example,
      // "layout/content_mc_home_0" gives `R.layout.content_mc_home`, which `getDataBinder` turns
      // into a `ContentMcHomeBinding`.
      case -1073917010: {
        if(tag.equals("layout/content_mc_home_0")) {
          return R.layout.content_mc_home;
        }
        break;
      }
      case -705122413: {
        if(tag.equals("layout/content_reset_pwd_0")) {
          return R.layout.content_reset_pwd;
        }
        break;
      }
      case -857839650: {
        if(tag.equals("layout/content_test_gson_0")) {
          return R.layout.content_test_gson;
        }
        break;
      }
      case -223292739: {
        if(tag.equals("layout/content_upload_0")) {
          return R.layout.content_upload;
        }
        break;
      }
      // "layout/content_user_0" and "layout/content_user_detail_0", at the next case, are separate
      // entries, so each resolves to its own layout id.
      case 976633031: {
        if(tag.equals("layout/content_user_0")) {
          return R.layout.content_user;
        }
        break;
      }
      case 1201999691: {
        if(tag.equals("layout/content_user_detail_0")) {
          return R.layout.content_user_detail;
        }
        break;
      }
      // Dialog tags: "layout/dialog_add_course_fragment_0" resolves to
      // `R.layout.dialog_add_course_fragment`; any other spelling reaches the final return 0.
      case -72813163: {
        if(tag.equals("layout/dialog_add_course_fragment_0")) {
          return R.layout.dialog_add_course_fragment;
        }
        break;
      }
      case -1011858205: {
        if(tag.equals("layout/dialog_common_fragment_0")) {
          return R.layout.dialog_common_fragment;
        }
        break;
      }
      case 1160840334: {
        if(tag.equals("layout/dialog_micro_fragment_0")) {
          return R.layout.dialog_micro_fragment;
        }
        break;
      }
      case -1848934646: {
        if(tag.equals("layout/dialog_set_ip_fragment_0")) {
          return R.layout.dialog_set_ip_fragment;
        }
        break;
      }
      // Fragment tags start here; "layout/fragment_about_0" and "layout/activity_about_0" are
      // different strings with different ids, so a fragment tag never resolves to the activity
      // layout.
      case 1771501908: {
        if(tag.equals("layout/fragment_about_0")) {
          return R.layout.fragment_about;
        }
        break;
      }
      case -909211967: {
        if(tag.equals("layout/fragment_common_question_0")) {
          return R.layout.fragment_common_question;
        }
        break;
      }
      case -1178823145: {
        if(tag.equals("layout/fragment_file_0")) {
          return R.layout.fragment_file;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -986431952: {
        if(tag.equals("layout/fragment_login_0")) {
          return R.layout.fragment_login;
        }
        break;
      }
      case 761971202: {
        if(tag.equals("layout/fragment_material_0")) {
          return R.layout.fragment_material;
        }
        break;
      }
      case 550018621: {
        if(tag.equals("layout/fragment_material_list_0")) {
          return R.layout.fragment_material_list;
        }
        break;
      }
      case -1680559359: {
        if(tag.equals("layout/fragment_micro_cloud_0")) {
          return R.layout.fragment_micro_cloud;
        }
        break;
      }
      case -2020730351: {
        if(tag.equals("layout/fragment_micro_course_0")) {
          return R.layout.fragment_micro_course;
        }
        break;
      }
      case 2086223543: {
        if(tag.equals("layout/fragment_micro_local_0")) {
          return R.layout.fragment_micro_local;
        }
        break;
      }
      case -1652291950: {
        if(tag.equals("layout/fragment_modify_pwd_prompt_0")) {
          return R.layout.fragment_modify_pwd_prompt;
        }
        break;
      }
      case 1282176483: {
        if(tag.equals("layout/fragment_my_course_buy_list_0")) {
          return R.layout.fragment_my_course_buy_list;
        }
        break;
      }
      // "layout/fragment_personal_0" matches here only, while "layout/fragment_personal_setting_0"
      // has its own case, so the shorter name is not a wildcard for the longer one.
      case 1800773851: {
        if(tag.equals("layout/fragment_personal_0")) {
          return R.layout.fragment_personal;
        }
        break;
      }
      case 1883278252: {
        if(tag.equals("layout/fragment_personal_setting_0")) {
          return R.layout.fragment_personal_setting;
        }
        break;
      }
      case 1786813701: {
        if(tag.equals("layout/fragment_picture_0")) {
          return R.layout.fragment_picture;
        }
        break;
      }
      case 1067376401: {
        if(tag.equals("layout/fragment_regist_0")) {
          return R.layout.fragment_regist;
        }
        break;
      }
      case 1260199129: {
        if(tag.equals("layout/fragment_rename_0")) {
          return R.layout.fragment_rename;
        }
        break;
      }
      case -2034872764: {
        if(tag.equals("layout/fragment_result_course_0")) {
          return R.layout.fragment_result_course;
        }
        break;
      }
      case -2040094480: {
        if(tag.equals("layout/fragment_result_liveroom_0")) {
          return R.layout.fragment_result_liveroom;
        }
        break;
      }
      case -1631509187: {
        if(tag.equals("layout/fragment_result_micro_0")) {
          return R.layout.fragment_result_micro;
        }
        break;
      }
      case -576515877: {
        if(tag.equals("layout/fragment_result_teacher_0")) {
          return R.layout.fragment_result_teacher;
        }
        break;
      }
      case -829635146: {
        if(tag.equals("layout/fragment_room_0")) {
          return R.layout.fragment_room;
        }
        break;
      }
      case 1409757400: {
        if(tag.equals("layout/fragment_search_history_0")) {
          return R.layout.fragment_search_history;
        }
        break;
      }
      case 1455139995: {
        if(tag.equals("layout/fragment_search_result_0")) {
          return R.layout.fragment_search_result;
        }
        break;
      }
      // Item tags start here; for example, "layout/item_category_layout_0" returns
      // `R.layout.item_category_layout`.
      case -609930027: {
        if(tag.equals("layout/item_category_layout_0")) {
          return R.layout.item_category_layout;
        }
        break;
      }
      case -292952843: {
        if(tag.equals("layout/item_collection_layout_0")) {
          return R.layout.item_collection_layout;
        }
        break;
      }
      case -1640381094: {
        if(tag.equals("layout/item_com_course_layout_0")) {
          return R.layout.item_com_course_layout;
        }
        break;
      }
      case -616734990: {
        if(tag.equals("layout/item_common_course_layout_0")) {
          return R.layout.item_common_course_layout;
        }
        break;
      }
      case 515465028: {
        if(tag.equals("layout/item_common_question_0")) {
          return R.layout.item_common_question;
        }
        break;
      }
      case -1239153512: {
        if(tag.equals("layout/item_course_layout_0")) {
          return R.layout.item_course_layout;
        }
        break;
      }
      case -1467694257: {
        if(tag.equals("layout/item_excellent_course_layout_0")) {
          return R.layout.item_excellent_course_layout;
        }
        break;
      }
      case -1053546285: {
        if(tag.equals("layout/item_fans_layout_0")) {
          return R.layout.item_fans_layout;
        }
        break;
      }
      case 210260418: {
        if(tag.equals("layout/item_follow_layout_0")) {
          return R.layout.item_follow_layout;
        }
        break;
      }
      case 1542940004: {
        if(tag.equals("layout/item_header_search_0")) {
          return R.layout.item_header_search;
        }
        break;
      }
      case 948010938: {
        if(tag.equals("layout/item_home_liveroom_layout_0")) {
          return R.layout.item_home_liveroom_layout;
        }
        break;
      }
      case 1112384270: {
        if(tag.equals("layout/item_liveroom_course_layout_0")) {
          return R.layout.item_liveroom_course_layout;
        }
        break;
      }
      case -63526856: {
        if(tag.equals("layout/item_local_material_layout_0")) {
          return R.layout.item_local_material_layout;
        }
        break;
      }
      case -925586740: {
        if(tag.equals("layout/item_material_layout_0")) {
          return R.layout.item_material_layout;
        }
        break;
      }
      case -375168998: {
        if(tag.equals("layout/item_message_layout_0")) {
          return R.layout.item_message_layout;
        }
        break;
      }
      case 771705095: {
        if(tag.equals("layout/item_micro_cloud_layout_0")) {
          return R.layout.item_micro_cloud_layout;
        }
        break;
      }
      case 888797789: {
        if(tag.equals("layout/item_micro_course_layout_0")) {
          return R.layout.item_micro_course_layout;
        }
        break;
      }
      case -1901437901: {
        if(tag.equals("layout/item_my_course_layout_0")) {
          return R.layout.item_my_course_layout;
        }
        break;
      }
      case -146348558: {
        if(tag.equals("layout/item_my_history_layout_0")) {
          return R.layout.item_my_history_layout;
        }
        break;
      }
      case -1160617086: {
        if(tag.equals("layout/item_my_live_layout_0")) {
          return R.layout.item_my_live_layout;
        }
        break;
      }
      case 1224660856: {
        if(tag.equals("layout/item_my_order_layout_0")) {
          return R.layout.item_my_order_layout;
        }
        break;
      }
      case 1317687542: {
        if(tag.equals("layout/item_search_history_layout_0")) {
          return R.layout.item_search_history_layout;
        }
        break;
      }
      // "layout/item_teacher_layout_0" and "layout/item_teacher_search_layout_0" are handled by
      // separate cases, each returning its own layout id.
      case -1096500577: {
        if(tag.equals("layout/item_teacher_layout_0")) {
          return R.layout.item_teacher_layout;
        }
        break;
      }
      case 1692328526: {
        if(tag.equals("layout/item_teacher_search_layout_0")) {
          return R.layout.item_teacher_search_layout;
        }
        break;
      }
      case 327564969: {
        if(tag.equals("layout/item_title_layout_0")) {
          return R.layout.item_title_layout;
        }
        break;
      }
      // Tags for the remaining prefixes (layout_, row_, template_, view_) are resolved the same
      // way, by hash first and then an exact string comparison.
      case 1386231346: {
        if(tag.equals("layout/layout_layer_0")) {
          return R.layout.layout_layer;
        }
        break;
      }
      case -1354496166: {
        if(tag.equals("layout/layout_recorder_tool_0")) {
          return R.layout.layout_recorder_tool;
        }
        break;
      }
      case -2016173370: {
        if(tag.equals("layout/row_user_0")) {
          return R.layout.row_user;
        }
        break;
      }
      case -112300672: {
        if(tag.equals("layout/template_activity_0")) {
          return R.layout.template_activity;
        }
        break;
      }
      case -753909910: {
        if(tag.equals("layout/template_content_0")) {
          return R.layout.template_content;
        }
        break;
      }
      case -74019949: {
        if(tag.equals("layout/view_progress_0")) {
          return R.layout.view_progress;
        }
        break;
      }
      // Last case: "layout/view_retry_0" returns `R.layout.view_retry`; every other hash that
      // reaches the end of the switch has matched no case.
      case 436648836: {
        if(tag.equals("layout/view_retry_0")) {
          return R.layout.view_retry;
        }
        break;
      }
    }
    // Returned both for a hash with no case and for a hash that matched a case but failed its
    // `equals` check; 0 is never one of the listed layout ids, so passing it on to `getDataBinder`
    // gives null.
    return 0;
  }
  /**
   * Maps a bindable-variable index to its name by direct array indexing into
   * `InnerBrLookup.sKeys`, so index n gives the (n+1)-th string in the table.
   */
  String convertBrIdToString(int localId) {
    // The bounds check turns an invalid index into null instead of an
    // `ArrayIndexOutOfBoundsException`; the table has 37 entries, so 0 through 36 are valid, and
    // both -1 and 37 return null.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Examples: 0 gives "_all", 9 gives "handler" and 36 gives "vm"; inserting a name anywhere but
    // the end would shift every later index.
    return InnerBrLookup.sKeys[localId];
  }
  /**
   * Holding the table in a nested static class means, by Java's class-initialisation rules, that
   * the array is built the first time `sKeys` is read, which here is the first in-range call to
   * `convertBrIdToString`.
   */
  private static class InnerBrLookup {
    /**
     * Names are listed in ascending string order, with "_all" first because the underscore sorts
     * before lowercase letters; an index is valid only while this order and count stay in step
     * with the ids callers pass in.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"aboutHandle"
      ,"aboutVm"
      ,"addContentVm"
      ,"cloudInfoVm"
      ,"courseInfoHandler"
      ,"editVm"
      ,"feedbackHandle"
      ,"feedbackVm"
      ,"handler"
      ,"handlers"
      ,"homeCourseVm"
      ,"homeLiveVm"
      ,"homeMicroVm"
      ,"homeTeacherVm"
      ,"loginVm"
      ,"mainVm"
      ,"materialActivityVm"
      ,"messageHandler"
      ,"model"
      ,"myCourseInfoHandler"
      ,"myCourseInfoVm"
      ,"orderDetailVm"
      ,"personalHandle"
      ,"personalInfoVm"
      ,"personalShowHandler"
      ,"personalVm"
      ,"prepayVm"
      ,"recorderMainVm"
      ,"renameVm"
      ,"settingHandler"
      ,"testGsonVm"
      ,"userDetailVm"
      ,"userModel"
      ,"userVm"
      ,"viewModel"
      ,"vm"};
  }
}
