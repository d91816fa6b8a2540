/*
 * Resolves data-binding classes for this module's layouts by translating Android layout resource
 * ids and view tags. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local id
 * from 1 to 20, which selects a switch case. That case checks the root view's tag against the
 * expected "layout/<name>_0" string before it constructs the binding. InnerLayoutIdLookup does the
 * same pairing in reverse, from tag string to layout id, and InnerBrLookup turns binding variable
 * ids into their names. Layouts this class does not know yield null, and collectDependencies names
 * two other mappers for the data-binding library to consult alongside this one.
 */
package com.valvobex.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import app.databinding.ActivityCoinsCenterBinding;
import app.databinding.NewUserRewardDialogFragmentBinding;
import app.databinding.LogoContentBinding;
import app.databinding.RateFeedbackBinding;
import app.databinding.ContinuousCheckInBinding;
import app.databinding.SectionItemBindingImpl;
import app.databinding.TaskItemBindingImpl;
import app.databinding.TaskItemBinding2;
import app.databinding.AdCardBinding;
import app.databinding.CoinsCheckInBindingImpl;
import app.databinding.RatioValueCardBinding;
import app.databinding.TaskItemBinding4;
import app.databinding.MysteryGiftBinding;
import app.databinding.DailyCheckInBinding;
import app.databinding.WallpapersFragmentBinding;
import app.databinding.WatchAdBinding;
import app.databinding.MainFragmentBinding;
import app.databinding.WallpaperInfoBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.UnlockDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads the static tables, which are filled once when the
 * class is initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 20. None may be 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCOINSCENTER = 1;

  private static final int LAYOUT_COINCENTERVIPTASK = 2;

  private static final int LAYOUT_CONTINUOUSCHECKIN = 3;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE = 4;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL = 5;

  private static final int LAYOUT_CONTINUOUSCHECKINFRAGMENT = 6;

  private static final int LAYOUT_CONTINUOUSCHECKINSUBTASK = 7;

  private static final int LAYOUT_DAILYCHECKIN = 8;

  private static final int LAYOUT_DRAWERFRAGMENT = 9;

  private static final int LAYOUT_ITEMMYWALLPAPER = 10;

  private static final int LAYOUT_MAINFRAGMENT = 11;

  private static final int LAYOUT_NEWUSERREWARDDIALOGFRAGMENT = 12;

  private static final int LAYOUT_PRIVACYDIALOG = 13;

  private static final int LAYOUT_RATEUSFRAGMENT = 14;

  private static final int LAYOUT_SECTIONTITLEITEM = 15;

  private static final int LAYOUT_WALLPAPERDOWNLOADFRAGMENT = 16;

  private static final int LAYOUT_WALLPAPERITEM = 17;

  private static final int LAYOUT_WALLPAPERITEMMYSTERY = 18;

  private static final int LAYOUT_WALLPAPERSFRAGMENT = 19;

  private static final int LAYOUT_WATCHAD = 20;

  /**
   * Maps R.layout ids to the local ids above; the initial capacity of 20 matches the number of
   * entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout id must appear only once, since a second put for the same key would replace the
    // earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coins_center, LAYOUT_ACTIVITYCOINSCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_center_vip_task, LAYOUT_COINCENTERVIPTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in, LAYOUT_CONTINUOUSCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_large, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_small, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_fragment, LAYOUT_CONTINUOUSCHECKINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_sub_task, LAYOUT_CONTINUOUSCHECKINSUBTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_check_in, LAYOUT_DAILYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_fragment, LAYOUT_DRAWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_wallpaper, LAYOUT_ITEMMYWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_user_reward_dialog_fragment, LAYOUT_NEWUSERREWARDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_dialog, LAYOUT_PRIVACYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_us_fragment, LAYOUT_RATEUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_item, LAYOUT_SECTIONTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_download_fragment, LAYOUT_WALLPAPERDOWNLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item, LAYOUT_WALLPAPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item_mystery, LAYOUT_WALLPAPERITEMMYSTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpapers_fragment, LAYOUT_WALLPAPERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_ad, LAYOUT_WATCHAD);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id comes back as 0, so a layout from another module skips the switch
    // and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is rejected before the switch because each case below needs a tag to compare
      // against.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<layout name>_0". For example, layoutId
      // R.layout.watch_ad maps to 20, and tag "layout/watch_ad_0" yields a WatchAdBinding; any
      // other tag throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOINSCENTER: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison rather than throwing a ClassCastException.
          if ("layout/activity_coins_center_0".equals(tag)) {
            return new ActivityCoinsCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coins_center is invalid. Received: " + tag);
        }
        case  LAYOUT_COINCENTERVIPTASK: {
          if ("layout/coin_center_vip_task_0".equals(tag)) {
            return new UnlockDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_center_vip_task is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKIN: {
          if ("layout/continuous_check_in_0".equals(tag)) {
            return new ContinuousCheckInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE: {
          if ("layout/continuous_check_in_dialog_sub_task_large_0".equals(tag)) {
            return new TaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_dialog_sub_task_large is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL: {
          if ("layout/continuous_check_in_dialog_sub_task_small_0".equals(tag)) {
            return new TaskItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_dialog_sub_task_small is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINFRAGMENT: {
          if ("layout/continuous_check_in_fragment_0".equals(tag)) {
            return new CoinsCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINSUBTASK: {
          if ("layout/continuous_check_in_sub_task_0".equals(tag)) {
            return new TaskItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_sub_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYCHECKIN: {
          if ("layout/daily_check_in_0".equals(tag)) {
            return new DailyCheckInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERFRAGMENT: {
          if ("layout/drawer_fragment_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYWALLPAPER: {
          if ("layout/item_my_wallpaper_0".equals(tag)) {
            return new WallpaperInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWUSERREWARDDIALOGFRAGMENT: {
          if ("layout/new_user_reward_dialog_fragment_0".equals(tag)) {
            return new NewUserRewardDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_user_reward_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYDIALOG: {
          if ("layout/privacy_dialog_0".equals(tag)) {
            return new LogoContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEUSFRAGMENT: {
          if ("layout/rate_us_fragment_0".equals(tag)) {
            return new RateFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONTITLEITEM: {
          if ("layout/section_title_item_0".equals(tag)) {
            return new SectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERDOWNLOADFRAGMENT: {
          if ("layout/wallpaper_download_fragment_0".equals(tag)) {
            return new AdCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_download_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERITEM: {
          if ("layout/wallpaper_item_0".equals(tag)) {
            return new RatioValueCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERITEMMYSTERY: {
          if ("layout/wallpaper_item_mystery_0".equals(tag)) {
            return new MysteryGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_item_mystery is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSFRAGMENT: {
          if ("layout/wallpapers_fragment_0".equals(tag)) {
            return new WallpapersFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpapers_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WATCHAD: {
          if ("layout/watch_ad_0".equals(tag)) {
            return new WatchAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_ad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP; a known id with a wrong
    // tag throws instead of returning here.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup is made. A known layout id whose first
   * view has no tag throws, and every other path returns null without constructing a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining array elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null tag or for any tag missing from InnerLayoutIdLookup, which matches the
   * 0-means-unknown convention of the forward table. For example, "layout/daily_check_in_0"
   * returns R.layout.daily_check_in.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing, because an unknown tag yields a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for ids 0 to 8 from InnerBrLookup. Any other id returns
   * null, because SparseArray.get returns null when the key is missing.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of two mappers on each call: the library's base adapters mapper and the
   * mapper in the com.valvobex.view package. Layouts and variables defined there can then be
   * resolved through those mappers rather than this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvobex.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index 0 holds "_all". Ids 6 and 7 are distinct keys whose names differ only in letter case, so
   * callers must use the exact id.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "downloadPercent");
      sKeys.put(2, "downloadProgress");
      sKeys.put(3, "isProgressGroupVisible");
      sKeys.put(4, "item");
      sKeys.put(5, "task");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "viewmodel");
      sKeys.put(8, "wallpaper");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder tests for. A tag added to one table without
   * the other would make getLayoutId and getDataBinder disagree about that layout.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP turns back into the matching
      // local id. A full round trip therefore goes from tag to layout id to local id, and then to
      // the switch case that checks the same tag.
      sKeys.put("layout/activity_coins_center_0", R.layout.activity_coins_center);
      sKeys.put("layout/coin_center_vip_task_0", R.layout.coin_center_vip_task);
      sKeys.put("layout/continuous_check_in_0", R.layout.continuous_check_in);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_large_0", R.layout.continuous_check_in_dialog_sub_task_large);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_small_0", R.layout.continuous_check_in_dialog_sub_task_small);
      sKeys.put("layout/continuous_check_in_fragment_0", R.layout.continuous_check_in_fragment);
      sKeys.put("layout/continuous_check_in_sub_task_0", R.layout.continuous_check_in_sub_task);
      sKeys.put("layout/daily_check_in_0", R.layout.daily_check_in);
      sKeys.put("layout/drawer_fragment_0", R.layout.drawer_fragment);
      sKeys.put("layout/item_my_wallpaper_0", R.layout.item_my_wallpaper);
      sKeys.put("layout/main_fragment_0", R.layout.main_fragment);
      sKeys.put("layout/new_user_reward_dialog_fragment_0", R.layout.new_user_reward_dialog_fragment);
      sKeys.put("layout/privacy_dialog_0", R.layout.privacy_dialog);
      sKeys.put("layout/rate_us_fragment_0", R.layout.rate_us_fragment);
      sKeys.put("layout/section_title_item_0", R.layout.section_title_item);
      sKeys.put("layout/wallpaper_download_fragment_0", R.layout.wallpaper_download_fragment);
      sKeys.put("layout/wallpaper_item_0", R.layout.wallpaper_item);
      sKeys.put("layout/wallpaper_item_mystery_0", R.layout.wallpaper_item_mystery);
      sKeys.put("layout/wallpapers_fragment_0", R.layout.wallpapers_fragment);
      sKeys.put("layout/watch_ad_0", R.layout.watch_ad);
    }
  }
}
