package com.qualara.ac.output.base;

import com.qualara.ac.outputcommon.data.ContainerType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The parsed inputs of one generation, by container type.
 */
public class InputContainer {
  /**
   * The EnumMap holds one container per type, so a second push of a type replaces the first.
   */
  private final Map<ContainerType, Object> containers = new EnumMap<>(ContainerType.class);

  public void push(ContainerType type, Object container, Class<?> clazz) {
    // cast throws ClassCastException when the container is not of clazz, so a wrong type fails
    // here rather than at use; null passes.
    containers.put(type, clazz.cast(container));
  }

  /** Returns the container of the type, or null where there is none. */
  public Object getContainerWhithoutException(ContainerType type) {
    return containers.get(type);
  }
}
