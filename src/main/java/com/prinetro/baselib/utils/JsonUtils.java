/*
 * Helpers that turn objects and JSON text into other forms. convert serializes an object with
 * GsonUtils and parses the text back as the given class. formatJson re-indents compact JSON text
 * one character at a time, using tab units written by appendIndent. unescapeJava expands backslash
 * escape sequences. The methods share no state beyond the SPACE constant, so they can be called in
 * any order.
 */
package com.prinetro.baselib.utils;

public class JsonUtils {

    /**
     * Returns null for null input; otherwise the object makes a JSON round trip, so only what
     * GsonUtils writes and reads back reaches the result.
     */
    public static <T> T convert(T object, Class<T> typeOfT) {
        if (object == null) {
            return null;
        }
        String json = GsonUtils.toJson(object);
        return GsonUtils.fromJson(json, typeOfT);
    }

    /**
     * 单位缩进字符串。
     */
    private static final String SPACE = "\t";

    /**
     * 返回格式化JSON字符串。
     *
     * @param json 未格式化的JSON字符串。
     * @return 格式化的JSON字符串。
     */

    public static String formatJson(String json) {
        // Null or empty input gives an empty string rather than an error.
        if (json == null || "".equals(json))
            return "";

        StringBuilder result = new StringBuilder();

        int length = json.length();
        // number is the current nesting depth; nothing stops it from going below zero, and
        // appendIndent simply writes nothing for a negative depth.
        int number = 0;
        char key = 0;

        for (int i = 0; i < length; i++) {
            key = json.charAt(i);

            // Openers start a new line one level deeper, and closers drop back a level on their
            // own line before being written, so {"a":[1]} becomes "{", then one tab and "a":[,
            // then two tabs and 1, then one tab and "]", then "}".
            if (key == '[' || key == '{') {
                result.append(key).append('\n');
                appendIndent(result, ++number);
            } else if (key == ']' || key == '}') {
                result.append('\n');
                appendIndent(result, --number);

                result.append(key);
            } else if (key == ',') {
                result.append(key);
                // A comma right after a backslash is taken as escaped and stays on the same line;
                // the i==0 check keeps charAt(i-1) in range.
                if(i==0||json.charAt(i-1)!='\\'){
                    result.append('\n');
                    appendIndent(result, number);
                }

            } else {
                result.append(key);
            }
        }

        return result.toString();
    }

    public static String unescapeJava(String input) {
        int len = input.length();
        StringBuffer out = new StringBuffer(len);

        for(int i = 0; i < len; ++i) {
            char ch = input.charAt(i);
            // Any character other than a backslash (code 92) is copied as is.
            if (ch != 92) {
                out.append(ch);
            } else {
                // The escape letter is read by advancing i; a trailing backslash with nothing
                // after it makes charAt throw.
                ch = input.charAt(++i);
                if (ch == 117) {
                    int val = 0;

                    for(int j = 0; j < 4; ++j) {
                        ch = input.charAt(++i);
                        switch(ch) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                val = (val << 4) + ch - 48;
                                break;
                            case ':':
                            case ';':
                            case '<':
                            case '=':
                            case '>':
                            case '?':
                            case '@':
                            case 'G':
                            case 'H':
                            case 'I':
                            case 'J':
                            case 'K':
                            case 'L':
                            case 'M':
                            case 'N':
                            case 'O':
                            case 'P':
                            case 'Q':
                            case 'R':
                            case 'S':
                            case 'T':
                            case 'U':
                            case 'V':
                            case 'W':
                            case 'X':
                            case 'Y':
                            case 'Z':
                            case '[':
                            case '\\':
                            case ']':
                            case '^':
                            case '_':
                            case '`':
                            default:
                                // Any character that is not 0-9, A-F or a-f ends the call with an
                                // IllegalArgumentException.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                val = (val << 4) + 10 + ch - 65;
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                val = (val << 4) + 10 + ch - 97;
                        }
                    }

                    out.append((char)val);
                    // continue skips the shared append below, since the decoded character has
                    // already been written.
                    continue;
                } else if (ch == 116) {
                    ch = '\t';
                } else if (ch == 114) {
                    ch = '\r';
                } else if (ch == 110) {
                    ch = '\n';
                } else if (ch == 102) {
                    ch = '\f';
                }

                out.append(ch);
            }
        }

        return out.toString();
    }
    /**
     * Appends number copies of the tab held in SPACE.
     */
    private static void appendIndent(StringBuilder result, int number) {
        for (int i = 0; i < number; i++) {
            result.append(SPACE);
        }
    }
}
