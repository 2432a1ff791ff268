/*
 * Immutable pairing of a name with a value of the nested empty Payload marker type, set once by
 * the constructor.
 */
package io.factory.model;

public final class NamedElement implements Element {

  private final String name;

  private final Payload value;

  public NamedElement(final String name, final Payload value) {
    this.name = name;
    this.value = value;
  }

  public interface Payload {
  }
}
