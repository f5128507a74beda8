/*
 * A host component that binds from params and values, receives result data and exposes its view.
 */
package ad.mediation;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewHost extends HostComponent {
    void bind(@NonNull HostParams params, @NonNull ValueProvider valueProvide);

    void attach(ResultData resultData);

    View getView();
}
