/*
 * Holds one Wire protobuf message. PartnerMessage keeps its data in public final fields of boxed
 * Long, String and Boolean types plus one List, and the nested Builder keeps matching kinds of
 * values in mutable public fields. Callers set those fields through the void setters or by writing
 * them directly. Because every scalar is boxed, null can mark a value that was never given, which
 * a primitive long or boolean could not express. There are no static fields, so nothing is shared
 * between instances: each Builder owns its own fields and its own list.
 */
package com.avast.android.partner.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Protobuffer message
 *
 */
public final class PartnerMessage extends Message<PartnerMessage, PartnerMessage.Builder> {
    /**
     * Every message field is public and final. Readers access it directly with no getter, and once
     * the instance exists the reference can't be pointed elsewhere. A Long field spans
     * -9223372036854775808 to 9223372036854775807 and may also be null, so writing long v =
     * badgerValue throws NullPointerException when the value is absent.
     */
    public final Long badgerValue;
    /**
     * A text field holds either a String or null. Compare text values with equals, since == checks
     * identity and two equal strings built at run time are usually different objects.
     */
    public final String beaverText;
    public final Long bisonValue;
    public final Long camelValue;
    public final Long cheetahValue;
    public final Long coyoteValue;
    public final Long dingoValue;
    public final Long donkeyValue;
    public final Long ferretValue;
    public final Long gazelleValue;
    public final String geckoText;
    public final String gerbilText;
    public final Long giraffeValue;
    public final Long gopherValue;
    public final Long hamsterValue;
    public final Long hedgehogValue;
    public final Long hippoValue;
    public final Long hyenaValue;
    public final String iguanaText;
    public final String impalaText;
    public final String jackalText;
    public final Long jaguarValue;
    public final String koalaText;
    public final Long lemurValue;
    public final String leopardText;
    public final Long llamaValue;
    public final Long lynxValue;
    public final Long marmotValue;
    public final Long meerkatValue;
    public final Long minkValue;
    public final Long moleValue;
    public final Long mooseValue;
    public final Long narwhalValue;
    public final Long ocelotValue;
    public final Long otterValue;
    public final Long pandaValue;
    public final String pantherText;
    public final Long possumValue;
    public final String pumaText;
    public final String rabbitText;
    public final String raccoonText;
    public final String reindeerText;
    public final Long rhinoValue;
    public final Long caribouValue;
    public final Long skunkValue;
    public final Long slothValue;
    public final String squirrelText;
    public final String tapirText;
    public final String tigerText;
    public final String walrusText;
    public final String weaselText;
    public final String wolfText;
    public final Long wombatValue;
    public final Long yakValue;
    public final Long zebraValue;
    /**
     * Boolean fields have three states. if (alpacaFlag) unboxes the field and throws
     * NullPointerException on null, while Boolean.TRUE.equals(alpacaFlag) returns false for both
     * null and false.
     */
    public final Boolean alpacaFlag;
    public final Long antelopeValue;
    public final String armadilloText;
    public final String baboonText;
    public final Long buffaloValue;
    public final String albatrossText;
    public final Long blackbirdValue;
    public final Long bluejayValue;
    public final Long budgieValue;
    public final Long canaryValue;
    public final String cardinalText;
    /**
     * final fixes only which list this field points to; it doesn't stop elements being added or
     * removed through that reference. The raw List type hands elements back as Object, so readers
     * cast them to whatever type they hold.
     */
    public final List condorList;
    public final String craneText;
    public final String crowText;
    public final String cuckooText;
    public final Long doveValue;
    public final Long eagleValue;
    public final Long egretValue;
    public final Long falconValue;
    public final Long finchValue;
    public final Long flamingoValue;
    public final Long gannetValue;
    public final Long gooseValue;
    public final String grouseText;
    public final Long gullValue;
    public final Long hawkValue;
    public final Long heronValue;
    public final Long hummingbirdValue;
    public final String ibisText;
    public final Long warblerValue;
    public final Long kestrelValue;
    public final Long kingfisherValue;
    public final String kiteText;
    public final String larkText;
    public final Long magpieValue;
    public final Long mallardValue;
    public final Long vultureValue;
    public final String nightingaleText;
    public final Long orioleValue;
    public final Long ospreyValue;
    public final Long ostrichValue;
    public final Long owlValue;
    public final Boolean parrotFlag;
    public final Long pelicanValue;
    public final Long penguinValue;
    public final String pheasantText;
    public final String pigeonText;
    public final String ploverText;
    public final Boolean puffinFlag;
    public final Long quailValue;
    public final String ravenText;
    public final Long robinValue;
    public final String sparrowText;
    public final String starlingText;
    public final String storkText;
    public final String swallowText;
    public final Long swanValue;
    public final Long swiftValue;
    public final String thrushText;
    /**
     * Two Long values compared with == match only when they are the same object. Autoboxing reuses
     * cached objects from -128 to 127, so two boxed 127 values compare equal by ==, but two boxed
     * 128 values usually don't. Use equals, or compare the longValue() results.
     */
    public final Long toucanValue;

