/*
 * Reads a carrier configuration XML document from the stream given at construction and builds a
 * Config from it. parseConfig steps through pull-parser events until a carriers element starts. It
 * then creates the Config with an empty pin list, Urls, DataClasses and feature list, and runs its
 * own inner loop. That loop copies carrier attributes and the text of known child elements onto
 * the Config until the carriers end tag. When loadPins is true, pin elements inside pins are
 * gathered and handed, with the max-age attribute, to a PinStoreManager; the inPins and inPin
 * fields track that nesting between events.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.IOUtils;
import com.bridato.syncdrive.android.network.model.snc.Config;
import com.bridato.syncdrive.android.network.model.snc.config.DataClasses;
import com.bridato.syncdrive.android.network.model.snc.config.Dataclass;
import com.bridato.syncdrive.android.network.model.snc.config.Feature;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.bridato.syncdrive.android.network.model.snc.config.Pins;
import com.bridato.syncdrive.android.network.model.snc.config.Urls;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlCarrierParser extends BaseParser {

    private static final String TAG = "XmlCarrierParser";

    /**
     * Resolved only when a pins element is met while loadPins is true, so a parse that skips pins
     * never obtains a PinStoreManager.
     */
    public final Provider<PinStoreManager> pinStoreManagerProvider;

    /**
     * True between the start and end of a pins element that is being loaded; while set, every
     * start tag is routed into the pin branch of the chain below.
     */
    public boolean inPins;
    /**
     * True inside a single pin element, so digest, domain and value tags are read only there and
     * always refer to the current Pin.
     */
    public boolean inPin;

    public XmlCarrierParser(Converter converter, Log log, Provider<PinStoreManager> pinStoreManagerProvider,
            InputStream inputStream) {
        // BaseParser keeps the converter, log and stream; parseConfig reads the stream through the
        // inherited inputStream field.
        super(converter, log, inputStream);
        this.pinStoreManagerProvider = pinStoreManagerProvider;
    }

    /**
     * Returns the Config as soon as the carriers end tag is reached; returns null if the events
     * run out first. XML errors propagate as XmlPullParserException, and a non-numeric MCC,
     * samlTimeoutValue or dvDefaultEmptyAccountUsageInBytes throws NumberFormatException out of
     * Long.parseLong, ending the parse.
     */
    public Config parseConfig(boolean loadPins) throws XmlPullParserException, IOException {
        log.debug(TAG, "> parseConfig");
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding makes the pull parser detect the encoding itself from the document.
        parser.setInput(inputStream, null);

        int eventType = parser.getEventType();
        Config result = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for events that are not tags, such as text or the document start;
            // only the START_TAG and END_TAG cases use it.
            String name = parser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG:

                    // Any other start tag outside carriers falls through to the END_TAG case,
                    // fails the carriers check there and reaches the break in default, so it is
                    // ignored.
                    if (name.equalsIgnoreCase("carriers")) {

                        log.verbose(TAG, "parsing Carriers");
                        boolean inCarriers = true;

                        result = new Config();

                        // This same list is held by the Pins inside result, grows by one Pin at
                        // each pin end tag and is passed whole to storePins at the pins end tag.
                        List<Pin> pins = new ArrayList<>();
                        Pins pins2 = new Pins();
                        pins2.setPins(pins);
                        Pin currPin = null;
                        result.setPins(pins2);
                        // Urls, DataClasses and the feature list are attached before any child is
                        // read, so setters like getUrls().setServiceUrl never meet a null
                        // container.
                        Urls u = new Urls();
                        result.setUrls(u);
                        DataClasses dataClass = new DataClasses();
                        result.setDataClasses(dataClass);
                        List<Feature> features = new ArrayList<>();
                        result.setFeatures(features);
                        // The inner loop advances the parser itself, so the outer loop never sees
                        // the events between the carriers start tag and its end tag.
                        while (inCarriers) {

                            eventType = parser.next();
                            name = parser.getName();
                            switch (eventType) {
                                case XmlPullParser.START_TAG: {
                                    if (name.equalsIgnoreCase("carrier")) {
                                        int attrCount = parser.getAttributeCount();
                                        // Each attribute name is compared case-insensitively
                                        // against the known names in turn; a name that matches
                                        // none is only logged.
                                        for (int i = 0; i < attrCount; i++) {
                                            if (parser.getAttributeName(i).equalsIgnoreCase("Name")) {
                                                result.setName(parser.getAttributeValue(i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "OpCo")) {
                                                result.setOpCo(parser.getAttributeValue(i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "country")) {
                                                result.setCountry(parser.getAttributeValue(i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "MCC")) {
                                                // MCC is stored as a number: "310" becomes 310L,
                                                // while an empty or non-numeric value throws
                                                // NumberFormatException.
                                                result.setMcc(Long.parseLong(parser.getAttributeValue(i)));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "service")) {
                                                result.setService(parser.getAttributeValue(i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "atpUrl")) {
                                                // URL-style attributes go through readUrlAttribute
                                                // and lose surrounding white space; plain ones such
                                                // as Name, OpCo and country are stored exactly as
                                                // written.
                                                result.setAtpUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "nabURL")) {
                                                result.setNabUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "serviceURL")) {
                                                // serviceURL is stored on the Urls object, not
                                                // directly on the Config.
                                                result.getUrls().setServiceUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "helpURL")) {
                                                result.setHelpUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "tandcURL")) {
                                                result.setTermsAndConditionsUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "privpolURL")
                                                    || parser.getAttributeName(i).equalsIgnoreCase(
                                                    "privacyURL")) {
                                                // privpolURL, privacyURL and privacyPolicyUrl all
                                                // write the same privacy policy setting, so when
                                                // several are present the last one in attribute
                                                // order wins.
                                                result.setPrivacyPolicyUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "SSOLoginURL")) {
                                                result.setSsoLoginUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "upgradeURL")) {
                                                result.setUpgradeUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "privpolFullURL")) {
                                                result.setPrivpolFullUrl(readUrlAttribute(parser, i));
                                            } else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "registrationUrl")) {
                                                result.setRegistrationUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "faqUrl")) {
                                                result.setFaqUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "licenseUrl")) {
                                                result.setLicenseUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "licencePublished")) {
                                                // licencePublished is stored as the raw attribute
                                                // string, without trimming.
                                                result.setLicencePublished(parser.getAttributeValue(i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "privacyPolicyUrl")) {
                                                result.setPrivacyPolicyUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "faqsUrl")) {
                                                result.setFaqsUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "csURL")) {
                                                result.setCsUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "webpageUrl")) {
                                                result.setWebpageUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "forgotPasswordUrl")) {
                                                result.setForgotPasswordUrl(readUrlAttribute(parser, i));
                                            }
                                            else if (parser.getAttributeName(i).equalsIgnoreCase(
                                                    "searchAndTagLearnMoreURL")) {
                                                result.setSearchAndTagLearnMoreUrl(readUrlAttribute(parser, i));
                                            } else {
                                                log.verbose(TAG, "Parsing unknown attribute: %s", parser.getAttributeName(i));
                                            }
                                        }
                                    } else if (name.equalsIgnoreCase("photos")) {
                                        Dataclass dc = new Dataclass();
                                        // The selected attribute is optional; when it is absent,
                                        // selected is left as the new Dataclass has it, while
                                        // enabled is always set from the element text.
                                        String isSelected = parser.getAttributeValue(null, "selected");
                                        if (isSelected != null) {
                                            dc.setSelected(Boolean.parseBoolean(isSelected));
                                        }
                                        // For example, selected="true" with text "false" gives
                                        // selected true and enabled false. nextText reads the
                                        // element's text and leaves the parser on its end tag.
                                        // Boolean.parseBoolean returns true only for "true" in any
                                        // case, so "yes" or empty text gives false.
                                        dc.setEnabled(Boolean.parseBoolean(parser.nextText()));
                                        dataClass.setPhotos(dc);
                                    } else if (name.equalsIgnoreCase("videos")) {
                                        Dataclass dc = new Dataclass();
                                        String isSelected = parser.getAttributeValue(null, "selected");
                                        if (isSelected != null) {
                                            dc.setSelected(Boolean.parseBoolean(isSelected));
                                        }
                                        dc.setEnabled(Boolean.parseBoolean(parser.nextText()));
                                        dataClass.setVideos(dc);
                                    } else if (name.equalsIgnoreCase("music")) {
                                        Dataclass dc = new Dataclass();
                                        String isSelected = parser.getAttributeValue(null, "selected");
                                        if (isSelected != null) {
                                            dc.setSelected(Boolean.parseBoolean(isSelected));
                                        }
                                        dc.setEnabled(Boolean.parseBoolean(parser.nextText()));
                                        dataClass.setMusic(dc);
                                    } else if (name.equalsIgnoreCase("documents")) {
                                        Dataclass dc = new Dataclass();
                                        String isSelected = parser.getAttributeValue(null, "selected");
                                        if (isSelected != null) {
                                            dc.setSelected(Boolean.parseBoolean(isSelected));
                                        }
                                        dc.setEnabled(Boolean.parseBoolean(parser.nextText()));
                                        dataClass.setDocuments(dc);
                                    } else if (name.equalsIgnoreCase("contacts")) {
                                        Dataclass dc = new Dataclass();
                                        String isSelected = parser.getAttributeValue(null, "selected");
                                        if (isSelected != null) {
                                            dc.setSelected(Boolean.parseBoolean(isSelected));
                                        }
                                        dc.setEnabled(Boolean.parseBoolean(parser.nextText()));
                                        dataClass.setContacts(dc);
                                    } else if (name.equalsIgnoreCase("messages")) {
                                        Dataclass dc = new Dataclass();
                                        String isSelected = parser.getAttributeValue(null, "selected");
                                        if (isSelected != null) {
                                            dc.setSelected(Boolean.parseBoolean(isSelected));
                                        }
                                        dc.setEnabled(Boolean.parseBoolean(parser.nextText()));
                                        dataClass.setMessages(dc);
                                    } else if (name.equalsIgnoreCase("calls")) {
                                        Dataclass dc = new Dataclass();
                                        String isSelected = parser.getAttributeValue(null, "selected");
                                        if (isSelected != null) {
                                            dc.setSelected(Boolean.parseBoolean(isSelected));
                                        }
                                        dc.setEnabled(Boolean.parseBoolean(parser.nextText()));
                                        dataClass.setCalls(dc);
                                    } else if (name.equalsIgnoreCase("whenToBackup")) {
                                        // whenToBackup is kept as its raw text.
                                        String whenToBackup = parser.nextText();
                                        result.setWhenToBackup(whenToBackup);
                                    } else if (name.equalsIgnoreCase("samlFeatureEnabled")) {
                                        String isSamlFeatureEnabled = parser.nextText();
                                        result.setSamlEnabled(Boolean.parseBoolean(isSamlFeatureEnabled));

                                    } else if (name.equalsIgnoreCase("sslPinningEnabled")) {
                                        String sslPinningEnabled = parser.nextText();
                                        // sslPinningEnabled becomes a Feature entry in the list
                                        // rather than a Config field; a repeated element appends a
                                        // second entry.
                                        features.add(new Feature("sslPinningEnabled", Boolean.parseBoolean(sslPinningEnabled), false));

                                    } else if (name.equalsIgnoreCase("samlResponseUrlPath")) {
                                        String samlResponseUrlPath = parser.nextText();
                                        result.setResponseUrlPath(samlResponseUrlPath);

                                    } else if (name.equalsIgnoreCase("samlTimeoutValue")) {
                                        String samlTimeoutValue = parser.nextText();
                                        // The timeout text must be a whole number, so "30" gives
                                        // 30L, while "30s" throws NumberFormatException.
                                        result.setTimeoutValue(Long.parseLong(samlTimeoutValue));

                                    } else if (name.equalsIgnoreCase("samlLoginUrlPath")) {
                                        String samlLoginUrlPath = parser.nextText();
                                        result.setLoginUrlPath(samlLoginUrlPath);

                                    } else if (name.equalsIgnoreCase("cloudRevokeApi")) {
                                        result.setCloudRevokeApi(Boolean.parseBoolean(parser.nextText()));

                                    } else if (name.equalsIgnoreCase("cloudRevokeUrl")) {
                                        result.setCloudRevokeUrl(parser.nextText());
                                    } else if (name.equalsIgnoreCase("unversionedConfigUrl")) {
                                        // unversionedConfigUrl text is stored on Urls as is,
                                        // without the trimming used for attribute URLs.
                                        result.getUrls().setUnversionedConfigUrl(parser.nextText());
                                    } else if (name.equalsIgnoreCase("pins") && loadPins) {
                                        String xMaxage = parser.getAttributeValue(null, "max-age");
                                        // max-age is passed on as the raw attribute string, and is
                                        // null when the attribute is absent.
                                        pinStoreManagerProvider.get().setMaxAge(xMaxage);
                                        inPins = true;
                                        log.verbose(TAG, "parsing node: %s", "pins");

                                    } else if (inPins) {
                                        if (name.equalsIgnoreCase("pin")) {
                                            inPin = true;
                                            log.verbose(TAG, "parsing node: %s", "pin");
                                            // A fresh Pin per pin element; its child elements fill
                                            // it in, and the END_TAG case adds it to the list.
                                            currPin = new Pin();

                                        } else if (inPin) {
                                            if (name.equalsIgnoreCase("digest")) {
                                                String digest = parser.nextText();

                                                if (digest != null) {
                                                    // Hyphens are stripped from the digest text, so
                                                    // "ab-cd-12" is stored as "abcd12".
                                                    digest = digest.replace("-", "");
                                                }
                                                currPin.setDigest(digest);
                                                log.verbose(TAG, "parsing node pin : %s  value : %s", name,
                                                        currPin.getDigest());
                                            } else if (name.equalsIgnoreCase("domain")) {
                                                currPin.setDomain(parser.nextText());
                                                log.verbose(TAG, "parsing node pin : %s  value : %s", name,
                                                        currPin.getDomain());
                                            } else if (name.equalsIgnoreCase("value")) {
                                                currPin.setValue(parser.nextText());
                                                log.verbose(TAG, "parsing node pin : %s  value : %s", name,
                                                        currPin.getValue());
                                            }

                                        }

                                    } else if (name.equalsIgnoreCase("ottCloudForLifeEnabled")) {
                                        result.setOttCloudForLifeEnabled(Boolean.parseBoolean(parser.nextText()));
                                    } else if (name.equalsIgnoreCase("ottResponseUrlPath")) {
                                        result.setOttResponseUrlPath(parser.nextText());
                                    } else if (name.equalsIgnoreCase("ottRegistrationUrlPath")) {
                                        result.setOttRegistrationUrlPath(parser.nextText());
                                    } else if (name.equalsIgnoreCase("ottPaymentURL")) {
                                        result.setOttPaymentUrl(parser.nextText());
                                    } else if (name.equalsIgnoreCase("ottRegistrationURL")) {
                                        result.setOttRegistrationUrl(parser.nextText());
                                    } else if (name.equalsIgnoreCase("premiumPrepaid")) {
                                        String premiumPrepaid = parser.nextText();
                                        // premiumPrepaid, hybridConnectionType,
                                        // logIntoAnotherAccount and ottLinkAndMerge each append a
                                        // Feature named after the tag, with the parsed boolean and
                                        // false as the third argument.
                                        features.add(new Feature("premiumPrepaid", Boolean.parseBoolean(premiumPrepaid), false));
                                    } else if (name.equalsIgnoreCase("hybridConnectionType")) {
                                        String hybridConnectionType = parser.nextText();
                                        features.add(new Feature("hybridConnectionType", Boolean.parseBoolean(hybridConnectionType), false));
                                    } else if (name.equalsIgnoreCase("logIntoAnotherAccount")) {
                                        String logIntoAnotherAccount = parser.nextText();
                                        features.add(new Feature("logIntoAnotherAccount", Boolean.parseBoolean(logIntoAnotherAccount), false));

                                    } else if (name.equalsIgnoreCase("ottLinkAndMerge")) {
                                        String isLinkAndMergeEnabled = parser.nextText();
                                        features.add(new Feature("ottLinkAndMerge", Boolean.parseBoolean(isLinkAndMergeEnabled), false));

                                    } else if (name.equalsIgnoreCase("dvDefaultEmptyAccountUsageInBytes")) {
                                        String dvDefaultEmptyAccountUsage = parser.nextText();
                                        // The usage text is parsed as a long, so "0" gives 0L,
                                        // while an empty element throws NumberFormatException.
                                        result.setDvDefaultEmptyAccountUsageInBytes(Long.parseLong(dvDefaultEmptyAccountUsage));

                                    }
                                }
                                break;
                                // End tags of elements read with nextText are not seen here,
                                // because nextText has already consumed them.
                                case XmlPullParser.END_TAG:

                                    if (name.equalsIgnoreCase("carriers")) {
                                        inCarriers = false;
                                    } else if (name.equalsIgnoreCase("pins") && loadPins) {
                                        inPins = false;
                                        // The whole list collected since the pins start tag is
                                        // stored in one call, after its last pin end tag.
                                        pinStoreManagerProvider.get().storePins(pins);
                                        log.verbose(TAG, "parsing cert pins completed: %s", pins);

                                    } else if (name.equalsIgnoreCase("pin") && loadPins) {
                                        inPin = false;
                                        // The Pin is appended at its end tag, so a pin with no
                                        // digest, domain or value children is still added, with
                                        // those fields unset.
                                        pins.add(currPin);
                                        log.verbose(TAG, "parsing node: %s is done", "pin");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } // while(inCarriers)

                    }
                    // fall through: after the carriers block, name is "carriers" and the config is returned below

                case XmlPullParser.END_TAG:
                    // After the inner loop, name is still the carriers end tag, so this returns
                    // result. Any events after it are left unread, and the stream is not closed on
                    // this path.
                    if (name.equalsIgnoreCase("carriers")) {
                        log.verbose(TAG, "parsing node, END_TAG: %s", "carriers");
                        log.debug(TAG, "< parseConfig, return config");
                        return result;
                    }
                // START_TAG and END_TAG events that are not carriers reach here by falling through
                // and are skipped.
                default:
                    break;
            }// switch(eventType)

            eventType = parser.next();
        }// while ( eventType != XmlPullParser.END_DOCUMENT)

        // Reached only when the document ends without a carriers end tag triggering the earlier
        // return; the stream is closed quietly and result is returned as it stands.
        IOUtils.closeQuietly(inputStream);
        log.debug(TAG, "< parseConfig, return null");
        return result;
    }

    /** The value of the current element's attribute at index, without surrounding white space. */
    public String readUrlAttribute(XmlPullParser parser, int index) {
        String value = parser.getAttributeValue(index);
        // A missing value stays null instead of failing on trim; for example, "  value  " is
        // returned as "value".
        return value == null ? null : value.trim();
    }
}
