package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Immutable Wire message: every field is public and final and is set once at construction. Because
 * the class is final, no subclass can override equals, so the instanceof check in equals is as
 * strict as comparing classes, and a.equals(b) agrees with b.equals(a).
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {

    /**
     * Scalar fields are boxed, so null means the value was never set. Null and 0L are different
     * values: a message with int64Field1 null does not equal one with int64Field1 = 0, even if
     * both would be read as zero elsewhere.
     */
    public final Long int64Field1;
    public final Long int64Field2;
    public final Long int64Field3;
    public final Long int64Field4;
    /**
     * Lists are compared with List.equals, not the null-handling helper. A null list would throw
     * NullPointerException in equals, so every list field must hold a list, possibly empty, and
     * never null. The comparison is element by element and in order: ["a", "b"] does not equal
     * ["b", "a"].
     */
    public final List buildNames;
    public final Long int64Field6;
    public final Long int64Field7;
    public final Long int64Field8;
    public final Long int64Field9;
    /**
     * Null and the empty string are different values here. A message with stringField10 null does
     * not equal one with stringField10 = "".
     */
    public final String stringField10;
    public final String stringField11;
    /**
     * Same rule as buildNames: must not be null for equals, and element order counts.
     */
    public final List osVersions;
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
    /**
     * Same rule as buildNames: must not be null for equals, and element order counts.
     */
    public final List flashVersions;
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
     * Same rule as buildNames: must not be null for equals. Two messages listing the same packages
     * in a different order compare unequal.
     */
    public final List installedAndroidPackages;
    /**
     * Boxed Boolean has three states. Null, FALSE and TRUE all compare unequal to each other, so
     * an unset flag does not equal one set to false.
     */
    public final Boolean boolField302;
    public final String stringField303;
    public final Long int64Field306;
    /**
     * Same three-state rule as boolField302.
     */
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
    /**
     * Same three-state rule as boolField302.
     */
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
    /**
     * Same rule as buildNames: must not be null for equals, and element order counts.
     */
    public final List businessConsoleSubscriptionTypes;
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
    /**
     * Same rule as buildNames: must not be null for equals, and element order counts.
     */
    public final List tags;
    /**
     * Same rule as buildNames: must not be null for equals, and element order counts.
     */
    public final List usedSdks;
    public final String stringField400;

    /**
     * Value equality over the whole message. It also covers fields that Wire kept as unknown
     * bytes, so two messages are equal only when they agree on every known field and carry the
     * same unrecognised data. A field added to the class must also be added to the chain below. A
     * field left out would let two messages that differ only in it compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut. It returns at once for the same instance and skips several hundred
        // field comparisons. The chain below would give the same answer, just more slowly.
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so this step also handles equals(null) without a separate
        // check. No other type can be equal, even one with matching field values.
        if (!(obj instanceof PartnerMessage)) {
            return false;
        }
        // The cast cannot fail, because the instanceof check above already rejected every other
        // type.
        PartnerMessage other = (PartnerMessage)obj;
        // The first mismatch ends the check because || short-circuits. Unknown fields go first, so
        // messages whose unrecognised data differs are rejected before any known field is read.
        // Scalar and string fields go through Internal.equals, which accepts null on either side.
        // List and other collection fields call .equals on this message's value directly, so that
        // value must never be null. A mismatch can show up as an unequal result, or, for a null
        // collection, as an exception from this line. Each term compares one member with the
        // member of the same name on the other message. Swapping two names in one term would
        // quietly compare unrelated data.
        if ((!unknownFields().equals(other.unknownFields())
                    || !Internal.equals(int64Field1, other.int64Field1)
                    || !Internal.equals(int64Field2, other.int64Field2)
                    || !Internal.equals(int64Field3, other.int64Field3)
                    || !Internal.equals(int64Field4, other.int64Field4)
                    || !buildNames.equals(other.buildNames)
                    || !Internal.equals(int64Field6, other.int64Field6)
                    || !Internal.equals(int64Field7, other.int64Field7)
                    || !Internal.equals(int64Field8, other.int64Field8)
                    || !Internal.equals(int64Field9, other.int64Field9)
                    || !Internal.equals(stringField10, other.stringField10)
                    || !Internal.equals(stringField11, other.stringField11)
                    || !osVersions.equals(other.osVersions)
                    || !Internal.equals(int64Field13, other.int64Field13)
                    || !Internal.equals(int64Field14, other.int64Field14)
                    || !Internal.equals(int64Field15, other.int64Field15)
                    || !Internal.equals(stringField16, other.stringField16)
                    || !Internal.equals(int64Field17, other.int64Field17)
                    || !Internal.equals(int64Field18, other.int64Field18)
                    || !Internal.equals(int64Field19, other.int64Field19)
                    || !Internal.equals(int64Field20, other.int64Field20)
                    || !Internal.equals(int64Field21, other.int64Field21)
                    || !Internal.equals(int64Field22, other.int64Field22)
                    || !Internal.equals(stringField23, other.stringField23)
                    || !Internal.equals(int64Field24, other.int64Field24)
                    || !Internal.equals(stringField25, other.stringField25)
                    || !Internal.equals(stringField26, other.stringField26)
                    || !Internal.equals(int64Field27, other.int64Field27)
                    || !Internal.equals(int64Field28, other.int64Field28)
                    || !Internal.equals(stringField29, other.stringField29)
                    || !Internal.equals(stringField30, other.stringField30)
                    || !Internal.equals(stringField31, other.stringField31)
                    || !Internal.equals(int64Field32, other.int64Field32)
                    || !Internal.equals(stringField33, other.stringField33)
                    || !Internal.equals(int64Field34, other.int64Field34)
                    || !flashVersions.equals(other.flashVersions)
                    || !Internal.equals(int64Field36, other.int64Field36)
                    || !Internal.equals(stringField37, other.stringField37)
                    || !Internal.equals(int64Field38, other.int64Field38)
                    || !Internal.equals(int64Field39, other.int64Field39)
                    || !Internal.equals(int64Field40, other.int64Field40)
                    || !Internal.equals(int64Field41, other.int64Field41)
                    || !Internal.equals(int64Field42, other.int64Field42)
                    || !Internal.equals(int64Field43, other.int64Field43)
                    || !Internal.equals(int64Field44, other.int64Field44)
                    || !Internal.equals(int64Field45, other.int64Field45)
                    || !Internal.equals(int64Field46, other.int64Field46)
                    || !Internal.equals(int64Field47, other.int64Field47)
                    || !Internal.equals(stringField48, other.stringField48)
                    || !Internal.equals(stringField49, other.stringField49)
                    || !Internal.equals(int64Field50, other.int64Field50)
                    || !Internal.equals(int64Field51, other.int64Field51)
                    || !Internal.equals(int64Field52, other.int64Field52)
                    || !Internal.equals(stringField53, other.stringField53)
                    || !Internal.equals(stringField54, other.stringField54)
                    || !Internal.equals(stringField55, other.stringField55)
                    || !Internal.equals(int64Field56, other.int64Field56)
                    || !Internal.equals(stringField57, other.stringField57)
                    || !Internal.equals(stringField58, other.stringField58)
                    || !Internal.equals(int64Field59, other.int64Field59)
                    || !Internal.equals(stringField60, other.stringField60)
                    || !Internal.equals(stringField61, other.stringField61)
                    || !Internal.equals(stringField62, other.stringField62)
                    || !Internal.equals(stringField63, other.stringField63)
                    || !Internal.equals(stringField64, other.stringField64)
                    || !Internal.equals(stringField65, other.stringField65)
                    || !Internal.equals(stringField66, other.stringField66)
                    || !Internal.equals(int64Field67, other.int64Field67)
                    || !Internal.equals(int64Field68, other.int64Field68)
                    || !Internal.equals(stringField69, other.stringField69)
                    || !Internal.equals(int64Field70, other.int64Field70)
                    || !Internal.equals(int64Field71, other.int64Field71)
                    || !Internal.equals(int64Field72, other.int64Field72)
                    || !Internal.equals(int64Field73, other.int64Field73)
                    || !Internal.equals(stringField75, other.stringField75)
                    || !Internal.equals(stringField76, other.stringField76)
                    || !Internal.equals(stringField77, other.stringField77)
                    || !Internal.equals(stringField78, other.stringField78)
                    || !Internal.equals(stringField79, other.stringField79)
                    || !Internal.equals(int64Field80, other.int64Field80)
                    || !Internal.equals(int64Field81, other.int64Field81)
                    || !Internal.equals(int64Field82, other.int64Field82)
                    || !Internal.equals(int64Field83, other.int64Field83)
                    || !Internal.equals(int64Field84, other.int64Field84)
                    || !Internal.equals(int64Field85, other.int64Field85)
                    || !Internal.equals(int64Field86, other.int64Field86)
                    || !Internal.equals(int64Field88, other.int64Field88)
                    || !Internal.equals(stringField89, other.stringField89)
                    || !Internal.equals(int64Field90, other.int64Field90)
                    || !Internal.equals(stringField91, other.stringField91)
                    || !Internal.equals(int64Field92, other.int64Field92)
                    || !Internal.equals(stringField93, other.stringField93)
                    || !Internal.equals(int64Field94, other.int64Field94)
                    || !Internal.equals(int64Field95, other.int64Field95)
                    || !Internal.equals(int64Field96, other.int64Field96)
                    || !Internal.equals(int64Field97, other.int64Field97)
                    || !Internal.equals(int64Field98, other.int64Field98)
                    || !Internal.equals(stringField99, other.stringField99)
                    || !Internal.equals(int64Field100, other.int64Field100)
                    || !Internal.equals(int64Field101, other.int64Field101)
                    || !Internal.equals(stringField102, other.stringField102)
                    || !Internal.equals(stringField103, other.stringField103)
                    || !Internal.equals(stringField104, other.stringField104)
                    || !Internal.equals(int64Field106, other.int64Field106)
                    || !Internal.equals(int64Field107, other.int64Field107)
                    || !Internal.equals(stringField108, other.stringField108)
                    || !Internal.equals(int64Field109, other.int64Field109)
                    || !Internal.equals(stringField110, other.stringField110)
                    || !Internal.equals(int64Field111, other.int64Field111)
                    || !Internal.equals(int64Field112, other.int64Field112)
                    || !Internal.equals(stringField113, other.stringField113)
                    || !Internal.equals(int64Field114, other.int64Field114)
                    || !Internal.equals(stringField115, other.stringField115)
                    || !Internal.equals(stringField116, other.stringField116)
                    || !Internal.equals(int64Field117, other.int64Field117)
                    || !Internal.equals(int64Field118, other.int64Field118)
                    || !Internal.equals(int64Field120, other.int64Field120)
                    || !Internal.equals(stringField125, other.stringField125)
                    || !Internal.equals(int64Field126, other.int64Field126)
                    || !Internal.equals(int64Field127, other.int64Field127)
                    || !Internal.equals(int64Field128, other.int64Field128)
                    || !Internal.equals(int64Field129, other.int64Field129)
                    || !Internal.equals(int64Field130, other.int64Field130)
                    || !Internal.equals(stringField131, other.stringField131)
                    || !Internal.equals(int64Field132, other.int64Field132)
                    || !Internal.equals(int64Field133, other.int64Field133)
                    || !Internal.equals(stringField134, other.stringField134)
                    || !Internal.equals(stringField135, other.stringField135)
                    || !Internal.equals(stringField136, other.stringField136)
                    || !Internal.equals(stringField137, other.stringField137)
                    || !Internal.equals(stringField138, other.stringField138)
                    || !Internal.equals(stringField139, other.stringField139)
                    || !Internal.equals(stringField140, other.stringField140)
                    || !Internal.equals(stringField141, other.stringField141)
                    || !Internal.equals(stringField142, other.stringField142)
                    || !Internal.equals(stringField143, other.stringField143)
                    || !Internal.equals(stringField144, other.stringField144)
                    || !Internal.equals(int64Field159, other.int64Field159)
                    || !Internal.equals(int64Field161, other.int64Field161)
                    || !Internal.equals(stringField163, other.stringField163)
                    || !Internal.equals(int64Field169, other.int64Field169)
                    || !Internal.equals(stringField176, other.stringField176)
                    || !Internal.equals(stringField177, other.stringField177)
                    || !Internal.equals(stringField187, other.stringField187)
                    || !Internal.equals(int64Field202, other.int64Field202)
                    || !Internal.equals(stringField211, other.stringField211)
                    || !Internal.equals(int64Field232, other.int64Field232)
                    || !Internal.equals(stringField233, other.stringField233)
                    || !Internal.equals(int64Field237, other.int64Field237)
                    || !Internal.equals(int64Field238, other.int64Field238)
                    || !Internal.equals(stringField240, other.stringField240)
                    || !Internal.equals(int64Field281, other.int64Field281)
                    || !Internal.equals(int64Field282, other.int64Field282)
                    || !Internal.equals(int64Field284, other.int64Field284)
                    || !Internal.equals(int64Field286, other.int64Field286)
                    || !Internal.equals(int64Field287, other.int64Field287)
                    || !Internal.equals(int64Field289, other.int64Field289)
                    || !Internal.equals(int64Field290, other.int64Field290)
                    || !Internal.equals(stringField293, other.stringField293)
                    || !Internal.equals(int64Field294, other.int64Field294)
                    || !Internal.equals(stringField295, other.stringField295)
                    || !Internal.equals(stringField296, other.stringField296)
                    || !Internal.equals(stringField297, other.stringField297)
                    || !Internal.equals(int64Field298, other.int64Field298)
                    || !Internal.equals(stringField299, other.stringField299)
                    || !Internal.equals(int64Field300, other.int64Field300)
                    || !installedAndroidPackages.equals(other.installedAndroidPackages)
                    || !Internal.equals(boolField302, other.boolField302)
                    || !Internal.equals(stringField303, other.stringField303)
                    || !Internal.equals(int64Field306, other.int64Field306)
                    || !Internal.equals(boolField307, other.boolField307)
                    || !Internal.equals(stringField308, other.stringField308)
                    || !Internal.equals(int64Field312, other.int64Field312)
                    || !Internal.equals(stringField313, other.stringField313)
                    || !Internal.equals(int64Field314, other.int64Field314)
                    || !Internal.equals(stringField315, other.stringField315)
                    || !Internal.equals(stringField316, other.stringField316)
                    || !Internal.equals(int64Field317, other.int64Field317)
                    || !Internal.equals(int64Field318, other.int64Field318)
                    || !Internal.equals(int64Field320, other.int64Field320)
                    || !Internal.equals(stringField322, other.stringField322)
                    || !Internal.equals(stringField323, other.stringField323)
                    || !Internal.equals(int64Field324, other.int64Field324)
                    || !Internal.equals(int64Field325, other.int64Field325)
                    || !Internal.equals(stringField326, other.stringField326)
                    || !Internal.equals(int64Field327, other.int64Field327)
                    || !Internal.equals(stringField328, other.stringField328)
                    || !Internal.equals(stringField329, other.stringField329)
                    || !Internal.equals(boolField330, other.boolField330)
                    || !Internal.equals(int64Field331, other.int64Field331)
                    || !Internal.equals(int64Field332, other.int64Field332)
                    || !Internal.equals(stringField334, other.stringField334)
                    || !Internal.equals(stringField335, other.stringField335)
                    || !Internal.equals(int64Field336, other.int64Field336)
                    || !Internal.equals(int64Field337, other.int64Field337)
                    || !Internal.equals(int64Field338, other.int64Field338)
                    || !Internal.equals(int64Field339, other.int64Field339)
                    || !Internal.equals(int64Field340, other.int64Field340)
                    || !Internal.equals(int64Field341, other.int64Field341)
                    || !Internal.equals(int64Field342, other.int64Field342)
                    || !Internal.equals(int64Field343, other.int64Field343)
                    || !Internal.equals(int64Field344, other.int64Field344)
                    || !Internal.equals(int64Field345, other.int64Field345)
                    || !Internal.equals(int64Field346, other.int64Field346)
                    || !businessConsoleSubscriptionTypes.equals(other.businessConsoleSubscriptionTypes)
                    || !Internal.equals(int64Field348, other.int64Field348)
                    || !Internal.equals(int64Field349, other.int64Field349)
                    || !Internal.equals(int64Field350, other.int64Field350)
                    || !Internal.equals(int64Field351, other.int64Field351)
                    || !Internal.equals(stringField352, other.stringField352)
                    || !Internal.equals(int64Field353, other.int64Field353)
                    || !Internal.equals(stringField354, other.stringField354)
                    || !Internal.equals(stringField355, other.stringField355)
                    || !Internal.equals(int64Field356, other.int64Field356)
                    || !Internal.equals(stringField357, other.stringField357)
                    || !Internal.equals(stringField363, other.stringField363)
                    || !Internal.equals(stringField380, other.stringField380)
                    || !Internal.equals(int64Field383, other.int64Field383)
                    || !Internal.equals(int64Field384, other.int64Field384)
                    || !Internal.equals(stringField385, other.stringField385)
                    || !Internal.equals(int64Field386, other.int64Field386)
                    || !Internal.equals(int64Field387, other.int64Field387)
                    || !Internal.equals(int64Field388, other.int64Field388)
                    || !Internal.equals(int64Field389, other.int64Field389)
                    || !Internal.equals(int64Field390, other.int64Field390)
                    || !Internal.equals(int64Field391, other.int64Field391)
                    || !Internal.equals(int64Field392, other.int64Field392)
                    || !Internal.equals(stringField393, other.stringField393)
                    || !Internal.equals(stringField394, other.stringField394)
                    || !Internal.equals(int64Field395, other.int64Field395)
                    || !Internal.equals(int64Field396, other.int64Field396)
                    || !tags.equals(other.tags)
                    || !usedSdks.equals(other.usedSdks)
                    || !Internal.equals(stringField400, other.stringField400)
                    || !Internal.equals(optionalField401, other.optionalField401)
                    || !Internal.equals(optionalField402, other.optionalField402)
                    || !Internal.equals(optionalField403, other.optionalField403)
                    || !Internal.equals(optionalField404, other.optionalField404)
                    || !Internal.equals(optionalField405, other.optionalField405)
                    || !Internal.equals(optionalField406, other.optionalField406)
                    || !Internal.equals(optionalField407, other.optionalField407)
                    || !Internal.equals(optionalField408, other.optionalField408)
                    || !Internal.equals(optionalField409, other.optionalField409)
                    || !Internal.equals(optionalField410, other.optionalField410)
                    || !Internal.equals(optionalField411, other.optionalField411)
                    || !Internal.equals(optionalField412, other.optionalField412)
                    || !Internal.equals(optionalField413, other.optionalField413)
                    || !Internal.equals(optionalField414, other.optionalField414)
                    || !Internal.equals(optionalField415, other.optionalField415)
                    || !Internal.equals(optionalField416, other.optionalField416)
                    || !Internal.equals(optionalField417, other.optionalField417)
                    || !Internal.equals(optionalField418, other.optionalField418)
                    || !Internal.equals(optionalField419, other.optionalField419)
                    || !Internal.equals(optionalField420, other.optionalField420)
                    || !Internal.equals(optionalField421, other.optionalField421)
                    || !Internal.equals(optionalField422, other.optionalField422)
                    || !Internal.equals(optionalField423, other.optionalField423)
                    || !Internal.equals(optionalField424, other.optionalField424)
                    || !Internal.equals(optionalField425, other.optionalField425)
                    || !Internal.equals(optionalField426, other.optionalField426)
                    || !Internal.equals(optionalField427, other.optionalField427)
                    || !Internal.equals(optionalField428, other.optionalField428)
                    || !Internal.equals(optionalField429, other.optionalField429)
                    || !Internal.equals(optionalField430, other.optionalField430)
                    || !Internal.equals(optionalField431, other.optionalField431)
                    || !Internal.equals(optionalField432, other.optionalField432)
                    || !Internal.equals(optionalField433, other.optionalField433)
                    || !Internal.equals(optionalField434, other.optionalField434)
                    || !Internal.equals(optionalField435, other.optionalField435)
                    || !Internal.equals(optionalField436, other.optionalField436)
                    || !Internal.equals(optionalField437, other.optionalField437)
                    || !Internal.equals(optionalField438, other.optionalField438)
                    || !Internal.equals(optionalField439, other.optionalField439)
                    || !Internal.equals(optionalField440, other.optionalField440)
                    || !Internal.equals(optionalField441, other.optionalField441)
                    || !Internal.equals(optionalField442, other.optionalField442)
                    || !Internal.equals(optionalField443, other.optionalField443)
                    || !availableTrials.equals(other.availableTrials)
                    || !Internal.equals(optionalField445, other.optionalField445)
                    || !Internal.equals(optionalField446, other.optionalField446)
                    || !licensingSchema.equals(other.licensingSchema)
                    || !Internal.equals(optionalField448, other.optionalField448)
                    || !Internal.equals(optionalField449, other.optionalField449)
                    || !Internal.equals(optionalField450, other.optionalField450)
                    || !Internal.equals(optionalField451, other.optionalField451)
                    || !Internal.equals(optionalField452, other.optionalField452)
                    || !Internal.equals(optionalField453, other.optionalField453)
                    || !activeProducts.equals(other.activeProducts)
                    || !Internal.equals(optionalField455, other.optionalField455)
                    || !Internal.equals(optionalField456, other.optionalField456)
                    || !Internal.equals(optionalField457, other.optionalField457)
                    || !Internal.equals(optionalField458, other.optionalField458)
                    || !Internal.equals(optionalField459, other.optionalField459)
                    || !Internal.equals(optionalField460, other.optionalField460)
                    || !Internal.equals(optionalField461, other.optionalField461)
                    || !Internal.equals(optionalField462, other.optionalField462)
                    || !Internal.equals(optionalField463, other.optionalField463)
                    || !Internal.equals(optionalField464, other.optionalField464)
                    || !Internal.equals(optionalField465, other.optionalField465)
                    || !Internal.equals(optionalField466, other.optionalField466)
                    || !Internal.equals(optionalField467, other.optionalField467)
                    || !Internal.equals(optionalField468, other.optionalField468)
                    || !Internal.equals(optionalField469, other.optionalField469)
                    || !Internal.equals(optionalField470, other.optionalField470)
                    || !Internal.equals(optionalField471, other.optionalField471)
                    || !Internal.equals(optionalField472, other.optionalField472)
                    || !Internal.equals(optionalField473, other.optionalField473)
                    || !Internal.equals(optionalField474, other.optionalField474)
                    || !Internal.equals(optionalField475, other.optionalField475)
                    || !Internal.equals(optionalField476, other.optionalField476)
                    || !Internal.equals(optionalField477, other.optionalField477)
                    || !Internal.equals(optionalField478, other.optionalField478)
                    || !Internal.equals(optionalField479, other.optionalField479)
                    || !Internal.equals(optionalField480, other.optionalField480)
                    || !Internal.equals(optionalField481, other.optionalField481)
                    || !Internal.equals(optionalField482, other.optionalField482)
                    || !Internal.equals(optionalField483, other.optionalField483)
                    || !Internal.equals(optionalField484, other.optionalField484)
                    || !Internal.equals(optionalField485, other.optionalField485)
                    || !Internal.equals(optionalField486, other.optionalField486)
                    || !Internal.equals(optionalField487, other.optionalField487)
                    || !Internal.equals(optionalField488, other.optionalField488)
                    || !Internal.equals(optionalField489, other.optionalField489)
                    || !Internal.equals(optionalField490, other.optionalField490)
                    || !Internal.equals(optionalField491, other.optionalField491)
                    || !Internal.equals(optionalField492, other.optionalField492)
                    || !Internal.equals(optionalField493, other.optionalField493)
                    || !Internal.equals(optionalField494, other.optionalField494)
                    || !Internal.equals(optionalField495, other.optionalField495)
                    || !Internal.equals(optionalField496, other.optionalField496)
                    || !Internal.equals(optionalField497, other.optionalField497)
                    || !Internal.equals(optionalField498, other.optionalField498)
                    || !Internal.equals(optionalField499, other.optionalField499)
                    || !Internal.equals(optionalField500, other.optionalField500)
                    || !Internal.equals(optionalField501, other.optionalField501)
                    || !Internal.equals(optionalField502, other.optionalField502)
                    || !Internal.equals(optionalField503, other.optionalField503)
                    || !Internal.equals(optionalField504, other.optionalField504)
                    || !Internal.equals(optionalField505, other.optionalField505)
                    || !Internal.equals(optionalField506, other.optionalField506)
                    || !Internal.equals(optionalField507, other.optionalField507)
                    || !Internal.equals(optionalField508, other.optionalField508)
                    || !Internal.equals(optionalField509, other.optionalField509)
                    || !Internal.equals(optionalField510, other.optionalField510)
                    || !Internal.equals(optionalField511, other.optionalField511)
                    || !Internal.equals(optionalField512, other.optionalField512)
                    || !Internal.equals(optionalField513, other.optionalField513)
                    || !Internal.equals(optionalField514, other.optionalField514)
                    || !Internal.equals(optionalField515, other.optionalField515)
                    || !Internal.equals(optionalField516, other.optionalField516)
                    || !Internal.equals(optionalField517, other.optionalField517)
                    || !Internal.equals(optionalField518, other.optionalField518)
                    || !Internal.equals(optionalField519, other.optionalField519)
                    || !Internal.equals(optionalField520, other.optionalField520)
                    || !Internal.equals(optionalField521, other.optionalField521)
                    || !Internal.equals(optionalField522, other.optionalField522)
                    || !Internal.equals(optionalField523, other.optionalField523)
                    || !Internal.equals(optionalField524, other.optionalField524)
                    || !Internal.equals(optionalField525, other.optionalField525)
                    || !Internal.equals(optionalField526, other.optionalField526)
                    || !Internal.equals(optionalField527, other.optionalField527)
                    || !Internal.equals(optionalField528, other.optionalField528)
                    || !Internal.equals(optionalField529, other.optionalField529)
                    || !Internal.equals(optionalField530, other.optionalField530)
                    || !Internal.equals(optionalField531, other.optionalField531)
                    || !Internal.equals(optionalField532, other.optionalField532)
                    || !Internal.equals(optionalField533, other.optionalField533)
                    || !Internal.equals(optionalField534, other.optionalField534)
                    || !Internal.equals(optionalField535, other.optionalField535)
                    || !businessConsoleTrialProducts.equals(other.businessConsoleTrialProducts)
                    || !Internal.equals(optionalField537, other.optionalField537)
                    || !Internal.equals(optionalField538, other.optionalField538)
                    || !Internal.equals(optionalField539, other.optionalField539)
                    || !Internal.equals(optionalField540, other.optionalField540)
                    || !Internal.equals(optionalField541, other.optionalField541)
                    || !Internal.equals(optionalField542, other.optionalField542)
                    || !Internal.equals(optionalField543, other.optionalField543)
                    || !Internal.equals(optionalField544, other.optionalField544)
                    || !Internal.equals(optionalField545, other.optionalField545)
                    || !Internal.equals(optionalField546, other.optionalField546)
                    || !Internal.equals(optionalField547, other.optionalField547)
                    || !Internal.equals(optionalField548, other.optionalField548)
                    || !Internal.equals(optionalField549, other.optionalField549)
                    || !Internal.equals(optionalField550, other.optionalField550)
                    || !Internal.equals(optionalField551, other.optionalField551)
                    || !Internal.equals(optionalField552, other.optionalField552)
                    || !Internal.equals(optionalField553, other.optionalField553)
                    || !Internal.equals(optionalField554, other.optionalField554)
                    || !Internal.equals(optionalField555, other.optionalField555)
                    || !Internal.equals(optionalField556, other.optionalField556)
                    || !Internal.equals(optionalField557, other.optionalField557)
                    || !Internal.equals(optionalField558, other.optionalField558)
                    || !Internal.equals(optionalField559, other.optionalField559)
                    || !Internal.equals(optionalField560, other.optionalField560)
                    || !Internal.equals(optionalField561, other.optionalField561)
                    || !Internal.equals(optionalField562, other.optionalField562)
                    || !Internal.equals(optionalField563, other.optionalField563)
                    || !Internal.equals(optionalField564, other.optionalField564)
                    || !Internal.equals(optionalField565, other.optionalField565)
                    || !Internal.equals(optionalField566, other.optionalField566)
                    || !Internal.equals(optionalField567, other.optionalField567)
                    || !Internal.equals(optionalField568, other.optionalField568)
                    || !Internal.equals(optionalField569, other.optionalField569)
                    || !Internal.equals(optionalField570, other.optionalField570)
                    || !Internal.equals(optionalField571, other.optionalField571)
                    || !Internal.equals(optionalField572, other.optionalField572)
                    || !Internal.equals(optionalField573, other.optionalField573)
                    || !Internal.equals(optionalField574, other.optionalField574)
                    || !activeFeatures.equals(other.activeFeatures)
                    || !Internal.equals(optionalField576, other.optionalField576)
                    || !Internal.equals(optionalField577, other.optionalField577)
                    || !Internal.equals(optionalField578, other.optionalField578)
                    || !Internal.equals(optionalField579, other.optionalField579)
                    || !antivirusIdRecordsValues.equals(other.antivirusIdRecordsValues)
                    || !Internal.equals(optionalField581, other.optionalField581)
                    || !vpnIdRecordsValues.equals(other.vpnIdRecordsValues)
                    || !Internal.equals(optionalField583, other.optionalField583)
                    || !Internal.equals(optionalField584, other.optionalField584)
                    || !Internal.equals(optionalField585, other.optionalField585)
                    || !Internal.equals(optionalField586, other.optionalField586)
                    || !Internal.equals(optionalField587, other.optionalField587)
                    || !Internal.equals(optionalField588, other.optionalField588)
                    || !Internal.equals(optionalField589, other.optionalField589)
                    || !Internal.equals(optionalField590, other.optionalField590)
                    || !Internal.equals(optionalField591, other.optionalField591)
                    || !Internal.equals(optionalField592, other.optionalField592)
                    || !Internal.equals(optionalField593, other.optionalField593)
                    || !Internal.equals(optionalField594, other.optionalField594)
                    || !Internal.equals(optionalField595, other.optionalField595)
                    || !Internal.equals(optionalField596, other.optionalField596)
                    || !Internal.equals(optionalField597, other.optionalField597)
                    || !Internal.equals(optionalField598, other.optionalField598)
                    || !Internal.equals(optionalField599, other.optionalField599)
                    || !Internal.equals(optionalField600, other.optionalField600)
                    || !Internal.equals(optionalField601, other.optionalField601)
                    || !Internal.equals(optionalField602, other.optionalField602)
                    || !Internal.equals(optionalField603, other.optionalField603)
                    || !Internal.equals(optionalField604, other.optionalField604)
                    || !Internal.equals(optionalField605, other.optionalField605)
                    || !Internal.equals(optionalField606, other.optionalField606)
                    || !Internal.equals(optionalField607, other.optionalField607)
                    || !Internal.equals(optionalField608, other.optionalField608)
                    || !Internal.equals(optionalField609, other.optionalField609)
                    || !Internal.equals(optionalField610, other.optionalField610)
                    || !Internal.equals(optionalField611, other.optionalField611)
                    || !Internal.equals(optionalField612, other.optionalField612)
                    || !Internal.equals(optionalField613, other.optionalField613)
                    || !Internal.equals(optionalField614, other.optionalField614)
                    || !Internal.equals(optionalField615, other.optionalField615)
                    || !Internal.equals(optionalField616, other.optionalField616)
                    || !Internal.equals(optionalField617, other.optionalField617)
                    || !Internal.equals(optionalField618, other.optionalField618)
                    || !Internal.equals(optionalField619, other.optionalField619)
                    || !Internal.equals(optionalField620, other.optionalField620)
                    || !Internal.equals(optionalField621, other.optionalField621)
                    || !Internal.equals(optionalField622, other.optionalField622)
                    || !Internal.equals(optionalField623, other.optionalField623)
                    || !Internal.equals(optionalField624, other.optionalField624)
                    || !Internal.equals(optionalField625, other.optionalField625)
                    || !Internal.equals(optionalField626, other.optionalField626)
                    || !Internal.equals(optionalField627, other.optionalField627)
                    || !uiVersion.equals(other.uiVersion)
                    || !Internal.equals(optionalField629, other.optionalField629)
                    || !Internal.equals(optionalField630, other.optionalField630)
                    || !Internal.equals(optionalField631, other.optionalField631)
                    || !Internal.equals(optionalField632, other.optionalField632)
                    || !otherAppsActiveFeatures.equals(other.otherAppsActiveFeatures)
                    || !Internal.equals(optionalField634, other.optionalField634)
                    || !Internal.equals(optionalField635, other.optionalField635)
                    || !Internal.equals(optionalField636, other.optionalField636)
                    || !Internal.equals(optionalField637, other.optionalField637)
                    || !Internal.equals(optionalField638, other.optionalField638)
                    || !Internal.equals(optionalField639, other.optionalField639)
                    || !Internal.equals(optionalField640, other.optionalField640)
                    || !Internal.equals(optionalField641, other.optionalField641)
                    || !Internal.equals(optionalField642, other.optionalField642)
                    || !Internal.equals(optionalField643, other.optionalField643)
                    || !Internal.equals(optionalField644, other.optionalField644)
                    || !Internal.equals(optionalField645, other.optionalField645)
                    || !applicationVersion.equals(other.applicationVersion)
                    || !Internal.equals(optionalField647, other.optionalField647)
                    || !Internal.equals(optionalField648, other.optionalField648)
                    || !Internal.equals(optionalField649, other.optionalField649)
                    || !Internal.equals(optionalField650, other.optionalField650)
                    || !Internal.equals(optionalField651, other.optionalField651)
                    || !Internal.equals(optionalField652, other.optionalField652)
                    || !Internal.equals(optionalField653, other.optionalField653)
                    || !Internal.equals(optionalField654, other.optionalField654)
                    || !Internal.equals(optionalField655, other.optionalField655)
                    || !Internal.equals(optionalField656, other.optionalField656)
                    || !Internal.equals(optionalField657, other.optionalField657)
                    || !Internal.equals(optionalField658, other.optionalField658)
                    || !Internal.equals(optionalField659, other.optionalField659)
                    || !Internal.equals(optionalField660, other.optionalField660)
                    || !Internal.equals(optionalField661, other.optionalField661)
                    || !Internal.equals(optionalField662, other.optionalField662)
                    || !Internal.equals(optionalField663, other.optionalField663)
                    || !Internal.equals(optionalField664, other.optionalField664)
                    || !Internal.equals(optionalField665, other.optionalField665)
                    || !Internal.equals(optionalField666, other.optionalField666)
                    || !Internal.equals(optionalField667, other.optionalField667)
                    || !Internal.equals(optionalField668, other.optionalField668)
                    || !Internal.equals(optionalField669, other.optionalField669)
                    || !Internal.equals(optionalField670, other.optionalField670)
                    || !Internal.equals(optionalField671, other.optionalField671)
                    || !Internal.equals(optionalField672, other.optionalField672)
                    || !Internal.equals(optionalField673, other.optionalField673)
                    || !Internal.equals(optionalField674, other.optionalField674)
                    || !Internal.equals(optionalField675, other.optionalField675)
                    || !Internal.equals(optionalField676, other.optionalField676)
                    || !Internal.equals(optionalField677, other.optionalField677)
                    || !Internal.equals(optionalField678, other.optionalField678)
                    || !Internal.equals(optionalField679, other.optionalField679)
                    || !Internal.equals(optionalField680, other.optionalField680)
                    || !Internal.equals(optionalField681, other.optionalField681)
                    || !Internal.equals(optionalField682, other.optionalField682)
                    || !Internal.equals(optionalField683, other.optionalField683)
                    || !Internal.equals(optionalField684, other.optionalField684)
                    || !Internal.equals(optionalField685, other.optionalField685)
                    || !Internal.equals(optionalField686, other.optionalField686)
                    || !Internal.equals(optionalField687, other.optionalField687)
                    || !Internal.equals(optionalField688, other.optionalField688)
                    || !Internal.equals(optionalField689, other.optionalField689)
                    || !Internal.equals(optionalField690, other.optionalField690)
                    || !Internal.equals(optionalField691, other.optionalField691)
                    || !Internal.equals(optionalField692, other.optionalField692)
                    || !Internal.equals(optionalField693, other.optionalField693)
                    || !Internal.equals(optionalField694, other.optionalField694)
                    || !Internal.equals(optionalField695, other.optionalField695)
                    || !Internal.equals(optionalField696, other.optionalField696)
                    || !Internal.equals(optionalField697, other.optionalField697)
                    || !Internal.equals(optionalField698, other.optionalField698)
                    || !Internal.equals(optionalField699, other.optionalField699)
                    || !Internal.equals(optionalField700, other.optionalField700)
                    || !Internal.equals(optionalField701, other.optionalField701)
                    || !Internal.equals(optionalField702, other.optionalField702)
                    || !Internal.equals(optionalField703, other.optionalField703)
                    || !Internal.equals(optionalField704, other.optionalField704)
                    || !Internal.equals(optionalField705, other.optionalField705)
                    || !Internal.equals(optionalField706, other.optionalField706)
                    || !Internal.equals(optionalField707, other.optionalField707)
                    || !Internal.equals(optionalField708, other.optionalField708)
                    || !Internal.equals(optionalField709, other.optionalField709)
                    || !Internal.equals(optionalField710, other.optionalField710)
                    || !Internal.equals(optionalField711, other.optionalField711)
                    || !Internal.equals(optionalField712, other.optionalField712)
                    || !Internal.equals(optionalField713, other.optionalField713)
                    || !Internal.equals(optionalField714, other.optionalField714)
                    || !Internal.equals(optionalField715, other.optionalField715)
                    || !Internal.equals(optionalField716, other.optionalField716)
                    || !Internal.equals(optionalField717, other.optionalField717)
                    || !Internal.equals(optionalField718, other.optionalField718)
                    || !Internal.equals(optionalField719, other.optionalField719)
                    || !Internal.equals(optionalField720, other.optionalField720)
                    || !Internal.equals(optionalField721, other.optionalField721)
                    || !Internal.equals(optionalField722, other.optionalField722)
                    || !Internal.equals(optionalField723, other.optionalField723)
                    || !Internal.equals(optionalField724, other.optionalField724)
                    || !Internal.equals(optionalField725, other.optionalField725)
                    || !previousEditions.equals(other.previousEditions)
                    || !Internal.equals(optionalField727, other.optionalField727)
                    || !Internal.equals(optionalField728, other.optionalField728)
                    || !Internal.equals(optionalField729, other.optionalField729)
                    || !Internal.equals(optionalField730, other.optionalField730)
                    || !Internal.equals(optionalField731, other.optionalField731)
                    || !Internal.equals(optionalField732, other.optionalField732)
                    || !networkVulnerabilities.equals(other.networkVulnerabilities)
                    || !Internal.equals(optionalField734, other.optionalField734)
                    || !Internal.equals(optionalField735, other.optionalField735)
                    || !omniBoxFirmwareVersion.equals(other.omniBoxFirmwareVersion)
                    || !Internal.equals(optionalField737, other.optionalField737)
                    || !Internal.equals(optionalField738, other.optionalField738)
                    || !Internal.equals(optionalField739, other.optionalField739)
                    || !Internal.equals(optionalField740, other.optionalField740)
                    || !Internal.equals(optionalField741, other.optionalField741)
                    || !Internal.equals(optionalField742, other.optionalField742)
                    || !Internal.equals(optionalField743, other.optionalField743)
                    || !avRunningVersion.equals(other.avRunningVersion)
                    || !Internal.equals(optionalField745, other.optionalField745)
                    || !Internal.equals(optionalField746, other.optionalField746)
                    || !Internal.equals(optionalField747, other.optionalField747)
                    || !Internal.equals(optionalField748, other.optionalField748)
                    || !Internal.equals(optionalField749, other.optionalField749)
                    || !Internal.equals(optionalField750, other.optionalField750)
                    || !Internal.equals(optionalField751, other.optionalField751)
                    || !Internal.equals(optionalField752, other.optionalField752)
                    || !Internal.equals(optionalField753, other.optionalField753)
                    || !Internal.equals(optionalField754, other.optionalField754)
                    || !Internal.equals(optionalField755, other.optionalField755)
                    || !Internal.equals(optionalField756, other.optionalField756)
                    || !Internal.equals(optionalField757, other.optionalField757)
                    || !Internal.equals(optionalField758, other.optionalField758)
                    || !Internal.equals(optionalField759, other.optionalField759)
                    || !Internal.equals(optionalField760, other.optionalField760)
                    || !Internal.equals(optionalField761, other.optionalField761)
                    || !Internal.equals(optionalField762, other.optionalField762)
                    || !Internal.equals(optionalField763, other.optionalField763)
                    || !Internal.equals(optionalField764, other.optionalField764)
                    || !Internal.equals(optionalField765, other.optionalField765)
                    || !Internal.equals(optionalField766, other.optionalField766)
                    || !Internal.equals(optionalField767, other.optionalField767)
                    || !Internal.equals(optionalField768, other.optionalField768)
                    || !Internal.equals(optionalField769, other.optionalField769)
                    || !Internal.equals(optionalField770, other.optionalField770)
                    || !Internal.equals(optionalField771, other.optionalField771)
                    || !Internal.equals(optionalField772, other.optionalField772)
                    || !Internal.equals(optionalField773, other.optionalField773)
                    || !Internal.equals(optionalField774, other.optionalField774)
                    || !Internal.equals(optionalField775, other.optionalField775)
                    || !Internal.equals(optionalField776, other.optionalField776)
                    || !Internal.equals(optionalField777, other.optionalField777)
                    || !Internal.equals(optionalField778, other.optionalField778)
                    || !Internal.equals(optionalField779, other.optionalField779)
                    || !Internal.equals(optionalField780, other.optionalField780)
                    || !Internal.equals(optionalField781, other.optionalField781)
                    || !Internal.equals(optionalField782, other.optionalField782)
                    || !Internal.equals(optionalField783, other.optionalField783)
                    || !Internal.equals(optionalField784, other.optionalField784)
                    || !Internal.equals(optionalField785, other.optionalField785)
                    || !Internal.equals(optionalField786, other.optionalField786)
                    || !Internal.equals(optionalField787, other.optionalField787)
                    || !Internal.equals(optionalField788, other.optionalField788)
                    || !Internal.equals(optionalField789, other.optionalField789)
                    || !Internal.equals(optionalField790, other.optionalField790)
                    || !Internal.equals(optionalField791, other.optionalField791)
                    || !Internal.equals(optionalField792, other.optionalField792)
                    || !Internal.equals(optionalField793, other.optionalField793)
                    || !Internal.equals(optionalField794, other.optionalField794)
                    || !Internal.equals(optionalField795, other.optionalField795)
                    || !Internal.equals(optionalField796, other.optionalField796)
                    || !Internal.equals(optionalField797, other.optionalField797)
                    || !Internal.equals(optionalField798, other.optionalField798)
                    || !Internal.equals(optionalField799, other.optionalField799)
                    || !Internal.equals(optionalField800, other.optionalField800)
                    || !Internal.equals(optionalField801, other.optionalField801)
                    || !Internal.equals(optionalField802, other.optionalField802)
                    || !Internal.equals(optionalField803, other.optionalField803)
                    || !Internal.equals(optionalField804, other.optionalField804)
                    || !Internal.equals(optionalField805, other.optionalField805)
                    || !Internal.equals(optionalField806, other.optionalField806)
                    || !Internal.equals(optionalField807, other.optionalField807)
                    || !Internal.equals(optionalField808, other.optionalField808)
                    || !Internal.equals(optionalField809, other.optionalField809)
                    || !Internal.equals(optionalField810, other.optionalField810)
                    || !Internal.equals(optionalField811, other.optionalField811)
                    || !Internal.equals(optionalField812, other.optionalField812)
                    || !Internal.equals(optionalField813, other.optionalField813)
                    || !Internal.equals(optionalField814, other.optionalField814)
                    || !Internal.equals(optionalField815, other.optionalField815)
                    || !Internal.equals(optionalField816, other.optionalField816)
                    || !Internal.equals(optionalField817, other.optionalField817)
                    || !Internal.equals(optionalField818, other.optionalField818)
                    || !Internal.equals(optionalField819, other.optionalField819)
                    || !Internal.equals(optionalField820, other.optionalField820)
                    || !Internal.equals(optionalField821, other.optionalField821)
                    || !Internal.equals(optionalField822, other.optionalField822)
                    || !Internal.equals(optionalField823, other.optionalField823)
                    || !Internal.equals(optionalField824, other.optionalField824)
                    || !Internal.equals(optionalField825, other.optionalField825)
                    || !Internal.equals(optionalField826, other.optionalField826)
                    || !Internal.equals(optionalField827, other.optionalField827)
                    || !Internal.equals(optionalField828, other.optionalField828)
                    || !Internal.equals(optionalField829, other.optionalField829)
                    || !Internal.equals(optionalField830, other.optionalField830)
                    || !Internal.equals(optionalField831, other.optionalField831)
                    || !Internal.equals(optionalField832, other.optionalField832)
                    || !Internal.equals(optionalField833, other.optionalField833)
                    || !Internal.equals(optionalField834, other.optionalField834)
                    || !Internal.equals(optionalField835, other.optionalField835)
                    || !Internal.equals(optionalField836, other.optionalField836)
                    || !Internal.equals(optionalField837, other.optionalField837)
                    || !Internal.equals(optionalField838, other.optionalField838)
                    || !Internal.equals(optionalField839, other.optionalField839)
                    || !Internal.equals(optionalField840, other.optionalField840)
                    || !Internal.equals(optionalField841, other.optionalField841)
                    || !Internal.equals(optionalField842, other.optionalField842)
                    || !Internal.equals(optionalField843, other.optionalField843)
                    || !Internal.equals(optionalField844, other.optionalField844)
                    || !Internal.equals(optionalField845, other.optionalField845)
                    || !Internal.equals(optionalField846, other.optionalField846)
                    || !Internal.equals(optionalField847, other.optionalField847)
                    || !migrationTargetEditions.equals(other.migrationTargetEditions)
                    || !componentsInstalled.equals(other.componentsInstalled)
                    || !Internal.equals(optionalField850, other.optionalField850)
                    || !Internal.equals(optionalField851, other.optionalField851)
                    || !Internal.equals(optionalField852, other.optionalField852)
                    || !Internal.equals(optionalField853, other.optionalField853)
                    || !Internal.equals(optionalField854, other.optionalField854)
                    || !Internal.equals(optionalField855, other.optionalField855)
                    || !Internal.equals(optionalField856, other.optionalField856)
                    || !Internal.equals(optionalField857, other.optionalField857)
                    || !Internal.equals(optionalField858, other.optionalField858)
                    || !Internal.equals(optionalField859, other.optionalField859)
                    || !Internal.equals(optionalField860, other.optionalField860)
                    || !Internal.equals(optionalField861, other.optionalField861)
                    || !Internal.equals(optionalField862, other.optionalField862)
                    || !Internal.equals(optionalField863, other.optionalField863)
                    || !Internal.equals(optionalField864, other.optionalField864)
                    || !Internal.equals(optionalField865, other.optionalField865)
                    || !Internal.equals(optionalField866, other.optionalField866)
                    || !Internal.equals(optionalField867, other.optionalField867)
                    || !Internal.equals(optionalField868, other.optionalField868)
                    || !Internal.equals(optionalField869, other.optionalField869)
                    || !Internal.equals(optionalField870, other.optionalField870)
                    || !Internal.equals(optionalField871, other.optionalField871)
                    || !Internal.equals(optionalField872, other.optionalField872)
                    || !Internal.equals(optionalField873, other.optionalField873)
                    || !nonActiveProducts.equals(other.nonActiveProducts)
                    || !Internal.equals(optionalField875, other.optionalField875)
                    || !Internal.equals(optionalField876, other.optionalField876)
                    || !doNotDisturbReason.equals(other.doNotDisturbReason)
                    || !Internal.equals(optionalField878, other.optionalField878)
                    || !Internal.equals(optionalField879, other.optionalField879)
                    || !Internal.equals(optionalField880, other.optionalField880)
                    || !Internal.equals(optionalField881, other.optionalField881)
                    || !Internal.equals(optionalField882, other.optionalField882)
                    || !Internal.equals(optionalField883, other.optionalField883)
                    || !Internal.equals(optionalField884, other.optionalField884)
                    || !Internal.equals(optionalField885, other.optionalField885)
                    || !Internal.equals(optionalField886, other.optionalField886)
                    || !Internal.equals(optionalField887, other.optionalField887)
                    || !Internal.equals(optionalField888, other.optionalField888)
                    || !Internal.equals(optionalField889, other.optionalField889)
                    || !Internal.equals(optionalField890, other.optionalField890)
                    || !Internal.equals(optionalField891, other.optionalField891)
                    || !Internal.equals(optionalField892, other.optionalField892)
                    || !unsupportedApps.equals(other.unsupportedApps)
                    || !Internal.equals(optionalField894, other.optionalField894)
                    || !Internal.equals(optionalField895, other.optionalField895)
                    || !Internal.equals(optionalField896, other.optionalField896)
                    || !Internal.equals(optionalField897, other.optionalField897)
                    || !Internal.equals(optionalField898, other.optionalField898)
                    || !Internal.equals(optionalField899, other.optionalField899)
                    || !Internal.equals(optionalField900, other.optionalField900)
                    || !Internal.equals(optionalField901, other.optionalField901)
                    || !externallyCountedInformationAboutUser1.equals(other.externallyCountedInformationAboutUser1)
                    || !externallyCountedInformationAboutUser2.equals(other.externallyCountedInformationAboutUser2)
                    || !externallyCountedInformationAboutUser3.equals(other.externallyCountedInformationAboutUser3)
                    || !suiteCompatibilityProducts.equals(other.suiteCompatibilityProducts)
                    || !suiteCompatibilityLicenses.equals(other.suiteCompatibilityLicenses)
                    || !Internal.equals(optionalField907, other.optionalField907)
                    || !Internal.equals(optionalField908, other.optionalField908)
                    || !Internal.equals(optionalField909, other.optionalField909)
                    || !Internal.equals(optionalField910, other.optionalField910)
                    || !Internal.equals(optionalField911, other.optionalField911)
                    || !Internal.equals(optionalField912, other.optionalField912)
                    || !Internal.equals(optionalField913, other.optionalField913)
                    || !campaignLibrary.equals(other.campaignLibrary)
                    || !Internal.equals(optionalField915, other.optionalField915)
                    || !Internal.equals(optionalField916, other.optionalField916)))
                return false;
        // Reached only when the unknown fields and every listed member match, so the two messages
        // hold the same data.
        return true;
    }

}
