package ad.mediation;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

/**
 * The app-wide Glide module of generated form (Glide's own base of that form is package-private):
 * the module classes to leave out and the factory of request managers.
 */
public abstract class GlideModuleBase extends AppGlideModule {
    public abstract Set<Class<?>> getExcludedModuleClasses();

    public abstract RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory();
}
