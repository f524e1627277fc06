/*
 * Holds integer resource identifiers grouped into nested classes by kind: animations, attributes,
 * colors, drawables, ids, layouts, strings, styles, styleables and XML files. Nothing is computed
 * here. Each nested class is a holder of public static int fields behind a private constructor, so
 * code refers to an entry by class and field name, as in SupportResources.layout.pin_entry_view.
 * The fields are not final, so they are not compile-time constants: they cannot serve as switch
 * case labels, and any code with access could reassign them while the program runs. Only the
 * styleable group ties values together, pairing index constants with an array of values taken from
 * the attr group.
 */
package com.garvimex.sdk.support;

public final class SupportResources {
  /**
   * The private constructor stops this final holder from being instantiated, so all access goes
   * through the static nested classes.
   */
  private SupportResources() {
    // resource class
  }

  /**
   * Animation ids. In this and every other group, fields appear in name order and their values
   * rise in that same order; here the three values are consecutive, one apart. Nothing in this
   * class depends on that ordering.
   */
  public static final class anim {
    public static int slide_in_bottom = 0x7f010055;

    public static int slide_out_bottom = 0x7f010056;

    public static int stay = 0x7f010057;

    private anim() {}
  }

  /**
   * Attribute ids. The description, enable, icon and title values reappear in that order as the
   * elements of styleable.SessionTypeWidget. If one changes here without the same change there,
   * the index constants in that group select the wrong attribute.
   */
  public static final class attr {
    public static int accent = 0x7f040002;

    public static int anchor = 0x7f04003c;

    public static int description = 0x7f040195;

    public static int enable = 0x7f0401c7;

    public static int icon = 0x7f040267;

    public static int title = 0x7f040581;

    private attr() {}
  }

  /**
   * Color ids. Name parts such as notnight and night in black_notnight_white_night only label the
   * entry: this class stores ids, never color values, so nothing here changes between modes.
   */
  public static final class color {
    public static int camera_session_paused_overlay = 0x7f06003e;

    public static int disclaimer_hyperlink_color = 0x7f06009a;

    public static int pocket_geek_support_accent_color = 0x7f06038c;

    public static int pocket_geek_support_black_notnight_white_night = 0x7f06038d;

    public static int pocket_geek_support_gray_notnight_gray_night = 0x7f06038e;

    public static int pocket_geek_support_primary_color = 0x7f06038f;

    public static int pocket_geek_support_secondary_color = 0x7f060390;

    public static int pocket_geek_support_white_notnight_black_night = 0x7f060391;

    public static int salesforce_brand_primary = 0x7f0603a6;

    public static int salesforce_brand_secondary = 0x7f0603a9;

    private color() {}
  }

  /**
   * Drawable ids. Most carry the ic_ptp_ prefix and cover connecting, connected, disconnecting,
   * disconnected and share for both camera and screen, plus control icons such as close, collapse,
   * pause, resume and flashlight.
   */
  public static final class drawable {
    public static int ic_back = 0x7f080127;

    public static int ic_ptp_action_chevron_small = 0x7f08013a;

    public static int ic_ptp_camera_connected = 0x7f08013b;

    public static int ic_ptp_camera_connecting = 0x7f08013c;

    public static int ic_ptp_camera_disconnected = 0x7f08013d;

    public static int ic_ptp_camera_disconnecting = 0x7f08013e;

    public static int ic_ptp_camera_share = 0x7f08013f;

    public static int ic_ptp_close = 0x7f080140;

    public static int ic_ptp_collapse = 0x7f080141;

    public static int ic_ptp_flashlight = 0x7f080142;

    public static int ic_ptp_notification_permission = 0x7f080143;

    public static int ic_ptp_pause = 0x7f080144;

    public static int ic_ptp_resume = 0x7f080145;

    public static int ic_ptp_screen_broadcasting = 0x7f080146;

    public static int ic_ptp_screen_connected = 0x7f080147;

    public static int ic_ptp_screen_connecting = 0x7f080148;

    public static int ic_ptp_screen_disconnected = 0x7f080149;

    public static int ic_ptp_screen_disconnecting = 0x7f08014a;

    public static int ic_ptp_screen_paused = 0x7f08014b;

