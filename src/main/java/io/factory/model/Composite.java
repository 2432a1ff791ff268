/*
 * Composite copies its varargs Element arguments, in order, into its own ArrayList, and passing no
 * arguments gives an empty list.
 */
package io.factory.model;

import io.factory.group.Group;

import java.util.ArrayList;
import java.util.List;

public final class Composite implements Group {

  private final List<Element> elements;

  public Composite(final Element... elements) {
    this.elements = new ArrayList<>();
    for (int position = 0; position < elements.length; position++) {
      this.elements.add(
          elements[position]
      );
    }
  }
}
