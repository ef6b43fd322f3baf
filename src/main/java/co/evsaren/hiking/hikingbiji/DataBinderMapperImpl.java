/*
 * Resolves this app's layout resource ids and root-view tag strings into binding objects, acting
 * as the DataBinderMapper for this package. A layout id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local index from 1 to 33. getDataBinder
 * switches on that index, checks that the root view's tag is the exact string registered for that
 * layout, and only then constructs the matching binding class. getLayoutId works the other way,
 * from tag string back to layout id, through InnerLayoutIdLookup, while convertBrIdToString turns
 * a small numeric variable id into its name through InnerBrLookup. All tables are static, filled
 * once in static initializers and shared by every instance, so the constants, both layout tables
 * and the switch must all list the same 33 layouts for a lookup in one direction to agree with the
 * other.
 */
package co.evsaren.hiking.hikingbiji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.databinding.ActivityCategoryFilterBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityCheckResponseBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityCheckResponseListBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityDelayResponseBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityEventContent2BindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityEventContentBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityEventListBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityFilterResponseCategoryBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityFilterResponseTimeBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityGpxContentBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityNewsContentBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityNewsListBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityPoiFilterBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityPoiResultBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityRecordSaveBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityRescueBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityReviewContentBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityReviewListBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrailContentBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrailFilterBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrailResponseBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentCheckResponseListBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentMainHome2BindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentMainRecordBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentMyachiCertificateBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentRescueMessageBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentRescuePhoneBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentUserMynewsBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.FragmentUserMyreviewBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.IncludeEventFilterBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.IncludeNewsFilterBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.IncludeReviewFilterBindingImpl;
import co.evsaren.hiking.hikingbiji.databinding.IncludeTrailFilterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method answers one question for the data binding library: which binding wraps a
 * view, which layout a tag names, which name a variable id has, and which other mappers to
 * consult. None of them keeps per-instance state, so separate instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes run from 1 to 33 with no gaps and no zero, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats that 0 as "not handled here". Numbering
   * any layout 0 would make it unreachable. Each constant is used twice, once as a value in the
   * static block below and once as a switch case label.
   */
  private static final int LAYOUT_ACTIVITYCATEGORYFILTER = 1;

  private static final int LAYOUT_ACTIVITYCHECKRESPONSE = 2;

  private static final int LAYOUT_ACTIVITYCHECKRESPONSELIST = 3;

  private static final int LAYOUT_ACTIVITYDELAYRESPONSE = 4;

  private static final int LAYOUT_ACTIVITYEVENTCONTENT = 5;

  private static final int LAYOUT_ACTIVITYEVENTCONTENT2 = 6;

  private static final int LAYOUT_ACTIVITYEVENTLIST = 7;

  private static final int LAYOUT_ACTIVITYFILTERRESPONSECATEGORY = 8;

  private static final int LAYOUT_ACTIVITYFILTERRESPONSETIME = 9;

  private static final int LAYOUT_ACTIVITYGPXCONTENT = 10;

  private static final int LAYOUT_ACTIVITYNEWSCONTENT = 11;

  private static final int LAYOUT_ACTIVITYNEWSLIST = 12;

  private static final int LAYOUT_ACTIVITYPOIFILTER = 13;

  private static final int LAYOUT_ACTIVITYPOIRESULT = 14;

  private static final int LAYOUT_ACTIVITYRECORDSAVE = 15;

  private static final int LAYOUT_ACTIVITYRESCUE = 16;

  private static final int LAYOUT_ACTIVITYREVIEWCONTENT = 17;

  private static final int LAYOUT_ACTIVITYREVIEWLIST = 18;

  private static final int LAYOUT_ACTIVITYTRAILCONTENT = 19;

  private static final int LAYOUT_ACTIVITYTRAILFILTER = 20;

  private static final int LAYOUT_ACTIVITYTRAILRESPONSE = 21;

  private static final int LAYOUT_FRAGMENTCHECKRESPONSELIST = 22;

  private static final int LAYOUT_FRAGMENTMAINHOME2 = 23;

  private static final int LAYOUT_FRAGMENTMAINRECORD = 24;

  private static final int LAYOUT_FRAGMENTMYACHICERTIFICATE = 25;

  private static final int LAYOUT_FRAGMENTRESCUEMESSAGE = 26;

  private static final int LAYOUT_FRAGMENTRESCUEPHONE = 27;

  private static final int LAYOUT_FRAGMENTUSERMYNEWS = 28;

  private static final int LAYOUT_FRAGMENTUSERMYREVIEW = 29;

  private static final int LAYOUT_INCLUDEEVENTFILTER = 30;

  private static final int LAYOUT_INCLUDENEWSFILTER = 31;

  private static final int LAYOUT_INCLUDEREVIEWFILTER = 32;

  private static final int LAYOUT_INCLUDETRAILFILTER = 33;

  /**
   * Maps each R.layout resource id, whose values are large and arbitrary, to the dense local index
   * above, so getDataBinder can switch on small constants. Capacity 33 matches the number of
   * entries put in the static block, so the backing arrays need no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Filled once when the class is initialised, before any method can run. A new layout needs a
    // line here, a new constant, a new switch case and a new tag entry in InnerLayoutIdLookup.
    // Leaving out this line makes getDataBinder return null for that layout even if its case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_filter, LAYOUT_ACTIVITYCATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_response, LAYOUT_ACTIVITYCHECKRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_response_list, LAYOUT_ACTIVITYCHECKRESPONSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delay_response, LAYOUT_ACTIVITYDELAYRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_content, LAYOUT_ACTIVITYEVENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_content2, LAYOUT_ACTIVITYEVENTCONTENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_list, LAYOUT_ACTIVITYEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_response_category, LAYOUT_ACTIVITYFILTERRESPONSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_response_time, LAYOUT_ACTIVITYFILTERRESPONSETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gpx_content, LAYOUT_ACTIVITYGPXCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_content, LAYOUT_ACTIVITYNEWSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_list, LAYOUT_ACTIVITYNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_filter, LAYOUT_ACTIVITYPOIFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_result, LAYOUT_ACTIVITYPOIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_save, LAYOUT_ACTIVITYRECORDSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rescue, LAYOUT_ACTIVITYRESCUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_content, LAYOUT_ACTIVITYREVIEWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_list, LAYOUT_ACTIVITYREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trail_content, LAYOUT_ACTIVITYTRAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trail_filter, LAYOUT_ACTIVITYTRAILFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trail_response, LAYOUT_ACTIVITYTRAILRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_response_list, LAYOUT_FRAGMENTCHECKRESPONSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home2, LAYOUT_FRAGMENTMAINHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_record, LAYOUT_FRAGMENTMAINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myachi_certificate, LAYOUT_FRAGMENTMYACHICERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rescue_message, LAYOUT_FRAGMENTRESCUEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rescue_phone, LAYOUT_FRAGMENTRESCUEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_mynews, LAYOUT_FRAGMENTUSERMYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_myreview, LAYOUT_FRAGMENTUSERMYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_event_filter, LAYOUT_INCLUDEEVENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_news_filter, LAYOUT_INCLUDENEWSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_review_filter, LAYOUT_INCLUDEREVIEWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_trail_filter, LAYOUT_INCLUDETRAILFILTER);
  }

  /**
   * Returns a one-element list holding the library's base adapters mapper, so callers that walk
   * dependencies also reach that mapper's bindings. The list is created fresh on each call, so a
   * caller may change it without touching this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view: the layout id picks the case, the root view's tag
   * confirms it, and the constructor receives the component and the view unchanged. It returns
   * null only when layoutId is not one of the 33 registered ids; for every registered id it either
   * returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.activity_rescue the lookup yields 16 and the switch lands on
    // LAYOUT_ACTIVITYRESCUE. For any id not put in the static block, get returns 0, the if is
    // skipped and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of unknown layouts are
      // never asked for a tag. A known layout whose root has no tag fails with a RuntimeException
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. equals is called on the string literal, so a tag of another
      // type simply fails the test. Any tag other than the exact string registered for that layout
      // throws IllegalArgumentException with the layout name and the received tag in the message.
      // No case falls through, since each block ends in return or throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCATEGORYFILTER: {
          // Example: a root tagged "layout/activity_category_filter_0" yields
          // ActivityCategoryFilterBindingImpl, while a root tagged
          // "layout/activity_check_response_0" that reaches this case throws, even though that
          // string is valid for another layout.
          if ("layout/activity_category_filter_0".equals(tag)) {
            return new ActivityCategoryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKRESPONSE: {
          if ("layout/activity_check_response_0".equals(tag)) {
            return new ActivityCheckResponseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_response is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKRESPONSELIST: {
          if ("layout/activity_check_response_list_0".equals(tag)) {
            return new ActivityCheckResponseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_response_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELAYRESPONSE: {
          if ("layout/activity_delay_response_0".equals(tag)) {
            return new ActivityDelayResponseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delay_response is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTCONTENT: {
          if ("layout/activity_event_content_0".equals(tag)) {
            return new ActivityEventContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_content is invalid. Received: " + tag);
        }
        // This tag differs from the one in the case above only by the 2 before the suffix, and
        // equals compares the whole string, so each of the two event content layouts accepts only
        // its own tag.
        case  LAYOUT_ACTIVITYEVENTCONTENT2: {
          if ("layout/activity_event_content2_0".equals(tag)) {
            return new ActivityEventContent2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_content2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTLIST: {
          if ("layout/activity_event_list_0".equals(tag)) {
            return new ActivityEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERRESPONSECATEGORY: {
          if ("layout/activity_filter_response_category_0".equals(tag)) {
            return new ActivityFilterResponseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_response_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERRESPONSETIME: {
          if ("layout/activity_filter_response_time_0".equals(tag)) {
            return new ActivityFilterResponseTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_response_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGPXCONTENT: {
          if ("layout/activity_gpx_content_0".equals(tag)) {
            return new ActivityGpxContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gpx_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCONTENT: {
          if ("layout/activity_news_content_0".equals(tag)) {
            return new ActivityNewsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSLIST: {
          if ("layout/activity_news_list_0".equals(tag)) {
            return new ActivityNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIFILTER: {
          if ("layout/activity_poi_filter_0".equals(tag)) {
            return new ActivityPoiFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIRESULT: {
          if ("layout/activity_poi_result_0".equals(tag)) {
            return new ActivityPoiResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDSAVE: {
          if ("layout/activity_record_save_0".equals(tag)) {
            return new ActivityRecordSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESCUE: {
          if ("layout/activity_rescue_0".equals(tag)) {
            return new ActivityRescueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rescue is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWCONTENT: {
          if ("layout/activity_review_content_0".equals(tag)) {
            return new ActivityReviewContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWLIST: {
          if ("layout/activity_review_list_0".equals(tag)) {
            return new ActivityReviewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAILCONTENT: {
          if ("layout/activity_trail_content_0".equals(tag)) {
            return new ActivityTrailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAILFILTER: {
          if ("layout/activity_trail_filter_0".equals(tag)) {
            return new ActivityTrailFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trail_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAILRESPONSE: {
          if ("layout/activity_trail_response_0".equals(tag)) {
            return new ActivityTrailResponseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trail_response is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same lookup and tag check as activity layouts; the
        // method does not tell them apart, because only the layout id and the tag matter.
        case  LAYOUT_FRAGMENTCHECKRESPONSELIST: {
          if ("layout/fragment_check_response_list_0".equals(tag)) {
            return new FragmentCheckResponseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_response_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOME2: {
          if ("layout/fragment_main_home2_0".equals(tag)) {
            return new FragmentMainHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINRECORD: {
          if ("layout/fragment_main_record_0".equals(tag)) {
            return new FragmentMainRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACHICERTIFICATE: {
          if ("layout/fragment_myachi_certificate_0".equals(tag)) {
            return new FragmentMyachiCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myachi_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESCUEMESSAGE: {
          if ("layout/fragment_rescue_message_0".equals(tag)) {
            return new FragmentRescueMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rescue_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESCUEPHONE: {
          if ("layout/fragment_rescue_phone_0".equals(tag)) {
            return new FragmentRescuePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rescue_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERMYNEWS: {
          if ("layout/fragment_user_mynews_0".equals(tag)) {
            return new FragmentUserMynewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_mynews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERMYREVIEW: {
          if ("layout/fragment_user_myreview_0".equals(tag)) {
            return new FragmentUserMyreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_myreview is invalid. Received: " + tag);
        }
        // The include_ layouts from here to the end of the switch also get bindings of their own
        // when their root carries the matching tag, by the same rule as the others.
        case  LAYOUT_INCLUDEEVENTFILTER: {
          if ("layout/include_event_filter_0".equals(tag)) {
            return new IncludeEventFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_event_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENEWSFILTER: {
          if ("layout/include_news_filter_0".equals(tag)) {
            return new IncludeNewsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_news_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEREVIEWFILTER: {
          if ("layout/include_review_filter_0".equals(tag)) {
            return new IncludeReviewFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_review_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETRAILFILTER: {
          if ("layout/include_trail_filter_0".equals(tag)) {
            return new IncludeTrailFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_trail_filter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every case above ends in return or throw;
    // this is how the method reports a layout it does not know.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a root-view tag string, it returns the
   * R.layout id registered for it, or 0 when the tag is null or unknown. Example:
   * "layout/activity_rescue_0" gives R.layout.activity_rescue, while "layout/activity_rescue"
   * without the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, so callers get the same 0 for a missing
    // tag as for an unrecognised one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, and unboxing that null into int would throw
    // NullPointerException, so the null is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload taking several root views instead of one. For a registered layoutId it still insists
   * that the first view carries a tag and throws if it does not, but no layout has a case here, so
   * every other path ends in null: null or empty arrays, unregistered ids, and registered ids
   * whose first view has a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array; either case
    // returns null without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the variable name registered for a numeric id in InnerBrLookup, or null for any id
   * outside 0 to 3, since SparseArray.get returns null for a missing key. Example: 3 gives "vm"
   * and 4 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Static table from small numeric variable ids to their names, read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 4 fits the four entries put below, so filling the array needs no growth.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The ids are dense from 0, so each name's id is its position in this block: "parentVm" is 2
      // and "vm" is 3.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "parentVm");
      sKeys.put(3, "vm");
    }

    /**
     * Private so InnerBrLookup cannot be instantiated; it is reached only through its static
     * field.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Static table from root-view tag strings to R.layout ids, read by getLayoutId. Its 33 keys are
   * the same strings that the switch in getDataBinder compares against, so a tag that getLayoutId
   * resolves is also one that getDataBinder accepts for that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 33 rounds up to a table
     * of 64 buckets with a resize threshold of 48, so the 33 entries below fit without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form checked in
      // getDataBinder. A repeated key would silently replace the earlier id, so every key here
      // must stay unique.
      sKeys.put("layout/activity_category_filter_0", R.layout.activity_category_filter);
      sKeys.put("layout/activity_check_response_0", R.layout.activity_check_response);
      sKeys.put("layout/activity_check_response_list_0", R.layout.activity_check_response_list);
      sKeys.put("layout/activity_delay_response_0", R.layout.activity_delay_response);
      sKeys.put("layout/activity_event_content_0", R.layout.activity_event_content);
      sKeys.put("layout/activity_event_content2_0", R.layout.activity_event_content2);
      sKeys.put("layout/activity_event_list_0", R.layout.activity_event_list);
      sKeys.put("layout/activity_filter_response_category_0", R.layout.activity_filter_response_category);
      sKeys.put("layout/activity_filter_response_time_0", R.layout.activity_filter_response_time);
      sKeys.put("layout/activity_gpx_content_0", R.layout.activity_gpx_content);
      sKeys.put("layout/activity_news_content_0", R.layout.activity_news_content);
      sKeys.put("layout/activity_news_list_0", R.layout.activity_news_list);
      sKeys.put("layout/activity_poi_filter_0", R.layout.activity_poi_filter);
      sKeys.put("layout/activity_poi_result_0", R.layout.activity_poi_result);
      sKeys.put("layout/activity_record_save_0", R.layout.activity_record_save);
      sKeys.put("layout/activity_rescue_0", R.layout.activity_rescue);
      sKeys.put("layout/activity_review_content_0", R.layout.activity_review_content);
      sKeys.put("layout/activity_review_list_0", R.layout.activity_review_list);
      sKeys.put("layout/activity_trail_content_0", R.layout.activity_trail_content);
      sKeys.put("layout/activity_trail_filter_0", R.layout.activity_trail_filter);
      sKeys.put("layout/activity_trail_response_0", R.layout.activity_trail_response);
      sKeys.put("layout/fragment_check_response_list_0", R.layout.fragment_check_response_list);
      sKeys.put("layout/fragment_main_home2_0", R.layout.fragment_main_home2);
      sKeys.put("layout/fragment_main_record_0", R.layout.fragment_main_record);
      sKeys.put("layout/fragment_myachi_certificate_0", R.layout.fragment_myachi_certificate);
      sKeys.put("layout/fragment_rescue_message_0", R.layout.fragment_rescue_message);
      sKeys.put("layout/fragment_rescue_phone_0", R.layout.fragment_rescue_phone);
      sKeys.put("layout/fragment_user_mynews_0", R.layout.fragment_user_mynews);
      sKeys.put("layout/fragment_user_myreview_0", R.layout.fragment_user_myreview);
      sKeys.put("layout/include_event_filter_0", R.layout.include_event_filter);
      sKeys.put("layout/include_news_filter_0", R.layout.include_news_filter);
      sKeys.put("layout/include_review_filter_0", R.layout.include_review_filter);
      sKeys.put("layout/include_trail_filter_0", R.layout.include_trail_filter);
    }

    /**
     * Private so the class serves only as a holder for sKeys and cannot be instantiated.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
