package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.ApiEndpoint;
import com.minonia.salt.configuration.modules.SaltConfigurable;
import com.minonia.salt.recipe.ConcreteRecipe;

import java.util.Map;

/**
 * Builds a salt URL for a link item from a module: base/endpoint/itemPart[/recipe][?k=v&...],
 * where the endpoint follows the module type (2 thumbnail, else alternate) and itemPart is what
 * the item's appendToUrl gives. Null when the base URL or the item id is empty.
 */
public final class ThumbnailUrlBuilder {

    private ThumbnailUrlBuilder() {
    }

    public static String build(LinkItem link, SaltConfigurable config) {
        String baseUrl = config.getBaseUrl();
        if (LinkBuilder.isNullOrEmpty(baseUrl) || LinkBuilder.isNullOrEmpty(link.getPath())) {
            return null;
        }
        StringBuilder sb = new StringBuilder(baseUrl);
        LinkBuilder.appendSlash(sb);
        sb.append(config.getModuleType() == 2 ? ApiEndpoint.THUMBNAIL.path : ApiEndpoint.ALTERNATE.path);
        LinkBuilder.appendSlash(sb);
        sb.append(link.appendToUrl());
        if (config.getRecipe() instanceof ConcreteRecipe
                && !LinkBuilder.isNullOrEmpty(((ConcreteRecipe) config.getRecipe()).recipeSpec)) {
            LinkBuilder.appendSlash(sb);
            sb.append(((ConcreteRecipe) config.getRecipe()).recipeSpec);
        }
        Map<String, String> parameters = link.getParameters();
        if (!parameters.isEmpty()) {
            char separator = '?';
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = '&';
            }
        }
        return sb.toString();
    }
}
