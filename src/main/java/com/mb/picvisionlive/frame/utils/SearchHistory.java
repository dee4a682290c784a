package com.mb.picvisionlive.frame.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.GsonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星搜索历史: the key words are kept as a JSON array under PreferencesUtils.searchStarKeyWordsKey.
 */
public class SearchHistory {

    public static final int MAX_WORDS = 10;

    /**
     * 历史关键字, in the stored order, or null when nothing is stored. The list is a new mutable
     * list, so the caller may clear it.
     */
    public static List<String> getStarWords() {
        String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.searchStarKeyWordsKey);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonHolder.gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /** 记录关键字: the newest first, each word once, at most MAX_WORDS words. */
    public static void addStarWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        List<String> words = getStarWords();
        if (words == null) {
            words = new ArrayList<>();
        }
        words.remove(word);
        words.add(0, word);
        while (words.size() > MAX_WORDS) {
            words.remove(words.size() - 1);
        }
        PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.searchStarKeyWordsKey, GsonHolder.gson.toJson(words));
    }

    /** 清空历史 */
    public static void clearStarWords() {
        PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.searchStarKeyWordsKey, "");
    }
}
