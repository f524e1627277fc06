// Stand-in for the Salesforce chat SDK, which no registry serves: a logged event: its name and when it happened.
package com.salesforce.android.service.common.liveagentlogging.event;

import java.util.Date;

public class BaseEvent {
    public final String a;
    public final Date b;

    public BaseEvent(String name, Date time) {
        this.a = name;
        this.b = time;
    }
}
