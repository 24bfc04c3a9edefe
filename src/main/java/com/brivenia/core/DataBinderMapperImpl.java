/*
 * Turns a layout resource id and the root view inflated from it into a ViewDataBinding for one of
 * thirty known layouts. The static layoutCodes table first converts the resource id into a small
 * local code from 1 to 30, and getDataBinder switches on that code. Each case checks that the root
 * view carries the expected tag string. It then either hands the root view to a binding
 * constructor, or collects the child views with ViewDataBinding.mapBindings and wires them into
 * the binding itself. collectDependencies adds the base adapters mapper from the data binding
 * library, and the View[] overload of getDataBinder returns null whenever it does not throw.
 */
package com.brivenia.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivenia.core.views.CoreIconView;
import com.brivenia.core.views.Pinview;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoreIapPlanItemBinding;
import unnamed.LayoutResourceIds;
import unnamed.ItemCoreGatewayListBinding;
import unnamed.FragmentCorePaymentFormBinding;
import unnamed.CoreSlideOutSuggestionItemBinding;
import unnamed.SingleItemCoreGatewayViewBinding;
import unnamed.CoreSlideOutCompressedSuggestionItemBinding;
import unnamed.ActivityCorePaymentHomeBinding;
import unnamed.CorePaymentPhoneWarningSheetBinding;
import unnamed.CorePopupChildRecycleBinding;
import unnamed.CoreSettingsMenuBinding;
import unnamed.FragmentCommonRecyclerViewPickerBinding;
import unnamed.CorePaypalPaymentActivityBinding;
import unnamed.ItemContactActionBuilderBinding;
import unnamed.CoreSlideListItemBinding;
import unnamed.BottomsheetFragmentCorePaymentGatewayListingBinding;
import unnamed.CorePopupMenuItemsBuilderAppBinding;
import unnamed.CorePopupmenuItemBinding;
import unnamed.CoreSlideListItemV2Binding;
import unnamed.CoreThreeDSuggestionItemBinding;
import unnamed.ActionDialogViewBinding;
import unnamed.ActivityCorePaymentBottomsheetHomeBinding;
import unnamed.FontPreviewActivityBinding;
import unnamed.BottomFragmentCorePaymentFormBinding;
import unnamed.FragmentCorePaymentGatewayListingBinding;
import unnamed.CoreBaseToolbarBinding;
import unnamed.CommonDeactivateDeleteOtpDialogBinding;
import unnamed.ItemFontPreviewBinding;
import unnamed.CorePopupMenuItemsBinding;
import unnamed.CoreIapLayoutBinding;
import unnamed.CoreSlideMenuBinding;

