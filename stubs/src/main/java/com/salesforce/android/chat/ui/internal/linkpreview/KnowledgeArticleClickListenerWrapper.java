// Stand-in for the Salesforce chat SDK, which no registry serves: the app's knowledge article click handler, if it gives one.
package com.salesforce.android.chat.ui.internal.linkpreview;

public class KnowledgeArticleClickListenerWrapper {
    public final Object a;

    public KnowledgeArticleClickListenerWrapper() {
        this(null);
    }

    public KnowledgeArticleClickListenerWrapper(Object listener) {
        this.a = listener;
    }
}
