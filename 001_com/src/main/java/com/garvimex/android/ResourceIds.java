/*
 * Republishes the Android resource ids from the unqualified R class (the R of this same package,
 * which needs no import) through a holder whose nested classes repeat R's type groups, so
 * ResourceIds.string.app_name carries the same int as R.string.app_name. Each nested class copies
 * its ids into public static int fields when the JVM first initializes that nested class, reading
 * the R fields in declaration order. Groups that are never touched are never initialized. Nothing
 * here resolves a resource: callers pass these ints to Android's Resources, Context or View APIs,
 * which pick the real value for the current configuration. There is no shared state beyond the
 * copied ints and no call order to keep.
 */
package com.garvimex.android;

/**
 * Final and never instantiated, so it serves only as a namespace. All thirteen nested classes are
 * static, so reaching a field such as ResourceIds.color.primary needs no outer instance and does
 * not initialize any sibling group. Each group is initialized on its own: its first active use
 * runs its static initializer once under the JVM's class-initialization lock. Threads that race on
 * that first access therefore all see every field already assigned.
 */
public final class ResourceIds {

    /**
     * A private constructor keeps code outside this class from creating an instance. The empty
     * body does nothing, because there is no instance state to set up.
     */
    private ResourceIds() {

    }

    /**
     * Holds ids of boolean resources, which are read with Resources.getBoolean. Resource
     * qualifiers can supply different values for different configurations, so the boolean reported
     * for one id can change when the configuration changes, while the id itself stays the same.
     */
    public static final class bool {

        /**
         * Private so that this group of ids is only reached through its static fields and no
         * instances exist.
         */
        private bool() {

        }

        /**
         * Only the id is stored here, not the boolean. Code that needs the flag must call
         * getBoolean(garvimex_sdk_test_mode) on a Resources object. Testing this int against zero
         * or another number says nothing about whether the flag is set.
         */
        public static int garvimex_sdk_test_mode = R.bool.garvimex_sdk_test_mode;
        /**
         * Like the field above, this holds an id for getBoolean. Because the field is not final,
         * it is not a compile-time constant, so it cannot be used as a case label in a switch over
         * resource ids.
         */
        public static int wifi_only_device_upload_default = R.bool.wifi_only_device_upload_default;
    }

    /**
     * Holds ids of color resources. These are ids, not packed ARGB values. A caller that needs the
     * color must resolve it first, for example with ContextCompat.getColor or
     * Resources.getColor(id, theme). Passing one of these ints straight to a method that expects a
     * color, such as View.setBackgroundColor, would paint the bits of the id itself as if they
     * were a color.
     */
    public static final class color {

        /**
         * Private and empty, so this group of ids is reached only through its static fields and
         * never instantiated.
         */
        private color() {

        }

        /**
         * The resolved value can be a plain color or, when the resource is a color state list, the
         * default color of that list. Code that needs the per-state colors must use
         * getColorStateList with this id.
         */
        public static int btn_background_color = R.color.btn_background_color;
        public static int circular_progress_primary = R.color.circular_progress_primary;
        public static int circular_progress_secondary = R.color.circular_progress_secondary;
        public static int content = R.color.content;
        public static int dark_accent = R.color.dark_accent;
        public static int dialog_background = R.color.dialog_background;
        public static int ic_launcher_background = R.color.ic_launcher_background;
        public static int pocket_geek_support_accent_color = R.color.pocket_geek_support_accent_color;
        public static int pocket_geek_support_primary_color = R.color.pocket_geek_support_primary_color;
        public static int pocket_geek_support_secondary_color = R.color.pocket_geek_support_secondary_color;
        public static int primary = R.color.primary;
        public static int size_color = R.color.size_color;
        public static int size_desc_color = R.color.size_desc_color;
        public static int timestamp_storage_widget_background = R.color.timestamp_storage_widget_background;
        public static int white = R.color.white;
        /**
         * As with every color in this group, the value behind this id is chosen when the id is
         * resolved, using the current configuration and its qualifiers. Holding the int therefore
         * fixes no particular shade; a later lookup under another configuration can return a
         * different color.
         */
        public static int white_day_night = R.color.white_day_night;
        public static int widget_button_bg = R.color.widget_button_bg;
    }

    /**
     * Holds ids of dimension resources. Resources.getDimension returns a float in pixels.
     * getDimensionPixelSize rounds that float to a whole pixel count, and getDimensionPixelOffset
     * truncates it toward zero instead of rounding.
     */
    public static final class dimen {

        /**
         * Private constructor; this dimension group exists only for its static id fields.
         */
        private dimen() {

        }

