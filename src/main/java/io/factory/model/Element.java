/*
 * Empty marker interface for the values a Composite holds; NamedElement implements it.
 */
package io.factory.model;

@SuppressWarnings("WeakerAccess")
public interface Element {
}
