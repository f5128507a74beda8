/*
 * Serializable popup settings: a visibility flag, a flag to hide the title, and the display area
 * height.
 */
package ad.mediation;

import java.io.Serializable;

public class PopupConfig implements Serializable{

    public boolean visible;// 是否显示
    public boolean hideTitle; // 是否隐藏标题
    public int height; // 显示区高度

    public boolean isHideTitle() {
        return hideTitle;
    }

    public int getHeight() {
        return this.height;
    }
}