        /**
         * Resolved through getDimensionPixelSize, a dimension of 8dp on a screen with density 2.0
         * comes back as 16 pixels. On a screen with density 1.5 it comes back as 12 pixels. This
         * field never holds those pixel numbers itself; it holds only the id used to look them up.
         */
        public static int thumbnail_margin = R.dimen.thumbnail_margin;
        /**
         * Same rule as the margin above. The id stays fixed, while the pixel size it resolves to
         * grows or shrinks with the density of the screen that runs the code.
         */
        public static int thumbnail_size = R.dimen.thumbnail_size;
    }

    /**
     * Holds ids of drawable resources, which are resolved with ContextCompat.getDrawable or
     * Resources.getDrawable(id, theme). Each call can return a new Drawable object, while
     * drawables loaded from the same resource may share their constant state. Calling mutate() on
     * the returned Drawable before changing its state keeps those changes from reaching other
     * users of the same resource.
     */
    public static final class drawable {

        /**
         * Private so the drawable group is a namespace only, with no instances.
         */
        private drawable() {

        }

        public static int account_authenticator_icon = R.drawable.account_authenticator_icon;
        public static int button_widget = R.drawable.button_widget;
        public static int circular_progress_bar = R.drawable.circular_progress_bar;
        public static int circular_shape = R.drawable.circular_shape;
        public static int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
        public static int ic_tray = R.drawable.ic_tray;
        public static int ic_tray_primary = R.drawable.ic_tray_primary;
        public static int images_carrier_logos_cpr_carrier_tile = R.drawable.images_carrier_logos_cpr_carrier_tile;
        public static int images_carrier_logos_horizontalonwhitebyassurant = R.drawable.images_carrier_logos_horizontalonwhitebyassurant;
        public static int images_carrier_logos_logoassurantemployees = R.drawable.images_carrier_logos_logoassurantemployees;
        public static int images_carrier_logos_logobluegrass = R.drawable.images_carrier_logos_logobluegrass;
        public static int images_carrier_logos_logobodewell = R.drawable.images_carrier_logos_logobodewell;
        public static int images_carrier_logos_logobrightspeed = R.drawable.images_carrier_logos_logobrightspeed;
        public static int images_carrier_logos_logocenturylink = R.drawable.images_carrier_logos_logocenturylink;
        public static int images_carrier_logos_logoclaro = R.drawable.images_carrier_logos_logoclaro;
        public static int images_carrier_logos_logoconns = R.drawable.images_carrier_logos_logoconns;
        public static int images_carrier_logos_logodish = R.drawable.images_carrier_logos_logodish;
        public static int images_carrier_logos_logodte = R.drawable.images_carrier_logos_logodte;
        public static int images_carrier_logos_logoeastlink = R.drawable.images_carrier_logos_logoeastlink;
        public static int images_carrier_logos_logofloridapowerandlight = R.drawable.images_carrier_logos_logofloridapowerandlight;
        public static int images_carrier_logos_logoharveynormanau = R.drawable.images_carrier_logos_logoharveynormanau;
        public static int images_carrier_logos_logoharveynormannz = R.drawable.images_carrier_logos_logoharveynormannz;
        public static int images_carrier_logos_logomywit = R.drawable.images_carrier_logos_logomywit;
        public static int images_carrier_logos_logonebraskafurnituremart = R.drawable.images_carrier_logos_logonebraskafurnituremart;
        public static int images_carrier_logos_logoprotectselect = R.drawable.images_carrier_logos_logoprotectselect;
        public static int images_carrier_logos_logospectrum = R.drawable.images_carrier_logos_logospectrum;
        public static int images_carrier_logos_logotmohsiptp = R.drawable.images_carrier_logos_logotmohsiptp;
        public static int images_carrier_logos_logovisible = R.drawable.images_carrier_logos_logovisible;
        public static int images_carrier_logos_logoxfinity = R.drawable.images_carrier_logos_logoxfinity;
        public static int images_carrier_logos_logoyahoogo = R.drawable.images_carrier_logos_logoyahoogo;
        public static int images_carrier_logos_p360logo = R.drawable.images_carrier_logos_p360logo;
        public static int images_carrier_logos_rvprotectionplus = R.drawable.images_carrier_logos_rvprotectionplus;
        /**
         * The numbered ids images_dashboard_1 through images_dashboard_6 are six separate fields.
         * Nothing in this class promises that their values are consecutive, so code that needs
         * image n must choose among these fields by name instead of adding n to the first id.
         */
        public static int images_dashboard_1 = R.drawable.images_dashboard_1;
        public static int images_dashboard_2 = R.drawable.images_dashboard_2;
        public static int images_dashboard_3 = R.drawable.images_dashboard_3;
        public static int images_dashboard_4 = R.drawable.images_dashboard_4;
        public static int images_dashboard_5 = R.drawable.images_dashboard_5;
        public static int images_dashboard_6 = R.drawable.images_dashboard_6;
        public static int images_imei_instructions_find_online = R.drawable.images_imei_instructions_find_online;
        public static int images_imei_instructions_ipad_back = R.drawable.images_imei_instructions_ipad_back;
        public static int images_imei_instructions_ipad_settings = R.drawable.images_imei_instructions_ipad_settings;
        public static int images_imei_instructions_number_dialing = R.drawable.images_imei_instructions_number_dialing;
        public static int images_imei_instructions_samsung_tablet = R.drawable.images_imei_instructions_samsung_tablet;
        public static int images_pocketgeeksmart_lady_on_phone = R.drawable.images_pocketgeeksmart_lady_on_phone;
        public static int images_pocketgeeksmart_user_on_phone = R.drawable.images_pocketgeeksmart_user_on_phone;
        /**
         * The six ids numbered 00 to 05 follow the same rule as the dashboard images above. Each
         * one must be named on its own, because the class gives no arithmetic relation between
         * their values.
         */
        public static int images_ptp_content_trending_default00 = R.drawable.images_ptp_content_trending_default00;
        public static int images_ptp_content_trending_default01 = R.drawable.images_ptp_content_trending_default01;
        public static int images_ptp_content_trending_default02 = R.drawable.images_ptp_content_trending_default02;
        public static int images_ptp_content_trending_default03 = R.drawable.images_ptp_content_trending_default03;
        public static int images_ptp_content_trending_default04 = R.drawable.images_ptp_content_trending_default04;
        public static int images_ptp_content_trending_default05 = R.drawable.images_ptp_content_trending_default05;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_device_support_android = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_device_support_android;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_device_support_ios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_device_support_ios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_directv_android = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_directv_android;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_directv_ios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_directv_ios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_harvaynorman_android = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_harvaynorman_android;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_harvaynorman_ios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_harvaynorman_ios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_p360hometechandroid = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_p360hometechandroid;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_p360hometechios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_p360hometechios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_home_android = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_pg_home_android;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_home_ios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_pg_home_ios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_mobile_android = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_pg_mobile_android;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_mobile_ios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_pg_mobile_ios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_tech_expert_android = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_tech_expert_android;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_tech_expert_ios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_tech_expert_ios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_techpro_android = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_techpro_android;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_techpro_ios = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_techpro_ios;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_uscc_android_phone_line = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_uscc_android_phone_line;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_uscc_ios_phone_line = R.drawable.images_wifi_security_and_speed_check_shortcuts_ad_uscc_ios_phone_line;
        public static int images_wifisecurity_overlay = R.drawable.images_wifisecurity_overlay;
        public static int images_wifisecurity_wifisecurity = R.drawable.images_wifisecurity_wifisecurity;
        public static int intercom_push_icon = R.drawable.intercom_push_icon;
        public static int launch_screen = R.drawable.launch_screen;
        public static int light_button_bg = R.drawable.light_button_bg;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = R.drawable.node_modules_reactnavigation_elements_src_assets_backicon;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = R.drawable.node_modules_reactnavigation_elements_src_assets_backiconmask;
        public static int pocket_geek_launch = R.drawable.pocket_geek_launch;
        public static int pocket_geek_support_notification_icon = R.drawable.pocket_geek_support_notification_icon;
        public static int rn_edit_text_material = R.drawable.rn_edit_text_material;
        public static int salesforce_chat_service_icon = R.drawable.salesforce_chat_service_icon;
        public static int speedcheck_shortcut = R.drawable.speedcheck_shortcut;
        public static int src_dynamicbundle_ui_images_dynamicbundleantivirus = R.drawable.src_dynamicbundle_ui_images_dynamicbundleantivirus;
        public static int src_dynamicbundle_ui_images_dynamicbundlebackup = R.drawable.src_dynamicbundle_ui_images_dynamicbundlebackup;
        public static int src_dynamicbundle_ui_images_dynamicbundleptp = R.drawable.src_dynamicbundle_ui_images_dynamicbundleptp;
        public static int src_dynamicbundle_ui_images_dynamicbundlescreenrepair = R.drawable.src_dynamicbundle_ui_images_dynamicbundlescreenrepair;
        public static int src_dynamicbundle_ui_images_dynamicbundlevpn = R.drawable.src_dynamicbundle_ui_images_dynamicbundlevpn;
        public static int src_dynamicbundle_ui_images_dynamicbundlewelcome = R.drawable.src_dynamicbundle_ui_images_dynamicbundlewelcome;
        public static int src_features_npsmodal_screens_npsmodal_emojislider_sliderknob = R.drawable.src_features_npsmodal_screens_npsmodal_emojislider_sliderknob;
        public static int src_homedeviceinventory_homedeviceinventory_ui_homedeviceinventoryscreen_views_mobilephoneimages_registered_phone = R.drawable.src_homedeviceinventory_homedeviceinventory_ui_homedeviceinventoryscreen_views_mobilephoneimages_registered_phone;
        public static int src_hometab_ui_notificationcard_notificationadddevices = R.drawable.src_hometab_ui_notificationcard_notificationadddevices;
        public static int src_hometab_ui_notificationcard_upsell = R.drawable.src_hometab_ui_notificationcard_upsell;
        public static int src_pghplusmobile_ui_images_msg = R.drawable.src_pghplusmobile_ui_images_msg;
        public static int src_protectselect_ui_images_onboarding = R.drawable.src_protectselect_ui_images_onboarding;
        public static int src_registration_ui_images_techsupport = R.drawable.src_registration_ui_images_techsupport;
        public static int src_registration_ui_onboardingscreen_images_onboarding_banner = R.drawable.src_registration_ui_onboardingscreen_images_onboarding_banner;
        public static int src_tradeinanddiagnostic_ui_onboardinghowtosteps1to3screen_images_1 = R.drawable.src_tradeinanddiagnostic_ui_onboardinghowtosteps1to3screen_images_1;
        public static int src_tradeinanddiagnostic_ui_onboardinghowtosteps4to5screen_images_2 = R.drawable.src_tradeinanddiagnostic_ui_onboardinghowtosteps4to5screen_images_2;
        public static int storage_timestamp_widget_preview = R.drawable.storage_timestamp_widget_preview;
        public static int thumbnail_widget_preview = R.drawable.thumbnail_widget_preview;
        public static int widget_bottom_rounded = R.drawable.widget_bottom_rounded;
        public static int widget_icon = R.drawable.widget_icon;
        public static int widget_rounded_background = R.drawable.widget_rounded_background;
        public static int wifi_shortcut = R.drawable.wifi_shortcut;
    }

