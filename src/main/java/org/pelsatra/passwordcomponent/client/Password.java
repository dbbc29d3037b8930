/*
 * Creates random 8-character passwords and scores a password's strength from 0 to 3, entirely as
 * static methods; the constructor throws. generate takes one character from each set and four more
 * from their union, then shuffles them. All randomness comes from randomInt, which uses the
 * browser's crypto API through JSNI.
 */
package org.pelsatra.passwordcomponent.client;

public class Password {

    /**
     * These sets omit l, I, O, 0 and 1.
     */
    private final static String LOWER_CHARACTERS = "abcdefghijkmnopqrstuvwxyz";
    private final static String UPPER_CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private final static String NUMBERS = "23456789";
    private final static String SYMBOLS = "%&*@#!_-";
    private final static String ALL = LOWER_CHARACTERS + UPPER_CHARACTERS + NUMBERS + SYMBOLS;

    protected Password() {
        throw new UnsupportedOperationException();
    }

    public static String generate() {

        StringBuffer chars = new StringBuffer();

        chars.append(LOWER_CHARACTERS.charAt(randomInt(LOWER_CHARACTERS.length())));
        chars.append(UPPER_CHARACTERS.charAt(randomInt(UPPER_CHARACTERS.length())));
        chars.append(NUMBERS.charAt(randomInt(NUMBERS.length())));
        chars.append(SYMBOLS.charAt(randomInt(SYMBOLS.length())));
        for (int i = 0; i < 4; i++) {
            chars.append(ALL.charAt(randomInt(ALL.length())));
        }

        StringBuilder password = new StringBuilder(chars.length());
        // Each pass removes a uniformly chosen remaining character, so the four guaranteed
        // characters do not stay in the first four positions.
        while (chars.length() != 0) {
            int randPicker = randomInt(chars.length());
            password.append(chars.charAt(randPicker));
            chars.deleteCharAt(randPicker);
        }
        
        return password.toString();
    }
    
    public static int strength(String password) {
        int upperCase = matches(password, "^.*[A-Z].*$");
        int lowerCase = matches(password, "^.*[a-z].*$");
        int numbers = matches(password, "^.*[0-9].*$");
        // Commas inside the class are literal, so a comma also counts as special; every character
        // in SYMBOLS matches. A generated password therefore always has sum 4 and length 8,
        // scoring 3.
        int specialCharacters = matches(password, "^.*[:,!,@,#,$,%,^,&,*,?,_,~,-].*$");
       
        int sum = upperCase + lowerCase + numbers + specialCharacters;

        // Examples: "abcdef" has sum 1 and scores 0; "abc123" has sum 2 and scores 1; "Abc123" has
        // sum 3 and length 6 and scores 1; "Abc12345" has sum 3 and length 8 and scores 2.
        if (sum <= 1 || password.length() < 6 || password.toLowerCase().equals("password") || password.toLowerCase().equals("salasana")) {
            return 0;
        } else if (sum == 2 || (sum == 3 && password.length() < 8)) {
            return 1;
        } else if (sum == 3 || (sum == 4 && password.length() < 8)) {
            return 2;
        } else {
            return 3;
        }
    }
    
    /**
     * limit is the largest multiple of bound not above 2^32. Redrawing values at or above it
     * removes modulo bias. For bound 8, limit is 2^32 and no draw is rejected.
     */
    private static native int randomInt(int bound) /*-{
        var crypto = $wnd.crypto || $wnd.msCrypto;
        var values = new Uint32Array(1);
        var limit = 4294967296 - (4294967296 % bound);
        do {
            crypto.getRandomValues(values);
        } while (values[0] >= limit);
        return values[0] % bound;
    }-*/;

    private static int matches(String string, String regexPattern) {
        // String.matches must match the whole string, hence the leading and trailing .* in each
        // pattern.
        if (string.matches(regexPattern)) return 1;
        
        return 0;
    }
}