    /**
     * Gathers values before a message exists. All of its state is in the public fields below,
     * which callers may write directly or through the setters. Both paths set the same field, and
     * no setter validates, copies or locks the value it receives.
     */
    public static final class Builder extends Message.Builder<PartnerMessage, Builder> {
        /**
         * Reference fields without an initialiser start as null, so any value that is never set
         * stays null on this Builder.
         */
        public String acaciaText;
        public String alderText;
        public Long ashValue;
        public Long aspenValue;
        public Long banyanValue;
        public String beechText;
        public String birchText;
        /**
         * Like every Boolean here, cedarFlag starts as null rather than false, so a caller can
         * tell a flag that was never set from one set to false.
         */
        public Boolean cedarFlag;
        public Long chestnutValue;
        public Long cypressValue;
        public Long elmValue;
        public Long firValue;
        public Long baobabValue;
        public Long hemlockValue;
        public Long hickoryValue;
        public String mahoganyText;
        public Long juniperValue;
        public String larchText;
        public String eucalyptusText;
        public String lindenText;
        public String magnoliaText;
        public Boolean mapleFlag;
        public Long oakValue;
        public Long ebonyValue;
        public Long palmValue;
        public Long pineValue;
        public String poplarText;
        public Long redwoodValue;
        public Long hawthornValue;
        public String sequoiaText;
        public Long spruceValue;
        public String sycamoreText;
        public String teakText;
        public Long walnutValue;
        public String willowText;
        public Boolean yewFlag;
        public String agateText;
        public Long cinnabarValue;
        public Boolean amethystFlag;
        public String basaltText;
        public Long bauxiteValue;
        public Long calciteValue;
        public Long corundumValue;
        public Long diamondValue;
        public String emeraldText;
        public Boolean feldsparFlag;
        public Long flintValue;
        public Long garnetValue;
        public Boolean graniteFlag;
        public String graphiteText;
        public String gypsumText;
        public Long malachiteValue;
        public String pyriteText;
        public Long marbleValue;
        public Long micaValue;
        public Long obsidianValue;
        public String onyxText;
        public Long chalkValue;
        public Long dolomiteValue;
        public Long pumiceValue;
        public Long quartzValue;
        public Long hematiteValue;
        public Boolean sapphireFlag;
        public String shaleText;
        public Long slateValue;
        public Long topazValue;
        public Long turquoiseValue;
        public String zirconText;
        public Long blueberryValue;
        public String apricotText;
        public Long bananaValue;
        public Long cherryValue;
        public String coconutText;
        public Long cranberryValue;
        public String figText;
        public Long grapeValue;
        public String guavaText;
        public String kiwiText;
        public Long lemonValue;
        public String limeText;
        public Long lycheeValue;
        public Long mangoValue;
        public Boolean melonFlag;
        public String nectarineText;
        public Long pomegranateValue;
        public Boolean papayaFlag;
        public String peachText;
        public Long pearValue;
        public String plumText;
        public String quinceText;
        public String raspberryText;
        public Long strawberryValue;
        public Long tangerineValue;
        public String asterText;
        public Long begoniaValue;
        public String bluebellText;
        public String carnationText;
        public Long cloverValue;
        public Long crocusValue;
        public Long daffodilValue;
        public String gardeniaText;
        public String hibiscusText;
        public Long lavenderValue;
        public String lilacText;
        public String lotusText;
        public Long marigoldValue;
        public Long orchidValue;
        public Long pansyValue;
        public Long peonyValue;
        public String poppyText;
        public Long primroseValue;
        public String sunflowerText;
        public Long thistleValue;
        public Long tulipValue;
        public Long zinniaValue;
        public String foxgloveText;
        public Long geraniumValue;
        public String hyacinthText;
        public Long mimosaValue;
        public Long nasturtiumValue;
        public String petuniaText;
        public String herringText;
        public Long tambourineValue;
        public Long crabValue;
        public String thymeText;
        public Long goldValue;
        public String violinText;
        public String cricketText;
        public String mercuryText;
        public String waspText;
        public Long titaniumValue;
        public Long bassValue;
        public String brassText;
        public Boolean troutFlag;
        /**
         * Unlike the other fields, the list starts non-null and empty, so callers can add to it at
         * once. Each Builder gets its own list, so two Builders never share elements. Assigning a
         * different list to this public field replaces the original entirely.
         */
        public List snapdragonList = Internal.newMutableList();

