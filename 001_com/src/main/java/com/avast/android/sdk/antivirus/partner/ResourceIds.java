/*
 * Holds Android resource ids as int fields grouped into one nested holder class per resource type,
 * plus styleable arrays of attribute ids with a constant for each attribute's position in its
 * array. Callers read these fields statically, for example ResourceIds.id.title, and nothing here
 * is computed at run time. Each styleable array lists its ids in ascending numeric order, and its
 * index constants follow that order. The arrays also repeat attr values as literals instead of
 * referencing the attr fields, so editing an attr value, or inserting an id into an array, means
 * updating the arrays and every later index by hand.
 */
package com.avast.android.sdk.antivirus.partner;

/**
 * Final with a private constructor, so the class only serves as a namespace for the nested
 * holders.
 */
public final class ResourceIds {

    /**
     * Being private, this constructor keeps other code from creating an instance, since every
     * member is static.
     */
    private ResourceIds() {
    }

    /**
     * Every holder below follows the same pattern: a final class, a private constructor, and
     * public static int fields.
     */
    public static final class anim {
        /**
         * These fields are not final, so they are not compile-time constants. A switch case label
         * can't use them, and any code can reassign one at run time, which every later reader then
         * sees.
         */
        public static int fragment_fast_out_extra_slow_in = 2130772004;

        private anim() {
        }
    }


    /**
     * The six values run consecutively, from fragment_close_enter at 2130837508 to
     * fragment_open_exit at 2130837513, in the same order as the names.
     */
    public static final class animator {
        public static int fragment_close_enter = 2130837508;
        public static int fragment_close_exit = 2130837509;
        public static int fragment_fade_enter = 2130837510;
        public static int fragment_fade_exit = 2130837511;
        public static int fragment_open_enter = 2130837512;
        public static int fragment_open_exit = 2130837513;

        private animator() {
        }
    }


    /**
     * These values reappear as literals in styleable. For example, alpha's 2130968633 is entry 3
     * of ColorStateListItem, and keylines' 2130969264 is entry 0 of CoordinatorLayout.
     */
    public static final class attr {
        public static int alpha = 2130968633;
        public static int coordinatorLayoutStyle = 2130968932;
        public static int font = 2130969132;
        public static int fontProviderAuthority = 2130969134;
        public static int fontProviderCerts = 2130969135;
        public static int fontProviderFetchStrategy = 2130969136;
        public static int fontProviderFetchTimeout = 2130969137;
        public static int fontProviderPackage = 2130969138;
        public static int fontProviderQuery = 2130969139;
        public static int fontProviderSystemFontFamily = 2130969140;
        public static int fontStyle = 2130969141;
        public static int fontVariationSettings = 2130969142;
        public static int fontWeight = 2130969143;
        public static int keylines = 2130969264;
        /**
         * lStar sorts between keylines and layout_anchor because capital S sorts before a. Its id,
         * 2130969265, also lies between their ids, 2130969264 and 2130969276.
         */
        public static int lStar = 2130969265;
        public static int layout_anchor = 2130969276;
        public static int layout_anchorGravity = 2130969277;
        public static int layout_behavior = 2130969278;
        public static int layout_dodgeInsetEdges = 2130969327;
        public static int layout_insetEdge = 2130969337;
        public static int layout_keyline = 2130969338;
        public static int nestedScrollViewStyle = 2130969521;
        public static int queryPatterns = 2130969614;
        public static int shortcutMatchRequired = 2130969753;
        public static int statusBarBackground = 2130969825;
        /**
         * At 2130970035, ttcIndex is the highest attr id here, so it is the last entry of
         * FontFamilyFont, at index 9.
         */
        public static int ttcIndex = 2130970035;

        private attr() {
        }
    }


    /**
     * These are ids of boolean resources. The true or false each one names is looked up from
     * resources through the id, not stored here.
     */
    public static final class bool {
        public static int enable_system_alarm_service_default = 2131034135;
        public static int enable_system_foreground_service_default = 2131034136;
        public static int enable_system_job_service_default = 2131034137;
        public static int workmanager_test_configuration = 2131034150;

        private bool() {
        }
    }


    /**
     * Color resource ids. Each id only names a color, and the color itself is resolved from
     * resources.
     */
    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099676;
        public static int androidx_core_secondary_text_default_material_light = 2131099677;
        public static int notification_action_color_filter = 2131100537;
        public static int notification_icon_bg_color = 2131100538;
        public static int notification_material_background_media_default_color = 2131100539;
        public static int primary_text_default_material_dark = 2131100569;
        public static int ripple_material_light = 2131100577;
        public static int secondary_text_default_material_dark = 2131100604;
        public static int secondary_text_default_material_light = 2131100605;