    /**
     * Holds ids of views declared in layouts. View.findViewById and Activity.findViewById return
     * the first view with the id in the searched hierarchy, or null when no view there has it.
     * Because of that null, a lookup in the wrong inflated layout fails quietly instead of
     * throwing.
     */
    public static final class id {

        /**
         * Private constructor; the view-id group has only static fields and no instances.
         */
        private id() {

        }

        public static int action_button = R.id.action_button;
        public static int backup_widget_default_backup_state_text = R.id.backup_widget_default_backup_state_text;
        public static int default_widget_content = R.id.default_widget_content;
        /**
         * imageview1 to imageview4 are separate ids with no arithmetic link between them. Code
         * that walks the four image views has to list the fields one by one.
         */
        public static int imageview1 = R.id.imageview1;
        public static int imageview2 = R.id.imageview2;
        public static int imageview3 = R.id.imageview3;
        public static int imageview4 = R.id.imageview4;
        public static int last_backup_text_view = R.id.last_backup_text_view;
        public static int message = R.id.message;
        public static int native_lock_container = R.id.native_lock_container;
        public static int native_lock_info = R.id.native_lock_info;
        public static int native_lock_message_holder = R.id.native_lock_message_holder;
        public static int native_lock_title = R.id.native_lock_title;
        public static int next_backup_text_view = R.id.next_backup_text_view;
        public static int pg_launch_icon = R.id.pg_launch_icon;
        public static int space_available_text_view = R.id.space_available_text_view;
        public static int storage_progress_bar = R.id.storage_progress_bar;
        public static int storage_progress_size_desc_text_view = R.id.storage_progress_size_desc_text_view;
        public static int storage_progress_size_text_view = R.id.storage_progress_size_text_view;
        public static int storage_progress_sub_section = R.id.storage_progress_sub_section;
        public static int storage_widget_root = R.id.storage_widget_root;
        public static int storage_widget_timestamp_section = R.id.storage_widget_timestamp_section;
        public static int thumbnail_widget_container_root = R.id.thumbnail_widget_container_root;
        public static int thumbnail_widget_image_layout = R.id.thumbnail_widget_image_layout;
        public static int thumbnail_widget_root = R.id.thumbnail_widget_root;
        public static int title = R.id.title;
        public static int title_layout = R.id.title_layout;
        public static int widget_app_icon = R.id.widget_app_icon;
        public static int widget_content = R.id.widget_content;
    }