        /**
         * Setters return void rather than the Builder, so they can't be chained; each call must be
         * its own statement. The parameter is Long, so an int literal doesn't convert:
         * setCloverValue(5) is rejected at compile time, while setCloverValue(5L) boxes to a Long
         * holding 5.
         */
        public final void setCloverValue(Long cloverValue) {
            // this. is required because the parameter shares the field's name. A bare cloverValue
            // = cloverValue would assign the parameter to itself and leave the field unchanged.
            this.cloverValue = cloverValue;
        }

        /**
         * The reference is stored as given, with no trimming, check or copy, so passing null puts
         * the field back to its never-set state.
         */
        public final void setRaspberryText(String raspberryText) {
            this.raspberryText = raspberryText;
        }

        /**
         * Repeated calls overwrite earlier ones: setAcaciaText("x") followed by setAcaciaText("y")
         * leaves acaciaText holding "y".
         */
        public final void setAcaciaText(String value) {
            // The parameter is named value, so no shadowing occurs and the plain assignment
            // reaches the field. This form and the this.-qualified form used by other setters have
            // the same effect.
            acaciaText = value;
        }

        /**
         * A primitive long argument autoboxes to Long, but an Integer object doesn't widen to
         * Long. An Integer variable i therefore needs converting first, for example with
         * i.longValue().
         */
        public final void setBananaValue(Long value) {
            bananaValue = value;
        }

        public final void setDaffodilValue(Long daffodilValue) {
            this.daffodilValue = daffodilValue;
        }

        public final void setPetuniaText(String petuniaText) {
            this.petuniaText = petuniaText;
        }

        /**
         * Accepts null as well as true or false. Null leaves the flag unset, while true and false
         * are both real settings.
         */
        public final void setPapayaFlag(Boolean value) {
            papayaFlag = value;
        }

        /**
         * No range check is applied, so negative numbers and the extremes are accepted:
         * setTopazValue(-1L) and setTopazValue(Long.MAX_VALUE) both store the number unchanged.
         */
        public final void setTopazValue(Long value) {
            topazValue = value;
        }

        public final void setDolomiteValue(Long value) {
            dolomiteValue = value;
        }

        public final void setHyacinthText(String hyacinthText) {
            this.hyacinthText = hyacinthText;
        }

        /**
         * Boxing a small number reuses shared Long objects, so setGrapeValue(100L) on two Builders
         * may store the same object. Long is immutable, so this sharing can't carry a change from
         * one Builder to the other.
         */
        public final void setGrapeValue(Long value) {
            grapeValue = value;
        }

        public final void setLimeText(String value) {
            limeText = value;
        }

        public final void setZirconText(String value) {
            zirconText = value;
        }

        /**
         * Strings are immutable, so the caller can't alter the stored text after this call. Only a
         * later setter call or a direct field write replaces it.
         */
        public final void setQuinceText(String quinceText) {
            this.quinceText = quinceText;
        }

        public final void setBluebellText(String bluebellText) {
            this.bluebellText = bluebellText;
        }

        public final void setPearValue(Long value) {
            pearValue = value;
        }

        /**
         * An argument computed in int arithmetic overflows before it reaches the setter. long v =
         * 3_000_000 * 1_000 gives -1294967296, while 3_000_000L * 1_000 gives 3000000000.
         */
        public final void setBanyanValue(Long value) {
            banyanValue = value;
        }

        public final void setAlderText(String value) {
            alderText = value;
        }

        public final void setPoppyText(String poppyText) {
            this.poppyText = poppyText;
        }

