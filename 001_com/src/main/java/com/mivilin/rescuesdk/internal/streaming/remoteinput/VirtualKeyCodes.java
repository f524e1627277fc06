/*
 * Named integer key codes that match the Windows virtual-key numbering. As interface fields, every
 * value is implicitly public static final and a compile-time constant, so the explicit final
 * static on some groups changes nothing.
 */
package com.mivilin.rescuesdk.internal.streaming.remoteinput;

public interface VirtualKeyCodes {
    int backspace = 8;
    int plus = 187;
    int grave = 192;
    int left_bracket = 219;
    int backslash = 220;
    int right_bracket = 221;

    int dot = 110;
    int slash = 191;

    int multiply = 106;

    int subtract = 109;
    int tab = 9;
    int enter = 13;

    /**
     * These are the side-neutral modifier codes. The side-specific shift and ctrl codes are 160 to
     * 163, and alt only has side-specific codes, 164 and 165.
     */
    int shift_key = 16;
    int ctrl_key = 17;

    int left_alt_key = 164;

    int right_alt_key = 165;

    int left_win_key = 91;

    int right_win_key = 92;

    /**
     * Letter F is defined here as 0x46 (70), so the a_key to z_key run below skips it.
     */
    int f_key = 70;


    int esc = 27;
    int space = 32;
    int end_key = 35;
    int home_key = 36;
    int left_arrow_key = 37;
    int up_arrow_key = 38;
    int right_arrow_key = 39;
    int downward_arrow_key = 40;
    int insert_key = 45;
    int delete_key = 46;

    int numLock_key = 144;
    int scroll_lock_key = 145;

    int left_shift_key = 160;
    int right_shift_key = 161;
    int left_ctrl_key = 162;
    int right_ctrl_key = 163;

    int volume_mute_key = 173;
    int volume_down_key = 174;
    int volume_up_key = 175;

    /**
     * Digit codes equal their ASCII characters: '0' is 0x30, so NINE is 0x30 + 9 = 0x39.
     */
    final static int ZERO = 0x30;
    final static int ONE = 0x31;
    final static int TWO = 0x32;
    final static int THREE = 0x33;
    final static int FOUR = 0x34;
    final static int FIVE = 0x35;
    final static int SIX = 0x36;
    final static int SEVEN = 0x37;
    final static int EIGHT = 0x38;
    final static int NINE = 0x39;

    /**
     * Letter codes equal uppercase ASCII: 'A' is 0x41, so Z is 0x41 + 25 = 0x5A.
     */
    int a_key = 0x41;
    int b_key = 0x42;
    int c_key = 0x43;
    int d_key = 0x44;
    int e_key = 0x45;
    int g_key = 0x47;
    int h_key = 0x48;
    int i_key = 0x49;
    int j_key = 0x4A;
    int k_key = 0x4B;
    int l_key = 0x4C;
    int m_key = 0x4D;
    int n_key = 0x4E;
    int o_key = 0x4F;
    int p_key = 0x50;
    int q_key = 0x51;
    int r_key = 0x52;
    int s_key = 0x53;
    int t_key = 0x54;
    int u_key = 0x55;
    int v_key = 0x56;
    int w_key = 0x57;
    int x_key = 0x58;
    int y_key = 0x59;
    int z_key = 0x5A;

    /**
     * Keypad digit codes are 96 plus the digit, e.g. numberpad_7 = 96 + 7 = 103. Codes 106 to 111
     * hold the keypad operators, the separator and dot.
     */
    int numberpad_0 = 96;
    int numberpad_1 = 97;
    int numberpad_2 = 98;
    int numberpad_3 = 99;
    int numberpad_4 = 100;
    int numberpad_5 = 101;
    int numberpad_6 = 102;
    int numberpad_7 = 103;
    int numberpad_8 = 104;
    int numberpad_9 = 105;

    int add_key = 107;
    int separator_key = 108;
    int divide_key = 111;


    /**
     * Function keys are contiguous, with Fn = 0x6F + n, e.g. F12 = 0x6F + 12 = 0x7B and F24 =
     * 0x87.
     */
    final static int F1 = 0x70;
    final static int F2 = 0x71;
    final static int F3 = 0x72;
    final static int F4 = 0x73;
    final static int F5 = 0x74;
    final static int F6 = 0x75;
    final static int F7 = 0x76;
    final static int F8 = 0x77;
    final static int F9 = 0x78;
    final static int F10 = 0x79;
    final static int F11 = 0x7A;
    final static int F12 = 0x7B;
    final static int F13 = 0x7C;
    final static int F14 = 0x7D;
    final static int F15 = 0x7E;
    final static int F16 = 0x7F;
    final static int F17 = 0x80;
    final static int F18 = 0x81;
    final static int F19 = 0x82;
    final static int F20 = 0x83;
    final static int F21 = 0x84;
    final static int F22 = 0x85;
    final static int F23 = 0x86;
    final static int F24 = 0x87;

    int semicolon = 186;
    int double_quote = 222;

    int comma = 188;
    int minus = 189;
    int period = 190;

    int less_than  = 226;


}
