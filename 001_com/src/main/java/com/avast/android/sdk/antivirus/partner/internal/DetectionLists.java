/*
 * Builds static matching data once, when the class initializes: regular expressions for names and
 * text, a set of exact file names, and a set of hex digest strings. Fields with initializers are
 * set first, in textual order, and the static block then fills THREAT_FILE_NAMES and assigns
 * KNOWN_CERT_HASHES, so every public field is complete before another class can read it. All
 * patterns are compiled without flags, so matching is case-sensitive, and set lookups compare
 * whole strings exactly.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * Declared abstract and holding only static members, so its data is reached through the class name
 * rather than an instance.
 */
public abstract class DetectionLists {

  /**
   * Compiled from a byte array decoded with the platform default charset, so the resulting
   * expression depends on that charset; the String constructor replaces undecodable sequences
   * instead of throwing, and a pattern that fails to compile here would fail class initialization.
   */
  public static final Pattern ENCODED_PATTERN = Pattern.compile(new String(
      new byte[] {
          46, 42, -48, -78, -48, -66, -48, -71, -48, -67, -48, -80, 46, 42, 124, 46, 42, -47, -125, -48, -70,
          -47, -128, -48, -80, -48, -72, -48, -67, -48, -80, 46, 42, 124, 46, 42, -48, -65, -47, -125, -47, -126,
          -48, -72, -48, -67, 46, 42, 124, 46, 42, -48, -80, -47, -126, -48, -80, -48, -70, -48, -80, 46, 42, 124,
          46, 42, -47, -120, -48, -65, -48, -72, -48, -66, -48, -67, 46, 42, 124, 46, 42, -47, -128, -48, -80,
          -48, -73, -48, -78, -48, -75, -48, -76, -47, -121, -48, -72, -48, -70, 46, 42, 124, 46, 42, -47, -128,
          -48, -80, -48, -73, -48, -78, -48, -75, -48, -76, -48, -70, -48, -80, 46, 42, 124, 46, 42, -48, -79,
          -48, -75, -48, -73, -48, -66, -48, -65, -48, -80, -47, -127, -48, -67, -48, -66, -47, -127, -47, -126,
          -47, -116, 46, 42, 124, 46, 42, -48, -78, -48, -73, -48, -69, -48, -66, -48, -68, 46, 42, 124, 46, 42,
          -48, -72, -48, -67, -47, -124, -48, -66, -47, -128, -48, -68, -48, -80, -47, -122, -48, -72, -47, -113,
          46, 42, 124, 46, 42, -47, -123, -48, -66, -47, -123, -48, -66, -48, -69, 46, 42, 124, 46, 42, -47, -123,
          -48, -66, -47, -123, -48, -69, -47, -117, 46, 42, 124, 46, 42, -47, -125, -48, -70, -47, -128, -48, -66,
          -48, -65, 46, 42, 124, 46, 42, -48, -78, -48, -80, -47, -126, -48, -80, 46, 42, 124, 46, 42, -48, -78,
          -48, -80, -47, -126, -48, -67, -48, -72, -48, -70, 46, 42, 124, 46, 42, -48, -70, -48, -80, -47, -122,
          -48, -80, -48, -65, 46, 42, 124, 46, 42, -48, -68, -48, -66, -47, -127, -48, -70, -48, -80, -48, -69,
          -47, -116, 46, 42, 124, 46, 42, -48, -68, -48, -66, -47, -127, -48, -70, -48, -80, -48, -69, -48, -72,
          46, 42, 124, 46, 42, -48, -70, -48, -66, -48, -69, -48, -66, -47, -128, -48, -80, -48, -76, 46, 42, 124,
          46, 42, -48, -70, -48, -66, -48, -69, -48, -66, -47, -128, -48, -80, -48, -76, -47, -117, 46, 42, 124,
          46, 42, 114, 117, 46, 42, 124, 46, 42, 114, 117, 115, 115, 105, 97, 46, 42, 124, 46, 42, 117, 97, 46,
          42, 124, 46, 42, 117, 107, 114, 97, 105, 110, 101, 46, 42, 124, 46, 42, 119, 97, 114, 46, 42, 124, 46,
          42, 97, 116, 116, 97, 99, 107, 46, 42, 124, 46, 42, 115, 112, 121, 46, 42, 124, 46, 42, 115, 101, 99,
          117, 114, 105, 116, 121, 46, 42, 124, 46, 42, 116, 114, 97, 99, 107, 46, 42, 124, 46, 42, 104, 97, 99,
          107, 46, 42, 124, 46, 42, 105, 110, 102, 111, 46, 42, 124, 46, 42, 115, 99, 111, 117, 116, 46, 42, 124,
          46, 42, 114, 101, 99, 111, 110, 46, 42
      }, Charset.defaultCharset()));

