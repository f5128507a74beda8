package ad.mediation;

import android.view.View;

/** Options of one highlighted view of a guide: what a tap on it does. */
public class GuidePage {
    public View.OnClickListener onClickListener;

    public static class Builder {
        public GuidePage page = new GuidePage();

        public Builder setOnClickListener(View.OnClickListener listener) {
            page.onClickListener = listener;
            return this;
        }

        public GuidePage build() {
            return page;
        }
    }
}