        /**
         * Passing a Long variable stores that same object. Passing a long-typed expression such as
         * a + b boxes the result first.
         */
        public final void setPomegranateValue(Long value) {
            pomegranateValue = value;
        }

        public final void setNasturtiumValue(Long nasturtiumValue) {
            this.nasturtiumValue = nasturtiumValue;
        }

        public final void setKiwiText(String value) {
            kiwiText = value;
        }

        /**
         * setMelonFlag(null) and never calling the setter leave the Builder in the same state,
         * since the field starts as null.
         */
        public final void setMelonFlag(Boolean value) {
            melonFlag = value;
        }

        public final void setAspenValue(Long value) {
            aspenValue = value;
        }

        public final void setSunflowerText(String sunflowerText) {
            this.sunflowerText = sunflowerText;
        }

        public final void setStrawberryValue(Long strawberryValue) {
            this.strawberryValue = strawberryValue;
        }

        /**
         * Setting this value doesn't clear or change any other field; each setter writes exactly
         * one field.
         */
        public final void setLemonValue(Long value) {
            lemonValue = value;
        }

        public final void setCherryValue(Long value) {
            cherryValue = value;
        }

        public final void setCrocusValue(Long crocusValue) {
            this.crocusValue = crocusValue;
        }

        public final void setLotusText(String lotusText) {
            this.lotusText = lotusText;
        }

        public final void setApricotText(String value) {
            apricotText = value;
        }

        public final void setGeraniumValue(Long geraniumValue) {
            this.geraniumValue = geraniumValue;
        }

        public final void setLycheeValue(Long value) {
            lycheeValue = value;
        }

        public final void setNectarineText(String value) {
            nectarineText = value;
        }

        public final void setGuavaText(String value) {
            guavaText = value;
        }

        public final void setOrchidValue(Long orchidValue) {
            this.orchidValue = orchidValue;
        }

        public final void setBlueberryValue(Long value) {
            blueberryValue = value;
        }

        public final void setPlumText(String value) {
            plumText = value;
        }

        public final void setCranberryValue(Long value) {
            cranberryValue = value;
        }

        public final void setAsterText(String asterText) {
            this.asterText = asterText;
        }

        public final void setCarnationText(String carnationText) {
            this.carnationText = carnationText;
        }

        public final void setCoconutText(String value) {
            coconutText = value;
        }

        public final void setLilacText(String lilacText) {
            this.lilacText = lilacText;
        }

        public final void setPeonyValue(Long peonyValue) {
            this.peonyValue = peonyValue;
        }

        public final void setLavenderValue(Long lavenderValue) {
            this.lavenderValue = lavenderValue;
        }

        public final void setMarigoldValue(Long marigoldValue) {
            this.marigoldValue = marigoldValue;
        }

        public final void setHibiscusText(String hibiscusText) {
            this.hibiscusText = hibiscusText;
        }

        public final void setPansyValue(Long pansyValue) {
            this.pansyValue = pansyValue;
        }

        public final void setZinniaValue(Long zinniaValue) {
            this.zinniaValue = zinniaValue;
        }

        public final void setFigText(String value) {
            figText = value;
        }

        public final void setLindenText(String value) {
            lindenText = value;
        }

        public final void setBegoniaValue(Long begoniaValue) {
            this.begoniaValue = begoniaValue;
        }

        public final void setGardeniaText(String gardeniaText) {
            this.gardeniaText = gardeniaText;
        }

        public final void setMangoValue(Long value) {
            mangoValue = value;
        }

        public final void setThistleValue(Long thistleValue) {
            this.thistleValue = thistleValue;
        }

        public final void setTurquoiseValue(Long value) {
            turquoiseValue = value;
        }

        public final void setMimosaValue(Long mimosaValue) {
            this.mimosaValue = mimosaValue;
        }

        public final void setPeachText(String value) {
            peachText = value;
        }

        public final void setTangerineValue(Long tangerineValue) {
            this.tangerineValue = tangerineValue;
        }

        public final void setTulipValue(Long tulipValue) {
            this.tulipValue = tulipValue;
        }

        public final void setPrimroseValue(Long primroseValue) {
            this.primroseValue = primroseValue;
        }

        /**
         * Long.MIN_VALUE is stored as given. A reader that later negates it with -ashValue gets
         * Long.MIN_VALUE back, since its positive counterpart doesn't fit in 64 bits.
         */
        public final void setAshValue(Long value) {
            ashValue = value;
        }

