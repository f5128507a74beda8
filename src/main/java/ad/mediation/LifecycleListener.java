package ad.mediation;

/** Receives the lifecycle of the fragment that ListenerFragment hosts. */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
