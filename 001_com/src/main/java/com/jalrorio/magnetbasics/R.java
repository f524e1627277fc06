package com.jalrorio.magnetbasics;

public final class R {
    
    public static final class array {
        public static final int error_array=0x7f0f0006;
    }
    
    public static final class drawable {
        public static final int ic_launcher=0x7f02019f;
    }
    
    
    public static final class style {
        public static final int AppBaseTheme=0x7f0b000c;
        public static final int AppTheme=0x7f0b00c4;
    }
    
    public static final class string {
        public static final int app_name=0x7f0800bd;
    }
}
