package ad.mediation;

/** Base of the host-side components (ViewHost). */
public interface HostComponent {
}
