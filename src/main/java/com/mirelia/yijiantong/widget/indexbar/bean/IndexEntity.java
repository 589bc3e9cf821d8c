/*
 * Base class for list items sorted by pinyin. Outside code fills in the pinyin and the tag, and
 * subclasses may opt out of the sort by overriding the hook below.
 */
package com.mirelia.yijiantong.widget.indexbar.bean;

/**
 * Item of an alphabet index: its pinyin for sorting and its tag (first letter, or "#").
 */
public abstract class IndexEntity {
    /**
     * Both fields stay null until they are set.
     */
    private String baseIndexTag;
    private String baseIndexPinyin;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /**
     * False keeps the item out of the pinyin order (it sorts first).
     */
    public boolean isNeedToPinyin() {
        return true;
    }
}
