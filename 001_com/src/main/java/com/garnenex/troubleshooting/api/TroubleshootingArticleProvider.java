package com.garnenex.troubleshooting.api;

import com.garnenex.troubleshooting.data.model.TroubleshootingArticle;

import java.util.List;

/**
 * Finds help articles: by search text, the trending ones, or those of a category.
 */
public interface TroubleshootingArticleProvider {

    class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(String message, Throwable cause) {
            super(message, cause);
        }
    }

    List<TroubleshootingArticle> search(String query) throws Exception;

    List<TroubleshootingArticle> fetchTrending() throws Exception;

    List<TroubleshootingArticle> fetchByCategory(String category) throws Exception;
}
