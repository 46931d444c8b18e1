package cn.jiguang.commons.active;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists set by the push service, kept as comma-separated text under "list_<id>". */
final class ListSettings {
    private static final ListSettings INSTANCE = new ListSettings();

    static ListSettings getInstance() {
        return INSTANCE;
    }

    /** The list for id; an empty list when unset, or null when unset and nullIfUnset is true. */
    List<String> getList(int id, boolean nullIfUnset) {
        String text = SdkPrefs.getInstance().getString("list_" + id, null);
        if (TextUtils.isEmpty(text)) return nullIfUnset ? null : new ArrayList<>();
        return new ArrayList<>(Arrays.asList(text.split(",")));
    }
}
