/*
 * Stand-in for the obsavo wallpaper support library (com.obsavo.wallpaper_support.dagger),
 * written from its callers: the Dagger factory of FileManagerModule.getFileManager.
 */
package com.obsavo.wallpaper_support.dagger;

import android.content.Context;

import com.obsavo.wallpaper_support.files.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileManagerModule_GetFileManagerFactory implements Factory<FileManager> {
  private final FileManagerModule module;

  private final Provider<Context> contextProvider;

  public FileManagerModule_GetFileManagerFactory(FileManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    return getFileManager(module, contextProvider.get());
  }

  public static FileManagerModule_GetFileManagerFactory create(FileManagerModule module,
      Provider<Context> contextProvider) {
    return new FileManagerModule_GetFileManagerFactory(module, contextProvider);
  }

  public static FileManager getFileManager(FileManagerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getFileManager(context));
  }
}
