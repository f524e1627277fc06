package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import hashing.ListHash;
import java.util.List;

/**
 * Immutable message built on Wire's Message and its Builder. Scalars are boxed Long, String and
 * Boolean references, so any of them can be null. Repeated values are raw Lists. hashCode folds
 * every field, in one fixed order, into a single int that is cached on the instance.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {

    /**
     * A boxed Long, so the field can be null. hashCode maps null to 0, which is the same term 0L
     * and -1L produce.
     */
    public final Long int64Field1;

    public final Long int64Field2;

    public final Long int64Field3;

    public final Long int64Field4;

    /**
     * A raw List, so the compiler checks no element type; readers must cast each element
     * themselves. It is hashed through ListHash.combine, not by the inline null check used for
     * scalars.
     */
    public final List buildNames;

    public final Long int64Field6;

    public final Long int64Field7;

    public final Long int64Field8;

    public final Long int64Field9;

    /**
     * Nullable String. Its hash term is String.hashCode, or 0 when null.
     */
    public final String stringField10;

    public final String stringField12;

    /**
     * Raw List, hashed through ListHash.combine between stringField12 and int64Field13. Moving
     * that call changes every resulting hash.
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

    public final Long int64Field35;

    /**
     * Raw List hashed in the chain between int64Field35 and int64Field36. Element types are not
     * checked at compile time.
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
     * Raw List. Its combine step sits between int64Field300 and boolField302 in the chain.
     */
    public final List repeatedField301;

    /**
     * Nullable Boolean. Three states hash apart: null adds 0, true adds 1231, false adds 1237.
     */
    public final Boolean boolField302;

    public final String stringField303;

    public final Long int64Field306;

    /**
     * Nullable Boolean. Its hash term is 0, 1231 or 1237, so unset, true and false never add the
     * same amount.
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
     * Nullable Boolean, hashed like the others: 0 when null, otherwise 1231 or 1237.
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
     * Raw List, folded in right after int64Field346. Element types are whatever the builder
     * stored.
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

    public final String stringField358;

    public final String stringField359;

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
     * Raw List. It is hashed immediately before usedSdks, and the two calls must keep that order
     * to keep existing hash values.
     */
    public final List tags;

    /**
     * Raw List, hashed straight after tags. It is the last List among the declared fields.
     */
    public final List usedSdks;

    /**
     * Nullable String. It is folded in right after the two list steps for tags and usedSdks.
     */
    public final String stringField400;

    // The result is cached in Message.hashCode; 0 means it has not been computed yet.
    @Override
    public final int hashCode() {
        // The cache is read into a local once, so the zero check and the returned value come from
        // one read even if another thread writes this.hashCode in between.
        int result = this.hashCode;
        // A cached value of 0 means "not computed yet", so 0 cannot also serve as a stored answer.
        // A message whose terms happen to sum to exactly 0 stores 0 and runs the whole chain again
        // on every call. The value it returns is still the same each time; only the cost repeats.
        if (result == 0) {
            // unknownFields() is folded in first, so its hash ends up multiplied by 37 once for
            // every step after it. Any equals paired with this method must also compare
            // unknownFields(). If it did not, two messages it calls equal could return different
            // hashes and break hash-based collections.
            result = unknownFields().hashCode() * 37;
            result = (result + (int64Field1 != null ? int64Field1.hashCode() : 0)) * 37;
            // All of this is plain int arithmetic, which wraps on overflow without error; only
            // determinism matters here. As a worked case, starting from 1 and multiplying by 37
            // six times gives 2,565,726,409. That exceeds 2,147,483,647 and wraps to
            // -1,729,240,887. Negative intermediate and final hashes are normal.
            result = (result + (int64Field2 != null ? int64Field2.hashCode() : 0)) * 37;
            // The order of these lines is part of the hash. Each term is weighted by 37 raised to
            // the number of steps after it. Swapping two lines, or inserting one in the middle,
            // changes the hash of almost every message. Any hash values that were stored or
            // compared across builds would then stop matching.
            result = (result + (int64Field3 != null ? int64Field3.hashCode() : 0)) * 37;
            result = (result + (int64Field4 != null ? int64Field4.hashCode() : 0)) * 37;
            // List fields go through ListHash.combine instead of the inline pattern. The call
            // receives the running result and the same 37 multiplier, and its return value
            // replaces result. Nothing in this method checks buildNames for null before the call.
            // Its position between int64Field4 and int64Field6 is fixed like every other step.
            result = ListHash.combine(result, 37, buildNames);
            result = (result + (int64Field6 != null ? int64Field6.hashCode() : 0)) * 37;
            result = (result + (int64Field7 != null ? int64Field7.hashCode() : 0)) * 37;
            result = (result + (int64Field8 != null ? int64Field8.hashCode() : 0)) * 37;
            result = (result + (int64Field9 != null ? int64Field9.hashCode() : 0)) * 37;
            // String.hashCode is s[0]*31^(n-1) + ... + s[n-1] over the chars and is cached inside
            // the String. Long strings cost a full pass only the first time each instance is
            // hashed. "ab" hashes to 97 * 31 + 98 = 3105.
            result = (result + (stringField10 != null ? stringField10.hashCode() : 0)) * 37;
            result = (result + (stringField12 != null ? stringField12.hashCode() : 0)) * 37;
            // Same combine contract as buildNames: the running value goes in with 37 and comes
            // back replaced. osVersions is added after stringField12 and before int64Field13.
            result = ListHash.combine(result, 37, osVersions);
            result = (result + (int64Field13 != null ? int64Field13.hashCode() : 0)) * 37;
            result = (result + (int64Field14 != null ? int64Field14.hashCode() : 0)) * 37;
            result = (result + (int64Field15 != null ? int64Field15.hashCode() : 0)) * 37;
            result = (result + (stringField16 != null ? stringField16.hashCode() : 0)) * 37;
            result = (result + (int64Field17 != null ? int64Field17.hashCode() : 0)) * 37;
            result = (result + (int64Field18 != null ? int64Field18.hashCode() : 0)) * 37;
            result = (result + (int64Field19 != null ? int64Field19.hashCode() : 0)) * 37;
            result = (result + (int64Field20 != null ? int64Field20.hashCode() : 0)) * 37;
            result = (result + (int64Field21 != null ? int64Field21.hashCode() : 0)) * 37;
            result = (result + (int64Field22 != null ? int64Field22.hashCode() : 0)) * 37;
            result = (result + (stringField23 != null ? stringField23.hashCode() : 0)) * 37;
            result = (result + (int64Field24 != null ? int64Field24.hashCode() : 0)) * 37;
            result = (result + (stringField25 != null ? stringField25.hashCode() : 0)) * 37;
            result = (result + (stringField26 != null ? stringField26.hashCode() : 0)) * 37;
            result = (result + (int64Field27 != null ? int64Field27.hashCode() : 0)) * 37;
            result = (result + (int64Field28 != null ? int64Field28.hashCode() : 0)) * 37;
            result = (result + (stringField29 != null ? stringField29.hashCode() : 0)) * 37;
            result = (result + (stringField30 != null ? stringField30.hashCode() : 0)) * 37;
            result = (result + (stringField31 != null ? stringField31.hashCode() : 0)) * 37;
            result = (result + (int64Field32 != null ? int64Field32.hashCode() : 0)) * 37;
            result = (result + (stringField33 != null ? stringField33.hashCode() : 0)) * 37;
            result = (result + (int64Field35 != null ? int64Field35.hashCode() : 0)) * 37;
            // flashVersions is folded in between int64Field35 and int64Field36. Its list hash
            // takes the weight of that position in the chain.
            result = ListHash.combine(result, 37, flashVersions);
            result = (result + (int64Field36 != null ? int64Field36.hashCode() : 0)) * 37;
            result = (result + (stringField37 != null ? stringField37.hashCode() : 0)) * 37;
            result = (result + (int64Field38 != null ? int64Field38.hashCode() : 0)) * 37;
            result = (result + (int64Field39 != null ? int64Field39.hashCode() : 0)) * 37;
            result = (result + (int64Field40 != null ? int64Field40.hashCode() : 0)) * 37;
            result = (result + (int64Field41 != null ? int64Field41.hashCode() : 0)) * 37;
            result = (result + (int64Field42 != null ? int64Field42.hashCode() : 0)) * 37;
            result = (result + (int64Field43 != null ? int64Field43.hashCode() : 0)) * 37;
            result = (result + (int64Field44 != null ? int64Field44.hashCode() : 0)) * 37;
            result = (result + (int64Field45 != null ? int64Field45.hashCode() : 0)) * 37;
            result = (result + (int64Field46 != null ? int64Field46.hashCode() : 0)) * 37;
            result = (result + (int64Field47 != null ? int64Field47.hashCode() : 0)) * 37;
            result = (result + (stringField48 != null ? stringField48.hashCode() : 0)) * 37;
            result = (result + (stringField49 != null ? stringField49.hashCode() : 0)) * 37;
            result = (result + (int64Field50 != null ? int64Field50.hashCode() : 0)) * 37;
            result = (result + (int64Field51 != null ? int64Field51.hashCode() : 0)) * 37;
            result = (result + (int64Field52 != null ? int64Field52.hashCode() : 0)) * 37;
            result = (result + (stringField53 != null ? stringField53.hashCode() : 0)) * 37;
            result = (result + (stringField54 != null ? stringField54.hashCode() : 0)) * 37;
            result = (result + (stringField55 != null ? stringField55.hashCode() : 0)) * 37;
            result = (result + (int64Field56 != null ? int64Field56.hashCode() : 0)) * 37;
            result = (result + (stringField57 != null ? stringField57.hashCode() : 0)) * 37;
            result = (result + (stringField58 != null ? stringField58.hashCode() : 0)) * 37;
            result = (result + (int64Field59 != null ? int64Field59.hashCode() : 0)) * 37;
            result = (result + (stringField60 != null ? stringField60.hashCode() : 0)) * 37;
            result = (result + (stringField61 != null ? stringField61.hashCode() : 0)) * 37;
            result = (result + (stringField62 != null ? stringField62.hashCode() : 0)) * 37;
            result = (result + (stringField63 != null ? stringField63.hashCode() : 0)) * 37;
            result = (result + (stringField64 != null ? stringField64.hashCode() : 0)) * 37;
            result = (result + (stringField65 != null ? stringField65.hashCode() : 0)) * 37;
            result = (result + (stringField66 != null ? stringField66.hashCode() : 0)) * 37;
            result = (result + (int64Field67 != null ? int64Field67.hashCode() : 0)) * 37;
            result = (result + (int64Field68 != null ? int64Field68.hashCode() : 0)) * 37;
            result = (result + (stringField69 != null ? stringField69.hashCode() : 0)) * 37;
            result = (result + (int64Field70 != null ? int64Field70.hashCode() : 0)) * 37;
            result = (result + (int64Field71 != null ? int64Field71.hashCode() : 0)) * 37;
            result = (result + (int64Field72 != null ? int64Field72.hashCode() : 0)) * 37;
            result = (result + (int64Field73 != null ? int64Field73.hashCode() : 0)) * 37;
            result = (result + (stringField75 != null ? stringField75.hashCode() : 0)) * 37;
            result = (result + (stringField76 != null ? stringField76.hashCode() : 0)) * 37;
            result = (result + (stringField77 != null ? stringField77.hashCode() : 0)) * 37;
            result = (result + (stringField78 != null ? stringField78.hashCode() : 0)) * 37;
            result = (result + (stringField79 != null ? stringField79.hashCode() : 0)) * 37;
            result = (result + (int64Field80 != null ? int64Field80.hashCode() : 0)) * 37;
            result = (result + (int64Field81 != null ? int64Field81.hashCode() : 0)) * 37;
            result = (result + (int64Field82 != null ? int64Field82.hashCode() : 0)) * 37;
            result = (result + (int64Field83 != null ? int64Field83.hashCode() : 0)) * 37;
            result = (result + (int64Field84 != null ? int64Field84.hashCode() : 0)) * 37;
            result = (result + (int64Field85 != null ? int64Field85.hashCode() : 0)) * 37;
            result = (result + (int64Field86 != null ? int64Field86.hashCode() : 0)) * 37;
            result = (result + (int64Field88 != null ? int64Field88.hashCode() : 0)) * 37;
            result = (result + (stringField89 != null ? stringField89.hashCode() : 0)) * 37;
            result = (result + (int64Field90 != null ? int64Field90.hashCode() : 0)) * 37;
            result = (result + (stringField91 != null ? stringField91.hashCode() : 0)) * 37;
            result = (result + (int64Field92 != null ? int64Field92.hashCode() : 0)) * 37;
            result = (result + (stringField93 != null ? stringField93.hashCode() : 0)) * 37;
            result = (result + (int64Field94 != null ? int64Field94.hashCode() : 0)) * 37;
            result = (result + (int64Field95 != null ? int64Field95.hashCode() : 0)) * 37;
            result = (result + (int64Field96 != null ? int64Field96.hashCode() : 0)) * 37;
            result = (result + (int64Field97 != null ? int64Field97.hashCode() : 0)) * 37;
            result = (result + (int64Field98 != null ? int64Field98.hashCode() : 0)) * 37;
            result = (result + (stringField99 != null ? stringField99.hashCode() : 0)) * 37;
            result = (result + (int64Field100 != null ? int64Field100.hashCode() : 0)) * 37;
            result = (result + (int64Field101 != null ? int64Field101.hashCode() : 0)) * 37;
            result = (result + (stringField102 != null ? stringField102.hashCode() : 0)) * 37;
            result = (result + (stringField103 != null ? stringField103.hashCode() : 0)) * 37;
            result = (result + (stringField104 != null ? stringField104.hashCode() : 0)) * 37;
            result = (result + (int64Field106 != null ? int64Field106.hashCode() : 0)) * 37;
            result = (result + (int64Field107 != null ? int64Field107.hashCode() : 0)) * 37;
            result = (result + (stringField108 != null ? stringField108.hashCode() : 0)) * 37;
            result = (result + (int64Field109 != null ? int64Field109.hashCode() : 0)) * 37;
            result = (result + (stringField110 != null ? stringField110.hashCode() : 0)) * 37;
            result = (result + (int64Field111 != null ? int64Field111.hashCode() : 0)) * 37;
            result = (result + (int64Field112 != null ? int64Field112.hashCode() : 0)) * 37;
            result = (result + (stringField113 != null ? stringField113.hashCode() : 0)) * 37;
            result = (result + (int64Field114 != null ? int64Field114.hashCode() : 0)) * 37;
            result = (result + (stringField115 != null ? stringField115.hashCode() : 0)) * 37;
            result = (result + (stringField116 != null ? stringField116.hashCode() : 0)) * 37;
            result = (result + (int64Field117 != null ? int64Field117.hashCode() : 0)) * 37;
            result = (result + (int64Field118 != null ? int64Field118.hashCode() : 0)) * 37;
            result = (result + (int64Field120 != null ? int64Field120.hashCode() : 0)) * 37;
            result = (result + (stringField125 != null ? stringField125.hashCode() : 0)) * 37;
            result = (result + (int64Field126 != null ? int64Field126.hashCode() : 0)) * 37;
            result = (result + (int64Field127 != null ? int64Field127.hashCode() : 0)) * 37;
            result = (result + (int64Field128 != null ? int64Field128.hashCode() : 0)) * 37;
            result = (result + (int64Field129 != null ? int64Field129.hashCode() : 0)) * 37;
            result = (result + (int64Field130 != null ? int64Field130.hashCode() : 0)) * 37;
            result = (result + (stringField131 != null ? stringField131.hashCode() : 0)) * 37;
            result = (result + (int64Field132 != null ? int64Field132.hashCode() : 0)) * 37;
            result = (result + (int64Field133 != null ? int64Field133.hashCode() : 0)) * 37;
            result = (result + (stringField134 != null ? stringField134.hashCode() : 0)) * 37;
            result = (result + (stringField135 != null ? stringField135.hashCode() : 0)) * 37;
            result = (result + (stringField136 != null ? stringField136.hashCode() : 0)) * 37;
            result = (result + (stringField137 != null ? stringField137.hashCode() : 0)) * 37;
            result = (result + (stringField138 != null ? stringField138.hashCode() : 0)) * 37;
            result = (result + (stringField139 != null ? stringField139.hashCode() : 0)) * 37;
            result = (result + (stringField140 != null ? stringField140.hashCode() : 0)) * 37;
            result = (result + (stringField141 != null ? stringField141.hashCode() : 0)) * 37;
            result = (result + (stringField142 != null ? stringField142.hashCode() : 0)) * 37;
            result = (result + (stringField143 != null ? stringField143.hashCode() : 0)) * 37;
            result = (result + (stringField144 != null ? stringField144.hashCode() : 0)) * 37;
            result = (result + (int64Field159 != null ? int64Field159.hashCode() : 0)) * 37;
            result = (result + (int64Field161 != null ? int64Field161.hashCode() : 0)) * 37;
            result = (result + (stringField163 != null ? stringField163.hashCode() : 0)) * 37;
            result = (result + (int64Field169 != null ? int64Field169.hashCode() : 0)) * 37;
            result = (result + (stringField176 != null ? stringField176.hashCode() : 0)) * 37;
            result = (result + (stringField177 != null ? stringField177.hashCode() : 0)) * 37;
            result = (result + (stringField187 != null ? stringField187.hashCode() : 0)) * 37;
            result = (result + (int64Field202 != null ? int64Field202.hashCode() : 0)) * 37;
            result = (result + (stringField211 != null ? stringField211.hashCode() : 0)) * 37;
            result = (result + (int64Field232 != null ? int64Field232.hashCode() : 0)) * 37;
            result = (result + (stringField233 != null ? stringField233.hashCode() : 0)) * 37;
            result = (result + (int64Field237 != null ? int64Field237.hashCode() : 0)) * 37;
            result = (result + (int64Field238 != null ? int64Field238.hashCode() : 0)) * 37;
            result = (result + (stringField240 != null ? stringField240.hashCode() : 0)) * 37;
            result = (result + (int64Field281 != null ? int64Field281.hashCode() : 0)) * 37;
            result = (result + (int64Field282 != null ? int64Field282.hashCode() : 0)) * 37;
            result = (result + (int64Field284 != null ? int64Field284.hashCode() : 0)) * 37;
            result = (result + (int64Field286 != null ? int64Field286.hashCode() : 0)) * 37;
            result = (result + (int64Field287 != null ? int64Field287.hashCode() : 0)) * 37;
            result = (result + (int64Field289 != null ? int64Field289.hashCode() : 0)) * 37;
            result = (result + (int64Field290 != null ? int64Field290.hashCode() : 0)) * 37;
            result = (result + (stringField293 != null ? stringField293.hashCode() : 0)) * 37;
            result = (result + (int64Field294 != null ? int64Field294.hashCode() : 0)) * 37;
            result = (result + (stringField295 != null ? stringField295.hashCode() : 0)) * 37;
            result = (result + (stringField296 != null ? stringField296.hashCode() : 0)) * 37;
            result = (result + (stringField297 != null ? stringField297.hashCode() : 0)) * 37;
            result = (result + (int64Field298 != null ? int64Field298.hashCode() : 0)) * 37;
            result = (result + (stringField299 != null ? stringField299.hashCode() : 0)) * 37;
            result = (result + (int64Field300 != null ? int64Field300.hashCode() : 0)) * 37;
            // repeatedField301 sits between int64Field300 and boolField302. That is the point
            // where Boolean terms, with their 1231 and 1237 values, first enter the chain.
            result = ListHash.combine(result, 37, repeatedField301);
            // Boolean.hashCode returns 1231 for true and 1237 for false, and null adds 0 here.
            // Unlike the Long fields, where 0L and null both add 0, the three states of a Boolean
            // field therefore add three different terms.
            result = (result + (boolField302 != null ? boolField302.hashCode() : 0)) * 37;
            result = (result + (stringField303 != null ? stringField303.hashCode() : 0)) * 37;
            result = (result + (int64Field306 != null ? int64Field306.hashCode() : 0)) * 37;
            // A Boolean again. True adds 1231 before the multiply, so with a running value R this
            // step gives (R + 1231) * 37.
            result = (result + (boolField307 != null ? boolField307.hashCode() : 0)) * 37;
            result = (result + (stringField308 != null ? stringField308.hashCode() : 0)) * 37;
            result = (result + (int64Field312 != null ? int64Field312.hashCode() : 0)) * 37;
            result = (result + (stringField313 != null ? stringField313.hashCode() : 0)) * 37;
            result = (result + (int64Field314 != null ? int64Field314.hashCode() : 0)) * 37;
            result = (result + (stringField315 != null ? stringField315.hashCode() : 0)) * 37;
            result = (result + (stringField316 != null ? stringField316.hashCode() : 0)) * 37;
            result = (result + (int64Field317 != null ? int64Field317.hashCode() : 0)) * 37;
            result = (result + (int64Field318 != null ? int64Field318.hashCode() : 0)) * 37;
            result = (result + (int64Field320 != null ? int64Field320.hashCode() : 0)) * 37;
            result = (result + (stringField322 != null ? stringField322.hashCode() : 0)) * 37;
            result = (result + (stringField323 != null ? stringField323.hashCode() : 0)) * 37;
            result = (result + (int64Field324 != null ? int64Field324.hashCode() : 0)) * 37;
            result = (result + (int64Field325 != null ? int64Field325.hashCode() : 0)) * 37;
            result = (result + (stringField326 != null ? stringField326.hashCode() : 0)) * 37;
            result = (result + (int64Field327 != null ? int64Field327.hashCode() : 0)) * 37;
            result = (result + (stringField328 != null ? stringField328.hashCode() : 0)) * 37;
            result = (result + (stringField329 != null ? stringField329.hashCode() : 0)) * 37;
            // A Boolean step. False adds 1237, so with a running value R it yields (R + 1237) *
            // 37, which differs from the true case by 6 * 37 = 222.
            result = (result + (boolField330 != null ? boolField330.hashCode() : 0)) * 37;
            result = (result + (int64Field331 != null ? int64Field331.hashCode() : 0)) * 37;
            result = (result + (int64Field332 != null ? int64Field332.hashCode() : 0)) * 37;
            result = (result + (stringField334 != null ? stringField334.hashCode() : 0)) * 37;
            result = (result + (stringField335 != null ? stringField335.hashCode() : 0)) * 37;
            result = (result + (int64Field336 != null ? int64Field336.hashCode() : 0)) * 37;
            result = (result + (int64Field337 != null ? int64Field337.hashCode() : 0)) * 37;
            result = (result + (int64Field338 != null ? int64Field338.hashCode() : 0)) * 37;
            result = (result + (int64Field339 != null ? int64Field339.hashCode() : 0)) * 37;
            result = (result + (int64Field340 != null ? int64Field340.hashCode() : 0)) * 37;
            result = (result + (int64Field341 != null ? int64Field341.hashCode() : 0)) * 37;
            result = (result + (int64Field342 != null ? int64Field342.hashCode() : 0)) * 37;
            result = (result + (int64Field343 != null ? int64Field343.hashCode() : 0)) * 37;
            result = (result + (int64Field344 != null ? int64Field344.hashCode() : 0)) * 37;
            result = (result + (int64Field345 != null ? int64Field345.hashCode() : 0)) * 37;
            result = (result + (int64Field346 != null ? int64Field346.hashCode() : 0)) * 37;
            // businessConsoleSubscriptionTypes is folded in after int64Field346. Reordering it
            // relative to its neighbours changes every stored hash.
            result = ListHash.combine(result, 37, businessConsoleSubscriptionTypes);
            result = (result + (int64Field348 != null ? int64Field348.hashCode() : 0)) * 37;
            result = (result + (int64Field349 != null ? int64Field349.hashCode() : 0)) * 37;
            result = (result + (int64Field350 != null ? int64Field350.hashCode() : 0)) * 37;
            result = (result + (int64Field351 != null ? int64Field351.hashCode() : 0)) * 37;
            result = (result + (stringField352 != null ? stringField352.hashCode() : 0)) * 37;
            result = (result + (int64Field353 != null ? int64Field353.hashCode() : 0)) * 37;
            result = (result + (stringField354 != null ? stringField354.hashCode() : 0)) * 37;
            result = (result + (stringField355 != null ? stringField355.hashCode() : 0)) * 37;
            result = (result + (int64Field356 != null ? int64Field356.hashCode() : 0)) * 37;
            result = (result + (stringField357 != null ? stringField357.hashCode() : 0)) * 37;
            result = (result + (stringField358 != null ? stringField358.hashCode() : 0)) * 37;
            result = (result + (stringField359 != null ? stringField359.hashCode() : 0)) * 37;
            result = (result + (int64Field383 != null ? int64Field383.hashCode() : 0)) * 37;
            result = (result + (int64Field384 != null ? int64Field384.hashCode() : 0)) * 37;
            result = (result + (stringField385 != null ? stringField385.hashCode() : 0)) * 37;
            result = (result + (int64Field386 != null ? int64Field386.hashCode() : 0)) * 37;
            result = (result + (int64Field387 != null ? int64Field387.hashCode() : 0)) * 37;
            result = (result + (int64Field388 != null ? int64Field388.hashCode() : 0)) * 37;
            result = (result + (int64Field389 != null ? int64Field389.hashCode() : 0)) * 37;
            result = (result + (int64Field390 != null ? int64Field390.hashCode() : 0)) * 37;
            result = (result + (int64Field391 != null ? int64Field391.hashCode() : 0)) * 37;
            result = (result + (int64Field392 != null ? int64Field392.hashCode() : 0)) * 37;
            result = (result + (stringField393 != null ? stringField393.hashCode() : 0)) * 37;
            result = (result + (stringField394 != null ? stringField394.hashCode() : 0)) * 37;
            result = (result + (int64Field395 != null ? int64Field395.hashCode() : 0)) * 37;
            result = (result + (int64Field396 != null ? int64Field396.hashCode() : 0)) * 37;
            // Two list steps follow back to back. Their order is part of the hash, so swapping the
            // tags and usedSdks calls can change the result whenever the two lists differ.
            result = ListHash.combine(result, 37, tags);
            // The second of the adjacent list steps. It must stay after tags and before
            // stringField400.
            result = ListHash.combine(result, 37, usedSdks);
            result = (result + (stringField400 != null ? stringField400.hashCode() : 0)) * 37;
            result = (result + (stringField401 != null ? stringField401.hashCode() : 0)) * 37;
            result = (result + (stringField402 != null ? stringField402.hashCode() : 0)) * 37;
            result = (result + (stringField403 != null ? stringField403.hashCode() : 0)) * 37;
            result = (result + (stringField404 != null ? stringField404.hashCode() : 0)) * 37;
            result = (result + (stringField405 != null ? stringField405.hashCode() : 0)) * 37;
            result = (result + (int64Field406 != null ? int64Field406.hashCode() : 0)) * 37;
            result = (result + (int64Field407 != null ? int64Field407.hashCode() : 0)) * 37;
            result = (result + (int64Field408 != null ? int64Field408.hashCode() : 0)) * 37;
            result = (result + (int64Field409 != null ? int64Field409.hashCode() : 0)) * 37;
            result = (result + (int64Field410 != null ? int64Field410.hashCode() : 0)) * 37;
            result = (result + (int64Field411 != null ? int64Field411.hashCode() : 0)) * 37;
            result = (result + (int64Field412 != null ? int64Field412.hashCode() : 0)) * 37;
            result = (result + (int64Field413 != null ? int64Field413.hashCode() : 0)) * 37;
            result = (result + (int64Field414 != null ? int64Field414.hashCode() : 0)) * 37;
            result = (result + (stringField415 != null ? stringField415.hashCode() : 0)) * 37;
            result = (result + (stringField416 != null ? stringField416.hashCode() : 0)) * 37;
            result = (result + (stringField417 != null ? stringField417.hashCode() : 0)) * 37;
            result = (result + (stringField418 != null ? stringField418.hashCode() : 0)) * 37;
            result = (result + (int64Field419 != null ? int64Field419.hashCode() : 0)) * 37;
            result = (result + (int64Field420 != null ? int64Field420.hashCode() : 0)) * 37;
            result = (result + (int64Field421 != null ? int64Field421.hashCode() : 0)) * 37;
            result = (result + (int64Field422 != null ? int64Field422.hashCode() : 0)) * 37;
            result = (result + (int64Field423 != null ? int64Field423.hashCode() : 0)) * 37;
            result = (result + (int64Field424 != null ? int64Field424.hashCode() : 0)) * 37;
            result = (result + (int64Field425 != null ? int64Field425.hashCode() : 0)) * 37;
            result = (result + (int64Field426 != null ? int64Field426.hashCode() : 0)) * 37;
            result = (result + (int64Field427 != null ? int64Field427.hashCode() : 0)) * 37;
            result = (result + (int64Field428 != null ? int64Field428.hashCode() : 0)) * 37;
            result = (result + (int64Field429 != null ? int64Field429.hashCode() : 0)) * 37;
            result = (result + (int64Field430 != null ? int64Field430.hashCode() : 0)) * 37;
            result = (result + (int64Field431 != null ? int64Field431.hashCode() : 0)) * 37;
            result = (result + (int64Field432 != null ? int64Field432.hashCode() : 0)) * 37;
            result = (result + (int64Field433 != null ? int64Field433.hashCode() : 0)) * 37;
            result = (result + (int64Field434 != null ? int64Field434.hashCode() : 0)) * 37;
            result = (result + (int64Field435 != null ? int64Field435.hashCode() : 0)) * 37;
            result = (result + (int64Field436 != null ? int64Field436.hashCode() : 0)) * 37;
            result = (result + (int64Field437 != null ? int64Field437.hashCode() : 0)) * 37;
            result = (result + (int64Field438 != null ? int64Field438.hashCode() : 0)) * 37;
            result = (result + (stringField439 != null ? stringField439.hashCode() : 0)) * 37;
            result = (result + (int64Field440 != null ? int64Field440.hashCode() : 0)) * 37;
            result = (result + (int64Field441 != null ? int64Field441.hashCode() : 0)) * 37;
            result = (result + (int64Field442 != null ? int64Field442.hashCode() : 0)) * 37;
            result = (result + (int64Field443 != null ? int64Field443.hashCode() : 0)) * 37;
            // availableTrials is hashed in list form between int64Field443 and stringField445.
            // Only combine decides how its elements contribute.
            result = ListHash.combine(result, 37, availableTrials);
            result = (result + (stringField445 != null ? stringField445.hashCode() : 0)) * 37;
            result = (result + (stringField446 != null ? stringField446.hashCode() : 0)) * 37;
            // licensingSchema goes through combine with the same multiplier 37 as the inline
            // steps. That keeps every step in the chain scaled alike.
            result = ListHash.combine(result, 37, licensingSchema);
            result = (result + (int64Field448 != null ? int64Field448.hashCode() : 0)) * 37;
            result = (result + (int64Field449 != null ? int64Field449.hashCode() : 0)) * 37;
            result = (result + (int64Field450 != null ? int64Field450.hashCode() : 0)) * 37;
            result = (result + (int64Field451 != null ? int64Field451.hashCode() : 0)) * 37;
            result = (result + (int64Field452 != null ? int64Field452.hashCode() : 0)) * 37;
            result = (result + (stringField453 != null ? stringField453.hashCode() : 0)) * 37;
            // activeProducts is folded in after stringField453. The terms before it keep being
            // multiplied by 37 at each later step.
            result = ListHash.combine(result, 37, activeProducts);
            result = (result + (stringField455 != null ? stringField455.hashCode() : 0)) * 37;
            result = (result + (stringField456 != null ? stringField456.hashCode() : 0)) * 37;
            result = (result + (stringField457 != null ? stringField457.hashCode() : 0)) * 37;
            result = (result + (stringField458 != null ? stringField458.hashCode() : 0)) * 37;
            result = (result + (int64Field459 != null ? int64Field459.hashCode() : 0)) * 37;
            result = (result + (int64Field460 != null ? int64Field460.hashCode() : 0)) * 37;
            result = (result + (stringField461 != null ? stringField461.hashCode() : 0)) * 37;
            result = (result + (int64Field462 != null ? int64Field462.hashCode() : 0)) * 37;
            result = (result + (int64Field463 != null ? int64Field463.hashCode() : 0)) * 37;
            result = (result + (int64Field464 != null ? int64Field464.hashCode() : 0)) * 37;
            result = (result + (int64Field465 != null ? int64Field465.hashCode() : 0)) * 37;
            result = (result + (int64Field466 != null ? int64Field466.hashCode() : 0)) * 37;
            result = (result + (stringField467 != null ? stringField467.hashCode() : 0)) * 37;
            result = (result + (stringField468 != null ? stringField468.hashCode() : 0)) * 37;
            result = (result + (stringField469 != null ? stringField469.hashCode() : 0)) * 37;
            result = (result + (stringField470 != null ? stringField470.hashCode() : 0)) * 37;
            result = (result + (stringField471 != null ? stringField471.hashCode() : 0)) * 37;
            result = (result + (stringField472 != null ? stringField472.hashCode() : 0)) * 37;
            result = (result + (int64Field473 != null ? int64Field473.hashCode() : 0)) * 37;
            result = (result + (int64Field474 != null ? int64Field474.hashCode() : 0)) * 37;
            result = (result + (stringField475 != null ? stringField475.hashCode() : 0)) * 37;
            result = (result + (stringField476 != null ? stringField476.hashCode() : 0)) * 37;
            // A Boolean in a mostly String and Long stretch: it adds 0, 1231 or 1237 before the
            // multiply.
            result = (result + (boolField477 != null ? boolField477.hashCode() : 0)) * 37;
            result = (result + (stringField478 != null ? stringField478.hashCode() : 0)) * 37;
            result = (result + (stringField479 != null ? stringField479.hashCode() : 0)) * 37;
            result = (result + (int64Field480 != null ? int64Field480.hashCode() : 0)) * 37;
            result = (result + (stringField481 != null ? stringField481.hashCode() : 0)) * 37;
            result = (result + (int64Field482 != null ? int64Field482.hashCode() : 0)) * 37;
            result = (result + (int64Field483 != null ? int64Field483.hashCode() : 0)) * 37;
            result = (result + (int64Field484 != null ? int64Field484.hashCode() : 0)) * 37;
            result = (result + (int64Field485 != null ? int64Field485.hashCode() : 0)) * 37;
            result = (result + (boolField486 != null ? boolField486.hashCode() : 0)) * 37;
            result = (result + (stringField487 != null ? stringField487.hashCode() : 0)) * 37;
            result = (result + (stringField488 != null ? stringField488.hashCode() : 0)) * 37;
            result = (result + (stringField489 != null ? stringField489.hashCode() : 0)) * 37;
            result = (result + (int64Field490 != null ? int64Field490.hashCode() : 0)) * 37;
            result = (result + (int64Field491 != null ? int64Field491.hashCode() : 0)) * 37;
            result = (result + (int64Field492 != null ? int64Field492.hashCode() : 0)) * 37;
            result = (result + (int64Field493 != null ? int64Field493.hashCode() : 0)) * 37;
            result = (result + (int64Field494 != null ? int64Field494.hashCode() : 0)) * 37;
            result = (result + (int64Field495 != null ? int64Field495.hashCode() : 0)) * 37;
            result = (result + (stringField496 != null ? stringField496.hashCode() : 0)) * 37;
            result = (result + (boolField497 != null ? boolField497.hashCode() : 0)) * 37;
            result = (result + (stringField498 != null ? stringField498.hashCode() : 0)) * 37;
            result = (result + (stringField499 != null ? stringField499.hashCode() : 0)) * 37;
            result = (result + (stringField500 != null ? stringField500.hashCode() : 0)) * 37;
            result = (result + (int64Field501 != null ? int64Field501.hashCode() : 0)) * 37;
            result = (result + (int64Field502 != null ? int64Field502.hashCode() : 0)) * 37;
            result = (result + (int64Field503 != null ? int64Field503.hashCode() : 0)) * 37;
            result = (result + (int64Field504 != null ? int64Field504.hashCode() : 0)) * 37;
            result = (result + (int64Field505 != null ? int64Field505.hashCode() : 0)) * 37;
            result = (result + (stringField506 != null ? stringField506.hashCode() : 0)) * 37;
            // Eight Boolean steps run in a row from here. Each adds 0, 1231 or 1237 and is then
            // multiplied by 37. Their weights differ by powers of 37, so true/false patterns
            // across them do not simply cancel.
            result = (result + (boolField507 != null ? boolField507.hashCode() : 0)) * 37;
            result = (result + (boolField508 != null ? boolField508.hashCode() : 0)) * 37;
            result = (result + (boolField509 != null ? boolField509.hashCode() : 0)) * 37;
            result = (result + (boolField510 != null ? boolField510.hashCode() : 0)) * 37;
            result = (result + (boolField511 != null ? boolField511.hashCode() : 0)) * 37;
            result = (result + (boolField512 != null ? boolField512.hashCode() : 0)) * 37;
            result = (result + (boolField513 != null ? boolField513.hashCode() : 0)) * 37;
            result = (result + (boolField514 != null ? boolField514.hashCode() : 0)) * 37;
            result = (result + (stringField515 != null ? stringField515.hashCode() : 0)) * 37;
            result = (result + (boolField516 != null ? boolField516.hashCode() : 0)) * 37;
            result = (result + (stringField517 != null ? stringField517.hashCode() : 0)) * 37;
            result = (result + (boolField518 != null ? boolField518.hashCode() : 0)) * 37;
            result = (result + (int64Field519 != null ? int64Field519.hashCode() : 0)) * 37;
            result = (result + (boolField520 != null ? boolField520.hashCode() : 0)) * 37;
            result = (result + (int64Field521 != null ? int64Field521.hashCode() : 0)) * 37;
            result = (result + (stringField522 != null ? stringField522.hashCode() : 0)) * 37;
            result = (result + (stringField523 != null ? stringField523.hashCode() : 0)) * 37;
            result = (result + (stringField524 != null ? stringField524.hashCode() : 0)) * 37;
            result = (result + (int64Field525 != null ? int64Field525.hashCode() : 0)) * 37;
            result = (result + (int64Field526 != null ? int64Field526.hashCode() : 0)) * 37;
            result = (result + (int64Field527 != null ? int64Field527.hashCode() : 0)) * 37;
            result = (result + (int64Field528 != null ? int64Field528.hashCode() : 0)) * 37;
            result = (result + (int64Field529 != null ? int64Field529.hashCode() : 0)) * 37;
            result = (result + (stringField530 != null ? stringField530.hashCode() : 0)) * 37;
            result = (result + (int64Field531 != null ? int64Field531.hashCode() : 0)) * 37;
            result = (result + (int64Field532 != null ? int64Field532.hashCode() : 0)) * 37;
            result = (result + (int64Field533 != null ? int64Field533.hashCode() : 0)) * 37;
            result = (result + (int64Field534 != null ? int64Field534.hashCode() : 0)) * 37;
            result = (result + (int64Field535 != null ? int64Field535.hashCode() : 0)) * 37;
            // repeatedField536 is a list step placed between int64Field535 and stringField537.
            result = ListHash.combine(result, 37, repeatedField536);
            result = (result + (stringField537 != null ? stringField537.hashCode() : 0)) * 37;
            result = (result + (int64Field538 != null ? int64Field538.hashCode() : 0)) * 37;
            result = (result + (int64Field539 != null ? int64Field539.hashCode() : 0)) * 37;
            result = (result + (int64Field540 != null ? int64Field540.hashCode() : 0)) * 37;
            result = (result + (int64Field541 != null ? int64Field541.hashCode() : 0)) * 37;
            result = (result + (int64Field542 != null ? int64Field542.hashCode() : 0)) * 37;
            result = (result + (int64Field543 != null ? int64Field543.hashCode() : 0)) * 37;
            result = (result + (int64Field544 != null ? int64Field544.hashCode() : 0)) * 37;
            result = (result + (int64Field545 != null ? int64Field545.hashCode() : 0)) * 37;
            result = (result + (int64Field546 != null ? int64Field546.hashCode() : 0)) * 37;
            result = (result + (int64Field547 != null ? int64Field547.hashCode() : 0)) * 37;
            result = (result + (stringField548 != null ? stringField548.hashCode() : 0)) * 37;
            result = (result + (int64Field549 != null ? int64Field549.hashCode() : 0)) * 37;
            result = (result + (int64Field550 != null ? int64Field550.hashCode() : 0)) * 37;
            result = (result + (int64Field551 != null ? int64Field551.hashCode() : 0)) * 37;
            result = (result + (int64Field552 != null ? int64Field552.hashCode() : 0)) * 37;
            result = (result + (int64Field553 != null ? int64Field553.hashCode() : 0)) * 37;
            result = (result + (int64Field554 != null ? int64Field554.hashCode() : 0)) * 37;
            result = (result + (stringField555 != null ? stringField555.hashCode() : 0)) * 37;
            result = (result + (stringField556 != null ? stringField556.hashCode() : 0)) * 37;
            result = (result + (int64Field557 != null ? int64Field557.hashCode() : 0)) * 37;
            result = (result + (int64Field558 != null ? int64Field558.hashCode() : 0)) * 37;
            result = (result + (int64Field559 != null ? int64Field559.hashCode() : 0)) * 37;
            result = (result + (int64Field560 != null ? int64Field560.hashCode() : 0)) * 37;
            result = (result + (int64Field561 != null ? int64Field561.hashCode() : 0)) * 37;
            result = (result + (stringField562 != null ? stringField562.hashCode() : 0)) * 37;
            result = (result + (stringField563 != null ? stringField563.hashCode() : 0)) * 37;
            result = (result + (stringField564 != null ? stringField564.hashCode() : 0)) * 37;
            result = (result + (stringField565 != null ? stringField565.hashCode() : 0)) * 37;
            result = (result + (boolField566 != null ? boolField566.hashCode() : 0)) * 37;
            result = (result + (int64Field567 != null ? int64Field567.hashCode() : 0)) * 37;
            result = (result + (stringField568 != null ? stringField568.hashCode() : 0)) * 37;
            result = (result + (stringField569 != null ? stringField569.hashCode() : 0)) * 37;
            result = (result + (int64Field570 != null ? int64Field570.hashCode() : 0)) * 37;
            result = (result + (int64Field571 != null ? int64Field571.hashCode() : 0)) * 37;
            result = (result + (int64Field572 != null ? int64Field572.hashCode() : 0)) * 37;
            result = (result + (int64Field573 != null ? int64Field573.hashCode() : 0)) * 37;
            result = (result + (stringField574 != null ? stringField574.hashCode() : 0)) * 37;
            // activeFeatures is hashed after stringField574. Like every combine call, it replaces
            // result with what combine returns.
            result = ListHash.combine(result, 37, activeFeatures);
            result = (result + (int64Field576 != null ? int64Field576.hashCode() : 0)) * 37;
            result = (result + (stringField577 != null ? stringField577.hashCode() : 0)) * 37;
            result = (result + (stringField578 != null ? stringField578.hashCode() : 0)) * 37;
            result = (result + (stringField579 != null ? stringField579.hashCode() : 0)) * 37;
            // antivirusIdRecordsValues and vpnIdRecordsValues are separated by one String step,
            // and all three must keep this order.
            result = ListHash.combine(result, 37, antivirusIdRecordsValues);
            result = (result + (stringField581 != null ? stringField581.hashCode() : 0)) * 37;
            // vpnIdRecordsValues follows stringField581. The list's contribution is decided by
            // combine alone.
            result = ListHash.combine(result, 37, vpnIdRecordsValues);
            result = (result + (int64Field583 != null ? int64Field583.hashCode() : 0)) * 37;
            result = (result + (stringField584 != null ? stringField584.hashCode() : 0)) * 37;
            result = (result + (int64Field585 != null ? int64Field585.hashCode() : 0)) * 37;
            result = (result + (stringField586 != null ? stringField586.hashCode() : 0)) * 37;
            result = (result + (stringField587 != null ? stringField587.hashCode() : 0)) * 37;
            result = (result + (int64Field588 != null ? int64Field588.hashCode() : 0)) * 37;
            result = (result + (stringField589 != null ? stringField589.hashCode() : 0)) * 37;
            result = (result + (int64Field590 != null ? int64Field590.hashCode() : 0)) * 37;
            result = (result + (int64Field591 != null ? int64Field591.hashCode() : 0)) * 37;
            result = (result + (int64Field592 != null ? int64Field592.hashCode() : 0)) * 37;
            result = (result + (int64Field593 != null ? int64Field593.hashCode() : 0)) * 37;
            result = (result + (int64Field594 != null ? int64Field594.hashCode() : 0)) * 37;
            result = (result + (int64Field595 != null ? int64Field595.hashCode() : 0)) * 37;
            result = (result + (int64Field596 != null ? int64Field596.hashCode() : 0)) * 37;
            result = (result + (int64Field597 != null ? int64Field597.hashCode() : 0)) * 37;
            result = (result + (stringField598 != null ? stringField598.hashCode() : 0)) * 37;
            result = (result + (int64Field599 != null ? int64Field599.hashCode() : 0)) * 37;
            result = (result + (int64Field600 != null ? int64Field600.hashCode() : 0)) * 37;
            result = (result + (int64Field601 != null ? int64Field601.hashCode() : 0)) * 37;
            result = (result + (int64Field602 != null ? int64Field602.hashCode() : 0)) * 37;
            result = (result + (int64Field603 != null ? int64Field603.hashCode() : 0)) * 37;
            result = (result + (int64Field604 != null ? int64Field604.hashCode() : 0)) * 37;
            result = (result + (int64Field605 != null ? int64Field605.hashCode() : 0)) * 37;
            result = (result + (int64Field606 != null ? int64Field606.hashCode() : 0)) * 37;
            result = (result + (int64Field607 != null ? int64Field607.hashCode() : 0)) * 37;
            result = (result + (int64Field608 != null ? int64Field608.hashCode() : 0)) * 37;
            result = (result + (int64Field609 != null ? int64Field609.hashCode() : 0)) * 37;
            result = (result + (int64Field610 != null ? int64Field610.hashCode() : 0)) * 37;
            result = (result + (int64Field611 != null ? int64Field611.hashCode() : 0)) * 37;
            result = (result + (int64Field612 != null ? int64Field612.hashCode() : 0)) * 37;
            result = (result + (int64Field613 != null ? int64Field613.hashCode() : 0)) * 37;
            result = (result + (int64Field614 != null ? int64Field614.hashCode() : 0)) * 37;
            result = (result + (stringField615 != null ? stringField615.hashCode() : 0)) * 37;
            result = (result + (int64Field616 != null ? int64Field616.hashCode() : 0)) * 37;
            result = (result + (int64Field617 != null ? int64Field617.hashCode() : 0)) * 37;
            result = (result + (int64Field618 != null ? int64Field618.hashCode() : 0)) * 37;
            result = (result + (int64Field619 != null ? int64Field619.hashCode() : 0)) * 37;
            result = (result + (int64Field620 != null ? int64Field620.hashCode() : 0)) * 37;
            result = (result + (int64Field621 != null ? int64Field621.hashCode() : 0)) * 37;
            result = (result + (int64Field622 != null ? int64Field622.hashCode() : 0)) * 37;
            result = (result + (int64Field623 != null ? int64Field623.hashCode() : 0)) * 37;
            result = (result + (int64Field624 != null ? int64Field624.hashCode() : 0)) * 37;
            result = (result + (int64Field625 != null ? int64Field625.hashCode() : 0)) * 37;
            result = (result + (int64Field626 != null ? int64Field626.hashCode() : 0)) * 37;
            result = (result + (int64Field627 != null ? int64Field627.hashCode() : 0)) * 37;
            // uiVersion is folded in through combine between int64Field627 and stringField629.
            result = ListHash.combine(result, 37, uiVersion);
            result = (result + (stringField629 != null ? stringField629.hashCode() : 0)) * 37;
            result = (result + (int64Field630 != null ? int64Field630.hashCode() : 0)) * 37;
            result = (result + (boolField631 != null ? boolField631.hashCode() : 0)) * 37;
            result = (result + (int64Field632 != null ? int64Field632.hashCode() : 0)) * 37;
            // otherAppsActiveFeatures sits between int64Field632 and int64Field634 in the chain.
            result = ListHash.combine(result, 37, otherAppsActiveFeatures);
            result = (result + (int64Field634 != null ? int64Field634.hashCode() : 0)) * 37;
            result = (result + (int64Field635 != null ? int64Field635.hashCode() : 0)) * 37;
            result = (result + (int64Field636 != null ? int64Field636.hashCode() : 0)) * 37;
            result = (result + (int64Field637 != null ? int64Field637.hashCode() : 0)) * 37;
            result = (result + (int64Field638 != null ? int64Field638.hashCode() : 0)) * 37;
            result = (result + (int64Field639 != null ? int64Field639.hashCode() : 0)) * 37;
            result = (result + (int64Field640 != null ? int64Field640.hashCode() : 0)) * 37;
            result = (result + (stringField641 != null ? stringField641.hashCode() : 0)) * 37;
            result = (result + (stringField642 != null ? stringField642.hashCode() : 0)) * 37;
            result = (result + (stringField643 != null ? stringField643.hashCode() : 0)) * 37;
            result = (result + (stringField644 != null ? stringField644.hashCode() : 0)) * 37;
            result = (result + (stringField645 != null ? stringField645.hashCode() : 0)) * 37;
            // applicationVersion is hashed in list form after stringField645.
            result = ListHash.combine(result, 37, applicationVersion);
            result = (result + (stringField647 != null ? stringField647.hashCode() : 0)) * 37;
            result = (result + (stringField648 != null ? stringField648.hashCode() : 0)) * 37;
            result = (result + (boolField649 != null ? boolField649.hashCode() : 0)) * 37;
            result = (result + (int64Field650 != null ? int64Field650.hashCode() : 0)) * 37;
            result = (result + (int64Field651 != null ? int64Field651.hashCode() : 0)) * 37;
            result = (result + (int64Field652 != null ? int64Field652.hashCode() : 0)) * 37;
            result = (result + (int64Field653 != null ? int64Field653.hashCode() : 0)) * 37;
            result = (result + (int64Field654 != null ? int64Field654.hashCode() : 0)) * 37;
            result = (result + (int64Field655 != null ? int64Field655.hashCode() : 0)) * 37;
            result = (result + (int64Field656 != null ? int64Field656.hashCode() : 0)) * 37;
            result = (result + (int64Field657 != null ? int64Field657.hashCode() : 0)) * 37;
            result = (result + (int64Field658 != null ? int64Field658.hashCode() : 0)) * 37;
            result = (result + (int64Field659 != null ? int64Field659.hashCode() : 0)) * 37;
            result = (result + (int64Field660 != null ? int64Field660.hashCode() : 0)) * 37;
            result = (result + (int64Field661 != null ? int64Field661.hashCode() : 0)) * 37;
            result = (result + (int64Field662 != null ? int64Field662.hashCode() : 0)) * 37;
            result = (result + (int64Field663 != null ? int64Field663.hashCode() : 0)) * 37;
            result = (result + (int64Field664 != null ? int64Field664.hashCode() : 0)) * 37;
            result = (result + (int64Field665 != null ? int64Field665.hashCode() : 0)) * 37;
            // A Boolean step: 1231 for true, 1237 for false, 0 for null, then the multiply by 37.
            result = (result + (boolField666 != null ? boolField666.hashCode() : 0)) * 37;
            result = (result + (int64Field667 != null ? int64Field667.hashCode() : 0)) * 37;
            result = (result + (int64Field668 != null ? int64Field668.hashCode() : 0)) * 37;
            result = (result + (int64Field669 != null ? int64Field669.hashCode() : 0)) * 37;
            result = (result + (stringField670 != null ? stringField670.hashCode() : 0)) * 37;
            result = (result + (boolField671 != null ? boolField671.hashCode() : 0)) * 37;
            result = (result + (stringField672 != null ? stringField672.hashCode() : 0)) * 37;
            result = (result + (int64Field673 != null ? int64Field673.hashCode() : 0)) * 37;
            result = (result + (int64Field674 != null ? int64Field674.hashCode() : 0)) * 37;
            result = (result + (stringField675 != null ? stringField675.hashCode() : 0)) * 37;
            result = (result + (int64Field676 != null ? int64Field676.hashCode() : 0)) * 37;
            result = (result + (int64Field677 != null ? int64Field677.hashCode() : 0)) * 37;
            result = (result + (int64Field678 != null ? int64Field678.hashCode() : 0)) * 37;
            result = (result + (stringField679 != null ? stringField679.hashCode() : 0)) * 37;
            result = (result + (int64Field680 != null ? int64Field680.hashCode() : 0)) * 37;
            result = (result + (int64Field681 != null ? int64Field681.hashCode() : 0)) * 37;
            result = (result + (int64Field682 != null ? int64Field682.hashCode() : 0)) * 37;
            result = (result + (int64Field683 != null ? int64Field683.hashCode() : 0)) * 37;
            result = (result + (int64Field684 != null ? int64Field684.hashCode() : 0)) * 37;
            result = (result + (int64Field685 != null ? int64Field685.hashCode() : 0)) * 37;
            result = (result + (int64Field686 != null ? int64Field686.hashCode() : 0)) * 37;
            result = (result + (int64Field687 != null ? int64Field687.hashCode() : 0)) * 37;
            result = (result + (int64Field688 != null ? int64Field688.hashCode() : 0)) * 37;
            result = (result + (int64Field689 != null ? int64Field689.hashCode() : 0)) * 37;
            result = (result + (int64Field690 != null ? int64Field690.hashCode() : 0)) * 37;
            result = (result + (int64Field691 != null ? int64Field691.hashCode() : 0)) * 37;
            result = (result + (int64Field692 != null ? int64Field692.hashCode() : 0)) * 37;
            result = (result + (int64Field693 != null ? int64Field693.hashCode() : 0)) * 37;
            result = (result + (stringField694 != null ? stringField694.hashCode() : 0)) * 37;
            result = (result + (int64Field695 != null ? int64Field695.hashCode() : 0)) * 37;
            result = (result + (stringField696 != null ? stringField696.hashCode() : 0)) * 37;
            result = (result + (stringField697 != null ? stringField697.hashCode() : 0)) * 37;
            result = (result + (stringField698 != null ? stringField698.hashCode() : 0)) * 37;
            result = (result + (stringField699 != null ? stringField699.hashCode() : 0)) * 37;
            result = (result + (stringField700 != null ? stringField700.hashCode() : 0)) * 37;
            result = (result + (stringField701 != null ? stringField701.hashCode() : 0)) * 37;
            result = (result + (stringField702 != null ? stringField702.hashCode() : 0)) * 37;
            result = (result + (int64Field703 != null ? int64Field703.hashCode() : 0)) * 37;
            result = (result + (boolField704 != null ? boolField704.hashCode() : 0)) * 37;
            result = (result + (int64Field705 != null ? int64Field705.hashCode() : 0)) * 37;
            result = (result + (stringField706 != null ? stringField706.hashCode() : 0)) * 37;
            result = (result + (int64Field707 != null ? int64Field707.hashCode() : 0)) * 37;
            result = (result + (int64Field708 != null ? int64Field708.hashCode() : 0)) * 37;
            result = (result + (int64Field709 != null ? int64Field709.hashCode() : 0)) * 37;
            result = (result + (int64Field710 != null ? int64Field710.hashCode() : 0)) * 37;
            result = (result + (int64Field711 != null ? int64Field711.hashCode() : 0)) * 37;
            result = (result + (boolField712 != null ? boolField712.hashCode() : 0)) * 37;
            result = (result + (stringField713 != null ? stringField713.hashCode() : 0)) * 37;
            result = (result + (int64Field714 != null ? int64Field714.hashCode() : 0)) * 37;
            result = (result + (int64Field715 != null ? int64Field715.hashCode() : 0)) * 37;
            result = (result + (int64Field716 != null ? int64Field716.hashCode() : 0)) * 37;
            result = (result + (int64Field717 != null ? int64Field717.hashCode() : 0)) * 37;
            result = (result + (stringField718 != null ? stringField718.hashCode() : 0)) * 37;
            result = (result + (stringField719 != null ? stringField719.hashCode() : 0)) * 37;
            result = (result + (stringField720 != null ? stringField720.hashCode() : 0)) * 37;
            result = (result + (stringField721 != null ? stringField721.hashCode() : 0)) * 37;
            result = (result + (stringField722 != null ? stringField722.hashCode() : 0)) * 37;
            result = (result + (stringField723 != null ? stringField723.hashCode() : 0)) * 37;
            result = (result + (int64Field724 != null ? int64Field724.hashCode() : 0)) * 37;
            result = (result + (stringField725 != null ? stringField725.hashCode() : 0)) * 37;
            // repeatedField726 is a list step after stringField725.
            result = ListHash.combine(result, 37, repeatedField726);
            result = (result + (int64Field727 != null ? int64Field727.hashCode() : 0)) * 37;
            result = (result + (int64Field728 != null ? int64Field728.hashCode() : 0)) * 37;
            result = (result + (stringField729 != null ? stringField729.hashCode() : 0)) * 37;
            result = (result + (int64Field730 != null ? int64Field730.hashCode() : 0)) * 37;
            result = (result + (int64Field731 != null ? int64Field731.hashCode() : 0)) * 37;
            result = (result + (stringField732 != null ? stringField732.hashCode() : 0)) * 37;
            // networkVulnerabilities and omniBoxFirmwareVersion are two list steps separated by
            // two String steps. Changing any of the four positions changes the result.
            result = ListHash.combine(result, 37, networkVulnerabilities);
            result = (result + (stringField734 != null ? stringField734.hashCode() : 0)) * 37;
            result = (result + (stringField735 != null ? stringField735.hashCode() : 0)) * 37;
            // omniBoxFirmwareVersion is folded in after stringField735 and before int64Field737.
            result = ListHash.combine(result, 37, omniBoxFirmwareVersion);
            result = (result + (int64Field737 != null ? int64Field737.hashCode() : 0)) * 37;
            result = (result + (stringField738 != null ? stringField738.hashCode() : 0)) * 37;
            result = (result + (int64Field739 != null ? int64Field739.hashCode() : 0)) * 37;
            result = (result + (stringField740 != null ? stringField740.hashCode() : 0)) * 37;
            result = (result + (int64Field741 != null ? int64Field741.hashCode() : 0)) * 37;
            result = (result + (boolField742 != null ? boolField742.hashCode() : 0)) * 37;
            result = (result + (int64Field743 != null ? int64Field743.hashCode() : 0)) * 37;
            // avRunningVersion is hashed after int64Field743. Its position must stay fixed.
            result = ListHash.combine(result, 37, avRunningVersion);
            result = (result + (stringField745 != null ? stringField745.hashCode() : 0)) * 37;
            result = (result + (stringField746 != null ? stringField746.hashCode() : 0)) * 37;
            result = (result + (stringField747 != null ? stringField747.hashCode() : 0)) * 37;
            result = (result + (boolField748 != null ? boolField748.hashCode() : 0)) * 37;
            result = (result + (int64Field749 != null ? int64Field749.hashCode() : 0)) * 37;
            result = (result + (stringField750 != null ? stringField750.hashCode() : 0)) * 37;
            result = (result + (int64Field751 != null ? int64Field751.hashCode() : 0)) * 37;
            result = (result + (int64Field752 != null ? int64Field752.hashCode() : 0)) * 37;
            result = (result + (int64Field753 != null ? int64Field753.hashCode() : 0)) * 37;
            result = (result + (stringField754 != null ? stringField754.hashCode() : 0)) * 37;
            result = (result + (int64Field755 != null ? int64Field755.hashCode() : 0)) * 37;
            result = (result + (int64Field756 != null ? int64Field756.hashCode() : 0)) * 37;
            result = (result + (int64Field757 != null ? int64Field757.hashCode() : 0)) * 37;
            result = (result + (int64Field758 != null ? int64Field758.hashCode() : 0)) * 37;
            result = (result + (int64Field759 != null ? int64Field759.hashCode() : 0)) * 37;
            result = (result + (boolField760 != null ? boolField760.hashCode() : 0)) * 37;
            result = (result + (stringField761 != null ? stringField761.hashCode() : 0)) * 37;
            // Four Boolean steps in a row, each adding 0, 1231 or 1237 before its multiply by 37.
            result = (result + (boolField762 != null ? boolField762.hashCode() : 0)) * 37;
            result = (result + (boolField763 != null ? boolField763.hashCode() : 0)) * 37;
            result = (result + (boolField764 != null ? boolField764.hashCode() : 0)) * 37;
            result = (result + (boolField765 != null ? boolField765.hashCode() : 0)) * 37;
            result = (result + (int64Field766 != null ? int64Field766.hashCode() : 0)) * 37;
            result = (result + (int64Field767 != null ? int64Field767.hashCode() : 0)) * 37;
            result = (result + (int64Field768 != null ? int64Field768.hashCode() : 0)) * 37;
            result = (result + (stringField769 != null ? stringField769.hashCode() : 0)) * 37;
            result = (result + (int64Field770 != null ? int64Field770.hashCode() : 0)) * 37;
            result = (result + (int64Field771 != null ? int64Field771.hashCode() : 0)) * 37;
            result = (result + (int64Field772 != null ? int64Field772.hashCode() : 0)) * 37;
            result = (result + (int64Field773 != null ? int64Field773.hashCode() : 0)) * 37;
            result = (result + (boolField774 != null ? boolField774.hashCode() : 0)) * 37;
            result = (result + (stringField775 != null ? stringField775.hashCode() : 0)) * 37;
            result = (result + (stringField776 != null ? stringField776.hashCode() : 0)) * 37;
            result = (result + (int64Field777 != null ? int64Field777.hashCode() : 0)) * 37;
            result = (result + (boolField778 != null ? boolField778.hashCode() : 0)) * 37;
            result = (result + (stringField779 != null ? stringField779.hashCode() : 0)) * 37;
            result = (result + (stringField780 != null ? stringField780.hashCode() : 0)) * 37;
            result = (result + (stringField781 != null ? stringField781.hashCode() : 0)) * 37;
            result = (result + (boolField782 != null ? boolField782.hashCode() : 0)) * 37;
            result = (result + (int64Field783 != null ? int64Field783.hashCode() : 0)) * 37;
            result = (result + (int64Field784 != null ? int64Field784.hashCode() : 0)) * 37;
            result = (result + (int64Field785 != null ? int64Field785.hashCode() : 0)) * 37;
            result = (result + (stringField786 != null ? stringField786.hashCode() : 0)) * 37;
            result = (result + (int64Field787 != null ? int64Field787.hashCode() : 0)) * 37;
            result = (result + (boolField788 != null ? boolField788.hashCode() : 0)) * 37;
            result = (result + (int64Field789 != null ? int64Field789.hashCode() : 0)) * 37;
            result = (result + (stringField790 != null ? stringField790.hashCode() : 0)) * 37;
            result = (result + (int64Field791 != null ? int64Field791.hashCode() : 0)) * 37;
            result = (result + (int64Field792 != null ? int64Field792.hashCode() : 0)) * 37;
            result = (result + (int64Field793 != null ? int64Field793.hashCode() : 0)) * 37;
            result = (result + (int64Field794 != null ? int64Field794.hashCode() : 0)) * 37;
            result = (result + (int64Field795 != null ? int64Field795.hashCode() : 0)) * 37;
            result = (result + (stringField796 != null ? stringField796.hashCode() : 0)) * 37;
            result = (result + (stringField797 != null ? stringField797.hashCode() : 0)) * 37;
            result = (result + (int64Field798 != null ? int64Field798.hashCode() : 0)) * 37;
            result = (result + (stringField799 != null ? stringField799.hashCode() : 0)) * 37;
            result = (result + (stringField800 != null ? stringField800.hashCode() : 0)) * 37;
            result = (result + (int64Field801 != null ? int64Field801.hashCode() : 0)) * 37;
            result = (result + (stringField802 != null ? stringField802.hashCode() : 0)) * 37;
            result = (result + (int64Field803 != null ? int64Field803.hashCode() : 0)) * 37;
            result = (result + (stringField804 != null ? stringField804.hashCode() : 0)) * 37;
            result = (result + (stringField805 != null ? stringField805.hashCode() : 0)) * 37;
            result = (result + (stringField806 != null ? stringField806.hashCode() : 0)) * 37;
            result = (result + (int64Field807 != null ? int64Field807.hashCode() : 0)) * 37;
            result = (result + (int64Field808 != null ? int64Field808.hashCode() : 0)) * 37;
            result = (result + (stringField809 != null ? stringField809.hashCode() : 0)) * 37;
            result = (result + (boolField810 != null ? boolField810.hashCode() : 0)) * 37;
            result = (result + (int64Field811 != null ? int64Field811.hashCode() : 0)) * 37;
            result = (result + (int64Field812 != null ? int64Field812.hashCode() : 0)) * 37;
            result = (result + (int64Field813 != null ? int64Field813.hashCode() : 0)) * 37;
            result = (result + (int64Field814 != null ? int64Field814.hashCode() : 0)) * 37;
            result = (result + (int64Field815 != null ? int64Field815.hashCode() : 0)) * 37;
            result = (result + (int64Field816 != null ? int64Field816.hashCode() : 0)) * 37;
            result = (result + (int64Field817 != null ? int64Field817.hashCode() : 0)) * 37;
            result = (result + (int64Field818 != null ? int64Field818.hashCode() : 0)) * 37;
            result = (result + (int64Field819 != null ? int64Field819.hashCode() : 0)) * 37;
            result = (result + (int64Field820 != null ? int64Field820.hashCode() : 0)) * 37;
            result = (result + (int64Field821 != null ? int64Field821.hashCode() : 0)) * 37;
            result = (result + (int64Field822 != null ? int64Field822.hashCode() : 0)) * 37;
            result = (result + (int64Field823 != null ? int64Field823.hashCode() : 0)) * 37;
            result = (result + (stringField824 != null ? stringField824.hashCode() : 0)) * 37;
            result = (result + (stringField825 != null ? stringField825.hashCode() : 0)) * 37;
            result = (result + (stringField826 != null ? stringField826.hashCode() : 0)) * 37;
            result = (result + (boolField827 != null ? boolField827.hashCode() : 0)) * 37;
            result = (result + (boolField828 != null ? boolField828.hashCode() : 0)) * 37;
            result = (result + (stringField829 != null ? stringField829.hashCode() : 0)) * 37;
            result = (result + (int64Field830 != null ? int64Field830.hashCode() : 0)) * 37;
            result = (result + (stringField831 != null ? stringField831.hashCode() : 0)) * 37;
            result = (result + (int64Field832 != null ? int64Field832.hashCode() : 0)) * 37;
            result = (result + (int64Field833 != null ? int64Field833.hashCode() : 0)) * 37;
            result = (result + (stringField834 != null ? stringField834.hashCode() : 0)) * 37;
            result = (result + (stringField835 != null ? stringField835.hashCode() : 0)) * 37;
            result = (result + (int64Field836 != null ? int64Field836.hashCode() : 0)) * 37;
            result = (result + (boolField837 != null ? boolField837.hashCode() : 0)) * 37;
            result = (result + (int64Field838 != null ? int64Field838.hashCode() : 0)) * 37;
            result = (result + (int64Field839 != null ? int64Field839.hashCode() : 0)) * 37;
            result = (result + (int64Field840 != null ? int64Field840.hashCode() : 0)) * 37;
            result = (result + (boolField841 != null ? boolField841.hashCode() : 0)) * 37;
            result = (result + (boolField842 != null ? boolField842.hashCode() : 0)) * 37;
            result = (result + (stringField843 != null ? stringField843.hashCode() : 0)) * 37;
            result = (result + (int64Field844 != null ? int64Field844.hashCode() : 0)) * 37;
            result = (result + (stringField845 != null ? stringField845.hashCode() : 0)) * 37;
            result = (result + (stringField846 != null ? stringField846.hashCode() : 0)) * 37;
            result = (result + (int64Field847 != null ? int64Field847.hashCode() : 0)) * 37;
            // Two list steps in a row: migrationTargetEditions, then componentsInstalled. Keep
            // this order so existing hash values hold.
            result = ListHash.combine(result, 37, migrationTargetEditions);
            // componentsInstalled follows migrationTargetEditions directly and comes before
            // stringField850.
            result = ListHash.combine(result, 37, componentsInstalled);
            result = (result + (stringField850 != null ? stringField850.hashCode() : 0)) * 37;
            result = (result + (int64Field851 != null ? int64Field851.hashCode() : 0)) * 37;
            result = (result + (int64Field852 != null ? int64Field852.hashCode() : 0)) * 37;
            result = (result + (int64Field853 != null ? int64Field853.hashCode() : 0)) * 37;
            result = (result + (int64Field854 != null ? int64Field854.hashCode() : 0)) * 37;
            result = (result + (int64Field855 != null ? int64Field855.hashCode() : 0)) * 37;
            result = (result + (stringField856 != null ? stringField856.hashCode() : 0)) * 37;
            result = (result + (stringField857 != null ? stringField857.hashCode() : 0)) * 37;
            result = (result + (int64Field858 != null ? int64Field858.hashCode() : 0)) * 37;
            result = (result + (int64Field859 != null ? int64Field859.hashCode() : 0)) * 37;
            result = (result + (int64Field860 != null ? int64Field860.hashCode() : 0)) * 37;
            result = (result + (int64Field861 != null ? int64Field861.hashCode() : 0)) * 37;
            result = (result + (int64Field862 != null ? int64Field862.hashCode() : 0)) * 37;
            result = (result + (int64Field863 != null ? int64Field863.hashCode() : 0)) * 37;
            result = (result + (int64Field864 != null ? int64Field864.hashCode() : 0)) * 37;
            result = (result + (int64Field865 != null ? int64Field865.hashCode() : 0)) * 37;
            result = (result + (int64Field866 != null ? int64Field866.hashCode() : 0)) * 37;
            result = (result + (int64Field867 != null ? int64Field867.hashCode() : 0)) * 37;
            result = (result + (int64Field868 != null ? int64Field868.hashCode() : 0)) * 37;
            result = (result + (int64Field869 != null ? int64Field869.hashCode() : 0)) * 37;
            result = (result + (stringField870 != null ? stringField870.hashCode() : 0)) * 37;
            result = (result + (int64Field871 != null ? int64Field871.hashCode() : 0)) * 37;
            result = (result + (int64Field872 != null ? int64Field872.hashCode() : 0)) * 37;
            result = (result + (int64Field873 != null ? int64Field873.hashCode() : 0)) * 37;
            // repeatedField874 is a list step between int64Field873 and int64Field875.
            result = ListHash.combine(result, 37, repeatedField874);
            result = (result + (int64Field875 != null ? int64Field875.hashCode() : 0)) * 37;
            result = (result + (boolField876 != null ? boolField876.hashCode() : 0)) * 37;
            // doNotDisturbReason is folded in after boolField876 and before boolField878, so two
            // Boolean terms sit on either side of it.
            result = ListHash.combine(result, 37, doNotDisturbReason);
            result = (result + (boolField878 != null ? boolField878.hashCode() : 0)) * 37;
            result = (result + (int64Field879 != null ? int64Field879.hashCode() : 0)) * 37;
            result = (result + (int64Field880 != null ? int64Field880.hashCode() : 0)) * 37;
            result = (result + (int64Field881 != null ? int64Field881.hashCode() : 0)) * 37;
            result = (result + (int64Field882 != null ? int64Field882.hashCode() : 0)) * 37;
            result = (result + (int64Field883 != null ? int64Field883.hashCode() : 0)) * 37;
            result = (result + (int64Field884 != null ? int64Field884.hashCode() : 0)) * 37;
            result = (result + (int64Field885 != null ? int64Field885.hashCode() : 0)) * 37;
            result = (result + (int64Field886 != null ? int64Field886.hashCode() : 0)) * 37;
            result = (result + (int64Field887 != null ? int64Field887.hashCode() : 0)) * 37;
            result = (result + (int64Field888 != null ? int64Field888.hashCode() : 0)) * 37;
            result = (result + (int64Field889 != null ? int64Field889.hashCode() : 0)) * 37;
            result = (result + (int64Field890 != null ? int64Field890.hashCode() : 0)) * 37;
            result = (result + (stringField891 != null ? stringField891.hashCode() : 0)) * 37;
            result = (result + (int64Field892 != null ? int64Field892.hashCode() : 0)) * 37;
            // unsupportedApps is hashed after int64Field892.
            result = ListHash.combine(result, 37, unsupportedApps);
            result = (result + (int64Field894 != null ? int64Field894.hashCode() : 0)) * 37;
            result = (result + (stringField895 != null ? stringField895.hashCode() : 0)) * 37;
            result = (result + (int64Field896 != null ? int64Field896.hashCode() : 0)) * 37;
            result = (result + (int64Field897 != null ? int64Field897.hashCode() : 0)) * 37;
            result = (result + (boolField898 != null ? boolField898.hashCode() : 0)) * 37;
            result = (result + (int64Field899 != null ? int64Field899.hashCode() : 0)) * 37;
            result = (result + (int64Field900 != null ? int64Field900.hashCode() : 0)) * 37;
            result = (result + (int64Field901 != null ? int64Field901.hashCode() : 0)) * 37;
            // Five list steps run back to back from here. Each feeds combine's return into the
            // next, so their order is part of every hash value.
            result = ListHash.combine(result, 37, replacedApplicationIDs);
            // replacingApplicationID is passed to combine like the other Lists, even though its
            // name is singular. The field is still treated as a List.
            result = ListHash.combine(result, 37, replacingApplicationID);
            // supportedApplicationIDs is the third of the five consecutive list steps.
            result = ListHash.combine(result, 37, supportedApplicationIDs);
            // deletedApplicationIDs is the fourth consecutive list step and must stay before
            // repeatedField906.
            result = ListHash.combine(result, 37, deletedApplicationIDs);
            // repeatedField906 is the last of the five list steps and is followed by
            // int64Field907.
            result = ListHash.combine(result, 37, repeatedField906);
            result = (result + (int64Field907 != null ? int64Field907.hashCode() : 0)) * 37;
            result = (result + (int64Field908 != null ? int64Field908.hashCode() : 0)) * 37;
            result = (result + (int64Field909 != null ? int64Field909.hashCode() : 0)) * 37;
            result = (result + (int64Field910 != null ? int64Field910.hashCode() : 0)) * 37;
            result = (result + (stringField911 != null ? stringField911.hashCode() : 0)) * 37;
            result = (result + (int64Field912 != null ? int64Field912.hashCode() : 0)) * 37;
            result = (result + (int64Field913 != null ? int64Field913.hashCode() : 0)) * 37;
            // repeatedField914 is the final list step. Only two scalar steps follow it, so its
            // contribution is scaled far less than the early fields'.
            result = ListHash.combine(result, 37, repeatedField914);
            // This is the only field multiplied by 37 just once before the end. One collision
            // follows directly from that: int64Field915 = 1L with stringField916 null gives (R +
            // 1) * 37 = 37R + 37. int64Field915 null with a stringField916 whose hash is 37 gives
            // R * 37 + 37, the same sum.
            result = (result + (int64Field915 != null ? int64Field915.hashCode() : 0)) * 37;
            // Unlike every earlier step, this one adds without multiplying by 37, so
            // stringField916's hash lands in the result unscaled. If a field is ever appended
            // after it, this line has to gain the "* 37" and the new last line has to drop it.
            // Otherwise stringField916 and the new field would both be multiplied by 37 exactly
            // once, and swapping their values could leave the hash unchanged. For example, if this
            // field's String hashes to 3105 (the value for "ab": 97 * 31 + 98), the result is
            // simply the running value plus 3105.
            result = result + (stringField916 != null ? stringField916.hashCode() : 0);
            // This write is not synchronized. Two threads can both read 0 above and both run the
            // chain. Every field reference is final, and Long, Boolean and String are immutable,
            // so both threads store the same int and the second write changes nothing. That holds
            // only if the contents of the List fields also stay the same after construction.
            // Otherwise this cached value goes stale and a map or set holding the message can no
            // longer find it.
            this.hashCode = result;
        }
        // Returns the local value rather than re-reading this.hashCode, so a concurrent write
        // cannot change what this call returns.
        return result;
    }
}