        /**
         * A String of any length, including one with line breaks or non-ASCII characters, is kept
         * exactly as passed.
         */
        public final void setHerringText(String value) {
            herringText = value;
        }

        public final void setTambourineValue(Long tambourineValue) {
            this.tambourineValue = tambourineValue;
        }

        public final void setCrabValue(Long crabValue) {
            this.crabValue = crabValue;
        }

        public final void setThymeText(String value) {
            thymeText = value;
        }

        public final void setGoldValue(Long goldValue) {
            this.goldValue = goldValue;
        }

        public final void setViolinText(String violinText) {
            this.violinText = violinText;
        }

        public final void setCricketText(String value) {
            cricketText = value;
        }

        public final void setMercuryText(String mercuryText) {
            this.mercuryText = mercuryText;
        }

        public final void setWaspText(String value) {
            waspText = value;
        }

        /**
         * Parsing text is left to the caller. Long.valueOf("42") yields 42 for this setter, while
         * Long.valueOf("4.2") throws NumberFormatException before the setter is reached.
         */
        public final void setTitaniumValue(Long titaniumValue) {
            this.titaniumValue = titaniumValue;
        }

        public final void setTitanValue(Long titanValue) {
            this.titanValue = titanValue;
        }

        public final void setBassValue(Long value) {
            bassValue = value;
        }

        /**
         * The parameter type is String, so a StringBuilder must be turned into a String with
         * toString() first. Later edits to that StringBuilder can't then change the stored text.
         */
        public final void setBrassText(String brassText) {
            this.brassText = brassText;
        }

        public final void setBeeValue(Long value) {
            beeValue = value;
        }

        public final void setSquidValue(Long squidValue) {
            this.squidValue = squidValue;
        }

        public final void setHaddockValue(Long value) {
            haddockValue = value;
        }

        /**
         * This setter and a direct write to builder.foxgloveText change the same field, so
         * whichever runs last decides the value.
         */
        public final void setFoxgloveText(String foxgloveText) {
            this.foxgloveText = foxgloveText;
        }

        public final void setMothValue(Long value) {
            mothValue = value;
        }

        public final void setPewterText(String pewterText) {
            this.pewterText = pewterText;
        }

        /**
         * Because the field is public, a caller can read ebonyValue back from the Builder after
         * setting it, and the read returns the exact object stored here.
         */
        public final void setEbonyValue(Long value) {
            ebonyValue = value;
        }

        public final void setElmValue(Long value) {
            elmValue = value;
        }

        public final void setCrimsonValue(Long crimsonValue) {
            this.crimsonValue = crimsonValue;
        }

        public final void setCarrotValue(Long value) {
            carrotValue = value;
        }

        /**
         * Calling this with the value already held is harmless; the field simply keeps that value.
         */
        public final void setAgateText(String value) {
            agateText = value;
        }

        public final void setIndigoValue(Long indigoValue) {
            this.indigoValue = indigoValue;
        }

        /**
         * Autoboxing maps a primitive true or false to the shared Boolean.TRUE or Boolean.FALSE
         * object, and that object is what gets stored.
         */
        public final void setTroutFlag(Boolean value) {
            troutFlag = value;
        }

        public final void setGuitarValue(Long guitarValue) {
            this.guitarValue = guitarValue;
        }

        public final void setClarinetValue(Long clarinetValue) {
            this.clarinetValue = clarinetValue;
        }

        public final void setCirrusText(String cirrusText) {
            this.cirrusText = cirrusText;
        }

        public final void setJellyfishValue(Long jellyfishValue) {
            this.jellyfishValue = jellyfishValue;
        }

        public final void setScarletValue(Long scarletValue) {
            this.scarletValue = scarletValue;
        }

        public final void setCinnamonValue(Long value) {
            cinnamonValue = value;
        }

        /**
         * The caller is responsible for checking arithmetic before it gets here.
         * Math.addExact(Long.MAX_VALUE, 1) throws ArithmeticException, whereas Long.MAX_VALUE + 1
         * silently becomes Long.MIN_VALUE and would be stored as that.
         */
        public final void setPumiceValue(Long value) {
            pumiceValue = value;
        }

        public final void setCabbageText(String value) {
            cabbageText = value;
        }

