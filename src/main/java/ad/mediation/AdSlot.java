package ad.mediation;

/**
 * One ad request: the position code (22100 reward, 22102 forced reward, 23100 draw, 25100 banner,
 * 26100 insert) is also the unit id every source is asked for.
 */
public class AdSlot {
    public long codeId;
    public float expressWidth;
    public float expressHeight;
    public int orientation;
    public int adNum = 1;

    public long getAdId() {
        return codeId;
    }

    public String getUnitId() {
        return String.valueOf(codeId);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(long codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
