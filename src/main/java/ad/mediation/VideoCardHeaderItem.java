package ad.mediation;

/** The header row of a video card grid. */
public class VideoCardHeaderItem {
}
