/*
 * Empty class with no state; outside code gets an instance only through Factory.create, which
 * returns a new one on each call.
 */
package io.factory;

public final class Instances {

  private Instances() {

  }

  public static final class Factory {
    public static Instances create() {
      return new Instances();
    }
  }
}
