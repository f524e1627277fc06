/*
 * Holds configuration URLs read by Jackson from an XML document whose root element is sncConfig.
 * The version is a root attribute, and the URLs are child elements such as license.txt and
 * localconfig.json. Besides the mapped fields, it keeps two in-memory maps. One holds per-flavor
 * overrides of the local config URL, which getLocalConfigUrl consults. The other is a general URL
 * map exposed by reference. Instances are Serializable, and both maps are HashMaps.
 */
package com.minonia.mobilecomponents.android.snc.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JacksonXmlRootElement(localName = "sncConfig")
public class SncConfig implements Serializable {

    /**
     * Read from an attribute on the root element, unlike the other annotated fields, which are
     * child elements.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "version")
    private int version;
    @JacksonXmlProperty(localName = "roaming")
    private boolean roaming;
    @JacksonXmlProperty(localName = "license.txt")
    private String licenseTxtUrl;
    @JacksonXmlProperty(localName = "carriers")
    private String carriersUrl;
    @JacksonXmlProperty(localName = "clientconfig")
    private String clientConfigUrl;
    @JacksonXmlProperty(localName = "localconfig.json")
    private String localConfigUrl;
    @JacksonXmlProperty(localName = "globalconfig.json")
    private String globalConfigUrl;
    @JacksonXmlProperty(localName = "localizedstrings.json")
    private String localizedStringsConfigUrl;
    @JacksonXmlProperty(localName = "signature")
    private String signatureUrl;

    /**
     * Maps a flavor name to a local config URL; within this class, only addOverlayConfig writes to
     * it.
     */
    private Map<String, String> overlayConfigs = new HashMap<>();

    /**
     * Starts empty, so getConfigUrlMap returns a non-null map until setConfigUrlMap replaces it.
     */
    private Map<String, String> configUrlMap = new HashMap<>();

    /**
     * Adding the same flavor again replaces its earlier URL. A null flavor key is stored but never
     * found by getLocalConfigUrl, because null flavors go straight to the base URL.
     */
    public void addOverlayConfig(String flavor, String localConfig) {
        overlayConfigs.put(flavor, localConfig);
    }

    public String getCarriersUrl() {
        return carriersUrl;
    }

    public String getClientConfigUrl() {
        return clientConfigUrl;
    }

    /**
     * Returns the live map, so changes the caller makes are visible in this config.
     */
    public Map<String, String> getConfigUrlMap() {
        return configUrlMap;
    }

    public String getGlobalConfigUrl() {
        return globalConfigUrl;
    }

    public String getLicenseTxtUrl() {
        return licenseTxtUrl;
    }

    /**
     * Returns the base localconfig.json URL for a null or empty flavor, or for a flavor without an
     * overlay; a registered flavor gets its overlay instead. For example, after
     * addOverlayConfig("beta", "b.json"), "beta" returns "b.json", while "prod" and "" return
     * localConfigUrl. Because containsKey decides, a flavor registered with a null URL returns
     * null rather than falling back.
     */
    public String getLocalConfigUrl(String flavor) {
        if (flavor != null && !flavor.isEmpty()) {
            if (overlayConfigs.containsKey(flavor)) {
                String overlayConfig = overlayConfigs.get(flavor);
                return overlayConfig;
            } else {
                return localConfigUrl;
            }
        }

        return localConfigUrl;
    }

    public String getLocalizedStringsConfigUrl() {
        return localizedStringsConfigUrl;
    }

    public boolean getRoaming() {
        return roaming;
    }

    /**
     * Returns the value of the signature element, which is stored in signatureUrl.
     */
    public String getSignature() {
        return signatureUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setCarriersUrl(String carriersUrl) {
        this.carriersUrl = carriersUrl;
    }

    public void setClientConfigUrl(String clientConfigUrl) {
        this.clientConfigUrl = clientConfigUrl;
    }

    /**
     * Stores the given map reference itself, so later changes the caller makes to that map show
     * through getConfigUrlMap.
     */
    public void setConfigUrlMap(Map<String, String> map) {
        this.configUrlMap = map;
    }

    public void setGlobalConfigUrl(String globalConfigUrl) {
        this.globalConfigUrl = globalConfigUrl;
    }

    public void setLicenseTxtUrl(String licenseTxtUrl) {
        this.licenseTxtUrl = licenseTxtUrl;
    }

    public void setLocalConfigUrl(String localConfigUrl) {
        this.localConfigUrl = localConfigUrl;
    }

    public void setLocalizedStringsConfigUrl(String localizedStringsConfigUrl) {
        this.localizedStringsConfigUrl = localizedStringsConfigUrl;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    public void setSignature(String signatureUrl) {
        this.signatureUrl = signatureUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * configUrlMap is left out of this text, and overlayConfigs prints in HashMap iteration order.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SncConfig [version = ");
        sb.append(version);
        sb.append(", roaming = ");
        sb.append(roaming);
        sb.append(", licenseTxtUrl = ");
        sb.append(licenseTxtUrl);
        sb.append(", carriersUrl = ");
        sb.append(carriersUrl);
        sb.append(", clientConfigUrl = ");
        sb.append(clientConfigUrl);
        sb.append(", localConfigUrl = ");
        sb.append(localConfigUrl);
        sb.append(", globalConfigUrl = ");
        sb.append(globalConfigUrl);
        sb.append(", signatureUrl = ");
        sb.append(signatureUrl);
        sb.append(", overlayConfigs = ");
        sb.append(overlayConfigs);
        sb.append(", localizedStringsConfigUrl = ");
        sb.append(localizedStringsConfigUrl);
        sb.append("]");
        return sb.toString();
    }
}
