/*
 * Reads the device's phone contacts into FriendsBean items sorted for an alphabetical index bar.
 * loadContacts queries the phone-number rows for number, display name and thumbnail URI, so one
 * item is produced per phone number, not per person. For each row it derives the index tag and
 * pinyin from the name, normalises the number, and then sorts the whole list. The single instance
 * keeps the Context from the first getInstance call; later arguments are ignored.
 */
package com.mirelia.yijiantong.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.github.promeg.pinyinhelper.Pinyin;
import com.mirelia.yijiantong.bean.FriendsBean;
import com.mirelia.yijiantong.widget.indexbar.bean.IndexEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsLoader {
    private Context context;

    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    public static ContactsLoader instance;

    public ContactsLoader(Context cc) {
        context = cc;
    }

    public static ContactsLoader getInstance(Context dd) {
        if (instance == null) {
            instance = new ContactsLoader(dd);
        }
        return instance;
    }

    public List<FriendsBean> loadContacts() {
        FriendsBean friendsBean = null;
        List<FriendsBean> contactPersonList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor phoneCursor = contentResolver.query(phoneUri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI}, null, null, null);
        // A null cursor yields an empty list rather than an error.
        if (phoneCursor == null) {
            return contactPersonList;
        }
        try {
            while (phoneCursor.moveToNext()) {
                friendsBean = new FriendsBean();
                String name = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (null != name) {
                    friendsBean.setName(name);
                    StringBuilder sb = new StringBuilder();
                    // Only a name whose first character is Chinese gets a pinyin key; e.g. 张三
                    // becomes ZHANGSAN with tag Z, while a name starting with a Latin letter or
                    // digit gets tag # and no pinyin.
                    if (Pinyin.isChinese(name.charAt(0))) {
                        for (int i = 0; i < name.length(); i++) {
                            char ch = name.charAt(i);
                            sb.append(Pinyin.toPinyin(ch).toUpperCase());
                        }
                        friendsBean.setBaseIndexPinyin(sb.toString());
                        friendsBean.setBaseIndexTag(sb.toString().substring(0, 1));
                    } else {
                        friendsBean.setBaseIndexTag("#");
                    }
                } else {
                    // A missing name gets a fixed placeholder and the # tag, so it sorts together
                    // with the non-Chinese names.
                    friendsBean.setName("未知姓名");
                    friendsBean.setBaseIndexTag("#");
                }


                String phoneNum = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (null != phoneNum) {
                    // Strips spaces and every +86 occurrence: +86 138 0000 0000 becomes
                    // 13800000000; a missing number becomes an empty string.
                    friendsBean.setPhone(phoneNum.trim().replace(" ", "").replace("+86", ""));
                } else {
                    friendsBean.setPhone("");
                }
                String avatar = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                friendsBean.setAvatar(avatar);
                friendsBean.setTop(false);
                contactPersonList.add(friendsBean);
            }
            // The comparator places # entries after all pinyin entries and orders the rest by
            // their full pinyin string. Entries whose isNeedToPinyin is false compare equal to
            // anything, and because Collections.sort is stable, equal entries keep their query
            // order.
            Collections.sort(contactPersonList, new Comparator<IndexEntity>() {
                @Override
                public int compare(IndexEntity text1, IndexEntity text2) {
                    //指定两个 汉字比较规则
                    if (!text1.isNeedToPinyin()) {     //不需要转为拼音
                        return 0;
                    }
                    if (!text2.isNeedToPinyin()) {
                        return 0;
                    }

                    if (text1.getBaseIndexTag().equals("#")) {
                        return text2.getBaseIndexTag().equals("#") ? 0 : 1;

                    }
                    if (text2.getBaseIndexTag().equals("#")) {
                        return -1;
                    }
                    // Both tags are non-# here, so both names began with a Chinese character and
                    // both have their pinyin set.
                    return text1.getBaseIndexPinyin().compareTo(text2.getBaseIndexPinyin());

                }

            });
        } catch (Exception e) {
            // A failure while reading or sorting is printed, and the items collected so far are
            // still returned.
            e.printStackTrace();
        } finally {
            // Runs on every path, so the cursor is closed even after an exception.
            phoneCursor.close();

        }
        return contactPersonList;
    }
}
