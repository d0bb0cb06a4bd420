/*
 * Compares version strings numerically, part by part, treating missing or non-numeric parts as 0.
 */
package com.lanbenor.future.utils;

/**
 * Compares dotted version names such as "1.2.10".
 */
public class VersionUtils {

    /**
     * True when remote is a later version than local, compared part by part as numbers: "1.10" is
     * later than "1.9.5", and "1.0" equals "1.0.0". A part counts by its leading digits, so
     * "2-beta" counts as 2.
     */
    public static boolean isNewer(String remote, String local) {
        String[] remoteParts = remote.split("\\.");
        String[] localParts = local.split("\\.");
        // The loop runs to the longer length, so missing parts count as 0. "1.0" against "1.0.0"
        // compares 1-1, 0-0 and 0-0, and returns false.
        for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
            int difference = part(remoteParts, i) - part(localParts, i);
            if (difference != 0) {
                return difference > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int index) {
        // The regex cuts from the first non-digit to the end: "10rc2" gives "10", and "beta" gives
        // "", which counts as 0. A run of digits beyond int range makes parseInt throw.
        String digits = index < parts.length ? parts[index].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
