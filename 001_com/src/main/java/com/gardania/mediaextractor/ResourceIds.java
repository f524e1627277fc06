/*
 * Fixed resource ids grouped by kind. Of these, only stringArray is read here, by MediaExtractor,
 * for the directory names it joins onto external storage.
 */
package com.gardania.mediaextractor;

public final class ResourceIds {
    public static final class Drawables {
        public static final int iconFirst = 2131231760;

        public static final int iconFifth = 2131231765;

        public static final int iconFourth = 2131231764;

        public static final int iconSecond = 2131231762;

        public static final int iconThird = 2131231763;
    }

    public static final class StringArrays {
        public static final int stringArray = 2131689481;
    }

    public static final class Misc {
        public static final int miscValue = 2131165187;

    }
}
