/*
 * Classifies characters as Chinese, letter, number, delimiter or other. It also formats byte
 * counts as megabytes and turns Hanzi into toneless pinyin through pinyin4j. All methods are
 * static and independent and share no state.
 */
package com.lq.text;

import android.text.TextUtils;

import java.text.DecimalFormat;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChineseText {

    public static CharType charType(char character) {
        // Checks in order: U+4E00–U+9FBB is CHINESE; the fullwidth block U+FF00–U+FFEF gives
        // LETTER for fullwidth Latin letters, NUM for fullwidth digits, else DELIMITER; printable
        // ASCII gives NUM, LETTER or DELIMITER; U+00A1–U+00FF is LETTER from U+00C0 up, else
        // DELIMITER; anything else, space included, is OTHER.
        return (character >= '\u4e00' && character <= '\u9fbb') ? CharType.CHINESE :
                ((character >= '\uff00' && character <= '\uffef')) ? ((((character >= '\uff21' && character <= '\uff3a') || (character >= '\uff41' && character <= '\uff5a'))) ? CharType.LETTER :
                        ((character >= '\uff10' && character <= '\uff19')) ? CharType.NUM :
                                CharType.DELIMITER) :
                        ((character >= '!' && character <= '~') ? ((character >= '0' && character <= '9') ? CharType.NUM :
                                ((character >= 'A' && character <= 'Z') || (character >= 'a' && character <= 'z')) ? CharType.LETTER :
                                        CharType.DELIMITER) :
                                ((character >= '\u00a1' && character <= '\u00ff')) ? ((character >= '\u00c0' && character <= '\u00ff') ? CharType.LETTER :
                                        CharType.DELIMITER) :
                                        CharType.OTHER);
    }

    public static String formatSize(long size) {
        // Below 1 MiB the "0.00" pattern keeps the leading zero, so 524288 bytes gives "0.50MB";
        // above it 1572864 gives "1.50MB".
        if (size < 1048576) {
            return new DecimalFormat("0.00").format((float) ((size * 1.0d) / 1024.0d / 1024.0d)) + "MB";
        }
        return new DecimalFormat("###.00").format((float) ((size * 1.0d) / 1024.0d / 1024.0d)) + "MB";
    }

    public static String toPinyin(String src) {
        if (TextUtils.isEmpty(src)) return "";
        String dest = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] srcChs = src.trim().toCharArray();

        try {
            for (int i = 0; i < srcChs.length; i++) {
                String token = Character.toString(srcChs[i]);

                // Only U+4E00–U+9FA5 is converted, a narrower range than CHINESE in charType;
                // every other character is copied unchanged.
                if (token.matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(srcChs[i], format);
                    // A Hanzi that pinyin4j has no reading for is dropped, not copied.
                    if (pinyins == null || TextUtils.isEmpty(pinyins[0])) continue;
                    // Capitalises the first reading, so "zhong" and "guo" join as "ZhongGuo".
                    dest += pinyins[0].replaceFirst(pinyins[0].substring(0, 1), pinyins[0].substring(0, 1).toUpperCase());
                } else {
                    dest += Character.toString(srcChs[i]);
                }
            }
        } catch (Exception e) {
            // The loop stops on an exception, and the pinyin built so far is still returned.
            e.printStackTrace();
        }
        return dest;
    }

    public static char getInitial(char ch) {
        String[] pinyins = null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Returns the first letter of the first reading, or '\0' when pinyin4j returns no
        // readings.
        return pinyins == null ? '\0' : pinyins[0].charAt(0);
    }
}