    public static int ic_ptp_screen_share = 0x7f08014c;

    public static int pocket_geek_support_notification_icon = 0x7f080244;

    private drawable() {}
  }

  /**
   * Ids named in a mix of camelCase, such as agreeButton, and snake_case, such as
   * arrow_image_view, so lookups must use each name exactly as declared. Several share stems with
   * layout names, for example the pin* ids and pin_entry_view, or the termsOfService* ids and the
   * terms_of_service_* layouts.
   */
  public static final class id {
    public static int agreeButton = 0x7f0a005e;

    public static int arrow_image_view = 0x7f0a006c;

    public static int body = 0x7f0a0090;

    public static int bottomDivider = 0x7f0a0092;

    public static int cameraShareView = 0x7f0a00a0;

    public static int cameraStreamControlButtonLayout = 0x7f0a00a1;

    public static int cameraStreamView = 0x7f0a00a2;

    public static int connectingScrollView = 0x7f0a0101;

    public static int connectionCancelButton = 0x7f0a0102;

    public static int connectionIcon = 0x7f0a0103;

    public static int connectionLayout = 0x7f0a0104;

    public static int connectionTitle = 0x7f0a0105;

    public static int container = 0x7f0a0108;

    public static int descriptionView = 0x7f0a0120;

    public static int disagreeButton = 0x7f0a012e;

    public static int disconnectButton = 0x7f0a012f;

    public static int flashlightButton = 0x7f0a0193;

    public static int flashlightButtonLabel = 0x7f0a0194;

    public static int iconView = 0x7f0a01b6;

    public static int instructionsDescription = 0x7f0a01ca;

    public static int instructionsEndSessionButton = 0x7f0a01cb;

    public static int instructionsIcon = 0x7f0a01cc;

    public static int instructionsLayout = 0x7f0a01cd;

    public static int instructionsTitle = 0x7f0a01ce;

    public static int notification_permission_prompt_request_button = 0x7f0a026c;

    public static int pauseMessage = 0x7f0a0280;

    public static int pauseResumeButton = 0x7f0a0281;

    public static int pauseResumeButtonLabel = 0x7f0a0282;

    public static int pinDescriptionTextView = 0x7f0a028a;

    public static int pinEntryConstraintLayout = 0x7f0a028b;

    public static int pinInputEditText = 0x7f0a028c;

    public static int pinInputEditTextLayout = 0x7f0a028d;

    public static int pinTitleTextView = 0x7f0a028e;

    public static int relativeLayout = 0x7f0a02ac;

    public static int screenShareView = 0x7f0a02f6;

    public static int startButton = 0x7f0a0341;

    public static int termsOfServiceConstraintLayout = 0x7f0a0363;

    public static int termsOfServiceTextView = 0x7f0a0364;

    public static int termsOfServiceWebView = 0x7f0a0365;

    public static int titleView = 0x7f0a0382;

    public static int toolbar = 0x7f0a0386;

    public static int topDivider = 0x7f0a038b;

    private id() {}
  }

  /**
   * Layout ids, ten in all: camera and screen session views, PIN entry, instructions, a
   * notification permission prompt, an error dialog, a terms of service view and modal, a session
   * type widget and the remote support activity.
   */
  public static final class layout {
    public static int camera_session_view = 0x7f0d0020;

    public static int error_dialog_modal = 0x7f0d004f;

    public static int instructions_view = 0x7f0d0063;

    public static int notification_permission_prompt = 0x7f0d00c4;

    public static int pin_entry_view = 0x7f0d00d3;

    public static int remote_support_activity = 0x7f0d00ef;

    public static int screen_session_view = 0x7f0d00fe;

    public static int session_type_widget_layout = 0x7f0d0102;

    public static int terms_of_service_modal = 0x7f0d0108;

    public static int terms_of_service_view = 0x7f0d0109;

    private layout() {}
  }

  /**
   * String ids, the largest group. Every name starts with one shared prefix, and the word after it
   * groups the entry: camera session, connection and disconnection screens, errors, instructions,
   * notification permission prompt, pin screen, remote support, server, session type and terms of
   * service.
   */
  public static final class string {
    public static int pocket_geek_support_camera_session_end_button = 0x7f1305e4;