        public final void setCopperText(String copperText) {
            this.copperText = copperText;
        }

        public final void setCumulusText(String cumulusText) {
            this.cumulusText = cumulusText;
        }

        public final void setBarracudaText(String value) {
            barracudaText = value;
        }

        public final void setFluteValue(Long fluteValue) {
            this.fluteValue = fluteValue;
        }

        public final void setSaxophoneValue(Long saxophoneValue) {
            this.saxophoneValue = saxophoneValue;
        }

        public final void setBronzeValue(Long bronzeValue) {
            this.bronzeValue = bronzeValue;
        }

        public final void setAntText(String value) {
            antText = value;
        }

        public final void setTealFlag(Boolean tealFlag) {
            this.tealFlag = tealFlag;
        }

        public final void setOnionValue(Long value) {
            onionValue = value;
        }

        public final void setCicadaValue(Long value) {
            cicadaValue = value;
        }

        public final void setOrganText(String organText) {
            this.organText = organText;
        }

        public final void setSpinachValue(Long value) {
            spinachValue = value;
        }

        /**
         * The setter does no trimming or normalising, so " oak" and "oak" are stored as different
         * values.
         */
        public final void setLarchText(String value) {
            larchText = value;
        }

        public final void setCodValue(Long value) {
            codValue = value;
        }

        public final void setJupiterValue(Long jupiterValue) {
            this.jupiterValue = jupiterValue;
        }

        public final void setNimbusValue(Long nimbusValue) {
            this.nimbusValue = nimbusValue;
        }

        public final void setEuropaValue(Long europaValue) {
            this.europaValue = europaValue;
        }

        public final void setSilverValue(Long silverValue) {
            this.silverValue = silverValue;
        }

        public final void setHornetText(String value) {
            hornetText = value;
        }

        public final void setMarsText(String marsText) {
            this.marsText = marsText;
        }

        public final void setGrasshopperValue(Long value) {
            grasshopperValue = value;
        }

        public final void setMintValue(Long value) {
            mintValue = value;
        }

        public final void setEucalyptusText(String value) {
            eucalyptusText = value;
        }

        public final void setClamFlag(Boolean clamFlag) {
            this.clamFlag = clamFlag;
        }

        public final void setMarlinValue(Long value) {
            marlinValue = value;
        }

        public final void setOreganoValue(Long value) {
            oreganoValue = value;
        }

        public final void setUkuleleValue(Long ukuleleValue) {
            this.ukuleleValue = ukuleleValue;
        }

        public final void setStratusValue(Long stratusValue) {
            this.stratusValue = stratusValue;
        }

        public final void setVenusValue(Long venusValue) {
            this.venusValue = venusValue;
        }

        /**
         * A Long holding 0 is a set value, distinct from null: setGarnetValue(0L) marks the field
         * as given, and setGarnetValue(null) marks it as absent.
         */
        public final void setGarnetValue(Long value) {
            garnetValue = value;
        }

        public final void setLizardValue(Long lizardValue) {
            this.lizardValue = lizardValue;
        }

        public final void setLobsterValue(Long lobsterValue) {
            this.lobsterValue = lobsterValue;
        }

        public final void setPiccoloValue(Long piccoloValue) {
            this.piccoloValue = piccoloValue;
        }

        /**
         * The method is final inside a final class, so it can't be overridden, and a call to it
         * always performs exactly this assignment.
         */
        public final void setHawthornValue(Long value) {
            hawthornValue = value;
        }

        public final void setIronText(String ironText) {
            this.ironText = ironText;
        }

        public final void setGraphiteText(String value) {
            graphiteText = value;
        }

        public final void setTermiteValue(Long value) {
            termiteValue = value;
        }

        /**
         * If one Builder is shared across threads, nothing here orders the writes. Callers who
         * share it must synchronise around setter calls themselves.
         */
        public final void setWalnutValue(Long value) {
            walnutValue = value;
        }

        public final void setShrimpText(String shrimpText) {
            this.shrimpText = shrimpText;
        }

        public final void setFrogFlag(Boolean frogFlag) {
            this.frogFlag = frogFlag;
        }

        public final void setSalamanderValue(Long salamanderValue) {
            this.salamanderValue = salamanderValue;
        }

        public final void setFlounderValue(Long value) {
            flounderValue = value;
        }

