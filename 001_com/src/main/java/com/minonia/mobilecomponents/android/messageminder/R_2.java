/*
 * Groups named int constants under a nested string class, covering byte unit names, weekday names,
 * restore time ranges, a locale and a date format. Neither class can be instantiated. The fields
 * are public static but not final, so other code can reassign them at runtime.
 */
package com.minonia.mobilecomponents.android.messageminder;

public final class R_2 {

	public static final class string {
		public static int byte_unit_b = 2131951672;
		public static int byte_unit_gb = 2131951673;
		public static int byte_unit_kb = 2131951674;
		public static int byte_unit_mb = 2131951675;
		public static int byte_unit_tb = 2131951676;
		public static int current_locale = 2131951831;
		public static int date_format_month_day_hour = 2131951836;
		public static int friday = 2131952310;
		public static int mm_restore_time_range_all = 2131952911;
		public static int mm_restore_time_range_last_2_years = 2131952912;
		public static int mm_restore_time_range_last_3_months = 2131952913;
		public static int mm_restore_time_range_last_6_months = 2131952914;
		public static int mm_restore_time_range_last_month = 2131952915;
		public static int mm_restore_time_range_last_year = 2131952916;
		public static int monday = 2131952919;
		public static int saturday = 2131953278;
		public static int sunday = 2131953495;
		public static int thursday = 2131953501;
		public static int tuesday = 2131953508;
		public static int wednesday = 2131953559;

		/**
		 * Private, so the holder is used only through its static fields.
		 */
		private string() {
		}
	}

	private R_2() {
	}
}
