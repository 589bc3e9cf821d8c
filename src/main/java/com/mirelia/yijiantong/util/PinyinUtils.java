/*
 * Converts text to lowercase pinyin for matching and sorting, but only when it contains at least
 * one character in the U+4E00 to U+9FA5 range; any other text is returned unchanged.
 */
package com.mirelia.yijiantong.util;

import com.github.promeg.pinyinhelper.Pinyin;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinUtils {
    public static String toPinyin(String str) {
        if (containsChinese(str)) {
            char[] nameChar = str.toCharArray();
            String pinyin = "";
            try {
                for (int i = 0; i < nameChar.length; i++) {
                    // Every character goes through Pinyin.toPinyin, Chinese or not; if one
                    // conversion throws, the pinyin built so far is returned.
                    pinyin += Pinyin.toPinyin(nameChar[i]).toLowerCase();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            System.out.println(pinyin);
            return pinyin;
        }
        return str;
    }
    public static boolean containsChinese(String s) {
        // find succeeds on a single matching character anywhere in the string.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(s);
        if (matcher.find()) {
            return true;
        }
        return false;
    }
}