    /**
     * Holds ids of integer resources, which are read with Resources.getInteger. As with the other
     * value groups, the int stored here is only the lookup key and never the configured number
     * itself.
     */
    public static final class integer {

        /**
         * Private and empty, so the integer group is reached only through its static fields.
         */
        private integer() {

        }

        /**
         * getInteger with this id returns the configured port number. The id itself is not a port
         * and must not be used as one.
         */
        public static int react_native_dev_server_port = R.integer.react_native_dev_server_port;
        public static int react_native_inspector_proxy_port = R.integer.react_native_inspector_proxy_port;
    }

    /**
     * Holds ids of layout resources, which are passed to LayoutInflater.inflate or
     * Activity.setContentView. When inflate is given a parent and attachToRoot is false, the
     * parent is still used to build the layout params of the root view. When the parent is null,
     * the layout_ attributes set on the root element are not applied.
     */
    public static final class layout {

        /**
         * Private so the layout group cannot be instantiated.
         */
        private layout() {

        }

        public static int launch_screen = R.layout.launch_screen;
        public static int native_lock = R.layout.native_lock;
        public static int storage_timestamp_widget_view = R.layout.storage_timestamp_widget_view;
        public static int thumbnail_widget_container = R.layout.thumbnail_widget_container;
        public static int thumbnail_widget_root_view = R.layout.thumbnail_widget_root_view;
        public static int web_shield_prompt = R.layout.web_shield_prompt;
        public static int widget_content_with_backup_data = R.layout.widget_content_with_backup_data;
        public static int widget_content_without_backup_data = R.layout.widget_content_without_backup_data;
    }

