/*
 * Turns a layout resource id and an inflated root view into the binding object for one of nine
 * layouts, and answers reverse lookups from tag string to layout id and from binding id to name.
 * Three static tables back this: resource ids to private indexes 1 to 9, tag strings back to
 * resource ids, and binding ids to names. Lookups that miss return null or 0, while a known layout
 * whose root tag is absent or different throws.
 */
package com.welderex.yo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.yo.databinding.ActivityConsigneeAddressEditBindingImpl;
import com.welderex.yo.databinding.ActivityMultipleShipListBindingImpl;
import com.welderex.yo.databinding.ActivityReturnDetailBindingImpl;
import com.welderex.yo.databinding.ActivityReturnListBindingImpl;
import com.welderex.yo.databinding.ActivityScoreUseBindingImpl;
import com.welderex.yo.databinding.ActivityShipDetailBindingImpl;
import com.welderex.yo.databinding.ActivitySpcapitalManageBindingImpl;
import com.welderex.yo.databinding.LayoutCommonRefreshBindingImpl;
import com.welderex.yo.databinding.ViewSearchHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes for the switch in getDataBinder; they start at 1 because 0 is what a lookup
   * miss returns, so an index of 0 would make its layout look unknown.
   */
  private static final int LAYOUT_ACTIVITYCONSIGNEEADDRESSEDIT = 1;

  private static final int LAYOUT_ACTIVITYMULTIPLESHIPLIST = 2;

  private static final int LAYOUT_ACTIVITYRETURNDETAIL = 3;

  private static final int LAYOUT_ACTIVITYRETURNLIST = 4;

  private static final int LAYOUT_ACTIVITYSCOREUSE = 5;

  private static final int LAYOUT_ACTIVITYSHIPDETAIL = 6;

  private static final int LAYOUT_ACTIVITYSPCAPITALMANAGE = 7;

  private static final int LAYOUT_LAYOUTCOMMONREFRESH = 8;

  private static final int LAYOUT_VIEWSEARCHHISTORY = 9;

  /**
   * Filled once in the static block below; each layout added here needs a matching case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup, or the lookups disagree.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consignee_address_edit, LAYOUT_ACTIVITYCONSIGNEEADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_ship_list, LAYOUT_ACTIVITYMULTIPLESHIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return_detail, LAYOUT_ACTIVITYRETURNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return_list, LAYOUT_ACTIVITYRETURNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_use, LAYOUT_ACTIVITYSCOREUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ship_detail, LAYOUT_ACTIVITYSHIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spcapital_manage, LAYOUT_ACTIVITYSPCAPITALMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_refresh, LAYOUT_LAYOUTCOMMONREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_history, LAYOUT_VIEWSEARCHHISTORY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, which the check below turns into a
    // null return; R.layout.activity_return_list instead yields 4.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to this mapper; a mapped layout whose root
      // has no tag fails here with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout, so a root with a different tag
      // throws IllegalArgumentException naming the received tag instead of building the wrong
      // binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONSIGNEEADDRESSEDIT: {
          if ("layout/activity_consignee_address_edit_0".equals(tag)) {
            return new ActivityConsigneeAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consignee_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLESHIPLIST: {
          if ("layout/activity_multiple_ship_list_0".equals(tag)) {
            return new ActivityMultipleShipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_ship_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETURNDETAIL: {
          if ("layout/activity_return_detail_0".equals(tag)) {
            return new ActivityReturnDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_return_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETURNLIST: {
          if ("layout/activity_return_list_0".equals(tag)) {
            return new ActivityReturnListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_return_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCOREUSE: {
          if ("layout/activity_score_use_0".equals(tag)) {
            return new ActivityScoreUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_score_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPDETAIL: {
          if ("layout/activity_ship_detail_0".equals(tag)) {
            return new ActivityShipDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ship_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPCAPITALMANAGE: {
          if ("layout/activity_spcapital_manage_0".equals(tag)) {
            return new ActivitySpcapitalManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spcapital_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONREFRESH: {
          if ("layout/layout_common_refresh_0".equals(tag)) {
            return new LayoutCommonRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHHISTORY: {
          if ("layout/view_search_history_0".equals(tag)) {
            return new ViewSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the lookup table; every mapped layout either returns a
    // binding or throws above.
    return null;
  }

  /**
   * Variant for several root views: a null or empty array returns null, and for a mapped layout
   * the first view's tag must be present, but every path that passes that check also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check: a null or unknown tag gives 0, while "layout/activity_score_use_0"
    // gives R.layout.activity_score_use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id is absent from the SparseArray, whose get then returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The androidx base adapters mapper is the single dependency, so the data binding runtime can
    // consult it for ids this mapper does not map.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding id names, initialized when convertBrIdToString first touches it; its only
   * entry matches BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId; its nine keys are the same strings the switch in
   * getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_consignee_address_edit_0", R.layout.activity_consignee_address_edit);
      sKeys.put("layout/activity_multiple_ship_list_0", R.layout.activity_multiple_ship_list);
      sKeys.put("layout/activity_return_detail_0", R.layout.activity_return_detail);
      sKeys.put("layout/activity_return_list_0", R.layout.activity_return_list);
      sKeys.put("layout/activity_score_use_0", R.layout.activity_score_use);
      sKeys.put("layout/activity_ship_detail_0", R.layout.activity_ship_detail);
      sKeys.put("layout/activity_spcapital_manage_0", R.layout.activity_spcapital_manage);
      sKeys.put("layout/layout_common_refresh_0", R.layout.layout_common_refresh);
      sKeys.put("layout/view_search_history_0", R.layout.view_search_history);
    }
  }
}
