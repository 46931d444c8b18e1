package com.norvefen.uhealth;

/**
 * SingletonC extends this, so the application-wide component supplies the method that injects
 * NorveFenApplication.
 */
public interface NorveFenApplication_GeneratedInjector {
  void injectNorveFenApplication(NorveFenApplication norveFenApplication);
}
