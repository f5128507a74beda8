/*
 * Declares a fluent builder for an ad view: each setter returns the builder so calls chain, and
 * commit ends the chain.
 */
package ad.mediation;

import android.view.View;

import androidx.annotation.IdRes;

public interface AdViewBuilder {
    AdViewBuilder setColor(int visibility, int screenWidth, int y);

    AdViewBuilder setText(@IdRes int viewId, String value);

    AdViewBuilder setTextWithSize(@IdRes int viewId, String value, float size);

    AdViewBuilder addView(View view);

    AdViewBuilder setVisibility(int visibility);

    void commit();
}
