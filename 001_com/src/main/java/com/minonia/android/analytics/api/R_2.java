/*
 * Maps names to integer identifiers of string resources, held as static fields of the nested
 * string class and read as R_2.string.name. Nothing here runs except field initialisation, which
 * assigns each int literal when the nested class is first used. The names fall into runs by prefix
 * (attribute_, event_, permissions_, screen_, story_, user_property_, value_). Within each run the
 * values rise by one in the order listed, and some values between runs are not declared. Neither
 * class can be instantiated from outside, and because no field is final the values are shared,
 * writable static state.
 */
package com.minonia.android.analytics.api;

/**
 * Final, with a private constructor and no members besides the nested class, so it serves only as
 * a namespace. R_2 has no static state of its own. Reading R_2.string.x initialises only the
 * nested class, because in Java initialising a nested class does not initialise the class that
 * encloses it.
 */
public final class R_2 {

    /**
     * Holds all 565 identifiers as public static int fields, and the lowercase class name is legal
     * Java. None of the fields is final, so none is a compile-time constant. Callers read the
     * current field value at run time rather than an inlined literal, and any assignment made
     * elsewhere is seen by later readers. None of these names can serve as a case label in a
     * switch, which requires constant expressions.
     */
    public static final class string {
        /**
         * First of the three attribute_ entries, which run consecutively from 2131951657 to
         * 2131951659. An id like this is the int taken by Android's Resources.getString(int). That
         * method throws Resources.NotFoundException when the id is absent from the app's resource
         * table, so each literal here has to match the packaged resources.
         */
        public static int attribute_source = 2131951657;
        public static int attribute_status = 2131951658;
        public static int attribute_type = 2131951659;
        /**
         * Opens the event_ run, the largest group: 381 fields from 2131951865 up to 2131952245.
         * Between attribute_type (2131951659) and this line lie 205 values that no field declares,
         * so ids under different prefixes do not form one contiguous range. Names sort by
         * character code, with '_' before lowercase letters, which is why event_a_m_login_success
         * (…865) precedes event_account_and_content_tools_menu_option_clicked (…866).
         */
        public static int event_a_m_login_success = 2131951865;
        public static int event_account_and_content_tools_menu_option_clicked = 2131951866;
        /**
         * event_account_and_content_tools_screen_opened (2131951867) and
         * event_account_content_tools_screen_opened on the next line (2131951868) are separate
         * ids. Each resolves only its own resource, so picking one name over the other selects a
         * different entry.
         */
        public static int event_account_and_content_tools_screen_opened = 2131951867;
        public static int event_account_content_tools_screen_opened = 2131951868;
        public static int event_account_deleted_step = 2131951869;
        public static int event_account_deletion = 2131951870;
        public static int event_activity_test = 2131951871;
        /**
         * event_add_and_manage_member_clicked (2131951872) and event_add_manage_members_clicked
         * (2131951873) differ in the word 'and' and in the plural, and their ids differ by one.
         */
        public static int event_add_and_manage_member_clicked = 2131951872;
        public static int event_add_manage_members_clicked = 2131951873;
        public static int event_album_item_added = 2131951874;
        public static int event_album_renamed = 2131951875;
        /**
         * This name uses the spelling am, while the login success entry above uses a_m. No field
         * is named event_am_login_success or event_a_m_login_screen_presented, so a reference
         * written with the other spelling fails to compile.
         */
        public static int event_am_login_screen_presented = 2131951876;
        public static int event_app_error = 2131951877;
        public static int event_app_launch = 2131951878;
        public static int event_app_version_clicked = 2131951879;
        public static int event_archive_restore_complete = 2131951880;
        public static int event_archive_restore_requested = 2131951881;
        public static int event_attribute_stories_sdk_name = 2131951882;
        public static int event_authentication_flow_launch_auth_url_loading_status = 2131951883;
        public static int event_authentication_flow_launch_authentication_status = 2131951884;
        public static int event_avatar_clicked = 2131951885;
        public static int event_background_authentication_snap = 2131951886;
        /**
         * Four event_background_processing_task_ fields, 2131951887 to 2131951890. The name ending
         * in executed comes before the one ending in execution_time because 'd' sorts before 'i'.
         */
        public static int event_background_processing_task_executed = 2131951887;
        public static int event_background_processing_task_execution_time = 2131951888;
        public static int event_background_processing_task_removed = 2131951889;
        public static int event_background_processing_task_submitted = 2131951890;
        public static int event_backup_completed = 2131951891;
        public static int event_backup_skipped_call_logs = 2131951892;
        public static int event_backup_skipped_contacts = 2131951893;
        public static int event_backup_skipped_media = 2131951894;
        public static int event_backup_skipped_messages = 2131951895;
        public static int event_banner_clicked = 2131951896;
        public static int event_battery_optimization_setting_updated = 2131951897;
        /**
         * Start of the event_beta_lab_ block: 31 consecutive fields, 2131951898 to 2131951928. The
         * sub-blocks follow from the sorted names alone: the disable and enroll entries first,
         * then the sync, match_up, puzzle_play and time_travel groups.
         */
        public static int event_beta_lab_disable_feature = 2131951898;
        public static int event_beta_lab_disable_feature_survey = 2131951899;
        public static int event_beta_lab_enroll = 2131951900;
        public static int event_beta_lab_facebook_sync_disabled = 2131951901;
        public static int event_beta_lab_facebook_sync_enabled = 2131951902;
        public static int event_beta_lab_facebook_sync_feedback = 2131951903;
        public static int event_beta_lab_facebook_sync_ifttt_close = 2131951904;
        public static int event_beta_lab_facebook_sync_ifttt_connection = 2131951905;
        public static int event_beta_lab_facebook_sync_open = 2131951906;
        public static int event_beta_lab_facebook_sync_tutorial = 2131951907;
        public static int event_beta_lab_interaction = 2131951908;
        public static int event_beta_lab_match_up_complete = 2131951909;
        public static int event_beta_lab_match_up_feature_returning = 2131951910;
        public static int event_beta_lab_match_up_feature_start = 2131951911;
        public static int event_beta_lab_match_up_feature_tutorial = 2131951912;
        public static int event_beta_lab_match_up_game_disable = 2131951913;
        public static int event_beta_lab_match_up_game_enabled = 2131951914;
        public static int event_beta_lab_match_up_game_feedback = 2131951915;
        public static int event_beta_lab_match_up_game_go = 2131951916;
        public static int event_beta_lab_puzzle_play_disabled = 2131951917;
        public static int event_beta_lab_puzzle_play_enabled = 2131951918;
        public static int event_beta_lab_puzzle_play_feedback = 2131951919;
        public static int event_beta_lab_puzzle_play_go = 2131951920;
        public static int event_beta_lab_puzzle_play_open = 2131951921;
        public static int event_beta_lab_puzzle_play_returning_go = 2131951922;
        public static int event_beta_lab_puzzle_play_tutorial = 2131951923;
        public static int event_beta_lab_time_travel_disabled = 2131951924;
        public static int event_beta_lab_time_travel_enabled = 2131951925;
        public static int event_beta_lab_time_travel_feedback = 2131951926;
        public static int event_beta_lab_time_travel_install = 2131951927;
        public static int event_beta_lab_time_travel_open = 2131951928;
        public static int event_bot_defender_sdk_initialization = 2131951929;
        public static int event_bottom_bar_action_clicked = 2131951930;
        /**
         * Eight event_bottom_nav_bar_clicked_ fields, 2131951931 to 2131951938, one for each
         * suffix from albums to search. Their order is set only by how the suffixes are spelled.
         */
        public static int event_bottom_nav_bar_clicked_albums = 2131951931;
        public static int event_bottom_nav_bar_clicked_explore = 2131951932;
        public static int event_bottom_nav_bar_clicked_home = 2131951933;
        public static int event_bottom_nav_bar_clicked_library = 2131951934;
        public static int event_bottom_nav_bar_clicked_memories = 2131951935;
        public static int event_bottom_nav_bar_clicked_more = 2131951936;
        public static int event_bottom_nav_bar_clicked_photos = 2131951937;
        public static int event_bottom_nav_bar_clicked_search = 2131951938;
        public static int event_california_privacy_notice_clicked = 2131951939;
        public static int event_change_plan = 2131951940;
        public static int event_check_account_status = 2131951941;
        /**
         * The letters are written as f_a_q here and in event_launch_f_a_q (2131952015). A name
         * written with faq matches no field in this class.
         */
        public static int event_click_f_a_q_from_get_help = 2131951942;
        public static int event_click_link_from_get_help_screen = 2131951943;
        public static int event_cloud_for_desktop_error_dialog_shown = 2131951944;
        public static int event_cloud_for_desktop_open = 2131951945;
        /**
         * The cloud_for_desktop names spell q_r_code, while the event_qr_ names further down
         * (2131952125 to 2131952128) spell qr. A reference has to use the exact form.
         */
        public static int event_cloud_for_desktop_q_r_code_verification = 2131951946;
        public static int event_cloud_for_desktop_scan_q_r_code_back_button_clicked = 2131951947;
        public static int event_cloud_for_desktop_scan_q_r_code_button_clicked = 2131951948;
        /**
         * Nine event_cloud_print_ fields, 2131951949 to 2131951957. Other names ending in
         * print_shop_entry, such as event_floating_panel_print_shop_entry (2131951991) and
         * event_print_folder_print_shop_entry (2131952085), sit elsewhere because sorting uses the
         * whole name. No single id range therefore covers every name that shares a suffix.
         */
        public static int event_cloud_print_continue_shopping = 2131951949;
        public static int event_cloud_print_file_import_error = 2131951950;
        public static int event_cloud_print_item_added_to_cart = 2131951951;
        public static int event_cloud_print_item_composed = 2131951952;
        public static int event_cloud_print_item_detail_viewed = 2131951953;
        public static int event_cloud_print_items_purchased = 2131951954;
        public static int event_cloud_print_photo_edited = 2131951955;
        public static int event_cloud_print_shop_entry = 2131951956;
        public static int event_cloud_print_shop_exit = 2131951957;
        public static int event_collage_edit_photos = 2131951958;
        public static int event_contact_count = 2131951959;
        public static int event_contacts_only_manage_storage_btn = 2131951960;
        public static int event_content_cleanup_completion = 2131951961;
        public static int event_content_cleanup_dismiss = 2131951962;
        public static int event_content_cleanup_overview = 2131951963;
        public static int event_contextual_menu_clicked = 2131951964;
        public static int event_create_photo_book = 2131951965;
        public static int event_debug_chunk_response = 2131951966;
        public static int event_delete_account_thumbnail_display = 2131951967;
        public static int event_device_provisioning_completed = 2131951968;
        public static int event_device_provisioning_skipped = 2131951969;
        public static int event_device_provisioning_started = 2131951970;
        public static int event_device_storage_used = 2131951971;
        public static int event_disable_battery_optimization_notification_user_action = 2131951972;
        public static int event_disable_battery_optimization_preview_screen_selection = 2131951973;
        public static int event_dismiss_space_saver = 2131951974;
        public static int event_edit_profile_clicked = 2131951975;
        public static int event_engage_remote_backup_button_clicked = 2131951976;
        public static int event_engage_remote_backup_dialog_shown = 2131951977;
        public static int event_engage_remote_backup_notification_clicked = 2131951978;
        public static int event_engage_remote_backup_notification_shown = 2131951979;
        public static int event_engage_remote_backup_terms_and_conditions_accepted = 2131951980;
        public static int event_engage_sdk_registration = 2131951981;
        public static int event_engage_sdk_registration_failed = 2131951982;
        public static int event_exited_settings = 2131951983;
        /**
         * Both spellings occur: favorites on this line and the next, and favourite on the two
         * lines after. event_favorites_viewed is 2131951985 and event_favourite_item_added is
         * 2131951986, and Java names must match exactly, so mixing the spellings names a field
         * that does not exist.
         */
        public static int event_favorites_layout_preference_selected = 2131951984;
        public static int event_favorites_viewed = 2131951985;
        public static int event_favourite_item_added = 2131951986;
        public static int event_favourite_item_removed = 2131951987;
        public static int event_flashback_notification_interactions = 2131951988;
        public static int event_flashback_tab_opened = 2131951989;
        public static int event_flashbacks_notifications = 2131951990;
        public static int event_floating_panel_print_shop_entry = 2131951991;
        public static int event_free_up_space_completion_screen = 2131951992;
        public static int event_free_up_space_conformation_screen = 2131951993;
        public static int event_free_up_space_key_files_selected = 2131951994;
        public static int event_free_up_space_landing_screen = 2131951995;
        public static int event_free_up_space_landing_screen_action = 2131951996;
        public static int event_free_up_space_open = 2131951997;
        public static int event_free_up_space_scan_error_screen = 2131951998;
        public static int event_free_up_space_sort_by_selection = 2131951999;
        /**
         * Sorts after event_free_up_space_sort_by_selection because 'y' follows '_' in character
         * order. It closes the nine-field free_up_space run, which ends at 2131952000.
         */
        public static int event_free_up_spacey_tab_selection = 2131952000;
        public static int event_genius_edit = 2131952001;
        /**
         * The capital S is part of the name, and Java identifiers are case-sensitive, so
         * event_get_started does not refer to this field. The entry still sorts after
         * event_genius_edit, because the two names first differ at 'n' versus 't'.
         */
        public static int event_get_Started = 2131952002;
        public static int event_hamburger_menu_interactions_passwords = 2131952003;
        public static int event_help_access = 2131952004;
        /**
         * event_help_and_feedback_page_menu_option_clicked (2131952005) and
         * event_help_feedback_page_menu_option_clicked (2131952006) are distinct ids. The shorter
         * help_feedback form also appears in event_help_feedback_page_opened and in
         * screen_help_feedback_page_screen (2131953314).
         */
        public static int event_help_and_feedback_page_menu_option_clicked = 2131952005;
        public static int event_help_feedback_page_menu_option_clicked = 2131952006;
        public static int event_help_feedback_page_opened = 2131952007;
        public static int event_hibernation_setting_updated = 2131952008;
        public static int event_home_screen_backup_icon_clicked = 2131952009;
        public static int event_home_screen_containers_scroll = 2131952010;
        public static int event_home_screen_message_center_icon_click = 2131952011;
        public static int event_in_app_feedback_launched = 2131952012;
        public static int event_info_menu_option_clicked = 2131952013;
        public static int event_invite_user_clicked = 2131952014;
        public static int event_launch_f_a_q = 2131952015;
        public static int event_launch_how_to_videos_page = 2131952016;
        public static int event_launched_app = 2131952017;
        public static int event_library_index_screen_opened = 2131952018;
        public static int event_library_index_upgrade_clicked = 2131952019;
        public static int event_library_menu_option_clicked = 2131952020;
        public static int event_licenses_clicked = 2131952021;
        public static int event_local_content_view_action = 2131952022;
        public static int event_locations_cluster_tapped = 2131952023;
        public static int event_locations_open = 2131952024;
        public static int event_manage_change_plan = 2131952025;
        public static int event_manage_storage_screen_viewed = 2131952026;
        public static int event_media_backup_complete = 2131952027;
        public static int event_media_download = 2131952028;
        public static int event_media_filter = 2131952029;
        public static int event_media_gallery_open = 2131952030;
        public static int event_media_open = 2131952031;
        public static int event_media_play = 2131952032;
        public static int event_media_sort = 2131952033;
        public static int event_media_trash_can_interaction = 2131952034;
        public static int event_midnite_plan_selection_button_click = 2131952035;
        public static int event_more_menu_option_clicked = 2131952036;
        public static int event_more_screen_opened = 2131952037;
        public static int event_move_files_or_folders = 2131952038;
        public static int event_nav_menu_item_clicked = 2131952039;
        public static int event_nav_menu_opened = 2131952040;
        /**
         * Nine event_navigation_opened_ fields, 2131952041 to 2131952049. Singular and plural
         * suffixes each get their own id: flashback is 2131952043 and flashbacks 2131952044,
         * highlight is 2131952045 and highlights 2131952046.
         */
        public static int event_navigation_opened_albums = 2131952041;
        public static int event_navigation_opened_files = 2131952042;
        public static int event_navigation_opened_flashback = 2131952043;
        public static int event_navigation_opened_flashbacks = 2131952044;
        public static int event_navigation_opened_highlight = 2131952045;
        public static int event_navigation_opened_highlights = 2131952046;
        public static int event_navigation_opened_home = 2131952047;
        public static int event_navigation_opened_more_page = 2131952048;
        public static int event_navigation_opened_photos = 2131952049;
        /**
         * Ten event_notification_ fields run from here to 2131952059. The digits in this name sort
         * before letters, which puts it first. event_notifications_icon_clicked (2131952060) comes
         * right after the run because 'notification_' sorts before 'notifications'.
         */
        public static int event_notification_30_days_no_app_launch = 2131952050;
        public static int event_notification_all_settings = 2131952051;
        public static int event_notification_backup_interrupted_pending_upload = 2131952052;
        public static int event_notification_build_error = 2131952053;
        public static int event_notification_channel_blocked = 2131952054;
        public static int event_notification_clicked = 2131952055;
        public static int event_notification_flashback = 2131952056;
        public static int event_notification_highlight = 2131952057;
        public static int event_notification_skipped_data_class_selection = 2131952058;
        public static int event_notification_stories_settings = 2131952059;
        public static int event_notifications_icon_clicked = 2131952060;
        public static int event_onboarding_nothing_selected_for_backup = 2131952061;
        public static int event_onboarding_selected_data_classes = 2131952062;
        public static int event_onboarding_tier_selection = 2131952063;
        public static int event_opened_all_audio = 2131952064;
        public static int event_opened_all_documents = 2131952065;
        public static int event_opened_audio_detail_view = 2131952066;
        public static int event_opened_document = 2131952067;
        public static int event_opened_document_detail_view = 2131952068;
        public static int event_opt_in_more_info_view = 2131952069;
        public static int event_opt_in_step = 2131952070;
        public static int event_ott_profile_already_completed = 2131952071;
        public static int event_ott_profile_on_request = 2131952072;
        public static int event_permissions_tap_here_clicked = 2131952073;
        public static int event_photo_added_on_compose = 2131952074;
        public static int event_photo_editor_closed = 2131952075;
        public static int event_photo_editor_operator_applied = 2131952076;
        public static int event_played_audio = 2131952077;
        /**
         * Fifteen event_print_ fields, 2131952078 to 2131952092. Names ending in shop_exit also
         * appear as event_cloud_print_shop_exit (2131951957) and event_vz_print_shop_exit
         * (2131952243), each with an id of its own.
         */
        public static int event_print_browser_launched = 2131952078;
        public static int event_print_cart_updated = 2131952079;
        public static int event_print_category_browsed = 2131952080;
        public static int event_print_checkout_started = 2131952081;
        public static int event_print_edit_button_clicked = 2131952082;
        public static int event_print_folder_add = 2131952083;
        public static int event_print_folder_add_empty_state = 2131952084;
        public static int event_print_folder_print_shop_entry = 2131952085;
        public static int event_print_folder_remove = 2131952086;
        public static int event_print_items_removed = 2131952087;
        public static int event_print_product_browsed = 2131952088;
        public static int event_print_search = 2131952089;
        public static int event_print_shop_back_button = 2131952090;
        public static int event_print_shop_items_shared = 2131952091;
        public static int event_print_subcategory_browsed = 2131952092;
        public static int event_privacy_policy_clicked = 2131952093;
        /**
         * Sixteen event_private_folder_ fields, 2131952094 to 2131952109. The six
         * screen_private_folder_ names (2131953360 to 2131953365) are a separate set. For example,
         * event_private_folder_move_to_private_folder_dialog and
         * screen_private_folder_move_to_private_folder_dialog share a suffix but not an id.
         */
        public static int event_private_folder_add_content_from_action_bar = 2131952094;
        public static int event_private_folder_add_scan = 2131952095;
        public static int event_private_folder_contents_menu = 2131952096;
        public static int event_private_folder_device_security_prompt = 2131952097;
        public static int event_private_folder_enablement = 2131952098;
        public static int event_private_folder_entry_point = 2131952099;
        public static int event_private_folder_faq = 2131952100;
        public static int event_private_folder_feedback = 2131952101;
        public static int event_private_folder_move_out = 2131952102;
        public static int event_private_folder_move_to_private_folder_dialog = 2131952103;
        public static int event_private_folder_open = 2131952104;
        public static int event_private_folder_permanent_delete = 2131952105;
        public static int event_private_folder_scan_status = 2131952106;
        public static int event_private_folder_security_settings_clicked = 2131952107;
        public static int event_private_folder_setup_completed = 2131952108;
        public static int event_private_folder_storage_viewed = 2131952109;
        public static int event_promo_card_click = 2131952110;
        /**
         * Twelve event_provisioning_ fields, 2131952111 to 2131952122.
         * event_device_provisioning_completed, skipped and started (2131951968 to 2131951970) and
         * event_snt_provisioning_flow_step (2131952186) contain the same word but lie outside this
         * range.
         */
        public static int event_provisioning_account_summary = 2131952111;
        public static int event_provisioning_add_account = 2131952112;
        public static int event_provisioning_add_endpoint = 2131952113;
        public static int event_provisioning_flow_step = 2131952114;
        public static int event_provisioning_get_started_screen = 2131952115;
        public static int event_provisioning_modify_account = 2131952116;
        public static int event_provisioning_offer_selected = 2131952117;
        public static int event_provisioning_static_offer = 2131952118;
        public static int event_provisioning_static_offer_notification = 2131952119;
        public static int event_provisioning_status = 2131952120;
        public static int event_provisioning_tokens = 2131952121;
        public static int event_provisioning_what_to_back_up = 2131952122;
        public static int event_puzzle_completed = 2131952123;
        public static int event_puzzle_started = 2131952124;
        public static int event_qr_camera_permission_button = 2131952125;
        public static int event_qr_confirmation_dialog = 2131952126;
        public static int event_qr_status_screen_interaction = 2131952127;
        public static int event_qr_validation_results = 2131952128;
        public static int event_rate_us_flow_step = 2131952129;
        public static int event_real_times_launched = 2131952130;
        public static int event_recents_layout_preference_selected = 2131952131;
        public static int event_recents_viewed = 2131952132;
        /**
         * Eight event_refer_a_friend_ fields, 2131952133 to 2131952140, kept together because they
         * share the whole prefix.
         */
        public static int event_refer_a_friend_change_contact_button_clicked = 2131952133;
        public static int event_refer_a_friend_invite_a_friend_clicked = 2131952134;
        public static int event_refer_a_friend_invite_another_friend_clicked = 2131952135;
        public static int event_refer_a_friend_invite_sent = 2131952136;
        public static int event_refer_a_friend_message_button_clicked = 2131952137;
        public static int event_refer_a_friend_referee_mdn_selected = 2131952138;
        public static int event_refer_a_friend_send_invite_button_clicked = 2131952139;
        public static int event_refer_a_friend_terms_and_conditions_clicked = 2131952140;
        public static int event_remote_backup_push_received = 2131952141;
        public static int event_remote_backup_push_received_free_trial_user = 2131952142;
        public static int event_remote_backup_push_received_new_user = 2131952143;
        public static int event_remove_from_cluster = 2131952144;
        public static int event_reset_local_config_version = 2131952145;
        public static int event_restore_complete = 2131952146;
        public static int event_restore_content_type = 2131952147;
        public static int event_restore_flow_step = 2131952148;
        public static int event_run_space_saver = 2131952149;
        public static int event_scan_path_notification_interactions = 2131952150;
        public static int event_scan_third_party_folders_and_apps = 2131952151;
        /**
         * Two spellings occur here: the event_screen_cast_ names (2131952152 and 2131952153) and
         * event_screencast_connection_attempted (2131952154). The underscore form sorts first
         * because '_' precedes 'c'.
         */
        public static int event_screen_cast_connection_successful = 2131952152;
        public static int event_screen_cast_slideshow = 2131952153;
        public static int event_screencast_connection_attempted = 2131952154;
        public static int event_screenshots_album_usage = 2131952155;
        /**
         * Nine event_search_ fields, 2131952156 to 2131952164. The six screen_search_ names
         * (2131953379 to 2131953384) are separate ids, even where the wording is close, as with
         * person_view_opened and screen_search_person.
         */
        public static int event_search_add_name_step = 2131952156;
        public static int event_search_album_cover_change_step = 2131952157;
        public static int event_search_auto_fill = 2131952158;
        public static int event_search_entry = 2131952159;
        public static int event_search_execution = 2131952160;
        public static int event_search_merge_people_step = 2131952161;
        public static int event_search_people_view_opened = 2131952162;
        public static int event_search_person_view_opened = 2131952163;
        public static int event_search_results_view = 2131952164;
        public static int event_security_prompt_dialog = 2131952165;
        public static int event_selected_how_back_up = 2131952166;
        public static int event_selected_settings_what_to_back_up = 2131952167;
        public static int event_send_invite_clicked = 2131952168;
        public static int event_settings_click_apps_using_cloud = 2131952169;
        public static int event_settings_icon_clicked = 2131952170;
        public static int event_settings_modification = 2131952171;
        public static int event_share_send = 2131952172;
        public static int event_share_send_content = 2131952173;
        public static int event_share_sheet_action = 2131952174;
        public static int event_shared2_t_b_verizon_cloud = 2131952175;
        public static int event_shared_folder_add = 2131952176;
        public static int event_shared_folder_contents_menu = 2131952177;
        public static int event_shared_folder_copy_to_cloud = 2131952178;
        public static int event_slideshow_change_music = 2131952179;
        public static int event_slideshow_change_text = 2131952180;
        public static int event_slideshow_ended = 2131952181;
        public static int event_slideshow_started = 2131952182;
        public static int event_slideshow_theme_change = 2131952183;
        public static int event_smartscan_scan_document = 2131952184;
        public static int event_smartscan_scan_status = 2131952185;
        public static int event_snt_provisioning_flow_step = 2131952186;
        public static int event_sort_contacts = 2131952187;
        public static int event_space_saver_overview = 2131952188;
        public static int event_sso_failure = 2131952189;
        public static int event_sticky_album_accessed = 2131952190;
        public static int event_storage_change_complete = 2131952191;
        public static int event_storage_full_in_app_dialogue_presented = 2131952192;
        public static int event_storage_limit_notification_presented = 2131952193;
        public static int event_storage_upgrade_complete = 2131952194;
        public static int event_storage_upgrade_step = 2131952195;
        /**
         * The event_stories_ names sort before the event_story_ names because 'i' precedes 'y'. As
         * a result, event_stories_tab_opened (2131952197) sits between two unrelated-looking
         * entries rather than beside event_story_saved (2131952203).
         */
        public static int event_stories_search_flow_step = 2131952196;
        public static int event_stories_tab_opened = 2131952197;
        public static int event_story_completed = 2131952198;
        public static int event_story_generated = 2131952199;
        public static int event_story_notification_interactions = 2131952200;
        public static int event_story_notifications = 2131952201;
        public static int event_story_renamed = 2131952202;
        public static int event_story_saved = 2131952203;
        public static int event_survey_account_deletion = 2131952204;
        /**
         * Fifteen event_tag_and_search_ fields, 2131952205 to 2131952219. The last nine carry a
         * people_ segment, end in _interaction and start at 2131952211.
         */
        public static int event_tag_and_search_empty_state = 2131952205;
        public static int event_tag_and_search_face_tagging_tip_card = 2131952206;
        public static int event_tag_and_search_landing_screen_interaction = 2131952207;
        public static int event_tag_and_search_location_view_all_screen_interaction = 2131952208;
        public static int event_tag_and_search_locations_tile_tapped = 2131952209;
        public static int event_tag_and_search_opt_in_redirection = 2131952210;
        public static int event_tag_and_search_people_album_item_added_interaction = 2131952211;
        public static int event_tag_and_search_people_cloud_print_shop_entry_interaction = 2131952212;
        public static int event_tag_and_search_people_contextual_menu_clicked_interaction = 2131952213;
        public static int event_tag_and_search_people_edit_photos_interaction = 2131952214;
        public static int event_tag_and_search_people_favorite_item_added_interaction = 2131952215;
        public static int event_tag_and_search_people_media_download_interaction = 2131952216;
        public static int event_tag_and_search_people_media_trash_can_interaction = 2131952217;
        public static int event_tag_and_search_people_move_to_private_folder_interaction = 2131952218;
        public static int event_tag_and_search_people_share_send_content_interaction = 2131952219;
        /**
         * The up_sell spelling used here and in screen_tag_up_sell_screen (2131953404) differs
         * from upsell in the event_unlimited_upsell_ names and
         * screen_unlimited_upsell_offer_screen. Each spelling names only its own fields.
         */
        public static int event_tag_click_back_up_sell_screen = 2131952220;
        public static int event_tag_click_not_now_up_sell_screen = 2131952221;
        public static int event_tag_click_update_up_sell_screen = 2131952222;
        public static int event_tag_entry_up_sell_screen = 2131952223;
        public static int event_tag_mgt = 2131952224;
        public static int event_tag_settings_more_info_view = 2131952225;
        public static int event_tag_tool_tip_cancel = 2131952226;
        public static int event_tag_tool_tip_learn_more = 2131952227;
        public static int event_terms_and_condition_clicked = 2131952228;
        public static int event_terms_and_conditions_update = 2131952229;
        public static int event_trash_can_interaction = 2131952230;
        public static int event_unknown_notification_payload = 2131952231;
        public static int event_unlimited_upsell_offer_accept_error = 2131952232;
        public static int event_unlimited_upsell_offer_accept_status = 2131952233;
        public static int event_unlimited_upsell_offer_selected = 2131952234;
        public static int event_update_my_account = 2131952235;
        public static int event_upload_settings_clicked = 2131952236;
        public static int event_usage_and_plan_clicked = 2131952237;
        public static int event_user_backed_up_sources = 2131952238;
        public static int event_user_removal_of_screenshots_from_album = 2131952239;
        public static int event_vct_cloud_ct_nav_menu_tapped = 2131952240;
        public static int event_vct_cloud_ct_welcome_page_link_tapped = 2131952241;
        public static int event_vct_cloud_new_trial_user = 2131952242;
        public static int event_vz_print_shop_exit = 2131952243;
        public static int event_whats_new_panel_displayed = 2131952244;
        /**
         * Last event_ entry, at 2131952245. The next id in this class,
         * permissions_preamble_screen, is 2131953044, and none of the 798 values between them is
         * declared here.
         */
        public static int event_zero_user_what_to_backup = 2131952245;
        /**
         * This name ends in _screen instead of starting with screen_, so sorting keeps it out of
         * the screen_ run. It stands alone, and 234 undeclared values separate it from
         * screen_account_and_content_tools_screen at 2131953279.
         */
        public static int permissions_preamble_screen = 2131953044;
        /**
         * Opens the screen_ run: 132 fields from 2131953279 to 2131953410. Its first two names
         * repeat the pair with and without 'and' seen among the event_ names, again as two ids,
         * 2131953279 and 2131953280.
         */
        public static int screen_account_and_content_tools_screen = 2131953279;
        public static int screen_account_content_tools_screen = 2131953280;
        public static int screen_add_and_manage_members = 2131953281;
        public static int screen_album = 2131953282;
        public static int screen_all_documents = 2131953283;
        public static int screen_all_files = 2131953284;
        /**
         * One of five names ending in move_to_trash_popup: all_files, documents, music,
         * photos_and_videos and stories, at 2131953285, 2131953308, 2131953334, 2131953356 and
         * 2131953396. Sorting by the leading segment spreads them across the run.
         */
        public static int screen_all_files_move_to_trash_popup = 2131953285;
        public static int screen_artist_albums = 2131953286;
        public static int screen_artist_songs = 2131953287;
        public static int screen_backup_sources = 2131953288;
        public static int screen_beta_lab_empty_state = 2131953289;
        public static int screen_beta_lab_enrollment = 2131953290;
        public static int screen_beta_lab_features = 2131953291;
        public static int screen_call_logs = 2131953292;
        public static int screen_calls = 2131953293;
        public static int screen_calls_cta = 2131953294;
        public static int screen_component_hamburger_menu = 2131953295;
        public static int screen_connections_contacts = 2131953296;
        public static int screen_connections_messages = 2131953297;
        public static int screen_contact_detail = 2131953298;
        public static int screen_contacts_cta = 2131953299;
        public static int screen_contacts_empty = 2131953300;
        public static int screen_delete_my_account = 2131953301;
        public static int screen_delete_shareable_plan = 2131953302;
        public static int screen_disable_hibernation_preview_screen = 2131953303;
        public static int screen_disable_hibernation_reminder_notification = 2131953304;
        public static int screen_documents = 2131953305;
        public static int screen_documents_cta = 2131953306;
        public static int screen_documents_empty = 2131953307;
        public static int screen_documents_move_to_trash_popup = 2131953308;
        public static int screen_download_folder_album_view = 2131953309;
        public static int screen_favorites = 2131953310;
        public static int screen_gallery_cta = 2131953311;
        public static int screen_gallery_detail = 2131953312;
        public static int screen_get_started = 2131953313;
        public static int screen_help_feedback_page_screen = 2131953314;
        public static int screen_home = 2131953315;
        public static int screen_how_space_saver_works = 2131953316;
        public static int screen_library = 2131953317;
        public static int screen_library_index_screen = 2131953318;
        public static int screen_login = 2131953319;
        public static int screen_manage_storage_view = 2131953320;
        public static int screen_merge_accounts = 2131953321;
        public static int screen_message_center = 2131953322;
        public static int screen_messages = 2131953323;
        public static int screen_messages_cta = 2131953324;
        public static int screen_more_screen = 2131953325;
        /**
         * Thirteen screen_music fields run from here through screen_music_songs, 2131953326 to
         * 2131953338. screen_artist_albums and screen_artist_songs above fall outside this block
         * because they start with artist.
         */
        public static int screen_music = 2131953326;
        public static int screen_music_albums = 2131953327;
        public static int screen_music_artists = 2131953328;
        public static int screen_music_cta = 2131953329;
        public static int screen_music_empty = 2131953330;
        public static int screen_music_favorites = 2131953331;
        public static int screen_music_genres = 2131953332;
        public static int screen_music_info = 2131953333;
        public static int screen_music_move_to_trash_popup = 2131953334;
        public static int screen_music_now_playing = 2131953335;
        public static int screen_music_playlists = 2131953336;
        public static int screen_music_queue = 2131953337;
        public static int screen_music_songs = 2131953338;
        public static int screen_my_account = 2131953339;
        public static int screen_my_plan = 2131953340;
        public static int screen_non_media_restore_content_from_notif_screen = 2131953341;
        public static int screen_non_media_restore_content_notification = 2131953342;
        public static int screen_non_media_restore_content_setup_screen = 2131953343;
        public static int screen_notification_manager = 2131953344;
        public static int screen_onboarding_tier_selection = 2131953345;
        public static int screen_onboarding_trial_info = 2131953346;
        public static int screen_oobe_finish_setup_notification = 2131953347;
        public static int screen_opt_in = 2131953348;
        public static int screen_passwords = 2131953349;
        /**
         * Nine screen_photos_and_videos fields, 2131953350 to 2131953358. The bare name comes
         * first because a prefix sorts ahead of its longer extensions.
         */
        public static int screen_photos_and_videos = 2131953350;
        public static int screen_photos_and_videos_albums = 2131953351;
        public static int screen_photos_and_videos_all = 2131953352;
        public static int screen_photos_and_videos_favorites = 2131953353;
        public static int screen_photos_and_videos_flashbacks = 2131953354;
        public static int screen_photos_and_videos_mapview = 2131953355;
        public static int screen_photos_and_videos_move_to_trash_popup = 2131953356;
        public static int screen_photos_and_videos_sticky_album = 2131953357;
        public static int screen_photos_and_videos_stories = 2131953358;
        public static int screen_print_folder = 2131953359;
        public static int screen_private_folder_contents = 2131953360;
        public static int screen_private_folder_contents_menu = 2131953361;
        public static int screen_private_folder_move_back_dialog = 2131953362;
        public static int screen_private_folder_move_to_private_folder_dialog = 2131953363;
        public static int screen_private_folder_permanent_delete_dialog = 2131953364;
        public static int screen_private_folder_welcome_empty = 2131953365;
        public static int screen_provisioning_account_dialog = 2131953366;
        public static int screen_provisioning_new_offers_screen = 2131953367;
        public static int screen_rate_us = 2131953368;
        public static int screen_rate_us_feedback = 2131953369;
        public static int screen_recents = 2131953370;
        public static int screen_restore_complete = 2131953371;
        public static int screen_restore_media_view = 2131953372;
        public static int screen_restore_messages_time_range = 2131953373;
        public static int screen_restore_options = 2131953374;
        public static int screen_restore_scanning_media = 2131953375;
        public static int screen_run_once = 2131953376;
        /**
         * screen_scan_a_code (2131953377) and screen_scan_qr_code (2131953378) are two ids that
         * differ by one.
         */
        public static int screen_scan_a_code = 2131953377;
        public static int screen_scan_qr_code = 2131953378;
        public static int screen_search_entry = 2131953379;
        public static int screen_search_named_person = 2131953380;
        public static int screen_search_people = 2131953381;
        public static int screen_search_person = 2131953382;
        public static int screen_search_results = 2131953383;
        public static int screen_search_unnamed_person = 2131953384;
        public static int screen_select_data_classes = 2131953385;
        public static int screen_settings = 2131953386;
        public static int screen_shared_folder_avatar_creation_screen = 2131953387;
        public static int screen_shared_folder_avatar_edit_screen = 2131953388;
        public static int screen_shared_folder_presentment = 2131953389;
        public static int screen_sort_and_filter = 2131953390;
        public static int screen_source_gallery_flashbacks = 2131953391;
        public static int screen_source_gallery_stories = 2131953392;
        public static int screen_space_saver_overview = 2131953393;
        public static int screen_splash = 2131953394;
        public static int screen_static_offer_screen = 2131953395;
        public static int screen_stories_move_to_trash_popup = 2131953396;
        public static int screen_stories_permanently_delete_popup = 2131953397;
        public static int screen_story = 2131953398;
        public static int screen_story_detail = 2131953399;
        public static int screen_survey_account_deletion = 2131953400;
        public static int screen_tag_search_landing_screen = 2131953401;
        public static int screen_tag_search_location_screen = 2131953402;
        public static int screen_tag_search_people_screen = 2131953403;
        public static int screen_tag_up_sell_screen = 2131953404;
        public static int screen_tools = 2131953405;
        /**
         * Four screen_trash_ fields, 2131953406 to 2131953409. screen_trash_screen sorts last
         * because 's' follows 'e', 'p' and 'r'.
         */
        public static int screen_trash_empty_trash_popup = 2131953406;
        public static int screen_trash_permanently_delete_popup = 2131953407;
        public static int screen_trash_recover_item_popup = 2131953408;
        public static int screen_trash_screen = 2131953409;
        public static int screen_unlimited_upsell_offer_screen = 2131953410;
        /**
         * The story_ run has three fields, 2131953490 to 2131953492, and follows 79 undeclared
         * values after screen_unlimited_upsell_offer_screen (2131953410). These names have no
         * event_ or screen_ prefix, so they are ids separate from event_story_saved, screen_story
         * and similar names.
         */
        public static int story_detail = 2131953490;
        public static int story_open = 2131953491;
        public static int story_to_print_shop = 2131953492;
        /**
         * Sixteen user_property_ fields, 2131953511 to 2131953526, come after 18 undeclared values
         * following story_to_print_shop. The seven backup_ suffixes here match the seven
         * value_what_to_backup_ suffixes below, but the ids differ: user_property_backup_photos is
         * 2131953516 and value_what_to_backup_photos is 2131953555.
         */
        public static int user_property_backup_call_history = 2131953511;
        public static int user_property_backup_contacts = 2131953512;
        public static int user_property_backup_documents = 2131953513;
        public static int user_property_backup_messages = 2131953514;
        public static int user_property_backup_music = 2131953515;
        public static int user_property_backup_photos = 2131953516;
        public static int user_property_backup_videos = 2131953517;
        public static int user_property_device_category = 2131953518;
        public static int user_property_feature_code = 2131953519;
        public static int user_property_hibernation_status = 2131953520;
        public static int user_property_notifications_all = 2131953521;
        public static int user_property_notifications_highlights = 2131953522;
        public static int user_property_notifications_message_center = 2131953523;
        public static int user_property_notifications_prints_and_gifts = 2131953524;
        public static int user_property_sufficient_people_captured = 2131953525;
        /**
         * Shares its tagging_status stem with the four value_tagging_status_ names at 2131953546
         * to 2131953549. Each of them remains a distinct id.
         */
        public static int user_property_tagging_status = 2131953526;
        /**
         * Twenty-nine value_ fields run from 2131953529 to 2131953557. The two values 2131953527
         * and 2131953528, between this run and user_property_tagging_status, are not declared
         * here.
         */
        public static int value_accepted = 2131953529;
        public static int value_app_launch = 2131953530;
        public static int value_deep_link = 2131953531;
        public static int value_denied = 2131953532;
        /**
         * Handset and tablet are adjacent, at 2131953533 and 2131953534. They share the
         * device_category stem with user_property_device_category (2131953518).
         */
        public static int value_device_category_handset = 2131953533;
        public static int value_device_category_tablet = 2131953534;
        public static int value_disabled = 2131953535;
        public static int value_enabled = 2131953536;
        public static int value_error = 2131953537;
        /**
         * value_no (2131953538) and value_yes (2131953557) are 19 apart, because sorting places
         * other names between them. Code that pairs them cannot rely on their being adjacent.
         */
        public static int value_no = 2131953538;
        public static int value_not_applicable = 2131953539;
        public static int value_notification = 2131953540;
        public static int value_other_app = 2131953541;
        /**
         * value_status_off sorts before value_status_on because 'f' precedes 'n'. The two wifi
         * names follow at 2131953544 and 2131953545.
         */
        public static int value_status_off = 2131953542;
        public static int value_status_on = 2131953543;
        public static int value_status_wifi_and_mobile_networks = 2131953544;
        public static int value_status_wifi_only = 2131953545;
        public static int value_tagging_status_no_tagging_enabled = 2131953546;
        public static int value_tagging_status_not_eligible_for_tagging = 2131953547;
        public static int value_tagging_status_thing_and_face_tag_enabled = 2131953548;
        public static int value_tagging_status_thing_only_enabled = 2131953549;
        /**
         * Seven value_what_to_backup_ fields, 2131953550 to 2131953556, in the same suffix order
         * as the user_property_backup_ run. Each one is therefore 39 above its counterpart:
         * user_property_backup_call_history is 2131953511 and value_what_to_backup_call_history is
         * 2131953550.
         */
        public static int value_what_to_backup_call_history = 2131953550;
        public static int value_what_to_backup_contacts = 2131953551;
        public static int value_what_to_backup_documents = 2131953552;
        public static int value_what_to_backup_messages = 2131953553;
        public static int value_what_to_backup_music = 2131953554;
        public static int value_what_to_backup_photos = 2131953555;
        public static int value_what_to_backup_videos = 2131953556;
        /**
         * Largest value in the class. 2131953557 is 15530090 below Integer.MAX_VALUE (2147483647),
         * so every literal here is a valid int and none needs a long suffix.
         */
        public static int value_yes = 2131953557;

        /**
         * Private constructor, and this class never calls it. Access to the data goes through the
         * static fields alone.
         */
        private string() {
        }
    }

    /**
     * Same role for the outer class. Together with final, this means R_2 can be neither subclassed
     * nor constructed from outside.
     */
    private R_2() {
    }
}