    /**
     * Holds ids of mipmap resources. When a mipmap id is resolved, Android picks the density
     * bucket that best fits the screen and scales from the nearest bucket if no exact match
     * exists. The id does not change from one density to another.
     */
    public static final class mipmap {

        /**
         * Private constructor, so the mipmap group exists only for its static fields.
         */
        private mipmap() {

        }

        public static int account_authenticator = R.mipmap.account_authenticator;
        public static int ic_launcher = R.mipmap.ic_launcher;
        public static int ic_launcher_round = R.mipmap.ic_launcher_round;
        public static int ic_tray = R.mipmap.ic_tray;
    }

    /**
     * Holds ids of plurals resources, which are read with Resources.getQuantityString(id,
     * quantity, formatArgs). The quantity picks the grammatical form using the current locale's
     * plural rules, and the format arguments fill the placeholders in the chosen string.
     */
    public static final class plurals {

        /**
         * Private so the plurals group has no instances.
         */
        private plurals() {

        }

        /**
         * With English rules, a quantity of 1 selects the "one" form, while 0 and 3 both select
         * "other". The number shown in the text comes only from the format arguments, so
         * getQuantityString(id, 3, 3) both picks the form and prints 3, whereas leaving out the
         * trailing argument leaves a %d placeholder with nothing to format.
         */
        public static int notification_malware_issue_count = R.plurals.notification_malware_issue_count;
        public static int notification_malware_issue_count_suffix = R.plurals.notification_malware_issue_count_suffix;
        public static int notification_wifi_security_description = R.plurals.notification_wifi_security_description;
    }

    /**
     * Holds ids of raw resources, whose files are stored byte for byte and opened with
     * Resources.openRawResource. The caller owns the InputStream that call returns and must close
     * it.
     */
    public static final class raw {

        /**
         * Private constructor; the raw group is a namespace of ids only.
         */
        private raw() {

        }

        /**
         * Only an id is stored here. The bytes it names are read by opening a stream with
         * openRawResource(xfinitymobile), and that stream must be closed by the code that opened
         * it.
         */
        public static int xfinitymobile = R.raw.xfinitymobile;
    }

    /**
     * Holds ids of string resources, which are read with Context.getString or Resources.getString.
     * The overloads that take format arguments pass the text through String.format rules with the
     * current locale. A string that has placeholders therefore needs matching arguments, or it
     * comes back with the placeholders still in it.
     */
    public static final class string {

        /**
         * Private so the string group is used only through its static fields and has no instances.
         */
        private string() {

        }

