/*
 * Empty marker interface with no members, implemented by Composite in the model package.
 */
package io.factory.group;

@SuppressWarnings("WeakerAccess")
public interface Group {
}
