/*
 * Classifies claim type strings by first folding variants into a base name, then comparing that
 * name case-insensitively with each category.
 */
package com.garnenex.protection.util;

public class ClaimTypes {

    public static boolean isMechanical(String type) {
        return normalizeClaimType(type).equalsIgnoreCase("mechanical");
    }

    public static boolean isMechanicalByod(String type) {
        return normalizeClaimType(type).equalsIgnoreCase("mechanical_byod");
    }

    public static boolean isAccidental(String type) {
        return normalizeClaimType(type).equalsIgnoreCase("accidental");
    }

    public static boolean isLost(String type) {
        return normalizeClaimType(type).equalsIgnoreCase("lost");
    }

    public static boolean isTheft(String type) {
        return normalizeClaimType(type).equalsIgnoreCase("theft");
    }

    /**
     * The switch is case-sensitive, while the later comparison is not. So
     * isMechanical("Mechanical") is true, but "MECHANICAL_ACS" passes through unchanged and
     * matches no category. Strings not listed come back as given, and a null type throws
     * NullPointerException at the switch.
     */
    private static String normalizeClaimType(String type) {
        switch (type) {
            case "mechanical":
            case "mechanical_acs":
                type = "mechanical";
                break;
            case "mechanical_byod":
            case "mechanical_byod_acs":
                type = "mechanical_byod";
                break;
            case "lost":
                type = "lost";
                break;
            case "theft":
                type = "theft";
                break;
            case "accidental":
            case "accidental_acs":
                type = "accidental";
                break;
        }
        return type;
    }
}
