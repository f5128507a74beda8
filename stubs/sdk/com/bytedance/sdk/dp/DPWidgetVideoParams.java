// Stand-in for the DP SDK's com.bytedance.sdk.dp.DPWidgetVideoParams: where a native video is shown and opened.
package com.bytedance.sdk.dp;

public class DPWidgetVideoParams {
    public String mChannel;
    public String mScene = "";
    public int mComponentPosition;
    public ArticleLevel mArticleLevel = ArticleLevel.LEVEL_1;
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;

    public enum ArticleLevel {
        LEVEL_1(1), LEVEL_2(2);

        private final int level;

        ArticleLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
