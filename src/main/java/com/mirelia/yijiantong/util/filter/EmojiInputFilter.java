/*
 * An InputFilter that removes emoji and other symbol code points from text being inserted into a
 * field. A static set, filled once when the class loads, holds each blocked code point as a
 * one-code-point string. filter walks the inserted range by code point, so surrogate pairs are
 * tested as whole characters, and builds the text without the blocked ones. When nothing is
 * removed, it returns the source it was given.
 */
package com.mirelia.yijiantong.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>禁止输入表情符号的过滤器</p>
 */

public class EmojiInputFilter implements InputFilter {


    /**
     * Written only by the static initializer below, then only read by filter.
     */
    private static Set<String> emojiSet = new HashSet<String>();

    /**
     * Stores the code point as a string built from its int, so points above 0xFFFF become a
     * two-char surrogate pair.
     */
    private static void addEmoji(Set<String> set, int unicode) {
        if (set == null) {
            return;
        }
        emojiSet.add(new String(new int[]{unicode}, 0, 1));
    }

    private static void addEmojiRange(Set<String> set, int begin, int end) {
        if (set == null) {
            return;
        }
        // A reversed range adds nothing.
        if (begin > end) {
            return;
        }
        // Both ends are included, e.g. 0x231A to 0x231B adds two code points.
        for (int i = begin; i <= end; i++) {
            emojiSet.add(new String(new int[]{i}, 0, 1));
        }
    }


    static {
        // Some ranges overlap, which is harmless because the set keeps one copy of each.
        addEmojiRange(emojiSet,0x1F601,0x1F64F);
        addEmojiRange(emojiSet,0x2702,0x27B0);
        addEmojiRange(emojiSet,0x1F680,0x1F6C0);
        addEmoji(emojiSet,0x24C2);
        addEmojiRange(emojiSet, 0x1F170, 0x1F251);
        addEmojiRange(emojiSet, 0x1F600, 0x1F636);
        addEmojiRange(emojiSet, 0x1F681, 0x1F6C5);
        addEmojiRange(emojiSet, 0x1F30D, 0x1F567);
        addEmoji(emojiSet, 0x1F004);
        addEmoji(emojiSet, 0x1F0CF);
        addEmojiRange(emojiSet, 0x1F300, 0x1F30D);
        addEmojiRange(emojiSet, 0x1F5FB, 0x1F5FF);
        addEmoji(emojiSet, 0x00A9);
        addEmoji(emojiSet, 0x00AE);
        addEmoji(emojiSet, 0x0023);
        addEmoji(emojiSet, 0x203C);
        addEmoji(emojiSet, 0x2049);
        addEmoji(emojiSet, 0x20E3);
        addEmoji(emojiSet, 0x2122);
        addEmoji(emojiSet, 0x2139);
        addEmojiRange(emojiSet, 0x2194, 0x2199);
        addEmojiRange(emojiSet, 0x21A9, 0x21AA);
        addEmojiRange(emojiSet, 0x231A, 0x231B);
        addEmojiRange(emojiSet, 0x23E9, 0x23EC);
        addEmoji(emojiSet, 0x23F0);
        addEmoji(emojiSet, 0x23F3);
        addEmojiRange(emojiSet, 0x25AA, 0x25AB);
        addEmojiRange(emojiSet, 0x25FB, 0x25FE);
        addEmojiRange(emojiSet, 0x2600, 0x26FE);
        addEmojiRange(emojiSet, 0x2934, 0x2935);
        addEmojiRange(emojiSet, 0x2B05, 0x2B07);
        addEmojiRange(emojiSet, 0x2B1B, 0x2B1C);
        addEmoji(emojiSet, 0x2B50);
        addEmoji(emojiSet, 0x2B55);
        addEmoji(emojiSet, 0x3030);
        addEmoji(emojiSet, 0x303D);
        addEmoji(emojiSet, 0x3297);
        addEmoji(emojiSet, 0x3299);
    }


    @Override
    public CharSequence filter(CharSequence view, int start, int end, Spanned span, int st1, int end1) {
        // Every listed non-ASCII code point in the inserted text is removed, and '#' only when typed
        // alone; the other characters are kept.
        StringBuilder kept = new StringBuilder();
        boolean removed = false;
        for (int i = start; i < end; ) {
            // codePointAt reads a surrogate pair as one code point, and next moves past one or two
            // chars to match.
            int cp = Character.codePointAt(view, i);
            int next = i + Character.charCount(cp);
            // Pasting "#1" keeps the '#', since the insertion is two chars long, while typing "#"
            // alone removes it.
            if (emojiSet.contains(new String(new int[]{cp}, 0, 1)) && (cp > 0x7F || end - start == 1)) {
                removed = true;
            } else {
                // Only the characters are copied, so spans on kept text are not carried over.
                kept.append(view, i, next);
            }
            i = next;
        }
        // When something was removed the result is a plain String of the kept characters;
        // otherwise the source object is returned as it is.
        return removed ? kept.toString() : view;
    }


}
