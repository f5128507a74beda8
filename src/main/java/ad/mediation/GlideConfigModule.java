package ad.mediation;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.quba.utils.glideprofile.AppBoxGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Forwards options, component registration and manifest parsing to the wrapped AppBoxGlideModule.
 */
public final class GlideConfigModule extends GlideModuleBase {
  public final AppBoxGlideModule glideModule = new AppBoxGlideModule();

  public GlideConfigModule() {
    Log.isLoggable("Glide", 3);
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull ImageLoaderBuilder builder) {
    this.glideModule.applyOptions(context, builder);
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedClasses() {
    // Empty set, so no module classes are excluded.
    return Collections.emptySet();
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull ImageLoader glide,
                                 @NonNull ComponentRegistry registry)
  {
    this.glideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return this.glideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public RequestManagerFactoryImpl getRegistryFactory() {
    // A new factory is returned on every call.
    return new RequestManagerFactoryImpl();
  }
}
