/*
 * Holds string and int constants used as protocol codes and keys. requiredValues uses reflection
 * to collect the String constants that carry @Required. Because Required is retained at runtime,
 * adding or removing the annotation on a constant changes the collected set with no other edits.
 * No int constant is ever part of that set.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Protocol codes and keys. The string constants marked with {@link Required} are collected by
 * {@link #requiredValues()}.
 */
public final class RescueTypes {

    /**
     * Annotated and unannotated constants are interleaved, so check the annotation on each
     * constant rather than its position to know whether requiredValues includes it. Declaration
     * order has no effect on the result.
     */
    @Required
    public static final String ACTION_BATTERY_INFO = "ACTION.BatteryInfo";
    @Required
    public static final String ACTION_LINE_INFO = "ACTION.LineInfo";
    @Required
    public static final String ACTION_DRIVE_LIST = "ACTION.DriveList";
    /**
     * ACTION_EVT_DASH, ACTION_EVT_DUMP and ACTION_EVT_INFO carry no annotation, so they are absent
     * from requiredValues.
     */
    public static final String ACTION_EVT_DASH = "ACTION.EvtDash";
    public static final String ACTION_EVT_DUMP = "ACTION.EvtDump";
    @Required
    public static final String FILE_RECV = "FileRecv";
    public static final String ACTION_EVT_INFO = "ACTION.EvtInfo";
    @Required
    public static final String CAPTURE_LOG = "CaptureLog";
    public static final String ACTION_TASK_LIST = "ACTION.TaskList";
    public static final String MANUAL_CHAT = "ManualChat";
    /**
     * ACTION_DRV_LIST and ACTION_DRIVE_LIST hold different strings, and only ACTION_DRIVE_LIST is
     * marked required. A check against requiredValues therefore treats them differently.
     */
    public static final String ACTION_DRV_LIST = "ACTION.DrvList";
    @Required
    public static final String L1_DASHBOARD = "L1Dashboard";
    public static final String ACTION_SESS_TOKEN = "ACTION.SessToken";
    public static final String NO_VISUAL_EFFECTS = "NoVisualEffects";
    public static final String ACTION_AUTO_RUN = "ACTION.AutoRun";
    /**
     * ENABLED, DISABLED, IN_PROGRESS and ADMIN_NEEDED hold lowercase values, unlike most constants
     * here. String comparison is case-sensitive, so the exact value written matters.
     */
    public static final String ENABLED = "enabled";
    @Required
    public static final String ACTION_APP_LIST = "ACTION.AppList";
    public static final String DISABLED = "disabled";
    public static final String ACTION_STARTUP_LIST = "ACTION.StartupList";
    public static final String IN_PROGRESS = "inprogress";
    public static final String ACTION_EXTENSIONS = "ACTION.Extensions";
    public static final String ADMIN_NEEDED = "admin_needed";
    public static final String ACTION_LOGIN_ITEMS = "ACTION.LoginItems";
    /**
     * The constants whose names end in KEY hold dotted values such as the one for OS_NAME_KEY.
     * None of them is annotated, so requiredValues never returns them.
     */
    public static final String OS_KEY = "OS";
    public static final String WIN_9X = "Win9x";
    public static final String OS_NAME_KEY = "OS.NAME";
    public static final String ACTION_BB_SERVICE_BOOK = "ACTION.BBServiceBook";
    public static final String OS_VER_KEY = "OS.VER";
    public static final String WIN_NT = "WinNT";
    public static final String ACTION_BB_MODULES = "ACTION.BBModules";
    public static final String OS_BASEBAND_NUMBER_KEY = "OS.BASEBANDNUMBER";
    public static final String WIN_MOBILE = "WinMobile";
    public static final String ACTION_BB_PROC_LIST = "ACTION.BBProcList";
    public static final String OS_BUILD_NUMBER_KEY = "OS.BUILDNUMBER";
    public static final String MAC = "MAC";
    public static final String ACTION_BB_APP_LIST = "ACTION.BBAppList";
    public static final String OS_VER_MAJOR = "OSVerMajor";
    public static final String SYMBIAN = "Symbian";
    @Required
    public static final String ACTION_LOG_CAT = "ACTION.LogCat";
    public static final String OS_VER_MINOR = "OSVerMinor";
    public static final String BLACKBERRY = "BlackBerry";
    @Required
    public static final String ACTION_STORAGE = "ACTION.Storage";
    public static final String OS_VER_BUILD = "OSVerBuild";
    public static final String ANDROID = "Android";
    @Required
    public static final String ACTION_L1_APP_IDS = "ACTION.L1AppIDs";
    public static final String OS_VER_BUG_FIX = "OSVerBugFix";
    public static final String RESTRICTED = "Restricted";
    @Required
    public static final String ACTION_L1_BATTERY = "ACTION.L1Battery";
    public static final String ADMIN = "Admin";
    public static final String DEVICE_TYPE = "DeviceType";
    @Required
    public static final String ACTION_L1_SYSTEM = "ACTION.L1System";
    public static final String R_ADMIN = "RAdmin";
    public static final String USER = "User";
    @Required
    public static final String ACTION_L1_MOBILE_NETWORK = "ACTION.L1MobileNetwork";
    public static final String STANDALONE = "Standalone";
    public static final String MODE = "Mode";
    @Required
    public static final String ACTION_L1_CONNECTION = "ACTION.L1Connection";
    public static final String SERVICE = "Service";
    public static final String EMBEDDED_SCRIPT = "EmbeddedScript";
    @Required
    public static final String ACTION_L1_PROPS = "ACTION.L1Props";
    public static final String AMT_VER_MAJOR = "AMTVerMajor";
    public static final String NICK = "Nick";
    @Required
    public static final String ACTION_L1_SET_WIFI = "ACTION.L1SetWifi";
    public static final String AMT_VER_MINOR = "AMTVerMinor";
    public static final String CCK_MSP = "CckMsp";
    @Required
    public static final String ACTION_L1_SET_APN = "ACTION.L1SetAPN";
    public static final String AMT_VER_BUILD = "AMTVerBuild";
    public static final String CCK_PASSCODE = "CckPasscode";
    @Required
    public static final String ACTION_L1_SET_AUTOBRIGHTNESS = "ACTION.L1SetAutobrightness";
    public static final String AMT_VER_HOT_FIX = "AMTVerHotFix";
    public static final String LANGUAGE = "Language";
    @Required
    public static final String ACTION_L1_SET_BLUETOOTH = "ACTION.L1SetBluetooth";
    public static final String AMT_CONTRACTS = "AMTContracts";
    public static final String CONNECTION_TYPE = "ConnectionType";
    @Required
    public static final String ACTION_L1_SET_GPS = "ACTION.L1SetGPS";
    public static final String OS_64_BIT = "OS64Bit";
    @Required
    public static final String ACTION_L1_SET_WEB_SHORTCUT = "ACTION.L1SetWebShortcut";
    public static final String UAC = "UAC";
    @Required
    public static final String ACTION_L1_SET_SCREEN_TIMEOUT = "ACTION.L1SetScreenTimeout";
    public static final String MY_AGENT = "MyAgent";
    @Required
    public static final String ACTION_EMAIL_ACCOUNTS = "ACTION.EmailAccounts";
    public static final String CC = "CC";
    @Required
    public static final String ACTION_ADMIN_MODE = "ACTION.AdminMode";
    public static final String UNATTENDED = "Unattended";
    public static final String DEVICE_MANUFACTURER = "DEVICE.MANUFACTURER";
    public static final String AMT = "AMT";
    public static final String DEVICE_MODEL = "DEVICE.MODEL";
    public static final String INITIAL_CHAT_STATE = "InitialChatState";
    public static final String EVT_APPLICATION = "EVT.Application";
    /**
     * RC, DV, FM and MEDIA_STREAM are annotated, so requiredValues returns these short values
     * exactly as written.
     */
    @Required
    public static final String RC = "RC";
    public static final String EVT_SECURITY = "EVT.Security";
    @Required
    public static final String DV = "DV";
    public static final String EVT_SYSTEM = "EVT.System";
    @Required
    public static final String MEDIA_STREAM = "MediaStream";
    public static final String REBOOT_NORMAL = "REBOOT.Normal";
    public static final String LAA = "LAA";
    public static final String REBOOT_HARD = "REBOOT.Hard";
    @Required
    public static final String FM = "FM";
    public static final String REBOOT_SAFE = "REBOOT.Safe";
    @Required
    public static final String ACTION_KILL_PROCESS = "ACTION.KillProcess";
    public static final String AUTO_LOGON = "AutoLogon";
    @Required
    public static final String ACTION_UNINSTALL_APP = "ACTION.UninstallApp";
    public static final String DEPLOY_SCRIPT = "DEPLOY.Script";
    @Required
    public static final String ACTION_LAUNCH_APP = "ACTION.LaunchApp";
    public static final String DEPLOY_CC = "DEPLOY.CC";
    @Required
    public static final String ACTION_LAUNCH_SHORTCUT = "ACTION.LaunchShortcut";
    public static final String TECH_COLLAB = "TechCollab";
    @Required
    public static final String ACTION_PROC_LIST = "ACTION.ProcList";
    public static final String TWO_WAY_RC = "TwoWayRC";
    @Required
    public static final String ACTION_SVC_LIST = "ACTION.SvcList";
    @Required
    public static final String PUSH_CUSTOMER_SURVEY = "PushCustomerSurvey";
    @Required
    public static final String ACTION_OS_INFO = "ACTION.OSInfo";
    public static final String CUSTOMER_SURVEY = "CustomerSurvey";
    public static final String ACTION_CPU_INFO = "ACTION.CPUInfo";
    public static final String DEVICE_CONFIG = "DeviceConfig";
    @Required
    public static final String ACTION_MEM_INFO = "ACTION.MemInfo";
    public static final String DEVICE_CONFIG_WIFI = "DeviceConfigWifi";
    public static final String DEVICE_CONFIG_BT = "DeviceConfigBT";
    public static final String DEVICE_CONFIG_APN = "DeviceConfigAPN";
    public static final String APN_MCC = "APNMCC";
    public static final String APN_MNC = "APNMNC";
   /**
    * CODE_D through CODE_J run from 0 to 6, while CODE_K through CODE_C restart at 0 and reach 5.
    * Values repeat across constants: for example, CODE_D and CODE_K are both 0. Equal values
    * therefore do not identify one constant, and putting two equal ones in the same switch would
    * not compile because of duplicate case labels.
    */
   public static final int CODE_D = 0;
    public static final int CODE_E = 1;
    public static final int CODE_F = 2;
    public static final int CODE_G = 3;
    public static final int CODE_H = 4;
    public static final int CODE_I = 5;
    public static final int CODE_J = 6;
    /**
     * Starts the second run; CODE_A, CODE_B and CODE_C continue it at 3, 4 and 5.
     */
    public static final int CODE_K = 0;
    public static final int CODE_L = 1;
    public static final int CODE_M = 2;
   public static final int CODE_A = 3;
   public static final int CODE_B = 4;
   public static final int CODE_C = 5;