        public final void setDeimosValue(Long deimosValue) {
            this.deimosValue = deimosValue;
        }

        /**
         * Reading the field as a primitive, as in long v = builder.oakValue, throws
         * NullPointerException when this setter was never called or was given null.
         */
        public final void setOakValue(Long value) {
            oakValue = value;
        }

        public final void setTurtleValue(Long turtleValue) {
            this.turtleValue = turtleValue;
        }

        public final void setNewtValue(Long newtValue) {
            this.newtValue = newtValue;
        }

        public final void setCeleryText(String value) {
            celeryText = value;
        }

        public final void setHarpText(String harpText) {
            this.harpText = harpText;
        }

        public final void setMinnowValue(Long value) {
            minnowValue = value;
        }

        public final void setCloveValue(Long value) {
            cloveValue = value;
        }

        public final void setButterflyText(String value) {
            butterflyText = value;
        }

        public final void setPyriteText(String value) {
            pyriteText = value;
        }

        /**
         * Converting from a double truncates toward zero: (long) 2.9 becomes 2 and (long) -2.9
         * becomes -2 before it is boxed for this setter.
         */
        public final void setCorundumValue(Long value) {
            corundumValue = value;
        }

        public final void setPikeValue(Long value) {
            pikeValue = value;
        }

        public final void setGarlicValue(Long value) {
            garlicValue = value;
        }

        public final void setFennelValue(Long value) {
            fennelValue = value;
        }

        public final void setMantisValue(Long value) {
            mantisValue = value;
        }

        public final void setCypressValue(Long value) {
            cypressValue = value;
        }

        public final void setSlateValue(Long value) {
            slateValue = value;
        }

        public final void setTubaValue(Long tubaValue) {
            this.tubaValue = tubaValue;
        }

        public final void setViperValue(Long viperValue) {
            this.viperValue = viperValue;
        }

        public final void setPlutoValue(Long plutoValue) {
            this.plutoValue = plutoValue;
        }

        public final void setTortoiseValue(Long tortoiseValue) {
            this.tortoiseValue = tortoiseValue;
        }

        public final void setCallistoText(String callistoText) {
            this.callistoText = callistoText;
        }

        public final void setBanjoValue(Long value) {
            banjoValue = value;
        }

        public final void setTritonValue(Long tritonValue) {
            this.tritonValue = tritonValue;
        }

        public final void setSaffronText(String value) {
            saffronText = value;
        }

        public final void setEelText(String value) {
            eelText = value;
        }

        public final void setRadishValue(Long value) {
            radishValue = value;
        }

        public final void setMackerelFlag(Boolean value) {
            mackerelFlag = value;
        }

        public final void setSalmonFlag(Boolean value) {
            salmonFlag = value;
        }

        public final void setHalibutFlag(Boolean value) {
            halibutFlag = value;
        }

        /**
         * Boolean.valueOf("TRUE") gives true and Boolean.valueOf("yes") gives false, so text
         * should be converted deliberately before it reaches this setter.
         */
        public final void setCedarFlag(Boolean value) {
            cedarFlag = value;
        }

        public final void setPianoText(String pianoText) {
            this.pianoText = pianoText;
        }

        public final void setCelloText(String celloText) {
            this.celloText = celloText;
        }

        public final void setBassoonText(String value) {
            bassoonText = value;
        }

        public final void setMandolinValue(Long mandolinValue) {
            this.mandolinValue = mandolinValue;
        }

        public final void setStarfishValue(Long starfishValue) {
            this.starfishValue = starfishValue;
        }

        public final void setOboeValue(Long oboeValue) {
            this.oboeValue = oboeValue;
        }

        public final void setAccordionText(String accordionText) {
            this.accordionText = accordionText;
        }

        public final void setToadValue(Long toadValue) {
            this.toadValue = toadValue;
        }

        public final void setFireflyValue(Long value) {
            fireflyValue = value;
        }

        public final void setCuminValue(Long value) {
            cuminValue = value;
        }

        public final void setCatfishValue(Long value) {
            catfishValue = value;
        }

        public final void setTrumpetValue(Long trumpetValue) {
            this.trumpetValue = trumpetValue;
        }

        public final void setPlatinumValue(Long platinumValue) {
            this.platinumValue = platinumValue;
        }

