/*
 * Fluent parameter holder for opening a content page: scene, ratio, tag, news item, position, and
 * a Callback for show, hide and result events.
 */
package ad.mediation;

import java.util.Map;

public class ParamsBuilder {
    /**
     * Defaults are scene 1, an empty tag, no item and position 0. ratio stays 0 until set.
     */
    public int scene = 1;
    public float ratio;
    public String tag = "";
    public NewsItem item = null;
    public Callback listener;
    public int position = 0;

    /**
     * Copies the field values into a new builder. The item and listener objects are shared with
     * the source, not duplicated.
     */
    public static ParamsBuilder copyOf(ParamsBuilder paramsBuilder) {
        ParamsBuilder build = ParamsBuilder.create();
        build.setRatio(paramsBuilder.ratio);
        build.setListener(paramsBuilder.listener);
        build.setScene(paramsBuilder.scene);
        build.setTag(paramsBuilder.tag);
        build.setItem(paramsBuilder.item);
        build.setPosition(paramsBuilder.position);
        return build;
    }

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public ParamsBuilder setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public ParamsBuilder setListener(Callback listener) {
        this.listener = listener;
        return this;
    }

    public ParamsBuilder setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public ParamsBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ParamsBuilder setItem(NewsItem item) {
        this.item = item;
        return this;
    }

    public ParamsBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * onResult carries a success flag plus a map of result values.
     */
    public interface Callback {
        void onShow(ContentFragment fragment);

        void onHide(ContentFragment fragment);

        void onResult(boolean ok, Map<String, Object> params);
    }
}
