/*
 * Holds Android resource IDs for the developer options screen, grouped in nested classes by
 * resource type: layout, view ids, style and strings.
 */
package com.minonia.android.developeroptions;

public final class DeveloperOptionsResources {
  private DeveloperOptionsResources() {}

  public static final class layout {
    private layout() {}

    /**
     * These fields are non-final ints, so they can be reassigned at run time and cannot serve as
     * compile-time constants such as switch case labels.
     */
    public static int developer_options_layout = 2131558477;
  }

  public static final class id {
    private id() {}

    public static int dev_options_done_button = 2131362086;

    public static int env_radio_buttonGroup = 2131362124;

    public static int toolbar = 2131362694;
  }

  public static final class style {
    private style() {}

    public static int DeveloperOptionsActivityToolBarTheme = 2132017485;
  }

  public static final class string {
    private string() {}

    public static int developer_options_done_button_text = 2131951845;

    public static int developer_options_title = 2131951846;
  }
}
