package com.app.quba.utils.glideprofile;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** The app's Glide module: Glide's default options and components, manifest modules included. */
@GlideModule
public class AppBoxGlideModule extends AppGlideModule {
}