    public static int pocket_geek_support_camera_session_flashlight_button = 0x7f1305e5;

    public static int pocket_geek_support_camera_session_pause_button = 0x7f1305e6;

    public static int pocket_geek_support_camera_session_paused_by_user = 0x7f1305e7;

    public static int pocket_geek_support_camera_session_paused_remotely = 0x7f1305e8;

    public static int pocket_geek_support_camera_session_resume_button = 0x7f1305e9;

    public static int pocket_geek_support_connection_screen_cancel = 0x7f1305ea;

    public static int pocket_geek_support_connection_screen_connected = 0x7f1305eb;

    public static int pocket_geek_support_connection_screen_connecting = 0x7f1305ec;

    public static int pocket_geek_support_disconnection_screen_disconnected = 0x7f1305ed;

    public static int pocket_geek_support_disconnection_screen_disconnecting = 0x7f1305ee;

    public static int pocket_geek_support_error_camera_unable_to_start = 0x7f1305ef;

    public static int pocket_geek_support_error_dialog_positive = 0x7f1305f0;

    public static int pocket_geek_support_error_dialog_title = 0x7f1305f1;

    public static int pocket_geek_support_error_expired_pin = 0x7f1305f2;

    public static int pocket_geek_support_error_general_error = 0x7f1305f3;

    public static int pocket_geek_support_error_invalid_pin = 0x7f1305f4;

    public static int pocket_geek_support_error_invalid_pin_code_for_session_type = 0x7f1305f5;

    public static int pocket_geek_support_error_network_error = 0x7f1305f6;

    public static int pocket_geek_support_error_pin_code_api_key_not_same_company = 0x7f1305f7;

    public static int pocket_geek_support_error_reconnecting_failed = 0x7f1305f8;

    public static int pocket_geek_support_instructions_screen_number_1 = 0x7f1305f9;

    public static int pocket_geek_support_instructions_screen_number_2 = 0x7f1305fa;

    public static int pocket_geek_support_instructions_screen_number_3 = 0x7f1305fb;

    public static int pocket_geek_support_instructions_screen_permission_prompt_message = 0x7f1305fc;

    public static int pocket_geek_support_instructions_screen_permission_prompt_negative_button_label = 0x7f1305fd;

    public static int pocket_geek_support_instructions_screen_permission_prompt_positive_button_label = 0x7f1305fe;

    public static int pocket_geek_support_instructions_screen_permission_prompt_title = 0x7f1305ff;

    public static int pocket_geek_support_instructions_screen_step_1 = 0x7f130600;

    public static int pocket_geek_support_instructions_screen_step_2 = 0x7f130601;

    public static int pocket_geek_support_instructions_screen_step_3 = 0x7f130602;

    public static int pocket_geek_support_instructions_screen_steps_title = 0x7f130603;

    public static int pocket_geek_support_instructions_screen_title = 0x7f130604;

    public static int pocket_geek_support_instructions_start_camera_share = 0x7f130605;

    public static int pocket_geek_support_notification_permission_prompt_body = 0x7f130606;

    public static int pocket_geek_support_notification_permission_prompt_button_label = 0x7f130607;

    public static int pocket_geek_support_notification_permission_prompt_icon_content_description = 0x7f130608;

    public static int pocket_geek_support_notification_permission_prompt_title = 0x7f130609;

    public static int pocket_geek_support_pin_screen_input_hint = 0x7f13060a;

    public static int pocket_geek_support_pin_screen_input_placeholder = 0x7f13060b;

    public static int pocket_geek_support_pin_screen_remote_session_description = 0x7f13060c;

    public static int pocket_geek_support_pin_screen_session_type_widget_camera_share_description = 0x7f13060d;

    public static int pocket_geek_support_pin_screen_session_type_widget_screen_share_description = 0x7f13060e;

    public static int pocket_geek_support_pin_screen_start_remote_session_title = 0x7f13060f;

    public static int pocket_geek_support_remote_support_end_session = 0x7f130610;

    public static int pocket_geek_support_remote_support_foreground_notification_channel_description = 0x7f130611;

    public static int pocket_geek_support_remote_support_foreground_notification_channel_title = 0x7f130612;

    public static int pocket_geek_support_remote_support_foreground_notification_content = 0x7f130613;

