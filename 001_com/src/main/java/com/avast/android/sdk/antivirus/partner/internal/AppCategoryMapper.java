/*
 * Assigns advertising-behaviour categories to app entries. assignCategories walks a list of
 * AppEntry objects and picks those whose text starts with one of the given tags, ignoring case.
 * For each, it cuts a network name out of the text, resolves it to an AdNetwork constant, and
 * stores that constant's AdCategory array from the static categoriesByNetwork table in the entry's
 * categories field. The table is filled once, in AdNetwork's static initializer, on first use of
 * the enum, so every lookup sees it complete. An entry whose name cannot be resolved, or whose
 * constant has no row, gets null categories, while an entry whose text lacks the separators keeps
 * what it had.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public abstract class AppCategoryMapper {

  /**
   * Nested enums are implicitly static, so the static block below runs when AdNetwork is first
   * used, which includes the first AdNetwork.valueOf call in assignCategories, and finishes before
   * that call returns.
   */
  public enum AdNetwork {

    /**
     * Constant spellings are the lookup keys: the text cut from a label is upper-cased and must
     * equal one of these names exactly, so renaming a constant changes which labels resolve, and a
     * new constant needs its own put below to get categories.
     */
    APPENDA, DOWGIN, CASEE, CLEVERNET, APPWIZ, APPLOVIN, DIANJIN, GUOMOB, HEYZAP, KUGUO, MOBILECASH, MOBO, REVMOB, UAPUSH, UPAY, VSERV, WINADS,
    WIYUN, ADCHINA, ADSMOGO, PONTIFLEX, WOOBOO, MINIMOB, LOCALYTICS, UMENG, ADFLEX, ADWO, WAPS, DOMOB, ADKNOWLEDGE, ZESTADZ, VDOPIA, TAPJOY, SMAATO,
    SELLARING, APPLEADS, LEADBOLT, INMOBI, UPRISE, CAULY, ADMOB, AIRPUSH, ADWHIRL, ADFONIC, MIXPANEL, MEDIALETS, FLURRY, GOOGLEANALYTICS, TAPIT,
    AIRAD, MOPUB, MOBCLIX, MOOLAH, BUZZCITY, MDOTM, MOBFOX, GREYSTRIPE, STARTAPP, YOUMI, JUMPTAP, APPERHAND, ADMARVEL, INNERACTIVE, MILLENNIAL,
    MOCEAN, NEXAGE, KYVIEW, ADCOLONY, ADLOAD, AIWAN, ANDRBOX, APPINVENTOR, APPMEDIA, APPSGEYSER, DIANLE, DOUWAN, FICTUS, GANTLET, CHARTBOOST, IZP,
    JU6, KSAPP, NANDROBOX, NOCOINADS, OPDA, RIXALLAB, TGPOTATO, TRAFFICANALYSIS, ZDTAD, FACEBOOK;

    /**
     * Filled during class initialization, which the JVM runs once under a lock, so readers always
     * see every row. The field is public and the map stores the arrays themselves, so any caller
     * can change the map or the arrays it holds after that.
     */
    public static final HashMap<AdNetwork, AdCategory[]> categoriesByNetwork = new HashMap<>();

    static {
      // @formatter:off
      categoriesByNetwork.put(AdNetwork.APPENDA, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR
      });
      // Each put in this block uses a distinct key, so no row is overwritten; a second put for the
      // same constant would replace the first array without any warning.
      categoriesByNetwork.put(AdNetwork.DOWGIN, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR
      });
      categoriesByNetwork.put(AdNetwork.CASEE, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP
      });
      categoriesByNetwork.put(AdNetwork.CLEVERNET, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP
      });
      // Order inside each array is kept exactly as written, with no sorting or deduplication, so
      // code reading categoriesByNetwork or an entry's categories gets the categories in this
      // order.
      categoriesByNetwork.put(AdNetwork.APPWIZ, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP,
          AdCategory.CATEGORY_ADDS_HOME_SCREEN_ICON,
          AdCategory.CATEGORY_MODIFY_DEFAULT_BROWSER_BOOKMARKS
      });
      categoriesByNetwork.put(AdNetwork.APPLOVIN, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.DIANJIN, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_ADDS_HOME_SCREEN_ICON
      });
      categoriesByNetwork.put(AdNetwork.GUOMOB, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.HEYZAP, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      // Two elements sharing one line is only layout; this array still holds four categories.
      categoriesByNetwork.put(AdNetwork.KUGUO, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_AD_BANNERS_INAPP, AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR
      });
      // Single-element arrays appear where a network maps to one category, and no row in this
      // block is empty, so a resolved constant that has a row always yields at least one category.
      categoriesByNetwork.put(AdNetwork.MOBILECASH, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.MOBO, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_NON_MARKET_APP_DOWNLOADS
      });
      categoriesByNetwork.put(AdNetwork.REVMOB, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.UAPUSH, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP
      });
      categoriesByNetwork.put(AdNetwork.UPAY, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.VSERV, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.WINADS, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP
      });
      categoriesByNetwork.put(AdNetwork.WIYUN, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.ADCHINA, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.ADSMOGO, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.PONTIFLEX, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP
      });
      categoriesByNetwork.put(AdNetwork.WOOBOO, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MINIMOB, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.LOCALYTICS, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_ANALYTICS
      });
      categoriesByNetwork.put(AdNetwork.UMENG, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_ANALYTICS
      });
      categoriesByNetwork.put(AdNetwork.ADFLEX, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.ADWO, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.WAPS, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP,
          AdCategory.CATEGORY_NON_MARKET_APP_DOWNLOADS
      });
      categoriesByNetwork.put(AdNetwork.DOMOB, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.ADKNOWLEDGE, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.ZESTADZ, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_CALL_ON_AD_TOUCH
      });
      categoriesByNetwork.put(AdNetwork.VDOPIA, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.TAPJOY, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.SMAATO, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.SELLARING, new AdCategory[] {
          AdCategory.CATEGORY_REPLACES_DIALER_RING
      });
      categoriesByNetwork.put(AdNetwork.APPLEADS, new AdCategory[] {
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.LEADBOLT, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP,
          AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR
      });
      // The trailing comma after the last element is allowed in Java array initializers and adds
      // no element, so this array has four entries.
      categoriesByNetwork.put(AdNetwork.INMOBI, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_LOCATION,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP,
      });
      categoriesByNetwork.put(AdNetwork.UPRISE, new AdCategory[] {
          AdCategory.CATEGORY_ADDS_HOME_SCREEN_ICON
      });
      categoriesByNetwork.put(AdNetwork.CAULY, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_LOCATION,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_CALL_ON_AD_TOUCH
      });
      categoriesByNetwork.put(AdNetwork.ADMOB, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_LOCATION,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.AIRPUSH, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR,
          AdCategory.CATEGORY_ADDS_HOME_SCREEN_ICON
      });
      categoriesByNetwork.put(AdNetwork.ADWHIRL, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_CALL_ON_AD_TOUCH
      });
      categoriesByNetwork.put(AdNetwork.ADFONIC, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_LOCATION,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MIXPANEL, new AdCategory[] {
          AdCategory.CATEGORY_ANALYTICS
      });
      categoriesByNetwork.put(AdNetwork.MEDIALETS, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.FLURRY, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_ANALYTICS,
          AdCategory.CATEGORY_AD_BANNERS_INAPP
      });
      categoriesByNetwork.put(AdNetwork.GOOGLEANALYTICS, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_ANALYTICS
      });
      categoriesByNetwork.put(AdNetwork.TAPIT, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_LOCATION,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.AIRAD, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MOPUB, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MOBCLIX, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MOOLAH, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR
      });
      categoriesByNetwork.put(AdNetwork.BUZZCITY, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MDOTM, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MOBFOX, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_LOCATION,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.GREYSTRIPE, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.STARTAPP, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP,
          AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR,
          AdCategory.CATEGORY_ADDS_HOME_SCREEN_ICON,
          AdCategory.CATEGORY_MODIFY_DEFAULT_BROWSER_BOOKMARKS
      });
      categoriesByNetwork.put(AdNetwork.YOUMI, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.JUMPTAP, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_LOCATION,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.APPERHAND, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_IN_NOTIFICATION_BAR,
          AdCategory.CATEGORY_ADDS_HOME_SCREEN_ICON,
          AdCategory.CATEGORY_MODIFY_DEFAULT_BROWSER_BOOKMARKS
      });
      categoriesByNetwork.put(AdNetwork.ADMARVEL, new AdCategory[] {
          AdCategory.CATEGORY_ANALYTICS,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP,
          AdCategory.CATEGORY_CALL_ON_AD_TOUCH
      });
      categoriesByNetwork.put(AdNetwork.INNERACTIVE, new AdCategory[] {
          AdCategory.CATEGORY_ANALYTICS,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MILLENNIAL, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.MOCEAN, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.NEXAGE, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.KYVIEW, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.CHARTBOOST, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_ANALYTICS,
          AdCategory.CATEGORY_AD_BANNERS_INAPP
      });
      categoriesByNetwork.put(AdNetwork.ADCOLONY, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      categoriesByNetwork.put(AdNetwork.RIXALLAB, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK,
          AdCategory.CATEGORY_ANALYTICS,
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      // The order of put calls has no effect, because HashMap lookup is by key alone and this row
      // would work the same anywhere in the block.
      categoriesByNetwork.put(AdNetwork.FACEBOOK, new AdCategory[] {
          AdCategory.CATEGORY_AD_BANNERS_INAPP,
          AdCategory.CATEGORY_AD_FULLSCREEN_INAPP
      });
      // From here to the end of the block every row holds the same two categories, but each row
      // has its own array instance, so changing one row's array does not change the others.
      categoriesByNetwork.put(AdNetwork.ADLOAD, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.AIWAN, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.ANDRBOX, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.APPMEDIA, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.DIANLE, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.DOUWAN, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.GANTLET, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.IZP, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.JU6, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.KSAPP, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.NOCOINADS, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.TGPOTATO, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.TRAFFICANALYSIS, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.NANDROBOX, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      categoriesByNetwork.put(AdNetwork.OPDA, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      // Three constants declared in the enum get no put in this block, so get returns null for
      // them and the entry's categories become null without the trace message that an unresolvable
      // name logs.
      categoriesByNetwork.put(AdNetwork.ZDTAD, new AdCategory[] {
          AdCategory.CATEGORY_COLLECTS_INFO_PERSONAL,
          AdCategory.CATEGORY_COLLECTS_INFO_DEVICE_OR_NETWORK
      });
      // @formatter:on
    }
  }

  // The network name is taken from the label between the first ':' and the first '-'.
  public static void assignCategories(AbstractList<AppEntry> apps, Set<String> adModuleTags) {
    // Entries are handled in list order and updated in place, and nothing is returned. A null apps
    // list throws NullPointerException at once. A null tag set throws once the first non-null
    // entry with text reaches the inner loop.
    for (AppEntry appEntry : apps) {
      // Null entries and entries with null text are skipped before toLowerCase and indexOf can
      // dereference them, and they keep their previous categories.
      if (appEntry != null && appEntry.text != null) {
        // Tags come in the Set's iteration order, but the name cut below depends only on the entry
        // text and not on which tag matched, so any matching tag gives the same result. A null tag
        // in the set throws NullPointerException at tag.toLowerCase().
        for (String tag : adModuleTags) {
          // Case-insensitive prefix test: with tag "lib", the text "LIB:x-y" matches because both
          // sides lower-case to "lib". Lower-casing here uses the default locale, whereas the name
          // below is upper-cased with Locale.ROOT.
          if (appEntry.text.toLowerCase().startsWith(tag.toLowerCase())) {
            // The search runs over the whole text, tag prefix included, so a ':' inside the tag
            // itself is the one found.
            int index1 = appEntry.text.indexOf(":");
            // This also finds the first '-' anywhere in the text. In "a-b:c-d" it returns 1 while
            // ':' is at 3, so the check below fails even though a later '-' follows the ':'.
            int index2 = appEntry.text.indexOf("-");
            // indexOf returns -1 when the character is absent, so both separators must be present,
            // with the '-' after the ':', before anything is cut.
            if (index1 >= 0 && index2 > index1) {
              // The name is the text after the first ':' up to the first '-'. For example,
              // "ads:MoPub-sdk" has ':' at 3 and '-' at 9, so substring(4, 9) gives "MoPub", which
              // is upper-cased to "MOPUB". The check above ensures the label's first '-' comes
              // after its first ':'.
              String name = appEntry.text.substring(index1 + 1, index2);
              // Starts as null so that a failed valueOf leaves it null and the branch below takes
              // the no-mapping path.
              AdNetwork network = null;
              // valueOf needs the exact constant name, and nothing is trimmed. "lib: x-y" cuts "
              // x", which becomes " X" and fails. When '-' directly follows ':' the cut is empty,
              // and valueOf throws as well.
              try {
                network = AdNetwork.valueOf(name.toUpperCase(Locale.ROOT));
              } catch (Exception e) {
                // valueOf throws IllegalArgumentException for a name that matches no constant. The
                // catch logs it and goes on instead of leaving the loop, so one bad label does not
                // stop the remaining entries.
                Log2.logError(e, "Cannot get value");
              }
              // Both branches below assign this before it is stored, either the table's array or
              // null.
              AdCategory[] cat;
              if (network != null) {
                // get returns the array object held in the table, not a copy, so every entry
                // resolved to the same network shares one array instance with the table.
                cat = AdNetwork.categoriesByNetwork.get(network);
              } else {
                // Reached only after valueOf failed, so an unresolvable name produces both the
                // error log above and this trace message.
                cat = null;
                Log2.logTrace("No mapping found for name: %s", name.toUpperCase(Locale.ROOT));
              }
              // The write always happens: a resolved network replaces any earlier categories, and
              // an unresolved one clears them to null, so repeated calls keep only the result for
              // the current label.
              appEntry.categories = cat;
            }
            // The break sits outside the index check. The first matching tag ends the tag loop
            // even when the label has no ':' or no '-', or its first '-' comes before its first
            // ':', and in that case categories are left as they were.
            break;
          }
        }
      }
    }
  }
}
