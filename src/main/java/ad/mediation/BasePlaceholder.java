package ad.mediation;

/** Base of the content SDK's empty-list placeholders (DefaultPlaceholder). */
public class BasePlaceholder {
}
