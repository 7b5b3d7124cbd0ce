/*
 * Maps 221 Android layouts to their data binding classes, by resource id or by root-view tag.
 * getDataBinder turns an R.layout id into a dense local id through INTERNAL_LAYOUT_ID_LOOKUP,
 * switches on it, checks the root view's tag against that layout's "layout/<name>_0" string, and
 * constructs the matching binding with the given component and view. getLayoutId goes the other
 * way, from such a tag to the R.layout id, through a HashMap in a nested class that is filled on
 * first use. The static tables are filled once and only read afterwards, and with no instance
 * fields all instances share them.
 */
package com.garvolin.connect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.databinding.ActivityAboutBindingImpl;
import com.garvolin.connect.databinding.ActivityAccHisBindingImpl;
import com.garvolin.connect.databinding.ActivityAchievementBindingImpl;
import com.garvolin.connect.databinding.ActivityAddGuardBindingImpl;
import com.garvolin.connect.databinding.ActivityAddGuardianBindingImpl;
import com.garvolin.connect.databinding.ActivityAllyMainBindingImpl;
import com.garvolin.connect.databinding.ActivityAllyPlusIiiBindingImpl;
import com.garvolin.connect.databinding.ActivityAllySettingBindingImpl;
import com.garvolin.connect.databinding.ActivityAlphaMainBindingImpl;
import com.garvolin.connect.databinding.ActivityArcMainBindingImpl;
import com.garvolin.connect.databinding.ActivityArcSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityArcTouchBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiFallSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiFunctionDesBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiFunctionManageBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiHeadSmartBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiHeadSmartInfoBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiHealthManageBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiHelpCenterBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiLanguageSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiMainBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiSportBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiUserBindingImpl;
import com.garvolin.connect.databinding.ActivityArciiiCaseSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityArticleBindingImpl;
import com.garvolin.connect.databinding.ActivityArticleDetailBindingImpl;
import com.garvolin.connect.databinding.ActivityAutoScreenBindingImpl;
import com.garvolin.connect.databinding.ActivityBlogBindingImpl;
import com.garvolin.connect.databinding.ActivityBloodOxygenHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivityBloodOxygenSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityBrandHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivityCaloriesHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivityComMessageBindingImpl;
import com.garvolin.connect.databinding.ActivityCommitDataBindingImpl;
import com.garvolin.connect.databinding.ActivityCommunitySearchBindingImpl;
import com.garvolin.connect.databinding.ActivityCommunityUserInfoBindingImpl;
import com.garvolin.connect.databinding.ActivityCustomEqBindingImpl;
import com.garvolin.connect.databinding.ActivityDailyExerciseBindingImpl;
import com.garvolin.connect.databinding.ActivityDataCenterBindingImpl;
import com.garvolin.connect.databinding.ActivityDelayServiceBindingImpl;
import com.garvolin.connect.databinding.ActivityDeviceConnectBindingImpl;
import com.garvolin.connect.databinding.ActivityDeviceListBindingImpl;
import com.garvolin.connect.databinding.ActivityDynamicBindingImpl;
import com.garvolin.connect.databinding.ActivityEnduroFirmwareBindingImpl;
import com.garvolin.connect.databinding.ActivityEnduroMainBindingImpl;
import com.garvolin.connect.databinding.ActivityEnduroSettingsBindingImpl;
import com.garvolin.connect.databinding.ActivityEqBindingImpl;
import com.garvolin.connect.databinding.ActivityEqualizerBindingImpl;
import com.garvolin.connect.databinding.ActivityEtFirmwareBindingImpl;
import com.garvolin.connect.databinding.ActivityEtMainBindingImpl;
import com.garvolin.connect.databinding.ActivityEtSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityExerciceTimeHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivityExerciseAnalyseBindingImpl;
import com.garvolin.connect.databinding.ActivityExerciseSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityExerciseStartBindingImpl;
import com.garvolin.connect.databinding.ActivityFaqBindingImpl;
import com.garvolin.connect.databinding.ActivityFaqDesBindingImpl;
import com.garvolin.connect.databinding.ActivityFeedbackBindingImpl;
import com.garvolin.connect.databinding.ActivityFeedbackDesBindingImpl;
import com.garvolin.connect.databinding.ActivityFeedbackListBindingImpl;
import com.garvolin.connect.databinding.ActivityFirmwareAllyBindingImpl;
import com.garvolin.connect.databinding.ActivityFirmwareArciiiBindingImpl;
import com.garvolin.connect.databinding.ActivityFirmwareRingBindingImpl;
import com.garvolin.connect.databinding.ActivityFirwareArcBindingImpl;
import com.garvolin.connect.databinding.ActivityFirwareArciiBindingImpl;
import com.garvolin.connect.databinding.ActivityFirwareRoamBindingImpl;
import com.garvolin.connect.databinding.ActivityFirwareSenseBindingImpl;
import com.garvolin.connect.databinding.ActivityFlowFirmwareBindingImpl;
import com.garvolin.connect.databinding.ActivityFlowIiiBindingImpl;
import com.garvolin.connect.databinding.ActivityFlowSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityFollowAndFanBindingImpl;
import com.garvolin.connect.databinding.ActivityForgetPwdBindingImpl;
import com.garvolin.connect.databinding.ActivityFullSizeImageBindingImpl;
import com.garvolin.connect.databinding.ActivityFunctionManageBindingImpl;
import com.garvolin.connect.databinding.ActivityFunctionManagerCaseViewBindingImpl;
import com.garvolin.connect.databinding.ActivityGuardHearttemBindingImpl;
import com.garvolin.connect.databinding.ActivityHealthCloudBindingImpl;
import com.garvolin.connect.databinding.ActivityHealthDataBindingImpl;
import com.garvolin.connect.databinding.ActivityHeartRateHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivityHeartRateSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityHelpBindingImpl;
import com.garvolin.connect.databinding.ActivityHelpCenterBindingImpl;
import com.garvolin.connect.databinding.ActivityHelpdesBindingImpl;
import com.garvolin.connect.databinding.ActivityKnowSthBindingImpl;
import com.garvolin.connect.databinding.ActivityLoginPwdBindingImpl;
import com.garvolin.connect.databinding.ActivityLoginRegBindingImpl;
import com.garvolin.connect.databinding.ActivityLotteryBindingImpl;
import com.garvolin.connect.databinding.ActivityMainBindingImpl;
import com.garvolin.connect.databinding.ActivityMessageInfoBindingImpl;
import com.garvolin.connect.databinding.ActivityModifyPwdBindingImpl;
import com.garvolin.connect.databinding.ActivityMyDeviceBindingImpl;
import com.garvolin.connect.databinding.ActivityMyFriendTeamBindingImpl;
import com.garvolin.connect.databinding.ActivityNewEqsBindingImpl;
import com.garvolin.connect.databinding.ActivityNewMsgNotifyBindingImpl;
import com.garvolin.connect.databinding.ActivityPairSuccessBindingImpl;
import com.garvolin.connect.databinding.ActivityPersonalDataBindingImpl;
import com.garvolin.connect.databinding.ActivityPrivacySettingBindingImpl;
import com.garvolin.connect.databinding.ActivityProductSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityQuickStartGuideBindingImpl;
import com.garvolin.connect.databinding.ActivityRegisterBindingImpl;
import com.garvolin.connect.databinding.ActivityRingInfoBindingImpl;
import com.garvolin.connect.databinding.ActivityRingListBindingImpl;
import com.garvolin.connect.databinding.ActivityRoamMainBindingImpl;
import com.garvolin.connect.databinding.ActivityRoamSettingBindingImpl;
import com.garvolin.connect.databinding.ActivityRunHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivitySelectCityBindingImpl;
import com.garvolin.connect.databinding.ActivitySelectLabelBindingImpl;
import com.garvolin.connect.databinding.ActivitySelectModuleBindingImpl;
import com.garvolin.connect.databinding.ActivitySenseAbnormalBindingImpl;
import com.garvolin.connect.databinding.ActivitySenseHeartsetBindingImpl;
import com.garvolin.connect.databinding.ActivitySenseHearttemBindingImpl;
import com.garvolin.connect.databinding.ActivitySenseMainBindingImpl;
import com.garvolin.connect.databinding.ActivitySenseSettingBindingImpl;
import com.garvolin.connect.databinding.ActivitySenseTemsetBindingImpl;
import com.garvolin.connect.databinding.ActivitySetPwdBindingImpl;
import com.garvolin.connect.databinding.ActivitySettingSportTargetBindingImpl;
import com.garvolin.connect.databinding.ActivitySettingSportTargetInfoBindingImpl;
import com.garvolin.connect.databinding.ActivitySettingsBindingImpl;
import com.garvolin.connect.databinding.ActivitySideToneBindingImpl;
import com.garvolin.connect.databinding.ActivitySitPostureHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivitySoundPressure7dayBindingImpl;
import com.garvolin.connect.databinding.ActivitySportTargetBindingImpl;
import com.garvolin.connect.databinding.ActivityStartBindingImpl;
import com.garvolin.connect.databinding.ActivityStepsHistoryBindingImpl;
import com.garvolin.connect.databinding.ActivitySystemPermissionsBindingImpl;
import com.garvolin.connect.databinding.ActivitySystemScreenBindingImpl;
import com.garvolin.connect.databinding.ActivityTapeBindingImpl;
import com.garvolin.connect.databinding.ActivityTapeListBindingImpl;
import com.garvolin.connect.databinding.ActivityTestBindingImpl;
import com.garvolin.connect.databinding.ActivityTouchControlBindingImpl;
import com.garvolin.connect.databinding.ActivityTouchpadBindingImpl;
import com.garvolin.connect.databinding.ActivityTraceFullBindingImpl;
import com.garvolin.connect.databinding.ActivityUserInfoBindingImpl;
import com.garvolin.connect.databinding.ActivityUserManualBindingImpl;
import com.garvolin.connect.databinding.ActivityWelcomeBindingImpl;
import com.garvolin.connect.databinding.ArciiVoiceAssistantBindingImpl;
import com.garvolin.connect.databinding.DialogAddContactBindingImpl;
import com.garvolin.connect.databinding.DialogAgreementBindingImpl;
import com.garvolin.connect.databinding.DialogAutoOffBindingImpl;
import com.garvolin.connect.databinding.DialogCheckCodeBindingImpl;
import com.garvolin.connect.databinding.DialogCommonSingleSelectBindingImpl;
import com.garvolin.connect.databinding.DialogCustomEditBindingImpl;
import com.garvolin.connect.databinding.DialogDateOfBirthBindingImpl;
import com.garvolin.connect.databinding.DialogDateSelectBindingImpl;
import com.garvolin.connect.databinding.DialogDeviceRenameBindingImpl;
import com.garvolin.connect.databinding.DialogFactortsetBindingImpl;
import com.garvolin.connect.databinding.DialogFallCallBindingImpl;
import com.garvolin.connect.databinding.DialogGenderBindingImpl;
import com.garvolin.connect.databinding.DialogHearingProtectionBindingImpl;
import com.garvolin.connect.databinding.DialogHeightBindingImpl;
import com.garvolin.connect.databinding.DialogLanguageBindingImpl;
import com.garvolin.connect.databinding.DialogLocationEarbudsBindingImpl;
import com.garvolin.connect.databinding.DialogSedentaryBindingImpl;
import com.garvolin.connect.databinding.DialogSelectArticleModuleBindingImpl;
import com.garvolin.connect.databinding.DialogSelectCityBindingImpl;
import com.garvolin.connect.databinding.DialogSelectComTypeBindingImpl;
import com.garvolin.connect.databinding.DialogSenseTemBindingImpl;
import com.garvolin.connect.databinding.DialogSetScreenBindingImpl;
import com.garvolin.connect.databinding.DialogSportTargetSelectBindingImpl;
import com.garvolin.connect.databinding.DialogTouchControlArciiBindingImpl;
import com.garvolin.connect.databinding.DialogWeightBindingImpl;
import com.garvolin.connect.databinding.DlgNosupportViewBindingImpl;
import com.garvolin.connect.databinding.Fragmen1BindingImpl;
import com.garvolin.connect.databinding.Fragmen2BindingImpl;
import com.garvolin.connect.databinding.Fragmen3BindingImpl;
import com.garvolin.connect.databinding.Fragmen4BindingImpl;
import com.garvolin.connect.databinding.FragmentAllyPlusIiBindingImpl;
import com.garvolin.connect.databinding.FragmentAlphaBindingImpl;
import com.garvolin.connect.databinding.FragmentArcBindingImpl;
import com.garvolin.connect.databinding.FragmentArciiMgBindingImpl;
import com.garvolin.connect.databinding.FragmentArciiiMusicGameBindingImpl;
import com.garvolin.connect.databinding.FragmentArciiiSportBindingImpl;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBindingImpl;
import com.garvolin.connect.databinding.FragmentArciiiYoungBindingImpl;
import com.garvolin.connect.databinding.FragmentCheckTypeBindingImpl;
import com.garvolin.connect.databinding.FragmentComESportsBindingImpl;
import com.garvolin.connect.databinding.FragmentComExerciseBindingImpl;
import com.garvolin.connect.databinding.FragmentComMusicBindingImpl;
import com.garvolin.connect.databinding.FragmentComOpenEarBindingImpl;
import com.garvolin.connect.databinding.FragmentComRecommendBindingImpl;
import com.garvolin.connect.databinding.FragmentComSoundBindingImpl;
import com.garvolin.connect.databinding.FragmentCommitBirthBindingImpl;
import com.garvolin.connect.databinding.FragmentCommitGenderBindingImpl;
import com.garvolin.connect.databinding.FragmentCommitHeartVo2BindingImpl;
import com.garvolin.connect.databinding.FragmentCommitHeightBindingImpl;
import com.garvolin.connect.databinding.FragmentCommitNicknameBindingImpl;
import com.garvolin.connect.databinding.FragmentCommitWeightBindingImpl;
import com.garvolin.connect.databinding.FragmentCommunityBindingImpl;
import com.garvolin.connect.databinding.FragmentConnectBindingImpl;
import com.garvolin.connect.databinding.FragmentDeviceListBindingImpl;
import com.garvolin.connect.databinding.FragmentEnduroAncBindingImpl;
import com.garvolin.connect.databinding.FragmentEt10BindingImpl;
import com.garvolin.connect.databinding.FragmentFollowFanBindingImpl;
import com.garvolin.connect.databinding.FragmentGoLoginBindingImpl;
import com.garvolin.connect.databinding.FragmentMeBindingImpl;
import com.garvolin.connect.databinding.FragmentMotionControl1BindingImpl;
import com.garvolin.connect.databinding.FragmentMotionControl2BindingImpl;
import com.garvolin.connect.databinding.FragmentMotionControl3BindingImpl;
import com.garvolin.connect.databinding.FragmentMotionControl4BindingImpl;
import com.garvolin.connect.databinding.FragmentMsgLikeBindingImpl;
import com.garvolin.connect.databinding.FragmentMyFriendBindingImpl;
import com.garvolin.connect.databinding.FragmentMyTeamBindingImpl;
import com.garvolin.connect.databinding.FragmentRoamNcBindingImpl;
import com.garvolin.connect.databinding.FragmentRoamSportBindingImpl;
import com.garvolin.connect.databinding.FragmentSenseBindingImpl;
import com.garvolin.connect.databinding.FragmentShopBindingImpl;
import com.garvolin.connect.databinding.FtagmentArciiSportBindingImpl;
import com.garvolin.connect.databinding.ItemComInformationBindingImpl;
import com.garvolin.connect.databinding.ItemCommentBindingImpl;
import com.garvolin.connect.databinding.ItemCommunityBindingImpl;
import com.garvolin.connect.databinding.ItemPostBindingImpl;
import com.garvolin.connect.databinding.ItemReplyCommentBindingImpl;
import com.garvolin.connect.databinding.LayoutArcIiSportCommonBindingImpl;
import com.garvolin.connect.databinding.LayoutMusicControlBindingImpl;
import com.garvolin.connect.databinding.LayoutNoDataBindingImpl;
import com.garvolin.connect.databinding.LayoutTitleSearchBindingImpl;
import com.garvolin.connect.databinding.LayoutTitleSecBindingImpl;
import com.garvolin.connect.databinding.LayoutTitleTabBindingImpl;
import com.garvolin.connect.databinding.VoiceAssistantBindingImpl;
import com.garvolin.connect.databinding.VoiceLanguageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper with five overrides: two getDataBinder overloads (one
 * for a single root view, one for an array of roots), getLayoutId, convertBrIdToString and
 * collectDependencies. It declares no constructor and no instance fields. The first instance
 * created, or the first other use of the class, runs the static block below that fills
 * INTERNAL_LAYOUT_ID_LOOKUP. The two nested tables are filled only on their own first read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 221 with no gaps. Ids 1 to 195 follow the sorted order of the layout
   * names, and the 26 layouts added later take 196 to 221, also in name order. They are private
   * and appear only as values of INTERNAL_LAYOUT_ID_LOOKUP and as switch labels. Each must be
   * distinct so that no two layouts share a case, and greater than zero because 0 is what the
   * lookup returns for an unknown resource id. A new layout can take 222 without renumbering the
   * others, as long as the capacities of the two tables are raised to match.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Every LAYOUT_ constant is a static final int with a literal initialiser, which makes it a
   * constant expression. Java accepts only constant expressions as case labels, so computing one
   * of these at run time would stop the switch in getDataBinder from compiling. Id 2 follows 1
   * because after "activity_a" the two names differ at 'c' (99) against 'b' (98).
   */
  private static final int LAYOUT_ACTIVITYACCHIS = 2;

  /**
   * The compiler also enforces distinctness: two constants with the same value would become
   * duplicate case labels in getDataBinder, which is a compile error. "activity_achievement" sorts
   * after "activity_acc_his" because, after the shared "activity_ac", 'h' (104) is above 'c' (99).
   */
  private static final int LAYOUT_ACTIVITYACHIEVEMENT = 3;

  /**
   * After the shared "activity_a", 'd' (100) comes after 'c' (99), so "activity_add_guard" follows
   * the three "activity_ac" names and takes 4.
   */
  private static final int LAYOUT_ACTIVITYADDGUARD = 4;

  /**
   * A name sorts after any proper prefix of itself, so "activity_add_guardian" takes 5, right
   * after "activity_add_guard" at 4. They remain two layouts, with two ids, two tags and two
   * binding classes.
   */
  private static final int LAYOUT_ACTIVITYADDGUARDIAN = 5;

  /**
   * After "activity_a", 'l' (108) comes after 'd' (100), so the "activity_ally" names start here
   * at 6.
   */
  private static final int LAYOUT_ACTIVITYALLYMAIN = 6;

  /**
   * After "activity_ally_", 'p' (112) follows 'm' (109), giving 7. The name
   * "activity_ally_setting" would also fall between 7 and 8 in name order, yet it holds 196, so a
   * layout's id cannot be worked out from its alphabetical place alone.
   */
  private static final int LAYOUT_ACTIVITYALLYPLUSIII = 7;

  /**
   * After "activity_al", 'p' (112) comes after 'l' (108), so "activity_alpha_main" follows both
   * "activity_ally" names.
   */
  private static final int LAYOUT_ACTIVITYALPHAMAIN = 8;

  /**
   * After "activity_a", 'r' (114) comes after 'l' (108), so the "arc" names begin at 9, with
   * "activity_arc_main" first among them.
   */
  private static final int LAYOUT_ACTIVITYARCMAIN = 9;

  /**
   * Character codes settle the order here. '_' is 95 and 'i' is 105, so "activity_arc_main" at 9
   * comes before the "activity_arcii_…" names, which start at 10.
   */
  private static final int LAYOUT_ACTIVITYARCIIFALLSETTING = 10;

  /**
   * "fall" sorts before "function" because 'a' (97) is below 'u' (117), so this name takes 11.
   * "activity_arcii_function_manage", which would follow it by name, holds 199.
   */
  private static final int LAYOUT_ACTIVITYARCIIFUNCTIONDES = 11;

  private static final int LAYOUT_ACTIVITYARCIIHEADSMART = 12;

  /**
   * "activity_arcii_head_smart" is a proper prefix of this name, so
   * "activity_arcii_head_smart_info" takes the next id, 13.
   */
  private static final int LAYOUT_ACTIVITYARCIIHEADSMARTINFO = 13;

  private static final int LAYOUT_ACTIVITYARCIIHEALTHMANAGE = 14;

  /**
   * 'm' (109) comes after 'h' (104), so "activity_arcii_main" follows the three "activity_arcii_h"
   * names at 12 to 14.
   */
  private static final int LAYOUT_ACTIVITYARCIIMAIN = 15;

  private static final int LAYOUT_ACTIVITYARCIISPORT = 16;

  /**
   * Highest "activity_arcii_" id below 196. "activity_arcii_function_manage", "help_center",
   * "language_setting" and "setting" hold 199 to 202 instead.
   */
  private static final int LAYOUT_ACTIVITYARCIIUSER = 17;

  /**
   * At the character after "activity_arcii", this name has 'i' (105) where the earlier names have
   * '_' (95). So "activity_arciii_case_setting" follows all of them and takes 18.
   */
  private static final int LAYOUT_ACTIVITYARCIIICASESETTING = 18;

  /**
   * After "activity_ar", 't' (116) follows 'c' (99), so "activity_article" comes after every "arc"
   * name and takes 19.
   */
  private static final int LAYOUT_ACTIVITYARTICLE = 19;

  /**
   * "activity_article" is a proper prefix of "activity_article_detail", which therefore takes 20.
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYAUTOSCREEN = 21;

  private static final int LAYOUT_ACTIVITYBLOG = 22;

  private static final int LAYOUT_ACTIVITYBLOODOXYGENHISTORY = 23;

  /**
   * "history" sorts before "setting" ('h' 104 against 's' 115), so the two blood oxygen layouts
   * hold 23 and 24 in that order.
   */
  private static final int LAYOUT_ACTIVITYBLOODOXYGENSETTING = 24;

  private static final int LAYOUT_ACTIVITYBRANDHISTORY = 25;

  private static final int LAYOUT_ACTIVITYCALORIESHISTORY = 26;

  /**
   * '_' (95) is below 'm' (109), so "activity_com_message" at 27 precedes "activity_commit_data"
   * at 28 and the two "activity_community_" names at 29 and 30.
   */
  private static final int LAYOUT_ACTIVITYCOMMESSAGE = 27;

  private static final int LAYOUT_ACTIVITYCOMMITDATA = 28;

  /**
   * After "activity_comm", 'u' (117) follows 'i' (105), so "activity_community_search" comes after
   * "activity_commit_data".
   */
  private static final int LAYOUT_ACTIVITYCOMMUNITYSEARCH = 29;

  private static final int LAYOUT_ACTIVITYCOMMUNITYUSERINFO = 30;

  private static final int LAYOUT_ACTIVITYCUSTOMEQ = 31;

  private static final int LAYOUT_ACTIVITYDAILYEXERCISE = 32;

  private static final int LAYOUT_ACTIVITYDATACENTER = 33;

  private static final int LAYOUT_ACTIVITYDELAYSERVICE = 34;

  private static final int LAYOUT_ACTIVITYDEVICECONNECT = 35;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 36;

  private static final int LAYOUT_ACTIVITYDYNAMIC = 37;

  /**
   * The "activity_enduro_" names in this range are "firmware" at 38 and "main" at 39.
   * "activity_enduro_settings" holds 203.
   */
  private static final int LAYOUT_ACTIVITYENDUROFIRMWARE = 38;

  private static final int LAYOUT_ACTIVITYENDUROMAIN = 39;

  /**
   * After "activity_e", 't' (116) follows 'n' (110), so the "activity_et_" names come after the
   * "activity_enduro_" ones. "activity_et_setting" holds 206.
   */
  private static final int LAYOUT_ACTIVITYETFIRMWARE = 40;

  private static final int LAYOUT_ACTIVITYETMAIN = 41;

  /**
   * The spelling "exercice" decides the order: after "activity_exerci", 'c' (99) is below 's'
   * (115). So this layout precedes the three "activity_exercise_" ones at 43 to 45.
   */
  private static final int LAYOUT_ACTIVITYEXERCICETIMEHISTORY = 42;

  private static final int LAYOUT_ACTIVITYEXERCISEANALYSE = 43;

  private static final int LAYOUT_ACTIVITYEXERCISESETTING = 44;

  private static final int LAYOUT_ACTIVITYEXERCISESTART = 45;

  /**
   * "activity_faq" is a proper prefix of "activity_faq_des" at 47, so it comes first.
   */
  private static final int LAYOUT_ACTIVITYFAQ = 46;

  private static final int LAYOUT_ACTIVITYFAQDES = 47;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 48;

  private static final int LAYOUT_ACTIVITYFEEDBACKDES = 49;

  private static final int LAYOUT_ACTIVITYFEEDBACKLIST = 50;

  private static final int LAYOUT_ACTIVITYFIRMWAREALLY = 51;

  private static final int LAYOUT_ACTIVITYFIRMWAREARCIII = 52;

  private static final int LAYOUT_ACTIVITYFIRMWARERING = 53;

  /**
   * After "activity_fir", 'w' (119) follows 'm' (109). So the four "activity_firware_" layouts at
   * 54 to 57 come after the three "activity_firmware_" ones at 51 to 53.
   */
  private static final int LAYOUT_ACTIVITYFIRWAREARC = 54;

  private static final int LAYOUT_ACTIVITYFIRWAREARCII = 55;

  private static final int LAYOUT_ACTIVITYFIRWAREROAM = 56;

  private static final int LAYOUT_ACTIVITYFIRWARESENSE = 57;

  private static final int LAYOUT_ACTIVITYFLOWFIRMWARE = 58;

  /**
   * After "activity_f", 'o' (111) follows 'l' (108), so "activity_follow_and_fan" comes after
   * "activity_flow_firmware" at 58.
   */
  private static final int LAYOUT_ACTIVITYFOLLOWANDFAN = 59;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 60;

  private static final int LAYOUT_ACTIVITYFULLSIZEIMAGE = 61;

  private static final int LAYOUT_ACTIVITYFUNCTIONMANAGE = 62;

  /**
   * "activity_function_manage" is a proper prefix of "activity_function_manager_case_view", so the
   * longer name takes the next id, 63.
   */
  private static final int LAYOUT_ACTIVITYFUNCTIONMANAGERCASEVIEW = 63;

  private static final int LAYOUT_ACTIVITYGUARDHEARTTEM = 64;

  private static final int LAYOUT_ACTIVITYHEALTHCLOUD = 65;

  private static final int LAYOUT_ACTIVITYHEALTHDATA = 66;

  /**
   * After "activity_hea", 'r' (114) follows 'l' (108), so the heart rate layouts at 67 and 68 come
   * after the two "activity_health_" ones.
   */
  private static final int LAYOUT_ACTIVITYHEARTRATEHISTORY = 67;

  private static final int LAYOUT_ACTIVITYHEARTRATESETTING = 68;

  /**
   * In name order, "activity_help" would come just before this layout and "activity_helpdes" just
   * after it, since '_' (95) is below 'd' (100). Both hold ids from 196 up: 209 and 210.
   */
  private static final int LAYOUT_ACTIVITYHELPCENTER = 69;

  private static final int LAYOUT_ACTIVITYKNOWSTH = 70;

  private static final int LAYOUT_ACTIVITYLOGINPWD = 71;

  private static final int LAYOUT_ACTIVITYLOGINREG = 72;

  private static final int LAYOUT_ACTIVITYLOTTERY = 73;

  /**
   * "activity_main" follows "activity_lottery" because 'm' (109) is above 'l' (108).
   */
  private static final int LAYOUT_ACTIVITYMAIN = 74;

  /**
   * After "activity_m", 'e' (101) follows 'a' (97), so "activity_message_info" takes 75, right
   * after "activity_main".
   */
  private static final int LAYOUT_ACTIVITYMESSAGEINFO = 75;

  private static final int LAYOUT_ACTIVITYMYDEVICE = 76;

  private static final int LAYOUT_ACTIVITYMYFRIENDTEAM = 77;

  private static final int LAYOUT_ACTIVITYNEWEQS = 78;

  private static final int LAYOUT_ACTIVITYNEWMSGNOTIFY = 79;

  private static final int LAYOUT_ACTIVITYPAIRSUCCESS = 80;

  private static final int LAYOUT_ACTIVITYPERSONALDATA = 81;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 82;

  private static final int LAYOUT_ACTIVITYPRODUCTSETTING = 83;

  private static final int LAYOUT_ACTIVITYRINGINFO = 84;

  private static final int LAYOUT_ACTIVITYRINGLIST = 85;

  /**
   * "activity_roam_main" is 86. "activity_roam_setting" holds 214.
   */
  private static final int LAYOUT_ACTIVITYROAMMAIN = 86;

  private static final int LAYOUT_ACTIVITYRUNHISTORY = 87;

  private static final int LAYOUT_ACTIVITYSELECTCITY = 88;

  private static final int LAYOUT_ACTIVITYSELECTLABEL = 89;

  private static final int LAYOUT_ACTIVITYSELECTMODULE = 90;

  private static final int LAYOUT_ACTIVITYSENSEABNORMAL = 91;

  private static final int LAYOUT_ACTIVITYSENSEHEARTSET = 92;

  /**
   * After "activity_sense_heart", 's' (115) is below 't' (116), so "heartset" takes 92 and
   * "hearttem" takes 93.
   */
  private static final int LAYOUT_ACTIVITYSENSEHEARTTEM = 93;

  /**
   * "activity_sense_main" is 94 and "activity_sense_temset" is 95. "activity_sense_setting", which
   * would fall between them by name, holds 215.
   */
  private static final int LAYOUT_ACTIVITYSENSEMAIN = 94;

  private static final int LAYOUT_ACTIVITYSENSETEMSET = 95;

  /**
   * After "activity_se", 't' (116) follows 'n' (110), so "activity_set_pwd" comes after all the
   * "activity_sense_" layouts.
   */
  private static final int LAYOUT_ACTIVITYSETPWD = 96;

  /**
   * "activity_setting_sport_target" at 97 is a proper prefix of
   * "activity_setting_sport_target_info" at 98.
   */
  private static final int LAYOUT_ACTIVITYSETTINGSPORTTARGET = 97;

  private static final int LAYOUT_ACTIVITYSETTINGSPORTTARGETINFO = 98;

  /**
   * "activity_settings" comes after both "activity_setting_" names because, at the character after
   * "activity_setting", 's' (115) is above '_' (95).
   */
  private static final int LAYOUT_ACTIVITYSETTINGS = 99;

  /**
   * After "activity_si", 't' (116) follows 'd' (100). So "activity_side_tone" would come just
   * before this layout by name, but it holds 216 instead.
   */
  private static final int LAYOUT_ACTIVITYSITPOSTUREHISTORY = 100;

  private static final int LAYOUT_ACTIVITYSOUNDPRESSURE7DAY = 101;

  private static final int LAYOUT_ACTIVITYSPORTTARGET = 102;

  private static final int LAYOUT_ACTIVITYSTART = 103;

  /**
   * After "activity_st", 'e' (101) follows 'a' (97), so "activity_steps_history" takes 104, after
   * "activity_start" at 103.
   */
  private static final int LAYOUT_ACTIVITYSTEPSHISTORY = 104;

  private static final int LAYOUT_ACTIVITYSYSTEMPERMISSIONS = 105;

  /**
   * After "activity_system_", 's' (115) follows 'p' (112), so "system_screen" takes 106, after
   * "system_permissions" at 105.
   */
  private static final int LAYOUT_ACTIVITYSYSTEMSCREEN = 106;

  private static final int LAYOUT_ACTIVITYTAPE = 107;

  /**
   * "activity_tape" at 107 is a proper prefix of "activity_tape_list", which takes 108.
   */
  private static final int LAYOUT_ACTIVITYTAPELIST = 108;

  private static final int LAYOUT_ACTIVITYTEST = 109;

  private static final int LAYOUT_ACTIVITYTOUCHCONTROL = 110;

  /**
   * After "activity_touch", '_' (95) is below 'p' (112), so "activity_touch_control" at 110
   * precedes "activity_touchpad" at 111.
   */
  private static final int LAYOUT_ACTIVITYTOUCHPAD = 111;

  private static final int LAYOUT_ACTIVITYTRACEFULL = 112;

  private static final int LAYOUT_ACTIVITYUSERINFO = 113;

  private static final int LAYOUT_ACTIVITYUSERMANUAL = 114;

  /**
   * Highest "activity_" id below 196. The next names start with "arcii_" and "dialog_".
   */
  private static final int LAYOUT_ACTIVITYWELCOME = 115;

  /**
   * The "activity_…" names precede this one because after "a", 'c' (99) is below 'r' (114).
   * "arcii_voice_assistant" is a different layout from "voice_assistant" at 194.
   */
  private static final int LAYOUT_ARCIIVOICEASSISTANT = 116;

  /**
   * After the single "arcii_" name, the "dialog_" names run from 117 to 141, since 'd' (100) is
   * above 'a' (97).
   */
  private static final int LAYOUT_DIALOGADDCONTACT = 117;

  private static final int LAYOUT_DIALOGAGREEMENT = 118;

  private static final int LAYOUT_DIALOGAUTOOFF = 119;

  private static final int LAYOUT_DIALOGCHECKCODE = 120;

  private static final int LAYOUT_DIALOGCOMMONSINGLESELECT = 121;

  /**
   * After "dialog_c", the letters 'h' (104), 'o' (111) and 'u' (117) give the order "check_code"
   * 120, "common_single_select" 121, "custom_edit" 122.
   */
  private static final int LAYOUT_DIALOGCUSTOMEDIT = 122;

  private static final int LAYOUT_DIALOGDATEOFBIRTH = 123;

  /**
   * After "dialog_date_", 'o' (111) is below 's' (115), so "date_of_birth" at 123 precedes
   * "date_select" at 124.
   */
  private static final int LAYOUT_DIALOGDATESELECT = 124;

  private static final int LAYOUT_DIALOGDEVICERENAME = 125;

  private static final int LAYOUT_DIALOGFACTORTSET = 126;

  /**
   * After "dialog_fa", 'c' (99) is below 'l' (108), so "factortset" at 126 precedes "fall_call" at
   * 127.
   */
  private static final int LAYOUT_DIALOGFALLCALL = 127;

  private static final int LAYOUT_DIALOGGENDER = 128;

  private static final int LAYOUT_DIALOGHEARINGPROTECTION = 129;

  /**
   * After "dialog_he", 'a' (97) is below 'i' (105), so "hearing_protection" at 129 precedes
   * "height" at 130.
   */
  private static final int LAYOUT_DIALOGHEIGHT = 130;

  private static final int LAYOUT_DIALOGLANGUAGE = 131;

  private static final int LAYOUT_DIALOGLOCATIONEARBUDS = 132;

  /**
   * After "dialog_se", 'd' (100) is below 'l' (108), so "sedentary" at 133 precedes the three
   * "select_" dialogs.
   */
  private static final int LAYOUT_DIALOGSEDENTARY = 133;

  private static final int LAYOUT_DIALOGSELECTARTICLEMODULE = 134;

  private static final int LAYOUT_DIALOGSELECTCITY = 135;

  /**
   * Among the "dialog_select_" names, 'a' (97) puts "article_module" first at 134. "city" and
   * "com_type" then split at 'i' (105) against 'o' (111), giving 135 and 136.
   */
  private static final int LAYOUT_DIALOGSELECTCOMTYPE = 136;

  private static final int LAYOUT_DIALOGSENSETEM = 137;

  private static final int LAYOUT_DIALOGSETSCREEN = 138;

  private static final int LAYOUT_DIALOGSPORTTARGETSELECT = 139;

  private static final int LAYOUT_DIALOGTOUCHCONTROLARCII = 140;

  private static final int LAYOUT_DIALOGWEIGHT = 141;

  /**
   * After "d", 'l' (108) follows 'i' (105), so "dlg_nosupport_view" comes after every "dialog_"
   * name and takes 142.
   */
  private static final int LAYOUT_DLGNOSUPPORTVIEW = 142;

  /**
   * 'f' (102) comes after 'd' (100), so the "fragment_" names start here at 143.
   */
  private static final int LAYOUT_FRAGMENTALLYPLUSII = 143;

  private static final int LAYOUT_FRAGMENTALPHA = 144;

  /**
   * "fragment_arc" is a proper prefix of the "fragment_arcii" and "fragment_arciii" names, so it
   * takes 145, before them.
   */
  private static final int LAYOUT_FRAGMENTARC = 145;

  private static final int LAYOUT_FRAGMENTARCIIMG = 146;

  /**
   * The same split of '_' (95) against 'i' (105) seen in the activity names applies here.
   * "fragment_arcii_mg" at 146 precedes the four "fragment_arciii_" names at 147 to 150.
   */
  private static final int LAYOUT_FRAGMENTARCIIIMUSICGAME = 147;

  private static final int LAYOUT_FRAGMENTARCIIISPORT = 148;

  /**
   * "fragment_arciii_sport" at 148 is a proper prefix of "fragment_arciii_sport_pro_max", which
   * takes 149.
   */
  private static final int LAYOUT_FRAGMENTARCIIISPORTPROMAX = 149;

  private static final int LAYOUT_FRAGMENTARCIIIYOUNG = 150;

  private static final int LAYOUT_FRAGMENTCHECKTYPE = 151;

  private static final int LAYOUT_FRAGMENTCOMESPORTS = 152;

  /**
   * After "fragment_com_e", '_' (95) is below 'x' (120), so "com_e_sports" at 152 precedes
   * "com_exercise" at 153.
   */
  private static final int LAYOUT_FRAGMENTCOMEXERCISE = 153;

  private static final int LAYOUT_FRAGMENTCOMMUSIC = 154;

  private static final int LAYOUT_FRAGMENTCOMOPENEAR = 155;

  private static final int LAYOUT_FRAGMENTCOMRECOMMEND = 156;

  private static final int LAYOUT_FRAGMENTCOMSOUND = 157;

  /**
   * After "fragment_com", '_' (95) is below 'm' (109). So the six "fragment_com_" names at 152 to
   * 157 come before "fragment_commit_birth" at 158.
   */
  private static final int LAYOUT_FRAGMENTCOMMITBIRTH = 158;

  private static final int LAYOUT_FRAGMENTCOMMITGENDER = 159;

  private static final int LAYOUT_FRAGMENTCOMMITHEARTVO2 = 160;

  /**
   * After "fragment_commit_he", 'a' (97) is below 'i' (105), so "heart_vo2" at 160 precedes
   * "height" at 161.
   */
  private static final int LAYOUT_FRAGMENTCOMMITHEIGHT = 161;

  private static final int LAYOUT_FRAGMENTCOMMITNICKNAME = 162;

  private static final int LAYOUT_FRAGMENTCOMMITWEIGHT = 163;

  /**
   * After "fragment_comm", 'u' (117) follows 'i' (105), so "fragment_community" comes after the
   * six "fragment_commit_" names.
   */
  private static final int LAYOUT_FRAGMENTCOMMUNITY = 164;

  /**
   * After "fragment_co", 'n' (110) follows 'm' (109), so "fragment_connect" takes 165, after every
   * "fragment_com…" name.
   */
  private static final int LAYOUT_FRAGMENTCONNECT = 165;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 166;

  private static final int LAYOUT_FRAGMENTENDUROANC = 167;

  /**
   * After "fragment_e", 't' (116) follows 'n' (110), so "fragment_et10" at 168 comes after
   * "fragment_enduro_anc" at 167.
   */
  private static final int LAYOUT_FRAGMENTET10 = 168;

  private static final int LAYOUT_FRAGMENTFOLLOWFAN = 169;

  private static final int LAYOUT_FRAGMENTGOLOGIN = 170;

  /**
   * After "fragment_m", 'e' (101) is below 'o' (111) and 's' (115). So "fragment_me" at 171
   * precedes the motion control layouts and "fragment_msg_like".
   */
  private static final int LAYOUT_FRAGMENTME = 171;

  /**
   * The four "fragment_motion_control" names differ only in their last digit, so they take 172 to
   * 175 in digit order. Each id equals that digit plus 171.
   */
  private static final int LAYOUT_FRAGMENTMOTIONCONTROL1 = 172;

  private static final int LAYOUT_FRAGMENTMOTIONCONTROL2 = 173;

  private static final int LAYOUT_FRAGMENTMOTIONCONTROL3 = 174;

  private static final int LAYOUT_FRAGMENTMOTIONCONTROL4 = 175;

  /**
   * After "fragment_m", 's' (115) follows 'o' (111), so "fragment_msg_like" takes 176, after the
   * motion control layouts. 'y' (121) then puts the "fragment_my_" names at 177 and 178.
   */
  private static final int LAYOUT_FRAGMENTMSGLIKE = 176;

  private static final int LAYOUT_FRAGMENTMYFRIEND = 177;

  private static final int LAYOUT_FRAGMENTMYTEAM = 178;

  private static final int LAYOUT_FRAGMENTROAMNC = 179;

  private static final int LAYOUT_FRAGMENTROAMSPORT = 180;

  private static final int LAYOUT_FRAGMENTSENSE = 181;

  private static final int LAYOUT_FRAGMENTSHOP = 182;

  /**
   * After "f", 't' (116) follows 'r' (114), so "ftagment_arcii_sport" sorts after every
   * "fragment_" name. It takes 183, apart from the other arcii sport layouts.
   */
  private static final int LAYOUT_FTAGMENTARCIISPORT = 183;

  private static final int LAYOUT_ITEMCOMINFORMATION = 184;

  /**
   * After "item_com", '_' (95) is below 'm' (109), so "item_com_information" at 184 precedes
   * "item_comment" at 185.
   */
  private static final int LAYOUT_ITEMCOMMENT = 185;

  /**
   * After "item_comm", 'u' (117) follows 'e' (101), so "item_community" takes 186, after
   * "item_comment".
   */
  private static final int LAYOUT_ITEMCOMMUNITY = 186;

  private static final int LAYOUT_ITEMPOST = 187;

  private static final int LAYOUT_ITEMREPLYCOMMENT = 188;

  private static final int LAYOUT_LAYOUTMUSICCONTROL = 189;

  private static final int LAYOUT_LAYOUTNODATA = 190;

  private static final int LAYOUT_LAYOUTTITLESEARCH = 191;

  /**
   * After "layout_title_se", 'c' (99) follows 'a' (97), so "title_sec" at 192 comes after
   * "title_search" at 191.
   */
  private static final int LAYOUT_LAYOUTTITLESEC = 192;

  private static final int LAYOUT_LAYOUTTITLETAB = 193;

  /**
   * "voice_assistant" is a different layout from "arcii_voice_assistant" at 116. Each has its own
   * tag, case and binding class.
   */
  private static final int LAYOUT_VOICEASSISTANT = 194;

  /**
   * Last of the first 195 ids, which follow the sorted layout names. The layouts registered later
   * take the ids from 196 up, again in name order.
   */
  private static final int LAYOUT_VOICELANGUAGE = 195;

  /**
   * First id from 196 on. The names from here to 221 follow name order among themselves but do not
   * interleave with 1 to 195: "activity_ally_setting" is 196, while "activity_alpha_main" is 8.
   */
  private static final int LAYOUT_ACTIVITYALLYSETTING = 196;

  private static final int LAYOUT_ACTIVITYARCSETTING = 197;

  /**
   * After "activity_arc_", 't' (116) follows 's' (115), so "arc_touch" at 198 comes after
   * "arc_setting" at 197.
   */
  private static final int LAYOUT_ACTIVITYARCTOUCH = 198;

  /**
   * Four "activity_arcii_" names hold 199 to 202. Their first letters f, h, l and s order them as
   * "function_manage", "help_center", "language_setting", "setting".
   */
  private static final int LAYOUT_ACTIVITYARCIIFUNCTIONMANAGE = 199;

  private static final int LAYOUT_ACTIVITYARCIIHELPCENTER = 200;

  private static final int LAYOUT_ACTIVITYARCIILANGUAGESETTING = 201;

  private static final int LAYOUT_ACTIVITYARCIISETTING = 202;

  private static final int LAYOUT_ACTIVITYENDUROSETTINGS = 203;

  private static final int LAYOUT_ACTIVITYEQ = 204;

  /**
   * "activity_eq" at 204 is a proper prefix of "activity_equalizer", which takes 205.
   */
  private static final int LAYOUT_ACTIVITYEQUALIZER = 205;

  /**
   * After "activity_e", 't' (116) follows 'q' (113), so "activity_et_setting" takes 206, after
   * both "eq" names.
   */
  private static final int LAYOUT_ACTIVITYETSETTING = 206;

  private static final int LAYOUT_ACTIVITYFLOWIII = 207;

  /**
   * After "activity_flow_", 's' (115) follows 'i' (105), so "flow_setting" at 208 comes after
   * "flow_iii" at 207.
   */
  private static final int LAYOUT_ACTIVITYFLOWSETTING = 208;

  private static final int LAYOUT_ACTIVITYHELP = 209;

  /**
   * "activity_help" at 209 is a proper prefix of "activity_helpdes", which takes 210.
   */
  private static final int LAYOUT_ACTIVITYHELPDES = 210;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 211;

  private static final int LAYOUT_ACTIVITYQUICKSTARTGUIDE = 212;

  private static final int LAYOUT_ACTIVITYREGISTER = 213;

  private static final int LAYOUT_ACTIVITYROAMSETTING = 214;

  private static final int LAYOUT_ACTIVITYSENSESETTING = 215;

  /**
   * After "activity_s", 'i' (105) follows 'e' (101), so "activity_side_tone" at 216 comes after
   * "activity_sense_setting" at 215.
   */
  private static final int LAYOUT_ACTIVITYSIDETONE = 216;

  /**
   * "fragmen1" to "fragmen4" take 217 to 220 in digit order. Each id is the name's digit plus 216,
   * so "fragmen3" is 219.
   */
  private static final int LAYOUT_FRAGMEN1 = 217;

  private static final int LAYOUT_FRAGMEN2 = 218;

  private static final int LAYOUT_FRAGMEN3 = 219;

  /**
   * Last "fragmen" id. "layout_arc_ii_sport_common" follows at 221 because 'l' (108) is above 'f'
   * (102).
   */
  private static final int LAYOUT_FRAGMEN4 = 220;

  /**
   * Highest local id. The capacities of INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys
   * are both 221, equal to this count.
   */
  private static final int LAYOUT_LAYOUTARCIISPORTCOMMON = 221;

  /**
   * Maps each R.layout resource id to its local id. The capacity of 221 matches the number of puts
   * in the static block below, so the backing arrays need not grow while it runs. SparseIntArray
   * keeps its keys sorted and finds them by binary search. With 221 keys a lookup needs at most 8
   * comparisons, since 2^7 = 128 < 221 ≤ 256 = 2^8.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(221);

  static {
    // SparseIntArray.put finds the key by binary search and inserts it there, shifting any larger
    // keys already stored. The order of these puts therefore changes only the work done in this
    // block, never what a later get returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    // A put on a key that is already present replaces its value without error. If two of these
    // lines had the same R.layout key, the earlier local id would be dropped and its case in
    // getDataBinder could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acc_his, LAYOUT_ACTIVITYACCHIS);
    // Leaving out one of these puts makes that layout unknown. get returns 0 for it, so
    // getDataBinder returns null without reading the view's tag, while getLayoutId still resolves
    // its tag through the separate HashMap.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_achievement, LAYOUT_ACTIVITYACHIEVEMENT);
    // A put whose value matched no case label would pass the tag check, leave the switch without a
    // match, and reach the final return null. A null tag would still throw first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_guard, LAYOUT_ACTIVITYADDGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_guardian, LAYOUT_ACTIVITYADDGUARDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ally_main, LAYOUT_ACTIVITYALLYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ally_plus_iii, LAYOUT_ACTIVITYALLYPLUSIII);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alpha_main, LAYOUT_ACTIVITYALPHAMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arc_main, LAYOUT_ACTIVITYARCMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_fall_setting, LAYOUT_ACTIVITYARCIIFALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_function_des, LAYOUT_ACTIVITYARCIIFUNCTIONDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_head_smart, LAYOUT_ACTIVITYARCIIHEADSMART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_head_smart_info, LAYOUT_ACTIVITYARCIIHEADSMARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_health_manage, LAYOUT_ACTIVITYARCIIHEALTHMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_main, LAYOUT_ACTIVITYARCIIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_sport, LAYOUT_ACTIVITYARCIISPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_user, LAYOUT_ACTIVITYARCIIUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arciii_case_setting, LAYOUT_ACTIVITYARCIIICASESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_screen, LAYOUT_ACTIVITYAUTOSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blog, LAYOUT_ACTIVITYBLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_oxygen_history, LAYOUT_ACTIVITYBLOODOXYGENHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_oxygen_setting, LAYOUT_ACTIVITYBLOODOXYGENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_history, LAYOUT_ACTIVITYBRANDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calories_history, LAYOUT_ACTIVITYCALORIESHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_com_message, LAYOUT_ACTIVITYCOMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commit_data, LAYOUT_ACTIVITYCOMMITDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_search, LAYOUT_ACTIVITYCOMMUNITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_user_info, LAYOUT_ACTIVITYCOMMUNITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_eq, LAYOUT_ACTIVITYCUSTOMEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_exercise, LAYOUT_ACTIVITYDAILYEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_center, LAYOUT_ACTIVITYDATACENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delay_service, LAYOUT_ACTIVITYDELAYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_connect, LAYOUT_ACTIVITYDEVICECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic, LAYOUT_ACTIVITYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enduro_firmware, LAYOUT_ACTIVITYENDUROFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enduro_main, LAYOUT_ACTIVITYENDUROMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_et_firmware, LAYOUT_ACTIVITYETFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_et_main, LAYOUT_ACTIVITYETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercice_time_history, LAYOUT_ACTIVITYEXERCICETIMEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise_analyse, LAYOUT_ACTIVITYEXERCISEANALYSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise_setting, LAYOUT_ACTIVITYEXERCISESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise_start, LAYOUT_ACTIVITYEXERCISESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_des, LAYOUT_ACTIVITYFAQDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_des, LAYOUT_ACTIVITYFEEDBACKDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_list, LAYOUT_ACTIVITYFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_ally, LAYOUT_ACTIVITYFIRMWAREALLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_arciii, LAYOUT_ACTIVITYFIRMWAREARCIII);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_ring, LAYOUT_ACTIVITYFIRMWARERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firware_arc, LAYOUT_ACTIVITYFIRWAREARC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firware_arcii, LAYOUT_ACTIVITYFIRWAREARCII);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firware_roam, LAYOUT_ACTIVITYFIRWAREROAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firware_sense, LAYOUT_ACTIVITYFIRWARESENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flow_firmware, LAYOUT_ACTIVITYFLOWFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_and_fan, LAYOUT_ACTIVITYFOLLOWANDFAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_size_image, LAYOUT_ACTIVITYFULLSIZEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_function_manage, LAYOUT_ACTIVITYFUNCTIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_function_manager_case_view, LAYOUT_ACTIVITYFUNCTIONMANAGERCASEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guard_hearttem, LAYOUT_ACTIVITYGUARDHEARTTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_cloud, LAYOUT_ACTIVITYHEALTHCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_data, LAYOUT_ACTIVITYHEALTHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate_history, LAYOUT_ACTIVITYHEARTRATEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate_setting, LAYOUT_ACTIVITYHEARTRATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_center, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_know_sth, LAYOUT_ACTIVITYKNOWSTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_pwd, LAYOUT_ACTIVITYLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_reg, LAYOUT_ACTIVITYLOGINREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery, LAYOUT_ACTIVITYLOTTERY);
    // Worked example: getDataBinder(component, view, R.layout.activity_main) reads 74 from this
    // entry, passes the > 0 test and enters case LAYOUT_ACTIVITYMAIN, where only the tag
    // "layout/activity_main_0" yields a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_info, LAYOUT_ACTIVITYMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_device, LAYOUT_ACTIVITYMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_friend_team, LAYOUT_ACTIVITYMYFRIENDTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_eqs, LAYOUT_ACTIVITYNEWEQS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_msg_notify, LAYOUT_ACTIVITYNEWMSGNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pair_success, LAYOUT_ACTIVITYPAIRSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_data, LAYOUT_ACTIVITYPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_setting, LAYOUT_ACTIVITYPRODUCTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ring_info, LAYOUT_ACTIVITYRINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ring_list, LAYOUT_ACTIVITYRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roam_main, LAYOUT_ACTIVITYROAMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_run_history, LAYOUT_ACTIVITYRUNHISTORY);
    // "activity_select_city" maps to 88 and "dialog_select_city" to 135. A view tagged
    // "layout/dialog_select_city_0" passed with R.layout.activity_select_city therefore reaches
    // case 88 and throws IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_city, LAYOUT_ACTIVITYSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_label, LAYOUT_ACTIVITYSELECTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_module, LAYOUT_ACTIVITYSELECTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sense_abnormal, LAYOUT_ACTIVITYSENSEABNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sense_heartset, LAYOUT_ACTIVITYSENSEHEARTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sense_hearttem, LAYOUT_ACTIVITYSENSEHEARTTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sense_main, LAYOUT_ACTIVITYSENSEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sense_temset, LAYOUT_ACTIVITYSENSETEMSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd, LAYOUT_ACTIVITYSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_sport_target, LAYOUT_ACTIVITYSETTINGSPORTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_sport_target_info, LAYOUT_ACTIVITYSETTINGSPORTTARGETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sit_posture_history, LAYOUT_ACTIVITYSITPOSTUREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sound_pressure_7day, LAYOUT_ACTIVITYSOUNDPRESSURE7DAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_target, LAYOUT_ACTIVITYSPORTTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_steps_history, LAYOUT_ACTIVITYSTEPSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_permissions, LAYOUT_ACTIVITYSYSTEMPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_screen, LAYOUT_ACTIVITYSYSTEMSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tape, LAYOUT_ACTIVITYTAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tape_list, LAYOUT_ACTIVITYTAPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_touch_control, LAYOUT_ACTIVITYTOUCHCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_touchpad, LAYOUT_ACTIVITYTOUCHPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_full, LAYOUT_ACTIVITYTRACEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_manual, LAYOUT_ACTIVITYUSERMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // Key R.layout.arcii_voice_assistant gives 116 and ArciiVoiceAssistantBindingImpl, while
    // R.layout.voice_assistant gives 194 and VoiceAssistantBindingImpl. The similar names do not
    // share an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arcii_voice_assistant, LAYOUT_ARCIIVOICEASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_contact, LAYOUT_DIALOGADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auto_off, LAYOUT_DIALOGAUTOOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_code, LAYOUT_DIALOGCHECKCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_single_select, LAYOUT_DIALOGCOMMONSINGLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_edit, LAYOUT_DIALOGCUSTOMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_of_birth, LAYOUT_DIALOGDATEOFBIRTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_select, LAYOUT_DIALOGDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_device_rename, LAYOUT_DIALOGDEVICERENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_factortset, LAYOUT_DIALOGFACTORTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fall_call, LAYOUT_DIALOGFALLCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender, LAYOUT_DIALOGGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hearing_protection, LAYOUT_DIALOGHEARINGPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_height, LAYOUT_DIALOGHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language, LAYOUT_DIALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_earbuds, LAYOUT_DIALOGLOCATIONEARBUDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sedentary, LAYOUT_DIALOGSEDENTARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_article_module, LAYOUT_DIALOGSELECTARTICLEMODULE);
    // This value, 135, and the activity's 88 must stay different. A shared value would send both
    // layout ids into one case, which accepts only one of the two tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_city, LAYOUT_DIALOGSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_com_type, LAYOUT_DIALOGSELECTCOMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sense_tem, LAYOUT_DIALOGSENSETEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_screen, LAYOUT_DIALOGSETSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sport_target_select, LAYOUT_DIALOGSPORTTARGETSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_touch_control_arcii, LAYOUT_DIALOGTOUCHCONTROLARCII);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_weight, LAYOUT_DIALOGWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_nosupport_view, LAYOUT_DLGNOSUPPORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ally_plus_ii, LAYOUT_FRAGMENTALLYPLUSII);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alpha, LAYOUT_FRAGMENTALPHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arc, LAYOUT_FRAGMENTARC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arcii_mg, LAYOUT_FRAGMENTARCIIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arciii_music_game, LAYOUT_FRAGMENTARCIIIMUSICGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arciii_sport, LAYOUT_FRAGMENTARCIIISPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arciii_sport_pro_max, LAYOUT_FRAGMENTARCIIISPORTPROMAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arciii_young, LAYOUT_FRAGMENTARCIIIYOUNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_type, LAYOUT_FRAGMENTCHECKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_com_e_sports, LAYOUT_FRAGMENTCOMESPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_com_exercise, LAYOUT_FRAGMENTCOMEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_com_music, LAYOUT_FRAGMENTCOMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_com_open_ear, LAYOUT_FRAGMENTCOMOPENEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_com_recommend, LAYOUT_FRAGMENTCOMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_com_sound, LAYOUT_FRAGMENTCOMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commit_birth, LAYOUT_FRAGMENTCOMMITBIRTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commit_gender, LAYOUT_FRAGMENTCOMMITGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commit_heart_vo2, LAYOUT_FRAGMENTCOMMITHEARTVO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commit_height, LAYOUT_FRAGMENTCOMMITHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commit_nickname, LAYOUT_FRAGMENTCOMMITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commit_weight, LAYOUT_FRAGMENTCOMMITWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect, LAYOUT_FRAGMENTCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enduro_anc, LAYOUT_FRAGMENTENDUROANC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_et10, LAYOUT_FRAGMENTET10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_fan, LAYOUT_FRAGMENTFOLLOWFAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_login, LAYOUT_FRAGMENTGOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_control1, LAYOUT_FRAGMENTMOTIONCONTROL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_control2, LAYOUT_FRAGMENTMOTIONCONTROL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_control3, LAYOUT_FRAGMENTMOTIONCONTROL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_control4, LAYOUT_FRAGMENTMOTIONCONTROL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_like, LAYOUT_FRAGMENTMSGLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_friend, LAYOUT_FRAGMENTMYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_team, LAYOUT_FRAGMENTMYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roam_nc, LAYOUT_FRAGMENTROAMNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roam_sport, LAYOUT_FRAGMENTROAMSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sense, LAYOUT_FRAGMENTSENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    // "ftagment_arcii_sport" keeps this spelling in the key, the constant, the case's tag literal
    // and the HashMap key alike. getLayoutId and getDataBinder only line up when all of them
    // agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ftagment_arcii_sport, LAYOUT_FTAGMENTARCIISPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_com_information, LAYOUT_ITEMCOMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community, LAYOUT_ITEMCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post, LAYOUT_ITEMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_comment, LAYOUT_ITEMREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_music_control, LAYOUT_LAYOUTMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_data, LAYOUT_LAYOUTNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_search, LAYOUT_LAYOUTTITLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_sec, LAYOUT_LAYOUTTITLESEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_tab, LAYOUT_LAYOUTTITLETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_assistant, LAYOUT_VOICEASSISTANT);
    // Value 195 is the last of the first range. The puts from here on store 196 to 221 in rising
    // order, so across the whole block the put order matches the ids 1 to 221.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_language, LAYOUT_VOICELANGUAGE);
    // "activity_ally_setting" gets 196 here, not a number between 7 and 8. Each layout's id is
    // fixed by its constant, not by where its name would sort.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ally_setting, LAYOUT_ACTIVITYALLYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arc_setting, LAYOUT_ACTIVITYARCSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arc_touch, LAYOUT_ACTIVITYARCTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_function_manage, LAYOUT_ACTIVITYARCIIFUNCTIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_help_center, LAYOUT_ACTIVITYARCIIHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_language_setting, LAYOUT_ACTIVITYARCIILANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arcii_setting, LAYOUT_ACTIVITYARCIISETTING);
    // R.layout.activity_enduro_settings gives 203, far from "activity_enduro_firmware" at 38 and
    // "activity_enduro_main" at 39. The ids say nothing about which layouts belong together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enduro_settings, LAYOUT_ACTIVITYENDUROSETTINGS);
    // "activity_eq" (204) and "activity_equalizer" (205) are two keys. SparseIntArray keys are
    // resource ids, so the shared start of the names plays no part in the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eq, LAYOUT_ACTIVITYEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equalizer, LAYOUT_ACTIVITYEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_et_setting, LAYOUT_ACTIVITYETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flow_iii, LAYOUT_ACTIVITYFLOWIII);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flow_setting, LAYOUT_ACTIVITYFLOWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helpdes, LAYOUT_ACTIVITYHELPDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_start_guide, LAYOUT_ACTIVITYQUICKSTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roam_setting, LAYOUT_ACTIVITYROAMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sense_setting, LAYOUT_ACTIVITYSENSESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_side_tone, LAYOUT_ACTIVITYSIDETONE);
    // Worked numbers for the last run: "fragmen1" to "fragmen4" map to 217 to 220, one more per
    // put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmen1, LAYOUT_FRAGMEN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmen2, LAYOUT_FRAGMEN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmen3, LAYOUT_FRAGMEN3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmen4, LAYOUT_FRAGMEN4);
    // Last of the 221 puts, matching the capacity given above and the highest local id,
    // LAYOUT_LAYOUTARCIISPORTCOMMON = 221.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_arc_ii_sport_common, LAYOUT_LAYOUTARCIISPORTCOMMON);
  }

  /**
   * Returns the binding for layoutId built on view, or null if layoutId is not one of the 221
   * listed layouts. For a listed layout, a root view with a null tag raises RuntimeException, and
   * any tag other than that layout's own string raises IllegalArgumentException. Example: layoutId
   * R.layout.activity_about with tag "layout/activity_about_0" returns a new
   * ActivityAboutBindingImpl(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and no value stored above is 0, so
    // 0 marks an unknown layout. Any int may be looked up, negative ones included; the answer is 0
    // unless that key was put.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids never reach the view. With an unlisted layoutId the method returns null even if
    // view is null, because the tag read below is skipped.
    if(localizedLayoutId > 0) {
      // View.getTag() with no argument reads the single untyped tag set by setTag(Object), not a
      // keyed tag. That value is what the cases compare with their "layout/<name>_0" strings.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected before the switch with a plain RuntimeException, not the
        // IllegalArgumentException used for a wrong tag. IllegalArgumentException is itself a
        // RuntimeException, so a caller catching RuntimeException catches both failures and can
        // tell them apart only by type or message.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has one case for every local id from 1 to 221 and no default. Each case block
      // returns or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        // Worked case: with layoutId R.layout.activity_about, tag "layout/activity_about_0"
        // returns a binding. Tag "layout/activity_acc_his_0" throws here even though it is the
        // right tag for id 2, because a case never hands over to another layout.
        case  LAYOUT_ACTIVITYABOUT: {
          // The string literal is the receiver of equals, and String.equals is false for any
          // argument that is not a String. So a tag such as the Integer 5 reaches the throw, and
          // the message ends in "Received: 5".
          if("layout/activity_about_0".equals(tag)) {
            // Each successful call constructs a new binding object. Nothing in this class caches
            // bindings, so two calls on the same view return two distinct objects.
            return new ActivityAboutBindingImpl(component, view);
          }
          // Concatenation turns the tag into text through String.valueOf, so the message shows the
          // tag's toString(). The layout name in the message is the expected tag with its
          // "layout/" prefix and "_0" ending removed.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCHIS: {
          if("layout/activity_acc_his_0".equals(tag)) {
            return new ActivityAccHisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acc_his is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACHIEVEMENT: {
          if("layout/activity_achievement_0".equals(tag)) {
            return new ActivityAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_achievement is invalid. Received: " + tag);
        }
        // equals compares the whole string, so "layout/activity_add_guardian_0" fails here
        // although it begins with "layout/activity_add_guard". That tag is accepted only by case
        // 5.
        case  LAYOUT_ACTIVITYADDGUARD: {
          if("layout/activity_add_guard_0".equals(tag)) {
            return new ActivityAddGuardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_guard is invalid. Received: " + tag);
        }
        // Both binding classes are imported, so swapping ActivityAddGuardBindingImpl and
        // ActivityAddGuardianBindingImpl between cases 4 and 5 would still compile. Only the tag
        // literal in each block ties a class to its layout.
        case  LAYOUT_ACTIVITYADDGUARDIAN: {
          if("layout/activity_add_guardian_0".equals(tag)) {
            return new ActivityAddGuardianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_guardian is invalid. Received: " + tag);
        }
        // Reached for R.layout.activity_ally_main. "activity_ally_plus_iii" (7) and
        // "activity_ally_setting" (196) have cases of their own, so a shared "ally" in the name
        // never means a shared block.
        case  LAYOUT_ACTIVITYALLYMAIN: {
          if("layout/activity_ally_main_0".equals(tag)) {
            return new ActivityAllyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ally_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLYPLUSIII: {
          if("layout/activity_ally_plus_iii_0".equals(tag)) {
            return new ActivityAllyPlusIiiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ally_plus_iii is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALPHAMAIN: {
          if("layout/activity_alpha_main_0".equals(tag)) {
            return new ActivityAlphaMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alpha_main is invalid. Received: " + tag);
        }
        // Java selects a case by value, not by its place in the switch. So this case for
        // "activity_arc_main" and the cases near the end for "activity_arc_setting" and
        // "activity_arc_touch" (197 and 198) are reached equally directly.
        case  LAYOUT_ACTIVITYARCMAIN: {
          if("layout/activity_arc_main_0".equals(tag)) {
            return new ActivityArcMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arc_main is invalid. Received: " + tag);
        }
        // First of the "activity_arcii_" cases. The cases from 10 to 18 all run the same two
        // steps, an equals test on the full tag and a constructor call, differing only in the
        // literal and the class.
        case  LAYOUT_ACTIVITYARCIIFALLSETTING: {
          if("layout/activity_arcii_fall_setting_0".equals(tag)) {
            return new ActivityArciiFallSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_fall_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCIIFUNCTIONDES: {
          if("layout/activity_arcii_function_des_0".equals(tag)) {
            return new ActivityArciiFunctionDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_function_des is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCIIHEADSMART: {
          if("layout/activity_arcii_head_smart_0".equals(tag)) {
            return new ActivityArciiHeadSmartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_head_smart is invalid. Received: " + tag);
        }
        // Cases 12 and 13 differ only by "_info" in the tag. Because layoutId picks the case
        // before the tag is compared, a view tagged for one and passed with the other's layout id
        // throws IllegalArgumentException.
        case  LAYOUT_ACTIVITYARCIIHEADSMARTINFO: {
          if("layout/activity_arcii_head_smart_info_0".equals(tag)) {
            return new ActivityArciiHeadSmartInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_head_smart_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCIIHEALTHMANAGE: {
          if("layout/activity_arcii_health_manage_0".equals(tag)) {
            return new ActivityArciiHealthManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_health_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCIIMAIN: {
          if("layout/activity_arcii_main_0".equals(tag)) {
            return new ActivityArciiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_main is invalid. Received: " + tag);
        }
        // Several sport layouts have similar names and separate cases: "activity_arcii_sport" here
        // (16), "fragment_arciii_sport" (148), "ftagment_arcii_sport" (183) and
        // "layout_arc_ii_sport_common" (221). Each accepts only its own tag.
        case  LAYOUT_ACTIVITYARCIISPORT: {
          if("layout/activity_arcii_sport_0".equals(tag)) {
            return new ActivityArciiSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCIIUSER: {
          if("layout/activity_arcii_user_0".equals(tag)) {
            return new ActivityArciiUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_user is invalid. Received: " + tag);
        }
        // Reached for R.layout.activity_arciii_case_setting. The extra 'i' in "arciii" is part of
        // both the tag literal and the class name ActivityArciiiCaseSettingBindingImpl.
        case  LAYOUT_ACTIVITYARCIIICASESETTING: {
          if("layout/activity_arciii_case_setting_0".equals(tag)) {
            return new ActivityArciiiCaseSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arciii_case_setting is invalid. Received: " + tag);
        }
        // Only "layout/activity_article_0" passes. "layout/activity_article_detail_0" belongs to
        // case 20 and throws in this block.
        case  LAYOUT_ACTIVITYARTICLE: {
          if("layout/activity_article_0".equals(tag)) {
            return new ActivityArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLEDETAIL: {
          if("layout/activity_article_detail_0".equals(tag)) {
            return new ActivityArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOSCREEN: {
          if("layout/activity_auto_screen_0".equals(tag)) {
            return new ActivityAutoScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOG: {
          if("layout/activity_blog_0".equals(tag)) {
            return new ActivityBlogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOODOXYGENHISTORY: {
          if("layout/activity_blood_oxygen_history_0".equals(tag)) {
            return new ActivityBloodOxygenHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blood_oxygen_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOODOXYGENSETTING: {
          if("layout/activity_blood_oxygen_setting_0".equals(tag)) {
            return new ActivityBloodOxygenSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blood_oxygen_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANDHISTORY: {
          if("layout/activity_brand_history_0".equals(tag)) {
            return new ActivityBrandHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALORIESHISTORY: {
          if("layout/activity_calories_history_0".equals(tag)) {
            return new ActivityCaloriesHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calories_history is invalid. Received: " + tag);
        }
        // "activity_com_message" and "activity_commit_data" (28) split right after "activity_com",
        // yet each tag must still match in full. No part of a tag is parsed.
        case  LAYOUT_ACTIVITYCOMMESSAGE: {
          if("layout/activity_com_message_0".equals(tag)) {
            return new ActivityComMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_com_message is invalid. Received: " + tag);
        }
        // The "fragment_commit_" cases at 158 to 163 are separate from this one despite the shared
        // word. Their tags begin "layout/fragment_", so none equals this literal.
        case  LAYOUT_ACTIVITYCOMMITDATA: {
          if("layout/activity_commit_data_0".equals(tag)) {
            return new ActivityCommitDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commit_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYSEARCH: {
          if("layout/activity_community_search_0".equals(tag)) {
            return new ActivityCommunitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYUSERINFO: {
          if("layout/activity_community_user_info_0".equals(tag)) {
            return new ActivityCommunityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMEQ: {
          if("layout/activity_custom_eq_0".equals(tag)) {
            return new ActivityCustomEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_eq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYEXERCISE: {
          if("layout/activity_daily_exercise_0".equals(tag)) {
            return new ActivityDailyExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATACENTER: {
          if("layout/activity_data_center_0".equals(tag)) {
            return new ActivityDataCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELAYSERVICE: {
          if("layout/activity_delay_service_0".equals(tag)) {
            return new ActivityDelayServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delay_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECONNECT: {
          if("layout/activity_device_connect_0".equals(tag)) {
            return new ActivityDeviceConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_connect is invalid. Received: " + tag);
        }
        // "activity_device_list" (36) and "fragment_device_list" (166) are separate layouts. Each
        // case accepts only its own tag and builds its own class: ActivityDeviceListBindingImpl
        // here, FragmentDeviceListBindingImpl there.
        case  LAYOUT_ACTIVITYDEVICELIST: {
          if("layout/activity_device_list_0".equals(tag)) {
            return new ActivityDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMIC: {
          if("layout/activity_dynamic_0".equals(tag)) {
            return new ActivityDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENDUROFIRMWARE: {
          if("layout/activity_enduro_firmware_0".equals(tag)) {
            return new ActivityEnduroFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enduro_firmware is invalid. Received: " + tag);
        }
        // The enduro layouts are spread out: cases 38 and 39 here, "activity_enduro_settings" at
        // 203, and "fragment_enduro_anc" at 167. Each is matched by its full tag.
        case  LAYOUT_ACTIVITYENDUROMAIN: {
          if("layout/activity_enduro_main_0".equals(tag)) {
            return new ActivityEnduroMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enduro_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYETFIRMWARE: {
          if("layout/activity_et_firmware_0".equals(tag)) {
            return new ActivityEtFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_et_firmware is invalid. Received: " + tag);
        }
        // The "et" layouts have cases 40, 41, 168 ("fragment_et10") and 206. Only
        // "layout/activity_et_main_0" passes this one.
        case  LAYOUT_ACTIVITYETMAIN: {
          if("layout/activity_et_main_0".equals(tag)) {
            return new ActivityEtMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_et_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCICETIMEHISTORY: {
          if("layout/activity_exercice_time_history_0".equals(tag)) {
            return new ActivityExerciceTimeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercice_time_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISEANALYSE: {
          if("layout/activity_exercise_analyse_0".equals(tag)) {
            return new ActivityExerciseAnalyseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_analyse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESETTING: {
          if("layout/activity_exercise_setting_0".equals(tag)) {
            return new ActivityExerciseSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESTART: {
          if("layout/activity_exercise_start_0".equals(tag)) {
            return new ActivityExerciseStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_start is invalid. Received: " + tag);
        }
        // "layout/activity_faq_0" is accepted here, and "layout/activity_faq_des_0" only by case
        // 47. A tag for the other layout goes to the throw below.
        case  LAYOUT_ACTIVITYFAQ: {
          if("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQDES: {
          if("layout/activity_faq_des_0".equals(tag)) {
            return new ActivityFaqDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_des is invalid. Received: " + tag);
        }
        // Case 48 accepts only "layout/activity_feedback_0". The tags of the "_des" and "_list"
        // layouts at 49 and 50 start with the same text but fail this equals test.
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKDES: {
          if("layout/activity_feedback_des_0".equals(tag)) {
            return new ActivityFeedbackDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_des is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKLIST: {
          if("layout/activity_feedback_list_0".equals(tag)) {
            return new ActivityFeedbackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREALLY: {
          if("layout/activity_firmware_ally_0".equals(tag)) {
            return new ActivityFirmwareAllyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_ally is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREARCIII: {
          if("layout/activity_firmware_arciii_0".equals(tag)) {
            return new ActivityFirmwareArciiiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_arciii is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWARERING: {
          if("layout/activity_firmware_ring_0".equals(tag)) {
            return new ActivityFirmwareRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_ring is invalid. Received: " + tag);
        }
        // Reached for R.layout.activity_firware_arc. The spellings "firware" and "firmware" are
        // both in use (ids 51 to 57), and each case's literal must keep its own spelling to match
        // the HashMap key of the same layout.
        case  LAYOUT_ACTIVITYFIRWAREARC: {
          if("layout/activity_firware_arc_0".equals(tag)) {
            return new ActivityFirwareArcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firware_arc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRWAREARCII: {
          if("layout/activity_firware_arcii_0".equals(tag)) {
            return new ActivityFirwareArciiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firware_arcii is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRWAREROAM: {
          if("layout/activity_firware_roam_0".equals(tag)) {
            return new ActivityFirwareRoamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firware_roam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRWARESENSE: {
          if("layout/activity_firware_sense_0".equals(tag)) {
            return new ActivityFirwareSenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firware_sense is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLOWFIRMWARE: {
          if("layout/activity_flow_firmware_0".equals(tag)) {
            return new ActivityFlowFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flow_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWANDFAN: {
          if("layout/activity_follow_and_fan_0".equals(tag)) {
            return new ActivityFollowAndFanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_and_fan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPWD: {
          if("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSIZEIMAGE: {
          if("layout/activity_full_size_image_0".equals(tag)) {
            return new ActivityFullSizeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_size_image is invalid. Received: " + tag);
        }
        // "activity_function_manage" (62) and "activity_arcii_function_manage" (199) are distinct
        // layouts. Their tags differ by "arcii_", so neither case accepts the other's view.
        case  LAYOUT_ACTIVITYFUNCTIONMANAGE: {
          if("layout/activity_function_manage_0".equals(tag)) {
            return new ActivityFunctionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_function_manage is invalid. Received: " + tag);
        }
        // Reached for R.layout.activity_function_manager_case_view. Its tag also starts with
        // "layout/activity_function_manage", which does not matter because case 62 compares whole
        // strings.
        case  LAYOUT_ACTIVITYFUNCTIONMANAGERCASEVIEW: {
          if("layout/activity_function_manager_case_view_0".equals(tag)) {
            return new ActivityFunctionManagerCaseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_function_manager_case_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUARDHEARTTEM: {
          if("layout/activity_guard_hearttem_0".equals(tag)) {
            return new ActivityGuardHearttemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guard_hearttem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHCLOUD: {
          if("layout/activity_health_cloud_0".equals(tag)) {
            return new ActivityHealthCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHDATA: {
          if("layout/activity_health_data_0".equals(tag)) {
            return new ActivityHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEARTRATEHISTORY: {
          if("layout/activity_heart_rate_history_0".equals(tag)) {
            return new ActivityHeartRateHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_heart_rate_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEARTRATESETTING: {
          if("layout/activity_heart_rate_setting_0".equals(tag)) {
            return new ActivityHeartRateSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_heart_rate_setting is invalid. Received: " + tag);
        }
        // Three help layouts have separate cases: "activity_help_center" here (69),
        // "activity_arcii_help_center" (200) and "activity_help" (209). Their tags differ, so each
        // case rejects views tagged for the other two.
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if("layout/activity_help_center_0".equals(tag)) {
            return new ActivityHelpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKNOWSTH: {
          if("layout/activity_know_sth_0".equals(tag)) {
            return new ActivityKnowSthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_know_sth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPWD: {
          if("layout/activity_login_pwd_0".equals(tag)) {
            return new ActivityLoginPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINREG: {
          if("layout/activity_login_reg_0".equals(tag)) {
            return new ActivityLoginRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_reg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTERY: {
          if("layout/activity_lottery_0".equals(tag)) {
            return new ActivityLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottery is invalid. Received: " + tag);
        }
        // Renaming a layout touches four places that must agree: its constant and put, the tag
        // literal and message in its case, and its key in InnerLayoutIdLookup. If the literal here
        // and that key diverge, getLayoutId still returns R.layout.activity_main for the key's
        // string, but getDataBinder then throws for a view carrying that same string.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // For example, a tag of "layout/activity_main_1" makes the message read "The tag for
          // activity_main is invalid. Received: layout/activity_main_1".
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEINFO: {
          if("layout/activity_message_info_0".equals(tag)) {
            return new ActivityMessageInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEVICE: {
          if("layout/activity_my_device_0".equals(tag)) {
            return new ActivityMyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFRIENDTEAM: {
          if("layout/activity_my_friend_team_0".equals(tag)) {
            return new ActivityMyFriendTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_friend_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWEQS: {
          if("layout/activity_new_eqs_0".equals(tag)) {
            return new ActivityNewEqsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_eqs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMSGNOTIFY: {
          if("layout/activity_new_msg_notify_0".equals(tag)) {
            return new ActivityNewMsgNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_msg_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAIRSUCCESS: {
          if("layout/activity_pair_success_0".equals(tag)) {
            return new ActivityPairSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pair_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALDATA: {
          if("layout/activity_personal_data_0".equals(tag)) {
            return new ActivityPersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTSETTING: {
          if("layout/activity_product_setting_0".equals(tag)) {
            return new ActivityProductSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGINFO: {
          if("layout/activity_ring_info_0".equals(tag)) {
            return new ActivityRingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ring_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGLIST: {
          if("layout/activity_ring_list_0".equals(tag)) {
            return new ActivityRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ring_list is invalid. Received: " + tag);
        }
        // The roam layouts have cases 86, 179, 180 and 214. Only "layout/activity_roam_main_0"
        // passes this one.
        case  LAYOUT_ACTIVITYROAMMAIN: {
          if("layout/activity_roam_main_0".equals(tag)) {
            return new ActivityRoamMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roam_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUNHISTORY: {
          if("layout/activity_run_history_0".equals(tag)) {
            return new ActivityRunHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_run_history is invalid. Received: " + tag);
        }
        // Worked mismatch: a view tagged "layout/dialog_select_city_0" passed with
        // R.layout.activity_select_city reaches this case through id 88 and throws, since only
        // "layout/activity_select_city_0" is accepted.
        case  LAYOUT_ACTIVITYSELECTCITY: {
          if("layout/activity_select_city_0".equals(tag)) {
            return new ActivitySelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLABEL: {
          if("layout/activity_select_label_0".equals(tag)) {
            return new ActivitySelectLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTMODULE: {
          if("layout/activity_select_module_0".equals(tag)) {
            return new ActivitySelectModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_module is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSEABNORMAL: {
          if("layout/activity_sense_abnormal_0".equals(tag)) {
            return new ActivitySenseAbnormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sense_abnormal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSEHEARTSET: {
          if("layout/activity_sense_heartset_0".equals(tag)) {
            return new ActivitySenseHeartsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sense_heartset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSEHEARTTEM: {
          if("layout/activity_sense_hearttem_0".equals(tag)) {
            return new ActivitySenseHearttemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sense_hearttem is invalid. Received: " + tag);
        }
        // Layouts named with "sense" include cases 91 to 95, 137, 181 and 215. Their tags differ
        // after "layout/", so a view is accepted by one of these cases only.
        case  LAYOUT_ACTIVITYSENSEMAIN: {
          if("layout/activity_sense_main_0".equals(tag)) {
            return new ActivitySenseMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sense_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSETEMSET: {
          if("layout/activity_sense_temset_0".equals(tag)) {
            return new ActivitySenseTemsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sense_temset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPWD: {
          if("layout/activity_set_pwd_0".equals(tag)) {
            return new ActivitySetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
        }
        // "activity_setting_sport_target" (97), its "_info" variant (98) and "activity_settings"
        // (99) are neighbouring cases whose tags share long starts. Each compares the full string
        // only.
        case  LAYOUT_ACTIVITYSETTINGSPORTTARGET: {
          if("layout/activity_setting_sport_target_0".equals(tag)) {
            return new ActivitySettingSportTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_sport_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSPORTTARGETINFO: {
          if("layout/activity_setting_sport_target_info_0".equals(tag)) {
            return new ActivitySettingSportTargetInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_sport_target_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSITPOSTUREHISTORY: {
          if("layout/activity_sit_posture_history_0".equals(tag)) {
            return new ActivitySitPostureHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sit_posture_history is invalid. Received: " + tag);
        }
        // The digit in "7day" is part of both the tag literal and the class name
        // ActivitySoundPressure7dayBindingImpl. Nothing in the tag is read as a number.
        case  LAYOUT_ACTIVITYSOUNDPRESSURE7DAY: {
          if("layout/activity_sound_pressure_7day_0".equals(tag)) {
            return new ActivitySoundPressure7dayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sound_pressure_7day is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTTARGET: {
          if("layout/activity_sport_target_0".equals(tag)) {
            return new ActivitySportTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPSHISTORY: {
          if("layout/activity_steps_history_0".equals(tag)) {
            return new ActivityStepsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_steps_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMPERMISSIONS: {
          if("layout/activity_system_permissions_0".equals(tag)) {
            return new ActivitySystemPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMSCREEN: {
          if("layout/activity_system_screen_0".equals(tag)) {
            return new ActivitySystemScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_screen is invalid. Received: " + tag);
        }
        // "layout/activity_tape_0" is accepted here. "layout/activity_tape_list_0" belongs to case
        // 108 and throws in this block.
        case  LAYOUT_ACTIVITYTAPE: {
          if("layout/activity_tape_0".equals(tag)) {
            return new ActivityTapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tape is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAPELIST: {
          if("layout/activity_tape_list_0".equals(tag)) {
            return new ActivityTapeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tape_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        // "activity_touch_control" (110), "activity_touchpad" (111) and
        // "dialog_touch_control_arcii" (140) each have their own case. The dialog's tag begins
        // "layout/dialog_", so it never equals this literal.
        case  LAYOUT_ACTIVITYTOUCHCONTROL: {
          if("layout/activity_touch_control_0".equals(tag)) {
            return new ActivityTouchControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_touch_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOUCHPAD: {
          if("layout/activity_touchpad_0".equals(tag)) {
            return new ActivityTouchpadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_touchpad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEFULL: {
          if("layout/activity_trace_full_0".equals(tag)) {
            return new ActivityTraceFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMANUAL: {
          if("layout/activity_user_manual_0".equals(tag)) {
            return new ActivityUserManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_manual is invalid. Received: " + tag);
        }
        // Last case for an "activity_" name in 1 to 115. The remaining "activity_" layouts have
        // cases 196 to 216.
        case  LAYOUT_ACTIVITYWELCOME: {
          if("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // Case 116 builds ArciiVoiceAssistantBindingImpl for "layout/arcii_voice_assistant_0". The
        // tag "layout/voice_assistant_0" is accepted only by case 194.
        case  LAYOUT_ARCIIVOICEASSISTANT: {
          if("layout/arcii_voice_assistant_0".equals(tag)) {
            return new ArciiVoiceAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arcii_voice_assistant is invalid. Received: " + tag);
        }
        // First dialog case. Dialog layouts go through the same tag check as activities; nothing
        // in this method treats the root view differently by layout kind.
        case  LAYOUT_DIALOGADDCONTACT: {
          if("layout/dialog_add_contact_0".equals(tag)) {
            return new DialogAddContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENT: {
          if("layout/dialog_agreement_0".equals(tag)) {
            return new DialogAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTOOFF: {
          if("layout/dialog_auto_off_0".equals(tag)) {
            return new DialogAutoOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auto_off is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKCODE: {
          if("layout/dialog_check_code_0".equals(tag)) {
            return new DialogCheckCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONSINGLESELECT: {
          if("layout/dialog_common_single_select_0".equals(tag)) {
            return new DialogCommonSingleSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_single_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMEDIT: {
          if("layout/dialog_custom_edit_0".equals(tag)) {
            return new DialogCustomEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_edit is invalid. Received: " + tag);
        }
        // "dialog_date_of_birth" (123) and "fragment_commit_birth" (158) are separate layouts,
        // with separate cases and binding classes.
        case  LAYOUT_DIALOGDATEOFBIRTH: {
          if("layout/dialog_date_of_birth_0".equals(tag)) {
            return new DialogDateOfBirthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_of_birth is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATESELECT: {
          if("layout/dialog_date_select_0".equals(tag)) {
            return new DialogDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICERENAME: {
          if("layout/dialog_device_rename_0".equals(tag)) {
            return new DialogDeviceRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFACTORTSET: {
          if("layout/dialog_factortset_0".equals(tag)) {
            return new DialogFactortsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_factortset is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFALLCALL: {
          if("layout/dialog_fall_call_0".equals(tag)) {
            return new DialogFallCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fall_call is invalid. Received: " + tag);
        }
        // "dialog_gender" (128) and "fragment_commit_gender" (159) have separate cases that build
        // DialogGenderBindingImpl and FragmentCommitGenderBindingImpl respectively.
        case  LAYOUT_DIALOGGENDER: {
          if("layout/dialog_gender_0".equals(tag)) {
            return new DialogGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHEARINGPROTECTION: {
          if("layout/dialog_hearing_protection_0".equals(tag)) {
            return new DialogHearingProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hearing_protection is invalid. Received: " + tag);
        }
        // "dialog_height" (130) and "fragment_commit_height" (161) are matched by different tags,
        // so a view tagged for one is rejected by the other's case.
        case  LAYOUT_DIALOGHEIGHT: {
          if("layout/dialog_height_0".equals(tag)) {
            return new DialogHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_height is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGE: {
          if("layout/dialog_language_0".equals(tag)) {
            return new DialogLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONEARBUDS: {
          if("layout/dialog_location_earbuds_0".equals(tag)) {
            return new DialogLocationEarbudsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_earbuds is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEDENTARY: {
          if("layout/dialog_sedentary_0".equals(tag)) {
            return new DialogSedentaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sedentary is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTARTICLEMODULE: {
          if("layout/dialog_select_article_module_0".equals(tag)) {
            return new DialogSelectArticleModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_article_module is invalid. Received: " + tag);
        }
        // Case 135 is reached only through R.layout.dialog_select_city. A view tagged
        // "layout/activity_select_city_0" passed here throws, mirroring case 88.
        case  LAYOUT_DIALOGSELECTCITY: {
          if("layout/dialog_select_city_0".equals(tag)) {
            return new DialogSelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCOMTYPE: {
          if("layout/dialog_select_com_type_0".equals(tag)) {
            return new DialogSelectComTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_com_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENSETEM: {
          if("layout/dialog_sense_tem_0".equals(tag)) {
            return new DialogSenseTemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sense_tem is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETSCREEN: {
          if("layout/dialog_set_screen_0".equals(tag)) {
            return new DialogSetScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPORTTARGETSELECT: {
          if("layout/dialog_sport_target_select_0".equals(tag)) {
            return new DialogSportTargetSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sport_target_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOUCHCONTROLARCII: {
          if("layout/dialog_touch_control_arcii_0".equals(tag)) {
            return new DialogTouchControlArciiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_touch_control_arcii is invalid. Received: " + tag);
        }
        // "dialog_weight" (141) and "fragment_commit_weight" (163) are separate cases with
        // separate classes.
        case  LAYOUT_DIALOGWEIGHT: {
          if("layout/dialog_weight_0".equals(tag)) {
            return new DialogWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weight is invalid. Received: " + tag);
        }
        // "dlg_nosupport_view" follows the same "layout/<name>_0" form as every other tag here,
        // with its name as it stands.
        case  LAYOUT_DLGNOSUPPORTVIEW: {
          if("layout/dlg_nosupport_view_0".equals(tag)) {
            return new DlgNosupportViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_nosupport_view is invalid. Received: " + tag);
        }
        // "fragment_ally_plus_ii" (143) and "activity_ally_plus_iii" (7) differ in prefix and in
        // the count of i's. The classes FragmentAllyPlusIiBindingImpl and
        // ActivityAllyPlusIiiBindingImpl keep that difference.
        case  LAYOUT_FRAGMENTALLYPLUSII: {
          if("layout/fragment_ally_plus_ii_0".equals(tag)) {
            return new FragmentAllyPlusIiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ally_plus_ii is invalid. Received: " + tag);
        }
        // "fragment_alpha" (144) and "activity_alpha_main" (8) are separate cases. Only the
        // fragment's tag passes here.
        case  LAYOUT_FRAGMENTALPHA: {
          if("layout/fragment_alpha_0".equals(tag)) {
            return new FragmentAlphaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alpha is invalid. Received: " + tag);
        }
        // "fragment_arc" (145) is distinct from "activity_arc_main" (9). "layout/fragment_arc_0"
        // is also not equal to "layout/fragment_arcii_mg_0", which belongs to case 146.
        case  LAYOUT_FRAGMENTARC: {
          if("layout/fragment_arc_0".equals(tag)) {
            return new FragmentArcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCIIMG: {
          if("layout/fragment_arcii_mg_0".equals(tag)) {
            return new FragmentArciiMgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arcii_mg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCIIIMUSICGAME: {
          if("layout/fragment_arciii_music_game_0".equals(tag)) {
            return new FragmentArciiiMusicGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arciii_music_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCIIISPORT: {
          if("layout/fragment_arciii_sport_0".equals(tag)) {
            return new FragmentArciiiSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arciii_sport is invalid. Received: " + tag);
        }
        // "layout/fragment_arciii_sport_0" and "layout/fragment_arciii_sport_pro_max_0" match up
        // to "sport". This case accepts only the longer one, and case 148 only the shorter.
        case  LAYOUT_FRAGMENTARCIIISPORTPROMAX: {
          if("layout/fragment_arciii_sport_pro_max_0".equals(tag)) {
            return new FragmentArciiiSportProMaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arciii_sport_pro_max is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCIIIYOUNG: {
          if("layout/fragment_arciii_young_0".equals(tag)) {
            return new FragmentArciiiYoungBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arciii_young is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKTYPE: {
          if("layout/fragment_check_type_0".equals(tag)) {
            return new FragmentCheckTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_type is invalid. Received: " + tag);
        }
        // "com_e_sports" and "com_exercise" share "com_e", but the tag literals here (152) and in
        // case 153 still differ, and the class names FragmentComESportsBindingImpl and
        // FragmentComExerciseBindingImpl follow them.
        case  LAYOUT_FRAGMENTCOMESPORTS: {
          if("layout/fragment_com_e_sports_0".equals(tag)) {
            return new FragmentComESportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_com_e_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMEXERCISE: {
          if("layout/fragment_com_exercise_0".equals(tag)) {
            return new FragmentComExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_com_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUSIC: {
          if("layout/fragment_com_music_0".equals(tag)) {
            return new FragmentComMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_com_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMOPENEAR: {
          if("layout/fragment_com_open_ear_0".equals(tag)) {
            return new FragmentComOpenEarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_com_open_ear is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMRECOMMEND: {
          if("layout/fragment_com_recommend_0".equals(tag)) {
            return new FragmentComRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_com_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMSOUND: {
          if("layout/fragment_com_sound_0".equals(tag)) {
            return new FragmentComSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_com_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMITBIRTH: {
          if("layout/fragment_commit_birth_0".equals(tag)) {
            return new FragmentCommitBirthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commit_birth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMITGENDER: {
          if("layout/fragment_commit_gender_0".equals(tag)) {
            return new FragmentCommitGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commit_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMITHEARTVO2: {
          if("layout/fragment_commit_heart_vo2_0".equals(tag)) {
            return new FragmentCommitHeartVo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commit_heart_vo2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMITHEIGHT: {
          if("layout/fragment_commit_height_0".equals(tag)) {
            return new FragmentCommitHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commit_height is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMITNICKNAME: {
          if("layout/fragment_commit_nickname_0".equals(tag)) {
            return new FragmentCommitNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commit_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMITWEIGHT: {
          if("layout/fragment_commit_weight_0".equals(tag)) {
            return new FragmentCommitWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commit_weight is invalid. Received: " + tag);
        }
        // "fragment_community" (164) and "item_community" (186) are separate layouts. The tag
        // prefix "layout/fragment_" against "layout/item_" keeps them apart.
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECT: {
          if("layout/fragment_connect_0".equals(tag)) {
            return new FragmentConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENDUROANC: {
          if("layout/fragment_enduro_anc_0".equals(tag)) {
            return new FragmentEnduroAncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enduro_anc is invalid. Received: " + tag);
        }
        // Reached for R.layout.fragment_et10. The "10" is part of the name, so the tag to match is
        // "layout/fragment_et10_0".
        case  LAYOUT_FRAGMENTET10: {
          if("layout/fragment_et10_0".equals(tag)) {
            return new FragmentEt10BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_et10 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWFAN: {
          if("layout/fragment_follow_fan_0".equals(tag)) {
            return new FragmentFollowFanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_fan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOLOGIN: {
          if("layout/fragment_go_login_0".equals(tag)) {
            return new FragmentGoLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_go_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        // The four motion control cases, 172 to 175, differ only by the digit before "_0" in the
        // tag, and each builds its own numbered class.
        case  LAYOUT_FRAGMENTMOTIONCONTROL1: {
          if("layout/fragment_motion_control1_0".equals(tag)) {
            return new FragmentMotionControl1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_control1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOTIONCONTROL2: {
          if("layout/fragment_motion_control2_0".equals(tag)) {
            return new FragmentMotionControl2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_control2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOTIONCONTROL3: {
          if("layout/fragment_motion_control3_0".equals(tag)) {
            return new FragmentMotionControl3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_control3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOTIONCONTROL4: {
          if("layout/fragment_motion_control4_0".equals(tag)) {
            return new FragmentMotionControl4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_control4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSGLIKE: {
          if("layout/fragment_msg_like_0".equals(tag)) {
            return new FragmentMsgLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_like is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFRIEND: {
          if("layout/fragment_my_friend_0".equals(tag)) {
            return new FragmentMyFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTEAM: {
          if("layout/fragment_my_team_0".equals(tag)) {
            return new FragmentMyTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_team is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROAMNC: {
          if("layout/fragment_roam_nc_0".equals(tag)) {
            return new FragmentRoamNcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roam_nc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROAMSPORT: {
          if("layout/fragment_roam_sport_0".equals(tag)) {
            return new FragmentRoamSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roam_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENSE: {
          if("layout/fragment_sense_0".equals(tag)) {
            return new FragmentSenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sense is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        // Reached for R.layout.ftagment_arcii_sport. Its tag "layout/ftagment_arcii_sport_0"
        // matches the HashMap key of the same spelling, so getLayoutId for that tag leads back
        // into this case.
        case  LAYOUT_FTAGMENTARCIISPORT: {
          if("layout/ftagment_arcii_sport_0".equals(tag)) {
            return new FtagmentArciiSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ftagment_arcii_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMINFORMATION: {
          if("layout/item_com_information_0".equals(tag)) {
            return new ItemComInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_com_information is invalid. Received: " + tag);
        }
        // "item_com_information" (184), "item_comment" (185), "item_community" (186) and
        // "item_reply_comment" (188) each have their own tag. An "item_comment" tag is not
        // accepted by case 188 despite the shared word.
        case  LAYOUT_ITEMCOMMENT: {
          if("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMUNITY: {
          if("layout/item_community_0".equals(tag)) {
            return new ItemCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOST: {
          if("layout/item_post_0".equals(tag)) {
            return new ItemPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLYCOMMENT: {
          if("layout/item_reply_comment_0".equals(tag)) {
            return new ItemReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMUSICCONTROL: {
          if("layout/layout_music_control_0".equals(tag)) {
            return new LayoutMusicControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_music_control is invalid. Received: " + tag);
        }
        // The tag literal is "layout/layout_no_data_0": the fixed "layout/" part is followed by
        // the layout's own name, which here also starts with "layout_".
        case  LAYOUT_LAYOUTNODATA: {
          if("layout/layout_no_data_0".equals(tag)) {
            return new LayoutNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLESEARCH: {
          if("layout/layout_title_search_0".equals(tag)) {
            return new LayoutTitleSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLESEC: {
          if("layout/layout_title_sec_0".equals(tag)) {
            return new LayoutTitleSecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_sec is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLETAB: {
          if("layout/layout_title_tab_0".equals(tag)) {
            return new LayoutTitleTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_tab is invalid. Received: " + tag);
        }
        // Case 194 builds VoiceAssistantBindingImpl. "voice_language" (195), just below, is the
        // last case of the first range.
        case  LAYOUT_VOICEASSISTANT: {
          if("layout/voice_assistant_0".equals(tag)) {
            return new VoiceAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICELANGUAGE: {
          if("layout/voice_language_0".equals(tag)) {
            return new VoiceLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_language is invalid. Received: " + tag);
        }
        // First case of the range from 196, reached for R.layout.activity_ally_setting through the
        // put that stores 196.
        case  LAYOUT_ACTIVITYALLYSETTING: {
          if("layout/activity_ally_setting_0".equals(tag)) {
            return new ActivityAllySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ally_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCSETTING: {
          if("layout/activity_arc_setting_0".equals(tag)) {
            return new ActivityArcSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arc_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCTOUCH: {
          if("layout/activity_arc_touch_0".equals(tag)) {
            return new ActivityArcTouchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arc_touch is invalid. Received: " + tag);
        }
        // "activity_arcii_function_manage" (199) is close in name to "activity_function_manage"
        // (62) and "activity_arcii_function_des" (11), but each of the three has a separate tag
        // and case.
        case  LAYOUT_ACTIVITYARCIIFUNCTIONMANAGE: {
          if("layout/activity_arcii_function_manage_0".equals(tag)) {
            return new ActivityArciiFunctionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_function_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCIIHELPCENTER: {
          if("layout/activity_arcii_help_center_0".equals(tag)) {
            return new ActivityArciiHelpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_help_center is invalid. Received: " + tag);
        }
        // "activity_arcii_language_setting" (201), "dialog_language" (131) and "voice_language"
        // (195) are three layouts. Only this one's full tag passes here.
        case  LAYOUT_ACTIVITYARCIILANGUAGESETTING: {
          if("layout/activity_arcii_language_setting_0".equals(tag)) {
            return new ActivityArciiLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCIISETTING: {
          if("layout/activity_arcii_setting_0".equals(tag)) {
            return new ActivityArciiSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arcii_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENDUROSETTINGS: {
          if("layout/activity_enduro_settings_0".equals(tag)) {
            return new ActivityEnduroSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enduro_settings is invalid. Received: " + tag);
        }
        // "layout/activity_eq_0" is accepted here only. "layout/activity_equalizer_0" belongs to
        // case 205 and throws in this block.
        case  LAYOUT_ACTIVITYEQ: {
          if("layout/activity_eq_0".equals(tag)) {
            return new ActivityEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEQUALIZER: {
          if("layout/activity_equalizer_0".equals(tag)) {
            return new ActivityEqualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYETSETTING: {
          if("layout/activity_et_setting_0".equals(tag)) {
            return new ActivityEtSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_et_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLOWIII: {
          if("layout/activity_flow_iii_0".equals(tag)) {
            return new ActivityFlowIiiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flow_iii is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLOWSETTING: {
          if("layout/activity_flow_setting_0".equals(tag)) {
            return new ActivityFlowSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flow_setting is invalid. Received: " + tag);
        }
        // "activity_help" (209) and "activity_helpdes" (210) differ by "des" with no underscore
        // between, so their tags are "layout/activity_help_0" and "layout/activity_helpdes_0".
        case  LAYOUT_ACTIVITYHELP: {
          if("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPDES: {
          if("layout/activity_helpdes_0".equals(tag)) {
            return new ActivityHelpdesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helpdes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKSTARTGUIDE: {
          if("layout/activity_quick_start_guide_0".equals(tag)) {
            return new ActivityQuickStartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_start_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROAMSETTING: {
          if("layout/activity_roam_setting_0".equals(tag)) {
            return new ActivityRoamSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roam_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSESETTING: {
          if("layout/activity_sense_setting_0".equals(tag)) {
            return new ActivitySenseSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sense_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIDETONE: {
          if("layout/activity_side_tone_0".equals(tag)) {
            return new ActivitySideToneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_side_tone is invalid. Received: " + tag);
        }
        // The tag "layout/fragmen1_0" holds two digits: the 1 from the name and the "_0" ending
        // shared by every tag here.
        case  LAYOUT_FRAGMEN1: {
          if("layout/fragmen1_0".equals(tag)) {
            return new Fragmen1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmen1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMEN2: {
          if("layout/fragmen2_0".equals(tag)) {
            return new Fragmen2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmen2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMEN3: {
          if("layout/fragmen3_0".equals(tag)) {
            return new Fragmen3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmen3 is invalid. Received: " + tag);
        }
        // Last of the four fragmen cases. 220 is "fragmen4", one below the highest local id.
        case  LAYOUT_FRAGMEN4: {
          if("layout/fragmen4_0".equals(tag)) {
            return new Fragmen4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmen4 is invalid. Received: " + tag);
        }
        // Case 221, the highest local id, builds LayoutArcIiSportCommonBindingImpl. A layout given
        // 222 would need a case of its own here, besides its constant, its put and its HashMap
        // entry.
        case  LAYOUT_LAYOUTARCIISPORTCOMMON: {
          if("layout/layout_arc_ii_sport_common_0".equals(tag)) {
            return new LayoutArcIiSportCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_arc_ii_sport_common is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0. Every positive value stored in
    // INTERNAL_LAYOUT_ID_LOOKUP has a case above, and each case either returns a binding or
    // throws. So a null result from this overload always means the resource id is not one of the
    // 221 layouts listed here. It never means the tag was missing or wrong; those cases throw
    // instead.
    return null;
  }

  /**
   * Overload for an array of root views. It returns null when views is null or empty, and throws
   * RuntimeException when layoutId is listed and views[0] has a null tag. No layout has a case in
   * this overload, so each call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before any lookup, so an empty array returns null even for a listed layoutId, and
    // views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload, so the set of recognised layouts is the same for
    // both. Unknown ids give 0 and go straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. The other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload gives for a missing tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown ids and for listed ids whose first view has a tag, so a null from
    // this overload does not tell a caller which of the two happened.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the layout's R.layout id. It returns the resource id
   * itself, not the 1 to 221 local id, so the result is in the same id space that getDataBinder
   * expects for layoutId. Example: "layout/activity_main_0" gives R.layout.activity_main, and
   * getDataBinder maps that id to local id 74. A null tag, or any string not among the 221 keys,
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before the map is read means a null tag does not load InnerLayoutIdLookup.
    // HashMap would accept a null key and answer null, so the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // This is the first read of InnerLayoutIdLookup.sKeys, so the first call of getLayoutId runs
    // that class's static block and fills all 221 entries before the lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an absent tag gives 0 instead of a
    // NullPointerException. Keys match exactly and case-sensitively: "layout/activity_main_1" and
    // "LAYOUT/activity_main_0" both give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Only id 0 is present, giving "_all"; SparseArray.get returns
   * null for any other id, so 1 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // First read of InnerBrLookup.sKeys, which runs that class's static block once before the
    // lookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a new mapper instance. The list's initial
   * capacity of 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the simple name DataBinderMapperImpl already
    // means this class in this file. The two are different classes in different packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Its static block runs on the first read of sKeys, not when the outer class is
   * initialised, and only convertBrIdToString reads sKeys, so the BR table is built only if that
   * method is called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, so convertBrIdToString(0) returns "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Second holder class, read by getLayoutId alone. Its map is built apart from
   * INTERNAL_LAYOUT_ID_LOOKUP, which is filled when the outer class is initialised, so if
   * getLayoutId is never called with a non-null tag the map is never built. If two threads make
   * that first call together, the JVM runs the static block once and the second thread waits for
   * it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 221 rounds up to a
     * 256-bucket table with a threshold of 192 (256 × 0.75). The map therefore resizes once to 512
     * buckets when the 193rd of the 221 entries below is put. Lookups are unaffected; the cost
     * falls only on this one-time initialisation.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(221);

    static {
      // Each key is the exact tag its case in getDataBinder compares with, and each value is the
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case. Here
      // "layout/activity_about_0" gives R.layout.activity_about, which maps to 1 and case
      // LAYOUT_ACTIVITYABOUT.
      sKeys.put("layout/activity_about_0", com.garvolin.connect.R.layout.activity_about);
      // com.garvolin.connect.R here and the plain R in the outer static block are the same class,
      // since this file is in package com.garvolin.connect and imports no other R.
      sKeys.put("layout/activity_acc_his_0", com.garvolin.connect.R.layout.activity_acc_his);
      // HashMap.put with a key already present replaces the old value without error, so a repeated
      // tag string here would keep only the later R.layout id.
      sKeys.put("layout/activity_achievement_0", com.garvolin.connect.R.layout.activity_achievement);
      sKeys.put("layout/activity_add_guard_0", com.garvolin.connect.R.layout.activity_add_guard);
      // "layout/activity_add_guard_0" and "layout/activity_add_guardian_0" are separate keys.
      // HashMap matches keys by hashCode and equals on the whole string, never by prefix.
      sKeys.put("layout/activity_add_guardian_0", com.garvolin.connect.R.layout.activity_add_guardian);
      sKeys.put("layout/activity_ally_main_0", com.garvolin.connect.R.layout.activity_ally_main);
      sKeys.put("layout/activity_ally_plus_iii_0", com.garvolin.connect.R.layout.activity_ally_plus_iii);
      sKeys.put("layout/activity_alpha_main_0", com.garvolin.connect.R.layout.activity_alpha_main);
      sKeys.put("layout/activity_arc_main_0", com.garvolin.connect.R.layout.activity_arc_main);
      sKeys.put("layout/activity_arcii_fall_setting_0", com.garvolin.connect.R.layout.activity_arcii_fall_setting);
      sKeys.put("layout/activity_arcii_function_des_0", com.garvolin.connect.R.layout.activity_arcii_function_des);
      sKeys.put("layout/activity_arcii_head_smart_0", com.garvolin.connect.R.layout.activity_arcii_head_smart);
      sKeys.put("layout/activity_arcii_head_smart_info_0", com.garvolin.connect.R.layout.activity_arcii_head_smart_info);
      sKeys.put("layout/activity_arcii_health_manage_0", com.garvolin.connect.R.layout.activity_arcii_health_manage);
      sKeys.put("layout/activity_arcii_main_0", com.garvolin.connect.R.layout.activity_arcii_main);
      sKeys.put("layout/activity_arcii_sport_0", com.garvolin.connect.R.layout.activity_arcii_sport);
      sKeys.put("layout/activity_arcii_user_0", com.garvolin.connect.R.layout.activity_arcii_user);
      sKeys.put("layout/activity_arciii_case_setting_0", com.garvolin.connect.R.layout.activity_arciii_case_setting);
      sKeys.put("layout/activity_article_0", com.garvolin.connect.R.layout.activity_article);
      sKeys.put("layout/activity_article_detail_0", com.garvolin.connect.R.layout.activity_article_detail);
      sKeys.put("layout/activity_auto_screen_0", com.garvolin.connect.R.layout.activity_auto_screen);
      sKeys.put("layout/activity_blog_0", com.garvolin.connect.R.layout.activity_blog);
      sKeys.put("layout/activity_blood_oxygen_history_0", com.garvolin.connect.R.layout.activity_blood_oxygen_history);
      sKeys.put("layout/activity_blood_oxygen_setting_0", com.garvolin.connect.R.layout.activity_blood_oxygen_setting);
      sKeys.put("layout/activity_brand_history_0", com.garvolin.connect.R.layout.activity_brand_history);
      sKeys.put("layout/activity_calories_history_0", com.garvolin.connect.R.layout.activity_calories_history);
      sKeys.put("layout/activity_com_message_0", com.garvolin.connect.R.layout.activity_com_message);
      sKeys.put("layout/activity_commit_data_0", com.garvolin.connect.R.layout.activity_commit_data);
      sKeys.put("layout/activity_community_search_0", com.garvolin.connect.R.layout.activity_community_search);
      sKeys.put("layout/activity_community_user_info_0", com.garvolin.connect.R.layout.activity_community_user_info);
      sKeys.put("layout/activity_custom_eq_0", com.garvolin.connect.R.layout.activity_custom_eq);
      sKeys.put("layout/activity_daily_exercise_0", com.garvolin.connect.R.layout.activity_daily_exercise);
      sKeys.put("layout/activity_data_center_0", com.garvolin.connect.R.layout.activity_data_center);
      sKeys.put("layout/activity_delay_service_0", com.garvolin.connect.R.layout.activity_delay_service);
      sKeys.put("layout/activity_device_connect_0", com.garvolin.connect.R.layout.activity_device_connect);
      sKeys.put("layout/activity_device_list_0", com.garvolin.connect.R.layout.activity_device_list);
      sKeys.put("layout/activity_dynamic_0", com.garvolin.connect.R.layout.activity_dynamic);
      sKeys.put("layout/activity_enduro_firmware_0", com.garvolin.connect.R.layout.activity_enduro_firmware);
      sKeys.put("layout/activity_enduro_main_0", com.garvolin.connect.R.layout.activity_enduro_main);
      sKeys.put("layout/activity_et_firmware_0", com.garvolin.connect.R.layout.activity_et_firmware);
      sKeys.put("layout/activity_et_main_0", com.garvolin.connect.R.layout.activity_et_main);
      sKeys.put("layout/activity_exercice_time_history_0", com.garvolin.connect.R.layout.activity_exercice_time_history);
      sKeys.put("layout/activity_exercise_analyse_0", com.garvolin.connect.R.layout.activity_exercise_analyse);
      sKeys.put("layout/activity_exercise_setting_0", com.garvolin.connect.R.layout.activity_exercise_setting);
      sKeys.put("layout/activity_exercise_start_0", com.garvolin.connect.R.layout.activity_exercise_start);
      sKeys.put("layout/activity_faq_0", com.garvolin.connect.R.layout.activity_faq);
      sKeys.put("layout/activity_faq_des_0", com.garvolin.connect.R.layout.activity_faq_des);
      sKeys.put("layout/activity_feedback_0", com.garvolin.connect.R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_des_0", com.garvolin.connect.R.layout.activity_feedback_des);
      sKeys.put("layout/activity_feedback_list_0", com.garvolin.connect.R.layout.activity_feedback_list);
      sKeys.put("layout/activity_firmware_ally_0", com.garvolin.connect.R.layout.activity_firmware_ally);
      sKeys.put("layout/activity_firmware_arciii_0", com.garvolin.connect.R.layout.activity_firmware_arciii);
      sKeys.put("layout/activity_firmware_ring_0", com.garvolin.connect.R.layout.activity_firmware_ring);
      sKeys.put("layout/activity_firware_arc_0", com.garvolin.connect.R.layout.activity_firware_arc);
      sKeys.put("layout/activity_firware_arcii_0", com.garvolin.connect.R.layout.activity_firware_arcii);
      sKeys.put("layout/activity_firware_roam_0", com.garvolin.connect.R.layout.activity_firware_roam);
      sKeys.put("layout/activity_firware_sense_0", com.garvolin.connect.R.layout.activity_firware_sense);
      sKeys.put("layout/activity_flow_firmware_0", com.garvolin.connect.R.layout.activity_flow_firmware);
      sKeys.put("layout/activity_follow_and_fan_0", com.garvolin.connect.R.layout.activity_follow_and_fan);
      sKeys.put("layout/activity_forget_pwd_0", com.garvolin.connect.R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_full_size_image_0", com.garvolin.connect.R.layout.activity_full_size_image);
      sKeys.put("layout/activity_function_manage_0", com.garvolin.connect.R.layout.activity_function_manage);
      sKeys.put("layout/activity_function_manager_case_view_0", com.garvolin.connect.R.layout.activity_function_manager_case_view);
      sKeys.put("layout/activity_guard_hearttem_0", com.garvolin.connect.R.layout.activity_guard_hearttem);
      sKeys.put("layout/activity_health_cloud_0", com.garvolin.connect.R.layout.activity_health_cloud);
      sKeys.put("layout/activity_health_data_0", com.garvolin.connect.R.layout.activity_health_data);
      sKeys.put("layout/activity_heart_rate_history_0", com.garvolin.connect.R.layout.activity_heart_rate_history);
      sKeys.put("layout/activity_heart_rate_setting_0", com.garvolin.connect.R.layout.activity_heart_rate_setting);
      sKeys.put("layout/activity_help_center_0", com.garvolin.connect.R.layout.activity_help_center);
      sKeys.put("layout/activity_know_sth_0", com.garvolin.connect.R.layout.activity_know_sth);
      sKeys.put("layout/activity_login_pwd_0", com.garvolin.connect.R.layout.activity_login_pwd);
      sKeys.put("layout/activity_login_reg_0", com.garvolin.connect.R.layout.activity_login_reg);
      sKeys.put("layout/activity_lottery_0", com.garvolin.connect.R.layout.activity_lottery);
      // Full round trip: getDataBinder(component, view, getLayoutId("layout/activity_main_0"))
      // enters case 74 and, for a view tagged with that same string, returns an
      // ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", com.garvolin.connect.R.layout.activity_main);
      sKeys.put("layout/activity_message_info_0", com.garvolin.connect.R.layout.activity_message_info);
      sKeys.put("layout/activity_my_device_0", com.garvolin.connect.R.layout.activity_my_device);
      sKeys.put("layout/activity_my_friend_team_0", com.garvolin.connect.R.layout.activity_my_friend_team);
      sKeys.put("layout/activity_new_eqs_0", com.garvolin.connect.R.layout.activity_new_eqs);
      sKeys.put("layout/activity_new_msg_notify_0", com.garvolin.connect.R.layout.activity_new_msg_notify);
      sKeys.put("layout/activity_pair_success_0", com.garvolin.connect.R.layout.activity_pair_success);
      sKeys.put("layout/activity_personal_data_0", com.garvolin.connect.R.layout.activity_personal_data);
      sKeys.put("layout/activity_privacy_setting_0", com.garvolin.connect.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_product_setting_0", com.garvolin.connect.R.layout.activity_product_setting);
      sKeys.put("layout/activity_ring_info_0", com.garvolin.connect.R.layout.activity_ring_info);
      sKeys.put("layout/activity_ring_list_0", com.garvolin.connect.R.layout.activity_ring_list);
      sKeys.put("layout/activity_roam_main_0", com.garvolin.connect.R.layout.activity_roam_main);
      sKeys.put("layout/activity_run_history_0", com.garvolin.connect.R.layout.activity_run_history);
      // The activity's select_city key here and the dialog's key give different R.layout ids,
      // which the SparseIntArray lookup turns into 88 and 135.
      sKeys.put("layout/activity_select_city_0", com.garvolin.connect.R.layout.activity_select_city);
      sKeys.put("layout/activity_select_label_0", com.garvolin.connect.R.layout.activity_select_label);
      sKeys.put("layout/activity_select_module_0", com.garvolin.connect.R.layout.activity_select_module);
      sKeys.put("layout/activity_sense_abnormal_0", com.garvolin.connect.R.layout.activity_sense_abnormal);
      sKeys.put("layout/activity_sense_heartset_0", com.garvolin.connect.R.layout.activity_sense_heartset);
      sKeys.put("layout/activity_sense_hearttem_0", com.garvolin.connect.R.layout.activity_sense_hearttem);
      sKeys.put("layout/activity_sense_main_0", com.garvolin.connect.R.layout.activity_sense_main);
      sKeys.put("layout/activity_sense_temset_0", com.garvolin.connect.R.layout.activity_sense_temset);
      sKeys.put("layout/activity_set_pwd_0", com.garvolin.connect.R.layout.activity_set_pwd);
      sKeys.put("layout/activity_setting_sport_target_0", com.garvolin.connect.R.layout.activity_setting_sport_target);
      sKeys.put("layout/activity_setting_sport_target_info_0", com.garvolin.connect.R.layout.activity_setting_sport_target_info);
      sKeys.put("layout/activity_settings_0", com.garvolin.connect.R.layout.activity_settings);
      sKeys.put("layout/activity_sit_posture_history_0", com.garvolin.connect.R.layout.activity_sit_posture_history);
      sKeys.put("layout/activity_sound_pressure_7day_0", com.garvolin.connect.R.layout.activity_sound_pressure_7day);
      sKeys.put("layout/activity_sport_target_0", com.garvolin.connect.R.layout.activity_sport_target);
      sKeys.put("layout/activity_start_0", com.garvolin.connect.R.layout.activity_start);
      sKeys.put("layout/activity_steps_history_0", com.garvolin.connect.R.layout.activity_steps_history);
      sKeys.put("layout/activity_system_permissions_0", com.garvolin.connect.R.layout.activity_system_permissions);
      sKeys.put("layout/activity_system_screen_0", com.garvolin.connect.R.layout.activity_system_screen);
      sKeys.put("layout/activity_tape_0", com.garvolin.connect.R.layout.activity_tape);
      sKeys.put("layout/activity_tape_list_0", com.garvolin.connect.R.layout.activity_tape_list);
      sKeys.put("layout/activity_test_0", com.garvolin.connect.R.layout.activity_test);
      sKeys.put("layout/activity_touch_control_0", com.garvolin.connect.R.layout.activity_touch_control);
      sKeys.put("layout/activity_touchpad_0", com.garvolin.connect.R.layout.activity_touchpad);
      sKeys.put("layout/activity_trace_full_0", com.garvolin.connect.R.layout.activity_trace_full);
      sKeys.put("layout/activity_user_info_0", com.garvolin.connect.R.layout.activity_user_info);
      sKeys.put("layout/activity_user_manual_0", com.garvolin.connect.R.layout.activity_user_manual);
      sKeys.put("layout/activity_welcome_0", com.garvolin.connect.R.layout.activity_welcome);
      // Keys are matched in full and case-sensitively. "layout/arcii_voice_assistant_0" and
      // "layout/voice_assistant_0" are unrelated entries, and "Layout/voice_assistant_0" matches
      // neither.
      sKeys.put("layout/arcii_voice_assistant_0", com.garvolin.connect.R.layout.arcii_voice_assistant);
      sKeys.put("layout/dialog_add_contact_0", com.garvolin.connect.R.layout.dialog_add_contact);
      sKeys.put("layout/dialog_agreement_0", com.garvolin.connect.R.layout.dialog_agreement);
      sKeys.put("layout/dialog_auto_off_0", com.garvolin.connect.R.layout.dialog_auto_off);
      sKeys.put("layout/dialog_check_code_0", com.garvolin.connect.R.layout.dialog_check_code);
      sKeys.put("layout/dialog_common_single_select_0", com.garvolin.connect.R.layout.dialog_common_single_select);
      sKeys.put("layout/dialog_custom_edit_0", com.garvolin.connect.R.layout.dialog_custom_edit);
      sKeys.put("layout/dialog_date_of_birth_0", com.garvolin.connect.R.layout.dialog_date_of_birth);
      sKeys.put("layout/dialog_date_select_0", com.garvolin.connect.R.layout.dialog_date_select);
      sKeys.put("layout/dialog_device_rename_0", com.garvolin.connect.R.layout.dialog_device_rename);
      sKeys.put("layout/dialog_factortset_0", com.garvolin.connect.R.layout.dialog_factortset);
      sKeys.put("layout/dialog_fall_call_0", com.garvolin.connect.R.layout.dialog_fall_call);
      sKeys.put("layout/dialog_gender_0", com.garvolin.connect.R.layout.dialog_gender);
      sKeys.put("layout/dialog_hearing_protection_0", com.garvolin.connect.R.layout.dialog_hearing_protection);
      sKeys.put("layout/dialog_height_0", com.garvolin.connect.R.layout.dialog_height);
      sKeys.put("layout/dialog_language_0", com.garvolin.connect.R.layout.dialog_language);
      sKeys.put("layout/dialog_location_earbuds_0", com.garvolin.connect.R.layout.dialog_location_earbuds);
      sKeys.put("layout/dialog_sedentary_0", com.garvolin.connect.R.layout.dialog_sedentary);
      sKeys.put("layout/dialog_select_article_module_0", com.garvolin.connect.R.layout.dialog_select_article_module);
      sKeys.put("layout/dialog_select_city_0", com.garvolin.connect.R.layout.dialog_select_city);
      sKeys.put("layout/dialog_select_com_type_0", com.garvolin.connect.R.layout.dialog_select_com_type);
      sKeys.put("layout/dialog_sense_tem_0", com.garvolin.connect.R.layout.dialog_sense_tem);
      sKeys.put("layout/dialog_set_screen_0", com.garvolin.connect.R.layout.dialog_set_screen);
      sKeys.put("layout/dialog_sport_target_select_0", com.garvolin.connect.R.layout.dialog_sport_target_select);
      sKeys.put("layout/dialog_touch_control_arcii_0", com.garvolin.connect.R.layout.dialog_touch_control_arcii);
      sKeys.put("layout/dialog_weight_0", com.garvolin.connect.R.layout.dialog_weight);
      sKeys.put("layout/dlg_nosupport_view_0", com.garvolin.connect.R.layout.dlg_nosupport_view);
      sKeys.put("layout/fragment_ally_plus_ii_0", com.garvolin.connect.R.layout.fragment_ally_plus_ii);
      sKeys.put("layout/fragment_alpha_0", com.garvolin.connect.R.layout.fragment_alpha);
      sKeys.put("layout/fragment_arc_0", com.garvolin.connect.R.layout.fragment_arc);
      sKeys.put("layout/fragment_arcii_mg_0", com.garvolin.connect.R.layout.fragment_arcii_mg);
      sKeys.put("layout/fragment_arciii_music_game_0", com.garvolin.connect.R.layout.fragment_arciii_music_game);
      sKeys.put("layout/fragment_arciii_sport_0", com.garvolin.connect.R.layout.fragment_arciii_sport);
      sKeys.put("layout/fragment_arciii_sport_pro_max_0", com.garvolin.connect.R.layout.fragment_arciii_sport_pro_max);
      sKeys.put("layout/fragment_arciii_young_0", com.garvolin.connect.R.layout.fragment_arciii_young);
      sKeys.put("layout/fragment_check_type_0", com.garvolin.connect.R.layout.fragment_check_type);
      sKeys.put("layout/fragment_com_e_sports_0", com.garvolin.connect.R.layout.fragment_com_e_sports);
      sKeys.put("layout/fragment_com_exercise_0", com.garvolin.connect.R.layout.fragment_com_exercise);
      sKeys.put("layout/fragment_com_music_0", com.garvolin.connect.R.layout.fragment_com_music);
      sKeys.put("layout/fragment_com_open_ear_0", com.garvolin.connect.R.layout.fragment_com_open_ear);
      sKeys.put("layout/fragment_com_recommend_0", com.garvolin.connect.R.layout.fragment_com_recommend);
      sKeys.put("layout/fragment_com_sound_0", com.garvolin.connect.R.layout.fragment_com_sound);
      sKeys.put("layout/fragment_commit_birth_0", com.garvolin.connect.R.layout.fragment_commit_birth);
      sKeys.put("layout/fragment_commit_gender_0", com.garvolin.connect.R.layout.fragment_commit_gender);
      sKeys.put("layout/fragment_commit_heart_vo2_0", com.garvolin.connect.R.layout.fragment_commit_heart_vo2);
      sKeys.put("layout/fragment_commit_height_0", com.garvolin.connect.R.layout.fragment_commit_height);
      sKeys.put("layout/fragment_commit_nickname_0", com.garvolin.connect.R.layout.fragment_commit_nickname);
      sKeys.put("layout/fragment_commit_weight_0", com.garvolin.connect.R.layout.fragment_commit_weight);
      sKeys.put("layout/fragment_community_0", com.garvolin.connect.R.layout.fragment_community);
      sKeys.put("layout/fragment_connect_0", com.garvolin.connect.R.layout.fragment_connect);
      sKeys.put("layout/fragment_device_list_0", com.garvolin.connect.R.layout.fragment_device_list);
      sKeys.put("layout/fragment_enduro_anc_0", com.garvolin.connect.R.layout.fragment_enduro_anc);
      sKeys.put("layout/fragment_et10_0", com.garvolin.connect.R.layout.fragment_et10);
      sKeys.put("layout/fragment_follow_fan_0", com.garvolin.connect.R.layout.fragment_follow_fan);
      sKeys.put("layout/fragment_go_login_0", com.garvolin.connect.R.layout.fragment_go_login);
      sKeys.put("layout/fragment_me_0", com.garvolin.connect.R.layout.fragment_me);
      sKeys.put("layout/fragment_motion_control1_0", com.garvolin.connect.R.layout.fragment_motion_control1);
      sKeys.put("layout/fragment_motion_control2_0", com.garvolin.connect.R.layout.fragment_motion_control2);
      sKeys.put("layout/fragment_motion_control3_0", com.garvolin.connect.R.layout.fragment_motion_control3);
      sKeys.put("layout/fragment_motion_control4_0", com.garvolin.connect.R.layout.fragment_motion_control4);
      sKeys.put("layout/fragment_msg_like_0", com.garvolin.connect.R.layout.fragment_msg_like);
      sKeys.put("layout/fragment_my_friend_0", com.garvolin.connect.R.layout.fragment_my_friend);
      sKeys.put("layout/fragment_my_team_0", com.garvolin.connect.R.layout.fragment_my_team);
      sKeys.put("layout/fragment_roam_nc_0", com.garvolin.connect.R.layout.fragment_roam_nc);
      sKeys.put("layout/fragment_roam_sport_0", com.garvolin.connect.R.layout.fragment_roam_sport);
      sKeys.put("layout/fragment_sense_0", com.garvolin.connect.R.layout.fragment_sense);
      sKeys.put("layout/fragment_shop_0", com.garvolin.connect.R.layout.fragment_shop);
      // Same spelling as in the case for local id 183. Changing it here alone would make
      // getLayoutId return 0 for the very tag that case accepts.
      sKeys.put("layout/ftagment_arcii_sport_0", com.garvolin.connect.R.layout.ftagment_arcii_sport);
      sKeys.put("layout/item_com_information_0", com.garvolin.connect.R.layout.item_com_information);
      sKeys.put("layout/item_comment_0", com.garvolin.connect.R.layout.item_comment);
      sKeys.put("layout/item_community_0", com.garvolin.connect.R.layout.item_community);
      sKeys.put("layout/item_post_0", com.garvolin.connect.R.layout.item_post);
      sKeys.put("layout/item_reply_comment_0", com.garvolin.connect.R.layout.item_reply_comment);
      sKeys.put("layout/layout_music_control_0", com.garvolin.connect.R.layout.layout_music_control);
      sKeys.put("layout/layout_no_data_0", com.garvolin.connect.R.layout.layout_no_data);
      sKeys.put("layout/layout_title_search_0", com.garvolin.connect.R.layout.layout_title_search);
      sKeys.put("layout/layout_title_sec_0", com.garvolin.connect.R.layout.layout_title_sec);
      sKeys.put("layout/layout_title_tab_0", com.garvolin.connect.R.layout.layout_title_tab);
      sKeys.put("layout/voice_assistant_0", com.garvolin.connect.R.layout.voice_assistant);
      // Entry for the last id of the first range, 195. The entries after it cover 196 to 221 in
      // the same order as the outer puts.
      sKeys.put("layout/voice_language_0", com.garvolin.connect.R.layout.voice_language);
      sKeys.put("layout/activity_ally_setting_0", com.garvolin.connect.R.layout.activity_ally_setting);
      sKeys.put("layout/activity_arc_setting_0", com.garvolin.connect.R.layout.activity_arc_setting);
      sKeys.put("layout/activity_arc_touch_0", com.garvolin.connect.R.layout.activity_arc_touch);
      sKeys.put("layout/activity_arcii_function_manage_0", com.garvolin.connect.R.layout.activity_arcii_function_manage);
      sKeys.put("layout/activity_arcii_help_center_0", com.garvolin.connect.R.layout.activity_arcii_help_center);
      sKeys.put("layout/activity_arcii_language_setting_0", com.garvolin.connect.R.layout.activity_arcii_language_setting);
      sKeys.put("layout/activity_arcii_setting_0", com.garvolin.connect.R.layout.activity_arcii_setting);
      sKeys.put("layout/activity_enduro_settings_0", com.garvolin.connect.R.layout.activity_enduro_settings);
      // "layout/activity_eq_0" and "layout/activity_equalizer_0" hash and compare as different
      // strings, so one name beginning the other has no effect here.
      sKeys.put("layout/activity_eq_0", com.garvolin.connect.R.layout.activity_eq);
      sKeys.put("layout/activity_equalizer_0", com.garvolin.connect.R.layout.activity_equalizer);
      sKeys.put("layout/activity_et_setting_0", com.garvolin.connect.R.layout.activity_et_setting);
      sKeys.put("layout/activity_flow_iii_0", com.garvolin.connect.R.layout.activity_flow_iii);
      sKeys.put("layout/activity_flow_setting_0", com.garvolin.connect.R.layout.activity_flow_setting);
      sKeys.put("layout/activity_help_0", com.garvolin.connect.R.layout.activity_help);
      sKeys.put("layout/activity_helpdes_0", com.garvolin.connect.R.layout.activity_helpdes);
      sKeys.put("layout/activity_modify_pwd_0", com.garvolin.connect.R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_quick_start_guide_0", com.garvolin.connect.R.layout.activity_quick_start_guide);
      sKeys.put("layout/activity_register_0", com.garvolin.connect.R.layout.activity_register);
      sKeys.put("layout/activity_roam_setting_0", com.garvolin.connect.R.layout.activity_roam_setting);
      sKeys.put("layout/activity_sense_setting_0", com.garvolin.connect.R.layout.activity_sense_setting);
      sKeys.put("layout/activity_side_tone_0", com.garvolin.connect.R.layout.activity_side_tone);
      // "layout/fragmen1_0" is the whole key. getLayoutId("fragmen1"), without the "layout/" part
      // and the "_0" ending, returns 0.
      sKeys.put("layout/fragmen1_0", com.garvolin.connect.R.layout.fragmen1);
      sKeys.put("layout/fragmen2_0", com.garvolin.connect.R.layout.fragmen2);
      sKeys.put("layout/fragmen3_0", com.garvolin.connect.R.layout.fragmen3);
      sKeys.put("layout/fragmen4_0", com.garvolin.connect.R.layout.fragmen4);
      // Last of 221 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, matching the
      // initial capacity of the map.
      sKeys.put("layout/layout_arc_ii_sport_common_0", com.garvolin.connect.R.layout.layout_arc_ii_sport_common);
    }
  }
}
