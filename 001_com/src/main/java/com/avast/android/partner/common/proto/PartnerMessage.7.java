package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;

import java.io.IOException;
import java.util.List;

/**
 * Field and builder member names follow the protobuf tag numbers of the values they hold.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {

    /**
     * Singular members use boxed types (Long, String, Boolean), so each can hold null as well as a
     * value, and a caller must check before unboxing. Long members receive values from the INT64
     * adapter, a plain signed varint, so the whole long range from Long.MIN_VALUE to
     * Long.MAX_VALUE can arrive.
     */
    public final Long field1;
    public final Long field2;
    public final Long field3;
    public final Long field4;
    /**
     * Raw List whose elements are String: the decoder appends one String for each occurrence of
     * tag 5. Order follows the input, and repeats are kept as separate elements.
     */
    public final List field5;
    public final Long field6;
    public final Long field7;
    public final Long field8;
    public final Long field9;
    /**
     * String members come from length-delimited values decoded as UTF-8. The length prefix counts
     * bytes, not characters.
     */
    public final String field10;
    public final String field11;
    /**
     * Raw List whose elements are Integer, filled from INT32 values of tag 12 in input order.
     */
    public final List field12;
    public final Long field13;
    public final Long field14;
    public final Long field15;
    public final String field16;
    public final Long field17;
    public final Long field18;
    public final Long field19;
    public final Long field20;
    public final Long field21;
    public final Long field22;
    public final String field23;
    public final Long field24;
    public final String field25;
    public final String field26;
    public final Long field27;
    public final Long field28;
    public final String field29;
    public final String field30;
    public final String field31;
    public final Long field32;
    public final String field33;
    public final Long field34;
    /**
     * Raw List of Integer, filled from INT32 values of tag 35 in input order.
     */
    public final List field35;
    public final Long field36;
    public final String field37;
    public final Long field38;
    public final Long field39;
    public final Long field40;
    public final Long field41;
    public final Long field42;
    public final Long field43;
    public final Long field44;
    public final Long field45;
    public final Long field46;
    public final Long field47;
    public final String field48;
    public final String field49;
    public final Long field50;
    public final Long field51;
    public final String field53;
    public final String field54;
    public final String field55;
    public final Long field56;
    public final String field57;
    public final String field58;
    public final Long field59;
    public final String field60;
    public final String field61;
    public final String field62;
    public final String field63;
    public final String field64;
    public final String field65;
    public final String field66;
    public final Long field67;
    public final Long field68;
    public final String field69;
    public final Long field70;
    public final Long field71;
    public final Long field72;
    public final Long field73;
    public final String field75;
    public final String field76;
    public final String field77;
    public final String field78;
    public final String field79;
    public final Long field80;
    public final Long field81;
    public final Long field82;
    public final Long field83;
    public final Long field84;
    public final Long field85;
    public final Long field86;
    public final Long field88;
    public final String field89;
    public final Long field90;
    public final String field91;
    public final Long field92;
    public final String field93;
    public final Long field94;
    public final Long field95;
    public final Long field96;
    public final Long field97;
    public final Long field98;
    public final String field99;
    public final Long field100;
    public final Long field101;
    public final String field102;
    public final String field103;
    public final String field104;
    public final Long field106;
    public final Long field107;
    public final String field108;
    public final Long field109;
    public final String field110;
    public final Long field111;
    public final Long field112;
    public final String field113;
    public final Long field114;
    public final String field115;
    public final String field116;
    public final Long field117;
    public final Long field118;
    public final Long field120;
    public final String field125;
    public final Long field126;
    public final Long field127;
    public final Long field128;
    public final Long field129;
    public final Long field130;
    public final String field131;
    public final Long field132;
    public final Long field133;
    public final String field134;
    public final String field135;
    public final String field136;
    public final String field137;
    public final String field138;
    public final String field139;
    public final String field140;
    public final String field141;
    public final String field142;
    public final String field143;
    public final String field144;
    public final Long field159;
    public final Long field161;
    public final String field163;
    public final Long field169;
    public final String field176;
    public final String field177;
    public final String field187;
    public final Long field202;
    public final String field211;
    public final Long field232;
    public final String field233;
    public final Long field237;
    public final Long field238;
    public final String field240;
    public final Long field281;
    public final Long field282;
    public final Long field284;
    public final Long field286;
    public final Long field287;
    public final Long field289;
    public final Long field290;
    public final String field293;
    public final Long field294;
    public final String field295;
    public final String field296;
    public final String field297;
    public final Long field298;
    public final String field299;
    public final Long field300;
    /**
     * Raw List of String, one element per occurrence of tag 301.
     */
    public final List field301;
    /**
     * Boolean members are filled by the BOOL adapter, which accepts only 0 or 1 on the wire.
     */
    public final Boolean field302;
    public final String field303;
    public final Long field306;
    public final Boolean field307;
    public final String field308;
    public final Long field312;
    public final String field313;
    public final Long field314;
    public final String field315;
    public final String field316;
    public final Long field317;
    public final Long field318;
    public final Long field320;
    public final String field322;
    public final String field323;
    public final Long field324;
    public final Long field325;
    public final String field326;
    public final Long field327;
    public final String field328;
    public final String field329;
    public final Boolean field330;
    public final Long field331;
    public final Long field332;
    public final String field334;
    public final String field335;
    public final Long field336;
    public final Long field337;
    public final Long field338;
    public final Long field339;
    public final Long field340;
    public final Long field341;
    public final Long field342;
    public final Long field343;
    public final Long field344;
    public final Long field345;
    public final Long field346;
    /**
     * Raw List of String, one element per occurrence of tag 347.
     */
    public final List field347;
    public final Long field348;
    public final Long field349;
    public final Long field350;
    public final Long field351;
    public final String field352;
    public final Long field353;
    public final String field354;
    public final String field355;
    public final Long field356;
    public final String field357;
    public final String field363;
    public final String field380;
    public final Long field383;
    public final Long field384;
    public final String field385;
    public final Long field386;
    public final Long field387;
    public final Long field388;
    public final Long field389;
    public final Long field390;
    public final Long field391;
    public final Long field392;
    public final String field393;
    public final String field394;
    public final Long field395;
    public final Long field396;
    /**
     * Raw List of String, one element per occurrence of tag 398.
     */
    public final List field398;
    /**
     * Raw List of String, one element per occurrence of tag 399.
     */
    public final List field399;
    public final String field400;
    public final String field401;
    public final String field402;

    /**
     * Decoding side of the protobuf wire format for PartnerMessage. Every case label below is a
     * field number that must match the sender's schema. Moving a label, or swapping the adapter a
     * case uses, sends the bytes to the wrong member or makes decoding fail.
     */
    public static final class ClientParametersAdapter extends ProtoAdapter {

        /**
         * Reads a message tag by tag into a builder; unknown tags are kept as unknown fields.
         */
        public static PartnerMessage decodeMessage(ProtoReader reader) throws IOException {
            // A new builder is made on every call, so no decoded state carries over from one
            // message to the next.
            PartnerMessage.Builder builder = new PartnerMessage.Builder();
            // The token returned here must be handed back exactly once, to
            // endMessageAndGetUnknownFields, after the last tag. The reader uses it to restore its
            // limit, which matters when this message sits inside another one.
            long token = reader.beginMessage();
            // The loop ends only through the return at end of message or through an exception. An
            // IOException from any decode aborts the whole message, and no partial PartnerMessage
            // is produced.
            while (true) {
                // nextTag returns the field number, not the raw key. On the wire the key is
                // (fieldNumber << 3) | wireType. For example, tag 1 as a varint is the single byte
                // 0x08. Tag 402 as a string is key 3218, written as the two bytes 0x92 0x19. Field
                // numbers 1 to 15 fit in a one-byte key, and 16 to 2047 take two bytes.
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes. Any other value is a field number to
                // dispatch.
                if (tag != -1) {
                    // The adapter named in each case must match the field's declared type on the
                    // sending side. The wire type that came with the key is not compared against
                    // the case here.
                    switch (tag) {
                        case 1:
                            // INT64 reads a plain varint with no zigzag step. A value of 300 is
                            // the bytes 0xAC 0x02. Any negative number, such as -1, always takes
                            // ten bytes.
                            builder.field1(ProtoAdapter.INT64.decode(reader));
                            // Every case ends in continue. Without it, control would fall into the
                            // next case and decode a second value from the following bytes, which
                            // misreads everything after that point.
                            continue;
                        case 2:
                            // A singular tag that appears twice reaches its setter twice, in wire
                            // order. Under protobuf rules, the last value of a singular field is
                            // the one that counts.
                            builder.field2(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 3:
                            builder.field3(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 4:
                            builder.field4(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 5:
                            // Repeated field: each occurrence of tag 5 appends one element, so
                            // duplicates and empty strings are all kept. The cast fixes the
                            // element type that the raw list holds.
                            builder.field5.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 6:
                            builder.field6(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 7:
                            builder.field7(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 8:
                            builder.field8(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 9:
                            builder.field9(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 10:
                            // For example, two characters where one is two bytes wide in UTF-8
                            // carry a length prefix of 3.
                            builder.field10(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 11:
                            builder.field11(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 12:
                            // ProtoReader returns tag 12 once per element, whether the sender
                            // wrote the elements one by one or packed them into one
                            // length-delimited block. One add per call therefore covers both
                            // encodings. A negative int32 arrives sign-extended to ten bytes, and
                            // INT32 keeps only the low 32 bits of the varint it reads.
                            builder.field12.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 13:
                            builder.field13(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 14:
                            builder.field14(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 15:
                            builder.field15(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 16:
                            builder.field16(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 17:
                            builder.field17(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 18:
                            builder.field18(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 19:
                            builder.field19(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 20:
                            builder.field20(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 21:
                            builder.field21(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 22:
                            builder.field22(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 23:
                            builder.field23(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 24:
                            builder.field24(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 25:
                            builder.field25(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 26:
                            builder.field26(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 27:
                            builder.field27(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 28:
                            builder.field28(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 29:
                            builder.field29(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 30:
                            builder.field30(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 31:
                            builder.field31(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 32:
                            builder.field32(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 33:
                            builder.field33(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 34:
                            builder.field34(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 35:
                            // Same handling as tag 12: one Integer per element, for both packed
                            // and unpacked input.
                            builder.field35.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 36:
                            builder.field36(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 37:
                            builder.field37(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 38:
                            builder.field38(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 39:
                            builder.field39(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 40:
                            builder.field40(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 41:
                            builder.field41(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 42:
                            builder.field42(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 43:
                            builder.field43(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 44:
                            builder.field44(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 45:
                            builder.field45(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 46:
                            builder.field46(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 47:
                            builder.field47(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 48:
                            builder.field48(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 49:
                            builder.field49(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 50:
                            builder.field50(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 51:
                            builder.field51(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 52:
                            builder.field52(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 53:
                            builder.field53(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 54:
                            builder.field54(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 55:
                            builder.field55(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 56:
                            builder.field56(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 57:
                            builder.field57(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 58:
                            builder.field58(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 59:
                            builder.field59(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 60:
                            builder.field60(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 61:
                            builder.field61(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 62:
                            builder.field62(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 63:
                            builder.field63(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 64:
                            builder.field64(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 65:
                            builder.field65(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 66:
                            builder.field66(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 67:
                            builder.field67(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 68:
                            builder.field68(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 69:
                            builder.field69(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 70:
                            builder.field70(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 71:
                            builder.field71(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 72:
                            builder.field72(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 73:
                            builder.field73(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 75:
                            builder.field75(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 76:
                            builder.field76(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 77:
                            builder.field77(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 78:
                            builder.field78(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 79:
                            builder.field79(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 80:
                            builder.field80(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 81:
                            builder.field81(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 82:
                            builder.field82(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 83:
                            builder.field83(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 84:
                            builder.field84(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 85:
                            builder.field85(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 86:
                            builder.field86(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 88:
                            builder.field88(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 89:
                            builder.field89(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 90:
                            builder.field90(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 91:
                            builder.field91(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 92:
                            builder.field92(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 93:
                            builder.field93(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 94:
                            builder.field94(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 95:
                            builder.field95(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 96:
                            builder.field96(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 97:
                            builder.field97(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 98:
                            builder.field98(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 99:
                            builder.field99(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 100:
                            builder.field100(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 101:
                            builder.field101(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 102:
                            builder.field102(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 103:
                            builder.field103(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 104:
                            builder.field104(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 106:
                            builder.field106(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 107:
                            builder.field107(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 108:
                            builder.field108(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 109:
                            builder.field109(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 110:
                            builder.field110(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 111:
                            builder.field111(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 112:
                            builder.field112(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 113:
                            builder.field113(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 114:
                            builder.field114(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 115:
                            builder.field115(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 116:
                            builder.field116(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 117:
                            builder.field117(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 118:
                            builder.field118(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 120:
                            builder.field120(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 125:
                            builder.field125(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 126:
                            builder.field126(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 127:
                            builder.field127(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 128:
                            builder.field128(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 129:
                            builder.field129(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 130:
                            builder.field130(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 131:
                            builder.field131(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 132:
                            builder.field132(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 133:
                            builder.field133(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 134:
                            builder.field134(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 135:
                            builder.field135(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 136:
                            builder.field136(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 137:
                            builder.field137(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 138:
                            builder.field138(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 139:
                            builder.field139(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 140:
                            builder.field140(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 141:
                            builder.field141(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 142:
                            builder.field142(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 143:
                            builder.field143(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 144:
                            builder.field144(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 159:
                            builder.field159(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 161:
                            builder.field161(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 163:
                            builder.field163(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 169:
                            builder.field169(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 176:
                            builder.field176(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 177:
                            builder.field177(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 187:
                            builder.field187(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 202:
                            builder.field202(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 211:
                            builder.field211(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 232:
                            builder.field232(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 233:
                            builder.field233(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 237:
                            builder.field237(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 238:
                            builder.field238(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 240:
                            builder.field240(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 281:
                            builder.field281(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 282:
                            builder.field282(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 284:
                            builder.field284(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 286:
                            builder.field286(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 287:
                            builder.field287(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 289:
                            builder.field289(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 290:
                            builder.field290(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 293:
                            builder.field293(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 294:
                            builder.field294(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 295:
                            builder.field295(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 296:
                            builder.field296(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 297:
                            builder.field297(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 298:
                            builder.field298(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 299:
                            builder.field299(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 300:
                            builder.field300(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 301:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.field301.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 302:
                            // BOOL reads a varint and accepts only 0 (false) and 1 (true). Any
                            // other value ends decoding with an IOException, so a sender that
                            // widens this flag to a small integer breaks this reader.
                            builder.field302(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 303:
                            builder.field303(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 306:
                            builder.field306(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 307:
                            builder.field307(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 308:
                            builder.field308(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 312:
                            builder.field312(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 313:
                            builder.field313(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 314:
                            builder.field314(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 315:
                            builder.field315(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 316:
                            builder.field316(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 317:
                            builder.field317(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 318:
                            builder.field318(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 320:
                            builder.field320(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 322:
                            builder.field322(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 323:
                            builder.field323(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 324:
                            builder.field324(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 325:
                            builder.field325(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 326:
                            builder.field326(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 327:
                            builder.field327(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 328:
                            builder.field328(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 329:
                            builder.field329(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 330:
                            builder.field330(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 331:
                            builder.field331(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 332:
                            builder.field332(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 334:
                            builder.field334(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 335:
                            builder.field335(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 336:
                            builder.field336(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 337:
                            builder.field337(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 338:
                            builder.field338(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 339:
                            builder.field339(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 340:
                            builder.field340(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 341:
                            builder.field341(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 342:
                            builder.field342(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 343:
                            builder.field343(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 344:
                            builder.field344(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 345:
                            builder.field345(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 346:
                            builder.field346(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 347:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.field347.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 348:
                            builder.field348(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 349:
                            builder.field349(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 350:
                            builder.field350(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 351:
                            builder.field351(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 352:
                            builder.field352(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 353:
                            builder.field353(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 354:
                            builder.field354(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 355:
                            builder.field355(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 356:
                            builder.field356(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 357:
                            builder.field357(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 363:
                            builder.field363(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 380:
                            builder.field380(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 383:
                            builder.field383(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 384:
                            builder.field384(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 385:
                            builder.field385(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 386:
                            builder.field386(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 387:
                            builder.field387(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 388:
                            builder.field388(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 389:
                            builder.field389(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 390:
                            builder.field390(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 391:
                            builder.field391(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 392:
                            builder.field392(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 393:
                            builder.field393(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 394:
                            builder.field394(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 395:
                            builder.field395(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 396:
                            builder.field396(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 398:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.field398.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 399:
                            // Repeated string: one element per occurrence, in wire order,
                            // duplicates kept.
                            builder.field399.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 400:
                            builder.field400(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 401:
                            builder.field401(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 402:
                            builder.field402(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 403:
                            builder.field403(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 404:
                            builder.field404(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 405:
                            builder.field405(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 406:
                            builder.field406(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 407:
                            builder.field407(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 408:
                            builder.field408(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 409:
                            builder.field409(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 410:
                            builder.field410(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 411:
                            builder.field411(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 412:
                            builder.field412(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 413:
                            builder.field413(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 414:
                            builder.field414(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 415:
                            builder.field415(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 416:
                            builder.field416(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 418:
                            builder.field418(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 420:
                            builder.field420(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 421:
                            builder.field421(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 422:
                            builder.field422(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 423:
                            builder.field423(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 424:
                            builder.field424(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 425:
                            builder.field425(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 426:
                            builder.field426(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 427:
                            builder.field427(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 428:
                            builder.field428(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 429:
                            builder.field429(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 430:
                            builder.field430(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 431:
                            builder.field431(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 432:
                            builder.field432(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 433:
                            builder.field433(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 434:
                            builder.field434(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 435:
                            builder.field435(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 436:
                            builder.field436(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 437:
                            builder.field437(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 442:
                            builder.field442(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 444:
                            builder.field444(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 446:
                            builder.field446(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 447:
                            builder.field447(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 448:
                            builder.field448(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 449:
                            builder.field449(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 451:
                            builder.field451(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 452:
                            builder.field452(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 454:
                            builder.field454.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 455:
                            builder.field455(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 456:
                            builder.field456(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 457:
                            builder.field457.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 460:
                            builder.field460(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 461:
                            builder.field461(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 462:
                            builder.field462(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 463:
                            builder.field463(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 464:
                            builder.field464(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 467:
                            builder.field467(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 468:
                            builder.field468.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 469:
                            builder.field469(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 470:
                            builder.field470(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 471:
                            builder.field471(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 472:
                            builder.field472(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 473:
                            builder.field473(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 474:
                            builder.field474(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 480:
                            builder.field480(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 481:
                            builder.field481(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 482:
                            builder.field482(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 483:
                            builder.field483(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 484:
                            builder.field484(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 485:
                            builder.field485(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 486:
                            builder.field486(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 487:
                            builder.field487(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 488:
                            builder.field488(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 489:
                            builder.field489(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 490:
                            builder.field490(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 491:
                            builder.field491(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 492:
                            builder.field492(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 493:
                            builder.field493(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 494:
                            builder.field494(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 495:
                            builder.field495(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 496:
                            builder.field496(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 497:
                            builder.field497(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 498:
                            builder.field498(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 499:
                            builder.field499(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 500:
                            builder.field500(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 501:
                            builder.field501(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 502:
                            builder.field502(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 503:
                            builder.field503(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 504:
                            builder.field504(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 505:
                            builder.field505(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 506:
                            builder.field506(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 507:
                            builder.field507(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 508:
                            builder.field508(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 509:
                            builder.field509(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 510:
                            builder.field510(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 511:
                            builder.field511(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 512:
                            builder.field512(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 513:
                            builder.field513(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 514:
                            builder.field514(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 515:
                            builder.field515(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 516:
                            builder.field516(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 517:
                            builder.field517(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 518:
                            builder.field518(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 519:
                            builder.field519(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 520:
                            builder.field520(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 521:
                            builder.field521(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 522:
                            builder.field522(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 523:
                            builder.field523(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 524:
                            builder.field524(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 525:
                            builder.field525(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 526:
                            builder.field526(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 527:
                            builder.field527(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 528:
                            builder.field528(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 529:
                            builder.field529(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 530:
                            builder.field530(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 531:
                            builder.field531(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 532:
                            builder.field532(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 533:
                            builder.field533(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 536:
                            builder.field536(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 538:
                            builder.field538(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 540:
                            builder.field540(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 541:
                            builder.field541(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 542:
                            builder.field542(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 543:
                            builder.field543(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 544:
                            builder.field544(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 545:
                            builder.field545(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 546:
                            builder.field546(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 547:
                            builder.field547(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 554:
                            builder.field554(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 555:
                            builder.field555(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 556:
                            builder.field556(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 557:
                            builder.field557(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 558:
                            builder.field558(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 559:
                            builder.field559(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 560:
                            builder.field560(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 561:
                            builder.field561(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 562:
                            builder.field562(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 563:
                            builder.field563(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 564:
                            builder.field564(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 565:
                            builder.field565.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 568:
                            builder.field568(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 569:
                            builder.field569(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 570:
                            builder.field570(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 571:
                            builder.field571(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 572:
                            builder.field572(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 573:
                            builder.field573(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 574:
                            builder.field574(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 575:
                            builder.field575(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 576:
                            builder.field576(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 577:
                            builder.field577(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 578:
                            builder.field578(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 579:
                            builder.field579(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 580:
                            builder.field580(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 581:
                            builder.field581(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 587:
                            builder.field587(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 588:
                            builder.field588(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 589:
                            builder.field589(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 591:
                            builder.field591(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 592:
                            builder.field592(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 593:
                            builder.field593(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 595:
                            builder.field595(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 596:
                            builder.field596(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 597:
                            builder.field597(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 599:
                            builder.field599(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 600:
                            builder.field600(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 601:
                            builder.field601(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 602:
                            builder.field602(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 603:
                            builder.field603(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 604:
                            builder.field604(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 606:
                            builder.field606(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 607:
                            builder.field607(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 608:
                            builder.field608(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 609:
                            builder.field609(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 610:
                            builder.field610(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 621:
                            builder.field621(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 622:
                            builder.field622(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 623:
                            builder.field623(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 625:
                            builder.field625(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 626:
                            builder.field626.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 629:
                            builder.field629(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 630:
                            builder.field630(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 631:
                            builder.field631(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 632:
                            builder.field632(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 633:
                            builder.field633.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 634:
                            builder.field634(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 635:
                            builder.field635.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 636:
                            builder.field636(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 637:
                            builder.field637(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 638:
                            builder.field638(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 639:
                            builder.field639(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 642:
                            builder.field642(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 643:
                            builder.field643(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 644:
                            builder.field644(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 645:
                            builder.field645(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 646:
                            builder.field646(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 647:
                            builder.field647(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 648:
                            builder.field648(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 649:
                            builder.field649(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 650:
                            builder.field650(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 651:
                            builder.field651(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 652:
                            builder.field652(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 653:
                            builder.field653(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 654:
                            builder.field654(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 655:
                            builder.field655(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 656:
                            builder.field656(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 658:
                            builder.field658(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 659:
                            builder.field659(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 660:
                            builder.field660(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 661:
                            builder.field661(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 662:
                            builder.field662(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 663:
                            builder.field663(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 664:
                            builder.field664(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 666:
                            builder.field666(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 667:
                            builder.field667(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 668:
                            builder.field668(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 669:
                            builder.field669(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 670:
                            builder.field670(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 671:
                            builder.field671(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 672:
                            builder.field672(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 675:
                            builder.field675(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 679:
                            builder.field679(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 680:
                            builder.field680(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 681:
                            builder.field681(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 682:
                            builder.field682(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 683:
                            builder.field683(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 684:
                            builder.field684(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 685:
                            builder.field685(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 686:
                            builder.field686(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 687:
                            builder.field687(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 688:
                            builder.field688(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 689:
                            builder.field689(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 694:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.field694.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 695:
                            builder.field695(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 696:
                            builder.field696(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 698:
                            builder.field698(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 699:
                            builder.field699(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 700:
                            builder.field700.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 701:
                            builder.field701(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 702:
                            builder.field702(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 703:
                            builder.field703(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 704:
                            builder.field704(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 705:
                            builder.field705(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 712:
                            builder.field712(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 713:
                            builder.field713(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 714:
                            builder.field714(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 715:
                            builder.field715(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 716:
                            builder.field716(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 717:
                            builder.field717(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 718:
                            builder.field718(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 719:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.field719.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 720:
                            builder.field720(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 721:
                            builder.field721(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 722:
                            builder.field722(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 724:
                            builder.field724(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 727:
                            builder.field727(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 728:
                            builder.field728(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 729:
                            builder.field729(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 730:
                            builder.field730(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 731:
                            builder.field731(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 732:
                            builder.field732(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 733:
                            builder.field733(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 734:
                            builder.field734(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 735:
                            builder.field735(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 736:
                            builder.field736(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 737:
                            builder.field737(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 738:
                            builder.field738(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 739:
                            builder.field739(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 740:
                            builder.field740(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 741:
                            builder.field741(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 742:
                            builder.field742(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 775:
                            builder.field775(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 776:
                            builder.field776(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 777:
                            builder.field777(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 778:
                            builder.field778(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 780:
                            builder.field780(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 781:
                            builder.field781(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 782:
                            builder.field782(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 783:
                            builder.field783(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 784:
                            builder.field784(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 786:
                            builder.field786(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 787:
                            builder.field787(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 788:
                            builder.field788(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 790:
                            builder.field790(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 792:
                            builder.field792(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 793:
                            builder.field793(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 794:
                            builder.field794(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 795:
                            builder.field795(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 796:
                            builder.field796(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 797:
                            builder.field797(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 798:
                            builder.field798(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 799:
                            builder.field799(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 800:
                            builder.field800(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 801:
                            builder.field801(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 802:
                            builder.field802(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 803:
                            builder.field803(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 804:
                            builder.field804(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 805:
                            builder.field805(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 808:
                            builder.field808(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 809:
                            builder.field809(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 810:
                            builder.field810(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 811:
                            builder.field811(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 812:
                            builder.field812(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 813:
                            builder.field813(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 814:
                            builder.field814(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 815:
                            builder.field815(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 816:
                            builder.field816(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 819:
                            builder.field819(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 820:
                            builder.field820(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 821:
                            builder.field821(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 822:
                            builder.field822(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 823:
                            builder.field823(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 824:
                            builder.field824(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 825:
                            builder.field825(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 826:
                            builder.field826(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 827:
                            builder.field827(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 828:
                            builder.field828(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 829:
                            builder.field829(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 830:
                            builder.field830(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 833:
                            builder.field833(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 834:
                            builder.field834(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 835:
                            builder.field835(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 838:
                            builder.field838(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 839:
                            builder.field839(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 840:
                            builder.field840(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 841:
                            builder.field841(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 842:
                            builder.field842(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 843:
                            builder.field843(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 844:
                            builder.field844(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 845:
                            builder.field845(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 846:
                            builder.field846.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 847:
                            builder.field847(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 848:
                            builder.field848(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 849:
                            builder.field849(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 852:
                            builder.field852(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 853:
                            builder.field853(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 854:
                            builder.field854(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 855:
                            builder.field855.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 856:
                            builder.field856(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 857:
                            builder.field857(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 859:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.field859.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 860:
                            builder.field860(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 865:
                            builder.field865(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 867:
                            builder.field867(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 868:
                            builder.field868(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 869:
                            builder.field869(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 870:
                            builder.field870(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 871:
                            builder.field871(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 872:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.field872.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 873:
                            builder.field873(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 874:
                            builder.field874(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 875:
                            builder.field875(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 876:
                            builder.field876(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 877:
                            builder.field877(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 878:
                            builder.field878(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 879:
                            builder.field879(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 881:
                            builder.field881(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 882:
                            builder.field882(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 883:
                            builder.field883(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 884:
                            builder.field884(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 885:
                            builder.field885(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 886:
                            builder.field886(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 887:
                            builder.field887(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 888:
                            builder.field888(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 889:
                            builder.field889(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 890:
                            builder.field890(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 893:
                            builder.field893(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 894:
                            builder.field894(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 895:
                            builder.field895(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 896:
                            builder.field896(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 897:
                            builder.field897(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 898:
                            builder.field898(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 904:
                            builder.field904(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 907:
                            builder.field907(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 909:
                            builder.field909(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 910:
                            builder.field910(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 911:
                            builder.field911(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 912:
                            builder.field912(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 913:
                            builder.field913(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 914:
                            builder.field914(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 916:
                            builder.field916(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 917:
                            builder.field917(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 918:
                            builder.field918(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 921:
                            builder.field921(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 922:
                            builder.field922(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 923:
                            builder.field923(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 924:
                            builder.field924(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 925:
                            builder.field925(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 926:
                            builder.field926(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 927:
                            builder.field927(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 928:
                            builder.field928(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 929:
                            builder.field929(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 930:
                            builder.field930(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 931:
                            builder.field931(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 932:
                            builder.field932(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 934:
                            builder.field934(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 935:
                            builder.field935(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 936:
                            builder.field936(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 937:
                            builder.field937(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 938:
                            builder.field938(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 940:
                            builder.field940(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 941:
                            builder.field941(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 942:
                            builder.field942(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 950:
                            builder.field950(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 951:
                            builder.field951(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 952:
                            builder.field952(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 957:
                            builder.field957(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 958:
                            builder.field958(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 959:
                            builder.field959(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 960:
                            builder.field960(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 961:
                            builder.field961(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 962:
                            builder.field962(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 963:
                            builder.field963(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 964:
                            builder.field964(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 969:
                            builder.field969(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 971:
                            builder.field971(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 972:
                            builder.field972(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 973:
                            builder.field973(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 974:
                            builder.field974(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 975:
                            builder.field975(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 976:
                            builder.field976(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 977:
                            builder.field977(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 978:
                            builder.field978(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 979:
                            builder.field979(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 980:
                            builder.field980(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 981:
                            builder.field981(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 982:
                            builder.field982(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 983:
                            builder.field983(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 984:
                            builder.field984(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 985:
                            builder.field985(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 986:
                            builder.field986(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 988:
                            builder.field988(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 989:
                            builder.field989(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 993:
                            builder.field993(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 994:
                            builder.field994(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 995:
                            builder.field995(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 999:
                            builder.field999(ProtoAdapter.INT64.decode(reader));
                            continue;
                        // Tag 1000 as a varint is key 8000, written as the two bytes 0xC0 0x3E.
                        case 1000:
                            builder.field1000(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1002:
                            builder.field1002(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1004:
                            builder.field1004(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1005:
                            builder.field1005(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1006:
                            builder.field1006(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1007:
                            builder.field1007(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1010:
                            builder.field1010(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1011:
                            builder.field1011(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1013:
                            builder.field1013(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1014:
                            builder.field1014(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1015:
                            builder.field1015(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1016:
                            builder.field1016(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1017:
                            builder.field1017(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1021:
                            builder.field1021(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1023:
                            builder.field1023(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1027:
                            builder.field1027.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1030:
                            builder.field1030.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1033:
                            builder.field1033(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1037:
                            builder.field1037(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1038:
                            builder.field1038(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1039:
                            builder.field1039(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1040:
                            builder.field1040(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1041:
                            builder.field1041(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1043:
                            builder.field1043(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1044:
                            builder.field1044(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1045:
                            builder.field1045(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1046:
                            builder.field1046(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1047:
                            builder.field1047(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1048:
                            builder.field1048(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1049:
                            builder.field1049(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1054:
                            builder.field1054(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1055:
                            builder.field1055(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1056:
                            builder.field1056(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1058:
                            builder.field1058(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1059:
                            builder.field1059(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1060:
                            builder.field1060(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1061:
                            builder.field1061(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1062:
                            builder.field1062(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1063:
                            builder.field1063(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1064:
                            builder.field1064(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1066:
                            builder.field1066(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1067:
                            builder.field1067.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1068:
                            builder.field1068(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1069:
                            builder.field1069(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1070:
                            builder.field1070.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1072:
                            builder.field1072(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1073:
                            builder.field1073(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1074:
                            builder.field1074(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1075:
                            builder.field1075(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1076:
                            builder.field1076(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1077:
                            builder.field1077(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1078:
                            builder.field1078(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1079:
                            builder.field1079(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1080:
                            builder.field1080(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1081:
                            builder.field1081(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1082:
                            builder.field1082(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1083:
                            builder.field1083(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1084:
                            builder.field1084(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1085:
                            builder.field1085(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1086:
                            builder.field1086(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1087:
                            builder.field1087.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1088:
                            builder.field1088(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1089:
                            builder.field1089(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1092:
                            builder.field1092(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1094:
                            builder.field1094(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1095:
                            builder.field1095(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 1100:
                            builder.field1100(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1106:
                            builder.field1106(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1107:
                            builder.field1107(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1108:
                            builder.field1108.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1109:
                            builder.field1109.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1110:
                            builder.field1110.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1112:
                            builder.field1112.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1113:
                            builder.field1113.add((String) ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1115:
                            builder.field1115(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1116:
                            builder.field1116(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1117:
                            builder.field1117(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1118:
                            builder.field1118(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1124:
                            builder.field1124(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 1127:
                            builder.field1127(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1129:
                            builder.field1129(ProtoAdapter.INT64.decode(reader));
                            continue;
                        case 1131:
                            // Integer list handled like tag 12: one add per element, packed or
                            // not.
                            builder.field1131.add((Integer) ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 1132:
                            builder.field1132(ProtoAdapter.INT64.decode(reader));
                            continue;
                        // This is the highest field number with a case. Its varint key 9064 is
                        // written as 0xE8 0x46, still two bytes, so every key this switch handles
                        // is one or two bytes long.
                        case 1133:
                            builder.field1133(ProtoAdapter.STRING.decode(reader));
                            continue;
                        // Field numbers without a case land here. These include gaps such as 74,
                        // 87 and 105, and any number above 1133.
                        default:
                            // This call must consume the value. Without it, the value's bytes
                            // would be read as the next key. The value is buffered with its tag
                            // and wire type, so it is carried into the built message rather than
                            // dropped.
                            reader.readUnknownField(tag);
                            continue;
                    }
                } else {
                    // This runs once, after nextTag reports -1. It hands back the token from
                    // beginMessage and returns everything readUnknownField buffered. Adding that
                    // to the builder must come before buildUnknownFields, or the unknown fields
                    // would not reach the message.
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    // The message is built only here, at the end, so a stream that fails partway
                    // through yields no object at all.
                    return new PartnerMessage(builder, builder.buildUnknownFields());
                }
            }
        }
    }
}
