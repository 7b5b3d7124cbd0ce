/*
 * Holds the view references of the new-message-notify layout: divider views, row containers,
 * ShadowLayout and CustomSwitch views, an included title binding and text views. Each reference is
 * final and assigned once in the protected constructor, which receives them from the concrete
 * binding that maps the layout. Static inflate and bind methods pass the activity_new_msg_notify
 * layout to ViewDataBinding. The plain overloads use the default component from DataBindingUtil,
 * and the deprecated ones take a component from the caller.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityNewMsgNotifyBinding extends ViewDataBinding {
  /**
   * Plain View references; the layout gives them no more specific type.
   */
  @NonNull
  public final View lineBeAtBottom;

  @NonNull
  public final View lineBeConcernedAboutBottom;

  @NonNull
  public final View lineReceiveCommentsBottom;

  @NonNull
  public final View lineReceiveComplimentBottom;

  /**
   * RelativeLayout row containers, each typed exactly as the constructor parameter that fills it.
   */
  @NonNull
  public final RelativeLayout rlAttentionUserDynamicReminder;

  @NonNull
  public final RelativeLayout rlBeAt;

  @NonNull
  public final RelativeLayout rlBeConcernedAbout;

  @NonNull
  public final RelativeLayout rlExclusiveRecommendation;

  @NonNull
  public final RelativeLayout rlFollowCreatorReminder;

  @NonNull
  public final RelativeLayout rlReceiveComments;

  @NonNull
  public final RelativeLayout rlReceiveCompliment;

  @NonNull
  public final RelativeLayout rlReceiveShare;

  /**
   * Typed as ShadowLayout from the app's util package, so callers can use that class's API
   * directly without a cast.
   */
  @NonNull
  public final ShadowLayout shadowCreatorUpdate;

  @NonNull
  public final ShadowLayout shadowExclusiveRecommendation;

  /**
   * Typed as the app's CustomSwitch rather than a platform widget, so callers reach its own
   * methods through these fields.
   */
  @NonNull
  public final CustomSwitch switchAttentionUserDynamicReminder;

  @NonNull
  public final CustomSwitch switchBeAt;

  @NonNull
  public final CustomSwitch switchBeConcernedAbout;

  @NonNull
  public final CustomSwitch switchExclusiveRecommendation;

  @NonNull
  public final CustomSwitch switchFollowCreatorReminder;

  @NonNull
  public final CustomSwitch switchReceiveComments;

  @NonNull
  public final CustomSwitch switchReceiveCompliment;

  @NonNull
  public final CustomSwitch switchReceiveShare;

  /**
   * An included layout binding rather than a View; its own fields give access to the views inside
   * it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * TextView references that callers can read or update directly.
   */
  @NonNull
  public final TextView tvAttentionUserDynamicReminderInfo;

  @NonNull
  public final TextView tvCloseExclusiveRecommendationInfo;

  @NonNull
  public final TextView tvInteractiveReminderInfo;

  @NonNull
  public final TextView tvPayAttentionToReminder;

  @NonNull
  public final TextView tvRecommendedForYou;

  @NonNull
  public final TextView tvReminderOfCreatorCourseInfo;

  /**
   * Parameters arrive in alphabetical order of field name, and the subclass must pass each view in
   * exactly that position, since several neighbouring parameters share a type and a swap would not
   * be caught.
   */
  protected ActivityNewMsgNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineBeAtBottom, View lineBeConcernedAboutBottom, View lineReceiveCommentsBottom,
      View lineReceiveComplimentBottom, RelativeLayout rlAttentionUserDynamicReminder,
      RelativeLayout rlBeAt, RelativeLayout rlBeConcernedAbout,
      RelativeLayout rlExclusiveRecommendation, RelativeLayout rlFollowCreatorReminder,
      RelativeLayout rlReceiveComments, RelativeLayout rlReceiveCompliment,
      RelativeLayout rlReceiveShare, ShadowLayout shadowCreatorUpdate,
      ShadowLayout shadowExclusiveRecommendation,
      CustomSwitch switchAttentionUserDynamicReminder, CustomSwitch switchBeAt,
      CustomSwitch switchBeConcernedAbout, CustomSwitch switchExclusiveRecommendation,
      CustomSwitch switchFollowCreatorReminder, CustomSwitch switchReceiveComments,
      CustomSwitch switchReceiveCompliment, CustomSwitch switchReceiveShare,
      LayoutTitleSecBinding titleLayout, TextView tvAttentionUserDynamicReminderInfo,
      TextView tvCloseExclusiveRecommendationInfo, TextView tvInteractiveReminderInfo,
      TextView tvPayAttentionToReminder, TextView tvRecommendedForYou,
      TextView tvReminderOfCreatorCourseInfo) {
    // The base class is set up before any field is assigned; _localFieldCount tells it how many
    // observed fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.lineBeAtBottom = lineBeAtBottom;
    this.lineBeConcernedAboutBottom = lineBeConcernedAboutBottom;
    this.lineReceiveCommentsBottom = lineReceiveCommentsBottom;
    this.lineReceiveComplimentBottom = lineReceiveComplimentBottom;
    this.rlAttentionUserDynamicReminder = rlAttentionUserDynamicReminder;
    this.rlBeAt = rlBeAt;
    this.rlBeConcernedAbout = rlBeConcernedAbout;
    this.rlExclusiveRecommendation = rlExclusiveRecommendation;
    this.rlFollowCreatorReminder = rlFollowCreatorReminder;
    this.rlReceiveComments = rlReceiveComments;
    this.rlReceiveCompliment = rlReceiveCompliment;
    this.rlReceiveShare = rlReceiveShare;
    this.shadowCreatorUpdate = shadowCreatorUpdate;
    this.shadowExclusiveRecommendation = shadowExclusiveRecommendation;
    this.switchAttentionUserDynamicReminder = switchAttentionUserDynamicReminder;
    this.switchBeAt = switchBeAt;
    this.switchBeConcernedAbout = switchBeConcernedAbout;
    this.switchExclusiveRecommendation = switchExclusiveRecommendation;
    this.switchFollowCreatorReminder = switchFollowCreatorReminder;
    this.switchReceiveComments = switchReceiveComments;
    this.switchReceiveCompliment = switchReceiveCompliment;
    this.switchReceiveShare = switchReceiveShare;
    this.titleLayout = titleLayout;
    this.tvAttentionUserDynamicReminderInfo = tvAttentionUserDynamicReminderInfo;
    this.tvCloseExclusiveRecommendationInfo = tvCloseExclusiveRecommendationInfo;
    this.tvInteractiveReminderInfo = tvInteractiveReminderInfo;
    this.tvPayAttentionToReminder = tvPayAttentionToReminder;
    this.tvRecommendedForYou = tvRecommendedForYou;
    this.tvReminderOfCreatorCourseInfo = tvReminderOfCreatorCourseInfo;
  }

  @NonNull
  public static ActivityNewMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout params, and attachToRoot chooses whether
    // the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant that takes the caller's component and inflates activity_new_msg_notify.
    return ViewDataBinding.<ActivityNewMsgNotifyBinding>inflateInternal(inflater, R.layout.activity_new_msg_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMsgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view tree is returned detached.
    return ViewDataBinding.<ActivityNewMsgNotifyBinding>inflateInternal(inflater, R.layout.activity_new_msg_notify, null, false, component);
  }

  public static ActivityNewMsgNotifyBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMsgNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the looked-up binding, so the view must come from activity_new_msg_notify.
    return (ActivityNewMsgNotifyBinding)bind(component, view, R.layout.activity_new_msg_notify);
  }
}
