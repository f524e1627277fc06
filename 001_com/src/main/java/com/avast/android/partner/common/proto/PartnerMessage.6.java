package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import java.util.List;

/**
 * Immutable protobuf message built on Wire's Message base. Every field is public and final, so
 * changing a value means building a new instance through the Builder. The number at the end of
 * each field name is the tag the adapter below sizes it under: int64Field1 goes under tag 1, and
 * stringField400 under tag 400.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {
    /**
     * Repeated fields are raw Lists. The adapter sizes them with String or Integer element
     * adapters, so an element of any other type fails with a ClassCastException when the size is
     * computed, not when the list is stored. An empty list adds no bytes.
     */
    public final List stringList5;
    /**
     * Sized as a packed int32 list under tag 12. A packed list has one key and one length prefix,
     * then the varints back to back, rather than a key per element.
     */
    public final List int32List12;
    public final List int32List35;
    public final List stringList301;
    public final List stringList347;
    public final List stringList398;
    public final List stringList399;
    /**
     * Boxed Long so that null can mean "not set". A null value adds zero bytes to the computed
     * size. A set value of 0 still costs its key plus one byte.
     */
    public final Long int64Field1;
    public final Long int64Field2;
    public final Long int64Field3;
    public final Long int64Field4;
    public final Long int64Field6;
    public final Long int64Field7;
    public final Long int64Field8;
    public final Long int64Field9;
    /**
     * A null string adds nothing to the size. An empty but non-null string still costs its key and
     * a one-byte length, which is two bytes at tag 10.
     */
    public final String stringField10;
    public final String stringField11;
    public final Long int64Field13;
    public final Long int64Field14;
    public final Long int64Field15;
    public final String stringField16;
    public final Long int64Field17;
    public final Long int64Field18;
    public final Long int64Field19;
    public final Long int64Field20;
    public final Long int64Field21;
    public final Long int64Field22;
    public final String stringField23;
    public final Long int64Field24;
    public final String stringField25;
    public final String stringField26;
    public final Long int64Field27;
    public final Long int64Field28;
    public final String stringField29;
    public final String stringField30;
    public final String stringField31;
    public final Long int64Field32;
    public final String stringField33;
    public final Long int64Field34;
    public final Long int64Field36;
    public final String stringField37;
    public final Long int64Field38;
    public final Long int64Field39;
    public final Long int64Field40;
    public final Long int64Field41;
    public final Long int64Field42;
    public final Long int64Field43;
    public final Long int64Field44;
    public final Long int64Field45;
    public final Long int64Field46;
    public final Long int64Field47;
    public final String stringField48;
    public final String stringField49;
    public final Long int64Field50;
    public final Long int64Field51;
    public final Long int64Field52;
    public final String stringField53;
    public final String stringField54;
    public final String stringField55;
    public final Long int64Field56;
    public final String stringField57;
    public final String stringField58;
    public final Long int64Field59;
    public final String stringField60;
    public final String stringField61;
    public final String stringField62;
    public final String stringField63;
    public final String stringField64;
    public final String stringField65;
    public final String stringField66;
    public final Long int64Field67;
    public final Long int64Field68;
    public final String stringField69;
    public final Long int64Field70;
    public final Long int64Field71;
    public final Long int64Field72;
    public final Long int64Field73;
    public final String stringField75;
    public final String stringField76;
    public final String stringField77;
    public final String stringField78;
    public final String stringField79;
    public final Long int64Field80;
    public final Long int64Field81;
    public final Long int64Field82;
    public final Long int64Field83;
    public final Long int64Field84;
    public final Long int64Field85;
    public final Long int64Field86;
    public final Long int64Field88;
    public final String stringField89;
    public final Long int64Field90;
    public final String stringField91;
    public final Long int64Field92;
    public final String stringField93;
    public final Long int64Field94;
    public final Long int64Field95;
    public final Long int64Field96;
    public final Long int64Field97;
    public final Long int64Field98;
    public final String stringField99;
    public final Long int64Field100;
    public final Long int64Field101;
    public final String stringField102;
    public final String stringField103;
    public final String stringField104;
    public final Long int64Field106;
    public final Long int64Field107;
    public final String stringField108;
    public final Long int64Field109;
    public final String stringField110;
    public final Long int64Field111;
    public final Long int64Field112;
    public final String stringField113;
    public final Long int64Field114;
    public final String stringField115;
    public final String stringField116;
    public final Long int64Field117;
    public final Long int64Field118;
    public final Long int64Field120;
    public final String stringField125;
    public final Long int64Field126;
    public final Long int64Field127;
    public final Long int64Field128;
    public final Long int64Field129;
    public final Long int64Field130;
    public final String stringField131;
    public final Long int64Field132;
    public final Long int64Field133;
    public final String stringField134;
    public final String stringField135;
    public final String stringField136;
    public final String stringField137;
    public final String stringField138;
    public final String stringField139;
    public final String stringField140;
    public final String stringField141;
    public final String stringField142;
    public final String stringField143;
    public final String stringField144;
    public final Long int64Field159;
    public final Long int64Field161;
    public final String stringField163;
    public final Long int64Field169;
    public final String stringField176;
    public final String stringField177;
    public final String stringField187;
    public final Long int64Field202;
    public final String stringField211;
    public final Long int64Field232;
    public final String stringField233;
    public final Long int64Field237;
    public final Long int64Field238;
    public final String stringField240;
    public final Long int64Field281;
    public final Long int64Field282;
    public final Long int64Field284;
    public final Long int64Field286;
    public final Long int64Field287;
    public final Long int64Field289;
    public final Long int64Field290;
    public final String stringField293;
    public final Long int64Field294;
    public final String stringField295;
    public final String stringField296;
    public final String stringField297;
    public final Long int64Field298;
    public final String stringField299;
    public final Long int64Field300;
    /**
     * Boxed so that null means "not set". A non-null false is still sized. It costs the key plus
     * one byte, which is three bytes at tag 302 because tags from 16 upward need a two-byte key.
     */
    public final Boolean boolField302;
    public final String stringField303;
    public final Long int64Field306;
    public final Boolean boolField307;
    public final String stringField308;
    public final Long int64Field312;
    public final String stringField313;
    public final Long int64Field314;
    public final String stringField315;
    public final String stringField316;
    public final Long int64Field317;
    public final Long int64Field318;
    public final Long int64Field320;
    public final String stringField322;
    public final String stringField323;
    public final Long int64Field324;
    public final Long int64Field325;
    public final String stringField326;
    public final Long int64Field327;
    public final String stringField328;
    public final String stringField329;
    public final Boolean boolField330;
    public final Long int64Field331;
    public final Long int64Field332;
    public final String stringField334;
    public final String stringField335;
    public final Long int64Field336;
    public final Long int64Field337;
    public final Long int64Field338;
    public final Long int64Field339;
    public final Long int64Field340;
    public final Long int64Field341;
    public final Long int64Field342;
    public final Long int64Field343;
    public final Long int64Field344;
    public final Long int64Field345;
    public final Long int64Field346;
    public final Long int64Field348;
    public final Long int64Field349;
    public final Long int64Field350;
    public final Long int64Field351;
    public final String stringField352;
    public final Long int64Field353;
    public final String stringField354;
    public final String stringField355;
    public final Long int64Field356;
    public final String stringField357;
    public final String stringField363;
    public final String stringField380;
    public final Long int64Field383;
    public final Long int64Field384;
    public final String stringField385;
    public final Long int64Field386;
    public final Long int64Field387;
    public final Long int64Field388;
    public final Long int64Field389;
    public final Long int64Field390;
    public final Long int64Field391;
    public final Long int64Field392;
    public final String stringField393;
    public final String stringField394;
    public final Long int64Field395;
    public final Long int64Field396;
    public final String stringField400;

    /**
     * Wire adapter for PartnerMessage; only the size computation is part of this class. The size
     * must equal the number of bytes the encoder writes. Wire uses it as the length prefix when
     * the message is nested or framed, and a mismatch shifts every field the reader sees after it.
     */
    public static final class PartnerMessageAdapter extends ProtoAdapter {

        // Sums the tagged encoded size of every field, plus the unknown fields.
        public static int computeMessageSize(PartnerMessage message) {
            // Each term is the key varint plus the value bytes for one field, and it is 0 when the
            // field is null or, for a list, empty. The key is (tag << 3) | wireType as a varint.
            // Tags 1 to 15 take one byte and 16 to 2047 take two, so every key in this method is
            // one or two bytes. Tag 1133, the highest here, gives 1133 * 8 + 2 = 9066, still under
            // the two-byte limit of 16384.
            ProtoAdapter<Long> longAdapter = ProtoAdapter.INT64;
            // INT64 encodes as a plain varint, so a negative value always takes ten bytes. With
            // int64Field1 = 300 this term is 1 key byte + 2 value bytes = 3. With -1 it is 1 + 10
            // = 11.
            int encodedSizeWithTag = longAdapter.encodedSizeWithTag(1, message.int64Field1);
            // The running total is plain int addition, and the order of terms does not change the
            // sum. The chain follows ascending tags so that each tag appears once and a new field
            // can be placed by its number. Adding a field twice or leaving one out makes this size
            // disagree with the encoded bytes.
            int size1 = longAdapter.encodedSizeWithTag(2, message.int64Field2) + encodedSizeWithTag;
            int size2 = longAdapter.encodedSizeWithTag(3, message.int64Field3) + size1;
            int size3 = longAdapter.encodedSizeWithTag(4, message.int64Field4) + size2;
            // STRING sizes the UTF-8 byte count, not the char count. "héllo" is 6 bytes, so at tag
            // 10 the term would be 1 key + 1 length + 6 = 8.
            ProtoAdapter<String> stringAdapter = ProtoAdapter.STRING;
            // asRepeated writes a separate key and length for every element. For ["ab", "cde"] at
            // tag 5 the term is (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes.
            int size4 = stringAdapter.asRepeated().encodedSizeWithTag(5, message.stringList5) + size3;
            int size5 = longAdapter.encodedSizeWithTag(6, message.int64Field6) + size4;
            int size6 = longAdapter.encodedSizeWithTag(7, message.int64Field7) + size5;
            int size7 = longAdapter.encodedSizeWithTag(8, message.int64Field8) + size6;
            int size8 = longAdapter.encodedSizeWithTag(9, message.int64Field9) + size7;
            int size9 = stringAdapter.encodedSizeWithTag(10, message.stringField10) + size8;
            int size10 = stringAdapter.encodedSizeWithTag(11, message.stringField11) + size9;
            // INT32 varints sign-extend, so a negative element takes ten bytes, the same as an
            // int64.
            ProtoAdapter<Integer> int32Adapter = ProtoAdapter.INT32;
            // asPacked shares one key and one length prefix across the whole list. For [1, 2, 300]
            // at tag 12, the key is 1 byte (12 * 8 + 2 = 98), the payload is 1 + 1 + 2 = 4 and the
            // length prefix is 1, for a total of 6. Wire's packed adapter returns 0 for an empty
            // list, so no empty length-delimited record is counted.
            int size11 = int32Adapter.asPacked().encodedSizeWithTag(12, message.int32List12) + size10;
            int size12 = longAdapter.encodedSizeWithTag(13, message.int64Field13) + size11;
            int size13 = longAdapter.encodedSizeWithTag(14, message.int64Field14) + size12;
            int size14 = longAdapter.encodedSizeWithTag(15, message.int64Field15) + size13;
            // This is the first tag past 15, so from here on every key costs two bytes. 16 * 8 + 2
            // = 130 does not fit in the seven bits of a one-byte varint.
            int size15 = stringAdapter.encodedSizeWithTag(16, message.stringField16) + size14;
            int size16 = longAdapter.encodedSizeWithTag(17, message.int64Field17) + size15;
            int size17 = longAdapter.encodedSizeWithTag(18, message.int64Field18) + size16;
            int size18 = longAdapter.encodedSizeWithTag(19, message.int64Field19) + size17;
            int size19 = longAdapter.encodedSizeWithTag(20, message.int64Field20) + size18;
            int size20 = longAdapter.encodedSizeWithTag(21, message.int64Field21) + size19;
            int size21 = longAdapter.encodedSizeWithTag(22, message.int64Field22) + size20;
            int size22 = stringAdapter.encodedSizeWithTag(23, message.stringField23) + size21;
            int size23 = longAdapter.encodedSizeWithTag(24, message.int64Field24) + size22;
            int size24 = stringAdapter.encodedSizeWithTag(25, message.stringField25) + size23;
            int size25 = stringAdapter.encodedSizeWithTag(26, message.stringField26) + size24;
            int size26 = longAdapter.encodedSizeWithTag(27, message.int64Field27) + size25;
            int size27 = longAdapter.encodedSizeWithTag(28, message.int64Field28) + size26;
            int size28 = stringAdapter.encodedSizeWithTag(29, message.stringField29) + size27;
            int size29 = stringAdapter.encodedSizeWithTag(30, message.stringField30) + size28;
            int size30 = stringAdapter.encodedSizeWithTag(31, message.stringField31) + size29;
            int size31 = longAdapter.encodedSizeWithTag(32, message.int64Field32) + size30;
            int size32 = stringAdapter.encodedSizeWithTag(33, message.stringField33) + size31;
            int size33 = longAdapter.encodedSizeWithTag(34, message.int64Field34) + size32;
            // Packed like tag 12, but tag 35 needs a two-byte key (35 * 8 + 2 = 282). A single
            // element [5] therefore costs 2 + 1 length + 1 = 4 bytes.
            int size34 = int32Adapter.asPacked().encodedSizeWithTag(35, message.int32List35) + size33;
            int size35 = longAdapter.encodedSizeWithTag(36, message.int64Field36) + size34;
            int size36 = stringAdapter.encodedSizeWithTag(37, message.stringField37) + size35;
            int size37 = longAdapter.encodedSizeWithTag(38, message.int64Field38) + size36;
            int size38 = longAdapter.encodedSizeWithTag(39, message.int64Field39) + size37;
            int size39 = longAdapter.encodedSizeWithTag(40, message.int64Field40) + size38;
            int size40 = longAdapter.encodedSizeWithTag(41, message.int64Field41) + size39;
            int size41 = longAdapter.encodedSizeWithTag(42, message.int64Field42) + size40;
            int size42 = longAdapter.encodedSizeWithTag(43, message.int64Field43) + size41;
            int size43 = longAdapter.encodedSizeWithTag(44, message.int64Field44) + size42;
            int size44 = longAdapter.encodedSizeWithTag(45, message.int64Field45) + size43;
            int size45 = longAdapter.encodedSizeWithTag(46, message.int64Field46) + size44;
            int size46 = longAdapter.encodedSizeWithTag(47, message.int64Field47) + size45;
            int size47 = stringAdapter.encodedSizeWithTag(48, message.stringField48) + size46;
            int size48 = stringAdapter.encodedSizeWithTag(49, message.stringField49) + size47;
            int size49 = longAdapter.encodedSizeWithTag(50, message.int64Field50) + size48;
            int size50 = longAdapter.encodedSizeWithTag(51, message.int64Field51) + size49;
            int size51 = longAdapter.encodedSizeWithTag(52, message.int64Field52) + size50;
            int size52 = stringAdapter.encodedSizeWithTag(53, message.stringField53) + size51;
            int size53 = stringAdapter.encodedSizeWithTag(54, message.stringField54) + size52;
            int size54 = stringAdapter.encodedSizeWithTag(55, message.stringField55) + size53;
            int size55 = longAdapter.encodedSizeWithTag(56, message.int64Field56) + size54;
            int size56 = stringAdapter.encodedSizeWithTag(57, message.stringField57) + size55;
            int size57 = stringAdapter.encodedSizeWithTag(58, message.stringField58) + size56;
            int size58 = longAdapter.encodedSizeWithTag(59, message.int64Field59) + size57;
            int size59 = stringAdapter.encodedSizeWithTag(60, message.stringField60) + size58;
            int size60 = stringAdapter.encodedSizeWithTag(61, message.stringField61) + size59;
            int size61 = stringAdapter.encodedSizeWithTag(62, message.stringField62) + size60;
            int size62 = stringAdapter.encodedSizeWithTag(63, message.stringField63) + size61;
            int size63 = stringAdapter.encodedSizeWithTag(64, message.stringField64) + size62;
            int size64 = stringAdapter.encodedSizeWithTag(65, message.stringField65) + size63;
            int size65 = stringAdapter.encodedSizeWithTag(66, message.stringField66) + size64;
            int size66 = longAdapter.encodedSizeWithTag(67, message.int64Field67) + size65;
            int size67 = longAdapter.encodedSizeWithTag(68, message.int64Field68) + size66;
            int size68 = stringAdapter.encodedSizeWithTag(69, message.stringField69) + size67;
            int size69 = longAdapter.encodedSizeWithTag(70, message.int64Field70) + size68;
            int size70 = longAdapter.encodedSizeWithTag(71, message.int64Field71) + size69;
            int size71 = longAdapter.encodedSizeWithTag(72, message.int64Field72) + size70;
            int size72 = longAdapter.encodedSizeWithTag(73, message.int64Field73) + size71;
            // No field is sized under tag 74, so the chain jumps from 73 to 75. A field given that
            // number would need its term inserted here to keep the tags ascending.
            int size73 = stringAdapter.encodedSizeWithTag(75, message.stringField75) + size72;
            int size74 = stringAdapter.encodedSizeWithTag(76, message.stringField76) + size73;
            int size75 = stringAdapter.encodedSizeWithTag(77, message.stringField77) + size74;
            int size76 = stringAdapter.encodedSizeWithTag(78, message.stringField78) + size75;
            int size77 = stringAdapter.encodedSizeWithTag(79, message.stringField79) + size76;
            int size78 = longAdapter.encodedSizeWithTag(80, message.int64Field80) + size77;
            int size79 = longAdapter.encodedSizeWithTag(81, message.int64Field81) + size78;
            int size80 = longAdapter.encodedSizeWithTag(82, message.int64Field82) + size79;
            int size81 = longAdapter.encodedSizeWithTag(83, message.int64Field83) + size80;
            int size82 = longAdapter.encodedSizeWithTag(84, message.int64Field84) + size81;
            int size83 = longAdapter.encodedSizeWithTag(85, message.int64Field85) + size82;
            int size84 = longAdapter.encodedSizeWithTag(86, message.int64Field86) + size83;
            int size85 = longAdapter.encodedSizeWithTag(88, message.int64Field88) + size84;
            int size86 = stringAdapter.encodedSizeWithTag(89, message.stringField89) + size85;
            int size87 = longAdapter.encodedSizeWithTag(90, message.int64Field90) + size86;
            int size88 = stringAdapter.encodedSizeWithTag(91, message.stringField91) + size87;
            int size89 = longAdapter.encodedSizeWithTag(92, message.int64Field92) + size88;
            int size90 = stringAdapter.encodedSizeWithTag(93, message.stringField93) + size89;
            int size91 = longAdapter.encodedSizeWithTag(94, message.int64Field94) + size90;
            int size92 = longAdapter.encodedSizeWithTag(95, message.int64Field95) + size91;
            int size93 = longAdapter.encodedSizeWithTag(96, message.int64Field96) + size92;
            int size94 = longAdapter.encodedSizeWithTag(97, message.int64Field97) + size93;
            int size95 = longAdapter.encodedSizeWithTag(98, message.int64Field98) + size94;
            int size96 = stringAdapter.encodedSizeWithTag(99, message.stringField99) + size95;
            int size97 = longAdapter.encodedSizeWithTag(100, message.int64Field100) + size96;
            int size98 = longAdapter.encodedSizeWithTag(101, message.int64Field101) + size97;
            int size99 = stringAdapter.encodedSizeWithTag(102, message.stringField102) + size98;
            int size100 = stringAdapter.encodedSizeWithTag(103, message.stringField103) + size99;
            int size101 = stringAdapter.encodedSizeWithTag(104, message.stringField104) + size100;
            // Tag 105 has no field here, so nothing is added between 104 and 106.
            int size102 = longAdapter.encodedSizeWithTag(106, message.int64Field106) + size101;
            int size103 = longAdapter.encodedSizeWithTag(107, message.int64Field107) + size102;
            int size104 = stringAdapter.encodedSizeWithTag(108, message.stringField108) + size103;
            int size105 = longAdapter.encodedSizeWithTag(109, message.int64Field109) + size104;
            int size106 = stringAdapter.encodedSizeWithTag(110, message.stringField110) + size105;
            int size107 = longAdapter.encodedSizeWithTag(111, message.int64Field111) + size106;
            int size108 = longAdapter.encodedSizeWithTag(112, message.int64Field112) + size107;
            int size109 = stringAdapter.encodedSizeWithTag(113, message.stringField113) + size108;
            int size110 = longAdapter.encodedSizeWithTag(114, message.int64Field114) + size109;
            int size111 = stringAdapter.encodedSizeWithTag(115, message.stringField115) + size110;
            int size112 = stringAdapter.encodedSizeWithTag(116, message.stringField116) + size111;
            int size113 = longAdapter.encodedSizeWithTag(117, message.int64Field117) + size112;
            int size114 = longAdapter.encodedSizeWithTag(118, message.int64Field118) + size113;
            int size115 = longAdapter.encodedSizeWithTag(120, message.int64Field120) + size114;
            // Tags 121 to 124 have no field here. Every key in this range is two bytes, so the gap
            // does not change the width of the keys that follow.
            int size116 = stringAdapter.encodedSizeWithTag(125, message.stringField125) + size115;
            int size117 = longAdapter.encodedSizeWithTag(126, message.int64Field126) + size116;
            int size118 = longAdapter.encodedSizeWithTag(127, message.int64Field127) + size117;
            int size119 = longAdapter.encodedSizeWithTag(128, message.int64Field128) + size118;
            int size120 = longAdapter.encodedSizeWithTag(129, message.int64Field129) + size119;
            int size121 = longAdapter.encodedSizeWithTag(130, message.int64Field130) + size120;
            int size122 = stringAdapter.encodedSizeWithTag(131, message.stringField131) + size121;
            int size123 = longAdapter.encodedSizeWithTag(132, message.int64Field132) + size122;
            int size124 = longAdapter.encodedSizeWithTag(133, message.int64Field133) + size123;
            int size125 = stringAdapter.encodedSizeWithTag(134, message.stringField134) + size124;
            int size126 = stringAdapter.encodedSizeWithTag(135, message.stringField135) + size125;
            int size127 = stringAdapter.encodedSizeWithTag(136, message.stringField136) + size126;
            int size128 = stringAdapter.encodedSizeWithTag(137, message.stringField137) + size127;
            int size129 = stringAdapter.encodedSizeWithTag(138, message.stringField138) + size128;
            int size130 = stringAdapter.encodedSizeWithTag(139, message.stringField139) + size129;
            int size131 = stringAdapter.encodedSizeWithTag(140, message.stringField140) + size130;
            int size132 = stringAdapter.encodedSizeWithTag(141, message.stringField141) + size131;
            int size133 = stringAdapter.encodedSizeWithTag(142, message.stringField142) + size132;
            int size134 = stringAdapter.encodedSizeWithTag(143, message.stringField143) + size133;
            int size135 = stringAdapter.encodedSizeWithTag(144, message.stringField144) + size134;
            // Tags 145 to 158 are absent. The next term is still a two-byte key followed by the
            // INT64 varint.
            int size136 = longAdapter.encodedSizeWithTag(159, message.int64Field159) + size135;
            int size137 = longAdapter.encodedSizeWithTag(161, message.int64Field161) + size136;
            int size138 = stringAdapter.encodedSizeWithTag(163, message.stringField163) + size137;
            int size139 = longAdapter.encodedSizeWithTag(169, message.int64Field169) + size138;
            int size140 = stringAdapter.encodedSizeWithTag(176, message.stringField176) + size139;
            int size141 = stringAdapter.encodedSizeWithTag(177, message.stringField177) + size140;
            int size142 = stringAdapter.encodedSizeWithTag(187, message.stringField187) + size141;
            int size143 = longAdapter.encodedSizeWithTag(202, message.int64Field202) + size142;
            int size144 = stringAdapter.encodedSizeWithTag(211, message.stringField211) + size143;
            int size145 = longAdapter.encodedSizeWithTag(232, message.int64Field232) + size144;
            int size146 = stringAdapter.encodedSizeWithTag(233, message.stringField233) + size145;
            int size147 = longAdapter.encodedSizeWithTag(237, message.int64Field237) + size146;
            int size148 = longAdapter.encodedSizeWithTag(238, message.int64Field238) + size147;
            int size149 = stringAdapter.encodedSizeWithTag(240, message.stringField240) + size148;
            int size150 = longAdapter.encodedSizeWithTag(281, message.int64Field281) + size149;
            int size151 = longAdapter.encodedSizeWithTag(282, message.int64Field282) + size150;
            int size152 = longAdapter.encodedSizeWithTag(284, message.int64Field284) + size151;
            int size153 = longAdapter.encodedSizeWithTag(286, message.int64Field286) + size152;
            int size154 = longAdapter.encodedSizeWithTag(287, message.int64Field287) + size153;
            int size155 = longAdapter.encodedSizeWithTag(289, message.int64Field289) + size154;
            int size156 = longAdapter.encodedSizeWithTag(290, message.int64Field290) + size155;
            int size157 = stringAdapter.encodedSizeWithTag(293, message.stringField293) + size156;
            int size158 = longAdapter.encodedSizeWithTag(294, message.int64Field294) + size157;
            int size159 = stringAdapter.encodedSizeWithTag(295, message.stringField295) + size158;
            int size160 = stringAdapter.encodedSizeWithTag(296, message.stringField296) + size159;
            int size161 = stringAdapter.encodedSizeWithTag(297, message.stringField297) + size160;
            int size162 = longAdapter.encodedSizeWithTag(298, message.int64Field298) + size161;
            int size163 = stringAdapter.encodedSizeWithTag(299, message.stringField299) + size162;
            int size164 = longAdapter.encodedSizeWithTag(300, message.int64Field300) + size163;
            // Repeated strings at tag 301 cost a two-byte key per element (301 * 8 + 2 = 2410).
            // ["x"] costs 2 + 1 length + 1 = 4 bytes, and ["x", "y"] costs 8.
            int size165 = stringAdapter.asRepeated().encodedSizeWithTag(301, message.stringList301) + size164;
            // BOOL is a one-byte varint after the key, whatever the value.
            ProtoAdapter<Boolean> boolAdapter = ProtoAdapter.BOOL;
            // The key for tag 302 is 302 * 8 = 2416, two bytes. A set boolean therefore costs
            // three bytes here whether it is true or false.
            int size166 = boolAdapter.encodedSizeWithTag(302, message.boolField302) + size165;
            int size167 = stringAdapter.encodedSizeWithTag(303, message.stringField303) + size166;
            int size168 = longAdapter.encodedSizeWithTag(306, message.int64Field306) + size167;
            int size169 = boolAdapter.encodedSizeWithTag(307, message.boolField307) + size168;
            int size170 = stringAdapter.encodedSizeWithTag(308, message.stringField308) + size169;
            int size171 = longAdapter.encodedSizeWithTag(312, message.int64Field312) + size170;
            int size172 = stringAdapter.encodedSizeWithTag(313, message.stringField313) + size171;
            int size173 = longAdapter.encodedSizeWithTag(314, message.int64Field314) + size172;
            int size174 = stringAdapter.encodedSizeWithTag(315, message.stringField315) + size173;
            int size175 = stringAdapter.encodedSizeWithTag(316, message.stringField316) + size174;
            int size176 = longAdapter.encodedSizeWithTag(317, message.int64Field317) + size175;
            int size177 = longAdapter.encodedSizeWithTag(318, message.int64Field318) + size176;
            int size178 = longAdapter.encodedSizeWithTag(320, message.int64Field320) + size177;
            int size179 = stringAdapter.encodedSizeWithTag(322, message.stringField322) + size178;
            int size180 = stringAdapter.encodedSizeWithTag(323, message.stringField323) + size179;
            int size181 = longAdapter.encodedSizeWithTag(324, message.int64Field324) + size180;
            int size182 = longAdapter.encodedSizeWithTag(325, message.int64Field325) + size181;
            int size183 = stringAdapter.encodedSizeWithTag(326, message.stringField326) + size182;
            int size184 = longAdapter.encodedSizeWithTag(327, message.int64Field327) + size183;
            int size185 = stringAdapter.encodedSizeWithTag(328, message.stringField328) + size184;
            int size186 = stringAdapter.encodedSizeWithTag(329, message.stringField329) + size185;
            int size187 = boolAdapter.encodedSizeWithTag(330, message.boolField330) + size186;
            int size188 = longAdapter.encodedSizeWithTag(331, message.int64Field331) + size187;
            int size189 = longAdapter.encodedSizeWithTag(332, message.int64Field332) + size188;
            int size190 = stringAdapter.encodedSizeWithTag(334, message.stringField334) + size189;
            int size191 = stringAdapter.encodedSizeWithTag(335, message.stringField335) + size190;
            int size192 = longAdapter.encodedSizeWithTag(336, message.int64Field336) + size191;
            int size193 = longAdapter.encodedSizeWithTag(337, message.int64Field337) + size192;
            int size194 = longAdapter.encodedSizeWithTag(338, message.int64Field338) + size193;
            int size195 = longAdapter.encodedSizeWithTag(339, message.int64Field339) + size194;
            int size196 = longAdapter.encodedSizeWithTag(340, message.int64Field340) + size195;
            int size197 = longAdapter.encodedSizeWithTag(341, message.int64Field341) + size196;
            int size198 = longAdapter.encodedSizeWithTag(342, message.int64Field342) + size197;
            int size199 = longAdapter.encodedSizeWithTag(343, message.int64Field343) + size198;
            int size200 = longAdapter.encodedSizeWithTag(344, message.int64Field344) + size199;
            int size201 = longAdapter.encodedSizeWithTag(345, message.int64Field345) + size200;
            int size202 = longAdapter.encodedSizeWithTag(346, message.int64Field346) + size201;
            // Another repeated string list: each element pays its own two-byte key and length
            // prefix. An empty list adds nothing.
            int size203 = stringAdapter.asRepeated().encodedSizeWithTag(347, message.stringList347) + size202;
            int size204 = longAdapter.encodedSizeWithTag(348, message.int64Field348) + size203;
            int size205 = longAdapter.encodedSizeWithTag(349, message.int64Field349) + size204;
            int size206 = longAdapter.encodedSizeWithTag(350, message.int64Field350) + size205;
            int size207 = longAdapter.encodedSizeWithTag(351, message.int64Field351) + size206;
            int size208 = stringAdapter.encodedSizeWithTag(352, message.stringField352) + size207;
            int size209 = longAdapter.encodedSizeWithTag(353, message.int64Field353) + size208;
            int size210 = stringAdapter.encodedSizeWithTag(354, message.stringField354) + size209;
            int size211 = stringAdapter.encodedSizeWithTag(355, message.stringField355) + size210;
            int size212 = longAdapter.encodedSizeWithTag(356, message.int64Field356) + size211;
            int size213 = stringAdapter.encodedSizeWithTag(357, message.stringField357) + size212;
            int size214 = stringAdapter.encodedSizeWithTag(363, message.stringField363) + size213;
            int size215 = stringAdapter.encodedSizeWithTag(380, message.stringField380) + size214;
            int size216 = longAdapter.encodedSizeWithTag(383, message.int64Field383) + size215;
            int size217 = longAdapter.encodedSizeWithTag(384, message.int64Field384) + size216;
            int size218 = stringAdapter.encodedSizeWithTag(385, message.stringField385) + size217;
            int size219 = longAdapter.encodedSizeWithTag(386, message.int64Field386) + size218;
            int size220 = longAdapter.encodedSizeWithTag(387, message.int64Field387) + size219;
            int size221 = longAdapter.encodedSizeWithTag(388, message.int64Field388) + size220;
            int size222 = longAdapter.encodedSizeWithTag(389, message.int64Field389) + size221;
            int size223 = longAdapter.encodedSizeWithTag(390, message.int64Field390) + size222;
            int size224 = longAdapter.encodedSizeWithTag(391, message.int64Field391) + size223;
            int size225 = longAdapter.encodedSizeWithTag(392, message.int64Field392) + size224;
            int size226 = stringAdapter.encodedSizeWithTag(393, message.stringField393) + size225;
            int size227 = stringAdapter.encodedSizeWithTag(394, message.stringField394) + size226;
            int size228 = longAdapter.encodedSizeWithTag(395, message.int64Field395) + size227;
            int size229 = longAdapter.encodedSizeWithTag(396, message.int64Field396) + size228;
            // Tags 398 and 399 are both repeated string lists sized element by element. There is
            // no term for tag 397 between the last INT64 field and these lists.
            int size230 = stringAdapter.asRepeated().encodedSizeWithTag(398, message.stringList398) + size229;
            int size231 = stringAdapter.asRepeated().encodedSizeWithTag(399, message.stringList399) + size230;
            int size232 = stringAdapter.encodedSizeWithTag(400, message.stringField400) + size231;
            int size233 = stringAdapter.encodedSizeWithTag(401, message.stringField401) + size232;
            int size234 = stringAdapter.encodedSizeWithTag(402, message.stringField402) + size233;
            int size235 = stringAdapter.encodedSizeWithTag(403, message.stringField403) + size234;
            int size236 = stringAdapter.encodedSizeWithTag(404, message.stringField404) + size235;
            int size237 = stringAdapter.encodedSizeWithTag(405, message.stringField405) + size236;
            int size238 = longAdapter.encodedSizeWithTag(406, message.int64Field406) + size237;
            int size239 = longAdapter.encodedSizeWithTag(407, message.int64Field407) + size238;
            int size240 = longAdapter.encodedSizeWithTag(408, message.int64Field408) + size239;
            int size241 = longAdapter.encodedSizeWithTag(409, message.int64Field409) + size240;
            int size242 = longAdapter.encodedSizeWithTag(410, message.int64Field410) + size241;
            int size243 = longAdapter.encodedSizeWithTag(411, message.int64Field411) + size242;
            int size244 = longAdapter.encodedSizeWithTag(412, message.int64Field412) + size243;
            int size245 = longAdapter.encodedSizeWithTag(413, message.int64Field413) + size244;
            int size246 = longAdapter.encodedSizeWithTag(414, message.int64Field414) + size245;
            int size247 = stringAdapter.encodedSizeWithTag(415, message.stringField415) + size246;
            int size248 = stringAdapter.encodedSizeWithTag(416, message.stringField416) + size247;
            int size249 = stringAdapter.encodedSizeWithTag(418, message.stringField418) + size248;
            int size250 = stringAdapter.encodedSizeWithTag(420, message.stringField420) + size249;
            int size251 = longAdapter.encodedSizeWithTag(421, message.int64Field421) + size250;
            int size252 = longAdapter.encodedSizeWithTag(422, message.int64Field422) + size251;
            int size253 = longAdapter.encodedSizeWithTag(423, message.int64Field423) + size252;
            int size254 = longAdapter.encodedSizeWithTag(424, message.int64Field424) + size253;
            int size255 = longAdapter.encodedSizeWithTag(425, message.int64Field425) + size254;
            int size256 = longAdapter.encodedSizeWithTag(426, message.int64Field426) + size255;
            int size257 = longAdapter.encodedSizeWithTag(427, message.int64Field427) + size256;
            int size258 = longAdapter.encodedSizeWithTag(428, message.int64Field428) + size257;
            int size259 = longAdapter.encodedSizeWithTag(429, message.int64Field429) + size258;
            int size260 = longAdapter.encodedSizeWithTag(430, message.int64Field430) + size259;
            int size261 = longAdapter.encodedSizeWithTag(431, message.int64Field431) + size260;
            int size262 = longAdapter.encodedSizeWithTag(432, message.int64Field432) + size261;
            int size263 = longAdapter.encodedSizeWithTag(433, message.int64Field433) + size262;
            int size264 = longAdapter.encodedSizeWithTag(434, message.int64Field434) + size263;
            int size265 = longAdapter.encodedSizeWithTag(435, message.int64Field435) + size264;
            int size266 = longAdapter.encodedSizeWithTag(436, message.int64Field436) + size265;
            int size267 = longAdapter.encodedSizeWithTag(437, message.int64Field437) + size266;
            int size268 = longAdapter.encodedSizeWithTag(442, message.int64Field442) + size267;
            int size269 = longAdapter.encodedSizeWithTag(444, message.int64Field444) + size268;
            int size270 = longAdapter.encodedSizeWithTag(446, message.int64Field446) + size269;
            int size271 = stringAdapter.encodedSizeWithTag(447, message.stringField447) + size270;
            int size272 = longAdapter.encodedSizeWithTag(448, message.int64Field448) + size271;
            int size273 = longAdapter.encodedSizeWithTag(449, message.int64Field449) + size272;
            int size274 = longAdapter.encodedSizeWithTag(451, message.int64Field451) + size273;
            int size275 = longAdapter.encodedSizeWithTag(452, message.int64Field452) + size274;
            // availableTrials is sized as a repeated string list, so it must hold strings. Each
            // element costs a two-byte key, a length varint and its UTF-8 bytes.
            int size276 = stringAdapter.asRepeated().encodedSizeWithTag(454, message.availableTrials) + size275;
            int size277 = stringAdapter.encodedSizeWithTag(455, message.stringField455) + size276;
            int size278 = stringAdapter.encodedSizeWithTag(456, message.stringField456) + size277;
            // licensingSchema is also repeated. Three one-character strings would cost 3 * (2 + 1
            // + 1) = 12 bytes.
            int size279 = stringAdapter.asRepeated().encodedSizeWithTag(457, message.licensingSchema) + size278;
            int size280 = longAdapter.encodedSizeWithTag(460, message.int64Field460) + size279;
            int size281 = longAdapter.encodedSizeWithTag(461, message.int64Field461) + size280;
            int size282 = longAdapter.encodedSizeWithTag(462, message.int64Field462) + size281;
            int size283 = longAdapter.encodedSizeWithTag(463, message.int64Field463) + size282;
            int size284 = longAdapter.encodedSizeWithTag(464, message.int64Field464) + size283;
            int size285 = stringAdapter.encodedSizeWithTag(467, message.stringField467) + size284;
            // activeProducts is repeated strings, sized per element like availableTrials.
            int size286 = stringAdapter.asRepeated().encodedSizeWithTag(468, message.activeProducts) + size285;
            int size287 = stringAdapter.encodedSizeWithTag(469, message.stringField469) + size286;
            int size288 = stringAdapter.encodedSizeWithTag(470, message.stringField470) + size287;
            int size289 = stringAdapter.encodedSizeWithTag(471, message.stringField471) + size288;
            int size290 = stringAdapter.encodedSizeWithTag(472, message.stringField472) + size289;
            int size291 = longAdapter.encodedSizeWithTag(473, message.int64Field473) + size290;
            int size292 = longAdapter.encodedSizeWithTag(474, message.int64Field474) + size291;
            int size293 = stringAdapter.encodedSizeWithTag(480, message.stringField480) + size292;
            int size294 = longAdapter.encodedSizeWithTag(481, message.int64Field481) + size293;
            int size295 = longAdapter.encodedSizeWithTag(482, message.int64Field482) + size294;
            int size296 = longAdapter.encodedSizeWithTag(483, message.int64Field483) + size295;
            int size297 = longAdapter.encodedSizeWithTag(484, message.int64Field484) + size296;
            int size298 = longAdapter.encodedSizeWithTag(485, message.int64Field485) + size297;
            int size299 = stringAdapter.encodedSizeWithTag(486, message.stringField486) + size298;
            int size300 = stringAdapter.encodedSizeWithTag(487, message.stringField487) + size299;
            int size301 = stringAdapter.encodedSizeWithTag(488, message.stringField488) + size300;
            int size302 = stringAdapter.encodedSizeWithTag(489, message.stringField489) + size301;
            int size303 = stringAdapter.encodedSizeWithTag(490, message.stringField490) + size302;
            int size304 = stringAdapter.encodedSizeWithTag(491, message.stringField491) + size303;
            int size305 = longAdapter.encodedSizeWithTag(492, message.int64Field492) + size304;
            int size306 = longAdapter.encodedSizeWithTag(493, message.int64Field493) + size305;
            int size307 = stringAdapter.encodedSizeWithTag(494, message.stringField494) + size306;
            int size308 = stringAdapter.encodedSizeWithTag(495, message.stringField495) + size307;
            int size309 = boolAdapter.encodedSizeWithTag(496, message.boolField496) + size308;
            int size310 = stringAdapter.encodedSizeWithTag(497, message.stringField497) + size309;
            int size311 = stringAdapter.encodedSizeWithTag(498, message.stringField498) + size310;
            int size312 = longAdapter.encodedSizeWithTag(499, message.int64Field499) + size311;
            int size313 = stringAdapter.encodedSizeWithTag(500, message.stringField500) + size312;
            int size314 = longAdapter.encodedSizeWithTag(501, message.int64Field501) + size313;
            int size315 = longAdapter.encodedSizeWithTag(502, message.int64Field502) + size314;
            int size316 = longAdapter.encodedSizeWithTag(503, message.int64Field503) + size315;
            int size317 = longAdapter.encodedSizeWithTag(504, message.int64Field504) + size316;
            int size318 = boolAdapter.encodedSizeWithTag(505, message.boolField505) + size317;
            int size319 = stringAdapter.encodedSizeWithTag(506, message.stringField506) + size318;
            int size320 = stringAdapter.encodedSizeWithTag(507, message.stringField507) + size319;
            int size321 = stringAdapter.encodedSizeWithTag(508, message.stringField508) + size320;
            int size322 = longAdapter.encodedSizeWithTag(509, message.int64Field509) + size321;
            int size323 = longAdapter.encodedSizeWithTag(510, message.int64Field510) + size322;
            int size324 = longAdapter.encodedSizeWithTag(511, message.int64Field511) + size323;
            int size325 = longAdapter.encodedSizeWithTag(512, message.int64Field512) + size324;
            int size326 = longAdapter.encodedSizeWithTag(513, message.int64Field513) + size325;
            int size327 = longAdapter.encodedSizeWithTag(514, message.int64Field514) + size326;
            int size328 = stringAdapter.encodedSizeWithTag(515, message.stringField515) + size327;
            int size329 = boolAdapter.encodedSizeWithTag(516, message.boolField516) + size328;
            int size330 = stringAdapter.encodedSizeWithTag(517, message.stringField517) + size329;
            int size331 = stringAdapter.encodedSizeWithTag(518, message.stringField518) + size330;
            int size332 = stringAdapter.encodedSizeWithTag(519, message.stringField519) + size331;
            int size333 = longAdapter.encodedSizeWithTag(520, message.int64Field520) + size332;
            int size334 = longAdapter.encodedSizeWithTag(521, message.int64Field521) + size333;
            int size335 = longAdapter.encodedSizeWithTag(522, message.int64Field522) + size334;
            int size336 = longAdapter.encodedSizeWithTag(523, message.int64Field523) + size335;
            int size337 = longAdapter.encodedSizeWithTag(524, message.int64Field524) + size336;
            int size338 = stringAdapter.encodedSizeWithTag(525, message.stringField525) + size337;
            int size339 = boolAdapter.encodedSizeWithTag(526, message.boolField526) + size338;
            // Tags 527 to 533 are consecutive booleans. If all seven are set they add 7 * 3 = 21
            // bytes; if all are null they add 0.
            int size340 = boolAdapter.encodedSizeWithTag(527, message.boolField527) + size339;
            int size341 = boolAdapter.encodedSizeWithTag(528, message.boolField528) + size340;
            int size342 = boolAdapter.encodedSizeWithTag(529, message.boolField529) + size341;
            int size343 = boolAdapter.encodedSizeWithTag(530, message.boolField530) + size342;
            int size344 = boolAdapter.encodedSizeWithTag(531, message.boolField531) + size343;
            int size345 = boolAdapter.encodedSizeWithTag(532, message.boolField532) + size344;
            int size346 = boolAdapter.encodedSizeWithTag(533, message.boolField533) + size345;
            int size347 = stringAdapter.encodedSizeWithTag(536, message.stringField536) + size346;
            int size348 = boolAdapter.encodedSizeWithTag(538, message.boolField538) + size347;
            int size349 = stringAdapter.encodedSizeWithTag(540, message.stringField540) + size348;
            int size350 = boolAdapter.encodedSizeWithTag(541, message.boolField541) + size349;
            int size351 = longAdapter.encodedSizeWithTag(542, message.int64Field542) + size350;
            int size352 = boolAdapter.encodedSizeWithTag(543, message.boolField543) + size351;
            int size353 = longAdapter.encodedSizeWithTag(544, message.int64Field544) + size352;
            int size354 = stringAdapter.encodedSizeWithTag(545, message.stringField545) + size353;
            int size355 = stringAdapter.encodedSizeWithTag(546, message.stringField546) + size354;
            int size356 = stringAdapter.encodedSizeWithTag(547, message.stringField547) + size355;
            int size357 = longAdapter.encodedSizeWithTag(554, message.int64Field554) + size356;
            int size358 = longAdapter.encodedSizeWithTag(555, message.int64Field555) + size357;
            int size359 = longAdapter.encodedSizeWithTag(556, message.int64Field556) + size358;
            int size360 = longAdapter.encodedSizeWithTag(557, message.int64Field557) + size359;
            int size361 = longAdapter.encodedSizeWithTag(558, message.int64Field558) + size360;
            int size362 = stringAdapter.encodedSizeWithTag(559, message.stringField559) + size361;
            int size363 = longAdapter.encodedSizeWithTag(560, message.int64Field560) + size362;
            int size364 = longAdapter.encodedSizeWithTag(561, message.int64Field561) + size363;
            int size365 = longAdapter.encodedSizeWithTag(562, message.int64Field562) + size364;
            int size366 = longAdapter.encodedSizeWithTag(563, message.int64Field563) + size365;
            int size367 = longAdapter.encodedSizeWithTag(564, message.int64Field564) + size366;
            // businessConsoleTrialProducts is repeated strings; an empty list contributes nothing.
            int size368 = stringAdapter.asRepeated().encodedSizeWithTag(565, message.businessConsoleTrialProducts) + size367;
            int size369 = stringAdapter.encodedSizeWithTag(568, message.stringField568) + size368;
            int size370 = longAdapter.encodedSizeWithTag(569, message.int64Field569) + size369;
            int size371 = longAdapter.encodedSizeWithTag(570, message.int64Field570) + size370;
            int size372 = longAdapter.encodedSizeWithTag(571, message.int64Field571) + size371;
            int size373 = longAdapter.encodedSizeWithTag(572, message.int64Field572) + size372;
            int size374 = longAdapter.encodedSizeWithTag(573, message.int64Field573) + size373;
            int size375 = longAdapter.encodedSizeWithTag(574, message.int64Field574) + size374;
            int size376 = longAdapter.encodedSizeWithTag(575, message.int64Field575) + size375;
            int size377 = longAdapter.encodedSizeWithTag(576, message.int64Field576) + size376;
            int size378 = longAdapter.encodedSizeWithTag(577, message.int64Field577) + size377;
            int size379 = longAdapter.encodedSizeWithTag(578, message.int64Field578) + size378;
            int size380 = stringAdapter.encodedSizeWithTag(579, message.stringField579) + size379;
            int size381 = longAdapter.encodedSizeWithTag(580, message.int64Field580) + size380;
            int size382 = longAdapter.encodedSizeWithTag(581, message.int64Field581) + size381;
            int size383 = longAdapter.encodedSizeWithTag(587, message.int64Field587) + size382;
            int size384 = longAdapter.encodedSizeWithTag(588, message.int64Field588) + size383;
            int size385 = longAdapter.encodedSizeWithTag(589, message.int64Field589) + size384;
            int size386 = longAdapter.encodedSizeWithTag(591, message.int64Field591) + size385;
            int size387 = stringAdapter.encodedSizeWithTag(592, message.stringField592) + size386;
            int size388 = stringAdapter.encodedSizeWithTag(593, message.stringField593) + size387;
            int size389 = longAdapter.encodedSizeWithTag(595, message.int64Field595) + size388;
            int size390 = longAdapter.encodedSizeWithTag(596, message.int64Field596) + size389;
            int size391 = longAdapter.encodedSizeWithTag(597, message.int64Field597) + size390;
            int size392 = longAdapter.encodedSizeWithTag(599, message.int64Field599) + size391;
            int size393 = longAdapter.encodedSizeWithTag(600, message.int64Field600) + size392;
            int size394 = stringAdapter.encodedSizeWithTag(601, message.stringField601) + size393;
            int size395 = stringAdapter.encodedSizeWithTag(602, message.stringField602) + size394;
            int size396 = stringAdapter.encodedSizeWithTag(603, message.stringField603) + size395;
            int size397 = stringAdapter.encodedSizeWithTag(604, message.stringField604) + size396;
            int size398 = boolAdapter.encodedSizeWithTag(606, message.boolField606) + size397;
            int size399 = longAdapter.encodedSizeWithTag(607, message.int64Field607) + size398;
            int size400 = stringAdapter.encodedSizeWithTag(608, message.stringField608) + size399;
            int size401 = stringAdapter.encodedSizeWithTag(609, message.stringField609) + size400;
            int size402 = longAdapter.encodedSizeWithTag(610, message.int64Field610) + size401;
            int size403 = longAdapter.encodedSizeWithTag(621, message.int64Field621) + size402;
            int size404 = longAdapter.encodedSizeWithTag(622, message.int64Field622) + size403;
            int size405 = longAdapter.encodedSizeWithTag(623, message.int64Field623) + size404;
            int size406 = stringAdapter.encodedSizeWithTag(625, message.stringField625) + size405;
            // activeFeatures is repeated strings, one key and length per element.
            int size407 = stringAdapter.asRepeated().encodedSizeWithTag(626, message.activeFeatures) + size406;
            int size408 = longAdapter.encodedSizeWithTag(629, message.int64Field629) + size407;
            int size409 = stringAdapter.encodedSizeWithTag(630, message.stringField630) + size408;
            int size410 = stringAdapter.encodedSizeWithTag(631, message.stringField631) + size409;
            int size411 = stringAdapter.encodedSizeWithTag(632, message.stringField632) + size410;
            // antivirusIdRecordsValues at tag 633 and vpnIdRecordsValues at tag 635 are both
            // repeated strings. A single string field, tag 634, is sized between them.
            int size412 = stringAdapter.asRepeated().encodedSizeWithTag(633, message.antivirusIdRecordsValues) + size411;
            int size413 = stringAdapter.encodedSizeWithTag(634, message.stringField634) + size412;
            int size414 = stringAdapter.asRepeated().encodedSizeWithTag(635, message.vpnIdRecordsValues) + size413;
            int size415 = longAdapter.encodedSizeWithTag(636, message.int64Field636) + size414;
            int size416 = stringAdapter.encodedSizeWithTag(637, message.stringField637) + size415;
            int size417 = longAdapter.encodedSizeWithTag(638, message.int64Field638) + size416;
            int size418 = stringAdapter.encodedSizeWithTag(639, message.stringField639) + size417;
            int size419 = stringAdapter.encodedSizeWithTag(642, message.stringField642) + size418;
            int size420 = longAdapter.encodedSizeWithTag(643, message.int64Field643) + size419;
            int size421 = stringAdapter.encodedSizeWithTag(644, message.stringField644) + size420;
            int size422 = longAdapter.encodedSizeWithTag(645, message.int64Field645) + size421;
            int size423 = longAdapter.encodedSizeWithTag(646, message.int64Field646) + size422;
            int size424 = longAdapter.encodedSizeWithTag(647, message.int64Field647) + size423;
            int size425 = longAdapter.encodedSizeWithTag(648, message.int64Field648) + size424;
            int size426 = longAdapter.encodedSizeWithTag(649, message.int64Field649) + size425;
            int size427 = longAdapter.encodedSizeWithTag(650, message.int64Field650) + size426;
            int size428 = longAdapter.encodedSizeWithTag(651, message.int64Field651) + size427;
            int size429 = longAdapter.encodedSizeWithTag(652, message.int64Field652) + size428;
            int size430 = stringAdapter.encodedSizeWithTag(653, message.stringField653) + size429;
            int size431 = longAdapter.encodedSizeWithTag(654, message.int64Field654) + size430;
            int size432 = longAdapter.encodedSizeWithTag(655, message.int64Field655) + size431;
            int size433 = longAdapter.encodedSizeWithTag(656, message.int64Field656) + size432;
            int size434 = longAdapter.encodedSizeWithTag(658, message.int64Field658) + size433;
            int size435 = longAdapter.encodedSizeWithTag(659, message.int64Field659) + size434;
            int size436 = longAdapter.encodedSizeWithTag(660, message.int64Field660) + size435;
            int size437 = longAdapter.encodedSizeWithTag(661, message.int64Field661) + size436;
            int size438 = longAdapter.encodedSizeWithTag(662, message.int64Field662) + size437;
            int size439 = longAdapter.encodedSizeWithTag(663, message.int64Field663) + size438;
            int size440 = longAdapter.encodedSizeWithTag(664, message.int64Field664) + size439;
            int size441 = longAdapter.encodedSizeWithTag(666, message.int64Field666) + size440;
            int size442 = longAdapter.encodedSizeWithTag(667, message.int64Field667) + size441;
            int size443 = longAdapter.encodedSizeWithTag(668, message.int64Field668) + size442;
            int size444 = longAdapter.encodedSizeWithTag(669, message.int64Field669) + size443;
            int size445 = longAdapter.encodedSizeWithTag(670, message.int64Field670) + size444;
            int size446 = longAdapter.encodedSizeWithTag(671, message.int64Field671) + size445;
            int size447 = stringAdapter.encodedSizeWithTag(672, message.stringField672) + size446;
            int size448 = longAdapter.encodedSizeWithTag(675, message.int64Field675) + size447;
            int size449 = longAdapter.encodedSizeWithTag(679, message.int64Field679) + size448;
            int size450 = longAdapter.encodedSizeWithTag(680, message.int64Field680) + size449;
            int size451 = longAdapter.encodedSizeWithTag(681, message.int64Field681) + size450;
            int size452 = longAdapter.encodedSizeWithTag(682, message.int64Field682) + size451;
            int size453 = longAdapter.encodedSizeWithTag(683, message.int64Field683) + size452;
            int size454 = longAdapter.encodedSizeWithTag(684, message.int64Field684) + size453;
            int size455 = longAdapter.encodedSizeWithTag(685, message.int64Field685) + size454;
            int size456 = longAdapter.encodedSizeWithTag(686, message.int64Field686) + size455;
            int size457 = longAdapter.encodedSizeWithTag(687, message.int64Field687) + size456;
            int size458 = longAdapter.encodedSizeWithTag(688, message.int64Field688) + size457;
            int size459 = longAdapter.encodedSizeWithTag(689, message.int64Field689) + size458;
            // uiVersion is a packed int32 list at tag 694. [1, 2, 3] costs 2 key bytes + 1 length
            // byte + 3 payload bytes = 6. A negative element would add ten payload bytes instead
            // of one.
            int size460 = int32Adapter.asPacked().encodedSizeWithTag(694, message.uiVersion) + size459;
            int size461 = stringAdapter.encodedSizeWithTag(695, message.stringField695) + size460;
            int size462 = longAdapter.encodedSizeWithTag(696, message.int64Field696) + size461;
            int size463 = boolAdapter.encodedSizeWithTag(698, message.boolField698) + size462;
            int size464 = longAdapter.encodedSizeWithTag(699, message.int64Field699) + size463;
            // otherAppsActiveFeatures is repeated strings, sized per element.
            int size465 = stringAdapter.asRepeated().encodedSizeWithTag(700, message.otherAppsActiveFeatures) + size464;
            int size466 = longAdapter.encodedSizeWithTag(701, message.int64Field701) + size465;
            int size467 = longAdapter.encodedSizeWithTag(702, message.int64Field702) + size466;
            int size468 = longAdapter.encodedSizeWithTag(703, message.int64Field703) + size467;
            int size469 = longAdapter.encodedSizeWithTag(704, message.int64Field704) + size468;
            int size470 = longAdapter.encodedSizeWithTag(705, message.int64Field705) + size469;
            int size471 = longAdapter.encodedSizeWithTag(712, message.int64Field712) + size470;
            int size472 = longAdapter.encodedSizeWithTag(713, message.int64Field713) + size471;
            int size473 = stringAdapter.encodedSizeWithTag(714, message.stringField714) + size472;
            int size474 = stringAdapter.encodedSizeWithTag(715, message.stringField715) + size473;
            int size475 = stringAdapter.encodedSizeWithTag(716, message.stringField716) + size474;
            int size476 = stringAdapter.encodedSizeWithTag(717, message.stringField717) + size475;
            int size477 = stringAdapter.encodedSizeWithTag(718, message.stringField718) + size476;
            // applicationVersion is packed int32 like uiVersion. A length prefix of one byte
            // covers payloads up to 127 bytes; larger payloads need a two-byte prefix.
            int size478 = int32Adapter.asPacked().encodedSizeWithTag(719, message.applicationVersion) + size477;
            int size479 = stringAdapter.encodedSizeWithTag(720, message.stringField720) + size478;
            int size480 = stringAdapter.encodedSizeWithTag(721, message.stringField721) + size479;
            int size481 = boolAdapter.encodedSizeWithTag(722, message.boolField722) + size480;
            int size482 = longAdapter.encodedSizeWithTag(724, message.int64Field724) + size481;
            int size483 = longAdapter.encodedSizeWithTag(727, message.int64Field727) + size482;
            int size484 = longAdapter.encodedSizeWithTag(728, message.int64Field728) + size483;
            int size485 = longAdapter.encodedSizeWithTag(729, message.int64Field729) + size484;
            int size486 = longAdapter.encodedSizeWithTag(730, message.int64Field730) + size485;
            int size487 = longAdapter.encodedSizeWithTag(731, message.int64Field731) + size486;
            int size488 = longAdapter.encodedSizeWithTag(732, message.int64Field732) + size487;
            int size489 = longAdapter.encodedSizeWithTag(733, message.int64Field733) + size488;
            int size490 = longAdapter.encodedSizeWithTag(734, message.int64Field734) + size489;
            int size491 = longAdapter.encodedSizeWithTag(735, message.int64Field735) + size490;
            int size492 = longAdapter.encodedSizeWithTag(736, message.int64Field736) + size491;
            int size493 = longAdapter.encodedSizeWithTag(737, message.int64Field737) + size492;
            int size494 = longAdapter.encodedSizeWithTag(738, message.int64Field738) + size493;
            int size495 = longAdapter.encodedSizeWithTag(739, message.int64Field739) + size494;
            int size496 = longAdapter.encodedSizeWithTag(740, message.int64Field740) + size495;
            int size497 = longAdapter.encodedSizeWithTag(741, message.int64Field741) + size496;
            int size498 = boolAdapter.encodedSizeWithTag(742, message.boolField742) + size497;
            // Tags 743 to 774 have no field here, so the chain jumps from 742 to 775.
            int size499 = longAdapter.encodedSizeWithTag(775, message.int64Field775) + size498;
            int size500 = longAdapter.encodedSizeWithTag(776, message.int64Field776) + size499;
            int size501 = longAdapter.encodedSizeWithTag(777, message.int64Field777) + size500;
            int size502 = stringAdapter.encodedSizeWithTag(778, message.stringField778) + size501;
            int size503 = boolAdapter.encodedSizeWithTag(780, message.boolField780) + size502;
            int size504 = stringAdapter.encodedSizeWithTag(781, message.stringField781) + size503;
            int size505 = longAdapter.encodedSizeWithTag(782, message.int64Field782) + size504;
            int size506 = longAdapter.encodedSizeWithTag(783, message.int64Field783) + size505;
            int size507 = stringAdapter.encodedSizeWithTag(784, message.stringField784) + size506;
            int size508 = longAdapter.encodedSizeWithTag(786, message.int64Field786) + size507;
            int size509 = longAdapter.encodedSizeWithTag(787, message.int64Field787) + size508;
            int size510 = longAdapter.encodedSizeWithTag(788, message.int64Field788) + size509;
            int size511 = stringAdapter.encodedSizeWithTag(790, message.stringField790) + size510;
            int size512 = longAdapter.encodedSizeWithTag(792, message.int64Field792) + size511;
            int size513 = longAdapter.encodedSizeWithTag(793, message.int64Field793) + size512;
            int size514 = longAdapter.encodedSizeWithTag(794, message.int64Field794) + size513;
            int size515 = longAdapter.encodedSizeWithTag(795, message.int64Field795) + size514;
            int size516 = longAdapter.encodedSizeWithTag(796, message.int64Field796) + size515;
            int size517 = longAdapter.encodedSizeWithTag(797, message.int64Field797) + size516;
            int size518 = longAdapter.encodedSizeWithTag(798, message.int64Field798) + size517;
            int size519 = longAdapter.encodedSizeWithTag(799, message.int64Field799) + size518;
            int size520 = longAdapter.encodedSizeWithTag(800, message.int64Field800) + size519;
            int size521 = longAdapter.encodedSizeWithTag(801, message.int64Field801) + size520;
            int size522 = longAdapter.encodedSizeWithTag(802, message.int64Field802) + size521;
            int size523 = longAdapter.encodedSizeWithTag(803, message.int64Field803) + size522;
            int size524 = longAdapter.encodedSizeWithTag(804, message.int64Field804) + size523;
            int size525 = longAdapter.encodedSizeWithTag(805, message.int64Field805) + size524;
            int size526 = stringAdapter.encodedSizeWithTag(808, message.stringField808) + size525;
            int size527 = longAdapter.encodedSizeWithTag(809, message.int64Field809) + size526;
            int size528 = stringAdapter.encodedSizeWithTag(810, message.stringField810) + size527;
            int size529 = stringAdapter.encodedSizeWithTag(811, message.stringField811) + size528;
            int size530 = stringAdapter.encodedSizeWithTag(812, message.stringField812) + size529;
            int size531 = stringAdapter.encodedSizeWithTag(813, message.stringField813) + size530;
            int size532 = stringAdapter.encodedSizeWithTag(814, message.stringField814) + size531;
            int size533 = stringAdapter.encodedSizeWithTag(815, message.stringField815) + size532;
            int size534 = stringAdapter.encodedSizeWithTag(816, message.stringField816) + size533;
            int size535 = longAdapter.encodedSizeWithTag(819, message.int64Field819) + size534;
            int size536 = boolAdapter.encodedSizeWithTag(820, message.boolField820) + size535;
            int size537 = longAdapter.encodedSizeWithTag(821, message.int64Field821) + size536;
            int size538 = stringAdapter.encodedSizeWithTag(822, message.stringField822) + size537;
            int size539 = longAdapter.encodedSizeWithTag(823, message.int64Field823) + size538;
            int size540 = longAdapter.encodedSizeWithTag(824, message.int64Field824) + size539;
            int size541 = longAdapter.encodedSizeWithTag(825, message.int64Field825) + size540;
            int size542 = longAdapter.encodedSizeWithTag(826, message.int64Field826) + size541;
            int size543 = longAdapter.encodedSizeWithTag(827, message.int64Field827) + size542;
            int size544 = boolAdapter.encodedSizeWithTag(828, message.boolField828) + size543;
            int size545 = stringAdapter.encodedSizeWithTag(829, message.stringField829) + size544;
            int size546 = longAdapter.encodedSizeWithTag(830, message.int64Field830) + size545;
            int size547 = longAdapter.encodedSizeWithTag(833, message.int64Field833) + size546;
            int size548 = longAdapter.encodedSizeWithTag(834, message.int64Field834) + size547;
            int size549 = longAdapter.encodedSizeWithTag(835, message.int64Field835) + size548;
            int size550 = stringAdapter.encodedSizeWithTag(838, message.stringField838) + size549;
            int size551 = stringAdapter.encodedSizeWithTag(839, message.stringField839) + size550;
            int size552 = stringAdapter.encodedSizeWithTag(840, message.stringField840) + size551;
            int size553 = stringAdapter.encodedSizeWithTag(841, message.stringField841) + size552;
            int size554 = stringAdapter.encodedSizeWithTag(842, message.stringField842) + size553;
            int size555 = stringAdapter.encodedSizeWithTag(843, message.stringField843) + size554;
            int size556 = longAdapter.encodedSizeWithTag(844, message.int64Field844) + size555;
            int size557 = stringAdapter.encodedSizeWithTag(845, message.stringField845) + size556;
            // Despite its name, stringField846 is sized as a repeated string list, with one key
            // and length per element. It must hold a list of strings for this term to work.
            int size558 = stringAdapter.asRepeated().encodedSizeWithTag(846, message.stringField846) + size557;
            int size559 = longAdapter.encodedSizeWithTag(847, message.int64Field847) + size558;
            int size560 = longAdapter.encodedSizeWithTag(848, message.int64Field848) + size559;
            int size561 = stringAdapter.encodedSizeWithTag(849, message.stringField849) + size560;
            int size562 = longAdapter.encodedSizeWithTag(852, message.int64Field852) + size561;
            int size563 = longAdapter.encodedSizeWithTag(853, message.int64Field853) + size562;
            int size564 = stringAdapter.encodedSizeWithTag(854, message.stringField854) + size563;
            // networkVulnerabilities is repeated strings, sized per element.
            int size565 = stringAdapter.asRepeated().encodedSizeWithTag(855, message.networkVulnerabilities) + size564;
            int size566 = stringAdapter.encodedSizeWithTag(856, message.stringField856) + size565;
            int size567 = stringAdapter.encodedSizeWithTag(857, message.stringField857) + size566;
            // omniBoxFirmwareVersion is a packed int32 list. It follows the same rule as
            // uiVersion: one key, one length prefix, then the varints.
            int size568 = int32Adapter.asPacked().encodedSizeWithTag(859, message.omniBoxFirmwareVersion) + size567;
            int size569 = longAdapter.encodedSizeWithTag(860, message.int64Field860) + size568;
            int size570 = stringAdapter.encodedSizeWithTag(865, message.stringField865) + size569;
            int size571 = longAdapter.encodedSizeWithTag(867, message.int64Field867) + size570;
            int size572 = stringAdapter.encodedSizeWithTag(868, message.stringField868) + size571;
            int size573 = longAdapter.encodedSizeWithTag(869, message.int64Field869) + size572;
            int size574 = boolAdapter.encodedSizeWithTag(870, message.boolField870) + size573;
            int size575 = longAdapter.encodedSizeWithTag(871, message.int64Field871) + size574;
            // avRunningVersion is also packed int32. [10, 200] costs 2 key + 1 length + (1 + 2)
            // payload = 6 bytes, because 200 needs two varint bytes.
            int size576 = int32Adapter.asPacked().encodedSizeWithTag(872, message.avRunningVersion) + size575;
            int size577 = stringAdapter.encodedSizeWithTag(873, message.stringField873) + size576;
            int size578 = stringAdapter.encodedSizeWithTag(874, message.stringField874) + size577;
            int size579 = stringAdapter.encodedSizeWithTag(875, message.stringField875) + size578;
            int size580 = boolAdapter.encodedSizeWithTag(876, message.boolField876) + size579;
            int size581 = longAdapter.encodedSizeWithTag(877, message.int64Field877) + size580;
            int size582 = stringAdapter.encodedSizeWithTag(878, message.stringField878) + size581;
            int size583 = longAdapter.encodedSizeWithTag(879, message.int64Field879) + size582;
            int size584 = longAdapter.encodedSizeWithTag(881, message.int64Field881) + size583;
            int size585 = longAdapter.encodedSizeWithTag(882, message.int64Field882) + size584;
            int size586 = stringAdapter.encodedSizeWithTag(883, message.stringField883) + size585;
            int size587 = longAdapter.encodedSizeWithTag(884, message.int64Field884) + size586;
            int size588 = longAdapter.encodedSizeWithTag(885, message.int64Field885) + size587;
            int size589 = longAdapter.encodedSizeWithTag(886, message.int64Field886) + size588;
            int size590 = longAdapter.encodedSizeWithTag(887, message.int64Field887) + size589;
            int size591 = longAdapter.encodedSizeWithTag(888, message.int64Field888) + size590;
            int size592 = boolAdapter.encodedSizeWithTag(889, message.boolField889) + size591;
            int size593 = stringAdapter.encodedSizeWithTag(890, message.stringField890) + size592;
            int size594 = boolAdapter.encodedSizeWithTag(893, message.boolField893) + size593;
            int size595 = boolAdapter.encodedSizeWithTag(894, message.boolField894) + size594;
            int size596 = boolAdapter.encodedSizeWithTag(895, message.boolField895) + size595;
            int size597 = boolAdapter.encodedSizeWithTag(896, message.boolField896) + size596;
            int size598 = longAdapter.encodedSizeWithTag(897, message.int64Field897) + size597;
            int size599 = longAdapter.encodedSizeWithTag(898, message.int64Field898) + size598;
            int size600 = longAdapter.encodedSizeWithTag(904, message.int64Field904) + size599;
            int size601 = stringAdapter.encodedSizeWithTag(907, message.stringField907) + size600;
            int size602 = longAdapter.encodedSizeWithTag(909, message.int64Field909) + size601;
            int size603 = longAdapter.encodedSizeWithTag(910, message.int64Field910) + size602;
            int size604 = longAdapter.encodedSizeWithTag(911, message.int64Field911) + size603;
            int size605 = longAdapter.encodedSizeWithTag(912, message.int64Field912) + size604;
            int size606 = boolAdapter.encodedSizeWithTag(913, message.boolField913) + size605;
            int size607 = stringAdapter.encodedSizeWithTag(914, message.stringField914) + size606;
            int size608 = stringAdapter.encodedSizeWithTag(916, message.stringField916) + size607;
            int size609 = longAdapter.encodedSizeWithTag(917, message.int64Field917) + size608;
            int size610 = boolAdapter.encodedSizeWithTag(918, message.boolField918) + size609;
            int size611 = stringAdapter.encodedSizeWithTag(921, message.stringField921) + size610;
            int size612 = stringAdapter.encodedSizeWithTag(922, message.stringField922) + size611;
            int size613 = stringAdapter.encodedSizeWithTag(923, message.stringField923) + size612;
            int size614 = boolAdapter.encodedSizeWithTag(924, message.boolField924) + size613;
            int size615 = longAdapter.encodedSizeWithTag(925, message.int64Field925) + size614;
            int size616 = longAdapter.encodedSizeWithTag(926, message.int64Field926) + size615;
            int size617 = longAdapter.encodedSizeWithTag(927, message.int64Field927) + size616;
            int size618 = stringAdapter.encodedSizeWithTag(928, message.stringField928) + size617;
            int size619 = longAdapter.encodedSizeWithTag(929, message.int64Field929) + size618;
            int size620 = boolAdapter.encodedSizeWithTag(930, message.boolField930) + size619;
            int size621 = longAdapter.encodedSizeWithTag(931, message.int64Field931) + size620;
            int size622 = stringAdapter.encodedSizeWithTag(932, message.stringField932) + size621;
            int size623 = longAdapter.encodedSizeWithTag(934, message.int64Field934) + size622;
            int size624 = longAdapter.encodedSizeWithTag(935, message.int64Field935) + size623;
            int size625 = longAdapter.encodedSizeWithTag(936, message.int64Field936) + size624;
            int size626 = longAdapter.encodedSizeWithTag(937, message.int64Field937) + size625;
            int size627 = longAdapter.encodedSizeWithTag(938, message.int64Field938) + size626;
            int size628 = stringAdapter.encodedSizeWithTag(940, message.stringField940) + size627;
            int size629 = stringAdapter.encodedSizeWithTag(941, message.stringField941) + size628;
            int size630 = longAdapter.encodedSizeWithTag(942, message.int64Field942) + size629;
            int size631 = stringAdapter.encodedSizeWithTag(950, message.stringField950) + size630;
            int size632 = stringAdapter.encodedSizeWithTag(951, message.stringField951) + size631;
            int size633 = longAdapter.encodedSizeWithTag(952, message.int64Field952) + size632;
            int size634 = stringAdapter.encodedSizeWithTag(957, message.stringField957) + size633;
            int size635 = longAdapter.encodedSizeWithTag(958, message.int64Field958) + size634;
            int size636 = stringAdapter.encodedSizeWithTag(959, message.stringField959) + size635;
            int size637 = stringAdapter.encodedSizeWithTag(960, message.stringField960) + size636;
            int size638 = stringAdapter.encodedSizeWithTag(961, message.stringField961) + size637;
            int size639 = longAdapter.encodedSizeWithTag(962, message.int64Field962) + size638;
            int size640 = longAdapter.encodedSizeWithTag(963, message.int64Field963) + size639;
            int size641 = stringAdapter.encodedSizeWithTag(964, message.stringField964) + size640;
            int size642 = boolAdapter.encodedSizeWithTag(969, message.boolField969) + size641;
            int size643 = longAdapter.encodedSizeWithTag(971, message.int64Field971) + size642;
            int size644 = longAdapter.encodedSizeWithTag(972, message.int64Field972) + size643;
            int size645 = longAdapter.encodedSizeWithTag(973, message.int64Field973) + size644;
            int size646 = longAdapter.encodedSizeWithTag(974, message.int64Field974) + size645;
            int size647 = longAdapter.encodedSizeWithTag(975, message.int64Field975) + size646;
            int size648 = longAdapter.encodedSizeWithTag(976, message.int64Field976) + size647;
            int size649 = longAdapter.encodedSizeWithTag(977, message.int64Field977) + size648;
            int size650 = longAdapter.encodedSizeWithTag(978, message.int64Field978) + size649;
            int size651 = longAdapter.encodedSizeWithTag(979, message.int64Field979) + size650;
            int size652 = longAdapter.encodedSizeWithTag(980, message.int64Field980) + size651;
            int size653 = longAdapter.encodedSizeWithTag(981, message.int64Field981) + size652;
            int size654 = longAdapter.encodedSizeWithTag(982, message.int64Field982) + size653;
            int size655 = longAdapter.encodedSizeWithTag(983, message.int64Field983) + size654;
            int size656 = stringAdapter.encodedSizeWithTag(984, message.stringField984) + size655;
            int size657 = stringAdapter.encodedSizeWithTag(985, message.stringField985) + size656;
            int size658 = stringAdapter.encodedSizeWithTag(986, message.stringField986) + size657;
            int size659 = boolAdapter.encodedSizeWithTag(988, message.boolField988) + size658;
            int size660 = boolAdapter.encodedSizeWithTag(989, message.boolField989) + size659;
            int size661 = stringAdapter.encodedSizeWithTag(993, message.stringField993) + size660;
            int size662 = longAdapter.encodedSizeWithTag(994, message.int64Field994) + size661;
            int size663 = stringAdapter.encodedSizeWithTag(995, message.stringField995) + size662;
            int size664 = longAdapter.encodedSizeWithTag(999, message.int64Field999) + size663;
            // This is the first four-digit tag. 1000 * 8 = 8000 still fits a two-byte key, so the
            // key width is unchanged.
            int size665 = longAdapter.encodedSizeWithTag(1000, message.int64Field1000) + size664;
            int size666 = stringAdapter.encodedSizeWithTag(1002, message.stringField1002) + size665;
            int size667 = stringAdapter.encodedSizeWithTag(1004, message.stringField1004) + size666;
            int size668 = longAdapter.encodedSizeWithTag(1005, message.int64Field1005) + size667;
            int size669 = boolAdapter.encodedSizeWithTag(1006, message.boolField1006) + size668;
            int size670 = longAdapter.encodedSizeWithTag(1007, message.int64Field1007) + size669;
            int size671 = longAdapter.encodedSizeWithTag(1010, message.int64Field1010) + size670;
            int size672 = longAdapter.encodedSizeWithTag(1011, message.int64Field1011) + size671;
            int size673 = boolAdapter.encodedSizeWithTag(1013, message.boolField1013) + size672;
            int size674 = boolAdapter.encodedSizeWithTag(1014, message.boolField1014) + size673;
            int size675 = stringAdapter.encodedSizeWithTag(1015, message.stringField1015) + size674;
            int size676 = longAdapter.encodedSizeWithTag(1016, message.int64Field1016) + size675;
            int size677 = stringAdapter.encodedSizeWithTag(1017, message.stringField1017) + size676;
            int size678 = stringAdapter.encodedSizeWithTag(1021, message.stringField1021) + size677;
            int size679 = longAdapter.encodedSizeWithTag(1023, message.int64Field1023) + size678;
            // migrationTargetEditions at tag 1027 and componentsInstalled at tag 1030 are repeated
            // string lists, sized per element.
            int size680 = stringAdapter.asRepeated().encodedSizeWithTag(1027, message.migrationTargetEditions) + size679;
            int size681 = stringAdapter.asRepeated().encodedSizeWithTag(1030, message.componentsInstalled) + size680;
            int size682 = stringAdapter.encodedSizeWithTag(1033, message.stringField1033) + size681;
            int size683 = longAdapter.encodedSizeWithTag(1037, message.int64Field1037) + size682;
            int size684 = longAdapter.encodedSizeWithTag(1038, message.int64Field1038) + size683;
            int size685 = longAdapter.encodedSizeWithTag(1039, message.int64Field1039) + size684;
            int size686 = longAdapter.encodedSizeWithTag(1040, message.int64Field1040) + size685;
            int size687 = longAdapter.encodedSizeWithTag(1041, message.int64Field1041) + size686;
            int size688 = stringAdapter.encodedSizeWithTag(1043, message.stringField1043) + size687;
            int size689 = stringAdapter.encodedSizeWithTag(1044, message.stringField1044) + size688;
            int size690 = longAdapter.encodedSizeWithTag(1045, message.int64Field1045) + size689;
            int size691 = longAdapter.encodedSizeWithTag(1046, message.int64Field1046) + size690;
            int size692 = longAdapter.encodedSizeWithTag(1047, message.int64Field1047) + size691;
            int size693 = longAdapter.encodedSizeWithTag(1048, message.int64Field1048) + size692;
            int size694 = longAdapter.encodedSizeWithTag(1049, message.int64Field1049) + size693;
            int size695 = longAdapter.encodedSizeWithTag(1054, message.int64Field1054) + size694;
            int size696 = longAdapter.encodedSizeWithTag(1055, message.int64Field1055) + size695;
            int size697 = longAdapter.encodedSizeWithTag(1056, message.int64Field1056) + size696;
            int size698 = longAdapter.encodedSizeWithTag(1058, message.int64Field1058) + size697;
            int size699 = longAdapter.encodedSizeWithTag(1059, message.int64Field1059) + size698;
            int size700 = longAdapter.encodedSizeWithTag(1060, message.int64Field1060) + size699;
            int size701 = longAdapter.encodedSizeWithTag(1061, message.int64Field1061) + size700;
            int size702 = stringAdapter.encodedSizeWithTag(1062, message.stringField1062) + size701;
            int size703 = longAdapter.encodedSizeWithTag(1063, message.int64Field1063) + size702;
            int size704 = longAdapter.encodedSizeWithTag(1064, message.int64Field1064) + size703;
            int size705 = longAdapter.encodedSizeWithTag(1066, message.int64Field1066) + size704;
            // Despite its name, stringField1067 is sized as a repeated string list, not as a
            // single string.
            int size706 = stringAdapter.asRepeated().encodedSizeWithTag(1067, message.stringField1067) + size705;
            int size707 = longAdapter.encodedSizeWithTag(1068, message.int64Field1068) + size706;
            int size708 = boolAdapter.encodedSizeWithTag(1069, message.boolField1069) + size707;
            // doNotDisturbReason is repeated strings; each element pays its own key and length.
            int size709 = stringAdapter.asRepeated().encodedSizeWithTag(1070, message.doNotDisturbReason) + size708;
            int size710 = boolAdapter.encodedSizeWithTag(1072, message.boolField1072) + size709;
            int size711 = longAdapter.encodedSizeWithTag(1073, message.int64Field1073) + size710;
            int size712 = longAdapter.encodedSizeWithTag(1074, message.int64Field1074) + size711;
            int size713 = longAdapter.encodedSizeWithTag(1075, message.int64Field1075) + size712;
            int size714 = longAdapter.encodedSizeWithTag(1076, message.int64Field1076) + size713;
            int size715 = longAdapter.encodedSizeWithTag(1077, message.int64Field1077) + size714;
            int size716 = longAdapter.encodedSizeWithTag(1078, message.int64Field1078) + size715;
            int size717 = longAdapter.encodedSizeWithTag(1079, message.int64Field1079) + size716;
            int size718 = longAdapter.encodedSizeWithTag(1080, message.int64Field1080) + size717;
            int size719 = longAdapter.encodedSizeWithTag(1081, message.int64Field1081) + size718;
            int size720 = longAdapter.encodedSizeWithTag(1082, message.int64Field1082) + size719;
            int size721 = longAdapter.encodedSizeWithTag(1083, message.int64Field1083) + size720;
            int size722 = longAdapter.encodedSizeWithTag(1084, message.int64Field1084) + size721;
            int size723 = stringAdapter.encodedSizeWithTag(1085, message.stringField1085) + size722;
            int size724 = longAdapter.encodedSizeWithTag(1086, message.int64Field1086) + size723;
            // unsupportedApps is repeated strings, sized per element.
            int size725 = stringAdapter.asRepeated().encodedSizeWithTag(1087, message.unsupportedApps) + size724;
            int size726 = longAdapter.encodedSizeWithTag(1088, message.int64Field1088) + size725;
            int size727 = stringAdapter.encodedSizeWithTag(1089, message.stringField1089) + size726;
            int size728 = longAdapter.encodedSizeWithTag(1092, message.int64Field1092) + size727;
            int size729 = longAdapter.encodedSizeWithTag(1094, message.int64Field1094) + size728;
            int size730 = boolAdapter.encodedSizeWithTag(1095, message.boolField1095) + size729;
            int size731 = longAdapter.encodedSizeWithTag(1100, message.int64Field1100) + size730;
            int size732 = longAdapter.encodedSizeWithTag(1106, message.int64Field1106) + size731;
            int size733 = longAdapter.encodedSizeWithTag(1107, message.int64Field1107) + size732;
            // Tags 1108 to 1110 are three repeated string lists. Each empty list adds 0, and each
            // element adds a two-byte key, a length varint and its bytes.
            int size734 = stringAdapter.asRepeated().encodedSizeWithTag(1108, message.externallyCountedInformationAboutUser1) + size733;
            int size735 = stringAdapter.asRepeated().encodedSizeWithTag(1109, message.externallyCountedInformationAboutUser2) + size734;
            int size736 = stringAdapter.asRepeated().encodedSizeWithTag(1110, message.externallyCountedInformationAboutUser3) + size735;
            // compatibilityProducts at tag 1112 and compatibilityLicenses at tag 1113 are repeated
            // strings. Tag 1111 has no term.
            int size737 = stringAdapter.asRepeated().encodedSizeWithTag(1112, message.compatibilityProducts) + size736;
            int size738 = stringAdapter.asRepeated().encodedSizeWithTag(1113, message.compatibilityLicenses) + size737;
            int size739 = longAdapter.encodedSizeWithTag(1115, message.int64Field1115) + size738;
            int size740 = longAdapter.encodedSizeWithTag(1116, message.int64Field1116) + size739;
            int size741 = longAdapter.encodedSizeWithTag(1117, message.int64Field1117) + size740;
            int size742 = longAdapter.encodedSizeWithTag(1118, message.int64Field1118) + size741;
            int size743 = stringAdapter.encodedSizeWithTag(1124, message.stringField1124) + size742;
            int size744 = longAdapter.encodedSizeWithTag(1127, message.int64Field1127) + size743;
            int size745 = longAdapter.encodedSizeWithTag(1129, message.int64Field1129) + size744;
            // campaignLibrary is a packed int32 list. It is sized like the other packed lists and
            // adds 0 when empty.
            int size746 = int32Adapter.asPacked().encodedSizeWithTag(1131, message.campaignLibrary) + size745;
            int size747 = longAdapter.encodedSizeWithTag(1132, message.int64Field1132) + size746;
            int size748 = stringAdapter.encodedSizeWithTag(1133, message.stringField1133) + size747;
            // Unknown fields hold the raw bytes of tags this class has no field for, so that
            // re-encoding writes them back unchanged. Their size is added as is, because those
            // bytes already include their own keys. A message with no unknown fields adds 0 here.
            // The result is an int, so a total past Integer.MAX_VALUE would wrap to a negative
            // value rather than throw.
            return message.unknownFields().size() + size748;
        }
    }
}
