package ad.mediation;

import java.io.Serializable;

/**
 * One picture of a banner carousel (BannerData).
 */
public class BannerItem implements Serializable {
}