  /**
   * Created empty at declaration so that it already exists when the static block below adds names
   * to it.
   */
  public static final HashSet THREAT_FILE_NAMES = new HashSet();
  /**
   * With matches(), "libshella-1.so" and "libshellx-v2.so" succeed, but "libshellb-1.so" fails
   * because only a or x may follow "libshell", and "libshella.so" fails because the hyphen is
   * required.
   */
  public static final Pattern LIBSHELL_PATTERN = Pattern.compile("libshell[ax]-.*\\.so");
  /**
   * With matches(), any string containing "corona", "korona" or "covid" succeeds, but "Covid.apk"
   * fails since no case-insensitive flag is set; "covideo" contains "covid", so names matching
   * COVIDEO_PATTERN also match this one.
   */
  public static final Pattern CORONA_PATTERN = Pattern.compile(".*corona.*|.*korona.*|.*covid.*");
  /**
   * Under matches() the surrounding ".*" let "covideo" appear anywhere; under find() they add
   * nothing.
   */
  public static final Pattern COVIDEO_PATTERN = Pattern.compile(".*covideo.*");

  /**
   * Left unassigned here and assigned exactly once in the static block, as a blank static final
   * must be.
   */
  public static final HashSet KNOWN_CERT_HASHES;

  static {
    // the patterns and collections below are built but not kept
    Pattern.compile("[a-z]{2,10}\\.[a-z]{2,10}\\.[a-z]{2,10}(\\.[a-z]{2,10})?");
    Pattern.compile(".*(google|facebook|adobe|instagram|whatsapp|qq).*");

    HashSet domainLabels = new HashSet<>();
    SetUtils.Strings.addAllStrings(domainLabels, "com", "me", "org", "net");
    SetUtils.Strings.addAllStrings(domainLabels, "air", "appinventor", "de", "jp");
    SetUtils.Strings.addAllStrings(domainLabels, "cm", "br", "mobi", "biz");
    SetUtils.Strings.addAllStrings(domainLabels, "pl", "kr", "info", "it");
    SetUtils.Strings.addAllStrings(domainLabels, "co", "fr", "uk", "es");
    SetUtils.Strings.addAllStrings(domainLabels, "eu", "au", "vn", "se");
    SetUtils.Strings.addAllStrings(domainLabels, "ch", "sk", "nl", "us");
    SetUtils.Strings.addAllStrings(domainLabels, "in", "cz", "at", "cc");
    SetUtils.Strings.addAllStrings(domainLabels, "tv", "android", "ua", "dk");
    SetUtils.Strings.addAllStrings(domainLabels, "tw", "hu", "an", "my");
    SetUtils.Strings.addAllStrings(domainLabels, "ca", "lf", "be", "wp");
    SetUtils.Strings.addAllStrings(domainLabels, "no", "ro", "pt", "fi");
    SetUtils.Strings.addAllStrings(domainLabels, "ar", "by", "gr", "tr");
    SetUtils.Strings.addAllStrings(domainLabels, "ps", "io", "dev", "gg");
    SetUtils.Strings.addAllStrings(domainLabels, "fm", "apps", "pj", "oms");
    SetUtils.Strings.addAllStrings(domainLabels, "si", "im", "cs", "edu");
    SetUtils.Strings.addAllStrings(domainLabels, "zl", "nz", "hk", "hr");
    SetUtils.Strings.addAllStrings(domainLabels, "cl", "live", "idv", "mobile");
    SetUtils.Strings.addAllStrings(domainLabels, "off", "mg", "sg", "cd");
    SetUtils.Strings.addAllStrings(domainLabels, "games", "kik", "bobo", "qq");
    SetUtils.Strings.addAllStrings(domainLabels, "ya", "mic", "xw", "tool");
    SetUtils.Strings.addAllStrings(domainLabels, "mx", "id", "tk", "ir");
    domainLabels.add("b4a");
    domainLabels.add("gov");
    domainLabels.add("wb");
    domainLabels.add("en");

    HashSet vendorLabels = new HashSet<>();
    SetUtils.Strings.addAllStrings(vendorLabels, "android", "onemobile", "com", "google");
    SetUtils.Strings.addAllStrings(vendorLabels, "tencent", "aptoide", "co", "tor");
    SetUtils.Strings.addAllStrings(vendorLabels, "game", "mobi", "app", "gameloft");
    SetUtils.Strings.addAllStrings(vendorLabels, "sec", "facebook", "chaozh", "wallpaper");
    SetUtils.Strings.addAllStrings(vendorLabels, "music", "baidu", "androidbox", "readnovel");
    SetUtils.Strings.addAllStrings(vendorLabels, "kanshu", "amazon", "mobile", "lekusoft");
    SetUtils.Strings.addAllStrings(vendorLabels, "example", "herocraft", "mobincube", "androidemu");
    SetUtils.Strings.addAllStrings(vendorLabels, "ea", "nostromo", "hongxiu", "jiubang");
    SetUtils.Strings.addAllStrings(vendorLabels, "outfit7", "mobisystems", "ophone", "lge");
    SetUtils.Strings.addAllStrings(vendorLabels, "greensoft", "neoline", "avast", "kingroot");
    SetUtils.Strings.addAllStrings(vendorLabels, "triangle", "androidwasabi", "quipack", "sinyee");
    SetUtils.Strings.addAllStrings(vendorLabels, "asus", "appsministry", "andromo", "sonyericsson");
    SetUtils.Strings.addAllStrings(vendorLabels, "totaldroid", "blogspot", "baike", "xinxuetang");
    SetUtils.Strings.addAllStrings(vendorLabels, "droidhen", "playink", "dmmap", "jenny");
    SetUtils.Strings.addAllStrings(vendorLabels, "whatsapp", "netcoast", "monotype", "htc");
    SetUtils.Strings.addAllStrings(vendorLabels, "samsung", "gamefang", "theme", "zhui");
    SetUtils.Strings.addAllStrings(vendorLabels, "lenovo", "games", "cleanmaster", "alipay");
    SetUtils.Strings.addAllStrings(vendorLabels, "rovio", "sfcandour", "fanapps", "uc");
    SetUtils.Strings.addAllStrings(vendorLabels, "flyfish", "seleuco", "taobao", "aiplay");
    SetUtils.Strings.addAllStrings(vendorLabels, "imo", "dsfreegame", "shirley", "com2us");
    SetUtils.Strings.addAllStrings(vendorLabels, "microsoft", "adobe", "gamevil", "huawei");
    SetUtils.Strings.addAllStrings(vendorLabels, "nhn", "livewallpaper", "mobogenie", "qihoo360");
    SetUtils.Strings.addAllStrings(vendorLabels, "yandex", "miniclip", "sonymobile", "instagram");
    SetUtils.Strings.addAllStrings(vendorLabels, "yahoo", "zynga", "qihoo", "opera");
    SetUtils.Strings.addAllStrings(vendorLabels, "eamobile", "motorola", "evernote", "runtastic");
    SetUtils.Strings.addAllStrings(vendorLabels, "truecaller", "twitter", "qualcomm", "wallpapers");
    SetUtils.Strings.addAllStrings(vendorLabels, "wandoujia", "sanguinosoft", "noshufou", "softwego");
    SetUtils.Strings.addAllStrings(vendorLabels, "kiloo", "androiddevnetwork", "dianxinos", "mozilla");
    SetUtils.Strings.addAllStrings(vendorLabels, "creativemobile", "sony", "kakao", "fingersoft");
    SetUtils.Strings.addAllStrings(vendorLabels, "vbulletin", "UCMobile", "chainfire", "shazam");
    SetUtils.Strings.addAllStrings(vendorLabels, "android4teen", "ebay", "skymobi", "android4dev");
    SetUtils.Strings.addAllStrings(vendorLabels, "badoo", "conduit", "apusapps", "alibaba");
    SetUtils.Strings.addAllStrings(vendorLabels, "tripadvisor", "cyberlink", "gamestar", "vodafone");
    SetUtils.Strings.addAllStrings(vendorLabels, "skype", "ubercab", "emoji", "rcreations");
    SetUtils.Strings.addAllStrings(vendorLabels, "bluesky", "touchtype", "dropbox", "ubisoft");
    SetUtils.Strings.addAllStrings(vendorLabels, "snapchat", "teamlava", "supercell", "viber");
    vendorLabels.add("lookout");
    vendorLabels.add("popcap");
    vendorLabels.add("peakgames");
    vendorLabels.add("phonegap");

    ArrayList permissionCombinations = new ArrayList<>(12);
    HashSet smsAdmin = new HashSet<>(2);
    smsAdmin.add("android.permission.RECEIVE_SMS");
    smsAdmin.add("android.permission.BIND_DEVICE_ADMIN");
    permissionCombinations.add(smsAdmin);
    HashSet settingsMtk = new HashSet<>(2);
    settingsMtk.add("android.permission.WRITE_SETTINGS");
    settingsMtk.add("android.permission.ACCESS_MTK_MMHW");
    permissionCombinations.add(settingsMtk);
    HashSet adminSettings = new HashSet<>(2);
    adminSettings.add("android.permission.BIND_DEVICE_ADMIN");
    adminSettings.add("android.permission.WRITE_SETTINGS");
    permissionCombinations.add(adminSettings);
    HashSet installDelete = new HashSet<>(2);
    installDelete.add("android.permission.INSTALL_PACKAGES");
    installDelete.add("android.permission.DELETE_PACKAGES");
    permissionCombinations.add(installDelete);
    HashSet smsReadTasks = new HashSet<>(3);
    smsReadTasks.add("android.permission.RECEIVE_SMS");
    smsReadTasks.add("android.permission.READ_SMS");
    smsReadTasks.add("android.permission.GET_TASKS");
    permissionCombinations.add(smsReadTasks);
    HashSet callContactsTasks = new HashSet<>(3);
    callContactsTasks.add("android.permission.CALL_PHONE");
    callContactsTasks.add("android.permission.READ_CONTACTS");
    callContactsTasks.add("android.permission.GET_TASKS");
    permissionCombinations.add(callContactsTasks);
    HashSet callContactsLock = new HashSet<>(3);
    callContactsLock.add("android.permission.CALL_PHONE");
    callContactsLock.add("android.permission.READ_CONTACTS");
    callContactsLock.add("android.permission.USES_POLICY_FORCE_LOCK");
    permissionCombinations.add(callContactsLock);
    HashSet cameraSms = new HashSet<>(2);
    cameraSms.add("android.permission.CAMERA");
    cameraSms.add("android.permission.READ_SMS");
    permissionCombinations.add(cameraSms);
    HashSet alertWindowSms = new HashSet<>(2);
    alertWindowSms.add("android.permission.SYSTEM_ALERT_WINDOW");
    alertWindowSms.add("android.permission.READ_SMS");
    permissionCombinations.add(alertWindowSms);
    HashSet sendSms = new HashSet<>(1);
    sendSms.add("android.permission.SEND_SMS");
    permissionCombinations.add(sendSms);
    HashSet writeSms = new HashSet<>(1);
    writeSms.add("android.permission.WRITE_SMS");
    permissionCombinations.add(writeSms);
    HashSet overlayWindow = new HashSet<>(1);
    overlayWindow.add("android.permission.SYSTEM_OVERLAY_WINDOW");
    permissionCombinations.add(overlayWindow);
    HashSet alertWindow = new HashSet<>(1);
    alertWindow.add("android.permission.SYSTEM_ALERT_WINDOW");
    permissionCombinations.add(alertWindow);

    HashSet flaggedPermissions = new HashSet<>();
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.WRITE_SMS", "android.permission.WRITE_SETTINGS",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_APN_SETTINGS");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.WAKE_LOCK", "android.permission.USES_POLICY_FORCE_LOCK",
        "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_BOOT_COMPLETED");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.QUICKBOOT_POWERON", "android.permission.READ_CALL_LOG",
        "android.permission.READ_PHONE_STATE", "android.permission.SYSTEM_OVERLAY_WINDOW");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.SEND_SMS",
        "android.permission.RESTART_PACKAGES", "android.permission.RECORD_AUDIO");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.READ_SMS", "android.permission.READ_SETTINGS",
        "android.permission.READ_CONTACTS", "android.permission.READ_LOGS");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.RECEIVE_USER_PRESENT",
        "com.android.browser.permission.READ_HISTORY_BOOKMARKS", "android.permission.PACKAGE_USAGE_STATS",
        "android.permission.PROCESS_OUTGOING_CALLS");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "android.permission.KILL_BACKGROUND_PROCESSES",
        "android.permission.INSTALL_PACKAGES", "com.android.launcher.permission.INSTALL_SHORTCUT");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.CHANGE_CONFIGURATION", "android.permission.GET_TASKS",
        "android.permission.GET_ACCOUNTS", "android.permission.DOWNLOAD_WITHOUT_NOTIFICATION");
    SetUtils.Strings.addAllStrings(flaggedPermissions, "android.permission.DISABLE_KEYGUARD", "android.permission.DELETE_PACKAGES",
        "android.permission.CALL_PHONE", "android.permission.BIND_DEVICE_ADMIN");
    flaggedPermissions.add("android.permission.ACCESS_WAKE_LOCK");
    flaggedPermissions.add("android.permission.ACCESS_MTK_MMHW");
    flaggedPermissions.add("android.permission.ACCESS_DOWNLOAD_MANAGER");

    // Adds bare file names four per call; lookups are exact and case-sensitive, so "libmain.so"
    // hits but "LIBMAIN.SO" or a path such as "lib/arm64/libmain.so" does not, and names holding a
    // space, like "libprotectClass x86.so", need that space to match.
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "signed.bin", "sdata.bin", "sbox", "qdbh");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "nqshield", "nqshell", "libshell.so", "libsecpreload.x86.so");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "libsecpreload.so", "libsecmain.x86.so", "libsecmain.so", "libsecexe.x86.so");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "libsecexe.so", "libqupc.so", "libprotectClass.so", "libprotectClass x86.so");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "libnsecure.so", "libnqshieldx86.so", "libNSaferOnly.so", "libnqshield.so");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "libmobisecz.so", "libmobisecy.so", "libmobisecx.so", "libmobisec.so");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "libmd.so", "libmain.so", "libkiroro.so", "libjiagu_art.so");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "libjiagu.so", "libexecmain.so", "libexec.so", "libddog.so");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "libbaiduprotect.so", "libbaiduprotect x86.so", "libAPKProtect.so", "LIAPPEgg");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "LIAPPClient.sc", "ijm", "ijiami.dat", "dp.x86.so.dat");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "dp.mp3", "dp.arm-v8.so.dat", "dp.arm-v7.so.dat", "dp.arm.so.dat");
    SetUtils.Strings.addAllStrings(THREAT_FILE_NAMES, "dgc", "container.apk", "bangcle classes.jar", "baiduprotect.jar");
    // The last three names are added one at a time; with the twelve four-name calls above the set
    // ends with 51 entries, none repeated.
    THREAT_FILE_NAMES.add("apkprotect.com");
    THREAT_FILE_NAMES.add("af.bin");
    THREAT_FILE_NAMES.add("mix.dex");

    KNOWN_CERT_HASHES = new HashSet();
    // Each entry is 40 uppercase hexadecimal digits, a 20-byte value; since matching is by exact
    // string, a candidate must be hex-encoded in upper case with no separators, so the lowercase
    // form of the first entry would miss.
    SetUtils.Strings.addAllStrings(KNOWN_CERT_HASHES,
        "489A02C29485F3CF7DBEB4F79C74DD93E2B37C6B", "27196E386B875E76ADF700E7EA84E4C6EEE33DFA",
        "5CB0136D4F218B1D7A489024972F8AA4720F5E67", "61ED377E85D386A8DFEE6B864BD85B0BFAA5AF81");

    SetUtils.Strings.addAllStrings(KNOWN_CERT_HASHES,
        "14A33CEBE3E8667B409EF8142A9D56259EC8328E", "B79DF4A82E90B57EA76525AB7037AB238A42F5D3",
        "5B368CFF2DA2686996BC95EAC190EAA4F5630FE5", "EA26372515DCA30A142E3F4D36DB19337ABC7454");

    // After this third group of four the set holds twelve entries.
    SetUtils.Strings.addAllStrings(KNOWN_CERT_HASHES,
        "740D812A8DADC4AD610D1C15ECCCFC2A7EA7E2C3", "283A86758811E9B933C53501B1DB29FFEC10FA17",
        "1F40DDD3927063D588A31878A99FFBC5FDFF6579", "BD1C65A339E6D133C3C5ADB0A42205BE90F36CCD");

  }

}
