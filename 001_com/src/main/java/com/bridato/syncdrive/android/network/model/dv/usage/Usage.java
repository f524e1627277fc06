/*
 * Storage figures for an account, total and allowed. Both are optional XML elements that read as 0
 * when missing.
 */
package com.bridato.syncdrive.android.network.model.dv.usage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Usage {
    @Element(required = false)
    public long total;
    @Element(required = false)
    public long allowed;
    
    /**
     * @return the allowed
     */
    public long getAllowed() {
        return allowed;
    }


    /**
     * @return the total
     */
    public long getTotal() {
        return total;
    }


    public Usage() {
    }


    /**
     * @param allowed
     * @param total
     */
    public Usage (long allowed, long total) {
        // Arguments come as allowed first and then total, the reverse of the field order: new
        // Usage(100, 40) sets allowed to 100 and total to 40.
        this.allowed = allowed;
        this.total = total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUnlimited(boolean unlimited) {
    }
}
