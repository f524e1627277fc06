/*
 * Holds the settings for one screen-sharing session: the API token and share mode given at
 * construction, an optional environment, a fixed base URL, and service URLs and a token filled in
 * later. buildVerifyUrl forms the verification address from the token, environment and fixed
 * domain and UI names. parseConfig takes host, renderMaster, assets and replayer from a JSON
 * object and makes each one end in a slash so that paths can be appended directly.
 */
package lorbelio.io.screenshare.androidsdk;

import java.io.Serializable;

import org.json.JSONObject;

public class SessionConfig implements Serializable
{
    private final String domain = "android.sdk";
    private final String uiName = "android-sdk";

    private ShareMode mode;

    private String sessionId = null;
    private String apiToken;
    private String environment;
    private String baseUrl = "https://embed.replay-service.example/";

    private String host;
    private String renderMaster;
    private String assets;
    private boolean renderEnabled = true;
    private String replayer;
    private String  token;
    private boolean debugEnabled = false;
    private boolean analyticsEnabled  = true;

    public SessionConfig(String apiToken, ShareMode mode)
    {
        this.apiToken = apiToken;
        this.environment = null;
        this.mode = mode;
    }

    public void setEnvironment(String environment) { this.environment = environment; }

    public String getSessionId()
    {
        return sessionId;
    }

    public boolean isEntireDevice()
    {
        return mode == ShareMode.ShareEntireDevice;
    }

    String getBaseUrl() { return baseUrl; }
    String getHost() { return host; }
    boolean isRenderEnabled() { return renderEnabled; }
    String getRenderMaster() { return renderMaster; }

    String buildVerifyUrl()
    {
        // Example: token abc and environment prod give baseUrl followed by
        // verify?token=abc&domain=android.sdk&ui=android-sdk&env=prod, and with no environment the
        // string ends at the last ampersand.
        return String.format(baseUrl + "verify?token=%s&domain=%s&ui=%s&%s", apiToken, domain, uiName, (environment == null) ? "" : ("env=" + environment));
    }

    String getToken() { return token; }

    void setToken(String token) { this.token = token; }

    void parseConfig(JSONObject json) throws Exception
    {
        try
        {
            // getString throws when a key is missing, so fields read before it keep their new
            // values, later ones keep their old values, and normalizeUrls runs only after all four
            // are read.
            host = json.getString("host");
            renderMaster = json.getString("renderMaster");
            assets = json.getString("assets");
            replayer = json.getString("replayer");
            normalizeUrls();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }

    private void normalizeUrls()
    {
        // Example: a value svc becomes svc/, and a value that already ends in a slash is kept as
        // it is.
        if (!host.endsWith("/")) host = host + "/";
        if (!renderMaster.endsWith("/")) renderMaster = renderMaster + "/";
        if (!assets.endsWith("/")) assets = assets + "/";
        if (!replayer.endsWith("/")) replayer = replayer + "/";
    }

    public boolean isDebugEnabled() { return debugEnabled; }

    public boolean isAnalyticsEnabled() { return analyticsEnabled; }
}
