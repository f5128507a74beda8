package ad.mediation;

/** A danmu of the song quiz: an avatar and an HTML line; type 1 is the user's own withdrawal. */
public class DanmuItem extends BaseDanmu {
    public int type;
    public String text;
    public String avatar;

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
