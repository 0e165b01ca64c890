package com.lantalix.guardian.authenticator;

/**
 * Ids of the layout variables; the bindings pass them to notifyPropertyChanged and setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int unregisteredViewModel = 2;

  public static final int viewModel = 3;

  public static final int countryCode = 4;

  public static final int history = 5;

  public static final int info = 6;

  public static final int vm = 7;
}
