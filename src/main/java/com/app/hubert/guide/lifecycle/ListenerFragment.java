/*
 * Forwards this fragment's start, stop, view-destroy and destroy callbacks to one
 * LifecycleListener, each after the framework's own handling, so another object can follow the
 * host's lifecycle; setListener must be called before the fragment starts, because each callback
 * calls the listener directly.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;

import ad.mediation.Logger2;
import ad.mediation.LifecycleListener;

public class ListenerFragment extends Fragment {
    public LifecycleListener listener;

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("onDestroy: ");
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }

}
