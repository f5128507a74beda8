package ad.mediation;

/** The place of an ad card in a grid. */
public class AdItemModel {
}
