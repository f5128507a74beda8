// Stand-in for the DP SDK's com.bytedance.sdk.dp.DPWidgetCpsParams: the CPS product tabs a host asks for.
package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.List;

public class DPWidgetCpsParams {
    /** The tabs when the host names none: one per product channel of the content server. */
    public static final List<Category> sCategories = new ArrayList<>();
    public int mOffscreenPageLimit;
    public boolean categoriesChanged;

    static {
        sCategories.add(new Category(1, "推荐"));
        sCategories.add(new Category(2, "好物"));
    }

    public static DPWidgetCpsParams obtain() {
        return new DPWidgetCpsParams();
    }

    public boolean isCategoriesChanged() {
        return categoriesChanged;
    }

    public static class Category {
        public final int id;
        public final String name;

        public Category(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
