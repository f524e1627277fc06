package com.minonia.nab.vox.sync.pim;

/**
 * One typed field of a contact (a phone number, an e-mail, an address, a name ...). value holds
 * the main part; the structured fields (name parts, address parts) use the further values.
 */
public class TDataType {

    public String value;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    public String seventhValue;

    /** The platform's type code for this field, 0 when it has a custom label. */
    public int type;
    public String subType;
    public String label;

    public boolean primary;
    public boolean preferred;

    /** Set while merging, once this field has been paired with a field of the other contact. */
    public boolean matched;
}
