/*
 * Builds the alternate-content URL for a Link. The constructor wraps the Link in a LinkWrapper and
 * keeps the network task. buildAlternateUrl takes the base URL and recipe from the task's
 * configuration and joins base, endpoint path, link path and recipe spec with slashes. It then
 * appends the query parameters, adding NWB when needed, and returns null when the base URL or path
 * is missing.
 */
package com.minonia.salt;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.interfaces.NetworkTask;
import com.minonia.salt.configuration.modules.ApiEndpoint;
import com.minonia.salt.configuration.modules.BaseConfiguration;
import com.minonia.salt.configuration.modules.GetAlternate;
import com.minonia.salt.configuration.modules.GetThumbnail;
import com.minonia.salt.recipe.ConcreteRecipe;
import com.minonia.salt.util.LinkWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LinkRequest {

    public final LinkBuilder builder;

    public final NetworkTask networkTask;

    public final LinkWrapper wrapper;

    /**
     * The LinkWrapper copies the link's parameters on first use, so the URL is built from that
     * copy.
     */
    public LinkRequest(LinkBuilder param, Link data, NetworkTask dm) {
        builder = param;

        LinkWrapper wrapperModules = new LinkWrapper();
        wrapperModules.link = data;
        wrapper = wrapperModules;
        networkTask = dm;
    }

    /**
     * Only a GetAlternate task produces a URL. Any other task makes the method throw:
     * NullPointerException, or ClassCastException if the task is not a GetThumbnail either.
     */
    public final String buildAlternateUrl() {
        boolean isGetAlternate = networkTask instanceof GetAlternate;
        if (!isGetAlternate) {
            GetThumbnail getT = (GetThumbnail) networkTask;
            // thumbnail links are not built here
            throw null;
        }
        GetAlternate getA = (GetAlternate) networkTask;
        BaseConfiguration configuration = getA.getSaltConfigurable();
        ((LogImpl) builder.log).d("LinkBuilder", "buildAlternateUrl %s",
                new Object[] {configuration.getBaseUrl()});
        ApiEndpoint endpoint = ApiEndpoint.ALTERNATE;
        ConcreteRecipe recipe = getA.getRecipe();
        String absMediaUrl = configuration.getBaseUrl();
        String contentToken = wrapper.link.getPath();
        String url;
        // Both the base URL and the link path must be non-empty. Otherwise both values are logged
        // and null is returned.
        if (!LinkBuilder.isNullOrEmpty(absMediaUrl) && !LinkBuilder.isNullOrEmpty(contentToken)) {
            // Example: base "base/", path "p1" and recipe spec "r" give "base/alternate/p1/r".
            StringBuilder sb = new StringBuilder(absMediaUrl);
            LinkBuilder.appendSlash(sb);
            sb.append(endpoint.path);
            LinkBuilder.appendSlash(sb);
            sb.append(contentToken);
            // A null recipe or an empty spec leaves out the recipe segment.
            if (recipe != null && !LinkBuilder.isNullOrEmpty(recipe.recipeSpec)) {
                LinkBuilder.appendSlash(sb);
                sb.append(recipe.recipeSpec);
            }
            Map<String, String> parameters = wrapper.getParameters();
            if (!LinkBuilder.isNullOrEmpty(wrapper.link.getNwb())) {
                if (parameters == null) {
                    parameters = new LinkedHashMap<>();
                    parameters.put("NWB", wrapper.link.getNwb());
                } else if (!parameters.containsKey("NWB")) {
                    parameters = new LinkedHashMap<>(parameters);
                    parameters.put("NWB", wrapper.link.getNwb());
                }
            }
            // Each entry is written as key=value& in insertion order, without URL encoding.
            // Example: {a=1, NWB=x} gives "?a=1&NWB=x".
            if (parameters != null && !parameters.isEmpty()) {
                Set<String> keys = parameters.keySet();
                sb.append("?");
                for (String key : keys) {
                    sb.append(key);
                    sb.append("=");
                    sb.append(parameters.get(key));
                    sb.append("&");
                }
                // Removes the trailing ampersand left by the loop.
                sb.deleteCharAt(sb.length() - 1);
            }
            url = sb.toString();
        } else {
            ((LogImpl) builder.log).d(LinkBuilder.class.getName(),
                    "One of the next parameters has not been initialized correctly \nAbsMediaUrl=%s, \nContentToken=%s, ",
                    new Object[] {absMediaUrl, contentToken});
            url = null;
        }
        return url;
    }

}
