/*
 * Turns a layout reference and its root view into the matching binding object for 55 layouts, and
 * turns numeric variable ids into names. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP,
 * which maps it to a local number from 1 to 55. getDataBinder switches on that number, checks that
 * the root view's tag is the exact string tied to that layout, and builds the matching
 * BindingImpl. getLayoutId runs the other way: it goes from a tag string through
 * InnerLayoutIdLookup back to the R.layout value. convertBrIdToString reads InnerBrLookup, and
 * collectDependencies returns a one-item list holding the mapper from the androidx base adapters
 * package. All tables are filled once in static initializers and are only read by the methods
 * shown.
 */
package com.lantalix.guardian.authenticator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnorio.bsa.wooriib.poc.R;
import com.lantalix.guardian.authenticator.databinding.DialogAuthNotificationBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogBiometricCheckBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogCountryCodeBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogCountryCodeItemBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogDeleteUserBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogDeregisterBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogDevicePermissionBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogNoticePreparingBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogRequireBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogSiteUnlinkBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogTerminateAppBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogUnregisterUserBindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogUpdateCheck1BindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogUpdateCheck2BindingImpl;
import com.lantalix.guardian.authenticator.databinding.DialogUpdateCheck3BindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentAppThemeBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentAuthBiometricBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentAuthHistoryBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentAuthHistoryItemBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentAuthRequestBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentAuthResultBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentAuthTypeBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentBiometricChangeDetectBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentBiometricOtpVerifyBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentDeregisterDeviceBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentHelpBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentMyInfoBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentNotificationBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentNotificationItemBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentOfflineBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentPermissionBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentQrScanBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentReRegisterBiometricBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentReRegisterBiometricResultBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterBiometricChoiceBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterBiometricScanBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterCompleteBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterDeviceBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterOtherBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterUserBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentRegisteredMainBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentSiteAccountBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentSiteListBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentSiteListItemBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentSiteSearchBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentSiteSearchItemBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentSiteWebViewBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentSplashBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentTermsOfServiceBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentTotpBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentUnregisteredBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentVerifyOtpBindingImpl;
import com.lantalix.guardian.authenticator.databinding.FragmentViewOtpCodeBindingImpl;
import com.lantalix.guardian.authenticator.databinding.ItemLoadingBindingImpl;
import com.lantalix.guardian.authenticator.databinding.LayoutBottomNaviMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every overridden method is final and reads only the static tables in this file. An instance
 * therefore holds no state of its own, and any number of instances behave the same. Adding a
 * layout means keeping four places in step: a new constant, a put into INTERNAL_LAYOUT_ID_LOOKUP,
 * a case in the single-view getDataBinder, and a key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts". No constant here may be 0 or negative,
   * or its layout would be skipped as unknown. Each number must also be distinct, since the switch
   * has exactly one case per value and Java rejects duplicate case labels.
   */
  private static final int LAYOUT_DIALOGAUTHNOTIFICATION = 1;

  /**
   * Numbers rise by one per layout in the same order as the imports and the puts below. The order
   * itself has no effect on lookups; only uniqueness and being above 0 matter.
   */
  private static final int LAYOUT_DIALOGBIOMETRICCHECK = 2;

  private static final int LAYOUT_DIALOGCOUNTRYCODE = 3;

  private static final int LAYOUT_DIALOGCOUNTRYCODEITEM = 4;

  private static final int LAYOUT_DIALOGDELETEUSER = 5;

  private static final int LAYOUT_DIALOGDEREGISTER = 6;

  private static final int LAYOUT_DIALOGDEVICEPERMISSION = 7;

  private static final int LAYOUT_DIALOGNOTICEPREPARING = 8;

  private static final int LAYOUT_DIALOGREQUIRE = 9;

  private static final int LAYOUT_DIALOGSITEUNLINK = 10;

  private static final int LAYOUT_DIALOGTERMINATEAPP = 11;

  private static final int LAYOUT_DIALOGUNREGISTERUSER = 12;

  /**
   * The three update check dialogs get separate numbers 13, 14 and 15 and separate expected tags.
   * Each of the three therefore needs its own constant, its own lookup put, its own case and its
   * own InnerLayoutIdLookup key; sharing one would send two layouts to the same binding class.
   */
  private static final int LAYOUT_DIALOGUPDATECHECK1 = 13;

  private static final int LAYOUT_DIALOGUPDATECHECK2 = 14;

  private static final int LAYOUT_DIALOGUPDATECHECK3 = 15;

  /**
   * Fragment layouts continue the same sequence at 16, right after the last dialog at 15. Dialogs
   * and fragments share one number space, so a new dialog cannot reuse a number from the fragment
   * range.
   */
  private static final int LAYOUT_FRAGMENTAPPTHEME = 16;

  private static final int LAYOUT_FRAGMENTAUTHBIOMETRIC = 17;

  private static final int LAYOUT_FRAGMENTAUTHHISTORY = 18;

  private static final int LAYOUT_FRAGMENTAUTHHISTORYITEM = 19;

  private static final int LAYOUT_FRAGMENTAUTHREQUEST = 20;

  private static final int LAYOUT_FRAGMENTAUTHRESULT = 21;

  private static final int LAYOUT_FRAGMENTAUTHTYPE = 22;

  private static final int LAYOUT_FRAGMENTBIOMETRICCHANGEDETECT = 23;

  private static final int LAYOUT_FRAGMENTBIOMETRICOTPVERIFY = 24;

  private static final int LAYOUT_FRAGMENTDEREGISTERDEVICE = 25;

  private static final int LAYOUT_FRAGMENTHELP = 26;

  private static final int LAYOUT_FRAGMENTMYINFO = 27;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 28;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONITEM = 29;

  private static final int LAYOUT_FRAGMENTOFFLINE = 30;

  private static final int LAYOUT_FRAGMENTPERMISSION = 31;

  private static final int LAYOUT_FRAGMENTQRSCAN = 32;

  private static final int LAYOUT_FRAGMENTREREGISTERBIOMETRIC = 33;

  private static final int LAYOUT_FRAGMENTREREGISTERBIOMETRICRESULT = 34;

  private static final int LAYOUT_FRAGMENTREGISTERBIOMETRICCHOICE = 35;

  private static final int LAYOUT_FRAGMENTREGISTERBIOMETRICSCAN = 36;

  private static final int LAYOUT_FRAGMENTREGISTERCOMPLETE = 37;

  private static final int LAYOUT_FRAGMENTREGISTERDEVICE = 38;

  private static final int LAYOUT_FRAGMENTREGISTEROTHER = 39;

  private static final int LAYOUT_FRAGMENTREGISTERUSER = 40;

  private static final int LAYOUT_FRAGMENTREGISTEREDMAIN = 41;

  private static final int LAYOUT_FRAGMENTSITEACCOUNT = 42;

  private static final int LAYOUT_FRAGMENTSITELIST = 43;

  private static final int LAYOUT_FRAGMENTSITELISTITEM = 44;

  private static final int LAYOUT_FRAGMENTSITESEARCH = 45;

  private static final int LAYOUT_FRAGMENTSITESEARCHITEM = 46;

  private static final int LAYOUT_FRAGMENTSITEWEBVIEW = 47;

  private static final int LAYOUT_FRAGMENTSPLASH = 48;

  private static final int LAYOUT_FRAGMENTTERMSOFSERVICE = 49;

  private static final int LAYOUT_FRAGMENTTOTP = 50;

  private static final int LAYOUT_FRAGMENTUNREGISTERED = 51;

  private static final int LAYOUT_FRAGMENTVERIFYOTP = 52;

  private static final int LAYOUT_FRAGMENTVIEWOTPCODE = 53;

  /**
   * The item loading layout takes 54 in the same space, even though its name does not follow the
   * dialog or fragment prefix.
   */
  private static final int LAYOUT_ITEMLOADING = 54;

  /**
   * 55 is the highest local number and equals the count of layouts, matching the starting size of
   * 55 given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. A new layout would
   * take 56.
   */
  private static final int LAYOUT_LAYOUTBOTTOMNAVIMENU = 55;

  /**
   * Keys are R.layout values and values are the local numbers above; any key not present reads
   * back as 0. The field is public, static and mutable. The static block below fills it during
   * class initialisation, before any method of this class can run.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put pairs one R.layout value with one local number. If two R.layout values were equal,
    // the later put would replace the earlier one, and the first layout would be routed to the
    // wrong case and fail the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_notification, LAYOUT_DIALOGAUTHNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_biometric_check, LAYOUT_DIALOGBIOMETRICCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country_code, LAYOUT_DIALOGCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_country_code_item, LAYOUT_DIALOGCOUNTRYCODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_user, LAYOUT_DIALOGDELETEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deregister, LAYOUT_DIALOGDEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_device_permission, LAYOUT_DIALOGDEVICEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice_preparing, LAYOUT_DIALOGNOTICEPREPARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_require, LAYOUT_DIALOGREQUIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_site_unlink, LAYOUT_DIALOGSITEUNLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_terminate_app, LAYOUT_DIALOGTERMINATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unregister_user, LAYOUT_DIALOGUNREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_check_1, LAYOUT_DIALOGUPDATECHECK1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_check_2, LAYOUT_DIALOGUPDATECHECK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_check_3, LAYOUT_DIALOGUPDATECHECK3);
    // The first fragment entry, which maps R.layout.fragment_app_theme to 16. In getDataBinder,
    // case LAYOUT_FRAGMENTAPPTHEME then accepts only the tag "layout/fragment_app_theme_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_theme, LAYOUT_FRAGMENTAPPTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_biometric, LAYOUT_FRAGMENTAUTHBIOMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_history, LAYOUT_FRAGMENTAUTHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_history_item, LAYOUT_FRAGMENTAUTHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_request, LAYOUT_FRAGMENTAUTHREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_result, LAYOUT_FRAGMENTAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_type, LAYOUT_FRAGMENTAUTHTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_change_detect, LAYOUT_FRAGMENTBIOMETRICCHANGEDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_otp_verify, LAYOUT_FRAGMENTBIOMETRICOTPVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deregister_device, LAYOUT_FRAGMENTDEREGISTERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_info, LAYOUT_FRAGMENTMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_item, LAYOUT_FRAGMENTNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline, LAYOUT_FRAGMENTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_scan, LAYOUT_FRAGMENTQRSCAN);
    // The two re-register entries map to 33 and 34, ahead of the register entries at 35 to 40. The
    // order follows the constants, not any call sequence.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_re_register_biometric, LAYOUT_FRAGMENTREREGISTERBIOMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_re_register_biometric_result, LAYOUT_FRAGMENTREREGISTERBIOMETRICRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_biometric_choice, LAYOUT_FRAGMENTREGISTERBIOMETRICCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_biometric_scan, LAYOUT_FRAGMENTREGISTERBIOMETRICSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_complete, LAYOUT_FRAGMENTREGISTERCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_device, LAYOUT_FRAGMENTREGISTERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_other, LAYOUT_FRAGMENTREGISTEROTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_user, LAYOUT_FRAGMENTREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registered_main, LAYOUT_FRAGMENTREGISTEREDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_account, LAYOUT_FRAGMENTSITEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_list, LAYOUT_FRAGMENTSITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_list_item, LAYOUT_FRAGMENTSITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_search, LAYOUT_FRAGMENTSITESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_search_item, LAYOUT_FRAGMENTSITESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_web_view, LAYOUT_FRAGMENTSITEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_service, LAYOUT_FRAGMENTTERMSOFSERVICE);
    // Worked path: R.layout.fragment_totp maps to 50. getDataBinder then lands on case
    // LAYOUT_FRAGMENTTOTP, which accepts only "layout/fragment_totp_0" and returns a
    // FragmentTotpBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_totp, LAYOUT_FRAGMENTTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unregistered, LAYOUT_FRAGMENTUNREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_otp, LAYOUT_FRAGMENTVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_otp_code, LAYOUT_FRAGMENTVIEWOTPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
    // Last of 55 puts, mapping R.layout.layout_bottom_navi_menu to 55. After this block, every
    // local number from 1 to 55 has exactly one key pointing to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_navi_menu, LAYOUT_LAYOUTBOTTOMNAVIMENU);
  }

  /**
   * Builds the binding for a single root view. The layout id is translated to a local number, the
   * view's tag must be non-null, and the tag must equal the one string tied to that number, or an
   * exception is thrown. An unknown layout id yields 0, skips every check and returns null, even
   * when the view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default returns 0 for unknown keys, which is why no local
    // number is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag checks; any other id falls through to the final return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read once and then compared in whichever case is chosen; this method never
      // changes it.
      Object tag = view.getTag();
      // A known layout whose root view has no tag throws a plain RuntimeException rather than
      // IllegalArgumentException. A caller catching only IllegalArgumentException will not catch
      // this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern. It accepts only its exact tag string and builds the
      // matching binding from component and view; otherwise it throws IllegalArgumentException
      // naming the layout and the tag received. All 55 local numbers have a case, so a number
      // taken from the lookup always either returns or throws inside the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGAUTHNOTIFICATION: {
          // The literal sits on the left of equals, so a tag of any type is compared without a
          // cast. A tag that is not a String is never equal and leads to the throw below.
          if ("layout/dialog_auth_notification_0".equals(tag)) {
            // A new binding object is built on each call, and nothing here keeps a reference to
            // it. Two calls with the same view therefore return two distinct objects.
            return new DialogAuthNotificationBindingImpl(component, view);
          }
          // The message carries the received tag. For example, a view tagged
          // "layout/dialog_require_0" passed with R.layout.dialog_auth_notification maps to local
          // number 1, fails this check and reports that tag.
          throw new IllegalArgumentException("The tag for dialog_auth_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBIOMETRICCHECK: {
          if ("layout/dialog_biometric_check_0".equals(tag)) {
            return new DialogBiometricCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_biometric_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTRYCODE: {
          if ("layout/dialog_country_code_0".equals(tag)) {
            return new DialogCountryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTRYCODEITEM: {
          if ("layout/dialog_country_code_item_0".equals(tag)) {
            return new DialogCountryCodeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country_code_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEUSER: {
          if ("layout/dialog_delete_user_0".equals(tag)) {
            return new DialogDeleteUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEREGISTER: {
          if ("layout/dialog_deregister_0".equals(tag)) {
            return new DialogDeregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deregister is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEVICEPERMISSION: {
          if ("layout/dialog_device_permission_0".equals(tag)) {
            return new DialogDevicePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_device_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTICEPREPARING: {
          if ("layout/dialog_notice_preparing_0".equals(tag)) {
            return new DialogNoticePreparingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notice_preparing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUIRE: {
          if ("layout/dialog_require_0".equals(tag)) {
            return new DialogRequireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_require is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSITEUNLINK: {
          if ("layout/dialog_site_unlink_0".equals(tag)) {
            return new DialogSiteUnlinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_site_unlink is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTERMINATEAPP: {
          if ("layout/dialog_terminate_app_0".equals(tag)) {
            return new DialogTerminateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_terminate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNREGISTERUSER: {
          if ("layout/dialog_unregister_user_0".equals(tag)) {
            return new DialogUnregisterUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unregister_user is invalid. Received: " + tag);
        }
        // Local number 13 accepts only the tag for update check 1. A view tagged for update check
        // 2 or 3 fails here, even though the three binding classes come from similarly named
        // layouts.
        case  LAYOUT_DIALOGUPDATECHECK1: {
          if ("layout/dialog_update_check_1_0".equals(tag)) {
            return new DialogUpdateCheck1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_check_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATECHECK2: {
          if ("layout/dialog_update_check_2_0".equals(tag)) {
            return new DialogUpdateCheck2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_check_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATECHECK3: {
          if ("layout/dialog_update_check_3_0".equals(tag)) {
            return new DialogUpdateCheck3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_check_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPTHEME: {
          if ("layout/fragment_app_theme_0".equals(tag)) {
            return new FragmentAppThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHBIOMETRIC: {
          if ("layout/fragment_auth_biometric_0".equals(tag)) {
            return new FragmentAuthBiometricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_biometric is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHHISTORY: {
          if ("layout/fragment_auth_history_0".equals(tag)) {
            return new FragmentAuthHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHHISTORYITEM: {
          if ("layout/fragment_auth_history_item_0".equals(tag)) {
            return new FragmentAuthHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHREQUEST: {
          if ("layout/fragment_auth_request_0".equals(tag)) {
            return new FragmentAuthRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHRESULT: {
          if ("layout/fragment_auth_result_0".equals(tag)) {
            return new FragmentAuthResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHTYPE: {
          if ("layout/fragment_auth_type_0".equals(tag)) {
            return new FragmentAuthTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIOMETRICCHANGEDETECT: {
          if ("layout/fragment_biometric_change_detect_0".equals(tag)) {
            return new FragmentBiometricChangeDetectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biometric_change_detect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIOMETRICOTPVERIFY: {
          if ("layout/fragment_biometric_otp_verify_0".equals(tag)) {
            return new FragmentBiometricOtpVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biometric_otp_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEREGISTERDEVICE: {
          if ("layout/fragment_deregister_device_0".equals(tag)) {
            return new FragmentDeregisterDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deregister_device is invalid. Received: " + tag);
        }
        // Case 26 pairs with InnerLayoutIdLookup's key "layout/fragment_help_0". The tag
        // getLayoutId resolves for fragment_help is the same string this case accepts.
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFO: {
          if ("layout/fragment_my_info_0".equals(tag)) {
            return new FragmentMyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONITEM: {
          if ("layout/fragment_notification_item_0".equals(tag)) {
            return new FragmentNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINE: {
          if ("layout/fragment_offline_0".equals(tag)) {
            return new FragmentOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSION: {
          if ("layout/fragment_permission_0".equals(tag)) {
            return new FragmentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRSCAN: {
          if ("layout/fragment_qr_scan_0".equals(tag)) {
            return new FragmentQrScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREREGISTERBIOMETRIC: {
          if ("layout/fragment_re_register_biometric_0".equals(tag)) {
            return new FragmentReRegisterBiometricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_re_register_biometric is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREREGISTERBIOMETRICRESULT: {
          if ("layout/fragment_re_register_biometric_result_0".equals(tag)) {
            return new FragmentReRegisterBiometricResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_re_register_biometric_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERBIOMETRICCHOICE: {
          if ("layout/fragment_register_biometric_choice_0".equals(tag)) {
            return new FragmentRegisterBiometricChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_biometric_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERBIOMETRICSCAN: {
          if ("layout/fragment_register_biometric_scan_0".equals(tag)) {
            return new FragmentRegisterBiometricScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_biometric_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERCOMPLETE: {
          if ("layout/fragment_register_complete_0".equals(tag)) {
            return new FragmentRegisterCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERDEVICE: {
          if ("layout/fragment_register_device_0".equals(tag)) {
            return new FragmentRegisterDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTEROTHER: {
          if ("layout/fragment_register_other_0".equals(tag)) {
            return new FragmentRegisterOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERUSER: {
          if ("layout/fragment_register_user_0".equals(tag)) {
            return new FragmentRegisterUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTEREDMAIN: {
          if ("layout/fragment_registered_main_0".equals(tag)) {
            return new FragmentRegisteredMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registered_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEACCOUNT: {
          if ("layout/fragment_site_account_0".equals(tag)) {
            return new FragmentSiteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITELIST: {
          if ("layout/fragment_site_list_0".equals(tag)) {
            return new FragmentSiteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITELISTITEM: {
          if ("layout/fragment_site_list_item_0".equals(tag)) {
            return new FragmentSiteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITESEARCH: {
          if ("layout/fragment_site_search_0".equals(tag)) {
            return new FragmentSiteSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITESEARCHITEM: {
          if ("layout/fragment_site_search_item_0".equals(tag)) {
            return new FragmentSiteSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEWEBVIEW: {
          if ("layout/fragment_site_web_view_0".equals(tag)) {
            return new FragmentSiteWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSOFSERVICE: {
          if ("layout/fragment_terms_of_service_0".equals(tag)) {
            return new FragmentTermsOfServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_of_service is invalid. Received: " + tag);
        }
        // Local number 50, reached from R.layout.fragment_totp. This is the end point of the
        // worked path shown at that layout's put.
        case  LAYOUT_FRAGMENTTOTP: {
          if ("layout/fragment_totp_0".equals(tag)) {
            return new FragmentTotpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_totp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNREGISTERED: {
          if ("layout/fragment_unregistered_0".equals(tag)) {
            return new FragmentUnregisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unregistered is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYOTP: {
          if ("layout/fragment_verify_otp_0".equals(tag)) {
            return new FragmentVerifyOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWOTPCODE: {
          if ("layout/fragment_view_otp_code_0".equals(tag)) {
            return new FragmentViewOtpCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_otp_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ItemLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        // Last case, for local number 55. A new layout at 56 would need its own case added here
        // with its own tag string, or it would fall out of the switch and return null.
        case  LAYOUT_LAYOUTBOTTOMNAVIMENU: {
          if ("layout/layout_bottom_navi_menu_0".equals(tag)) {
            return new LayoutBottomNaviMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_navi_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP (local number 0),
    // because every number from 1 to 55 returns or throws inside the switch.
    return null;
  }

  /**
   * Array form, taking several root views for one layout id. An empty array returns null at once.
   * For a known layout, only views[0] is checked for a tag; even when it has one, the method
   * returns null, because this form builds no binding for any of the 55 layouts.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length is checked before indexing, so views[0] below never reads past an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not inspected.
      Object tag = views[0].getTag();
      // As in the single-view form, a known layout with an untagged first view throws
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value, using InnerLayoutIdLookup. An unknown
   * tag gives 0, and so does null, since HashMap accepts a null key and finds no entry for it. For
   * example, "layout/fragment_help_0" gives R.layout.fragment_help, which
   * INTERNAL_LAYOUT_ID_LOOKUP then maps to local number 26.
   */
  @Override
  public final int getLayoutId(String tag) {
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a numeric id in InnerBrLookup; for example, 3 gives "viewModel"
   * and 7 gives "vm". Any id outside 0 to 7 returns null, because SparseArray.get returns null for
   * a missing key when no default is given.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, so a caller that changes the list does not affect
   * later calls. The only entry is a fresh instance of the mapper from the androidx base adapters
   * package.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The full package name is required here because the simple name DataBinderMapperImpl inside
    // this file would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-layout table read by getLayoutId. Every key is exactly the string that the matching
   * case in getDataBinder accepts. Renaming a tag means changing both the key here and the literal
   * in that case, or the two directions stop agreeing.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds 55 up to a table of 64 with a resize threshold of 48, so the 55 puts below
     * grow it once to 128 buckets. The argument sets only the starting size, and entries beyond it
     * are still accepted.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Example entry: "layout/dialog_auth_notification_0" maps to
      // R.layout.dialog_auth_notification. INTERNAL_LAYOUT_ID_LOOKUP maps that value to 1, and the
      // first switch case accepts this same string.
      sKeys.put("layout/dialog_auth_notification_0", R.layout.dialog_auth_notification);
      sKeys.put("layout/dialog_biometric_check_0", R.layout.dialog_biometric_check);
      sKeys.put("layout/dialog_country_code_0", R.layout.dialog_country_code);
      sKeys.put("layout/dialog_country_code_item_0", R.layout.dialog_country_code_item);
      sKeys.put("layout/dialog_delete_user_0", R.layout.dialog_delete_user);
      sKeys.put("layout/dialog_deregister_0", R.layout.dialog_deregister);
      sKeys.put("layout/dialog_device_permission_0", R.layout.dialog_device_permission);
      sKeys.put("layout/dialog_notice_preparing_0", R.layout.dialog_notice_preparing);
      sKeys.put("layout/dialog_require_0", R.layout.dialog_require);
      sKeys.put("layout/dialog_site_unlink_0", R.layout.dialog_site_unlink);
      sKeys.put("layout/dialog_terminate_app_0", R.layout.dialog_terminate_app);
      sKeys.put("layout/dialog_unregister_user_0", R.layout.dialog_unregister_user);
      // The update check keys differ only in the digit before "_0", so a typo in that digit would
      // send getLayoutId to a neighbouring dialog's layout.
      sKeys.put("layout/dialog_update_check_1_0", R.layout.dialog_update_check_1);
      sKeys.put("layout/dialog_update_check_2_0", R.layout.dialog_update_check_2);
      sKeys.put("layout/dialog_update_check_3_0", R.layout.dialog_update_check_3);
      sKeys.put("layout/fragment_app_theme_0", R.layout.fragment_app_theme);
      sKeys.put("layout/fragment_auth_biometric_0", R.layout.fragment_auth_biometric);
      sKeys.put("layout/fragment_auth_history_0", R.layout.fragment_auth_history);
      sKeys.put("layout/fragment_auth_history_item_0", R.layout.fragment_auth_history_item);
      sKeys.put("layout/fragment_auth_request_0", R.layout.fragment_auth_request);
      sKeys.put("layout/fragment_auth_result_0", R.layout.fragment_auth_result);
      sKeys.put("layout/fragment_auth_type_0", R.layout.fragment_auth_type);
      sKeys.put("layout/fragment_biometric_change_detect_0", R.layout.fragment_biometric_change_detect);
      sKeys.put("layout/fragment_biometric_otp_verify_0", R.layout.fragment_biometric_otp_verify);
      sKeys.put("layout/fragment_deregister_device_0", R.layout.fragment_deregister_device);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_my_info_0", R.layout.fragment_my_info);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_item_0", R.layout.fragment_notification_item);
      sKeys.put("layout/fragment_offline_0", R.layout.fragment_offline);
      sKeys.put("layout/fragment_permission_0", R.layout.fragment_permission);
      sKeys.put("layout/fragment_qr_scan_0", R.layout.fragment_qr_scan);
      sKeys.put("layout/fragment_re_register_biometric_0", R.layout.fragment_re_register_biometric);
      sKeys.put("layout/fragment_re_register_biometric_result_0", R.layout.fragment_re_register_biometric_result);
      sKeys.put("layout/fragment_register_biometric_choice_0", R.layout.fragment_register_biometric_choice);
      sKeys.put("layout/fragment_register_biometric_scan_0", R.layout.fragment_register_biometric_scan);
      sKeys.put("layout/fragment_register_complete_0", R.layout.fragment_register_complete);
      sKeys.put("layout/fragment_register_device_0", R.layout.fragment_register_device);
      sKeys.put("layout/fragment_register_other_0", R.layout.fragment_register_other);
      sKeys.put("layout/fragment_register_user_0", R.layout.fragment_register_user);
      sKeys.put("layout/fragment_registered_main_0", R.layout.fragment_registered_main);
      sKeys.put("layout/fragment_site_account_0", R.layout.fragment_site_account);
      sKeys.put("layout/fragment_site_list_0", R.layout.fragment_site_list);
      sKeys.put("layout/fragment_site_list_item_0", R.layout.fragment_site_list_item);
      sKeys.put("layout/fragment_site_search_0", R.layout.fragment_site_search);
      sKeys.put("layout/fragment_site_search_item_0", R.layout.fragment_site_search_item);
      sKeys.put("layout/fragment_site_web_view_0", R.layout.fragment_site_web_view);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_terms_of_service_0", R.layout.fragment_terms_of_service);
      sKeys.put("layout/fragment_totp_0", R.layout.fragment_totp);
      sKeys.put("layout/fragment_unregistered_0", R.layout.fragment_unregistered);
      sKeys.put("layout/fragment_verify_otp_0", R.layout.fragment_verify_otp);
      sKeys.put("layout/fragment_view_otp_code_0", R.layout.fragment_view_otp_code);
      sKeys.put("layout/item_loading_0", R.layout.item_loading);
      // Last of 55 keys, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. A key put twice would keep
      // only the later value, since HashMap replaces on an equal key.
      sKeys.put("layout/layout_bottom_navi_menu_0", R.layout.layout_bottom_navi_menu);
    }

    /**
     * The private constructor leaves only the static map for outside use, so code outside this
     * class cannot create an instance.
     */
    private InnerLayoutIdLookup() {}
  }

  /**
   * Table from numeric variable id to name, read by convertBrIdToString, with 8 entries numbered 0
   * to 7 and no gaps.
   */
  public static class InnerBrLookup {
    /**
     * Package-private, unlike the public map in InnerLayoutIdLookup, so only code in this package
     * reads it directly. The starting size of 8 matches the 8 entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 holds "_all". Entries are stored by id, so the order of these puts does not change
      // any lookup, but an id put twice would keep only the later name.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      // Several view-model names coexist: "unregisteredViewModel", "viewModel" and "vm" have ids
      // 2, 3 and 7. Each id maps back to exactly one name, so convertBrIdToString never has to
      // choose between them.
      sKeys.put(2, "unregisteredViewModel");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "countryCode");
      sKeys.put(5, "history");
      sKeys.put(6, "info");
      sKeys.put(7, "vm");
    }

    /**
     * The private constructor leaves only the static table for outside use, so code outside this
     * class cannot create an instance.
     */
    private InnerBrLookup() {}
  }
}