    public static int pocket_geek_support_remote_support_foreground_notification_title = 0x7f130614;

    public static int pocket_geek_support_remote_support_screen_label = 0x7f130615;

    public static int pocket_geek_support_remote_support_screen_share_paused_description = 0x7f130616;

    public static int pocket_geek_support_remote_support_screen_share_paused_title = 0x7f130617;

    public static int pocket_geek_support_remote_support_screen_share_screen_label = 0x7f130618;

    public static int pocket_geek_support_remote_support_screen_share_streaming_description = 0x7f130619;

    public static int pocket_geek_support_remote_support_screen_share_streaming_title = 0x7f13061a;

    /**
     * Unlike its neighbours, this entry names a server address rather than display text, and the
     * field holds only the string's id, not the address itself.
     */
    public static int pocket_geek_support_server_url = 0x7f13061b;

    public static int pocket_geek_support_session_type_camera_share = 0x7f13061c;

    public static int pocket_geek_support_session_type_screen_share = 0x7f13061d;

    public static int pocket_geek_support_session_type_widget_chevron = 0x7f13061e;

    public static int pocket_geek_support_session_type_widget_description_default = 0x7f13061f;

    public static int pocket_geek_support_session_type_widget_leading_icon = 0x7f130620;

    public static int pocket_geek_support_session_type_widget_title_default = 0x7f130621;

    public static int pocket_geek_support_terms_of_service = 0x7f130622;

    public static int pocket_geek_support_terms_of_service_agree = 0x7f130623;

    public static int pocket_geek_support_terms_of_service_body_text = 0x7f130624;

    public static int pocket_geek_support_terms_of_service_camera_share_body_text = 0x7f130625;

    public static int pocket_geek_support_terms_of_service_disagree = 0x7f130626;

    public static int pocket_geek_support_terms_of_service_screen_share_body_text = 0x7f130627;

    private string() {}
  }

  /**
   * Style ids. Uppercase names such as Theme_Sdk come before lowercase ones such as link_style, in
   * keeping with the character-code name order used throughout this class.
   */
  public static final class style {
    public static int TextAppearance_App_Body1 = 0x7f140273;

    public static int TextAppearance_App_Headline5Bold = 0x7f140274;

    public static int TextAppearance_App_Headline6 = 0x7f140275;

    public static int Theme_Sdk = 0x7f140368;

    public static int Widget_App_Toolbar = 0x7f1403dd;

    public static int link_style = 0x7f140565;

    public static int ptp_sdk_rounded_button = 0x7f140566;

    public static int ptp_sdk_rounded_outlined_button = 0x7f140567;

    public static int rounded_button_appearance = 0x7f140569;

    private style() {}
  }

  /**
   * Indices into the SessionTypeWidget array. Each index constant equals the position of its
   * attribute's id in that array: for example, SessionTypeWidget_icon is 2 and
   * SessionTypeWidget[2] is 0x7f040267, the value of attr.icon.
   */
  public static final class styleable {
    /**
     * Unlike the other groups, these four constants are array positions from 0 to 3, not resource
     * ids. Position 0 holds attr.description's value 0x7f040195.
     */
    public static int SessionTypeWidget_description = 0;

    /**
     * Position 1, where the array holds attr.enable's value 0x7f0401c7.
     */
    public static int SessionTypeWidget_enable = 1;

    /**
     * Position 2, where the array holds attr.icon's value 0x7f040267.
     */
    public static int SessionTypeWidget_icon = 2;

    /**
     * Position 3, the last element, equal to attr.title's value 0x7f040581.
     */
    public static int SessionTypeWidget_title = 3;

    /**
     * Holds the attr ids for description, enable, icon and title in ascending order. The four
     * index constants above are positions in this order, so inserting, removing or reordering an
     * element means renumbering them. As a non-final array field, both the reference and its
     * elements can be changed at run time.
     */
    public static int[] SessionTypeWidget = {
      0x7f040195,
      0x7f0401c7,
      0x7f040267,
      0x7f040581
    };

    private styleable() {}
  }

  /**
   * XML resource ids. The single entry names a network security config and is held here only as an
   * id.
   */
  public static final class xml {
    public static int network_security_config = 0x7f16000d;

    private xml() {}
  }
}