/**
 * Subclass of the androidx DataBinderMapper whose only state is the static layoutCodes table,
 * filled once when the class is initialized; instances carry no fields of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes run from 1 to 30 with no gaps and no zero, because SparseIntArray.get returns 0
     * for an absent key and getDataBinder treats 0 as a layout it does not handle; a new layout
     * needs the next unused positive code, a put in the static block and a matching switch case.
     */
    private static final int LAYOUT_ACTIONDIALOGVIEW = 1;

    private static final int LAYOUT_ACTIVITYCOREPAYMENTBOTTOMSHEETHOME = 2;

    private static final int LAYOUT_ACTIVITYCOREPAYMENTHOME = 3;

    private static final int LAYOUT_BOTTOMFRAGMENTCOREPAYMENTFORM = 4;

    private static final int LAYOUT_BOTTOMSHEETFRAGMENTCOREPAYMENTGATEWAYLISTING = 5;

    private static final int LAYOUT_COMMONDEACTIVATEDELETEOTPDIALOG = 6;

    private static final int LAYOUT_COREBASETOOLBAR = 7;

    private static final int LAYOUT_COREIAPLAYOUT = 8;

    private static final int LAYOUT_COREIAPPLANITEM = 9;

    private static final int LAYOUT_COREPAYMENTPHONEWARNINGSHEET = 10;

    private static final int LAYOUT_COREPAYPALPAYMENTACTIVITY = 11;

    private static final int LAYOUT_COREPOPUPCHILDRECYCLE = 12;

    private static final int LAYOUT_COREPOPUPMENUITEMS = 13;

    private static final int LAYOUT_COREPOPUPMENUITEMSBUILDERAPP = 14;

    private static final int LAYOUT_COREPOPUPMENUITEM = 15;

    private static final int LAYOUT_CORESETTINGSMENU = 16;

    private static final int LAYOUT_CORESLIDELISTITEM = 17;

    private static final int LAYOUT_CORESLIDELISTITEMV2 = 18;

    private static final int LAYOUT_CORESLIDEMENU = 19;

    private static final int LAYOUT_CORESLIDEOUTCOMPRESSEDSUGGESTIONITEM = 20;

    private static final int LAYOUT_CORESLIDEOUTSUGGESTIONITEM = 21;

    private static final int LAYOUT_CORETHREEDSUGGESTIONITEM = 22;

    private static final int LAYOUT_FONTPREVIEWACTIVITY = 23;

    private static final int LAYOUT_FRAGMENTCOMMONRECYCLERVIEWPICKER = 24;

    private static final int LAYOUT_FRAGMENTCOREPAYMENTFORM = 25;

    private static final int LAYOUT_FRAGMENTCOREPAYMENTGATEWAYLISTING = 26;

    private static final int LAYOUT_ITEMCONTACTACTIONBUILDER = 27;

    private static final int LAYOUT_ITEMCOREGATEWAYLIST = 28;

    private static final int LAYOUT_ITEMFONTPREVIEW = 29;

    private static final int LAYOUT_SINGLEITEMCOREGATEWAYVIEW = 30;

    // Maps layout resource ids to the local layout codes used in getDataBinder.
    public static final SparseIntArray layoutCodes = new SparseIntArray(30);

    static {
        // Each put pairs one resource id with one code, and a repeated resource id would silently
        // replace the earlier pair; the initial capacity of 30 matches the entry count, though
        // SparseIntArray grows on demand, and lookups use binary search over int keys without
        // boxing.
        layoutCodes.put(LayoutResourceIds.action_dialog_view, LAYOUT_ACTIONDIALOGVIEW);
        layoutCodes.put(LayoutResourceIds.activity_core_payment_bottomsheet_home, LAYOUT_ACTIVITYCOREPAYMENTBOTTOMSHEETHOME);
        layoutCodes.put(LayoutResourceIds.activity_core_payment_home, LAYOUT_ACTIVITYCOREPAYMENTHOME);
        layoutCodes.put(LayoutResourceIds.bottom_fragment_core_payment_form, LAYOUT_BOTTOMFRAGMENTCOREPAYMENTFORM);
        layoutCodes.put(LayoutResourceIds.bottomsheet_fragment_core_payment_gateway_listing, LAYOUT_BOTTOMSHEETFRAGMENTCOREPAYMENTGATEWAYLISTING);
        layoutCodes.put(LayoutResourceIds.common_deactivate_delete_otp_dialog, LAYOUT_COMMONDEACTIVATEDELETEOTPDIALOG);
        layoutCodes.put(LayoutResourceIds.core_base_toolbar, LAYOUT_COREBASETOOLBAR);
        layoutCodes.put(LayoutResourceIds.core_iap_layout, LAYOUT_COREIAPLAYOUT);
        layoutCodes.put(LayoutResourceIds.core_iap_plan_item, LAYOUT_COREIAPPLANITEM);
        layoutCodes.put(LayoutResourceIds.core_payment_phone_warning_sheet, LAYOUT_COREPAYMENTPHONEWARNINGSHEET);
        layoutCodes.put(LayoutResourceIds.core_paypal_payment_activity, LAYOUT_COREPAYPALPAYMENTACTIVITY);
        layoutCodes.put(LayoutResourceIds.core_popup_child_recycle, LAYOUT_COREPOPUPCHILDRECYCLE);
        layoutCodes.put(LayoutResourceIds.core_popup_menu_items, LAYOUT_COREPOPUPMENUITEMS);
        layoutCodes.put(LayoutResourceIds.core_popup_menu_items_builder_app, LAYOUT_COREPOPUPMENUITEMSBUILDERAPP);
        layoutCodes.put(LayoutResourceIds.core_popupmenu_item, LAYOUT_COREPOPUPMENUITEM);
        layoutCodes.put(LayoutResourceIds.core_settings_menu, LAYOUT_CORESETTINGSMENU);
        layoutCodes.put(LayoutResourceIds.core_slide_list_item, LAYOUT_CORESLIDELISTITEM);
        layoutCodes.put(LayoutResourceIds.core_slide_list_item_v2, LAYOUT_CORESLIDELISTITEMV2);
        layoutCodes.put(LayoutResourceIds.core_slide_menu, LAYOUT_CORESLIDEMENU);
        layoutCodes.put(LayoutResourceIds.core_slide_out_compressed_suggestion_item, LAYOUT_CORESLIDEOUTCOMPRESSEDSUGGESTIONITEM);
        layoutCodes.put(LayoutResourceIds.core_slide_out_suggestion_item, LAYOUT_CORESLIDEOUTSUGGESTIONITEM);
        layoutCodes.put(LayoutResourceIds.core_three_d_suggestion_item, LAYOUT_CORETHREEDSUGGESTIONITEM);
        layoutCodes.put(LayoutResourceIds.font_preview_activity, LAYOUT_FONTPREVIEWACTIVITY);
        layoutCodes.put(LayoutResourceIds.fragment_common_recycler_view_picker, LAYOUT_FRAGMENTCOMMONRECYCLERVIEWPICKER);
        layoutCodes.put(LayoutResourceIds.fragment_core_payment_form, LAYOUT_FRAGMENTCOREPAYMENTFORM);
        layoutCodes.put(LayoutResourceIds.fragment_core_payment_gateway_listing, LAYOUT_FRAGMENTCOREPAYMENTGATEWAYLISTING);
        layoutCodes.put(LayoutResourceIds.item_contact_action_builder, LAYOUT_ITEMCONTACTACTIONBUILDER);
        layoutCodes.put(LayoutResourceIds.item_core_gateway_list, LAYOUT_ITEMCOREGATEWAYLIST);
        layoutCodes.put(LayoutResourceIds.item_font_preview, LAYOUT_ITEMFONTPREVIEW);
        layoutCodes.put(LayoutResourceIds.single_item_core_gateway_view, LAYOUT_SINGLEITEMCOREGATEWAYVIEW);
    }

    /**
     * Returns a one-element list holding the base adapters mapper so the data binding framework
     * can consult that mapper alongside this one; each call creates a fresh list and a fresh
     * mapper instance.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is needed because the dependency class has the same simple
        // name, DataBinderMapperImpl, as this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a binding for a single root view. Trace: for layoutId core_base_toolbar,
     * layoutCodes gives 7, the tag must equal "layout/core_base_toolbar_0", and the result is new
     * CoreBaseToolbarBinding(view). A resource id missing from the table yields 0, skips the whole
     * block and returns null; the mapper argument is never read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unknown key, which is why no local code is zero and
        // the test below is greater than zero.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag test comes before the switch, so a known layout whose root view has no tag
            // fails with a RuntimeException whichever case would have run.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every code stored in layoutCodes has a case here, so there is no default; a code
            // added to the table without a case would leave the switch and return null.
            switch(localizedLayoutId) {
                case LAYOUT_ACTIONDIALOGVIEW: {
                    // equals is called on the string literal, so a tag of another type, such as an
                    // Integer, compares false and reaches the IllegalArgumentException below
                    // instead of causing a cast error.
                    if ("layout/action_dialog_view_0".equals(tag)) {
                        // mapBindings walks the view tree and returns seven slots, with the root
                        // at index 0 and the other views at the indices used in the casts; each
                        // cast throws ClassCastException if the view found at that index has a
                        // different class.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, ActionDialogViewBinding.viewsWithIds);
                        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        View boundView5 = (View) bindings[5];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView1 = (TextView) bindings[1];
                        // Constructor arguments are positional, so their order must match the
                        // constructor exactly; here only the root layout and the plain View from
                        // index 5 are handed over.
                        ActionDialogViewBinding binding = new ActionDialogViewBinding(null, view, rootLayout, boundView5);
                        // Setting dirtyFlags to -1L turns on every bit, marking all binding
                        // expressions as changed so the first pass evaluates each of them.
                        binding.dirtyFlags = -1L;
                        // Clearing the tag removes the layout marker string from the root layout
                        // once the views have been found.
                        binding.rootLayout.setTag(null);
                        // setRootTag links the binding to the root view, and invalidateAll comes
                        // last so a rebind is requested only after every field and flag is in
                        // place.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // Reached when the code matched but the tag did not, for example a root view
                    // tagged for a different layout; the message includes the received tag.
                    throw new IllegalArgumentException("The tag for action_dialog_view is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCOREPAYMENTBOTTOMSHEETHOME: {
                    if ("layout/activity_core_payment_bottomsheet_home_0".equals(tag)) {
                        // This constructor takes only the root view, so finding and casting child
                        // views is left to the binding class, and none of the flag or tag steps in
                        // this method apply.
                        return new ActivityCorePaymentBottomsheetHomeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_core_payment_bottomsheet_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCOREPAYMENTHOME: {
                    if ("layout/activity_core_payment_home_0".equals(tag)) {
                        return new ActivityCorePaymentHomeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_core_payment_home is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMFRAGMENTCOREPAYMENTFORM: {
                    if ("layout/bottom_fragment_core_payment_form_0".equals(tag)) {
                        return new BottomFragmentCorePaymentFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_fragment_core_payment_form is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOMSHEETFRAGMENTCOREPAYMENTGATEWAYLISTING: {
                    if ("layout/bottomsheet_fragment_core_payment_gateway_listing_0".equals(tag)) {
                        return new BottomsheetFragmentCorePaymentGatewayListingBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_fragment_core_payment_gateway_listing is invalid. Received: " + tag);
                }
                case LAYOUT_COMMONDEACTIVATEDELETEOTPDIALOG: {
                    if ("layout/common_deactivate_delete_otp_dialog_0".equals(tag)) {
                        // Six slots this time: the root at 0, text views at 1 through 4 and the
                        // Pinview at 5.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, CommonDeactivateDeleteOtpDialogBinding.viewsWithIds);
                        Pinview pinview = (Pinview) bindings[5];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView1 = (TextView) bindings[1];
                        // The constructor takes textView3 before textView2 and textView4 before
                        // textView1, which is not index order; since arguments are positional,
                        // reordering them would attach the wrong TextView to each field.
                        CommonDeactivateDeleteOtpDialogBinding binding = new CommonDeactivateDeleteOtpDialogBinding(null, view, pinview, rootLayout, textView3, textView2, textView4, textView1);
                        binding.dirtyFlags = -1L;
                        // Tags are cleared on the root and the four text views, while the Pinview
                        // keeps its tag.
                        binding.rootLayout.setTag(null);
                        binding.textView3.setTag(null);
                        binding.textView2.setTag(null);
                        binding.textView4.setTag(null);
                        binding.textView1.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for common_deactivate_delete_otp_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_COREBASETOOLBAR: {
                    if ("layout/core_base_toolbar_0".equals(tag)) {
                        return new CoreBaseToolbarBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_base_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_COREIAPLAYOUT: {
                    if ("layout/core_iap_layout_0".equals(tag)) {
                        return new CoreIapLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_iap_layout is invalid. Received: " + tag);
                }
                case LAYOUT_COREIAPPLANITEM: {
                    if ("layout/core_iap_plan_item_0".equals(tag)) {
                        return new CoreIapPlanItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_iap_plan_item is invalid. Received: " + tag);
                }
                case LAYOUT_COREPAYMENTPHONEWARNINGSHEET: {
                    if ("layout/core_payment_phone_warning_sheet_0".equals(tag)) {
                        // This case wires the binding another way: mapBindings fills five slots,
                        // the constructor gets only the root view, a 0 and null, and the views are
                        // then assigned to the binding's fields one by one.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, CorePaymentPhoneWarningSheetBinding.viewsWithIds);
                        // The view at index 1 is checked by a ConstraintLayout cast, but the
                        // variable stays a plain View.
                        View constraintLayout1 = (ConstraintLayout) bindings[1];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        TextView textView2 = (TextView) bindings[2];
                        AppCompatEditText editText4 = (AppCompatEditText) bindings[4];
                        AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
                        CorePaymentPhoneWarningSheetBinding binding = new CorePaymentPhoneWarningSheetBinding(view, 0, null);
                        // These assignments must precede the setTag calls below, which read
                        // binding.rootLayout and binding.textView2 and would otherwise see
                        // whatever the constructor left in those fields.
                        binding.constraintLayout1 = constraintLayout1;
                        binding.rootLayout = rootLayout;
                        binding.textView2 = textView2;
                        binding.editText4 = editText4;
                        binding.textView3 = textView3;
                        binding.dirtyFlags = -1L;
                        // The ConstraintLayout's tag is cleared through the local variable rather
                        // than the field; the edit text at index 4 and the text view at index 3
                        // keep their tags.
                        constraintLayout1.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.textView2.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for core_payment_phone_warning_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_COREPAYPALPAYMENTACTIVITY: {
                    if ("layout/core_paypal_payment_activity_0".equals(tag)) {
                        return new CorePaypalPaymentActivityBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_paypal_payment_activity is invalid. Received: " + tag);
                }
                case LAYOUT_COREPOPUPCHILDRECYCLE: {
                    if ("layout/core_popup_child_recycle_0".equals(tag)) {
                        return new CorePopupChildRecycleBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_popup_child_recycle is invalid. Received: " + tag);
                }
                case LAYOUT_COREPOPUPMENUITEMS: {
                    if ("layout/core_popup_menu_items_0".equals(tag)) {
                        return new CorePopupMenuItemsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_popup_menu_items is invalid. Received: " + tag);
                }
                case LAYOUT_COREPOPUPMENUITEMSBUILDERAPP: {
                    if ("layout/core_popup_menu_items_builder_app_0".equals(tag)) {
                        // Four slots: text views at 1 and 2, the root ConstraintLayout at 0 and a
                        // second ConstraintLayout at 3; the constructor below takes them as
                        // textView1, textView2, rootLayout, constraintLayout3 plus a trailing
                        // null, again by position.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, CorePopupMenuItemsBuilderAppBinding.viewsWithIds);
                        TextView textView1 = (TextView) bindings[1];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        TextView textView2 = (TextView) bindings[2];
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
                        CorePopupMenuItemsBuilderAppBinding binding = new CorePopupMenuItemsBuilderAppBinding(view, textView1, textView2, rootLayout, constraintLayout3, null);
                        binding.dirtyFlags = -1L;
                        // Only the two text views and the root lose their tags; the
                        // ConstraintLayout at index 3 keeps its tag.
                        binding.textView1.setTag(null);
                        binding.textView2.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for core_popup_menu_items_builder_app is invalid. Received: " + tag);
                }
                case LAYOUT_COREPOPUPMENUITEM: {
                    if ("layout/core_popupmenu_item_0".equals(tag)) {
                        // No viewsWithIds table is passed here, only null, so the three slots hold
                        // just what mapBindings finds without one: the root LinearLayout and two
                        // TextViews.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, null);
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        // Arguments go by position: the root view first, then the root layout and
                        // the two text views, then null.
                        CorePopupmenuItemBinding binding = new CorePopupmenuItemBinding(view, rootLayout, textView1, textView2, null);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.textView1.setTag(null);
                        binding.textView2.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for core_popupmenu_item is invalid. Received: " + tag);
                }
                case LAYOUT_CORESETTINGSMENU: {
                    if ("layout/core_settings_menu_0".equals(tag)) {
                        // Two slots: the root at 0 and a RecyclerView at 1; only the root's tag is
                        // cleared below, so the RecyclerView keeps its tag.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, CoreSettingsMenuBinding.viewsWithIds);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                        CoreSettingsMenuBinding binding = new CoreSettingsMenuBinding(null, view, rootLayout, recyclerView1);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for core_settings_menu is invalid. Received: " + tag);
                }
                case LAYOUT_CORESLIDELISTITEM: {
                    if ("layout/core_slide_list_item_0".equals(tag)) {
                        return new CoreSlideListItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_slide_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_CORESLIDELISTITEMV2: {
                    if ("layout/core_slide_list_item_v2_0".equals(tag)) {
                        return new CoreSlideListItemV2Binding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_slide_list_item_v2 is invalid. Received: " + tag);
                }
                case LAYOUT_CORESLIDEMENU: {
                    if ("layout/core_slide_menu_0".equals(tag)) {
                        // The largest case: 15 slots, with the root ConstraintLayout at index 0
                        // and indices 1 through 14 holding icon views, images, text views, an edit
                        // text, a RecyclerView and two ConstraintLayouts.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 15, null, CoreSlideMenuBinding.viewsWithIds);
                        CoreIconView iconView9 = (CoreIconView) bindings[9];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        View boundView11 = (View) bindings[11];
                        ImageView imageView1 = (ImageView) bindings[1];
                        TextView textView7 = (TextView) bindings[7];
                        AppCompatEditText editText12 = (AppCompatEditText) bindings[12];
                        CoreIconView iconView10 = (CoreIconView) bindings[10];
                        RecyclerView recyclerView14 = (RecyclerView) bindings[14];
                        ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
                        ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[13];
                        CoreIconView iconView2 = (CoreIconView) bindings[2];
                        CoreIconView iconView3 = (CoreIconView) bindings[3];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView5 = (TextView) bindings[5];
                        ImageView imageView4 = (ImageView) bindings[4];
                        // The constructor receives null, the root view and fourteen views in an
                        // order unrelated to their indices, for example iconView9 first and
                        // iconView2 near the end; every position must line up with the
                        // constructor's parameters.
                        CoreSlideMenuBinding binding = new CoreSlideMenuBinding(null, view, iconView9, rootLayout, boundView11, imageView1, textView7, editText12, iconView10, recyclerView14, constraintLayout8,
                                iconView2, iconView3, textView6, textView5, imageView4);
                        binding.dirtyFlags = -1L;
                        // Tags are cleared on thirteen of the views; the RecyclerView from index
                        // 14 keeps its tag.
                        binding.iconView9.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.boundView11.setTag(null);
                        binding.imageView1.setTag(null);
                        binding.textView7.setTag(null);
                        binding.editText12.setTag(null);
                        binding.iconView10.setTag(null);
                        binding.constraintLayout8.setTag(null);
                        binding.iconView2.setTag(null);
                        binding.iconView3.setTag(null);
                        binding.textView6.setTag(null);
                        binding.textView5.setTag(null);
                        binding.imageView4.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for core_slide_menu is invalid. Received: " + tag);
                }
                case LAYOUT_CORESLIDEOUTCOMPRESSEDSUGGESTIONITEM: {
                    if ("layout/core_slide_out_compressed_suggestion_item_0".equals(tag)) {
                        return new CoreSlideOutCompressedSuggestionItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_slide_out_compressed_suggestion_item is invalid. Received: " + tag);
                }
                case LAYOUT_CORESLIDEOUTSUGGESTIONITEM: {
                    if ("layout/core_slide_out_suggestion_item_0".equals(tag)) {
                        return new CoreSlideOutSuggestionItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_slide_out_suggestion_item is invalid. Received: " + tag);
                }
                case LAYOUT_CORETHREEDSUGGESTIONITEM: {
                    if ("layout/core_three_d_suggestion_item_0".equals(tag)) {
                        return new CoreThreeDSuggestionItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for core_three_d_suggestion_item is invalid. Received: " + tag);
                }
                case LAYOUT_FONTPREVIEWACTIVITY: {
                    if ("layout/font_preview_activity_0".equals(tag)) {
                        return new FontPreviewActivityBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for font_preview_activity is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOMMONRECYCLERVIEWPICKER: {
                    if ("layout/fragment_common_recycler_view_picker_0".equals(tag)) {
                        return new FragmentCommonRecyclerViewPickerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_recycler_view_picker is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOREPAYMENTFORM: {
                    if ("layout/fragment_core_payment_form_0".equals(tag)) {
                        return new FragmentCorePaymentFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_core_payment_form is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOREPAYMENTGATEWAYLISTING: {
                    if ("layout/fragment_core_payment_gateway_listing_0".equals(tag)) {
                        return new FragmentCorePaymentGatewayListingBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_core_payment_gateway_listing is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCONTACTACTIONBUILDER: {
                    if ("layout/item_contact_action_builder_0".equals(tag)) {
                        return new ItemContactActionBuilderBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_contact_action_builder is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCOREGATEWAYLIST: {
                    if ("layout/item_core_gateway_list_0".equals(tag)) {
                        return new ItemCoreGatewayListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_core_gateway_list is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFONTPREVIEW: {
                    if ("layout/item_font_preview_0".equals(tag)) {
                        return new ItemFontPreviewBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_font_preview is invalid. Received: " + tag);
                }
                case LAYOUT_SINGLEITEMCOREGATEWAYVIEW: {
                    if ("layout/single_item_core_gateway_view_0".equals(tag)) {
                        return new SingleItemCoreGatewayViewBinding(view);
                    }
                    // As in every case, the block either returns or throws, so no case falls
                    // through into the next one despite the lack of break statements.
                    throw new IllegalArgumentException("The tag for single_item_core_gateway_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutCodes has no entry for layoutId; null tells the caller that this
        // mapper has no binding for that resource id.
        return null;
    }

    /**
     * Overload for layouts whose root is several views. An empty array gives null; for a known
     * layout the first view must have a non-null tag, yet every path that does not throw ends in
     * null, so this method never builds a binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // The length check comes first because the tag test below reads views[0], which would
        // throw ArrayIndexOutOfBoundsException on an empty array.
        if(views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view overload; an unknown id skips the tag check entirely.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for unknown ids, and for known ids once the tag check has passed.
        return null;
    }
}
