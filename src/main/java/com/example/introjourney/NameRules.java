package com.example.introjourney;

/** What a chosen player name may hold; shared by the name screen and the server. */
public final class NameRules {

    /** The name box's length. */
    public static final int MAX_LENGTH = 24;

    /** Letters and digits of any script, space, '-' and '_'. */
    public static boolean isAllowedChar(char c) {
        return Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_';
    }

    /** Drops other characters, collapses runs of spaces, trims, and caps the length; may return "". */
    public static String sanitize(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (!isAllowedChar(c) || c == ' ' && (sb.length() == 0 || sb.charAt(sb.length() - 1) == ' ')) continue;
            sb.append(c);
        }
        String s = sb.toString().trim();
        return s.length() > MAX_LENGTH ? s.substring(0, MAX_LENGTH).trim() : s;
    }

    private NameRules() {}
}
