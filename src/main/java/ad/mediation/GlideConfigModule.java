/*
 * Glide configuration module that forwards options, component registration and the
 * manifest-parsing choice to a wrapped AppBoxGlideModule. It excludes no other modules and
 * supplies its own request-manager factory.
 */
package ad.mediation;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.quba.utils.glideprofile.AppBoxGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.util.Collections;
import java.util.Set;

public final class GlideConfigModule extends GlideModuleBase {
  /**
   * Every overridden callback except the exclusion set and the request-manager factory forwards to
   * this instance.
   */
  public final AppBoxGlideModule glideModule = new AppBoxGlideModule();

  public GlideConfigModule() {
    Log.isLoggable("Glide", Log.DEBUG);
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    this.glideModule.applyOptions(context, builder);
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set, so no module is excluded from configuration.
    return Collections.emptySet();
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                 @NonNull Registry registry)
  {
    this.glideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return this.glideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public RequestManagerFactoryImpl getRequestManagerFactory() {
    // A new factory instance is built on every call.
    return new RequestManagerFactoryImpl();
  }
}
