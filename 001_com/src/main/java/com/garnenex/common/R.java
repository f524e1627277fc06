package com.garnenex.common;

public final class R {
    public static final class string {
        public static final int md_day;
        public static final int md_day_at;
        public static final int md_days;
        public static final int md_hour;
        public static final int md_hour_prefix;
        public static final int md_hours;
        public static final int md_minute;
        public static final int md_minute_prefix;
        public static final int md_minutes;
        public static final int md_month;
        public static final int md_months;
        public static final int md_now;
        public static final int md_second;
        public static final int md_second_prefix;
        public static final int md_seconds;
        public static final int md_time_ago;
        public static final int md_today;
        public static final int md_tomorrow;
        public static final int md_unknown;
        public static final int md_week;
        public static final int md_weeks;
        public static final int md_year;
        public static final int md_years;
        public static final int md_yesterday;

        static {
            md_day = 2131231187;
            md_day_at = 2131231188;
            md_days = 2131231189;
            md_hour = 2131231190;
            md_hour_prefix = 2131231191;
            md_hours = 2131231192;
            md_minute = 2131231193;
            md_minute_prefix = 2131231194;
            md_minutes = 2131231195;
            md_month = 2131231196;
            md_months = 2131231197;
            md_now = 2131231198;
            md_second = 2131231199;
            md_second_prefix = 2131231200;
            md_seconds = 2131231201;
            md_time_ago = 2131231202;
            md_today = 2131231203;
            md_tomorrow = 2131231204;
            md_unknown = 2131231205;
            md_week = 2131231206;
            md_weeks = 2131231207;
            md_year = 2131231208;
            md_years = 2131231209;
            md_yesterday = 2131231210;
        }
    }
}