        private color() {
        }
    }


    /**
     * Dimension ids. The sizes live in resources, and code turns an id into pixels through the
     * platform Resources API.
     */
    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165290;
        public static int compat_button_inset_vertical_material = 2131165291;
        public static int compat_button_padding_horizontal_material = 2131165292;
        public static int compat_button_padding_vertical_material = 2131165293;
        public static int compat_control_corner_material = 2131165294;
        public static int compat_notification_large_icon_max_height = 2131165295;
        public static int compat_notification_large_icon_max_width = 2131165296;
        public static int notification_action_icon_size = 2131166037;
        public static int notification_action_text_size = 2131166038;
        public static int notification_big_circle_margin = 2131166039;
        public static int notification_content_margin_start = 2131166040;
        public static int notification_large_icon_height = 2131166041;
        public static int notification_large_icon_width = 2131166042;
        public static int notification_main_column_padding_top = 2131166043;
        public static int notification_media_narrow_margin = 2131166044;
        public static int notification_right_icon_size = 2131166045;
        public static int notification_right_side_padding_top = 2131166046;
        public static int notification_small_icon_background_padding = 2131166047;
        public static int notification_small_icon_size_as_large = 2131166048;
        public static int notification_subtext_size = 2131166049;
        public static int notification_top_pad = 2131166050;
        public static int notification_top_pad_large_text = 2131166051;

        private dimen() {
        }
    }


    /**
     * notification_icon_background is 2131231293 and notification_template_icon_bg is 2131231295,
     * so neighbouring fields need not hold consecutive values, and no id can be derived from
     * another.
     */
    public static final class drawable {
        public static int notification_action_background = 2131231286;
        public static int notification_bg = 2131231287;
        public static int notification_bg_low = 2131231288;
        public static int notification_bg_low_normal = 2131231289;
        public static int notification_bg_low_pressed = 2131231290;
        public static int notification_bg_normal = 2131231291;
        public static int notification_bg_normal_pressed = 2131231292;
        public static int notification_icon_background = 2131231293;
        public static int notification_template_icon_bg = 2131231295;
        public static int notification_template_icon_low_bg = 2131231296;
        public static int notification_tile_bg = 2131231297;
        public static int notify_panel_notification_icon_bg = 2131231298;

        private drawable() {
        }
    }


    /**
     * View and tag ids sorted by name as text. Because of that sort, the numbered
     * accessibility_custom_action_N fields do not rise in step with N.
     */
    public static final class id {
        public static int accessibility_action_clickable_span = 2131361811;
        public static int accessibility_custom_action_0 = 2131361815;
        public static int accessibility_custom_action_1 = 2131361816;
        /**
         * Worked example: _0 is 2131361815 and _1 is 2131361816, but _10 comes next at 2131361817
         * and _2 only at 2131361827. Adding 2 to _0 therefore gives _10, not _2, so these must be
         * read by field name.
         */
        public static int accessibility_custom_action_10 = 2131361817;
        public static int accessibility_custom_action_11 = 2131361818;
        public static int accessibility_custom_action_12 = 2131361819;
        public static int accessibility_custom_action_13 = 2131361820;
        public static int accessibility_custom_action_14 = 2131361821;
        public static int accessibility_custom_action_15 = 2131361822;
        public static int accessibility_custom_action_16 = 2131361823;
        public static int accessibility_custom_action_17 = 2131361824;
        public static int accessibility_custom_action_18 = 2131361825;
        public static int accessibility_custom_action_19 = 2131361826;
        public static int accessibility_custom_action_2 = 2131361827;
        public static int accessibility_custom_action_20 = 2131361828;
        public static int accessibility_custom_action_21 = 2131361829;
        public static int accessibility_custom_action_22 = 2131361830;
        public static int accessibility_custom_action_23 = 2131361831;
        public static int accessibility_custom_action_24 = 2131361832;
        public static int accessibility_custom_action_25 = 2131361833;
        public static int accessibility_custom_action_26 = 2131361834;
        public static int accessibility_custom_action_27 = 2131361835;
        public static int accessibility_custom_action_28 = 2131361836;
        public static int accessibility_custom_action_29 = 2131361837;
        public static int accessibility_custom_action_3 = 2131361838;
        public static int accessibility_custom_action_30 = 2131361839;
        public static int accessibility_custom_action_31 = 2131361840;
        public static int accessibility_custom_action_4 = 2131361841;
        public static int accessibility_custom_action_5 = 2131361842;
        public static int accessibility_custom_action_6 = 2131361843;
        public static int accessibility_custom_action_7 = 2131361844;
        public static int accessibility_custom_action_8 = 2131361845;
        /**
         * _9 is 2131361846, which closes a run of 32 consecutive values starting at _0, one for
         * each of N = 0 to 31.
         */
        public static int accessibility_custom_action_9 = 2131361846;
        public static int action0 = 2131361854;
        public static int action_container = 2131361866;
        public static int action_divider = 2131361868;
        public static int action_image = 2131361869;
        public static int action_text = 2131361875;
        public static int actions = 2131361876;
        public static int async = 2131361915;
        public static int blocking = 2131361935;
        public static int bottom = 2131361937;
        public static int cancel_action = 2131361955;
        public static int chronometer = 2131362023;
        public static int dialog_button = 2131362087;
        public static int end = 2131362119;
        public static int end_padder = 2131362121;
        public static int forever = 2131362200;
        public static int fragment_container_view_tag = 2131362203;
        public static int icon = 2131362229;
        public static int icon_group = 2131362232;
        public static int info = 2131362247;
        public static int italic = 2131362296;
        public static int left = 2131362307;
        public static int line1 = 2131362312;
        public static int line3 = 2131362313;
        public static int media_actions = 2131362346;
        public static int none = 2131362402;
        public static int normal = 2131362403;
        public static int notification_background = 2131362409;
        public static int notification_main_column = 2131362410;
        public static int notification_main_column_container = 2131362411;
        public static int right = 2131362482;
        public static int right_icon = 2131362484;
        public static int right_side = 2131362485;
        public static int special_effects_controller_view_tag = 2131362610;
        public static int start = 2131362624;
        public static int status_bar_latest_event_content = 2131362631;
        public static int tag_accessibility_actions = 2131362646;
        public static int tag_accessibility_clickable_spans = 2131362647;
        public static int tag_accessibility_heading = 2131362648;
        public static int tag_accessibility_pane_title = 2131362649;
        public static int tag_on_apply_window_listener = 2131362650;
        public static int tag_on_receive_content_listener = 2131362651;
        public static int tag_on_receive_content_mime_types = 2131362652;
        public static int tag_screen_reader_focusable = 2131362653;
        public static int tag_state_description = 2131362654;
        public static int tag_transition_group = 2131362655;
        public static int tag_unhandled_key_event_manager = 2131362656;
        public static int tag_unhandled_key_listeners = 2131362657;
        public static int tag_window_insets_animation_callback = 2131362658;
        public static int text = 2131362664;
        public static int text2 = 2131362665;
        public static int time = 2131362687;
        public static int title = 2131362688;
        public static int top = 2131362698;
        public static int view_tree_lifecycle_owner = 2131362725;
        public static int view_tree_saved_state_registry_owner = 2131362727;
        public static int view_tree_view_model_store_owner = 2131362728;
        public static int visible_removing_fragment_view_tag = 2131362730;

        private id() {
        }
    }


    /**
     * Integer resource ids. The numbers they name are resolved from resources, not held in these
     * fields.
     */
    public static final class integer {
        public static int cancel_button_image_alpha = 2131427332;
        public static int status_bar_notification_info_maxnum = 2131427414;

        private integer() {
        }
    }


    /**
     * Layout ids, passed wherever an inflater expects a layout resource.
     * notification_template_big_media at 2131558597 follows notification_media_cancel_action at
     * 2131558595, so these values are not consecutive either.
     */
    public static final class layout {
        public static int custom_dialog = 2131558460;
        public static int notification_action = 2131558592;
        public static int notification_action_tombstone = 2131558593;
        public static int notification_media_action = 2131558594;
        public static int notification_media_cancel_action = 2131558595;
        public static int notification_template_big_media = 2131558597;
        public static int notification_template_big_media_custom = 2131558598;
        public static int notification_template_big_media_narrow = 2131558599;
        public static int notification_template_big_media_narrow_custom = 2131558600;
        public static int notification_template_custom_big = 2131558601;
        public static int notification_template_icon_group = 2131558602;
        public static int notification_template_lines_media = 2131558603;
        public static int notification_template_media = 2131558604;
        public static int notification_template_media_custom = 2131558605;
        public static int notification_template_part_chronometer = 2131558606;
        public static int notification_template_part_time = 2131558607;

        private layout() {
        }
    }


    /**
     * Only two string ids. Each string's text is looked up by its id at run time.
     */
    public static final class string {
        public static int androidx_startup = 2131951652;
        public static int status_bar_notification_info_overflow = 2131953483;

        private string() {
        }
    }


    /**
     * Names are in alphabetical order and their values rise with them, from 2132017830 for the
     * first TextAppearance style to 2132018525 for Widget_Support_CoordinatorLayout.
     */
    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017830;
        public static int TextAppearance_Compat_Notification_Info = 2132017831;
        public static int TextAppearance_Compat_Notification_Info_Media = 2132017832;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017833;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2132017834;
        public static int TextAppearance_Compat_Notification_Media = 2132017835;
        public static int TextAppearance_Compat_Notification_Time = 2132017836;
        public static int TextAppearance_Compat_Notification_Time_Media = 2132017837;
        public static int TextAppearance_Compat_Notification_Title = 2132017838;
        public static int TextAppearance_Compat_Notification_Title_Media = 2132017839;
        public static int Widget_Compat_NotificationActionContainer = 2132018221;
        public static int Widget_Compat_NotificationActionText = 2132018222;
        public static int Widget_Support_CoordinatorLayout = 2132018525;

        private style() {
        }
    }


    /**
     * Each array holds attribute ids in ascending numeric order, and each ArrayName_attr constant
     * is that attribute's position in ArrayName. The android_ prefixed constants index entries
     * whose ids are not declared in attr, and those smaller ids always come first.
     */
    public static final class styleable {

        /**
         * queryPatterns at index 0 holds 2130969614, the same value as attr.queryPatterns, and
         * shortcutMatchRequired at index 1 holds 2130969753.
         */
        public static int[] Capability = new int[]{2130969614, 2130969753};
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;

        /**
         * The three android_ ids are the smallest, so android_color, android_alpha and
         * android_lStar take indexes 0 to 2, and the attr-based alpha and lStar take indexes 3 and
         * 4.
         */
        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969265};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;

        /**
         * CoordinatorLayout and CoordinatorLayout_Layout have separate index spaces. Index 1 is
         * statusBarBackground in the first array and layout_anchor (2130969276) in the second.
         */
        public static int[] CoordinatorLayout = new int[]{2130969264, 2130969825};
        /**
         * Seven entries, indexed 0 to 6 by the constants below. Inserting an id anywhere in the
         * array would shift every constant after it.
         */
        public static int[] CoordinatorLayout_Layout = new int[]{16842931, 2130969276, 2130969277, 2130969278, 2130969327, 2130969337, 2130969338};
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;

        /**
         * The seven FontFamily entries are the seven fontProvider attr values in order, from
         * fontProviderAuthority at index 0 (2130969134) to fontProviderSystemFontFamily at index 6
         * (2130969140).
         */
        public static int[] FontFamily = new int[]{2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140};
        /**
         * The android_ indexes follow id order, not name order: android_font 0, android_fontWeight
         * 1, android_fontStyle 2, android_ttcIndex 3 and android_fontVariationSettings 4. The
         * attr-based ones then continue at 5 to 9.
         */
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969132, 2130969141, 2130969142, 2130969143, 2130970035};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        /**
         * Index 5 holds 2130969132, the value of attr.font, which is the first id above the five
         * android_ entries.
         */
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;

        /**
         * Fragment and FragmentContainerView share the ids 16842755 and 16842961 but index them
         * differently. The tag is 2 in Fragment and 1 in FragmentContainerView, because Fragment
         * also carries 16842960 between them.
         */
        public static int[] Fragment = new int[]{16842755, 16842960, 16842961};
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;

        public static int[] FragmentContainerView = new int[]{16842755, 16842961};
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;

        /**
         * Twelve entries. The twelve GradientColor_android_ constants below cover indexes 0 to 11,
         * each used exactly once.
         */
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * These constants appear before their array in the listing. The order of declarations
         * doesn't matter, because no initializer here reads another field.
         */
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        /**
         * Its first entry, 16843173, is also entry 0 of ColorStateListItem, where
         * ColorStateListItem_android_color indexes it.
         */
        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        /**
         * Index 7 is 16843275, the last id before the jump to 16844048 that starts the startX,
         * startY, endX and endY group at 8 to 11.
         */
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }


    /**
     * Id of an XML resource. Only the id is held here, and the file is read from resources through
     * it.
     */
    public static final class xml {
        public static int network_security_config = 2132148237;

        private xml() {
        }
    }

}
