/*
 * Holds one immutable Wire protocol-buffer message made of optional strings, boxed 64-bit
 * integers, booleans and three lists, together with the mutable nested Builder used to assemble
 * it. Callers fill the Builder through its one-line setters or by writing its public fields
 * directly. They then call build(), which passes the Builder and the unknown-field bytes gathered
 * by the Wire base builder to the message constructor. The message keeps its values in public
 * final fields, so no field of a built instance can be reassigned. The Builder is plain shared
 * mutable state with no locking, so it should be filled and built on one thread, with every set
 * made before build().
 */
package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Wire message; each setter of its builder assigns a single builder field.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {

    /**
     * Message scalar fields are boxed, so null stands for a value that was never set and stays
     * distinct from zero. For example, int64Field1 may be null, 0L or any 64-bit signed value from
     * -9223372036854775808 to 9223372036854775807. Readers must null-check before unboxing, since
     * code such as long x = msg.int64Field1 throws NullPointerException when the field is absent.
     */
    public final Long int64Field1;
    /**
     * String fields follow the same rule: null means absent and is different from any present
     * text, so a presence check has to test for null rather than for length.
     */
    public final String stringField1;
    public final String stringField2;
    public final Long int64Field2;
    public final String stringField3;
    public final String stringField4;
    public final Long int64Field3;
    public final String stringField5;
    public final String stringField6;
    public final String stringField7;
    public final String stringField8;
    public final Long int64Field4;
    public final Long int64Field5;
    public final String stringField9;
    public final Long int64Field6;
    public final String stringField10;
    public final Long int64Field7;
    public final String stringField11;
    public final String stringField12;
    public final String stringField13;
    public final Long int64Field8;
    public final String stringField14;
    public final String stringField15;
    public final Long int64Field9;
    public final String stringField16;
    public final Long int64Field10;
    public final Long int64Field11;
    public final Long int64Field12;
    public final Long int64Field13;
    public final String stringField17;
    public final String stringField18;
    public final Long int64Field14;
    public final String stringField19;
    public final String stringField20;
    public final String stringField21;
    public final Long int64Field15;
    public final Long int64Field16;
    public final Long int64Field17;
    public final String stringField22;
    public final Long int64Field18;
    public final Long int64Field19;
    public final Long int64Field20;
    public final Long int64Field21;
    public final Long int64Field22;
    public final Long int64Field23;
    public final String stringField23;
    public final Long int64Field24;
    public final Long int64Field25;
    public final Long int64Field26;
    public final Long int64Field27;
    /**
     * Boolean rather than boolean gives three states: null when unset, and TRUE or FALSE when set.
     * So if (msg.boolField1) throws NullPointerException for an unset field, while
     * Boolean.TRUE.equals(msg.boolField1) treats unset as false.
     */
    public final Boolean boolField1;
    public final String stringField24;
    public final String stringField25;
    public final Long int64Field28;
    public final Long int64Field29;
    public final Long int64Field30;
    public final Long int64Field31;
    /**
     * Declared with the raw List type, so the compiler checks nothing about element types. Code
     * reading it has to cast each element, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    public final List listField1;
    public final String stringField26;
    public final Long int64Field32;
    public final Long int64Field33;
    public final Long int64Field34;
    public final Long int64Field35;
    public final String stringField27;
    public final Long int64Field36;
    public final Long int64Field37;
    public final Long int64Field38;
    public final Long int64Field39;
    public final String stringField28;
    public final Long int64Field40;
    public final Long int64Field41;
    public final Long int64Field42;
    public final Long int64Field43;
    public final Long int64Field44;
    public final Long int64Field45;
    public final Long int64Field46;
    public final String stringField29;
    public final String stringField30;
    public final String stringField31;
    public final List listField2;
    public final Long int64Field47;
    public final Long int64Field48;
    public final Long int64Field49;
    public final Long int64Field50;
    public final String stringField32;
    public final Long int64Field51;
    public final String stringField33;
    public final Long int64Field52;
    public final String stringField34;
    public final String stringField35;
    public final Long int64Field53;
    /**
     * Third and last list field of the message. The Builder declares four list fields, so
     * listValue4 has no message list with the same number, and list fields don't pair up by name.
     */
    public final List listField3;
    public final String stringField36;
    public final String stringField37;
    public final String stringField38;
    public final Long int64Field54;
    public final Long int64Field55;
    public final Long int64Field56;
    public final Boolean boolField2;
    public final Long int64Field57;
    public final String stringField39;
    public final String stringField40;
    public final Long int64Field58;
    public final Long int64Field59;
    public final String stringField41;
    public final String stringField42;
    public final Long int64Field60;
    public final String stringField43;
    public final String stringField44;
    public final Long int64Field61;
    public final Long int64Field62;
    public final String stringField45;
    public final String stringField46;
    /**
     * The message declares 46 String, 63 Long and two Boolean fields, and each name carries only
     * its type and a running number. The number counts declaration order within that type, so
     * int64Field63 is simply the 63rd Long declared here.
     */
    public final Long int64Field63;

    /**
     * Mutable companion that gathers values before build(). It extends the Wire base builder,
     * which also holds the unknown fields that build() hands on. Every setter shown just assigns
     * its argument, so null and any value of the right type are accepted without a check.
     */
    public static final class Builder extends Message.Builder {

        /**
         * Builder fields are public and start as null, so unset values reach build() as null.
         * Writing builder.int64Value1 = 7L has the same effect as setInt64Value1(7L). The Builder
         * declares 36 String, 76 Long, six Boolean and four List fields, more of each kind than
         * the message. Their names use a Value suffix and numbering of their own, so stringValue1
         * can't be assumed to feed stringField1.
         */
        public Long int64Value1;
        public String stringValue1;
        public Long int64Value2;
        public String stringValue2;
        public String stringValue3;
        public Long int64Value3;
        public String stringValue4;
        public String stringValue5;
        public Long int64Value4;
        /**
         * The Boolean builder fields are scattered among the others. Like the rest, they default
         * to null, not false, until a setter or a direct write gives them a value.
         */
        public Boolean boolValue1;
        public Long int64Value5;
        public Long int64Value6;
        public String stringValue6;
        public Long int64Value7;
        public Boolean boolValue2;
        public Long int64Value8;
        public String stringValue7;
        public String stringValue8;
        public Long int64Value9;
        public String stringValue9;
        public Long int64Value10;
        public Long int64Value11;
        public String stringValue10;
        public Long int64Value12;
        public String stringValue11;
        public Long int64Value13;
        public Long int64Value14;
        public Long int64Value15;
        public String stringValue12;
        public Long int64Value16;
        public Long int64Value17;
        public Long int64Value18;
        public Long int64Value19;
        public String stringValue13;
        public Long int64Value20;
        public Long int64Value21;
        public Long int64Value22;
        public Long int64Value23;
        public String stringValue14;
        public String stringValue15;
        public Long int64Value24;
        public Long int64Value25;
        public Boolean boolValue3;
        public Long int64Value26;
        public Long int64Value27;
        public Long int64Value28;
        public Long int64Value29;
        public Long int64Value30;
        public Long int64Value31;
        public Long int64Value32;
        public String stringValue16;
        public Long int64Value33;
        public Long int64Value34;
        public String stringValue17;
        public String stringValue18;
        public Long int64Value35;
        public String stringValue19;
        public String stringValue20;
        public Long int64Value36;
        public Long int64Value37;
        public String stringValue21;
        public Long int64Value38;
        public String stringValue22;
        public Boolean boolValue4;
        public Long int64Value39;
        public String stringValue23;
        public Long int64Value40;
        public Long int64Value41;
        public String stringValue24;
        public String stringValue25;
        public String stringValue26;
        public Long int64Value42;
        public Long int64Value43;
        public Long int64Value44;
        public String stringValue27;
        public Long int64Value45;
        public Long int64Value46;
        public Long int64Value47;
        public Boolean boolValue5;
        public Long int64Value48;
        public Long int64Value49;
        public String stringValue28;
        public Long int64Value50;
        public Long int64Value51;
        public Long int64Value52;
        public Boolean boolValue6;
        public Long int64Value53;
        public Long int64Value54;
        public Long int64Value55;
        public Long int64Value56;
        public Long int64Value57;
        public Long int64Value58;
        public Long int64Value59;
        public String stringValue29;
        public String stringValue30;
        public Long int64Value60;
        public Long int64Value61;
        public Long int64Value62;
        public String stringValue31;
        public String stringValue32;
        public String stringValue33;
        public Long int64Value63;
        public Long int64Value64;
        public Long int64Value65;
        public Long int64Value66;
        public String stringValue34;
        public Long int64Value67;
        public Long int64Value68;
        public String stringValue35;
        public String stringValue36;
        public Long int64Value69;
        public Long int64Value70;
        public Long int64Value71;
        public Long int64Value72;
        public Long int64Value73;
        public Long int64Value74;
        public Long int64Value75;
        public Long int64Value76;
        /**
         * Each list starts as an empty mutable list from Wire's Internal helper instead of null.
         * Callers can therefore add elements straight away, for example builder.listValue1.add(x),
         * without creating the list first. Assigning null to the field would remove that guarantee
         * for later code that adds to it.
         */
        public List listValue1 = Internal.newMutableList();
        public List listValue2 = Internal.newMutableList();
        public List listValue3 = Internal.newMutableList();
        /**
         * The raw List type means adding an element of any class compiles here; a mismatch with
         * what readers of the built message expect only shows when they cast.
         */
        public List listValue4 = Internal.newMutableList();

        /**
         * Setters return void, so they can't be chained the way fluent builders are, and each call
         * is a separate statement. Calling a setter twice keeps only the last value, and passing
         * null clears an earlier one.
         */
        public final void setStringValue1(String value) {
            stringValue1 = value;
        }

        /**
         * Takes the boxed Boolean, so a primitive true or false is autoboxed on the call, and
         * passing null puts the field back into the unset state.
         */
        public final void setBoolValue1(Boolean value) {
            boolValue1 = value;
        }

        /**
         * The Long parameter accepts only long values. setInt64Value6(5L) compiles, but
         * setInt64Value6(5) does not, because Java won't widen an int to long and then box it in
         * one step. An int variable n must be passed as (long) n or Long.valueOf(n).
         */
        public final void setInt64Value6(Long value) {
            int64Value6 = value;
        }

        public final void setInt64Value5(Long value) {
            int64Value5 = value;
        }

        public final void setInt64Value10(Long value) {
            int64Value10 = value;
        }

        public final void setInt64Value72(Long value) {
            int64Value72 = value;
        }

        public final void setInt64Value70(Long value) {
            int64Value70 = value;
        }

        public final void setInt64Value58(Long value) {
            int64Value58 = value;
        }

        public final void setInt64Value13(Long value) {
            int64Value13 = value;
        }

        public final void setInt64Value63(Long value) {
            int64Value63 = value;
        }

        public final void setInt64Value54(Long value) {
            int64Value54 = value;
        }

        /**
         * Setters are independent of each other, each touching one field. The order in which
         * different setters are called therefore doesn't change the built message; only repeated
         * calls on the same field depend on order.
         */
        public final void setStringValue14(String value) {
            stringValue14 = value;
        }

        public final void setStringValue29(String value) {
            stringValue29 = value;
        }

        public final void setInt64Value14(Long value) {
            int64Value14 = value;
        }

        public final void setInt64Value12(Long value) {
            int64Value12 = value;
        }

        public final void setStringValue11(String value) {
            stringValue11 = value;
        }

        public final void setStringValue33(String value) {
            stringValue33 = value;
        }

        public final void setStringValue9(String value) {
            stringValue9 = value;
        }

        public final void setStringValue8(String value) {
            stringValue8 = value;
        }

        public final void setStringValue30(String value) {
            stringValue30 = value;
        }

        public final void setStringValue35(String value) {
            stringValue35 = value;
        }

        public final void setInt64Value76(Long value) {
            int64Value76 = value;
        }

        public final void setInt64Value55(Long value) {
            int64Value55 = value;
        }

        public final void setStringValue31(String value) {
            stringValue31 = value;
        }

        public final void setInt64Value57(Long value) {
            int64Value57 = value;
        }

        /**
         * Last write wins: setInt64Value2(1L) followed by setInt64Value2(2L) leaves int64Value2
         * holding 2. A following setInt64Value2(null) leaves it null, so the value reaches build()
         * as unset.
         */
        public final void setInt64Value2(Long value) {
            int64Value2 = value;
        }

        public final void setStringValue10(String value) {
            stringValue10 = value;
        }

        public final void setStringValue3(String value) {
            stringValue3 = value;
        }

        public final void setInt64Value66(Long value) {
            int64Value66 = value;
        }

        public final void setInt64Value4(Long value) {
            int64Value4 = value;
        }

        public final void setInt64Value71(Long value) {
            int64Value71 = value;
        }

        public final void setInt64Value15(Long value) {
            int64Value15 = value;
        }

        public final void setInt64Value11(Long value) {
            int64Value11 = value;
        }

        public final void setInt64Value67(Long value) {
            int64Value67 = value;
        }

        public final void setInt64Value56(Long value) {
            int64Value56 = value;
        }

        public final void setInt64Value8(Long value) {
            int64Value8 = value;
        }

        public final void setInt64Value64(Long value) {
            int64Value64 = value;
        }

        public final void setInt64Value53(Long value) {
            int64Value53 = value;
        }

        public final void setStringValue7(String value) {
            stringValue7 = value;
        }

        public final void setInt64Value61(Long value) {
            int64Value61 = value;
        }

        public final void setInt64Value73(Long value) {
            int64Value73 = value;
        }

        public final void setInt64Value59(Long value) {
            int64Value59 = value;
        }

        public final void setStringValue32(String value) {
            stringValue32 = value;
        }

        public final void setStringValue24(String value) {
            stringValue24 = value;
        }

        public final void setStringValue36(String value) {
            stringValue36 = value;
        }

        public final void setStringValue5(String value) {
            stringValue5 = value;
        }

        public final void setInt64Value60(Long value) {
            int64Value60 = value;
        }

        public final void setStringValue4(String value) {
            stringValue4 = value;
        }

        public final void setInt64Value74(Long value) {
            int64Value74 = value;
        }

        public final void setStringValue6(String value) {
            stringValue6 = value;
        }

        public final void setInt64Value36(Long value) {
            int64Value36 = value;
        }

        public final void setInt64Value62(Long value) {
            int64Value62 = value;
        }

        public final void setInt64Value7(Long value) {
            int64Value7 = value;
        }

        public final void setStringValue34(String value) {
            stringValue34 = value;
        }

        public final void setInt64Value9(Long value) {
            int64Value9 = value;
        }

        /**
         * The Builder class is final, so no subclass can override a setter to add checks. Any
         * checking of a value has to be done by the caller before the call.
         */
        public final void setInt64Value1(Long value) {
            int64Value1 = value;
        }

        public final void setInt64Value3(Long value) {
            int64Value3 = value;
        }

        public final void setInt64Value75(Long value) {
            int64Value75 = value;
        }

        public final void setInt64Value65(Long value) {
            int64Value65 = value;
        }

        public final void setInt64Value68(Long value) {
            int64Value68 = value;
        }

        public final void setInt64Value69(Long value) {
            int64Value69 = value;
        }

        /**
         * Passing Boolean.FALSE marks the value as present and false. That differs from never
         * calling this setter, in which case the field stays null.
         */
        public final void setBoolValue2(Boolean value) {
            boolValue2 = value;
        }

        public final void setInt64Value113(Long value) {
            int64Value113 = value;
        }

        public final void setInt64Value104(Long value) {
            int64Value104 = value;
        }

        public final void setStringValue85(String value) {
            stringValue85 = value;
        }

        public final void setInt64Value164(Long value) {
            int64Value164 = value;
        }

        public final void setInt64Value91(Long value) {
            int64Value91 = value;
        }

        public final void setInt64Value100(Long value) {
            int64Value100 = value;
        }

        public final void setInt64Value157(Long value) {
            int64Value157 = value;
        }

        public final void setInt64Value134(Long value) {
            int64Value134 = value;
        }

        public final void setInt64Value128(Long value) {
            int64Value128 = value;
        }

        public final void setInt64Value97(Long value) {
            int64Value97 = value;
        }

        public final void setInt64Value86(Long value) {
            int64Value86 = value;
        }

        public final void setStringValue62(String value) {
            stringValue62 = value;
        }

        public final void setInt64Value141(Long value) {
            int64Value141 = value;
        }

        public final void setStringValue48(String value) {
            stringValue48 = value;
        }

        /**
         * Setters appear in no numeric or type order in the class, so finding one means searching
         * by its name rather than scanning near a neighbouring number.
         */
        public final void setBoolValue15(Boolean value) {
            boolValue15 = value;
        }

        public final void setInt64Value80(Long value) {
            int64Value80 = value;
        }

        public final void setInt64Value45(Long value) {
            int64Value45 = value;
        }

        public final void setStringValue79(String value) {
            stringValue79 = value;
        }

        public final void setInt64Value93(Long value) {
            int64Value93 = value;
        }

        public final void setInt64Value131(Long value) {
            int64Value131 = value;
        }

        public final void setInt64Value89(Long value) {
            int64Value89 = value;
        }

        public final void setInt64Value162(Long value) {
            int64Value162 = value;
        }

        public final void setInt64Value125(Long value) {
            int64Value125 = value;
        }

        public final void setInt64Value119(Long value) {
            int64Value119 = value;
        }

        public final void setInt64Value149(Long value) {
            int64Value149 = value;
        }

        public final void setStringValue69(String value) {
            stringValue69 = value;
        }

        public final void setInt64Value142(Long value) {
            int64Value142 = value;
        }

        public final void setInt64Value112(Long value) {
            int64Value112 = value;
        }

        public final void setStringValue39(String value) {
            stringValue39 = value;
        }

        public final void setBoolValue14(Boolean value) {
            boolValue14 = value;
        }

        public final void setInt64Value103(Long value) {
            int64Value103 = value;
        }

        public final void setBoolValue12(Boolean value) {
            boolValue12 = value;
        }

        public final void setBoolValue11(Boolean value) {
            boolValue11 = value;
        }

        public final void setInt64Value105(Long value) {
            int64Value105 = value;
        }

        public final void setInt64Value19(Long value) {
            int64Value19 = value;
        }

        public final void setInt64Value161(Long value) {
            int64Value161 = value;
        }

        public final void setInt64Value155(Long value) {
            int64Value155 = value;
        }

        public final void setStringValue58(String value) {
            stringValue58 = value;
        }

        public final void setStringValue71(String value) {
            stringValue71 = value;
        }

        public final void setInt64Value25(Long value) {
            int64Value25 = value;
        }

        public final void setStringValue88(String value) {
            stringValue88 = value;
        }

        public final void setStringValue74(String value) {
            stringValue74 = value;
        }

        public final void setInt64Value124(Long value) {
            int64Value124 = value;
        }

        public final void setInt64Value160(Long value) {
            int64Value160 = value;
        }

        public final void setStringValue67(String value) {
            stringValue67 = value;
        }

        public final void setInt64Value94(Long value) {
            int64Value94 = value;
        }

        public final void setInt64Value107(Long value) {
            int64Value107 = value;
        }

        public final void setBoolValue9(Boolean value) {
            boolValue9 = value;
        }

        public final void setBoolValue16(Boolean value) {
            boolValue16 = value;
        }

        public final void setBoolValue7(Boolean value) {
            boolValue7 = value;
        }

        public final void setBoolValue8(Boolean value) {
            boolValue8 = value;
        }

        public final void setInt64Value21(Long value) {
            int64Value21 = value;
        }

        public final void setInt64Value77(Long value) {
            int64Value77 = value;
        }

        public final void setStringValue57(String value) {
            stringValue57 = value;
        }

        public final void setInt64Value24(Long value) {
            int64Value24 = value;
        }

        public final void setInt64Value146(Long value) {
            int64Value146 = value;
        }

        public final void setStringValue27(String value) {
            stringValue27 = value;
        }

        public final void setStringValue41(String value) {
            stringValue41 = value;
        }

        public final void setInt64Value127(Long value) {
            int64Value127 = value;
        }

        public final void setStringValue49(String value) {
            stringValue49 = value;
        }

        /**
         * Creates a new message from the Builder's current field values and the unknown-field
         * bytes the Wire base builder has gathered, such as fields a decoder did not recognise.
         * The declared return type is Message, not PartnerMessage, so a caller who needs the typed
         * fields writes (PartnerMessage) builder.build(). build() itself writes none of the
         * Builder's fields, so the Builder can be changed and built again, and each call produces
         * a separate instance.
         */
        @Override
        public final Message build() {
            return new PartnerMessage(this, super.buildUnknownFields());
        }

        /**
         * Java strings are immutable, so storing the reference is enough. Nothing done to other
         * variables afterwards can alter the text that build() passes on.
         */
        public final void setStringValue54(String value) {
            stringValue54 = value;
        }

        public final void setInt64Value110(Long value) {
            int64Value110 = value;
        }

        public final void setInt64Value143(Long value) {
            int64Value143 = value;
        }

        public final void setInt64Value88(Long value) {
            int64Value88 = value;
        }

        public final void setInt64Value79(Long value) {
            int64Value79 = value;
        }

        public final void setStringValue84(String value) {
            stringValue84 = value;
        }

        public final void setStringValue2(String value) {
            stringValue2 = value;
        }

        public final void setInt64Value144(Long value) {
            int64Value144 = value;
        }

        public final void setInt64Value116(Long value) {
            int64Value116 = value;
        }

        public final void setStringValue82(String value) {
            stringValue82 = value;
        }

        public final void setInt64Value145(Long value) {
            int64Value145 = value;
        }

        public final void setInt64Value137(Long value) {
            int64Value137 = value;
        }

        public final void setStringValue46(String value) {
            stringValue46 = value;
        }

        public final void setInt64Value101(Long value) {
            int64Value101 = value;
        }

        public final void setInt64Value51(Long value) {
            int64Value51 = value;
        }

        public final void setStringValue40(String value) {
            stringValue40 = value;
        }

        public final void setStringValue45(String value) {
            stringValue45 = value;
        }

        public final void setStringValue44(String value) {
            stringValue44 = value;
        }

        public final void setStringValue59(String value) {
            stringValue59 = value;
        }

        public final void setInt64Value152(Long value) {
            int64Value152 = value;
        }

        public final void setInt64Value153(Long value) {
            int64Value153 = value;
        }

        public final void setStringValue61(String value) {
            stringValue61 = value;
        }

        public final void setInt64Value129(Long value) {
            int64Value129 = value;
        }

        public final void setInt64Value102(Long value) {
            int64Value102 = value;
        }

        public final void setInt64Value85(Long value) {
            int64Value85 = value;
        }

        public final void setStringValue38(String value) {
            stringValue38 = value;
        }

        public final void setInt64Value135(Long value) {
            int64Value135 = value;
        }

        public final void setStringValue77(String value) {
            stringValue77 = value;
        }

        public final void setStringValue51(String value) {
            stringValue51 = value;
        }

        public final void setInt64Value20(Long value) {
            int64Value20 = value;
        }

        public final void setInt64Value96(Long value) {
            int64Value96 = value;
        }

        public final void setInt64Value158(Long value) {
            int64Value158 = value;
        }

        public final void setInt64Value78(Long value) {
            int64Value78 = value;
        }

        public final void setStringValue87(String value) {
            stringValue87 = value;
        }

        public final void setInt64Value118(Long value) {
            int64Value118 = value;
        }

        public final void setInt64Value159(Long value) {
            int64Value159 = value;
        }

        public final void setInt64Value163(Long value) {
            int64Value163 = value;
        }

        public final void setStringValue76(String value) {
            stringValue76 = value;
        }

        public final void setInt64Value42(Long value) {
            int64Value42 = value;
        }

        public final void setInt64Value92(Long value) {
            int64Value92 = value;
        }

        public final void setInt64Value123(Long value) {
            int64Value123 = value;
        }

        public final void setInt64Value82(Long value) {
            int64Value82 = value;
        }

        public final void setInt64Value81(Long value) {
            int64Value81 = value;
        }

        public final void setStringValue72(String value) {
            stringValue72 = value;
        }

        public final void setStringValue37(String value) {
            stringValue37 = value;
        }

        public final void setStringValue63(String value) {
            stringValue63 = value;
        }

        public final void setStringValue60(String value) {
            stringValue60 = value;
        }

        public final void setInt64Value126(Long value) {
            int64Value126 = value;
        }

        /**
         * Stored Long values should be compared with equals. Long.valueOf caches -128 to 127, so
         * two boxed 127s are the same object while two boxed 1000s usually aren't, and == gives
         * different answers for the two cases.
         */
        public final void setInt64Value33(Long value) {
            int64Value33 = value;
        }

        public final void setStringValue52(String value) {
            stringValue52 = value;
        }

        /**
         * Because Boolean is boxed, comparing the stored value with == against another Boolean
         * compares references. Use equals, or booleanValue() after a null check.
         */
        public final void setBoolValue5(Boolean value) {
            boolValue5 = value;
        }

        public final void setInt64Value111(Long value) {
            int64Value111 = value;
        }

        public final void setInt64Value150(Long value) {
            int64Value150 = value;
        }

        public final void setStringValue42(String value) {
            stringValue42 = value;
        }

        public final void setInt64Value108(Long value) {
            int64Value108 = value;
        }

        public final void setStringValue78(String value) {
            stringValue78 = value;
        }

        public final void setStringValue12(String value) {
            stringValue12 = value;
        }

        public final void setInt64Value99(Long value) {
            int64Value99 = value;
        }

        public final void setInt64Value139(Long value) {
            int64Value139 = value;
        }

        public final void setInt64Value122(Long value) {
            int64Value122 = value;
        }

        public final void setInt64Value148(Long value) {
            int64Value148 = value;
        }

        public final void setStringValue89(String value) {
            stringValue89 = value;
        }

        public final void setInt64Value154(Long value) {
            int64Value154 = value;
        }

        public final void setInt64Value39(Long value) {
            int64Value39 = value;
        }

        public final void setInt64Value90(Long value) {
            int64Value90 = value;
        }

        public final void setStringValue64(String value) {
            stringValue64 = value;
        }

        public final void setBoolValue10(Boolean value) {
            boolValue10 = value;
        }

        /**
         * No range or sign check happens here, so any Long, including negative values and
         * Long.MIN_VALUE, is stored exactly as given.
         */
        public final void setInt64Value87(Long value) {
            int64Value87 = value;
        }

        public final void setInt64Value95(Long value) {
            int64Value95 = value;
        }

        public final void setInt64Value84(Long value) {
            int64Value84 = value;
        }

        public final void setInt64Value83(Long value) {
            int64Value83 = value;
        }

        public final void setStringValue86(String value) {
            stringValue86 = value;
        }

        public final void setStringValue50(String value) {
            stringValue50 = value;
        }

        public final void setStringValue53(String value) {
            stringValue53 = value;
        }

        public final void setStringValue55(String value) {
            stringValue55 = value;
        }

        public final void setInt64Value120(Long value) {
            int64Value120 = value;
        }

        public final void setInt64Value151(Long value) {
            int64Value151 = value;
        }

        public final void setStringValue43(String value) {
            stringValue43 = value;
        }

        public final void setStringValue81(String value) {
            stringValue81 = value;
        }

        /**
         * The String is stored as given, with no trimming or normalisation, so "a" and "a " reach
         * build() as two different values.
         */
        public final void setInt64Value140(Long value) {
            int64Value140 = value;
        }

        public final void setInt64Value130(Long value) {
            int64Value130 = value;
        }

        public final void setStringValue65(String value) {
            stringValue65 = value;
        }

        public final void setBoolValue13(Boolean value) {
            boolValue13 = value;
        }

        public final void setStringValue68(String value) {
            stringValue68 = value;
        }

        public final void setStringValue75(String value) {
            stringValue75 = value;
        }

        public final void setInt64Value114(Long value) {
            int64Value114 = value;
        }

        public final void setInt64Value106(Long value) {
            int64Value106 = value;
        }

        public final void setInt64Value37(Long value) {
            int64Value37 = value;
        }

        public final void setInt64Value109(Long value) {
            int64Value109 = value;
        }

        public final void setInt64Value156(Long value) {
            int64Value156 = value;
        }

        public final void setStringValue56(String value) {
            stringValue56 = value;
        }

        public final void setInt64Value147(Long value) {
            int64Value147 = value;
        }

        public final void setInt64Value117(Long value) {
            int64Value117 = value;
        }

        public final void setStringValue83(String value) {
            stringValue83 = value;
        }

        public final void setStringValue47(String value) {
            stringValue47 = value;
        }

        public final void setInt64Value132(Long value) {
            int64Value132 = value;
        }

        public final void setInt64Value98(Long value) {
            int64Value98 = value;
        }

        public final void setInt64Value133(Long value) {
            int64Value133 = value;
        }

        public final void setInt64Value115(Long value) {
            int64Value115 = value;
        }

        public final void setStringValue73(String value) {
            stringValue73 = value;
        }

        public final void setStringValue70(String value) {
            stringValue70 = value;
        }

        public final void setStringValue80(String value) {
            stringValue80 = value;
        }

        public final void setStringValue66(String value) {
            stringValue66 = value;
        }

        public final void setInt64Value138(Long value) {
            int64Value138 = value;
        }

        public final void setInt64Value136(Long value) {
            int64Value136 = value;
        }

        /**
         * The setters in this class cover String, Long and Boolean fields only, and none writes a
         * list field. The four lists are therefore filled only by adding to them directly or by
         * assigning the public fields.
         */
        public final void setInt64Value121(Long value) {
            int64Value121 = value;
        }
    }
}
