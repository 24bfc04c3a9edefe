/*
 * Gives the core module's bound layouts their ids through one class. Each constant is read from
 * the R.layout field of the same name, so a layout renamed or removed in R stops this class
 * compiling. The private constructor leaves only the static fields.
 */
package unnamed;

import com.app.heartsandhands.R;

/** The layout ids of the core module's bound layouts, as R names them. */
public final class LayoutResourceIds {

    /**
     * Entries are kept in ASCII order of their names, so a new layout goes where its name sorts.
     */
    public static final int action_dialog_view = R.layout.action_dialog_view;
    public static final int activity_core_payment_bottomsheet_home = R.layout.activity_core_payment_bottomsheet_home;
    public static final int activity_core_payment_home = R.layout.activity_core_payment_home;
    public static final int bottom_fragment_core_payment_form = R.layout.bottom_fragment_core_payment_form;
    public static final int bottomsheet_fragment_core_payment_gateway_listing = R.layout.bottomsheet_fragment_core_payment_gateway_listing;
    public static final int common_deactivate_delete_otp_dialog = R.layout.common_deactivate_delete_otp_dialog;
    public static final int core_base_toolbar = R.layout.core_base_toolbar;
    public static final int core_iap_layout = R.layout.core_iap_layout;
    public static final int core_iap_plan_item = R.layout.core_iap_plan_item;
    public static final int core_payment_phone_warning_sheet = R.layout.core_payment_phone_warning_sheet;
    public static final int core_paypal_payment_activity = R.layout.core_paypal_payment_activity;
    public static final int core_popup_child_recycle = R.layout.core_popup_child_recycle;
    public static final int core_popup_menu_items = R.layout.core_popup_menu_items;
    public static final int core_popup_menu_items_builder_app = R.layout.core_popup_menu_items_builder_app;
    public static final int core_popupmenu_item = R.layout.core_popupmenu_item;
    public static final int core_settings_menu = R.layout.core_settings_menu;
    /**
     * core_slide_list_item and its _v2 are both listed; each name maps to its own R id.
     */
    public static final int core_slide_list_item = R.layout.core_slide_list_item;
    public static final int core_slide_list_item_v2 = R.layout.core_slide_list_item_v2;
    public static final int core_slide_menu = R.layout.core_slide_menu;
    public static final int core_slide_out_compressed_suggestion_item = R.layout.core_slide_out_compressed_suggestion_item;
    public static final int core_slide_out_suggestion_item = R.layout.core_slide_out_suggestion_item;
    public static final int core_three_d_suggestion_item = R.layout.core_three_d_suggestion_item;
    public static final int font_preview_activity = R.layout.font_preview_activity;
    public static final int fragment_common_recycler_view_picker = R.layout.fragment_common_recycler_view_picker;
    public static final int fragment_core_payment_form = R.layout.fragment_core_payment_form;
    public static final int fragment_core_payment_gateway_listing = R.layout.fragment_core_payment_gateway_listing;
    /**
     * These three share their names with ItemContactActionBuilderBinding,
     * ItemCoreGatewayListBinding and ItemFontPreviewBinding, which extend LayoutOnlyBinding and so
     * map only a layout's root.
     */
    public static final int item_contact_action_builder = R.layout.item_contact_action_builder;
    public static final int item_core_gateway_list = R.layout.item_core_gateway_list;
    public static final int item_font_preview = R.layout.item_font_preview;
    public static final int single_item_core_gateway_view = R.layout.single_item_core_gateway_view;

    /**
     * Private so that no instance is made; the fields are reached through the class alone.
     */
    private LayoutResourceIds() {
    }
}