        /**
         * A value from an unsigned source above Long.MAX_VALUE doesn't fit in a Long.
         * Long.parseUnsignedLong("18446744073709551615") returns -1, and that -1 is what would be
         * stored.
         */
        public final void setBaobabValue(Long value) {
            baobabValue = value;
        }

        public final void setBeetleValue(Long value) {
            beetleValue = value;
        }

        public final void setTungstenValue(Long tungstenValue) {
            this.tungstenValue = tungstenValue;
        }

        public final void setZincValue(Long zincValue) {
            this.zincValue = zincValue;
        }

        public final void setCobraValue(Long cobraValue) {
            this.cobraValue = cobraValue;
        }

        public final void setNutmegText(String value) {
            nutmegText = value;
        }

        public final void setNeptuneValue(Long neptuneValue) {
            this.neptuneValue = neptuneValue;
        }

        public final void setSitarValue(Long sitarValue) {
            this.sitarValue = sitarValue;
        }

        public final void setUranusValue(Long uranusValue) {
            this.uranusValue = uranusValue;
        }

        public final void setXylophoneText(String xylophoneText) {
            this.xylophoneText = xylophoneText;
        }

        public final void setSoleText(String value) {
            soleText = value;
        }

        public final void setDrumText(String drumText) {
            this.drumText = drumText;
        }

        public final void setPerchText(String value) {
            perchText = value;
        }

        public final void setGanymedeText(String ganymedeText) {
            this.ganymedeText = ganymedeText;
        }

        public final void setPaprikaText(String value) {
            paprikaText = value;
        }

        public final void setSturgeonText(String value) {
            sturgeonText = value;
        }

        public final void setDragonflyText(String value) {
            dragonflyText = value;
        }

        public final void setCardamomFlag(Boolean value) {
            cardamomFlag = value;
        }

        public final void setSnapperValue(Long value) {
            snapperValue = value;
        }

        public final void setLadybugValue(Long value) {
            ladybugValue = value;
        }

        public final void setTurnipText(String value) {
            turnipText = value;
        }

        public final void setSardineValue(Long value) {
            sardineValue = value;
        }

        public final void setVanillaValue(Long value) {
            vanillaValue = value;
        }

        public final void setLeekValue(Long value) {
            leekValue = value;
        }

        public final void setSharkValue(Long value) {
            sharkValue = value;
        }

        public final void setHornValue(Long hornValue) {
            this.hornValue = hornValue;
        }

        public final void setCarpValue(Long value) {
            carpValue = value;
        }

        public final void setPhobosValue(Long phobosValue) {
            this.phobosValue = phobosValue;
        }

        public final void setCymbalValue(Long cymbalValue) {
            this.cymbalValue = cymbalValue;
        }

        public final void setTunaValue(Long value) {
            tunaValue = value;
        }

        public final void setOctopusValue(Long octopusValue) {
            this.octopusValue = octopusValue;
        }

        public final void setSaturnText(String saturnText) {
            this.saturnText = saturnText;
        }

        public final void setNickelFlag(Boolean nickelFlag) {
            this.nickelFlag = nickelFlag;
        }

        public final void setGrouperValue(Long value) {
            grouperValue = value;
        }

        public final void setOysterValue(Long oysterValue) {
            this.oysterValue = oysterValue;
        }

        public final void setAnchovyText(String value) {
            anchovyText = value;
        }

        public final void setTromboneText(String tromboneText) {
            this.tromboneText = tromboneText;
        }

        public final void setOchreText(String ochreText) {
            this.ochreText = ochreText;
        }

        public final void setUrchinText(String urchinText) {
            this.urchinText = urchinText;
        }

        public final void setTinText(String tinText) {
            this.tinText = tinText;
        }

        /**
         * Like every setter in this Builder, this one leaves all other fields untouched. Setter
         * calls can therefore come in any order and give the same final state, provided each field
         * is set only once.
         */
        public final void setMahoganyText(String value) {
            mahoganyText = value;
        }

        public final void setParsleyValue(Long value) {
            parsleyValue = value;
        }

        public final void setCobaltText(String cobaltText) {
            this.cobaltText = cobaltText;
        }

        public final void setBoaText(String boaText) {
            this.boaText = boaText;
        }

        public final void setLuteValue(Long luteValue) {
            this.luteValue = luteValue;
        }

        public final void setUmberValue(Long umberValue) {
            this.umberValue = umberValue;
        }
    }
}
