/*
 * Defines an immutable protocol-buffer message type for the Square Wire runtime and a mutable
 * Builder, typed against it, that collects field values. The message exposes its data as public
 * final fields: boxed Long, String and Boolean values plus raw List values. Callers fill a Builder
 * either by assigning its public fields directly or by calling its void setters. Each setter
 * writes exactly one same-named field and nothing else, so setters may be called in any order and
 * the last write to a field wins. Scalar fields default to null, while the builder's two list
 * fields start as empty mutable lists.
 */
package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * The self-referencing type arguments tie this message to its own Builder, so Wire's generic
 * message and builder APIs are typed as PartnerMessage and PartnerMessage.Builder and need no
 * casts. Every field below is public and final: callers read values directly instead of through
 * getters, and no field reference can be reassigned once the object is constructed.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {
    public final String stringField1;
    /**
     * Declared as a raw List, so elements come back typed as Object and each read needs a cast.
     * Nothing at compile time checks the element type. A wrong cast fails with ClassCastException
     * only when the element is read, not when it is stored.
     */
    public final List listField1;
    /**
     * Boxed Long: null means no value was given, which is distinct from 0L. Assigning this field
     * to a primitive long unboxes it and throws NullPointerException when it is null. Compare two
     * of these fields with equals, not ==. Java caches boxed values only from -128 to 127, so two
     * separate boxes of 127L are the same object, while two separate boxes of 128L are usually
     * different objects and == returns false.
     */
    public final Long longField1;
    public final Long longField2;
    public final Long longField3;
    public final Long longField4;
    public final Long longField5;
    public final Long longField6;
    public final String stringField2;
    public final String stringField3;
    public final String stringField4;
    public final String stringField5;
    public final String stringField6;
    public final String stringField7;
    public final String stringField8;
    public final String stringField9;
    public final Long longField7;
    public final String stringField10;
    public final Long longField8;
    public final String stringField11;
    public final String stringField12;
    public final String stringField13;
    public final String stringField14;
    public final String stringField15;
    public final Long longField9;
    public final Long longField10;
    public final Long longField11;
    public final Long longField12;
    public final String stringField16;
    public final String stringField17;
    public final String stringField18;
    public final Long longField13;
    public final String stringField19;
    public final Long longField14;
    public final Long longField15;
    /**
     * Has the same raw-List typing as listField1. Two list fields may even hold elements of
     * different runtime types, because nothing here constrains what is stored.
     */
    public final List listField2;
    public final List listField3;
    public final String stringField20;
    public final String stringField21;
    public final String stringField22;
    public final Long longField16;
    public final Long longField17;
    public final Long longField18;
    public final List listField4;
    public final Long longField19;
    public final Long longField20;
    public final Long longField21;
    public final Long longField22;
    public final Long longField23;
    public final String stringField23;
    public final Long longField24;
    /**
     * A Boolean has three states: TRUE, FALSE and null for unset. Writing if (booleanField1)
     * unboxes the value and throws NullPointerException when it is null.
     * Boolean.TRUE.equals(booleanField1) instead treats null the same as false.
     */
    public final Boolean booleanField1;
    public final Long longField25;
    public final Long longField26;
    public final Long longField27;
    public final Long longField28;
    public final Boolean booleanField2;
    public final Long longField29;
    public final Long longField30;
    public final Long longField31;
    public final Long longField32;
    public final Long longField33;
    public final Long longField34;
    public final String stringField24;
    public final String stringField25;
    public final String stringField26;
    public final Long longField35;
    public final Long longField36;
    public final Long longField37;
    public final Long longField38;
    public final Long longField39;
    public final Long longField40;
    public final Long longField41;
    public final Long longField42;
    public final Long longField43;
    public final Long longField44;
    public final String stringField27;
    public final Long longField45;
    public final Long longField46;
    public final Long longField47;
    public final Long longField48;
    public final Long longField49;
    public final Long longField50;
    public final String stringField28;
    public final Long longField51;
    public final String stringField29;
    /**
     * Has the same three-state behaviour as booleanField1. A caller that needs to tell "explicitly
     * false" apart from "never set" must compare against null before unboxing.
     */
    public final Boolean booleanField3;
    public final Long longField52;
    public final Long longField53;
    public final Long longField54;
    public final Long longField55;
    public final Long longField56;
    public final Boolean booleanField4;
    public final Long longField57;
    public final Long longField58;
    public final Long longField59;
    /**
     * Holds a reference to an immutable String. Sharing it with other code therefore cannot change
     * what this message holds, even though the field itself is public.
     */
    public final String stringField30;
    public final Long longField60;
    public final Long longField61;
    public final Boolean booleanField5;
    public final String stringField31;
    public final Boolean booleanField6;
    public final Boolean booleanField7;
    public final Boolean booleanField8;
    public final String stringField32;
    public final Long longField62;
    public final Long longField63;
    public final Long longField64;
    public final Long longField65;
    public final Long longField66;
    public final Long longField67;
    public final Long longField68;
    public final String stringField33;
    public final Boolean booleanField9;
    /**
     * Like the other list fields, this one is final only as a reference. The shown code neither
     * wraps nor copies the list it stores, so whether its contents can change depends on the list
     * that was passed in at construction.
     */
    public final List listField5;
    public final Long longField69;

    /**
     * Holds one mutable slot per value and has no synchronization. If one builder is shared across
     * threads, writes from one thread are not guaranteed to be visible to another without outside
     * locking. Values stay in the builder after they are read, so reusing a builder for a second
     * message carries every earlier value forward unless each one is reset to null.
     */
    public static final class Builder extends Message.Builder<PartnerMessage, Builder> {
        /**
         * The scalar builder fields have no initializers, so every Long, String and Boolean slot
         * starts as null. A null slot represents a value that was never supplied.
         */
        public Long longValue1;
        public Long longValue2;
        public Long longValue3;
        public Long longValue4;
        public Long longValue5;
        public Long longValue6;
        public Long longValue7;
        public String stringValue1;
        public Long longValue8;
        public Long longValue9;
        /**
         * A Boolean slot that stays null is different from one set to Boolean.FALSE. Callers that
         * mean "false" must set it explicitly.
         */
        public Boolean booleanValue1;
        public Long longValue10;
        public String stringValue2;
        public String stringValue3;
        public Long longValue11;
        public String stringValue4;
        public Long longValue12;
        public Long longValue13;
        public Long longValue14;
        public Long longValue15;
        public Long longValue16;
        public Long longValue17;
        public String stringValue5;
        public Long longValue18;
        public Long longValue19;
        public Long longValue20;
        public Long longValue21;
        public Long longValue22;
        public String stringValue6;
        public Long longValue23;
        public Long longValue24;
        public Long longValue25;
        public Long longValue26;
        public String stringValue7;
        public Long longValue27;
        public Boolean booleanValue2;
        public Long longValue28;
        public String stringValue8;
        public Long longValue29;
        public String stringValue9;
        public Boolean booleanValue3;
        public Long longValue30;
        public String stringValue10;
        public String stringValue11;
        /**
         * This slot has no setter in this class. The only way to fill it is direct field
         * assignment, for example builder.longValue31 = 4L.
         */
        public Long longValue31;
        public Long longValue32;
        public Long longValue33;
        public String stringValue12;
        public String stringValue13;
        public Long longValue34;
        public Boolean booleanValue4;
        public String stringValue14;
        public Long longValue35;
        public Long longValue36;
        public Long longValue37;
        public Long longValue38;
        public String stringValue15;
        public String stringValue16;
        public String stringValue17;
        public Long longValue39;
        public String stringValue18;
        public Long longValue40;
        public String stringValue19;
        public Long longValue41;
        public String stringValue20;
        public Long longValue42;
        public Long longValue43;
        public Long longValue44;
        public String stringValue21;
        public String stringValue22;
        public Long longValue45;
        public Long longValue46;
        public Long longValue47;
        public Long longValue48;
        public String stringValue23;
        public String stringValue24;
        public Long longValue49;
        public Long longValue50;
        public Long longValue51;
        public Long longValue52;
        public Long longValue53;
        public Long longValue54;
        public String stringValue25;
        public String stringValue26;
        public Long longValue55;
        public String stringValue27;
        public String stringValue28;
        public Long longValue56;
        public Long longValue57;
        public String stringValue29;
        public Long longValue58;
        public Boolean booleanValue5;
        public Long longValue59;
        public Long longValue60;
        public Long longValue61;
        public Long longValue62;
        public Long longValue63;
        public Boolean booleanValue6;
        public String stringValue30;
        public Long longValue64;
        public String stringValue31;
        public String stringValue32;
        public Long longValue65;
        public Long longValue66;
        public Long longValue67;
        public Long longValue68;
        public Long longValue69;
        public Long longValue70;
        public String stringValue33;
        public String stringValue34;
        public Long longValue71;
        public Long longValue72;
        public Long longValue73;
        public Long longValue74;
        public Long longValue75;
        public Long longValue76;
        public Long longValue77;
        public String stringValue35;
        public Boolean booleanValue7;
        /**
         * The comma-separated form declares each name as its own independent field, with the same
         * meaning as separate declarations. Each field starts as null.
         */
        public Boolean booleanValue8, booleanValue9, booleanValue10, booleanValue11, booleanValue12,
                booleanValue13, booleanValue14, booleanValue15;
        /**
         * Every name in this declaration is a separate String field that starts as null, exactly
         * as if it had been declared on its own line.
         */
        public String stringValue36, stringValue37, stringValue38, stringValue39, stringValue40,
                stringValue41, stringValue42, stringValue43, stringValue44, stringValue45, stringValue46,
                stringValue47, stringValue48, stringValue49, stringValue50, stringValue51, stringValue52,
                stringValue53, stringValue54, stringValue55, stringValue56, stringValue57, stringValue58,
                stringValue59, stringValue60, stringValue61, stringValue62, stringValue63, stringValue64,
                stringValue65, stringValue66, stringValue67, stringValue68, stringValue69, stringValue70,
                stringValue71, stringValue72, stringValue73, stringValue74, stringValue75, stringValue76,
                stringValue77, stringValue78, stringValue79, stringValue80, stringValue81, stringValue82,
                stringValue83, stringValue84, stringValue85;
        /**
         * Each of these Long fields is independent and starts as null. They follow the same boxing
         * rules as the message's Long fields: null is distinct from 0L, and values must be
         * compared with equals.
         */
        public Long longValue78, longValue79, longValue80, longValue81, longValue82,
                longValue83, longValue84, longValue85, longValue86, longValue87, longValue88,
                longValue89, longValue90, longValue91, longValue92, longValue93, longValue94,
                longValue95, longValue96, longValue97, longValue98, longValue99, longValue100,
                longValue101, longValue102, longValue103, longValue104, longValue105, longValue106,
                longValue107, longValue108, longValue109, longValue110, longValue111, longValue112,
                longValue113, longValue114, longValue115, longValue116, longValue117, longValue118,
                longValue119, longValue120, longValue121, longValue122, longValue123, longValue124,
                longValue125, longValue126, longValue127, longValue128, longValue129, longValue130,
                longValue131, longValue132, longValue133, longValue134, longValue135, longValue136,
                longValue137, longValue138, longValue139, longValue140, longValue141, longValue142,
                longValue143, longValue144, longValue145, longValue146, longValue147, longValue148,
                longValue149, longValue150, longValue151, longValue152, longValue153, longValue154,
                longValue155, longValue156, longValue157, longValue158, longValue159, longValue160,
                longValue161, longValue162, longValue163, longValue164, longValue165, longValue166,
                longValue167;
        /**
         * The initializer runs once per builder instance, so each builder gets its own empty,
         * non-null list rather than sharing one. Callers can add elements straight away without a
         * null check. No setter exists for this field, so the list can only be replaced by
         * assigning the field directly.
         */
        public List listValue1 = Internal.newMutableList();
        /**
         * This is a separate list from listValue1. Adding an element to one never changes the
         * other, and the same holds across two different builders.
         */
        public List listValue2 = Internal.newMutableList();

        /**
         * Returns void, so setter calls cannot be chained the way fluent builders allow. Each call
         * must be its own statement on the builder reference. Passing null returns the field to
         * its unset state.
         */
        public final void setStringValue9(String stringValue9) {
            // The "this." qualifier is required because the parameter has the same name as the
            // field and shadows it. Without the qualifier, the statement would assign the
            // parameter to itself and the field would remain null.
            this.stringValue9 = stringValue9;
        }

        /**
         * The parameter type is Long, not long. A call such as setLongValue26(5) does not compile,
         * because Java will not box an int literal to Long; the caller must write
         * setLongValue26(5L). A variable of primitive type long, by contrast, is boxed
         * automatically.
         */
        public final void setLongValue26(Long longValue26) {
            this.longValue26 = longValue26;
        }

        /**
         * No range check is made. Any 64-bit value, including negative numbers, zero and
         * Long.MIN_VALUE, is stored exactly as passed.
         */
        public final void setLongValue72(Long longValue72) {
            this.longValue72 = longValue72;
        }

        /**
         * Stores the reference it is given. Because String is immutable, later changes in the
         * caller cannot alter what this builder holds.
         */
        public final void setStringValue2(String stringValue2) {
            this.stringValue2 = stringValue2;
        }

        public final void setStringValue33(String stringValue33) {
            this.stringValue33 = stringValue33;
        }

        public final void setLongValue24(Long longValue24) {
            this.longValue24 = longValue24;
        }

        public final void setLongValue71(Long longValue71) {
            this.longValue71 = longValue71;
        }

        /**
         * Calling this setter has the same effect as writing builder.longValue3 = value directly.
         * Neither path validates the value or triggers any other action.
         */
        public final void setLongValue3(Long longValue3) {
            this.longValue3 = longValue3;
        }

        public final void setLongValue25(Long longValue25) {
            this.longValue25 = longValue25;
        }

        public final void setLongValue29(Long longValue29) {
            this.longValue29 = longValue29;
        }

        public final void setLongValue56(Long longValue56) {
            this.longValue56 = longValue56;
        }

        public final void setLongValue12(Long longValue12) {
            this.longValue12 = longValue12;
        }

        public final void setStringValue7(String stringValue7) {
            this.stringValue7 = stringValue7;
        }

        public final void setLongValue74(Long longValue74) {
            this.longValue74 = longValue74;
        }

        public final void setLongValue13(Long longValue13) {
            this.longValue13 = longValue13;
        }

        public final void setLongValue68(Long longValue68) {
            this.longValue68 = longValue68;
        }

        /**
         * Setting a String slot to "" leaves it present but empty, which is distinct from null.
         * Only null returns the slot to unset.
         */
        public final void setStringValue8(String stringValue8) {
            this.stringValue8 = stringValue8;
        }

        public final void setLongValue16(Long longValue16) {
            this.longValue16 = longValue16;
        }

        public final void setLongValue20(Long longValue20) {
            this.longValue20 = longValue20;
        }

        public final void setLongValue14(Long longValue14) {
            this.longValue14 = longValue14;
        }

        public final void setLongValue4(Long longValue4) {
            this.longValue4 = longValue4;
        }

        public final void setLongValue66(Long longValue66) {
            this.longValue66 = longValue66;
        }

        public final void setLongValue50(Long longValue50) {
            this.longValue50 = longValue50;
        }

        public final void setLongValue41(Long longValue41) {
            this.longValue41 = longValue41;
        }

        public final void setLongValue65(Long longValue65) {
            this.longValue65 = longValue65;
        }

        public final void setLongValue28(Long longValue28) {
            this.longValue28 = longValue28;
        }

        public final void setLongValue75(Long longValue75) {
            this.longValue75 = longValue75;
        }

        public final void setLongValue77(Long longValue77) {
            this.longValue77 = longValue77;
        }

        public final void setStringValue3(String stringValue3) {
            this.stringValue3 = stringValue3;
        }

        public final void setLongValue23(Long longValue23) {
            this.longValue23 = longValue23;
        }

        public final void setLongValue35(Long longValue35) {
            this.longValue35 = longValue35;
        }

        public final void setLongValue69(Long longValue69) {
            this.longValue69 = longValue69;
        }

        public final void setStringValue35(String stringValue35) {
            this.stringValue35 = stringValue35;
        }

        public final void setLongValue11(Long longValue11) {
            this.longValue11 = longValue11;
        }

        public final void setLongValue17(Long longValue17) {
            this.longValue17 = longValue17;
        }

        public final void setLongValue10(Long longValue10) {
            this.longValue10 = longValue10;
        }

        public final void setLongValue2(Long longValue2) {
            this.longValue2 = longValue2;
        }

        public final void setLongValue73(Long longValue73) {
            this.longValue73 = longValue73;
        }

        public final void setLongValue27(Long longValue27) {
            this.longValue27 = longValue27;
        }

        public final void setStringValue5(String stringValue5) {
            this.stringValue5 = stringValue5;
        }

        public final void setStringValue6(String stringValue6) {
            this.stringValue6 = stringValue6;
        }

        /**
         * Passing a primitive true or false autoboxes to Boolean.TRUE or Boolean.FALSE. Passing
         * null returns the field to its third, unset state.
         */
        public final void setBooleanValue3(Boolean booleanValue3) {
            this.booleanValue3 = booleanValue3;
        }

        public final void setLongValue18(Long longValue18) {
            this.longValue18 = longValue18;
        }

        public final void setLongValue67(Long longValue67) {
            this.longValue67 = longValue67;
        }

        /**
         * Calling the same setter twice keeps only the second value. For example,
         * setStringValue1("a") followed by setStringValue1("b") leaves "b", with no trace of "a".
         */
        public final void setStringValue1(String stringValue1) {
            this.stringValue1 = stringValue1;
        }

        public final void setLongValue76(Long longValue76) {
            this.longValue76 = longValue76;
        }

        public final void setLongValue22(Long longValue22) {
            this.longValue22 = longValue22;
        }

        public final void setLongValue8(Long longValue8) {
            this.longValue8 = longValue8;
        }

        public final void setLongValue7(Long longValue7) {
            this.longValue7 = longValue7;
        }

        public final void setLongValue19(Long longValue19) {
            this.longValue19 = longValue19;
        }

        public final void setLongValue6(Long longValue6) {
            this.longValue6 = longValue6;
        }

        public final void setLongValue5(Long longValue5) {
            this.longValue5 = longValue5;
        }

        public final void setLongValue9(Long longValue9) {
            this.longValue9 = longValue9;
        }

        public final void setLongValue21(Long longValue21) {
            this.longValue21 = longValue21;
        }

        public final void setLongValue1(Long longValue1) {
            this.longValue1 = longValue1;
        }

        public final void setLongValue42(Long longValue42) {
            this.longValue42 = longValue42;
        }

        public final void setStringValue34(String stringValue34) {
            this.stringValue34 = stringValue34;
        }

        public final void setBooleanValue7(Boolean booleanValue7) {
            this.booleanValue7 = booleanValue7;
        }

        public final void setLongValue15(Long longValue15) {
            this.longValue15 = longValue15;
        }

        public final void setLongValue70(Long longValue70) {
            this.longValue70 = longValue70;
        }

        public final void setStringValue4(String stringValue4) {
            this.stringValue4 = stringValue4;
        }

        /**
         * Like every setter in this class, this one touches only its own field. Setting
         * booleanValue1 therefore has no effect on booleanValue2 or on any other slot.
         */
        public final void setBooleanValue1(Boolean booleanValue1) {
            this.booleanValue1 = booleanValue1;
        }

        public final void setBooleanValue2(Boolean booleanValue2) {
            this.booleanValue2 = booleanValue2;
        }

        public final void setBooleanValue8(Boolean booleanValue8) {
            this.booleanValue8 = booleanValue8;
        }

        public final void setBooleanValue9(Boolean booleanValue9) {
            this.booleanValue9 = booleanValue9;
        }

        public final void setBooleanValue10(Boolean booleanValue10) {
            this.booleanValue10 = booleanValue10;
        }

        public final void setBooleanValue11(Boolean booleanValue11) {
            this.booleanValue11 = booleanValue11;
        }

        public final void setStringValue36(String stringValue36) {
            this.stringValue36 = stringValue36;
        }

        public final void setStringValue37(String stringValue37) {
            this.stringValue37 = stringValue37;
        }

        public final void setStringValue38(String stringValue38) {
            this.stringValue38 = stringValue38;
        }

        public final void setLongValue40(Long longValue40) {
            this.longValue40 = longValue40;
        }

        /**
         * Writes one of the Long fields declared in the comma-separated group. It behaves exactly
         * like the setters for the individually declared Long fields.
         */
        public final void setLongValue78(Long longValue78) {
            this.longValue78 = longValue78;
        }

        public final void setStringValue39(String stringValue39) {
            this.stringValue39 = stringValue39;
        }

        public final void setBooleanValue4(Boolean booleanValue4) {
            this.booleanValue4 = booleanValue4;
        }

        public final void setLongValue79(Long longValue79) {
            this.longValue79 = longValue79;
        }

        public final void setLongValue80(Long longValue80) {
            this.longValue80 = longValue80;
        }

        public final void setLongValue81(Long longValue81) {
            this.longValue81 = longValue81;
        }

        public final void setLongValue82(Long longValue82) {
            this.longValue82 = longValue82;
        }

        public final void setLongValue83(Long longValue83) {
            this.longValue83 = longValue83;
        }

        public final void setLongValue84(Long longValue84) {
            this.longValue84 = longValue84;
        }

        public final void setLongValue45(Long longValue45) {
            this.longValue45 = longValue45;
        }

        public final void setLongValue85(Long longValue85) {
            this.longValue85 = longValue85;
        }

        public final void setLongValue86(Long longValue86) {
            this.longValue86 = longValue86;
        }

        public final void setLongValue87(Long longValue87) {
            this.longValue87 = longValue87;
        }

        /**
         * Writes one of the String fields declared in the comma-separated group. Passing null or
         * "" stores that value unchanged, because the setter does no validation.
         */
        public final void setStringValue40(String stringValue40) {
            this.stringValue40 = stringValue40;
        }

        public final void setStringValue41(String stringValue41) {
            this.stringValue41 = stringValue41;
        }

        public final void setLongValue88(Long longValue88) {
            this.longValue88 = longValue88;
        }

        public final void setLongValue89(Long longValue89) {
            this.longValue89 = longValue89;
        }

        public final void setStringValue42(String stringValue42) {
            this.stringValue42 = stringValue42;
        }

        public final void setStringValue28(String stringValue28) {
            this.stringValue28 = stringValue28;
        }

        public final void setStringValue43(String stringValue43) {
            this.stringValue43 = stringValue43;
        }

        public final void setStringValue44(String stringValue44) {
            this.stringValue44 = stringValue44;
        }

        public final void setStringValue45(String stringValue45) {
            this.stringValue45 = stringValue45;
        }

        public final void setStringValue46(String stringValue46) {
            this.stringValue46 = stringValue46;
        }

        public final void setStringValue47(String stringValue47) {
            this.stringValue47 = stringValue47;
        }

        public final void setStringValue48(String stringValue48) {
            this.stringValue48 = stringValue48;
        }

        public final void setLongValue90(Long longValue90) {
            this.longValue90 = longValue90;
        }

        public final void setStringValue49(String stringValue49) {
            this.stringValue49 = stringValue49;
        }

        public final void setLongValue91(Long longValue91) {
            this.longValue91 = longValue91;
        }

        public final void setLongValue92(Long longValue92) {
            this.longValue92 = longValue92;
        }

        public final void setStringValue50(String stringValue50) {
            this.stringValue50 = stringValue50;
        }

        public final void setStringValue51(String stringValue51) {
            this.stringValue51 = stringValue51;
        }

        public final void setLongValue93(Long longValue93) {
            this.longValue93 = longValue93;
        }

        public final void setLongValue94(Long longValue94) {
            this.longValue94 = longValue94;
        }

        public final void setLongValue95(Long longValue95) {
            this.longValue95 = longValue95;
        }

        public final void setLongValue96(Long longValue96) {
            this.longValue96 = longValue96;
        }

        /**
         * The order of these setter methods in the class has no meaning. A caller can set fields
         * in any order and get the same final builder contents.
         */
        public final void setLongValue97(Long longValue97) {
            this.longValue97 = longValue97;
        }

        public final void setLongValue98(Long longValue98) {
            this.longValue98 = longValue98;
        }

        public final void setLongValue99(Long longValue99) {
            this.longValue99 = longValue99;
        }

        public final void setLongValue100(Long longValue100) {
            this.longValue100 = longValue100;
        }

        public final void setLongValue101(Long longValue101) {
            this.longValue101 = longValue101;
        }

        public final void setLongValue102(Long longValue102) {
            this.longValue102 = longValue102;
        }

        public final void setLongValue103(Long longValue103) {
            this.longValue103 = longValue103;
        }

        public final void setStringValue52(String stringValue52) {
            this.stringValue52 = stringValue52;
        }

        public final void setLongValue104(Long longValue104) {
            this.longValue104 = longValue104;
        }

        public final void setLongValue105(Long longValue105) {
            this.longValue105 = longValue105;
        }

        public final void setStringValue53(String stringValue53) {
            this.stringValue53 = stringValue53;
        }

        public final void setStringValue54(String stringValue54) {
            this.stringValue54 = stringValue54;
        }

        public final void setStringValue55(String stringValue55) {
            this.stringValue55 = stringValue55;
        }

        public final void setStringValue22(String stringValue22) {
            this.stringValue22 = stringValue22;
        }

        public final void setStringValue56(String stringValue56) {
            this.stringValue56 = stringValue56;
        }

        public final void setStringValue57(String stringValue57) {
            this.stringValue57 = stringValue57;
        }

        public final void setStringValue17(String stringValue17) {
            this.stringValue17 = stringValue17;
        }

        public final void setStringValue58(String stringValue58) {
            this.stringValue58 = stringValue58;
        }

        public final void setLongValue106(Long longValue106) {
            this.longValue106 = longValue106;
        }

        public final void setStringValue59(String stringValue59) {
            this.stringValue59 = stringValue59;
        }

        public final void setLongValue107(Long longValue107) {
            this.longValue107 = longValue107;
        }

        public final void setLongValue44(Long longValue44) {
            this.longValue44 = longValue44;
        }

        public final void setLongValue108(Long longValue108) {
            this.longValue108 = longValue108;
        }

        public final void setStringValue20(String stringValue20) {
            this.stringValue20 = stringValue20;
        }

        public final void setLongValue109(Long longValue109) {
            this.longValue109 = longValue109;
        }

        public final void setLongValue110(Long longValue110) {
            this.longValue110 = longValue110;
        }

        public final void setLongValue111(Long longValue111) {
            this.longValue111 = longValue111;
        }

        public final void setLongValue112(Long longValue112) {
            this.longValue112 = longValue112;
        }

        public final void setLongValue113(Long longValue113) {
            this.longValue113 = longValue113;
        }

        public final void setLongValue114(Long longValue114) {
            this.longValue114 = longValue114;
        }

        public final void setLongValue115(Long longValue115) {
            this.longValue115 = longValue115;
        }

        public final void setLongValue116(Long longValue116) {
            this.longValue116 = longValue116;
        }

        /**
         * A Boolean parameter accepts null. Unlike a primitive boolean, it can therefore be used
         * to clear the flag back to unset.
         */
        public final void setBooleanValue12(Boolean booleanValue12) {
            this.booleanValue12 = booleanValue12;
        }

        public final void setLongValue117(Long longValue117) {
            this.longValue117 = longValue117;
        }

        public final void setLongValue118(Long longValue118) {
            this.longValue118 = longValue118;
        }

        public final void setStringValue60(String stringValue60) {
            this.stringValue60 = stringValue60;
        }

        public final void setLongValue119(Long longValue119) {
            this.longValue119 = longValue119;
        }

        public final void setLongValue120(Long longValue120) {
            this.longValue120 = longValue120;
        }

        public final void setLongValue121(Long longValue121) {
            this.longValue121 = longValue121;
        }

        public final void setStringValue61(String stringValue61) {
            this.stringValue61 = stringValue61;
        }

        public final void setStringValue62(String stringValue62) {
            this.stringValue62 = stringValue62;
        }

        public final void setStringValue63(String stringValue63) {
            this.stringValue63 = stringValue63;
        }

        public final void setStringValue64(String stringValue64) {
            this.stringValue64 = stringValue64;
        }

        public final void setStringValue14(String stringValue14) {
            this.stringValue14 = stringValue14;
        }

        public final void setStringValue65(String stringValue65) {
            this.stringValue65 = stringValue65;
        }

        public final void setLongValue122(Long longValue122) {
            this.longValue122 = longValue122;
        }

        /**
         * Replaces whatever value the field held before, including a value that was assigned
         * directly to the public field.
         */
        public final void setLongValue52(Long longValue52) {
            this.longValue52 = longValue52;
        }

        public final void setStringValue66(String stringValue66) {
            this.stringValue66 = stringValue66;
        }

        public final void setBooleanValue13(Boolean booleanValue13) {
            this.booleanValue13 = booleanValue13;
        }

        public final void setLongValue123(Long longValue123) {
            this.longValue123 = longValue123;
        }

        public final void setLongValue124(Long longValue124) {
            this.longValue124 = longValue124;
        }

        public final void setStringValue32(String stringValue32) {
            this.stringValue32 = stringValue32;
        }

        public final void setLongValue125(Long longValue125) {
            this.longValue125 = longValue125;
        }

        public final void setLongValue126(Long longValue126) {
            this.longValue126 = longValue126;
        }

        public final void setLongValue64(Long longValue64) {
            this.longValue64 = longValue64;
        }

        public final void setLongValue127(Long longValue127) {
            this.longValue127 = longValue127;
        }

        public final void setLongValue128(Long longValue128) {
            this.longValue128 = longValue128;
        }

        public final void setLongValue129(Long longValue129) {
            this.longValue129 = longValue129;
        }

        public final void setLongValue130(Long longValue130) {
            this.longValue130 = longValue130;
        }

        /**
         * Holding the value boxed means each non-null call stores a Long object. Long.valueOf
         * returns cached instances from -128 to 127, so setting 100L in two different builders may
         * store the same object, while 1000L usually produces separate objects.
         */
        public final void setLongValue34(Long longValue34) {
            this.longValue34 = longValue34;
        }

        public final void setStringValue67(String stringValue67) {
            this.stringValue67 = stringValue67;
        }

        public final void setLongValue131(Long longValue131) {
            this.longValue131 = longValue131;
        }

        public final void setLongValue132(Long longValue132) {
            this.longValue132 = longValue132;
        }

        public final void setStringValue68(String stringValue68) {
            this.stringValue68 = stringValue68;
        }

        public final void setBooleanValue14(Boolean booleanValue14) {
            this.booleanValue14 = booleanValue14;
        }

        public final void setLongValue133(Long longValue133) {
            this.longValue133 = longValue133;
        }

        public final void setLongValue134(Long longValue134) {
            this.longValue134 = longValue134;
        }

        public final void setStringValue69(String stringValue69) {
            this.stringValue69 = stringValue69;
        }

        public final void setStringValue70(String stringValue70) {
            this.stringValue70 = stringValue70;
        }

        public final void setStringValue71(String stringValue71) {
            this.stringValue71 = stringValue71;
        }

        public final void setStringValue72(String stringValue72) {
            this.stringValue72 = stringValue72;
        }

        public final void setStringValue73(String stringValue73) {
            this.stringValue73 = stringValue73;
        }

        public final void setStringValue74(String stringValue74) {
            this.stringValue74 = stringValue74;
        }

        public final void setLongValue135(Long longValue135) {
            this.longValue135 = longValue135;
        }

        public final void setLongValue136(Long longValue136) {
            this.longValue136 = longValue136;
        }

        /**
         * Only the reference is stored. No trimming, length check or encoding change is applied,
         * so leading or trailing whitespace stays exactly as given.
         */
        public final void setStringValue18(String stringValue18) {
            this.stringValue18 = stringValue18;
        }

        public final void setStringValue75(String stringValue75) {
            this.stringValue75 = stringValue75;
        }

        public final void setLongValue137(Long longValue137) {
            this.longValue137 = longValue137;
        }

        public final void setLongValue138(Long longValue138) {
            this.longValue138 = longValue138;
        }

        public final void setStringValue76(String stringValue76) {
            this.stringValue76 = stringValue76;
        }

        public final void setBooleanValue15(Boolean booleanValue15) {
            this.booleanValue15 = booleanValue15;
        }

        public final void setLongValue139(Long longValue139) {
            this.longValue139 = longValue139;
        }

        public final void setLongValue37(Long longValue37) {
            this.longValue37 = longValue37;
        }

        public final void setLongValue140(Long longValue140) {
            this.longValue140 = longValue140;
        }

        public final void setLongValue62(Long longValue62) {
            this.longValue62 = longValue62;
        }

        public final void setLongValue141(Long longValue141) {
            this.longValue141 = longValue141;
        }

        public final void setLongValue142(Long longValue142) {
            this.longValue142 = longValue142;
        }

        public final void setLongValue143(Long longValue143) {
            this.longValue143 = longValue143;
        }

        public final void setStringValue77(String stringValue77) {
            this.stringValue77 = stringValue77;
        }

        public final void setLongValue144(Long longValue144) {
            this.longValue144 = longValue144;
        }

        public final void setLongValue145(Long longValue145) {
            this.longValue145 = longValue145;
        }

        public final void setStringValue78(String stringValue78) {
            this.stringValue78 = stringValue78;
        }

        public final void setStringValue79(String stringValue79) {
            this.stringValue79 = stringValue79;
        }

        public final void setLongValue146(Long longValue146) {
            this.longValue146 = longValue146;
        }

        public final void setLongValue147(Long longValue147) {
            this.longValue147 = longValue147;
        }

        public final void setLongValue148(Long longValue148) {
            this.longValue148 = longValue148;
        }

        public final void setLongValue149(Long longValue149) {
            this.longValue149 = longValue149;
        }

        public final void setLongValue150(Long longValue150) {
            this.longValue150 = longValue150;
        }

        public final void setLongValue151(Long longValue151) {
            this.longValue151 = longValue151;
        }

        public final void setLongValue152(Long longValue152) {
            this.longValue152 = longValue152;
        }

        /**
         * Accepts a null argument without throwing, unlike code that unboxes the value later. A
         * null written here only causes a failure if some reader converts it to a primitive long.
         */
        public final void setLongValue153(Long longValue153) {
            this.longValue153 = longValue153;
        }

        public final void setStringValue80(String stringValue80) {
            this.stringValue80 = stringValue80;
        }

        public final void setLongValue154(Long longValue154) {
            this.longValue154 = longValue154;
        }

        public final void setLongValue155(Long longValue155) {
            this.longValue155 = longValue155;
        }

        public final void setStringValue81(String stringValue81) {
            this.stringValue81 = stringValue81;
        }

        public final void setLongValue156(Long longValue156) {
            this.longValue156 = longValue156;
        }

        public final void setLongValue33(Long longValue33) {
            this.longValue33 = longValue33;
        }

        public final void setStringValue82(String stringValue82) {
            this.stringValue82 = stringValue82;
        }

        public final void setStringValue83(String stringValue83) {
            this.stringValue83 = stringValue83;
        }

        public final void setLongValue157(Long longValue157) {
            this.longValue157 = longValue157;
        }

        public final void setLongValue158(Long longValue158) {
            this.longValue158 = longValue158;
        }

        public final void setLongValue57(Long longValue57) {
            this.longValue57 = longValue57;
        }

        public final void setLongValue159(Long longValue159) {
            this.longValue159 = longValue159;
        }

        public final void setLongValue160(Long longValue160) {
            this.longValue160 = longValue160;
        }

        public final void setLongValue161(Long longValue161) {
            this.longValue161 = longValue161;
        }

        public final void setLongValue162(Long longValue162) {
            this.longValue162 = longValue162;
        }

        public final void setStringValue84(String stringValue84) {
            this.stringValue84 = stringValue84;
        }

        public final void setLongValue163(Long longValue163) {
            this.longValue163 = longValue163;
        }

        /**
         * This setter and a direct field write are interchangeable. Mixing the two styles on one
         * builder is allowed, and whichever write happens last decides the value.
         */
        public final void setLongValue30(Long longValue30) {
            this.longValue30 = longValue30;
        }

        public final void setLongValue164(Long longValue164) {
            this.longValue164 = longValue164;
        }

        public final void setStringValue85(String stringValue85) {
            this.stringValue85 = stringValue85;
        }

        public final void setLongValue165(Long longValue165) {
            this.longValue165 = longValue165;
        }

        public final void setLongValue166(Long longValue166) {
            this.longValue166 = longValue166;
        }

        /**
         * Setting a value and then clearing it, for example setLongValue167(10L) followed by
         * setLongValue167(null), leaves the field null, exactly as if it had never been set.
         */
        public final void setLongValue167(Long longValue167) {
            this.longValue167 = longValue167;
        }
    }
}