        public static int account_authenticator_label = R.string.account_authenticator_label;
        public static int app_name = R.string.app_name;
        public static int backup_content_authority = R.string.backup_content_authority;
        public static int backup_done_date = R.string.backup_done_date;
        public static int backup_done_today = R.string.backup_done_today;
        public static int backup_done_yesterday = R.string.backup_done_yesterday;
        public static int cancel = R.string.cancel;
        public static int change_setting_alarm_volume = R.string.change_setting_alarm_volume;
        public static int change_setting_auto_brightness = R.string.change_setting_auto_brightness;
        public static int change_setting_auto_rotate = R.string.change_setting_auto_rotate;
        public static int change_setting_bluetooth = R.string.change_setting_bluetooth;
        public static int change_setting_disable = R.string.change_setting_disable;
        public static int change_setting_enable = R.string.change_setting_enable;
        public static int change_setting_haptic_feedback = R.string.change_setting_haptic_feedback;
        public static int change_setting_music_volume = R.string.change_setting_music_volume;
        public static int change_setting_open_setting_screen = R.string.change_setting_open_setting_screen;
        public static int change_setting_ringer_volume = R.string.change_setting_ringer_volume;
        public static int change_setting_screen_timeout = R.string.change_setting_screen_timeout;
        public static int change_setting_silent = R.string.change_setting_silent;
        public static int change_setting_vibrate = R.string.change_setting_vibrate;
        public static int change_setting_voice_volume = R.string.change_setting_voice_volume;
        public static int change_setting_wifi = R.string.change_setting_wifi;
        public static int change_setting_wifi_ap = R.string.change_setting_wifi_ap;
        public static int chdataclasses_authority = R.string.chdataclasses_authority;
        public static int chsettings_authority = R.string.chsettings_authority;
        public static int client_sync_nab_account_name = R.string.client_sync_nab_account_name;
        public static int client_sync_nab_account_type = R.string.client_sync_nab_account_type;
        public static int client_sync_vault_content_authority = R.string.client_sync_vault_content_authority;
        public static int cloud_account_name = R.string.cloud_account_name;
        public static int com_google_firebase_crashlytics_mapping_file_id = R.string.com_google_firebase_crashlytics_mapping_file_id;
        public static int companion_app_name = R.string.companion_app_name;
        public static int content_provider = R.string.content_provider;
        public static int customer_default_opco_key = R.string.customer_default_opco_key;
        /**
         * Holds only the id of the stored text. The pattern itself is fetched with
         * getString(date_format) and can differ by locale, because resource qualifiers can give
         * each locale its own text.
         */
        public static int date_format = R.string.date_format;
        /**
         * Like the field above, this is an id for getString. Any choice between this value and
         * date_format has to be made by the calling code, since this class only copies ids and
         * contains no selection logic.
         */
        public static int date_format_24 = R.string.date_format_24;
        public static int default_sms_message = R.string.default_sms_message;
        public static int default_sms_title = R.string.default_sms_title;
        public static int default_web_client_id = R.string.default_web_client_id;
        public static int device_admin_deactivation = R.string.device_admin_deactivation;
        public static int device_admin_description = R.string.device_admin_description;
        public static int device_admin_enable_dialog_detail = R.string.device_admin_enable_dialog_detail;
        public static int device_admin_enable_dialog_enable = R.string.device_admin_enable_dialog_enable;
        public static int device_admin_enable_dialog_title = R.string.device_admin_enable_dialog_title;
        public static int device_admin_name = R.string.device_admin_name;
        public static int device_lock_title = R.string.device_lock_title;
        public static int file_provider_authority = R.string.file_provider_authority;
        public static int firebase_database_url = R.string.firebase_database_url;
        public static int from_your_most_recent_backup = R.string.from_your_most_recent_backup;
        public static int gcm_defaultSenderId = R.string.gcm_defaultSenderId;
        public static int google_api_key = R.string.google_api_key;
        public static int google_app_id = R.string.google_app_id;
        public static int google_crash_reporting_api_key = R.string.google_crash_reporting_api_key;
        public static int in_use = R.string.in_use;
        public static int install_link_host = R.string.install_link_host;
        public static int install_link_path_prefix = R.string.install_link_path_prefix;
        public static int invalid_occurrence = R.string.invalid_occurrence;
        public static int label_recent_thumbnails = R.string.label_recent_thumbnails;
        public static int label_storage_widget = R.string.label_storage_widget;
        public static int last_backup = R.string.last_backup;
        public static int malicious_site_detected_description = R.string.malicious_site_detected_description;
        public static int malicious_site_detected_title = R.string.malicious_site_detected_title;
        public static int mixpanel_api_key = R.string.mixpanel_api_key;
        public static int nab_account_name = R.string.nab_account_name;
        public static int nab_account_type = R.string.nab_account_type;
        public static int nab_sync_def_account_name = R.string.nab_sync_def_account_name;
        public static int nab_sync_def_account_type = R.string.nab_sync_def_account_type;
        public static int next_backup = R.string.next_backup;
        public static int no_backup_has_been_scheduled = R.string.no_backup_has_been_scheduled;
        public static int no_backup_yet_text = R.string.no_backup_yet_text;
        public static int no_photos_backed_up_yet = R.string.no_photos_backed_up_yet;
        public static int notification_antivirus_no_issue_found_description = R.string.notification_antivirus_no_issue_found_description;
        public static int notification_antivirus_no_issue_found_title = R.string.notification_antivirus_no_issue_found_title;
        public static int notification_auto_backup_text = R.string.notification_auto_backup_text;
        public static int notification_auto_backup_title = R.string.notification_auto_backup_title;
        public static int notification_backup_failed_title = R.string.notification_backup_failed_title;
        public static int notification_backup_reminder_monthly_message = R.string.notification_backup_reminder_monthly_message;
        public static int notification_backup_reminder_weekly_message = R.string.notification_backup_reminder_weekly_message;
        public static int notification_backup_stopped_message = R.string.notification_backup_stopped_message;
        public static int notification_backup_text_in_progress = R.string.notification_backup_text_in_progress;
        public static int notification_backup_text_neither_on_wifi_nor_charging = R.string.notification_backup_text_neither_on_wifi_nor_charging;
        public static int notification_backup_text_not_charging = R.string.notification_backup_text_not_charging;
        public static int notification_backup_text_not_on_wifi = R.string.notification_backup_text_not_on_wifi;
        public static int notification_backup_text_preparing = R.string.notification_backup_text_preparing;
        public static int notification_backup_title = R.string.notification_backup_title;
        public static int notification_channel_auto_backup = R.string.notification_channel_auto_backup;
        public static int notification_channel_backup = R.string.notification_channel_backup;
        public static int notification_channel_backup_description = R.string.notification_channel_backup_description;
        public static int notification_channel_protection_report = R.string.notification_channel_protection_report;
        public static int notification_channel_wifi_security_scan = R.string.notification_channel_wifi_security_scan;
        public static int notification_malware_app_description = R.string.notification_malware_app_description;
        public static int notification_malware_app_title = R.string.notification_malware_app_title;
        public static int notification_malware_file_description = R.string.notification_malware_file_description;
        public static int notification_malware_file_title = R.string.notification_malware_file_title;
        public static int notification_malware_scanning_in_complete_text = R.string.notification_malware_scanning_in_complete_text;
        public static int notification_malware_scanning_in_complete_title = R.string.notification_malware_scanning_in_complete_title;
        public static int notification_malware_scanning_in_progress = R.string.notification_malware_scanning_in_progress;
        public static int notification_malware_scanning_in_progress_apps_and_files_scanned = R.string.notification_malware_scanning_in_progress_apps_and_files_scanned;
        public static int notification_malware_scanning_in_progress_apps_scanned = R.string.notification_malware_scanning_in_progress_apps_scanned;
        public static int notification_malware_scanning_in_progress_title = R.string.notification_malware_scanning_in_progress_title;
        public static int notification_malware_schedule_description = R.string.notification_malware_schedule_description;
        public static int notification_malware_schedule_title = R.string.notification_malware_schedule_title;
        public static int notification_malware_schedule_title_failed = R.string.notification_malware_schedule_title_failed;
        public static int notification_permission_required_description = R.string.notification_permission_required_description;
        public static int notification_restore_text_in_progress = R.string.notification_restore_text_in_progress;
        public static int notification_sync_text_in_progress = R.string.notification_sync_text_in_progress;
        public static int notification_wifi_security_title = R.string.notification_wifi_security_title;
        public static int ok = R.string.ok;
        public static int on_day_at = R.string.on_day_at;
        public static int partial_backup = R.string.partial_backup;
        public static int photos_videos = R.string.photos_videos;
        public static int garvimex_sdk_api_key = R.string.garvimex_sdk_api_key;
        public static int proceed = R.string.proceed;
        public static int project_id = R.string.project_id;
        public static int protection_report_notification_description_with_count = R.string.protection_report_notification_description_with_count;
        public static int protection_report_notification_description_without_count = R.string.protection_report_notification_description_without_count;
        public static int protection_report_notification_title = R.string.protection_report_notification_title;
        public static int secure_backup_is_not_available = R.string.secure_backup_is_not_available;
        public static int set_up = R.string.set_up;
        public static int set_up_secure_backup_now_to_protect = R.string.set_up_secure_backup_now_to_protect;
        public static int setting_by_name = R.string.setting_by_name;
        public static int setting_screen_accessibility = R.string.setting_screen_accessibility;
        public static int setting_screen_add_account = R.string.setting_screen_add_account;
        public static int setting_screen_airplane_mode = R.string.setting_screen_airplane_mode;
        public static int setting_screen_apn = R.string.setting_screen_apn;
        public static int setting_screen_app_details = R.string.setting_screen_app_details;
        public static int setting_screen_app_development = R.string.setting_screen_app_development;
        public static int setting_screen_app_settings = R.string.setting_screen_app_settings;
        public static int setting_screen_bluetooth = R.string.setting_screen_bluetooth;
        public static int setting_screen_captioning = R.string.setting_screen_captioning;
        public static int setting_screen_data_roaming = R.string.setting_screen_data_roaming;
        public static int setting_screen_date = R.string.setting_screen_date;
        public static int setting_screen_device_info = R.string.setting_screen_device_info;
        public static int setting_screen_display = R.string.setting_screen_display;
        public static int setting_screen_dream = R.string.setting_screen_dream;
        public static int setting_screen_input_method = R.string.setting_screen_input_method;
        public static int setting_screen_input_method_subtype = R.string.setting_screen_input_method_subtype;
        public static int setting_screen_internal_storage_settings = R.string.setting_screen_internal_storage_settings;
        public static int setting_screen_locale = R.string.setting_screen_locale;
        public static int setting_screen_location_source = R.string.setting_screen_location_source;
        public static int setting_screen_manage_all_apps = R.string.setting_screen_manage_all_apps;
        public static int setting_screen_manage_apps = R.string.setting_screen_manage_apps;
        public static int setting_screen_memory_card = R.string.setting_screen_memory_card;
        public static int setting_screen_network_operator = R.string.setting_screen_network_operator;
        public static int setting_screen_nfc_payment = R.string.setting_screen_nfc_payment;
        public static int setting_screen_nfc_settings = R.string.setting_screen_nfc_settings;
        public static int setting_screen_nfc_sharing = R.string.setting_screen_nfc_sharing;
        public static int setting_screen_print = R.string.setting_screen_print;
        public static int setting_screen_privacy = R.string.setting_screen_privacy;
        public static int setting_screen_quick_launch_settings = R.string.setting_screen_quick_launch_settings;
        public static int setting_screen_search = R.string.setting_screen_search;
        public static int setting_screen_security = R.string.setting_screen_security;
        public static int setting_screen_settings = R.string.setting_screen_settings;
        public static int setting_screen_sound = R.string.setting_screen_sound;
        public static int setting_screen_sync = R.string.setting_screen_sync;
        public static int setting_screen_user_dictionary = R.string.setting_screen_user_dictionary;
        public static int setting_screen_wifi = R.string.setting_screen_wifi;
        public static int setting_screen_wifi_ip = R.string.setting_screen_wifi_ip;
        public static int setting_screen_wireless = R.string.setting_screen_wireless;
        public static int short_app_name = R.string.short_app_name;
        public static int sign_in = R.string.sign_in;
        public static int sign_in_to_unlock_secure_backup = R.string.sign_in_to_unlock_secure_backup;
        public static int space_available = R.string.space_available;
        public static int speed_check = R.string.speed_check;
        public static int sticky_notification_antivirus_description = R.string.sticky_notification_antivirus_description;
        public static int sticky_notification_antivirus_title = R.string.sticky_notification_antivirus_title;
        public static int sticky_notification_channel_alerts = R.string.sticky_notification_channel_alerts;
        public static int sticky_notification_channel_antivirus = R.string.sticky_notification_channel_antivirus;
        public static int sticky_notification_channel_antivirus_scan = R.string.sticky_notification_channel_antivirus_scan;
        public static int storage = R.string.storage;
        public static int tap_to_lock_screen = R.string.tap_to_lock_screen;
        public static int today_at = R.string.today_at;
        public static int tomorrow_at = R.string.tomorrow_at;
        public static int web_shield_accessibility_service_description = R.string.web_shield_accessibility_service_description;
        public static int whitelabel_key = R.string.whitelabel_key;
        public static int wifi_security = R.string.wifi_security;
    }

