/*
 * Mutable image holder for the IDPNativeData.Image interface: callers fill url, uri, width and
 * height through the setters, and the interface getters return them unchanged, with null strings
 * and zero sizes until set.
 */
package ad.mediation;

import com.bytedance.sdk.dp.IDPNativeData;

public class DpNativeImage implements IDPNativeData.Image {
    public String url;
    public String uri;
    public int width;
    public int height;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