    /**
     * The CODE_LC constants form several runs that each restart at 0. The A–M run holds 0, then 2
     * to 13, with no constant equal to 1. The N–P run holds 0 to 2, and the Q–U run holds 0, then
     * 2 to 5. The V–W run holds 0 and 1, and the X–Z run holds 0 to 2. As with the CODE constants,
     * equal values appear under different names.
     */
    public static final int CODE_LC_A = 0;
    public static final int CODE_LC_B = 2;
    public static final int CODE_LC_C = 3;
    public static final int CODE_LC_D = 4;
    public static final int CODE_LC_E = 5;
    public static final int CODE_LC_F = 6;
    public static final int CODE_LC_G = 7;
    public static final int CODE_LC_H = 8;
    public static final int CODE_LC_I = 9;
    public static final int CODE_LC_J = 10;
    public static final int CODE_LC_K = 11;
    public static final int CODE_LC_L = 12;
    public static final int CODE_LC_M = 13;
    public static final int CODE_LC_N = 0;
    public static final int CODE_LC_O = 1;
    public static final int CODE_LC_P = 2;
    public static final int CODE_LC_Q = 0;
    public static final int CODE_LC_R = 2;
    public static final int CODE_LC_S = 3;
    public static final int CODE_LC_T = 4;
    public static final int CODE_LC_U = 5;
    public static final int CODE_LC_V = 0;
    public static final int CODE_LC_W = 1;
    public static final int CODE_LC_X = 0;
    public static final int CODE_LC_Y = 1;
    public static final int CODE_LC_Z = 2;




    public static Set<String> requiredValues() {
        HashSet<String> codes = new HashSet<String>();
        for (Field field : RescueTypes.class.getDeclaredFields()) {
            if (field.getType().equals(String.class) && field.isAnnotationPresent(Required.class)) {
                try {
                    // Passing null as the receiver works because every selected field here is
                    // static; Field.get would throw NullPointerException for an instance field.
                    codes.add((String) field.get(null));
                } catch (IllegalAccessException ignored) { /* we know that it's accessible */ }
            }
        }
        // Returns an empty set only if no String field carries the annotation.
        return codes;
    }
}