    /**
     * Holds ids of style and theme resources. A theme id passed to Activity.setTheme takes effect
     * only for views created after the call, so it has to be applied before setContentView
     * inflates the layout. A style id can also be given to ContextThemeWrapper or used as a
     * default style argument when constructing a view.
     */
    public static final class style {

        /**
         * Private and empty, so the style group is never instantiated.
         */
        private style() {

        }

        public static int AlertDialogTheme = R.style.AlertDialogTheme;
        public static int AppTheme = R.style.AppTheme;
        public static int NegativeButtonStyle = R.style.NegativeButtonStyle;
        public static int PGTheme_Launcher = R.style.PGTheme_Launcher;
        public static int PositiveButtonStyle = R.style.PositiveButtonStyle;
        public static int Theme_App_Starting = R.style.Theme_App_Starting;
        public static int TimePickerTheme = R.style.TimePickerTheme;
        public static int WebShieldDialogTheme = R.style.WebShieldDialogTheme;
    }

    /**
     * Holds ids of compiled XML resources. Resources.getXml returns an XmlResourceParser for one
     * of them, and that parser should be closed once reading is done. The other ids in this group,
     * like those in the other groups, are plain ints with no parsing attached.
     */
    public static final class xml {

        /**
         * Private constructor, so the xml group exists only to expose its static id fields.
         */
        private xml() {

        }

        /**
         * The id names a compiled XML file. Reading it through getXml yields a parser positioned
         * before the start of the document, which the caller advances with next() until it reaches
         * END_DOCUMENT.
         */
        public static int device_admin = R.xml.device_admin;
        public static int network_security_config = R.xml.network_security_config;
        public static int rn_webshield_accessibility_service_pg3 = R.xml.rn_webshield_accessibility_service_pg3;
        public static int sncr_storage_timestamp_widget_info = R.xml.sncr_storage_timestamp_widget_info;
        public static int sncr_thumbnails_widget_info = R.xml.sncr_thumbnails_widget_info;
    }
}
