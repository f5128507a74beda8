package ad.mediation;

/** The font sizes of the settings' font row, with the text the row shows. */
public enum FontSize {
    Small("小"), Middle("标准"), Big("大"), Biggest("特大");

    public final String desc;

    FontSize(String desc) {
        this.desc = desc;
    }
}
