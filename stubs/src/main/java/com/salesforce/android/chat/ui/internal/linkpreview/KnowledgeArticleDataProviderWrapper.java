// Stand-in for the Salesforce chat SDK, which no registry serves: the app's knowledge article source, if it gives one.
package com.salesforce.android.chat.ui.internal.linkpreview;

public class KnowledgeArticleDataProviderWrapper {
    public final Object a;

    public KnowledgeArticleDataProviderWrapper() {
        this(null);
    }

    public KnowledgeArticleDataProviderWrapper(Object provider) {
        this.a = provider;
    }
}
