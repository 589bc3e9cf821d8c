/*
 * Orders index entries for the friend list. Entries tagged "#" go after all others, and the rest
 * follow the String order of their pinyin.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.widget.indexbar.bean.IndexEntity;

import java.util.Comparator;

/**
 * 自定义的Comparator，实现中文/英文/混合的排序
 */
class PinyinComparator implements Comparator<IndexEntity> {

    PinyinComparator(FriendsPresenter presenter) {}

    @Override
    public int compare(IndexEntity o1, IndexEntity o2) {
        // An entry that does not need pinyin compares equal to any other. For example, tags "B"
        // and "#" give -1, so "B" comes first.
        if (!o1.isNeedToPinyin()) {
            return 0;
        }
        if (!o2.isNeedToPinyin()) {
            return 0;
        }
        if (o1.getBaseIndexTag().equals("#")) {
            return o2.getBaseIndexTag().equals("#") ? 0 : 1;
        } else if (o2.getBaseIndexTag().equals("#")) {
            return -1;
        } else {
            return o1.getBaseIndexPinyin().compareTo(o2.getBaseIndexPinyin());
        }
    }
}
