/*
 * Creates FileParserSingleton objects as a Dagger Factory. get takes a Gson from the injected
 * provider and passes it to the constructor through newInstance, so each get builds a new parser;
 * this factory itself keeps no instance between calls.
 */
package com.norvefen.uhealth.file;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileParserSingleton_Factory implements Factory<FileParserSingleton> {
  private final Provider<Gson> gsonProvider;

  public FileParserSingleton_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileParserSingleton get() {
    return newInstance(gsonProvider.get());
  }

  public static FileParserSingleton_Factory create(Provider<Gson> gsonProvider) {
    return new FileParserSingleton_Factory(gsonProvider);
  }

  public static FileParserSingleton newInstance(Gson gson) {
    return new FileParserSingleton(gson);
  }
}
