package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

import okio.ByteString;

/**
 * Immutable message: every field is final and set once from a Builder in the constructor. Under
 * the Java memory model, any thread that obtains an instance after construction sees the values
 * written there without locking. Encoding, decoding and size calculation go through ADAPTER, not
 * through code in this class.
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {

    /**
     * One adapter is shared by every instance. Wire finds a message's adapter by reflection
     * through a public static field named ADAPTER. Renaming this field or reducing its visibility
     * breaks ProtoAdapter.get for this class. It is initialised when the class is, which is before
     * ordinary construction hands it to super.
     */
    public static final PartnerMessageAdapter ADAPTER = new PartnerMessageAdapter();

    /**
     * Scalar fields use boxed types so that null can mean "not set", which is distinct from 0.
     * Unboxing an unset field throws NullPointerException, for example `long v =
     * msg.Int64Field1;`. Check for null, or supply a default, before using the value as a
     * primitive.
     */
    public final Long Int64Field1;

    public final Long Int64Field2;

    public final Long Int64Field3;

    public final Long Int64Field4;

    /**
     * Holds repeated values. After construction this reference is never null and never contains a
     * null element, because the constructor would have thrown instead. The list cannot be changed
     * through this field: mutating calls such as add or set throw UnsupportedOperationException.
     * The raw List type gives the compiler no element type, so reading an element needs a cast,
     * and a wrong cast fails only at run time.
     */
    public final List BuildName;

    public final Long Int64Field6;

    public final Long Int64Field7;

    public final Long Int64Field8;

    public final Long Int64Field9;

    /**
     * String fields follow the same rule as the boxed numbers: null means the value was not set.
     * Callers must test for null before calling methods such as length or equals on the field.
     */
    public final String StringField10;

    public final String StringField11;

    public final List OSVersion;

    public final Long Int64Field13;

    public final Long Int64Field14;

    public final Long Int64Field15;

    public final String StringField16;

    public final Long Int64Field17;

    public final Long Int64Field18;

    public final Long Int64Field19;

    public final Long Int64Field20;

    public final Long Int64Field21;

    public final Long Int64Field22;

    public final String StringField23;

    public final Long Int64Field24;

    public final String StringField25;

    public final String StringField26;

    public final Long Int64Field27;

    public final Long Int64Field28;

    public final String StringField29;

    public final String StringField30;

    public final String StringField31;

    public final Long Int64Field32;

    public final String StringField33;

    public final Long Int64Field34;

    public final List FlashVersion;

    public final Long Int64Field36;

    public final String StringField37;

    public final Long Int64Field38;

    public final Long Int64Field39;

    public final Long Int64Field40;

    public final Long Int64Field41;

    public final Long Int64Field42;

    public final Long Int64Field43;

    public final Long Int64Field44;

    public final Long Int64Field45;

    public final Long Int64Field46;

    public final Long Int64Field47;

    public final String StringField48;

    public final String StringField49;

    public final Long Int64Field50;

    public final Long Int64Field51;

    public final Long Int64Field52;

    public final String StringField53;

    public final String StringField54;

    public final String StringField55;

    public final Long Int64Field56;

    public final String StringField57;

    public final String StringField58;

    public final Long Int64Field59;

    public final String StringField60;

    public final String StringField61;

    public final String StringField62;

    public final String StringField63;

    public final String StringField64;

    public final String StringField65;

    public final String StringField66;

    public final Long Int64Field67;

    public final Long Int64Field68;

    public final String StringField69;

    public final Long Int64Field70;

    public final Long Int64Field71;

    public final Long Int64Field72;

    public final Long Int64Field73;

    public final String StringField75;

    public final String StringField76;

    public final String StringField77;

    public final String StringField78;

    public final String StringField79;

    public final Long Int64Field80;

    public final Long Int64Field81;

    public final Long Int64Field82;

    public final Long Int64Field83;

    public final Long Int64Field84;

    public final Long Int64Field85;

    public final Long Int64Field86;

    public final Long Int64Field88;

    public final String StringField89;

    public final Long Int64Field90;

    public final String StringField91;

    public final Long Int64Field92;

    public final String StringField93;

    public final Long Int64Field94;

    public final Long Int64Field95;

    public final Long Int64Field96;

    public final Long Int64Field97;

    public final Long Int64Field98;

    public final String StringField99;

    public final Long Int64Field100;

    public final Long Int64Field101;

    public final String StringField102;

    public final String StringField103;

    public final String StringField104;

    public final Long Int64Field106;

    public final Long Int64Field107;

    public final String StringField108;

    public final Long Int64Field109;

    public final String StringField110;

    public final Long Int64Field111;

    public final Long Int64Field112;

    public final String StringField113;

    public final Long Int64Field114;

    public final String StringField115;

    public final String StringField116;

    public final Long Int64Field117;

    public final Long Int64Field118;

    public final Long Int64Field120;

    public final String StringField125;

    public final Long Int64Field126;

    public final Long Int64Field127;

    public final Long Int64Field128;

    public final Long Int64Field129;

    public final Long Int64Field130;

    public final String StringField131;

    public final Long Int64Field132;

    public final Long Int64Field133;

    public final String StringField134;

    public final String StringField135;

    public final String StringField136;

    public final String StringField137;

    public final String StringField138;

    public final String StringField139;

    public final String StringField140;

    public final String StringField141;

    public final String StringField142;

    public final String StringField143;

    public final String StringField144;

    public final Long Int64Field159;

    public final Long Int64Field161;

    public final String StringField163;

    public final Long Int64Field169;

    public final String StringField176;

    public final String StringField177;

    public final String StringField187;

    public final Long Int64Field202;

    public final String StringField211;

    public final Long Int64Field232;

    public final String StringField233;

    public final Long Int64Field237;

    public final Long Int64Field238;

    public final String StringField240;

    public final Long Int64Field281;

    public final Long Int64Field282;

    public final Long Int64Field284;

    public final Long Int64Field286;

    public final Long Int64Field287;

    public final Long Int64Field289;

    public final Long Int64Field290;

    public final String StringField293;

    public final Long Int64Field294;

    public final String StringField295;

    public final String StringField296;

    public final String StringField297;

    public final Long Int64Field298;

    public final String StringField299;

    public final Long Int64Field300;

    public final List InstalledAndroidPackages;

    /**
     * Boolean fields use the same convention, so null is distinct from false. Writing `if
     * (msg.BoolField302)` throws NullPointerException when the value is unset. A comparison such
     * as `Boolean.TRUE.equals(msg.BoolField302)` treats unset as false without throwing.
     */
    public final Boolean BoolField302;

    public final String StringField303;

    public final Long Int64Field306;

    public final Boolean BoolField307;

    public final String StringField308;

    public final Long Int64Field312;

    public final String StringField313;

    public final Long Int64Field314;

    public final String StringField315;

    public final String StringField316;

    public final Long Int64Field317;

    public final Long Int64Field318;

    public final Long Int64Field320;

    public final String StringField322;

    public final String StringField323;

    public final Long Int64Field324;

    public final Long Int64Field325;

    public final String StringField326;

    public final Long Int64Field327;

    public final String StringField328;

    public final String StringField329;

    public final Boolean BoolField330;

    public final Long Int64Field331;

    public final Long Int64Field332;

    public final String StringField334;

    public final String StringField335;

    public final Long Int64Field336;

    public final Long Int64Field337;

    public final Long Int64Field338;

    public final Long Int64Field339;

    public final Long Int64Field340;

    public final Long Int64Field341;

    public final Long Int64Field342;

    public final Long Int64Field343;

    public final Long Int64Field344;

    public final Long Int64Field345;

    public final Long Int64Field346;

    public final List BusinessConsoleSubcriptionType;

    public final Long Int64Field349;

    public final Long Int64Field350;

    public final Long Int64Field351;

    public final Long Int64Field352;

    public final String StringField353;

    public final Long Int64Field354;

    public final String StringField355;

    public final String StringField356;

    public final Long Int64Field357;

    public final String StringField363;

    public final String StringField380;

    public final String StringField383;

    public final Long Int64Field384;

    public final Long Int64Field385;

    public final String StringField386;

    public final Long Int64Field387;

    public final Long Int64Field388;

    public final Long Int64Field389;

    public final Long Int64Field390;

    public final Long Int64Field391;

    public final Long Int64Field392;

    public final Long Int64Field393;

    public final String StringField394;

    public final String StringField395;

    public final Long Int64Field396;

    public final Long Int64Field397;

    public final List Tags;

    // Copies every value from the builder; repeated values are stored as immutable lists.
    public PartnerMessage(Builder builder, ByteString unknownFields) {
        // Java requires this call to come first. It hands the shared adapter and the unknown-field
        // bytes to Message, which rejects a null unknownFields with NullPointerException. A caller
        // with nothing unknown passes ByteString.EMPTY. Keeping these bytes means a decoded
        // message that is encoded again still carries data for which this class has no field.
        super(ADAPTER, unknownFields);
        // Scalar values are assigned by reference. Long, String and Boolean are immutable, so
        // later changes to the builder's fields cannot alter this instance. A null in the builder
        // stays null here, meaning "not set", and is never replaced with a default. Apart from the
        // super call, these assignments do not depend on one another, so their order carries no
        // meaning.
        Int64Field1 = builder.Int64Field1;
        Int64Field2 = builder.Int64Field2;
        Int64Field3 = builder.Int64Field3;
        Int64Field4 = builder.Int64Field4;
        // Internal.immutableCopyOf throws NullPointerException if the builder's list is null. It
        // throws IllegalArgumentException if the list contains a null element. Either way the
        // constructor fails and no partly filled instance is returned. The string argument only
        // labels that exception, so it should keep matching the field name to point at the right
        // list.
        BuildName = Internal.immutableCopyOf("BuildName", builder.BuildName);
        Int64Field6 = builder.Int64Field6;
        Int64Field7 = builder.Int64Field7;
        Int64Field8 = builder.Int64Field8;
        Int64Field9 = builder.Int64Field9;
        StringField10 = builder.StringField10;
        StringField11 = builder.StringField11;
        // OSVersion is handled under the same null and immutability rules as BuildName. A null
        // list or null element in the builder aborts construction, and the label string must
        // follow any rename of the field.
        OSVersion = Internal.immutableCopyOf("OSVersion", builder.OSVersion);
        Int64Field13 = builder.Int64Field13;
        Int64Field14 = builder.Int64Field14;
        Int64Field15 = builder.Int64Field15;
        StringField16 = builder.StringField16;
        Int64Field17 = builder.Int64Field17;
        Int64Field18 = builder.Int64Field18;
        Int64Field19 = builder.Int64Field19;
        Int64Field20 = builder.Int64Field20;
        Int64Field21 = builder.Int64Field21;
        Int64Field22 = builder.Int64Field22;
        StringField23 = builder.StringField23;
        Int64Field24 = builder.Int64Field24;
        StringField25 = builder.StringField25;
        StringField26 = builder.StringField26;
        Int64Field27 = builder.Int64Field27;
        Int64Field28 = builder.Int64Field28;
        StringField29 = builder.StringField29;
        StringField30 = builder.StringField30;
        StringField31 = builder.StringField31;
        Int64Field32 = builder.Int64Field32;
        StringField33 = builder.StringField33;
        Int64Field34 = builder.Int64Field34;
        FlashVersion = Internal.immutableCopyOf("FlashVersion", builder.FlashVersion);
        Int64Field36 = builder.Int64Field36;
        StringField37 = builder.StringField37;
        Int64Field38 = builder.Int64Field38;
        Int64Field39 = builder.Int64Field39;
        Int64Field40 = builder.Int64Field40;
        Int64Field41 = builder.Int64Field41;
        Int64Field42 = builder.Int64Field42;
        Int64Field43 = builder.Int64Field43;
        Int64Field44 = builder.Int64Field44;
        Int64Field45 = builder.Int64Field45;
        Int64Field46 = builder.Int64Field46;
        Int64Field47 = builder.Int64Field47;
        StringField48 = builder.StringField48;
        StringField49 = builder.StringField49;
        Int64Field50 = builder.Int64Field50;
        Int64Field51 = builder.Int64Field51;
        Int64Field52 = builder.Int64Field52;
        StringField53 = builder.StringField53;
        StringField54 = builder.StringField54;
        StringField55 = builder.StringField55;
        Int64Field56 = builder.Int64Field56;
        StringField57 = builder.StringField57;
        StringField58 = builder.StringField58;
        Int64Field59 = builder.Int64Field59;
        StringField60 = builder.StringField60;
        StringField61 = builder.StringField61;
        StringField62 = builder.StringField62;
        StringField63 = builder.StringField63;
        StringField64 = builder.StringField64;
        StringField65 = builder.StringField65;
        StringField66 = builder.StringField66;
        Int64Field67 = builder.Int64Field67;
        Int64Field68 = builder.Int64Field68;
        StringField69 = builder.StringField69;
        Int64Field70 = builder.Int64Field70;
        Int64Field71 = builder.Int64Field71;
        Int64Field72 = builder.Int64Field72;
        Int64Field73 = builder.Int64Field73;
        StringField75 = builder.StringField75;
        StringField76 = builder.StringField76;
        StringField77 = builder.StringField77;
        StringField78 = builder.StringField78;
        StringField79 = builder.StringField79;
        Int64Field80 = builder.Int64Field80;
        Int64Field81 = builder.Int64Field81;
        Int64Field82 = builder.Int64Field82;
        Int64Field83 = builder.Int64Field83;
        Int64Field84 = builder.Int64Field84;
        Int64Field85 = builder.Int64Field85;
        Int64Field86 = builder.Int64Field86;
        Int64Field88 = builder.Int64Field88;
        StringField89 = builder.StringField89;
        Int64Field90 = builder.Int64Field90;
        StringField91 = builder.StringField91;
        Int64Field92 = builder.Int64Field92;
        StringField93 = builder.StringField93;
        Int64Field94 = builder.Int64Field94;
        Int64Field95 = builder.Int64Field95;
        Int64Field96 = builder.Int64Field96;
        Int64Field97 = builder.Int64Field97;
        Int64Field98 = builder.Int64Field98;
        StringField99 = builder.StringField99;
        Int64Field100 = builder.Int64Field100;
        Int64Field101 = builder.Int64Field101;
        StringField102 = builder.StringField102;
        StringField103 = builder.StringField103;
        StringField104 = builder.StringField104;
        Int64Field106 = builder.Int64Field106;
        Int64Field107 = builder.Int64Field107;
        StringField108 = builder.StringField108;
        Int64Field109 = builder.Int64Field109;
        StringField110 = builder.StringField110;
        Int64Field111 = builder.Int64Field111;
        Int64Field112 = builder.Int64Field112;
        StringField113 = builder.StringField113;
        Int64Field114 = builder.Int64Field114;
        StringField115 = builder.StringField115;
        StringField116 = builder.StringField116;
        Int64Field117 = builder.Int64Field117;
        Int64Field118 = builder.Int64Field118;
        Int64Field120 = builder.Int64Field120;
        StringField125 = builder.StringField125;
        Int64Field126 = builder.Int64Field126;
        Int64Field127 = builder.Int64Field127;
        Int64Field128 = builder.Int64Field128;
        Int64Field129 = builder.Int64Field129;
        Int64Field130 = builder.Int64Field130;
        StringField131 = builder.StringField131;
        Int64Field132 = builder.Int64Field132;
        Int64Field133 = builder.Int64Field133;
        StringField134 = builder.StringField134;
        StringField135 = builder.StringField135;
        StringField136 = builder.StringField136;
        StringField137 = builder.StringField137;
        StringField138 = builder.StringField138;
        StringField139 = builder.StringField139;
        StringField140 = builder.StringField140;
        StringField141 = builder.StringField141;
        StringField142 = builder.StringField142;
        StringField143 = builder.StringField143;
        StringField144 = builder.StringField144;
        Int64Field159 = builder.Int64Field159;
        Int64Field161 = builder.Int64Field161;
        StringField163 = builder.StringField163;
        Int64Field169 = builder.Int64Field169;
        StringField176 = builder.StringField176;
        StringField177 = builder.StringField177;
        StringField187 = builder.StringField187;
        Int64Field202 = builder.Int64Field202;
        StringField211 = builder.StringField211;
        Int64Field232 = builder.Int64Field232;
        StringField233 = builder.StringField233;
        Int64Field237 = builder.Int64Field237;
        Int64Field238 = builder.Int64Field238;
        StringField240 = builder.StringField240;
        Int64Field281 = builder.Int64Field281;
        Int64Field282 = builder.Int64Field282;
        Int64Field284 = builder.Int64Field284;
        Int64Field286 = builder.Int64Field286;
        Int64Field287 = builder.Int64Field287;
        Int64Field289 = builder.Int64Field289;
        Int64Field290 = builder.Int64Field290;
        StringField293 = builder.StringField293;
        Int64Field294 = builder.Int64Field294;
        StringField295 = builder.StringField295;
        StringField296 = builder.StringField296;
        StringField297 = builder.StringField297;
        Int64Field298 = builder.Int64Field298;
        StringField299 = builder.StringField299;
        Int64Field300 = builder.Int64Field300;
        // InstalledAndroidPackages also goes through immutableCopyOf. Everything read from this
        // field is therefore a list that cannot be changed through it, even when the builder's
        // list is later modified or reused for another message.
        InstalledAndroidPackages = Internal.immutableCopyOf("InstalledAndroidPackages", builder.InstalledAndroidPackages);
        BoolField302 = builder.BoolField302;
        StringField303 = builder.StringField303;
        Int64Field306 = builder.Int64Field306;
        BoolField307 = builder.BoolField307;
        StringField308 = builder.StringField308;
        Int64Field312 = builder.Int64Field312;
        StringField313 = builder.StringField313;
        Int64Field314 = builder.Int64Field314;
        StringField315 = builder.StringField315;
        StringField316 = builder.StringField316;
        Int64Field317 = builder.Int64Field317;
        Int64Field318 = builder.Int64Field318;
        Int64Field320 = builder.Int64Field320;
        StringField322 = builder.StringField322;
        StringField323 = builder.StringField323;
        Int64Field324 = builder.Int64Field324;
        Int64Field325 = builder.Int64Field325;
        StringField326 = builder.StringField326;
        Int64Field327 = builder.Int64Field327;
        StringField328 = builder.StringField328;
        StringField329 = builder.StringField329;
        BoolField330 = builder.BoolField330;
        Int64Field331 = builder.Int64Field331;
        Int64Field332 = builder.Int64Field332;
        StringField334 = builder.StringField334;
        StringField335 = builder.StringField335;
        Int64Field336 = builder.Int64Field336;
        Int64Field337 = builder.Int64Field337;
        Int64Field338 = builder.Int64Field338;
        Int64Field339 = builder.Int64Field339;
        Int64Field340 = builder.Int64Field340;
        Int64Field341 = builder.Int64Field341;
        Int64Field342 = builder.Int64Field342;
        Int64Field343 = builder.Int64Field343;
        Int64Field344 = builder.Int64Field344;
        Int64Field345 = builder.Int64Field345;
        Int64Field346 = builder.Int64Field346;
        BusinessConsoleSubcriptionType = Internal.immutableCopyOf("BusinessConsoleSubcriptionType", builder.BusinessConsoleSubcriptionType);
        Int64Field349 = builder.Int64Field349;
        Int64Field350 = builder.Int64Field350;
        Int64Field351 = builder.Int64Field351;
        Int64Field352 = builder.Int64Field352;
        StringField353 = builder.StringField353;
        Int64Field354 = builder.Int64Field354;
        StringField355 = builder.StringField355;
        StringField356 = builder.StringField356;
        Int64Field357 = builder.Int64Field357;
        StringField363 = builder.StringField363;
        StringField380 = builder.StringField380;
        StringField383 = builder.StringField383;
        Int64Field384 = builder.Int64Field384;
        Int64Field385 = builder.Int64Field385;
        StringField386 = builder.StringField386;
        Int64Field387 = builder.Int64Field387;
        Int64Field388 = builder.Int64Field388;
        Int64Field389 = builder.Int64Field389;
        Int64Field390 = builder.Int64Field390;
        Int64Field391 = builder.Int64Field391;
        Int64Field392 = builder.Int64Field392;
        Int64Field393 = builder.Int64Field393;
        StringField394 = builder.StringField394;
        StringField395 = builder.StringField395;
        Int64Field396 = builder.Int64Field396;
        Int64Field397 = builder.Int64Field397;
        // Tags gets the same treatment as the other repeated fields. Nothing checks that the label
        // string matches the field, so a rename that misses the string leaves exceptions naming
        // the old field.
        Tags = Internal.immutableCopyOf("Tags", builder.Tags);
        UsedSdks = Internal.immutableCopyOf("UsedSdks", builder.UsedSdks);
        StringField399 = builder.StringField399;
        StringField400 = builder.StringField400;
        Field401 = builder.Field401;
        Field402 = builder.Field402;
        Field403 = builder.Field403;
        Field404 = builder.Field404;
        Field405 = builder.Field405;
        Field406 = builder.Field406;
        Field407 = builder.Field407;
        Field408 = builder.Field408;
        Field409 = builder.Field409;
        Field410 = builder.Field410;
        Field411 = builder.Field411;
        Field412 = builder.Field412;
        Field413 = builder.Field413;
        Field414 = builder.Field414;
        Field415 = builder.Field415;
        Field416 = builder.Field416;
        Field417 = builder.Field417;
        Field418 = builder.Field418;
        Field419 = builder.Field419;
        Field420 = builder.Field420;
        Field421 = builder.Field421;
        Field422 = builder.Field422;
        Field423 = builder.Field423;
        Field424 = builder.Field424;
        Field425 = builder.Field425;
        Field426 = builder.Field426;
        Field427 = builder.Field427;
        Field428 = builder.Field428;
        Field429 = builder.Field429;
        Field430 = builder.Field430;
        Field431 = builder.Field431;
        Field432 = builder.Field432;
        Field433 = builder.Field433;
        Field434 = builder.Field434;
        Field435 = builder.Field435;
        Field436 = builder.Field436;
        Field437 = builder.Field437;
        Field438 = builder.Field438;
        Field439 = builder.Field439;
        Field440 = builder.Field440;
        Field441 = builder.Field441;
        Field442 = builder.Field442;
        AvailableTrials = Internal.immutableCopyOf("AvailableTrials", builder.AvailableTrials);
        Field444 = builder.Field444;
        Field445 = builder.Field445;
        LicensingSchema = Internal.immutableCopyOf("LicensingSchema", builder.LicensingSchema);
        Field447 = builder.Field447;
        Field448 = builder.Field448;
        Field449 = builder.Field449;
        Field450 = builder.Field450;
        Field451 = builder.Field451;
        Field452 = builder.Field452;
        ActiveProducts = Internal.immutableCopyOf("ActiveProducts", builder.ActiveProducts);
        Field454 = builder.Field454;
        Field455 = builder.Field455;
        Field456 = builder.Field456;
        Field457 = builder.Field457;
        Field458 = builder.Field458;
        Field459 = builder.Field459;
        Field460 = builder.Field460;
        Field461 = builder.Field461;
        Field462 = builder.Field462;
        Field463 = builder.Field463;
        Field464 = builder.Field464;
        Field465 = builder.Field465;
        Field466 = builder.Field466;
        Field467 = builder.Field467;
        Field468 = builder.Field468;
        Field469 = builder.Field469;
        Field470 = builder.Field470;
        Field471 = builder.Field471;
        Field472 = builder.Field472;
        Field473 = builder.Field473;
        Field474 = builder.Field474;
        Field475 = builder.Field475;
        Field476 = builder.Field476;
        Field477 = builder.Field477;
        Field478 = builder.Field478;
        Field479 = builder.Field479;
        Field480 = builder.Field480;
        Field481 = builder.Field481;
        Field482 = builder.Field482;
        Field483 = builder.Field483;
        Field484 = builder.Field484;
        Field485 = builder.Field485;
        Field486 = builder.Field486;
        Field487 = builder.Field487;
        Field488 = builder.Field488;
        Field489 = builder.Field489;
        Field490 = builder.Field490;
        Field491 = builder.Field491;
        Field492 = builder.Field492;
        Field493 = builder.Field493;
        Field494 = builder.Field494;
        Field495 = builder.Field495;
        Field496 = builder.Field496;
        Field497 = builder.Field497;
        Field498 = builder.Field498;
        Field499 = builder.Field499;
        Field500 = builder.Field500;
        Field501 = builder.Field501;
        Field502 = builder.Field502;
        Field503 = builder.Field503;
        Field504 = builder.Field504;
        Field505 = builder.Field505;
        Field506 = builder.Field506;
        Field507 = builder.Field507;
        Field508 = builder.Field508;
        Field509 = builder.Field509;
        Field510 = builder.Field510;
        Field511 = builder.Field511;
        Field512 = builder.Field512;
        Field513 = builder.Field513;
        Field514 = builder.Field514;
        Field515 = builder.Field515;
        Field516 = builder.Field516;
        Field517 = builder.Field517;
        Field518 = builder.Field518;
        Field519 = builder.Field519;
        Field520 = builder.Field520;
        Field521 = builder.Field521;
        Field522 = builder.Field522;
        Field523 = builder.Field523;
        Field524 = builder.Field524;
        Field525 = builder.Field525;
        Field526 = builder.Field526;
        Field527 = builder.Field527;
        Field528 = builder.Field528;
        Field529 = builder.Field529;
        Field530 = builder.Field530;
        Field531 = builder.Field531;
        Field532 = builder.Field532;
        Field533 = builder.Field533;
        Field534 = builder.Field534;
        BusinessConsoleTrialProducts = Internal.immutableCopyOf("BusinessConsoleTrialProducts", builder.BusinessConsoleTrialProducts);
        Field536 = builder.Field536;
        Field537 = builder.Field537;
        Field538 = builder.Field538;
        Field539 = builder.Field539;
        Field540 = builder.Field540;
        Field541 = builder.Field541;
        Field542 = builder.Field542;
        Field543 = builder.Field543;
        Field544 = builder.Field544;
        Field545 = builder.Field545;
        Field546 = builder.Field546;
        Field547 = builder.Field547;
        Field548 = builder.Field548;
        Field549 = builder.Field549;
        Field550 = builder.Field550;
        Field551 = builder.Field551;
        Field552 = builder.Field552;
        Field553 = builder.Field553;
        Field554 = builder.Field554;
        Field555 = builder.Field555;
        Field556 = builder.Field556;
        Field557 = builder.Field557;
        Field558 = builder.Field558;
        Field559 = builder.Field559;
        Field560 = builder.Field560;
        Field561 = builder.Field561;
        Field562 = builder.Field562;
        Field563 = builder.Field563;
        Field564 = builder.Field564;
        Field565 = builder.Field565;
        Field566 = builder.Field566;
        Field567 = builder.Field567;
        Field568 = builder.Field568;
        Field569 = builder.Field569;
        Field570 = builder.Field570;
        Field571 = builder.Field571;
        Field572 = builder.Field572;
        Field573 = builder.Field573;
        ActiveFeatures = Internal.immutableCopyOf("ActiveFeatures", builder.ActiveFeatures);
        Field575 = builder.Field575;
        Field576 = builder.Field576;
        Field577 = builder.Field577;
        Field578 = builder.Field578;
        AntivirusIDRecordsValues = Internal.immutableCopyOf("AntivirusIDRecordsValues", builder.AntivirusIDRecordsValues);
        Field580 = builder.Field580;
        VpnIDRecordsValues = Internal.immutableCopyOf("VpnIDRecordsValues", builder.VpnIDRecordsValues);
        Field582 = builder.Field582;
        Field583 = builder.Field583;
        Field584 = builder.Field584;
        Field585 = builder.Field585;
        Field586 = builder.Field586;
        Field587 = builder.Field587;
        Field588 = builder.Field588;
        Field589 = builder.Field589;
        Field590 = builder.Field590;
        Field591 = builder.Field591;
        Field592 = builder.Field592;
        Field593 = builder.Field593;
        Field594 = builder.Field594;
        Field595 = builder.Field595;
        Field596 = builder.Field596;
        Field597 = builder.Field597;
        Field598 = builder.Field598;
        Field599 = builder.Field599;
        Field600 = builder.Field600;
        Field601 = builder.Field601;
        Field602 = builder.Field602;
        Field603 = builder.Field603;
        Field604 = builder.Field604;
        Field605 = builder.Field605;
        Field606 = builder.Field606;
        Field607 = builder.Field607;
        Field608 = builder.Field608;
        Field609 = builder.Field609;
        Field610 = builder.Field610;
        Field611 = builder.Field611;
        Field612 = builder.Field612;
        Field613 = builder.Field613;
        Field614 = builder.Field614;
        Field615 = builder.Field615;
        Field616 = builder.Field616;
        Field617 = builder.Field617;
        Field618 = builder.Field618;
        Field619 = builder.Field619;
        Field620 = builder.Field620;
        Field621 = builder.Field621;
        Field622 = builder.Field622;
        Field623 = builder.Field623;
        Field624 = builder.Field624;
        Field625 = builder.Field625;
        Field626 = builder.Field626;
        UIVersion = Internal.immutableCopyOf("UIVersion", builder.UIVersion);
        Field628 = builder.Field628;
        Field629 = builder.Field629;
        Field630 = builder.Field630;
        Field631 = builder.Field631;
        OtherAppsActiveFeatures = Internal.immutableCopyOf("OtherAppsActiveFeatures", builder.OtherAppsActiveFeatures);
        Field633 = builder.Field633;
        Field634 = builder.Field634;
        Field635 = builder.Field635;
        Field636 = builder.Field636;
        Field637 = builder.Field637;
        Field638 = builder.Field638;
        Field639 = builder.Field639;
        Field640 = builder.Field640;
        Field641 = builder.Field641;
        Field642 = builder.Field642;
        Field643 = builder.Field643;
        Field644 = builder.Field644;
        ApplicationVersion = Internal.immutableCopyOf("ApplicationVersion", builder.ApplicationVersion);
        Field646 = builder.Field646;
        Field647 = builder.Field647;
        Field648 = builder.Field648;
        Field649 = builder.Field649;
        Field650 = builder.Field650;
        Field651 = builder.Field651;
        Field652 = builder.Field652;
        Field653 = builder.Field653;
        Field654 = builder.Field654;
        Field655 = builder.Field655;
        Field656 = builder.Field656;
        Field657 = builder.Field657;
        Field658 = builder.Field658;
        Field659 = builder.Field659;
        Field660 = builder.Field660;
        Field661 = builder.Field661;
        Field662 = builder.Field662;
        Field663 = builder.Field663;
        Field664 = builder.Field664;
        Field665 = builder.Field665;
        Field666 = builder.Field666;
        Field667 = builder.Field667;
        Field668 = builder.Field668;
        Field669 = builder.Field669;
        Field670 = builder.Field670;
        Field671 = builder.Field671;
        Field672 = builder.Field672;
        Field673 = builder.Field673;
        Field674 = builder.Field674;
        Field675 = builder.Field675;
        Field676 = builder.Field676;
        Field677 = builder.Field677;
        Field678 = builder.Field678;
        Field679 = builder.Field679;
        Field680 = builder.Field680;
        Field681 = builder.Field681;
        Field682 = builder.Field682;
        Field683 = builder.Field683;
        Field684 = builder.Field684;
        Field685 = builder.Field685;
        Field686 = builder.Field686;
        Field687 = builder.Field687;
        Field688 = builder.Field688;
        Field689 = builder.Field689;
        Field690 = builder.Field690;
        Field691 = builder.Field691;
        Field692 = builder.Field692;
        Field693 = builder.Field693;
        Field694 = builder.Field694;
        Field695 = builder.Field695;
        Field696 = builder.Field696;
        Field697 = builder.Field697;
        Field698 = builder.Field698;
        Field699 = builder.Field699;
        Field700 = builder.Field700;
        Field701 = builder.Field701;
        Field702 = builder.Field702;
        Field703 = builder.Field703;
        Field704 = builder.Field704;
        Field705 = builder.Field705;
        Field706 = builder.Field706;
        Field707 = builder.Field707;
        Field708 = builder.Field708;
        Field709 = builder.Field709;
        Field710 = builder.Field710;
        Field711 = builder.Field711;
        Field712 = builder.Field712;
        Field713 = builder.Field713;
        Field714 = builder.Field714;
        Field715 = builder.Field715;
        Field716 = builder.Field716;
        Field717 = builder.Field717;
        Field718 = builder.Field718;
        Field719 = builder.Field719;
        Field720 = builder.Field720;
        Field721 = builder.Field721;
        Field722 = builder.Field722;
        Field723 = builder.Field723;
        Field724 = builder.Field724;
        PreviousEditions = Internal.immutableCopyOf("PreviousEditions", builder.PreviousEditions);
        Field726 = builder.Field726;
        Field727 = builder.Field727;
        Field728 = builder.Field728;
        Field729 = builder.Field729;
        Field730 = builder.Field730;
        Field731 = builder.Field731;
        NetworkVulnerabilities = Internal.immutableCopyOf("NetworkVulnerabilities", builder.NetworkVulnerabilities);
        Field733 = builder.Field733;
        Field734 = builder.Field734;
        OmniBoxFirmwareVersion = Internal.immutableCopyOf("OmniBoxFirmwareVersion", builder.OmniBoxFirmwareVersion);
        Field736 = builder.Field736;
        Field737 = builder.Field737;
        Field738 = builder.Field738;
        Field739 = builder.Field739;
        Field740 = builder.Field740;
        Field741 = builder.Field741;
        Field742 = builder.Field742;
        AVRunningVersion = Internal.immutableCopyOf("AVRunningVersion", builder.AVRunningVersion);
        Field744 = builder.Field744;
        Field745 = builder.Field745;
        Field746 = builder.Field746;
        Field747 = builder.Field747;
        Field748 = builder.Field748;
        Field749 = builder.Field749;
        Field750 = builder.Field750;
        Field751 = builder.Field751;
        Field752 = builder.Field752;
        Field753 = builder.Field753;
        Field754 = builder.Field754;
        Field755 = builder.Field755;
        Field756 = builder.Field756;
        Field757 = builder.Field757;
        Field758 = builder.Field758;
        Field759 = builder.Field759;
        Field760 = builder.Field760;
        Field761 = builder.Field761;
        Field762 = builder.Field762;
        Field763 = builder.Field763;
        Field764 = builder.Field764;
        Field765 = builder.Field765;
        Field766 = builder.Field766;
        Field767 = builder.Field767;
        Field768 = builder.Field768;
        Field769 = builder.Field769;
        Field770 = builder.Field770;
        Field771 = builder.Field771;
        Field772 = builder.Field772;
        Field773 = builder.Field773;
        Field774 = builder.Field774;
        Field775 = builder.Field775;
        Field776 = builder.Field776;
        Field777 = builder.Field777;
        Field778 = builder.Field778;
        Field779 = builder.Field779;
        Field780 = builder.Field780;
        Field781 = builder.Field781;
        Field782 = builder.Field782;
        Field783 = builder.Field783;
        Field784 = builder.Field784;
        Field785 = builder.Field785;
        Field786 = builder.Field786;
        Field787 = builder.Field787;
        Field788 = builder.Field788;
        Field789 = builder.Field789;
        Field790 = builder.Field790;
        Field791 = builder.Field791;
        Field792 = builder.Field792;
        Field793 = builder.Field793;
        Field794 = builder.Field794;
        Field795 = builder.Field795;
        Field796 = builder.Field796;
        Field797 = builder.Field797;
        Field798 = builder.Field798;
        Field799 = builder.Field799;
        Field800 = builder.Field800;
        Field801 = builder.Field801;
        Field802 = builder.Field802;
        Field803 = builder.Field803;
        Field804 = builder.Field804;
        Field805 = builder.Field805;
        Field806 = builder.Field806;
        Field807 = builder.Field807;
        Field808 = builder.Field808;
        Field809 = builder.Field809;
        Field810 = builder.Field810;
        Field811 = builder.Field811;
        Field812 = builder.Field812;
        Field813 = builder.Field813;
        Field814 = builder.Field814;
        Field815 = builder.Field815;
        Field816 = builder.Field816;
        Field817 = builder.Field817;
        Field818 = builder.Field818;
        Field819 = builder.Field819;
        Field820 = builder.Field820;
        Field821 = builder.Field821;
        Field822 = builder.Field822;
        Field823 = builder.Field823;
        Field824 = builder.Field824;
        Field825 = builder.Field825;
        Field826 = builder.Field826;
        Field827 = builder.Field827;
        Field828 = builder.Field828;
        Field829 = builder.Field829;
        Field830 = builder.Field830;
        Field831 = builder.Field831;
        Field832 = builder.Field832;
        Field833 = builder.Field833;
        Field834 = builder.Field834;
        Field835 = builder.Field835;
        Field836 = builder.Field836;
        Field837 = builder.Field837;
        Field838 = builder.Field838;
        Field839 = builder.Field839;
        Field840 = builder.Field840;
        Field841 = builder.Field841;
        Field842 = builder.Field842;
        Field843 = builder.Field843;
        Field844 = builder.Field844;
        Field845 = builder.Field845;
        Field846 = builder.Field846;
        MigrationTargetEditions = Internal.immutableCopyOf("MigrationTargetEditions", builder.MigrationTargetEditions);
        ComponentsInstalled = Internal.immutableCopyOf("ComponentsInstalled", builder.ComponentsInstalled);
        Field849 = builder.Field849;
        Field850 = builder.Field850;
        Field851 = builder.Field851;
        Field852 = builder.Field852;
        Field853 = builder.Field853;
        Field854 = builder.Field854;
        Field855 = builder.Field855;
        Field856 = builder.Field856;
        Field857 = builder.Field857;
        Field858 = builder.Field858;
        Field859 = builder.Field859;
        Field860 = builder.Field860;
        Field861 = builder.Field861;
        Field862 = builder.Field862;
        Field863 = builder.Field863;
        Field864 = builder.Field864;
        Field865 = builder.Field865;
        Field866 = builder.Field866;
        Field867 = builder.Field867;
        Field868 = builder.Field868;
        Field869 = builder.Field869;
        Field870 = builder.Field870;
        Field871 = builder.Field871;
        Field872 = builder.Field872;
        NonActiveProducts = Internal.immutableCopyOf("NonActiveProducts", builder.NonActiveProducts);
        Field874 = builder.Field874;
        Field875 = builder.Field875;
        DoNotDisturbReason = Internal.immutableCopyOf("DoNotDisturbReason", builder.DoNotDisturbReason);
        Field877 = builder.Field877;
        Field878 = builder.Field878;
        Field879 = builder.Field879;
        Field880 = builder.Field880;
        Field881 = builder.Field881;
        Field882 = builder.Field882;
        Field883 = builder.Field883;
        Field884 = builder.Field884;
        Field885 = builder.Field885;
        Field886 = builder.Field886;
        Field887 = builder.Field887;
        Field888 = builder.Field888;
        Field889 = builder.Field889;
        Field890 = builder.Field890;
        Field891 = builder.Field891;
        UnsupportedApps = Internal.immutableCopyOf("UnsupportedApps", builder.UnsupportedApps);
        Field893 = builder.Field893;
        Field894 = builder.Field894;
        Field895 = builder.Field895;
        Field896 = builder.Field896;
        Field897 = builder.Field897;
        Field898 = builder.Field898;
        Field899 = builder.Field899;
        Field900 = builder.Field900;
        ExternallyCountedInformationAboutUser1 = Internal.immutableCopyOf("ExternallyCountedInformationAboutUser1", builder.ExternallyCountedInformationAboutUser1);
        ExternallyCountedInformationAboutUser2 = Internal.immutableCopyOf("ExternallyCountedInformationAboutUser2", builder.ExternallyCountedInformationAboutUser2);
        ExternallyCountedInformationAboutUser3 = Internal.immutableCopyOf("ExternallyCountedInformationAboutUser3", builder.ExternallyCountedInformationAboutUser3);
        AvastOneCompatibilityProducts = Internal.immutableCopyOf("AvastOneCompatibilityProducts", builder.AvastOneCompatibilityProducts);
        AvastOneCompatibilityLicenses = Internal.immutableCopyOf("AvastOneCompatibilityLicenses", builder.AvastOneCompatibilityLicenses);
        Field906 = builder.Field906;
        Field907 = builder.Field907;
        Field908 = builder.Field908;
        Field909 = builder.Field909;
        Field910 = builder.Field910;
        Field911 = builder.Field911;
        Field912 = builder.Field912;
        CampaignLibrary = Internal.immutableCopyOf("CampaignLibrary", builder.CampaignLibrary);
        Field914 = builder.Field914;
        Field915 = builder.Field915;
    }
}
